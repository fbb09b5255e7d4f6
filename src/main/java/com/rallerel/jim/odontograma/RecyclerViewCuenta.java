/*
 * Adapter for ten identical rows whose sizes come from the passed width and height. Tapping any
 * row opens a dialog built from layout_control_cuenta, holding a one-column list driven by
 * RecyclerViewPagos with the same dimensions. Nothing is bound per position, so every row and
 * every dialog look the same; the dialog is inflated anew on each tap.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecyclerViewCuenta extends RecyclerView.Adapter<RecyclerViewCuenta.MyViewHolder>{

    Activity activity;
    double height,width;
    /**
     * The context must be an Activity, because the dialog builder and layout inflater are taken
     * from it; any other Context makes the cast throw.
     */
    public RecyclerViewCuenta(double width, double height, Context context){
        this.height=height;
        this.width=width;
        this.activity=(Activity) context;
    }

    @Override
    public RecyclerViewCuenta.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_cuenta,parent,false);
        return new RecyclerViewCuenta.MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text1,text2,text3,text4;
        LinearLayout linear1;
        public MyViewHolder(final View itemView) {
            super(itemView);
            linear1=itemView.findViewById(R.id.linearTotal);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            text4 = itemView.findViewById(R.id.text4);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerViewCuenta.MyViewHolder holder, final int position) {
        ViewGroup.LayoutParams paramsLinear1 = holder.linear1.getLayoutParams();
        // Cast before the integer division: height 1150 gives 10350/115 = 90 px per row.
        paramsLinear1.height=(int) (9*height)/115;
        holder.linear1.setLayoutParams(paramsLinear1);

        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));
        holder.text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));
        holder.text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));
        holder.text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

        // A listener is set on each bind and replaces the one a recycled holder already had, so a
        // row never fires twice.
        holder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(activity);
                View view1 = activity.getLayoutInflater().inflate(R.layout.layout_control_cuenta, null);

                LinearLayout linearTotal = view1.findViewById(R.id.linearTotal);

                TextView tratamiento = view1.findViewById(R.id.tratamiento);
                tratamiento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

                TextView total = view1.findViewById(R.id.total);
                // The total label is slightly larger (height/32) than the other labels
                // (height/34).
                total.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/32));

                TextView historico = view1.findViewById(R.id.historico);
                historico.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

                TextView deudaText = view1.findViewById(R.id.deudaText);
                deudaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

                TextView deuda = view1.findViewById(R.id.deuda);
                deuda.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

                RecyclerView recyclerView2 = view1.findViewById(R.id.recyclerViewPagos);
                RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(activity, 1);
                recyclerView2.setLayoutManager(layoutManager2);
                recyclerView2.setHasFixedSize(true);
                // The nested adapter gets the same width, height and activity, so its rows scale
                // like this list.
                RecyclerViewPagos adapter2 = new RecyclerViewPagos(width,height,activity);
                recyclerView2.setAdapter(adapter2);

                ViewGroup.LayoutParams paramsLinear1 = linearTotal.getLayoutParams();
                // At 1150 x 1840 the content block becomes 660 x 1140 px, about 57% of the height
                // and 62% of the width.
                paramsLinear1.height=(int) (66*height/115);
                paramsLinear1.width=(int) (114*width/184);
                linearTotal.setLayoutParams(paramsLinear1);

                ordenarAlert.setView(view1);
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                // The window exists only once create() has built the dialog; making it transparent
                // leaves the inflated layout's own background as the only visible frame.
                dialogOrdenar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogOrdenar.show();

            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at ten; no data source backs the rows.
        return 10;
    }

}
