/*
 * On each click, makes button12 the active sub-tab and leaves right2 as the one panel shown among
 * right1 to right15. It works by writing straight into the views that FotosFragment holds. Each
 * click sets the same state whatever was shown before, so repeated clicks change nothing further.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

/**
 * Switches the photo tabs to the second one, button12.
 */
class RadiografiasSubTabClickListener
        implements View.OnClickListener
{

    /**
     * Only keeps the fragment. Its button and panel fields are read at click time, so they must be
     * assigned by then or onClick throws NullPointerException.
     */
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
        // right2 is the only panel left shown, and buttons18 is hidden too.
        fotosfragment.right1.setVisibility(View.GONE);
        fotosfragment.right2.setVisibility(View.VISIBLE);
        fotosfragment.right3.setVisibility(View.GONE);
        fotosfragment.right4.setVisibility(View.GONE);
        fotosfragment.right5.setVisibility(View.GONE);
        fotosfragment.right6.setVisibility(View.GONE);
        fotosfragment.right7.setVisibility(View.GONE);
        fotosfragment.right8.setVisibility(View.GONE);
        fotosfragment.right9.setVisibility(View.GONE);
        fotosfragment.right10.setVisibility(View.GONE);
        fotosfragment.right11.setVisibility(View.GONE);
        fotosfragment.right12.setVisibility(View.GONE);
        fotosfragment.right13.setVisibility(View.GONE);
        fotosfragment.right14.setVisibility(View.GONE);
        fotosfragment.right15.setVisibility(View.GONE);
        fotosfragment.buttons18.setVisibility(View.GONE);
    }

    /**
     * The only state this listener has. Because it is a reference, each click acts on the views
     * the fragment holds at that moment.
     */
    final FotosFragment fotosfragment;
}
