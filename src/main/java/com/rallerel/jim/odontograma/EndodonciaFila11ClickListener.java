/*
 * Click handler that shows entry 10 of the wordsendo arrays in FotosFragment: a "Pieza" label from
 * wordsendo, a text from wordsendo5, and images from wordsendo2 to wordsendo4.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila11ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * wordsendo5 is passed third, before wordsendo2 to wordsendo4, so callers must not follow
     * field order. The arrays are held by reference, so later changes to their elements show on
     * the next click.
     */
    EndodonciaFila11ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[10]);
        this.fragment.button144.setText(this.wordsendo5[10]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[10]).into(this.fragment.ie1);

        Glide.with(this.fragment.getContext()).load(this.wordsendo3[10]).into(this.fragment.ie2);

        Glide.with(this.fragment.getContext()).load(this.wordsendo4[10]).into(this.fragment.ie3);

        // These are the static FotosFragment fields also set by EndodonciaFila1ClickListener, so
        // whichever listener ran last decides am1 to am3.
        this.fragment.am1 = this.wordsendo2[10];
        this.fragment.am2 = this.wordsendo3[10];
        this.fragment.am3 = this.wordsendo4[10];
    }
}
