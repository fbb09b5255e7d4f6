/*
 * Binds a list in which every row inflates item_view_ortodoncia and reveals one of three sections:
 * a header at position 0, today's entry at position 1, and after that the past entries from the
 * parallel fechas and atencion lists. Text sizes and the header height follow the height passed
 * in. Today's date is built in a fixed GMT-5 offset, and the edit field is filled from the default
 * SharedPreferences under its own key. A null atencion list still gives the header and today rows.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class RecyclerAdapterOrtodoncia extends RecyclerView.Adapter<RecyclerAdapterOrtodoncia.MyViewHolder> {

    Activity activity;
    Ortodoncia2Fragment ortodonciaFragment;

    double height;
    double width;

    /**
     * Index i of fechas pairs with index i of atencion; fechas must be at least as long, because
     * only atencion sets the count.
     */
    ArrayList<String> fechas;
    ArrayList<String> atencion;



    /**
     * The context must be an Activity, since it is cast to one; it is used for Glide and for
     * reading SharedPreferences during binding.
     */
    public RecyclerAdapterOrtodoncia(Ortodoncia2Fragment ortodonciaFragment, ArrayList<String> fechas, ArrayList<String> atencion, double width, double height, Context context) {
        this.height = height;
        this.width = width;
        this.fechas = fechas;
        this.atencion = atencion;
        this.activity = (Activity) context;
        this.ortodonciaFragment = ortodonciaFragment;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleEspecialidad;
        TextView titleFecha;
        TextView titleAtencion;

        TextView pastEspecialidad;
        TextView pastFecha;
        TextView pastAtencion;

        TextView todayFecha;
        TextView todayEspecialidad;
        EditText todayAtencion;

        LinearLayout linearTitle;
        LinearLayout linearToday;
        LinearLayout linearPast;

        ImageView microfono;


        public MyViewHolder(View itemView) {
            super(itemView);

            titleFecha = itemView.findViewById(R.id.titleFecha);
            titleAtencion = itemView.findViewById(R.id.titleAtencion);
            titleEspecialidad = itemView.findViewById(R.id.titleEspecialidad);

            todayFecha = itemView.findViewById(R.id.todayFecha);
            todayEspecialidad = itemView.findViewById(R.id.todayEspecialidad);

            pastAtencion = itemView.findViewById(R.id.pastAtencion);
            pastEspecialidad = itemView.findViewById(R.id.pastEspecialidad);
            pastFecha = itemView.findViewById(R.id.pastFecha);

            linearTitle = itemView.findViewById(R.id.linearTitle);
            linearToday = itemView.findViewById(R.id.linearToday);
            linearPast  = itemView.findViewById(R.id.linearPast);

            microfono = itemView.findViewById(R.id.microfono);

            todayAtencion = itemView.findViewById(R.id.todayAtencion);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_ortodoncia,parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Every label uses height / 40 px, truncated, so a height of 1280 gives 32 px.
        holder.titleEspecialidad.setTextSize(   TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.titleFecha.setTextSize(          TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.titleAtencion.setTextSize(       TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));

        holder.pastFecha.setTextSize(           TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.pastEspecialidad.setTextSize(    TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.pastAtencion.setTextSize(        TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));

        holder.todayFecha.setTextSize(          TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.todayEspecialidad.setTextSize(   TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.todayAtencion.setTextSize(       TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));

        // The header strip gets height / 17, so a height of 1280 gives 75.3, which is 75 px.
        ViewGroup.LayoutParams paramsLayout1 = holder.linearTitle.getLayoutParams();
        paramsLayout1.height = (int)(height/17.0);
        holder.linearTitle.setLayoutParams(paramsLayout1);

        // All three sections are set in each branch because a recycled holder keeps the visibility
        // from whatever position it showed before.
        if(position == 0){

            holder.linearTitle.setVisibility(View.VISIBLE);
            holder.linearToday.setVisibility(View.GONE);
            holder.linearPast.setVisibility(View.GONE);

        } else if(position == 1 ){

            // Day, month and year are each formatted with the same GMT-5 zone as the calendar, so
            // the joined dd/MM/yyyy text does not depend on the device zone.
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("GMT-5:00");
            calendar.setTimeZone(tz);
            SimpleDateFormat fecha1 = new SimpleDateFormat("dd");                           //Day
            fecha1.setTimeZone(tz);
            String dia = fecha1.format(calendar.getTime()).toString();
            SimpleDateFormat fecha2 = new SimpleDateFormat("MM");                           //Month
            fecha2.setTimeZone(tz);
            String mes = fecha2.format(calendar.getTime()).toString();
            SimpleDateFormat fecha3 = new SimpleDateFormat("yyyy");                           //Year
            fecha3.setTimeZone(tz);
            String ano = fecha3.format(calendar.getTime()).toString();

            holder.linearTitle.setVisibility(View.GONE);
            holder.linearToday.setVisibility(View.VISIBLE);
            holder.linearPast.setVisibility(View.GONE);

            holder.todayFecha.setText(dia + "/" + mes + "/" + ano);

            GlideApp.with(activity).load(activity.getResources().getDrawable(R.drawable.ic_settings_voice_black_48dp)).into(holder.microfono);
        } else {
            holder.linearTitle.setVisibility(View.GONE);
            holder.linearToday.setVisibility(View.GONE);
            holder.linearPast.setVisibility(View.VISIBLE);

            // Row p shows list index p - 2, and only the part after the first underscore is
            // displayed, so "x_y" shows "y"; a value with no underscore gives indexOf -1, and
            // substring(0) keeps it whole.
            holder.pastFecha.setText(fechas.get(position - 2).toString().substring(fechas.get(position - 2).indexOf("_") + 1));
            holder.pastAtencion.setText(atencion.get(position - 2).toString().substring(atencion.get(position - 2).indexOf("_") + 1));

        }
        // Setting a listener on each bind replaces any listener a recycled holder carried; this
        // one takes no action.
        holder.microfono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The stored text is read on every bind, with an empty string when the key is missing.
        holder.todayAtencion.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("atencion_control_ortodoncia_hoy",""));


    }

    @Override
    public int getItemCount() {
        // A null list gives 2 rows, the header and today; otherwise one row is added per atencion
        // entry, so 4 entries give 6.
        return atencion != null ? atencion.size() + 2 : 2;
    }

}
