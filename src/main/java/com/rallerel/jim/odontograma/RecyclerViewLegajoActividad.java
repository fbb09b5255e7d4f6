/*
 * Lists the day's patients as tappable rows and, on a tap, downloads that patient's full record
 * and then opens PrincipalActivity. Each row is filled from three static lists in
 * LegajoPacientesActivity, all indexed by adapter position. A tap takes the patient id back out of
 * the row's own text, blocks the screen with a progress dialog and sends one POST request. The
 * reply is a JSON array whose elements 0 to 14 each wrap a named array such as request1, and
 * onResponse reads them in a fixed order. It fills static collections in SplashActivity, the
 * static fotos map of PrincipalActivity and the default SharedPreferences, and only then starts
 * PrincipalActivity.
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
import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter with no list of its own: the row count and row data come from LegajoPacientesActivity's
 * static lists, so a change there shows only after the adapter is notified. The screen size it
 * keeps scales both the rows and the progress dialog.
 */
public class RecyclerViewLegajoActividad extends RecyclerView.Adapter<RecyclerViewLegajoActividad.MyViewHolder> {
    /**
     * Width in pixels as given to the constructor; its only use is to make the progress dialog
     * half as wide.
     */
    double width;
    /**
     * Height in pixels as given to the constructor; row height, text size and dialog height are
     * all fractions of it.
     */
    double height;
    /**
     * The hosting screen, used as the Glide context, to build and inflate the dialog, to reach the
     * default preferences and to start the next activity.
     */
    Activity activity;
    /**
     * Holds the views of one item_view_pacientes_dias row so binding does not search the view tree
     * again each time the row is reused.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder

    {
        ImageView imageView;
        TextView text1;
        TextView text2;
        LinearLayout firstSpaceSide;
        LinearLayout secondSpaceSide;
        LinearLayout linearTotal;


        /**
         * Looks up each child view once per inflated row; text2 is left unset here.
         */
        public MyViewHolder(View itemView) {

            super(itemView);
            firstSpaceSide = itemView.findViewById(R.id.firstSpaceSide);
            secondSpaceSide = itemView.findViewById(R.id.secondSpaceSide);
            linearTotal=itemView.findViewById(R.id.linearTotal);
            imageView=itemView.findViewById(R.id.fotoPaciente);
            text1 =itemView.findViewById(R.id.textPaciente);

        }
    }


    /**
     * The context must be an Activity, because the cast below throws ClassCastException for any
     * other Context, such as the application context.
     */
    public RecyclerViewLegajoActividad(double widthLead, double heightLead, Context context) {
        this.height = heightLead;
        this.width = widthLead;
        activity = (Activity) context;


    }

    /**
     * Called only when RecyclerView has no recycled row to reuse; binding happens separately in
     * onBindViewHolder.
     */
    @Override
    public RecyclerViewLegajoActividad.MyViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // Inflates against the parent so the row's layout params are resolved, but passes false
        // because RecyclerView attaches the row itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pacientes_dias,parent,false);

        return  new MyViewHolder(view);


    }

    /**
     * Fills a row and sets its click handler. Every visual property is set on each call because
     * recycled rows keep whatever the last bind left.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position)
    { if(position%2!=0){
         // Odd positions show the first spacer and hide the second, and even positions do the
         // reverse; for example, position 3 shows firstSpaceSide and position 0 shows
         // secondSpaceSide, which staggers the rows.
         holder.firstSpaceSide.setVisibility(View.VISIBLE);
        holder.secondSpaceSide.setVisibility(View.GONE);
    }
       else{
           holder.firstSpaceSide.setVisibility(View.GONE);
           holder.secondSpaceSide.setVisibility(View.VISIBLE);
       }
        // Each row gets a fixed pixel height of height divided by 5.5, so with height 1100 a row
        // is 200 px tall and about five and a half rows fit on that height.
        ViewGroup.LayoutParams paramsLinear1 = holder.linearTotal.getLayoutParams();
        paramsLinear1.height = (int)(height/5.5);
        holder.linearTotal.setLayoutParams(paramsLinear1);

        // Loads the image URL stored at the same index as this row; urlPacienteDia must be at
        // least as long as apellidosPacienteDia, which sets the row count.
        GlideApp.with(activity)
                .load(LegajoPacientesActivity.urlPacienteDia.get(position))
                .into(holder.imageView)
                ;
        // The "hc - surname" format is what the click handler parses back to get the id, so
        // changing the separator here breaks the lookup below.
        holder.text1.setText(LegajoPacientesActivity.hcPacienteDia.get(position)+" - "+LegajoPacientesActivity.apellidosPacienteDia.get(position));
        // The size is raw pixels, e.g. 1100 / 30 = 36 px.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/30));
        // A new listener replaces the old one on every bind. It reads holder.text1 when clicked,
        // so it always uses the text of the row currently bound to this holder.
        holder.linearTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Concatenating with an empty string turns the CharSequence in the TextView into a
               // String.
               String ui= holder.text1.getText()+"";
                String ver;
            int cont=0;
                // Index of the first dash. For text made above it sits just after the space that
                // follows hc, so len - 1 is where hc ends.
                int indexpp=ui.indexOf("-");
                int len=indexpp;
                int len2=0;
                // Counts every dash in the text by searching again from one past the last hit
                // until indexOf returns -1. For "123 - Perez" the loop runs once and cont ends at
                // 1; for "I - 12 - Perez" it ends at 2.
                while(indexpp>=0){
                    cont++;
                    indexpp=ui.indexOf("-", indexpp+1);

                    if(indexpp>0) {len2=indexpp;
                    }
                }len2=len2+len;
                // With a single dash that dash must be the separator, so the id is everything
                // before the space that precedes it. For "123 - Perez", len is 4 and substring(0,
                // 3) gives "123", with no space replacement.
                if(cont==1){

                    ver=ui.substring(0,len-1);
        }
    else{

                  // With several dashes the cut point is the last " - " separator, the one
                  // inserted by onBindViewHolder; a dash in hc ("I - 12") or in the surname does
                  // not move it. Any spaces left in the result are then replaced by 'w' before the
                  // id goes into the query string.
                  ver=  ui.substring(0,ui.lastIndexOf(" - "));
                     // Trace: "I - 12 - Perez" has its last " - " at index 6, so the cut gives "I
                     // - 12" and the replacement gives "Iw-w12", which is sent as cliente_id.
                     ver= ver.replace(' ','w');

        }



                /*desde aqui mostramos el pick Progress*/

                android.support.v7.app.AlertDialog.Builder ordenarAlert = new android.support.v7.app.AlertDialog.Builder(activity);
                // Inflated with no parent. linearLlenar still has layout params from its own
                // parent inside the inflated layout, so they can be read and resized below.
                View view1 = activity.getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar=view1.findViewById(R.id.linearLlenar);
                // The loading box is a fifth of the height and half of the width; with 1100 by 720
                // px that is 220 px high and 360 px wide.
                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                paramsLinear1.height = (int)(height/5);
                paramsLinear1.width = (int)(width/2);


                linearLlenar.setLayoutParams(paramsLinear1);

                // The builder only holds the view; create() below produces the dialog, which is
                // held in a final variable so both callbacks can dismiss it.
                ordenarAlert.setView(view1);
                final android.support.v7.app.AlertDialog dialogOrdenar = ordenarAlert.create();
                // Not cancelable, so the user cannot leave the screen while the record loads. It
                // is dismissed when the parse ends or the request fails.
                dialogOrdenar.setCancelable(false);
                // Shown before the request is queued, so it is already on screen while the network
                // call runs.
                dialogOrdenar.show();
                /*desde aqui los datos del cliente */
                JsonArrayRequest jsonArrayRequest2=new JsonArrayRequest(Request.Method.POST, "https://www.dental-clinic.example/administrador/android/odontograma_cliente2n.php?cliente_id=" + ver,null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // One try covers every section. A JSONException in any of them skips all
                        // later sections and the navigation, but whatever the earlier sections
                        // already stored stays in place.
                        try {


                            // Every SplashActivity collection is emptied before any parsing, so
                            // nothing from the previous patient survives. They stay empty if
                            // request14 fails or parsing stops early.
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

                            // Sections are not stored in index order: element 13 is request14 and
                            // is parsed first. The reply needs at least 15 elements, since indices
                            // 0 to 14 are all read.
                            JSONObject request14 = response.getJSONObject(13);
                            JSONArray r14 = request14.getJSONArray("request14");


                            // Each section starts with its first row: a code of "failed" there
                            // marks the section as empty. An empty inner array makes
                            // getJSONObject(0) throw JSONException, which ends the whole parse.
                            if (r14.getJSONObject(0).getString("code").equals("failed")) {

                            } else {
                                /*declaration zone*/
                                int amount=Integer.parseInt(r14.getJSONObject(0).getString("amount"));
                                // The amount read from the first row sets how many buckets the
                                // loops below make. Four parallel lists of buckets are kept, one
                                // per field, and each is keyed by the row's position.
                                ArrayList<ArrayList<String>>fecha=new ArrayList<>();
                                ArrayList<ArrayList<String>>monto=new ArrayList<>();
                                ArrayList<ArrayList<String>>position=new ArrayList<>();
                                ArrayList<ArrayList<String>>productividad=new ArrayList<>();

                                int k=0;
                                // Makes amount empty buckets in each list. With amount 0 none are
                                // made and no shared map entry is written.
                                for(k=0;k<amount;k++){
                                    fecha.add(new ArrayList<String>());
                                    monto.add(new ArrayList<String>());
                                    position.add(new ArrayList<String>());
                                    productividad.add(new ArrayList<String>());
                                }
                                /*Lanzamiento*/
                                for (int i = 0; i < r14.length(); i++) {
                                    // Rows are grouped by their "position" field, not by their
                                    // order in the array. With amount 2 and rows whose positions
                                    // are 0, 1, 0, bucket 0 gets two entries and bucket 1 gets
                                    // one.
                                    JSONObject obj = r14.getJSONObject(i);
                                   // Every row's position must parse to an integer from 0 to
                                   // amount - 1, because it indexes the bucket lists built above.
                                   fecha.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("fecha"));
                                    monto.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("total"));
                                    position.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("pos"));
                                    productividad.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("productividad_id"));

                                }
                                // Stores bucket k under key k in each of the four shared maps, so
                                // the same key gives one group's dates, totals, pos values and
                                // productividad ids.
                                for(k=0;k<amount;k++){
                                    SplashActivity.fechas.put(k,fecha.get(k));
                                    SplashActivity.montos.put(k,monto.get(k));
                                    SplashActivity.pos.put(k,position.get(k));
                                    SplashActivity.productividad_id.put(k,productividad.get(k));

                                }



                            }


                            /*desde aqui request 13 pagos y tota*/
                            JSONObject request13 = response.getJSONObject(12);
                            // Element 12 is request13. A "failed" first row adds nothing, so the
                            // three lists stay empty after the clear above.
                            JSONArray r13 = request13.getJSONArray("request13");


                            if (r13.getJSONObject(0).getString("code").equals("failed")) {

                            } else {

                                /*Lanzamiento*/
                                for (int i = 0; i < r13.length(); i++) {
                                    JSONObject obj = r13.getJSONObject(i);
                                    // The three lists are appended together, so index i in saldo,
                                    // total and monto always comes from the same row.
                                    SplashActivity.saldo.add(obj.getString("saldo"));
                                    SplashActivity.total.add(obj.getString("total"));
                                    SplashActivity.monto.add(obj.getString("monto"));


                                }



                            }






                            /*desde aqui request 12*/

                            JSONObject request12 = response.getJSONObject(11);
                            // Element 11 is request12; it fills seven parallel lists, again left
                            // empty on "failed".
                            JSONArray r12 = request12.getJSONArray("request12");


                            if (r12.getJSONObject(0).getString("code").equals("failed")) {

                            } else {

            /*Lanzamiento*/
                                for (int i = 0; i < r12.length(); i++) {
                                    JSONObject obj = r12.getJSONObject(i);
                                   // All seven lists get one entry per row, so one index lines up
                                   // across them. Note which server field feeds each list: aPagar
                                   // takes "restante" and restantes takes "restantes2".
                                   SplashActivity.activo.add(obj.getString("activo"));
                                    SplashActivity.especialidades.add(obj.getString("especialidad_id"));
                                    SplashActivity.nameTratamiento.add(obj.getString("tratamiento_name"));
                                    SplashActivity.cantidad.add(obj.getString("cantidad"));
                                    SplashActivity.aPagar.add(obj.getString("restante"));
                                    SplashActivity.tratamientoId.add(obj.getString("tratamiento_id"));
                                    SplashActivity.restantes.add(obj.getString("restantes2"));

                                }



                            }










                            //Primera request
                            JSONObject request1 = response.getJSONObject(0);
                            // Element 0 is request1, the patient's personal data. On success it
                            // overwrites the client keys in the default preferences.
                            JSONArray r1 = request1.getJSONArray("request1");


                            // On "failed" the client keys of the patient opened last are removed.
                            if (r1.getJSONObject(0).getString("code").equals("failed")) {
                                PrincipalActivity.borrarCliente(activity.getApplicationContext());
                            } else {

                                /*Lanzamiento*/
                                for (int i = 0; i < r1.length(); i++) {
                                    // A new editor is made and applied for each row, so if the
                                    // array has more than one row, the last row's values win for
                                    // every key.
                                    JSONObject obj = r1.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    editor.putString("cliente_name", obj.getString("name"));
                                    editor.putString("cliente_id", obj.getString("cliente_id"));
                                    editor.putString("cliente_hc", obj.getString("hc"));
                                    editor.putString("alergia", obj.getString("alergia"));
                                    editor.putString("medicacion", obj.getString("medicacion"));
                                    editor.putString("enfermedades", obj.getString("enfermedades"));
                                    editor.putString("otras_enfermedades", obj.getString("otras_enfermedades"));
                                    editor.putString("ultima_atencion", obj.getString("ultima_atencion"));
                                    editor.putString("frecuencia", obj.getString("frecuencia"));
                                    editor.putString("experiencia_traumatica", obj.getString("experiencia_traumatica"));
                                    editor.putString("fobias_consulta", obj.getString("fobias_consulta"));
                                    editor.putString("extraccion", obj.getString("extraccion"));
                                    editor.putString("especifique_extraccion", obj.getString("especifique_extraccion"));
                                    editor.putString("ruidos", obj.getString("ruidos"));
                                    editor.putString("fotoPerfil", obj.getString("fotoPerfil"));
                                    editor.putString("cliente_birthday", obj.getString("cliente_birthday"));
                                    editor.putString("cliente_edad", obj.getString("cliente_edad"));
                                    editor.putString("cliente_correo", obj.getString("cliente_correo"));
                                    editor.putString("cliente_celular", obj.getString("cliente_celular"));
                                    editor.putString("cliente_telefono", obj.getString("cliente_telefono"));
                                    editor.putString("cliente_distrito", obj.getString("cliente_distrito"));
                                    editor.putString("cliente_motivo", obj.getString("cliente_motivo"));
                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so later reads in this same
                                    // callback already see these values.
                                    editor.apply();

                                }


                            }


                            //Segunda request

                            JSONObject request2 = response.getJSONObject(1);
                            // Element 1 is request2, the clinical exam. Both branches write the
                            // same set of keys, so an old exam never stays next to a new flag.
                            JSONArray r2 = request2.getJSONArray("request2");


                            if (r2.getJSONObject(0).getString("code").equals("failed")) {
                                // On "failed" every exam key is blanked and examen_clinico_ok
                                // becomes "no", replacing whatever the previous patient left.
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("sesion_examen_clinico", "");
                                editor.putString("examen_clinico_ok", "no");
                                editor.putString("a1", "");
                                editor.putString("a2", "");
                                editor.putString("a3", "");
                                editor.putString("a4", "");
                                editor.putString("a5", "");
                                editor.putString("a6", "");
                                editor.putString("a7", "");
                                editor.putString("a8", "");
                                editor.putString("fecha_clinico", "");
                                editor.putString("otra_alteracion", "");
                                editor.putString("otra_alteracion2", "");
                                editor.apply();

                            } else {

                                /*Lanzamiento*/
                                for (int i = 0; i < r2.length(); i++) {
                                    JSONObject obj = r2.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    editor.putString("sesion_examen_clinico", obj.getString("sesion"));
                                    // A section found is marked with "si". The exam date is read
                                    // from the server's "a9" field but stored as fecha_clinico,
                                    // not as a9.
                                    editor.putString("examen_clinico_ok", "si");
                                    editor.putString("a1", obj.getString("a1"));
                                    editor.putString("a2", obj.getString("a2"));
                                    editor.putString("a3", obj.getString("a3"));
                                    editor.putString("a4", obj.getString("a4"));
                                    editor.putString("a5", obj.getString("a5"));
                                    editor.putString("a6", obj.getString("a6"));
                                    editor.putString("a7", obj.getString("a7"));
                                    editor.putString("a8", obj.getString("a8"));
                                    editor.putString("fecha_clinico", obj.getString("a9"));
                                    editor.putString("otra_alteracion", obj.getString("otra_alteracion"));
                                    editor.putString("otra_alteracion2", obj.getString("otra_alteracion2"));
                                    editor.apply();


                                }



                            }

                            //Tercera request

                            JSONObject request3 = response.getJSONObject(2);
                            // Element 2 is request3, the odontogram photo data. Unlike the exam
                            // section, "failed" only resets the flag.
                            JSONArray r3 = request3.getJSONArray("request3");


                            if (r3.getJSONObject(0).getString("code").equals("failed")) {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                // Only fotos_ok is written on failure; every foto, avance, examen
                                // and tipo key set in the branch below keeps whatever it held
                                // before.
                                editor.putString("fotos_ok", "no");
                                editor.apply();

                            } else {


                                /*Lanzamiento*/
                                for (int i = 0; i < r3.length(); i++) {
                                    JSONObject obj = r3.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    // Sets the flag to "si" and copies each odontogram field under
                                    // a key with the same name as the server field.
                                    editor.putString("fotos_ok", "si");
                                    editor.putString("foto_inferior", obj.getString("foto_inferior"));
                                    editor.putString("foto_superior", obj.getString("foto_superior"));


                                    /*informacion de los odontogramas*/
                                    editor.putString("foto1",obj.getString("foto1"));
                                    editor.putString("foto2",obj.getString("foto2"));
                                    editor.putString("foto3",obj.getString("foto3"));
                                    editor.putString("foto6",obj.getString("foto6"));
                                    editor.putString("foto7",obj.getString("foto7"));
                                    editor.putString("foto8",obj.getString("foto8"));
                                    editor.putString("foto9",obj.getString("foto9"));
                                    editor.putString("foto10",obj.getString("foto10"));
                                    editor.putString("avance4",obj.getString("avance4"));
                                    editor.putString("avance5",obj.getString("avance5"));
                                    editor.putString("avance1",obj.getString("avance1"));
                                    editor.putString("avance2",obj.getString("avance2"));
                                    editor.putString("avance3",obj.getString("avance3"));
                                    editor.putString("avance6",obj.getString("avance6"));
                                    editor.putString("avance7",obj.getString("avance7"));
                                    editor.putString("avance8",obj.getString("avance8"));
                                    editor.putString("avance9",obj.getString("avance9"));
                                    editor.putString("avance10",obj.getString("avance10"));
                                    editor.putString("examen4",obj.getString("examen4"));
                                    editor.putString("examen5",obj.getString("examen5"));
                                    editor.putString("examen1",obj.getString("examen1"));
                                    editor.putString("examen2",obj.getString("examen2"));
                                    editor.putString("examen3",obj.getString("examen3"));
                                    editor.putString("examen6",obj.getString("examen6"));
                                    editor.putString("examen7",obj.getString("examen7"));
                                    editor.putString("examen8",obj.getString("examen8"));
                                    editor.putString("examen9",obj.getString("examen9"));
                                    editor.putString("examen10",obj.getString("examen10"));
                                    editor.putString("examengeneral",obj.getString("examengeneral"));
                                    editor.putString("avancegeneral",obj.getString("avancegeneral"));
                                    editor.putString("tipo4",obj.getString("tipo4"));
                                    editor.putString("tipo5",obj.getString("tipo5"));
                                    editor.putString("tipo1",obj.getString("tipo1"));
                                    editor.putString("tipo2",obj.getString("tipo2"));
                                    editor.putString("tipo3",obj.getString("tipo3"));
                                    editor.putString("tipo6",obj.getString("tipo6"));
                                    editor.putString("tipo7",obj.getString("tipo7"));
                                    editor.putString("tipo8",obj.getString("tipo8"));
                                    editor.putString("tipo9",obj.getString("tipo9"));
                                    editor.putString("tipo10",obj.getString("tipo10"));
                                    /*segundo odontograma de radiografias*/
                                    editor.putString("foto4r",obj.getString("foto4r"));
                                    editor.putString("foto5r",obj.getString("foto5r"));
                                    editor.putString("foto1r",obj.getString("foto1r"));
                                    editor.putString("foto2r",obj.getString("foto2r"));
                                    editor.putString("foto3r",obj.getString("foto3r"));
                                    editor.putString("foto6r",obj.getString("foto6r"));
                                    editor.putString("foto7r",obj.getString("foto7r"));
                                    editor.putString("foto8r",obj.getString("foto8r"));
                                    editor.putString("foto9r",obj.getString("foto9r"));
                                    editor.putString("foto10r",obj.getString("foto10r"));
                                    editor.putString("avance4r",obj.getString("avance4r"));
                                    editor.putString("avance5r",obj.getString("avance5r"));
                                    editor.putString("avance1r",obj.getString("avance1r"));
                                    editor.putString("avance2r",obj.getString("avance2r"));
                                    editor.putString("avance3r",obj.getString("avance3r"));
                                    editor.putString("avance6r",obj.getString("avance6r"));
                                    editor.putString("avance7r",obj.getString("avance7r"));
                                    editor.putString("avance8r",obj.getString("avance8r"));
                                    editor.putString("avance9r",obj.getString("avance9r"));
                                    editor.putString("avance10r",obj.getString("avance10r"));
                                    editor.putString("examen4r",obj.getString("examen4r"));
                                    editor.putString("examen5r",obj.getString("examen5r"));
                                    editor.putString("examen1r",obj.getString("examen1r"));
                                    editor.putString("examen2r",obj.getString("examen2r"));
                                    editor.putString("examen3r",obj.getString("examen3r"));
                                    editor.putString("examen6r",obj.getString("examen6r"));
                                    editor.putString("examen7r",obj.getString("examen7r"));
                                    editor.putString("examen8r",obj.getString("examen8r"));
                                    editor.putString("examen9r",obj.getString("examen9r"));
                                    editor.putString("examen10r",obj.getString("examen10r"));
                                    editor.putString("tipo4r",obj.getString("tipo4r"));
                                    editor.putString("tipo5r",obj.getString("tipo5r"));
                                    editor.putString("tipo1r",obj.getString("tipo1r"));
                                    editor.putString("tipo2r",obj.getString("tipo2r"));
                                    editor.putString("tipo3r",obj.getString("tipo3r"));
                                    editor.putString("tipo6r",obj.getString("tipo6r"));
                                    editor.putString("tipo7r",obj.getString("tipo7r"));
                                    editor.putString("tipo8r",obj.getString("tipo8r"));
                                    editor.putString("tipo9r",obj.getString("tipo9r"));
                                    editor.putString("tipo10r",obj.getString("tipo10r"));
                                    /*tercer odontograma */
                                    editor.putString("foto4o",obj.getString("foto4o"));
                                    editor.putString("foto5o",obj.getString("foto5o"));
                                    editor.putString("foto1o",obj.getString("foto1o"));
                                    editor.putString("foto2o",obj.getString("foto2o"));
                                    editor.putString("foto3o",obj.getString("foto3o"));
                                    editor.putString("foto6o",obj.getString("foto6o"));
                                    editor.putString("foto7o",obj.getString("foto7o"));
                                    editor.putString("foto8o",obj.getString("foto8o"));
                                    editor.putString("foto9o",obj.getString("foto9o"));
                                    editor.putString("foto10o",obj.getString("foto10o"));
                                    editor.putString("avance4o",obj.getString("avance4o"));
                                    editor.putString("avance5o",obj.getString("avance5o"));
                                    editor.putString("avance1o",obj.getString("avance1o"));
                                    editor.putString("avance2o",obj.getString("avance2o"));
                                    editor.putString("avance3o",obj.getString("avance3o"));
                                    editor.putString("avance6o",obj.getString("avance6o"));
                                    editor.putString("avance7o",obj.getString("avance7o"));
                                    editor.putString("avance8o",obj.getString("avance8o"));
                                    editor.putString("avance9o",obj.getString("avance9o"));
                                    editor.putString("avance10o",obj.getString("avance10o"));
                                    editor.putString("examen4o",obj.getString("examen4o"));
                                    editor.putString("examen5o",obj.getString("examen5o"));
                                    editor.putString("examen1o",obj.getString("examen1o"));
                                    editor.putString("examen2o",obj.getString("examen2o"));
                                    editor.putString("examen3o",obj.getString("examen3o"));
                                    editor.putString("examen6o",obj.getString("examen6o"));
                                    editor.putString("examen7o",obj.getString("examen7o"));
                                    editor.putString("examen8o",obj.getString("examen8o"));
                                    editor.putString("examen9o",obj.getString("examen9o"));
                                    editor.putString("examen10o",obj.getString("examen10o"));
                                    editor.putString("tipo4o",obj.getString("tipo4o"));
                                    editor.putString("tipo5o",obj.getString("tipo5o"));
                                    editor.putString("tipo1o",obj.getString("tipo1o"));
                                    editor.putString("tipo2o",obj.getString("tipo2o"));
                                    editor.putString("tipo3o",obj.getString("tipo3o"));
                                    editor.putString("tipo6o",obj.getString("tipo6o"));
                                    editor.putString("tipo7o",obj.getString("tipo7o"));
                                    editor.putString("tipo8o",obj.getString("tipo8o"));
                                    editor.putString("tipo9o",obj.getString("tipo9o"));
                                    editor.putString("tipo10o",obj.getString("tipo10o"));
                                    /*para las panoramicas*/
                                    editor.putString("tipo1s",obj.getString("tipo1s"));
                                    editor.putString("examen1s",obj.getString("examen1s"));
                                    editor.putString("avance1s",obj.getString("avance1s"));
                                    editor.putString("foto1s",obj.getString("foto1s"));




                                    // One apply per row, so, as in the sections above, the last
                                    // row's values win if more than one arrives.
                                    editor.apply();


                                }



                            }

                            //Cuarta request

                            JSONObject request4 = response.getJSONObject(3);
                            // Element 3 is request4; its rows become two string sets in
                            // preferences rather than single strings.
                            JSONArray r4 = request4.getJSONArray("request4");


                            if (r4.getJSONObject(0).getString("code").equals("failed")) {
                                // No controls: the previous client's sets must not show for this one.
                                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                                        .remove("fecha_control_integral").remove("atencion_control_integral").apply();

                            } else {
                                /*declaration zone*/
                                TreeSet<String> fecha_control_integral = new TreeSet<String>();
                                // Both sets are built in full and stored in one edit below, so
                                // each set is replaced whole.
                                TreeSet<String> atencion_control_integral = new TreeSet<String>();

                                /*Lanzamiento*/
                                for (int i = 0; i < r4.length(); i++) {
                                    JSONObject obj = r4.getJSONObject(i);
                                    // A set keeps only one copy of equal strings, so the row index
                                    // prefix keeps repeated dates or texts as separate entries.
                                    // TreeSet orders by string, so "10_..." comes before "2_...";
                                    // to recover row order, parse the number before the first "_".
                                    fecha_control_integral.add(i+"_"+obj.getString("fecha"));
                                    atencion_control_integral.add(i+"_"+obj.getString("atencion"));

                                }

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                        (activity.getApplicationContext()).edit();
                                // putStringSet replaces any set stored earlier under these keys,
                                // so the old list of controls never merges with the new one.
                                editor.putStringSet("fecha_control_integral", fecha_control_integral);
                                editor.putStringSet("atencion_control_integral", atencion_control_integral);
                                editor.apply();


                            }


                            //Quinta  request

                            JSONObject request5 = response.getJSONObject(4);
                            // Element 4 is request5, handled exactly like request4 but under the
                            // ortodoncia keys.
                            JSONArray r5 = request5.getJSONArray("request5");


                            if (r5.getJSONObject(0).getString("code").equals("failed")) {
                                // On "failed" both ortodoncia keys are removed, not blanked, so a
                                // later getStringSet falls back to its default value.
                                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                                        .remove("fecha_control_ortodoncia").remove("atencion_control_ortodoncia").apply();

                            } else {
                                /*declaration zone*/
                                TreeSet<String> fecha_control_integral = new TreeSet<String>();
                                TreeSet<String> atencion_control_integral = new TreeSet<String>();

                                /*Lanzamiento*/
                                for (int i = 0; i < r5.length(); i++) {
                                    JSONObject obj = r5.getJSONObject(i);
                                    // Same index prefix as in request4, for the same reason:
                                    // duplicate values stay and row order can be rebuilt.
                                    fecha_control_integral.add(i+"_"+obj.getString("fecha"));
                                    atencion_control_integral.add(i+"_"+obj.getString("atencion"));

                                }

                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                        (activity.getApplicationContext()).edit();
                                editor.putStringSet("fecha_control_ortodoncia", fecha_control_integral);
                                editor.putStringSet("atencion_control_ortodoncia", atencion_control_integral);
                                editor.apply();


                            }



                            //Sexta request

                            JSONObject request6 = response.getJSONObject(5);
                            // Element 5 is request6. On "failed" nothing is written, so the three
                            // photo keys keep their earlier values.
                            JSONArray r6 = request6.getJSONArray("request6");


                            if (r6.getJSONObject(0).getString("code").equals("failed")) {


                            } else {


                                /*Lanzamiento*/
                                for (int i = 0; i < r6.length(); i++) {
                                    JSONObject obj = r6.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    // Each row overwrites the same three keys, so the last row
                                    // wins.
                                    editor.putString("foto_perfil", obj.getString("foto_perfil"));
                                    editor.putString("foto_lateral_derecho", obj.getString("foto_lateral_derecho"));
                                    editor.putString("radiografia_lateral", obj.getString("radiografia_lateral"));
                                    editor.apply();

                                }


                            }

                            //Setima request

                            JSONObject request7 = response.getJSONObject(6);
                            // Element 6 is request7, copied field by field into item1 to item41.
                            // On "failed" these keys are left untouched.
                            JSONArray r7= request7.getJSONArray("request7");


                            if (r7.getJSONObject(0).getString("code").equals("failed")) {


                            } else {


                                /*Lanzamiento*/
                                for (int i = 0; i < r7.length(); i++) {
                                    JSONObject obj = r7.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    // Key names match the server field names one to one, so adding
                                    // an item needs a matching field in the reply.
                                    editor.putString("item1", obj.getString("item1"));
                                    editor.putString("item2", obj.getString("item2"));
                                    editor.putString("item3", obj.getString("item3"));
                                    editor.putString("item4", obj.getString("item4"));
                                    editor.putString("item5", obj.getString("item5"));
                                    editor.putString("item6", obj.getString("item6"));
                                    editor.putString("item7", obj.getString("item7"));
                                    editor.putString("item8", obj.getString("item8"));
                                    editor.putString("item9", obj.getString("item9"));
                                    editor.putString("item10", obj.getString("item10"));
                                    editor.putString("item11", obj.getString("item11"));
                                    editor.putString("item12", obj.getString("item12"));
                                    editor.putString("item13", obj.getString("item13"));
                                    editor.putString("item14", obj.getString("item14"));
                                    editor.putString("item15", obj.getString("item15"));
                                    editor.putString("item16", obj.getString("item16"));
                                    editor.putString("item17", obj.getString("item17"));
                                    editor.putString("item18", obj.getString("item18"));
                                    editor.putString("item19", obj.getString("item19"));
                                    editor.putString("item20", obj.getString("item20"));
                                    editor.putString("item21", obj.getString("item21"));
                                    editor.putString("item22", obj.getString("item22"));
                                    editor.putString("item23", obj.getString("item23"));
                                    editor.putString("item24", obj.getString("item24"));
                                    editor.putString("item25", obj.getString("item25"));
                                    editor.putString("item26", obj.getString("item26"));
                                    editor.putString("item27", obj.getString("item27"));
                                    editor.putString("item28", obj.getString("item28"));
                                    editor.putString("item29", obj.getString("item29"));
                                    editor.putString("item30", obj.getString("item30"));
                                    editor.putString("item31", obj.getString("item31"));
                                    editor.putString("item32", obj.getString("item32"));
                                    editor.putString("item33", obj.getString("item33"));
                                    editor.putString("item34", obj.getString("item34"));
                                    editor.putString("item35", obj.getString("item35"));
                                    editor.putString("item36", obj.getString("item36"));
                                    editor.putString("item37", obj.getString("item37"));
                                    editor.putString("item38", obj.getString("item38"));
                                    editor.putString("item39", obj.getString("item39"));
                                    editor.putString("item40", obj.getString("item40"));
                                    editor.putString("item41", obj.getString("item41"));
                                    editor.apply();

                                }


                            }



                            //Octava request

                            /*Petición de la nueva activida fotos*/


                            JSONObject request8 = response.getJSONObject(7);
                            // Element 7 is request8, the photos per attention. It rebuilds the
                            // static PrincipalActivity.fotos map instead of writing preferences.
                            JSONArray r8= request8.getJSONArray("request8");


                            if (r8.getJSONObject(0).getString("code").equals("failed")) {
                                // On "failed" the photo data is cleared through borrarFotos and
                                // the map below is never built.
                                PrincipalActivity.borrarFotos();

                            } else {

                                // Built locally and handed over only at the end, so
                                // PrincipalActivity.fotos never holds a half-filled map, unless a
                                // JSONException stops parsing first.
                                HashMap<Integer, ArrayList<String>> fotosNow=new HashMap<>();
                                // Both branches build the same shape: avanceCliente slots, each a
                                // list of twelve empty strings. The comodin value does not change
                                // the result.
                                if(r8.getJSONObject(0).getString("comodin").equals("si")){
                                    // avanceCliente is read from the first row and sets the slot
                                    // count. With 4, keys 0 to 3 exist; any row aimed at a higher
                                    // slot finds no list.
                                    for(int aa1=0;aa1<Integer.parseInt(r8.getJSONObject(0).getString("avanceCliente"));aa1++){
                                        ArrayList<String> tmpo=new ArrayList<>();

                                        // Twelve cells per slot: cells 0 to 9 take the "f" codes
                                        // numbered 1 to 10, and cells 10 and 11 take the other
                                        // codes.
                                        for(int qq1=0;qq1<12;qq1++){
                                            tmpo.add("");
                                        }
                                        fotosNow.put(aa1,tmpo);
                                    }
                                }
                                else{
                                    for(int aa2=0;aa2<Integer.parseInt(r8.getJSONObject(0).getString("avanceCliente"));aa2++){
                                        ArrayList<String> tmpo2=new ArrayList<>();

                                        for(int qq2=0;qq2<12;qq2++){
                                            tmpo2.add("");
                                        }
                                        fotosNow.put(aa2,tmpo2);
                                    }
                                }

                                // Each row writes one URL into a cell chosen by its avance and
                                // tipo. A later row aimed at the same cell overwrites the earlier
                                // one.
                                for (int i = 0; i < r8.length(); i++) {
                                    JSONObject obj = r8.getJSONObject(i);

                                // Rows with avance "1" go to one of three fixed slots chosen by
                                // tipo's second character: "i" to slot 0, "a" to slot 2 and
                                // anything else to slot 1.
                                if(obj.getString("avance").equals("1")){
                                    // tipo is read as a first character, a second character and a
                                    // number from index 2 on. So "fi3" means first "f", second "i"
                                    // and number "3".
                                    if(obj.getString("tipo").substring(1,2).equals("i")){////segundo  variable medio;
                                        /*aqui es superior o inferior*/
                                        if(obj.getString("tipo").substring(0,1).equals("f")){//primero variable inicial
                                            //ponemos segun el examen
                                            if(obj.getString("tipo").substring(2).equals("1")){
                                                // Trace: tipo "fi3" with avance "1" matches the "3"
                                                // case and stores the URL at fotosNow.get(0).set(2,
                                                // url); number n always goes to cell n - 1.
                                                fotosNow.get(0).set(0,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("2")){
                                                fotosNow.get(0).set(1,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("3")){
                                                fotosNow.get(0).set(2,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("4")){
                                                fotosNow.get(0).set(3,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("5")){
                                                fotosNow.get(0).set(4,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("6")){
                                                fotosNow.get(0).set(5,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("7")){
                                                fotosNow.get(0).set(6,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("8")){
                                                fotosNow.get(0).set(7,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("9")){
                                                fotosNow.get(0).set(8,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("10")){
                                                // equals compares the whole tail, so "10" lands in
                                                // cell 9 and is never taken for "1"; a number
                                                // outside 1 to 10 stores nothing.
                                                fotosNow.get(0).set(9,obj.getString("url"));
                                            }
                                        }else{
                                            // al odontograma de las fotografias perse
                                            if(obj.getString("tipo").substring(2).equals("1")){
                                                // When the first character is not "f", number "1"
                                                // fills cell 10 and any other number fills cell 11.
                                                fotosNow.get(0).set(10,obj.getString("url"));
                                            }else{
                                                fotosNow.get(0).set(11,obj.getString("url"));
                                            }
                                        }

                                    }else if(obj.getString("tipo").substring(1,2).equals("a")){
                                        /*para el segundo odontograma de las  radiografias*/
                                        if(obj.getString("tipo").substring(0,1).equals("f")){//primeros examenes de radiografias
                                            //ponemos segun el examen
                                            if(obj.getString("tipo").substring(2).equals("1")){
                                                // Same mapping as slot 0, but for second character
                                                // "a": trace "fa4" stores into fotosNow.get(2) at
                                                // cell 3.
                                                fotosNow.get(2).set(0,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("2")){
                                                fotosNow.get(2).set(1,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("3")){
                                                fotosNow.get(2).set(2,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("4")){
                                                fotosNow.get(2).set(3,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("5")){
                                                fotosNow.get(2).set(4,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("6")){
                                                fotosNow.get(2).set(5,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("7")){
                                                fotosNow.get(2).set(6,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("8")){
                                                fotosNow.get(2).set(7,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("9")){
                                                fotosNow.get(2).set(8,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("10")){
                                                fotosNow.get(2).set(9,obj.getString("url"));
                                            }
                                        }else{
                                            // al odontograma de las fotografias perse
                                            if(obj.getString("tipo").substring(2).equals("1")){
                                                fotosNow.get(2).set(10,obj.getString("url"));
                                            }else{
                                                fotosNow.get(2).set(11,obj.getString("url"));
                                            }
                                        }


                                    }else{
                                        /*para el primer odontograma que son las radiografias*/

                                        if(obj.getString("tipo").substring(0,1).equals("f")){//primero odontograma de radiografias
                                            //ponemos segun el examen
                                            if(obj.getString("tipo").substring(2).equals("1")){
                                                // Slot 1 handles the "f" codes only; in this branch
                                                // a row whose first character is not "f" stores
                                                // nothing.
                                                fotosNow.get(1).set(0,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("2")){
                                                fotosNow.get(1).set(1,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("3")){
                                                fotosNow.get(1).set(2,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("4")){
                                                fotosNow.get(1).set(3,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("5")){
                                                fotosNow.get(1).set(4,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("6")){
                                                fotosNow.get(1).set(5,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("7")){
                                                fotosNow.get(1).set(6,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("8")){
                                                fotosNow.get(1).set(7,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("9")){
                                                fotosNow.get(1).set(8,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("10")){
                                                fotosNow.get(1).set(9,obj.getString("url"));
                                            }


                                        }
                                    }

                                }else {/*atencion*/

                                    // Rows with any other avance use slot avance + 1, so avance
                                    // "2" fills slot 3, just after the three fixed slots.
                                    // avanceCliente must be above that number, or get returns null
                                    // for the slot.
                                    int oo=Integer.parseInt(obj.getString("avance"))+1;
                                    /*primero hay que cambiar de examen lo que equivale a cambiar en forma vertical*/


                                    if(obj.getString("tipo").substring(0,1).equals("f")){//primero letra inicial iniferior y superior


                                            if(obj.getString("tipo").substring(2).equals("1")){
                                                // Same number-to-cell mapping as above: trace tipo
                                                // "fx7" with avance "2" stores at
                                                // fotosNow.get(3).set(6, url).
                                                fotosNow.get(oo).set(0,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("2")){
                                                fotosNow.get(oo).set(1,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("3")){
                                                fotosNow.get(oo).set(2,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("4")){
                                                fotosNow.get(oo).set(3,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("5")){
                                                fotosNow.get(oo).set(4,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("6")){
                                                fotosNow.get(oo).set(5,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("7")){
                                                fotosNow.get(oo).set(6,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("8")){
                                                fotosNow.get(oo).set(7,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("9")){
                                                fotosNow.get(oo).set(8,obj.getString("url"));
                                            }else if(obj.getString("tipo").substring(2).equals("10")){
                                                fotosNow.get(oo).set(9,obj.getString("url"));
                                            }
                                    }
                                    else{

                                        if(obj.getString("tipo").substring(2).equals("1")){
                                            // Non-"f" codes follow the same rule as before: number
                                            // "1" goes to cell 10 and every other number to cell
                                            // 11.
                                            fotosNow.get(oo).set(10,obj.getString("url"));
                                        }else{
                                            fotosNow.get(oo).set(11,obj.getString("url"));
                                        }
                                    }
                                }


                                }


                        // The whole map replaces PrincipalActivity.fotos at once.
                        PrincipalActivity.fotos=fotosNow;


                            }

                            //Novena  request

                            JSONObject request9 = response.getJSONObject(8);
                            // Element 8 is request9, holding d1 to d52 and adicionales.
                            JSONArray r9 = request9.getJSONArray("request9");


                            if (r9.getJSONObject(0).getString("code").equals("failed")) {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                // On "failed" all 53 keys are blanked, so no value from the
                                // previous patient stays.
                                editor.putString("d1", "");
                                editor.putString("d2", "");
                                editor.putString("d3", "");
                                editor.putString("d4", "");
                                editor.putString("d5", "");
                                editor.putString("d6", "");
                                editor.putString("d7", "");
                                editor.putString("d8", "");
                                editor.putString("d9", "");
                                editor.putString("d10", "");
                                editor.putString("d11", "");
                                editor.putString("d12", "");
                                editor.putString("d13", "");
                                editor.putString("d14", "");
                                editor.putString("d15", "");
                                editor.putString("d16", "");
                                editor.putString("d17", "");
                                editor.putString("d18", "");
                                editor.putString("d19", "");
                                editor.putString("d20", "");
                                editor.putString("d21", "");
                                editor.putString("d22", "");
                                editor.putString("d23", "");
                                editor.putString("d24", "");
                                editor.putString("d25", "");
                                editor.putString("d26", "");
                                editor.putString("d27", "");
                                editor.putString("d28", "");
                                editor.putString("d29", "");
                                editor.putString("d30", "");
                                editor.putString("d31", "");
                                editor.putString("d32", "");
                                editor.putString("d33", "");
                                editor.putString("d34", "");
                                editor.putString("d35", "");
                                editor.putString("d36", "");
                                editor.putString("d37", "");
                                editor.putString("d38", "");
                                editor.putString("d39", "");
                                editor.putString("d40", "");
                                editor.putString("d41", "");
                                editor.putString("d42", "");
                                editor.putString("d43", "");
                                editor.putString("d44", "");
                                editor.putString("d45", "");
                                editor.putString("d46", "");
                                editor.putString("d47", "");
                                editor.putString("d48", "");
                                editor.putString("d49", "");
                                editor.putString("d50", "");
                                editor.putString("d51", "");
                                editor.putString("d52", "");
                                editor.putString("adicionales", "");
                                editor.apply();

                            } else {
                                /*datos*/

                                /*Lanzamiento*/
                                for (int i = 0; i < r9.length(); i++) {
                                    JSONObject obj = r9.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    // Copies each field under the key of the same name; with
                                    // several rows the last row wins.
                                    editor.putString("d1", obj.getString("d1"));
                                    editor.putString("d2", obj.getString("d2"));
                                    editor.putString("d3", obj.getString("d3"));
                                    editor.putString("d4", obj.getString("d4"));
                                    editor.putString("d5", obj.getString("d5"));
                                    editor.putString("d6", obj.getString("d6"));
                                    editor.putString("d7", obj.getString("d7"));
                                    editor.putString("d8", obj.getString("d8"));
                                    editor.putString("d9", obj.getString("d9"));
                                    editor.putString("d10", obj.getString("d10"));
                                    editor.putString("d11", obj.getString("d11"));
                                    editor.putString("d12", obj.getString("d12"));
                                    editor.putString("d13", obj.getString("d13"));
                                    editor.putString("d14", obj.getString("d14"));
                                    editor.putString("d15", obj.getString("d15"));
                                    editor.putString("d16", obj.getString("d16"));
                                    editor.putString("d17", obj.getString("d17"));
                                    editor.putString("d18", obj.getString("d18"));
                                    editor.putString("d19", obj.getString("d19"));
                                    editor.putString("d20", obj.getString("d20"));
                                    editor.putString("d21", obj.getString("d21"));
                                    editor.putString("d22", obj.getString("d22"));
                                    editor.putString("d23", obj.getString("d23"));
                                    editor.putString("d24", obj.getString("d24"));
                                    editor.putString("d25", obj.getString("d25"));
                                    editor.putString("d26", obj.getString("d26"));
                                    editor.putString("d27", obj.getString("d27"));
                                    editor.putString("d28", obj.getString("d28"));
                                    editor.putString("d29", obj.getString("d29"));
                                    editor.putString("d30", obj.getString("d30"));
                                    editor.putString("d31", obj.getString("d31"));
                                    editor.putString("d32", obj.getString("d32"));
                                    editor.putString("d33", obj.getString("d33"));
                                    editor.putString("d34", obj.getString("d34"));
                                    editor.putString("d35", obj.getString("d35"));
                                    editor.putString("d36", obj.getString("d36"));
                                    editor.putString("d37", obj.getString("d37"));
                                    editor.putString("d38", obj.getString("d38"));
                                    editor.putString("d39", obj.getString("d39"));
                                    editor.putString("d40", obj.getString("d40"));
                                    editor.putString("d41", obj.getString("d41"));
                                    editor.putString("d42", obj.getString("d42"));
                                    editor.putString("d43", obj.getString("d43"));
                                    editor.putString("d44", obj.getString("d44"));
                                    editor.putString("d45", obj.getString("d45"));
                                    editor.putString("d46", obj.getString("d46"));
                                    editor.putString("d47", obj.getString("d47"));
                                    editor.putString("d48", obj.getString("d48"));
                                    editor.putString("d49", obj.getString("d49"));
                                    editor.putString("d50", obj.getString("d50"));
                                    editor.putString("d51", obj.getString("d51"));
                                    editor.putString("d52", obj.getString("d52"));
                                    editor.putString("adicionales", obj.getString("adicionales"));


                                    editor.apply();

                                }


                            }

                            /*Decima request */


                            JSONObject request10 = response.getJSONObject(9);
                            // Element 9 is request10, holding t1 to t5 and tt1 to tt5. On "failed"
                            // they are all blanked and a short toast is shown.
                            JSONArray r10 = request10.getJSONArray("request10");


                            if (r10.getJSONObject(0).getString("code").equals("failed")) {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("t1", "");
                                editor.putString("t2", "");
                                editor.putString("t3", "");
                                editor.putString("t4", "");
                                editor.putString("t5", "");
                                editor.putString("tt1", "");
                                editor.putString("tt2", "");
                                editor.putString("tt3", "");
                                editor.putString("tt4", "");
                                editor.putString("tt5", "");
                                Toast.makeText(activity.getApplicationContext(), "kllk123",
                                        Toast.LENGTH_SHORT).show();
                                editor.apply();

                            } else {
                                /*datos*/

                                /*Lanzamiento*/
                                for (int i = 0; i < r10.length(); i++) {
                                    JSONObject obj = r10.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    // Both branches store the same thing: an empty field is stored
                                    // as "" and any other value as it arrives, so each key ends up
                                    // equal to the server field.
                                    if(obj.getString("t1").equals("")){
                                        editor.putString("t1", "");
                                    }else{
                                        editor.putString("t1", obj.getString("t1"));
                                    }
                                    if(obj.getString("t2").equals("")){
                                        editor.putString("t2", "");
                                    }else{
                                        editor.putString("t2", obj.getString("t2"));
                                    }
                                    if(obj.getString("t3").equals("")){
                                        editor.putString("t3", "");
                                    }else{
                                        editor.putString("t3", obj.getString("t3"));
                                    }
                                    if(obj.getString("t4").equals("")){
                                        editor.putString("t4", "");
                                    }else{
                                        editor.putString("t4", obj.getString("t4"));
                                    }
                                    if(obj.getString("t5").equals("")){
                                        editor.putString("t5", "");
                                    }else{
                                        editor.putString("t5", obj.getString("t5"));
                                    }

                                    if(obj.getString("tt1").equals("")){
                                        editor.putString("tt1", "");
                                    }else{
                                        editor.putString("tt1", obj.getString("tt1"));
                                    }
                                    if(obj.getString("tt2").equals("")){
                                        editor.putString("tt2", "");
                                    }else{
                                        editor.putString("tt2", obj.getString("tt2"));
                                    }
                                    if(obj.getString("tt3").equals("")){
                                        editor.putString("tt3", "");
                                    }else{
                                        editor.putString("tt3", obj.getString("tt3"));
                                    }
                                    if(obj.getString("tt4").equals("")){
                                        editor.putString("tt4", "");
                                    }else{
                                        editor.putString("tt4", obj.getString("tt4"));
                                    }
                                    if(obj.getString("tt5").equals("")){
                                        editor.putString("tt5", "");
                                    }else{
                                        editor.putString("tt5", obj.getString("tt5"));
                                    }


                                    editor.apply();

                                }


                            }

                            /*Oncena request */


                            JSONObject request11 = response.getJSONObject(10);
                            // Element 10 is request11, the endodontic entry, stored under keys
                            // ending in "endo".
                            JSONArray r11 = request11.getJSONArray("request11");


                            if (r11.getJSONObject(0).getString("code").equals("failed")) {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                // On failure each key holds the literal "no" rather than a blank,
                                // and that includes fechaendo.
                                editor.putString("piezasendo", "no");
                                editor.putString("e1endo", "no");
                                editor.putString("e2endo", "no");
                                editor.putString("e3endo", "no");
                                editor.putString("fechaendo", "no");

                                editor.apply();

                            } else {
                                /*datos*/

                                /*Lanzamiento*/
                                for (int i = 0; i < r11.length(); i++) {
                                    JSONObject obj = r11.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    // Fields are renamed on the way in: pieza becomes piezasendo,
                                    // e1 to e3 become e1endo to e3endo, and fecha becomes
                                    // fechaendo.
                                    editor.putString("piezasendo", obj.getString("pieza"));
                                    editor.putString("e1endo", obj.getString("e1"));
                                    editor.putString("e2endo", obj.getString("e2"));
                                    editor.putString("e3endo", obj.getString("e3"));
                                    editor.putString("fechaendo", obj.getString("fecha"));

                                    editor.apply();

                                }


                            }

                            /*Evolucion*/
                            JSONObject request18 = response.getJSONObject(14);
                            // Element 14 is request18, the last index read, and the last section
                            // parsed before navigation.
                            JSONArray r18 = request18.getJSONArray("request18");


                            if (r18.getJSONObject(0).getString("code").equals("failed")) {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                                SharedPreferences.Editor editor = preferences.edit();
                                // As with the endo keys, "no" marks a missing evolution in all
                                // four keys.
                                editor.putString("fechaEvolucion", "no");
                                editor.putString("textoEvolucion", "no");
                                editor.putString("tratamientoEvolucion", "no");
                                editor.putString("piezasEvolucion", "no");


                                editor.apply();

                            } else {
                                /*datos*/

                                /*Lanzamiento*/
                                for (int i = 0; i < r18.length(); i++) {
                                    JSONObject obj = r18.getJSONObject(i);
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences
                                            (activity.getApplicationContext()).edit();
                                    // Each row overwrites the four evolution keys, so only the
                                    // last row's values stay.
                                    editor.putString("fechaEvolucion", obj.getString("fecha"));
                                    editor.putString("textoEvolucion", obj.getString("texto"));
                                    editor.putString("tratamientoEvolucion", obj.getString("tratamiento"));
                                    editor.putString("piezasEvolucion", obj.getString("piezas"));


                                    editor.apply();

                                }


                            }

                            // Reached only after every section parsed without exception.
                            dialogOrdenar.dismiss();




                            // Starts the next screen with a plain intent and does not finish the
                            // current activity.
                            Intent i1 = new Intent(activity, PrincipalActivity.class);
                            activity.startActivity(i1);
                            // Must be called right after startActivity to replace the default
                            // transition with these two animations.
                            activity.overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);


                        } catch (JSONException e) {
                            // A parse failure dismisses the dialog and shows a message without
                            // navigating. Static collections and preferences keep whatever was
                            // stored before the failing section.
                            Log.d("AppDebug", e.toString());
                            dialogOrdenar.dismiss();
                            Toast.makeText(activity.getApplicationContext(), "No se pudieron " +
                                    "cargar los datos del paciente", Toast.LENGTH_SHORT).show();

                        }
                    }
                }, new Response.ErrorListener() {
                    // Called once the retries set below are used up, with the dialog still
                    // showing.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismissed first so that every error type below frees the blocked screen.
                        dialogOrdenar.dismiss();
                        // No network was reachable, so the message asks for an Internet
                        // connection.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(activity.getApplicationContext(), "No cuenta con " +
                                    "conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            // The request timed out after its retry, which is reported as a slow
                            // connection.
                            Toast.makeText(activity.getApplicationContext(), "Tu conexión " +
                                    "a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            // The server answered with an error status, so the message asks the
                            // user to try again later.
                            Toast.makeText(activity.getApplicationContext(), "Lo sentimos , intente" +
                                    " conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any other VolleyError, such as a parse or auth error, is shown as
                            // its toString text.
                            Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show
                                    ();
                        }
                    }
                });
                // Timeout 10000 ms, one retry and backoff multiplier 1.0. Volley adds timeout
                // times multiplier before the retry, so the second try gets 20000 ms and an
                // unanswered request fails after about 30 s.
                jsonArrayRequest2.setRetryPolicy(new DefaultRetryPolicy(

                        10000,
                        1,
                        1.0f
                ));
                // Queued through the app-wide singleton, built from the application context so the
                // queue does not hold on to this activity.
                MySingletonAskPaciente.getMyInstance(activity.getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }

        });

    }


    /**
     * The row count comes only from apellidosPacienteDia; hcPacienteDia and urlPacienteDia must be
     * at least as long, since bind reads them at the same index.
     */
    @Override
    public int getItemCount() {
        return LegajoPacientesActivity.apellidosPacienteDia.size();
    }
}
