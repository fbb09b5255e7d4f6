/*
 * Shows the day's patients as a list of rows and, when a row is tapped, loads that patient's full
 * record from a server before opening PrincipalActivity. Rows are built from static lists in
 * BienvenidoDoctorActivity, all indexed by the same adapter position. A tap turns the row's text
 * back into a client id, shows a progress dialog that cannot be cancelled, and queues one Volley
 * POST request. The reply is a JSON array of result groups read by fixed index. Those groups fill
 * static collections in SplashActivity and keys in the default SharedPreferences, and only after
 * all of them are parsed is PrincipalActivity started.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * RecyclerView adapter for the day's patient rows. It keeps the screen height and width, and
 * computes every row size, text size and dialog size from them, so the layout scales with the
 * values passed in. It also keeps the hosting Activity, which it needs for Glide, for inflating
 * the loading dialog, for SharedPreferences and for starting the next activity.
 */
public class RecyclerViewPacientesDias extends RecyclerView.Adapter<RecyclerViewPacientesDias.MyViewHolder> {

    /**
     * Hosting activity, obtained by casting the constructor's Context. It loads row images,
     * inflates the dialog layout and starts PrincipalActivity, and its application context is used
     * for preferences and toasts.
     */
    Activity activity;
    /**
     * Reference dimensions. Fractions of these are cast to int and set as pixel layout sizes and a
     * pixel text size. For example, height 1920 and width 1080 give rows 349 px tall and a dialog
     * 384 by 540 px.
     */
    double height,width;

    /**
     * The context must be an Activity. Any other Context makes the cast on the last line throw
     * ClassCastException when the adapter is built, not later when a row is tapped.
     */
    public RecyclerViewPacientesDias(double width, double height, Context context) {
        this.height = height;
        this.width = width;
        this.activity = (Activity) context;
    }

