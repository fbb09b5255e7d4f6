/*
 * Shows a doctor's free time slots for a chosen day and lets the user go on to confirm a booking.
 * onCreate reads the doctor, treatment, date and slot list from the intent extras, turns month and
 * weekday codes into Spanish names for the title, and scales view heights and text sizes to the
 * screen width. When the chosen day and month are today's in GMT-5, slots whose hour has passed
 * are dropped before the list is handed to RecyclerAdapterSchedule. The confirm button sends the
 * static horario, which this class reads but never sets, with the other extras to ConfirmActivity.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ScheduleDoctorActivity extends AppCompatActivity {
    LinearLayout linearLayout;
    LinearLayout linearLayout2;
    LinearLayout calendarDoctorCitas;
    LinearLayout buttons;
    /**
     * Static and not assigned here; its value at the moment of the confirm tap is sent as the
     * "horario" extra.
     */
    static String horario;
    SimpleDateFormat sdf;

    Calendar cal;
    ImageView back;

    LinearLayout linear3;
    LinearLayout linear22;
    LinearLayout space;

    TextView textView;
    TextView textView2;
    Button text3;
    Button text2;

    NestedScrollView scroll;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapterSchedule adapter;


    @Override
    public void onBackPressed() {
        // CalendarDoctorActivity.mu must be non-null whenever back is pressed, since showToast is
        // called on it before the normal back handling.
        CalendarDoctorActivity.mu.showToast();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // sdf is given the same zone as cal, so the formatted text shows GMT-5 time whatever
        // the device's default zone is.
        cal = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("GMT-5:00");
        cal.setTimeZone(tz);
        sdf = new SimpleDateFormat("dd HH:mm");
        sdf.setTimeZone(tz);
        setContentView(R.layout.activity_schedule_doctor);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Floating-point division, so the factor is exact: 480 dpi gives 3 and 420 dpi gives
        // 2.625.
        double factorConvertion = metrics.densityDpi / 160.0;
        // These are the screen size in dp; multiplied back by the factor each size becomes width ×
        // n/1008 px, e.g. 1080 px wide gives 1080 × 250/1008 = 267 px for the scroll height.
        double pixels = height / factorConvertion;
        double pixelsWidht = width /factorConvertion;


        // getExtras() must be non-null, and a missing numberMonth or dayWeek makes the equals
        // calls below throw NullPointerException.
        ArrayList<String> available = getIntent().getExtras().getStringArrayList("available");
        final String positionDoctor = getIntent().getExtras().getString("positionDoctor");
        final String tratamiento = getIntent().getExtras().getString("tratamiento");
        final String fecha = getIntent().getExtras().getString("fecha");
        String dayWeek = getIntent().getExtras().getString("dayWeek");
        final String numberDay = getIntent().getExtras().getString("numberDay");
        String numberMonth = getIntent().getExtras().getString("numberMonth");

        // Codes must be zero-padded two-digit strings; any other value, such as "1", falls through
        // and is shown unchanged.
        if(numberMonth.equals("01")){
            numberMonth = "Enero";
        }else if(numberMonth.equals("02")){
            numberMonth = "Febrero";
        }else if(numberMonth.equals("03")){
            numberMonth = "Marzo";
        }else if(numberMonth.equals("04")){
            numberMonth = "Abril";
        }else if(numberMonth.equals("05")){
            numberMonth = "Mayo";
        }else if(numberMonth.equals("06")){
            numberMonth = "Junio";
        }else if(numberMonth.equals("07")){
            numberMonth = "Julio";
        }else if(numberMonth.equals("08")){
            numberMonth = "Agosto";
        }else if(numberMonth.equals("09")){
            numberMonth = "Setiembre";
        }else if(numberMonth.equals("10")){
            numberMonth = "Octubre";
        }else if(numberMonth.equals("11")){
            numberMonth = "Noviembre";
        }else if(numberMonth.equals("12")){
            numberMonth = "Diciembre";
        }
        // The codes match Calendar.DAY_OF_WEEK numbering, where 1 is Sunday; unknown codes are
        // left as they are.
        if(dayWeek.equals("1")){
            dayWeek = "Domingo";
        }else if(dayWeek.equals("2")){
            dayWeek = "Lunes";
        }else if(dayWeek.equals("3")){
            dayWeek = "Martes";
        }else if(dayWeek.equals("4")){
            dayWeek = "Miércoles";
        }else if(dayWeek.equals("5")){
            dayWeek = "Jueves";
        }else if(dayWeek.equals("6")){
            dayWeek = "Viernes";
        }else if(dayWeek.equals("7")){
            dayWeek = "Sábado";
        }
        final String tratamientoId = getIntent().getExtras().getString("tratamientoId");

        scroll = findViewById(R.id.scroll);
        ViewGroup.LayoutParams paramsLinear33 = scroll.getLayoutParams();
        paramsLinear33.height = (int)(pixelsWidht*factorConvertion*250d/1008d);
        scroll.setLayoutParams(paramsLinear33);

        linear22 = findViewById(R.id.linear22);
        linear3 = findViewById(R.id.linear3);

        ViewGroup.LayoutParams paramsSpaceHeadTratamiento22 = linear22.getLayoutParams();
        paramsSpaceHeadTratamiento22.height = (int)(pixelsWidht*factorConvertion*40d/1008d);
        linear22.setLayoutParams(paramsSpaceHeadTratamiento22);

        ViewGroup.LayoutParams paramsLinear55 = linear3.getLayoutParams();
        paramsLinear55.height =(int)(pixelsWidht*factorConvertion*42d/1008d);
        linear3.setLayoutParams(paramsLinear55);

        linearLayout = findViewById(R.id.titleLinearAsk);
        ViewGroup.LayoutParams paramsLinear3 =linearLayout.getLayoutParams();
        paramsLinear3.height = (int)(pixelsWidht*factorConvertion*50d/1008d);

        linearLayout.setLayoutParams(paramsLinear3);

        textView = findViewById(R.id.textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*30d/1008d));
        // Gives a title such as "Lunes 05 de Marzo", with the day exactly as received.
        textView.setText(dayWeek+ " "+ numberDay + " de "+numberMonth);

        linearLayout2 = findViewById(R.id.titleLinearAsk2);
        ViewGroup.LayoutParams paramsLinear4 = linearLayout2.getLayoutParams();
        paramsLinear4.height = (int)(pixelsWidht*factorConvertion*50d/1008d);

        linearLayout2.setLayoutParams(paramsLinear4);


        textView2 = findViewById(R.id.textView2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*30d/1008d));

        text2 = findViewById(R.id.text2);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*26d/1008d));


        text3 = findViewById(R.id.text3);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*26d/1008d));

        back = findViewById(R.id.back);

        // A final copy is needed because dayWeek was reassigned above and the anonymous listener
        // can only capture effectively final locals; it holds the Spanish name, not the code.
        final String dayWeekk = dayWeek;

        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toShow = new Intent(ScheduleDoctorActivity.this, ConfirmActivity.class);
                // Concatenating with "" turns a null doctor position into the text "null" rather
                // than passing null.
                toShow.putExtra("positionDoctor",""+positionDoctor);
                toShow.putExtra("horario",horario);
                toShow.putExtra("tratamiento",tratamiento);
                toShow.putExtra("fecha",fecha);
                toShow.putExtra("tratamientoId",tratamientoId);
                toShow.putExtra("dayWeek",dayWeekk);
                startActivity(toShow);
            }
        });
        ArrayList<String> available2 = new ArrayList<>();
        // The day of month and the month are compared. On that day, slots whose leading two-digit hour is
        // earlier than the current hour are dropped. Each slot must start with two digits, or
        // parseInt throws.
        if(numberDay.equals(sdf.format(cal.getTime()).substring(0,2))
                && String.format(Locale.US, "%02d", cal.get(Calendar.MONTH) + 1).equals(getIntent().getExtras().getString("numberMonth"))){
            for(int i =0;i<available.size();i++){
                // sdf formats as "dd HH:mm", so characters 0–2 are the day and 3–5 the hour; at
                // 14:20 a slot "13:00" is dropped and "14:30" kept, since minutes are never
                // compared.
                if( Integer.parseInt(available.get(i).substring(0,2))>=Integer.parseInt(sdf.format(cal.getTime()).substring(3,5))){
                    available2.add(available.get(i));
                }
            }
            // Shows the current GMT-5 hour followed by "eli" each time the filter runs.
            Toast.makeText(this,sdf.format(cal.getTime()).substring(3,5)+"eli",Toast.LENGTH_SHORT).show();

        }else{
            // The extra's list is reused, not copied, so both names refer to the same list.
            available2 = available;
        }

        // With no slots left the confirm button is hidden, so ConfirmActivity cannot be opened for
        // an empty day.
        if(available2.size() ==0){
            text2.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.recyclerViewDoctor);
        // A one-column grid, which lays the slots out as a vertical list.
        layoutManager = new GridLayoutManager(ScheduleDoctorActivity.this,1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Gets the filtered slots plus the density factor and dp sizes so it can scale its own
        // rows.
        adapter = new RecyclerAdapterSchedule(positionDoctor,available2,factorConvertion,pixelsWidht,pixels,this);
        recyclerView.setAdapter(adapter);



    }


}
