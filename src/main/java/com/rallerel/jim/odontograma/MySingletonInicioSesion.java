/*
 * Holds one Volley request queue behind a lazily created singleton. Callers obtain it with
 * getMyInstance, then queue requests with addToRequestQueu, which creates the queue first if rq is
 * null.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingletonInicioSesion {
    private static MySingletonInicioSesion myInstance;
    /**
     * Static, so it is shared at class level; the constructor sets it, and the constructor runs
     * only when no instance exists yet.
     */
    private static Context ctx;
    private RequestQueue rq;

    private MySingletonInicioSesion(Context context){
        ctx = context;
        rq = getQueue();
    }

    private RequestQueue getQueue(){
        if (rq==null){
            rq = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return rq;
    }

    public static synchronized MySingletonInicioSesion getMyInstance(Context context){
        if (myInstance==null){
            myInstance = new MySingletonInicioSesion(context);
        }
        return myInstance;
    }

    public <T> void addToRequestQueu(Request<T> request){
        getQueue().add(request);
    }
}
