package com.rallerel.jim.odontograma;

import android.view.View;

/**
 * Selects the first tab. button1 and the sub-button button11 get the active colour and background.
 * button2, button4, button12 and button14 get the off style, so only one tab and one sub-button
 * look selected.
 */
class FotosTabClickListener implements View.OnClickListener {
    final FotosFragment this$0;

    FotosTabClickListener(FotosFragment fotosFragment) {
        this.this$0 = fotosFragment;
    }

    @Override
    public void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE. A GONE view gives up its layout space, so hidden
        // panels leave no gap.
        this.this$0.buttons1.setVisibility(0);
        this.this$0.button1.setTextColor(this.this$0.getResources().getColor(R.color.colorWhite));
        this.this$0.button2.setTextColor(this.this$0.getResources().getColor(R.color.colorGray));
        this.this$0.button4.setTextColor(this.this$0.getResources().getColor(R.color.colorGray));
        this.this$0.button1.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_foto_button_2));
        this.this$0.button2.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_foto_button_off));
        this.this$0.button4.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_foto_button_off));
        this.this$0.button11.setTextColor(this.this$0.getResources().getColor(R.color.colorWhite));
        this.this$0.button12.setTextColor(this.this$0.getResources().getColor(R.color.colorPrimaryDark));
        this.this$0.button14.setTextColor(this.this$0.getResources().getColor(R.color.colorPrimaryDark));
        this.this$0.button11.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
        this.this$0.button12.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        this.this$0.button14.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        // Only right1 stays visible. Every other panel is hidden, including the list right14 and
        // the detail right15, so nothing from another tab remains on screen.
        this.this$0.right1.setVisibility(0);
        this.this$0.right2.setVisibility(8);
        this.this$0.right3.setVisibility(8);
        this.this$0.right4.setVisibility(8);
        this.this$0.right5.setVisibility(8);
        this.this$0.right6.setVisibility(8);
        this.this$0.right7.setVisibility(8);
        this.this$0.right8.setVisibility(8);
        this.this$0.right9.setVisibility(8);
        this.this$0.right10.setVisibility(8);
        this.this$0.right11.setVisibility(8);
        this.this$0.right12.setVisibility(8);
        this.this$0.right13.setVisibility(8);
        this.this$0.right14.setVisibility(8);
        this.this$0.right15.setVisibility(8);
        // Hiding buttons18 also closes the photo row that the entry handlers open.
        this.this$0.buttons18.setVisibility(8);
    }
}
