/*
 * Highlights button4 and shows the panel tied to it in FotosFragment. button4 gets white text and
 * the active background, button1 and button2 are greyed out, and of the right1 to right15 views
 * only right13 stays visible. buttons1 and buttons18 are hidden. The listener keeps no state of
 * its own, only the fragment whose views it changes.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

class Button4ClickListener implements View.OnClickListener {
    /**
     * Each view field used below is dereferenced with no null check, so the fragment must have
     * them assigned before the first click.
     */
    final FotosFragment fotosFragment;

    Button4ClickListener(FotosFragment fotosFragment) {
        this.fotosFragment = fotosFragment;
    }

    @Override
    public void onClick(View view) {

        fotosFragment.buttons1.setVisibility(View.GONE);

        fotosFragment.button4.setTextColor(fotosFragment.getResources().getColor(R.color.colorWhite));
        // button1 and button2 both go gray whatever was active before, so a click always gives the
        // same end state.
        fotosFragment.button2.setTextColor(fotosFragment.getResources().getColor(R.color.colorGray));
        fotosFragment.button1.setTextColor(fotosFragment.getResources().getColor(R.color.colorGray));
        // Backgrounds match the text colours: the off drawable for the two inactive buttons and
        // the second active drawable for button4.
        fotosFragment.button1.setBackground(fotosFragment.getResources().getDrawable(R.drawable.background_foto_button_off));
        fotosFragment.button2.setBackground(fotosFragment.getResources().getDrawable(R.drawable.background_foto_button_off));
        fotosFragment.button4.setBackground(fotosFragment.getResources().getDrawable(R.drawable.background_foto_button_2));

        // Every right panel is set one by one, so any panel an earlier click left visible is
        // hidden here, whichever it was.
        fotosFragment.right1.setVisibility(View.GONE);
        fotosFragment.right2.setVisibility(View.GONE);
        fotosFragment.right3.setVisibility(View.GONE);
        fotosFragment.right4.setVisibility(View.GONE);
        fotosFragment.right5.setVisibility(View.GONE);
        fotosFragment.right6.setVisibility(View.GONE);
        fotosFragment.right7.setVisibility(View.GONE);
        fotosFragment.right8.setVisibility(View.GONE);
        fotosFragment.right9.setVisibility(View.GONE);
        fotosFragment.right10.setVisibility(View.GONE);
        fotosFragment.right11.setVisibility(View.GONE);
        fotosFragment.right12.setVisibility(View.GONE);
        fotosFragment.right14.setVisibility(View.GONE);
        // right13 is the only panel in this group that is left visible.
        fotosFragment.right13.setVisibility(View.VISIBLE);
        fotosFragment.right15.setVisibility(View.GONE);
        fotosFragment.buttons18.setVisibility(View.GONE);

    }

}
