/*
 * Adapter for three fixed rows whose two inner blocks and label scale with the height handed to
 * the constructor. Binding sets sizes only and no text or data, so what the rows show comes from
 * the item layout.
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

public class RecyclerViewChecksOdontograma extends RecyclerView.Adapter<RecyclerViewChecksOdontograma.MyViewHolder>{

    Activity activity;
    double height,width;
    /**
     * The context must be an Activity or the cast throws ClassCastException; width and height are
     * pixel sizes used at bind time.
     */
    public RecyclerViewChecksOdontograma(double width, double height, Context context){
        this.height=height;
        this.width=width;
        this.activity=(Activity) context;
    }

    @Override
    public RecyclerViewChecksOdontograma.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_checks_odontograma,parent,false);
        return new RecyclerViewChecksOdontograma.MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1;
        LinearLayout linear1;
        LinearLayout linear2;
        public MyViewHolder(final View itemView) {
            super(itemView);
            linear1=itemView.findViewById(R.id.linear1);
            linear2=itemView.findViewById(R.id.linear2);
            text1 = itemView.findViewById(R.id.tratamiento);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewChecksOdontograma.MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams paramsLinear1 = holder.linear1.getLayoutParams();
        // The two blocks take five and three 115ths of the height: at 1150 px linear1 gets 50 px
        // and linear2 30 px.
        paramsLinear1.height=(int) (height*5/115);
        holder.linear1.setLayoutParams(paramsLinear1);

        ViewGroup.LayoutParams paramsLinear2 = holder.linear2.getLayoutParams();
        paramsLinear2.height=(int) (height*3/115);
        holder.linear2.setLayoutParams(paramsLinear2);

        // Height 1150 gives 31 px text.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/37));

    }

    @Override
    public int getItemCount() {
        // Fixed count; the rows are not backed by any data.
        return 3;
    }

}
