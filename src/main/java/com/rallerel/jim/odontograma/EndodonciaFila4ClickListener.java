/*
 * Click handler that puts entry 3 of the wordsendo arrays into FotosFragment: the "Pieza" label,
 * the wordsendo5 text, and Glide loads of wordsendo2 to wordsendo4 into ie1 to ie3.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

class EndodonciaFila4ClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final String[] wordsendo;
    final String[] wordsendo2;
    final String[] wordsendo3;
    final String[] wordsendo4;
    final String[] wordsendo5;

    /**
     * Callers pass wordsendo5 third; each array needs at least four elements or onClick throws
     * ArrayIndexOutOfBoundsException.
     */
    EndodonciaFila4ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.fragment = fotosFragment;
        this.wordsendo = wordsendo;
        this.wordsendo5 = wordsendo5;
        this.wordsendo2 = wordsendo2;
        this.wordsendo3 = wordsendo3;
        this.wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button111.setText("Pieza " + this.wordsendo[3]);
        this.fragment.button144.setText(this.wordsendo5[3]);
        this.fragment.right15.setVisibility(View.VISIBLE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.VISIBLE);
        Glide.with(this.fragment.getContext()).load(this.wordsendo2[3]).into(this.fragment.ie1);
        Glide.with(this.fragment.getContext()).load(this.wordsendo3[3]).into(this.fragment.ie2);
        Glide.with(this.fragment.getContext()).load(this.wordsendo4[3]).into(this.fragment.ie3);
        // am1 to am3 are FotosFragment's static fields, reached here through the instance; they
        // end up with the same three URLs given to Glide above.
        this.fragment.am1 = this.wordsendo2[3];
        this.fragment.am2 = this.wordsendo3[3];
        this.fragment.am3 = this.wordsendo4[3];
    }
}
