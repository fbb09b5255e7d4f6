package com.rallerel.jim.odontograma;

/**
 * Second page of the doctor home carousel: the logo with slogan and a title for the day's
 * appointments the home lists below the carousel.
 */
public class Home2Fragment extends Home1Fragment {

    @Override
    int image() {
        return R.drawable.logo_slogan1;
    }

    @Override
    String title() {
        return "Tus citas del día";
    }
}
