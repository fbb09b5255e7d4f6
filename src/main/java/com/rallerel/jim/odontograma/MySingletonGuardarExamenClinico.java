/*
 * Provides one shared Volley queue through a lazily built singleton. getMyInstance creates the
 * instance on its first call, the constructor builds the queue from the application context, and
 * addToRequestQueu hands each request to that queue.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingletonGuardarExamenClinico {
    private static MySingletonGuardarExamenClinico myInstance;
    private static Context ctx;
    private RequestQueue rq;

    private MySingletonGuardarExamenClinico(Context context){
        ctx = context;
        rq = getQueue();
    }

    private RequestQueue getQueue(){
        if (rq==null){
            // Using the application context rather than the passed one ties the queue to the app's
            // lifetime.
            rq = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return rq;
    }

    public static synchronized MySingletonGuardarExamenClinico getMyInstance(Context context){
        if (myInstance==null){
            myInstance = new MySingletonGuardarExamenClinico(context);
        }
        return myInstance;
    }

    public <T> void addToRequestQueu(Request<T> request){
        getQueue().add(request);
    }
}
