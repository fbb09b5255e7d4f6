package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Payment history of the account dialog: one row per payment held in SplashActivity.fechas,
 * montos and pos, treatment after treatment (key k of those maps belongs to nameTratamiento k), each
 * with its date, its label and its amount.
 */
public class RecyclerViewPagos extends RecyclerView.Adapter<RecyclerViewPagos.MyViewHolder> {

    Activity activity;
    double height, width;
    ArrayList<String> fechas = new ArrayList<>();
    ArrayList<String> conceptos = new ArrayList<>();
    ArrayList<String> montos = new ArrayList<>();

    public RecyclerViewPagos(double width, double height, Activity activity) {
        this.height = height;
        this.width = width;
        this.activity = activity;
        // The maps are keyed 0..amount-1 with every key present, so the payments are flattened in
        // treatment order. An empty pos entry gives no label, as in the detail screen.
        for (int k = 0; k < SplashActivity.fechas.size(); k++) {
            ArrayList<String> f = SplashActivity.fechas.get(k);
            for (int j = 0; j < f.size(); j++) {
                fechas.add(f.get(j));
                montos.add(SplashActivity.montos.get(k).get(j));
                if (SplashActivity.pos.get(k).get(j).equals("")) {
                    conceptos.add("");
                } else {
                    conceptos.add(SplashActivity.pos.get(k).get(j) + " " + SplashActivity.nameTratamiento.get(k));
                }
            }
        }
    }

    @Override
    public RecyclerViewPagos.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pagos, parent, false);
        return new RecyclerViewPagos.MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1, text2, text3;
        LinearLayout linear1;

        public MyViewHolder(View itemView) {
            super(itemView);
            linear1 = itemView.findViewById(R.id.linearPago);
            text1 = itemView.findViewById(R.id.fechaPago);
            text2 = itemView.findViewById(R.id.conceptoPago);
            text3 = itemView.findViewById(R.id.montoPago);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewPagos.MyViewHolder holder, int position) {
        ViewGroup.LayoutParams paramsLinear1 = holder.linear1.getLayoutParams();
        // Same scale as the account rows: height 1150 gives 60 px rows and 33 px text.
        paramsLinear1.height = (int) (6 * height / 115);
        holder.linear1.setLayoutParams(paramsLinear1);

        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        holder.text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        holder.text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));

        holder.text1.setText(fechas.get(position));
        holder.text2.setText(conceptos.get(position));
        holder.text3.setText("S/ " + montos.get(position));
    }

    @Override
    public int getItemCount() {
        return fechas.size();
    }

}
