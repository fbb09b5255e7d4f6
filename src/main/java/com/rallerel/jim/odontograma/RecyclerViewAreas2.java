/*
 * Shows a list of area names as tappable rows sized from the screen height. Tapping a row hides
 * the layout l1 and writes placeholder values into the default shared preferences, under a key
 * pair chosen by the row's label text. It then triggers a click on PrincipalActivity.fichorto22,
 * so that view's handler runs next.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RecyclerViewAreas2 extends RecyclerView.Adapter<RecyclerViewAreas2.MyViewHolder> {

    double height, width;
    Activity activity;
    ArrayList<String> areas;
    LinearLayout l1;
    RecyclerViewAreas adapter2;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text1;
        LinearLayout linear1;
        public MyViewHolder(final View itemView) {
            super(itemView);
            text1 = itemView.findViewById(R.id.text1);
            linear1 = itemView.findViewById(R.id.linear);

        }
    }

    /**
     * context must be an Activity: it is cast here and later used to open the default preferences.
     */
    public RecyclerViewAreas2(double width, double height, Context context, ArrayList<String> areas, LinearLayout l1, RecyclerViewAreas adapter2) {
        this.height = height;
        this.width = width;
        this.l1 = l1;
        this.activity = (Activity) context;
        this.areas = areas;
        this.adapter2 = adapter2;

    }

    @Override
    public RecyclerViewAreas2.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_areas2, parent, false);
        return new RecyclerViewAreas2.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.text1.setText(areas.get(position));

        // Example: height 1150 gives text of 1150/34 = 33.8, truncated to 33 px, and a row
        // 8*1150/115 = 80 px tall.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));

        ViewGroup.LayoutParams paramsLinear1 = holder.linear1.getLayoutParams();
        paramsLinear1.height = (int) ((8 * height) / 115);
        holder.linear1.setLayoutParams(paramsLinear1);



        holder.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                l1.setVisibility(View.GONE);
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = pref.edit();
                // The label text selects the key pair: Area Integral writes t1 and tt1, and so on
                // up to Area Periodoncia writing t5 and tt5. Any other label writes nothing, but
                // the apply and click below still run.
                if (holder.text1.getText().toString().equals("Area Integral")) {
                    editor.putString("t1", "Aún no hay Tratamientos_");
                    editor.putString("tt1", "no_");

                } else if (holder.text1.getText().toString().equals("Area Endodoncia")) {
                    editor.putString("t2", "Aún no hay Tratamientos_");
                    editor.putString("tt2", "no_");

                } else if (holder.text1.getText().toString().equals("Area Rehabilitación")) {
                    editor.putString("t3", "Aún no hay Tratamientos_");
                    editor.putString("tt3", "no_");

                } else if (holder.text1.getText().toString().equals("Area Cirugía")) {
                    editor.putString("t4", "Aún no hay Tratamientos_");
                    editor.putString("tt4", "no_");

                } else if (holder.text1.getText().toString().equals("Area Periodoncia")) {
                    editor.putString("t5", "Aún no hay Tratamientos_");
                    editor.putString("tt5", "no_");

                }
                // apply writes to disk in the background, but the in-memory preferences already
                // hold the new values before the click below fires fichorto22's handler.
                editor.apply();

                PrincipalActivity.fichorto22.performClick();


            }
        });




    }
    @Override
    public int getItemCount() {
        return areas.size();
    }
}
