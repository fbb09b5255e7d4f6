/*
 * Keeps one process-wide Volley request queue for callers that hand it requests. The first
 * getMyInstance call builds the instance and its queue, and later calls return that same instance.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingletonAskPaciente {
    private static MySingletonAskPaciente myInstance;
    private static Context ctx;
    private RequestQueue rq;

    private MySingletonAskPaciente (Context context){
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
     * Only the first caller's context is used; context arguments on later calls are ignored.
     */
    public static synchronized MySingletonAskPaciente getMyInstance(Context context){
        if (myInstance==null){
            myInstance = new MySingletonAskPaciente(context);
        }
        return myInstance;
    }

    public <T> void addToRequestQueu(Request<T> request){
        getQueue().add(request);
    }
}
