/*
 * Opens ZoomFotosActivity when a view is clicked, sending one photo string from each of ten lists
 * that the listener holds. On every click it reads the shared static index FotosFragment.verr. It
 * takes the element at that index from uuu10r down to uuu1r, in that order, and sends them as
 * "url". It also sends ten empty strings as "names", an empty "name" and "1" as "position". The
 * fragment supplies the activity that builds the intent, starts it and sets its slide animation.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class FotosZoomPosition1Listener implements View.OnClickListener {
        final FotosFragment fragment;
        /**
         * The lists are held by reference, so whatever they contain at click time is what gets
         * sent, not their contents when the listener was built.
         */
        final ArrayList uuu10r;
        final ArrayList uuu9r;
        final ArrayList uuu8r;
        final ArrayList uuu7r;
        final ArrayList uuu6r;
        final ArrayList uuu5r;
        final ArrayList uuu4r;
        final ArrayList uuu3r;
        final ArrayList uuu2r;
        final ArrayList uuu1r;

        FotosZoomPosition1Listener(FotosFragment fragment, ArrayList uuu10r, ArrayList uuu9r, ArrayList uuu8r, ArrayList uuu7r, ArrayList uuu6r, ArrayList uuu5r, ArrayList uuu4r, ArrayList uuu3r, ArrayList uuu2r, ArrayList uuu1r) {
            this.fragment = fragment;
            this.uuu10r = uuu10r;
            this.uuu9r = uuu9r;
            this.uuu8r = uuu8r;
            this.uuu7r = uuu7r;
            this.uuu6r = uuu6r;
            this.uuu5r = uuu5r;
            this.uuu4r = uuu4r;
            this.uuu3r = uuu3r;
            this.uuu2r = uuu2r;
            this.uuu1r = uuu1r;
        }

        /**
         * verr is read on each click rather than stored, so every click follows its current value.
         * With verr = 0, url holds the first element of each list, uuu10r's first. A list without
         * an element at verr makes get throw IndexOutOfBoundsException, and a non-String element
         * fails the cast.
         */
        public void onClick(View v) {
            ArrayList<String> todasLasFotos = new ArrayList();
            ArrayList<String> fotosNombre = new ArrayList();
            todasLasFotos.add((String) this.uuu10r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu9r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu8r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu7r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu6r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu5r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu4r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu3r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu2r.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu1r.get(FotosFragment.verr));
            // Ten empty names keep "names" the same length as "url", one per photo.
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
            String typePosition = "1";
            Intent toZoomFotos = new Intent(this.fragment.getActivity(), ZoomFotosActivity.class);
            // Sent as the string "1"; index 1 of url holds uuu9r's entry.
            toZoomFotos.putExtra("position", "" + typePosition);
            toZoomFotos.putExtra("name", "");
            toZoomFotos.putStringArrayListExtra("url", todasLasFotos);
            toZoomFotos.putStringArrayListExtra("names", fotosNombre);
            // overridePendingTransition is called right after startActivity so the animation
            // applies to this launch.
            this.fragment.getActivity().startActivity(toZoomFotos);
            this.fragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
        }
    }
