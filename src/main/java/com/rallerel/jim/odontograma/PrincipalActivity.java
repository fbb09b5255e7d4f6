/*
 * Downloads one patient's record from the server and then shows it as a tabbed screen. When
 * started with extras, onCreate posts one request whose answer is a JSON array of at least fifteen
 * sections. The listener clears SplashActivity's shared lists and writes each section into those
 * lists, into the default SharedPreferences, or into the static fotos table through readFotos.
 * When a section reports "failed", it clears the old values by hand or through borrarCliente and
 * borrarFotos. It then starts this activity again with no extras. That plain launch reads the
 * stored values back, builds argument bundles, and wires pairs of tab views. Their click handlers
 * swap which view of each pair shows, let an open checks or odontograma fragment run sharedChecks,
 * update the static ll flags and put a new fragment in place through loadFragment.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most shared state lives in static fields, so it outlives any one instance. The instance started
 * at the end of the download sees the same fotos table, fragments and flags as the one that
 * started it. This is why onCreate resets the ll flags before anything else.
 */
public class PrincipalActivity extends AppCompatActivity {

    /**
     * Each tab is a pair of views. The view ending in 1 shows while that tab is the current one,
     * and the view ending in 2 shows otherwise and takes the click. Every tab handler except the
     * ort pair makes its own 1 view visible and every other 1 view GONE. numerosFichas is a
     * separate strip that most handlers empty and then show or hide.
     */
    LinearLayout dat1,dat2, ch1, ch2, fot1,fot2,odo1, odo2,fich_orto1,fich_orto2, pres1, pres2, cit1,cit2, int1, int2, ort1, ort2, numerosFichas;
    /**
     * Maps a row index to a list of exactly 12 URL strings, where "" marks an empty slot.
     * readFotos and borrarFotos replace the whole map at once and never edit a list that is
     * already published. A reader therefore never sees a half-built table.
     */
    static HashMap<Integer,ArrayList<String>> fotos;
    /**
     * Created once per plain launch and reused on every visit to the odo tab, so its state carries
     * over between visits. The other tab handlers call its sharedChecks when ll4 says it is the
     * open tab.
     */
    static OdontogramaFragment odoF;
    /**
     * Records which tab is open: ll1 for dat, ll2 for ch, ll3 for fot, ll4 for odo and ll5 for
     * fich_orto. Every handler that sets a flag sets at most one of them to 1. The pres and int
     * handlers set all five to 0.
     */
    static int ll1=0,ll2=0,ll3=0,ll4=0,ll5=0;
    /**
     * Assigned each time the ch tab opens a new ChecksFragment. It is only read when ll2 is 1, and
     * onCreate resets ll2 to 0, so within an instance it is always read after this instance has
     * assigned it.
     */
    static ChecksFragment checkFf;
    /**
     * Set only on the plain launch, so it holds the latest instance that built the tab screen, not
     * the one that ran a download.
     */
    static PrincipalActivity m;
    /**
     * Static aliases of fich_orto2 and int2, assigned on the plain launch together with the other
     * tab views.
     */
    static LinearLayout fichorto22, fichint22;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flags are static and keep the previous instance's tab. Without this reset, the first
        // tab click could call sharedChecks on a fragment that belongs to an earlier screen.
        ll1=0;ll2=0;ll3=0;ll4=0;ll5=0;
        setContentView(R.layout.activity_principal);

        // Any extras at all send onCreate into the download branch. The relaunch at the end of a
        // successful download passes no extras, so the second onCreate builds the screen and the
        // cycle does not repeat.
        Bundle extras = getIntent().getExtras();

