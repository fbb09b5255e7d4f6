package com.rallerel.jim.odontograma;

/**
 * Third page of the doctor home carousel: the logo and a title for the month's amounts the home
 * shows below the carousel.
 */
public class Home3Fragment extends Home1Fragment {

    @Override
    int image() {
        return R.drawable.logo_largo_colores_mitad;
    }

    @Override
    String title() {
        return "Tu productividad del mes";
    }
}
