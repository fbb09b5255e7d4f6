/*
 * Binds a list whose rows all inflate one layout and show one of its three sections: position 0 is
 * a header, position 1 is today's entry, and each later position is a past entry from the parallel
 * fechas and atencion lists. Text sizes and the header height scale from the height given to the
 * constructor. Today's date is formatted in a fixed GMT-5 offset, the microphone click calls back
 * into the fragment's microfono(), and the edit field is filled from the default
 * SharedPreferences.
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

public class RecyclerAdapterIntegral  extends RecyclerView.Adapter<RecyclerAdapterIntegral.MyViewHolder> {

    Activity activity;
    IntegralFragment integralFragment;

    double height;
    double width;

    /**
     * Both lists are kept as given, and index i of one pairs with index i of the other; fechas
     * needs at least as many entries as atencion, because the row count comes from atencion alone.
     */
    ArrayList<String> fechas;
    ArrayList<String> atencion;



    /**
     * The context is cast to Activity, so passing any other kind of Context throws
     * ClassCastException.
     */
    public RecyclerAdapterIntegral(IntegralFragment integralFragment, ArrayList<String> fechas, ArrayList<String> atencion, double width, double height, Context context) {
        this.height = height;
        this.width = width;
        this.fechas = fechas;
        this.atencion = atencion;
        this.activity = (Activity) context;
        this.integralFragment = integralFragment;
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

        // viewType is not consulted, so every row uses item_view_integral; attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_integral,parent,false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each label's text size is a fortieth of the height in pixels, truncated: a height of
        // 1920 gives 48 px.
        holder.titleEspecialidad.setTextSize(   TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.titleFecha.setTextSize(          TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.titleAtencion.setTextSize(       TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));

        holder.pastFecha.setTextSize(           TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.pastEspecialidad.setTextSize(    TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.pastAtencion.setTextSize(        TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));

        holder.todayFecha.setTextSize(          TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.todayEspecialidad.setTextSize(   TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));
        holder.todayAtencion.setTextSize(       TypedValue.COMPLEX_UNIT_PX,   (int)(height/40.0f));

        // The header strip is height / 17, so a height of 1920 gives 112.9, truncated to 112 px.
        ViewGroup.LayoutParams paramsLayout1 = holder.linearTitle.getLayoutParams();
        paramsLayout1.height = (int)(height/17.0);
        holder.linearTitle.setLayoutParams(paramsLayout1);

        // Every branch sets all three sections because holders are recycled; a holder last used
        // for a past entry must hide that section when it is rebound as the header.
        if(position == 0){

            holder.linearTitle.setVisibility(View.VISIBLE);
            holder.linearToday.setVisibility(View.GONE);
            holder.linearPast.setVisibility(View.GONE);

        } else if(position == 1 ){

            // The fixed GMT-5 offset is used instead of the device zone, and day and month are
            // zero-padded, so the joined text has the form dd/MM/yyyy.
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

            // Position p reads list index p - 2, since the first two rows carry no list data. Only
            // the text after the first underscore is shown, so "a_b_c" shows "b_c"; a value
            // without an underscore gives indexOf -1 and is shown whole.
            holder.pastFecha.setText(fechas.get(position - 2).toString().substring(fechas.get(position - 2).indexOf("_") + 1));
            holder.pastAtencion.setText(atencion.get(position - 2).toString().substring(atencion.get(position - 2).indexOf("_") + 1));
        }

        holder.microfono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                integralFragment.microfono();
            }
        });

        // This runs on every bind, with an empty default when the key is absent, so a rebound row
        // always shows the stored text.
        holder.todayAtencion.setText(PreferenceManager.getDefaultSharedPreferences(activity).getString("atencion_control_integral_hoy",""));


    }

    @Override
    public int getItemCount() {
        // There are two fixed rows plus one per atencion entry: three entries give five rows, with
        // the past entries at positions 2 to 4.
        return atencion.size() + 2;
    }

}
