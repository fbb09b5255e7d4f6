package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager for two tabs. Here factor arrives as a constructor argument and is forwarded to both
 * pages.
 */
public class PagerAdapterTabsAsk extends FragmentStatePagerAdapter{

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    double factor;

    //constructor
    PagerAdapterTabsAsk(double factor, double width, double height, FragmentManager fm, int numberOfTabs){

        super(fm);

        // Set before any page is built, so both fragments see the value passed in.
        this.factor=factor;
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
                frag=new Tratamiento2Fragment();

                Bundle b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);

                break;

            //en la posicion 1 se muestra la segunda pestaña
            case 1:
                frag=new DoctorFragment();

                // Reuses the variable declared in case 0, because the whole switch is one scope. A
                // new Bundle is assigned before use.
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);

                break;

        }
        return frag;
    }

    @Override
    public int getCount() {
        // Only positions 0 and 1 have a fragment, so numberOfTabs should be at most 2.
        return numberOfTabs;
    }
}
