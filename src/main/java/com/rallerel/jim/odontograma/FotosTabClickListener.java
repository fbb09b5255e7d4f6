/*
 * Switches FotosFragment's controls into the state where button1 and button11 are highlighted and
 * right1 is the only one of the right panels shown. It writes straight into the fragment's view
 * fields on each click, so those views must already be assigned before the listener fires. It
 * reads no prior state, so repeated clicks leave the same result.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

class FotosTabClickListener implements View.OnClickListener {
    final FotosFragment fragment;

    FotosTabClickListener(FotosFragment fotosFragment) {
        this.fragment = fotosFragment;
    }

    @Override
    public void onClick(View view) {
        // Main buttons: button1 gets white text and the active background, while button2 and
        // button4 get gray text and the off background. button3 is not touched here.
        this.fragment.buttons1.setVisibility(View.VISIBLE);
        this.fragment.button1.setTextColor(this.fragment.getResources().getColor(R.color.colorWhite));
        this.fragment.button2.setTextColor(this.fragment.getResources().getColor(R.color.colorGray));
        this.fragment.button4.setTextColor(this.fragment.getResources().getColor(R.color.colorGray));
        this.fragment.button1.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_foto_button_2));
        this.fragment.button2.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_foto_button_off));
        this.fragment.button4.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_foto_button_off));
        // Sub-buttons follow the same pattern: button11 is marked on, and button12 and button14
        // revert to the plain background with primaryDark text.
        this.fragment.button11.setTextColor(this.fragment.getResources().getColor(R.color.colorWhite));
        this.fragment.button12.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
        this.fragment.button14.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
        this.fragment.button11.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
        this.fragment.button12.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        this.fragment.button14.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        // Exactly one of right1 to right15 stays visible. The rest use GONE rather than INVISIBLE,
        // so they also give up their layout space.
        this.fragment.right1.setVisibility(View.VISIBLE);
        this.fragment.right2.setVisibility(View.GONE);
        this.fragment.right3.setVisibility(View.GONE);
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
        // buttons18 is hidden as well, while buttons1 was made visible at the start.
        this.fragment.buttons18.setVisibility(View.GONE);
    }
}
