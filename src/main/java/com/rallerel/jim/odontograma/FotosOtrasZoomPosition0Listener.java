/*
 * Opens ZoomFotosActivity at position 0 on ten photos, one from each of ten lists, all read at the
 * index held in the static FotosFragment.verr at click time. The lists are stored by reference, so
 * entries added or changed after construction are what the click sees.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class FotosOtrasZoomPosition0Listener
        implements View.OnClickListener
{

    /**
     * Parameters run from uuu10o down to uuu1o, the same order the photos are put into the list.
     */
    FotosOtrasZoomPosition0Listener(FotosFragment fotosfragment, ArrayList uuu10o, ArrayList uuu9o, ArrayList uuu8o, ArrayList uuu7o, ArrayList uuu6o, ArrayList uuu5o, ArrayList uuu4o, 
            ArrayList uuu3o, ArrayList uuu2o, ArrayList uuu1o)
    {
        this.fotosfragment = fotosfragment;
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

    public void onClick(View view)
    {
        ArrayList fotos = new ArrayList();
        ArrayList nombres = new ArrayList();
        // Each list needs an entry at verr, or get throws IndexOutOfBoundsException. With verr 2,
        // for example, index 0 of fotos is uuu10o.get(2) and index 9 is uuu1o.get(2).
        fotos.add(uuu10o.get(FotosFragment.verr));
        fotos.add(uuu9o.get(FotosFragment.verr));
        fotos.add(uuu8o.get(FotosFragment.verr));
        fotos.add(uuu7o.get(FotosFragment.verr));
        fotos.add(uuu6o.get(FotosFragment.verr));
        fotos.add(uuu5o.get(FotosFragment.verr));
        fotos.add(uuu4o.get(FotosFragment.verr));
        fotos.add(uuu3o.get(FotosFragment.verr));
        fotos.add(uuu2o.get(FotosFragment.verr));
        fotos.add(uuu1o.get(FotosFragment.verr));
        // Ten empty names, one per photo, keep names as long as url.
        nombres.add("");
        nombres.add("");
        nombres.add("");
        nombres.add("");
        nombres.add("");
        nombres.add("");
        nombres.add("");
        nombres.add("");
        nombres.add("");
        nombres.add("");
        Intent intent = new Intent(fotosfragment.getActivity(), ZoomFotosActivity.class);
        int position = 0;
        // Builds the string "0" from the int position.
        intent.putExtra("position", (new StringBuilder()).append("").append(position).toString());
        intent.putExtra("name", "");
        intent.putStringArrayListExtra("url", fotos);
        intent.putStringArrayListExtra("names", nombres);
        fotosfragment.getActivity().startActivity(intent);
        fotosfragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
    }

    final FotosFragment fotosfragment;
    final ArrayList uuu10o;
    final ArrayList uuu1o;
    final ArrayList uuu2o;
    final ArrayList uuu3o;
    final ArrayList uuu4o;
    final ArrayList uuu5o;
    final ArrayList uuu6o;
    final ArrayList uuu7o;
    final ArrayList uuu8o;
    final ArrayList uuu9o;
}
