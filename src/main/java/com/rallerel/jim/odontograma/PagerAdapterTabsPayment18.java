package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * Pager with a single page at position 0. Any other position yields null, so numberOfTabs should
 * be 1.
 */
public class PagerAdapterTabsPayment18 extends FragmentStatePagerAdapter{

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    double factor;

    //constructor
    PagerAdapterTabsPayment18(double width, double height, FragmentManager fm, int numberOfTabs){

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
                // CronogramaFragment is also the last tab of PageAdapterTabsPayment,
                // PagerAdapterTabsPayment2 and PagerAdapterTabsPayment3.
                frag=new CronogramaFragment();
                Bundle b = new Bundle();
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
        // Returned as given, with no check against the single case in getItem.
        return numberOfTabs;
    }
}
