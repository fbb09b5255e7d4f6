/*
 * Adapter that turns three parallel strings, each joined with the marker "jim18", into one row per
 * piece. The constructor splits them once and onBindViewHolder reads the same index from every
 * array. The row count comes only from tr, and the literal "no" means zero rows.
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

public class RecyclerViewControl extends RecyclerView.Adapter<RecyclerViewControl.MyViewHolder>{

    Activity activity;
    double height,width;
    String tr,fe;
    int mm;
    public RecyclerViewControl(double width, double height, Context context,String tr,String fe,String tt1){
        this.height=height;
        this.width=width;
        this.activity=(Activity) context;

        this.tr=tr;
        // With "no" the arrays stay null, which holds up only because getItemCount returns 0 and
        // binding never runs.
        if(tr.equals("no")){
            mm=0;
        }
        else {
            // tr drops trailing empty pieces while fe and tt1 keep them (limit -1), so "ajim18b"
            // gives 2 rows even when fe is "d1jim18d2jim18" (3 pieces); fe and tt1 need at least
            // as many pieces as tr.
            tra=tr.split("jim18");
            fea=fe.split("jim18",-1);
            tt1a=tt1.split("jim18",-1);
            mm=tra.length;
        }

    }
    String[] tra,fea,tt1a;

    @Override
    public RecyclerViewControl.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_control,parent,false);
        return new RecyclerViewControl.MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1,text2,text3;
        LinearLayout line;
        public MyViewHolder(final View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.fechaControl);
            text2 = itemView.findViewById(R.id.tratamientoControl);
            text3 = itemView.findViewById(R.id.comentarioControl);
            line = itemView.findViewById(R.id.line);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewControl.MyViewHolder holder, final int position) {

        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));
        holder.text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

        holder.text1.setText(fea[position]);
        holder.text2.setText(tt1a[position]);
        holder.text3.setText(tra[position]);
        holder.text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

        ViewGroup.LayoutParams paramsLinear1 = holder.line.getLayoutParams();
        // The cast applies to height before dividing, so this is integer division: 1020 gives a 3
        // px separator.
        paramsLinear1.height=(int)height/300;
        holder.line.setLayoutParams(paramsLinear1);

    }

    @Override
    public int getItemCount() {
        return mm;
    }

}
