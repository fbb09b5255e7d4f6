package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Two-tab pager with Ortodoncia2Fragment at 0 and CronogramaFragment at 1. Both get width, height
 * and factor.
 */
public class PagerAdapterTabsPayment3 extends FragmentStatePagerAdapter{

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    double factor;

    //constructor
    PagerAdapterTabsPayment3(double width, double height, FragmentManager fm, int numberOfTabs){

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
                frag=new Ortodoncia2Fragment();
                Bundle b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            //en la posicion 1 se muestra la segunda pestaña
            case 1:
                // Reassigns the Bundle variable declared in case 0, since the switch is a single
                // scope.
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
        // getItem covers only 0 and 1, so a numberOfTabs above 2 makes the extra positions return
        // null.
        return numberOfTabs;
    }
}
