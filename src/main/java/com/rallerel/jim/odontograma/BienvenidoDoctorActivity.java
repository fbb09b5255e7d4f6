/*
 * Builds the doctor's home screen and wires every tap on it to a server request. onCreate first
 * sizes views as fractions of the display's pixel width and height, then fills the profile,
 * today's date, two appointment slots and two monthly amounts from default SharedPreferences. It
 * starts two CountDownTimers that advance a three-page ViewPager and a horizontal promotions list
 * every five seconds. The title rows, text items and account panels each show a non-cancelable
 * progress dialog, post a Volley JsonArrayRequest carrying the stored doctor id, copy the parsed
 * reply into static fields of this class, then dismiss the dialog and start another activity.
 * Pull-to-refresh posts a three-section request whose reply rewrites preferences and the visible
 * slots and amounts in place, and onDestroy cancels both timers.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity keeps its views in instance fields and its request results in static fields. The
 * static fields are filled by the click handlers just before another activity is started, and they
 * can be read through the class name without an instance.
 */
public class BienvenidoDoctorActivity extends AppCompatActivity {
    private NavigationView navigation;
    private DrawerLayout drawerLayout;
    private ImageView hamburguer;
    ImageView photoInicio;
    private TextView namePefil,text11Title,text12Title,text13Title;
    private TextView text1,text2,text3,text4,text5,text6,text1Title,text1Title2,text2Title,text3Title;
    private TextView descriptionDeuda,amountSaldoDeuda;
    private TextView descriptionSaldo,amountSaldo,descriptionSaldo1,descriptionSaldoActivo1,amountSaldo1;
    private LinearLayout firstSpace,secondSpace,thirdSpace,fifthSpace,sixthSpace;
    LinearLayout linear1;
    private LinearLayout dotsHome,dots;
    private TextView historia;
    /**
     * Tick counter for timerHome. It starts at 0 and is only ever incremented, so only the first
     * tick sees 0 and takes a branch that keeps the current page. Every later tick takes an
     * advancing branch.
     */
    private int m=0;
    /**
     * Indicator images for the pager. The array is replaced on every createDots call and always
     * has three entries, one per pager position 0, 1 and 2.
     */
    private ImageView[] dots1;
    ViewPager viewPager;
    ImageView fotoPerfil;
    private SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout linearTitle1,linearTitle11,linearTitle12,linearTitle13,linearTitle2,linearTitle3;
    LinearLayout cuentas;
    LinearLayout recyclerPromociones,cuentas1,cuentas2;
    /**
     * Holds the "code2" field of the last successful calendar reply. A reply whose code is
     * "failed" leaves it as it was, so it can still hold an earlier reply's value or the initial
     * empty string.
     */
    static String datetime="";
    /**
     * Parallel to wholeCalendarId: after a successful calendar reply both lists hold 48 entries,
     * and the entry at index k in each comes from reply key "a" followed by k+1. For example, key
     * "a25" lands at index 24 of both lists.
     */
    static ArrayList<String> wholeCalendar = new ArrayList<>();
    /**
     * Entry k is the text after the single underscore in reply key a(k+1), or "0" when that value
     * did not split into exactly two parts.
     */
    static ArrayList<String> wholeCalendarId = new ArrayList<>();
    /**
     * These four lists are filled together by the text1 handler, one entry per object in the
     * reply, so index k in each refers to the same reply object. The handler clears all four
     * first, so after any reply they are equal in length.
     */
    static ArrayList<String> apellidosPacienteDia = new ArrayList<>();
    static ArrayList<String> idPacienteDia = new ArrayList<>();
    static ArrayList<String> hcPacienteDia = new ArrayList<>();
    static ArrayList<String> urlPacienteDia = new ArrayList<>();
    /**
     * Filled together with mesNameProductividad by the cuentas1 and cuentas2 handlers, one amount
     * per reply object. Both lists are cleared first, so index k in each refers to the same month
     * entry.
     */
    static ArrayList<String> productividadPasada = new ArrayList<>();
    static ArrayList<String> heightProductividad = new ArrayList<>();
    static ArrayList<String> mesNameProductividad = new ArrayList<>();
    RecyclerView recyclerView2;
    RecyclerViewPromociones adapter2;
    RecyclerView.LayoutManager layoutManager2;
    static int positionMonth = 12;
    /**
     * Six counters filled as strings by the text4 handler. They start as "0", but every reply to
     * that handler first resets all six to empty strings. A "failed" reply therefore leaves them
     * empty rather than "0".
     */
    static String consulta = "0",integral = "0",set = "0",activo = "0",abandono = "0",finalizado = "0";
    /**
     * Index of the next promotion that timerPromociones scrolls to. It runs from 0 up to the last
     * index of the promotions list and then returns to 0.
     */
    private int mm=0;
    /**
     * Kept as fields rather than locals so that onDestroy can cancel them. An uncancelled timer
     * would keep ticking and calling into this activity's views after it is gone.
     */
    private CountDownTimer timerHome, timerPromociones;

    /**
     * Rebuilds the page indicator row from scratch. It creates three new ImageViews and gives the
     * active drawable only to the one at current_position, so a position outside 0..2 leaves all
     * three in the default drawable. dots must already hold the row's LinearLayout, which onCreate
     * assigns before the first call.
     */
    private void createDots(int current_position) {
        // Emptying the row first keeps it at exactly three indicators; without this step each page
        // change would append three more images.
        if (dots != null) dots.removeAllViews();
        dots1 = new ImageView[3];
        for (int i = 0; i < 3; i++) {
            dots1[i] = new ImageView(this);
            if (i == current_position) {
                dots1[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.second_active_dots));
            } else {
                dots1[i].setImageDrawable(ContextCompat.getDrawable(this, R.drawable.second_default_dots));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These are raw pixel margins, not dp: each indicator gets 34 px on its left and
            // right, so neighbouring indicators are 68 px apart whatever the screen density.
            params.setMargins(34, 0, 34, 0);
            dots.addView(dots1[i], params);
        }
    }

