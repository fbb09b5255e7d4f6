/*
 * Lists treatments as text rows built from two underscore-separated strings, names from
 * treatmentsText and tooth entries from toothText, paired by index. The constructor splits both
 * once and takes the row count from the treatment list. Each bind picks the label format from the
 * first two characters of the tooth entry and sizes the text from the stored height.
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

public class RecyclerViewTratamientos extends RecyclerView.Adapter<RecyclerViewTratamientos.MyViewHolder> {
    Activity activity;
    double width;
    double height;
    int itemCount = 0;
    String treatmentsText;
    String toothText;
    String [] treatmentNames;
    String[] toothNumbers;


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Entries starting with "no" or "tx" show only the name; others are appended as teeth,
        // e.g. names "Limpieza_Resina" with teeth "no_12" give "Limpieza" and "Resina - Piezas
        // 12". Each tooth entry needs at least two characters, or substring throws.
        if(toothNumbers[position].substring(0,2).equals("no")){
            holder.text1.setText(treatmentNames[position]);

        }else if(toothNumbers[position].substring(0,2).equals("tx")){
            holder.text1.setText(treatmentNames[position]);

        }else{
            holder.text1.setText(treatmentNames[position]+" - Piezas "+toothNumbers[position]);
        }

        // Text size in pixels is height/29, truncated: alto 2320 gives 80 px.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/29));


    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear1;
        TextView text1;
        TextView text2;


        public MyViewHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);


        }
    }
    public RecyclerViewTratamientos(double ancho, double alto, Context c, String treatmentsText, String toothText) {
        height = alto;
        width = ancho;
        this.treatmentsText = treatmentsText;
        this.toothText = toothText;
        // With an empty string the count is zero, so no bind ever happens and the still-null
        // arrays are never read.
        if(treatmentsText.equals("")){
            itemCount = 0;
        }else{
            treatmentNames = treatmentsText.split("_");
            toothNumbers = toothText.split("_");
            // The count comes from the treatment split, so toothText needs at least as many parts;
            // split drops trailing empty parts, so "a_b_" counts 2.
            itemCount = treatmentsText.split("_").length;
        }
        // c must be an Activity, or the cast throws.
        activity = (Activity)c;


    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_tratamientos, parent, false);
        MyViewHolder vh = new MyViewHolder(v);

        return vh;
    }

}
