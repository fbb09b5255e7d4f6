/*
 * Edits a client's clinical-exam checklist of eight checkboxes and two text fields as numbered
 * records kept in default SharedPreferences, one string per field whose entries each end with
 * "jim18". onCreateView builds a pair of tabs per record in numerosFichas, reached through
 * PrincipalActivity.m, and loads the last record into the form. Tapping a tab stores the form into
 * the last record when that record is on screen, then loads the tapped one. The add button posts
 * to the server and appends a blank record, and the save button posts the form and, on a
 * successful reply, stores it as the last record marked "no". The static mini holds the shown
 * record's index, and every list must keep the same entry count because one index is used across
 * all of them.
 */
package com.rallerel.jim.odontograma;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A support-library Fragment whose behaviour is wired almost entirely inside onCreateView through
 * anonymous click listeners. Those listeners read and write the form through the fields below, so
 * the fields must be assigned before any tap can be handled, which holds because taps arrive only
 * after onCreateView returns. Tab views do not live in this fragment's own layout but in
 * numerosFichas, reached through PrincipalActivity.m, which is why every tab lookup calls
 * findViewById on PrincipalActivity.m rather than on the inflated view.
 */
public class ChecksFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate. The height and width read in
     * onCreateView use the separate keys "height" and "width", which newInstance does not set, so
     * a caller must add them to the same Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Copied from the arguments in onCreate when arguments exist; otherwise they stay null.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Assigned in onAttach only when the host context implements OnFragmentInteractionListener and
     * cleared in onDetach, so onButtonPressed checks it for null before use.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * bottomPlus adds a record and gets its height from the height argument; footer gets its width
     * from the width argument; plusAreas is only looked up.
     */
    LinearLayout bottomPlus,plusAreas,footer;
    /**
     * Each microphone launches speech recognition with its own request code: microfono uses 5 and
     * fills editOtros, microfono2 uses 6 and fills editOtros2, and onActivityResult tells them
     * apart by that code.
     */
    ImageView microfono,microfono2;
    /**
     * Title labels whose text comes from the layout; this code only sets their pixel sizes as
     * fractions of the height argument.
     */
    private TextView firstTitle,firstTitle1,titleAlteraciones;
    /**
     * Label TextViews for the eight checkboxes; as with the titles, only their text size is set in
     * code.
     */
    private TextView alteracion1;
    private TextView alteracion2;
    private TextView alteracion3;
    private TextView alteracion4;
    private TextView alteracion5;
    private TextView alteracion6;
    private TextView alteracion7;
    private TextView alteracion8;
    private TextView especifiqueAlteracionText;
    /**
     * name and hc show the stored cliente_name and cliente_hc; fecha shows the date entry of the
     * record on screen, left blank when that entry is "nnn".
     */
    private TextView name;
    private TextView hc;
    private TextView fecha;
    /**
     * Index of the record whose values the form currently shows. Being static, it is shared by
     * every instance of this fragment and outlives a view rebuild. Each tab listener compares it
     * with the last index of the stored lists to decide whether the form has to be written back
     * before switching, and then sets it to the record it opened; sharedChecks uses the same
     * comparison.
     */
    static int mini = 0;
    /**
     * checkAlteracionK maps to preference key "aK" for K from 1 to 8: a ticked box is stored as
     * "1" and an unticked one as "0", and when a record is loaded only an entry equal to "1" ticks
     * the box.
     */
    CheckBox checkAlteracion1,checkAlteracion2,checkAlteracion3,checkAlteracion4,checkAlteracion5,checkAlteracion6,checkAlteracion7,checkAlteracion8;
    /**
     * editOtros maps to key otra_alteracion and editOtros2 to otra_alteracion2; locally an empty
     * field is stored as "nnn", while the save request sends the text exactly as typed.
     */
    EditText editOtros,editOtros2;
    /**
     * Sends the form to the server and, on a successful reply, stores it as the saved last record
     * and locks the inputs.
     */
    Button  guardar;
    public ChecksFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with two string arguments. onCreateView also reads the doubles "height"
     * and "width" from this same Bundle; Bundle.getDouble returns 0.0 for a missing key, so a
     * caller that adds only these two strings gets zero-height bars and zero-size text.
     */
    public static ChecksFragment newInstance(String param1, String param2) {
        ChecksFragment fragment = new ChecksFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be absent at this point, but onCreateView calls getArguments().getDouble
        // without a null check, so the fragment must in practice be created with an arguments
        // Bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Inflates the form, builds the record tabs with their listeners, sizes the views, wires the
     * add, save and microphone buttons and finally loads the last stored record into the form.
     * Nothing here waits on the network; both requests are answered later through their listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_checks, container, false);

        // Sent as cliente_id with both server requests; it is read once here and captured by the
        // listeners, and defaults to an empty string when no client id has been stored.
        final String cliente_id = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_id", "");
        // Screen measures passed in the arguments; every bar size, dialog size and text size below
        // is a fraction of one of these two values.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");
        // Per-record session states: "no" marks a saved record and locks the form when it is
        // shown, while "nnn" marks an open record that can still be edited and saved.
        String sesion_examen_clinico = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico", "");
        final String examen_clinico_ok = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("examen_clinico_ok", "");
        // Each aK string holds one "1" or "0" entry per record for checkbox K, and entry p of
        // every list, including the text, date and session lists, belongs to record p.
        String a1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a1","");
        String a2 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a2","");
        String a3 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a3","");
        String a4 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a4","");
        String a5 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a5","");
        String a6 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a6","");
        String a7 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a7","");
        String a8 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a8","");
        // Header values for the client, shown as stored and empty when never written.
        String name_cliente = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_name","");
        String hc_cliente = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc","");
        // Free-text entries per record, with "nnn" standing for an empty field so that no entry is
        // ever blank.
        String otra_alteracion = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion","");
        String otra_alteracion22 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion2","");
        // One date entry per record, taken from the server reply when the record is saved and
        // "nnn" while it is still open.
        String fecha_clinico = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fecha_clinico","");
        // The record count comes from a1 alone. String.split drops trailing empty strings, so
        // "1jim180jim18" gives {"1","0"}, two records, while an empty a1 gives {""}, which still
        // counts as one record at index 0.
        final String[] words1 = a1.split("jim18");
        // Ten tab ids each: ids are the highlighted white tabs and idsg the dark ones, so at most
        // ten records can get tabs; the add button's length check keeps the count within that
        // limit.
        final int ids [] = {R.id.v001,R.id.v002,R.id.v003,R.id.v004,R.id.v005,R.id.v006,R.id.v007,R.id.v008,R.id.v009,R.id.v0010};
        final int idsg[] = {R.id.g001,R.id.g002,R.id.g003,R.id.g004,R.id.g005,R.id.g006,R.id.g007,R.id.g008,R.id.g009,R.id.g0010};
        int i;
        // The last record starts on screen, matching what the form is filled with at the end of
        // this method.
        mini = words1.length -1;
        // Builds two tabs per record that occupy the same slot, only one of the pair visible at a
        // time: the record on screen shows its white tab and every other record shows its dark
        // tab, which is the one that receives taps.
        for (i = 0 ; i < words1.length ; i++)
        {
            TextView text1,text2;
            // The last record starts selected, so its white tab is visible and its dark twin gone,
            // the reverse of the other branch.
            if (i == words1.length -1 ){
                // Zero width with the same weight of 15 on every tab splits the strip evenly among
                // the visible tabs, since views marked GONE take no space.
                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lpView.weight = 15;
                // Tab views are built with PrincipalActivity.m as their context and added to
                // numerosFichas reached through it, outside this fragment's inflated layout.
                final LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
                l1.setLayoutParams(lpView);
                l1.setVisibility(View.VISIBLE);
                // The id lets the tab listeners find this view again through
                // PrincipalActivity.m.findViewById; ids[i] and idsg[i] belong to record i in every
                // pass that builds tabs.
                l1.setId(ids[i]);
                PrincipalActivity.m.numerosFichas.addView(l1);
                text1 = new TextView(PrincipalActivity.m);
                // White background with dark text is the selected look; the dark tab below uses
                // the inverse colors.
                text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                text1.setGravity(Gravity.CENTER);
                text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // Parse the value of i into a CharSequence, because
                // that's what TextView wants.
                text1.setText("00" + (i + 1));
                // Set the layout params to use
                text1.setLayoutParams(lpText);
                l1.addView(text1);

                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lpView2.weight = 15;
                final LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
                l2.setLayoutParams(lpView2);
                // The dark twin of the selected tab starts hidden, so the record already on screen
                // offers nothing to tap.
                l2.setVisibility(View.GONE);
                l2.setId(idsg[i]);
                PrincipalActivity.m.numerosFichas.addView(l2);
                text2 = new TextView(PrincipalActivity.m);
                text2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                text2.setGravity(Gravity.CENTER);
                text2.setTextColor(getResources().getColor(R.color.colorWhite));
                // Parse the value of i into a CharSequence, because
                // that's what TextView wants.
                text2.setText("00" + (i + 1));
                // Set the layout params to use
                text2.setLayoutParams(lpText);
                l2.addView(text2);

            }
            else {
                // Unselected records show the dark, tappable tab and hide the white one. The
                // children are added in the opposite order from the other branch, but with one
                // view of each pair gone only one occupies the slot, so the strip looks the same.
                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lpView2.weight = 15;
                final LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
                l2.setLayoutParams(lpView2);
                l2.setVisibility(View.VISIBLE);
                l2.setId(idsg[i]);
                PrincipalActivity.m.numerosFichas.addView(l2);
                text2 = new TextView(PrincipalActivity.m);
                text2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                text2.setGravity(Gravity.CENTER);
                text2.setTextColor(getResources().getColor(R.color.colorWhite));
                // Parse the value of i into a CharSequence, because
                // that's what TextView wants.
                text2.setText("00" + (i + 1));
                // Set the layout params to use
                text2.setLayoutParams(lpText);
                l2.addView(text2);

                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                lpView.weight = 15;
                final LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
                l1.setLayoutParams(lpView);
                l1.setVisibility(View.GONE);
                l1.setId(ids[i]);
                PrincipalActivity.m.numerosFichas.addView(l1);
                text1 = new TextView(PrincipalActivity.m);
                text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                text1.setGravity(Gravity.CENTER);
                text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // Parse the value of i into a CharSequence, because
                // that's what TextView wants.
                text1.setText("00" + (i + 1));
                // Set the layout params to use
                text1.setLayoutParams(lpText);
                l1.addView(text1);

            }

        }
        // One listener per dark tab; white tabs get none, so tapping the record already on screen
        // does nothing.
        for (i = 0 ; i < words1.length ; i++)
        {
            // Copy of the loop index that the anonymous listener can capture, since it may only
            // use effectively final locals.
            final int ii = i;
            // Found through PrincipalActivity.m, so the tabs must already be attached to
            // numerosFichas, which the loop above guarantees.
            PrincipalActivity.m.findViewById(idsg[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Walks every tab built in this pass, bounded by the captured words1: the
                    // tapped one becomes selected and all others fall back to plain.
                    for (int j = 0 ; j < words1.length ; j++)
                    {
                        if (j == ii)
                        {
                            //duda donde guardo en examen clinico
                            PrincipalActivity.m.findViewById(ids[j]).setVisibility(View.VISIBLE);
                            // Showing the white tab and hiding the dark one marks record j as
                            // selected before its values are loaded.
                            PrincipalActivity.m.findViewById(idsg[j]).setVisibility(View.GONE);
                            // Preferences are read again on every tap, because earlier taps, the
                            // add button or a save reply may have rewritten them since
                            // onCreateView ran.
                            String a1 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a1","");
                            String a2 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a2","");
                            String a3 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a3","");
                            String a4 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a4","");
                            String a5 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a5","");
                            String a6 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a6","");
                            String a7 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a7","");
                            String a8 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a8","");
                            String otra_alteracion = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("otra_alteracion","");
                            String otra_alteracion22 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("otra_alteracion2","");
                            // The date and session lists are read here only to display record j;
                            // the write-back below never changes them.
                            String fecha_clinico = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("fecha_clinico","");
                            String sesion_examen_clinico = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("sesion_examen_clinico","");
                            // Each list is split so its last entry can be swapped for the form
                            // values; guardar9 and guardar10 are the two free-text lists.
                            String[] guardar1 = a1.split("jim18");
                            String[] guardar2 = a2.split("jim18");
                            String[] guardar3 = a3.split("jim18");
                            String[] guardar4 = a4.split("jim18");
                            String[] guardar5 = a5.split("jim18");
                            String[] guardar6 = a6.split("jim18");
                            String[] guardar7 = a7.split("jim18");
                            String[] guardar8 = a8.split("jim18");
                            String[] guardar9 = otra_alteracion.split("jim18");
                            String[] guardar10 = otra_alteracion22.split("jim18");
                            // Accumulators for the rebuilt lists; every entry is appended together
                            // with its trailing separator so the stored format stays the same.
                            String g1 = "";
                            String g2 = "";
                            String g3 = "";
                            String g4 = "";
                            String g5 = "";
                            String g6 = "";
                            String g7 = "";
                            String g8 = "";
                            String g9 = "";
                            String g10 = "";
                            // The form is written back only when the record on screen is the last
                            // one, where new records are appended. For example, with a1
                            // "1jim180jim18" and mini 1, guardar1.length - 1 is 1 and the lists
                            // are rebuilt; with mini 0 they are stored unchanged, so a locked
                            // earlier record shown in the form never overwrites the last record.
                            if (mini == guardar1.length - 1){
                                for (int p = 0; p < guardar1.length; p++) {
                                    // Entries before the last are copied unchanged; all ten lists
                                    // are indexed by p here, so each must hold at least as many
                                    // entries as a1.
                                    if (p != guardar1.length - 1) {
                                        g1 = g1 + guardar1[p] + "jim18";
                                        g2 = g2 + guardar2[p] + "jim18";
                                        g3 = g3 + guardar3[p] + "jim18";
                                        g4 = g4 + guardar4[p] + "jim18";
                                        g5 = g5 + guardar5[p] + "jim18";
                                        g6 = g6 + guardar6[p] + "jim18";
                                        g7 = g7 + guardar7[p] + "jim18";
                                        g8 = g8 + guardar8[p] + "jim18";
                                        g9 = g9 + guardar9[p] + "jim18";
                                        g10 = g10 + guardar10[p] + "jim18";
                                    } else {
                                        // The last entry takes the live checkbox state instead of
                                        // its stored value.
                                        if (checkAlteracion1.isChecked()) {
                                            g1 = g1 + "1" + "jim18";
                                        } else {
                                            g1 = g1 + "0" + "jim18";
                                        }
                                        if (checkAlteracion2.isChecked()) {
                                            g2 = g2 + "1" + "jim18";
                                        } else {
                                            g2 = g2 + "0" + "jim18";
                                        }
                                        if (checkAlteracion3.isChecked()) {
                                            g3 = g3 + "1" + "jim18";
                                        } else {
                                            g3 = g3 + "0" + "jim18";
                                        }
                                        if (checkAlteracion4.isChecked()) {
                                            g4 = g4 + "1" + "jim18";
                                        } else {
                                            g4 = g4 + "0" + "jim18";
                                        }
                                        if (checkAlteracion5.isChecked()) {
                                            g5 = g5 + "1" + "jim18";
                                        } else {
                                            g5 = g5 + "0" + "jim18";
                                        }
                                        if (checkAlteracion6.isChecked()) {
                                            g6 = g6 + "1" + "jim18";
                                        } else {
                                            g6 = g6 + "0" + "jim18";
                                        }
                                        if (checkAlteracion7.isChecked()) {
                                            g7 = g7 + "1" + "jim18";
                                        } else {
                                            g7 = g7 + "0" + "jim18";
                                        }
                                        if (checkAlteracion8.isChecked()) {
                                            g8 = g8 + "1" + "jim18";
                                        } else {
                                            g8 = g8 + "0" + "jim18";
                                        }
                                        // An empty field is stored as "nnn": a blank last entry
                                        // would be dropped by split, leaving that list one entry
                                        // shorter than the others.
                                        if (editOtros.getText().toString().equals("")) {
                                            g9 = g9 + "nnn" + "jim18";
                                        } else {
                                            g9 = g9 + editOtros.getText().toString() + "jim18";
                                        }
                                        if (editOtros2.getText().toString().equals("")) {
                                            g10 = g10 + "nnn" + "jim18";
                                        } else {
                                            g10 = g10 + editOtros2.getText().toString() + "jim18";
                                        }

                                    }
                                }
                            } else {
                                // Another record is on screen, so the lists are written back
                                // exactly as read.
                                g1 = a1;
                                g2 = a2;
                                g3 = a3;
                                g4 = a4;
                                g5 = a5;
                                g6 = a6;
                                g7 = a7;
                                g8 = a8;
                                g9 = otra_alteracion;
                                g10 = otra_alteracion22;
                            }
                            // All ten keys go through one editor so the lists change together and
                            // keep equal lengths.
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("a1", g1);
                            editor.putString("a2", g2);
                            editor.putString("a3", g3);
                            editor.putString("a4", g4);
                            editor.putString("a5", g5);
                            editor.putString("a6", g6);
                            editor.putString("a7", g7);
                            editor.putString("a8", g8);
                            editor.putString("otra_alteracion", g9);
                            editor.putString("otra_alteracion2", g10);
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so later reads in this process already see the
                            // new lists.
                            editor.apply();

                            // Session state of record j decides whether the inputs are locked; the
                            // session list must hold an entry at index j.
                            String[] words12 = sesion_examen_clinico.split("jim18");
                            sesion_examen_clinico = words12[j];
                            // "no" locks all eight checkboxes and both text fields; any other
                            // state, including "nnn", unlocks them.
                            if (sesion_examen_clinico.equals("no")) {
                                checkAlteracion1.setEnabled(false);
                                checkAlteracion2.setEnabled(false);
                                checkAlteracion3.setEnabled(false);
                                checkAlteracion4.setEnabled(false);
                                checkAlteracion5.setEnabled(false);
                                checkAlteracion6.setEnabled(false);
                                checkAlteracion7.setEnabled(false);
                                checkAlteracion8.setEnabled(false);
                                editOtros.setEnabled(false);
                                editOtros2.setEnabled(false);
                            } else {
                                checkAlteracion1.setEnabled(true);
                                checkAlteracion2.setEnabled(true);
                                checkAlteracion3.setEnabled(true);
                                checkAlteracion4.setEnabled(true);
                                checkAlteracion5.setEnabled(true);
                                checkAlteracion6.setEnabled(true);
                                checkAlteracion7.setEnabled(true);
                                checkAlteracion8.setEnabled(true);
                                editOtros.setEnabled(true);
                                editOtros2.setEnabled(true);
                            }

                            //aqui los textviews y cammbio de arreglo
                            String[] words9 = fecha_clinico.split("jim18");
                            // These lists were read before the write-back, which is enough: a
                            // write-back happens only when the shown record is the last one, and j
                            // differs from the shown record because that record's dark tab is
                            // hidden, so record j was not rewritten. Each list needs an entry at
                            // j.
                            String[] words10 = otra_alteracion.split("jim18");
                            String[] words11 = otra_alteracion22.split("jim18");
                            fecha_clinico = words9[j];
                            otra_alteracion = words10[j];
                            otra_alteracion22 = words11[j];
                            // A date of "nnn" belongs to an unsaved record and shows as an empty
                            // field.
                            if (fecha_clinico.equals("nnn")){
                                fecha.setText("");
                            }else{
                                fecha.setText(fecha_clinico);
                            }

                            // An entry that is empty or a single space shows "No refiere", "nnn"
                            // clears the field, and anything else is shown as stored.
                            if (otra_alteracion != null && !otra_alteracion.equals("") && !otra_alteracion.equals(" ")){
                                if (otra_alteracion.equals("nnn")){
                                    editOtros.setText("");
                                }else{
                                    editOtros.setText(otra_alteracion);
                                }
                            }else{
                                editOtros.setText("No refiere");
                            }

                            if (otra_alteracion22 != null && !otra_alteracion22.equals("") && !otra_alteracion22.equals(" ")){
                                if (otra_alteracion22.equals("nnn")){
                                    editOtros2.setText("");
                                }else{
                                    editOtros2.setText(otra_alteracion22);
                                }
                            }else{
                                editOtros2.setText("No refiere");
                            }


                            //segunda parte examen clinico
                            String[] words2 = a1.split("jim18");
                            String[] words3 = a2.split("jim18");
                            String[] words4 = a3.split("jim18");
                            String[] words5 = a4.split("jim18");
                            String[] words6 = a5.split("jim18");
                            String[] words7 = a6.split("jim18");
                            String[] words8 = a7.split("jim18");
                            String[] words19 = a8.split("jim18");
                            // Checkbox entries for record j; each of the eight lists needs index
                            // j, or the lookup throws ArrayIndexOutOfBoundsException.
                            a1 = words2[j];
                            a2 = words3[j];
                            a3 = words4[j];
                            a4 = words5[j];
                            a5 = words6[j];
                            a6 = words7[j];
                            a7 = words8[j];
                            a8 = words19[j];
                            // Only "1" ticks a box, so any other entry leaves it unticked.
                            if (a1.equals("1")) {
                                checkAlteracion1.setChecked(true);
                            } else {
                                checkAlteracion1.setChecked(false);
                            }
                            if (a2.equals("1")) {
                                checkAlteracion2.setChecked(true);
                            } else {
                                checkAlteracion2.setChecked(false);
                            }
                            if (a3.equals("1")) {
                                checkAlteracion3.setChecked(true);
                            } else {
                                checkAlteracion3.setChecked(false);
                            }
                            if (a4.equals("1")) {
                                checkAlteracion4.setChecked(true);
                            } else {
                                checkAlteracion4.setChecked(false);
                            }
                            if (a5.equals("1")) {
                                checkAlteracion5.setChecked(true);
                            } else {
                                checkAlteracion5.setChecked(false);
                            }
                            if (a6.equals("1")) {
                                checkAlteracion6.setChecked(true);
                            } else {
                                checkAlteracion6.setChecked(false);
                            }
                            if (a7.equals("1")) {
                                checkAlteracion7.setChecked(true);
                            } else {
                                checkAlteracion7.setChecked(false);
                            }
                            if (a8.equals("1")) {
                                checkAlteracion8.setChecked(true);
                            } else {
                                checkAlteracion8.setChecked(false);
                            }
                            // Record j is now on screen, and the next tap compares the last index
                            // against it.
                            mini = j;
                        }
                        else{
                            // Every other record returns to its dark, tappable tab.
                            PrincipalActivity.m.findViewById(ids[j]).setVisibility(View.GONE);
                            PrincipalActivity.m.findViewById(idsg[j]).setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        // Debug log of the stored examen_clinico_ok value under the tag "a1".
        Log.d("a1", examen_clinico_ok);
        bottomPlus = view.findViewById(R.id.bottomPlus);
        plusAreas = view.findViewById(R.id.plusAreas);
        footer = view.findViewById(R.id.footer);
        ViewGroup.LayoutParams paramsLinear1 = bottomPlus.getLayoutParams();
        // Bar height is 13/115 of the height argument, truncated to int: a height of 1150 gives
        // 130 px.
        paramsLinear1.height = (int) (height * 13 / 115); /*especificas medida*/
        bottomPlus.setLayoutParams(paramsLinear1);
        ViewGroup.LayoutParams paramsLinear2 = footer.getLayoutParams();
        // Footer width is 56/184 of the width argument: a width of 1840 gives 560 px.
        paramsLinear2.width = (int) (width * 56 / 184); /*especificas medida*/
        footer.setLayoutParams(paramsLinear2);
        // The form views are looked up only now, after the tab listeners were registered; those
        // listeners touch these fields only when tapped, which happens after this method returns.
        microfono = view.findViewById(R.id.microfono);
        microfono2 = view.findViewById(R.id.microfono2);
        firstTitle = view.findViewById(R.id.firstTitle);
        firstTitle1 = view.findViewById(R.id.firstTitle1);
        titleAlteraciones = view.findViewById(R.id.titleAlteraciones);
        alteracion1 = view.findViewById(R.id.alteracion1);
        alteracion2 = view.findViewById(R.id.alteracion2);
        alteracion3 = view.findViewById(R.id.alteracion3);
        alteracion4 = view.findViewById(R.id.alteracion4);
        alteracion5 = view.findViewById(R.id.alteracion5);
        alteracion6 = view.findViewById(R.id.alteracion6);
        alteracion7 = view.findViewById(R.id.alteracion7);
        alteracion8 = view.findViewById(R.id.alteracion8);
        name = view.findViewById(R.id.name);
        hc = view.findViewById(R.id.hc);
        fecha = view.findViewById(R.id.fecha);
        checkAlteracion1 = view.findViewById(R.id.checkAlteracion1);
        checkAlteracion2 = view.findViewById(R.id.checkAlteracion2);
        checkAlteracion3 = view.findViewById(R.id.checkAlteracion3);
        checkAlteracion4 = view.findViewById(R.id.checkAlteracion4);
        checkAlteracion5 = view.findViewById(R.id.checkAlteracion5);
        checkAlteracion6 = view.findViewById(R.id.checkAlteracion6);
        checkAlteracion7 = view.findViewById(R.id.checkAlteracion7);
        checkAlteracion8 = view.findViewById(R.id.checkAlteracion8);
        editOtros = view.findViewById(R.id.editOtros);
        editOtros2 = view.findViewById(R.id.editOtros2);
        guardar = view.findViewById(R.id.guardar);
        // Text sizes are raw pixels derived from the height argument and truncated to int: for a
        // height of 1020, /34 gives 30, /36 gives 28, /26 gives 39 and /40 gives 25.
        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        hc.setText(hc_cliente);
        name.setText(name_cliente);
        fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 36));
        firstTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 36));
        firstTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 26));
        titleAlteraciones.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        alteracion8.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        editOtros.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        editOtros2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));

        // Adds a new record. This is allowed only when the newest record's session entry is "no",
        // meaning it has been saved, and fewer records exist than the id arrays hold; otherwise a
        // toast refuses it.
        bottomPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read fresh on each tap, since a save reply may have marked the last record "no"
                // after onCreateView ran.
                String sesion_examen_clinicox = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico","");
                String[] words1s = sesion_examen_clinicox.split("jim18");
                // For example, "nojim18nojim18" splits to {"no","no"}: the last entry is "no" and
                // 2 is under 10, so a record is added; "nojim18nnnjim18" ends in "nnn" and is
                // refused, and an empty session string splits to {""} and is refused as well.
                if (words1s[words1s.length-1].equals("no") && words1s.length < ids.length) {
                    AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(getActivity());
                    // Progress dialog sized from the arguments, height/5 by width/2: for 1000 by
                    // 800 that is 200 by 400 px.
                    View view1 = getActivity().getLayoutInflater().inflate(R.layout.pick_progress, null);
                    LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                    ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                    paramsLinear1.height = (int) (height / 5); /*especificas medida*/
                    paramsLinear1.width = (int) (width / 2); /*especificas medida*/
                    linearLlenar.setLayoutParams(paramsLinear1);
                    ordenarAlert.setView(view1);
                    final AlertDialog dialogOrdenar = ordenarAlert.create();
                    // The user cannot cancel the progress dialog. The success branch, a body of
                    // another shape and a Volley error dismiss it; a "failed" code leaves it
                    // showing.
                    dialogOrdenar.setCancelable(false);
                    dialogOrdenar.show();

                    // Form-encoded POST carrying only cliente_id; the local record further down is
                    // appended straight away and does not depend on this reply.
                    StringRequest jsonArrayRequest1 = new StringRequest(Request.Method.POST, "https://www.clinic-records.example/administrador/android/guardar_plus.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // The body must be a JSON array whose first object holds an
                                    // array "request1", and the "code" of that array's first
                                    // object decides the outcome. Any code other than "failed"
                                    // counts as success. A JSONException is caught and closes the
                                    // dialog.
                                    try {
                                        JSONArray array = new JSONArray(response);
                                        JSONObject request1 = array.getJSONObject(0);
                                        JSONArray r1 = request1.getJSONArray("request1");
                                        if (!r1.getJSONObject(0).getString("code").equals("failed")) {
                                            // On success the counter examengeneral grows by one
                                            // and avancegeneral gets one more "1" entry: "3"
                                            // becomes "4", and "1jim18" becomes "1jim181jim18".
                                            String examengeneral = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("examengeneral","");
                                            String avancegeneral = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("avancegeneral","");
                                            // The stored examengeneral must be a decimal integer;
                                            // parseInt throws NumberFormatException for an empty
                                            // or non-numeric value, and only JSONException is
                                            // caught below.
                                            int y = Integer.parseInt(examengeneral);
                                            y++;
                                            avancegeneral = avancegeneral + "1" + "jim18";
                                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("examengeneral", y + "");
                                            editor.putString("avancegeneral", avancegeneral);
                                            editor.apply();
                                            // Fifty-two separate lists, d1 to d52, are read so
                                            // that each can gain one entry.
                                            String d1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d1","");
                                            String d2 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d2","");
                                            String d3 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d3","");
                                            String d4 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d4","");
                                            String d5 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d5","");
                                            String d6 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d6","");
                                            String d7 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d7","");
                                            String d8 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d8","");
                                            String d9 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d9","");
                                            String d10 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d10","");
                                            String d11 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d11","");
                                            String d12 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d12","");
                                            String d13 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d13","");
                                            String d14 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d14","");
                                            String d15 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d15","");
                                            String d16 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d16","");
                                            String d17 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d17","");
                                            String d18 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d18","");
                                            String d19 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d19","");
                                            String d20 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d20","");
                                            String d21 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d21","");
                                            String d22 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d22","");
                                            String d23 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d23","");
                                            String d24 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d24","");
                                            String d25 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d25","");
                                            String d26 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d26","");
                                            String d27 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d27","");
                                            String d28 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d28","");
                                            String d29 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d29","");
                                            String d30 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d30","");
                                            String d31 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d31","");
                                            String d32 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d32","");
                                            String d33 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d33","");
                                            String d34 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d34","");
                                            String d35 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d35","");
                                            String d36 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d36","");
                                            String d37 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d37","");
                                            String d38 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d38","");
                                            String d39 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d39","");
                                            String d40 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d40","");
                                            String d41 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d41","");
                                            String d42 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d42","");
                                            String d43 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d43","");
                                            String d44 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d44","");
                                            String d45 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d45","");
                                            String d46 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d46","");
                                            String d47 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d47","");
                                            String d48 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d48","");
                                            String d49 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d49","");
                                            String d50 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d50","");
                                            String d51 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d51","");
                                            String d52 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d52","");
                                            // Each list gets one "no" entry appended; an empty
                                            // list becomes "nojim18".
                                            d1 = d1 + "no" + "jim18";
                                            d2 = d2 + "no" + "jim18";
                                            d3 = d3 + "no" + "jim18";
                                            d4 = d4 + "no" + "jim18";
                                            d5 = d5 + "no" + "jim18";
                                            d6 = d6 + "no" + "jim18";
                                            d7 = d7 + "no" + "jim18";
                                            d8 = d8 + "no" + "jim18";
                                            d9 = d9 + "no" + "jim18";
                                            d10 = d10 + "no" + "jim18";
                                            d11 = d11 + "no" + "jim18";
                                            d12 = d12 + "no" + "jim18";
                                            d13 = d13 + "no" + "jim18";
                                            d14 = d14 + "no" + "jim18";
                                            d15 = d15 + "no" + "jim18";
                                            d16 = d16 + "no" + "jim18";
                                            d17 = d17 + "no" + "jim18";
                                            d18 = d18 + "no" + "jim18";
                                            d19 = d19 + "no" + "jim18";
                                            d20 = d20 + "no" + "jim18";
                                            d21 = d21 + "no" + "jim18";
                                            d22 = d22 + "no" + "jim18";
                                            d23 = d23 + "no" + "jim18";
                                            d24 = d24 + "no" + "jim18";
                                            d25 = d25 + "no" + "jim18";
                                            d26 = d26 + "no" + "jim18";
                                            d27 = d27 + "no" + "jim18";
                                            d28 = d28 + "no" + "jim18";
                                            d29 = d29 + "no" + "jim18";
                                            d30 = d30 + "no" + "jim18";
                                            d31 = d31 + "no" + "jim18";
                                            d32 = d32 + "no" + "jim18";
                                            d33 = d33 + "no" + "jim18";
                                            d34 = d34 + "no" + "jim18";
                                            d35 = d35 + "no" + "jim18";
                                            d36 = d36 + "no" + "jim18";
                                            d37 = d37 + "no" + "jim18";
                                            d38 = d38 + "no" + "jim18";
                                            d39 = d39 + "no" + "jim18";
                                            d40 = d40 + "no" + "jim18";
                                            d41 = d41 + "no" + "jim18";
                                            d42 = d42 + "no" + "jim18";
                                            d43 = d43 + "no" + "jim18";
                                            d44 = d44 + "no" + "jim18";
                                            d45 = d45 + "no" + "jim18";
                                            d46 = d46 + "no" + "jim18";
                                            d47 = d47 + "no" + "jim18";
                                            d48 = d48 + "no" + "jim18";
                                            d49 = d49 + "no" + "jim18";
                                            d50 = d50 + "no" + "jim18";
                                            d51 = d51 + "no" + "jim18";
                                            d52 = d52 + "no" + "jim18";
                                            // All fifty-two lists go through one editor and a
                                            // single apply.
                                            SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(getContext());
                                            SharedPreferences.Editor editor2 = preferences2.edit();
                                            editor2.putString("d1", d1 );
                                            editor2.putString("d2", d2 );
                                            editor2.putString("d3", d3 );
                                            editor2.putString("d4", d4 );
                                            editor2.putString("d5", d5 );
                                            editor2.putString("d6", d6 );
                                            editor2.putString("d7", d7 );
                                            editor2.putString("d8", d8 );
                                            editor2.putString("d9", d9 );
                                            editor2.putString("d10", d10 );
                                            editor2.putString("d11", d11 );
                                            editor2.putString("d12", d12 );
                                            editor2.putString("d13", d13 );
                                            editor2.putString("d14", d14 );
                                            editor2.putString("d15", d15 );
                                            editor2.putString("d16", d16 );
                                            editor2.putString("d17", d17 );
                                            editor2.putString("d18", d18 );
                                            editor2.putString("d19", d19 );
                                            editor2.putString("d20", d20 );
                                            editor2.putString("d21", d21 );
                                            editor2.putString("d22", d22 );
                                            editor2.putString("d23", d23 );
                                            editor2.putString("d24", d24 );
                                            editor2.putString("d25", d25 );
                                            editor2.putString("d26", d26 );
                                            editor2.putString("d27", d27 );
                                            editor2.putString("d28", d28 );
                                            editor2.putString("d29", d29 );
                                            editor2.putString("d30", d30 );
                                            editor2.putString("d31", d31 );
                                            editor2.putString("d32", d32 );
                                            editor2.putString("d33", d33 );
                                            editor2.putString("d34", d34 );
                                            editor2.putString("d35", d35 );
                                            editor2.putString("d36", d36 );
                                            editor2.putString("d37", d37 );
                                            editor2.putString("d38", d38 );
                                            editor2.putString("d39", d39 );
                                            editor2.putString("d40", d40 );
                                            editor2.putString("d41", d41 );
                                            editor2.putString("d42", d42 );
                                            editor2.putString("d43", d43 );
                                            editor2.putString("d44", d44 );
                                            editor2.putString("d45", d45 );
                                            editor2.putString("d46", d46 );
                                            editor2.putString("d47", d47 );
                                            editor2.putString("d48", d48 );
                                            editor2.putString("d49", d49 );
                                            editor2.putString("d50", d50 );
                                            editor2.putString("d51", d51 );
                                            editor2.putString("d52", d52 );
                                            editor2.apply();
                                            dialogOrdenar.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        dialogOrdenar.dismiss();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Each Volley error type gets its own Spanish toast, and any other
                            // error shows its toString(). The progress dialog is dismissed first.
                            dialogOrdenar.dismiss();
                            if (error instanceof NoConnectionError) {
                                Toast.makeText(getContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof TimeoutError) {
                                Toast.makeText(getContext(), "Tu conexi\u00f3n a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(getContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }) {
                        // Request body: the client id only.
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("cliente_id", cliente_id);
                            return params;
                        }
                    };

                    // Queues the request through MySingletonGuardarExamenClinico. The reply
                    // listeners above run later, while everything below runs right away, so the
                    // new record appears locally whatever the reply turns out to be.
                    MySingletonGuardarExamenClinico.getMyInstance(getContext()).addToRequestQueu(jsonArrayRequest1);

                    // The strip is emptied and rebuilt with one extra pair of tabs, reusing the
                    // same ids, so the old views and their listeners are gone.
                    PrincipalActivity.m.numerosFichas.removeAllViews();
                    PrincipalActivity.m.numerosFichas.setVisibility(View.VISIBLE);
                    // Lists are read before the new entries are appended below, so a1's length
                    // here is the record count before the add. The newest record is "no" and
                    // locked, so there is no form state to merge first.
                    String a1 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a1", "");
                    String a2 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a2", "");
                    String a3 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a3", "");
                    String a4 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a4", "");
                    String a5 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a5", "");
                    String a6 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a6", "");
                    String a7 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a7", "");
                    String a8 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a8", "");
                    String otra_alteracion = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion", "");
                    String otra_alteracion22 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion2", "");
                    String fecha_clinico = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fecha_clinico", "");
                    String sesion_examen_clinico = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico", "");
                    // Shadows the outer words1; with n existing records it has length n, and the
                    // record being added gets index n.
                    final String[] words1 = a1.split("jim18");
                    // The same ten ids as the outer arrays, declared again for this block.
                    final int ids[] = {R.id.v001, R.id.v002, R.id.v003, R.id.v004, R.id.v005, R.id.v006, R.id.v007, R.id.v008, R.id.v009, R.id.v0010};
                    final int idsg[] = {R.id.g001, R.id.g002, R.id.g003, R.id.g004, R.id.g005, R.id.g006, R.id.g007, R.id.g008, R.id.g009, R.id.g0010};
                    int i;
                    // Runs n + 1 times, index n being the record being added; the length check on
                    // the session list keeps n + 1 within the ten ids, provided the session list
                    // and a1 have the same length.
                    for (i = 0; i < words1.length + 1; i++) {
                        TextView text1, text2;
                        // Only the new record starts with its white tab showing; all existing ones
                        // show their dark tabs.
                        if (i == words1.length) {
                            LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                            LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            lpView.weight = 15;
                            final LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
                            l1.setLayoutParams(lpView);
                            l1.setVisibility(View.VISIBLE);
                            l1.setId(ids[i]);
                            PrincipalActivity.m.numerosFichas.addView(l1);
                            text1 = new TextView(PrincipalActivity.m);
                            text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            text1.setGravity(Gravity.CENTER);
                            text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            // Parse the value of i into a CharSequence, because
                            // that's what TextView wants.
                            text1.setText("00" + (i + 1));
                            // Set the layout params to use
                            text1.setLayoutParams(lpText);
                            l1.addView(text1);

                            LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                            lpView2.weight = 15;
                            final LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
                            l2.setLayoutParams(lpView2);
                            l2.setVisibility(View.GONE);
                            l2.setId(idsg[i]);
                            PrincipalActivity.m.numerosFichas.addView(l2);
                            text2 = new TextView(PrincipalActivity.m);
                            text2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            text2.setGravity(Gravity.CENTER);
                            text2.setTextColor(getResources().getColor(R.color.colorWhite));
                            // Parse the value of i into a CharSequence, because
                            // that's what TextView wants.
                            text2.setText("00" + (i + 1));
                            // Set the layout params to use
                            text2.setLayoutParams(lpText);
                            l2.addView(text2);

                        } else {
                            LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                            LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            lpView2.weight = 15;
                            final LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
                            l2.setLayoutParams(lpView2);
                            l2.setVisibility(View.VISIBLE);
                            l2.setId(idsg[i]);
                            PrincipalActivity.m.numerosFichas.addView(l2);
                            text2 = new TextView(PrincipalActivity.m);
                            text2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                            text2.setGravity(Gravity.CENTER);
                            text2.setTextColor(getResources().getColor(R.color.colorWhite));
                            // Parse the value of i into a CharSequence, because
                            // that's what TextView wants.
                            text2.setText("00" + (i + 1));
                            // Set the layout params to use
                            text2.setLayoutParams(lpText);
                            l2.addView(text2);

                            LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                            lpView.weight = 15;
                            final LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
                            l1.setLayoutParams(lpView);
                            l1.setVisibility(View.GONE);
                            l1.setId(ids[i]);
                            PrincipalActivity.m.numerosFichas.addView(l1);
                            text1 = new TextView(PrincipalActivity.m);
                            text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                            text1.setGravity(Gravity.CENTER);
                            text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            // Parse the value of i into a CharSequence, because
                            // that's what TextView wants.
                            text1.setText("00" + (i + 1));
                            // Set the layout params to use
                            text1.setLayoutParams(lpText);
                            l1.addView(text1);

                        }

                    }
                    // The new record is on screen. Its index n equals the last index once n + 1
                    // entries are appended below, so the first tab tap after this writes the form
                    // into it: with two records n is 2 and a1 will hold three entries, last index
                    // 2.
                    mini = words1.length;
                    // Listeners are registered again on the rebuilt tabs, since the tabs built in
                    // onCreateView were removed above.
                    for (i = 0; i < words1.length + 1; i++) {
                        final int ii = i;
                        PrincipalActivity.m.findViewById(idsg[i]).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Covers all n + 1 tabs as captured when this add ran.
                                for (int j = 0; j < words1.length + 1; j++) {
                                    if (j == ii) {
                                        //duda donde guardo en examen clinico
                                        PrincipalActivity.m.findViewById(ids[j]).setVisibility(View.VISIBLE);
                                        // Marks record j selected before loading its values.
                                        PrincipalActivity.m.findViewById(idsg[j]).setVisibility(View.GONE);
                                        // Fresh reads, as in the onCreateView listeners, because
                                        // the add itself has just appended to these lists.
                                        String a1 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a1", "");
                                        String a2 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a2", "");
                                        String a3 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a3", "");
                                        String a4 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a4", "");
                                        String a5 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a5", "");
                                        String a6 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a6", "");
                                        String a7 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a7", "");
                                        String a8 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("a8", "");
                                        String otra_alteracion = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("otra_alteracion", "");
                                        String otra_alteracion22 = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("otra_alteracion2", "");
                                        String[] guardar1 = a1.split("jim18");
                                        String[] guardar2 = a2.split("jim18");
                                        String[] guardar3 = a3.split("jim18");
                                        String[] guardar4 = a4.split("jim18");
                                        String[] guardar5 = a5.split("jim18");
                                        String[] guardar6 = a6.split("jim18");
                                        String[] guardar7 = a7.split("jim18");
                                        String[] guardar8 = a8.split("jim18");
                                        String[] guardar9 = otra_alteracion.split("jim18");
                                        String[] guardar10 = otra_alteracion22.split("jim18");
                                        String g1 = "";
                                        String g2 = "";
                                        String g3 = "";
                                        String g4 = "";
                                        String g5 = "";
                                        String g6 = "";
                                        String g7 = "";
                                        String g8 = "";
                                        String g9 = "";
                                        String g10 = "";
                                        // Same write-back rule as in the onCreateView listeners:
                                        // only when the shown record is the last one.
                                        if (mini == guardar1.length - 1) {
                                            for (int p = 0; p < guardar1.length; p++) {
                                                if (p != guardar1.length - 1) {
                                                    g1 = g1 + guardar1[p] + "jim18";
                                                    g2 = g2 + guardar2[p] + "jim18";
                                                    g3 = g3 + guardar3[p] + "jim18";
                                                    g4 = g4 + guardar4[p] + "jim18";
                                                    g5 = g5 + guardar5[p] + "jim18";
                                                    g6 = g6 + guardar6[p] + "jim18";
                                                    g7 = g7 + guardar7[p] + "jim18";
                                                    g8 = g8 + guardar8[p] + "jim18";
                                                    g9 = g9 + guardar9[p] + "jim18";
                                                    g10 = g10 + guardar10[p] + "jim18";
                                                } else {
                                                    if (checkAlteracion1.isChecked()) {
                                                        g1 = g1 + "1" + "jim18";
                                                    } else {
                                                        g1 = g1 + "0" + "jim18";
                                                    }
                                                    if (checkAlteracion2.isChecked()) {
                                                        g2 = g2 + "1" + "jim18";
                                                    } else {
                                                        g2 = g2 + "0" + "jim18";
                                                    }
                                                    if (checkAlteracion3.isChecked()) {
                                                        g3 = g3 + "1" + "jim18";
                                                    } else {
                                                        g3 = g3 + "0" + "jim18";
                                                    }
                                                    if (checkAlteracion4.isChecked()) {
                                                        g4 = g4 + "1" + "jim18";
                                                    } else {
                                                        g4 = g4 + "0" + "jim18";
                                                    }
                                                    if (checkAlteracion5.isChecked()) {
                                                        g5 = g5 + "1" + "jim18";
                                                    } else {
                                                        g5 = g5 + "0" + "jim18";
                                                    }
                                                    if (checkAlteracion6.isChecked()) {
                                                        g6 = g6 + "1" + "jim18";
                                                    } else {
                                                        g6 = g6 + "0" + "jim18";
                                                    }
                                                    if (checkAlteracion7.isChecked()) {
                                                        g7 = g7 + "1" + "jim18";
                                                    } else {
                                                        g7 = g7 + "0" + "jim18";
                                                    }
                                                    if (checkAlteracion8.isChecked()) {
                                                        g8 = g8 + "1" + "jim18";
                                                    } else {
                                                        g8 = g8 + "0" + "jim18";
                                                    }
                                                    // Empty text is stored as "nnn" so the last entry
                                                    // survives the next split.
                                                    if (editOtros.getText().toString().equals("")) {
                                                        g9 = g9 + "nnn" + "jim18";
                                                    } else {
                                                        g9 = g9 + editOtros.getText().toString() + "jim18";
                                                    }
                                                    if (editOtros2.getText().toString().equals("")) {
                                                        g10 = g10 + "nnn" + "jim18";
                                                    } else {
                                                        g10 = g10 + editOtros2.getText().toString() + "jim18";
                                                    }

                                                }
                                            }
                                        } else {
                                            // Another record is on screen, so nothing changes.
                                            g1 = a1;
                                            g2 = a2;
                                            g3 = a3;
                                            g4 = a4;
                                            g5 = a5;
                                            g6 = a6;
                                            g7 = a7;
                                            g8 = a8;
                                            g9 = otra_alteracion;
                                            g10 = otra_alteracion22;
                                        }
                                        // All ten lists are written together.
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("a1", g1);
                                        editor.putString("a2", g2);
                                        editor.putString("a3", g3);
                                        editor.putString("a4", g4);
                                        editor.putString("a5", g5);
                                        editor.putString("a6", g6);
                                        editor.putString("a7", g7);
                                        editor.putString("a8", g8);
                                        editor.putString("otra_alteracion", g9);
                                        editor.putString("otra_alteracion2", g10);
                                        editor.apply();

                                        // The session list is read after the write-back, which
                                        // never touches it, so the order makes no difference.
                                        String sesion_examen_clinico = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico", "");
                                        String[] words12 = sesion_examen_clinico.split("jim18");
                                        // Entry j of the session list decides the lock state;
                                        // index j must exist.
                                        sesion_examen_clinico = words12[j];
                                        if (sesion_examen_clinico.equals("no")) {
                                            checkAlteracion1.setEnabled(false);
                                            checkAlteracion2.setEnabled(false);
                                            checkAlteracion3.setEnabled(false);
                                            checkAlteracion4.setEnabled(false);
                                            checkAlteracion5.setEnabled(false);
                                            checkAlteracion6.setEnabled(false);
                                            checkAlteracion7.setEnabled(false);
                                            checkAlteracion8.setEnabled(false);
                                            editOtros.setEnabled(false);
                                            editOtros2.setEnabled(false);
                                        } else {
                                            checkAlteracion1.setEnabled(true);
                                            checkAlteracion2.setEnabled(true);
                                            checkAlteracion3.setEnabled(true);
                                            checkAlteracion4.setEnabled(true);
                                            checkAlteracion5.setEnabled(true);
                                            checkAlteracion6.setEnabled(true);
                                            checkAlteracion7.setEnabled(true);
                                            checkAlteracion8.setEnabled(true);
                                            editOtros.setEnabled(true);
                                            editOtros2.setEnabled(true);
                                        }

                                        //segunda parte examen clinico
                                        String[] words2 = a1.split("jim18");
                                        String[] words3 = a2.split("jim18");
                                        String[] words4 = a3.split("jim18");
                                        String[] words5 = a4.split("jim18");
                                        String[] words6 = a5.split("jim18");
                                        String[] words7 = a6.split("jim18");
                                        String[] words8 = a7.split("jim18");
                                        String[] words19 = a8.split("jim18");
                                        // Checkbox entries for record j from the strings read
                                        // before the write-back, which did not change record j
                                        // since it is not the shown record; each list needs index
                                        // j.
                                        a1 = words2[j];
                                        a2 = words3[j];
                                        a3 = words4[j];
                                        a4 = words5[j];
                                        a5 = words6[j];
                                        a6 = words7[j];
                                        a7 = words8[j];
                                        a8 = words19[j];
                                        if (a1.equals("1")) {
                                            checkAlteracion1.setChecked(true);
                                        } else {
                                            checkAlteracion1.setChecked(false);
                                        }
                                        if (a2.equals("1")) {
                                            checkAlteracion2.setChecked(true);
                                        } else {
                                            checkAlteracion2.setChecked(false);
                                        }
                                        if (a3.equals("1")) {
                                            checkAlteracion3.setChecked(true);
                                        } else {
                                            checkAlteracion3.setChecked(false);
                                        }
                                        if (a4.equals("1")) {
                                            checkAlteracion4.setChecked(true);
                                        } else {
                                            checkAlteracion4.setChecked(false);
                                        }
                                        if (a5.equals("1")) {
                                            checkAlteracion5.setChecked(true);
                                        } else {
                                            checkAlteracion5.setChecked(false);
                                        }
                                        if (a6.equals("1")) {
                                            checkAlteracion6.setChecked(true);
                                        } else {
                                            checkAlteracion6.setChecked(false);
                                        }
                                        if (a7.equals("1")) {
                                            checkAlteracion7.setChecked(true);
                                        } else {
                                            checkAlteracion7.setChecked(false);
                                        }
                                        if (a8.equals("1")) {
                                            checkAlteracion8.setChecked(true);
                                        } else {
                                            checkAlteracion8.setChecked(false);
                                        }

                                        // The date list is read here rather than with the others;
                                        // taps never rewrite it, so the timing does not change the
                                        // result.
                                        String fecha_clinico = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m).getString("fecha_clinico", "");
                                        String[] words9 = fecha_clinico.split("jim18");
                                        String[] words10 = otra_alteracion.split("jim18");
                                        String[] words11 = otra_alteracion22.split("jim18");
                                        // Entry j of the date and both text lists; each needs
                                        // index j.
                                        fecha_clinico = words9[j];
                                        otra_alteracion = words10[j];
                                        otra_alteracion22 = words11[j];
                                        if (fecha_clinico.equals("nnn")){
                                            fecha.setText("");
                                        }else{
                                            fecha.setText(fecha_clinico);
                                        }

                                        // Blank or single-space text shows "No refiere", "nnn"
                                        // clears the field, and other values show as stored.
                                        if (otra_alteracion != null && !otra_alteracion.equals("") && !otra_alteracion.equals(" ")){
                                            if (otra_alteracion.equals("nnn")){
                                                editOtros.setText("");
                                            }else{
                                                editOtros.setText(otra_alteracion);
                                            }
                                        }else{
                                            editOtros.setText("No refiere");
                                        }

                                        if (otra_alteracion22 != null && !otra_alteracion22.equals("") && !otra_alteracion22.equals(" ")){
                                            if (otra_alteracion22.equals("nnn")){
                                                editOtros2.setText("");
                                            }else{
                                                editOtros2.setText(otra_alteracion22);
                                            }
                                        }else{
                                            editOtros2.setText("No refiere");
                                        }

                                        // Remembers the opened record for the next tap.
                                        mini = j;
                                    } else {
                                        // Every record but the tapped one returns to its dark tab.
                                        PrincipalActivity.m.findViewById(ids[j]).setVisibility(View.GONE);
                                        PrincipalActivity.m.findViewById(idsg[j]).setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }
                    // Appends the blank record: "0" for every checkbox and "nnn" for both texts,
                    // the date and the session. For example a1 "1jim18" becomes "1jim180jim18" and
                    // the session "nojim18" becomes "nojim18nnnjim18".
                    a1 = a1 + "0" + "jim18";
                    a2 = a2 + "0" + "jim18";
                    a3 = a3 + "0" + "jim18";
                    a4 = a4 + "0" + "jim18";
                    a5 = a5 + "0" + "jim18";
                    a6 = a6 + "0" + "jim18";
                    a7 = a7 + "0" + "jim18";
                    a8 = a8 + "0" + "jim18";
                    otra_alteracion = otra_alteracion + "nnn" + "jim18";
                    otra_alteracion22 = otra_alteracion22 + "nnn" + "jim18";
                    fecha_clinico = fecha_clinico + "nnn" + "jim18";
                    // The "nnn" session entry keeps the new record open: guardar refuses only when
                    // the last entry is "no", and the add button refuses until that record is
                    // saved.
                    sesion_examen_clinico = sesion_examen_clinico + "nnn" + "jim18";
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("a1", a1);
                    editor.putString("a2", a2);
                    editor.putString("a3", a3);
                    editor.putString("a4", a4);
                    editor.putString("a5", a5);
                    editor.putString("a6", a6);
                    editor.putString("a7", a7);
                    editor.putString("a8", a8);
                    editor.putString("otra_alteracion", otra_alteracion);
                    editor.putString("otra_alteracion2", otra_alteracion22);
                    editor.putString("fecha_clinico", fecha_clinico);
                    editor.putString("sesion_examen_clinico", sesion_examen_clinico);
                    // Twelve keys written in one apply, bringing each of these lists to n + 1
                    // entries.
                    editor.apply();

                    //segunda parte examen clinico
                    String[] words12 = a1.split("jim18");
                    // The appended strings are split again to read the new record back at index n.
                    String[] words13 = a2.split("jim18");
                    String[] words14 = a3.split("jim18");
                    String[] words15 = a4.split("jim18");
                    String[] words16 = a5.split("jim18");
                    String[] words17= a6.split("jim18");
                    String[] words18 = a7.split("jim18");
                    String[] words19 = a8.split("jim18");
                    String[] words9 = fecha_clinico.split("jim18");
                    String[] words10 = otra_alteracion.split("jim18");
                    String[] words111 = otra_alteracion22.split("jim18");
                    String[] words112 = sesion_examen_clinico.split("jim18");
                    // words1.length is n, the index of the entry just appended; with one record
                    // before the add it reads index 1 of the two-entry lists.
                    a1 = words12[words1.length];
                    a2 = words13[words1.length];
                    a3 = words14[words1.length];
                    a4 = words15[words1.length];
                    a5 = words16[words1.length];
                    a6 = words17[words1.length];
                    a7 = words18[words1.length];
                    a8 = words19[words1.length];
                    fecha_clinico = words9[words1.length];
                    otra_alteracion = words10[words1.length];
                    otra_alteracion22 = words111[words1.length];
                    sesion_examen_clinico = words112[words1.length];
                    // Loads the blank record: an empty date and cleared text fields, since the new
                    // entries are all "nnn".
                    if (fecha_clinico.equals("nnn")){
                        fecha.setText("");
                    }else{
                        fecha.setText(fecha_clinico);
                    }

                    if (otra_alteracion != null && !otra_alteracion.equals("") && !otra_alteracion.equals(" ")){
                        if (otra_alteracion.equals("nnn")){
                            editOtros.setText("");
                        }else{
                            editOtros.setText(otra_alteracion);
                        }
                    }else{
                        editOtros.setText("No refiere");
                    }

                    if (otra_alteracion22 != null && !otra_alteracion22.equals("") && !otra_alteracion22.equals(" ")){
                        if (otra_alteracion22.equals("nnn")){
                            editOtros2.setText("");
                        }else{
                            editOtros2.setText(otra_alteracion22);
                        }
                    }else{
                        editOtros2.setText("No refiere");
                    }



                    // The new session entry is "nnn", so this takes the else branch and unlocks
                    // the inputs.
                    if (sesion_examen_clinico.equals("no")) {
                        checkAlteracion1.setEnabled(false);
                        checkAlteracion2.setEnabled(false);
                        checkAlteracion3.setEnabled(false);
                        checkAlteracion4.setEnabled(false);
                        checkAlteracion5.setEnabled(false);
                        checkAlteracion6.setEnabled(false);
                        checkAlteracion7.setEnabled(false);
                        checkAlteracion8.setEnabled(false);
                        editOtros.setEnabled(false);
                        editOtros2.setEnabled(false);
                    } else {
                        checkAlteracion1.setEnabled(true);
                        checkAlteracion2.setEnabled(true);
                        checkAlteracion3.setEnabled(true);
                        checkAlteracion4.setEnabled(true);
                        checkAlteracion5.setEnabled(true);
                        checkAlteracion6.setEnabled(true);
                        checkAlteracion7.setEnabled(true);
                        checkAlteracion8.setEnabled(true);
                        editOtros.setEnabled(true);
                        editOtros2.setEnabled(true);
                    }

                    // Every new checkbox entry is "0", so all boxes end up unticked.
                    if (a1.equals("1")) {
                        checkAlteracion1.setChecked(true);
                    } else {
                        checkAlteracion1.setChecked(false);
                    }
                    if (a2.equals("1")) {
                        checkAlteracion2.setChecked(true);
                    } else {
                        checkAlteracion2.setChecked(false);
                    }
                    if (a3.equals("1")) {
                        checkAlteracion3.setChecked(true);
                    } else {
                        checkAlteracion3.setChecked(false);
                    }
                    if (a4.equals("1")) {
                        checkAlteracion4.setChecked(true);
                    } else {
                        checkAlteracion4.setChecked(false);
                    }
                    if (a5.equals("1")) {
                        checkAlteracion5.setChecked(true);
                    } else {
                        checkAlteracion5.setChecked(false);
                    }
                    if (a6.equals("1")) {
                        checkAlteracion6.setChecked(true);
                    } else {
                        checkAlteracion6.setChecked(false);
                    }
                    if (a7.equals("1")) {
                        checkAlteracion7.setChecked(true);
                    } else {
                        checkAlteracion7.setChecked(false);
                    }
                    if (a8.equals("1")) {
                        checkAlteracion8.setChecked(true);
                    } else {
                        checkAlteracion8.setChecked(false);
                    }

                }else{
                    // Shown when the newest record is not yet saved or ten records already exist.
                    Toast.makeText(getContext(),"No puede crear otra historia",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Launches the system speech recognizer for the first text field.
        microfono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Free-form language model with the language tag es-MX; the result comes back to
                // onActivityResult under request code 5.
                Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"es-MX");
                try {
                    // Calling startActivityForResult on the fragment routes the result to this
                    // fragment's onActivityResult.
                    startActivityForResult(speech,5);

                }catch(ActivityNotFoundException e)
                {
                    // Raised when no activity on the device handles the recognizer intent; only a
                    // toast follows and the field stays as it is.
                    Toast.makeText(getContext(),"Este dispositivo no soporta reconocimiento de voz",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same as microfono but with request code 6, so the recognized text lands in editOtros2.
        microfono2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"es-MX");
                try {
                    startActivityForResult(speech,6);

                }catch(ActivityNotFoundException e)
                {
                    Toast.makeText(getContext(),"Este dispositivo no soporta reconocimiento de voz",Toast.LENGTH_SHORT).show();

                }
            }
        });



        //Examen clinico
        String[] words111 = a1.split("jim18");
        // Initial load: every list is indexed by the last index of a1, so all of them must hold as
        // many entries as a1.
        String[] words11 = a2.split("jim18");
        String[] words12 = a3.split("jim18");
        String[] words13 = a4.split("jim18");
        String[] words14 = a5.split("jim18");
        String[] words15 = a6.split("jim18");
        String[] words16 = a7.split("jim18");
        String[] words17 = a8.split("jim18");
        String[] words2 = fecha_clinico.split("jim18");
        String[] words4 = otra_alteracion.split("jim18");
        String[] words18 = otra_alteracion22.split("jim18");
        String[] words3 = sesion_examen_clinico.split("jim18");
        // The index is words111.length - 1, the last record. With every preference empty, each
        // split gives {""}, the index is 0 and every value is the empty string.
        a1 = words111[words111.length -1];a2 = words11[words111.length -1];a3 = words12[words111.length -1];a4 = words13[words111.length -1];a5 = words14[words111.length -1];a6 = words15[words111.length -1];a7 = words16[words111.length -1];a8 = words17[words111.length -1];fecha_clinico = words2[words111.length -1];otra_alteracion = words4[words111.length -1];String otra_alteracion2 = words18[words111.length -1];sesion_examen_clinico = words3[words111.length -1];

        // Known states load the stored record: "nnn" is an open record and unlocks the form, "no"
        // is a saved one and locks it. Any other value, including the empty string when nothing is
        // stored, leaves a blank, unlocked form.
        if (sesion_examen_clinico.equals("no") || sesion_examen_clinico.equals("nnn")) {
            if (sesion_examen_clinico.equals("nnn")) {
                editOtros.setEnabled(true);
                editOtros2.setEnabled(true);
                checkAlteracion1.setEnabled(true);
                checkAlteracion2.setEnabled(true);
                checkAlteracion3.setEnabled(true);
                checkAlteracion4.setEnabled(true);
                checkAlteracion5.setEnabled(true);
                checkAlteracion6.setEnabled(true);
                checkAlteracion7.setEnabled(true);
                checkAlteracion8.setEnabled(true);
            }
            else{
                editOtros.setEnabled(false);
                editOtros2.setEnabled(false);
                checkAlteracion1.setEnabled(false);
                checkAlteracion2.setEnabled(false);
                checkAlteracion3.setEnabled(false);
                checkAlteracion4.setEnabled(false);
                checkAlteracion5.setEnabled(false);
                checkAlteracion6.setEnabled(false);
                checkAlteracion7.setEnabled(false);
                checkAlteracion8.setEnabled(false);
            }
            // Same display rules as in the tab listeners: a "nnn" date shows empty, blank text
            // shows "No refiere".
            if (fecha_clinico.equals("nnn")){
                fecha.setText("");
            }else{
                fecha.setText(fecha_clinico);
            }
            if (otra_alteracion != null && !otra_alteracion.equals("") && !otra_alteracion.equals(" ")){
                if (otra_alteracion.equals("nnn")){
                    editOtros.setText("");
                }else{
                    editOtros.setText(otra_alteracion);
                }
            }else{
                editOtros.setText("No refiere");
            }

            if (otra_alteracion2 != null && !otra_alteracion2.equals("") && !otra_alteracion2.equals(" ")){
                if (otra_alteracion2.equals("nnn")){
                    editOtros2.setText("");
                }else{
                    editOtros2.setText(otra_alteracion2);
                }
            }else{
                editOtros2.setText("No refiere");
            }

            // Ticks each box whose entry is "1".
            if (a1.equals("1")) {
                checkAlteracion1.setChecked(true);
            }
            else {
                checkAlteracion1.setChecked(false);
            }
            if (a2.equals("1")) {
                checkAlteracion2.setChecked(true);
            } else {
                checkAlteracion2.setChecked(false);
            }
            if (a3.equals("1")) {
                checkAlteracion3.setChecked(true);
            } else {
                checkAlteracion3.setChecked(false);
            }
            if (a4.equals("1")) {
                checkAlteracion4.setChecked(true);
            } else {
                checkAlteracion4.setChecked(false);
            }
            if (a5.equals("1")) {
                checkAlteracion5.setChecked(true);
            } else {
                checkAlteracion5.setChecked(false);
            }
            if (a6.equals("1")) {
                checkAlteracion6.setChecked(true);
            } else {
                checkAlteracion6.setChecked(false);
            }
            if (a7.equals("1")) {
                checkAlteracion7.setChecked(true);
            } else {
                checkAlteracion7.setChecked(false);
            }
            if (a8.equals("1")) {
                checkAlteracion8.setChecked(true);
            } else {
                checkAlteracion8.setChecked(false);
            }

        }
        else{
            // No usable session entry: date, texts and boxes are cleared and every input unlocked,
            // so a first record can be filled in and saved.
            fecha.setText("");
            editOtros.setEnabled(true);
            editOtros2.setEnabled(true);
            checkAlteracion1.setEnabled(true);
            checkAlteracion2.setEnabled(true);
            checkAlteracion3.setEnabled(true);
            checkAlteracion4.setEnabled(true);
            checkAlteracion5.setEnabled(true);
            checkAlteracion6.setEnabled(true);
            checkAlteracion7.setEnabled(true);
            checkAlteracion8.setEnabled(true);
            checkAlteracion1.setChecked(false);
            checkAlteracion2.setChecked(false);
            checkAlteracion3.setChecked(false);
            checkAlteracion4.setChecked(false);
            checkAlteracion5.setChecked(false);
            checkAlteracion6.setChecked(false);
            checkAlteracion7.setChecked(false);
            checkAlteracion8.setChecked(false);
            editOtros.setText("");
            editOtros2.setText("");
        }


        // Saves the form. The request carries the current form state, and only a successful reply
        // updates the local lists and locks the inputs.
        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read fresh so a save reply that already marked the last record "no" is taken
                // into account.
                String a122 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico","");
                String[] guardar122 = a122.split("jim18");
                // A last entry of "no" means the newest record is saved, and a second save is
                // refused with a toast. An empty session string splits to {""}, whose last entry
                // is not "no", so a first save goes through.
                if (guardar122[guardar122.length -1].equals("no")){
                    Toast.makeText(getContext(),"Ya est\u00e1 guardado",Toast.LENGTH_SHORT).show();
                }
                else{
                    String a12 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a1","");
                    a12.split("jim18");
                    if (a12.equals("")){

                    }
                    String gg1;
                    // Checkbox states captured now as "1" or "0" for the request body; the reply
                    // handler reads the checkboxes again when it stores the record locally.
                    if (checkAlteracion1.isChecked()){
                        gg1 = "1";
                    }else{
                        gg1 = "0";
                    }
                    String gg2;
                    if (checkAlteracion2.isChecked()){
                        gg2 = "1";
                    }else{
                        gg2 = "0";
                    }
                    String gg3;
                    if (checkAlteracion3.isChecked()){
                        gg3 = "1";
                    }else{
                        gg3 = "0";
                    }
                    String gg4;
                    if (checkAlteracion4.isChecked()){
                        gg4 = "1";
                    }else{
                        gg4 = "0";
                    }
                    String gg5;
                    if (checkAlteracion5.isChecked()){
                        gg5 = "1";
                    }else{
                        gg5 = "0";
                    }
                    String gg6;
                    if (checkAlteracion6.isChecked()){
                        gg6 = "1";
                    }else{
                        gg6 = "0";
                    }
                    String gg7;
                    if (checkAlteracion7.isChecked()){
                        gg7 = "1";
                    }else{
                        gg7 = "0";
                    }
                    String gg8;
                    if (checkAlteracion8.isChecked()){
                        gg8 = "1";
                    }else{
                        gg8 = "0";
                    }
                    // Non-cancelable progress dialog sized like the add dialog, height/5 by
                    // width/2.
                    AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(getActivity());
                    View view1 = getActivity().getLayoutInflater().inflate(R.layout.pick_progress,null);
                    LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                    ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                    paramsLinear1.height = (int) (height/5); /*especificas medida*/
                    paramsLinear1.width = (int) (width/2); /*especificas medida*/
                    linearLlenar.setLayoutParams(paramsLinear1);
                    ordenarAlert.setView(view1);
                    final AlertDialog dialogOrdenar = ordenarAlert.create();
                    // The user cannot close it; only the success path, the JSON catch and the
                    // error listener dismiss it.
                    dialogOrdenar.setCancelable(false);
                    dialogOrdenar.show();


                    // Final copies for the anonymous getParams override, which may only capture
                    // effectively final locals.
                    final String finalGg = gg1;
                    final String finalGg1 = gg2;
                    final String finalGg2 = gg3;
                    final String finalGg3 = gg4;
                    final String finalGg4 = gg5;
                    final String finalGg5 = gg6;
                    final String finalGg6 = gg7;
                    final String finalGg7 = gg8;
                    // Texts go to the server exactly as typed, empty included, unlike the local
                    // lists, which store "nnn" for empty.
                    String gg9 = editOtros.getText().toString();
                    String gg10 = editOtros2.getText().toString();
                    final String finalG9 = gg9;
                    final String finalG10 = gg10;

                    // POST with the client id, eight "1"/"0" flags under keys a1 to a8, and both
                    // texts under otros and otros2.
                    StringRequest jsonArrayRequest1 = new StringRequest(Request.Method.POST, "https://www.clinic-records.example/administrador/android/guardar_examenclinicoverdad.php",
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Expects the same reply shape as the add request: an array
                                    // whose first object holds "request1", whose first object
                                    // holds "code".
                                    try {
                                        JSONArray array = new JSONArray(response);
                                        JSONObject request1 = array.getJSONObject(0);
                                        JSONArray r1 = request1.getJSONArray("request1");
                                        // Any code except "failed" counts as saved. The same
                                        // object must also carry a "fecha" string, or getString
                                        // throws JSONException and the catch closes the dialog
                                        // without storing anything.
                                        if (!r1.getJSONObject(0).getString("code").equals("failed")) {
                                            // Date of the save as returned by the server; it
                                            // becomes the record's date entry.
                                            String dt = r1.getJSONObject(0).getString("fecha");

                                            // Lists are read inside the reply handler, so they
                                            // include any taps or adds made while the request was
                                            // pending.
                                            String a1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a1","");
                                            String a2 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a2","");
                                            String a3 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a3","");
                                            String a4 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a4","");
                                            String a5 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a5","");
                                            String a6 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a6","");
                                            String a7 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a7","");
                                            String a8 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a8","");
                                            String otra_alteracion = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion","");
                                            String otra_alteracion22 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion2","");
                                            String sesion_examen_clinico = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("sesion_examen_clinico","");
                                            String fecha_clinico = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fecha_clinico","");
                                            // Split so the last entry can be replaced; guardar11
                                            // is the date list and guardar12 the session list.
                                            String[] guardar1 = a1.split("jim18");
                                            String[] guardar2 = a2.split("jim18");
                                            String[] guardar3 = a3.split("jim18");
                                            String[] guardar4 = a4.split("jim18");
                                            String[] guardar5 = a5.split("jim18");
                                            String[] guardar6 = a6.split("jim18");
                                            String[] guardar7 = a7.split("jim18");
                                            String[] guardar8 = a8.split("jim18");
                                            String[] guardar9 = otra_alteracion.split("jim18");
                                            String[] guardar10 = otra_alteracion22.split("jim18");
                                            String[] guardar11 = fecha_clinico.split("jim18");
                                            String[] guardar12 = sesion_examen_clinico.split("jim18");
                                            String g1 = "";
                                            String g2 = "";
                                            String g3 = "";
                                            String g4 = "";
                                            String g5 = "";
                                            String g6 = "";
                                            String g7 = "";
                                            String g8 = "";
                                            String g9 = "";
                                            String g10 = "";
                                            // g11 and g12 rebuild the date and session lists,
                                            // which only a save rewrites entry by entry.
                                            String g11 = "";
                                            String g12 = "";
                                            // No records yet: one-entry lists are built from the
                                            // form, with date dt and session "nojim18", so the
                                            // first record is created and saved in one step.
                                            if(a1.equals("")){
                                                g11 = g11 + dt +"jim18";
                                                if (checkAlteracion1.isChecked()) {
                                                    g1 = g1 + "1" + "jim18";
                                                } else {
                                                    g1 = g1 + "0" + "jim18";
                                                }
                                                if (checkAlteracion2.isChecked()) {
                                                    g2 = g2 + "1" + "jim18";
                                                } else {
                                                    g2 = g2 + "0" + "jim18";
                                                }
                                                if (checkAlteracion3.isChecked()) {
                                                    g3 = g3 + "1" + "jim18";
                                                } else {
                                                    g3 = g3 + "0" + "jim18";
                                                }
                                                if (checkAlteracion4.isChecked()) {
                                                    g4 = g4 + "1" + "jim18";
                                                } else {
                                                    g4 = g4 + "0" + "jim18";
                                                }
                                                if (checkAlteracion5.isChecked()) {
                                                    g5 = g5 + "1" + "jim18";
                                                } else {
                                                    g5 = g5 + "0" + "jim18";
                                                }
                                                if (checkAlteracion6.isChecked()) {
                                                    g6 = g6 + "1" + "jim18";
                                                } else {
                                                    g6 = g6 + "0" + "jim18";
                                                }
                                                if (checkAlteracion7.isChecked()) {
                                                    g7 = g7 + "1" + "jim18";
                                                } else {
                                                    g7 = g7 + "0" + "jim18";
                                                }
                                                if (checkAlteracion8.isChecked()) {
                                                    g8 = g8 + "1" + "jim18";
                                                } else {
                                                    g8 = g8 + "0" + "jim18";
                                                }
                                                if (editOtros.getText().toString().equals("")) {
                                                    g9 = g9 + "nnn" + "jim18";
                                                } else {
                                                    g9 = g9 + editOtros.getText().toString() + "jim18";
                                                }
                                                if (editOtros2.getText().toString().equals("")) {
                                                    g10 = g10 + "nnn" + "jim18";
                                                } else {
                                                    g10 = g10 + editOtros2.getText().toString() + "jim18";
                                                }
                                                // A saved record is locked in the form.
                                                checkAlteracion1.setEnabled(false);
                                                checkAlteracion2.setEnabled(false);
                                                checkAlteracion3.setEnabled(false);
                                                checkAlteracion4.setEnabled(false);
                                                checkAlteracion5.setEnabled(false);
                                                checkAlteracion6.setEnabled(false);
                                                checkAlteracion7.setEnabled(false);
                                                checkAlteracion8.setEnabled(false);
                                                editOtros.setEnabled(false);
                                                editOtros2.setEnabled(false);
                                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putString("a1", g1);
                                                editor.putString("a2", g2);
                                                editor.putString("a3", g3);
                                                editor.putString("a4", g4);
                                                editor.putString("a5", g5);
                                                editor.putString("a6", g6);
                                                editor.putString("a7", g7);
                                                editor.putString("a8", g8);
                                                editor.putString("otra_alteracion", g9);
                                                editor.putString("otra_alteracion2", g10);
                                                // The session becomes a single "no" entry, which
                                                // lets bottomPlus add the next record.
                                                editor.putString("sesion_examen_clinico", "nojim18");
                                                editor.putString("fecha_clinico", g11);
                                                editor.apply();
                                            }
                                            else{
                                                // Every list is rebuilt by copying the entries
                                                // before the last and replacing the last with the
                                                // form, the date dt and session "no". The target is
                                                // the last index of a1, not mini. For example, a1
                                                // "1jim180jim18" with box 1 ticked becomes
                                                // "1jim181jim18".
                                                for (int y=0;y< guardar1.length;y++){
                                                    if (y == guardar1.length - 1) {

                                                        if (checkAlteracion1.isChecked()) {
                                                            g1 = g1 + "1" + "jim18";
                                                        } else {
                                                            g1 = g1 + "0" + "jim18";
                                                        }
                                                        if (checkAlteracion2.isChecked()) {
                                                            g2 = g2 + "1" + "jim18";
                                                        } else {
                                                            g2 = g2 + "0" + "jim18";
                                                        }
                                                        if (checkAlteracion3.isChecked()) {
                                                            g3 = g3 + "1" + "jim18";
                                                        } else {
                                                            g3 = g3 + "0" + "jim18";
                                                        }
                                                        if (checkAlteracion4.isChecked()) {
                                                            g4 = g4 + "1" + "jim18";
                                                        } else {
                                                            g4 = g4 + "0" + "jim18";
                                                        }
                                                        if (checkAlteracion5.isChecked()) {
                                                            g5 = g5 + "1" + "jim18";
                                                        } else {
                                                            g5 = g5 + "0" + "jim18";
                                                        }
                                                        if (checkAlteracion6.isChecked()) {
                                                            g6 = g6 + "1" + "jim18";
                                                        } else {
                                                            g6 = g6 + "0" + "jim18";
                                                        }
                                                        if (checkAlteracion7.isChecked()) {
                                                            g7 = g7 + "1" + "jim18";
                                                        } else {
                                                            g7 = g7 + "0" + "jim18";
                                                        }
                                                        if (checkAlteracion8.isChecked()) {
                                                            g8 = g8 + "1" + "jim18";
                                                        } else {
                                                            g8 = g8 + "0" + "jim18";
                                                        }
                                                        if (editOtros.getText().toString().equals("")) {
                                                            g9 = g9 + "nnn" + "jim18";
                                                        } else {
                                                            g9 = g9 + editOtros.getText().toString() + "jim18";
                                                        }
                                                        // Marks the last record saved, so the next guardar
                                                        // tap is refused and bottomPlus may add.
                                                        g12 = g12 + "no" + "jim18";
                                                        g11 = g11 + dt +"jim18";

                                                        if (editOtros2.getText().toString().equals("")) {
                                                            g10 = g10 + "nnn" + "jim18";
                                                        } else {
                                                            g10 = g10 + editOtros2.getText().toString() + "jim18";
                                                        }

                                                    }
                                                    else{
                                                        // Earlier entries pass through unchanged; the date
                                                        // and session lists must each hold at least as many
                                                        // entries as a1 minus one.
                                                        g1 = g1 + guardar1[y] + "jim18";
                                                        g2 = g2 + guardar2[y] + "jim18";
                                                        g3 = g3 + guardar3[y] + "jim18";
                                                        g4 = g4 + guardar4[y] + "jim18";
                                                        g5 = g5 + guardar5[y] + "jim18";
                                                        g6 = g6 + guardar6[y] + "jim18";
                                                        g7 = g7 + guardar7[y] + "jim18";
                                                        g8 = g8 + guardar8[y] + "jim18";
                                                        g9 = g9 + guardar9[y] + "jim18";
                                                        g10 = g10 + guardar10[y] + "jim18";
                                                        g11 = g11 + guardar11[y] + "jim18";
                                                        g12 = g12 + guardar12[y] + "jim18";
                                                    }
                                                }
                                                // The form is locked now that its record is saved.
                                                checkAlteracion1.setEnabled(false);
                                                checkAlteracion2.setEnabled(false);
                                                checkAlteracion3.setEnabled(false);
                                                checkAlteracion4.setEnabled(false);
                                                checkAlteracion5.setEnabled(false);
                                                checkAlteracion6.setEnabled(false);
                                                checkAlteracion7.setEnabled(false);
                                                checkAlteracion8.setEnabled(false);
                                                editOtros.setEnabled(false);
                                                editOtros2.setEnabled(false);
                                                // All twelve lists are written together so their
                                                // lengths stay equal.
                                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putString("a1", g1);
                                                editor.putString("a2", g2);
                                                editor.putString("a3", g3);
                                                editor.putString("a4", g4);
                                                editor.putString("a5", g5);
                                                editor.putString("a6", g6);
                                                editor.putString("a7", g7);
                                                editor.putString("a8", g8);
                                                editor.putString("otra_alteracion", g9);
                                                editor.putString("otra_alteracion2", g10);
                                                editor.putString("fecha_clinico", g11);
                                                editor.putString("sesion_examen_clinico", g12);
                                                editor.apply();
                                            }
                                            // Dismissed here on success; a malformed body or an
                                            // error dismisses it too.
                                            dialogOrdenar.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        // A reply that does not match the expected shape closes
                                        // the dialog and leaves the local data untouched.
                                        dialogOrdenar.dismiss();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Same error toasts as for the add request; the dialog is dismissed.
                            dialogOrdenar.dismiss();
                            if (error instanceof NoConnectionError) {
                                Toast.makeText(getContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof TimeoutError) {
                                Toast.makeText(getContext(), "Tu conexi\u00f3n a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                            } else if (error instanceof ServerError) {
                                Toast.makeText(getContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }) {
                        // Request body built by Volley when the request is sent, from the values
                        // captured at tap time.
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("cliente_id", cliente_id);
                            params.put("a1", finalGg);
                            params.put("a2", finalGg1);
                            params.put("a3", finalGg2);
                            params.put("a4", finalGg3);
                            params.put("a5", finalGg4);
                            params.put("a6", finalGg5);
                            params.put("a7", finalGg6);
                            params.put("a8", finalGg7);
                            // Text fields go under otros and otros2 rather than the local key
                            // names.
                            params.put("otros", finalG9);
                            params.put("otros2", finalG10);
                            return params;
                        }
                    };
                    // Uses the same queue holder as the add request.
                    MySingletonGuardarExamenClinico.getMyInstance(getContext()).addToRequestQueu(jsonArrayRequest1);
                }
            }
        });

        // Root of the inflated layout; the tab views live in numerosFichas, outside it.
        return view;
    }

    /**
     * Passes a Uri to the attached listener when there is one.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Receives speech-recognition results: request code 5 fills editOtros and 6 fills editOtros2,
     * while other codes fall through the switch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 5: {

                // A cancelled or failed recognition returns a result other than OK or null data,
                // which leaves the field unchanged.
                if (resultCode == getActivity().RESULT_OK && null != data) {
                    ArrayList<String> speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first candidate from EXTRA_RESULTS replaces the field text; the next
                    // write-back or save then picks it up from the field.
                    String textSpeech = speech.get(0);
                    editOtros.setText(textSpeech);
                }
                break;
            }

            case 6: {

                // Same handling for the second text field.
                if (resultCode == getActivity().RESULT_OK && null != data) {
                    ArrayList<String> speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String textSpeech = speech.get(0);
                    editOtros2.setText(textSpeech);
                }
                break;
            }
        }
    }

    /**
     * Writes the form into the stored lists without contacting the server. With no records it
     * creates one open record; otherwise it replaces the last record only when that record is on
     * screen, and writes nothing when another one is shown.
     */
    public void sharedChecks()
    {
        String a1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a1","");
        String a2 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a2","");
        String a3 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a3","");
        String a4 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a4","");
        String a5 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a5","");
        String a6 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a6","");
        String a7 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a7","");
        String a8 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("a8","");
        String otra_alteracion = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion","");
        String otra_alteracion22 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otra_alteracion2","");
        // Split so the last entry can be swapped for the form values.
        String[] guardar1 = a1.split("jim18");
        String[] guardar2 = a2.split("jim18");
        String[] guardar3 = a3.split("jim18");
        String[] guardar4 = a4.split("jim18");
        String[] guardar5 = a5.split("jim18");
        String[] guardar6 = a6.split("jim18");
        String[] guardar7 = a7.split("jim18");
        String[] guardar8 = a8.split("jim18");
        String[] guardar9 = otra_alteracion.split("jim18");
        String[] guardar10 = otra_alteracion22.split("jim18");
        String g1 = "";String g2 = "";String g3 = "";String g4 = "";String g5 = "";String g6 = "";String g7 = "";String g8 = "";String g9 = "";String g10 = "" ;
        // An empty a1 means no records yet, so the form becomes the first record. Its session is
        // set to "nnnjim18", an open record, unlike a save reply, which stores "nojim18"; the date
        // list is left alone.
        if(a1.equals("")){
            if (checkAlteracion1.isChecked()) {
                g1 = g1 + "1" + "jim18";
            } else {
                g1 = g1 + "0" + "jim18";
            }
            if (checkAlteracion2.isChecked()) {
                g2 = g2 + "1" + "jim18";
            } else {
                g2 = g2 + "0" + "jim18";
            }
            if (checkAlteracion3.isChecked()) {
                g3 = g3 + "1" + "jim18";
            } else {
                g3 = g3 + "0" + "jim18";
            }
            if (checkAlteracion4.isChecked()) {
                g4 = g4 + "1" + "jim18";
            } else {
                g4 = g4 + "0" + "jim18";
            }
            if (checkAlteracion5.isChecked()) {
                g5 = g5 + "1" + "jim18";
            } else {
                g5 = g5 + "0" + "jim18";
            }
            if (checkAlteracion6.isChecked()) {
                g6 = g6 + "1" + "jim18";
            } else {
                g6 = g6 + "0" + "jim18";
            }
            if (checkAlteracion7.isChecked()) {
                g7 = g7 + "1" + "jim18";
            } else {
                g7 = g7 + "0" + "jim18";
            }
            if (checkAlteracion8.isChecked()) {
                g8 = g8 + "1" + "jim18";
            } else {
                g8 = g8 + "0" + "jim18";
            }
            // Empty text is stored as "nnn" so the entry is not lost on the next split.
            if (editOtros.getText().toString().equals("")) {
                g9 = g9 + "nnn" + "jim18";
            } else {
                g9 = g9 + editOtros.getText().toString() + "jim18";
            }
            if (editOtros2.getText().toString().equals("")) {
                g10 = g10 + "nnn" + "jim18";
            } else {
                g10 = g10 + editOtros2.getText().toString() + "jim18";
            }
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("a1", g1);
            editor.putString("a2", g2);
            editor.putString("a3", g3);
            editor.putString("a4", g4);
            editor.putString("a5", g5);
            editor.putString("a6", g6);
            editor.putString("a7", g7);
            editor.putString("a8", g8);
            editor.putString("otra_alteracion", g9);
            editor.putString("otra_alteracion2", g10);
            editor.putString("sesion_examen_clinico", "nnnjim18");
            editor.apply();
        }
        else{
            // Same rule as the tab listeners: the form replaces the last entry only when mini is
            // the last index. With three records and mini 2, the third entries are replaced; with
            // mini 0, nothing is written.
            if (mini == guardar1.length - 1) {
                for (int p = 0; p < guardar1.length; p++) {
                    if (p != guardar1.length - 1) {
                        g1 = g1 + guardar1[p] + "jim18";
                        g2 = g2 + guardar2[p] + "jim18";
                        g3 = g3 + guardar3[p] + "jim18";
                        g4 = g4 + guardar4[p] + "jim18";
                        g5 = g5 + guardar5[p] + "jim18";
                        g6 = g6 + guardar6[p] + "jim18";
                        g7 = g7 + guardar7[p] + "jim18";
                        g8 = g8 + guardar8[p] + "jim18";
                        g9 = g9 + guardar9[p] + "jim18";
                        g10 = g10 + guardar10[p] + "jim18";
                    } else {
                        if (checkAlteracion1.isChecked()) {
                            g1 = g1 + "1" + "jim18";
                        } else {
                            g1 = g1 + "0" + "jim18";
                        }
                        if (checkAlteracion2.isChecked()) {
                            g2 = g2 + "1" + "jim18";
                        } else {
                            g2 = g2 + "0" + "jim18";
                        }
                        if (checkAlteracion3.isChecked()) {
                            g3 = g3 + "1" + "jim18";
                        } else {
                            g3 = g3 + "0" + "jim18";
                        }
                        if (checkAlteracion4.isChecked()) {
                            g4 = g4 + "1" + "jim18";
                        } else {
                            g4 = g4 + "0" + "jim18";
                        }
                        if (checkAlteracion5.isChecked()) {
                            g5 = g5 + "1" + "jim18";
                        } else {
                            g5 = g5 + "0" + "jim18";
                        }
                        if (checkAlteracion6.isChecked()) {
                            g6 = g6 + "1" + "jim18";
                        } else {
                            g6 = g6 + "0" + "jim18";
                        }
                        if (checkAlteracion7.isChecked()) {
                            g7 = g7 + "1" + "jim18";
                        } else {
                            g7 = g7 + "0" + "jim18";
                        }
                        if (checkAlteracion8.isChecked()) {
                            g8 = g8 + "1" + "jim18";
                        } else {
                            g8 = g8 + "0" + "jim18";
                        }
                        if (editOtros.getText().toString().equals("")) {
                            g9 = g9 + "nnn" + "jim18";
                        } else {
                            g9 = g9 + editOtros.getText().toString() + "jim18";
                        }
                        if (editOtros2.getText().toString().equals("")) {
                            g10 = g10 + "nnn" + "jim18";
                        } else {
                            g10 = g10 + editOtros2.getText().toString() + "jim18";
                        }

                    }
                }
                // The write sits inside this branch, so when another record is shown no key is
                // written at all.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("a1", g1);
                editor.putString("a2", g2);
                editor.putString("a3", g3);
                editor.putString("a4", g4);
                editor.putString("a5", g5);
                editor.putString("a6", g6);
                editor.putString("a7", g7);
                editor.putString("a8", g8);
                editor.putString("otra_alteracion", g9);
                editor.putString("otra_alteracion2", g10);
                editor.apply();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface are accepted and leave mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host once the fragment is detached.
        mListener = null;
    }

    /**
     * Callback a host activity implements to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
