/*
 * Collects a patient's medical history: nine illness checkboxes (the last one, c9, opens an extra
 * text field), a yes/no pair with a text field for allergies (sa/na), and a yes/no pair with a
 * text field for medication (sm/nm). onCreate sizes most views as fractions of the screen's pixel
 * height or width, restores earlier answers from the default SharedPreferences keys am1 to am16,
 * and wires the listeners. Those keys are written only when the back button (retroceder) is
 * pressed. The next button (siguiente) checks every visible text field, then checks that both
 * yes/no pairs have an answer, and only then starts AntecedentesOdontologicosActivity. It passes
 * on the 21 string extras it received plus four new ones built from this screen. A TextWatcher on
 * each text field re-runs validate after every edit.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * All state lives in view fields bound in onCreate. The conditional sections are shown or hidden
 * from checkbox state, and that visibility decides which text fields siguiente requires.
 */
public class AntecedentesMedicosActivity extends AppCompatActivity {

    /**
     * Containers whose heights are set in onCreate. elevenData, twelveData and dieciseisData are
     * also the sections shown or hidden by sa, sm and c9, and their visibility decides whether
     * editAlergia, editMedicacion and editOtrosMedicacion must be filled.
     */
    private LinearLayout layoutHeader, firstSpace, linearTitleFichaConsulta, secondSpace, elevenData,
            twelveData, lastSpace, treceData, treceData1, treceData11, catorceData, quinceData, dieciseisData,
            adicionalData, footer, siguienteLinear, espacio1, espacio2, espacio20, espacio200, espacio3;
    /**
     * Labels whose pixel text sizes are set from the screen height in onCreate.
     */
    private TextView titleFichaConsulta, sufrir, sufrir1, sufrir2, sufrir3, sufrir4, sufrir5, sufrir6,
            sufrir7, sufrir8, sufrir9, noalergia, sialergia, nomedicamento, simedicamento, sufrir20, sufrir200,
            footerText;
    private ImageView logoFichaConsulta;
    /**
     * c1 to c9 are the illness checkboxes, and c9 also controls dieciseisData. sa/na and sm/nm are
     * yes/no pairs that their click listeners keep from both being checked.
     */
    private CheckBox c1, c2, c3, c4, c5, c6, c7, c8, c9, sa, na, sm, nm;
    /**
     * Free-text answers, read into extras 21, 22 and 24 and stored under am1, am2 and am12.
     */
    private TextInputEditText editAlergia, editMedicacion, editOtrosMedicacion;
    /**
     * Wrap the three text fields in the same order: input1 holds editAlergia, input2 holds
     * editMedicacion, input3 holds editOtrosMedicacion. Error marks go on these layouts, not on
     * the fields.
     */
    private TextInputLayout input1, input2, input3;
    /**
     * siguiente validates and moves forward. retroceder saves the answers to preferences and goes
     * back.
     */
    Button siguiente, retroceder;
    /**
     * Scrolled to the first field that needs attention after a dialog closes, and to the top
     * before leaving.
     */
    private NestedScrollView nested;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antecedentes_medicos);

        // The launching Intent must carry an extras Bundle, because getExtras() is dereferenced
        // directly. A key that is missing from the Bundle yields "" through the default argument.
        // None of these values is read here; they are only forwarded at the end of siguiente.
        final String extra1 = getIntent().getExtras().getString("extra1", "");
        final String extra2 = getIntent().getExtras().getString("extra2", "");
        final String extra3 = getIntent().getExtras().getString("extra3", "");
        final String extra4 = getIntent().getExtras().getString("extra4", "");
        final String extra5 = getIntent().getExtras().getString("extra5", "");
        final String extra6 = getIntent().getExtras().getString("extra6", "");
        final String extra7 = getIntent().getExtras().getString("extra7", "");
        final String extra8 = getIntent().getExtras().getString("extra8", "");
        final String extra9 = getIntent().getExtras().getString("extra9", "");
        final String extra10 = getIntent().getExtras().getString("extra10", "");
        final String extra11 = getIntent().getExtras().getString("extra11", "");
        final String extra12 = getIntent().getExtras().getString("extra12", "");
        final String extra13 = getIntent().getExtras().getString("extra13", "");
        final String extra14 = getIntent().getExtras().getString("extra14", "");
        final String extra15 = getIntent().getExtras().getString("extra15", "");
        final String extra16 = getIntent().getExtras().getString("extra16", "");

        // extra166 sits between extra16 and extra17 and is forwarded unchanged under the same key,
        // like the others.
        final String extra166 = getIntent().getExtras().getString("extra166", "");
        final String extra17 = getIntent().getExtras().getString("extra17", "");
        final String extra18 = getIntent().getExtras().getString("extra18", "");
        final String extra19 = getIntent().getExtras().getString("extra19", "");
        final String extra20 = getIntent().getExtras().getString("extra20", "");

        // Raw pixel size of the default display. Every height, width and text size below is an
        // integer fraction of these two numbers, so the layout scales with the screen instead of
        // using dp values.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        nested = findViewById(R.id.nested);
        c1 = findViewById(R.id.checkSufrir1);
        c2 = findViewById(R.id.checkSufrir2);
        c3 = findViewById(R.id.checkSufrir3);
        c4 = findViewById(R.id.checkSufrir4);
        c5 = findViewById(R.id.checkSufrir5);
        c6 = findViewById(R.id.checkSufrir6);
        c7 = findViewById(R.id.checkSufrir7);
        c8 = findViewById(R.id.checkSufrir8);
        c9 = findViewById(R.id.checkSufrir9);
        sa = findViewById(R.id.checkSufrir100);
        na = findViewById(R.id.checkSufrir200);
        sm = findViewById(R.id.checkSufrir300);
        nm = findViewById(R.id.checkSufrir400);

        siguiente = findViewById(R.id.siguiente);
        retroceder = findViewById(R.id.retroceder);
        layoutHeader = findViewById(R.id.layoutHeader);
        firstSpace = findViewById(R.id.firstSpace);
        logoFichaConsulta = findViewById(R.id.logoFichaConsulta);
        linearTitleFichaConsulta = findViewById(R.id.linearTitleFichaConsulta);
        titleFichaConsulta = findViewById(R.id.titleFichaConsulta);
        secondSpace = findViewById(R.id.secondSpace);
        espacio1 = findViewById(R.id.espacio1);
        espacio2 = findViewById(R.id.espacio2);
        espacio20 = findViewById(R.id.espacio20);
        espacio200 = findViewById(R.id.espacio200);
        espacio3 = findViewById(R.id.espacio3);
        footer = findViewById(R.id.footer);
        footerText = findViewById(R.id.footerText);

        // Integer arithmetic truncates. With a height of 1920 px the footer gets 1920*10/115 = 166
        // px.
        ViewGroup.LayoutParams paramsFooter = footer.getLayoutParams();
        paramsFooter.height = height * 10/115;
        footer.setLayoutParams(paramsFooter);
        // COMPLEX_UNIT_PX treats the number as raw pixels. A 1920 px screen gives 1920*2/110 = 34
        // px text.
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 2/110);

        // The five espacio spacers each get 2/115 of the height, which is 33 px on a 1920 px
        // screen.
        ViewGroup.LayoutParams paramsEspacio1 = espacio1.getLayoutParams();
        paramsEspacio1.height = height * 2/115;
        espacio1.setLayoutParams(paramsEspacio1);
        ViewGroup.LayoutParams paramsEspacio2 = espacio2.getLayoutParams();
        paramsEspacio2.height = height * 2/115;
        espacio2.setLayoutParams(paramsEspacio2);
        ViewGroup.LayoutParams paramsEspacio3 = espacio3.getLayoutParams();
        paramsEspacio3.height = height * 2/115;
        espacio3.setLayoutParams(paramsEspacio3);
        ViewGroup.LayoutParams paramsEspacio20 = espacio20.getLayoutParams();
        paramsEspacio20.height = height * 2/115;
        espacio20.setLayoutParams(paramsEspacio20);
        ViewGroup.LayoutParams paramsEspacio200 = espacio200.getLayoutParams();
        paramsEspacio200.height = height * 2/115;
        espacio200.setLayoutParams(paramsEspacio200);

        lastSpace = findViewById(R.id.lastSpace);
        elevenData = findViewById(R.id.elevenData);
        twelveData = findViewById(R.id.twelveData);
        treceData = findViewById(R.id.treceData);
        treceData1 = findViewById(R.id.treceData1);
        treceData11 = findViewById(R.id.treceData11);
        catorceData = findViewById(R.id.catorceData);
        quinceData = findViewById(R.id.quinceData);
        dieciseisData = findViewById(R.id.dieciseisData);
        adicionalData = findViewById(R.id.adicionalData);
        siguienteLinear = findViewById(R.id.siguienteLinear);

        sufrir = findViewById(R.id.sufrir);
        sufrir1 = findViewById(R.id.sufrir1);
        sufrir2 = findViewById(R.id.sufrir2);
        sufrir3 = findViewById(R.id.sufrir3);
        sufrir4 = findViewById(R.id.sufrir4);
        sufrir5 = findViewById(R.id.sufrir5);
        sufrir6 = findViewById(R.id.sufrir6);
        sufrir7 = findViewById(R.id.sufrir7);
        sufrir8 = findViewById(R.id.sufrir8);
        sufrir9 = findViewById(R.id.sufrir9);
        sufrir20 = findViewById(R.id.sufrir20);
        sufrir200 = findViewById(R.id.sufrir200);
        simedicamento = findViewById(R.id.simedicamento);
        nomedicamento = findViewById(R.id.nomedicamento);
        sialergia = findViewById(R.id.sialergia);
        noalergia = findViewById(R.id.noalergia);

        input1 = findViewById(R.id.input1);
        input2 = findViewById(R.id.input2);
        input3 = findViewById(R.id.input3);
        editAlergia = findViewById(R.id.editAlergia);
        editMedicacion = findViewById(R.id.editMedicacion);
        editOtrosMedicacion = findViewById(R.id.editOtrosMedicacion);


        // Glide loads the drawable into the header logo off the main thread and ties the request
        // to this activity's lifecycle.
        Glide
                .with(this)
                .load(R.drawable.logo_largo_colores)
                .into(logoFichaConsulta);

        ViewGroup.LayoutParams paramsLayoutHeader = layoutHeader.getLayoutParams();
        // Header gets 21/115 of the height, which is 350 px at 1920.
        paramsLayoutHeader.height = height * 21 / 115;
        layoutHeader.setLayoutParams(paramsLayoutHeader);

        ViewGroup.LayoutParams paramsFirstSpace = firstSpace.getLayoutParams();
        paramsFirstSpace.height = height * 2 / 115;
        firstSpace.setLayoutParams(paramsFirstSpace);

        ViewGroup.LayoutParams paramsLastSpace = lastSpace.getLayoutParams();
        paramsLastSpace.height = height * 5 / 115;
        lastSpace.setLayoutParams(paramsLastSpace);

        ViewGroup.LayoutParams paramsLinearTitleFichaConsulta = linearTitleFichaConsulta.getLayoutParams();
        paramsLinearTitleFichaConsulta.height = height * 10 / 115;
        linearTitleFichaConsulta.setLayoutParams(paramsLinearTitleFichaConsulta);

        ViewGroup.LayoutParams paramsSecondSpace = secondSpace.getLayoutParams();
        // secondSpace divides by 110 rather than 115 like the other spacers, so it is slightly
        // taller: 34 px at 1920.
        paramsSecondSpace.height = height * 2 / 110;
        secondSpace.setLayoutParams(paramsSecondSpace);

        ViewGroup.LayoutParams paramsElevenData = elevenData.getLayoutParams();
        // Both the allergy and medication sections get 11/110, a tenth of the height (192 px at
        // 1920). This size holds even while the section is GONE and takes no space.
        paramsElevenData.height = height * 11 / 110;
        elevenData.setLayoutParams(paramsElevenData);

        ViewGroup.LayoutParams paramsTwelveData = twelveData.getLayoutParams();
        paramsTwelveData.height = height * 11 / 110;
        twelveData.setLayoutParams(paramsTwelveData);

        ViewGroup.LayoutParams paramsTreceData = treceData.getLayoutParams();
        // The 8/110 rows come to 139 px each on a 1920 px screen.
        paramsTreceData.height = height * 8 / 110;
        treceData.setLayoutParams(paramsTreceData);

        ViewGroup.LayoutParams paramsTreceData1 = treceData1.getLayoutParams();
        paramsTreceData1.height = height * 8 / 110;
        treceData1.setLayoutParams(paramsTreceData1);

        ViewGroup.LayoutParams paramsTreceData11 = treceData11.getLayoutParams();
        paramsTreceData11.height = height * 8 / 110;
        treceData11.setLayoutParams(paramsTreceData11);

        ViewGroup.LayoutParams paramsCatorceData = catorceData.getLayoutParams();
        paramsCatorceData.height = height * 8 / 110;
        catorceData.setLayoutParams(paramsCatorceData);

        ViewGroup.LayoutParams paramsQuinceData = quinceData.getLayoutParams();
        paramsQuinceData.height = height * 8 / 110;
        quinceData.setLayoutParams(paramsQuinceData);

        ViewGroup.LayoutParams paramsAdicionalData = adicionalData.getLayoutParams();
        paramsAdicionalData.height = height * 8 / 110;
        adicionalData.setLayoutParams(paramsAdicionalData);

        ViewGroup.LayoutParams paramsDieciseisData = dieciseisData.getLayoutParams();
        // The "other" section gets the same 11/110 share as the allergy and medication sections.
        paramsDieciseisData.height = height * 11 / 110;
        dieciseisData.setLayoutParams(paramsDieciseisData);

        ViewGroup.LayoutParams paramsSiguienteLinear = siguienteLinear.getLayoutParams();
        // The button row scales with width, not height. A 1080 px width gives 1080*18/295 = 65 px.
        paramsSiguienteLinear.height = width * 18 / 295;
        siguienteLinear.setLayoutParams(paramsSiguienteLinear);

        // Input text is 4/110 of the height, 69 px at 1920.
        editMedicacion.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 4 / 110);
        editAlergia.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 4 / 110);
        editOtrosMedicacion.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 4 / 110);
        // The double factor makes the product a double, so the cast truncates: 1920*3.5/110 =
        // 61.09, which becomes 61 px. Labels sized at 3.2 come to 55 px.
        sufrir.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.5 / 110));
        sufrir1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir8.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir9.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        sufrir20.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.5 / 110));
        sufrir200.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.5 / 110));
        sialergia.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        noalergia.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        simedicamento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));
        nomedicamento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height * 3.2 / 110));

        // Title size follows width: 1080*9/295 = 32 px.
        titleFichaConsulta.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 9 / 295);

        // Restores answers saved by retroceder. Checkbox states were stored as the strings
        // "true"/"false", and Boolean.parseBoolean turns a missing key's "" default into false, so
        // on a first visit every box starts unchecked.
        editAlergia.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("am1", ""));
        editMedicacion.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("am2", ""));
        c1.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am3", "")));
        c2.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am4", "")));
        c3.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am5", "")));
        c4.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am6", "")));
        c5.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am7", "")));
        c6.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am8", "")));
        c7.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am9", "")));
        c8.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am10", "")));
        c9.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am11", "")));
        // Keys am13 to am16 hold sa, na, sm and nm. am12, the "other" text, is read last below.
        sa.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am13", "")));
        na.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am14", "")));
        sm.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am15", "")));
        nm.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("am16", "")));
        editOtrosMedicacion.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("am12", ""));

        // setChecked does not fire the OnClickListeners set further down, so each section's
        // visibility has to be set here from the restored box state. Otherwise a restored checked
        // box would leave its text field hidden.
        if (c9.isChecked()){
            dieciseisData.setVisibility(View.VISIBLE);
        }else{
            dieciseisData.setVisibility(View.GONE);
        }

        if (sa.isChecked()){
            elevenData.setVisibility(View.VISIBLE);
        }else {
            elevenData.setVisibility(View.GONE);
        }

        if (sm.isChecked()){
            twelveData.setVisibility(View.VISIBLE);
        }else {
            twelveData.setVisibility(View.GONE);
        }

        // Runs three checks in order and stops at the first that fails: empty visible text fields,
        // then an unanswered allergy pair, then an unanswered medication pair. Only when all pass
        // does it build the extras and start the next activity.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // errores counts empty required fields. focus records which field failed first: 0
                // for allergy, 1 for medication, 2 for "other", and -1 for none.
                int errores = 0;
                int focus = -1;

                // A field is required only while its section is VISIBLE. A hidden field, or one
                // with text, takes the else branch, which clears any earlier error mark and
                // restores the normal hint style.
                if (elevenData.getVisibility()==View.VISIBLE && TextUtils.isEmpty(editAlergia.getText())){
                    input1.setHintTextAppearance(R.style.InputTextRed);
                    // A message of one space switches TextInputLayout into its error state without
                    // showing any words.
                    input1.setError(" ");
                    errores ++;
                    // Fields are checked top to bottom, so this guard keeps the first failure.
                    // With allergy and "other" both empty, focus stays 0.
                    if (focus == -1){
                        focus = 0;
                    }
                }else {
                    input1.setHintTextAppearance(R.style.InputText);
                    input1.setError(null);
                }

                if (twelveData.getVisibility()==View.VISIBLE && TextUtils.isEmpty(editMedicacion.getText())){
                    input2.setHintTextAppearance(R.style.InputTextRed);
                    input2.setError(" ");
                    errores ++;
                    if (focus == -1){
                        focus = 1;
                    }
                }else {
                    input2.setHintTextAppearance(R.style.InputText);
                    input2.setError(null);
                }

                if (dieciseisData.getVisibility()==View.VISIBLE && TextUtils.isEmpty(editOtrosMedicacion.getText())){
                    input3.setHintTextAppearance(R.style.InputTextRed);
                    input3.setError(" ");
                    errores ++;
                    if (focus == -1){
                        focus = 2;
                    }
                }else {
                    input3.setHintTextAppearance(R.style.InputText);
                    input3.setError(null);
                }

                // focus is reassigned above, so the anonymous listener below cannot capture it. A
                // final copy is needed.
                final int realFocus = focus;

                // Uses the text already in layout_llenar_datos. Only the later two dialogs replace
                // text1 and text2.
                if (errores > 0){
                    AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(AntecedentesMedicosActivity.this);
                    View view = getLayoutInflater().inflate(R.layout.layout_llenar_datos, null);

                    LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);

                    TextView text1 = view.findViewById(R.id.text1);
                    TextView text2 = view.findViewById(R.id.text2);

                    Button aceptar = view.findViewById(R.id.aceptar);

                    // Dialog sizes follow the screen height too: 1920/26 = 73 px for the lines and
                    // 1920/29 = 66 px for the button.
                    text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 26);
                    text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 26);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 29);

                    ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                    // The dialog body is fixed at a fifth of the screen height and half its width.
                    paramsLinear1.height = height / 5;
                    paramsLinear1.width = width / 2;
                    linearLlenar.setLayoutParams(paramsLinear1);

                    ordenarAlert.setView(view);
                    final AlertDialog dialogOrdenar = ordenarAlert.create();
                    // With cancel disabled, back or an outside tap cannot close the dialog, so
                    // aceptar's handler is the only way out and always runs the scroll.
                    dialogOrdenar.setCancelable(false);
                    dialogOrdenar.show();

                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogOrdenar.dismiss();
                            // Moves to the first failing field recorded in realFocus by giving it
                            // focus and scrolling nested to its layout's top offset. A realFocus
                            // of -1 cannot reach here, because errores > 0 means one field set it.
                            if (realFocus == 0){
                                editAlergia.requestFocus();
                                nested.scrollTo(0, input1.getTop());
                            }else if (realFocus == 1){
                                editMedicacion.requestFocus();
                                nested.scrollTo(0, input2.getTop());
                            }else if (realFocus == 2){
                                editOtrosMedicacion.requestFocus();
                                nested.scrollTo(0, input3.getTop());
                            }
                        }
                    });
                }else {
                    // Runs only when no visible text field is empty. Either allergy box counts as
                    // an answer.
                    if (!sa.isChecked() && !na.isChecked()){
                        AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(AntecedentesMedicosActivity.this);
                        View view = getLayoutInflater().inflate(R.layout.layout_llenar_datos, null);

                        LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);

                        TextView text1 = view.findViewById(R.id.text1);
                        TextView text2 = view.findViewById(R.id.text2);

                        Button aceptar = view.findViewById(R.id.aceptar);

                        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 26);
                        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 26);
                        aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 29);
                        // Replaces the layout's default lines with a request to answer the allergy
                        // question.
                        text1.setText("Porfavor indique si presenta");
                        text2.setText("alergias");

                        ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                        paramsLinear1.height = height / 5;
                        paramsLinear1.width = width / 2;
                        linearLlenar.setLayoutParams(paramsLinear1);

                        ordenarAlert.setView(view);
                        final AlertDialog dialogOrdenar = ordenarAlert.create();
                        dialogOrdenar.setCancelable(false);
                        dialogOrdenar.show();

                        aceptar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogOrdenar.dismiss();
                                // The window's soft input mode is set to keep the keyboard hidden
                                // before scrolling to the allergy block.
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                nested.scrollTo(0, input1.getTop());
                            }
                        });
                    }else {
                        // Reached only once the allergy pair is answered, so the medication prompt
                        // never appears together with the allergy prompt.
                        if (!sm.isChecked() && !nm.isChecked()){
                            AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(AntecedentesMedicosActivity.this);
                            View view = getLayoutInflater().inflate(R.layout.layout_llenar_datos, null);

                            LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);

                            TextView text1 = view.findViewById(R.id.text1);
                            TextView text2 = view.findViewById(R.id.text2);

                            Button aceptar = view.findViewById(R.id.aceptar);

                            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 26);
                            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 26);
                            aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 29);
                            text1.setText("Porfavor indique si esta tomando");
                            text2.setText("medicamentos");

                            ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                            paramsLinear1.height = height / 5;
                            paramsLinear1.width = width / 2;
                            linearLlenar.setLayoutParams(paramsLinear1);

                            ordenarAlert.setView(view);
                            final AlertDialog dialogOrdenar = ordenarAlert.create();
                            dialogOrdenar.setCancelable(false);
                            dialogOrdenar.show();

                            aceptar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogOrdenar.dismiss();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                    nested.scrollTo(0, input2.getTop());
                                }
                            });
                        }else {
                            // All checks passed: every visible field has text and both yes/no
                            // pairs have an answer.
                            Intent toFichaConsulta = new Intent(AntecedentesMedicosActivity.this, AntecedentesOdontologicosActivity.class);
                            // Joins the labels of the checked illness boxes in checkbox order,
                            // each followed by ", ". With c2 and c3 checked the result is "Presión
                            // Alta, Diabetes, ", trailing separator included. With none checked it
                            // stays "".
                            String enfermedades = "";
                            if (c1.isChecked()) {
                                enfermedades = enfermedades + "Hepatitis, ";
                            }
                            if (c2.isChecked()) {
                                enfermedades = enfermedades + "Presión Alta, ";
                            }
                            if (c3.isChecked()) {
                                enfermedades = enfermedades + "Diabetes, ";
                            }
                            if (c4.isChecked()) {
                                enfermedades = enfermedades + "Hiper o Hipotiroidismo, ";
                            }
                            if (c5.isChecked()) {
                                enfermedades = enfermedades + "TBC, ";
                            }
                            if (c6.isChecked()) {
                                enfermedades = enfermedades + "Cancer, ";
                            }
                            if (c7.isChecked()) {
                                enfermedades = enfermedades + "Convulsiones, ";
                            }
                            if (c8.isChecked()) {
                                enfermedades = enfermedades + "Fiebre Reumática, ";
                            }
                            if (c9.isChecked()) {
                                enfermedades = enfermedades + "Otros, ";
                            }

                            // Resets focus, scroll and keyboard before leaving, so the screen is
                            // back at its top if the user returns to it.
                            editAlergia.requestFocus();
                            nested.scrollTo(0, 0);
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                            // Passes on each received extra under its original key, so the next
                            // screen sees what earlier screens collected.
                            toFichaConsulta.putExtra("extra1", extra1);
                            toFichaConsulta.putExtra("extra2", extra2);
                            toFichaConsulta.putExtra("extra3", extra3);
                            toFichaConsulta.putExtra("extra4", extra4);
                            toFichaConsulta.putExtra("extra5", extra5);
                            toFichaConsulta.putExtra("extra6", extra6);
                            toFichaConsulta.putExtra("extra7", extra7);
                            toFichaConsulta.putExtra("extra8", extra8);
                            toFichaConsulta.putExtra("extra9", extra9);
                            toFichaConsulta.putExtra("extra10", extra10);
                            toFichaConsulta.putExtra("extra11", extra11);
                            toFichaConsulta.putExtra("extra12", extra12);
                            toFichaConsulta.putExtra("extra13", extra13);
                            toFichaConsulta.putExtra("extra14", extra14);
                            toFichaConsulta.putExtra("extra15", extra15);
                            toFichaConsulta.putExtra("extra16", extra16);
                            toFichaConsulta.putExtra("extra166", extra166);
                            toFichaConsulta.putExtra("extra17", extra17);
                            toFichaConsulta.putExtra("extra18", extra18);
                            toFichaConsulta.putExtra("extra19", extra19);
                            toFichaConsulta.putExtra("extra20", extra20);
                            // This screen's answers become extras 21 to 24. A hidden section's
                            // field was emptied when it was hidden, so its extra is "" rather than
                            // stale text.
                            toFichaConsulta.putExtra("extra21", editAlergia.getText().toString());
                            toFichaConsulta.putExtra("extra22", editMedicacion.getText().toString());
                            toFichaConsulta.putExtra("extra23", enfermedades);
                            toFichaConsulta.putExtra("extra24", editOtrosMedicacion.getText().toString());

                            startActivity(toFichaConsulta);
                            // Replaces the default transition with the to_right animations.
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        }
                    }
                }
            }
        });

        // Saves the current answers before going back, so onCreate can restore them if this screen
        // is opened again. siguiente does not write these keys.
        retroceder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAlergia.requestFocus();
                nested.scrollTo(0, 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("am1", editAlergia.getText().toString());
                editor.putString("am2", editMedicacion.getText().toString());
                // Concatenating a boolean with "" stores "true" or "false", the form
                // Boolean.parseBoolean reads back in onCreate.
                editor.putString("am3", "" + c1.isChecked());
                editor.putString("am4", "" + c2.isChecked());
                editor.putString("am5", "" + c3.isChecked());
                editor.putString("am6", "" + c4.isChecked());
                editor.putString("am7", "" + c5.isChecked());
                editor.putString("am8", "" + c6.isChecked());
                editor.putString("am9", "" + c7.isChecked());
                editor.putString("am10", "" + c8.isChecked());
                editor.putString("am11", "" + c9.isChecked());
                editor.putString("am12", "" + editOtrosMedicacion.getText().toString());
                editor.putString("am13", "" + sa.isChecked());
                editor.putString("am14", "" + na.isChecked());
                editor.putString("am15", "" + sm.isChecked());
                editor.putString("am16", "" + nm.isChecked());
                // apply() writes the changes asynchronously, so returning through onBackPressed
                // right after does not wait on disk.
                editor.apply();
                onBackPressed();
            }
        });

        // Button text follows width: 1080*7/295 = 25 px.
        siguiente.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
        retroceder.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);

        // Checking c9 shows the "other" field, focuses it and asks for the keyboard. Unchecking
        // empties the field first, so no hidden text reaches extra24 or the required-field check.
        // It then hides the section and keyboard and moves focus to siguiente.
        c9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (c9.isChecked()){
                    dieciseisData.setVisibility(View.VISIBLE);

                    editOtrosMedicacion.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }else{
                    // setText("") fires MyTextWatcher, which runs validate(3) and marks input3
                    // empty even though the section is being hidden. The next siguiente press
                    // clears that mark, because the section is no longer VISIBLE.
                    editOtrosMedicacion.setText("");
                    dieciseisData.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    editOtrosMedicacion.clearFocus();
                    siguiente.requestFocusFromTouch();
                }
            }
        });

        // Checking "yes" clears "no" and opens the allergy field with the keyboard up. Unchecking
        // empties and hides the field, which leaves neither box checked, a state the second check
        // in siguiente reports.
        sa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sa.isChecked()){
                    na.setChecked(false);
                    elevenData.setVisibility(View.VISIBLE);

                    editAlergia.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }else{
                    editAlergia.setText("");
                    elevenData.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    editAlergia.clearFocus();
                }
            }
        });

        // Acts only when "no" becomes checked: it clears the text, unchecks "yes" and hides the
        // section. Unchecking "no" changes nothing else, so neither box may end up checked.
        na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (na.isChecked()){
                    editAlergia.setText("");
                    sa.setChecked(false);
                    elevenData.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    editAlergia.clearFocus();
                }
            }
        });


        // Same pattern as sa for the medication pair: "yes" opens editMedicacion in twelveData,
        // and unchecking empties and hides it.
        sm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sm.isChecked()){
                    nm.setChecked(false);
                    twelveData.setVisibility(View.VISIBLE);

                    editMedicacion.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }else{
                    editMedicacion.setText("");
                    twelveData.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    editMedicacion.clearFocus();
                }
            }
        });

        // Mirrors na for the medication pair. Only the checked transition clears the text,
        // unchecks sm and hides twelveData.
        nm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nm.isChecked()){
                    editMedicacion.setText("");
                    sm.setChecked(false);
                    twelveData.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    editMedicacion.clearFocus();
                }
            }
        });




        // On Enter, closes the keyboard and passes focus to siguiente. Returning false leaves the
        // key event unconsumed, so the view's default handling of the key still runs.
        editOtrosMedicacion.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    editOtrosMedicacion.clearFocus();
                    siguiente.requestFocusFromTouch();
                }
                return false;
            }
        });

        // Enter in the medication field closes the keyboard and hands focus to siguiente only when
        // dieciseisData is not visible. Otherwise nothing is done here, and false lets default key
        // handling run.
        editMedicacion.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Keep the keyboard open while the "other" field below is still shown
                    if (dieciseisData.getVisibility() != View.VISIBLE) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        editMedicacion.clearFocus();
                        siguiente.requestFocusFromTouch();
                    }

                }
                return false;
            }
        });


        // Each watcher knows its field and re-checks just that field after every edit, so an error
        // mark disappears as soon as text is typed.
        editAlergia.addTextChangedListener(new MyTextWatcher(editAlergia));
        editMedicacion.addTextChangedListener(new MyTextWatcher(editMedicacion));
        editOtrosMedicacion.addTextChangedListener(new MyTextWatcher(editOtrosMedicacion));


    }

    /**
     * campo selects the field: 1 for allergy, 2 for medication, 3 for "other". Any other value
     * does nothing. An empty field gets the one-space error, and otherwise the error area is
     * turned off. Unlike siguiente, this ignores section visibility and leaves the hint style
     * unchanged.
     */
    public void validate(int campo){
        if(campo == 1){
            String apellidos = editAlergia.getText().toString();
            if(apellidos.isEmpty()){
                input1.setError(" ");
            }else{
                input1.setErrorEnabled(false);
            }
        }else if(campo == 2){
            String apellidos = editMedicacion.getText().toString();
            if(apellidos.isEmpty()){
                input2.setError(" ");
            }else{
                input2.setErrorEnabled(false);
            }
        }else if(campo == 3) {
            String apellidos = editOtrosMedicacion.getText().toString();
            if (apellidos.isEmpty()) {
                input3.setError(" ");
            } else {
                input3.setErrorEnabled(false);
            }
        }
    }

    /**
     * Routes text changes to validate by the id of the view it was built with. Only
     * afterTextChanged does any work.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;
        private MyTextWatcher(View view) {
            this.view = view;
        }
        public void beforeTextChanged(CharSequence charSequence, int i,
                                      int i1, int i2) { }
        public void onTextChanged(CharSequence charSequence, int i, int i1,
                                  int i2) { }
        public void afterTextChanged(Editable editable) {
            // The three ids map to campo 1, 2 and 3. A watcher attached to any other view matches
            // no case and does nothing.
            switch (view.getId()) {
                case R.id.editAlergia:
                    validate(1);
                    break;
                case R.id.editMedicacion:
                    validate(2);
                    break;
                case R.id.editOtrosMedicacion:
                    validate(3);
                    break;
            }
        }
    }
}
