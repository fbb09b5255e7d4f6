package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Shows the detail for entry 11. Index 11 is read from all five arrays, so each must hold at least
 * twelve elements or the click throws ArrayIndexOutOfBoundsException.
 */
class EndodonciaFila12ClickListener implements View.OnClickListener {
    final FotosFragment this$0;
    final String[] val$wordsendo;
    final String[] val$wordsendo2;
    final String[] val$wordsendo3;
    final String[] val$wordsendo4;
    final String[] val$wordsendo5;

    /**
     * The parameter order has wordsendo5 second, then wordsendo2 to wordsendo4, and callers must
     * follow it.
     */
    EndodonciaFila12ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.this$0 = fotosFragment;
        this.val$wordsendo = wordsendo;
        this.val$wordsendo5 = wordsendo5;
        this.val$wordsendo2 = wordsendo2;
        this.val$wordsendo3 = wordsendo3;
        this.val$wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.this$0.button111.setText("Pieza " + this.val$wordsendo[11]);
        this.this$0.button144.setText(this.val$wordsendo5[11]);
        // Hides the list right14 and shows the detail right15 with buttons18.
        this.this$0.right15.setVisibility(0);
        this.this$0.right14.setVisibility(8);
        this.this$0.buttons18.setVisibility(0);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo2[11]).into(this.this$0.ie1);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo3[11]).into(this.this$0.ie2);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo4[11]).into(this.this$0.ie3);

        // The zoom handlers use these, so all three must be replaced together for each entry.
        this.this$0.am1 = this.val$wordsendo2[11];
        this.this$0.am2 = this.val$wordsendo3[11];
        this.this$0.am3 = this.val$wordsendo4[11];
    }
}
