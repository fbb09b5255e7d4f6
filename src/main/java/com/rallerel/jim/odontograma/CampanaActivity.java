/*
 * Shows a form where the user picks four linked values in a row: an activity type, a source tied
 * to that type, a site, and a doctor at that site. The form then moves on to
 * FormularioCampanaActivity. Each row opens a dialog with a NumberPicker. Confirming stores two
 * things in static fields: a display name and a numeric code as a string. The institution list is
 * filtered by the chosen activity code, and the doctor list by the chosen site code, using
 * parallel lists held in SplashActivity. Picking a new activity clears the institution, and
 * picking a new site clears the doctor, so the dependent code never points at a stale parent.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The static fields belong to the class, not to one screen, so their values outlive this activity
 * and can be read from other classes.
 */
public class CampanaActivity extends AppCompatActivity {
    TextView text1,text2,text3,text4,text5,text6,text7,text8,text9;
    LinearLayout linear1,linear2,linear3,linear4;
    /**
     * Display names of the last choices. onCreate never resets these, so a reopened form
     * preselects them in the pickers. actividades starts at the first activity type.
     */
    static String actividades="Activaciones",institucion="",sedes="",doctor="";
/**
 * Codes sent on by the continue button; onCreate clears all five. inst is "0" and hijoCliente
 * holds typed text when the "Otros" source is chosen.
 */
static String act="",inst="",sed="",doc="",hijoCliente="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campana);
        // Text and dialog sizes below are computed from the screen's pixel size, so layouts scale
        // with the display.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Codes are cleared on every launch, so the user must pick all four again before
        // continuing, even though the old names are still shown preselected.
        act="";
        inst="";
        sed="";
        doc="";
        hijoCliente="";
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;
        text1=findViewById(R.id.text1);
        // Font size is a fraction of screen height in raw pixels; a 1920 px tall screen gives
        // 1920/29 = 66 px.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text2=findViewById(R.id.text2);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text3=findViewById(R.id.text3);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text4=findViewById(R.id.text4);
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text5=findViewById(R.id.text5);
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text6=findViewById(R.id.text6);
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text7=findViewById(R.id.text7);
        text7.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text8=findViewById(R.id.text8);
        text8.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/29);
        text9=findViewById(R.id.text9);
        // The continue label is slightly smaller: 1920/34 = 56 px.
        text9.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/34);

        linear1=findViewById(R.id.linear1);
        linear2=findViewById(R.id.linear2);
        linear3=findViewById(R.id.linear3);
        linear4=findViewById(R.id.linear4);
// Continue handler. It does nothing unless all four codes have been set, so a tap on an incomplete
// form is silently ignored.
text9.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        if (!act.equals("")&&!inst.equals("")&&!sed.equals("")&&!doc.equals("")){
            Intent toToken = new Intent(CampanaActivity.this, FormularioCampanaActivity.class);
            // These flags clear the task, so the form screen is not left on the back stack behind
            // the next one.
            toToken.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            CampanaActivity.this.startActivity(toToken);

            CampanaActivity.this.overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
        }


    }
});
        // Row 1: activity type picker with three fixed entries.
        linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(CampanaActivity.this);
                View layoutSexo = getLayoutInflater().inflate(R.layout.pick_campana, null);
                final LinearLayout linearPickSex = layoutSexo.findViewById(R.id.linear_pick_distrito);
                TextView textSexo = layoutSexo.findViewById(R.id.textSexo);
                // Multiplying before dividing keeps integer precision. A 1080 px wide screen gives
                // 7560/295 = 25 px text.
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                // The picker panel is 40% of screen width tall and 60% wide: 432 by 648 px on a
                // 1080 px screen.
                paramsLinearPickSex.height = width * 40 / 100;
                paramsLinearPickSex.width = width * 60 / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);

                final NumberPicker chooseSex = layoutSexo.findViewById(R.id.sex);


                // Fixed labels. Their order must match the picker's 1-based values, which is why
                // the later reads use getValue() - 1.
                final String[] referidos = new String[3];

                referidos[0] = "Activaciones";
                referidos[1] = "Campañas";
                referidos[2] = "Convenios";

                // Finds the 1-based position of the stored name. prov stays -1 when nothing
                // matches, and the picker then chooses a value within its range itself.
                int prov = -1;
                int i;
                for (i = 0; i < 3; i++) {
                    if (actividades.equals(referidos[i])) {
                        prov = i + 1;
                    }
                }


                // Range and displayed values must agree: with 3 labels the range is 1..3.
                chooseSex.setMinValue(1);
                chooseSex.setMaxValue(3);
                chooseSex.setValue(prov);
                chooseSex.setDisplayedValues(referidos);

                builderSexoPicker.setView(layoutSexo);

                // The dialog cannot be dismissed by back or outside taps, so it closes only
                // through the accept button.
                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar = layoutSexo.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 5 / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Converts the 1-based picker value to an array index: value 2 gives
                        // "Campañas".
                        actividades = referidos[chooseSex.getValue() - 1];

