package com.rallerel.jim.odontograma;

import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Volley error listener that turns a failed request into a short toast.
 */
class FotosFragment$53$2
        implements Response.ErrorListener
{

    FotosFragment$53$2(FotosFragment$53 fotos53)
    {
        this.fotos53 = fotos53;
    }

    public void onErrorResponse(VolleyError volleyerror)
    {
        // Each known Volley error type gets its own Spanish message, and any other error shows its
        // toString() text; duration 0 is Toast.LENGTH_SHORT.
        if(volleyerror instanceof NoConnectionError)
            Toast.makeText(fotos53.this$0.getContext(), "No cuenta con conexion a Internet", 0).show();
        else
        if(volleyerror instanceof TimeoutError)
            Toast.makeText(fotos53.this$0.getContext(), "Tu conexi\363n a Internet esta lenta ", 0).show();
        else
        if(volleyerror instanceof ServerError)
            Toast.makeText(fotos53.this$0.getContext(), "Lo sentimos , intente conectarse en unas horas", 0).show();
        else
            Toast.makeText(fotos53.this$0.getContext(), volleyerror.toString(), 0).show();
    }

    final FotosFragment$53 fotos53;
}
