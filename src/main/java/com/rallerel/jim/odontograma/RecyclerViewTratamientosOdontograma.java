/*
 * Shows one fixed row that binds no data and only scales its text size and two spacer heights from
 * the height given to the constructor. Each size is a fixed fraction of that height, computed in
 * double and truncated to whole pixels.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecyclerViewTratamientosOdontograma extends RecyclerView.Adapter<RecyclerViewTratamientosOdontograma.MyViewHolder> {
    Activity activity;
    double width;
    double height;

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
            // Text is height/34 px; alto 2040 gives 60 px.
            holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/34));
            ViewGroup.LayoutParams paramsLinear1 = holder.linear1.getLayoutParams();
            // Spacers take 5/115 and 3/115 of the height: alto 2300 gives 100 and 60 px.
            paramsLinear1.height = (int)(5d * height / 115d);
            holder.linear1.setLayoutParams(paramsLinear1);

        ViewGroup.LayoutParams paramsLinear2 = holder.linear2.getLayoutParams();
        paramsLinear2.height = (int)(3d * height / 115d);
        holder.linear2.setLayoutParams(paramsLinear2);


    }

    @Override
    public int getItemCount() {
        // Exactly one row is reported, whatever the data.
        return 1;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        LinearLayout linear1;
        LinearLayout linear2;



        /**
         * These ids must exist in item_view_tratamientos_odontograma, or findViewById returns null
         * and binding throws.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            linear1 = itemView.findViewById(R.id.linear1);
            linear2 = itemView.findViewById(R.id.linear2);
            text1 = itemView.findViewById(R.id.text1);

        }
    }
    /**
     * c must be an Activity, or the cast throws.
     */
    public RecyclerViewTratamientosOdontograma(double ancho, double alto, Context c) {
        height = alto;
        width = ancho;
        activity = (Activity)c;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_tratamientos_odontograma, parent, false);
        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

}