// Maps the label to its code. "Activaciones" gives 4, "Campañas" gives 25 and "Convenios" gives 5.
// The row 2 handler repeats the same mapping to filter sources.
if (actividades.equals("Activaciones"))
    act="4";
else if (actividades.equals("Campañas"))
    act="25";
else if (actividades.equals("Convenios"))
    act="5";
// The source list depends on the activity, so any earlier source choice is cleared along with its
// label.
inst="";
                        text6.setText("");
                        text5.setText(actividades);
                        dialogSexPicker.cancel();

                    }
                });

            }
        });
        // Row 2: source picker, built from entries whose parent matches the chosen activity.
        linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ignored until an activity has been picked.
                if (!act.equals("")) {


                    final AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(CampanaActivity.this);
                    View layoutSexo = getLayoutInflater().inflate(R.layout.pick_campana, null);
                    final LinearLayout linearPickSex = layoutSexo.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = layoutSexo.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = width * 40 / 100;
                    paramsLinearPickSex.width = width * 60 / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);

                    final NumberPicker chooseSex = layoutSexo.findViewById(R.id.sex);

// Rebuilds the parent code from row 1's label rather than from act. ins stays 0 if the label
// matches none of the three names.
int ins=0;
                    if (text5.getText().equals("Activaciones"))
                        ins=4;
                else if (text5.getText().equals("Campañas"))
                        ins=25;
                else if (text5.getText().equals("Convenios"))
                        ins=5;
                    int i;
                    // proven holds names and provenId holds ids at the same index, so a picker
                    // position selects both.
                    ArrayList<String> proven = new ArrayList<>();
                    final ArrayList<String> provenId = new ArrayList<>();
                    // Walks SplashActivity's parallel lists by one shared index. padre,
                    // proveniente_id_hijo and proveniente_name_hijo must be at least as long as
                    // the name list for the same position to line up.
                    for (i = 0; i < SplashActivity.proveniente_name_hijo.size(); i++) {
                        if (SplashActivity.padre.get(i).equals(ins+"")) {
                            proven.add(SplashActivity.proveniente_name_hijo.get(i));
                            provenId.add(SplashActivity.proveniente_id_hijo.get(i));
                        }
                    }

                    // No sources for this activity means no dialog opens at all.
                    if (proven.size() == 0) {
                        return;
                    }
                    final String[] referidos = new String[proven.size()];



                    for (i = 0; i < proven.size(); i++) {
                        referidos[i] = proven.get(i);

                    }
                    // Preselects the previously chosen source name; this follows the same -1 rule
                    // as row 1.
                    int prov = -1;
                    for (i = 0; i < proven.size(); i++) {

                        if (institucion.equals(proven.get(i))) {
                            prov = i + 1;
                        }
                    }

                    // The range follows the filtered count: with 4 matches the picker spans 1..4.
                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(proven.size());
                    chooseSex.setValue(prov);
                    chooseSex.setDisplayedValues(referidos);

                    builderSexoPicker.setView(layoutSexo);

                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = layoutSexo.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 5 / 295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // An entry named "Otros" swaps the picker for a second dialog where
                            // the user types a free-text source.
                            if (referidos[chooseSex.getValue() - 1].equals("Otros")) {

                                dialogSexPicker.cancel();

                                final AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(CampanaActivity.this);
                                View layoutSexo = getLayoutInflater().inflate(R.layout.crear_proveniente, null);
                                final LinearLayout linearPickSex = layoutSexo.findViewById(R.id.linear_pick_distrito);
                                final EditText textSexo3 = layoutSexo.findViewById(R.id.otrosProveniente);
                                textSexo3.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);

                                TextView textSexo = layoutSexo.findViewById(R.id.textSexo);
                                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                                paramsLinearPickSex.height = width * 40 / 100;
                                paramsLinearPickSex.width = width * 60 / 100;
                                linearPickSex.setLayoutParams(paramsLinearPickSex);

                                builderSexoPicker.setView(layoutSexo);

                                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                                dialogSexPicker.setCancelable(false);
                                dialogSexPicker.show();
                                // Keeps the soft keyboard from popping up on its own, both in the
                                // activity window and in the new dialog's window.
                                CampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                                dialogSexPicker.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                                Button aceptar = layoutSexo.findViewById(R.id.aceptar);
                                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 5 / 295);
                                aceptar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Stores the typed text. An empty field still ends up
                                        // here.
                                        hijoCliente=textSexo3.getText()+"";
