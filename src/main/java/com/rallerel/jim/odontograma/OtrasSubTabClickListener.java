/*
 * Click handler for a FotosFragment sub-tab that marks button14 as the selected one, with white
 * text and the "on" background, and returns button11 and button12 to colorPrimaryDark text and the
 * plain background. It then leaves right3 as the only visible panel of right1 to right15 and hides
 * buttons18 too. It holds only the fragment and changes the fragment's view fields directly.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

class OtrasSubTabClickListener implements View.OnClickListener {
    final FotosFragment fragment;

    OtrasSubTabClickListener(FotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.button11.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
        this.fragment.button12.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
        this.fragment.button14.setTextColor(this.fragment.getResources().getColor(R.color.colorWhite));
        this.fragment.button11.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        this.fragment.button12.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        this.fragment.button14.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
        // Every right panel but right3 is hidden, so only one shows at a time.
        this.fragment.right1.setVisibility(View.GONE);
        this.fragment.right2.setVisibility(View.GONE);
        this.fragment.right3.setVisibility(View.VISIBLE);
        this.fragment.right4.setVisibility(View.GONE);
        this.fragment.right5.setVisibility(View.GONE);
        this.fragment.right6.setVisibility(View.GONE);
        this.fragment.right7.setVisibility(View.GONE);
        this.fragment.right8.setVisibility(View.GONE);
        this.fragment.right9.setVisibility(View.GONE);
        this.fragment.right10.setVisibility(View.GONE);
        this.fragment.right11.setVisibility(View.GONE);
        this.fragment.right12.setVisibility(View.GONE);
        this.fragment.right13.setVisibility(View.GONE);
        this.fragment.right14.setVisibility(View.GONE);
        this.fragment.right15.setVisibility(View.GONE);
        // Hidden as well, since the EndodonciaFila1ClickListener to EndodonciaFila3ClickListener handlers show it together with right15.
        this.fragment.buttons18.setVisibility(View.GONE);
    }
}
