/*
 * Adapter that lists options read once from five shared-preference strings, joined and split on
 * "_" into one row per piece. Tapping a row clicks the caller's layout and copies the row's text
 * into the caller's TextView. The list is fixed at construction, so later preference changes need
 * a new adapter.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecyclerViewOpcionTratamiento extends RecyclerView.Adapter<RecyclerViewOpcionTratamiento.MyViewHolder>{

    Activity activity;
    LinearLayout layout;
    TextView textView;
    double height,width;
    public RecyclerViewOpcionTratamiento(double width, double height, Context context, LinearLayout layout, TextView textView){
        this.height=height;
        this.width=width;
        this.layout=layout;
        this.textView=textView;
        this.activity=(Activity) context;

        // The locals t1 to t5 shadow the array fields of the same names, which is why the result
        // is stored through this.t1; missing keys read as empty. For example "a_b_" and "c_" join
        // to "a_b_c_" and give three rows.
        String t1 = PreferenceManager.getDefaultSharedPreferences(context).getString("t1", "");
        String t2 = PreferenceManager.getDefaultSharedPreferences(context).getString("t2", "");
        String t3 = PreferenceManager.getDefaultSharedPreferences(context).getString("t3", "");
        String t4 = PreferenceManager.getDefaultSharedPreferences(context).getString("t4", "");
        String t5 = PreferenceManager.getDefaultSharedPreferences(context).getString("t5", "");
        String cadena = t1+t2+t3+t4+t5;
        // split drops trailing empty pieces, so a final "_" adds no blank row; with nothing saved
        // there are no rows.
        this.t1 = cadena.isEmpty() ? new String[0] : cadena.split("_");
    }
    /**
     * Row labels in preference order; its length is the item count.
     */
    String[] t1;
    String[] t2;
    String[] t3;
    String[] t4;
    String[] t5;
    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_opcion_tratamiento,parent,false);
        return new MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1;
        LinearLayout linear1;
        public MyViewHolder(final View itemView) {
            super(itemView);
            linear1=itemView.findViewById(R.id.linearTotal);
            text1 = itemView.findViewById(R.id.text1);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerViewOpcionTratamiento.MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams paramsLinear1 = holder.linear1.getLayoutParams();
        // Rows are a sixteenth of the height and the text a 38th: 1140 px gives 71 px rows with 30
        // px text.
        paramsLinear1.height=(int) (height/16);
        holder.linear1.setLayoutParams(paramsLinear1);

        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/38));
        holder.text1.setText(t1[position]);

        holder.text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's layout runs its own click listener first, then the caller's text
                // field receives this row's label.
                layout.performClick();
                textView.setText(holder.text1.getText().toString());
            }
        });
    }


    @Override
    public int getItemCount() {
        return t1.length;
    }

}
