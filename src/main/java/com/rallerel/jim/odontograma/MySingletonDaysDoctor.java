/*
 * Lazily creates a single shared holder whose Volley queue is built from the application context.
 * Requests added through addToRequestQueu therefore all go to one queue for the life of the
 * process.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MySingletonDaysDoctor {
    private static MySingletonDaysDoctor myInstance;
    private static Context ctx;
    private RequestQueue rq;

    private MySingletonDaysDoctor(Context context){
        ctx = context;
        rq = getQueue();
    }

    /**
     * Builds the queue only while rq is still null; the constructor triggers this, so later calls
     * return the same queue.
     */
    private RequestQueue getQueue(){
        if (rq==null){
            rq = Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return rq;
    }

    public static synchronized MySingletonDaysDoctor getMyInstance(Context context){
        if (myInstance==null){
            myInstance = new MySingletonDaysDoctor(context);
        }
        return myInstance;
    }

    public <T> void addToRequestQueu(Request<T> request){
        getQueue().add(request);
    }
}
