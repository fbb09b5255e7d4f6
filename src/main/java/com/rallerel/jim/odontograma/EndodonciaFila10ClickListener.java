/*
 * Fills FotosFragment's detail panel from entry 9 of five parallel string arrays when its view is
 * clicked, writing straight into the fragment's view and state fields. Two labels get text, three
 * images are loaded with Glide, and the same three URLs are stored in am1 to am3.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila10ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * The arrays arrive in a different order from the fields: wordsendo5 is the third argument.
     * Each array needs at least ten elements.
     */
    EndodonciaFila10ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[9]);
        this.fragment.button144.setText(this.wordsendo5[9]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[9]).into(this.fragment.ie1);

        Glide.with(this.fragment.getContext()).load(this.wordsendo3[9]).into(this.fragment.ie2);

        Glide.with(this.fragment.getContext()).load(this.wordsendo4[9]).into(this.fragment.ie3);

        this.fragment.am1 = this.wordsendo2[9];
        this.fragment.am2 = this.wordsendo3[9];
        this.fragment.am3 = this.wordsendo4[9];
    }
}
