/*
 * Shows a summary of a chosen dental appointment and, when the confirm button is tapped, sends it
 * to the server as a Volley request. onCreate reads the doctor position, treatment, date, time
 * range and weekday from the launching intent's extras. It scales the layout's rows and text from
 * the screen width and formats the date and time into Spanish labels. The request is built once in
 * onCreate with every value in its query string, and tapping button4 disables the button and
 * queues it. A success opens ShowDateActivity with the formatted details; a failure re-enables
 * button4 and shows a toast chosen by the error type.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

public class ConfirmActivity extends AppCompatActivity {

    /**
     * Despite their names, button1, button2, button22 and button3 are TextViews used as labels;
     * button4 is the only Button and is the one that sends the confirmation.
     */
    TextView button1,button2,button22,button3;
    Button button4;
    LinearLayout linearLayout,linear1,linear2,linear3,linear4,linear5,linear55,linear6,linear7,linear8,linear9,linear10,linear11,linear12;
    ImageView back;
    TextView text1,text2,text22,text3,text4,text5,textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm);
        //Estraigo mi alto y mi ancho
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The display metrics feed every size below: x is the density factor (densityDpi / 160)
        // and z is the screen width in dp, so z*x gives back the width in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        double x = (double)displayMetrics.densityDpi/160;
        double y = (double)height/x;
        double z = (double) width/x;

        // All extras are read as strings, so the launching activity must supply a Bundle;
        // positionDoctor must parse as an int that indexes the doctor lists held statically in
        // SplashActivity.
        final String positionDoctor = getIntent().getExtras().getString("positionDoctor");
        final String tratamiento = getIntent().getExtras().getString("tratamiento");
        String fecha = getIntent().getExtras().getString("fecha");
        final String horario = getIntent().getExtras().getString("horario");
        final String tratamientoId = getIntent().getExtras().getString("tratamientoId");
        String dayWeek = getIntent().getExtras().getString("dayWeek");
        String type = getIntent().getExtras().getString("type");

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the header back image through the same back handling as the system back
                // key.
                ConfirmActivity.this.onBackPressed();
            }
        });

        linearLayout = findViewById(R.id.titleLinearAskTratamiento);
        ViewGroup.LayoutParams paramsLinear3 = linearLayout.getLayoutParams();
        // Each height works out to N * widthPixels / 1008, so sizes follow the screen width only;
        // on a 1080 px wide screen this row gets (int)(70*1080/1008) = 75 px.
        paramsLinear3.height = (int) ((70*z*x)/1008);
        linearLayout.setLayoutParams(paramsLinear3);

        textView = findViewById(R.id.textView);
        // Text sizes use COMPLEX_UNIT_PX with the same width-based formula, truncated to int; 30
        // on a 1080 px wide screen gives 32 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((30*z*x)/1008));

        linear1 = findViewById(R.id.linear1);
        ViewGroup.LayoutParams paramsLinear4 = linear1.getLayoutParams();
        paramsLinear4.height = (int) ((105*z*x)/1008);
        linear1.setLayoutParams(paramsLinear4);

        linear2 = findViewById(R.id.linear2);
        ViewGroup.LayoutParams paramsLinear5 = linear2.getLayoutParams();
        paramsLinear5.height = (int) ((30*z*x)/1008);
        linear2.setLayoutParams(paramsLinear5);

        linear3 = findViewById(R.id.linear3);
        ViewGroup.LayoutParams paramsLinear6 = linear3.getLayoutParams();
        paramsLinear6.height = (int) ((60*z*x)/1008);
        linear3.setLayoutParams(paramsLinear6);

        linear4 = findViewById(R.id.linear4);
        ViewGroup.LayoutParams paramsLinear7 = linear4.getLayoutParams();
        paramsLinear7.height = (int) ((78*z*x)/1008);
        linear4.setLayoutParams(paramsLinear7);

        linear5 = findViewById(R.id.linear5);
        ViewGroup.LayoutParams paramsLinear8 = linear5.getLayoutParams();
        paramsLinear8.height = (int) ((60*z*x)/1008);
        linear5.setLayoutParams(paramsLinear8);

        linear55 = findViewById(R.id.linear55);
        ViewGroup.LayoutParams paramsLinear88 = linear55.getLayoutParams();
        paramsLinear88.height = (int) ((60*z*x)/1008);
        linear55.setLayoutParams(paramsLinear88);

        linear8 = findViewById(R.id.linear8);
        ViewGroup.LayoutParams paramsLinear11 = linear8.getLayoutParams();
        paramsLinear11.height = (int) ((78*z*x)/1008);
        linear8.setLayoutParams(paramsLinear11);

        linear9 = findViewById(R.id.linear9);
        ViewGroup.LayoutParams paramsLinear12 = linear9.getLayoutParams();
        paramsLinear12.height = (int) ((60*z*x)/1008);
        linear9.setLayoutParams(paramsLinear12);

        linear10 = findViewById(R.id.linear10);
        ViewGroup.LayoutParams paramsLinear13 = linear10.getLayoutParams();
        paramsLinear13.height = (int) ((89*z*x)/1008);
        linear10.setLayoutParams(paramsLinear13);

        linear11 = findViewById(R.id.linear11);
        ViewGroup.LayoutParams paramsLinear14 = linear11.getLayoutParams();
        paramsLinear14.height = (int) ((45*z*x)/1008);
        linear11.setLayoutParams(paramsLinear14);

        linear12 = findViewById(R.id.linear12);
        ViewGroup.LayoutParams paramsLinear15 = linear12.getLayoutParams();
        paramsLinear15.height = (int) ((45*z*x)/1008);
        linear12.setLayoutParams(paramsLinear15);



        text1 = findViewById(R.id.text1);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((24*z*x)/1008));

        text2 = findViewById(R.id.text2);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((24*z*x)/1008));

        text22 = findViewById(R.id.text22);
        text22.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((24*z*x)/1008));

        text5 = findViewById(R.id.text5);
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((24*z*x)/1008));

        // The doctor label joins first name and name taken from SplashActivity's parallel lists at
        // the same position.
        text5.setText(SplashActivity.doctorFirstName.get(Integer.parseInt(positionDoctor))+" "+SplashActivity.doctorName.get(Integer.parseInt(positionDoctor)));


        button1 = findViewById(R.id.button1);
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((34*z*x)/1008));
        button1.setText(tratamiento);



        button2 = findViewById(R.id.button2);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((25*z*x)/1008));
        button22 = findViewById(R.id.button22);
        button22.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((25*z*x)/1008));

        String month;
        // fecha must hold the day at characters 0–1 and a two-digit month at 3–4; the month maps
        // to a Spanish name, and any value other than 01–11 falls through to Diciembre.
        if(fecha.substring(3,5).equals("01")){
            month = "Enero";
        }else if(fecha.substring(3,5).equals("02")){
            month = "Febrero";
        }else if(fecha.substring(3,5).equals("03")){
            month = "Marzo";
        }else if(fecha.substring(3,5).equals("04")){
            month = "Abril";
        }else if(fecha.substring(3,5).equals("05")){
            month= "Mayo";
        }else if(fecha.substring(3,5).equals("06")){
            month = "Junio";
        }else if(fecha.substring(3,5).equals("07")){
            month = "Julio";
        }else if(fecha.substring(3,5).equals("08")){
            month = "Agosto";
        }else if(fecha.substring(3,5).equals("09")){
            month = "Setiembre";
        }else if(fecha.substring(3,5).equals("10")){
            month = "Octubre";
        }else if(fecha.substring(3,5).equals("11")){
            month = "Noviembre";
        }else{
            month = "Diciembre";
        }

        String kil;
        // Only the start time (first five characters, HH:mm) is converted here. Hours above 12
        // lose 12 and get PM, with a leading zero if one digit; 12 stays 12 with PM; anything else
        // keeps its text with AM. So 14:30 becomes 02:30PM, 12:15 becomes 12:15PM and 09:00
        // becomes 09:00AM.
        String horaEntrad = horario.substring(0,5);
        if(Integer.parseInt(horaEntrad.substring(0,2))>12){
            int s=Integer.parseInt(horaEntrad.substring(0,2))-12;
            if((""+s).length()==1){
                horaEntrad = "0"+s+":"+horaEntrad.substring(3,5)+"PM";
            }else{
                horaEntrad = s+":"+horaEntrad.substring(3,5)+"PM";
            }

        }else if(Integer.parseInt(horaEntrad.substring(0,2))==12){
            horaEntrad= 12+":"+horaEntrad.substring(3,5)+"PM";
        }else{
            horaEntrad = horaEntrad+"AM";
        }

        // Every branch above leaves a five-character time followed by AM or PM, so substring(5)
        // isolates the suffix; 02:30PM yields kil = "02:30 pm".
        if(horaEntrad.substring(5).equals("PM")){
            kil = horaEntrad.substring(0,5)+" pm";
        }else{
            kil = horaEntrad.substring(0,5)+" am";
        }

        // realFecha2 joins weekday, day, " de ", month name and the start time, and is passed on
        // to the next screen; realFecha omits the time and is shown in button2.
        final String realFecha2 = dayWeek+" "+""+fecha.substring(0,2)+" de "+month+", "+kil;
        final String realFecha = dayWeek+" "+""+fecha.substring(0,2)+" de "+month;
        button2.setText(realFecha);

        // button22 shows horario exactly as received, still in 24-hour form.
        button22.setText(horario);



        button3 = findViewById(R.id.button3);
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((24*z*x)/1008));




        // horario is expected as start and end times with the end starting at index 8, as in
        // "14:30 - 15:30", where substring(8) gives "15:30"; both times go through the same
        // 12-hour rule as above before being sent.
        String horaEntrada = horario.substring(0,5);
        String horaSalida = horario.substring(8);

        if(Integer.parseInt(horaEntrada.substring(0,2))>12){
            int s=Integer.parseInt(horaEntrada.substring(0,2))-12;
            if((""+s).length()==1){
                horaEntrada = "0"+s+":"+horaEntrada.substring(3,5)+"PM";
            }else{
                horaEntrada = s+":"+horaEntrada.substring(3,5)+"PM";
            }

        }else if(Integer.parseInt(horaEntrada.substring(0,2))==12){
            horaEntrada= 12+":"+horaEntrada.substring(3,5)+"PM";
        }else{
            horaEntrada = horaEntrada+"AM";
        }

        if(Integer.parseInt(horaSalida.substring(0,2))>12){
            int s=Integer.parseInt(horaSalida.substring(0,2))-12;
            if((""+s).length()==1){
                horaSalida = "0"+s+":"+horaSalida.substring(3,5)+"PM";
            }else{
                horaSalida = s+":"+horaSalida.substring(3,5)+"PM";
            }

        }else if(Integer.parseInt(horaSalida.substring(0,2))==12){
            horaSalida= 12+":"+horaSalida.substring(3,5)+"PM";
        }else{
            horaSalida = horaSalida+"AM";
        }

        SharedPreferences prefs_user =PreferenceManager.getDefaultSharedPreferences(this);
        // The client id comes from default shared preferences under cliente_hc, falling back to an
        // empty string when nothing is stored.
        String idCliente = prefs_user.getString("cliente_hc","");
        String idSoctor = SplashActivity.doctorId.get(Integer.parseInt(positionDoctor));



        // The request is a POST with a null body; the six values are concatenated into the query
        // string and fixed at onCreate time, so a retry resends the same data.
        final JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, "https://www.clinic.example/administrador/android/confirmar2.php?clienteId="+idCliente+"&fecha="+fecha+"&hora="+horaEntrada+"&horaSalida="+horaSalida+"&doctorId="+idSoctor+"&tratamientoId="+tratamientoId, null,
                new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // The response body is not read; ShowDateActivity receives the treatment, the
                    // long formatted date with time, the raw horario and the doctor's full name,
                    // and button4 stays disabled.
                    Intent toChooseTratamiento = new Intent(ConfirmActivity.this, ShowDateActivity.class);
                    toChooseTratamiento.putExtra("tratamiento",tratamiento);
                    toChooseTratamiento.putExtra("fecha",realFecha2);
                    toChooseTratamiento.putExtra("horario",horario);
                    toChooseTratamiento.putExtra("doctor", SplashActivity.doctorFirstName.get(Integer.parseInt(positionDoctor))+" "+SplashActivity.doctorName.get(Integer.parseInt(positionDoctor)));
                    startActivity(toChooseTratamiento);

                }
            } , new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Re-enabling button4 lets the user retry; the field is assigned later in
                    // onCreate but before any click can queue this request, so it is set when this
                    // listener runs.
                    button4.setEnabled(true);

                    // Each connection failure type gets its own message; any other Volley error
                    // gets the generic one.
                    if(error instanceof NoConnectionError){
                        Toast.makeText(ConfirmActivity.this,"No cuenta con conexion a Internet",Toast.LENGTH_SHORT).show();
                    }else if(error instanceof TimeoutError){
                        Toast.makeText(ConfirmActivity.this,"Tu conexión a Internet esta lenta ",Toast.LENGTH_SHORT).show();
                    }else if(error instanceof ServerError){
                        Toast.makeText(ConfirmActivity.this,"Lo sentimos , intente conectarse en unas horas",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(ConfirmActivity.this,"Lo siento , intente conectarse en unas horas",Toast.LENGTH_SHORT).show();
                    }
                }
            });


        button4 = findViewById(R.id.button4);
        button4.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((26*z*x)/1008));
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first keeps repeated taps from queuing the same request
                // again while it is in flight.
                button4.setEnabled(false);
                // The prepared request is handed to addToRequestQueu on the
                // MySingletonInicioSesion instance obtained with this activity as context.
                MySingletonInicioSesion.getMyInstance(ConfirmActivity.this).addToRequestQueu(jsonArrayRequest);
            }
        });

    }
}
