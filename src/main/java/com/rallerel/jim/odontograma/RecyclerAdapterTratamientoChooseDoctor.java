/*
 * Adapts a list of integer keys into tappable doctor rows. Each row's label comes from looking its
 * key up in SplashActivity's doctor name and prefix lists. Row and text sizes scale from width
 * times factor against a 1008 base. Each created holder's label and row container are kept, so a
 * row tap can walk them and paint the tapped row cyan with dark text and the rest white with gray.
 * The tap also stores the tapped key and index in TratamientoChooseDoctorActivity's static fields.
 * On bind, the row whose index equals the parsed position string is highlighted.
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

public class RecyclerAdapterTratamientoChooseDoctor extends RecyclerView.Adapter<RecyclerAdapterTratamientoChooseDoctor.MyViewHolder> {

     double height, width , factor;
     Activity activity;
     String positionn;
     int position1, position11;
     /**
      * Row containers and labels are appended in holder-creation order, while the click handler
      * reads them by adapter position for every index below the key list size.
      */
     List<LinearLayout> items = new ArrayList<>();
     List<TextView> itemss = new ArrayList<>();
     /**
      * Keys into SplashActivity's doctor lists. Its size is the row count, and element 0 seeds
      * position1, position11 and the activity selection fields.
      */
     ArrayList<Integer> arrayList;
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
     * The position string must parse as an int because each bind calls Integer.parseInt on it.
     * arrayList must hold at least one element because element 0 is read here.
     */
    public RecyclerAdapterTratamientoChooseDoctor(ArrayList<Integer> arrayList, String position, double factor, double width, double height, Context context){
        this.position1 =  arrayList.get(0);
        this.position11 =  arrayList.get(0);
        this.arrayList = arrayList;
        this.factor = factor;
        this.height = height;
        this.width = width;
        this.positionn = position;
        this.activity = (Activity) context;
    }
    @Override
    public RecyclerAdapterTratamientoChooseDoctor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tratamiento_choose_doctor,parent,false);
        RecyclerAdapterTratamientoChooseDoctor.MyViewHolder myViewHolder = new RecyclerAdapterTratamientoChooseDoctor.MyViewHolder(view);
        itemss.add(myViewHolder.text1);
        items.add(myViewHolder.linear1);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerAdapterTratamientoChooseDoctor.MyViewHolder holder, final int position) {

        ViewGroup.LayoutParams paramsSpaceHeadTratamiento = holder.linear1.getLayoutParams();
        // Example: width 1080 and factor 1 give 1080*80/1008 = 85.7, truncated to an 85 px row.
        // The same width gives a 5 px spacer below and 25 px text.
        paramsSpaceHeadTratamiento.height = (int) ((width * factor) * 80/1008) ;
        holder.linear1.setLayoutParams(paramsSpaceHeadTratamiento);

        ViewGroup.LayoutParams paramsSpaceHeadTratamiento2 = holder.linear2.getLayoutParams();
        paramsSpaceHeadTratamiento2.height = (int) ((width * factor) * 5/1008) ;
        holder.linear2.setLayoutParams(paramsSpaceHeadTratamiento2);

        holder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the tapped row's key, while position111 below receives the row index
                // instead.
                TratamientoChooseDoctorActivity.position1111 =arrayList.get(position);
                for (int i = 0 ; i < arrayList.size() ; i++){
                    if(position == i){
                        TratamientoChooseDoctorActivity.position111 = i;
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
        // Each bind sets both selection fields to the value of the first key.
        TratamientoChooseDoctorActivity.position1111 =arrayList.get(0);
        TratamientoChooseDoctorActivity.position111 =arrayList.get(0);

        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) ((width * factor) * 24/1008) );
        // Only adds the highlight and never removes it. Example: a position string of "2" marks
        // the third row.
        if (position==Integer.parseInt(positionn)){
            holder.text1.setTextColor(activity.getResources().getColor(R.color.dark));
            holder.linear1.setBackgroundColor(activity.getResources().getColor(R.color.cyan));

        }

        if(position < arrayList.size()){


            // A prefix value of "M" yields "Dr ", and any other value yields "Dra ". Either is
            // followed by first name and name for the same key.
            if(SplashActivity.cvSmall.get(arrayList.get(position)).equals("M")){
                holder.text1.setText("Dr " + SplashActivity.doctorFirstName.get(arrayList.get(position)) + " "  + SplashActivity.doctorName.get(arrayList.get(position)));
            }
            else{
                holder.text1.setText("Dra " + SplashActivity.doctorFirstName.get(arrayList.get(position)) + " "  + SplashActivity.doctorName.get(arrayList.get(position)));
            }

            holder.linear1.setVisibility(View.VISIBLE);
            holder.linear2.setVisibility(View.VISIBLE);

        }else{
            // Rows at or past the key list size are collapsed along with their spacer.
            holder.linear1.setVisibility(View.GONE);
            holder.linear2.setVisibility(View.GONE);

        }
    }
    @Override
    public int getItemCount() {
        return arrayList.size();
    }
}
