/*
 * Opens the zoom photo screen from a click, starting at position 8. Each click reads
 * FotosFragment.verr and takes the entry at that index from each of ten photo lists, ordered
 * fotosR10 to fotosR1. It pairs them with ten blank labels. Both lists go to ZoomFotosActivity in
 * an Intent together with the position and a blank starting name. The fragment's host activity
 * starts the screen and then sets the slide animation.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class FotosZoomPosition8Listener implements View.OnClickListener {
    /**
     * Host fragment; its activity builds the Intent, starts the zoom screen and sets the
     * transition.
     */
    final FotosFragment fotosFragment;
    /**
     * Ten photo lists read only in onClick; each must hold an element at index FotosFragment.verr,
     * or get throws IndexOutOfBoundsException before any screen opens.
     */
    final ArrayList<String> fotosR10;
    final ArrayList<String> fotosR9;
    final ArrayList<String> fotosR8;
    final ArrayList<String> fotosR7;
    final ArrayList<String> fotosR6;
    final ArrayList<String> fotosR5;
    final ArrayList<String> fotosR4;
    final ArrayList<String> fotosR3;
    final ArrayList<String> fotosR2;
    final ArrayList<String> fotosR1;

    FotosZoomPosition8Listener(FotosFragment fotosFragment, ArrayList fotosR10,
                               ArrayList fotosR9,
                               ArrayList fotosR8,
                               ArrayList fotosR7,
                               ArrayList fotosR6,
                               ArrayList fotosR5,
                               ArrayList fotosR4,
                               ArrayList fotosR3,
                               ArrayList fotosR2,
                               ArrayList fotosR1){
        // Assignment keeps references to the caller's lists, so later changes to them show on the
        // next click.
        this.fotosFragment = fotosFragment;
        this.fotosR10 = fotosR10;
        this.fotosR9 = fotosR9;
        this.fotosR8 = fotosR8;
        this.fotosR7 = fotosR7;
        this.fotosR6 = fotosR6;
        this.fotosR5 = fotosR5;
        this.fotosR4 = fotosR4;
        this.fotosR3 = fotosR3;
        this.fotosR2 = fotosR2;
        this.fotosR1 = fotosR1;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> todasLasFotos = new ArrayList<>();
        ArrayList<String> fotosNombre = new ArrayList<>();
        // fotosR10 goes to index 0 and fotosR1 to index 9; verr is read at click time, so the same
        // listener can send different entries on later clicks.
        todasLasFotos.add(fotosR10.get(FotosFragment.verr));
        todasLasFotos.add(fotosR9.get(FotosFragment.verr));
        todasLasFotos.add(fotosR8.get(FotosFragment.verr));
        todasLasFotos.add(fotosR7.get(FotosFragment.verr));
        todasLasFotos.add(fotosR6.get(FotosFragment.verr));
        todasLasFotos.add(fotosR5.get(FotosFragment.verr));
        todasLasFotos.add(fotosR4.get(FotosFragment.verr));
        todasLasFotos.add(fotosR3.get(FotosFragment.verr));
        todasLasFotos.add(fotosR2.get(FotosFragment.verr));
        todasLasFotos.add(fotosR1.get(FotosFragment.verr));
        // Ten blank labels give names the same length as url, one per photo.
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        fotosNombre.add("");
        //intent from fotos to zoom fotos
        Intent toZoomFotos = new Intent(fotosFragment.getActivity(), ZoomFotosActivity.class);
        // Index 8 of todasLasFotos holds the fotosR2 entry (R10 down to R3 take indices 0 to 7).
        int typePosition = 8;
        // Empty-string concatenation sends the position as the String "8".
        toZoomFotos.putExtra("position", "" + typePosition);
        toZoomFotos.putExtra("name", "");
        toZoomFotos.putStringArrayListExtra("url", todasLasFotos);
        toZoomFotos.putStringArrayListExtra("names", fotosNombre);
        fotosFragment.getActivity().startActivity(toZoomFotos);
        // Placed right after startActivity so the slide animation applies to this transition.
        fotosFragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
    }
}
