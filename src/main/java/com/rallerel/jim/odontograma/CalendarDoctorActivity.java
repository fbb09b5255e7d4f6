/*
 * Pages through one doctor's days, fetching each next day from the server on demand and turning
 * its 48 slot fields into a list of free time ranges. Pages are backed by two parallel lists, days
 * and availables. The pager adapter and the slot screen both read these lists by page index.
 * loadDay fills them, and loadNext chains to the following day so the page after the current one
 * is kept ready. The loading flag holds back a second request while one is in flight, and a
 * non-cancelable progress dialog covers the screen until the first answer or error arrives.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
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
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The chosen doctor's days, one page each, from today on. A day's free slots come from the
 * calendar paths (whole.php for today, whole2.php for the day after a given one); "Ver horarios"
 * opens ScheduleDoctorActivity with them.
 */
public class CalendarDoctorActivity extends AppCompatActivity {

    /**
     * The running calendar, so ScheduleDoctorActivity can call showToast() when it goes back.
     */
    static CalendarDoctorActivity mu;

    /**
     * Indexed by DAY_OF_WEEK - 1: Calendar numbers Sunday as 1, so Domingo sits at 0.
     */
    static final String[] DIAS = {"Domingo", "Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado"};
    /**
     * Indexed directly by Calendar.MONTH, which is zero-based, so January reads element 0.
     */
    static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto", "Setiembre", "Octubre", "Noviembre", "Diciembre"};

    /**
     * Loaded days, in order: the day as the server gives it in code2 ("dd/MM/yyyy") and its free
     * slots as "HH:mm - HH:mm". Index k of both lists is page k.
     */
    ArrayList<String> days = new ArrayList<>();
    /**
     * Only loadDay appends, and it adds to days and availables in the same step, so their sizes
     * stay equal.
     */
    ArrayList<ArrayList<String>> availables = new ArrayList<>();
    /**
     * True from posting a request until its answer or error arrives; while set, loadNext does
     * nothing, so a page change cannot queue the same next day twice.
     */
    boolean loading = false;

    String positionDoctor, tratamiento, tratamientoId, idDoctor;
    ViewPager viewPager;
    CustomAdapterCalendario customPagerAdapter;
    LinearLayout linearLayout, linearDay;
    TextView textView, textDay, textFree;
    ImageView back, left, right;
    Button verHorarios;
    AlertDialog dialogOrdenar;

