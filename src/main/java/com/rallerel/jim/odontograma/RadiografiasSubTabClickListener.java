package com.rallerel.jim.odontograma;

import android.view.View;

/**
 * Switches the photo tabs to the second one, button12.
 */
class RadiografiasSubTabClickListener
        implements View.OnClickListener
{

    RadiografiasSubTabClickListener(FotosFragment fotosfragment)
    {
        this.fotosfragment = fotosfragment;
    }

    public void onClick(View view)
    {
        // Only button12 gets white text and the "_on" background; button11 and button14 return to
        // the off style.
        fotosfragment.button11.setTextColor(fotosfragment.getResources().getColor(R.color.colorPrimaryDark));
        fotosfragment.button12.setTextColor(fotosfragment.getResources().getColor(R.color.colorWhite));
        fotosfragment.button14.setTextColor(fotosfragment.getResources().getColor(R.color.colorPrimaryDark));
        fotosfragment.button11.setBackground(fotosfragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        fotosfragment.button12.setBackground(fotosfragment.getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
        fotosfragment.button14.setBackground(fotosfragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
        // 8 is View.GONE and 0 is View.VISIBLE, so right2 is the only panel left shown and
        // buttons18 is hidden too.
        fotosfragment.right1.setVisibility(8);
        fotosfragment.right2.setVisibility(0);
        fotosfragment.right3.setVisibility(8);
        fotosfragment.right4.setVisibility(8);
        fotosfragment.right5.setVisibility(8);
        fotosfragment.right6.setVisibility(8);
        fotosfragment.right7.setVisibility(8);
        fotosfragment.right8.setVisibility(8);
        fotosfragment.right9.setVisibility(8);
        fotosfragment.right10.setVisibility(8);
        fotosfragment.right11.setVisibility(8);
        fotosfragment.right12.setVisibility(8);
        fotosfragment.right13.setVisibility(8);
        fotosfragment.right14.setVisibility(8);
        fotosfragment.right15.setVisibility(8);
        fotosfragment.buttons18.setVisibility(8);
    }

    final FotosFragment fotosfragment;
}
