/*
 * Shows the seventh row, index 6, of five parallel string arrays in the endodontics detail panel
 * of a FotosFragment on click: the panel right15 replaces right14, two labels are set and three
 * images load through Glide.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila7ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * wordsendo5 is the second argument although it is declared last; all five arrays need at
     * least seven entries or onClick throws ArrayIndexOutOfBoundsException.
     */
    EndodonciaFila7ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[6]);
        this.fragment.button144.setText(this.wordsendo5[6]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[6]).into(this.fragment.ie1);
        Glide.with(this.fragment.getContext()).load(this.wordsendo3[6]).into(this.fragment.ie2);
        Glide.with(this.fragment.getContext()).load(this.wordsendo4[6]).into(this.fragment.ie3);
        // These fields feed the EndodonciaZoomPosition listeners, which open them in the order
        // am3, am2, am1.
        this.fragment.am1 = this.wordsendo2[6];
        this.fragment.am2 = this.wordsendo3[6];
        this.fragment.am3 = this.wordsendo4[6];
    }
}
