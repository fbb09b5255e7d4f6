/*
 * Marks button11 as the selected one of three sub-tab buttons of a FotosFragment on click, giving
 * it white text and the on background while button12 and button14 get primary dark text and the
 * plain background, then leaves right1 as the only visible panel.
 */
package com.rallerel.jim.odontograma;

import android.view.View;

/**
 * Holds only the fragment; each click reapplies the same state, so repeated clicks change nothing
 * further.
 */
class FotografiasSubTabClickListener implements View.OnClickListener {
        final FotosFragment fragment;

        FotografiasSubTabClickListener(FotosFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View v) {
            // Colors and drawables come from the fragment's resources, so the fragment must be
            // attached when clicked, else getResources throws IllegalStateException.
            this.fragment.button11.setTextColor(this.fragment.getResources().getColor(R.color.colorWhite));
            this.fragment.button12.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
            this.fragment.button14.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
            // Every button gets its background set, not only the selected one, so whichever was
            // selected before loses the on background.
            this.fragment.button11.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
            this.fragment.button12.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
            this.fragment.button14.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
            // GONE panels also give up their layout space. right2 to right15 and buttons18 are all hidden here so that none of them
            // shows next to right1.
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
            this.fragment.buttons18.setVisibility(View.GONE);
        }
    }
