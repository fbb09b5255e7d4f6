/*
 * Binds the payment-schedule list: one header row, one row per treatment in SplashActivity's
 * shared lists, then three summary rows, so getItemCount returns the treatment count plus four.
 * Every item inflates the same layout holding all six sections, and onBindViewHolder picks which
 * section shows by adapter position. It reads the static lists nameTratamiento, restantes, monto,
 * total and saldo at the same index, so these must stay the same length and in step while the list
 * is shown. Heights and text sizes scale from the width passed in, and tapping a treatment row
 * opens PaymentActivity with that row's position.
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

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class RecyclerAdapterCronograma extends RecyclerView.Adapter<RecyclerAdapterCronograma.MyViewHolder> {
    /**
     * Width in pixels the layout is scaled from: each height and text size in onBindViewHolder is
     * width × k / 1008, cast to int so it truncates.
     */
    double width;
    double height;
    double factor;
    /**
     * Taken from the constructor's Context by a cast and used for resource colours and to start
     * PaymentActivity; the cast throws ClassCastException if the context is not an Activity.
     */
    Activity activity;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item itself; every position uses
        // this one layout and differs only in which sections are visible.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_cronograma, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        // Sizes are reapplied on every bind. Example with width 1080: title 1080 × 54 / 1008 =
        // 57.86, truncated to 57 px; amount row 85 px; separator 3 px; pay button 115 px.
        ViewGroup.LayoutParams paramsTitleCronograma = myViewHolder.titleCronograma.getLayoutParams();
        paramsTitleCronograma.height = (int) (this.width * 54 / 1008);
        myViewHolder.titleCronograma.setLayoutParams(paramsTitleCronograma);
        ViewGroup.LayoutParams paramsAmountCronograma = myViewHolder.amountCronograma.getLayoutParams();
        paramsAmountCronograma.height = (int) (this.width * 80 / 1008);
        myViewHolder.amountCronograma.setLayoutParams(paramsAmountCronograma);
        ViewGroup.LayoutParams paramsSeparator = myViewHolder.separator.getLayoutParams();
        paramsSeparator.height = (int) (this.width * 3 / 1008);
        myViewHolder.separator.setLayoutParams(paramsSeparator);
        ViewGroup.LayoutParams paramsDeudaPendiente = myViewHolder.deudaPendiente.getLayoutParams();
        paramsDeudaPendiente.height = (int) (this.width * 50 / 1008);
        myViewHolder.deudaPendiente.setLayoutParams(paramsDeudaPendiente);
        ViewGroup.LayoutParams paramsSaldoFinalLayout = myViewHolder.saldoFinalLayout.getLayoutParams();
        paramsSaldoFinalLayout.height = (int) (this.width * 42 / 1008);
        myViewHolder.saldoFinalLayout.setLayoutParams(paramsSaldoFinalLayout);
        ViewGroup.LayoutParams paramsButtonPagar = myViewHolder.buttonPagar.getLayoutParams();
        paramsButtonPagar.height = (int) (this.width * 108 / 1008);
        myViewHolder.buttonPagar.setLayoutParams(paramsButtonPagar);

        // Text sizes are raw pixels, not sp, so they follow the width and ignore the user's font
        // scale; at width 1080 the labels get 22 px and the total in textView10 gets 32 px.
        myViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView8.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView9.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 1008));
        myViewHolder.textView10.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 30 / 1008));

        // Total over all treatments, recomputed on every bind. Double.parseDouble throws
        // NumberFormatException on an entry that is not a number. Example: entries "120", "-20.5"
        // and "0" sum to 99.5.
        double saldo = 0;
        for (int j = 0; j < SplashActivity.saldo.size(); j++) {
            saldo += Double.parseDouble(SplashActivity.saldo.get(j));
        }

        // Locale.US keeps '.' as the decimal separator on any device locale, so the "0.00"
        // comparisons below match.
        DecimalFormat formato1 = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);

        // "0.00": zero, or anything rounding to it such as 0.004, prints "0.00", and 0.5 prints
        // "0.50". Comparing with "0.00" therefore treats sub-cent amounts as zero.
        formato1.applyPattern("0.00");
        // textView9 and textView10 are written on every row, whatever section is visible, so the
        // summary label and total always reflect the current sum.
        if (formato1.format(Math.abs(saldo)).equals("0.00")) {
            myViewHolder.textView10.setText("S/ 0.00");
            myViewHolder.textView10.setTextColor(activity.getResources().getColor(R.color.dark));
            myViewHolder.textView9.setText("Saldo");
        } else {
            // A positive total is debt and shows red; a negative one is negated before formatting
            // so no minus sign appears, and shows dark as credit. Example: 99.5 gives red "S/
            // 99.50" under "Deuda Actual"; -12.3 gives "S/ 12.30" under "Saldo a Favor".
            if (saldo > 0) {
                myViewHolder.textView10.setText("S/ " + formato1.format(saldo));
                myViewHolder.textView10.setTextColor(activity.getResources().getColor(R.color.red));
                myViewHolder.textView9.setText("Deuda Actual");
            } else {
                myViewHolder.textView10.setText("S/ " + formato1.format(-1 * saldo));
                myViewHolder.textView10.setTextColor(activity.getResources().getColor(R.color.dark));
                myViewHolder.textView9.setText("Saldo a Favor");
            }

        }

        // Each branch sets all six sections, not only the one it shows, because RecyclerView
        // reuses holders and a view bound earlier for another position would otherwise keep its
        // old visibilities.
        if (i == 0) {
            myViewHolder.titleCronograma.setVisibility(View.VISIBLE);
            myViewHolder.amountCronograma.setVisibility(View.GONE);
            myViewHolder.separator.setVisibility(View.GONE);
            myViewHolder.deudaPendiente.setVisibility(View.GONE);
            myViewHolder.saldoFinalLayout.setVisibility(View.GONE);
            myViewHolder.buttonPagar.setVisibility(View.GONE);
        } else if (i > 0 && i < SplashActivity.nameTratamiento.size() + 1) {
            // A treatment whose monto rounds to 0.00 collapses to an empty row, but it still
            // counts in getItemCount, so the summary rows keep their positions.
            if (formato1.format(Double.parseDouble(SplashActivity.monto.get(i - 1))).equals("0.00")) {
                myViewHolder.titleCronograma.setVisibility(View.GONE);
                myViewHolder.amountCronograma.setVisibility(View.GONE);
                myViewHolder.separator.setVisibility(View.GONE);
                myViewHolder.deudaPendiente.setVisibility(View.GONE);
                myViewHolder.saldoFinalLayout.setVisibility(View.GONE);
                myViewHolder.buttonPagar.setVisibility(View.GONE);
            } else {
                // Row text comes straight from the shared string lists; only saldo is parsed and
                // reformatted to two decimals.
                myViewHolder.textView5.setText(SplashActivity.restantes.get(i - 1) + " " + SplashActivity.nameTratamiento.get(i - 1));
                myViewHolder.textView6.setText(SplashActivity.monto.get(i - 1));
                myViewHolder.textView7.setText(SplashActivity.total.get(i - 1));
                // The per-treatment balance follows the same rule as the total: near zero prints
                // "0", positive prints red, and negative prints its magnitude in dark. Example:
                // "-40" shows "40.00".
                if (formato1.format(Double.parseDouble(SplashActivity.saldo.get(i - 1))).equals("0.00")) {
                    myViewHolder.textView8.setText("0");
                    myViewHolder.textView8.setTextColor(activity.getResources().getColor(R.color.dark));
                } else {
                    if (Double.parseDouble(SplashActivity.saldo.get(i - 1)) > 0) {
                        myViewHolder.textView8.setText(formato1.format(Double.parseDouble(SplashActivity.saldo.get(i - 1))));
                        myViewHolder.textView8.setTextColor(activity.getResources().getColor(R.color.red));
                    } else {
                        myViewHolder.textView8.setText("" + formato1.format(Double.parseDouble(SplashActivity.saldo.get(i - 1)) * (-1)));
                        myViewHolder.textView8.setTextColor(activity.getResources().getColor(R.color.dark));
                    }

                }

                myViewHolder.titleCronograma.setVisibility(View.GONE);
                myViewHolder.amountCronograma.setVisibility(View.VISIBLE);
                myViewHolder.separator.setVisibility(View.VISIBLE);
                myViewHolder.deudaPendiente.setVisibility(View.GONE);
                myViewHolder.saldoFinalLayout.setVisibility(View.GONE);
                myViewHolder.buttonPagar.setVisibility(View.GONE);
            }

        } else if (i == SplashActivity.nameTratamiento.size() + 1) {
            myViewHolder.titleCronograma.setVisibility(View.GONE);
            myViewHolder.amountCronograma.setVisibility(View.GONE);
            myViewHolder.separator.setVisibility(View.GONE);
            myViewHolder.deudaPendiente.setVisibility(View.VISIBLE);
            myViewHolder.saldoFinalLayout.setVisibility(View.GONE);
            myViewHolder.buttonPagar.setVisibility(View.GONE);
        } else if (i == SplashActivity.nameTratamiento.size() + 3) {
            myViewHolder.titleCronograma.setVisibility(View.GONE);
            myViewHolder.amountCronograma.setVisibility(View.GONE);
            myViewHolder.separator.setVisibility(View.GONE);
            myViewHolder.deudaPendiente.setVisibility(View.GONE);
            myViewHolder.saldoFinalLayout.setVisibility(View.GONE);
            if (saldo > 0 && !formato1.format(Math.abs(saldo)).equals("0.00")) {
                myViewHolder.buttonPagar.setVisibility(View.VISIBLE);
            } else {
                myViewHolder.buttonPagar.setVisibility(View.GONE);
            }
        } else if (i == SplashActivity.nameTratamiento.size() + 2) {

            myViewHolder.titleCronograma.setVisibility(View.GONE);
            myViewHolder.amountCronograma.setVisibility(View.GONE);
            myViewHolder.separator.setVisibility(View.GONE);
            myViewHolder.deudaPendiente.setVisibility(View.GONE);
            myViewHolder.saldoFinalLayout.setVisibility(View.VISIBLE);
            myViewHolder.buttonPagar.setVisibility(View.GONE);
        }

        // A new listener replaces the previous one on every bind and captures this bind's
        // position. PaymentActivity gets it as the int extra "position", which for treatment rows
        // is the treatment index plus one. On rows where the amount section is GONE it cannot be
        // tapped.
        myViewHolder.amountCronograma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toDetailPayment = new Intent(activity, PaymentActivity.class);
                toDetailPayment.putExtra("position", i);
                activity.startActivity(toDetailPayment);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

    }

    @Override
    public int getItemCount() {

        // One header, one row per treatment, then the debt, final-balance and pay rows; with no
        // treatments that is 4 rows, at positions 0 to 3.
        return SplashActivity.nameTratamiento.size() + 4;
    }

    /**
     * Looks up each section and text view once per inflated item, so binds reuse them instead of
     * searching the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout titleCronograma;
        LinearLayout amountCronograma;
        LinearLayout separator;
        LinearLayout deudaPendiente;
        LinearLayout saldoFinalLayout;
        LinearLayout buttonPagar;
        TextView textView;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView6;
        TextView textView7;
        TextView textView8;
        TextView textView9;
        TextView textView10;
        ImageView pagar;


        public MyViewHolder(View itemView) {
            super(itemView);

            titleCronograma = itemView.findViewById(R.id.titleCronograma);
            amountCronograma = itemView.findViewById(R.id.amountCronograma);
            separator = itemView.findViewById(R.id.separator);
            deudaPendiente = itemView.findViewById(R.id.deudaPendiente);
            saldoFinalLayout = itemView.findViewById(R.id.saldoFinalLayout);
            buttonPagar = itemView.findViewById(R.id.buttonPagar);
            textView = itemView.findViewById(R.id.textView);
            textView2 = itemView.findViewById(R.id.textView2);
            textView3 = itemView.findViewById(R.id.textView3);
            textView4 = itemView.findViewById(R.id.textView4);
            textView5 = itemView.findViewById(R.id.textView5);
            textView6 = itemView.findViewById(R.id.textView6);
            textView7 = itemView.findViewById(R.id.textView7);
            textView8 = itemView.findViewById(R.id.textView8);
            textView9 = itemView.findViewById(R.id.textView9);
            textView10 = itemView.findViewById(R.id.textView10);
        }
    }

    /**
     * width is the pixel width the layout scales to; context must be an Activity.
     */
    public RecyclerAdapterCronograma(double width, double height, Context context) {
        this.height = height;
        this.width = width;
        this.activity = (Activity) context;
    }
}
