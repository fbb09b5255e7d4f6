/*
 * Lists the treatments from the static lists in SplashActivity, with buttons that start
 * AskDateTratamientoActivity. With n as nameTratamiento.size(), position 0 is a header spacer,
 * positions 1 to n show the treatment at index position-1, and n+1 shows two button sections.
 * onBindViewHolder sizes each section from width and factor and shows only the sections its
 * position needs. It also attaches click listeners that start the activity with a "position"
 * string extra.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecyclerAdapterTratamiento2 extends RecyclerView.Adapter<RecyclerAdapterTratamiento2.MyViewHolder> {
    double width;

    Activity activity;
    double height;

    double factor;

    public RecyclerAdapterTratamiento2(double factor,double width,double height, Context context) {
        this.factor=factor;
        this.height=height;
        this.width=width;

        // The cast needs an Activity; any other Context throws ClassCastException here. The
        // activity is also what starts AskDateTratamientoActivity.
        activity=(Activity)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tratamiento2, parent, false);
        MyViewHolder myViewHolder=new MyViewHolder(mItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams paramsSpaceHeadTratamiento = holder.spaceHeadTratamiento2.getLayoutParams();
        // Sizes scale by width*factor against a 1008 reference. Width 1008 and factor 1.5 give 126
        // px for the header, 84 for a row, 82 for each button section, 4 for the separator and 31
        // px text, each truncated by the int cast.
        paramsSpaceHeadTratamiento.height = (int) (width*factor*84/1008);
        holder.spaceHeadTratamiento2.setLayoutParams(paramsSpaceHeadTratamiento);

        ViewGroup.LayoutParams paramsHorizontalTratamientoPay = holder.horizontalTratamiento2Pay.getLayoutParams();
        paramsHorizontalTratamientoPay.height = (int) (width*factor*56/1008);
        holder.horizontalTratamiento2Pay.setLayoutParams(paramsHorizontalTratamientoPay);

        ViewGroup.LayoutParams paramsButtonsTratamiento = holder.buttonsTratamiento2.getLayoutParams();
        paramsButtonsTratamiento.height = (int) (width*factor*55/1008);
        holder.buttonsTratamiento2.setLayoutParams(paramsButtonsTratamiento);

        ViewGroup.LayoutParams paramsButtonsTratamiento3 = holder.buttonsTratamiento3.getLayoutParams();
        paramsButtonsTratamiento3.height = (int) (width*factor*55/1008);
        holder.buttonsTratamiento3.setLayoutParams(paramsButtonsTratamiento3);

        ViewGroup.LayoutParams paramsSeparator = holder.separator.getLayoutParams();
        paramsSeparator.height = (int) (width*factor*3/1008);
        holder.separator.setLayoutParams(paramsSeparator);

        holder.textNumberAndTratamiento2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width*factor*21/1008));


        // Here and in each branch below, all five sections get an explicit visibility, so a
        // recycled holder shows nothing left over from its last position.
        if(position==0){
            holder.spaceHeadTratamiento2.setVisibility(View.VISIBLE);
            holder.horizontalTratamiento2Pay.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
            holder.buttonsTratamiento2.setVisibility(View.GONE);
            holder.buttonsTratamiento3.setVisibility(View.GONE);
        }
        if(position>0&&position<SplashActivity.nameTratamiento.size()+1){

            // Needs cantidad at least as long as nameTratamiento. Cantidad "2" gives "2 " followed
            // by the name. parseInt throws NumberFormatException on non-numeric text, and a
            // quantity of 0 or less collapses the row while its text is still set.
            holder.textNumberAndTratamiento2.setText(SplashActivity.cantidad.get(position-1)+" "+SplashActivity.nameTratamiento.get(position-1));
            if(Integer.parseInt(SplashActivity.cantidad.get(position-1))>0){
                holder.horizontalTratamiento2Pay.setVisibility(View.VISIBLE);
                holder.separator.setVisibility(View.VISIBLE);
            }else {
                holder.horizontalTratamiento2Pay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
            }
            holder.spaceHeadTratamiento2.setVisibility(View.GONE);
            holder.buttonsTratamiento2.setVisibility(View.GONE);
            holder.buttonsTratamiento3.setVisibility(View.GONE);


        }

        // The last position, n+1, hides the treatment parts and shows both button sections.
        if(position==SplashActivity.nameTratamiento.size()+1) {
            holder.horizontalTratamiento2Pay.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
            holder.spaceHeadTratamiento2.setVisibility(View.GONE);
            holder.buttonsTratamiento2.setVisibility(View.VISIBLE);
            holder.buttonsTratamiento3.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind, replacing those of a recycled holder. button1
        // sends the bound adapter position, which is the treatment index plus 1, so index 2 sends
        // "3".
        holder.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toTratamiento=new Intent(activity,AskDateTratamientoActivity.class);
                toTratamiento.putExtra("position",position+"");
                activity.startActivity(toTratamiento);
            }
        });
        // button2 and button3 send the fixed values "-1" and "0", whatever position they are bound
        // at.
        holder.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toTratamiento=new Intent(activity,AskDateTratamientoActivity.class);
                toTratamiento.putExtra("position","-1");
                activity.startActivity(toTratamiento);
            }
        });
        holder.button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toTratamiento=new Intent(activity,AskDateTratamientoActivity.class);
                toTratamiento.putExtra("position","0");
                activity.startActivity(toTratamiento);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One header row before and one buttons row after the n treatments. With no treatments
        // this still returns 2.
        return SplashActivity.nameTratamiento.size()+2;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearRecyclerTratamiento2,spaceHeadTratamiento2,horizontalTratamiento2Pay,spaceLeftTratamiento2Pay,numberAndTratmiento2
                ,paymentTratamiento2,linearTotal,spaceLeftTotal,totalPaymentText,buttonsTratamiento2,buttonsTratamiento3,spaceButtons,separator;
        TextView textNumberAndTratamiento2,textPaymentTratamiento2,textTotalPaymentResult,textTotalPaymentText;
        ImageView button1,button2,button3;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearRecyclerTratamiento2=itemView.findViewById(R.id.linearRecyclerTratamiento2);
            spaceHeadTratamiento2 = itemView.findViewById(R.id.spaceHeadTratamiento2);
            horizontalTratamiento2Pay = itemView.findViewById(R.id.horizontalTratamiento2Pay);
            spaceLeftTratamiento2Pay = itemView.findViewById(R.id.spaceLeftTratamiento2Pay);
            numberAndTratmiento2 = itemView.findViewById(R.id.numberAndTratamiento2);
            buttonsTratamiento2 = itemView.findViewById(R.id.buttonsTratamiento2);
            buttonsTratamiento3 = itemView.findViewById(R.id.buttonsTratamiento3);
            separator = itemView.findViewById(R.id.separator);
            textNumberAndTratamiento2 = itemView.findViewById(R.id.textNumberAndTratamiento);
            button1 = itemView.findViewById(R.id.buttonAskDate1);
            button2 = itemView.findViewById(R.id.askConsulta);
            button3 = itemView.findViewById(R.id.askConsulta3);

        }
    }

}
