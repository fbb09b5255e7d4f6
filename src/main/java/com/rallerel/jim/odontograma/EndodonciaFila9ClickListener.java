package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Shows the detail for entry 8. All five arrays are read at 8, so each must hold at least nine
 * elements or the click throws ArrayIndexOutOfBoundsException.
 */
class EndodonciaFila9ClickListener implements View.OnClickListener {
    final FotosFragment this$0;
    final String[] val$wordsendo;
    final String[] val$wordsendo2;
    final String[] val$wordsendo3;
    final String[] val$wordsendo4;
    final String[] val$wordsendo5;

    /**
     * The argument order wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4 must match the
     * callers.
     */
    EndodonciaFila9ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.this$0 = fotosFragment;
        this.val$wordsendo = wordsendo;
        this.val$wordsendo5 = wordsendo5;
        this.val$wordsendo2 = wordsendo2;
        this.val$wordsendo3 = wordsendo3;
        this.val$wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.this$0.button111.setText("Pieza " + this.val$wordsendo[8]);
        this.this$0.button144.setText(this.val$wordsendo5[8]);
        // Replaces the list right14 with the detail right15 and shows buttons18.
        this.this$0.right15.setVisibility(0);
        this.this$0.right14.setVisibility(8);
        this.this$0.buttons18.setVisibility(0);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo2[8]).into(this.this$0.ie1);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo3[8]).into(this.this$0.ie2);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo4[8]).into(this.this$0.ie3);

        // The zoom handlers read these, so setting all three keeps zoom on the entry just chosen.
        this.this$0.am1 = this.val$wordsendo2[8];
        this.this$0.am2 = this.val$wordsendo3[8];
        this.this$0.am3 = this.val$wordsendo4[8];
    }
}
