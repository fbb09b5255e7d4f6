package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Shows the detail for entry 7. Index 7 is read from every array, so each needs at least eight
 * elements or the click throws ArrayIndexOutOfBoundsException.
 */
class EndodonciaFila8ClickListener implements View.OnClickListener {
    final FotosFragment this$0;
    final String[] val$wordsendo;
    final String[] val$wordsendo2;
    final String[] val$wordsendo3;
    final String[] val$wordsendo4;
    final String[] val$wordsendo5;

    /**
     * Callers pass wordsendo5 second, before wordsendo2, wordsendo3 and wordsendo4.
     */
    EndodonciaFila8ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.this$0 = fotosFragment;
        this.val$wordsendo = wordsendo;
        this.val$wordsendo5 = wordsendo5;
        this.val$wordsendo2 = wordsendo2;
        this.val$wordsendo3 = wordsendo3;
        this.val$wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.this$0.button111.setText("Pieza " + this.val$wordsendo[7]);
        this.this$0.button144.setText(this.val$wordsendo5[7]);
        // The list right14 gives way to the detail right15, and the buttons18 row appears.
        this.this$0.right15.setVisibility(0);
        this.this$0.right14.setVisibility(8);
        this.this$0.buttons18.setVisibility(0);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo2[7]).into(this.this$0.ie1);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo3[7]).into(this.this$0.ie2);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo4[7]).into(this.this$0.ie3);
        // These become the URLs the zoom handlers send, so all three change together on every
        // pick.
        this.this$0.am1 = this.val$wordsendo2[7];
        this.this$0.am2 = this.val$wordsendo3[7];
        this.this$0.am3 = this.val$wordsendo4[7];
    }
}
