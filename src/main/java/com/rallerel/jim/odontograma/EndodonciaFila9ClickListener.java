/*
 * Shows the ninth row, index 8, of five parallel string arrays in the endodontics detail panel of
 * a FotosFragment on click: panel right15 takes the place of right14, two labels change and three
 * images load through Glide.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila9ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * wordsendo5 comes second among the arguments, unlike the fields; every array needs at least
     * nine entries or onClick throws ArrayIndexOutOfBoundsException.
     */
    EndodonciaFila9ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[8]);
        this.fragment.button144.setText(this.wordsendo5[8]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[8]).into(this.fragment.ie1);

        Glide.with(this.fragment.getContext()).load(this.wordsendo3[8]).into(this.fragment.ie2);

        Glide.with(this.fragment.getContext()).load(this.wordsendo4[8]).into(this.fragment.ie3);

        // The zoom listeners later read these three sources back from am1 to am3.
        this.fragment.am1 = this.wordsendo2[8];
        this.fragment.am2 = this.wordsendo3[8];
        this.fragment.am3 = this.wordsendo4[8];
    }
}
