/*
 * Lets the user pick one of two doctors saved in the default SharedPreferences and, after the
 * server answers, stores that doctor's profile locally and opens the doctor welcome screen. Each
 * button copies its doctor's id into the static elegirDoctor and starts an AskIdClient, which
 * sends that id on a background thread as the token query parameter of a GET request. The reply is
 * parsed on the UI thread. Only a first JSON object whose "usuario" is "doctor" saves the profile,
 * sets SplashActivity.sesion, subscribes to Firebase messaging, passes the device token to
 * registerToken and switches activities.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ElegirDoctorActivity extends AppCompatActivity {

    private Button doctorButton1,doctorButton2;
    /**
     * A button writes this on the UI thread just before execute(). doInBackground reads it when it
     * builds the URL, so the request sends whatever value it holds at that moment.
     */
    static String elegirDoctor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegir_doctor);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        doctorButton1 = findViewById(R.id.dd1) ;

         final String doctor_id1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("idm11", "");

         String doctor_id32 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("idm12", "");

         // Button labels come from keys idm21 and idm22, while the ids the buttons send come from
         // idm31 and idm32; a missing key gives an empty label or an empty id.
         String doctorName1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("idm21", "");

        final String doctorName2 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("idm22", "");

        final String  doctor1Id = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("idm31", "");

         final String doctor2Id = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("idm32", "");

        doctorButton2 = findViewById(R.id.dd2);

        doctorButton1.setText(doctorName1);
        doctorButton2.setText(doctorName2);


        doctorButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new AsyncTask because an AsyncTask instance can be executed
                // only once.
                elegirDoctor = doctor1Id;
                AskIdClient aic = new AskIdClient();
                aic.execute();
            }
        });

        doctorButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                elegirDoctor = doctor2Id;
                AskIdClient aic = new AskIdClient();
                aic.execute();
            }
        });
    }

    /**
     * Runs the lookup off the main thread. doInBackground returns the raw response body, or an
     * empty string on any failure, and onPostExecute hands that to jsonInsertLocal on the UI
     * thread.
     */
    private class AskIdClient extends AsyncTask<String, String, String> {
        HttpURLConnection urlConnection;
        private int response;

        @Override
        protected void onPreExecute(){
        }

        @Override
        protected String doInBackground(String... params) {
            StringBuilder result = new StringBuilder();

            try {
                // The chosen doctor id is sent as the token query parameter of the request.
                URL url = new URL("https://www.clinic-portal.example/administrador/android/token_second_app.php?token=" + elegirDoctor);
                urlConnection = (HttpURLConnection) url.openConnection();
                if (urlConnection == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ElegirDoctorActivity.this, "Verifique su conexi\u00f3n a Internet", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                else{
                    // Only a 200 response has its body read. Any other status, or an exception,
                    // returns an empty string, which fails JSON parsing so that jsonInsertLocal
                    // does nothing. A toast can only be shown from the UI thread, so each error
                    // path posts it through runOnUiThread.
                    response = urlConnection.getResponseCode();
                    if(response == 200) {
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            result.append(line);
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ElegirDoctorActivity.this, "Verifique su conexi\u00f3n a Internet", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ElegirDoctorActivity.this, "Verifique su conexi\u00f3n a Internet", Toast.LENGTH_SHORT).show();
                    }
                });
            } finally {
                // The connection is released on every path, both after a successful read and after
                // a failure.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result.toString();
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }

        @Override
        protected void onPostExecute(String result) {
            // This runs on the UI thread, so jsonInsertLocal can start an activity directly.
            jsonInsertLocal(result);
        }

        private void jsonInsertLocal(String msg) {
            try {
                getApplicationContext();
                // An empty or non-array body throws here and lands in the empty catch, leaving the
                // preferences and the session flags untouched.
                JSONArray reader = new JSONArray(msg);

                JSONObject obj;
                obj = reader.getJSONObject(0);
                String m = obj.getString("usuario");
                // SplashActivity.el is set as soon as "usuario" has been read, whether or not the
                // user is a doctor.
                SplashActivity.el = 3;
                if(m.equals("doctor")) {
                    // Each getString below throws if its key is absent, and that happens before
                    // apply(), so either all fourteen values are saved or none are.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("foto_doctor", obj.getString("foto"));
                    editor.putString("sexo_doctor", obj.getString("sexo"));
                    editor.putString("nombre_completo_doctor", obj.getString("nombre_completo"));
                    editor.putString("cop_doctor", obj.getString("cop"));
                    editor.putString("id_doctor", obj.getString("id"));
                    editor.putString("pacientes", obj.getString("pacientes"));
                    editor.putString("horaEntrada1",obj.getString("hora1Entrada"));
                    editor.putString("horaSalida1",obj.getString("hora1Salida"));
                    editor.putString("horaEntrada2",obj.getString("hora2Entrada"));
                    editor.putString("horaSalida2",obj.getString("hora2Salida"));
                    editor.putString("nombrePaciente1",obj.getString("nombrePaciente1"));
                    editor.putString("nombrePaciente2",obj.getString("nombrePaciente2"));
                    editor.putString("montoMensual",obj.getString("montoMensual"));
                    editor.putString("montoMensualAnterior",obj.getString("montoMensualAnterior"));
                    editor.apply();
                    SplashActivity.sesion = 1;
                    // apply() updates the in-memory preferences at once, so this read already
                    // returns the id saved just above.
                    String doctor_id = PreferenceManager.getDefaultSharedPreferences(ElegirDoctorActivity.this).getString("id_doctor", "");
                    FirebaseMessaging.getInstance().subscribeToTopic("news");
                    String token = FirebaseInstanceId.getInstance().getToken();
                    // If no token exists yet, the server is not told about this device, but the
                    // welcome screen still opens.
                    if (token != null) {
                        registerToken(token, doctor_id);
                    }
                    Intent fromTokenToLogin = new Intent(getApplicationContext(), BienvenidoDoctorActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this activity and the rest of its
                    // task, so Back does not return to the doctor choice.
                    fromTokenToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(fromTokenToLogin);
                    overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                }

            }catch (Exception e) {

            }
        }
    }

    /**
     * Posts the device token and doctor id as form fields. enqueue runs the request on OkHttp's
     * worker thread and returns at once, so the caller neither waits for nor sees the result.
     */
    public static void registerToken(String token, String doctor_id) {
        OkHttpClient client = new OkHttpClient();

        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("doctor_id", doctor_id)
                .build();
        Request request = new Request.Builder()
                .url("https://www.clinic-portal.example/administrador/android/tablets.php")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged, and nothing is retried.
                Log.d("OkHttp", call.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is logged only for 2xx responses, but close() runs on every
                    // response so the connection is released.
                    String responseString = response.body().string();
                    Log.d("OkHttp", responseString);
                }
                response.close();
            }
        });
    }
}
