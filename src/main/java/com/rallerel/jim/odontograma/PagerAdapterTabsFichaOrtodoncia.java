package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager for three tabs. Its pages receive only width and height, with no factor key in their
 * arguments.
 */
public class PagerAdapterTabsFichaOrtodoncia extends FragmentStatePagerAdapter{

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    //constructor
    PagerAdapterTabsFichaOrtodoncia(double width, double height, FragmentManager fm, int numberOfTabs){

        super(fm);

        this.width=width;
        this.height=height;
        this.numberOfTabs=numberOfTabs;

    }

    //funcion que devuelve los fragmentos a mostrar
    @Override
    public Fragment getItem(int position) {

        Fragment frag=null;

        //evaluación de posición para elegir fragmento
        switch (position){

            //en la posicion 0 se muestra la primera pestaña

            case 0:
                frag=new ExtraoralFragment();

                // Each page gets its own Bundle, so a change to one page's arguments never reaches
                // another page.
                Bundle b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                frag.setArguments(b);

                break;

            //en la posicion 1 se muestra la segunda pestaña
            case 1:
                frag=new IntraoralFragment();

                // Same variable as in case 0, since the switch shares one scope. It is reassigned
                // before use.
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                frag.setArguments(b);

                break;

            //en la posicion 2 se muestra la tercera pestaña
            case 2:
                frag=new RadiografiaFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                frag.setArguments(b);
                break;

        }
        return frag;
    }

    @Override
    public int getCount() {
        // getItem covers positions 0 to 2 only, so numberOfTabs above 3 gives null pages.
        return numberOfTabs;
    }
}
