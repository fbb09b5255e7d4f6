/*
 * Opens ZoomFotosActivity on one photo set, with the extraoral frontal smiling shot as the named
 * position. On click it takes the entry at FotosFragment.verr from each of ten fragment-supplied
 * lists and pairs each with a fixed caption. It then launches the activity with both lists, the
 * slot index and the caption as extras.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ExtraoralFrontalSonrienteClickListener implements View.OnClickListener {
    final FotosFragment fotosFragment;
    /**
     * These are ten parallel lists sharing the FotosFragment.verr index. They are read from uuu10
     * to uuu1, so uuu10 lands in slot 0 and uuu1 in slot 9 of the outgoing list.
     */
    final ArrayList uuu10;
    final ArrayList uuu9;
    final ArrayList uuu8;
    final ArrayList uuu7;
    final ArrayList uuu6;
    final ArrayList uuu5;
    final ArrayList uuu4;
    final ArrayList uuu3;
    final ArrayList uuu2;
    final ArrayList uuu1;

    /**
     * The fragment's list references are kept as given, so a click always reads their current
     * contents.
     */
    ExtraoralFrontalSonrienteClickListener(FotosFragment fotosFragment, ArrayList uuu10, ArrayList uuu9, ArrayList uuu8, ArrayList uuu7, ArrayList uuu6, ArrayList uuu5, ArrayList uuu4, ArrayList uuu3, ArrayList uuu2, ArrayList uuu1) {
        this.fotosFragment = fotosFragment;
        this.uuu10 = uuu10;
        this.uuu9 = uuu9;
        this.uuu8 = uuu8;
        this.uuu7 = uuu7;
        this.uuu6 = uuu6;
        this.uuu5 = uuu5;
        this.uuu4 = uuu4;
        this.uuu3 = uuu3;
        this.uuu2 = uuu2;
        this.uuu1 = uuu1;
    }

    @Override
    public void onClick(View view) {

        // MANDO A VER LAS FOTOS EN UN ZOOM

        ArrayList<String> todasLasFotos = new ArrayList<>();
        // The two lists are filled in matching order, ten entries each, so slot i of the photos
        // pairs with slot i of the captions. An out-of-range verr makes get throw before anything
        // is launched. A non-String element fails the cast.
        ArrayList<String> fotosNombre = new ArrayList<>();

        // ESTOY USANDO EL VERR COMO LO SELECCIONADO

        // EXTRAORAL 45 GRADOS
        todasLasFotos.add((String) uuu10.get(FotosFragment.verr));
        // EXTRAORAL TERCIO INFERIOR
        todasLasFotos.add((String) uuu9.get(FotosFragment.verr));
        // EXTRAORAL PERFIL
        todasLasFotos.add((String) uuu8.get(FotosFragment.verr));
        // EXTRAORAL FRONTAL SONRIENTE
        todasLasFotos.add((String) uuu7.get(FotosFragment.verr));
        // EXTRAORAL FRONTAL SERIA
        todasLasFotos.add((String) uuu6.get(FotosFragment.verr));
        // INTRAORAL INFERIOR
        todasLasFotos.add((String) uuu5.get(FotosFragment.verr));
        // INTRAORAL SUPERIOR
        todasLasFotos.add((String) uuu4.get(FotosFragment.verr));
        // INTRAORAL LATERAL DERECHO
        todasLasFotos.add((String) uuu3.get(FotosFragment.verr));
        // INTRAORAL LATERAL IZQUIERDO
        todasLasFotos.add((String) uuu2.get(FotosFragment.verr));
        // INTRAORAL FRONTAL
        todasLasFotos.add((String) uuu1.get(FotosFragment.verr));

        fotosNombre.add("Extraoral 45 Grados");
        fotosNombre.add("Extraoral Tercio Inferior");
        fotosNombre.add("Extraoral Perfil");
        fotosNombre.add("Extraoral Frontal Sonriente");
        fotosNombre.add("Extraoral Frontal Seria");
        fotosNombre.add("Intraoral Inferior");
        fotosNombre.add("Intraoral Superior");
        fotosNombre.add("Intraoral Lateral Derecho");
        fotosNombre.add("Intraoral Lateral Izquierdo");
        fotosNombre.add("Intraoral Frontal");

        Intent toZoomFotos = new Intent(fotosFragment.getActivity(), ZoomFotosActivity.class);
        // This is the zero-based slot of this shot in both lists: slot 3 holds uuu7's entry and
        // the caption Extraoral Frontal Sonriente. With verr 0, url[3] is uuu7.get(0).
        final String typePosition = "3";
        // The index is sent as a String extra, so the receiver must read it as a string rather
        // than an int.
        toZoomFotos.putExtra("position", "" + typePosition);
        toZoomFotos.putExtra("name", "Extraoral Frontal Sonriente");
        toZoomFotos.putStringArrayListExtra("url", todasLasFotos);
        toZoomFotos.putStringArrayListExtra("names", fotosNombre);


        fotosFragment.getActivity().startActivity(toZoomFotos);
        // Has to come straight after startActivity for the slide animation to apply to this
        // transition.
        fotosFragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);


    }

}