        if(extras != null){

            // Pixel size of the default display, used only to size the progress dialog in this
            // branch.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;

            final AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(PrincipalActivity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.pick_progress,null);
            LinearLayout linearLlenar = dialogView.findViewById(R.id.linearLlenar);
            ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
            // The fill area becomes a fifth of the screen height and half its width. For example,
            // a 1920 by 1200 screen gives 960 by 240 pixels, with integer division dropping any
            // remainder.
            paramsLinear1.height = height/5;
            paramsLinear1.width = width/2;
            linearLlenar.setLayoutParams(paramsLinear1);


            ordenarAlert.setView(dialogView);
            final AlertDialog dialogOrdenar = ordenarAlert.create();
            // Not cancelable, so the user cannot reach the screen before the download finishes.
            // The answer, read or not, and the request's error dismiss it.
            dialogOrdenar.setCancelable(false);
            // Shown before the request is queued. Every exit of the response and error listeners
            // below dismisses it.
            dialogOrdenar.show();



            // A POST with a null body, so the only input is the "cliente" extra placed in the
            // cliente_id query value. If that extra is missing, Bundle.getString returns null and
            // string concatenation puts the text "null" in the URL. The answer is parsed as a JSON
            // array whose elements are read by fixed index.
            JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinica-dental.example/administrador/android/odontograma_clienten.php?cliente_id="+extras.getString("cliente"), null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Every section is read inside this one try. A JSONException in any section
                    // skips the rest and the relaunch, but sections handled before it stay
                    // written, and the shared lists stay cleared.
                    try {

                        // The fourteen shared lists and maps are emptied before any section is
                        // read. This way a new client's rows are never appended to the previous
                        // client's, and a section that reports "failed" leaves them empty rather
                        // than stale.
                        SplashActivity.fechas.clear();
                        SplashActivity.montos.clear();
                        SplashActivity.pos.clear();
                        SplashActivity.productividad_id.clear();
                        SplashActivity.saldo.clear();
                        SplashActivity.total.clear();
                        SplashActivity.monto.clear();
                        SplashActivity.activo.clear();
                        SplashActivity.nameTratamiento.clear();
                        SplashActivity.cantidad.clear();
                        SplashActivity.aPagar.clear();
                        SplashActivity.especialidades.clear();
                        SplashActivity.tratamientoId.clear();
                        SplashActivity.restantes.clear();

                        //request14
                        JSONObject request14_ = response.getJSONObject(13);
                        JSONArray request14 = request14_.getJSONArray("request14");
                        if(!request14.getJSONObject(0).getString("code").equals("failed")){
                            // amount is the number of buckets, and it must be a numeric string.
                            // Every row's position must fall between 0 and amount minus 1, because
                            // each bucket is fetched by that position.
                            int amount = Integer.parseInt(request14.getJSONObject(0).getString("amount"));
                            ArrayList<ArrayList<String>> fechas_ = new ArrayList<>();
                            ArrayList<ArrayList<String>> monto_ = new ArrayList<>();
                            ArrayList<ArrayList<String>> pos_ = new ArrayList<>();
                            ArrayList<ArrayList<String>> prod_id_ = new ArrayList<>();
                            // One empty bucket per position in each of the four lists is created
                            // up front. A position with no rows still ends up with an empty list
                            // in the maps below.
                            for(int i = 0 ; i < amount ; i++){
                                fechas_.add(new ArrayList<String>());
                                monto_.add(new ArrayList<String>());
                                pos_.add(new ArrayList<String>());
                                prod_id_.add(new ArrayList<String>());
                            }
                            // Groups rows by position, keeping their order in the answer. For
                            // example, with amount 2 and rows at positions 0, 1 and 0, bucket 0
                            // gets the first and third fecha and bucket 1 gets the second. The
                            // other three lists are grouped the same way.
                            for(int i = 0 ; i < request14.length() ; i++){

                                JSONObject jsonObject1 = request14.getJSONObject(i);
                                // The same position is parsed once for each of the four lists. The
                                // four buckets at an index therefore always hold the same number
                                // of entries, in the same order.
                                fechas_.get(Integer.parseInt(jsonObject1.getString("position"))).add(jsonObject1.getString("fecha"));
                                monto_.get(Integer.parseInt(jsonObject1.getString("position"))).add(jsonObject1.getString("total"));
                                pos_.get(Integer.parseInt(jsonObject1.getString("position"))).add(jsonObject1.getString("pos"));
                                prod_id_.get(Integer.parseInt(jsonObject1.getString("position"))).add(jsonObject1.getString("productividad_id"));

                            }
                            // Copies the buckets into the shared maps under keys 0 to amount minus
                            // 1. With amount 0, the maps stay empty as cleared above.
                            for(int i = 0 ; i < amount;i++){
                                SplashActivity.fechas.put(i,fechas_.get(i));
                                SplashActivity.montos.put(i,monto_.get(i));
                                SplashActivity.pos.put(i,pos_.get(i));
                                SplashActivity.productividad_id.put(i,prod_id_.get(i));
                            }
                        }

                        //request13
                        JSONObject request13_ = response.getJSONObject(12);
                        JSONArray request13 = request13_.getJSONArray("request13");
                        if(!request13.getJSONObject(0).getString("code").equals("failed")){
                            for(int i = 0 ; i < request13.length() ; i++){
                                JSONObject jsonObject1 = request13.getJSONObject(i);
                                SplashActivity.saldo.add(jsonObject1.getString("saldo"));
                                SplashActivity.total.add(jsonObject1.getString("total"));
                                SplashActivity.monto.add(jsonObject1.getString("monto"));
                            }
                        }

                        //request12
                        JSONObject request12_ = response.getJSONObject(11);
                        JSONArray request12 = request12_.getJSONArray("request12");
                        if(!request12.getJSONObject(0).getString("code").equals("failed")){
                            for(int i = 0 ; i < request12.length() ; i++){
                                JSONObject jsonObject1 = request12.getJSONObject(i);
                                SplashActivity.activo.add(jsonObject1.getString("activo"));
                                SplashActivity.especialidades.add(jsonObject1.getString("especialidad_id"));
                                SplashActivity.nameTratamiento.add(jsonObject1.getString("tratamiento_name"));
                                SplashActivity.cantidad.add(jsonObject1.getString("cantidad"));
                                SplashActivity.aPagar.add(jsonObject1.getString("restante"));
                                SplashActivity.tratamientoId.add(jsonObject1.getString("tratamiento_id"));
                                SplashActivity.restantes.add(jsonObject1.getString("restantes2"));
                            }
                        }


                        //request1
                        JSONObject request1_ = response.getJSONObject(0);
                        JSONArray request1 = request1_.getJSONArray("request1");
                        if(!request1.getJSONObject(0).getString("code").equals("failed")){
                            for(int i = 0 ; i < request1.length() ; i++){
                                JSONObject jsonObject1 = request1.getJSONObject(i);

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                editor.putString("cliente_name",jsonObject1.getString("name"));
                                editor.putString("cliente_id",jsonObject1.getString("cliente_id"));
                                jsonObject1.getString("name");
                                editor.putString("cliente_hc",jsonObject1.getString("hc"));
                                editor.putString("alergia",jsonObject1.getString("alergia"));
                                editor.putString("medicacion",jsonObject1.getString("medicacion"));
                                editor.putString("enfermedades",jsonObject1.getString("enfermedades"));
                                editor.putString("otras_enfermedades",jsonObject1.getString("otras_enfermedades"));
                                editor.putString("ultima_atencion",jsonObject1.getString("ultima_atencion"));
                                editor.putString("frecuencia",jsonObject1.getString("frecuencia"));
                                editor.putString("experiencia_traumatica",jsonObject1.getString("experiencia_traumatica"));
                                editor.putString("fobias_consulta",jsonObject1.getString("fobias_consulta"));
                                editor.putString("extraccion",jsonObject1.getString("extraccion"));
                                editor.putString("especifique_extraccion",jsonObject1.getString("especifique_extraccion"));
                                editor.putString("ruidos",jsonObject1.getString("ruidos"));
                                editor.putString("fotoPerfil",jsonObject1.getString("fotoPerfil"));
                                editor.putString("cliente_birthday",jsonObject1.getString("cliente_birthday"));
                                editor.putString("cliente_edad",jsonObject1.getString("cliente_edad"));
                                editor.putString("cliente_correo",jsonObject1.getString("cliente_correo"));
                                editor.putString("cliente_celular",jsonObject1.getString("cliente_celular"));
                                editor.putString("cliente_telefono",jsonObject1.getString("cliente_telefono"));
                                editor.putString("cliente_distrito",jsonObject1.getString("cliente_distrito"));
                                editor.putString("cliente_motivo",jsonObject1.getString("cliente_motivo"));


                                // apply updates the in-memory preferences at once and writes to
                                // disk later. The relaunch below therefore reads these values even
                                // if the disk write has not finished.
                                editor.apply();

                            }
                        } else {
                            // With no data for this client, the keys written above are removed.
                            // The plain launch then reads its "" defaults instead of the previous
                            // patient's values.
                            borrarCliente(getApplicationContext());
                        }

                        //request2
                        JSONObject request2_ = response.getJSONObject(1);
                        JSONArray request2 = request2_.getJSONArray("request2");
                        if(request2.getJSONObject(0).getString("code").equals("failed")){

                                final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                final SharedPreferences.Editor editor = preferences.edit();

                                editor.putString("sesion_examen_clinico","");
                                // examen_clinico_ok is set to "no" here and "si" in the else
                                // branch. The other keys are blanked, not removed, so they read as
                                // "" either way when there is no exam.
                                editor.putString("examen_clinico_ok","no");
                                editor.putString("a1","");
                                editor.putString("a2","");
                                editor.putString("a3","");
                                editor.putString("a4","");
                                editor.putString("a5","");
                                editor.putString("a6","");
                                editor.putString("a7","");
                                editor.putString("a8","");
                                editor.putString("fecha_clinico","");
                                editor.putString("otra_alteracion","");
                                editor.putString("otra_alteracion2","");
                                editor.apply();

                        }else{
                            for(int i = 0 ; i < request2.length() ; i++){
                                JSONObject jsonObject1 = request2.getJSONObject(i);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                                editor.putString("sesion_examen_clinico",jsonObject1.getString("sesion"));
                                editor.putString("examen_clinico_ok","si");
                                editor.putString("a1",jsonObject1.getString("a1"));
                                editor.putString("a2",jsonObject1.getString("a2"));
                                editor.putString("a3",jsonObject1.getString("a3"));
                                editor.putString("a4",jsonObject1.getString("a4"));
                                editor.putString("a5",jsonObject1.getString("a5"));
                                editor.putString("a6",jsonObject1.getString("a6"));
                                editor.putString("a7",jsonObject1.getString("a7"));
                                editor.putString("a8",jsonObject1.getString("a8"));
                                // fecha_clinico is taken from the row's "a9" field, not from a
                                // field named like the key.
                                editor.putString("fecha_clinico",jsonObject1.getString("a9"));
                                editor.putString("otra_alteracion",jsonObject1.getString("otra_alteracion"));
                                editor.putString("otra_alteracion2",jsonObject1.getString("otra_alteracion2"));

                                editor.apply();
                            }
                        }

                        //request3
                        JSONObject request3_ = response.getJSONObject(2);
                        JSONArray request3 = request3_.getJSONArray("request3");
                        if(request3.getJSONObject(0).getString("code").equals("failed")){
                            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            final SharedPreferences.Editor editor = preferences.edit();

                            editor.putString("fotos_ok","no");
                            editor.apply();

                        }else{
                            for(int i = 0 ; i < request3.length() ; i++){
                                JSONObject jsonObject1 = request3.getJSONObject(i);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                                editor.putString("fotos_ok","si");
                                // Keys come in families by suffix. The plain set covers avance,
                                // examen and tipo 1 to 10, and foto 1 to 3 and 6 to 10 plus
                                // foto_inferior and foto_superior. The "r" and "o" sets cover
                                // foto, avance, examen and tipo 1 to 10. The "s" set below has
                                // only number 1. A missing field throws JSONException and skips
                                // every later section.
                                editor.putString("foto_inferior",jsonObject1.getString("foto_inferior"));
                                editor.putString("foto_superior",jsonObject1.getString("foto_superior"));
                                editor.putString("foto1",jsonObject1.getString("foto1"));
                                editor.putString("foto2",jsonObject1.getString("foto2"));
                                editor.putString("foto3",jsonObject1.getString("foto3"));
                                editor.putString("foto6",jsonObject1.getString("foto6"));
                                editor.putString("foto7",jsonObject1.getString("foto7"));
                                editor.putString("foto8",jsonObject1.getString("foto8"));
                                editor.putString("foto9",jsonObject1.getString("foto9"));
                                editor.putString("foto10",jsonObject1.getString("foto10"));
                                editor.putString("avance4",jsonObject1.getString("avance4"));
                                editor.putString("avance5",jsonObject1.getString("avance5"));
                                editor.putString("avance1",jsonObject1.getString("avance1"));
                                editor.putString("avance2",jsonObject1.getString("avance2"));
                                editor.putString("avance3",jsonObject1.getString("avance3"));
                                editor.putString("avance6",jsonObject1.getString("avance6"));
                                editor.putString("avance7",jsonObject1.getString("avance7"));
                                editor.putString("avance8",jsonObject1.getString("avance8"));
                                editor.putString("avance9",jsonObject1.getString("avance9"));
                                editor.putString("avance10",jsonObject1.getString("avance10"));
                                editor.putString("examen4",jsonObject1.getString("examen4"));
                                editor.putString("examen5",jsonObject1.getString("examen5"));
                                editor.putString("examen1",jsonObject1.getString("examen1"));
                                editor.putString("examen2",jsonObject1.getString("examen2"));
                                editor.putString("examen3",jsonObject1.getString("examen3"));
                                editor.putString("examen6",jsonObject1.getString("examen6"));
                                editor.putString("examen7",jsonObject1.getString("examen7"));
                                editor.putString("examen8",jsonObject1.getString("examen8"));
                                editor.putString("examen9",jsonObject1.getString("examen9"));
                                editor.putString("examen10",jsonObject1.getString("examen10"));
                                editor.putString("examengeneral",jsonObject1.getString("examengeneral"));
                                editor.putString("avancegeneral",jsonObject1.getString("avancegeneral"));
                                editor.putString("tipo4",jsonObject1.getString("tipo4"));
                                editor.putString("tipo5",jsonObject1.getString("tipo5"));
                                editor.putString("tipo1",jsonObject1.getString("tipo1"));
                                editor.putString("tipo2",jsonObject1.getString("tipo2"));
                                editor.putString("tipo3",jsonObject1.getString("tipo3"));
                                editor.putString("tipo6",jsonObject1.getString("tipo6"));
                                editor.putString("tipo7",jsonObject1.getString("tipo7"));
                                editor.putString("tipo8",jsonObject1.getString("tipo8"));
                                editor.putString("tipo9",jsonObject1.getString("tipo9"));
                                editor.putString("tipo10",jsonObject1.getString("tipo10"));
                                editor.putString("foto4r",jsonObject1.getString("foto4r"));
                                editor.putString("foto5r",jsonObject1.getString("foto5r"));
                                editor.putString("foto1r",jsonObject1.getString("foto1r"));
                                editor.putString("foto2r",jsonObject1.getString("foto2r"));
                                editor.putString("foto3r",jsonObject1.getString("foto3r"));
                                editor.putString("foto6r",jsonObject1.getString("foto6r"));
                                editor.putString("foto7r",jsonObject1.getString("foto7r"));
                                editor.putString("foto8r",jsonObject1.getString("foto8r"));
                                editor.putString("foto9r",jsonObject1.getString("foto9r"));
                                editor.putString("foto10r",jsonObject1.getString("foto10r"));
                                editor.putString("avance4r",jsonObject1.getString("avance4r"));
                                editor.putString("avance5r",jsonObject1.getString("avance5r"));
                                editor.putString("avance1r",jsonObject1.getString("avance1r"));
                                editor.putString("avance2r",jsonObject1.getString("avance2r"));
                                editor.putString("avance3r",jsonObject1.getString("avance3r"));
                                editor.putString("avance6r",jsonObject1.getString("avance6r"));
                                editor.putString("avance7r",jsonObject1.getString("avance7r"));
                                editor.putString("avance8r",jsonObject1.getString("avance8r"));
                                editor.putString("avance9r",jsonObject1.getString("avance9r"));
                                editor.putString("avance10r",jsonObject1.getString("avance10r"));
                                editor.putString("examen4r",jsonObject1.getString("examen4r"));
                                editor.putString("examen5r",jsonObject1.getString("examen5r"));
                                editor.putString("examen1r",jsonObject1.getString("examen1r"));
                                editor.putString("examen2r",jsonObject1.getString("examen2r"));
                                editor.putString("examen3r",jsonObject1.getString("examen3r"));
                                editor.putString("examen6r",jsonObject1.getString("examen6r"));
                                editor.putString("examen7r",jsonObject1.getString("examen7r"));
                                editor.putString("examen8r",jsonObject1.getString("examen8r"));
                                editor.putString("examen9r",jsonObject1.getString("examen9r"));
                                editor.putString("examen10r",jsonObject1.getString("examen10r"));
                                editor.putString("tipo4r",jsonObject1.getString("tipo4r"));
                                editor.putString("tipo5r",jsonObject1.getString("tipo5r"));
                                editor.putString("tipo1r",jsonObject1.getString("tipo1r"));
                                editor.putString("tipo2r",jsonObject1.getString("tipo2r"));
                                editor.putString("tipo3r",jsonObject1.getString("tipo3r"));
                                editor.putString("tipo6r",jsonObject1.getString("tipo6r"));
                                editor.putString("tipo7r",jsonObject1.getString("tipo7r"));
                                editor.putString("tipo8r",jsonObject1.getString("tipo8r"));
                                editor.putString("tipo9r",jsonObject1.getString("tipo9r"));
                                editor.putString("tipo10r",jsonObject1.getString("tipo10r"));
                                editor.putString("foto4o",jsonObject1.getString("foto4o"));
                                editor.putString("foto5o",jsonObject1.getString("foto5o"));
                                editor.putString("foto1o",jsonObject1.getString("foto1o"));
                                editor.putString("foto2o",jsonObject1.getString("foto2o"));
                                editor.putString("foto3o",jsonObject1.getString("foto3o"));
                                editor.putString("foto6o",jsonObject1.getString("foto6o"));
                                editor.putString("foto7o",jsonObject1.getString("foto7o"));
                                editor.putString("foto8o",jsonObject1.getString("foto8o"));
                                editor.putString("foto9o",jsonObject1.getString("foto9o"));
                                editor.putString("foto10o",jsonObject1.getString("foto10o"));
                                editor.putString("avance4o",jsonObject1.getString("avance4o"));
                                editor.putString("avance5o",jsonObject1.getString("avance5o"));
                                editor.putString("avance1o",jsonObject1.getString("avance1o"));
                                editor.putString("avance2o",jsonObject1.getString("avance2o"));
                                editor.putString("avance3o",jsonObject1.getString("avance3o"));
                                editor.putString("avance6o",jsonObject1.getString("avance6o"));
                                editor.putString("avance7o",jsonObject1.getString("avance7o"));
                                editor.putString("avance8o",jsonObject1.getString("avance8o"));
                                editor.putString("avance9o",jsonObject1.getString("avance9o"));
                                editor.putString("avance10o",jsonObject1.getString("avance10o"));
                                editor.putString("examen4o",jsonObject1.getString("examen4o"));
                                editor.putString("examen5o",jsonObject1.getString("examen5o"));
                                editor.putString("examen1o",jsonObject1.getString("examen1o"));
                                editor.putString("examen2o",jsonObject1.getString("examen2o"));
                                editor.putString("examen3o",jsonObject1.getString("examen3o"));
                                editor.putString("examen6o",jsonObject1.getString("examen6o"));
                                editor.putString("examen7o",jsonObject1.getString("examen7o"));
                                editor.putString("examen8o",jsonObject1.getString("examen8o"));
                                editor.putString("examen9o",jsonObject1.getString("examen9o"));
                                editor.putString("examen10o",jsonObject1.getString("examen10o"));
                                editor.putString("tipo4o",jsonObject1.getString("tipo4o"));
                                editor.putString("tipo5o",jsonObject1.getString("tipo5o"));
                                editor.putString("tipo1o",jsonObject1.getString("tipo1o"));
                                editor.putString("tipo2o",jsonObject1.getString("tipo2o"));
                                editor.putString("tipo3o",jsonObject1.getString("tipo3o"));
                                editor.putString("tipo6o",jsonObject1.getString("tipo6o"));
                                editor.putString("tipo7o",jsonObject1.getString("tipo7o"));
                                editor.putString("tipo8o",jsonObject1.getString("tipo8o"));
                                editor.putString("tipo9o",jsonObject1.getString("tipo9o"));
                                editor.putString("tipo10o",jsonObject1.getString("tipo10o"));
                                editor.putString("tipo1s",jsonObject1.getString("tipo1s"));
                                editor.putString("examen1s",jsonObject1.getString("examen1s"));
                                editor.putString("avance1s",jsonObject1.getString("avance1s"));

                                editor.putString("foto1s",jsonObject1.getString("foto1s"));

                                // One apply for the whole row. If several rows come, the last
                                // row's values replace the earlier ones key by key.
                                editor.apply();
                            }

                        }

                        //request4
                        JSONObject request4_ = response.getJSONObject(3);
                        JSONArray request4 = request4_.getJSONArray("request4");
                        if(!request4.getJSONObject(0).getString("code").equals("failed")){
                            // Preferences store sets, which have no order and no duplicates.
                            // Prefixing each value with its row index keeps two controls with the
                            // same date as separate entries, and it lets the plain launch sort
                            // them back into row order.
                            TreeSet<String> fecha_control_integral = new TreeSet<>();

                            TreeSet<String> atencion_control_integral = new TreeSet<>();

                            for(int i = 0 ; i < request4.length() ; i++){
                                JSONObject jsonObject1 = request4.getJSONObject(i);
                                // For example, row 0 with fecha "X" is stored as "0_X" in one set,
                                // and row 0's atencion is stored under the same "0_" prefix in the
                                // other set.
                                fecha_control_integral.add(i + "_" +jsonObject1.getString("fecha"));
                                atencion_control_integral.add(i + "_" + jsonObject1.getString("atencion"));
                            }

                            // Both sets go through one editor, and the failed branch removes both
                            // keys together, so the two sets are always present or absent as a
                            // pair.
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                            editor.putStringSet("fecha_control_integral",fecha_control_integral);
                            editor.putStringSet("atencion_control_integral",atencion_control_integral);
                            editor.apply();
                        }else{
                            // No controls: the previous client's sets must not show for this one.
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                    .remove("fecha_control_integral").remove("atencion_control_integral").apply();
                        }

                        //request5
                        JSONObject request5_ = response.getJSONObject(4);
                        JSONArray request5 = request5_.getJSONArray("request5");
                        if(!request5.getJSONObject(0).getString("code").equals("failed")){
                            TreeSet<String> fecha_control_integral = new TreeSet<>();

                            TreeSet<String> atencion_control_integral = new TreeSet<>();

                            for(int i = 0 ; i < request5.length() ; i++){
                                JSONObject jsonObject1 = request5.getJSONObject(i);
                                fecha_control_integral.add(i + "_" +jsonObject1.getString("fecha"));
                                atencion_control_integral.add(i + "_" + jsonObject1.getString("atencion"));
                            }

                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                            editor.putStringSet("fecha_control_ortodoncia",fecha_control_integral);
                            editor.putStringSet("atencion_control_ortodoncia",atencion_control_integral);
                            editor.apply();
                        }else{
                            PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                    .remove("fecha_control_ortodoncia").remove("atencion_control_ortodoncia").apply();
                        }

                        //request6
                        JSONObject request6_ = response.getJSONObject(5);
                        JSONArray request6 = request6_.getJSONArray("request6");
                        if(!request6.getJSONObject(0).getString("code").equals("failed")){
                            for(int i = 0 ; i < request6.length() ; i++){
                                JSONObject jsonObject1 = request6.getJSONObject(i);

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                editor.putString("foto_perfil",jsonObject1.getString("foto_perfil"));
                                editor.putString("foto_lateral_derecho",jsonObject1.getString("foto_lateral_derecho"));
                                editor.putString("radiografia_lateral",jsonObject1.getString("radiografia_lateral"));
                                editor.apply();
                            }
                        }

                        //request7
                        JSONObject request7_ = response.getJSONObject(6);
                        JSONArray request7 = request7_.getJSONArray("request7");
                        if(!request7.getJSONObject(0).getString("code").equals("failed")){
                            for(int i = 0 ; i < request7.length() ; i++){
                                JSONObject jsonObject1 = request7.getJSONObject(i);

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                                editor.putString("item1",jsonObject1.getString("item1"));
                                editor.putString("item2",jsonObject1.getString("item2"));
                                editor.putString("item3",jsonObject1.getString("item3"));
                                editor.putString("item4",jsonObject1.getString("item4"));
                                editor.putString("item5",jsonObject1.getString("item5"));
                                editor.putString("item6",jsonObject1.getString("item6"));
                                editor.putString("item7",jsonObject1.getString("item7"));
                                editor.putString("item8",jsonObject1.getString("item8"));
                                editor.putString("item9",jsonObject1.getString("item9"));
                                editor.putString("item10",jsonObject1.getString("item10"));
                                editor.putString("item11",jsonObject1.getString("item11"));
                                editor.putString("item12",jsonObject1.getString("item12"));
                                editor.putString("item13",jsonObject1.getString("item13"));
                                editor.putString("item14",jsonObject1.getString("item14"));
                                editor.putString("item15",jsonObject1.getString("item15"));
                                editor.putString("item16",jsonObject1.getString("item16"));
                                editor.putString("item17",jsonObject1.getString("item17"));
                                editor.putString("item18",jsonObject1.getString("item18"));
                                editor.putString("item19",jsonObject1.getString("item19"));
                                editor.putString("item20",jsonObject1.getString("item20"));
                                editor.putString("item21",jsonObject1.getString("item21"));
                                editor.putString("item22",jsonObject1.getString("item22"));
                                editor.putString("item23",jsonObject1.getString("item23"));
                                editor.putString("item24",jsonObject1.getString("item24"));
                                editor.putString("item25",jsonObject1.getString("item25"));
                                editor.putString("item26",jsonObject1.getString("item26"));
                                editor.putString("item27",jsonObject1.getString("item27"));
                                editor.putString("item28",jsonObject1.getString("item28"));
                                editor.putString("item29",jsonObject1.getString("item29"));
                                editor.putString("item30",jsonObject1.getString("item30"));
                                editor.putString("item31",jsonObject1.getString("item31"));
                                editor.putString("item32",jsonObject1.getString("item32"));
                                editor.putString("item33",jsonObject1.getString("item33"));
                                editor.putString("item34",jsonObject1.getString("item34"));
                                editor.putString("item35",jsonObject1.getString("item35"));
                                editor.putString("item36",jsonObject1.getString("item36"));
                                editor.putString("item37",jsonObject1.getString("item37"));
                                editor.putString("item38",jsonObject1.getString("item38"));
                                editor.putString("item39",jsonObject1.getString("item39"));
                                editor.putString("item40",jsonObject1.getString("item40"));
                                editor.putString("item41",jsonObject1.getString("item41"));
                                editor.apply();

                            }
                        }


                        //request8
                        readFotos(response);



                        //request9
                        JSONObject request9_ = response.getJSONObject(8);
                        JSONArray request9 = request9_.getJSONArray("request9");
                        if(request9.getJSONObject(0).getString("code").equals("failed")){

                            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            final SharedPreferences.Editor editor = preferences.edit();

                            editor.putString("d1","");
                            editor.putString("d2","");
                            editor.putString("d3","");
                            editor.putString("d4","");
                            editor.putString("d5","");
                            editor.putString("d6","");
                            editor.putString("d7","");
                            editor.putString("d8","");
                            editor.putString("d9","");
                            editor.putString("d10","");
                            editor.putString("d11","");
                            editor.putString("d12","");
                            editor.putString("d13","");
                            editor.putString("d14","");
                            editor.putString("d15","");
                            editor.putString("d16","");
                            editor.putString("d17","");
                            editor.putString("d18","");
                            editor.putString("d19","");
                            editor.putString("d20","");
                            editor.putString("d21","");
                            editor.putString("d22","");
                            editor.putString("d23","");
                            editor.putString("d24","");
                            editor.putString("d25","");
                            editor.putString("d26","");
                            editor.putString("d27","");
                            editor.putString("d28","");
                            editor.putString("d29","");
                            editor.putString("d30","");
                            editor.putString("d31","");
                            editor.putString("d32","");
                            editor.putString("d33","");
                            editor.putString("d34","");
                            editor.putString("d35","");
                            editor.putString("d36","");
                            editor.putString("d37","");
                            editor.putString("d38","");
                            editor.putString("d39","");
                            editor.putString("d40","");
                            editor.putString("d41","");
                            editor.putString("d42","");
                            editor.putString("d43","");
                            editor.putString("d44","");
                            editor.putString("d45","");
                            editor.putString("d46","");
                            editor.putString("d47","");
                            editor.putString("d48","");
                            editor.putString("d49","");
                            editor.putString("d50","");
                            editor.putString("d51","");
                            editor.putString("d52","");
                            editor.putString("adicionales","");
                            editor.apply();

                        }else{
                            for(int i = 0 ; i < request9.length() ; i++){
                                JSONObject jsonObject1 = request9.getJSONObject(i);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                editor.putString("d1",jsonObject1.getString("d1"));
                                editor.putString("d2",jsonObject1.getString("d2"));
                                editor.putString("d3",jsonObject1.getString("d3"));
                                editor.putString("d4",jsonObject1.getString("d4"));
                                editor.putString("d5",jsonObject1.getString("d5"));
                                editor.putString("d6",jsonObject1.getString("d6"));
                                editor.putString("d7",jsonObject1.getString("d7"));
                                editor.putString("d8",jsonObject1.getString("d8"));
                                editor.putString("d9",jsonObject1.getString("d9"));
                                editor.putString("d10",jsonObject1.getString("d10"));
                                editor.putString("d11",jsonObject1.getString("d11"));
                                editor.putString("d12",jsonObject1.getString("d12"));
                                editor.putString("d13",jsonObject1.getString("d13"));
                                editor.putString("d14",jsonObject1.getString("d14"));
                                editor.putString("d15",jsonObject1.getString("d15"));
                                editor.putString("d16",jsonObject1.getString("d16"));
                                editor.putString("d17",jsonObject1.getString("d17"));
                                editor.putString("d18",jsonObject1.getString("d18"));
                                editor.putString("d19",jsonObject1.getString("d19"));
                                editor.putString("d20",jsonObject1.getString("d20"));
                                editor.putString("d21",jsonObject1.getString("d21"));
                                editor.putString("d22",jsonObject1.getString("d22"));
                                editor.putString("d23",jsonObject1.getString("d23"));
                                editor.putString("d24",jsonObject1.getString("d24"));
                                editor.putString("d25",jsonObject1.getString("d25"));
                                editor.putString("d26",jsonObject1.getString("d26"));
                                editor.putString("d27",jsonObject1.getString("d27"));
                                editor.putString("d28",jsonObject1.getString("d28"));
                                editor.putString("d29",jsonObject1.getString("d29"));
                                editor.putString("d30",jsonObject1.getString("d30"));
                                editor.putString("d31",jsonObject1.getString("d31"));
                                editor.putString("d32",jsonObject1.getString("d32"));
                                editor.putString("d33",jsonObject1.getString("d33"));
                                editor.putString("d34",jsonObject1.getString("d34"));
                                editor.putString("d35",jsonObject1.getString("d35"));
                                editor.putString("d36",jsonObject1.getString("d36"));
                                editor.putString("d37",jsonObject1.getString("d37"));
                                editor.putString("d38",jsonObject1.getString("d38"));
                                editor.putString("d39",jsonObject1.getString("d39"));
                                editor.putString("d40",jsonObject1.getString("d40"));
                                editor.putString("d41",jsonObject1.getString("d41"));
                                editor.putString("d42",jsonObject1.getString("d42"));
                                editor.putString("d43",jsonObject1.getString("d43"));
                                editor.putString("d44",jsonObject1.getString("d44"));
                                editor.putString("d45",jsonObject1.getString("d45"));
                                editor.putString("d46",jsonObject1.getString("d46"));
                                editor.putString("d47",jsonObject1.getString("d47"));
                                editor.putString("d48",jsonObject1.getString("d48"));
                                editor.putString("d49",jsonObject1.getString("d49"));
                                editor.putString("d50",jsonObject1.getString("d50"));
                                editor.putString("d51",jsonObject1.getString("d51"));
                                editor.putString("d52",jsonObject1.getString("d52"));
                                editor.putString("adicionales",jsonObject1.getString("adicionales"));

                                editor.apply();
                            }
                        }

                        //request10
                        JSONObject request10_ = response.getJSONObject(9);
                        JSONArray request10 = request10_.getJSONArray("request10");
                        if(request10.getJSONObject(0).getString("code").equals("failed")){

                            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            final SharedPreferences.Editor editor = preferences.edit();

                            editor.putString("t1","");
                            editor.putString("t2","");
                            editor.putString("t3","");
                            editor.putString("t4","");
                            editor.putString("t5","");
                            editor.putString("tt1","");
                            editor.putString("tt2","");
                            editor.putString("tt3","");
                            editor.putString("tt4","");
                            editor.putString("tt5","");
                            editor.apply();

                        }else{
                            for(int i = 0 ; i < request10.length() ; i++){
                                JSONObject jsonObject1 = request10.getJSONObject(i);

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                                // In each pair of branches below, the key ends up holding the
                                // field's text as received, and an empty field is stored as "".
                                if(jsonObject1.getString("t1").equals("")){
                                    editor.putString("t1","");
                                }else{
                                    editor.putString("t1",jsonObject1.getString("t1"));
                                }

                                if(jsonObject1.getString("t2").equals("")){
                                    editor.putString("t2","");
                                }else{
                                    editor.putString("t2",jsonObject1.getString("t2"));
                                }

                                if(jsonObject1.getString("t3").equals("")){
                                    editor.putString("t3","");
                                }else{
                                    editor.putString("t3",jsonObject1.getString("t3"));
                                }

                                if(jsonObject1.getString("t4").equals("")){
                                    editor.putString("t4","");
                                }else{
                                    editor.putString("t4",jsonObject1.getString("t4"));
                                }

                                if(jsonObject1.getString("t5").equals("")){
                                    editor.putString("t5","");
                                }else{
                                    editor.putString("t5",jsonObject1.getString("t5"));
                                }

                                if(jsonObject1.getString("tt1").equals("")){
                                    editor.putString("tt1","");
                                }else{
                                    editor.putString("tt1",jsonObject1.getString("tt1"));
                                }

                                if(jsonObject1.getString("tt2").equals("")){
                                    editor.putString("tt2","");
                                }else{
                                    editor.putString("tt2",jsonObject1.getString("tt2"));
                                }

                                if(jsonObject1.getString("tt3").equals("")){
                                    editor.putString("tt3","");
                                }else{
                                    editor.putString("tt3",jsonObject1.getString("tt3"));
                                }

                                if(jsonObject1.getString("tt4").equals("")){
                                    editor.putString("tt4","");
                                }else{
                                    editor.putString("tt4",jsonObject1.getString("tt4"));
                                }

                                if(jsonObject1.getString("tt5").equals("")){
                                    editor.putString("tt5","");
                                }else{
                                    editor.putString("tt5",jsonObject1.getString("tt5"));
                                }

                                editor.apply();
                            }
                        }


                        //request11
                        JSONObject request11_ = response.getJSONObject(10);
                        JSONArray request11 = request11_.getJSONArray("request11");
                        if(request11.getJSONObject(0).getString("code").equals("failed")){

                            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            final SharedPreferences.Editor editor = preferences.edit();

                            editor.putString("piezasendo","no");
                            editor.putString("e1endo","no");
                            editor.putString("e2endo","no");
                            editor.putString("e3endo","no");
                            editor.putString("fechaendo","no");
                            editor.apply();

                        }else{
                            for(int i = 0 ; i < request11.length() ; i++){
                                JSONObject jsonObject1 = request11.getJSONObject(i);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                editor.putString("piezasendo",jsonObject1.getString("pieza"));
                                editor.putString("e1endo",jsonObject1.getString("e1"));
                                editor.putString("e2endo",jsonObject1.getString("e2"));
                                editor.putString("e3endo",jsonObject1.getString("e3"));
                                editor.putString("fechaendo",jsonObject1.getString("fecha"));
                                editor.apply();
                            }
                        }

                        //request18
                        JSONObject request18_ = response.getJSONObject(14);
                        JSONArray request18 = request18_.getJSONArray("request18");
                        if(request18.getJSONObject(0).getString("code").equals("failed")){

                            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                            final SharedPreferences.Editor editor = preferences.edit();

                            editor.putString("fechaEvolucion","no");
                            editor.putString("textoEvolucion","no");
                            editor.putString("tratamientoEvolucion","no");
                            editor.putString("piezasEvolucion","no");
                            editor.apply();

                        }else{
                            for(int i = 0 ; i < request18.length() ; i++){
                                JSONObject jsonObject1 = request18.getJSONObject(i);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                editor.putString("fechaEvolucion",jsonObject1.getString("fecha"));
                                editor.putString("textoEvolucion",jsonObject1.getString("texto"));
                                editor.putString("tratamientoEvolucion",jsonObject1.getString("tratamiento"));
                                editor.putString("piezasEvolucion",jsonObject1.getString("piezas"));
                                editor.apply();
                            }
                        }


                        // Dismissed before the relaunch so the non-cancelable dialog does not stay
                        // on top of the new screen.
                        dialogOrdenar.dismiss();

                        // Starts a fresh instance with no extras. That instance takes the else
                        // branch and builds the tabs from the preferences and statics written
                        // above.
                        Intent i1 = new Intent(PrincipalActivity.this, PrincipalActivity.class );
                        startActivity(i1);
                        overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);

                    }catch (JSONException ex){
                        // Any missing field or index ends here. The dialog closes and the user
                        // stays on the current screen with no message, with the sections read so
                        // far already stored.
                        dialogOrdenar.dismiss();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Called when the request fails after its retries, and also when the server
                    // answers with an error status. The dialog closes first so the message is not
                    // hidden behind it.
                    dialogOrdenar.dismiss();
                    // Each of the three Volley error types gets its own fixed Spanish message. Any
                    // other error shows its own toString text.
                    if(error instanceof NoConnectionError) {
                        Toast.makeText(getApplicationContext(),"No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                    }else if(error instanceof TimeoutError) {
                        Toast.makeText(getApplicationContext(),"Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                    }else if(error instanceof ServerError){
                        Toast.makeText(getApplicationContext(),"Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getApplicationContext(),error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Each attempt waits 10000 ms before it times out. The retry count and backoff
            // multiplier are Volley's defaults.
            jsonArrayRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The request goes on the shared queue returned by MySingletonAskPaciente, which runs
            // it off the main thread and calls the listeners above on it.
            MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);


        }else{
            // A new OdontogramaFragment for this screen. The odo tab handler reuses it on every
            // visit and never creates another.
            odoF = new OdontogramaFragment();

            // The four static arrays of OdontogramaFragment keep their length and have every entry
            // set to "". Values left by a previous screen are gone before the first fragment is
            // shown.
            for(int i = 0 ; i < OdontogramaFragment.all1.length ; i++){
                OdontogramaFragment.all1[i]  = "";
            }
            for(int i = 0 ; i < OdontogramaFragment.all2.length ; i++){
                OdontogramaFragment.all2[i] = "";
            }
            for(int i = 0 ; i < OdontogramaFragment.all3.length ; i++){
                OdontogramaFragment.all3[i] = "";
            }
            for(int i = 0 ; i < OdontogramaFragment.all4.length ; i++){
                OdontogramaFragment.all4[i] = "";
            }

            // Screen size in pixels. It goes into every argument bundle as doubles and sets the
            // tab text size below.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            int width = dm.widthPixels;

            String nameCliente = PreferenceManager.getDefaultSharedPreferences(this).getString("cliente_name","");
            String hcCliente = PreferenceManager.getDefaultSharedPreferences(this).getString("cliente_hc","");
            String alergia = PreferenceManager.getDefaultSharedPreferences(this).getString("alergia","");
            String medicacion = PreferenceManager.getDefaultSharedPreferences(this).getString("medicacion","");
            String enfermedades = PreferenceManager.getDefaultSharedPreferences(this).getString("enfermedades","");
            String otras_enfermedades = PreferenceManager.getDefaultSharedPreferences(this).getString("otras_enfermedades","");
            String ultima_atencion = PreferenceManager.getDefaultSharedPreferences(this).getString("ultima_atencion","");
            String frecuencia = PreferenceManager.getDefaultSharedPreferences(this).getString("frecuencia","");
            String experiencia_traumatica = PreferenceManager.getDefaultSharedPreferences(this).getString("experiencia_traumatica","");
            String fobias_consulta = PreferenceManager.getDefaultSharedPreferences(this).getString("fobias_consulta","");
            String extraccion = PreferenceManager.getDefaultSharedPreferences(this).getString("extraccion","");
            String especifique_extraccion = PreferenceManager.getDefaultSharedPreferences(this).getString("especifique_extraccion","");
            String ruidos = PreferenceManager.getDefaultSharedPreferences(this).getString("ruidos","");

            // Returns null when the key was not written, which happens when this client's request4
            // or request5 came back "failed".
            Set<String> fecha_control_integral = PreferenceManager.getDefaultSharedPreferences(this).getStringSet("fecha_control_integral",null);
            // The attendance set is read separately from the date set, but both come from the same
            // editor, so the check below uses only the attendance set.
            Set<String> atencion_control_integral = PreferenceManager.getDefaultSharedPreferences(this).getStringSet("atencion_control_integral",null);

            Set<String> fecha_control_ortodoncia = PreferenceManager.getDefaultSharedPreferences(this).getStringSet("fecha_control_ortodoncia",null);
            Set<String> atencion_control_ortodoncia = PreferenceManager.getDefaultSharedPreferences(this).getStringSet("atencion_control_ortodoncia",null);


            // Stay empty when the sets are absent, so IntegralFragment always gets lists and never
            // null.
            ArrayList<String> fechaList   = new ArrayList<>();
            ArrayList<String> atencionList = new ArrayList<>();
            // Both integral sets are written in one editor, so checking one for null covers the
            // other. Both are null when this client's request4 failed.
            if(atencion_control_integral != null){
                fechaList.addAll(fecha_control_integral);
                atencionList.addAll(atencion_control_integral);
                // Sorting as text undoes the set's lack of order using the "i_" prefix. With
                // eleven or more controls, "10_" sorts between "1_" and "2_", because the
                // comparison works character by character. The two lists are sorted separately, so
                // entries stay paired by their shared prefix.
                Collections.sort(fechaList);

                Collections.sort(atencionList);

            }

            ArrayList<String> fechaList2   = new ArrayList<>();
            ArrayList<String> atencionList2 = new ArrayList<>();
            // Same handling for the ortodoncia sets, which are absent when this client's request5
            // failed.
            if(atencion_control_ortodoncia != null){
                fechaList2.addAll(fecha_control_ortodoncia);
                atencionList2.addAll(atencion_control_ortodoncia);
                Collections.sort(fechaList2);
                Collections.sort(atencionList2);

            }


            Bundle datosBundle        = new Bundle();
            datosBundle.putDouble("width",width);
            datosBundle.putDouble("height",height);
            datosBundle.putString("nameCliente",nameCliente);
            datosBundle.putString("hcCliente",hcCliente);
            datosBundle.putString("alergia",alergia);
            datosBundle.putString("medicacion",medicacion);
            datosBundle.putString("enfermedades",enfermedades);
            datosBundle.putString("otras_enfermedades",otras_enfermedades);
            datosBundle.putString("ultima_atencion",ultima_atencion);
            datosBundle.putString("frecuencia",frecuencia);
            datosBundle.putString("experiencia_traumatica",experiencia_traumatica);
            datosBundle.putString("fobias_consulta",fobias_consulta);
            datosBundle.putString("extraccion",extraccion);
            datosBundle.putString("especifique_extraccion",especifique_extraccion);
            datosBundle.putString("ruidos",ruidos);

            // Carries only the screen size, and goes to the PresupuestoFragment opened from the
            // fich_orto tab.
            Bundle presupuestoBundle = new Bundle();
            presupuestoBundle.putDouble("width",width);
            presupuestoBundle.putDouble("height",height);

            // Carries only the screen size. It is shared by the dat, ch, fot, odo and pres tabs.
            Bundle datosBundle3       = new Bundle();
            datosBundle3.putDouble("width",width);
            datosBundle3.putDouble("height",height);



            // Screen size plus the sorted integral lists, and used only for IntegralFragment on
            // the int tab.
            Bundle examenBundle = new Bundle();
            examenBundle.putDouble("width",width);
            examenBundle.putDouble("height",height);
            examenBundle.putStringArrayList("fecha_control_integral",fechaList);
            examenBundle.putStringArrayList("atencion_control_integral",atencionList);

            Bundle nuevoBundle = new Bundle();
            nuevoBundle.putDouble("width",width);
            nuevoBundle.putDouble("height",height);
            nuevoBundle.putStringArrayList("fecha_control_ortodoncia",fechaList2);
            nuevoBundle.putStringArrayList("atencion_control_ortodoncia",atencionList2);


            TextView datos1  = findViewById(R.id.datos);
            TextView datos2  = findViewById(R.id.datos2);

            TextView datosx  = findViewById(R.id.fichorto);
            TextView datosy  = findViewById(R.id.fichorto2);

            TextView checks1 = findViewById(R.id.examen);
            TextView checks2 = findViewById(R.id.examen22);

            TextView fotos1  = findViewById(R.id.fotos);
            TextView fotos2  = findViewById(R.id.fotos2);

            TextView odontograma1  = findViewById(R.id.odontograma);
            TextView odontograma2  = findViewById(R.id.odontograma2);

            TextView presupuesto1 = findViewById(R.id.presupuesto);
            TextView presupuesto2 = findViewById(R.id.presupuesto2);

            TextView integral1 = findViewById(R.id.integral);
            TextView integral2 = findViewById(R.id.integral2);

            TextView cits1 = findViewById(R.id.cits1);
            TextView cits2 = findViewById(R.id.cits2);

            TextView ortodoncia1 = findViewById(R.id.ortodoncia);
            TextView ortodoncia2 = findViewById(R.id.ortodoncia2);

            // Published only after the layout is set and the extras check has sent this launch
            // into the plain branch.
            m = this;

            numerosFichas = findViewById(R.id.numerosFicha2s);
            // Emptied and hidden at start because the first fragment is the datos one, and the
            // datos tab also hides the strip. INVISIBLE keeps the strip's space in the layout,
            // while GONE would release it.
            numerosFichas.removeAllViews();
            numerosFichas.setVisibility(View.INVISIBLE);
            numerosFichas.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));


            // Text size in raw pixels, proportional to screen width. For example, a width of 1920
            // gives 1920/90 = 21 pixels, with integer division.
            datos1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            datos2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            checks1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            checks2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            datosx.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            datosy.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            fotos1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            fotos2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            odontograma1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            odontograma2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            presupuesto1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            presupuesto2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            integral1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            integral2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            cits1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            cits2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            ortodoncia1.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);
            ortodoncia2.setTextSize(TypedValue.COMPLEX_UNIT_PX,width/90);


            dat1 = findViewById(R.id.dat1);
            dat2 = findViewById(R.id.dat2);

            ch1 = findViewById(R.id.ch1);
            ch2 = findViewById(R.id.ch2);

            fot1 = findViewById(R.id.fot1);
            fot2 = findViewById(R.id.fot2);

            fich_orto1 = findViewById(R.id.fich_orto1);
            fich_orto2 = findViewById(R.id.fich_orto2);

            odo1 = findViewById(R.id.odo1);
            odo2 = findViewById(R.id.odo2);

            pres1 = findViewById(R.id.pres1);
            pres2 = findViewById(R.id.pres2);

            int1 = findViewById(R.id.int1);
            int2 = findViewById(R.id.int2);

            ort1 = findViewById(R.id.ort1);
            ort2 = findViewById(R.id.ort2);

            cit1 = findViewById(R.id.cit1);
            cit2 = findViewById(R.id.cit2);

            // These static aliases point at the same two view objects as the instance fields just
            // assigned.
            fichorto22 = fich_orto2;
            fichint22 = int2;

            // The datos page opens first without any click. All ll flags are still 0 from the
            // reset at the top, so ll1 only becomes 1 once dat2 is clicked.
            Fragment f = new DatosPersonalesFragment();
            f.setArguments(datosBundle3);
            loadFragment(f);

            // The dat2 handler follows the pattern every tab handler uses. It sets the strip,
            // shows its own 1 view and every other 2 view, lets whichever fragment the flags mark
            // as open run sharedChecks, updates the flags, and then loads a new fragment.
            dat2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    numerosFichas.removeAllViews();
                    numerosFichas.setVisibility(View.INVISIBLE);
                    dat1.setVisibility(View.VISIBLE);
                    dat2.setVisibility(View.GONE);
                    ch1.setVisibility(View.GONE);
                    ch2.setVisibility(View.VISIBLE);
                    fot1.setVisibility(View.GONE);
                    fot2.setVisibility(View.VISIBLE);
                    fich_orto1.setVisibility(View.GONE);
                    fich_orto2.setVisibility(View.VISIBLE);
                    odo1.setVisibility(View.GONE);
                    odo2.setVisibility(View.VISIBLE);
                    pres1.setVisibility(View.GONE);
                    pres2.setVisibility(View.VISIBLE);
                    int1.setVisibility(View.GONE);
                    int2.setVisibility(View.VISIBLE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.GONE);
                    cit2.setVisibility(View.VISIBLE);


                    // Runs before the flags are overwritten, because the flags are the only record
                    // of which fragment is still in the container. After the reset below, that
                    // fragment could no longer be found.
                    if(ll2 == 1){
                        checkFf.sharedChecks();
                    }if(ll4 == 1){
                        odoF.sharedChecks();
                    }

                    ll1 = 1;ll2=0;ll3=0;ll4=0;ll5=0;

                    // A new DatosPersonalesFragment each time, so the page is rebuilt from its
                    // arguments on every visit.
                    Fragment f = new DatosPersonalesFragment();
                    f.setArguments(datosBundle3);
                    loadFragment(f);
                }
            });
            // The ch2 handler opens the checks page and shows the numerosFichas strip for it.
            ch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String hola = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.this).getString("otra_alteracion2","");
                    String buenas = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.this).getString("fotos_ok","");

                    dat1.setVisibility(View.GONE);
                    dat2.setVisibility(View.VISIBLE);
                    ch1.setVisibility(View.VISIBLE);
                    ch2.setVisibility(View.GONE);
                    fot1.setVisibility(View.GONE);
                    fot2.setVisibility(View.VISIBLE);
                    fich_orto1.setVisibility(View.GONE);
                    fich_orto2.setVisibility(View.VISIBLE);
                    odo1.setVisibility(View.GONE);
                    odo2.setVisibility(View.VISIBLE);
                    pres1.setVisibility(View.GONE);
                    pres2.setVisibility(View.VISIBLE);
                    int1.setVisibility(View.GONE);
                    int2.setVisibility(View.VISIBLE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.GONE);
                    cit2.setVisibility(View.VISIBLE);

                    // Only the odontograma flag is tested here. ch2 is GONE while the checks tab
                    // is open, so ll2 cannot be 1 when this handler runs.
                    if(ll4 == 1){
                        odoF.sharedChecks();
                    }ll1=0;ll2=1;ll3=0;ll4=0;ll5=0;


                    final ChecksFragment checkF = new ChecksFragment();
                    // Kept in the static field so that later tab switches can call sharedChecks on
                    // this exact instance while ll2 is 1.
                    checkFf = checkF;
                    checkF.setArguments(datosBundle3);
                    numerosFichas.removeAllViews();
                    numerosFichas.setVisibility(View.VISIBLE);
                    loadFragment(checkF);

                }
            });
            // The fot2 handler opens FotosFragment with the strip shown. It sets ll3, which no
            // handler tests, so leaving the photos tab triggers no sharedChecks.
            fot2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dat1.setVisibility(View.GONE);
                    dat2.setVisibility(View.VISIBLE);
                    ch1.setVisibility(View.GONE);
                    ch2.setVisibility(View.VISIBLE);
                    fot1.setVisibility(View.VISIBLE);
                    fot2.setVisibility(View.GONE);
                    fich_orto1.setVisibility(View.GONE);
                    fich_orto2.setVisibility(View.VISIBLE);
                    odo1.setVisibility(View.GONE);
                    odo2.setVisibility(View.VISIBLE);
                    pres1.setVisibility(View.GONE);
                    pres2.setVisibility(View.VISIBLE);
                    int1.setVisibility(View.GONE);
                    int2.setVisibility(View.VISIBLE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.GONE);
                    cit2.setVisibility(View.VISIBLE);


                    if(ll2 == 1){
                        checkFf.sharedChecks();
                    }if(ll4 == 1){
                        odoF.sharedChecks();
                    }

                    ll1=0;ll2=0;ll3=1;ll4=0;ll5=0;

                    numerosFichas.removeAllViews();
                    numerosFichas.setVisibility(View.VISIBLE);
                    Fragment f = new FotosFragment();
                    f.setArguments(datosBundle3);
                    loadFragment(f);
                }
            });
            // Despite the view's name, this handler loads PresupuestoFragment with
            // presupuestoBundle and marks the tab with ll5. ll5 is not tested by any handler.
            fich_orto2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    numerosFichas.removeAllViews();
                    numerosFichas.setVisibility(View.VISIBLE);
                    dat1.setVisibility(View.GONE);
                    dat2.setVisibility(View.VISIBLE);
                    ch1.setVisibility(View.GONE);
                    ch2.setVisibility(View.VISIBLE);
                    fot1.setVisibility(View.GONE);
                    fot2.setVisibility(View.VISIBLE);
                    fich_orto1.setVisibility(View.VISIBLE);
                    fich_orto2.setVisibility(View.GONE);
                    odo1.setVisibility(View.GONE);
                    odo2.setVisibility(View.VISIBLE);
                    pres1.setVisibility(View.GONE);
                    pres2.setVisibility(View.VISIBLE);
                    int1.setVisibility(View.GONE);
                    int2.setVisibility(View.VISIBLE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.GONE);
                    cit2.setVisibility(View.VISIBLE);

                    if(ll2 == 1){
                        checkFf.sharedChecks();
                    }if(ll4 == 1){
                        odoF.sharedChecks();
                    }ll1=0;ll2=0;ll3=0;ll4=0;ll5=1;

                    final PresupuestoFragment pagosF = new PresupuestoFragment();
                    pagosF.setArguments(presupuestoBundle);
                    loadFragment(pagosF);


                }
            });
            // The odo2 handler shows the shared odoF instance and marks it open with ll4. Later
            // tab switches then call odoF.sharedChecks before leaving.
            odo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    numerosFichas.removeAllViews();
                    numerosFichas.setVisibility(View.VISIBLE);
                    dat1.setVisibility(View.GONE);
                    dat2.setVisibility(View.VISIBLE);
                    ch1.setVisibility(View.GONE);
                    ch2.setVisibility(View.VISIBLE);
                    fot1.setVisibility(View.GONE);
                    fot2.setVisibility(View.VISIBLE);
                    fich_orto1.setVisibility(View.GONE);
                    fich_orto2.setVisibility(View.VISIBLE);
                    odo1.setVisibility(View.VISIBLE);
                    odo2.setVisibility(View.GONE);
                    pres1.setVisibility(View.GONE);
                    pres2.setVisibility(View.VISIBLE);
                    int1.setVisibility(View.GONE);
                    int2.setVisibility(View.VISIBLE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.GONE);
                    cit2.setVisibility(View.VISIBLE);
                    // Only the checks flag is tested. odo2 is GONE while the odontograma tab is
                    // open, so ll4 cannot be 1 here.
                    if(ll2 == 1){
                        checkFf.sharedChecks();
                    }ll1=0;ll2=0;ll3=0;ll4=1;ll5=0;


                    // New arguments are set on the same instance each time before it is put back
                    // in the container.
                    odoF.setArguments(datosBundle3);
                    loadFragment(odoF);
                }
            });
            // The pres tab loads PagosFragment and hides the numerosFichas strip. Like the other
            // tabs, it first lets an open checks or odontograma tab run sharedChecks.
            pres2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    numerosFichas.removeAllViews();
                    numerosFichas.setVisibility(View.INVISIBLE);
                    dat1.setVisibility(View.GONE);
                    dat2.setVisibility(View.VISIBLE);
                    ch1.setVisibility(View.GONE);
                    ch2.setVisibility(View.VISIBLE);
                    fot1.setVisibility(View.GONE);
                    fot2.setVisibility(View.VISIBLE);
                    fich_orto1.setVisibility(View.GONE);
                    fich_orto2.setVisibility(View.VISIBLE);
                    odo1.setVisibility(View.GONE);
                    odo2.setVisibility(View.VISIBLE);
                    pres1.setVisibility(View.VISIBLE);
                    pres2.setVisibility(View.GONE);
                    int1.setVisibility(View.GONE);
                    int2.setVisibility(View.VISIBLE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.GONE);
                    cit2.setVisibility(View.VISIBLE);
                    if(ll2 == 1){
                        checkFf.sharedChecks();
                    }if(ll4 == 1){
                        odoF.sharedChecks();
                    }ll1=0;ll2=0;ll3=0;ll4=0;ll5=0;


                    final PagosFragment pagosF = new PagosFragment();
                    pagosF.setArguments(datosBundle3);
                    loadFragment(pagosF);


                }
            });
            // The int2 handler does not touch numerosFichas, so the strip keeps whatever state the
            // previous tab left.
            int2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dat1.setVisibility(View.GONE);
                    dat2.setVisibility(View.VISIBLE);
                    ch1.setVisibility(View.GONE);
                    ch2.setVisibility(View.VISIBLE);
                    fot1.setVisibility(View.GONE);
                    fot2.setVisibility(View.VISIBLE);
                    fich_orto1.setVisibility(View.GONE);
                    fich_orto2.setVisibility(View.VISIBLE);
                    odo1.setVisibility(View.GONE);
                    odo2.setVisibility(View.VISIBLE);
                    pres1.setVisibility(View.GONE);
                    pres2.setVisibility(View.VISIBLE);
                    int1.setVisibility(View.VISIBLE);
                    int2.setVisibility(View.GONE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.GONE);
                    cit2.setVisibility(View.VISIBLE);
                    if(ll2 == 1){
                        checkFf.sharedChecks();
                    }if(ll4 == 1){
                        odoF.sharedChecks();
                    }ll1=0;ll2=0;ll3=0;ll4=0;ll5=0;
                    // The only tab that receives the sorted integral control lists.
                    Fragment f = new IntegralFragment();
                    f.setArguments(examenBundle);
                    loadFragment(f);
                }
            });
            // The cit2 handler only swaps the cit views and starts AskDateActivity with type
            // "tratamiento". The flags, the current fragment and the strip stay as they were, and
            // no sharedChecks runs.
            cit2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dat1.setVisibility(View.GONE);
                    dat2.setVisibility(View.VISIBLE);
                    ch1.setVisibility(View.GONE);
                    ch2.setVisibility(View.VISIBLE);
                    fot1.setVisibility(View.GONE);
                    fot2.setVisibility(View.VISIBLE);
                    fich_orto1.setVisibility(View.GONE);
                    fich_orto2.setVisibility(View.VISIBLE);
                    odo1.setVisibility(View.GONE);
                    odo2.setVisibility(View.VISIBLE);
                    pres1.setVisibility(View.GONE);
                    pres2.setVisibility(View.VISIBLE);
                    int1.setVisibility(View.GONE);
                    int2.setVisibility(View.VISIBLE);
                    ort1.setVisibility(View.GONE);
                    ort2.setVisibility(View.VISIBLE);
                    cit1.setVisibility(View.VISIBLE);
                    cit2.setVisibility(View.GONE);
                    Intent intent = new Intent(PrincipalActivity.this,AskDateActivity.class);
                    intent.putExtra("type","tratamiento");
                    startActivity(intent);
                }
            });
            // ort2 and ort1 do the same thing and leave every tab view as it is. They build a
            // chat-send URL with the fixed digits 51 in front of the stored cliente_celular and a
            // fixed greeting, then hand it to any app that handles ACTION_VIEW.
            ort2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When no celular is stored, the default "" leaves only the fixed digits in
                    // the phone parameter.
                    String celular = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cliente_celular","");
                    String url = "https://api.whatsapp.com/send?phone=51"+celular+"&text=Buenos días ";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            ort1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String celular = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("cliente_celular","");
                    String url = "https://api.whatsapp.com/send?phone=51"+celular+"&text=Buenos días ";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });



        }

    }


    /**
     * Removes the basic data of the patient opened last, for a record whose request1 comes back
     * "failed", so that patient's name and history are not shown for the new one.
     */
    static void borrarCliente(Context context) {
        // Removes the 22 keys that request1 writes, the same set listed in the same order. After
        // this, the plain launch's getString calls fall back to their "" defaults.
        SharedPreferences.Editor clientes = PreferenceManager.getDefaultSharedPreferences(context).edit();
        clientes.remove("cliente_name");
        clientes.remove("cliente_id");
        clientes.remove("cliente_hc");
        clientes.remove("alergia");
        clientes.remove("medicacion");
        clientes.remove("enfermedades");
        clientes.remove("otras_enfermedades");
        clientes.remove("ultima_atencion");
        clientes.remove("frecuencia");
        clientes.remove("experiencia_traumatica");
        clientes.remove("fobias_consulta");
        clientes.remove("extraccion");
        clientes.remove("especifique_extraccion");
        clientes.remove("ruidos");
        clientes.remove("fotoPerfil");
        clientes.remove("cliente_birthday");
        clientes.remove("cliente_edad");
        clientes.remove("cliente_correo");
        clientes.remove("cliente_celular");
        clientes.remove("cliente_telefono");
        clientes.remove("cliente_distrito");
        clientes.remove("cliente_motivo");
        // The removals reach the in-memory preferences at once, before the relaunch reads them.
        clientes.apply();
    }

    /**
     * Reads request8 of a record answer (the photos) into fotos; the record's other loaders call
     * it too.
     */
    static void readFotos(JSONArray response) throws JSONException {
        // request8 is read at the fixed index 7. Its first element supplies the header fields
        // code, comodin and avanceCliente, and it is also read as a photo row in the loop below.
        JSONObject request8_ = response.getJSONObject(7);
        JSONArray request8 = request8_.getJSONArray("request8");
        if(!request8.getJSONObject(0).getString("code").equals("failed")){

            // Built on the side and published only at the end. A JSONException partway through
            // leaves the previous fotos table in place.
            HashMap<Integer,ArrayList<String>> fotosNow = new HashMap<>();

            // Whatever comodin holds, both branches create avanceCliente rows keyed 0 upward, each
            // with 12 empty strings. For example, avanceCliente "4" gives rows 0 to 3.
            // avanceCliente must be a numeric string.
            if(request8.getJSONObject(0).getString("comodin").equals("si")){
                for(int m = 0 ; m < Integer.parseInt(request8.getJSONObject(0).getString("avanceCliente")) ; m++){
                    ArrayList<String> t = new ArrayList<>();
                    for(int n = 0 ; n < 12 ; n++){
                        t.add("");
                    }
                    fotosNow.put(m,t);
                }
            }else{
                for(int m = 0 ; m < Integer.parseInt(request8.getJSONObject(0).getString("avanceCliente")) ; m++){
                    ArrayList<String> t = new ArrayList<>();
                    for(int n = 0 ; n < 12 ; n++){
                        t.add("");
                    }
                    fotosNow.put(m,t);
                }
            }


            // Each row says where its url goes. tipo's first character chooses between the
            // numbered slots 0 to 9, used when it is "f", and the two extra slots 10 and 11.
            // Everything from the third character onward picks the slot. tipo must be at least two
            // characters long.
            for(int i = 0 ; i < request8.length() ; i++){
                JSONObject jsonObject1 = request8.getJSONObject(i);

                // Rows with avance "1" are split over table rows 0, 1 and 2 by tipo's second
                // character. All other avance values map to a single table row, computed below.
                if(jsonObject1.getString("avance").equals("1")){
                    // A second character of "i" goes to table row 0, "a" to table row 2, and
                    // anything else to table row 1. For example, tipo "fi3" with avance "1" puts
                    // the url in row 0, slot 2.
                    if(jsonObject1.getString("tipo").substring(1,2).equals("i")){
                        if(jsonObject1.getString("tipo").substring(0,1).equals("f")){
                            // The number after the first two characters picks slots 0 to 9 for "1"
                            // to "10". Any other number leaves the row unchanged.
                            if(jsonObject1.getString("tipo").substring(2).equals("1")){
                                fotosNow.get(0).set(0,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("2")){
                                fotosNow.get(0).set(1,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("3")){
                                fotosNow.get(0).set(2,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("4")){
                                fotosNow.get(0).set(3,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("5")){
                                fotosNow.get(0).set(4,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("6")){
                                fotosNow.get(0).set(5,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("7")){
                                fotosNow.get(0).set(6,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("8")){
                                fotosNow.get(0).set(7,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("9")){
                                fotosNow.get(0).set(8,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("10")){
                                fotosNow.get(0).set(9,jsonObject1.getString("url"));
                            }
                        }else{
                            // When the first character is not "f", the number "1" goes to slot 10
                            // and every other number goes to slot 11.
                            if(jsonObject1.getString("tipo").substring(2).equals("1")){
                                fotosNow.get(0).set(10,jsonObject1.getString("url"));
                            }else{
                                fotosNow.get(0).set(11,jsonObject1.getString("url"));
                            }
                        }
                    }else if(jsonObject1.getString("tipo").substring(1,2).equals("a")){
                        // Same slot rules as the "i" branch, written to table row 2. This row only
                        // exists when avanceCliente is at least 3.
                        if(jsonObject1.getString("tipo").substring(0,1).equals("f")){
                            if(jsonObject1.getString("tipo").substring(2).equals("1")){
                                fotosNow.get(2).set(0,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("2")){
                                fotosNow.get(2).set(1,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("3")){
                                fotosNow.get(2).set(2,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("4")){
                                fotosNow.get(2).set(3,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("5")){
                                fotosNow.get(2).set(4,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("6")){
                                fotosNow.get(2).set(5,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("7")){
                                fotosNow.get(2).set(6,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("8")){
                                fotosNow.get(2).set(7,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("9")){
                                fotosNow.get(2).set(8,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("10")){
                                fotosNow.get(2).set(9,jsonObject1.getString("url"));
                            }
                        }else{
                            if(jsonObject1.getString("tipo").substring(2).equals("1")){
                                fotosNow.get(2).set(10,jsonObject1.getString("url"));
                            }else{
                                fotosNow.get(2).set(11,jsonObject1.getString("url"));
                            }
                        }
                    }else{
                        // Table row 1 only takes tipos whose first character is "f". For this row,
                        // a url with any other first character is not stored anywhere.
                        if(jsonObject1.getString("tipo").substring(0,1).equals("f")){
                            if(jsonObject1.getString("tipo").substring(2).equals("1")){
                                fotosNow.get(1).set(0,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("2")){
                                fotosNow.get(1).set(1,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("3")){
                                fotosNow.get(1).set(2,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("4")){
                                fotosNow.get(1).set(3,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("5")){
                                fotosNow.get(1).set(4,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("6")){
                                fotosNow.get(1).set(5,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("7")){
                                fotosNow.get(1).set(6,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("8")){
                                fotosNow.get(1).set(7,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("9")){
                                fotosNow.get(1).set(8,jsonObject1.getString("url"));
                            }else if(jsonObject1.getString("tipo").substring(2).equals("10")){
                                fotosNow.get(1).set(9,jsonObject1.getString("url"));
                            }
                        }
                    }
                }else{
                    // Table row is avance plus 1, because rows 0 to 2 are taken by the avance "1"
                    // split. For example, avance "2" with tipo "fx7" goes to row 3, slot 6, and
                    // tipo's second character is ignored on this path. The row must exist, so
                    // avanceCliente must exceed avance plus 1.
                    int oo = Integer.parseInt(jsonObject1.getString("avance")) + 1;
                    if(jsonObject1.getString("tipo").substring(0,1).equals("f")){
                        if(jsonObject1.getString("tipo").substring(2).equals("1")){
                            fotosNow.get(oo).set(0,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("2")){
                            fotosNow.get(oo).set(1,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("3")){
                            fotosNow.get(oo).set(2,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("4")){
                            fotosNow.get(oo).set(3,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("5")){
                            fotosNow.get(oo).set(4,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("6")){
                            fotosNow.get(oo).set(5,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("7")){
                            fotosNow.get(oo).set(6,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("8")){
                            fotosNow.get(oo).set(7,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("9")){
                            fotosNow.get(oo).set(8,jsonObject1.getString("url"));
                        }else if(jsonObject1.getString("tipo").substring(2).equals("10")){
                            fotosNow.get(oo).set(9,jsonObject1.getString("url"));
                        }
                    }else{
                        // Same rule as for the first stage: a number of "1" goes to slot 10 and
                        // any other number goes to slot 11.
                        if(jsonObject1.getString("tipo").substring(2).equals("1")){
                            fotosNow.get(oo).set(10,jsonObject1.getString("url"));
                        }else{
                            fotosNow.get(oo).set(11,jsonObject1.getString("url"));
                        }
                    }
                }

            }

            // One assignment replaces the whole table, so the fragments reading fotos see either
            // the old table or the complete new one.
            PrincipalActivity.fotos = fotosNow;


        }else{
            // A "failed" section still publishes a table, just an empty one, so a later reader
            // never finds the previous client's photos.
            borrarFotos();
        }
    }

    /**
     * For a record whose request8 comes back "failed": fotos gets the first stage's three slots,
     * empty, so the pages show no photo rather than the previous client's.
     */
    static void borrarFotos() {
        HashMap<Integer,ArrayList<String>> fotosNow = new HashMap<>();
        for(int m = 0 ; m < 3 ; m++){
            // nCopies returns a fixed list, so it is copied into an ArrayList. That keeps set
            // usable on these rows, just as on the lists built by readFotos.
            fotosNow.put(m,new ArrayList<>(Collections.nCopies(12,"")));
        }
        PrincipalActivity.fotos = fotosNow;
    }

    /**
     * Swaps the fragment in the activity's container and reports whether anything was done. A null
     * fragment is ignored and returns false.
     */
    public boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            // replace removes whatever fragment is in the container and adds this one. commit
            // schedules the change rather than applying it immediately, and no back-stack entry is
            // added, so Back does not return to the previous tab.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_principal, fragment).commit();
            return true;
        }
        return false;
    }

}
