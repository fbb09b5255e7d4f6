package com.rallerel.jim.odontograma;

import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Volley success listener of the photo check. It closes the progress dialog and compares the
 * photo records the server holds for the client (one row each in "request1") with the records
 * this screen was built from (words1s), and says in a toast whether new ones arrived.
 */
class VerificarFotosResponseListener
        implements Response.Listener<JSONArray>
{

    VerificarFotosResponseListener(VerificarFotosClickListener verificarFotosClick, AlertDialog dialogPregunta)
    {
        this.verificarFotosClick = verificarFotosClick;
        this.dialogPregunta = dialogPregunta;
    }

    public void onResponse(JSONArray response)
    {
        dialogPregunta.dismiss();
        try {
            JSONArray request1 = response.getJSONObject(0).getJSONArray("request1");
            // Row 0 carries "code"; "failed" means the server has no photo record for the client.
            int enServidor = request1.getJSONObject(0).getString("code").equals("failed") ? 0 : request1.length();
            int nuevas = enServidor - verificarFotosClick.words1s.length;
            if (enServidor == 0)
                Toast.makeText(dialogPregunta.getContext().getApplicationContext(), "El paciente no tiene fotos registradas", Toast.LENGTH_SHORT).show();
            else
            if (nuevas > 0)
                Toast.makeText(dialogPregunta.getContext().getApplicationContext(), "Hay " + nuevas + " registro(s) de fotos nuevo(s). Vuelva a abrir la ficha para verlos", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(dialogPregunta.getContext().getApplicationContext(), "Las fotos est\341n al d\355a", Toast.LENGTH_SHORT).show();
        } catch (JSONException ex) {}
    }

    final VerificarFotosClickListener verificarFotosClick;
    final AlertDialog dialogPregunta;
}
