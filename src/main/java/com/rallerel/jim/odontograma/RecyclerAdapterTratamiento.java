/*
 * Builds a payment summary from the parallel static lists in SplashActivity: nameTratamiento,
 * cantidad, activo and aPagar. With n as nameTratamiento.size(), position 0 is a header spacer,
 * positions 1 to n show the treatment at index position-1, n+1 shows the total and n+2 shows a
 * buttons section. Every item inflates the same layout with all five sections, and
 * onBindViewHolder shows only the section its position calls for, sized from the screen width. The
 * total is recomputed on each bind by summing aPagar over entries with a positive cantidad and
 * activo equal to "No".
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

public class RecyclerAdapterTratamiento extends RecyclerView.Adapter<RecyclerAdapterTratamiento.MyViewHolder> {
    /**
     * Screen width in pixels, the base for every height and text size set in onBindViewHolder.
     */
    double width;

    Activity activity;
    double height;

    double factor;

    public RecyclerAdapterTratamiento(double width,double height, Context context) {
        this.height=height;
        this.width=width;

        // The cast needs an Activity; any other Context throws ClassCastException here.
        activity=(Activity)context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tratamiento, parent, false);
        MyViewHolder myViewHolder=new MyViewHolder(mItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        ViewGroup.LayoutParams paramsSpaceHeadTratamiento = holder.spaceHeadTratamiento.getLayoutParams();
        // Sizes scale from a 1008-wide reference. Width 1080 gives 1080*84/1008 = 90 px for the
        // header spacer, 60 for a treatment row, 87 for the total, 109 for the buttons and 3 for
        // the separator, each truncated by the int cast.
        paramsSpaceHeadTratamiento.height = (int) (width*84/1008);
        holder.spaceHeadTratamiento.setLayoutParams(paramsSpaceHeadTratamiento);

        ViewGroup.LayoutParams paramsHorizontalTratamientoPay = holder.horizontalTratamientoPay.getLayoutParams();
        paramsHorizontalTratamientoPay.height = (int) (width*56/1008);
        holder.horizontalTratamientoPay.setLayoutParams(paramsHorizontalTratamientoPay);

        ViewGroup.LayoutParams paramsLinearTotal = holder.linearTotal.getLayoutParams();
        paramsLinearTotal.height = (int) (width*82/1008);
        holder.linearTotal.setLayoutParams(paramsLinearTotal);

        ViewGroup.LayoutParams paramsButtonsTratamiento = holder.buttonsTratamiento.getLayoutParams();
        paramsButtonsTratamiento.height = (int) (width*102/1008);
        holder.buttonsTratamiento.setLayoutParams(paramsButtonsTratamiento);

        ViewGroup.LayoutParams paramsSeparator = holder.separator.getLayoutParams();
        paramsSeparator.height = (int) (width*3/1008);
        holder.separator.setLayoutParams(paramsSeparator);

        // Width 1008 gives 21 px and 25 px.
        holder.textPaymentTratamiento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width*21/1008));
        holder.textNumberAndTratamiento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width*21/1008));
        holder.textTotalPaymentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width*25/1008));
        holder.textTotalPaymentResult.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width*25/1008));

        double totalAPagar=0;
        // Reads cantidad, activo and aPagar at each index of nameTratamiento, so when cantidad and
        // activo are non-empty, all three must be at least as long. An empty cantidad or activo
        // skips every entry and leaves the total at 0. parseInt and parseDouble throw
        // NumberFormatException on non-numeric text. Example: cantidad "2" and "0", activo "No"
        // and "No", aPagar "50" and "30" give 50, because the second entry has no quantity.
        for(int i=0;i<SplashActivity.nameTratamiento.size();i++){
            if(SplashActivity.cantidad.size()>0&&SplashActivity.activo.size()>0){
                if(Integer.parseInt(SplashActivity.cantidad.get(i))>0&&
                        SplashActivity.activo.get(i).equals("No")){
                    totalAPagar=totalAPagar+Double.parseDouble(SplashActivity.aPagar.get(i));
                }
            }
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale. "0.00" always
        // gives two decimals without grouping: 1234.5 becomes "1234.50" and 0.5 becomes "0.50".
        DecimalFormat formato1 = (DecimalFormat)NumberFormat.getNumberInstance(Locale.US);
        formato1.applyPattern("0.00");

        // Example: a total of 80 shows "S/ 80.00".
        holder.textTotalPaymentResult.setText("S/ "+formato1.format(totalAPagar));
        holder.textTotalPaymentText.setText("Total");

        // Every position branch below sets the visibility of all five sections, because a recycled
        // holder keeps whatever visibility its previous position left.
        if(position==0){
            holder.spaceHeadTratamiento.setVisibility(View.VISIBLE);
            holder.horizontalTratamientoPay.setVisibility(View.GONE);
            holder.separator.setVisibility(View.GONE);
            holder.linearTotal.setVisibility(View.GONE);
            holder.buttonsTratamiento.setVisibility(View.GONE);
        }
        // Treatment rows: position p shows entry p-1, so position 1 is index 0.
        if(position>0&&position<SplashActivity.nameTratamiento.size()+1){

            if (SplashActivity.cantidad.size()>0&&SplashActivity.activo.size()>0){
                // A row is listed only when activo is "No". A row with any other activo value, or
                // with empty cantidad or activo lists, collapses all its sections.
                if(SplashActivity.activo.get(position-1).equals("No")) {
                    // This compares text, so only the exact string "0" hides the row; any other
                    // value goes on to be shown.
                    if(SplashActivity.cantidad.get(position-1).equals("0")){
                        holder.spaceHeadTratamiento.setVisibility(View.GONE);
                        holder.horizontalTratamientoPay.setVisibility(View.GONE);
                        holder.separator.setVisibility(View.GONE);
                        holder.linearTotal.setVisibility(View.GONE);
                        holder.buttonsTratamiento.setVisibility(View.GONE);

                    }else {
                        // The price is the raw aPagar string, not passed through the two-decimal
                        // format used for the total.
                        holder.textPaymentTratamiento.setText("S/ "+SplashActivity.aPagar.get(position - 1));
                        holder.textNumberAndTratamiento.setText(SplashActivity.cantidad.get(position - 1) + " " + SplashActivity.nameTratamiento.get(position - 1));
                        // The ask-date icon appears only when the parsed quantity is above 0. A
                        // negative quantity shows the row without it, and non-numeric text throws
                        // NumberFormatException.
                        if(Integer.parseInt(SplashActivity.cantidad.get(position-1))>0){
                            holder.button1.setVisibility(View.VISIBLE);
                        }else {
                            holder.button1.setVisibility(View.GONE);
                        }
                        holder.horizontalTratamientoPay.setVisibility(View.VISIBLE);
                        holder.separator.setVisibility(View.VISIBLE);
                        holder.spaceHeadTratamiento.setVisibility(View.GONE);
                        holder.linearTotal.setVisibility(View.GONE);
                        holder.buttonsTratamiento.setVisibility(View.GONE);
                    }
                }else {
                    holder.spaceHeadTratamiento.setVisibility(View.GONE);
                    holder.horizontalTratamientoPay.setVisibility(View.GONE);
                    holder.separator.setVisibility(View.GONE);
                    holder.linearTotal.setVisibility(View.GONE);
                    holder.buttonsTratamiento.setVisibility(View.GONE);
                }

            }else {
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.linearTotal.setVisibility(View.GONE);
                holder.buttonsTratamiento.setVisibility(View.GONE);
            }
        }

        // The total row at n+1 and the buttons row at n+2 appear only when the summed total is
        // above 0. Otherwise both collapse and only the header and treatment rows remain visible.
        if(position==SplashActivity.nameTratamiento.size()+1){
            if(totalAPagar<=0) {
                holder.linearTotal.setVisibility(View.GONE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.buttonsTratamiento.setVisibility(View.GONE);
            }else {
                holder.linearTotal.setVisibility(View.VISIBLE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.buttonsTratamiento.setVisibility(View.GONE);
            }
        }

        if(position==SplashActivity.nameTratamiento.size()+2) {
            if(totalAPagar<=0) {
                holder.linearTotal.setVisibility(View.GONE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.buttonsTratamiento.setVisibility(View.GONE);
            }else {
                holder.buttonsTratamiento.setVisibility(View.VISIBLE);
                holder.spaceHeadTratamiento.setVisibility(View.GONE);
                holder.horizontalTratamientoPay.setVisibility(View.GONE);
                holder.separator.setVisibility(View.GONE);
                holder.linearTotal.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        // Three positions beyond the n treatments: the header before them, and the total and
        // buttons rows after. With no treatments this still returns 3.
        return SplashActivity.nameTratamiento.size()+3;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearRecyclerTratamiento,spaceHeadTratamiento,horizontalTratamientoPay,spaceLeftTratamientoPay,numberAndTratmiento
                ,paymentTratamiento,linearTotal,spaceLeftTotal,totalPaymentText,buttonsTratamiento,spaceButtons,separator;
        TextView textNumberAndTratamiento,textPaymentTratamiento,textTotalPaymentResult,textTotalPaymentText;
        ImageView button1,button2,pagarOrtodoncia;

        public MyViewHolder(View itemView) {
            super(itemView);
            linearRecyclerTratamiento=itemView.findViewById(R.id.linearRecyclerTratamiento);
            spaceHeadTratamiento = itemView.findViewById(R.id.spaceHeadTratamiento);
            horizontalTratamientoPay = itemView.findViewById(R.id.horizontalTratamientoPay);
            spaceLeftTratamientoPay = itemView.findViewById(R.id.spaceLeftTratamientoPay);
            numberAndTratmiento = itemView.findViewById(R.id.numberAndTratamiento);
            paymentTratamiento = itemView.findViewById(R.id.paymentTratamiento);
            linearTotal = itemView.findViewById(R.id.linearTotal);
            spaceLeftTotal = itemView.findViewById(R.id.spaceLeftTotal);
            totalPaymentText = itemView.findViewById(R.id.totalPaymentText);
            buttonsTratamiento = itemView.findViewById(R.id.buttonsTratamiento);
            spaceButtons = itemView.findViewById(R.id.spaceButtons);
            separator = itemView.findViewById(R.id.separator);
            textNumberAndTratamiento = itemView.findViewById(R.id.textNumberAndTratamiento);
            textPaymentTratamiento = itemView.findViewById(R.id.textPaymentTratamiento);
            textTotalPaymentResult = itemView.findViewById(R.id.textTotalPaymentResult);
            textTotalPaymentText = itemView.findViewById(R.id.textTotalPaymentText);
            button1 = itemView.findViewById(R.id.buttonAskDate1);

        }
    }

}
