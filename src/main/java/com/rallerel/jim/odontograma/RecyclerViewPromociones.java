/*
 * Shows one image per row of a RecyclerView and opens a detail screen when an image is tapped.
 * Each row's image is loaded by Glide from SplashActivity.promocionesCrop at the row's position,
 * while the row count comes from the size of todasLasFotos, so promocionesCrop must hold at least
 * that many entries. A tap starts PromocionesActivity with the tapped index and the whole
 * todasLasFotos2 list, then plays a slide animation.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerViewPromociones extends RecyclerView.Adapter<RecyclerViewPromociones.MyViewHolder> {
    /**
     * Used as Glide's context and to launch the detail screen; it comes from casting the
     * constructor's Context.
     */
    Activity activity;
    double factor;
    double height;
    double width;
    /**
     * Only its size is read, to set the row count.
     */
    ArrayList<String> todasLasFotos;
    /**
     * Sent whole with every tap, so the detail screen gets the full list plus the index to start
     * from.
     */
    ArrayList<String> todasLasFotos2;

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GlideApp.with(activity)
                .load(SplashActivity.promocionesCrop.get(position))
                .into(holder.imageView);

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    final Intent fromHistoriasToFotosInicio = new Intent(activity, PromocionesActivity.class);
                    String positionNew = ""+position;
                    // The index is sent as a String extra, not an int, so it has to be read back
                    // as a string.
                    fromHistoriasToFotosInicio.putExtra("position", ""+position);
                    fromHistoriasToFotosInicio.putStringArrayListExtra("url", todasLasFotos2);
                    activity.startActivity(fromHistoriasToFotosInicio);
                    // Called right after startActivity so the custom slide animations replace the
                    // default transition.
                    activity.overridePendingTransition(R.anim.to_right_in,R.anim.to_right_out);
            }
        });


    }

    @Override
    public int getItemCount() {
        return todasLasFotos.size();
    }

    /**
     * Only imageView and linearHorizontalPromociones are looked up; the other view fields stay
     * null.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView text1;
        TextView text2;
        LinearLayout linearHorizontalPromociones;
        LinearLayout linear1;
        LinearLayout linear2;
        LinearLayout space;


        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.promocion);

            linearHorizontalPromociones = itemView.findViewById(R.id.linearHorizontalPromociones);





        }
    }
    /**
     * c must be an Activity, or the cast throws ClassCastException.
     */
    public RecyclerViewPromociones(double ancho, double alto, ArrayList<String> todasLasFotos, ArrayList<String> todasLasFotos2, Context c) {
        this.todasLasFotos = todasLasFotos;
        this.todasLasFotos2 = todasLasFotos2;
        this.factor = factor;
        height = alto;
        width = ancho;
        activity = (Activity)c;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // lets the layout's root params apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_promociones, parent, false);
        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

}
