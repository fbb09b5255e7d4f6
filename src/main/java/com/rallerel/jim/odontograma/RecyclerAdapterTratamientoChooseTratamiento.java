/*
 * Lists treatments as tappable rows: rows 0 and 1 are fixed entries, and each later row n shows
 * SplashActivity.nameTratamiento at index n-2, so the count is that list's size plus two.
 * Treatment rows whose parsed cantidad entry is 0 or less are collapsed. Created holders' labels
 * and containers are kept so a tap can repaint every row, marking the tapped one cyan and storing
 * its index in TratamientoChooseTratamientoActivity.position111. The row one past the parsed
 * position string is highlighted on bind.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterTratamientoChooseTratamiento extends RecyclerView.Adapter<RecyclerAdapterTratamientoChooseTratamiento.MyViewHolder> {

     double height, width , factor;
     Activity activity;
     String positionn;
     int position1;
     /**
      * Filled in holder-creation order; the click loop reads them by index for every value below
      * nameTratamiento.size()+2.
      */
     List<LinearLayout> items = new ArrayList<>();
     List<TextView> itemss = new ArrayList<>();
    public static class MyViewHolder extends RecyclerView.ViewHolder{
         LinearLayout linear1 , linear2, linear22, linear3;
         Button text2, text3;
         TextView text1;
        public MyViewHolder (final View itemView){
            super(itemView);
            linear1 = itemView.findViewById(R.id.linear1);
            linear2 = itemView.findViewById(R.id.linear2);
            text1 = itemView.findViewById(R.id.text1);

        }
    }
    /**
     * position must parse as an int; it is parsed again on every bind.
     */
    public RecyclerAdapterTratamientoChooseTratamiento(String position, double factor, double width, double height, Context context){
        // Applies the same +1 shift used for the highlight in onBindViewHolder, so "0" gives 1.
        this.position1 =  Integer.parseInt(position)+1;
        this.factor = factor;
        this.height = height;
        this.width = width;
        this.positionn = position;
        this.activity = (Activity) context;
    }
    @Override
    public RecyclerAdapterTratamientoChooseTratamiento.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tratamiento_choose_tratamiento,parent,false);
        RecyclerAdapterTratamientoChooseTratamiento.MyViewHolder myViewHolder = new RecyclerAdapterTratamientoChooseTratamiento.MyViewHolder(view);
        itemss.add(myViewHolder.text1);
        items.add(myViewHolder.linear1);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerAdapterTratamientoChooseTratamiento.MyViewHolder holder, final int position) {

        ViewGroup.LayoutParams paramsSpaceHeadTratamiento = holder.linear1.getLayoutParams();
        // Heights and text size scale from width*factor over 1008. At width 1008 and factor 1, the
        // row is 80 px, the spacer 5 px and the text 24 px.
        paramsSpaceHeadTratamiento.height = (int) ((width * factor) * 80/1008) ;
        holder.linear1.setLayoutParams(paramsSpaceHeadTratamiento);

        ViewGroup.LayoutParams paramsSpaceHeadTratamiento2 = holder.linear2.getLayoutParams();
        paramsSpaceHeadTratamiento2.height = (int) ((width * factor) * 5/1008) ;
        holder.linear2.setLayoutParams(paramsSpaceHeadTratamiento2);

        holder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the row index including the two fixed rows, so a value of 2 refers to
                // nameTratamiento index 0.
                TratamientoChooseTratamientoActivity.position111 =position;
                for (int i = 0 ; i < SplashActivity.nameTratamiento.size()+2; i++){
                    if(position == i){
                        itemss.get(i).setTextColor(activity.getResources().getColor(R.color.dark));
                        items.get(i).setBackgroundColor(activity.getResources().getColor(R.color.cyan));

                    }
                    else{
                        itemss.get(i).setTextColor(activity.getResources().getColor(R.color.gray));
                        items.get(i).setBackgroundColor(activity.getResources().getColor(R.color.white));

                    }
                }
            }
        });
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((width * factor) * 24/1008) );
        // Example: a position string of "3" highlights row 4, which shows nameTratamiento index 2.
        if (position==Integer.parseInt(positionn)+1){
            holder.text1.setTextColor(activity.getResources().getColor(R.color.dark));
            holder.linear1.setBackgroundColor(activity.getResources().getColor(R.color.cyan));

        }

        if(position == 0){
            holder.text1.setText("Consulta");
            holder.linear1.setVisibility(View.VISIBLE);
            holder.linear2.setVisibility(View.VISIBLE);
        }
        else if (position==1){
            holder.text1.setText("Repegado de Bracket");
            holder.linear1.setVisibility(View.VISIBLE);
            holder.linear2.setVisibility(View.VISIBLE);

        }
        else if (position > 1 && position < SplashActivity.nameTratamiento.size()+2) {
            holder.text1.setText(SplashActivity.nameTratamiento.get(position-2));

            // cantidad entries must parse as ints. A count of 0 or less hides the row and its
            // spacer.
            if (Integer.parseInt(SplashActivity.cantidad.get(position-2)) > 0 ){
                holder.linear1.setVisibility(View.VISIBLE);
                holder.linear2.setVisibility(View.VISIBLE);

            }else {
                holder.linear1.setVisibility(View.GONE);
                holder.linear2.setVisibility(View.GONE);

            }

        }else{
            holder.linear1.setVisibility(View.GONE);
            holder.linear2.setVisibility(View.GONE);

        }
    }
    @Override
    public int getItemCount() {
        return SplashActivity.nameTratamiento.size()+2;
    }
}
