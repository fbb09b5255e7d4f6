/*
 * Binds the payment history of one treatment, chosen by the position string given to the
 * constructor, which is parsed and reduced by one to index SplashActivity's shared lists. Rows are
 * a header, a summary row, one row per entry in fechas for that treatment, then two closing rows,
 * so getItemCount is that count plus four. Each payment is read from montos, fechas and pos at the
 * same inner index, while monto, saldo and nameTratamiento give the treatment's totals and name.
 * Every item inflates one layout, and the position chooses which sections are visible, with sizes
 * scaled from width.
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
import java.util.ArrayList;
import java.util.Locale;

public class RecyclerAdapterDetailPayment extends RecyclerView.Adapter<RecyclerAdapterDetailPayment.MyViewHolder> {
    /**
     * Each height and text size below is width × k / 708, truncated to int.
     */
    double width;
    double height;
    double factor;
    Activity activity;
    /**
     * One-based treatment index as text, parsed again on every use; a value that is not a number
     * throws NumberFormatException, and it must lie between 1 and the treatment count.
     */
    String position;
    ArrayList<String> arrayList;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_detail_payment, viewGroup, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int j) {
        // Example with width 720: header 720 × 40 / 708 = 40.68, truncated to 40 px; summary block
        // 162 px; payment row 71 px; pay row 105 px.
        ViewGroup.LayoutParams paramsLinear1 = myViewHolder.linear1.getLayoutParams();
        paramsLinear1.height = (int) (this.width * 40 / 708);
        myViewHolder.linear1.setLayoutParams(paramsLinear1);
        ViewGroup.LayoutParams paramsLinear111 = myViewHolder.linear111.getLayoutParams();
        paramsLinear111.height = (int) (this.width * 160 / 708);
        myViewHolder.linear111.setLayoutParams(paramsLinear111);
        ViewGroup.LayoutParams paramsLinear3 = myViewHolder.linear3.getLayoutParams();
        paramsLinear3.height = (int) (this.width * 70 / 708);
        myViewHolder.linear3.setLayoutParams(paramsLinear3);
        ViewGroup.LayoutParams paramsLinear4 = myViewHolder.linear4.getLayoutParams();
        paramsLinear4.height = (int) (this.width * 3 / 708);
        myViewHolder.linear4.setLayoutParams(paramsLinear4);
        ViewGroup.LayoutParams paramsLinear5 = myViewHolder.linear5.getLayoutParams();
        paramsLinear5.height = (int) (this.width * 66 / 708);
        myViewHolder.linear5.setLayoutParams(paramsLinear5);
        ViewGroup.LayoutParams paramsLinear6 = myViewHolder.linear6.getLayoutParams();
        paramsLinear6.height = (int) (this.width * 85 / 708);
        myViewHolder.linear6.setLayoutParams(paramsLinear6);
        ViewGroup.LayoutParams paramsLinear7 = myViewHolder.linear7.getLayoutParams();
        paramsLinear7.height = (int) (this.width * 104 / 708);
        myViewHolder.linear7.setLayoutParams(paramsLinear7);

        // Sizes are raw pixels; at width 720 the name and total amount get 32 px, dates 21 px and
        // the final amount 30 px.
        myViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 32 / 708));
        myViewHolder.textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 32 / 708));
        myViewHolder.textView4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 24 / 708));
        myViewHolder.textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 21 / 708));
        myViewHolder.textView55.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 22 / 708));
        myViewHolder.textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 24 / 708));
        myViewHolder.textView7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 24 / 708));
        myViewHolder.textView8.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (this.width * 30 / 708));
        // The header fields are set on every row, whichever section ends up visible.
        myViewHolder.textView.setText(SplashActivity.nameTratamiento.get(Integer.parseInt(position) - 1));
        myViewHolder.textView2.setText("S/ " + SplashActivity.monto.get(Integer.parseInt(position) - 1));

        // Sum of this treatment's payments from montos, recomputed on every bind; each entry must
        // parse as a double.
        double saldo = 0;
        for (int i = 0; i < SplashActivity.montos.get(Integer.parseInt(position) - 1).size(); i++) {
            saldo += Double.parseDouble(SplashActivity.montos.get(Integer.parseInt(position) - 1).get(i));
        }

        DecimalFormat formato1 = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formato1.applyPattern("0.00");

        // Remaining = monto[p] minus the payments. Example: monto "300" with payments "100" and
        // "50" leaves 150, shown red as "S/ 150.00". A result whose magnitude formats as "0.00"
        // counts as settled.
        if (formato1.format(Math.abs(Double.parseDouble(SplashActivity.monto.get(Integer.parseInt(position) - 1)) - saldo)).equals("0.00")) {
            myViewHolder.textView8.setText("S/ " + "0.00");
            myViewHolder.textView8.setTextColor(activity.getResources().getColor(R.color.dark));
            myViewHolder.textView7.setText("Saldo ");
        } else {
            // Only a strictly positive or negative remainder is written here. A credit is negated
            // so it prints without a minus sign: monto "100" with payments "120" shows "S/ 20.00"
            // under "Saldo a Favor".
            if (Double.parseDouble(SplashActivity.monto.get(Integer.parseInt(position) - 1)) - saldo > 0) {
                String saldoMenos = Double.parseDouble(SplashActivity.monto.get(Integer.parseInt(position) - 1)) - saldo + "";
                myViewHolder.textView8.setText("S/ " + formato1.format(Double.parseDouble(SplashActivity.monto.get(Integer.parseInt(position) - 1)) - saldo));
                myViewHolder.textView8.setTextColor(activity.getResources().getColor(R.color.red));
                myViewHolder.textView7.setText("Deuda Actual");
            } else {
                if (Double.parseDouble(SplashActivity.monto.get(Integer.parseInt(position) - 1)) - saldo < 0) {
                    myViewHolder.textView8.setText("S/ " + formato1.format((Double.parseDouble(SplashActivity.monto.get(Integer.parseInt(position) - 1)) - saldo) * (-1)));
                    myViewHolder.textView8.setTextColor(activity.getResources().getColor(R.color.dark));
                    myViewHolder.textView7.setText("Saldo a Favor");
                }
            }
        }

        // j == 0 is the header. The chain below starts with its own if, but none of its tests hold
        // for 0, because its other targets start at 2.
        if (j == 0) {
            myViewHolder.linear1.setVisibility(View.VISIBLE);
            myViewHolder.linear111.setVisibility(View.VISIBLE);
            myViewHolder.linear3.setVisibility(View.GONE);
            myViewHolder.linear4.setVisibility(View.GONE);
            myViewHolder.linear5.setVisibility(View.GONE);
            myViewHolder.linear6.setVisibility(View.GONE);
            myViewHolder.linear7.setVisibility(View.GONE);
        }
        if (j == 1) {
            // This compares the string exactly, so "0" hides the row but "0.00" or "0.0" does not.
            if (SplashActivity.monto.get(Integer.parseInt(position) - 1).equals("0")) {
                myViewHolder.linear1.setVisibility(View.GONE);
                myViewHolder.linear111.setVisibility(View.GONE);
                myViewHolder.linear3.setVisibility(View.GONE);
                myViewHolder.linear4.setVisibility(View.GONE);
                myViewHolder.linear5.setVisibility(View.GONE);
                myViewHolder.linear6.setVisibility(View.GONE);
                myViewHolder.linear7.setVisibility(View.GONE);
            } else {
                myViewHolder.linear1.setVisibility(View.GONE);
                myViewHolder.linear111.setVisibility(View.GONE);
                myViewHolder.linear3.setVisibility(View.VISIBLE);
                myViewHolder.linear4.setVisibility(View.GONE);
                myViewHolder.linear5.setVisibility(View.GONE);
                myViewHolder.linear6.setVisibility(View.GONE);
                myViewHolder.linear7.setVisibility(View.GONE);
            }
        } else if (j > 1 && j < SplashActivity.fechas.get(Integer.parseInt(position) - 1).size() + 2) {
            myViewHolder.linear1.setVisibility(View.GONE);
            myViewHolder.linear111.setVisibility(View.GONE);
            // Keeps all but the characters at indices 6 and 7, e.g. "abcdefghij" becomes
            // "abcdefij"; a string shorter than 8 characters throws
            // StringIndexOutOfBoundsException.
            String fecha = SplashActivity.fechas.get(Integer.parseInt(position) - 1).get(j - 2).substring(0, 6) + SplashActivity.fechas.get(Integer.parseInt(position) - 1).get(j - 2).substring(8);
            myViewHolder.textView5.setText(fecha);
            myViewHolder.textView6.setText("S/ " + SplashActivity.montos.get(Integer.parseInt(position) - 1).get(j - 2));

            // An empty pos entry blanks textView55; otherwise that entry prefixes the treatment
            // name. Setting it in both cases clears text left by a recycled row.
            if (SplashActivity.pos.get(Integer.parseInt(position) - 1).get(j - 2).equals("")) {
                myViewHolder.textView55.setText("");
            } else {
                myViewHolder.textView55.setText(SplashActivity.pos.get(Integer.parseInt(position) - 1).get(j - 2) + " " + SplashActivity.nameTratamiento.get(Integer.parseInt(position) - 1));
            }

            // All sections are set here as well, so a recycled holder drops visibilities from its
            // previous position.
            myViewHolder.linear3.setVisibility(View.GONE);
            myViewHolder.linear4.setVisibility(View.VISIBLE);
            myViewHolder.linear5.setVisibility(View.VISIBLE);
            myViewHolder.linear6.setVisibility(View.GONE);
            myViewHolder.linear7.setVisibility(View.GONE);
        } else if (j == SplashActivity.fechas.get(Integer.parseInt(position) - 1).size() + 2) {
            if (SplashActivity.monto.get(Integer.parseInt(position) - 1).equals("0")) {
                myViewHolder.linear1.setVisibility(View.GONE);
                myViewHolder.linear111.setVisibility(View.GONE);
                myViewHolder.linear3.setVisibility(View.GONE);
                myViewHolder.linear4.setVisibility(View.GONE);
                myViewHolder.linear5.setVisibility(View.GONE);
                myViewHolder.linear6.setVisibility(View.GONE);
                myViewHolder.linear7.setVisibility(View.GONE);
            } else {
                myViewHolder.linear1.setVisibility(View.GONE);
                myViewHolder.linear111.setVisibility(View.GONE);
                myViewHolder.linear3.setVisibility(View.GONE);
                myViewHolder.linear4.setVisibility(View.GONE);
                myViewHolder.linear5.setVisibility(View.GONE);
                myViewHolder.linear6.setVisibility(View.VISIBLE);
                myViewHolder.linear7.setVisibility(View.GONE);
            }
        } else if (j == SplashActivity.fechas.get(Integer.parseInt(position) - 1).size() + 3) {
            // The pay row hides when monto is exactly "0" or when this treatment's entry in the
            // shared saldo list rounds to 0.00; it does not use the sum computed above.
            if (SplashActivity.monto.get(Integer.parseInt(position) - 1).equals("0") || formato1.format(Double.parseDouble(SplashActivity.saldo.get(Integer.parseInt(position) - 1))).equals("0.00")) {
                myViewHolder.linear1.setVisibility(View.GONE);
                myViewHolder.linear111.setVisibility(View.GONE);
                myViewHolder.linear3.setVisibility(View.GONE);
                myViewHolder.linear4.setVisibility(View.GONE);
                myViewHolder.linear5.setVisibility(View.GONE);
                myViewHolder.linear6.setVisibility(View.GONE);
                myViewHolder.linear7.setVisibility(View.GONE);
            } else {
                myViewHolder.linear1.setVisibility(View.GONE);
                myViewHolder.linear111.setVisibility(View.GONE);
                myViewHolder.linear3.setVisibility(View.GONE);
                myViewHolder.linear4.setVisibility(View.GONE);
                myViewHolder.linear5.setVisibility(View.GONE);
                myViewHolder.linear6.setVisibility(View.GONE);
                myViewHolder.linear7.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // Parses position before any bind, so an invalid value fails here first; with m dates the
        // rows are 0..m+3.
        return SplashActivity.fechas.get(Integer.parseInt(position) - 1).size() + 4;
    }

    /**
     * Looks up each section and text view once per inflated item, so binds reuse them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linear1;
        LinearLayout linear111;
        LinearLayout linear3;
        LinearLayout linear4;
        LinearLayout linear5;
        LinearLayout linear6;
        LinearLayout linear7;
        LinearLayout linear2;
        TextView textView;
        TextView textView2;
        TextView textView3;
        TextView textView4;
        TextView textView5;
        TextView textView55;
        TextView textView6;
        TextView textView7;
        TextView textView8;
        ImageView pagar;

        public MyViewHolder(View itemView) {
            super(itemView);

            linear1 = itemView.findViewById(R.id.linear1);
            linear111 = itemView.findViewById(R.id.linear111);
            linear3 = itemView.findViewById(R.id.linear3);
            linear4 = itemView.findViewById(R.id.linear4);
            linear5 = itemView.findViewById(R.id.linear5);
            linear6 = itemView.findViewById(R.id.linear6);
            linear7 = itemView.findViewById(R.id.linear7);

            textView = itemView.findViewById(R.id.textView);
            textView2 = itemView.findViewById(R.id.textView2);
            textView4 = itemView.findViewById(R.id.textView4);
            textView5 = itemView.findViewById(R.id.textView5);
            textView55 = itemView.findViewById(R.id.textView55);
            textView6 = itemView.findViewById(R.id.textView6);
            textView7 = itemView.findViewById(R.id.textView7);
            textView8 = itemView.findViewById(R.id.textView8);

        }
    }

    /**
     * context must be an Activity, since it is cast and later used for colours; position stays as
     * text and is parsed wherever it is needed.
     */
    public RecyclerAdapterDetailPayment(ArrayList<String> arrayList, double width, double height, String position, Context context) {
        this.arrayList = arrayList;
        this.factor = factor;
        this.height = height;
        this.width = width;
        this.position = position;
        this.activity = (Activity) context;

    }
}
