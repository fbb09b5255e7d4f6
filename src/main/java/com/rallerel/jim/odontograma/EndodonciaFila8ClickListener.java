/*
 * Shows the eighth row, index 7, of five parallel string arrays in the endodontics detail panel of
 * a FotosFragment on click: it hides right14, shows right15 and buttons18, sets two labels and
 * loads three images with Glide.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila8ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * The second argument is wordsendo5, out of field order; each array needs at least eight
     * entries, or onClick throws ArrayIndexOutOfBoundsException.
     */
    EndodonciaFila8ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[7]);
        this.fragment.button144.setText(this.wordsendo5[7]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[7]).into(this.fragment.ie1);
        Glide.with(this.fragment.getContext()).load(this.wordsendo3[7]).into(this.fragment.ie2);
        Glide.with(this.fragment.getContext()).load(this.wordsendo4[7]).into(this.fragment.ie3);
        // Kept in am1 to am3 so the zoom listeners open the same images later.
        this.fragment.am1 = this.wordsendo2[7];
        this.fragment.am2 = this.wordsendo3[7];
        this.fragment.am3 = this.wordsendo4[7];
    }
}
