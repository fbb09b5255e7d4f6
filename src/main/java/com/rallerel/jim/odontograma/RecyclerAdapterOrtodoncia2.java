/*
 * Builds a payment summary from four parallel static lists held by SplashActivity:
 * nameTratamiento, cantidad, activo and aPagar. With n treatments, position 0 is a spacer,
 * positions 1 to n each show one treatment, position n + 1 shows the total and position n + 2 the
 * button bar. All rows share one layout, and each bind sets which of its sections are visible for
 * the position. Every bind recomputes the total over the whole list and scales heights and text
 * sizes from the width against a reference of 1008. The other three lists are read by the same
 * index, so each needs at least nameTratamiento.size() entries.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class RecyclerAdapterOrtodoncia2  extends RecyclerView.Adapter<RecyclerAdapterOrtodoncia2.MyViewHolder> {

    Activity activity;

    double height;
    double width;
    double factor;

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException.
     */
    public RecyclerAdapterOrtodoncia2(double width, double height, Context context) {
        this.height = height;
        this.width = width;
        this.activity = (Activity) context;
    }

    /**
     * One holder carries every section of item_view_ortodoncia2, and binding decides which of them
     * are visible for the row's position.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linearRecyclerTratamiento;
        LinearLayout spaceHeadTratamiento;
        LinearLayout horizontalTratamientoPay;
        LinearLayout spaceLeftTratamientoPay;
        LinearLayout numberAndTratmiento;
        LinearLayout paymentTratamiento;

        LinearLayout linearTotal;
        LinearLayout spaceLeftTotal;
        LinearLayout totalPaymentText;

        LinearLayout buttonsTratamiento;
        LinearLayout spaceButtons;

        LinearLayout separator;

        TextView textNumberAndTratamiento;
        TextView textPaymentTratamiento;

        TextView textTotalPaymentText;
        TextView textTotalPaymentResult;
        ImageView pagarOrtodoncia;
        ImageView button1;
        ImageView button2;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearRecyclerTratamiento = itemView.findViewById(R.id.linearRecyclerTratamiento);

            spaceHeadTratamiento =      itemView.findViewById(R.id.spaceHeadTratamiento);

            horizontalTratamientoPay =  itemView.findViewById(R.id.horizontalTratamientoPay);
            spaceLeftTratamientoPay =   itemView.findViewById(R.id.spaceLeftTratamientoPay);
            numberAndTratmiento =       itemView.findViewById(R.id.numberAndTratamiento);
            paymentTratamiento =        itemView.findViewById(R.id.paymentTratamiento);

            linearTotal =               itemView.findViewById(R.id.linearTotal);
            spaceLeftTotal =            itemView.findViewById(R.id.spaceLeftTotal);
            totalPaymentText =          itemView.findViewById(R.id.totalPaymentText);

            buttonsTratamiento =        itemView.findViewById(R.id.buttonsTratamiento);
            spaceButtons =              itemView.findViewById(R.id.spaceButtons);

            separator =                 itemView.findViewById(R.id.separator);

            textNumberAndTratamiento =  itemView.findViewById(R.id.textNumberAndTratamiento);
            textPaymentTratamiento =    itemView.findViewById(R.id.textPaymentTratamiento);
            textTotalPaymentResult =    itemView.findViewById(R.id.textTotalPaymentResult);
            textTotalPaymentText =      itemView.findViewById(R.id.textTotalPaymentText);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_ortodoncia2,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Heights are width × value / 1008, truncated, so the layout keeps its proportions across
        // screens: a width of 720 gives 60 px for the spacer, 40 for the treatment line, 58 for
        // the total, 72 for the buttons and 2 for the separator.
        ViewGroup.LayoutParams paramsSpaceHeadTratamiento = holder.spaceHeadTratamiento.getLayoutParams();
        paramsSpaceHeadTratamiento.height = (int)(width*84./1008.);
        holder.spaceHeadTratamiento.setLayoutParams(paramsSpaceHeadTratamiento);

        ViewGroup.LayoutParams paramsHorizontalTratamientoPay = holder.horizontalTratamientoPay.getLayoutParams();
        paramsHorizontalTratamientoPay.height = (int)(width*56./1008.);
        holder.horizontalTratamientoPay.setLayoutParams(paramsHorizontalTratamientoPay);

        ViewGroup.LayoutParams paramsLinearTotal = holder.linearTotal.getLayoutParams();
        paramsLinearTotal.height = (int)(width*82./1008.);
        holder.linearTotal.setLayoutParams(paramsLinearTotal);

        ViewGroup.LayoutParams paramsButtonsTratamiento = holder.buttonsTratamiento.getLayoutParams();
        paramsButtonsTratamiento.height = (int)(width*102./1008.);
        holder.buttonsTratamiento.setLayoutParams(paramsButtonsTratamiento);

        ViewGroup.LayoutParams paramsSeparator = holder.separator.getLayoutParams();
        paramsSeparator.height = (int)(width*3./1008.);
        holder.separator.setLayoutParams(paramsSeparator);

        // Treatment text uses 21/1008 of the width and the total uses 25/1008, so a width of 720
        // gives 15 px and 17 px.
        holder.textPaymentTratamiento.setTextSize(      TypedValue.COMPLEX_UNIT_PX,   (int)(width*21./1008.));
        holder.textNumberAndTratamiento.setTextSize(    TypedValue.COMPLEX_UNIT_PX,   (int)(width*21./1008.));

        holder.textTotalPaymentResult.setTextSize(      TypedValue.COMPLEX_UNIT_PX,   (int)(width*25./1008.));
        holder.textTotalPaymentText.setTextSize(        TypedValue.COMPLEX_UNIT_PX,   (int)(width*25./1008.));

        // The total is recomputed from the static lists on every bind, for every position.
        double totalAPagar = 0;

        // An entry counts only when its cantidad parses above zero and its activo is exactly "Si".
        // Every cantidad must parse as an int, and every counted aPagar as a double, or the bind
        // throws NumberFormatException. Example: cantidad "2","0","1", activo "Si","Si","No" and
        // aPagar "10.5","7","3" sum to 10.5, which shows as "$ 10.50".
        for(int i = 0; i < SplashActivity.nameTratamiento.size(); i++){
            if((Integer.parseInt(SplashActivity.cantidad.get(i)) > 0) && (SplashActivity.activo.get(i).equals("Si"))){
                totalAPagar = totalAPagar + Double.parseDouble(SplashActivity.aPagar.get(i));
            }
        }

        // Locale.US keeps a dot as the decimal separator whatever the device locale. "0.00" gives
        // two decimals with no grouping: 1234.5 shows "1234.50" and 0.5 shows "0.50".
        DecimalFormat formato1 = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        formato1.applyPattern("0.00");


        // The total text is set on every row, but only the total row makes it visible.
        holder.textTotalPaymentResult.setText("$ " + formato1.format(totalAPagar));
        holder.textTotalPaymentText.setText("Total");

        // The spacer row shows only the head space; the other four sections are hidden.
        if(position == 0){
            holder.spaceHeadTratamiento.setVisibility(View.VISIBLE);
            holder.horizontalTratamientoPay.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);

            holder.linearTotal.setVisibility(View.GONE);
            holder.buttonsTratamiento.setVisibility(View.GONE);
        }

        // Positions 1 to n map to list index position - 1, so position 1 shows treatment 0.
        if((position > 0) && (position < (SplashActivity.nameTratamiento.size()+1))) {

            // Inactive treatments, and active ones whose cantidad is the string "0", collapse to
            // an empty row with every section hidden.
            if(SplashActivity.activo.get(position-1).equals("Si")) {
                // This check compares text, while the total parses the number, so a cantidad such
                // as "-1" or "00" gets a visible row here but adds nothing to the total.
                if (SplashActivity.cantidad.get(position - 1).equals("0")) {
                    holder.spaceHeadTratamiento.setVisibility(View.GONE);
                    holder.horizontalTratamientoPay.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);

                    holder.linearTotal.setVisibility(View.GONE);
                    holder.buttonsTratamiento.setVisibility(View.GONE);
                } else {
                    // aPagar is shown as stored, without the two-decimal format that the total
                    // uses; the label joins cantidad, a space and the treatment name.
                    holder.textPaymentTratamiento.setText("$ " + SplashActivity.aPagar.get(position - 1));
                    holder.textNumberAndTratamiento.setText(SplashActivity.cantidad.get(position - 1) + " " + SplashActivity.nameTratamiento.get(position - 1));
                    if (Integer.parseInt(SplashActivity.cantidad.get(position - 1)) > 0) {
                    }
                    // Only the treatment line and its separator stay visible for this row.
                    holder.horizontalTratamientoPay.setVisibility(View.VISIBLE);
                    holder.separator.setVisibility(View.VISIBLE);

                    holder.spaceHeadTratamiento.setVisibility(View.GONE);
                    holder.linearTotal.setVisibility(View.GONE);
                    holder.buttonsTratamiento.setVisibility(View.GONE);
                }
            } else {
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);

                holder.linearTotal.setVisibility(View.GONE);
                holder.buttonsTratamiento.setVisibility(View.GONE);
            }
        }

        // With 3 treatments this is position 4. When the total is zero or negative, every section
        // is hidden so the row takes no space; otherwise only the total strip shows.
        if(position == (SplashActivity.nameTratamiento.size()+1)){
            // Aqui se agrega el espacio para el total solo si se calculo algo en el pay
            if (totalAPagar <= 0) {
                holder.linearTotal.setVisibility(View.GONE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);

                holder.buttonsTratamiento.setVisibility(View.GONE);
            } else {
                holder.linearTotal.setVisibility(View.VISIBLE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);

                holder.buttonsTratamiento.setVisibility(View.GONE);
            }
        }

        // The button bar at position n + 2 follows the same rule as the total, so both appear or
        // vanish together.
        if(position == (SplashActivity.nameTratamiento.size()+2)){
            // Aqui se agrega el espacio para los botones solo si se calculo algo en el pay
            if (totalAPagar <= 0) {
                holder.linearTotal.setVisibility(View.GONE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);

                holder.buttonsTratamiento.setVisibility(View.GONE);
            } else {
                holder.buttonsTratamiento.setVisibility(View.VISIBLE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);

                holder.linearTotal.setVisibility(View.GONE);
            }
        }

    }

    /**
     * With 4 treatments there are 7 rows: the spacer at 0, the treatments at 1 to 4, the total at
     * 5 and the buttons at 6. An empty list still gives 3 rows.
     */
    @Override
    public int getItemCount() {
        // Devolvemos el valor de los tratamientos + varios espacios, encabezado, total y botones
        return SplashActivity.nameTratamiento.size() + 3;
    }

}
