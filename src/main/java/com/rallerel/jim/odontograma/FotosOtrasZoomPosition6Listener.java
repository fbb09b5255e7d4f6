/*
 * Opens ZoomFotosActivity on a click. It gathers, as Strings, the entry at the shared static index
 * FotosFragment.verr from each of ten lists, pairs them with ten blank names, and sends the fixed
 * position "6". Because the constructor stores references only, a click reflects the lists'
 * contents at that moment.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class FotosOtrasZoomPosition6Listener implements View.OnClickListener {
        final FotosFragment fragment;
        /**
         * This list and the nine below are the same objects the caller passed in.
         */
        final ArrayList uuu10o;
        final ArrayList uuu9o;
        final ArrayList uuu8o;
        final ArrayList uuu7o;
        final ArrayList uuu6o;
        final ArrayList uuu5o;
        final ArrayList uuu4o;
        final ArrayList uuu3o;
        final ArrayList uuu2o;
        final ArrayList uuu1o;

        FotosOtrasZoomPosition6Listener(FotosFragment fragment, ArrayList uuu10o, ArrayList uuu9o, ArrayList uuu8o, ArrayList uuu7o, ArrayList uuu6o, ArrayList uuu5o, ArrayList uuu4o, ArrayList uuu3o, ArrayList uuu2o, ArrayList uuu1o) {
            this.fragment = fragment;
            this.uuu10o = uuu10o;
            this.uuu9o = uuu9o;
            this.uuu8o = uuu8o;
            this.uuu7o = uuu7o;
            this.uuu6o = uuu6o;
            this.uuu5o = uuu5o;
            this.uuu4o = uuu4o;
            this.uuu3o = uuu3o;
            this.uuu2o = uuu2o;
            this.uuu1o = uuu1o;
        }

        public void onClick(View v) {
            ArrayList<String> todasLasFotos = new ArrayList();
            ArrayList<String> fotosNombre = new ArrayList();
            // The order runs from uuu10o at url index 0 down to uuu1o at index 9. Each get needs
            // verr within that list's size, and each cast needs a String element. If either check
            // fails, the method throws before anything launches.
            todasLasFotos.add((String) this.uuu10o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu9o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu8o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu7o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu6o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu5o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu4o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu3o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu2o.get(FotosFragment.verr));
            todasLasFotos.add((String) this.uuu1o.get(FotosFragment.verr));
            // One empty name per photo entry keeps the two extras parallel, at ten items each.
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
            String typePosition = "6";
            Intent toZoomFotos = new Intent(this.fragment.getActivity(), ZoomFotosActivity.class);
            // Prefixing an empty string leaves "6" unchanged as the position extra.
            toZoomFotos.putExtra("position", "" + typePosition);
            toZoomFotos.putExtra("name", "");
            toZoomFotos.putStringArrayListExtra("url", todasLasFotos);
            toZoomFotos.putStringArrayListExtra("names", fotosNombre);
            // The fragment must be attached here, since getActivity() supplies both the context
            // and the starting activity.
            this.fragment.getActivity().startActivity(toZoomFotos);
            // This call follows startActivity directly so that the slide animation applies to this
            // launch.
            this.fragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
        }
    }
