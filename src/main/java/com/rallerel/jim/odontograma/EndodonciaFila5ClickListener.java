package com.rallerel.jim.odontograma;

import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Shows the detail for entry 4. Every array is read at index 4, so each needs at least five
 * elements or the click throws ArrayIndexOutOfBoundsException.
 */
class EndodonciaFila5ClickListener implements View.OnClickListener {
    final FotosFragment this$0;
    final String[] val$wordsendo;
    final String[] val$wordsendo2;
    final String[] val$wordsendo3;
    final String[] val$wordsendo4;
    final String[] val$wordsendo5;

    /**
     * Callers pass wordsendo5 second, before wordsendo2 to wordsendo4, not in numeric order.
     */
    EndodonciaFila5ClickListener(FotosFragment fotosFragment, String[] wordsendo, String[] wordsendo5, String[] wordsendo2, String[] wordsendo3, String[] wordsendo4) {
        this.this$0 = fotosFragment;
        this.val$wordsendo = wordsendo;
        this.val$wordsendo5 = wordsendo5;
        this.val$wordsendo2 = wordsendo2;
        this.val$wordsendo3 = wordsendo3;
        this.val$wordsendo4 = wordsendo4;
    }

    @Override
    public void onClick(View view) {
        this.this$0.button111.setText("Pieza " + this.val$wordsendo[4]);
        this.this$0.button144.setText(this.val$wordsendo5[4]);
        // The detail panel right15 replaces the list right14, and buttons18 appears with the
        // photos.
        this.this$0.right15.setVisibility(0);
        this.this$0.right14.setVisibility(8);
        this.this$0.buttons18.setVisibility(0);
        Glide.with(this.this$0.getContext()).load(this.val$wordsendo2[4]).into(this.this$0.ie1);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo3[4]).into(this.this$0.ie2);

        Glide.with(this.this$0.getContext()).load(this.val$wordsendo4[4]).into(this.this$0.ie3);

        // Saved for the zoom handlers. Without these lines zoom would still open the previously
        // picked entry.
        this.this$0.am1 = this.val$wordsendo2[4];
        this.this$0.am2 = this.val$wordsendo3[4];
        this.this$0.am3 = this.val$wordsendo4[4];
    }
}
