/*
 * Adapter that shows a fixed row of twelve check items, each sized from the screen width and
 * height the caller passes in. Binding only adjusts sizes, so every cell is identical and no
 * checked state is read or stored here; the check box and label come as they are from the item
 * layout.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecyclerViewCheckTratamientos extends RecyclerView.Adapter<RecyclerViewCheckTratamientos.MyViewHolder>{

    Activity activity;
    double height,width;
    /**
     * The context must be an Activity, since the cast throws ClassCastException otherwise; width
     * and height are kept as pixel sizes for binding.
     */
    public RecyclerViewCheckTratamientos(double width, double height, Context context){
        this.height=height;
        this.width=width;
        this.activity=(Activity) context;
    }

    @Override
    public RecyclerViewCheckTratamientos.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_checks_tratamientos,parent,false);
        return new RecyclerViewCheckTratamientos.MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1;
        LinearLayout linearTotal;
        CheckBox checkBox;
        public MyViewHolder(final View itemView) {
            super(itemView);
            linearTotal=itemView.findViewById(R.id.linearTotal);
            checkBox=itemView.findViewById(R.id.check1);
            text1 = itemView.findViewById(R.id.text1);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewCheckTratamientos.MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams paramsLinear1 = holder.linearTotal.getLayoutParams();
        // Each cell takes a twelfth of the passed width, so the twelve cells together fill it:
        // 1080 gives 90 px.
        paramsLinear1.width=(int) (width/12);
        holder.linearTotal.setLayoutParams(paramsLinear1);

        // Text scales with the passed height: 720 gives 20 px.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/36));

    }

    @Override
    public int getItemCount() {
        return 12;
    }

}
