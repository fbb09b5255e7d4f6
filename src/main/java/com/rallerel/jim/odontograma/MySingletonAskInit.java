/*
 * Keeps one Volley request queue for the whole process. The queue is built lazily from the
 * application context, so it doesn't keep an activity alive.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingletonAskInit {

    private static MySingletonAskInit myInstance;
    private static Context ctx;
    private RequestQueue rq;

    private MySingletonAskInit(Context context){
        ctx = context;
        rq = getQueue();
    }

    private RequestQueue getQueue(){
        if(rq == null){
            rq = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return rq;
    }

    /**
     * synchronized stops two threads from both creating an instance. Only the first caller's
     * context is used.
     */
    public static synchronized MySingletonAskInit getMyInstance(Context context){
        if(myInstance==null){
            myInstance = new MySingletonAskInit(context);
        }
        return myInstance;
    }

    public <T> void addToRequestQueu(Request<T> request){
        getQueue().add(request);
    }

}
