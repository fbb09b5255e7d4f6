/*
 * Shows one card for each entry of areas: the card's title is that entry and its row height comes
 * from the screen height. Inside each card is a one-column list built by RecyclerViewTratamientos
 * from the t/tt pair chosen by matching the entry's name. The ten strings and the two sizes are
 * stored at construction and read again on every bind. Each bind creates a fresh nested layout
 * manager and adapter for that card.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One card per selected area of the treatment plan: the area's name and, through
 * RecyclerViewTratamientos, its treatments from the matching t/tt pair (t1/tt1 Integral,
 * t2/tt2 Endodoncia, t3/tt3 Rehabilitación, t4/tt4 Cirugía, t5/tt5 Periodoncia).
 */
public class RecyclerViewAreas extends RecyclerView.Adapter<RecyclerViewAreas.MyViewHolder> {

    /**
     * Screen dimensions from the caller. Height sizes the title and the card row here, and both
     * values are handed on to the nested adapter.
     */
    double height, width;
    Activity activity;
    /**
     * Held by reference, not copied. Its order is the card order and its size is the item count.
     */
    ArrayList<String> areas;
    String t1, t2, t3, t4, t5, tt1, tt2, tt3, tt4, tt5;

    /**
     * Looks up the title, its container and the nested list once per inflated row, so binds reuse
     * them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        LinearLayout linear1;
        RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            linear1 = itemView.findViewById(R.id.linear);
            recyclerView = itemView.findViewById(R.id.recyclerViewTratamientos);
        }
    }

    public RecyclerViewAreas(double width, double height, Context context, ArrayList<String> areas,
                             String t1, String t2, String t3, String t4, String t5,
                             String tt1, String tt2, String tt3, String tt4, String tt5) {
        this.height = height;
        this.width = width;
        // context must be an Activity, or the cast throws.
        this.activity = (Activity) context;
        this.areas = areas;
        this.t1 = t1;
        this.t2 = t2;
        this.t3 = t3;
        this.t4 = t4;
        this.t5 = t5;
        this.tt1 = tt1;
        this.tt2 = tt2;
        this.tt3 = tt3;
        this.tt4 = tt4;
        this.tt5 = tt5;
    }

    @Override
    public RecyclerViewAreas.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row's own layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_areas, parent, false);
        return new RecyclerViewAreas.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.text1.setText(areas.get(position));
        // Same title size and height as the rows of RecyclerViewAreas2: height 1150 gives 33 px
        // text in an 80 px title.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        ViewGroup.LayoutParams paramsLinear1 = holder.linear1.getLayoutParams();
        paramsLinear1.height = (int) ((8 * height) / 115);
        // The changed params are set back on the view so it is measured again at the new height.
        holder.linear1.setLayoutParams(paramsLinear1);

        // The area names are the literals PresupuestoFragment puts in areas.
        String t = "";
        // The names are matched exactly, including case and accents. An entry that matches none of
        // the five keeps both strings empty, so its card gets a nested list built from "" and "".
        String tt = "";
        if (areas.get(position).equals("Area Integral")) {
            t = t1;
            tt = tt1;
        } else if (areas.get(position).equals("Area Endodoncia")) {
            t = t2;
            tt = tt2;
        } else if (areas.get(position).equals("Area Rehabilitación")) {
            t = t3;
            tt = tt3;
        } else if (areas.get(position).equals("Area Cirugía")) {
            t = t4;
            tt = tt4;
        } else if (areas.get(position).equals("Area Periodoncia")) {
            t = t5;
            tt = tt5;
        }

        // A new manager and adapter on every bind mean a recycled card drops the previous area's
        // treatments instead of showing them.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        holder.recyclerView.setAdapter(new RecyclerViewTratamientos(width, height, activity, t, tt));
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }
}
