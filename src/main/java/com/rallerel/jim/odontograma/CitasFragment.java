/*
 * Shows one patient's evolution notes and lets the user add and upload them. onCreateView reads
 * the patient name, record number and three evolution strings from default SharedPreferences,
 * sizes its views in proportion to the "height" and "width" arguments, and lists the notes through
 * RecyclerViewControl. The bottomPlus dialog appends a date, comment and treatment to those three
 * strings, each entry ending in "jim18". The guardar button posts the same three strings to the
 * server. The preferences are the only state these paths share, so a note saved in the dialog is
 * included in the next upload.
 */
package com.rallerel.jim.odontograma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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

public class CitasFragment extends Fragment {
    /**
     * Adapter, list and layout manager for the fragment's own list of saved notes; the dialog
     * declares locals with the same names that do not touch these fields.
     */
    RecyclerViewControl adapter2;
    RecyclerView recyclerView2;
    RecyclerView.LayoutManager layoutManager2;
    LinearLayout footer;
    LinearLayout linear2,linear1;
    Button guardar;
    TextView firstTitle1,name,hc,fecha,text1,text2,text3;
    LinearLayout bottomPlus;
    /**
     * Bundle keys under which newInstance stores its two string parameters.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    private String mParam1;
    private String mParam2;

    /**
     * Host activity callback, set in onAttach only when the host implements the interface, and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    public CitasFragment() {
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
        // A fragment created without an arguments Bundle keeps both parameters null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    /**
     * Starts free-form speech recognition in Spanish (es-MX) with request code 6. If no activity
     * on the device can handle the intent, startActivityForResult throws
     * ActivityNotFoundException, which is caught here and shown as a toast.
     */
    public void microfono(){

        Intent voz = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voz.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        voz.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-MX");

        try{
            startActivityForResult(voz, 6);
        }catch(ActivityNotFoundException anfe){
            Toast.makeText(getContext(),"Este dispositivo no soporta reconocimiento de voz",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citas, container, false);
        // getArguments() must be non-null here, and a missing key reads as 0.0. Every size below
        // is a fraction of these two values. For example, height 1150 gives bottomPlus a height of
        // 13*1150/115 = 130 px and a text size of 1150/34 = 33 px, after the int cast truncates
        // 33.8.
        double height = getArguments().getDouble("height");
        double width = getArguments().getDouble("width");
        // All preference reads default to "", so a patient with nothing stored shows empty name
        // and record fields and starts with empty note strings.
        String name_cliente=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_name","");
        String hc_cliente=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc","");
        String e1=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fechaEvolucion", "");
        String e2=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("textoEvolucion", "");
        String e3=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tratamientoEvolucion", "");
        String e4=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("piezasEvolucion", "");
        fecha=view.findViewById(R.id.fecha);
        hc=view.findViewById(R.id.hc);
        name=view.findViewById(R.id.name);
        linear1=view.findViewById(R.id.linear1);
        linear2=view.findViewById(R.id.linear2);
        footer=view.findViewById(R.id.footer);
        guardar=view.findViewById(R.id.guardar);
        ViewGroup.LayoutParams paramsLinear2 = footer.getLayoutParams();
        // The footer takes 56/184 of the width; a width of 1840 gives 560 px.
        paramsLinear2.width = (int) ((56.0*width)/184.0);
        footer.setLayoutParams(paramsLinear2);
        bottomPlus=view.findViewById(R.id.bottomPlus);
        ViewGroup.LayoutParams paramsLinear1 = bottomPlus.getLayoutParams();
        paramsLinear1.height = (int) ((13.0*height)/115.0);
        bottomPlus.setLayoutParams(paramsLinear1);
        // Text sizes are given in raw pixels, not sp, so they follow the passed screen height and
        // ignore the user's font scale.
        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        hc.setText(hc_cliente);
        name.setText(name_cliente);
        fecha.setText("");
        fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 36));
        firstTitle1 = view.findViewById(R.id.firstTitle1);
        firstTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 26));
        text1=view.findViewById(R.id.fechaControl);
        text2=view.findViewById(R.id.tratamientoControl);
        text3=view.findViewById(R.id.comentarioControl);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 29));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 29));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 29));
        recyclerView2=view.findViewById(R.id.recyclerViewControl);
        layoutManager2=new GridLayoutManager(getContext(),1);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setHasFixedSize(true);
        // The adapter receives the raw "jim18"-joined strings in the order comment, date,
        // treatment, which differs from the order they are read in above.
        adapter2 = new RecyclerViewControl(width,height,getContext(),e2,e1,e3);
        recyclerView2.setAdapter(adapter2);
        // Opens a dialog for a new note. Accepting it appends one entry to each of the three
        // evolution preferences.
        bottomPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(getContext());
                LayoutInflater inflaterOrden = getLayoutInflater();
                View dialogLayoutOrden = inflaterOrden.inflate(R.layout.layout_control_tratamiento, null);

                LinearLayout linearTotal=dialogLayoutOrden.findViewById(R.id.linearTotal);
                LinearLayout linearClick=dialogLayoutOrden.findViewById(R.id.linearClick);
                final LinearLayout linearGone=dialogLayoutOrden.findViewById(R.id.linearGone);
                Button aceptar=dialogLayoutOrden.findViewById(R.id.aceptar);
                Button cancelar=dialogLayoutOrden.findViewById(R.id.cancelar);
                TextView tratamientoText=dialogLayoutOrden.findViewById(R.id.textTratamiento);
                tratamientoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 32));
                TextView piezasText=dialogLayoutOrden.findViewById(R.id.textPiezas);
                piezasText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 32));
                TextView comentarioText=dialogLayoutOrden.findViewById(R.id.textComentario);
                comentarioText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 32));
                final EditText editText1=dialogLayoutOrden.findViewById(R.id.edit1);
                editText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 42));
                final TextView opcion=dialogLayoutOrden.findViewById(R.id.opcion);
                opcion.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 38));
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
                cancelar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
                ViewGroup.LayoutParams paramsLinear1 = linearTotal.getLayoutParams();
                // The dialog panel is 66/115 of the height and 114/184 of the width. With height
                // 1150 and width 1840, that is 660 by 1140 px.
                paramsLinear1.height = (int) ((66.0*height)/115.0);
                paramsLinear1.width = (int) ((114.0*width)/184.0);
                linearTotal.setLayoutParams(paramsLinear1);

                RecyclerView recyclerView2;
                RecyclerView.LayoutManager layoutManager2;
                RecyclerViewOpcionTratamiento adapter2;
                recyclerView2=dialogLayoutOrden.findViewById(R.id.recyclerViewOpcionTratamiento);
                layoutManager2=new GridLayoutManager(getContext(),1);
                recyclerView2.setLayoutManager(layoutManager2);
                recyclerView2.setHasFixedSize(true);
                // The option adapter is given linearClick and opcion. Whatever text ends up in
                // opcion is the treatment that aceptar stores.
                adapter2 = new RecyclerViewOpcionTratamiento(width,height,getContext(),linearClick,opcion);
                recyclerView2.setAdapter(adapter2);
                // Each tap on linearClick toggles linearGone between GONE and VISIBLE.
                linearClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(linearGone.getVisibility()==View.GONE){
                            linearGone.setVisibility(View.VISIBLE);
                        }else{
                            linearGone.setVisibility(View.GONE);
                        }
                    }
                });
                RecyclerView recyclerView3;
                RecyclerView.LayoutManager layoutManager3;
                RecyclerViewCheckTratamientos adapter3;
                recyclerView3=dialogLayoutOrden.findViewById(R.id.recyclerViewChecksTratamientos);
                // A single horizontal row of treatment checks.
                layoutManager3=new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL , false);
                recyclerView3.setLayoutManager(layoutManager3);
                recyclerView3.setHasFixedSize(true);
                adapter3 = new RecyclerViewCheckTratamientos(width,height,getContext());
                recyclerView3.setAdapter(adapter3);

                ordenarAlert.setView(dialogLayoutOrden);
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                // A transparent window background lets only the inflated layout's own shapes show
                // around the dialog.
                dialogOrdenar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogOrdenar.show();
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharedPreferences preferences= PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor=preferences.edit();
                        // Dates are stored as two-digit day, two-digit month and four-digit year,
                        // using the device's current date and default locale.
                        SimpleDateFormat formatter= new SimpleDateFormat("dd/MM/yyyy");
                        Date date = new Date();

                        // Entries are kept as one string each, separated by "jim18"
                        String t1=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fechaEvolucion", "");
                        String t2=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("textoEvolucion", "");
                        String t3=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tratamientoEvolucion", "");
                        // The stored date string "no" means the note list should be replaced
                        // rather than extended. In that case each of the three strings becomes one
                        // entry. Otherwise each new value plus "jim18" is appended. An absent key
                        // ("") also ends up with a single entry, because "" + "x" + "jim18" is
                        // "xjim18". An empty comment still adds an empty segment, so the three
                        // strings stay aligned entry for entry.
                        if(t1.equals("no")){
                            t2=editText1.getText().toString()+"jim18";
                            t1=formatter.format(date)+"jim18";
                            t3=opcion.getText().toString()+"jim18";
                            editor.putString("fechaEvolucion",t1);
                            editor.putString("textoEvolucion", t2);
                            editor.putString("tratamientoEvolucion", t3);
                            // apply() writes asynchronously, but later reads through
                            // getDefaultSharedPreferences see the new values at once from memory.
                            editor.apply();
                        }else{
                            t2=t2+editText1.getText().toString()+"jim18";
                            t1=t1+formatter.format(date)+"jim18";
                            t3=t3+opcion.getText().toString()+"jim18";
                            editor.putString("fechaEvolucion",t1);
                            editor.putString("textoEvolucion", t2);
                            editor.putString("tratamientoEvolucion", t3);
                            editor.apply();
                        }
                        dialogOrdenar.dismiss();
                        PrincipalActivity.fichint22.performClick();
                    }
                });
                cancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogOrdenar.dismiss();
                    }
                });

            }
        });
        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String antecedentes = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion2", "");
                String fotos = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fotos_ok", "");
                antecedentes = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico", "");
                String secciones[] = antecedentes.split("jim18");
                int suma445 = 2;

                if (suma445 != 2) {
                    Toast.makeText(getContext(), "Suba las fotos", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(getActivity());

                    LayoutInflater inflaterOrden = getActivity().getLayoutInflater();
                    // A progress dialog that cannot be cancelled stays up while the request runs.
                    // Any response, parse error or network error dismisses it.
                    View dialogLayoutOrden = inflaterOrden.inflate(R.layout.pick_progress, null);

                    LinearLayout linearLlenar = dialogLayoutOrden.findViewById(R.id.linearLlenar);

                    ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                    // The progress panel is a fifth of the height and half the width; height 1150
                    // gives 230 px.
                    paramsLinear1.height = (int) (height / 5);
                    paramsLinear1.width = (int) (width / 2);
                    linearLlenar.setLayoutParams(paramsLinear1);

                    ordenarAlert.setView(dialogLayoutOrden);
                    final AlertDialog dialogOrdenar = ordenarAlert.create();
                    dialogOrdenar.setCancelable(false);
                    dialogOrdenar.show();

                    // The request sends the stored notes as a form POST. The listener looks only
                    // at the "code" value, and the error listener maps Volley error types to
                    // messages.
                    StringRequest jsonArrayRequest2 = new StringRequest(Request.Method.POST, "https://www.clinic-host.example/administrador/android/guardarEvolucion.php", new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                // The expected body is an array whose first object holds
                                // "request1", an array whose first object holds "code". Any other
                                // shape throws JSONException, is logged and reported to the user.
                                JSONArray jsonArray = new JSONArray(response);
                                JSONArray RespuestaJson = jsonArray.getJSONObject(0).getJSONArray("request1");
                                String resultado = RespuestaJson.getJSONObject(0).getString("code");

                                dialogOrdenar.dismiss();
                                // Only the exact code "failed" produces a message. Any other code
                                // dismisses the progress dialog silently.
                                if (resultado.equals("failed")) {
                                    // The toast takes the application context from the dialog, so
                                    // it does not depend on getContext(), which returns null once
                                    // the fragment is detached.
                                    Toast.makeText(dialogOrdenar.getContext().getApplicationContext(), "No se pudo guardar", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                Log.d("Jim", e.toString());
                                dialogOrdenar.dismiss();
                                Toast.makeText(dialogOrdenar.getContext().getApplicationContext(), "No se pudo guardar", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            dialogOrdenar.dismiss();
                            Context appContext = dialogOrdenar.getContext().getApplicationContext();
                            // The checks run in order: no connection, then timeout, then server
                            // error (an HTTP error status). Any other VolleyError is shown with
                            // its toString text.
                            if (error instanceof NoConnectionError) {
                                Toast.makeText(appContext, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof TimeoutError) {
                                Toast.makeText(appContext, "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(appContext, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(appContext, error.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }) {
                        // Volley calls getParams when it builds the request body, so the values
                        // sent are the preferences at sending time, not at the tap. The client id
                        // is taken from the stored record number "cliente_hc", and "sesion" is
                        // always "0".
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("cliente_id", PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc", ""));
                            params.put("sesion", "0");
                            String e1=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fechaEvolucion", "");
                            String e2=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("textoEvolucion", "");
                            String e3=PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tratamientoEvolucion", "");
                            params.put("e1", e1);
                            params.put("e2", e2);
                            params.put("e3", e3);

                            return params;
                        }
                    };
                    // The request is queued through MySingletonAskPaciente with the application
                    // context, so the queue does not hold on to the activity.
                    MySingletonAskPaciente.getMyInstance(getActivity().getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
                }


            }
        });



        return view;


    }

    /**
     * Does nothing when no listener is attached.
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
        // then ignores the call.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener keeps the fragment from holding the activity after it has
        // detached.
        mListener = null;
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
