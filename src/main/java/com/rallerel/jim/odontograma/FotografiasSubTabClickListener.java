package com.rallerel.jim.odontograma;

import android.view.View;

class FotografiasSubTabClickListener implements View.OnClickListener {
        final FotosFragment fragment;

        FotografiasSubTabClickListener(FotosFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Marks button11 as the selected sub-button and shows only the right1 panel. The other two
         * buttons go back to the unselected look.
         */
        public void onClick(View v) {
            this.fragment.button11.setTextColor(this.fragment.getResources().getColor(R.color.colorWhite));
            this.fragment.button12.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
            this.fragment.button14.setTextColor(this.fragment.getResources().getColor(R.color.colorPrimaryDark));
            this.fragment.button11.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
            this.fragment.button12.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
            this.fragment.button14.setBackground(this.fragment.getResources().getDrawable(R.drawable.background_subbutton_fotos));
            // 0 is View.VISIBLE and 8 is View.GONE, and GONE panels also give up their layout
            // space. right2 to right15 and buttons18 are all hidden here so that none of them
            // shows next to right1.
            this.fragment.right1.setVisibility(0);
            this.fragment.right2.setVisibility(8);
            this.fragment.right3.setVisibility(8);
            this.fragment.right4.setVisibility(8);
            this.fragment.right5.setVisibility(8);
            this.fragment.right6.setVisibility(8);
            this.fragment.right7.setVisibility(8);
            this.fragment.right8.setVisibility(8);
            this.fragment.right9.setVisibility(8);
            this.fragment.right10.setVisibility(8);
            this.fragment.right11.setVisibility(8);
            this.fragment.right12.setVisibility(8);
            this.fragment.right13.setVisibility(8);
            this.fragment.right14.setVisibility(8);
            this.fragment.right15.setVisibility(8);
            this.fragment.buttons18.setVisibility(8);
        }
    }
