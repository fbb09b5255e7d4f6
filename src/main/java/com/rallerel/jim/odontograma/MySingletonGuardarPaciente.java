/*
 * Wraps a single Volley request queue in a lazily created singleton. Every request passed to
 * addToRequestQueu shares one queue, created from the application context.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingletonGuardarPaciente {
    private static MySingletonGuardarPaciente myInstance;
    private static Context ctx;
    private RequestQueue rq;

    private MySingletonGuardarPaciente(Context context){
        ctx = context;
        rq = getQueue();
    }

    private RequestQueue getQueue(){
        if (rq==null){
            rq = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return rq;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance; the context
     * matters only on that first call.
     */
    public static synchronized MySingletonGuardarPaciente getMyInstance(Context context){
        if (myInstance==null){
            myInstance = new MySingletonGuardarPaciente(context);
        }
        return myInstance;
    }

    public <T> void addToRequestQueu(Request<T> request){
        getQueue().add(request);
    }
}
