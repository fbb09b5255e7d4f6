/*
 * Shows a list of strings as tappable rows and keeps one of them selected in the static
 * ScheduleDoctorActivity.horario. onCreateViewHolder records each new holder's row layout and text
 * in two lists. onBindViewHolder sizes the row from width and factor, sets its text and attaches a
 * click handler that recolors every recorded row and stores the tapped entry. The first row starts
 * highlighted, and its entry is the default selection.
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

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterSchedule extends RecyclerView.Adapter<RecyclerAdapterSchedule.MyViewHolder>{
    double width;
    String positionDoctor;
    Activity activity;
    double height;
    ArrayList<String> arrayList;
    double factor;
    /**
     * Row layouts and texts of every holder created, in creation order. The click handler reads
     * index i for each i below arrayList.size(), so both lists need at least that many entries.
     */
    List<LinearLayout> items=new ArrayList<>();
    List<TextView> itemss=new ArrayList<>();

    public RecyclerAdapterSchedule(String positionDoctor,ArrayList<String> arrayList,double factor,double width,double height, Context context) {
        this.positionDoctor=positionDoctor;
        this.arrayList=arrayList;
        this.factor=factor;
        this.height=height;
        this.width=width;
        // The cast needs an Activity; any other Context throws ClassCastException here. The
        // activity supplies the resources for the row colors.
        activity=(Activity)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_schedule, parent, false);

        MyViewHolder myViewHolder=new MyViewHolder(mItem);
        itemss.add(myViewHolder.text1);
        items.add(myViewHolder.linear1);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams paramsSpaceHeadTratamiento = holder.linear1.getLayoutParams();
        // Heights scale from a 1008-wide reference. Width 720 and factor 1 give 720*80/1008 =
        // 57.1, cut to 57 px for the row, and 720*5/1008 = 3.57, cut to 3 px for the strip below
        // it.
        paramsSpaceHeadTratamiento.height = (int) (width*factor*80/1008);
        holder.linear1.setLayoutParams(paramsSpaceHeadTratamiento);

        ViewGroup.LayoutParams paramsSpaceHeadTratamiento2 = holder.linear2.getLayoutParams();
        paramsSpaceHeadTratamiento2.height = (int) (width*factor*5/1008);
        holder.linear2.setLayoutParams(paramsSpaceHeadTratamiento2);

        holder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. The loop paints that
                // index dark on cyan and every other index gray on white, then publishes the
                // tapped string.
                for(int i=0;i<arrayList.size();i++){
                    if(position==i){
                        itemss.get(i).setTextColor(activity.getResources().getColor(R.color.dark));
                        items.get(i).setBackgroundColor(activity.getResources().getColor(R.color.cyan));
                    }else {
                        itemss.get(i).setTextColor(activity.getResources().getColor(R.color.gray));
                        items.get(i).setBackgroundColor(activity.getResources().getColor(R.color.white));
                    }
                }
                ScheduleDoctorActivity.horario=arrayList.get(position);
            }
        });

        // The size is in pixels. Width 1008 and factor 1 give 24 px.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(width*factor* 24/1008));
        if(position==0){
            holder.text1.setTextColor(activity.getResources().getColor(R.color.dark));
            holder.linear1.setBackgroundColor(activity.getResources().getColor(R.color.cyan));
        }

        holder.text1.setText(arrayList.get(position));
        // Each bind writes the first entry into the static field, so the first entry is the
        // selection until a click replaces it with the tapped one.
        ScheduleDoctorActivity.horario=arrayList.get(0);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear1,linear2,linear3;
        TextView text1, text2,text3;

        public MyViewHolder(View itemView) {
            super(itemView);
            linear1 = itemView.findViewById(R.id.linear1);
            linear2 = itemView.findViewById(R.id.linear2);
            text1 = itemView.findViewById(R.id.text1);
        }
    }

}
