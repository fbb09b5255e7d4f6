package com.rallerel.jim.odontograma;

import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Volley error listener that closes the progress dialog and turns a failed request into a short
 * toast.
 */
class VerificarFotosErrorListener
        implements Response.ErrorListener
{

    VerificarFotosErrorListener(VerificarFotosClickListener verificarFotosClick, AlertDialog dialogPregunta)
    {
        this.verificarFotosClick = verificarFotosClick;
        this.dialogPregunta = dialogPregunta;
    }

    public void onErrorResponse(VolleyError volleyerror)
    {
        dialogPregunta.dismiss();
        // Each known Volley error type gets its own Spanish message, and any other error shows its
        // toString() text.
        if(volleyerror instanceof NoConnectionError)
            Toast.makeText(dialogPregunta.getContext().getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
        else
        if(volleyerror instanceof TimeoutError)
            Toast.makeText(dialogPregunta.getContext().getApplicationContext(), "Tu conexi\363n a Internet esta lenta ", Toast.LENGTH_SHORT).show();
        else
        if(volleyerror instanceof ServerError)
            Toast.makeText(dialogPregunta.getContext().getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(dialogPregunta.getContext().getApplicationContext(), volleyerror.toString(), Toast.LENGTH_SHORT).show();
    }

    final VerificarFotosClickListener verificarFotosClick;
    final AlertDialog dialogPregunta;
}
