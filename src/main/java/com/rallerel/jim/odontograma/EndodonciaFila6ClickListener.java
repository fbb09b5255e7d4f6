/*
 * Shows the sixth row, index 5, of five parallel string arrays in the endodontics detail panel of
 * a FotosFragment on click: right14 is hidden, right15 and buttons18 shown, two labels written and
 * three images loaded with Glide.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila6ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * Arguments arrive with wordsendo5 second, unlike the field order; every array must hold at
     * least six entries or onClick throws ArrayIndexOutOfBoundsException.
     */
    EndodonciaFila6ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[5]);
        this.fragment.button144.setText(this.wordsendo5[5]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[5]).into(this.fragment.ie1);
        Glide.with(this.fragment.getContext()).load(this.wordsendo3[5]).into(this.fragment.ie2);
        Glide.with(this.fragment.getContext()).load(this.wordsendo4[5]).into(this.fragment.ie3);
        // Stored so that a later zoom click opens the same three images shown in ie1 to ie3.
        this.fragment.am1 = this.wordsendo2[5];
        this.fragment.am2 = this.wordsendo3[5];
        this.fragment.am3 = this.wordsendo4[5];
    }
}
