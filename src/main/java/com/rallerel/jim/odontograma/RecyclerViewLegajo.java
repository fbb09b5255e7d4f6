/*
 * Adapter for six patient-category tiles whose labels come from a fixed branch on position and
 * whose counts are read from static fields of BienvenidoDoctorActivity at bind time. Tapping a
 * tile shows a blocking progress dialog and posts a Volley request carrying the doctor id from
 * default shared preferences and the tile position as actividad_id. A reply that parses refills
 * four static lists on LegajoPacientesActivity and opens LegajoActividadActivity; parse and
 * network failures dismiss the dialog and stay on this screen.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class RecyclerViewLegajo extends RecyclerView.Adapter<RecyclerViewLegajo.MyViewHolder>{

    Activity activity;
    double height,width;
    /**
     * The context must be an Activity, since dialogs, inflation and navigation all go through it;
     * any other Context makes the cast throw.
     */
    public RecyclerViewLegajo(double width, double height, Context context){
        this.height=height;
        this.width=width;
        this.activity=(Activity) context;
    }

    @Override
    public RecyclerViewLegajo.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_legajo,parent,false);
        return new RecyclerViewLegajo.MyViewHolder(view);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout firstSpaceSide;
        LinearLayout secondSpaceSide;
        ImageView imageView;
        TextView text1;
        TextView text2;
        LinearLayout linearTotal;
        public MyViewHolder(final View itemView) {
            super(itemView);
            firstSpaceSide=itemView.findViewById(R.id.firstSpaceSide);
            secondSpaceSide=itemView.findViewById(R.id.secondSpaceSide);

            linearTotal=itemView.findViewById(R.id.linearTotal);

            imageView = itemView.findViewById(R.id.fotoPaciente);
            text1 = itemView.findViewById(R.id.textPaciente1);
            text2 = itemView.findViewById(R.id.textPaciente2);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewLegajo.MyViewHolder holder, final int position) {
        // Tiles alternate which spacer is visible: positions 0, 2 and 4 show secondSpaceSide,
        // positions 1, 3 and 5 show firstSpaceSide.
        if(position%2!=0){
            holder.firstSpaceSide.setVisibility(View.VISIBLE);
            holder.secondSpaceSide.setVisibility(View.GONE);
        }
        else {
            holder.firstSpaceSide.setVisibility(View.GONE);
            holder.secondSpaceSide.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams paramsLinear1 = holder.linearTotal.getLayoutParams();
        // Each tile is height/5.5 tall: 1100 px gives 200 px.
        paramsLinear1.height=(int) (height/5.5);
        holder.linearTotal.setLayoutParams(paramsLinear1);

        // Positions 0 through 5 match getItemCount; counts are read at bind time, so a changed
        // static value shows only after the row is bound again.
        if(position==0){
            holder.text1.setText("Consulta");
            holder.text2.setText(BienvenidoDoctorActivity.consulta+" pacientes");
        }
        else if(position==1){
            holder.text1.setText("Set de Dx");
            holder.text2.setText(BienvenidoDoctorActivity.set+" pacientes");
        }
        else if(position==2){
            holder.text1.setText("Activos");
            holder.text2.setText(BienvenidoDoctorActivity.activo+" pacientes");
        }
        else if(position==3){
            holder.text1.setText("Abandono");
            holder.text2.setText(BienvenidoDoctorActivity.abandono+" pacientes");
        }
        else if(position==4){
            holder.text1.setText("Finalizados");
            holder.text2.setText(BienvenidoDoctorActivity.finalizado+" pacientes");
        }
        else if(position==5){
            holder.text1.setText("Integrales");
            holder.text2.setText(BienvenidoDoctorActivity.integral+" pacientes");
        }

        // The title is larger than the count line: at 1050 px height, 50 px against 30 px.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/21));
        holder.text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/34));

        // Set again on each bind, so a recycled holder sends the position of the row it now shows,
        // captured through the final parameter.
        holder.linearTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(activity);
                View view1 = activity.getLayoutInflater().inflate(R.layout.pick_progress, null);

                LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);

                ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                // The progress box is a fifth of the height and half the width, e.g. 220 x 540 at
                // 1100 x 1080.
                paramsLinear1.height=(int) (height/5);
                paramsLinear1.width=(int) (width/2);
                linearLlenar.setLayoutParams(paramsLinear1);

                ordenarAlert.setView(view1);
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                // Not cancelable, so each callback below has to dismiss it or the screen stays
                // blocked.
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();

                // A missing id gives an empty doctor_id in the query rather than an error.
                String id_doctor = PreferenceManager.getDefaultSharedPreferences(activity).getString("id_doctor", "");
                // Parameters travel in the query string with a null body even though the method is
                // POST; the position (0 to 5) is sent as actividad_id.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinic-host.example/administrador/android/paciente_dia_legajo.php?doctor_id="+id_doctor+"&actividad_id="+position, null, new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared before parsing, so the next screen never shows patients from an
                        // earlier tile; after a parse error the lists stay empty or partly filled.
                        LegajoPacientesActivity.apellidosPacienteDia.clear();
                        LegajoPacientesActivity.idPacienteDia.clear();
                        LegajoPacientesActivity.hcPacienteDia.clear();
                        LegajoPacientesActivity.urlPacienteDia.clear();
                        try {
                            // If the first entry of request1 has code "failed", nothing is added.
                            JSONArray r1 = response.getJSONObject(0).getJSONArray("request1");
                            if (!r1.getJSONObject(0).getString("code").equals("failed")) {
                                // All four lists get one entry per object in the same order, so
                                // index i refers to the same patient in each.
                                for(int count1=0;count1<r1.length();count1++) {
                                    JSONObject obj = r1.getJSONObject(count1);
                                    LegajoPacientesActivity.apellidosPacienteDia.add(obj.getString("nombres"));
                                    LegajoPacientesActivity.idPacienteDia.add(obj.getString("cliente_id"));
                                    LegajoPacientesActivity.hcPacienteDia.add(obj.getString("hc"));
                                    LegajoPacientesActivity.urlPacienteDia.add(obj.getString("url"));
                                }
                            }
                            // Navigation also happens after a "failed" reply, so
                            // LegajoActividadActivity then opens with empty lists.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(activity, LegajoActividadActivity.class);
                            activity.startActivity(i1);
                            activity.overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        }catch (JSONException e){
                            Log.d("OdontoApp",e.toString());
                            dialogOrdenar.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogOrdenar.dismiss();
                        // Known Volley error types get fixed Spanish messages; any other error
                        // shows its own text.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(activity.getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(activity.getApplicationContext(), "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(activity.getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity.getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Sent through the shared queue from MySingletonAskPaciente; the listeners above
                // run when the request completes.
                MySingletonAskPaciente.getMyInstance(activity.getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Six tiles, one per labelled branch in onBindViewHolder.
        return 6;
    }

}
