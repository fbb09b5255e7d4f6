/*
 * Draws a bar chart with one column per entry in BienvenidoDoctorActivity.productividadPasada.
 * Each bar's height fraction, month label and amount come from parallel static lists at the same
 * index. Tapping a bar stores its index in MesAnteriorActivity.positionClick and
 * BienvenidoDoctorActivity.positionMonth, then rebinds every column so only that bar shows the
 * gradient and tooltip. Tapping the report area shows a progress dialog and posts the doctor id
 * and column index through a shared Volley queue. On a success code, it hands the returned file
 * name to DownloadManager.
 */
package com.rallerel.jim.odontograma;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds only the screen size and the activity; all chart data is read from static lists on every
 * bind.
 */
public class RecyclerViewBarras extends RecyclerView.Adapter<RecyclerViewBarras.MyViewHolder> {

    double height, width;
    Activity activity;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * topBarra is sized as the empty space above the bar, with bottomBarra as the bar itself.
         * toolTop and toolBottom stack the same way, placing the tooltip just above the bar top.
         */
        LinearLayout linearTotal, linearReporte, topBarra, bottomBarra, toolTop, toolBottom;
        TextView month, tooltip, text1, text2, tooltip2;
        ImageView imageView;

        public MyViewHolder(final View itemView) {
            super(itemView);
            linearTotal = itemView.findViewById(R.id.linearTotal);
            linearReporte = itemView.findViewById(R.id.linearReporte);
            topBarra = itemView.findViewById(R.id.topBarra);
            bottomBarra = itemView.findViewById(R.id.bottomBarra);
            month = itemView.findViewById(R.id.month);
            tooltip = itemView.findViewById(R.id.tooltip);
            toolTop = itemView.findViewById(R.id.toolTop);
            toolBottom = itemView.findViewById(R.id.toolBottom);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
        }
    }

    /**
     * context must be an Activity: it is cast here and used for resources, dialogs, preferences
     * and system services.
     */
    public RecyclerViewBarras(double width, double height, Context context) {
        this.height = height;
        this.width = width;
        this.activity = (Activity) context;
    }

    @Override
    public RecyclerViewBarras.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_barras, parent, false);
        return new RecyclerViewBarras.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        ViewGroup.LayoutParams paramsLinear1 = holder.linearTotal.getLayoutParams();
        // Each column is one eighth of the width, so eight columns span the full width.
        paramsLinear1.width = (int) ((width / 8));
        holder.linearTotal.setLayoutParams(paramsLinear1);

        ViewGroup.LayoutParams paramsLinear2 = holder.topBarra.getLayoutParams();
        // The chart area is 5*height/10.3 tall, and the bar takes fraction f of the full height,
        // so this spacer is the remainder. For example, height 1030 and f 0.3 give 500 - 309 = 191
        // px. heightProductividad entries must parse as floats.
        paramsLinear2.height = (int) ((((5*height) / 10.3) - (Float.parseFloat(BienvenidoDoctorActivity.heightProductividad.get(position)) * height)));
        holder.topBarra.setLayoutParams(paramsLinear2);

        // positionClick alone decides the selected bar on each bind; if it matches no index, every
        // bar shows sky blue with a hidden tooltip.
        if (position == MesAnteriorActivity.positionClick) {
            holder.bottomBarra.setBackground(activity.getResources().getDrawable(R.drawable.gradient_ocean));
            holder.tooltip.setVisibility(View.VISIBLE);
        } else {
            holder.bottomBarra.setBackgroundColor(activity.getResources().getColor(R.color.colorSkyBlue));
            holder.tooltip.setVisibility(View.INVISIBLE);
        }

        holder.bottomBarra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MesAnteriorActivity.positionClick = position;
                BienvenidoDoctorActivity.positionMonth = position;
                // Rebinds all columns so the previously selected bar loses its gradient and
                // tooltip, and the tapped one gains them.
                notifyDataSetChanged();

            }
        });

        holder.linearReporte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder ordenarAlert2 = new AlertDialog.Builder(activity);
                LayoutInflater factory2 = activity.getLayoutInflater();
                final View myView2 = factory2.inflate(R.layout.pick_progress, null);

                LinearLayout linearLlenar = myView2.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramslinearLlenar = linearLlenar.getLayoutParams();
                // Sizes the dialog's content to one fifth of the height by one half of the width.
                paramslinearLlenar.height = (int) (height / 5);
                paramslinearLlenar.width = (int) (width / 2);
                linearLlenar.setLayoutParams(paramslinearLlenar);

                ordenarAlert2.setView(myView2);
                final AlertDialog dialogOrdenar2 = ordenarAlert2.create();
                // The dialog is not cancelable, so back does not close it. It is dismissed once
                // the request finishes.
                dialogOrdenar2.setCancelable(false);
                dialogOrdenar2.show();

                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
                // id_doctor falls back to an empty string if it was never stored. It and the
                // column index travel as query parameters of a POST with no body.
                String id_doctor = pref.getString("id_doctor","");
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, "https://www.clinic-portal.example/administrador/doctores/enviarReporte.php?doctor_id="+id_doctor+"&position="+position, null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                try {

                                    // Expects an array whose first object holds a request1 array.
                                    // The first object of request1 carries code and, on success,
                                    // file. Any missing key throws JSONException, which the catch
                                    // below handles.
                                    JSONArray jsonArray1 = response.getJSONObject(0).getJSONArray("request1");

                                    if (jsonArray1.getJSONObject(0).getString("code").equals("success")) {

                                        String file = jsonArray1.getJSONObject(0).getString("file");
                                        // downloadManager and downloadReference are adapter
                                        // fields, so each successful report overwrites the
                                        // previous reference.
                                        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                                        Uri Download_Uri = Uri.parse("https://www.clinic-portal.example/administrador/doctores/"+file);
                                        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
                                        //Restrict the types of networks over which this download may proceed.
                                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                        //Set whether this download may proceed over a roaming connection.
                                        request.setAllowedOverRoaming(false);
                                        //Set the title of this download, to be displayed in notifications (if enabled).
                                        request.setTitle("Pagos");
                                        //Set a description of this download, to be displayed in notifications (if enabled)
                                        request.setDescription("Pagos.");
                                        // Lists the file in the system Downloads UI and keeps a
                                        // notification visible while it downloads.
                                        request.setVisibleInDownloadsUi(true);
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                                        //Set the local destination for the downloaded file to a path within the application's external files directory
                                        request.setDestinationInExternalFilesDir(activity,
                                                Environment.DIRECTORY_DOWNLOADS, file);

                                        //Enqueue a new download and save the referenceId
                                        downloadReference = downloadManager.enqueue(request);

                                        dialogOrdenar2.dismiss();

                                    } else {

                                        dialogOrdenar2.dismiss();
                                        // The server's code is appended to the message so the
                                        // failure reason shows in the toast.
                                        Toast.makeText(activity, "Hubo un error inténtalo de nuevo" + jsonArray1.getJSONObject(0).getString("code"), Toast.LENGTH_SHORT).show();

                                    }


                                } catch (JSONException e) {
                                    Log.d("AppLog", e.toString());
                                    dialogOrdenar2.dismiss();
                                    Toast.makeText(activity, "Hubo un error inténtalo de nuevo", Toast.LENGTH_SHORT).show();
                                }

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dialogOrdenar2.dismiss();
                                // Connection, timeout and server errors each get their own
                                // message; any other error shows its toString text.
                                if (error instanceof NoConnectionError) {

                                    Toast.makeText(activity, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof TimeoutError) {
                                    Toast.makeText(activity, "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();

                                } else if (error instanceof ServerError) {
                                    Toast.makeText(activity, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                // Waits 10000 ms per attempt, using Volley's default retry count and backoff
                // multiplier.
                jsonArrayRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Volley delivers the result asynchronously, so this click handler returns at once
                // and the listeners above run later.
                MySingletonAskPaciente.getMyInstance(activity).addToRequestQueu(jsonArrayRequest2);


            }
        });

        ViewGroup.LayoutParams paramsLinear4 = holder.toolTop.getLayoutParams();
        // Uses the same spacer height minus 60 px, which pairs with the fixed 60 px toolBottom
        // below to match topBarra's height. Example: 191 becomes 131.
        paramsLinear4.height = (int) ((((5*height) / 10.3) - (Float.parseFloat(BienvenidoDoctorActivity.heightProductividad.get(position)) * height))) - 60;
        holder.toolTop.setLayoutParams(paramsLinear4);

        ViewGroup.LayoutParams paramsLinear5 = holder.toolBottom.getLayoutParams();
        paramsLinear5.height = 60;
        holder.toolBottom.setLayoutParams(paramsLinear5);


        // Labels use height/34 and the tooltip height/47. At height 1030 that is 30 px and 21 px.
        holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        holder.text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        holder.month.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        holder.month.setText(BienvenidoDoctorActivity.mesNameProductividad.get(position));
        // Shows the amount string unchanged after an S/. prefix.
        holder.tooltip.setText("S/. " + BienvenidoDoctorActivity.productividadPasada.get(position));
        holder.tooltip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 47));

    }

    @Override
    public int getItemCount() {
        // heightProductividad and mesNameProductividad are read at the same indices, so each must
        // be at least this long.
        return BienvenidoDoctorActivity.productividadPasada.size();
    }
    /**
     * Assigned when a report download is enqueued; downloadReference keeps the id returned by
     * enqueue.
     */
    private DownloadManager downloadManager;
    private long downloadReference;

}
