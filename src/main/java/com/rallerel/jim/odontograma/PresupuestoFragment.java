/*
 * Builds a treatment-plan screen for the current client and saves the chosen plan to a server. It
 * reads the client's name and record number, plus the values t1..t5 and tt1..tt5, from default
 * shared preferences. It sizes its views from "height" and "width" arguments and splits five areas
 * between a two-column grid and a one-column add list. It adds a pair of numbered chips per stored
 * session to the activity's numerosFichas row, and tapping a chip stores the chosen session in the
 * static mini. The save button posts the client, mini and the t/tt values through a shared request
 * queue while an uncancellable progress dialog shows.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its static fields are shared by every instance, so a new instance of this fragment sees the
 * session number left by the previous one.
 */
public class PresupuestoFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Reset to 0 each time the view is created.
     */
    static int prespuestoFragment = 0;
    /**
     * Selected session number, counted from 1. It is set to the session count when the chips are
     * built, so the last session starts selected, changed by chip taps, and read when the save
     * request builds its body.
     */
    static int mini = 0;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    TextView name,hc,fecha,firstTitle1;
    RecyclerView recyclerView2,recyclerView3;
    RecyclerView.LayoutManager layoutManager2,layoutManager3;
    RecyclerViewAreas adapter2;
    RecyclerViewAreas2 adapter3;
    Button guardar;
    LinearLayout linear1,linear2,bottomPlus,plusAreas,footer;

    public PresupuestoFragment() {
        // Required empty public constructor
    }
    /**
     * Stores both strings in the arguments bundle, and onCreate reads them back. onCreateView also
     * reads "height" and "width" doubles from the same bundle, which this factory does not add, so
     * a caller has to put them there itself.
     */
    public static PresupuestoFragment newInstance(String param1, String param2) {
        PresupuestoFragment fragment = new PresupuestoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the empty constructor; mParam1 and
        // mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_presupuesto, container, false);
        // Screen size in pixels from the arguments; every size and text size below is a fraction
        // of these two values. getArguments() must be non-null here.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");
        final String  name_cliente =PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("cliente_name", "");
        final String hc_cliente = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("cliente_hc", "");
        final String t1= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("t1", "");
        final String t2= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("t2", "");
        final String t3= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("t3", "");
        final String t4= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("t4", "");
        final String t5= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("t5", "");
        // These values and t1..t5 are read once for the adapters. The save request reads them
        // again from preferences, so edits made later through the adapters are what gets sent.
        final String tt1= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("tt1", "");
        final String tt2= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("tt2", "");
        final String tt3= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("tt3", "");
        final String tt4= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("tt4", "");
        final String tt5= PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString("tt5", "");
        prespuestoFragment = 0;
        fecha=view.findViewById(R.id.fecha);
        hc=view.findViewById(R.id.hc);
        name=view.findViewById(R.id.name);
        linear1=view.findViewById(R.id.linear1);
        linear2=view.findViewById(R.id.linear2);
        bottomPlus=view.findViewById(R.id.bottomPlus);
        plusAreas=view.findViewById(R.id.plusAreas);
        footer=view.findViewById(R.id.footer);
        guardar=view.findViewById(R.id.guardar);
        ViewGroup.LayoutParams paramsLinear1 = bottomPlus.getLayoutParams();
        // The plus bar is 13/115 of the screen height; a height of 1150 px gives 130 px.
        paramsLinear1.height = (int) ((13.0*height)/115.0);
        bottomPlus.setLayoutParams(paramsLinear1);
        ViewGroup.LayoutParams paramsLinear2 = footer.getLayoutParams();
        // The footer is 56/184 of the screen width; a width of 920 px gives 280 px.
        paramsLinear2.width = (int) ((56.0*width)/184.0);
        footer.setLayoutParams(paramsLinear2);
        // Text sizes are given in raw pixels, so they scale with the screen and not with the
        // user's font setting; a height of 1700 gives 50 px.
        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        hc.setText(hc_cliente);
        name.setText(name_cliente);
        fecha.setText("");
        fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 36));
        firstTitle1=view.findViewById(R.id.firstTitle1);
        firstTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 26));
        ArrayList<String> areas=new ArrayList<>();
        ArrayList<String> areasx=new ArrayList<>();
        // Each area goes into exactly one list. It goes into areas (shown in the grid) when its t
        // value is non-empty, and into areasx (offered under the plus bar) when it is empty. With
        // only t1 set, areas holds Area Integral and areasx holds the other four.
        if(t1.equals(""))
            areasx.add("Area Integral");
        else
            areas.add("Area Integral");
        if(t2.equals(""))
            areasx.add("Area Endodoncia");
        else
            areas.add("Area Endodoncia");
        if(t3.equals(""))
            areasx.add("Area Rehabilitación");
        else
            areas.add("Area Rehabilitación");
        if(t4.equals(""))
            areasx.add("Area Cirugía");
        else
            areas.add("Area Cirugía");
        if(t5.equals(""))
            areasx.add("Area Periodoncia");
        else
            areas.add("Area Periodoncia");
        recyclerView2 = view.findViewById(R.id.recyclerViewAreas);
        layoutManager2 = new GridLayoutManager(getContext(), 2);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setHasFixedSize(true);
        // The grid adapter gets all ten raw preference strings along with the list of areas that
        // have a t value.
        adapter2 = new RecyclerViewAreas(width,height,getContext(),areas,t1,t2,t3,t4,t5,tt1,tt2,tt3,tt4,tt5);
        recyclerView2.setAdapter(adapter2);
        recyclerView3 = view.findViewById(R.id.recyclerViewAreas2);
        layoutManager3 = new GridLayoutManager(getContext(), 1);
        recyclerView3.setLayoutManager(layoutManager3);
        recyclerView3.setHasFixedSize(true);
        // The add-list adapter is handed the plusAreas panel and the grid's adapter, so choices
        // made in it can reach both; how they are used lives in RecyclerViewAreas2.
        adapter3= new RecyclerViewAreas2(width,height,getContext(),areasx,plusAreas,adapter2);
        recyclerView3.setAdapter(adapter3);
        // Toggles the add panel; GONE also removes it from layout, so the views below move up
        // while it is hidden.
        bottomPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(plusAreas.getVisibility()==View.VISIBLE)
                    plusAreas.setVisibility(View.GONE);
                else
                    plusAreas.setVisibility(View.VISIBLE);
            }
        });
        final String a1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a1", "");
        // Sessions are stored as one string joined by "jim18". An empty or missing value still
        // splits into one element, so at least one session chip is always built. The split must
        // give at most ten parts, because ids and idsg have only ten slots.
        final String[] words1 = a1.split("jim18");
        final int[] ids = new int[]{R.id.v001,R.id.v002,R.id.v003,R.id.v004
                ,R.id.v005,R.id.v006,R.id.v007,R.id.v008,R.id.v009,R.id.v0010};
        final int[] idsg = new int[]{R.id.g001,R.id.g002,R.id.g003,R.id.g004
                ,R.id.g005,R.id.g006,R.id.g007,R.id.g008,R.id.g009,R.id.g0010};
        // Selects the last session by default; three stored sessions make mini 3.
        mini=words1.length;
        // Each session gets two chips with the same label "00"+(i+1): a white one with an id from
        // ids and a dark one with an id from idsg. Only one of each pair is visible, the white one
        // for the last session and the dark one for every earlier session. Three sessions show
        // dark 001, dark 002 and white 003. The tenth label is "0010".
        for(int i=0;i<words1.length;i++){
            if(i==(words1.length-1)){
                // Width 0 with a weight lets the row share its width by weight. Every chip has
                // weight 15 and GONE chips take no space, so the visible chips get equal widths.
                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                lpView.weight = 15;
                // Chips are built with the activity held in PrincipalActivity.m and added to its
                // numerosFichas row, not to this fragment's view, so they sit outside the
                // fragment's layout.
                LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
                l1.setLayoutParams(lpView);
                l1.setVisibility(View.VISIBLE);
                l1.setId(ids[i]);
                PrincipalActivity.m.numerosFichas.addView(l1);
                TextView text1 = new TextView(PrincipalActivity.m);
                text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                text1.setGravity(Gravity.CENTER);
                text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                text1.setText("00" + (i + 1));
                text1.setLayoutParams(lpText);
                l1.addView(text1);
                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
                lpView2.weight = 15;
                LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
                l2.setLayoutParams(lpView2);
                l2.setVisibility(View.GONE);
                l2.setId(idsg[i]);
                PrincipalActivity.m.numerosFichas.addView(l2);
                TextView text2 = new TextView(PrincipalActivity.m);
                text2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                text2.setGravity(Gravity.CENTER);
                text2.setTextColor(getResources().getColor(R.color.colorWhite));
                text2.setText("00" + (i + 1));
                text2.setLayoutParams(lpText);
                l2.addView(text2);
            }
            else {
                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                lpView2.weight = 15;
                LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
                l2.setLayoutParams(lpView2);
                l2.setVisibility(View.VISIBLE);
                l2.setId(idsg[i]);
                PrincipalActivity.m.numerosFichas.addView(l2);
                TextView text2 = new TextView(PrincipalActivity.m);
                text2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                text2.setGravity(Gravity.CENTER);
                text2.setTextColor(getResources().getColor(R.color.colorWhite));
                text2.setText("00" + (i + 1));
                text2.setLayoutParams(lpText);
                l2.addView(text2);
                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
                lpView.weight = 15;
                LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
                l1.setLayoutParams(lpView);
                l1.setVisibility(View.GONE);
                l1.setId(ids[i]);
                PrincipalActivity.m.numerosFichas.addView(l1);
                TextView text1 = new TextView(PrincipalActivity.m);
                text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                text1.setGravity(Gravity.CENTER);
                text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                text1.setText("00" + (i + 1));
                text1.setLayoutParams(lpText);
                l1.addView(text1);
            }
        }
        // This runs after all chips are attached, because it finds them by id through the
        // activity. Only the dark chips get listeners. The visible white chip marks the current
        // session.
        for(int i=0;i<words1.length;i++){
            // i is copied into a final local so the anonymous listener can capture it.
            final int ii=i;
            PrincipalActivity.m.findViewById(idsg[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping dark chip k turns chip k white, turns every other session dark, and
                    // sets mini to k+1. For example, tapping 002 makes mini 2 and shows 001 and
                    // 003 dark.
                    for(int j=0;j<words1.length;j++){
                        if(j==ii) {
                            PrincipalActivity.m.findViewById(ids[j]).setVisibility(View.VISIBLE);
                            PrincipalActivity.m.findViewById(idsg[j]).setVisibility(View.GONE);
                            mini=j+1;
                        }
                        else {
                            PrincipalActivity.m.findViewById(ids[j]).setVisibility(View.GONE);
                            PrincipalActivity.m.findViewById(idsg[j]).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String otra_alteracion2= PreferenceManager.getDefaultSharedPreferences(getContext())
                        .getString("otra_alteracion2", "");
                String fotos_ok = PreferenceManager.getDefaultSharedPreferences(getContext())
                        .getString("fotos_ok", "");
                String sesion_examen_clinico = PreferenceManager.getDefaultSharedPreferences(getContext())
                        .getString("sesion_examen_clinico", "");
                String[] secciones = sesion_examen_clinico.split("jim18");
                int suma445=2;
                if(suma445!=2) {
                    Toast.makeText(getContext(), "Suba las fotos", Toast.LENGTH_SHORT).show();
                }
                else {

                    // The progress dialog uses the pick_progress layout sized to a fifth of the
                    // screen height and half its width; height 1800 and width 1000 give 360 by 500
                    // px.
                    AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflaterOrdenar = getActivity().getLayoutInflater();
                    View view = inflaterOrdenar.inflate(R.layout.pick_progress, null);
                    LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);
                    ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                    paramsLinear1.height = (int) (height / 5.0);
                    paramsLinear1.width = (int) (width / 2.0);
                    linearLlenar.setLayoutParams(paramsLinear1);
                    ordenarAlert.setView(view);
                    final AlertDialog dialogOrdenar = ordenarAlert.create();
                    // The progress dialog cannot be cancelled by the user. It is dismissed when
                    // the request finishes, whether it succeeds or fails.
                    dialogOrdenar.setCancelable(false);
                    dialogOrdenar.show();
                    // Toasts in the callbacks use the application context, because getContext()
                    // returns null once the fragment is detached, and the request can finish after
                    // that.
                    final Context appContext = getActivity().getApplicationContext();
                    final String url20 = "https://www.dental-clinic.example/administrador/android/guardarPlan.php";
                    // Volley calls exactly one of the two listeners on the main thread, and each
                    // path dismisses the dialog before any toast.
                    StringRequest jsonArrayRequest2 = new StringRequest(Request.Method.POST, url20, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // The response is expected to be an array whose first object holds
                                // a "request1" array, whose first object has a "code" string. Any
                                // other shape throws JSONException, which is logged and closes the dialog.
                                JSONArray jsonArray = new JSONArray(response);
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                JSONArray jsonArray2 = jsonObject.getJSONArray("request1");
                                JSONObject jsonObject2 = jsonArray2.getJSONObject(0);
                                String result_final = jsonObject2.getString("code");
                                // Only the exact code "failed" counts as a failure; any other code
                                // closes the dialog without a message.
                                if (result_final.equals("failed")) {
                                    dialogOrdenar.dismiss();
                                    Toast.makeText(appContext, "No se pudo guardar", Toast.LENGTH_SHORT).show();
                                } else {
                                    dialogOrdenar.dismiss();
                                }
                            } catch (JSONException e) {
                                dialogOrdenar.dismiss();
                                Toast.makeText(appContext, "No se pudo guardar", Toast.LENGTH_SHORT).show();
                                Log.d("Dev",e.toString());
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dialogOrdenar.dismiss();
                            // No connection, timeout and server errors get fixed messages; any
                            // other error shows its own toString().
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
                    }
                    ) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            final String cliente_hc = PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("cliente_hc", "");
                            params.put("cliente_id", cliente_hc);
                            // The session is sent as decimal text, for example "3" when chip 003
                            // is selected.
                            params.put("sesion", ""+mini);
                            final String t1= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("t1", "");
                            final String tt1= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("tt1", "");
                            final String t2= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("t2", "");
                            final String tt2= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("tt2", "");
                            final String t3= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("t3", "");
                            final String tt3= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("tt3", "");
                            final String t4= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("t4", "");
                            final String tt4= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("tt4", "");
                            final String t5= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("t5", "");
                            final String tt5= PreferenceManager.getDefaultSharedPreferences(getContext())
                                    .getString("tt5", "");
                            params.put("t1", t1);
                            params.put("tt1", tt1);
                            params.put("t2", t2);
                            params.put("tt2", tt2);
                            params.put("t3", t3);
                            params.put("tt3", tt3);
                            params.put("t4", t4);
                            params.put("tt4", tt4);
                            params.put("t5", t5);
                            params.put("tt5", tt5);
                            return params;
                        }
                    };
                    // Queues the request on the queue held by MySingletonAskPaciente for the
                    // application context; the listeners above run when it completes.
                    MySingletonAskPaciente.getMyInstance(getActivity().getApplicationContext()).addToRequestQueu(jsonArrayRequest2);

                }
            }
        });
        return view;
    }
    /**
     * Forwards the uri to the host only when the host implements the listener interface.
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
        // Dropping the reference on detach keeps the fragment from holding on to a host activity
        // it no longer belongs to.
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
