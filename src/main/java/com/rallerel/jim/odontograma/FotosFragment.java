/*
 * Builds the patient's photos tab from values stored in the default SharedPreferences. It reads
 * one list per photo slot and makes two numbered chips per record in
 * PrincipalActivity.m.numerosFichas. It then attaches listener classes to the chips, the 30 photo
 * views, the twelve endodontic rows, the ie views and the section buttons, and those listeners
 * reach back into this fragment's package-private fields. FotosFichaClickListener fills the photo
 * views and writes verr, and the zoom listeners later read verr. The final performClick needs the
 * chips already attached to the activity's view, so it has to stay after the chip loop.
 */
package com.rallerel.jim.odontograma;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Photos tab of the patient record. button1 shows the photo records, one numbered chip per record
 * in PrincipalActivity's numerosFichas strip, with three sub-buttons (button11, button12, button14)
 * for the panels right1 to right3. button2 shows the endodontic entries (list right14, detail
 * right15 with the buttons18 photo row). button4 shows right13, which holds FichaOrtodonciaFragment.
 * Records live in the default SharedPreferences as lists joined by "jim18", written by
 * PrincipalActivity from request3 (photos) and request11 (endodontics).
 */
public class FotosFragment extends Fragment {

    /**
     * Photos of the last endodontic entry opened, sent by the ie1 to ie3 zoom handlers.
     */
    static String am1, am2, am3;
    /**
     * Index of the record chip selected last. The zoom handlers read the photos at this index.
     */
    static int verr;

    /**
     * These fields are package-private so the separate listener classes in this package can
     * restyle and toggle them directly.
     */
    Button button1, button2, button4, button11, button12, button14;
    TextView button111, button144;
    /**
     * right1 to right15 are the panels that the tab and sub-tab listeners switch with VISIBLE and
     * GONE. GONE also frees the layout space of a hidden panel.
     */
    LinearLayout buttons1, buttons18,
            right1, right2, right3, right4, right5, right6, right7, right8,
            right9, right10, right11, right12, right13, right14, right15;
    /**
     * The foto views are rewritten by FotosFichaClickListener on each chip click. Each one also
     * carries its own zoom listener, set below.
     */
    ImageView ie1, ie2, ie3,
            foto1, foto2, foto3, foto4, foto5, foto6, foto7, foto8, foto9, foto10,
            foto1r, foto2r, foto3r, foto4r, foto5r, foto6r, foto7r, foto8r, foto9r, foto10r,
            foto1o, foto2o, foto3o, foto4o, foto5o, foto6o, foto7o, foto8o, foto9o, foto10o;

    /**
     * The system recreates fragments through a public no-argument constructor, so height and width
     * travel in the arguments Bundle instead.
     */
    public FotosFragment() {
        // Required empty public constructor
    }

