/*
 * Click handler for entry 11 of the wordsendo arrays: it swaps FotosFragment's right14 panel for
 * right15, shows buttons18, and fills the labels and the three ie images from that entry.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila12ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * Every array must have at least twelve elements; a shorter one makes onClick throw
     * ArrayIndexOutOfBoundsException.
     */
    EndodonciaFila12ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[11]);
        this.fragment.button144.setText(this.wordsendo5[11]);
        // Both panel changes happen on every click, so a repeat click leaves the same state.
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        // Glide loads asynchronously, so am1 to am3 below hold the new URLs before the images
        // appear.
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[11]).into(this.fragment.ie1);

        Glide.with(this.fragment.getContext()).load(this.wordsendo3[11]).into(this.fragment.ie2);

        Glide.with(this.fragment.getContext()).load(this.wordsendo4[11]).into(this.fragment.ie3);

        this.fragment.am1 = this.wordsendo2[11];
        this.fragment.am2 = this.wordsendo3[11];
        this.fragment.am3 = this.wordsendo4[11];
    }
}
