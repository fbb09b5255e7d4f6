package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager for three tabs. Each page gets a new fragment whose arguments carry the screen width,
 * height and factor as doubles.
 */
public class PageAdapterTabsPayment extends FragmentStatePagerAdapter{

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    double factor;

    //constructor
    PageAdapterTabsPayment( double width, double height, FragmentManager fm, int numberOfTabs){

        super(fm);
        this.width=width;
        this.height=height;
        this.numberOfTabs=numberOfTabs;

    }

    //funcion que devuelve los fragmentos a mostrar
    @Override
    public Fragment getItem(int position) {

        // Stays null for any position that has no case below.
        Fragment frag=null;

        //evaluación de posición para elegir fragmento
        switch (position){

            //en la posicion 0 se muestra la primera pestaña

            case 0:
                frag=new TratamientoFragment();
                // Arguments stay attached to the fragment, so these values are still there when
                // the pager restores the page from saved state.
                Bundle b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            //en la posicion 1 se muestra la segunda pestaña
            case 1:
                frag=new Ortodoncia2Fragment();

                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            //en la posicion 2 se muestra la tercera pestaña
            case 2:
                frag=new CronogramaFragment();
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
        // Returns numberOfTabs as given. getItem only covers positions 0 to 2, so a value above 3
        // would produce null pages.
        return numberOfTabs;
    }
}
