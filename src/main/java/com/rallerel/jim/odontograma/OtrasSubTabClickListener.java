package com.rallerel.jim.odontograma;

import android.view.View;

/**
 * Tab-style handler that highlights button14, dims button11 and button12, and shows only the
 * right3 panel.
 */
class OtrasSubTabClickListener implements View.OnClickListener {
    final FotosFragment this$0;

    OtrasSubTabClickListener(FotosFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View view) {
        this.this$0.button11.setTextColor(this.this$0.getResources().getColor(R.color.colorPrimaryDark));
        this.this$0.button12.setTextColor(this.this$0.getResources().getColor(R.color.colorPrimaryDark));
        this.this$0.button14.setTextColor(this.this$0.getResources().getColor(R.color.colorWhite));
        this.this$0.button11.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        this.this$0.button12.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        this.this$0.button14.setBackground(this.this$0.getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
        // 8 is View.GONE and 0 is View.VISIBLE; every right panel but right3 is hidden, so only
        // one shows at a time.
        this.this$0.right1.setVisibility(8);
        this.this$0.right2.setVisibility(8);
        this.this$0.right3.setVisibility(0);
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
        // Hidden as well, since the EndodonciaFila1ClickListener to EndodonciaFila3ClickListener handlers show it together with right15.
        this.this$0.buttons18.setVisibility(8);
    }
}
