package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Two-tab pager with TratamientoFragment at 0 and CronogramaFragment at 1. Both get width, height
 * and factor.
 */
public class PagerAdapterTabsPayment2 extends FragmentStatePagerAdapter{

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    double factor;

    //constructor
    PagerAdapterTabsPayment2(double width, double height, FragmentManager fm, int numberOfTabs){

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
                frag=new TratamientoFragment();
                Bundle b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            //en la posicion 1 se muestra la segunda pestaña
            case 1:
                frag=new CronogramaFragment();
                // Reassigns the Bundle variable declared in case 0, since the switch is a single
                // scope.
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