    /**
     * Inflates one row with attachToRoot false, because RecyclerView attaches the row view itself.
     * The parent is still passed so that the layout's root parameters are resolved against it.
     */
    @Override
    public RecyclerViewPacientesDias.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pacientes_dias,parent,false);
        return new RecyclerViewPacientesDias.MyViewHolder(view);
    }

    /**
     * Fills one row from the static BienvenidoDoctorActivity lists at this position, sizes it from
     * height, and sets a click listener that loads that patient. All three lists read here must
     * have an entry at every position below getItemCount.
     */
    @Override
    public void onBindViewHolder(final RecyclerViewPacientesDias.MyViewHolder holder, int position) {

        // Rows alternate sides. Odd positions show firstSpaceSide and hide secondSpaceSide, and
        // even positions do the reverse, so position 0 shows the second spacer and position 1 the
        // first. Both spacers are set on every bind because recycled holders keep the visibility
        // set by their previous row.
        if (position %2 !=0){
            holder.firstSpaceSide.setVisibility(View.VISIBLE);
            holder.secondSpaceSide.setVisibility(View.GONE);
        }else{
            holder.firstSpaceSide.setVisibility(View.GONE);
            holder.secondSpaceSide.setVisibility(View.VISIBLE);
        }

        // Row height is height/5.5 truncated to int; for height 1920 that is 349.09, which becomes
        // 349 px. The params object is written back with setLayoutParams so that the change is
        // applied to the view.
        ViewGroup.LayoutParams paramsLinear = holder.linearTotal.getLayoutParams();
        paramsLinear.height = (int) (height/5.5);
        holder.linearTotal.setLayoutParams(paramsLinear);

        // Loads the photo URL at the same position into the row image through GlideApp with the
        // activity as owner. urlPacienteDia must be at least as long as apellidosPacienteDia, or
        // get throws IndexOutOfBoundsException during binding.
        GlideApp.with(activity).load(BienvenidoDoctorActivity.urlPacienteDia.get(position)).into(holder.imageView);


        // Row text has the form hc + " - " + surname. The click handler below recovers the client
        // id by parsing this exact text, so changing the separator or the order here breaks the id
        // that is sent to the server.
        holder.text1.setText(BienvenidoDoctorActivity.hcPacienteDia.get(position)+" - "+BienvenidoDoctorActivity.apellidosPacienteDia.get(position));
        // Text size is given in raw pixels (COMPLEX_UNIT_PX) as height/30 truncated, so for height
        // 1920 it is 64 px no matter what the screen density is.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/30));


        // The listener reads the holder's text when the row is clicked, not a captured position.
        // It therefore always acts on whatever row the recycled holder currently shows.
        holder.linearTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the CharSequence from getText into a String so that indexOf
                // and substring can be used on it.
                String ui = holder.text1.getText()+"";
                // position1 keeps the index of the first dash, and count ends as the total number
                // of dashes. For "123 - Perez" the first dash is at index 4 and count ends at 1.
                int indexpp = ui.indexOf("-");
                int count = 0;
                int position1= indexpp;
                int position2= 0;
                // position1 is the first '-', position2 the last one after it
                while (indexpp >= 0) {
                    // Each pass counts the dash just found and then searches again from the next
                    // character. The loop stops when indexOf returns -1. For "12-3 - Ruiz-Paz",
                    // dashes at 2, 6 and 11 give count 3.
                    count = count + 1;
                    indexpp = ui.indexOf("-", indexpp+ 1);
                    // position2 is updated only for dashes found after the first one, so it stays
                    // 0 when there is just one dash.
                    if (indexpp > 0){
                        position2 = indexpp;
                    }
                }

                String ver;
                // With exactly one dash, the only dash is the separator. The id ends one character
                // before it, which drops the space in front of it: "123 - Perez" has position1 4,
                // so substring(0, 3) gives "123".
                if (count == 1){
                    ver = ui.substring(0,(position1-1));
                }else{
                    // With two or more dashes (a dash inside hc or the surname), the prefix ends
                    // at the last " - ", the separator inserted by onBindViewHolder. The prefix goes
                    // straight into the query string, so its spaces are turned into 'w' here.
                    ver = ui.substring(0, ui.lastIndexOf(" - "));
                    ver = ver.replace(' ', 'w');// replace spaces with 'w'
                }

                // Builds the loading dialog from the pick_progress layout and sizes its
                // linearLlenar child to height/5 by width/2. For 1920 by 1080 that is 384 by 540
                // px.
                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(activity);
                View preview_order = activity.getLayoutInflater().inflate(R.layout.pick_progress,null);
                LinearLayout linearLlenar = preview_order.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear = linearLlenar.getLayoutParams();
                paramsLinear.height = (int) (height/5);
                paramsLinear.width = (int) (width/2);
                linearLlenar.setLayoutParams(paramsLinear);

                ordenarAlert.setView(preview_order);
                // The dialog cannot be cancelled, so the user cannot leave it while the request
                // runs. It is dismissed at the end of the success path, in the JSONException
                // handler and in the error listener.
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();

                // POST request whose only input is ver, attached as the cliente_id query
                // parameter, with a null body. The reply must parse as a JSON array, or Volley
                // reports it through the error listener instead of onResponse.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST,
                        "https://www.clinica-dental.example/administrador/android/odontograma_cliente2n.php"+"?cliente_id="+ver,
                        null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(final JSONArray response) {
                                try {
                                    // All shared SplashActivity collections are emptied before any
                                    // group is read. A failed group then leaves them empty rather
                                    // than holding the previous patient's entries. A JSONException
                                    // part way through leaves only the groups parsed before it.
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

                                    /*request14*/
                                    JSONObject request14 = response.getJSONObject(13);
                                    // The failure check looks only at element 0. An empty array,
                                    // or a missing group at this index, throws JSONException,
                                    // which ends parsing and closes the dialog without opening
                                    // PrincipalActivity.
                                    JSONArray array14 = request14.getJSONArray("request14");
                                    if (!array14.getJSONObject(0).getString("code").equals("failed")) {
                                        // amount, taken from the first row only, is the number of
                                        // buckets, and each row's "position" chooses its bucket. A
                                        // position outside 0..amount-1 throws
                                        // IndexOutOfBoundsException, and a non-numeric value
                                        // throws NumberFormatException. The JSONException handler
                                        // below catches neither of these.
                                        int amountRestante = Integer.parseInt(array14.getJSONObject(0).getString("amount"));
                                        ArrayList<ArrayList<String>> fechas = new ArrayList<ArrayList<String>>();
                                        ArrayList<ArrayList<String>> montos = new ArrayList<ArrayList<String>>();
                                        ArrayList<ArrayList<String>> pos = new ArrayList<ArrayList<String>>();
                                        ArrayList<ArrayList<String>> productividad_id = new ArrayList<ArrayList<String>>();

                                        // All buckets are created first so that get(position)
                                        // works for any valid position, and so that a bucket with
                                        // no rows is still stored as an empty list.
                                        for (int i = 0; i < amountRestante; i++) {
                                            fechas.add(new ArrayList<String>());
                                            montos.add(new ArrayList<String>());
                                            pos.add(new ArrayList<String>());
                                            productividad_id.add(new ArrayList<String>());
                                        }
                                        // Rows keep their array order inside a bucket. With amount
                                        // 2 and rows at positions 0, 1, 0, fechas becomes [[row0,
                                        // row2], [row1]], and montos, pos and productividad_id
                                        // follow the same pattern.
                                        for (int i = 0; i < array14.length(); i++) {
                                            final JSONObject obj14 = array14.getJSONObject(i);
                                            // The four lists for one bucket grow together, so
                                            // index k in fechas, montos, pos and productividad_id
                                            // of the same bucket always refers to the same row.
                                            fechas.get(Integer.parseInt(obj14.getString("position"))).add(obj14.getString("fecha"));
                                            montos.get(Integer.parseInt(obj14.getString("position"))).add(obj14.getString("total"));
                                            pos.get(Integer.parseInt(obj14.getString("position"))).add(obj14.getString("pos"));
                                            productividad_id.get(Integer.parseInt(obj14.getString("position"))).add(obj14.getString("productividad_id"));
                                        }
                                        // Buckets are stored under integer keys 0 to amount-1 in
                                        // the four SplashActivity maps, replacing the entries that
                                        // were cleared above.
                                        for (int j = 0; j < amountRestante; j++) {
                                            SplashActivity.fechas.put(j, fechas.get(j));
                                            SplashActivity.montos.put(j, montos.get(j));
                                            SplashActivity.pos.put(j, pos.get(j));
                                            SplashActivity.productividad_id.put(j, productividad_id.get(j));
                                        }
                                    }

                                    /*request13*/
                                    JSONObject request13 = response.getJSONObject(12);
                                    // Adds one entry per row to the parallel lists saldo, total
                                    // and monto, so index i in each of them comes from the same
                                    // row. A failed result leaves all three lists empty.
                                    JSONArray array13 = request13.getJSONArray("request13");
                                    if (!array13.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int i = 0; i < array13.length(); i++) {
                                            final JSONObject obj13 = array13.getJSONObject(i);
                                            SplashActivity.saldo.add(obj13.getString("saldo"));
                                            SplashActivity.total.add(obj13.getString("total"));
                                            SplashActivity.monto.add(obj13.getString("monto"));
                                        }
                                    }
                                    /*Request12*/
                                    JSONObject request12 = response.getJSONObject(11);
                                    // Adds one entry per row to seven parallel SplashActivity
                                    // lists. Index i in activo, especialidades, nameTratamiento,
                                    // cantidad, aPagar, tratamientoId and restantes all describe
                                    // the same row. Note that the field "restante" goes to aPagar
                                    // and "restantes2" goes to restantes.
                                    JSONArray array12 = request12.getJSONArray("request12");
                                    if (!array12.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int i = 0; i < array12.length(); i++) {
                                            final JSONObject obj12 = array12.getJSONObject(i);
                                            SplashActivity.activo.add(obj12.getString("activo"));
                                            SplashActivity.especialidades.add(obj12.getString("especialidad_id"));
                                            SplashActivity.nameTratamiento.add(obj12.getString("tratamiento_name"));
                                            SplashActivity.cantidad.add(obj12.getString("cantidad"));
                                            SplashActivity.aPagar.add(obj12.getString("restante"));
                                            SplashActivity.tratamientoId.add(obj12.getString("tratamiento_id"));
                                            SplashActivity.restantes.add(obj12.getString("restantes2"));
                                        }
                                    }
                                    /*Request 1*/
                                    JSONObject request1 = response.getJSONObject(0);
                                    // Writes the client's profile into default SharedPreferences,
                                    // with each key copied from the JSON field of the same or a
                                    // close name. A missing field throws JSONException, which ends
                                    // the whole load.
                                    JSONArray array1 = request1.getJSONArray("request1");
                                    if (!array1.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int j = 0; j < array1.length(); j++) {
                                            final JSONObject obj1 = array1.getJSONObject(j);
                                            // A new editor per row writes the same keys, so when
                                            // several rows come back the last row's values win.
                                            // A "failed" result removes these keys below, so the
                                            // values of the previously opened patient do not stay.
                                            SharedPreferences.Editor clientes = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            clientes.putString("cliente_name", obj1.getString("name"));
                                            clientes.putString("cliente_id", obj1.getString("cliente_id"));
                                            clientes.putString("cliente_hc", obj1.getString("hc"));
                                            clientes.putString("alergia", obj1.getString("alergia"));
                                            clientes.putString("medicacion", obj1.getString("medicacion"));
                                            clientes.putString("enfermedades", obj1.getString("enfermedades"));
                                            clientes.putString("otras_enfermedades", obj1.getString("otras_enfermedades"));
                                            clientes.putString("ultima_atencion", obj1.getString("ultima_atencion"));
                                            clientes.putString("frecuencia", obj1.getString("frecuencia"));
                                            clientes.putString("experiencia_traumatica", obj1.getString("experiencia_traumatica"));
                                            clientes.putString("fobias_consulta", obj1.getString("fobias_consulta"));
                                            clientes.putString("extraccion", obj1.getString("extraccion"));
                                            clientes.putString("especifique_extraccion", obj1.getString("especifique_extraccion"));
                                            clientes.putString("ruidos", obj1.getString("ruidos"));
                                            clientes.putString("fotoPerfil", obj1.getString("fotoPerfil"));
                                            clientes.putString("cliente_birthday", obj1.getString("cliente_birthday"));
                                            clientes.putString("cliente_edad", obj1.getString("cliente_edad"));
                                            clientes.putString("cliente_correo", obj1.getString("cliente_correo"));
                                            clientes.putString("cliente_celular", obj1.getString("cliente_celular"));
                                            clientes.putString("cliente_telefono", obj1.getString("cliente_telefono"));
                                            clientes.putString("cliente_distrito", obj1.getString("cliente_distrito"));
                                            clientes.putString("cliente_motivo", obj1.getString("cliente_motivo"));
                                            // apply updates the in-memory preferences at once and
                                            // writes to disk in the background. Later reads in
                                            // this method and in the activity started below
                                            // therefore already see the new values.
                                            clientes.apply();
                                        }
                                    } else {
                                        PrincipalActivity.borrarCliente(activity.getApplicationContext());
                                    }

                                    /*Request2*/
                                    JSONObject request2 = response.getJSONObject(1);
                                    JSONArray array2 = request2.getJSONArray("request2");
                                    // This check is inverted compared with the groups above. On
                                    // "failed", every clinical exam key is blanked and
                                    // examen_clinico_ok is set to "no"; otherwise the rows are
                                    // copied and the flag becomes "si".
                                    if (array2.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences df4 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                        SharedPreferences.Editor er4 = df4.edit();
                                        // Blanking these keys on failure stops the previous
                                        // patient's exam from showing for this one. Any key added
                                        // to the success branch needs a matching blank here.
                                        er4.putString("sesion_examen_clinico", "");
                                        er4.putString("examen_clinico_ok", "no");
                                        er4.putString("a1", "");
                                        er4.putString("a2", "");
                                        er4.putString("a3", "");
                                        er4.putString("a4", "");
                                        er4.putString("a5", "");
                                        er4.putString("a6", "");
                                        er4.putString("a7", "");
                                        er4.putString("a8", "");
                                        er4.putString("fecha_clinico", "");
                                        er4.putString("otra_alteracion", "");
                                        er4.putString("otra_alteracion2", "");
                                        er4.apply();

                                    } else {
                                        // Each row opens its own editor and writes the same keys,
                                        // so when several rows come back, the last row's values
                                        // are the ones kept.
                                        for (int l = 0; l < array2.length(); l++) {
                                            final JSONObject obj2 = array2.getJSONObject(l);
                                            SharedPreferences.Editor blpull = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            blpull.putString("sesion_examen_clinico", obj2.getString("sesion"));
                                            blpull.putString("examen_clinico_ok", "si");
                                            blpull.putString("a1", obj2.getString("a1"));
                                            blpull.putString("a2", obj2.getString("a2"));
                                            blpull.putString("a3", obj2.getString("a3"));
                                            blpull.putString("a4", obj2.getString("a4"));
                                            blpull.putString("a5", obj2.getString("a5"));
                                            blpull.putString("a6", obj2.getString("a6"));
                                            blpull.putString("a7", obj2.getString("a7"));
                                            blpull.putString("a8", obj2.getString("a8"));
                                            // The server's field "a9" is saved under the key
                                            // "fecha_clinico", not under "a9".
                                            blpull.putString("fecha_clinico", obj2.getString("a9"));
                                            blpull.putString("otra_alteracion", obj2.getString("otra_alteracion"));
                                            blpull.putString("otra_alteracion2", obj2.getString("otra_alteracion2"));
                                            blpull.apply();
                                        }
                                    }

                                    /*request3*/
                                    JSONObject request3 = response.getJSONObject(2);
                                    JSONArray array3 = request3.getJSONArray("request3");
                                    // On failure only fotos_ok is set to "no". The photo,
                                    // progress, exam and type keys keep whatever values were
                                    // stored before, so fotos_ok is the only thing that tells
                                    // whether they belong to this patient.
                                    if (array3.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences df4 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                        SharedPreferences.Editor er4 = df4.edit();
                                        er4.putString("fotos_ok", "no");
                                        er4.apply();
                                    } else {
                                        for (int k = 0; k < array3.length(); k++) {
                                            final JSONObject obj3 = array3.getJSONObject(k);
                                            // Every key equals its JSON field name. The keys come
                                            // in groups with no suffix, "r" and "o" (numbers 1 to
                                            // 10), plus one "s" group with number 1 only. The last
                                            // row written wins.
                                            SharedPreferences.Editor edr = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            edr.putString("fotos_ok", "si");
                                            edr.putString("foto_inferior", obj3.getString("foto_inferior"));
                                            edr.putString("foto_superior", obj3.getString("foto_superior"));
                                            edr.putString("foto1", obj3.getString("foto1"));
                                            edr.putString("foto2", obj3.getString("foto2"));
                                            edr.putString("foto3", obj3.getString("foto3"));
                                            edr.putString("foto6", obj3.getString("foto6"));
                                            edr.putString("foto7", obj3.getString("foto7"));
                                            edr.putString("foto8", obj3.getString("foto8"));
                                            edr.putString("foto9", obj3.getString("foto9"));
                                            edr.putString("foto10", obj3.getString("foto10"));
                                            edr.putString("avance4", obj3.getString("avance4"));
                                            edr.putString("avance5", obj3.getString("avance5"));
                                            edr.putString("avance1", obj3.getString("avance1"));
                                            edr.putString("avance2", obj3.getString("avance2"));
                                            edr.putString("avance3", obj3.getString("avance3"));
                                            edr.putString("avance6", obj3.getString("avance6"));
                                            edr.putString("avance7", obj3.getString("avance7"));
                                            edr.putString("avance8", obj3.getString("avance8"));
                                            edr.putString("avance9", obj3.getString("avance9"));
                                            edr.putString("avance10", obj3.getString("avance10"));
                                            edr.putString("examen4", obj3.getString("examen4"));
                                            edr.putString("examen5", obj3.getString("examen5"));
                                            edr.putString("examen1", obj3.getString("examen1"));
                                            edr.putString("examen2", obj3.getString("examen2"));
                                            edr.putString("examen3", obj3.getString("examen3"));
                                            edr.putString("examen6", obj3.getString("examen6"));
                                            edr.putString("examen7", obj3.getString("examen7"));
                                            edr.putString("examen8", obj3.getString("examen8"));
                                            edr.putString("examen9", obj3.getString("examen9"));
                                            edr.putString("examen10", obj3.getString("examen10"));
                                            edr.putString("examengeneral", obj3.getString("examengeneral"));
                                            edr.putString("avancegeneral", obj3.getString("avancegeneral"));
                                            edr.putString("tipo4", obj3.getString("tipo4"));
                                            edr.putString("tipo5", obj3.getString("tipo5"));
                                            edr.putString("tipo1", obj3.getString("tipo1"));
                                            edr.putString("tipo2", obj3.getString("tipo2"));
                                            edr.putString("tipo3", obj3.getString("tipo3"));
                                            edr.putString("tipo6", obj3.getString("tipo6"));
                                            edr.putString("tipo7", obj3.getString("tipo7"));
                                            edr.putString("tipo8", obj3.getString("tipo8"));
                                            edr.putString("tipo9", obj3.getString("tipo9"));
                                            edr.putString("tipo10", obj3.getString("tipo10"));
                                            edr.putString("foto4r", obj3.getString("foto4r"));
                                            edr.putString("foto5r", obj3.getString("foto5r"));
                                            edr.putString("foto1r", obj3.getString("foto1r"));
                                            edr.putString("foto2r", obj3.getString("foto2r"));
                                            edr.putString("foto3r", obj3.getString("foto3r"));
                                            edr.putString("foto6r", obj3.getString("foto6r"));
                                            edr.putString("foto7r", obj3.getString("foto7r"));
                                            edr.putString("foto8r", obj3.getString("foto8r"));
                                            edr.putString("foto9r", obj3.getString("foto9r"));
                                            edr.putString("foto10r", obj3.getString("foto10r"));
                                            edr.putString("avance4r", obj3.getString("avance4r"));
                                            edr.putString("avance5r", obj3.getString("avance5r"));
                                            edr.putString("avance1r", obj3.getString("avance1r"));
                                            edr.putString("avance2r", obj3.getString("avance2r"));
                                            edr.putString("avance3r", obj3.getString("avance3r"));
                                            edr.putString("avance6r", obj3.getString("avance6r"));
                                            edr.putString("avance7r", obj3.getString("avance7r"));
                                            edr.putString("avance8r", obj3.getString("avance8r"));
                                            edr.putString("avance9r", obj3.getString("avance9r"));
                                            edr.putString("avance10r", obj3.getString("avance10r"));
                                            edr.putString("examen4r", obj3.getString("examen4r"));
                                            edr.putString("examen5r", obj3.getString("examen5r"));
                                            edr.putString("examen1r", obj3.getString("examen1r"));
                                            edr.putString("examen2r", obj3.getString("examen2r"));
                                            edr.putString("examen3r", obj3.getString("examen3r"));
                                            edr.putString("examen6r", obj3.getString("examen6r"));
                                            edr.putString("examen7r", obj3.getString("examen7r"));
                                            edr.putString("examen8r", obj3.getString("examen8r"));
                                            edr.putString("examen9r", obj3.getString("examen9r"));
                                            edr.putString("examen10r", obj3.getString("examen10r"));
                                            edr.putString("tipo4r", obj3.getString("tipo4r"));
                                            edr.putString("tipo5r", obj3.getString("tipo5r"));
                                            edr.putString("tipo1r", obj3.getString("tipo1r"));
                                            edr.putString("tipo2r", obj3.getString("tipo2r"));
                                            edr.putString("tipo3r", obj3.getString("tipo3r"));
                                            edr.putString("tipo6r", obj3.getString("tipo6r"));
                                            edr.putString("tipo7r", obj3.getString("tipo7r"));
                                            edr.putString("tipo8r", obj3.getString("tipo8r"));
                                            edr.putString("tipo9r", obj3.getString("tipo9r"));
                                            edr.putString("tipo10r", obj3.getString("tipo10r"));
                                            edr.putString("foto4o", obj3.getString("foto4o"));
                                            edr.putString("foto5o", obj3.getString("foto5o"));
                                            edr.putString("foto1o", obj3.getString("foto1o"));
                                            edr.putString("foto2o", obj3.getString("foto2o"));
                                            edr.putString("foto3o", obj3.getString("foto3o"));
                                            edr.putString("foto6o", obj3.getString("foto6o"));
                                            edr.putString("foto7o", obj3.getString("foto7o"));
                                            edr.putString("foto8o", obj3.getString("foto8o"));
                                            edr.putString("foto9o", obj3.getString("foto9o"));
                                            edr.putString("foto10o", obj3.getString("foto10o"));
                                            edr.putString("avance4o", obj3.getString("avance4o"));
                                            edr.putString("avance5o", obj3.getString("avance5o"));
                                            edr.putString("avance1o", obj3.getString("avance1o"));
                                            edr.putString("avance2o", obj3.getString("avance2o"));
                                            edr.putString("avance3o", obj3.getString("avance3o"));
                                            edr.putString("avance6o", obj3.getString("avance6o"));
                                            edr.putString("avance7o", obj3.getString("avance7o"));
                                            edr.putString("avance8o", obj3.getString("avance8o"));
                                            edr.putString("avance9o", obj3.getString("avance9o"));
                                            edr.putString("avance10o", obj3.getString("avance10o"));
                                            edr.putString("examen4o", obj3.getString("examen4o"));
                                            edr.putString("examen5o", obj3.getString("examen5o"));
                                            edr.putString("examen1o", obj3.getString("examen1o"));
                                            edr.putString("examen2o", obj3.getString("examen2o"));
                                            edr.putString("examen3o", obj3.getString("examen3o"));
                                            edr.putString("examen6o", obj3.getString("examen6o"));
                                            edr.putString("examen7o", obj3.getString("examen7o"));
                                            edr.putString("examen8o", obj3.getString("examen8o"));
                                            edr.putString("examen9o", obj3.getString("examen9o"));
                                            edr.putString("examen10o", obj3.getString("examen10o"));
                                            edr.putString("tipo4o", obj3.getString("tipo4o"));
                                            edr.putString("tipo5o", obj3.getString("tipo5o"));
                                            edr.putString("tipo1o", obj3.getString("tipo1o"));
                                            edr.putString("tipo2o", obj3.getString("tipo2o"));
                                            edr.putString("tipo3o", obj3.getString("tipo3o"));
                                            edr.putString("tipo6o", obj3.getString("tipo6o"));
                                            edr.putString("tipo7o", obj3.getString("tipo7o"));
                                            edr.putString("tipo8o", obj3.getString("tipo8o"));
                                            edr.putString("tipo9o", obj3.getString("tipo9o"));
                                            edr.putString("tipo10o", obj3.getString("tipo10o"));
                                            edr.putString("tipo1s", obj3.getString("tipo1s"));
                                            edr.putString("examen1s", obj3.getString("examen1s"));
                                            edr.putString("avance1s", obj3.getString("avance1s"));
                                            edr.putString("foto1s", obj3.getString("foto1s"));
                                            edr.apply();
                                        }
                                    }

                                    /*request4*/
                                    JSONObject request4 = response.getJSONObject(3);
                                    JSONArray array4 = request4.getJSONArray("request4");
                                    if (!array4.getJSONObject(0).getString("code").equals("failed")) {
                                        // Values are stored with an "n_" prefix, where n is the
                                        // row index. A set cannot hold duplicates, so two rows
                                        // with the same date become "0_X" and "1_X" instead of
                                        // merging into one. The stored set is unordered, so
                                        // readers must use the prefix to rebuild the row order.
                                        final TreeSet<String> fecha_control_integral = new TreeSet<String>();
                                        final TreeSet<String> atencion_control_integral = new TreeSet<String>();

                                        for (int n = 0; n < array4.length(); n++) {
                                            final JSONObject obj4 = array4.getJSONObject(n);

                                            fecha_control_integral.add(n + "_" + obj4.getString("fecha"));
                                            atencion_control_integral.add(n + "_" + obj4.getString("atencion"));
                                        }
                                        // Unlike most groups, a single editor is used after the
                                        // loop, so both sets are written together with one apply.
                                        SharedPreferences.Editor er4 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                        er4.putStringSet("fecha_control_integral", fecha_control_integral);
                                        er4.putStringSet("atencion_control_integral", atencion_control_integral);
                                        er4.apply();
                                    } else {
                                        // No controls: the previous client's sets must not show for this one.
                                        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                                                .remove("fecha_control_integral").remove("atencion_control_integral").apply();
                                    }

                                    /*request5*/
                                    JSONObject request5 = response.getJSONObject(4);
                                    JSONArray array5 = request5.getJSONArray("request5");
                                    if (!array5.getJSONObject(0).getString("code").equals("failed")) {
                                        // Same parsing as request4. The local sets have the same
                                        // names as in request4, but they are written to the
                                        // ortodoncia keys below, not to the integral ones.
                                        final TreeSet<String> fecha_control_integral = new TreeSet<String>();
                                        final TreeSet<String> atencion_control_integral = new TreeSet<String>();

                                        for (int n = 0; n < array5.length(); n++) {
                                            final JSONObject obj5 = array5.getJSONObject(n);

                                            fecha_control_integral.add(n + "_" + obj5.getString("fecha"));
                                            atencion_control_integral.add(n + "_" + obj5.getString("atencion"));
                                        }
                                        SharedPreferences.Editor er5 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                        er5.putStringSet("fecha_control_ortodoncia", fecha_control_integral);
                                        er5.putStringSet("atencion_control_ortodoncia", atencion_control_integral);
                                        er5.apply();
                                    } else {
                                        // On failure both ortodoncia sets are removed, so the
                                        // previous client's values do not carry over, just as for
                                        // the integral sets above.
                                        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                                                .remove("fecha_control_ortodoncia").remove("atencion_control_ortodoncia").apply();
                                    }
                                    /*request6*/

                                    JSONObject request6 = response.getJSONObject(5);
                                    JSONArray array6 = request6.getJSONArray("request6");
                                    // There is no failure branch here. A "failed" result leaves
                                    // the three stored photo keys holding their earlier values.
                                    if (!array6.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int o = 0; o < array6.length(); o++) {
                                            final JSONObject obj6 = array6.getJSONObject(o);
                                            SharedPreferences.Editor er6 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            er6.putString("foto_perfil", obj6.getString("foto_perfil"));
                                            er6.putString("foto_lateral_derecho", obj6.getString("foto_lateral_derecho"));
                                            er6.putString("radiografia_lateral", obj6.getString("radiografia_lateral"));
                                            er6.apply();
                                        }
                                    }
                                    /*request7*/

                                    JSONObject request7 = response.getJSONObject(6);
                                    JSONArray array7 = request7.getJSONArray("request7");
                                    // The item1 to item41 keys are copied by the same name from
                                    // each row, so the last row wins. As with request6, a "failed"
                                    // result leaves the earlier values in place.
                                    if (!array7.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int p = 0; p < array7.length(); p++) {
                                            final JSONObject obj7 = array7.getJSONObject(p);
                                            SharedPreferences.Editor er7 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            er7.putString("item1", obj7.getString("item1"));
                                            er7.putString("item2", obj7.getString("item2"));
                                            er7.putString("item3", obj7.getString("item3"));
                                            er7.putString("item4", obj7.getString("item4"));
                                            er7.putString("item5", obj7.getString("item5"));
                                            er7.putString("item6", obj7.getString("item6"));
                                            er7.putString("item7", obj7.getString("item7"));
                                            er7.putString("item8", obj7.getString("item8"));
                                            er7.putString("item9", obj7.getString("item9"));
                                            er7.putString("item10", obj7.getString("item10"));
                                            er7.putString("item11", obj7.getString("item11"));
                                            er7.putString("item12", obj7.getString("item12"));
                                            er7.putString("item13", obj7.getString("item13"));
                                            er7.putString("item14", obj7.getString("item14"));
                                            er7.putString("item15", obj7.getString("item15"));
                                            er7.putString("item16", obj7.getString("item16"));
                                            er7.putString("item17", obj7.getString("item17"));
                                            er7.putString("item18", obj7.getString("item18"));
                                            er7.putString("item19", obj7.getString("item19"));
                                            er7.putString("item20", obj7.getString("item20"));
                                            er7.putString("item21", obj7.getString("item21"));
                                            er7.putString("item22", obj7.getString("item22"));
                                            er7.putString("item23", obj7.getString("item23"));
                                            er7.putString("item24", obj7.getString("item24"));
                                            er7.putString("item25", obj7.getString("item25"));
                                            er7.putString("item26", obj7.getString("item26"));
                                            er7.putString("item27", obj7.getString("item27"));
                                            er7.putString("item28", obj7.getString("item28"));
                                            er7.putString("item29", obj7.getString("item29"));
                                            er7.putString("item30", obj7.getString("item30"));
                                            er7.putString("item31", obj7.getString("item31"));
                                            er7.putString("item32", obj7.getString("item32"));
                                            er7.putString("item33", obj7.getString("item33"));
                                            er7.putString("item34", obj7.getString("item34"));
                                            er7.putString("item35", obj7.getString("item35"));
                                            er7.putString("item36", obj7.getString("item36"));
                                            er7.putString("item37", obj7.getString("item37"));
                                            er7.putString("item38", obj7.getString("item38"));
                                            er7.putString("item39", obj7.getString("item39"));
                                            er7.putString("item40", obj7.getString("item40"));
                                            er7.putString("item41", obj7.getString("item41"));
                                            er7.apply();
                                        }
                                    }
                                    // The whole response array is passed to
                                    // PrincipalActivity.readFotos. Index 7 is the only index from
                                    // 0 to 14 that this method does not read itself.
                                    PrincipalActivity.readFotos(response);
                                    /*request9*/

                                    JSONObject request9 = response.getJSONObject(8);
                                    JSONArray array9 = request9.getJSONArray("request9");
                                    // On failure, d1 to d52 and adicionales are all set to empty
                                    // strings. The success branch writes the same 53 keys.
                                    if (array9.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences df4 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                        SharedPreferences.Editor er4 = df4.edit();
                                        er4.putString("d1", "");
                                        er4.putString("d2", "");
                                        er4.putString("d3", "");
                                        er4.putString("d4", "");
                                        er4.putString("d5", "");
                                        er4.putString("d6", "");
                                        er4.putString("d7", "");
                                        er4.putString("d8", "");
                                        er4.putString("d9", "");
                                        er4.putString("d10", "");
                                        er4.putString("d11", "");
                                        er4.putString("d12", "");
                                        er4.putString("d13", "");
                                        er4.putString("d14", "");
                                        er4.putString("d15", "");
                                        er4.putString("d16", "");
                                        er4.putString("d17", "");
                                        er4.putString("d18", "");
                                        er4.putString("d19", "");
                                        er4.putString("d20", "");
                                        er4.putString("d21", "");
                                        er4.putString("d22", "");
                                        er4.putString("d23", "");
                                        er4.putString("d24", "");
                                        er4.putString("d25", "");
                                        er4.putString("d26", "");
                                        er4.putString("d27", "");
                                        er4.putString("d28", "");
                                        er4.putString("d29", "");
                                        er4.putString("d30", "");
                                        er4.putString("d31", "");
                                        er4.putString("d32", "");
                                        er4.putString("d33", "");
                                        er4.putString("d34", "");
                                        er4.putString("d35", "");
                                        er4.putString("d36", "");
                                        er4.putString("d37", "");
                                        er4.putString("d38", "");
                                        er4.putString("d39", "");
                                        er4.putString("d40", "");
                                        er4.putString("d41", "");
                                        er4.putString("d42", "");
                                        er4.putString("d43", "");
                                        er4.putString("d44", "");
                                        er4.putString("d45", "");
                                        er4.putString("d46", "");
                                        er4.putString("d47", "");
                                        er4.putString("d48", "");
                                        er4.putString("d49", "");
                                        er4.putString("d50", "");
                                        er4.putString("d51", "");
                                        er4.putString("d52", "");
                                        er4.putString("adicionales", "");
                                        er4.apply();
                                    } else {
                                        for (int q = 0; q < array9.length(); q++) {
                                            final JSONObject obj9 = array9.getJSONObject(q);
                                            // Copies d1 to d52 and adicionales by name. The last
                                            // row wins when several rows come back.
                                            SharedPreferences.Editor er9 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            er9.putString("d1", obj9.getString("d1"));
                                            er9.putString("d2", obj9.getString("d2"));
                                            er9.putString("d3", obj9.getString("d3"));
                                            er9.putString("d4", obj9.getString("d4"));
                                            er9.putString("d5", obj9.getString("d5"));
                                            er9.putString("d6", obj9.getString("d6"));
                                            er9.putString("d7", obj9.getString("d7"));
                                            er9.putString("d8", obj9.getString("d8"));
                                            er9.putString("d9", obj9.getString("d9"));
                                            er9.putString("d10", obj9.getString("d10"));
                                            er9.putString("d11", obj9.getString("d11"));
                                            er9.putString("d12", obj9.getString("d12"));
                                            er9.putString("d13", obj9.getString("d13"));
                                            er9.putString("d14", obj9.getString("d14"));
                                            er9.putString("d15", obj9.getString("d15"));
                                            er9.putString("d16", obj9.getString("d16"));
                                            er9.putString("d17", obj9.getString("d17"));
                                            er9.putString("d18", obj9.getString("d18"));
                                            er9.putString("d19", obj9.getString("d19"));
                                            er9.putString("d20", obj9.getString("d20"));
                                            er9.putString("d21", obj9.getString("d21"));
                                            er9.putString("d22", obj9.getString("d22"));
                                            er9.putString("d23", obj9.getString("d23"));
                                            er9.putString("d24", obj9.getString("d24"));
                                            er9.putString("d25", obj9.getString("d25"));
                                            er9.putString("d26", obj9.getString("d26"));
                                            er9.putString("d27", obj9.getString("d27"));
                                            er9.putString("d28", obj9.getString("d28"));
                                            er9.putString("d29", obj9.getString("d29"));
                                            er9.putString("d30", obj9.getString("d30"));
                                            er9.putString("d31", obj9.getString("d31"));
                                            er9.putString("d32", obj9.getString("d32"));
                                            er9.putString("d33", obj9.getString("d33"));
                                            er9.putString("d34", obj9.getString("d34"));
                                            er9.putString("d35", obj9.getString("d35"));
                                            er9.putString("d36", obj9.getString("d36"));
                                            er9.putString("d37", obj9.getString("d37"));
                                            er9.putString("d38", obj9.getString("d38"));
                                            er9.putString("d39", obj9.getString("d39"));
                                            er9.putString("d40", obj9.getString("d40"));
                                            er9.putString("d41", obj9.getString("d41"));
                                            er9.putString("d42", obj9.getString("d42"));
                                            er9.putString("d43", obj9.getString("d43"));
                                            er9.putString("d44", obj9.getString("d44"));
                                            er9.putString("d45", obj9.getString("d45"));
                                            er9.putString("d46", obj9.getString("d46"));
                                            er9.putString("d47", obj9.getString("d47"));
                                            er9.putString("d48", obj9.getString("d48"));
                                            er9.putString("d49", obj9.getString("d49"));
                                            er9.putString("d50", obj9.getString("d50"));
                                            er9.putString("d51", obj9.getString("d51"));
                                            er9.putString("d52", obj9.getString("d52"));
                                            er9.putString("adicionales", obj9.getString("adicionales"));
                                            er9.apply();
                                        }

                                    }
                                    /*request10*/
                                    JSONObject request10 = response.getJSONObject(9);
                                    JSONArray array10 = request10.getJSONArray("request10");
                                    // On failure, t1 to t5 and tt1 to tt5 are blanked and a short
                                    // toast is shown before the values are applied.
                                    if (array10.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences df4 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                        SharedPreferences.Editor er4 = df4.edit();
                                        er4.putString("t1", "");
                                        er4.putString("t2", "");
                                        er4.putString("t3", "");
                                        er4.putString("t4", "");
                                        er4.putString("t5", "");
                                        er4.putString("tt1", "");
                                        er4.putString("tt2", "");
                                        er4.putString("tt3", "");
                                        er4.putString("tt4", "");
                                        er4.putString("tt5", "");
                                        Toast.makeText(activity.getApplicationContext(), "kllk123", Toast.LENGTH_SHORT).show();
                                        er4.apply();
                                    } else {
                                        for (int r = 0; r < array10.length(); r++) {
                                            final JSONObject obj10 = array10.getJSONObject(r);
                                            SharedPreferences.Editor blpull = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();

                                            // For each of the ten keys, an empty field is stored
                                            // as an empty string and any other value is stored
                                            // exactly as received.
                                            if (obj10.getString("t1").equals("")) {
                                                blpull.putString("t1", "");
                                            } else {
                                                blpull.putString("t1", obj10.getString("t1"));
                                            }
                                            if (obj10.getString("t2").equals("")) {
                                                blpull.putString("t2", "");
                                            } else {
                                                blpull.putString("t2", obj10.getString("t2"));
                                            }
                                            if (obj10.getString("t3").equals("")) {
                                                blpull.putString("t3", "");
                                            } else {
                                                blpull.putString("t3", obj10.getString("t3"));
                                            }
                                            if (obj10.getString("t4").equals("")) {
                                                blpull.putString("t4", "");
                                            } else {
                                                blpull.putString("t4", obj10.getString("t4"));
                                            }
                                            if (obj10.getString("t5").equals("")) {
                                                blpull.putString("t5", "");
                                            } else {
                                                blpull.putString("t5", obj10.getString("t5"));
                                            }
                                            if (obj10.getString("tt1").equals("")) {
                                                blpull.putString("tt1", "");
                                            } else {
                                                blpull.putString("tt1", obj10.getString("tt1"));
                                            }
                                            if (obj10.getString("tt2").equals("")) {
                                                blpull.putString("tt2", "");
                                            } else {
                                                blpull.putString("tt2", obj10.getString("tt2"));
                                            }
                                            if (obj10.getString("tt3").equals("")) {
                                                blpull.putString("tt3", "");
                                            } else {
                                                blpull.putString("tt3", obj10.getString("tt3"));
                                            }
                                            if (obj10.getString("tt4").equals("")) {
                                                blpull.putString("tt4", "");
                                            } else {
                                                blpull.putString("tt4", obj10.getString("tt4"));
                                            }
                                            if (obj10.getString("tt5").equals("")) {
                                                blpull.putString("tt5", "");
                                            } else {
                                                blpull.putString("tt5", obj10.getString("tt5"));
                                            }

                                            blpull.apply();
                                        }
                                    }
                                    /*request11*/
                                    JSONObject request11 = response.getJSONObject(10);
                                    JSONArray array11 = request11.getJSONArray("request11");
                                    // On failure, all five endodontic keys are set to the text
                                    // "no", not blanked, including fechaendo.
                                    if (array11.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences df4 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                        SharedPreferences.Editor er4 = df4.edit();
                                        er4.putString("piezasendo", "no");
                                        er4.putString("e1endo", "no");
                                        er4.putString("e2endo", "no");
                                        er4.putString("e3endo", "no");
                                        er4.putString("fechaendo", "no");
                                        er4.apply();

                                    } else {
                                        for (int r = 0; r < array11.length(); r++) {
                                            final JSONObject obj11 = array11.getJSONObject(r);
                                            SharedPreferences.Editor blpull = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            // Server fields pieza, e1, e2, e3 and fecha are stored
                                            // under keys ending in "endo". The last row wins.
                                            blpull.putString("piezasendo", obj11.getString("pieza"));
                                            blpull.putString("e1endo", obj11.getString("e1"));
                                            blpull.putString("e2endo", obj11.getString("e2"));
                                            blpull.putString("e3endo", obj11.getString("e3"));
                                            blpull.putString("fechaendo", obj11.getString("fecha"));
                                            blpull.apply();
                                        }
                                    }
                                    /*request18*/
                                    JSONObject request18 = response.getJSONObject(14);
                                    // The request18 group sits at index 14 of the response. On
                                    // failure, its four keys are set to "no".
                                    JSONArray array18 = request18.getJSONArray("request18");
                                    if (array18.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences df4 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                        SharedPreferences.Editor er4 = df4.edit();
                                        er4.putString("fechaEvolucion", "no");
                                        er4.putString("textoEvolucion", "no");
                                        er4.putString("tratamientoEvolucion", "no");
                                        er4.putString("piezasEvolucion", "no");
                                        er4.apply();
                                    } else {
                                        for (int n = 0; n < array18.length(); n++) {
                                            final JSONObject obj18 = array18.getJSONObject(n);
                                            // Each row writes the same four evolution keys, so
                                            // only the last row's values are kept.
                                            SharedPreferences.Editor clientes = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit();
                                            clientes.putString("fechaEvolucion", obj18.getString("fecha"));
                                            clientes.putString("textoEvolucion", obj18.getString("texto"));
                                            clientes.putString("tratamientoEvolucion", obj18.getString("tratamiento"));
                                            clientes.putString("piezasEvolucion", obj18.getString("piezas"));
                                            clientes.apply();
                                        }
                                    }
                                    // Reached only when every group has parsed. The preferences
                                    // and static collections are already filled in memory when
                                    // PrincipalActivity starts.
                                    dialogOrdenar.dismiss();
                                    Intent intent1 = new Intent(activity,PrincipalActivity.class);
                                    activity.startActivity(intent1);
                                    // Called straight after startActivity so that the custom slide
                                    // animations replace the default transition for this switch.
                                    activity.overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);

                                } catch (JSONException e) {
                                    // A parse failure is logged, the dialog is closed and a message
                                    // is shown; no activity is started.
                                    Log.d("PacientesDias", e.toString());
                                    // The dialog is closed here too, because it cannot be
                                    // cancelled and would otherwise stay on screen after a parse
                                    // error. The toast shows the exception text.
                                    dialogOrdenar.dismiss();
                                    Toast.makeText(activity.getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dialogOrdenar.dismiss();
                                if (error instanceof NoConnectionError) {
                                    Toast.makeText(activity.getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof TimeoutError) {
                                    Toast.makeText(activity.getApplicationContext(), "Tu conexi\u00f3n a Internet esta lenta ", Toast.LENGTH_SHORT).show();

                                } else if (error instanceof ServerError) {
                                    Toast.makeText(activity.getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                );
                // The first attempt times out after 10000 ms. One retry is allowed, and with
                // multiplier 1.0 Volley adds 10000 × 1.0, so the retry waits 20000 ms before the
                // error listener runs.
                jsonArrayRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
                // Queued on the request queue obtained from MySingletonAskPaciente with the
                // application context. Using that context means the queue does not depend on this
                // activity instance.
                MySingletonAskPaciente.getMyInstance(activity.getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });
    }

    /**
     * The row count comes from apellidosPacienteDia alone, so hcPacienteDia and urlPacienteDia
     * must have at least as many entries for onBindViewHolder to succeed.
     */
    @Override
    public int getItemCount() {
        return BienvenidoDoctorActivity.apellidosPacienteDia.size();
    }



    /**
     * Holds the row's views, looked up once when the row is inflated. onBindViewHolder reuses them
     * on every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout firstSpaceSide,secondSpaceSide,linearTotal;
        TextView text1,text2;
        ImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            // The view ids come from item_view_pacientes_dias. The fotoPaciente view becomes
            // imageView, and textPaciente becomes text1, which is the text the click handler
            // parses.
            firstSpaceSide = itemView.findViewById(R.id.firstSpaceSide);
            secondSpaceSide = itemView.findViewById(R.id.secondSpaceSide);
            linearTotal = itemView.findViewById(R.id.linearTotal);
            imageView = itemView.findViewById(R.id.fotoPaciente);
            text1 = itemView.findViewById(R.id.textPaciente);

        }
    }
}