    /**
     * Shown when the patient comes back from a day's slots.
     */
    public void showToast() {
        Toast.makeText(this, "Elija otro día", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_doctor);
        mu = this;

        positionDoctor = getIntent().getExtras().getString("positionDoctor");
        tratamiento = getIntent().getExtras().getString("tratamiento");
        tratamientoId = getIntent().getExtras().getString("tratamientoId");
        // positionDoctor is an index into the request8 lists as a string; a non-numeric or
        // out-of-range value throws here.
        idDoctor = SplashActivity.doctorId.get(Integer.parseInt(positionDoctor));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final int height = metrics.heightPixels;
        final int width = metrics.widthPixels;
        double factor = metrics.densityDpi / 160.0;
        // width and height stay in pixels for the adapter and the dialog, while pixelsWidht is the
        // width in dp. For example, 1080 px at densityDpi 480 gives factor 3.0 and pixelsWidht
        // 360.
        double pixelsWidht = width / factor;

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        linearLayout = findViewById(R.id.titleLinearCalendar);
        ViewGroup.LayoutParams paramsLinear = linearLayout.getLayoutParams();
        // pixelsWidht*factor is the pixel width again, so the bar is 70/1008 of the screen width:
        // 360*3.0*70/1008 = 75 px in the example above.
        paramsLinear.height = (int) (pixelsWidht * factor * 70 / 1008);
        linearLayout.setLayoutParams(paramsLinear);
        textView = findViewById(R.id.textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (pixelsWidht * factor * 30 / 1008));
        int d = Integer.parseInt(positionDoctor);
        // Unlike the booking screens, the title has no Dr/Dra prefix.
        textView.setText(SplashActivity.doctorFirstName.get(d) + " " + SplashActivity.doctorName.get(d));

        linearDay = findViewById(R.id.linearDay);
        ViewGroup.LayoutParams paramsDay = linearDay.getLayoutParams();
        paramsDay.height = (int) (pixelsWidht * factor * 90 / 1008);
        linearDay.setLayoutParams(paramsDay);
        textDay = findViewById(R.id.textDay);
        textDay.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (pixelsWidht * factor * 30 / 1008));
        textFree = findViewById(R.id.textFree);
        textFree.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (pixelsWidht * factor * 24 / 1008));

        viewPager = findViewById(R.id.viewPagerCalendario);
        // One page per loaded day: the adapter keeps this same list, so adding a day and calling
        // notifyDataSetChanged adds its page.
        customPagerAdapter = new CustomAdapterCalendario(idDoctor, days, width, height, this, viewPager, this);
        viewPager.setAdapter(customPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // showDay reads days.get(i) and availables.get(i), so it relies on every page
                // belonging to a loaded day.
                showDay(i);
                // The page after the current one is always loaded, so a swipe can reach it.
                if (i == days.size() - 1) {
                    loadNext();
                }
            }
        });

        left = findViewById(R.id.leftArrow);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 this asks for item -1, which ViewPager clamps back to 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        right = findViewById(R.id.rightArrow);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });

        verHorarios = findViewById(R.id.verHorarios);
        verHorarios.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (pixelsWidht * factor * 26 / 1008));
        verHorarios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first answer there is no page, and get(i) would throw.
                if (days.size() == 0) {
                    return;
                }
                int i = viewPager.getCurrentItem();
                String fecha = days.get(i);
                Intent toSchedule = new Intent(CalendarDoctorActivity.this, ScheduleDoctorActivity.class);
                toSchedule.putStringArrayListExtra("available", availables.get(i));
                toSchedule.putExtra("positionDoctor", positionDoctor);
                toSchedule.putExtra("tratamiento", tratamiento);
                toSchedule.putExtra("fecha", fecha);
                toSchedule.putExtra("tratamientoId", tratamientoId);
                // dayWeek is Calendar's 1..7 number with Sunday as 1; numberDay and numberMonth
                // are the dd and MM characters of the dd/MM/yyyy date.
                toSchedule.putExtra("dayWeek", "" + dayOf(fecha).get(Calendar.DAY_OF_WEEK));
                toSchedule.putExtra("numberDay", fecha.substring(0, 2));
                toSchedule.putExtra("numberMonth", fecha.substring(3, 5));
                startActivity(toSchedule);
            }
        });

        AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.pick_progress, null);
        LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);
        ViewGroup.LayoutParams paramsLlenar = linearLlenar.getLayoutParams();
        // Sized in raw pixels to half the screen width and a fifth of its height.
        paramsLlenar.height = height / 5;
        paramsLlenar.width = width / 2;
        linearLlenar.setLayoutParams(paramsLlenar);
        ordenarAlert.setView(view);
        dialogOrdenar = ordenarAlert.create();
        // Not cancelable, so the wait can only end through one of the two request listeners, which
        // both dismiss it.
        dialogOrdenar.setCancelable(false);
        dialogOrdenar.show();

        // Today, as BienvenidoDoctorActivity asks for it.
        loadDay("https://www.clinica.example/administrador/android/whole.php?doctor_id=" + idDoctor);
    }

    /**
     * Asks for the day after the last one loaded, as WholeCalendarActivity's right arrow does.
     */
    void loadNext() {
        // With no day loaded, the first request is still pending and there is no last date to pass
        // as fecha.
        if (loading || days.size() == 0) {
            return;
        }
        // The last loaded date goes into the query as it stands, slashes included, and the server
        // answers with the day after it.
        loadDay("https://www.clinic-records.example/administrador/android/whole2.php?doctor_id=" + idDoctor + "&fecha=" + days.get(days.size() - 1));
    }

    /**
     * Posts one calendar path and adds the day it answers: code2 is the day, a1..a48 are
     * "label_id" slots. A slot is free when its id part is "0" (no "_id" part also gives "0")
     * and its label is the plain 19-character "HH:mm:ss - HH:mm:ss", the slots that
     * WholeCalendarActivity leaves uncoloured.
     */
    void loadDay(String url) {
        // Set before queueing, so a page change during the request cannot start another one.
        loading = true;
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                loading = false;
                dialogOrdenar.dismiss();
                try {
                    // Expected shape: an array whose first object holds a "request1" array, whose
                    // first object carries code, code2 and a1..a48.
                    JSONObject request1 = response.getJSONObject(0);
                    JSONArray r1 = request1.getJSONArray("request1");
                    JSONObject c_code = r1.getJSONObject(0);
                    // A failed day adds no page and does not call loadNext, so the chain stops
                    // there until a later page change asks again.
                    if (c_code.getString("code").equals("failed")) {
                        return;
                    }
                    ArrayList<String> available = new ArrayList<>();
                    for (int k = 1; k <= 48; k++) {
                        String[] split1 = c_code.getString("a" + k).split("_");
                        String id = split1.length == 2 ? split1[1] : "0";
                        // For example, "09:00:00 - 09:30:00_0" splits into the label and id "0";
                        // the label is 19 characters, so "09:00 - 09:30" is kept. An id of "57" or
                        // a longer label is skipped.
                        if (id.equals("0") && split1[0].length() == 19) {
                            // The substrings at 0-5 and 11-16 drop the seconds of the start and
                            // end times.
                            available.add(split1[0].substring(0, 5) + " - " + split1[0].substring(11, 16));
                        }
                    }
                    days.add(c_code.getString("code2"));
                    availables.add(available);
                    // Both lists are filled before notifying, so the new page finds its day and
                    // slots in place.
                    customPagerAdapter.notifyDataSetChanged();
                    // True for the first answer, when days grows from empty to one entry while
                    // page 0 is current. That call fills the header and starts the chain that
                    // keeps one day ahead.
                    if (days.size() - 1 == viewPager.getCurrentItem()) {
                        showDay(viewPager.getCurrentItem());
                        loadNext();
                    }
                } catch (JSONException e) {
                    // On a parse error no page is added. loading is already false, so selecting
                    // the last page asks for the day again.
                    Log.d("AppLog", e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                dialogOrdenar.dismiss();
                // Each Volley error type gets its own message. No retry is made here, but loading
                // is cleared so the next page change can request again.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(CalendarDoctorActivity.this, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(CalendarDoctorActivity.this, "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(CalendarDoctorActivity.this, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CalendarDoctorActivity.this, "Lo siento , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Queued on the app's shared day-request queue, with this activity as context.
        MySingletonDaysDoctor.getMyInstance(this).addToRequestQueu(jsonArrayRequest);
    }

    /**
     * Writes page i's day as "Lunes 05 de Marzo" and its number of free slots.
     */
    void showDay(int i) {
        String fecha = days.get(i);
        Calendar cal = dayOf(fecha);
        // Example: DAY_OF_WEEK 2 gives DIAS[1] "Lunes", and MONTH 2 gives MESES[2] "Marzo"; the
        // day number is the two dd characters as sent, leading zero included.
        textDay.setText(DIAS[cal.get(Calendar.DAY_OF_WEEK) - 1] + " " + fecha.substring(0, 2) + " de " + MESES[cal.get(Calendar.MONTH)]);
        // Counts only the slots loadDay kept as free for that day.
        textFree.setText(availables.get(i).size() + " horarios libres");
    }

    /**
     * The day of a code2 date, read by position: dd at 0-1, MM at 3-4, yyyy at 6-9.
     */
    static Calendar dayOf(String fecha) {
        Calendar cal = Calendar.getInstance();
        // Clearing first drops the current time of day, so the result holds only the parsed date.
        cal.clear();
        // The month is reduced by 1 because Calendar months are zero-based, so "03" becomes 2,
        // March. A shorter or non-numeric string throws.
        cal.set(Integer.parseInt(fecha.substring(6, 10)), Integer.parseInt(fecha.substring(3, 5)) - 1, Integer.parseInt(fecha.substring(0, 2)));
        return cal;
    }
}
