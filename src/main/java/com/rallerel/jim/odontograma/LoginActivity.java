/*
 * Logs a user in by posting the typed user name and password to a server and routing on the JSON
 * reply. For a doctor, the name and id are stored in the default SharedPreferences, the device's
 * Firebase token is sent with that id, and the app restarts on MainActivity. For a patient, the
 * app goes to FichaConsultaActivity. The same reply refills the distritos and proveniente lists
 * shared with SplashActivity. Text sizes scale with the screen width.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    ImageView logo;
    TextView textoBanner;
    EditText usuario;
    EditText password;
    TextView entrar;


    /**
     * These fields copy SplashActivity's list references, not the lists themselves. Clearing or
     * filling them here therefore changes the very lists that SplashActivity's fields held when
     * this class was initialised.
     */
    static ArrayList<String> distritos_name = SplashActivity.distritos_name;
    static ArrayList<String> distritos_id = SplashActivity.distritos_id;

    static ArrayList<String> proveniente_name = SplashActivity.proveniente_name;
    static ArrayList<String> proveniente_id = SplashActivity.proveniente_id;


    /**
     * Posts the token and doctor id as a form on OkHttp's own background thread. The outcome is
     * only logged, so a failure never reaches the user or holds up the login.
     */
    public static void registerToken(String token,String doctor_id) {
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token", token)
                .add("doctor_id", doctor_id)
                .build();
        Request request = new Request.Builder()
                .url("https://www.clinica-dental.example/administrador/android/tablets.php")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                Log.d("OkHttp",call.toString());
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                // The body is read only for a 2xx reply. The close call below runs on every reply
                // so the connection is released.
                if (response.isSuccessful()) {
                    String responseStr = response.body().string();
                    Log.d("OkHttp",responseStr);
                }
                response.close();
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        logo = findViewById(R.id.logo);
        textoBanner = findViewById(R.id.textoBanner);
        entrar = findViewById(R.id.entrar);
        usuario = findViewById(R.id.usuario);
        password = findViewById(R.id.password);

        Glide.with(this)
                .load(R.drawable.logo_largo_colores)
                .into(logo);

        // Sizes are raw pixels derived from the screen width. A 1200 px wide screen gives 1200/65
        // = 18 px for the banner and 1200/60 = 20 px for the other three views.
        textoBanner.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/65);
        entrar.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/60);
        usuario.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/60);
        password.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/60);



        entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read at click time and captured by the request's getBody
                // override below.
                String u = usuario.getText().toString();
                String p = password.getText().toString();
                // The null JSON body is replaced by the getBody override. The request therefore
                // sends form data and still parses the reply as a JSON array.
                JsonArrayRequest jsonArrayRequest1 = new JsonArrayRequest(com.android.volley.Request.Method.POST
                        ,"https://www.clinica-dental.example/administrador/android/inicio_sesion.php" ,null
                        , new com.android.volley.Response.Listener<JSONArray>() {
                    // Volley delivers this on the main thread, which is why Toasts and
                    // startActivity can be called directly here.
                    @Override
                    public void onResponse(JSONArray response) {


                        // The shared lists are emptied before parsing. A reply that fails partway
                        // leaves them empty or partly filled instead of holding the previous
                        // entries.
                        distritos_id.clear();
                        distritos_name.clear();

                        proveniente_id.clear();
                        proveniente_name.clear();
                        try {


                            // The reply must be an array whose items 0, 1 and 2 hold the arrays
                            // request1, request2 and request3, each with a first row carrying
                            // code. A missing item or key throws JSONException and lands in the
                            // catch below.
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            String code2 = "";
                            // Only the first row's code is checked for failed. After a failed
                            // login, code2 stays empty and parsing continues, so the routing below
                            // also reaches its last else branch.
                            if (r1.getJSONObject(0).getString("code").equals("failed")) {
                                Toast.makeText(LoginActivity.this,"Tu usuario o contraseña son incorrectos",Toast.LENGTH_SHORT).show();
                            } else {
                                for (int i = 0; i < r1.length(); i++) {
                                    JSONObject obj = r1.getJSONObject(i);

                                    // code2 is overwritten on each row, so the routing below
                                    // follows the last row of request1. Every doctor row writes
                                    // the same two keys, so the last doctor row's values are the
                                    // ones kept.
                                    code2 = obj.getString("code2");
                                    if (code2.equals("doctor")) {
                                        SharedPreferences sharedPrefMedico = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editorMedico = sharedPrefMedico.edit();
                                        editorMedico.putString("nombre_completo_doctor", obj.getString("name"));
                                        editorMedico.putString("id_doctor", obj.getString("doctor_id"));
                                        editorMedico.apply();
                                    }
                                }
                            }

                            JSONObject request2 = response.getJSONObject(1);
                            JSONArray r2 = request2.getJSONArray("request2");

                            // A failed first row leaves the district lists empty. Otherwise each
                            // row adds a name and an id at the same index, which keeps the two
                            // lists parallel.
                            if (r2.getJSONObject(0).getString("code").equals("failed")) {
                            } else {
                                for (int i = 0; i < r2.length(); i++) {
                                    JSONObject obj = r2.getJSONObject(i);
                                    distritos_name.add(obj.getString("distrito_name"));
                                    distritos_id.add(obj.getString("distrito_id"));
                                }
                            }

                            JSONObject request3 = response.getJSONObject(2);
                            JSONArray r3 = request3.getJSONArray("request3");

                            // This block follows the same rule as the districts: on failed the
                            // proveniente lists stay empty, and otherwise they are filled in
                            // parallel.
                            if (r3.getJSONObject(0).getString("code").equals("failed")) {
                            } else {
                                for (int i = 0; i < r3.length(); i++) {
                                    JSONObject obj = r3.getJSONObject(i);
                                    proveniente_name.add(obj.getString("proveniente_name"));
                                    proveniente_id.add(obj.getString("proveniente_id"));
                                }
                            }

                            // apply updates the in-memory preferences at once, so the id written
                            // above can be read here even before the disk write finishes. Both
                            // calls reach the same default store.
                            if(code2.equals("doctor")){
                                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this);
                                String doctor_id = sharedPref.getString("id_doctor","");
                                FirebaseMessaging.getInstance().subscribeToTopic("news");
                                // getToken can return null before Firebase has issued a token. In
                                // that case nothing is sent, but the doctor is still taken to
                                // MainActivity.
                                String token = FirebaseInstanceId.getInstance().getToken();
                                if (token != null) {
                                    registerToken(token,doctor_id);
                                }
                                Intent toFichaConsulta = new Intent(LoginActivity.this,MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK replaces the whole task, so
                                // Back from the next screen doesn't return to this login form.
                                toFichaConsulta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                LoginActivity.this.startActivity(toFichaConsulta);
                                LoginActivity.this.overridePendingTransition(R.anim.to_right_in,R.anim.to_right_out);
                            } else if(code2.equals("paciente")){
                                Intent toFichaConsulta = new Intent(LoginActivity.this,FichaConsultaActivity.class);
                                toFichaConsulta.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                LoginActivity.this.startActivity(toFichaConsulta);
                                LoginActivity.this.overridePendingTransition(R.anim.to_right_in,R.anim.to_right_out);
                            } else {
                                Toast.makeText(LoginActivity.this, "tom", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(LoginActivity.this, "lia", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The checks run from no connection, to timeout, to server error. Any
                        // other VolleyError, such as a parse or auth error, gets the last message.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(LoginActivity.this, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(LoginActivity.this, "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(LoginActivity.this, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, "Lo siento , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        }
                    }

                }) {
                    // The user name and password travel in the POST body, form-encoded, not in the
                    // URL.
                    @Override
                    public String getBodyContentType() {
                        return "application/x-www-form-urlencoded; charset=UTF-8";
                    }

                    @Override
                    public byte[] getBody() {
                        // Uri.encode percent-encodes each value, so an & or = in the password
                        // can't split the form fields. Its output is ASCII, so the default charset
                        // used by getBytes yields the same bytes as UTF-8.
                        return ("usuario=" + Uri.encode(u) + "&password=" + Uri.encode(p)).getBytes();
                    }
                };
                // Volley sends nothing until a request is added to a queue; here that happens
                // through MySingletonInicioSesion.
                MySingletonInicioSesion.getMyInstance(LoginActivity.this).addToRequestQueu(jsonArrayRequest1);
            }
        });


    }
}
