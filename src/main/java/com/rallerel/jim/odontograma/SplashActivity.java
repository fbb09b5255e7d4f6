/*
 * Shows an animated logo for five seconds, then sends one POST through the Volley queue held by
 * MySingletonAskPaciente and copies the returned JSON array into static lists that other screens
 * can read from this class. The response must be an array of at least eight objects, where index k
 * holds a key named request followed by k+1, and each of those arrays feeds one group of parallel
 * lists. After parsing, the static sesion value picks the next activity, which starts on a fresh
 * task. A network error only shows a toast, and onDestroy cancels the timer so a closed splash
 * sends no request.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    ImageView imageLogo;

    static int n=0;
    /**
     * Chooses the screen opened after loading: 0 or 4 opens TokenActivity, 1
     * BienvenidoDoctorActivity, 2 BienvenidoPacienteActivity and 3 CampanaActivity; any other
     * value opens nothing. This class only reads it.
     */
    static int sesion = 0;
    static int el =0;

    /**
     * Static lists filled from the loader response. Each group is parallel, so position k in one
     * list describes the same record as position k in its partners; for example
     * distritos_name.get(k) is the name of distritos_id.get(k).
     */
    static ArrayList<String> promociones = new ArrayList<>();
    static ArrayList<String> promocionesCrop = new ArrayList<>();
    static ArrayList<String> distritos_id = new ArrayList<>();
    static ArrayList<String> distritos_name = new ArrayList<>();
    static ArrayList<String> proveniente_id = new ArrayList<>();
    static ArrayList<String> proveniente_name = new ArrayList<>();
    static ArrayList<String> proveniente_name_hijo = new ArrayList<>();
    static ArrayList<String> proveniente_id_hijo = new ArrayList<>();
    static ArrayList<String> padre = new ArrayList<>();
    static ArrayList<String> doctor_id = new ArrayList<>();
    static ArrayList<String> doctor_nombre = new ArrayList<>();
    static ArrayList<String> doctor_sede = new ArrayList<>();
    /**
     * Filled together from request7: a from doctor_name, e from url, i from cv, o from
     * doctor_first_name, u from sexo and ae from doctor_id, all at the same position.
     */
    static ArrayList<String> a = new ArrayList<>();
    static ArrayList<String> ae = new ArrayList<>();
    static ArrayList<String> e = new ArrayList<>();
    static ArrayList<String> i = new ArrayList<>();
    static ArrayList<String> o = new ArrayList<>();
    static ArrayList<String> u = new ArrayList<>();

    /**
     * Filled from request8, one entry per array element, so the same index across these seven
     * lists refers to the same record.
     */
    static ArrayList<String> doctorName = new ArrayList<>();
    static ArrayList<String> doctorEspecialidad = new ArrayList<>();
    static ArrayList<String> url = new ArrayList<>();
    static ArrayList<String> cv = new ArrayList<>();
    static ArrayList<String> cvSmall = new ArrayList<>();
    static ArrayList<String> doctorFirstName = new ArrayList<>();
    static ArrayList<String> doctorId = new ArrayList<>();

    //TRATAMIENTOS
    static ArrayList<String> nameTratamiento = new ArrayList<>();
    /**
     * Parallel lists filled from request6 entries, taking the name, id, pieza and especialidad
     * keys in step.
     */
    static ArrayList<String> nameTratamiento2 = new ArrayList<>();
    static ArrayList<String> nameTratamientoPieza = new ArrayList<>();
    static ArrayList<String> nameTratamientoId = new ArrayList<>();
    static ArrayList<String> nameTratamientoEspecialidad = new ArrayList<>();

    //CUENTA
    static HashMap<Integer, ArrayList<String>> montos = new HashMap<>();
    static ArrayList<String> monto = new ArrayList<>();
    static HashMap<Integer, ArrayList<String>> fechas = new HashMap<>();
    static HashMap<Integer, ArrayList<String>> pos = new HashMap<>();
    static ArrayList<String> saldo = new ArrayList<>();
    static HashMap<Integer, ArrayList<String>> productividad_id = new HashMap<>();
    static ArrayList<String> total = new ArrayList<>();
    static ArrayList<String> activo = new ArrayList<>();
    static ArrayList<String> especialidades = new ArrayList<>();
    static ArrayList<String> cantidad = new ArrayList<>();
    static ArrayList<String> aPagar = new ArrayList<>();
    static ArrayList<String> tratamientoId = new ArrayList<>();
    static ArrayList<String> restantes = new ArrayList<>();

    LinearLayout l1,l2,l3;
    /**
     * Kept in a field so onDestroy can cancel it.
     */
    CountDownTimer countT;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        //PIXEL DEL TELEFONO
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        l1 = findViewById(R.id.l1);
        l2 = findViewById(R.id.l2);
        l3 = findViewById(R.id.l3);

        imageLogo = findViewById(R.id.imageLogoSplash);
        // n is static and outlives earlier instances, so it is reset here; otherwise a second
        // launch in the same process would skip the logo swap.
        n = 0;
        // Runs 5000 ms with ticks every 2000 ms. CountDownTimer fires its first onTick right after
        // start, so the logo swaps at once, and later ticks return early because n is no longer 0.
        // onFinish then starts the network load, so the splash always shows for at least five
        // seconds.
        countT = new CountDownTimer(5000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(SplashActivity.this ==null || n!=0){
                    return;
                }
                imageLogo.setImageResource(R.drawable.logo_slogan1);
                Animation anim2 = AnimationUtils.loadAnimation(SplashActivity.this,R.anim.splash_animation);
                imageLogo.startAnimation(anim2);

                // Marks the swap as done so the later ticks, at about 2 s and 4 s, do not restart
                // the animation.
                n++;

            }
            @Override
            public void onFinish() {

                // POST with no body. Volley calls the listeners below on the main thread, which
                // lets them start activities and show toasts directly.
                JsonArrayRequest jsonArrayRequest2= new JsonArrayRequest(Request.Method.POST, "https://www.clinic.example/administrador/android/general_odontograma.php", null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {

                                // Clears every list this response refills, so a repeated load
                                // replaces the data instead of appending duplicates. If parsing
                                // then fails partway, the lists keep only what was added before
                                // the exception.
                                promociones.clear();
                                promocionesCrop.clear();
                                distritos_id.clear();
                                distritos_name.clear();
                                proveniente_id.clear();
                                proveniente_name.clear();
                                padre.clear();
                                proveniente_name_hijo.clear();
                                proveniente_id_hijo.clear();
                                doctor_id.clear();
                                doctor_nombre.clear();
                                doctor_sede.clear();
                                nameTratamiento2.clear();
                                nameTratamientoEspecialidad.clear();
                                nameTratamientoId.clear();
                                nameTratamientoPieza.clear();
                                a.clear();
                                ae.clear();
                                e.clear();
                                i.clear();
                                o.clear();
                                u.clear();
                                doctorName.clear();
                                doctorEspecialidad.clear();
                                url.clear();
                                cv.clear();
                                cvSmall.clear();
                                doctorFirstName.clear();
                                doctorId.clear();
                                try {

                                    // Indices 6 and 7 are read first and without the failed check,
                                    // so their arrays may be empty. Any missing index or key
                                    // throws JSONException, and the sections after it are skipped.
                                    JSONObject request7 = response.getJSONObject(6);
                                    JSONArray r7 = request7.getJSONArray("request7");
                                    for (int count7 = 0; count7 < r7.length(); count7++) {
                                        JSONObject obj  = r7.getJSONObject(count7);
                                        a.add(obj.getString("doctor_name"));
                                        e.add(obj.getString("url"));
                                        i.add(obj.getString("cv"));
                                        o.add(obj.getString("doctor_first_name"));
                                        u.add(obj.getString("sexo"));
                                        ae.add(obj.getString("doctor_id"));

                                    }

                                    JSONObject request8 = response.getJSONObject(7);
                                    JSONArray r8 = request8.getJSONArray("request8");
                                    for (int count8 = 0; count8 < r8.length(); count8++) {
                                        JSONObject obj  = r8.getJSONObject(count8);
                                        doctorName.add(obj.getString("doctor_name"));
                                        doctorEspecialidad.add(obj.getString("especialidad"));
                                        url.add(obj.getString("url"));
                                        cv.add(obj.getString("cv"));
                                        cvSmall.add(obj.getString("cv_small"));
                                        doctorFirstName.add(obj.getString("doctor_first_name"));
                                        doctorId.add(obj.getString("doctorId"));
                                    }



                                    JSONObject request1 = response.getJSONObject(0);
                                    JSONArray r1=request1.getJSONArray("request1");

                                    // Sections 1 to 6 begin with a status object: when its code is
                                    // failed, the section adds nothing. Element 0 is read
                                    // unconditionally, so an empty array throws and ends parsing
                                    // in the catch before any screen opens. When the code is not
                                    // failed, element 0 is also parsed as data and must carry the
                                    // data keys too.
                                    if(!r1.getJSONObject(0).getString("code").equals("failed")){
                                        for(int count1 =0 ; count1<r1.length();count1++) {
                                            JSONObject obj=r1.getJSONObject(count1);
                                            promociones.add(obj.getString("promocion"));
                                            promocionesCrop.add(obj.getString("promocionCrop"));
                                        }
                                    }

                                    JSONObject request2 = response.getJSONObject(1);
                                    JSONArray r2=request2.getJSONArray("request2");

                                    if(!r2.getJSONObject(0).getString("code").equals("failed")){
                                        for(int count2 =0 ; count2<r2.length();count2++) {
                                            JSONObject obj=r2.getJSONObject(count2);
                                            distritos_name.add(obj.getString("distrito_name"));
                                            distritos_id.add(obj.getString("distrito_id"));

                                        }
                                    }

                                    JSONObject request3 = response.getJSONObject(2);
                                    JSONArray r3=request3.getJSONArray("request3");

                                    if(!r3.getJSONObject(0).getString("code").equals("failed")){
                                        for(int count3 =0 ; count3<r3.length();count3++) {
                                            JSONObject obj=r3.getJSONObject(count3);
                                            proveniente_name.add(obj.getString("proveniente_name"));
                                            proveniente_id.add(obj.getString("proveniente_id"));
                                        }
                                    }

                                    JSONObject request4 = response.getJSONObject(3);
                                    JSONArray r4=request4.getJSONArray("request4");

                                    if(!r4.getJSONObject(0).getString("code").equals("failed")){
                                        for(int count4 =0 ; count4<r4.length();count4++) {
                                            JSONObject obj=r4.getJSONObject(count4);
                                            // Child entries: padre holds each entry's parent value
                                            // at the same position as its name and id.
                                            proveniente_name_hijo.add(obj.getString("nombre"));
                                            proveniente_id_hijo.add(obj.getString("proveniente_id"));
                                            padre.add(obj.getString("padre"));
                                        }
                                    }

                                    JSONObject request5 = response.getJSONObject(4);
                                    JSONArray r5 = request5.getJSONArray("request5");
                                    if (!r5.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int count5 = 0; count5 < r5.length(); count5++) {
                                            JSONObject obj = r5.getJSONObject(count5);
                                            doctor_id.add(obj.getString("doctor_id"));
                                            doctor_nombre.add(obj.getString("nombre"));
                                            doctor_sede.add(obj.getString("sede"));
                                        }
                                    }

                                    JSONObject request6 = response.getJSONObject(5);
                                    JSONArray r6=request6.getJSONArray("request6");
                                    if(!r6.getJSONObject(0).getString("code").equals("failed")){
                                        for(int count6 =0 ; count6<r6.length();count6++) {
                                            JSONObject obj=r6.getJSONObject(count6);
                                            nameTratamiento2.add(obj.getString("name"));
                                            nameTratamientoId.add(obj.getString("id"));
                                            nameTratamientoPieza.add(obj.getString("pieza"));
                                            nameTratamientoEspecialidad.add(obj.getString("especialidad"));
                                        }
                                    }

                                    // Each of the four branches uses NEW_TASK with CLEAR_TASK, so
                                    // the splash is removed and Back cannot return to it.
                                    // overridePendingTransition must come right after
                                    // startActivity for the slide transition to apply.
                                    if (sesion == 0 || sesion == 4){
                                        Intent toToken = new Intent(SplashActivity.this,TokenActivity.class);
                                        toToken.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(toToken);

                                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);

                                    }else if (sesion == 1){
                                        Intent toToken = new Intent(SplashActivity.this,BienvenidoDoctorActivity.class);
                                        toToken.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(toToken);

                                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);

                                    }else if (sesion == 2){
                                        Intent toToken = new Intent(SplashActivity.this,BienvenidoPacienteActivity.class);
                                        toToken.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(toToken);

                                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);

                                    }else if (sesion == 3){
                                        Intent toToken = new Intent(SplashActivity.this,CampanaActivity.class);
                                        toToken.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(toToken);

                                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);

                                    }


                                } catch (JSONException e) {
                                    // Logs and returns without navigating, so the splash stays on
                                    // screen with whatever lists were filled before the failure.
                                    Log.d("AppLog",e.toString());
                                    return;
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // Picks a message by Volley error subclass. No retry is made, so
                                // the user stays on the splash.
                                if ( error instanceof NoConnectionError) {

                                    Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet",Toast.LENGTH_SHORT).show();
                                } else if ( error instanceof TimeoutError) {

                                    Toast.makeText(getApplicationContext(), "Tu conexi\u00f3n a Internet esta lenta ",Toast.LENGTH_SHORT).show();
                                } else if ( error instanceof ServerError) {

                                    Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas",Toast.LENGTH_SHORT).show();

                                }else {

                                    Toast.makeText(getApplicationContext(),error.toString(),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                // Queues the request on the shared queue; nothing is sent until the timer has
                // finished.
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        };
        countT.start();


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from queuing the request and navigating after the
        // activity is gone.
        if (countT != null) {
            countT.cancel();
        }
        super.onDestroy();
    }

}
