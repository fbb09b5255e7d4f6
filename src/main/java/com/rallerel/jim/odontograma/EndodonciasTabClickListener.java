package com.rallerel.jim.odontograma;

import android.view.View;

/**
 * Selects the second tab. button2 gets the active style, button1 and button4 get the off style,
 * and the buttons1 sub-button row is hidden. Sub-button styles are left unchanged, and the
 * first-tab handler resets them when it runs again.
 */
class EndodonciasTabClickListener implements View.OnClickListener{
    final FotosFragment this$0;

   
    EndodonciasTabClickListener(FotosFragment fotosFragment) {
        this.this$0 = fotosFragment;
    }

    @Override
    public void onClick(View view) {
        this.this$0.buttons1.setVisibility(8);
        this.this$0.button2.setTextColor(this.this$0.getResources().getColor(R.color.colorWhite));
        this.this$0.button1.setTextColor(this.this$0.getResources().getColor(R.color.colorGray));
        this.this$0.button4.setTextColor(this.this$0.getResources().getColor(R.color.colorGray));
        this.this$0.button1.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_foto_button_off));
        this.this$0.button2.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_foto_button_2));
        this.this$0.button4.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_foto_button_off));
        this.this$0.right1.setVisibility(8);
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
        // Only the list right14 stays visible. Hiding right15 and buttons18 closes any open entry
        // detail when this tab is selected.
        this.this$0.right14.setVisibility(0);
        this.this$0.right15.setVisibility(8);
        this.this$0.buttons18.setVisibility(8);
    }
}
