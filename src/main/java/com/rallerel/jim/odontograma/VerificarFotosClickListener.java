/*
 * Click handler that checks a client's photo records on the back end: it shows a progress dialog,
 * then posts to verificarFotos.php with the client id in the query string. Both listeners get this
 * object and the dialog, and both dismiss the dialog; the response listener compares the server's
 * record count with words1s.
 */
package com.rallerel.jim.odontograma;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;

class VerificarFotosClickListener implements View.OnClickListener {
    final FotosFragment fragment;
    final double height;
    final double width;
    final String hcCliente;
    /**
     * Only its length is read, by the response listener.
     */
    final String[] words1s;

    VerificarFotosClickListener(FotosFragment fotosFragment, double height, double width, String hcCliente, String[] words1s) {
        this.fragment = fotosFragment;
        this.height = height;
        this.width = width;
        this.hcCliente = hcCliente;
        this.words1s = words1s;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(this.fragment.getActivity());
        View dialogView2 = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.pick_progress, null);
        LinearLayout linearLlenar = dialogView2.findViewById(R.id.linearLlenar);
        ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
        // With a height of 1150 and a width of 1600, the box is 230 px high and 800 px wide.
        paramsLinear1.height = (int) (this.height / 5.0d);
        paramsLinear1.width = (int) (this.width / 2.0d);
        linearLlenar.setLayoutParams(paramsLinear1);
        dialogBuilder2.setView(dialogView2);
        final AlertDialog dialogPregunta = dialogBuilder2.create();
        // Back presses and outside taps cannot close it, so only the listeners dismiss it.
        dialogPregunta.setCancelable(false);
        dialogPregunta.show();
        // POST request; the listeners dismiss the progress dialog and handle the result
        JsonArrayRequest request1 = new JsonArrayRequest(Request.Method.POST, "https://www.clinic-host.example/administrador/android/verificarFotos.php?cliente_id=" + this.hcCliente, null, new VerificarFotosResponseListener(this, dialogPregunta), new VerificarFotosErrorListener(this, dialogPregunta));
        // The first try times out after 10 s and there is one retry; with backoff multiplier 1 the
        // retry waits 20 s, so an unreachable server reaches the error listener after about 30 s.
        request1.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        MySingletonAskPaciente.getMyInstance(this.fragment.getContext()).addToRequestQueu(request1);
    }
}