    /**
     * The work runs in a fixed order: bind the views, read the preferences, build the chips,
     * attach the listeners, embed the orthodontic record, and finally select record 0.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fotos, container, false);
        // "height" and "width" come from PrincipalActivity's datosBundle3.
        final double height = getArguments().getDouble("height");
        // width is only passed on to the verify listener. Everything sized here uses height.
        final double width = getArguments().getDouble("width");

        // The preferences are read once, while the view is built. The lists made from them are
        // what the listeners keep, so later writes to these keys show only after the view is
        // rebuilt.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // hc_cliente is only passed on to the verify listener.
        String hc_cliente = prefs.getString("cliente_hc", "");
        // fotos_ok is "no" when request3 failed. The photo keys then still hold the previous
        // client's values, so every slot is read as "no" (one record of placeholders).
        boolean fotosOk = !prefs.getString("fotos_ok", "no").equals("no");

        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        button4 = view.findViewById(R.id.button4);
        button11 = view.findViewById(R.id.button11);
        button12 = view.findViewById(R.id.button12);
        button14 = view.findViewById(R.id.button14);
        button111 = view.findViewById(R.id.button111);
        button144 = view.findViewById(R.id.button144);
        // verificar stays a local variable because only its text size and listener are set, both
        // in this method.
        Button verificar = view.findViewById(R.id.verificarFotos);

        buttons1 = view.findViewById(R.id.buttons1);
        buttons18 = view.findViewById(R.id.buttons18);
        // Every right panel is bound here because each tab and sub-tab listener sets the
        // visibility of the whole set at once.
        right1 = view.findViewById(R.id.right1);
        right2 = view.findViewById(R.id.right2);
        right3 = view.findViewById(R.id.right3);
        right4 = view.findViewById(R.id.right4);
        right5 = view.findViewById(R.id.right5);
        right6 = view.findViewById(R.id.right6);
        right7 = view.findViewById(R.id.right7);
        right8 = view.findViewById(R.id.right8);
        right9 = view.findViewById(R.id.right9);
        right10 = view.findViewById(R.id.right10);
        right11 = view.findViewById(R.id.right11);
        right12 = view.findViewById(R.id.right12);
        right13 = view.findViewById(R.id.right13);
        right14 = view.findViewById(R.id.right14);
        right15 = view.findViewById(R.id.right15);

        ie1 = view.findViewById(R.id.ie1);
        ie2 = view.findViewById(R.id.ie2);
        ie3 = view.findViewById(R.id.ie3);
        foto1 = view.findViewById(R.id.foto1);
        foto2 = view.findViewById(R.id.foto2);
        foto3 = view.findViewById(R.id.foto3);
        foto4 = view.findViewById(R.id.foto4);
        foto5 = view.findViewById(R.id.foto5);
        foto6 = view.findViewById(R.id.foto6);
        foto7 = view.findViewById(R.id.foto7);
        foto8 = view.findViewById(R.id.foto8);
        foto9 = view.findViewById(R.id.foto9);
        foto10 = view.findViewById(R.id.foto10);
        foto1r = view.findViewById(R.id.foto1r);
        foto2r = view.findViewById(R.id.foto2r);
        foto3r = view.findViewById(R.id.foto3r);
        foto4r = view.findViewById(R.id.foto4r);
        foto5r = view.findViewById(R.id.foto5r);
        foto6r = view.findViewById(R.id.foto6r);
        foto7r = view.findViewById(R.id.foto7r);
        foto8r = view.findViewById(R.id.foto8r);
        foto9r = view.findViewById(R.id.foto9r);
        foto10r = view.findViewById(R.id.foto10r);
        foto1o = view.findViewById(R.id.foto1o);
        foto2o = view.findViewById(R.id.foto2o);
        foto3o = view.findViewById(R.id.foto3o);
        foto4o = view.findViewById(R.id.foto4o);
        foto5o = view.findViewById(R.id.foto5o);
        foto6o = view.findViewById(R.id.foto6o);
        foto7o = view.findViewById(R.id.foto7o);
        foto8o = view.findViewById(R.id.foto8o);
        foto9o = view.findViewById(R.id.foto9o);
        foto10o = view.findViewById(R.id.foto10o);

        // Text sizes in raw pixels from the height, e.g. 1920 / 34 = 56 px.
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        // All four top buttons share one size, so they stay the same height relative to one
        // another on any screen.
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        verificar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));

        // One list per photo slot, entry i belonging to record i. The server numbers the intraoral
        // lower photo 4 and the upper 5 (foto_inferior, foto_superior), while the zoom captions
        // put "Intraoral Superior" at uuu4 and "Intraoral Inferior" at uuu5.
        ArrayList<String> uuu1 = porFicha(prefs, fotosOk, "foto1");
        // Each key is split on its own. Records line up only if every stored string has the same
        // number of "jim18" separators, because FotosFichaClickListener reads all 30 lists at the
        // same index.
        ArrayList<String> uuu2 = porFicha(prefs, fotosOk, "foto2");
        ArrayList<String> uuu3 = porFicha(prefs, fotosOk, "foto3");
        ArrayList<String> uuu4 = porFicha(prefs, fotosOk, "foto_superior");
        ArrayList<String> uuu5 = porFicha(prefs, fotosOk, "foto_inferior");
        ArrayList<String> uuu6 = porFicha(prefs, fotosOk, "foto6");
        ArrayList<String> uuu7 = porFicha(prefs, fotosOk, "foto7");
        ArrayList<String> uuu8 = porFicha(prefs, fotosOk, "foto8");
        ArrayList<String> uuu9 = porFicha(prefs, fotosOk, "foto9");
        ArrayList<String> uuu10 = porFicha(prefs, fotosOk, "foto10");
        ArrayList<String> uuu1r = porFicha(prefs, fotosOk, "foto1r");
        ArrayList<String> uuu2r = porFicha(prefs, fotosOk, "foto2r");
        ArrayList<String> uuu3r = porFicha(prefs, fotosOk, "foto3r");
        // The r keys cross over as well: uuu4r reads "foto5r" and uuu5r reads "foto4r".
        ArrayList<String> uuu4r = porFicha(prefs, fotosOk, "foto5r");
        ArrayList<String> uuu5r = porFicha(prefs, fotosOk, "foto4r");
        ArrayList<String> uuu6r = porFicha(prefs, fotosOk, "foto6r");
        ArrayList<String> uuu7r = porFicha(prefs, fotosOk, "foto7r");
        ArrayList<String> uuu8r = porFicha(prefs, fotosOk, "foto8r");
        ArrayList<String> uuu9r = porFicha(prefs, fotosOk, "foto9r");
        ArrayList<String> uuu10r = porFicha(prefs, fotosOk, "foto10r");
        ArrayList<String> uuu1o = porFicha(prefs, fotosOk, "foto1o");
        ArrayList<String> uuu2o = porFicha(prefs, fotosOk, "foto2o");
        ArrayList<String> uuu3o = porFicha(prefs, fotosOk, "foto3o");
        // The o keys cross over the same way: uuu4o reads "foto5o" and uuu5o reads "foto4o".
        ArrayList<String> uuu4o = porFicha(prefs, fotosOk, "foto5o");
        ArrayList<String> uuu5o = porFicha(prefs, fotosOk, "foto4o");
        ArrayList<String> uuu6o = porFicha(prefs, fotosOk, "foto6o");
        ArrayList<String> uuu7o = porFicha(prefs, fotosOk, "foto7o");
        ArrayList<String> uuu8o = porFicha(prefs, fotosOk, "foto8o");
        ArrayList<String> uuu9o = porFicha(prefs, fotosOk, "foto9o");
        ArrayList<String> uuu10o = porFicha(prefs, fotosOk, "foto10o");
        // The records known here, compared by the verify answer with the server's.
        final String[] words1s = fotosOk ? prefs.getString("foto1s", "").split("jim18") : new String[0];

        // One chip per record, at most ten, with the same id pairs as ChecksFragment: the ids view
        // shows while the record is selected, the idsg view otherwise and takes the clicks.
        final int ids [] = {R.id.v001,R.id.v002,R.id.v003,R.id.v004,R.id.v005,R.id.v006,R.id.v007,R.id.v008,R.id.v009,R.id.v0010};
        final int idsg[] = {R.id.g001,R.id.g002,R.id.g003,R.id.g004,R.id.g005,R.id.g006,R.id.g007,R.id.g008,R.id.g009,R.id.g0010};
        // The record count comes from uuu1 alone. When fotosOk is false it is 1, so a single chip
        // of placeholders appears. ids has ten entries, so an eleventh record makes ids[10] throw
        // ArrayIndexOutOfBoundsException in this loop.
        int mmm = uuu1.size();
        for (int i = 0 ; i < mmm ; i++)
        {
            // One lpText instance is shared by both labels of a pair. Each label fills its own
            // chip container.
            LinearLayout.LayoutParams lpText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            // Width 0 with weight 15 lets the strip divide its space by weight. Two visible chips
            // with the same weight therefore get equal widths.
            lpView.weight = 15;
            // The chips are built with the activity as context and added to its numerosFichas
            // strip. They live outside this fragment's view, which is why both the click listener
            // and performClick find them through PrincipalActivity.m.
            LinearLayout l1 = new LinearLayout(PrincipalActivity.m);
            l1.setLayoutParams(lpView);
            // Record 0 starts selected: its ids chip shows and its idsg chip is GONE, and every
            // other record starts the other way round. This matches what FotosFichaClickListener
            // sets when ii is 0.
            l1.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            // FotosFichaClickListener finds the chips again by these ids.
            l1.setId(ids[i]);
            PrincipalActivity.m.numerosFichas.addView(l1);
            TextView text1 = new TextView(PrincipalActivity.m);
            text1.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            text1.setGravity(Gravity.CENTER);
            text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            // The label is "00" followed by the 1-based number, so i = 0 gives "001" and i = 9
            // gives "0010".
            text1.setText("00" + (i + 1));
            text1.setLayoutParams(lpText);
            l1.addView(text1);

            LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            lpView2.weight = 15;
            LinearLayout l2 = new LinearLayout(PrincipalActivity.m);
            l2.setLayoutParams(lpView2);
            // The unselected chip is the mirror of l1: hidden for record 0 and visible for every
            // other record.
            l2.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            l2.setId(idsg[i]);
            PrincipalActivity.m.numerosFichas.addView(l2);
            TextView text2 = new TextView(PrincipalActivity.m);
            text2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            text2.setGravity(Gravity.CENTER);
            text2.setTextColor(getResources().getColor(R.color.colorWhite));
            text2.setText("00" + (i + 1));
            text2.setLayoutParams(lpText);
            l2.addView(text2);

            // Only the idsg chip gets a listener. Each listener has its own index i and shares
            // mmm, both id arrays and the 30 lists, passed in the constructor's order of uuu5,
            // uuu4 and then uuu1 onward.
            l2.setOnClickListener(new FotosFichaClickListener(this, mmm, i, ids, idsg, uuu5, uuu4, uuu1, uuu2, uuu3, uuu6, uuu7, uuu8, uuu9, uuu10, uuu5r, uuu4r, uuu1r, uuu2r, uuu3r, uuu6r, uuu7r, uuu8r, uuu9r, uuu10r, uuu5o, uuu4o, uuu1o, uuu2o, uuu3o, uuu6o, uuu7o, uuu8o, uuu9o, uuu10o));
        }

        // Zoom on the plain photos, with their captions.
        foto1.setOnClickListener(new IntraoralFrontalClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        // Each zoom listener receives its ten lists in reverse order, uuu10 first. The r and o
        // groups below are passed the same way.
        foto2.setOnClickListener(new IntraoralLateralIzquierdoClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto3.setOnClickListener(new IntraoralLateralDerechoClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto4.setOnClickListener(new IntraoralSuperiorClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto5.setOnClickListener(new IntraoralInferiorClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto6.setOnClickListener(new ExtraoralFrontalSeriaClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto7.setOnClickListener(new ExtraoralFrontalSonrienteClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto8.setOnClickListener(new ExtraoralPerfilClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto9.setOnClickListener(new ExtraoralTercioInferiorClickListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        foto10.setOnClickListener(new FotosZoomExtraoralListener(this, uuu10, uuu9, uuu8, uuu7, uuu6, uuu5, uuu4, uuu3, uuu2, uuu1));
        // Zoom on the r photos; each handler starts the viewer at its own photo.
        foto1r.setOnClickListener(new FotosZoomPosition9Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        // The position number falls as the view number rises: foto1r uses Position9 and foto10r
        // uses Position0.
        foto2r.setOnClickListener(new FotosZoomPosition8Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto3r.setOnClickListener(new FotosZoomPosition7Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto4r.setOnClickListener(new FotosZoomPosition6Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto5r.setOnClickListener(new FotosZoomPosition5Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto6r.setOnClickListener(new FotosZoomPosition4Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto7r.setOnClickListener(new FotosZoomPosition3Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto8r.setOnClickListener(new FotosZoomPosition2Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto9r.setOnClickListener(new FotosZoomPosition1Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        foto10r.setOnClickListener(new FotosZoomPosition0Listener(this, uuu10r, uuu9r, uuu8r, uuu7r, uuu6r, uuu5r, uuu4r, uuu3r, uuu2r, uuu1r));
        // Zoom on the o photos.
        foto1o.setOnClickListener(new FotosOtrasZoomPosition9Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        // The o views follow the same pairing as the r views, from foto1o with Position9 down to
        // foto10o with Position0.
        foto2o.setOnClickListener(new FotosOtrasZoomPosition8Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto3o.setOnClickListener(new FotosOtrasZoomPosition7Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto4o.setOnClickListener(new FotosOtrasZoomPosition6Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto5o.setOnClickListener(new FotosOtrasZoomPosition5Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto6o.setOnClickListener(new FotosOtrasZoomPosition4Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto7o.setOnClickListener(new FotosOtrasZoomPosition3Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto8o.setOnClickListener(new FotosOtrasZoomPosition2Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto9o.setOnClickListener(new FotosOtrasZoomPosition1Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));
        foto10o.setOnClickListener(new FotosOtrasZoomPosition0Listener(this, uuu10o, uuu9o, uuu8o, uuu7o, uuu6o, uuu5o, uuu4o, uuu3o, uuu2o, uuu1o));

        // Endodontic entries from request11: entry k is piece k, its date and three photos. "no"
        // means the client has none, and rows without an entry stay hidden.
        String piezasendo = prefs.getString("piezasendo", "no");
        // When the key is missing, the "no" default splits to the one-element array ["no"].
        final String[] wordsendo = piezasendo.split("jim18");
        final String[] wordsendo2 = prefs.getString("e1endo", "no").split("jim18");
        final String[] wordsendo3 = prefs.getString("e2endo", "no").split("jim18");
        final String[] wordsendo4 = prefs.getString("e3endo", "no").split("jim18");
        final String[] wordsendo5 = prefs.getString("fechaendo", "no").split("jim18");
        // The count is read from piezasendo alone. For example, a stored "11jim1824" splits to
        // ["11", "24"], nEndo becomes 2, and endo1 and endo2 show.
        int nEndo = piezasendo.equals("no") ? 0 : wordsendo.length;
        // Twelve rows are fixed here, so entries past the twelfth are never shown.
        TextView[] endo = {view.findViewById(R.id.endo1), view.findViewById(R.id.endo2), view.findViewById(R.id.endo3),
                view.findViewById(R.id.endo4), view.findViewById(R.id.endo5), view.findViewById(R.id.endo6),
                view.findViewById(R.id.endo7), view.findViewById(R.id.endo8), view.findViewById(R.id.endo9),
                view.findViewById(R.id.endo10), view.findViewById(R.id.endo11), view.findViewById(R.id.endo12)};
        // Every row is visited, so rows with no entry get GONE even if the layout shows them by
        // default.
        for (int k = 0 ; k < endo.length ; k++) {
            if (k < nEndo) {
                // The date is read from wordsendo5 at the same k. fechaendo needs at least as many
                // entries as piezasendo, otherwise this line throws
                // ArrayIndexOutOfBoundsException.
                endo[k].setText("Pieza " + wordsendo[k] + "   " + wordsendo5[k]);
                endo[k].setVisibility(View.VISIBLE);
            } else {
                // Hidden rows still get their click listeners below, but a GONE view cannot be
                // tapped.
                endo[k].setVisibility(View.GONE);
            }
        }
        // Each row listener receives the arrays in the same order: pieces, dates, and then the e1,
        // e2 and e3 photo arrays.
        endo[0].setOnClickListener(new EndodonciaFila1ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[1].setOnClickListener(new EndodonciaFila2ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[2].setOnClickListener(new EndodonciaFila3ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[3].setOnClickListener(new EndodonciaFila4ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[4].setOnClickListener(new EndodonciaFila5ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[5].setOnClickListener(new EndodonciaFila6ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[6].setOnClickListener(new EndodonciaFila7ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[7].setOnClickListener(new EndodonciaFila8ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[8].setOnClickListener(new EndodonciaFila9ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[9].setOnClickListener(new EndodonciaFila10ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[10].setOnClickListener(new EndodonciaFila11ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        endo[11].setOnClickListener(new EndodonciaFila12ClickListener(this, wordsendo, wordsendo5, wordsendo2, wordsendo3, wordsendo4));
        // The ie views also run in reverse order: ie1 uses Position2, ie2 Position1 and ie3
        // Position0.
        ie1.setOnClickListener(new EndodonciaZoomPosition2Listener(this));
        ie2.setOnClickListener(new EndodonciaZoomPosition1Listener(this));
        ie3.setOnClickListener(new EndodonciaZoomPosition0Listener(this));

        // Each section and sub-section button gets a listener that holds this fragment and
        // switches its panels.
        button1.setOnClickListener(new FotosTabClickListener(this));
        button2.setOnClickListener(new EndodonciasTabClickListener(this));
        button4.setOnClickListener(new Button4ClickListener(this));
        button11.setOnClickListener(new FotografiasSubTabClickListener(this));
        button12.setOnClickListener(new RadiografiasSubTabClickListener(this));
        button14.setOnClickListener(new OtrasSubTabClickListener(this));
        // The verify listener gets the sizes, the client key and words1s, which is empty when
        // fotosOk is false.
        verificar.setOnClickListener(new VerificarFotosClickListener(this, height, width, hc_cliente, words1s));

        // The orthodontic record lives in button4's panel right13.
        Fragment fichaOrtodoncia = new FichaOrtodonciaFragment();
        // The orthodontic fragment gets this fragment's own arguments Bundle, so it sees the same
        // height and width.
        fichaOrtodoncia.setArguments(getArguments());
        // replace removes whatever fragment the container already holds, so only one
        // FichaOrtodonciaFragment is placed there.
        getChildFragmentManager().beginTransaction().replace(R.id.fichaOrtodonciaContainer, fichaOrtodoncia).commit();

        // Starts on the first record, as its chip does.
        PrincipalActivity.m.findViewById(idsg[0]).performClick();
        // The chips were added to the activity's strip, not to this returned view.
        return view;
    }

    /**
     * The "jim18"-joined list stored under key, one entry per record, or a single "no" when the
     * client has no photo record.
     */
    private static ArrayList<String> porFicha(SharedPreferences prefs, boolean fotosOk, String key) {
        // A new ArrayList is built because Arrays.asList returns a fixed-size list. The result is
        // then shared by reference with every listener that receives it.
        ArrayList<String> list = new ArrayList<>();
        // When fotosOk is true, a missing key falls back to "no", which gives one placeholder
        // record for that slot.
        if (fotosOk) {
            list.addAll(Arrays.asList(prefs.getString(key, "no").split("jim18")));
        } else {
            // The single "no" keeps every slot list at exactly one entry, so reads at index 0 stay
            // in range.
            list.add("no");
        }
        return list;
    }
}
