/*
 * A menu screen with three buttons. Two of them send Volley POST requests that are built once in
 * onCreate and only queued on click. On a well-formed reply, the first opens
 * FichaConsultaActivity; the second stores a client's name and hc in the default SharedPreferences
 * and then opens PrincipalActivity. The third opens OdontogramaActivity directly, without a
 * request. Network errors and malformed replies are shown as Toasts.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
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

public class MainActivity extends AppCompatActivity {

    private Button ficha_consulta;
    private Button ficha_clinica_ortodoncia;
    private Button odontograma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The rows of this reply are walked but not stored. The reply must still contain items 0
        // and 1 with arrays request1 and request2, each with a first row carrying code. Otherwise
        // JSONException stops the move to the next screen.
        JsonArrayRequest jsonArrayRequest1 = new JsonArrayRequest(Request.Method.POST,"https://www.clinica-dental.example/administrador/android/init_configuration_2.php",null,
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");

                            // A failed code doesn't block navigation; only a malformed reply does.
                            if (r1.getJSONObject(0).getString("code").equals("failed")) {
                            } else {
                                for (int i = 0; i < r1.length(); i++) {
                                    JSONObject obj = r1.getJSONObject(i);
                                }
                            }
                            JSONObject request2 = response.getJSONObject(1);
                            JSONArray r2 = request2.getJSONArray("request2");

                            if (r2.getJSONObject(0).getString("code").equals("failed")) {
                            } else {
                                for (int i = 0; i < r2.length(); i++) {
                                    JSONObject obj = r2.getJSONObject(i);
                                }
                            }
                            // No intent flags are set, so MainActivity stays on the back stack
                            // beneath the new screen.
                            Intent toFichaConsulta = new Intent(MainActivity.this,FichaConsultaActivity.class);
                            MainActivity.this.startActivity(toFichaConsulta);
                        }catch (JSONException e){
                            Toast.makeText(MainActivity.this, "Lo siento , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        }

                            }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are mapped in the same order as on the login screen: no connection,
                // timeout, server error, then a fallback message for everything else.
                if (error instanceof NoConnectionError) {
                    Toast.makeText(MainActivity.this, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(MainActivity.this, "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(MainActivity.this, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Lo siento , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // The client id is fixed in the query string, and the request body stays empty.
        JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST,"https://www.clinica-dental.example/administrador/android/odontograma_clienten.php?cliente_id=3000",null,
                new com.android.volley.Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");

                            if (r1.getJSONObject(0).getString("code").equals("failed")) {
                            } else {
                                for (int i = 0; i < r1.length(); i++) {
                                    JSONObject obj = r1.getJSONObject(i);

                                    // Each row overwrites the same two keys, so after the loop
                                    // they hold the last row's name and hc. With a failed code
                                    // nothing is written, and any earlier values remain.
                                    SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                    SharedPreferences.Editor editor = sharedPref.edit();
                                    editor.putString("cliente_name",obj.getString("name"));
                                    editor.putString("cliente_hc",obj.getString("hc"));
                                    editor.apply();
                                }
                            }
                            // This navigation happens whether or not request1 reported failed.
                            Intent toFichaConsulta = new Intent(MainActivity.this,PrincipalActivity.class);
                            MainActivity.this.startActivity(toFichaConsulta);
                        }catch (JSONException e){
                            Toast.makeText(MainActivity.this, "Lo siento , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof NoConnectionError) {
                    Toast.makeText(MainActivity.this, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                } else if (error instanceof TimeoutError) {
                    Toast.makeText(MainActivity.this, "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(MainActivity.this, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainActivity.this, "Lo siento , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                }
            }

        });


        ficha_consulta = findViewById(R.id.ficha_consulta);
        ficha_consulta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click queues the request built in onCreate through the single queue held by
                // MySingletonAskInit.
                MySingletonAskInit.getMyInstance(MainActivity.this).addToRequestQueu(jsonArrayRequest1);

            }
        });

        ficha_clinica_ortodoncia = findViewById(R.id.ficha_clinica_ortodoncia);
        ficha_clinica_ortodoncia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button goes through MySingletonAskPaciente instead of MySingletonAskInit.
                MySingletonAskPaciente.getMyInstance(MainActivity.this).addToRequestQueu(jsonArrayRequest2);

            }
        });

        odontograma = findViewById(R.id.odontograma);
        odontograma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toOdontograma = new Intent(MainActivity.this,OdontogramaActivity.class);
                MainActivity.this.startActivity(toOdontograma);
            }
        });
    }
}
