package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Shows the detail for entry 10. All five arrays are read at index 10, so each needs at least
 * eleven elements or the click throws ArrayIndexOutOfBoundsException.
 */
class EndodonciaFila11ClickListener implements View.OnClickListener {
    final FotosFragment this$0;
    final String[] val$wordsendo;
    final String[] val$wordsendo2;
    final String[] val$wordsendo3;
    final String[] val$wordsendo4;
    final String[] val$wordsendo5;

    /**
     * Callers pass wordsendo5 as the second argument, ahead of wordsendo2 to wordsendo4.
     */
    EndodonciaFila11ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.this$0 = fotosFragment;
        this.val$wordsendo = wordsendo;
        this.val$wordsendo5 = wordsendo5;
        this.val$wordsendo2 = wordsendo2;
        this.val$wordsendo3 = wordsendo3;
        this.val$wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.this$0.button111.setText("Pieza " + this.val$wordsendo[10]);
        this.this$0.button144.setText(this.val$wordsendo5[10]);
        // The detail right15 replaces the list right14, and buttons18 becomes visible.
        this.this$0.right15.setVisibility(0);
        this.this$0.right14.setVisibility(8);
        this.this$0.buttons18.setVisibility(0);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo2[10]).into(this.this$0.ie1);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo3[10]).into(this.this$0.ie2);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo4[10]).into(this.this$0.ie3);

        // These URLs are what zoom opens, so all three are overwritten on every pick.
        this.this$0.am1 = this.val$wordsendo2[10];
        this.this$0.am2 = this.val$wordsendo3[10];
        this.this$0.am3 = this.val$wordsendo4[10];
    }
}