    /**
     * Runs once per activity instance, on the main thread. Every listener registered here captures
     * the final height and width locals and the field views, so the field views must be assigned
     * before any of these listeners can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bienvenido_doctor);
        // All sizes below are integer fractions of the raw display size in pixels. On a 1080 x
        // 1920 display, for example, width / 34 gives 31 px text and height / 10 gives 192 px
        // rows.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // These two are final so that the anonymous listeners further down can capture them.
        // Progress dialogs opened later are therefore sized from the dimensions read at creation,
        // even if the window changes afterwards.
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;
        dots = findViewById(R.id.dotsLinear);
        dotsHome = findViewById(R.id.dotsHome);
        cuentas1 = findViewById(R.id.cuentas1);
        cuentas2 = findViewById(R.id.cuentas2);
        linear1 = findViewById(R.id.linearTitleHome);
        text1Title = findViewById(R.id.titleTextHome);
        viewPager = findViewById(R.id.viewPagerHome1);
        fotoPerfil = findViewById(R.id.fotoPerfil);
        LinearLayout.LayoutParams buttonLayoutParams1818 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative left and bottom margins pull the photo outside its normal slot. With width
        // 1080 the margins are left -154 (1080 / 7), top 7 (1080 / 150), right 0 and bottom -90
        // (1080 / 12). Each division truncates before the multiplication by 1 or -1.
        buttonLayoutParams1818.setMargins((width / 7) * -1, ((width / 150) * 1), 0, (width / 12) * -1);
        fotoPerfil.setLayoutParams(buttonLayoutParams1818);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String foto_perfil = prefs.getString("foto_doctor", "");
        // The stored value "no" selects the bundled logo. Any other value, including the default
        // returned when the key is missing, is passed to Glide as the image source. Both paths
        // apply a circle crop.
        if (foto_perfil.equals("no")) {
            GlideApp.with(this).load(R.drawable.logo_slogan1).apply(RequestOptions.circleCropTransform()).into(fotoPerfil);
        } else {
            GlideApp.with(this).load(foto_perfil).apply(RequestOptions.circleCropTransform()).into(fotoPerfil);
        }
        ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
        // Each row height is set on the view's existing LayoutParams and written back with
        // setLayoutParams. The write-back is what triggers a new layout pass; changing the field
        // alone would not.
        paramsLinear1.height = height / 10;
        linear1.setLayoutParams(paramsLinear1);

        ViewGroup.LayoutParams viewPagerLinear = viewPager.getLayoutParams();
        // The double division is truncated by the cast, so on a 1920 px tall display the pager
        // gets 1920 / 2.2 = 872.7, which becomes 872 px.
        viewPagerLinear.height = (int) (height / 2.2);
        viewPager.setLayoutParams(viewPagerLinear);
        // COMPLEX_UNIT_PX makes the size a raw pixel count, not sp, so the title scales with
        // screen height and ignores the user's font scale. On a 1920 px display it is 120 px.
        text1Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 16);
        // createDots always draws three indicators and timerHome only cycles through positions 0,
        // 1 and 2, so the 3 given here and those constants must change together.
        PagerAdapterHome pagerAdapterHome = new PagerAdapterHome(width, height, getSupportFragmentManager(), 3);
        viewPager.setAdapter(pagerAdapterHome);
        // Draws the indicators for page 0 before the first tick or swipe, so the row is never
        // empty on first display.
        createDots(0);
        viewPager.setCurrentItem(0);
        // Only onPageSelected does any work, so the indicators follow every page change, whether
        // it comes from a user swipe or from the timer's setCurrentItem calls.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                createDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the dot row over the lower part of the pager. On 1080 x 1920 the margins are left
        // (int)(1080 / 2.5) = 432, top -(1920 / 13) = -147 and bottom 1920 / 15 = 128.
        buttonLayoutParams.setMargins(((int) (width / 2.5)) * 1, (height / 13) * -1, 0, height / 15);
        dotsHome.setLayoutParams(buttonLayoutParams);

        // Ticks every 5000 ms for 1,100,000 ms, about 220 ticks or 18 minutes 20 seconds. onFinish
        // is empty, so the automatic rotation then stops and only swipes change the page.
        // Android's CountDownTimer calls onTick at once on start(), which is why the first tick
        // must not move the page.
        timerHome = new CountDownTimer(1100000, 5000) {
            public void onTick(long millisUntilFinished) {
                if (BienvenidoDoctorActivity.this != null) {
                    // The chain works as a trace: the first tick runs with m at 0 and re-selects
                    // the current page, then sets m to 1. From then on, page 0 goes to 1, page 1
                    // goes to 2, and page 2 wraps to 0. A manual swipe only changes which page the
                    // next tick starts from.
                    if (viewPager.getCurrentItem() == 0 && m == 0) {
                        viewPager.setCurrentItem(0);
                        createDots(0);
                        // m is never reset anywhere in this class, so this hold-in-place branch
                        // and the two below can each run only on the very first tick.
                        m++;
                    } else if (viewPager.getCurrentItem() == 0 && m != 0) {
                        viewPager.setCurrentItem(1);
                        createDots(1);
                    } else if (viewPager.getCurrentItem() == 1 && m == 0) {
                        viewPager.setCurrentItem(1);
                        createDots(1);
                        m++;
                    } else if (viewPager.getCurrentItem() == 1 && m != 0) {
                        viewPager.setCurrentItem(2);
                        createDots(2);
                    } else if (viewPager.getCurrentItem() == 2 && m == 0) {
                        viewPager.setCurrentItem(2);
                        createDots(2);
                        m++;
                    } else if (viewPager.getCurrentItem() == 2 && m != 0) {
                        // Wraps from the last page back to the first. If the pager ever had more
                        // than three pages, a current item of 3 or above would match no branch,
                        // and the timer would stop moving it.
                        viewPager.setCurrentItem(0);
                        createDots(0);
                    }
                }
            }

            public void onFinish() {
            }
        }.start();

        navigation = findViewById(R.id.naviagation);
        ViewGroup.LayoutParams paramsNavigation = navigation.getLayoutParams();
        // The drawer panel takes half the screen width in pixels, for example 540 px on a 1080 px
        // wide display.
        paramsNavigation.width = width / 2;
        navigation.setLayoutParams(paramsNavigation);
        drawerLayout = findViewById(R.id.drawer);
        hamburguer = findViewById(R.id.hamburguer);
        // Toggles the left drawer: it opens the drawer when closed and closes it when open,
        // checking the START edge in both cases.
        hamburguer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);
                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });
        namePefil = findViewById(R.id.name);
        namePefil.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);

        SharedPreferences shareprefs = PreferenceManager.getDefaultSharedPreferences(this);
        String nombre_completo_doctor = shareprefs.getString("nombre_completo_doctor", "");
        final String sexo_doctor = shareprefs.getString("sexo_doctor", "");
        final String cop_doctor = shareprefs.getString("cop_doctor", "");
        // Only the exact value "M" gives the "Dr. " prefix. Any other value, including the empty
        // default for a missing key, gives "Dra. ".
        if (sexo_doctor.equals("M")) {
            namePefil.setText("Dr. " + nombre_completo_doctor);
        } else {
            namePefil.setText("Dra. " + nombre_completo_doctor);
        }
        historia = findViewById(R.id.historia);
        historia.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        // Two spaces separate the fixed label from the stored value, and nothing checks whether
        // the value is present before display.
        historia.setText("COP  "+cop_doctor);


        text1 = findViewById(R.id.text1);
        text4 = findViewById(R.id.text4);
        text5 = findViewById(R.id.text5);
        text6 = findViewById(R.id.text6);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);

        photoInicio = findViewById(R.id.photoInicio);
        // Repeats the same "no" test on foto_perfil that was read for fotoPerfil, so both image
        // views always show the same source.
        if (foto_perfil.equals("no")) {
            GlideApp.with(this).load(R.drawable.logo_slogan1).apply(RequestOptions.circleCropTransform()).into(photoInicio);
        } else {
            GlideApp.with(this).load(foto_perfil).apply(RequestOptions.circleCropTransform()).into(photoInicio);
        }

        // Sends the stored doctor id to the server. When the reply code is anything other than
        // "failed", it starts TokenActivity on a cleared task. On a "failed" code nothing visible
        // happens, and unlike the other handlers this one shows no progress dialog.
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor", "");
                // POST with a null body. The doctor id travels only in the query string, and
                // JsonArrayRequest requires the top-level reply to be a JSON array, so a reply
                // that is an object reaches the error listener.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/cerrar_sesion.php?doctor_id=" + id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Expected reply shape: an array whose first element is an object with
                            // a "request1" array, whose first element carries a "code" string. A
                            // missing level throws JSONException, which the catch below only logs.
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            if (!code.equals("failed")) {
                                Intent i2 = new Intent(BienvenidoDoctorActivity.this, TokenActivity.class);
                                // CLEAR_TASK together with NEW_TASK finishes every activity in the
                                // task, this one included, so pressing Back from TokenActivity
                                // cannot return to this screen.
                                i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i2);
                            }
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is matched against Volley subclasses in order: no connection,
                        // then timeout, then server error. Anything else, such as an auth or parse
                        // error, shows the error's own toString() text. Each case shows a short
                        // Toast on the application context.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Requests go through the queue held by MySingletonAskPaciente. Volley delivers
                // both listener callbacks on the main thread, which is why the listeners can
                // change views directly.
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        swipeRefreshLayout = findViewById(R.id.swipe);
        Calendar calendar = Calendar.getInstance();
        // A fixed offset of GMT minus five hours is used no matter where the device is, and a
        // fixed-offset zone has no daylight saving shifts. The weekday, day and month below
        // therefore all come from the same clock.
        TimeZone tz = TimeZone.getTimeZone("GMT-5:00");
        calendar.setTimeZone(tz);
        // Calendar.DAY_OF_WEEK starts on Sunday; shift so that Monday is 1 and Sunday is 7
        int day_week = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;

        // For example, a Wednesday gives DAY_OF_WEEK 4, and (4 + 5) % 7 + 1 = 3, which this chain
        // turns into "Miércoles ". Each name ends in a space so the day number can follow it
        // directly.
        String dateToday = "";
        if (day_week == 1) {
            dateToday = dateToday + "Lunes ";
        } else if (day_week == 2) {
            dateToday = dateToday + "Martes ";
        } else if (day_week == 3) {
            dateToday = dateToday + "Miércoles ";
        } else if (day_week == 4) {
            dateToday = dateToday + "Jueves ";
        } else if (day_week == 5) {
            dateToday = dateToday + "Viernes ";
        } else if (day_week == 6) {
            dateToday = dateToday + "Sábado ";
        } else if (day_week == 7) {
            dateToday = dateToday + "Domingo ";
        }

        // Pattern "d" prints the day of the month without a leading zero. The formatter is given
        // the same zone as the calendar so the day cannot disagree with the weekday computed above
        // near midnight.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("d");
        dateFormat2.setTimeZone(tz);
        int day_month = Integer.parseInt(dateFormat2.format(calendar.getTime()).toString());
        // After this step the text reads, for example, "Jueves 5 de " for day 5 on a Thursday; the
        // month name is appended below.
        dateToday = dateToday + day_month + " de ";

        SimpleDateFormat dateFormat3 = new SimpleDateFormat("M");
        dateFormat3.setTimeZone(tz);
        // Pattern "M" yields 1 to 12, so exactly one branch below always matches. Day 5 of month 3
        // on a Thursday becomes "Jueves 5 de Marzo".
        int month = Integer.parseInt(dateFormat3.format(calendar.getTime()).toString());
        if (month == 1) {
            dateToday = dateToday + "Enero";
        } else if (month == 2) {
            dateToday = dateToday + "Febrero";
        } else if (month == 3) {
            dateToday = dateToday + "Marzo";
        } else if (month == 4) {
            dateToday = dateToday + "Abril";
        } else if (month == 5) {
            dateToday = dateToday + "Mayo";
        } else if (month == 6) {
            dateToday = dateToday + "Junio";
        } else if (month == 7) {
            dateToday = dateToday + "Julio";
        } else if (month == 8) {
            dateToday = dateToday + "Agosto";
        } else if (month == 9) {
            dateToday = dateToday + "Setiembre";
        } else if (month == 10) {
            dateToday = dateToday + "Octubre";
        } else if (month == 11) {
            dateToday = dateToday + "Noviembre";
        } else if (month == 12) {
            dateToday = dateToday + "Diciembre";
        }

        // These preference keys are also rewritten by the refresh handler further down. Missing
        // keys come back as empty strings, so a new install shows empty slot times and a bare
        // currency prefix.
        String hora1Entrada = shareprefs.getString("horaEntrada1", "");
        String hora1Salida = shareprefs.getString("horaSalida1", "");
        String hora2Entrada = shareprefs.getString("horaEntrada2", "");
        String hora2Salida = shareprefs.getString("horaSalida2", "");
        String nombrePaciente1 = shareprefs.getString("nombrePaciente1", "");
        String nombrePaciente2 = shareprefs.getString("nombrePaciente2", "");
        String montoMes = shareprefs.getString("montoMensual", "");
        String montoMesAnterior = shareprefs.getString("montoMensualAnterior", "");

        text1Title2 = findViewById(R.id.text1Title);
        linearTitle1 = findViewById(R.id.linearTitle1);
        text11Title = findViewById(R.id.text11Title);
        linearTitle11 = findViewById(R.id.linearTitle11);
        text12Title = findViewById(R.id.text12Title);
        linearTitle12 = findViewById(R.id.linearTitle12);
        text13Title = findViewById(R.id.text13Title);
        linearTitle13 = findViewById(R.id.linearTitle13);
        // Each slot line is start - end, then six spaces, then the patient name. For example,
        // "09:00" and "09:30" give "09:00 - 09:30" followed by six spaces and the stored name.
        text11Title.setText(dateToday);
        text12Title.setText(hora1Entrada + " - " + hora1Salida + "      " + nombrePaciente1);
        text13Title.setText(hora2Entrada + " - " + hora2Salida + "      " + nombrePaciente2);
        text1Title2.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        ViewGroup.LayoutParams dotsHome10 = linearTitle1.getLayoutParams();
        // The two slot rows get height / 12 while the title rows get height / 10, so the slots are
        // shorter: 160 px against 192 px on a 1920 px display.
        dotsHome10.height = height / 10;
        linearTitle1.setLayoutParams(dotsHome10);
        text11Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 38);
        ViewGroup.LayoutParams dotsHome11 = linearTitle11.getLayoutParams();
        dotsHome11.height = height / 10;
        linearTitle11.setLayoutParams(dotsHome11);
        text12Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 38);
        ViewGroup.LayoutParams dotsHome12 = linearTitle12.getLayoutParams();
        dotsHome12.height = height / 12;
        linearTitle12.setLayoutParams(dotsHome12);
        text13Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 38);
        ViewGroup.LayoutParams dotsHome13 = linearTitle13.getLayoutParams();
        dotsHome13.height = height / 12;
        linearTitle13.setLayoutParams(dotsHome13);

        // The row color depends only on whether the start time is empty; an empty name has no
        // effect. The refresh handler applies the same rule when new times arrive.
        if (hora1Entrada.equals("")) {
            linearTitle12.setBackgroundColor(this.getResources().getColor(R.color.colorWhite));
        } else {
            linearTitle12.setBackgroundColor(this.getResources().getColor(R.color.colorSkyBlue));
        }

        if (hora2Entrada.equals("")) {
            linearTitle13.setBackgroundColor(this.getResources().getColor(R.color.colorWhite));
        } else {
            linearTitle13.setBackgroundColor(this.getResources().getColor(R.color.colorSkyBlue));
        }

        secondSpace = findViewById(R.id.secondSpace);
        thirdSpace = findViewById(R.id.thirdSpace);
        fifthSpace = findViewById(R.id.fifthSpace);
        linearTitle2 = findViewById(R.id.linearTitle2);
        text2Title = findViewById(R.id.text2Title);
        linearTitle3 = findViewById(R.id.linearTitle3);
        text3Title = findViewById(R.id.text3Title);

        cuentas = findViewById(R.id.cuentas);
        descriptionSaldo = findViewById(R.id.descriptionSaldo);
        descriptionSaldo1 = findViewById(R.id.descriptionSaldo1);
        amountSaldo = findViewById(R.id.amountSaldo);
        amountSaldo1 = findViewById(R.id.amountSaldo1);

        descriptionSaldo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        descriptionSaldo1.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        // The amounts use width / 13, for example 83 px on a 1080 px wide display, making them
        // more than twice the 31 px size of the labels.
        amountSaldo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 13);
        amountSaldo1.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 13);

        // The amounts are shown exactly as stored after the "S/. " prefix, with no number
        // formatting. The refresh handler rewrites both views the same way.
        amountSaldo1.setText("S/. "+montoMesAnterior);
        amountSaldo.setText("S/. "+montoMes);

        ViewGroup.LayoutParams dotsHome22 = secondSpace.getLayoutParams();
        // Spacer rows are 1/89 of the screen height, for example 1920 / 89 = 21 px.
        dotsHome22.height = height / 89;
        secondSpace.setLayoutParams(dotsHome22);
        ViewGroup.LayoutParams dotsHomethird = thirdSpace.getLayoutParams();
        dotsHomethird.height = height / 89;
        thirdSpace.setLayoutParams(dotsHomethird);
        ViewGroup.LayoutParams dotsHomefifth = fifthSpace.getLayoutParams();
        dotsHomefifth.height = height / 89;
        fifthSpace.setLayoutParams(dotsHomefifth);
        text2Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        ViewGroup.LayoutParams dotsHome20 = linearTitle2.getLayoutParams();
        dotsHome20.height = height / 10;
        linearTitle2.setLayoutParams(dotsHome20);
        text3Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 34);
        ViewGroup.LayoutParams dotsHome20o = linearTitle3.getLayoutParams();
        dotsHome20o.height = height / 10;
        linearTitle3.setLayoutParams(dotsHome20o);

        recyclerPromociones = findViewById(R.id.recyclerPromociones);
        recyclerPromociones = findViewById(R.id.recyclerPromociones);
        ViewGroup.LayoutParams dotsHome111 = recyclerPromociones.getLayoutParams();
        // Multiplying before dividing keeps precision: 1920 * 27 / 100 = 518 px, whereas dividing
        // first would give 19 * 27 = 513 px.
        dotsHome111.height = (height * 27) / 100;
        recyclerPromociones.setLayoutParams(dotsHome111);

        ViewGroup.LayoutParams dotsHome1111 = cuentas.getLayoutParams();
        dotsHome1111.height = (height * 27) / 100;
        cuentas.setLayoutParams(dotsHome1111);

        // Copies the promotion images held in SplashActivity into two lists that are paired by
        // index. The loop is bounded by promociones, so promocionesCrop must have at least as many
        // entries or get(i) throws.
        final ArrayList<String> todasLasFotos2 = new ArrayList<>();
        final ArrayList<String> todasLasFotos3 = new ArrayList<>();
        for(int i=0;i<SplashActivity.promociones.size();i++){
            todasLasFotos2.add(SplashActivity.promocionesCrop.get(i));
            todasLasFotos3.add(SplashActivity.promociones.get(i));
        }
        recyclerView2 = findViewById(R.id.recyclerViewPromociones);
        // A horizontal, non-reversed layout manager, so index 0 sits at the left edge and the
        // timer below scrolls rightward through the list.
        layoutManager2 = new LinearLayoutManager(BienvenidoDoctorActivity.this,LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(layoutManager2);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // so it can skip a full relayout of itself when items change.
        recyclerView2.setHasFixedSize(true);
        adapter2 = new RecyclerViewPromociones(width,height,todasLasFotos2,todasLasFotos3,BienvenidoDoctorActivity.this);
        recyclerView2.setAdapter(adapter2);

        // Ticks every 5000 ms for 11,000,000 ms, about 2,200 ticks or just over three hours.
        // onFinish is empty, so the promotions stop scrolling on their own after that.
        timerPromociones = new CountDownTimer(11000000, 5000) {
            public void onTick(long millisUntilFinished) {
                if (BienvenidoDoctorActivity.this != null) {
                    // Trace for three promotions: the ticks scroll to 0, 1 and then 2, and at
                    // index 2 the else branch scrolls there and resets mm to 0. The cycle is
                    // therefore 0, 1, 2, 0, and so on. scrollToPosition jumps to the item without
                    // animation.
                    if (mm != todasLasFotos2.size() - 1) {
                        recyclerView2.scrollToPosition(mm);
                        mm++;
                    } else {
                        recyclerView2.scrollToPosition(mm);
                        mm=0;
                    }
                }
            }
            public void onFinish() {
            }
        }.start();

        // Loads the full calendar and opens WholeCalendarActivity. The same request and parsing
        // are also attached to linearTitle11, linearTitle12 and linearTitle13, so a change to one
        // must be repeated in all four.
        linearTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's content comes from pick_progress, with its inner layout sized to
                // half the width and a fifth of the height, for example 540 x 384 px on 1080 x
                // 1920.
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                // Not cancelable, so Back and outside taps do not close it. In this handler only
                // the dismiss() calls in the response and error listeners close it.
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                // The doctor id is read again on each tap rather than once in onCreate, so a value
                // that changes while this screen is open is still picked up.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/whole.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // The reply is read as array element 0, then its "request1" array,
                            // then that array's element 0. All 48 slot keys and "code2" are read
                            // from that one object.
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            // Only a reply whose code is not "failed" rebuilds the lists. On
                            // "failed" the lists and datetime keep whatever an earlier call left,
                            // and the code below still dismisses the dialog and opens the
                            // calendar.
                            if(!code.equals("failed")){
                                // Both lists are emptied together before the 48 appends, which
                                // keeps them the same length and index-aligned. Without this step
                                // every tap would append another 48 entries after the old ones.
                                wholeCalendar.clear();
                                wholeCalendarId.clear();
                                datetime = c_code.getString("code2");
                                // split("_") drops trailing empty parts. "x_7" gives ["x", "7"]
                                // and adds id "7", "x" gives ["x"] and adds "0", "x_" also gives
                                // ["x"] and adds "0", and "x_1_2" has three parts and adds "0"
                                // while keeping "x".
                                String[] split1 = c_code.getString("a1").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Each key repeats the same step. Because every key adds exactly
                                // one entry to both lists, entry k always belongs to key a(k+1); a
                                // missing key throws before its append, leaving the lists shorter
                                // than 48.
                                split1 = c_code.getString("a2").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a3").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a4").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a5 fills index 4 of both lists. The order of these blocks,
                                // not their key names, decides the index, so reordering blocks
                                // would shift entries.
                                split1 = c_code.getString("a5").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a6").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a7").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a8").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a9").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a10 fills index 9. A value such as "x_12" stores "x" there
                                // and "12" at index 9 of wholeCalendarId.
                                split1 = c_code.getString("a10").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a11").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a12").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a13").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a14").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a15").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a16 fills index 15. Its part before the first underscore is
                                // always added, even when that part is an empty string.
                                split1 = c_code.getString("a16").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a17").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a18").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a19").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a20").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a21").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a22").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a23").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a24 fills index 23, halfway through the 48 entries.
                                split1 = c_code.getString("a24").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a25").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a26").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a27").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a28").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a29").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a30").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a31").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a32 fills index 31. If getString throws here, the catch
                                // runs, indices 0 to 30 stay filled, and both lists end up shorter
                                // than 48.
                                split1 = c_code.getString("a32").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a33").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a34").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a35").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a36").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a37").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a38").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a39").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a40 fills index 39. As with every key, a value with two or
                                // more underscores stores "0" as its id.
                                split1 = c_code.getString("a40").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a41").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a42").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a43").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a44").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a45").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a46").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a47").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // The final key a48 fills index 47. Once it is added, both lists
                                // hold exactly 48 entries.
                                split1 = c_code.getString("a48").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                            }
                            // This dismiss runs for both a "failed" code and a success, but not
                            // when a JSONException jumps straight to the catch.
                            dialogOrdenar.dismiss();
                            // The intent carries no extras; everything produced by the reply is
                            // left in the static fields above.
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this, WholeCalendarActivity.class);
                            startActivity(i1);
                            // Called right after startActivity, so the slide animation replaces
                            // the default transition for this switch.
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        // On a network or server error the dialog is closed after the Toast, and
                        // the screen stays where it was.
                        dialogOrdenar.dismiss();
                    }
                });
                // The request is queued without any check for one already in flight, so two quick
                // taps send two requests.
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // Repeats linearTitle1's handler exactly: same progress dialog, same request, and same
        // 48-key parsing into wholeCalendar and wholeCalendarId, leading to WholeCalendarActivity.
        linearTitle11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                // Not cancelable, as in the first handler, so only the dismiss calls in this
                // handler's two listeners close the dialog.
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                // Same request as linearTitle1's handler, with the doctor id in the query string.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/whole.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            // As in the first handler, a "failed" code skips the rebuild but still
                            // leads to the dismiss and navigation below.
                            if(!code.equals("failed")){
                                // Clearing both lists together keeps them aligned and at 48
                                // entries after a complete parse.
                                wholeCalendar.clear();
                                wholeCalendarId.clear();
                                datetime = c_code.getString("code2");
                                // Same underscore rule as before: exactly two parts store the
                                // second as the id, and any other count stores "0".
                                String[] split1 = c_code.getString("a1").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a2").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a3").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a4").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a5 again goes to index 4; the indices match the first
                                // handler's, so both handlers produce identical lists for the same
                                // reply.
                                split1 = c_code.getString("a5").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a6").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a7").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a8").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a9").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a10").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a11").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a12").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a13").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a14").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a15 fills index 14.
                                split1 = c_code.getString("a15").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a16").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a17").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a18").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a19").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a20").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a21").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a22").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a23").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a24").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a25 fills index 24 of both lists.
                                split1 = c_code.getString("a25").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a26").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a27").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a28").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a29").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a30").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a31").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a32").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a33").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a34").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a35 fills index 34.
                                split1 = c_code.getString("a35").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a36").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a37").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a38").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a39").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a40").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a41").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a42").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a43").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a44").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a45").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a46").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a47").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a48 fills index 47, completing the 48 entries.
                                split1 = c_code.getString("a48").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                            }
                            // Reached after a successful parse or a "failed" code, but not after a
                            // JSONException.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this, WholeCalendarActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            // Only logs the parse error; the dialog stays open and the calendar is
                            // not opened.
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog after showing the matching error Toast.
                        dialogOrdenar.dismiss();
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // A third copy of the calendar handler, attached to the first appointment slot row, so
        // tapping a slot opens the whole calendar rather than that slot.
        linearTitle12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                // A non-cancelable dialog, as in the other copies; Back does not close it.
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                // Same request as the other calendar handlers.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/whole.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            // The same "failed" check as the other copies: the lists are rebuilt
                            // only on any other code.
                            if(!code.equals("failed")){
                                wholeCalendar.clear();
                                wholeCalendarId.clear();
                                // "code2" is read only after the code check passes, so datetime
                                // changes only together with the lists.
                                datetime = c_code.getString("code2");
                                // For example, a value "y_3" stores "y" at index 0 of
                                // wholeCalendar and "3" at index 0 of wholeCalendarId.
                                String[] split1 = c_code.getString("a1").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a2").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a3").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a4").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a5").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a6").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a7").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a8").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a9").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a10").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a11").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a12").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a13").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a14").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a15 goes to index 14, following the same key-to-index rule
                                // as the other copies.
                                split1 = c_code.getString("a15").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a16").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a17").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a18").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a19").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a20").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a21").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a22").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a23").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a24").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a25 goes to index 24.
                                split1 = c_code.getString("a25").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a26").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a27").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a28").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a29").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a30").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a31").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a32").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a33").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a34").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a35").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a36").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a37").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a38 goes to index 37.
                                split1 = c_code.getString("a38").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a39").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a40").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a41").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a42").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a43").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a44").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a45").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a46").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a47").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a48 goes to index 47, the last entry.
                                split1 = c_code.getString("a48").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                            }
                            // Dismiss then navigate, the same order as in the other copies.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this, WholeCalendarActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        // The error path also closes the dialog, so the user can tap again.
                        dialogOrdenar.dismiss();
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // The fourth copy, attached to the second appointment slot row; it also opens the whole
        // calendar.
        linearTitle13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                // A non-cancelable dialog closed only by this handler's listeners.
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                // Same request and target as the other three calendar handlers.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/whole.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            // Rebuilds only when the code is not "failed".
                            if(!code.equals("failed")){
                                wholeCalendar.clear();
                                wholeCalendarId.clear();
                                datetime = c_code.getString("code2");
                                // For example, a value "z" has no underscore, so "z" is stored and
                                // the id at index 0 becomes "0".
                                String[] split1 = c_code.getString("a1").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a2").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a3").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a4").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a5").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a6").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a7").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a8").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a9").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a10").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a11").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a12").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a13").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a14").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a15 goes to index 14.
                                split1 = c_code.getString("a15").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a16").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a17").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a18").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a19").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a20").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a21").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a22").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a23").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a24").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a25 goes to index 24.
                                split1 = c_code.getString("a25").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a26").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a27").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a28").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a29").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a30").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a31").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a32").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a33").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a34").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a35").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a36").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a37").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a38 goes to index 37.
                                split1 = c_code.getString("a38").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a39").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a40").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a41").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a42").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a43").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a44").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a45").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a46").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                split1 = c_code.getString("a47").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                                // Key a48 goes to index 47, leaving 48 entries in each list.
                                split1 = c_code.getString("a48").split("_");
                                wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    wholeCalendarId.add(split1[1]);
                                } else {
                                    wholeCalendarId.add("0");
                                }
                            }
                            // Reached after a success or a "failed" code; a JSONException skips
                            // it.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this, WholeCalendarActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        // Closes the dialog after the error Toast.
                        dialogOrdenar.dismiss();
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // Pull-to-refresh reads a three-section reply. Section 0 ("request1") stores the patient
        // count text, section 1 ("request2") stores and shows the two appointment slots, and
        // section 2 ("request3") stores and shows both monthly amounts. No progress dialog is
        // used; the spinner is stopped by the timed callback at the end.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/refresh_doctor.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Each section is read as response element i and then its "request" +
                            // (i + 1) array, whose first object's "code" decides whether that
                            // section is applied.
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            if(!code.equals("failed")){
                                // The loop writes the same "pacientes" key for every object, so
                                // when the array holds several objects only the last one's value
                                // remains stored.
                                for(int count1=0; count1<r1.length(); count1++) {
                                    JSONObject obj = r1.getJSONObject(count1);
                                    // Each apply() commits to the in-memory preferences at once
                                    // and to disk in the background, so later reads in this
                                    // process see the new value right away.
                                    SharedPreferences shareprefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    SharedPreferences.Editor editor = shareprefs.edit();
                                    editor.putString("pacientes", obj.getString("pacientes"));
                                    editor.apply();
                                }
                            }
                            // Section 1 is read even when section 0's code was "failed"; each
                            // section has its own independent code check.
                            JSONObject request2 = response.getJSONObject(1);
                            JSONArray r2 = request2.getJSONArray("request2");
                            JSONObject c_code2 = r2.getJSONObject(0);
                            String code2 = c_code2.getString("code");
                            if(!code2.equals("failed")){
                                for(int count2=0; count2<r2.length(); count2++) {
                                    JSONObject obj2 = r2.getJSONObject(count2);
                                    SharedPreferences shareprefs2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    SharedPreferences.Editor editor2 = shareprefs2.edit();
                                    // The reply names the fields hora1Entrada and so on, but they
                                    // are stored under the preference keys horaEntrada1 and so on,
                                    // the same keys onCreate reads at start.
                                    editor2.putString("horaEntrada1", obj2.getString("hora1Entrada"));
                                    editor2.putString("horaSalida1", obj2.getString("hora1Salida"));
                                    editor2.putString("horaEntrada2", obj2.getString("hora2Entrada"));
                                    editor2.putString("horaSalida2", obj2.getString("hora2Salida"));
                                    editor2.putString("nombrePaciente1", obj2.getString("nombrePaciente1"));
                                    editor2.putString("nombrePaciente2", obj2.getString("nombrePaciente2"));
                                    editor2.apply();

                                    // These reads return the values just written, because apply()
                                    // has already updated the in-memory map. The views therefore
                                    // show exactly what is now stored.
                                    String hora1Entrada = shareprefs2.getString("horaEntrada1", "");
                                    String hora1Salida = shareprefs2.getString("horaSalida1","");
                                    String hora2Entrada = shareprefs2.getString("horaEntrada2","");
                                    String hora2Salida = shareprefs2.getString("horaSalida2","");
                                    String nombrePaciente1 = shareprefs2.getString("nombrePaciente1","");
                                    String nombrePaciente2 = shareprefs2.getString("nombrePaciente2","");

                                    // Uses the same slot line format and the same six-space gap as
                                    // onCreate, so a refresh looks the same as a fresh start.
                                    text12Title.setText(hora1Entrada+" - "+hora1Salida+"      "+nombrePaciente1);
                                    text13Title.setText(hora2Entrada+" - "+hora2Salida+"      "+nombrePaciente2);

                                    // Repeats onCreate's color rule: white when the start time is
                                    // empty, sky blue otherwise.
                                    if(hora1Entrada.equals("")){
                                        linearTitle12.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                    } else {
                                        linearTitle12.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                                    }

                                    if(hora2Entrada.equals("")){
                                        linearTitle13.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                                    } else {
                                        linearTitle13.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                                    }
                                }
                            }

                            // Section 2 is read directly as element 2's "request3" array. If the
                            // reply has fewer than three elements, getJSONObject throws and the
                            // catch ends the parsing.
                            JSONArray r3 = response.getJSONObject(2).getJSONArray("request3");
                            JSONObject c_code3 = r3.getJSONObject(0);
                            String code3 = c_code3.getString("code");
                            if(!code3.equals("failed")){
                                for(int count3=0; count3<r3.length(); count3++) {
                                    JSONObject obj3 = r3.getJSONObject(count3);
                                    SharedPreferences shareprefs3 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    SharedPreferences.Editor editor3 = shareprefs3.edit();
                                    // Both amounts are stored before being shown, so a later
                                    // onCreate displays the refreshed values from preferences.
                                    editor3.putString("montoMensual", obj3.getString("montoMensual"));
                                    editor3.putString("montoMensualAnterior", obj3.getString("montoMensualAnterior"));
                                    editor3.apply();
                                    String montoMes = shareprefs3.getString("montoMensual", "");
                                    String montoMesAnterior = shareprefs3.getString("montoMensualAnterior", "");
                                    // Sets the same "S/. " prefix that onCreate uses. With several
                                    // objects in the array, the views end up showing the last
                                    // object's amounts.
                                    amountSaldo1.setText("S/. "+montoMesAnterior);
                                    amountSaldo.setText("S/. "+montoMes);
                                }
                            }
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
                // The spinner stops 3000 ms after the request is queued, whether or not the reply
                // has arrived. A slow reply can therefore update the views after the spinner is
                // gone. The Handler is bound to the main looper because onRefresh runs on the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 3000);
            }
        });

        // Loads the day's patients into the four parallel static lists, then opens
        // PacientesDayActivity.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/paciente_dia.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The lists are cleared on any successful HTTP reply, before the code
                        // check. A "failed" code therefore opens the next screen with all four
                        // lists empty, while a network error leaves the previous contents in
                        // place.
                        apellidosPacienteDia.clear();
                        idPacienteDia.clear();
                        hcPacienteDia.clear();
                        urlPacienteDia.clear();
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            if(!code.equals("failed")){
                                for(int count1=0; count1<r1.length(); count1++) {
                                    JSONObject obj = r1.getJSONObject(count1);
                                    // Each reply object adds one entry to all four lists in the
                                    // same order, so index k in every list refers to the same
                                    // object. A missing field throws partway through, leaving the
                                    // lists unequal in length.
                                    apellidosPacienteDia.add(obj.getString("nombres"));
                                    idPacienteDia.add(obj.getString("cliente_id"));
                                    hcPacienteDia.add(obj.getString("hc"));
                                    urlPacienteDia.add(obj.getString("url"));
                                }
                            }
                            // Dismiss and navigation run after a "failed" code too; only a
                            // JSONException skips them.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this,PacientesDayActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        dialogOrdenar.dismiss();
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // Loads six counters into the static strings, then opens LegajoPacientesActivity.
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/cantidad_legajos.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // All six counters are reset to empty strings on any successful HTTP
                        // reply, so a "failed" code leaves them empty, not at their initial "0".
                        consulta = "";
                        integral = "";
                        set = "";
                        activo = "";
                        abandono = "";
                        finalizado = "";
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            if(!code.equals("failed")){
                                // Every object overwrites all six counters, so with several
                                // objects in the reply only the last object's values survive.
                                for(int count1=0; count1<r1.length(); count1++) {
                                    JSONObject obj = r1.getJSONObject(count1);
                                    consulta = obj.getString("consulta");
                                    integral = obj.getString("integral");
                                    set = obj.getString("set");
                                    activo = obj.getString("activo");
                                    abandono = obj.getString("abandono");
                                    finalizado = obj.getString("finalizado");
                                }
                            }
                            // Opens the next screen after a success or a "failed" code; a
                            // JSONException skips this.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this,LegajoPacientesActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        dialogOrdenar.dismiss();
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // Loads past monthly amounts with their month names into the two productividad lists, then
        // opens MesAnteriorActivity. cuentas2 below repeats this handler exactly.
        cuentas1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/productividades_pasadas.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared on every successful HTTP reply before the code check, so a
                        // "failed" code opens the next screen with both lists empty.
                        productividadPasada.clear();
                        mesNameProductividad.clear();
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            if(!code.equals("failed")){
                                for(int count1=0; count1<r1.length(); count1++) {
                                    JSONObject obj = r1.getJSONObject(count1);
                                    // One amount and one month name per object, kept at the same
                                    // index in both lists.
                                    productividadPasada.add(obj.getString("montoMensual"));
                                    mesNameProductividad.add(obj.getString("mesName"));
                                }
                            }
                            // Runs after a success or a "failed" code; a JSONException skips it.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this,MesAnteriorActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        dialogOrdenar.dismiss();
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // The same request, parsing and target activity as cuentas1, so either panel leads to the
        // same screen with the same data.
        cuentas2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(BienvenidoDoctorActivity.this);
                View view1 = BienvenidoDoctorActivity.this.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = height / 5;
                paramsLinear1.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear1);
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BienvenidoDoctorActivity.this);
                final String id_doctor = prefs.getString("id_doctor","");
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica.example/administrador/android/productividades_pasadas.php?doctor_id="+id_doctor, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Both lists are emptied before the code check, as in cuentas1.
                        productividadPasada.clear();
                        mesNameProductividad.clear();
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            JSONObject c_code = r1.getJSONObject(0);
                            String code = c_code.getString("code");
                            if(!code.equals("failed")){
                                for(int count1=0; count1<r1.length(); count1++) {
                                    JSONObject obj = r1.getJSONObject(count1);
                                    // Amount and month name stay index-aligned, one pair per reply
                                    // object.
                                    productividadPasada.add(obj.getString("montoMensual"));
                                    mesNameProductividad.add(obj.getString("mesName"));
                                }
                            }
                            // Dismisses the dialog and opens the same screen as cuentas1.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(BienvenidoDoctorActivity.this,MesAnteriorActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("Odontograma", e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        dialogOrdenar.dismiss();
                    }
                });
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

        // cuentas is visible only when SplashActivity.el equals 2. Any other value sets GONE,
        // which hides cuentas and also frees the space it would take up in the layout.
        if(SplashActivity.el==2) {
            cuentas.setVisibility(View.VISIBLE);
        } else {
            cuentas.setVisibility(View.GONE);
        }
    }

    /**
     * Cancelling both timers stops their ticks from calling setCurrentItem and scrollToPosition on
     * views of a destroyed activity. The null checks cover an onCreate that did not reach the
     * point where a timer is assigned.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerHome != null) timerHome.cancel();
        if (timerPromociones != null) timerPromociones.cancel();
    }

}
