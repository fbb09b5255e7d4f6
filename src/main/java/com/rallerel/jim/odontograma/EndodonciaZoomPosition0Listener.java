/*
 * Opens ZoomFotosActivity on the three endodontics images last stored in am1 to am3 by an
 * EndodonciaFila listener, passing "0" as the position extra.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class EndodonciaZoomPosition0Listener implements View.OnClickListener {
    final FotosFragment fragment;

    EndodonciaZoomPosition0Listener(FotosFragment fotosFragment) {
        this.fragment = fotosFragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> fotos = new ArrayList<>();
        ArrayList<String> nombres = new ArrayList<>();
        // The list is built in reverse: index 0 holds am3 and index 2 holds am1, so position "0"
        // names the am3 image.
        fotos.add(this.fragment.am3);
        fotos.add(this.fragment.am2);
        fotos.add(this.fragment.am1);
        // One empty name per photo keeps names as long as url.
        nombres.add("");
        nombres.add("");
        nombres.add("");

        Intent intent = new Intent(this.fragment.getActivity(), ZoomFotosActivity.class);
        String position = "0";
        intent.putExtra("position", "" + position);
        intent.putExtra("name", "");
        intent.putStringArrayListExtra("url", fotos);
        intent.putStringArrayListExtra("names", nombres);
        this.fragment.getActivity().startActivity(intent);
        // Android applies overridePendingTransition to the activity just started, so it has to
        // follow startActivity.
        this.fragment.getActivity().overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
    }
}
