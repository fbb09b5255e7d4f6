/*
 * Opens the zoom photo screen when a view is clicked. Each click reads the current index
 * FotosFragment.verr and takes the entry at that index from each of ten photo lists. It builds a
 * ten-item URL list and a matching list of labels. Both lists go to ZoomFotosActivity in an
 * Intent, with start position 0 and the first label as the starting name. The fragment's host
 * activity starts the screen and then sets the slide animation. verr is read at click time rather
 * than at construction, so the index used can differ between clicks.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class FotosZoomExtraoralListener implements View.OnClickListener {
    /**
     * Host fragment; onClick reaches its activity through it three times: to build the Intent,
     * start the screen and set the transition.
     */
    final FotosFragment fotosFragment;
    /**
     * Ten photo lists read only in onClick; each must hold an element at index FotosFragment.verr
     * when clicked, or get throws IndexOutOfBoundsException and no screen opens.
     */
    final ArrayList<String> fotos10;
    final ArrayList<String> fotos9;
    final ArrayList<String> fotos8;
    final ArrayList<String> fotos7;
    final ArrayList<String> fotos6;
    final ArrayList<String> fotos5;
    final ArrayList<String> fotos4;
    final ArrayList<String> fotos3;
    final ArrayList<String> fotos2;
    final ArrayList<String> fotos1;

    FotosZoomExtraoralListener(FotosFragment fotosFragment, ArrayList fotos10,
                               ArrayList fotos9,
                               ArrayList fotos8,
                               ArrayList fotos7,
                               ArrayList fotos6,
                               ArrayList fotos5,
                               ArrayList fotos4,
                               ArrayList fotos3,
                               ArrayList fotos2,
                               ArrayList fotos1) {
        // Plain assignment keeps the caller's list references, so entries added to those lists
        // after construction are seen on the next click.
        this.fotosFragment = fotosFragment;
        this.fotos10 = fotos10;
        this.fotos9 = fotos9;
        this.fotos8 = fotos8;
        this.fotos7 = fotos7;
        this.fotos6 = fotos6;
        this.fotos5 = fotos5;
        this.fotos4 = fotos4;
        this.fotos3 = fotos3;
        this.fotos2 = fotos2;
        this.fotos1 = fotos1;
    }

    @Override
    public void onClick(View view) {
        // Both lists are built fresh on each click, so nothing carries over between clicks.
        ArrayList<String> todasLasFotos = new ArrayList<>();
        ArrayList<String> fotosNombre = new ArrayList<>();
        // Order matters: the URL at index i pairs with the label at index i in fotosNombre, so the
        // fotos10 entry lands at index 0 and the fotos1 entry at index 9.
        todasLasFotos.add(fotos10.get(FotosFragment.verr)); //EXTRAORAL FOTOS
        todasLasFotos.add(fotos9.get(FotosFragment.verr));
        todasLasFotos.add(fotos8.get(FotosFragment.verr));
        todasLasFotos.add(fotos7.get(FotosFragment.verr));
        todasLasFotos.add(fotos6.get(FotosFragment.verr));//EXTRAORAL FOTOS
        todasLasFotos.add(fotos5.get(FotosFragment.verr)); //INTRAORAL FOTOS
        todasLasFotos.add(fotos4.get(FotosFragment.verr));
        todasLasFotos.add(fotos3.get(FotosFragment.verr));
        todasLasFotos.add(fotos2.get(FotosFragment.verr));
        todasLasFotos.add(fotos1.get(FotosFragment.verr)); //INTRAORAL FOTOS
        // Labels follow the URL order above; for example, index 0 'Extraoral 45 Grados' goes with
        // the fotos10 entry and index 9 'Intraoral Frontal' with the fotos1 entry.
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
        //intent from fotos to zoom fotos
        Intent toZoomFotos = new Intent(fotosFragment.getActivity(), ZoomFotosActivity.class);
        // Position 0 is the index of the fotos10 entry, and the name sent next is the label at
        // that same index.
        int typePosition = 0;
        // Concatenating with an empty string sends the position as a String extra, here "0", not
        // as an int.
        toZoomFotos.putExtra("position", "" + typePosition);
        toZoomFotos.putExtra("name", "Extraoral 45 Grados");
        toZoomFotos.putStringArrayListExtra("url", todasLasFotos);
        // Both lists sent hold ten items in the same order, one label per URL.
        toZoomFotos.putStringArrayListExtra("names", fotosNombre);
        fotosFragment.getActivity().startActivity(toZoomFotos);
        // Called right after startActivity so the slide animation applies to this transition.
        fotosFragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
    }
}
