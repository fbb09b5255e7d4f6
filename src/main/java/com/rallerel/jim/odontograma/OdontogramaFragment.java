package com.rallerel.jim.odontograma;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.ArrayList;

/**
 * Odontogram tab: a 52-tooth chart for one client, with one numbered chip per stored record, as in
 * ChecksFragment. Each tooth's marks live in the default preferences under d1 to d52, and the notes
 * under adicionales, as lists joined by "jim18" whose position i belongs to record i. d1..d16 are
 * the upper permanent teeth 18..11, 21..28 (all1), d17..d26 the upper deciduous 55..51, 61..65
 * (all2), d27..d42 the lower permanent 48..41, 31..38 (all3) and d43..d52 the lower deciduous
 * 85..81, 71..75 (all4). A tooth's entry is "no" when unmarked, otherwise eleven "0"/"1" characters,
 * one per check ca1..ca11. Only the newest record can be changed.
 *
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OdontogramaFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link OdontogramaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OdontogramaFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These static fields have one copy shared by every instance of this fragment, and they
     * outlive a single instance for as long as the class stays loaded.
     */
    static int mini=0;
    static int color=0;
    static String[] a5m= {"0","0","0","0","0"};
    static String[] r5m= {"0","0","0","0","0"};
    static String[] a4m= {"0","0","0","0"};
    static String[] r4m= {"0","0","0","0"};

    /**
     * all1 and all3 hold 16 entries, while all2 and all4 hold 10.
     */
    static String[] all1= {"","","","","","","","","","","","","","","",""};
    static String[] all2= {"","","","","","","","","",""};
    static String[] all3= {"","","","","","","","","","","","","","","",""};
    static String[] all4= {"","","","","","","","","",""};
    static int stat1=0, stat2=0, stat3=0;
    static int colorr = 0;
    static int colora= 0;


    private String mParam1;
    private String mParam2;
    LinearLayout odontogramaTotal, odontogramaGraphic, leftSpace, firstSpaceSpace,
            centralLine, linear1, linear2, linear4, linear6;
    LinearLayout firstColumnNumbers, secondColumnNumbers, thirdColumnNumbers, firstColumnTheet,
            secondColumnTheet, thirdColumnTheet, fourthColumnTheet;
    TextView firstTitle1, name, hc, fecha;
    ImageView enveloped3, enveloped4, enveloped5, enveloped6, enveloped7, enveloped8,
            enveloped9, enveloped10, enveloped11, enveloped12, enveloped13, enveloped14,
            enveloped15, enveloped16, enveloped17, enveloped18, enveloped31, enveloped32,
            enveloped33, enveloped34, enveloped35, enveloped36, enveloped37, enveloped38,
            enveloped41, enveloped42, enveloped43, enveloped44, enveloped45, enveloped46,
            enveloped47, enveloped48, enveloped51, enveloped52, enveloped53, enveloped54,
            enveloped55, enveloped61, enveloped62, enveloped63, enveloped64, enveloped65,
            enveloped71, enveloped72, enveloped73, enveloped74, enveloped75, enveloped81,
            enveloped82, enveloped83, enveloped84, enveloped85;

    Button guardar;

    CheckBox ca1,ca2,ca3,ca4,ca5,ca6,ca7,ca8,ca9,ca10,ca11;

    EditText adicional;
    /**
     * The 52 tooth images in the order of d1..d52, and the eleven checks in character order.
     */
    ImageView[] dientes;
    CheckBox[] cas;
    /**
     * Index 0..51 of the tooth whose marks the checks show, or -1 when none is picked.
     */
    int dienteSel = -1;

    /**
     * final fixes only the list reference; the contents can still change, and unlike the static
     * arrays these lists belong to each instance.
     */
    final ArrayList<Integer> a11 =new ArrayList<Integer>();
    final ArrayList<Integer> a22 =new ArrayList<Integer>();
    final ArrayList<Integer> a33 =new ArrayList<Integer>();
    final ArrayList<Integer> a44 =new ArrayList<Integer>();

    private OnFragmentInteractionListener mListener;

    /**
     * Android recreates fragments through this no-argument constructor, so any parameters must
     * travel in the arguments Bundle set by newInstance.
     */
    public OdontogramaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OdontogramaFragment.
     */
    public static OdontogramaFragment newInstance(String param1, String param2) {
        OdontogramaFragment fragment = new OdontogramaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are kept by the system and handed back when the fragment is recreated, so
        // onCreate can read them again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor; mParam1 and
        // mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds one chip per stored record in PrincipalActivity's numerosFichas, binds and sizes the
     * chart, and shows the newest record.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_odontograma, container, false);

        // "height" and "width" come from PrincipalActivity's bundle; a missing key reads as 0.0.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");
        String name_cliente = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_name","");
        String hc_cliente = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc","");
        String d1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d1","");
        // One record per entry of d1. An empty value splits to [""], so one chip is still built.
        final String[] words1 = d1.split("jim18");
        final int ids [] = {R.id.v001,R.id.v002,R.id.v003,R.id.v004,R.id.v005,R.id.v006,R.id.v007,R.id.v008,R.id.v009,R.id.v0010};
        final int idsg[] = {R.id.g001,R.id.g002,R.id.g003,R.id.g004,R.id.g005,R.id.g006,R.id.g007,R.id.g008,R.id.g009,R.id.g0010};
        mini = words1.length - 1;
        // Same chips as ChecksFragment: the ids view (white) shows the selected record, the idsg
        // view (dark) takes the clicks of the others. The newest record starts selected.
        for (int i = 0 ; i < words1.length ; i++) {
            LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            lpView.weight = 15;
            LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
            l1.setLayoutParams(lpView);
            l1.setVisibility(i == words1.length - 1 ? View.VISIBLE : View.GONE);
            l1.setId(ids[i]);
            PrincipalActivity.m.numerosFichas.addView(l1);
            TextView text1 = new TextView(PrincipalActivity.m);
            text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            text1.setGravity(Gravity.CENTER);
            text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            text1.setText("00" + (i + 1));
            text1.setLayoutParams(lpText);
            l1.addView(text1);

            LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lpView2.weight = 15;
            LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
            l2.setLayoutParams(lpView2);
            l2.setVisibility(i == words1.length - 1 ? View.GONE : View.VISIBLE);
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
        for (int i = 0 ; i < words1.length ; i++) {
            final int ii = i;
            PrincipalActivity.m.findViewById(idsg[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record on screen is written back first (only if it is the newest),
                    // then record ii is loaded.
                    sharedChecks();
                    for (int j = 0 ; j < words1.length ; j++) {
                        PrincipalActivity.m.findViewById(ids[j]).setVisibility(j == ii ? View.VISIBLE : View.GONE);
                        PrincipalActivity.m.findViewById(idsg[j]).setVisibility(j == ii ? View.GONE : View.VISIBLE);
                    }
                    mini = ii;
                    cargarRegistro(ii);
                }
            });
        }

        odontogramaGraphic = view.findViewById(R.id.odontogramaGraphic);
        firstColumnTheet = view.findViewById(R.id.firstColumnTheet);
        secondColumnTheet = view.findViewById(R.id.secondColumnTheet);
        thirdColumnTheet = view.findViewById(R.id.thirdColumnTheet);
        fourthColumnTheet = view.findViewById(R.id.fourthColumnTheet);
        firstTitle1 = view.findViewById(R.id.firstTitle1);
        name = view.findViewById(R.id.name);
        hc = view.findViewById(R.id.hc);
        fecha = view.findViewById(R.id.fecha);
        adicional = view.findViewById(R.id.adicional);
        guardar = view.findViewById(R.id.guardar);
        enveloped3 = view.findViewById(R.id.enveloped3);
        enveloped4 = view.findViewById(R.id.enveloped4);
        enveloped5 = view.findViewById(R.id.enveloped5);
        enveloped6 = view.findViewById(R.id.enveloped6);
        enveloped7 = view.findViewById(R.id.enveloped7);
        enveloped8 = view.findViewById(R.id.enveloped8);
        enveloped9 = view.findViewById(R.id.enveloped9);
        enveloped10 = view.findViewById(R.id.enveloped10);
        enveloped11 = view.findViewById(R.id.enveloped11);
        enveloped12 = view.findViewById(R.id.enveloped12);
        enveloped13 = view.findViewById(R.id.enveloped13);
        enveloped14 = view.findViewById(R.id.enveloped14);
        enveloped15 = view.findViewById(R.id.enveloped15);
        enveloped16 = view.findViewById(R.id.enveloped16);
        enveloped17 = view.findViewById(R.id.enveloped17);
        enveloped18 = view.findViewById(R.id.enveloped18);
        enveloped31 = view.findViewById(R.id.enveloped31);
        enveloped32 = view.findViewById(R.id.enveloped32);
        enveloped33 = view.findViewById(R.id.enveloped33);
        enveloped34 = view.findViewById(R.id.enveloped34);
        enveloped35 = view.findViewById(R.id.enveloped35);
        enveloped36 = view.findViewById(R.id.enveloped36);
        enveloped37 = view.findViewById(R.id.enveloped37);
        enveloped38 = view.findViewById(R.id.enveloped38);
        enveloped41 = view.findViewById(R.id.enveloped41);
        enveloped42 = view.findViewById(R.id.enveloped42);
        enveloped43 = view.findViewById(R.id.enveloped43);
        enveloped44 = view.findViewById(R.id.enveloped44);
        enveloped45 = view.findViewById(R.id.enveloped45);
        enveloped46 = view.findViewById(R.id.enveloped46);
        enveloped47 = view.findViewById(R.id.enveloped47);
        enveloped48 = view.findViewById(R.id.enveloped48);
        enveloped51 = view.findViewById(R.id.enveloped51);
        enveloped52 = view.findViewById(R.id.enveloped52);
        enveloped53 = view.findViewById(R.id.enveloped53);
        enveloped54 = view.findViewById(R.id.enveloped54);
        enveloped55 = view.findViewById(R.id.enveloped55);
        enveloped61 = view.findViewById(R.id.enveloped61);
        enveloped62 = view.findViewById(R.id.enveloped62);
        enveloped63 = view.findViewById(R.id.enveloped63);
        enveloped64 = view.findViewById(R.id.enveloped64);
        enveloped65 = view.findViewById(R.id.enveloped65);
        enveloped71 = view.findViewById(R.id.enveloped71);
        enveloped72 = view.findViewById(R.id.enveloped72);
        enveloped73 = view.findViewById(R.id.enveloped73);
        enveloped74 = view.findViewById(R.id.enveloped74);
        enveloped75 = view.findViewById(R.id.enveloped75);
        enveloped81 = view.findViewById(R.id.enveloped81);
        enveloped82 = view.findViewById(R.id.enveloped82);
        enveloped83 = view.findViewById(R.id.enveloped83);
        enveloped84 = view.findViewById(R.id.enveloped84);
        enveloped85 = view.findViewById(R.id.enveloped85);
        ca1 = view.findViewById(R.id.ca1);
        ca2 = view.findViewById(R.id.ca2);
        ca3 = view.findViewById(R.id.ca3);
        ca4 = view.findViewById(R.id.ca4);
        ca5 = view.findViewById(R.id.ca5);
        ca6 = view.findViewById(R.id.ca6);
        ca7 = view.findViewById(R.id.ca7);
        ca8 = view.findViewById(R.id.ca8);
        ca9 = view.findViewById(R.id.ca9);
        ca10 = view.findViewById(R.id.ca10);
        ca11 = view.findViewById(R.id.ca11);

        // Order of d1..d52, the same as all1, all2, all3, all4 one after another.
        dientes = new ImageView[]{enveloped3, enveloped4, enveloped5, enveloped6, enveloped7, enveloped8,
                enveloped9, enveloped10, enveloped11, enveloped12, enveloped13, enveloped14,
                enveloped15, enveloped16, enveloped17, enveloped18,
                enveloped55, enveloped54, enveloped53, enveloped52, enveloped51,
                enveloped61, enveloped62, enveloped63, enveloped64, enveloped65,
                enveloped48, enveloped47, enveloped46, enveloped45, enveloped44, enveloped43,
                enveloped42, enveloped41, enveloped31, enveloped32, enveloped33, enveloped34,
                enveloped35, enveloped36, enveloped37, enveloped38,
                enveloped85, enveloped84, enveloped83, enveloped82, enveloped81,
                enveloped71, enveloped72, enveloped73, enveloped74, enveloped75};
        cas = new CheckBox[]{ca1, ca2, ca3, ca4, ca5, ca6, ca7, ca8, ca9, ca10, ca11};

        // Raw pixel sizes scaled from the height, as in ChecksFragment: 1150 gives 33 px names.
        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        hc.setText(hc_cliente);
        name.setText(name_cliente);
        fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 36));
        firstTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 26));
        adicional.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        for (int i = 0 ; i < cas.length ; i++) {
            cas[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        }
        // Each row of teeth is 7/115 of the height: 1150 gives 70 px.
        LinearLayout[] filas = {firstColumnTheet, secondColumnTheet, thirdColumnTheet, fourthColumnTheet};
        for (int i = 0 ; i < filas.length ; i++) {
            ViewGroup.LayoutParams paramsFila = filas[i].getLayoutParams();
            paramsFila.height = (int) (height * 7 / 115);
            filas[i].setLayoutParams(paramsFila);
        }

        // Titles beside the chart, sized from the same height.
        RecyclerView recyclerView1 = view.findViewById(R.id.recyclerViewTratamientosOdontograma);
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView1.setAdapter(new RecyclerViewTratamientosOdontograma(width, height, getContext()));
        RecyclerView recyclerView2 = view.findViewById(R.id.recyclerViewChecksOdontograma);
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView2.setAdapter(new RecyclerViewChecksOdontograma(width, height, getContext()));

        // A tap picks the tooth whose marks the checks show and change.
        for (int i = 0 ; i < dientes.length ; i++) {
            final int n = i;
            dientes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int anterior = dienteSel;
                    dienteSel = n;
                    if (anterior >= 0) {
                        pintar(anterior);
                    }
                    pintar(n);
                    String valor = valor(n);
                    for (int k = 0 ; k < cas.length ; k++) {
                        cas[k].setChecked(valor.length() == cas.length && valor.charAt(k) == '1');
                    }
                }
            });
        }
        // A check click rewrites the picked tooth's entry from all eleven checks; with none
        // checked the entry goes back to "no".
        for (int i = 0 ; i < cas.length ; i++) {
            cas[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dienteSel < 0) {
                        ((CheckBox) v).setChecked(false);
                        Toast.makeText(getContext(), "Seleccione una pieza", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String valor = "";
                    boolean marcado = false;
                    for (int k = 0 ; k < cas.length ; k++) {
                        if (cas[k].isChecked()) {
                            valor = valor + "1";
                            marcado = true;
                        } else {
                            valor = valor + "0";
                        }
                    }
                    ponerValor(dienteSel, marcado ? valor : "no");
                    pintar(dienteSel);
                }
            });
        }

        // Writes the chart into the record lists, the same write-back as leaving the tab.
        guardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String d1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("d1","");
                if (!d1.equals("") && mini != d1.split("jim18").length - 1) {
                    Toast.makeText(getContext(), "Solo se puede modificar la última ficha", Toast.LENGTH_SHORT).show();
                } else {
                    sharedChecks();
                    Toast.makeText(getContext(), "Odontograma guardado", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cargarRegistro(mini);
        return view;
    }

    /**
     * Fills all1..all4, the date and the notes from record j, and locks the checks and notes
     * unless j is the newest record. A list shorter than the others gives "no" (or no notes).
     */
    void cargarRegistro(int j) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
        for (int n = 0 ; n < 52 ; n++) {
            String[] words = preferences.getString("d" + (n + 1), "").split("jim18");
            ponerValor(n, j < words.length && !words[j].equals("") ? words[j] : "no");
        }
        int registros = preferences.getString("d1", "").split("jim18").length;
        // fecha_clinico is indexed like the exam records, and "nnn" is its blank placeholder.
        String[] fechas = preferences.getString("fecha_clinico", "").split("jim18");
        if (j < fechas.length && !fechas[j].equals("nnn")) {
            fecha.setText(fechas[j]);
        } else {
            fecha.setText("");
        }
        String[] adicionales = preferences.getString("adicionales", "").split("jim18");
        if (j < adicionales.length && !adicionales[j].equals("nnn")) {
            adicional.setText(adicionales[j]);
        } else {
            adicional.setText("");
        }
        boolean editable = j == registros - 1;
        adicional.setEnabled(editable);
        dienteSel = -1;
        for (int k = 0 ; k < cas.length ; k++) {
            cas[k].setChecked(false);
            cas[k].setEnabled(editable);
        }
        for (int n = 0 ; n < dientes.length ; n++) {
            pintar(n);
        }
    }

    /**
     * Entry of tooth n (0..51) in all1, all2, all3 or all4.
     */
    String valor(int n) {
        if (n < 16) {
            return all1[n];
        } else if (n < 26) {
            return all2[n - 16];
        } else if (n < 42) {
            return all3[n - 26];
        } else {
            return all4[n - 42];
        }
    }

    void ponerValor(int n, String valor) {
        if (n < 16) {
            all1[n] = valor;
        } else if (n < 26) {
            all2[n - 16] = valor;
        } else if (n < 42) {
            all3[n - 26] = valor;
        } else {
            all4[n - 42] = valor;
        }
    }

    /**
     * The picked tooth is colorPrimary, a marked one red and an unmarked one white.
     */
    void pintar(int n) {
        if (n == dienteSel) {
            dientes[n].setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (valor(n).equals("no") || valor(n).equals("")) {
            dientes[n].setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else {
            dientes[n].setBackgroundColor(getResources().getColor(R.color.red));
        }
    }

    /**
     * Stores the chart in the preference lists without contacting the server. With nothing stored
     * it creates a first record; otherwise it overwrites the last entry of d1..d52 and adicionales
     * only when the newest record is on screen, and does nothing for an older one.
     */
    public void sharedChecks() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(PrincipalActivity.m);
        SharedPreferences.Editor editor = preferences.edit();
        String d1 = preferences.getString("d1", "");
        // An empty note is stored as "nnn", so that an empty last entry does not vanish on split.
        String nota = adicional.getText().toString().equals("") ? "nnn" : adicional.getText().toString();
        if (d1.equals("")) {
            for (int n = 0 ; n < 52 ; n++) {
                editor.putString("d" + (n + 1), valor(n) + "jim18");
            }
            editor.putString("adicionales", nota + "jim18");
            editor.apply();
        } else {
            String[] guardar1 = d1.split("jim18");
            if (mini == guardar1.length - 1) {
                for (int n = 0 ; n < 52 ; n++) {
                    String[] words = preferences.getString("d" + (n + 1), "").split("jim18");
                    String g = "";
                    for (int p = 0 ; p < guardar1.length ; p++) {
                        if (p != guardar1.length - 1) {
                            g = g + (p < words.length ? words[p] : "no") + "jim18";
                        } else {
                            g = g + valor(n) + "jim18";
                        }
                    }
                    editor.putString("d" + (n + 1), g);
                }
                String[] words = preferences.getString("adicionales", "").split("jim18");
                String g = "";
                for (int p = 0 ; p < guardar1.length ; p++) {
                    if (p != guardar1.length - 1) {
                        g = g + (p < words.length && !words[p].equals("") ? words[p] : "nnn") + "jim18";
                    } else {
                        g = g + nota + "jim18";
                    }
                }
                editor.putString("adicionales", g);
                editor.apply();
            }
        }
    }

}
