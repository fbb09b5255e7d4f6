package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Same as EndodonciaFila1ClickListener but for entry 2: label, three images and the right15 panel replacing
 * right14.
 */
class EndodonciaFila3ClickListener implements View.OnClickListener {
    final FotosFragment this$0;
    final String[] val$wordsendo;
    final String[] val$wordsendo5;
    final String[] val$wordsendo2;
    final String[] val$wordsendo3;
    final String[] val$wordsendo4;

    EndodonciaFila3ClickListener(FotosFragment this$0, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.this$0 = this$0;
        this.val$wordsendo = wordsendo;
        this.val$wordsendo5 = wordsendo5;
        this.val$wordsendo2 = wordsendo2;
        this.val$wordsendo3 = wordsendo3;
        this.val$wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        // Every captured array needs at least three elements, or indexing throws
        // ArrayIndexOutOfBoundsException.
        this.this$0.button111.setText("Pieza " + this.val$wordsendo[2]);
        this.this$0.button144.setText(this.val$wordsendo5[2]);
        this.this$0.right15.setVisibility(0);
        this.this$0.right14.setVisibility(8);
        this.this$0.buttons18.setVisibility(0);
        // getContext() must be non-null here, so only click while the fragment is attached.
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo2[2]).into(this.this$0.ie1);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo3[2]).into(this.this$0.ie2);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo4[2]).into(this.this$0.ie3);
        // Static, so the last entry clicked in any instance is what remains.
        FotosFragment.am1 = this.val$wordsendo2[2];
        FotosFragment.am2 = this.val$wordsendo3[2];
        FotosFragment.am3 = this.val$wordsendo4[2];
    }
}
