/*
 * Shows the fifth row, index 4, of five parallel string arrays in the endodontics detail panel of
 * a FotosFragment on click: it swaps panel right14 for right15, writes two labels and loads three
 * images with Glide.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila5ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * The argument order differs from the field order, with wordsendo5 second; each array needs at
     * least five entries or onClick throws ArrayIndexOutOfBoundsException.
     */
    EndodonciaFila5ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[4]);
        this.fragment.button144.setText(this.wordsendo5[4]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[4]).into(this.fragment.ie1);

        Glide.with(this.fragment.getContext()).load(this.wordsendo3[4]).into(this.fragment.ie2);

        Glide.with(this.fragment.getContext()).load(this.wordsendo4[4]).into(this.fragment.ie3);

        // The same three sources are kept for the EndodonciaZoomPosition listeners, which read am1
        // to am3 later.
        this.fragment.am1 = this.wordsendo2[4];
        this.fragment.am2 = this.wordsendo3[4];
        this.fragment.am3 = this.wordsendo4[4];
    }
}