// Code "0" marks a typed source. It is non-empty, so the continue check passes even when nothing
// was typed.
inst="0";

                                        text6.setText(textSexo3.getText());
                                        dialogSexPicker.cancel();

                                    }
                                });


                            } else {
                                // A list entry sets both its name and the id at the same filtered
                                // index.
                                institucion = referidos[chooseSex.getValue() - 1];
                                inst=provenId.get(chooseSex.getValue() - 1);
                                text6.setText(institucion);
                                dialogSexPicker.cancel();
                            }


                        }
                    });
                }

            }
        });

        // Row 3: site picker with two fixed entries.
        linear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                final AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(CampanaActivity.this);
                View layoutSexo = getLayoutInflater().inflate(R.layout.pick_campana, null);
                final LinearLayout linearPickSex = layoutSexo.findViewById(R.id.linear_pick_distrito);
                TextView textSexo = layoutSexo.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                paramsLinearPickSex.height = width * 40 / 100;
                paramsLinearPickSex.width = width * 60 / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);

                final NumberPicker chooseSex = layoutSexo.findViewById(R.id.sex);


                // These site labels are also compared in rows 3 and 4 to derive the site code, so
                // renaming one here breaks that mapping.
                final String[] referidos = new String[2];

                referidos[0] = "Comas";
                referidos[1] = "Los Olivos";


                int prov = -1;
                int i;
                for (i = 0; i < 2; i++) {
                    if (sedes.equals(referidos[i])) {
                        prov = i + 1;
                    }
                }


                chooseSex.setMinValue(1);
                chooseSex.setMaxValue(2);
                chooseSex.setValue(prov);
                chooseSex.setDisplayedValues(referidos);

                builderSexoPicker.setView(layoutSexo);

                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar = layoutSexo.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 5 / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The 1-based value maps back to an index: value 1 gives "Comas".
                        sedes = referidos[chooseSex.getValue() - 1];
                        text7.setText(sedes);
                        // "Los Olivos" gives code 1 and every other label, here only "Comas",
                        // gives 2. Row 4 uses the same codes to filter doctors.
                        if (sedes.equals("Los Olivos"))
                            sed="1";
                        else
                            sed="2";
// Doctors depend on the site, so the previous doctor code and label are cleared.
doc="";
                        text8.setText("");
                        dialogSexPicker.cancel();

                    }
                });


            }
        });

        // Row 4: doctor picker, filtered by the chosen site.
        linear4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Ignored until a site has been picked.
                if (!sed.equals("")) {


                    final AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(CampanaActivity.this);
                    View layoutSexo = getLayoutInflater().inflate(R.layout.pick_campana, null);
                    final LinearLayout linearPickSex = layoutSexo.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = layoutSexo.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = width * 40 / 100;
                    paramsLinearPickSex.width = width * 60 / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);

                    final NumberPicker chooseSex = layoutSexo.findViewById(R.id.sex);

                    // Recomputes the site code from row 3's label. docs stays 0 when the label is
                    // neither site.
                    int docs=0;
                    if (text7.getText().equals("Los Olivos"))
                        docs=1;
                    else if (text7.getText().equals("Comas"))
                        docs=2;
                    int i;
                    ArrayList<String> proven = new ArrayList<>();
                    final ArrayList<String> provenId = new ArrayList<>();
                    // Matches doctor_sede against the code as a string, for example "1". doctor_id
                    // must line up index by index with doctor_nombre.
                    for (i = 0; i < SplashActivity.doctor_nombre.size(); i++) {
                        if (SplashActivity.doctor_sede.get(i).equals(docs+"")) {
                            proven.add(SplashActivity.doctor_nombre.get(i));
                            provenId.add(SplashActivity.doctor_id.get(i));
                        }
                    }

                    // No doctors for this site means no dialog opens.
                    if (proven.size() == 0) {
                        return;
                    }
                    final String[] referidos = new String[proven.size()];



                    for (i = 0; i < proven.size(); i++) {
                        referidos[i] = proven.get(i);

                    }
                    // Preselects the stored doctor name if it is among this site's doctors.
                    int prov = -1;
                    for (i = 0; i < proven.size(); i++) {

                        if (doctor.equals(proven.get(i))) {
                            prov = i + 1;
                        }
                    }

                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(proven.size());
                    chooseSex.setValue(prov);
                    chooseSex.setDisplayedValues(referidos);

                    builderSexoPicker.setView(layoutSexo);

                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = layoutSexo.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 5 / 295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                                // The name is only for display and for preselection on later
                                // openings.
                                doctor = referidos[chooseSex.getValue() - 1];

                                // The id from the same filtered index becomes the doctor code
                                // checked by the continue button.
                                doc=provenId.get(chooseSex.getValue() - 1);
                                text8.setText(doctor);
                                dialogSexPicker.cancel();



                        }
                    });
                }

            }
        });

    }
}
