/*
 * Supplies the ten pages of a ViewPager: getItem maps positions 0 through 9 to a new fragment of a
 * fixed type each, and gives each one the same width, height and factor values in an arguments
 * Bundle under the keys "width", "height" and "factor". Because it extends
 * FragmentStatePagerAdapter, the pager calls getItem again whenever a page has to be rebuilt, so
 * each call makes a fresh fragment rather than reusing one. The page count comes from getCount,
 * not from numberOfTabs.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapterFichaClinicaOrtodoncia extends FragmentStatePagerAdapter {

    //numero de pestañas
    int numberOfTabs;

    //ancho
    double width;

    //alto
    double height;

    double factor;

    //constructor
    PagerAdapterFichaClinicaOrtodoncia(double width, double height, FragmentManager fm, int numberOfTabs){

        // super(fm) must run first; the base class uses this FragmentManager to add and remove the
        // page fragments.
        super(fm);
        this.factor=factor;
        this.width=width;
        this.height=height;
        this.numberOfTabs=numberOfTabs;

    }

    //funcion que devuelve los fragmentos a mostrar
    @Override
    public Fragment getItem(int position) {

        // Stays null for any position outside 0 to 9, and that null is what gets returned.
        Fragment frag=null;
        // One Bundle variable is reused, but each case creates a new Bundle, so no two fragments
        // share an arguments object.
        Bundle b;
        //evaluación de posición para elegir fragmento
        switch (position){

            //en la posicion 0 se muestra la primera pestaña

            case 0:
                // Position 0 is the first page; every case below follows the same pattern of one
                // fragment type plus the three size values.
                frag=new Radiografico1Fragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                // Arguments are set before the fragment reaches the pager, while the platform
                // still allows it, and they are kept if the fragment is later recreated.
                frag.setArguments(b);
                break;

            case 1:
                frag=new Radiografico2Fragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 2:
                frag=new FacialFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 3:
                frag=new SonrisaFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 4:
                frag=new PerfilFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 5:
                frag=new TercioFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 6:
                frag=new TresCuartosFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 7:
                frag=new DentarioFrontalFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 8:
                frag=new DentarioOclusalFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;

            case 9:
                frag=new DentarioLateralFragment();
                b = new Bundle();
                b.putDouble("width",width);
                b.putDouble("height",height);
                b.putDouble("factor",factor);
                frag.setArguments(b);
                break;
        }
        // For example, position 7 returns a DentarioFrontalFragment whose Bundle holds the three
        // values.
        return frag;
    }

    @Override
    public int getCount() {
        // Fixed at ten to match cases 0 through 9; a higher count would make getItem return null
        // for the extra pages.
        return 10;
    }
}
