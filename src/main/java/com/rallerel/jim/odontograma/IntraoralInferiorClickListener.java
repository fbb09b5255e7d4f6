/*
 * Opens ZoomFotosActivity on the Intraoral Inferior photo when a view is clicked. At click time it
 * reads FotosFragment.verr and takes the element at that index from each of ten lists, uuu10 first
 * and uuu1 last. These are sent as "url" beside a fixed list of ten photo names in the same order.
 * "position" 5 and "name" "Intraoral Inferior" both point at the sixth pair, which is uuu5's
 * entry.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class IntraoralInferiorClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final ArrayList uuu1;
    final ArrayList uuu10;
    final ArrayList uuu2;
    final ArrayList uuu3;
    final ArrayList uuu4;
    final ArrayList uuu5;
    final ArrayList uuu6;
    final ArrayList uuu7;
    final ArrayList uuu8;
    final ArrayList uuu9;

    /**
     * Arguments run from uuu10 to uuu1, the order in which onClick adds them. So the list passed
     * as uuu5 is the one shown under "Intraoral Inferior".
     */
    IntraoralInferiorClickListener(FotosFragment fragment, ArrayList uuu10, ArrayList uuu9, ArrayList uuu8, ArrayList uuu7, ArrayList uuu6, ArrayList uuu5, ArrayList uuu4, ArrayList uuu3, ArrayList uuu2, ArrayList uuu1) {
        this.fragment = fragment;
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

    /**
     * Every list needs an element at index verr, or get throws IndexOutOfBoundsException; with
     * verr = 1, the second element of each list is sent.
     */
    public void onClick(View v) {
        ArrayList<String> todasLasFotos = new ArrayList();
        ArrayList<String> fotosNombre = new ArrayList();
        todasLasFotos.add((String) this.uuu10.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu9.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu8.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu7.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu6.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu5.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu4.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu3.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu2.get(FotosFragment.verr));
        todasLasFotos.add((String) this.uuu1.get(FotosFragment.verr));
        // Name i labels url entry i, so reordering either list alone breaks the pairing.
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
        Intent toZoomFotos = new Intent(this.fragment.getActivity(), ZoomFotosActivity.class);
        // "" + 5 sends the string "5"; names index 5 is "Intraoral Inferior", matching "name", and
        // url index 5 is uuu5's entry.
        toZoomFotos.putExtra("position", "" + 5);
        toZoomFotos.putExtra("name", "Intraoral Inferior");
        toZoomFotos.putStringArrayListExtra("url", todasLasFotos);
        toZoomFotos.putStringArrayListExtra("names", fotosNombre);
        // The transition is set right after startActivity so the animation applies to this launch.
        this.fragment.getActivity().startActivity(toZoomFotos);
        this.fragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
    }
}
