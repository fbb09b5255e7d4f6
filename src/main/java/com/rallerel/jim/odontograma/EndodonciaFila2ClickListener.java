/*
 * Reads only element 1 of each array on click, so every array needs at least two elements. The
 * texts and URLs go straight into FotosFragment's views, and the three URLs are also stored in its
 * static fields am1 to am3, shared with the other EndodonciaFila listeners.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Same as EndodonciaFila1ClickListener but for entry 1: label, three images and the right15 panel replacing
 * right14.
 */
class EndodonciaFila2ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo5;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;

    /**
     * wordsendo5 is the third argument, not the last; the arrays are kept by reference, so later
     * changes to their elements show on the next click.
     */
    EndodonciaFila2ClickListener(FotosFragment fragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[1]);
        this.fragment.button144.setText(this.wordsendo5[1]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        // Glide finishes these loads later; only the URL strings are certain to be set when
        // onClick returns.
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[1]).into(this.fragment.ie1);
        Glide.with(this.fragment.getContext()).load(this.wordsendo3[1]).into(this.fragment.ie2);
        Glide.with(this.fragment.getContext()).load(this.wordsendo4[1]).into(this.fragment.ie3);
        FotosFragment.am1 = this.wordsendo2[1];
        FotosFragment.am2 = this.wordsendo3[1];
        FotosFragment.am3 = this.wordsendo4[1];
    }
}
