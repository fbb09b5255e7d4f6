/*
 * Shows a patient's control entries and lets the user add and upload them. The patient name and HC
 * come from the default SharedPreferences, along with three parallel strings of dates, texts and
 * treatments in which each entry ends with "jim18". RecyclerViewControl displays them. The plus
 * button opens a dialog whose accept button appends one entry to each string and then clicks
 * PrincipalActivity.fichint22. The save button posts the three strings and the patient HC through
 * the queue in MySingletonAskPaciente, with a non-cancelable progress dialog until the reply
 * arrives. Every size is a fraction of the "height" and "width" doubles in the arguments.
 */
package com.rallerel.jim.odontograma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement
 * {@link OnFragmentInteractionListener} to handle interaction events.
 * Use the {@link IntegralFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class IntegralFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    LinearLayout linear1,linear2,bottomPlus,footer;
    TextView text1,text2,text3,firstTitle1,hc,fecha,name;
    Button guardar;


    RecyclerView.LayoutManager layoutManager2;
    RecyclerView recyclerView2;
    RecyclerViewControl adapter2;

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach to the host activity when it implements OnFragmentInteractionListener,
     * cleared in onDetach, and null otherwise.
     */
    private OnFragmentInteractionListener mListener;

    public IntegralFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment IntegralFragment.
     */
    public static IntegralFragment newInstance(String param1, String param2) {
        // Only param1 and param2 go into the arguments. onCreateView also reads "height" and
        // "width" doubles from the same bundle, so the caller has to add those keys itself.
        IntegralFragment fragment = new IntegralFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor and no arguments leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * Launches the system speech recognizer for free-form Spanish (es-MX) with request code 6, so
     * the result comes back to onActivityResult under that code. When no installed app handles the
     * intent, startActivityForResult throws ActivityNotFoundException and a toast is shown
     * instead.
     */
    public void microfono(){
        Intent voz = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voz.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voz.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-MX");
        try {
            startActivityForResult(voz, 6);
        }catch (ActivityNotFoundException e){
            Toast.makeText(getContext(), "Este dispositivo no soporta reconocimiento de voz", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_integral, container, false);

        // Bundle.getDouble returns 0.0 for a missing key, which makes every size derived below
        // zero. A null arguments bundle throws here.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");
        String name_cliente=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_name","");
        String hc_cliente=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc","");
        String e1=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fechaEvolucion","");
        String e2=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("textoEvolucion","");
        String e3=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tratamientoEvolucion","");
        PreferenceManager.getDefaultSharedPreferences(getContext()).getString("piezasEvolucion","");

        //Montamos los textos de arriba , HC y NOmbre del cliente
        fecha = view.findViewById(R.id.fecha);
        hc = view.findViewById(R.id.hc);
        name = view.findViewById(R.id.name);
        linear1 = view.findViewById(R.id.linear1);
        linear2 = view.findViewById(R.id.linear2);
        footer = view.findViewById(R.id.footer);
        guardar = view.findViewById(R.id.guardar);
        ViewGroup.LayoutParams paramsLinear2 = footer.getLayoutParams();
        // The footer width is 56/184 of the width, so 1080 px gives 328 px. The plus button height
        // set below is 13/115 of the height, so 1920 px gives 217 px.
        paramsLinear2.width = (int) ((56 * width)/184);
        footer.setLayoutParams(paramsLinear2);
        bottomPlus = view.findViewById(R.id.bottomPlus);
        ViewGroup.LayoutParams paramsLinear1 = bottomPlus.getLayoutParams();
        paramsLinear1.height = (int) ((13 * height)/115);
        bottomPlus.setLayoutParams(paramsLinear1);

        // Text sizes are given in pixels, not sp, so they follow the screen height directly:
        // height/34 on a 1920 px screen is 56 px.
        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/34));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/34));
        hc.setText(hc_cliente);
        name.setText(name_cliente);
        fecha.setText("");
        fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/36));

        firstTitle1 = view.findViewById(R.id.firstTitle1);
        firstTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/26));
        text1 = view.findViewById(R.id.fechaControl);
        text2 = view.findViewById(R.id.tratamientoControl);
        text3 = view.findViewById(R.id.comentarioControl);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/29));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/29));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/29));

        //Inicializamos el recycler de control
        recyclerView2 = view.findViewById(R.id.recyclerViewControl);
        // A one-column grid, which lays the control entries out like a vertical list.
        layoutManager2 = new GridLayoutManager(getContext(),1);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setHasFixedSize(true);

        // The adapter receives texts, dates and treatments in that order (e2, e1, e3), as read
        // from preferences when the view was created.
        adapter2= new RecyclerViewControl(width,height,getContext(),e2,e1,e3);
        recyclerView2.setAdapter(adapter2);


        // Inflates a fresh dialog layout on every click, so anything typed into a canceled dialog
        // is dropped.
        bottomPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //LLamamos al Alert para ordenar el grafico
                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(getContext());
                // This local view shadows the fragment's root view, so every view found below
                // belongs to the dialog.
                View view = getLayoutInflater().inflate(R.layout.layout_control_tratamiento,null);
                final LinearLayout linearTotal = view.findViewById(R.id.linearTotal);
                final LinearLayout linearClick = view.findViewById(R.id.linearClick);
                final LinearLayout linearGone = view.findViewById(R.id.linearGone);
                final Button aceptar = view.findViewById(R.id.aceptar);
                final Button cancelar = view.findViewById(R.id.cancelar);
                final TextView text1 = view.findViewById(R.id.textTratamiento);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/32));
                final TextView text2 = view.findViewById(R.id.textPiezas);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/32));
                final TextView text3 = view.findViewById(R.id.textComentario);
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/32));
                final EditText edit1 = view.findViewById(R.id.edit1);
                edit1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/42));
                final TextView opcion = view.findViewById(R.id.opcion);
                opcion.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/38));
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/34));
                cancelar.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/34));
                // The dialog box is 66/115 of the height by 114/184 of the width; for example,
                // 1101 by 669 px on a 1920 by 1080 screen.
                ViewGroup.LayoutParams paramsLinear1 = linearTotal.getLayoutParams();
                paramsLinear1.height = (int) ((66 * height)/115);
                paramsLinear1.width = (int) ((114 * width)/184);
                linearTotal.setLayoutParams(paramsLinear1);
                //Agregando recycler de opcion de tratamientos
                final RecyclerView mRecyclerView= view.findViewById(R.id.recyclerViewOpcionTratamiento);
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(),1);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setHasFixedSize(true);
                // The adapter is handed linearClick and opcion. The text of opcion is what the
                // accept button stores as the treatment.
                RecyclerViewOpcionTratamiento mAdapter = new RecyclerViewOpcionTratamiento(width,height,getContext(),linearClick,opcion);
                mRecyclerView.setAdapter(mAdapter);
                //Mostrar u ocultar la lista de opciones
                linearClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the option list. Only GONE counts as hidden, so a list that is
                        // INVISIBLE is also set to GONE.
                        if(linearGone.getVisibility() == View.GONE){
                            linearGone.setVisibility(View.VISIBLE);
                        }
                        else{
                            linearGone.setVisibility(View.GONE);
                        }
                    }
                });
                // SETUP RECYCLER DE OPCIONES TRATAMIENTO
                final RecyclerView mRecyclerView2= view.findViewById(R.id.recyclerViewChecksTratamientos);
                // A horizontal, non-reversed list for the treatment checks.
                RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
                mRecyclerView2.setLayoutManager(mLayoutManager2);
                mRecyclerView2.setHasFixedSize(true);
                RecyclerViewCheckTratamientos mAdapter2 = new RecyclerViewCheckTratamientos(width,height,getContext());
                mRecyclerView2.setAdapter(mAdapter2);
                //Montando la vista al alert y mostrando el mismo
                ordenarAlert.setView(view);
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                // The transparent window background leaves only the inflated layout visible,
                // without the default dialog frame.
                dialogOrdenar.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogOrdenar.show();


                //BOTON ORDENAR
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Appends one entry to each of the three strings so they stay parallel:
                        // the typed comment, today's date as dd/MM/yyyy and the chosen treatment,
                        // each followed by "jim18".
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = prefs.edit();
                        //obteniendo la fecha dd/MM/yyyy
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = new Date();
                        String fecha = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fechaEvolucion", "");
                        String texto = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("textoEvolucion", "");
                        String tratamiento = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tratamientoEvolucion", "");
                        // The value "no" means no entries yet, so the strings are replaced instead
                        // of appended to. Otherwise, for example, texto "Limpiezajim18" plus a
                        // typed "Control" becomes "Limpiezajim18Controljim18". An absent key reads
                        // as "", which also ends up holding a single entry.
                        if (fecha.equals("no")){
                            texto = edit1.getText().toString()+"jim18";
                            fecha = formatter.format(date)+"jim18";
                            tratamiento = opcion.getText().toString()+"jim18";
                            editor.putString("fechaEvolucion",fecha);
                            editor.putString("textoEvolucion",texto);
                            editor.putString("tratamientoEvolucion",tratamiento);
                            editor.apply();
                        }else{
                            texto = texto + edit1.getText().toString()+"jim18";
                            fecha = fecha + formatter.format(date)+"jim18";
                            tratamiento = tratamiento + opcion.getText().toString()+"jim18";
                            editor.putString("fechaEvolucion",fecha);
                            editor.putString("textoEvolucion",texto);
                            editor.putString("tratamientoEvolucion",tratamiento);
                            editor.apply();
                        }

                        // Dismisses the dialog first, then clicks the static
                        // PrincipalActivity.fichint22, which must already be set at this point or
                        // the call throws.
                        dialogOrdenar.dismiss();
                        PrincipalActivity.fichint22.performClick();
                    }
                });

                //BOTON CANCELAR
                cancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogOrdenar.dismiss();
                    }
                });

            }
        });
        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion2", "");
                PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fotos_ok","");
                PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico", "").split("jim18");
                int suma445 = 2;
                if(suma445 != 2){
                    Toast.makeText(getContext(),"Suba las fotos",Toast.LENGTH_SHORT).show();
                }else{
                    // The progress box is a fifth of the height by half the width; for example,
                    // 384 by 540 px on a 1920 by 1080 screen.
                    AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(getActivity());
                    View view = getActivity().getLayoutInflater().inflate(R.layout.pick_progress, null);
                    LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);
                    ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                    paramsLinear1.height = (int) (height / 5);
                    paramsLinear1.width = (int) (width / 2);
                    linearLlenar.setLayoutParams(paramsLinear1);
                    ordenarAlert.setView(view);
                    final AlertDialog dialogOrdenar = ordenarAlert.create();
                    // The progress dialog cannot be cancelled by the user. It is dismissed when
                    // the request completes, whatever the reply.
                    dialogOrdenar.setCancelable(false);
                    dialogOrdenar.show();
                    // The application context is captured because these callbacks may run after
                    // the fragment is detached, when getContext() returns null.
                    final Context appContext = getActivity().getApplicationContext();
                    StringRequest jsonArrayRequest2 = new StringRequest(Request.Method.POST, "https://www.clinica-dental.example/administrador/android/guardarEvolucion.php", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // Expected reply shape: a JSON array whose first object holds an
                                // array "request1", whose first object has a "code" field. Any
                                // other shape lands in the JSONException handler, which closes
                                // the dialog and tells the user.
                                JSONArray ja = new JSONArray(response);
                                JSONArray jsonArray = ja.getJSONObject(0).getJSONArray("request1");
                                // Only a code of exactly "failed" shows an error; any other code
                                // closes the dialog without a message.
                                if (jsonArray.getJSONObject(0).getString("code").equals("failed")) {
                                    dialogOrdenar.dismiss();
                                    Toast.makeText(appContext, "No se pudo guardar", Toast.LENGTH_SHORT).show();
                                } else {
                                    dialogOrdenar.dismiss();
                                }
                            } catch (JSONException je) {
                                Log.d("Jim", je.toString());
                                dialogOrdenar.dismiss();
                                Toast.makeText(appContext, "No se pudo guardar", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The dialog is dismissed before branching, so it closes for every
                            // error type. Unrecognized errors show the error's own text.
                            dialogOrdenar.dismiss();
                            if (error instanceof NoConnectionError) {
                                Toast.makeText(appContext, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof TimeoutError) {
                                Toast.makeText(appContext, "Tu conexi\u00f3n a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(appContext, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(appContext, error.toString(), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            String cid = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc", "");
                            params.put("cliente_id", cid);
                            String sesion = "0";
                            params.put("sesion",sesion);

                            String e1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fechaEvolucion","");
                            String e2 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("textoEvolucion","");
                            String e3 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tratamientoEvolucion","");
                            params.put("e1",e1);
                            params.put("e2",e2);
                            params.put("e3",e3);

                            return params;
                        }
                    };
                    // Queued on the shared queue from MySingletonAskPaciente, which is built with
                    // the application context.
                    MySingletonAskPaciente.getMyInstance(getActivity().getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
                }
            }
        });

        return view;
    }

    /**
     * Forwards to the host only while the fragment is attached and the host implements the
     * listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment keeps no reference to the activity after it detaches.
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
