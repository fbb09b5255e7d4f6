/*
 * Click handler that loads entry 0 of the wordsendo arrays into FotosFragment: two labels, three
 * Glide images into ie1 to ie3, and the right15 panel in place of right14.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila1ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo5;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;

    /**
     * The parameter order puts wordsendo5 right after wordsendo; the fields are assigned by name,
     * so only callers need that order.
     */
    EndodonciaFila1ClickListener(FotosFragment fragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[0]);
        this.fragment.button144.setText(this.wordsendo5[0]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[0]).into(this.fragment.ie1);
        Glide.with(this.fragment.getContext()).load(this.wordsendo3[0]).into(this.fragment.ie2);
        Glide.with(this.fragment.getContext()).load(this.wordsendo4[0]).into(this.fragment.ie3);
        // Written through the class, so am1 to am3 are static and shared by every FotosFragment
        // instance; they keep the three URLs just loaded.
        FotosFragment.am1 = this.wordsendo2[0];
        FotosFragment.am2 = this.wordsendo3[0];
        FotosFragment.am3 = this.wordsendo4[0];
    }
}
