/*
 * Switches a FotosFragment to its endodontics tab on click: button2 is drawn as the selected tab,
 * button1 and button4 as unselected, and of the right-hand panels only right14 is left visible.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

class EndodonciasTabClickListener implements View.OnClickListener{
    final FotosFragment fragment;

   
    EndodonciasTabClickListener(FotosFragment fotosFragment) {
        this.fragment = fotosFragment;
    }

    @Override
    public void onClick(View view) {
        // buttons1 is hidden here and buttons18 at the end, since only the EndodonciaFila
        // listeners show buttons18, together with right15.
        this.fragment.buttons1.setVisibility(View.GONE);
        // getColor and getDrawable read the fragment's resources, so the fragment must be attached
        // when clicked, else getResources throws IllegalStateException.
        this.fragment.button2.setTextColor(this.fragment.getResources().getColor(R.color.colorWhite));
        this.fragment.button1.setTextColor(this.fragment.getResources().getColor(R.color.colorGray));
        this.fragment.button4.setTextColor(this.fragment.getResources().getColor(R.color.colorGray));
        this.fragment.button1.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_foto_button_off));
        this.fragment.button2.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_foto_button_2));
        this.fragment.button4.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_foto_button_off));
        this.fragment.right1.setVisibility(View.GONE);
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
        // right14 is the panel that the EndodonciaFila listeners hide when they show right15, so
        // clicking this tab goes back from right15 to right14.
        this.fragment.right14.setVisibility(View.VISIBLE);
        this.fragment.right15.setVisibility(View.GONE);
        this.fragment.buttons18.setVisibility(View.GONE);
    }
}
