/*
 * Builds the three pages of a ViewPager: getItem turns positions 0, 1 and 2 into a new
 * Home1Fragment, Home2Fragment or Home3Fragment, each given a Bundle with "width", "height" and
 * "factor" doubles. Through FragmentStatePagerAdapter, the pager calls getItem whenever a page
 * must be created or recreated.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapterHome extends FragmentStatePagerAdapter {

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    double factor;

    //constructor
    PagerAdapterHome(double width, double height, FragmentManager fm, int numberOfTabs){

        super(fm);
        this.factor=factor;
        this.width=width;
        this.height=height;
        this.numberOfTabs=numberOfTabs;

    }

    //funcion que devuelve los fragmentos a mostrar
    @Override
    public Fragment getItem(int position) {

        // Returned as null for any position other than 0, 1 or 2.
        Fragment frag=null;
        Bundle b;
        //evaluación de posición para elegir fragmento
        switch (position){

            //en la posicion 0 se muestra la primera pestaña

            case 0:
                frag=new Home1Fragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 1:
                frag=new Home2Fragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;
            case 2:
                frag=new Home3Fragment();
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
        // Fixed at three to match the cases in getItem, whatever numberOfTabs the constructor
        // received.
        return 3;
    }
}
