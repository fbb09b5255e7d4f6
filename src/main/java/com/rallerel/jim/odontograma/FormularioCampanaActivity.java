/*
 * Collects one patient's data for a campaign on a single scrolling form, checks it, and posts it
 * as form parameters to a server endpoint. onCreate sizes the header, rows, spacers and text as
 * fractions of the screen's pixel height and width. It then wires the pickers: the doctor row and
 * the district, sex, reason and birth date fields each open a non-cancelable dialog with a
 * NumberPicker, and on accept the chosen value goes into the field and into a static that seeds
 * the next opening. Pressing siguiente checks eight fields, then the surname, then queues a POST
 * whose listeners reset the static gate twice and, on a "success" answer, clear the form. Doctor
 * lists, district lists and the sede come from SplashActivity and CampanaActivity statics, and the
 * chosen doctor id is written back to CampanaActivity.doc.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state here is static, so values picked in one instance stay in place for later instances
 * for as long as the process lives. onCreate resets only twice; every other static keeps whatever
 * the last picker or request left in it.
 */
public class FormularioCampanaActivity extends AppCompatActivity {
    /**
     * Submit button. Its listener runs the required-field checks, then the surname check, then the
     * network request, all behind the twice gate described below.
     */
    Button siguiente;

    /**
     * editApellidos must contain at least one space to get past submission. The reason picker
     * writes editMotivo, and siguiente requires it to be non-empty.
     */
    private EditText editMotivo,editApellidos;
    /**
     * Inputs whose text is sent as request parameters or is written by pickers. onCreate makes
     * editEdad read-only, so the age it holds always comes from the birth date picker.
     */
    private TextInputEditText editNombres,editDni,editDireccion,editDistrito,
            editNacmiento,editEdad,editSexo,editCorreo,
            editTelefono,editEmergencia,editTelefonoEmergencia,
            editLaboral,editReferido,editOtros,editCelular,editProfesion, editApoderado, editParentezco;

    /**
     * Wrappers that carry the red error state. The siguiente listener pairs each with one field:
     * input1 the surname, input2 the names, input4 the birth date, input6 the district, input7 the
     * email, input8 the mobile, input11 the reason and input12 the sex. Their top edges are the
     * scroll targets used after the missing-fields dialog.
     */
    private TextInputLayout input1, input2, input3, input4, input5, input6, input7, input8,
            input9, input10, input11, input12;

    /**
     * Scrolled to a wrapper's top so that the first empty field comes into view when the
     * missing-fields dialog is acknowledged.
     */
    private NestedScrollView nested;

    private Button guardarPaciente, nguardarPaciente;

    /**
     * text28 shows the chosen doctor's name. onCreate fills it from CampanaActivity.doctor, and
     * the doctor picker changes it. text18 and text28 share the form's height-based text size.
     */
    private TextView fechaConsulta, text18, text28, titleFichaConsulta, footerText;

    private ImageView logoFichaConsulta;

    /**
     * Rows and spacers whose heights onCreate sets from the screen size. linear44 is the row whose
     * tap opens the doctor picker.
     */
    private LinearLayout  layoutHeader, firstSpace, lastSpace,firstData, secondData,
            siguienteLinear, thirdData,fourthData, fifthData, sixthData,seventhData, eightData, nineData, secondSpace,
            espacio1, espacio2, espacio3, espacio4, espacio5, espacio6, espacio7, espacio8, linear44, footer, linearTitleFichaConsulta;

    /**
     * Name of the last district accepted in the picker. It sets the picker's starting position on
     * reopening. Class loading reads the first entry of SplashActivity.distritos_name, so that
     * list must be non-empty before this class is first touched.
     */
    static String distritoss = SplashActivity.distritos_name.get(0);

    /**
     * Last birth day, month and year accepted, kept as strings. "-1" means nothing chosen yet, and
     * the date picker then starts on today. dias and mess are zero-padded, so day 9 is stored as
     * "09". sexos seeds the sex picker and starts as "Masculino", position 0.
     */
    static String dias = "-1", mess = "-1", anos = "-1", sexos = "Masculino";

    /**
     * Last visit reason accepted. It positions the reason picker on reopening and starts on the
     * first of the six reasons.
     */
    static String motivos = "Curaciones";

    /**
     * doctor holds the name shown in text28 and is matched against the filtered doctor names to
     * place the doctor picker. referidoss reads the first entry of SplashActivity.proveniente_name
     * at class load, so that list must also be non-empty by then.
     */
    static String provp, provh, doctor, referidoss = SplashActivity.proveniente_name.get(0);

    /**
     * Gate for siguiente. A press gets through only while this is 0, and that press raises it to
     * 1. It returns to 0 when the missing-fields dialog is acknowledged, when the surname check
     * fails, or when the request completes, with or without success. Until then, every press only
     * shows the toast.
     */
    static int twice = 0;

    String dni;

    static ArrayList<String> tt;
    static ArrayList<String> ttt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formulario_campana);

        // twice is static and may still be 1 from an earlier instance of this activity, for
        // example one closed while its request was pending. Without this reset, the new form's
        // siguiente would only show its toast until some listener cleared the gate.
        twice = 0;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen size in raw pixels drives every size below. A 1080 by 1920 portrait display gives
        // width 1080 and height 1920, the figures used in the worked numbers that follow. All of
        // them use integer division, which truncates.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // botones
        guardarPaciente = findViewById(R.id.guardarPaciente);
        nguardarPaciente = findViewById(R.id.nguardarPaciente);
        siguiente = findViewById(R.id.siguiente);

        //nestedscrollview
        nested = findViewById(R.id.nested);

        // textviews
        text18 = findViewById(R.id.text18);
        text28 = findViewById(R.id.text28);

        layoutHeader = findViewById(R.id.layoutHeader);
        firstSpace = findViewById(R.id.firstSpace);
        logoFichaConsulta = findViewById(R.id.logoFichaConsulta);
        linearTitleFichaConsulta = findViewById(R.id.linearTitleFichaConsulta);
        titleFichaConsulta = findViewById(R.id.titleFichaConsulta);
        secondSpace = findViewById(R.id.secondSpace);
        lastSpace = findViewById(R.id.lastSpace);
        firstData = findViewById(R.id.firstData);
        secondData = findViewById(R.id.secondData);
        thirdData = findViewById(R.id.thirdData);
        fourthData = findViewById(R.id.fourthData);
        fifthData = findViewById(R.id.fifthData);
        sixthData = findViewById(R.id.sixthData);
        seventhData = findViewById(R.id.seventhData);
        eightData = findViewById(R.id.eightData);
        nineData = findViewById(R.id.nineData);
        siguienteLinear = findViewById(R.id.siguienteLinear);
        espacio1 = findViewById(R.id.espacio1);
        espacio2 = findViewById(R.id.espacio2);
        espacio3 = findViewById(R.id.espacio3);
        espacio4 = findViewById(R.id.espacio4);
        espacio5 = findViewById(R.id.espacio5);
        espacio6 = findViewById(R.id.espacio6);
        espacio7 = findViewById(R.id.espacio7);
        espacio8 = findViewById(R.id.espacio8);
        footer = findViewById(R.id.footer);
        footerText = findViewById(R.id.footerText);
        linear44 = findViewById(R.id.linear44);

        // textinputedit
        editNombres = findViewById(R.id.editNombres);
        editApellidos = findViewById(R.id.editApellidos);
        editNacmiento = findViewById(R.id.editNacimiento);
        editEdad = findViewById(R.id.editEdad);
        editSexo = findViewById(R.id.editSexo);
        editApoderado = findViewById(R.id.editApoderado);
        editParentezco = findViewById(R.id.editParentezco);
        editDireccion = findViewById(R.id.editDireccion);
        editDistrito = findViewById(R.id.editDistrito);
        editCorreo = findViewById(R.id.editCorreo);
        editTelefono = findViewById(R.id.editTelefono);
        editCelular = findViewById(R.id.editCelular);
        editProfesion = findViewById(R.id.editProfesion);
        editLaboral = findViewById(R.id.editLaboral);
        editReferido = findViewById(R.id.editReferido);
        editOtros = findViewById(R.id.editOtros);
        editEmergencia = findViewById(R.id.editEmergencia);
        editTelefonoEmergencia = findViewById(R.id.editTelefonoEmergencia);

        editMotivo = findViewById(R.id.editMotivo);
        // With no key listener, no visible cursor and no focus, editEdad cannot be typed into or
        // focused. Only the date picker's accept code writes the age, and the success path clears
        // it.
        editEdad.setKeyListener(null);
        editEdad.setCursorVisible(false);
        editEdad.setPressed(false);
        editEdad.setFocusable(false);

        // Glide loads the logo drawable into the header image view. The load does not block the
        // rest of onCreate.
        Glide.with(this).load(R.drawable.logo_largo_colores).into(logoFichaConsulta);

        ViewGroup.LayoutParams paramsEspacio1 = espacio1.getLayoutParams();
        // Small spacers are 2/115 of the height. At 1920 that is 3840 / 115 = 33.39, truncated to
        // 33 px. espacio3, espacio8 and firstSpace use the same fraction.
        paramsEspacio1.height = (height * 2) / 115;
        espacio1.setLayoutParams(paramsEspacio1);

        ViewGroup.LayoutParams paramsEspacio3 = espacio3.getLayoutParams();
        paramsEspacio3.height = (height * 2) / 115;
        espacio3.setLayoutParams(paramsEspacio3);

        ViewGroup.LayoutParams paramsEspacio8 = espacio8.getLayoutParams();
        paramsEspacio8.height = (height * 2) / 115;
        espacio8.setLayoutParams(paramsEspacio8);

        ViewGroup.LayoutParams paramsEspacio5 = espacio5.getLayoutParams();
        // espacio5 is much taller, 2/25 of the height: 3840 / 25 = 153.6, so 153 px.
        paramsEspacio5.height = (height * 2) / 25;
        espacio5.setLayoutParams(paramsEspacio5);

        ViewGroup.LayoutParams paramsFooter = footer.getLayoutParams();
        // The footer is 10/115 of the height, 19200 / 115 = 166 px at 1920. Its text is 2/110,
        // 3840 / 110 = 34 px. The size is set in raw pixels, so the user's font scale does not
        // change it.
        paramsFooter.height = (height * 10) / 115;
        footer.setLayoutParams(paramsFooter);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 2) / 110);

        ViewGroup.LayoutParams paramsLayoutHeader = layoutHeader.getLayoutParams();
        // The header takes 21/115 of the height: 40320 / 115 = 350 px on a 1920 px screen.
        paramsLayoutHeader.height = (height * 21) / 115;
        layoutHeader.setLayoutParams(paramsLayoutHeader);

        ViewGroup.LayoutParams paramsFirstSpace = firstSpace.getLayoutParams();
        paramsFirstSpace.height = (height * 2) / 115;
        firstSpace.setLayoutParams(paramsFirstSpace);

        ViewGroup.LayoutParams paramsLinearTitleFichaConsulta = linearTitleFichaConsulta.getLayoutParams();
        // The title row is 10/115 of the height, 166 px at 1920, the same as the footer.
        paramsLinearTitleFichaConsulta.height = (height * 10) / 115;
        linearTitleFichaConsulta.setLayoutParams(paramsLinearTitleFichaConsulta);

        ViewGroup.LayoutParams paramsSecondSpace = secondSpace.getLayoutParams();
        // secondSpace uses a 90 divisor instead of 115: 3840 / 90 = 42 px at 1920.
        paramsSecondSpace.height = (height * 2) / 90;
        secondSpace.setLayoutParams(paramsSecondSpace);

        ViewGroup.LayoutParams paramsFirstData = firstData.getLayoutParams();
        // Data rows are 11/90 of the height: 21120 / 90 = 234 px each. Only firstData, secondData,
        // nineData and fifthData are sized here; the other rows keep the heights from the layout
        // file.
        paramsFirstData.height = (height * 11) / 90;
        firstData.setLayoutParams(paramsFirstData);

        ViewGroup.LayoutParams paramsSecondData = secondData.getLayoutParams();
        paramsSecondData.height = (height * 11) / 90;
        secondData.setLayoutParams(paramsSecondData);

        ViewGroup.LayoutParams paramsNineData = nineData.getLayoutParams();
        paramsNineData.height = (height * 11) / 90;
        nineData.setLayoutParams(paramsNineData);

        ViewGroup.LayoutParams paramsFifthData = fifthData.getLayoutParams();
        paramsFifthData.height = (height * 11) / 90;
        fifthData.setLayoutParams(paramsFifthData);

        ViewGroup.LayoutParams paramsSiguienteLinear = siguienteLinear.getLayoutParams();
        // The button row is based on width, not height: 1080 * 18 / 295 = 65 px. On a wider screen
        // the row grows in step with the width.
        paramsSiguienteLinear.height = (width * 18) / 295;
        siguienteLinear.setLayoutParams(paramsSiguienteLinear);

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        // The calendar is created once, here, and given a fixed offset five hours behind GMT. The
        // date pickers read calendar.getTime(), which keeps the instant captured at this point.
        // "Today" for age and date checks is therefore when this activity was created, not when
        // the dialog opens.
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("GMT-5:00");
        calendar.setTimeZone(tz);

        // Width-based text sizes: the title gets 9720 / 295 = 32 px and siguiente gets 7560 / 295
        // = 25 px on a 1080 px width.
        titleFichaConsulta.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 9) / 295);

        siguiente.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

        // The name comes from CampanaActivity.doctor and is copied into the static doctor. The
        // doctor picker matches that copy against its filtered list to find where to start.
        text28.setText(CampanaActivity.doctor);
        doctor = CampanaActivity.doctor;

        // Form inputs and the two text views use 4/110 of the height: 7680 / 110 = 69 px at 1920.
        // Because the size is in pixels, tall screens get larger text rather than more visible
        // rows.
        editDistrito.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editCorreo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editCelular.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editProfesion.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editNombres.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editApellidos.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editMotivo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editEdad.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        editSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);

        text18.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        text28.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);

        // The wrappers are found before any listener can run. siguiente and the missing-fields
        // dialog's listener use them for error state and scroll offsets.
        input1 = findViewById(R.id.input1);
        input2 = findViewById(R.id.input2);
        input3 = findViewById(R.id.input3);
        input4 = findViewById(R.id.input4);
        input5 = findViewById(R.id.input5);
        input6 = findViewById(R.id.input6);
        input7 = findViewById(R.id.input7);
        input8 = findViewById(R.id.input8);
        input9 = findViewById(R.id.input9);
        input10 = findViewById(R.id.input10);
        input11 = findViewById(R.id.input11);
        input12 = findViewById(R.id.input12);

        // Tapping the doctor row opens a picker of the doctors for the current sede. On accept it
        // updates the visible name, the static doctor and CampanaActivity.doc together.
        linear44.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                // A new view and picker are inflated on every opening, so nothing from an earlier
                // dialog carries over except the statics read below.
                View view1 = getLayoutInflater().inflate(R.layout.pick_campana, null);

                LinearLayout linearPickSex = view1.findViewById(R.id.linear_pick_distrito);
                TextView textSexo = view1.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                // The dialog body is 40% of the width high and 60% wide: 432 by 648 px on a 1080
                // px width.
                paramsLinearPickSex.height = (width * 40) / 100;
                paramsLinearPickSex.width = (width * 60) / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);

                final NumberPicker chooseSex = view1.findViewById(R.id.sex);

                int docs = 0;
                // CampanaActivity.sed picks the sede code compared with
                // SplashActivity.doctor_sede. "1" gives 1, "2" gives 2, and any other string gives
                // 0. The code is compared as the string "0", "1" or "2".
                if (CampanaActivity.sed.equals("1")) {
                    docs = 1;
                } else if (CampanaActivity.sed.equals("2")) {
                    docs = 2;
                }

                // proven and provenId stay index-aligned because both take position i of the
                // parallel lists doctor_nombre, doctor_sede and doctor_id. Entry k of one
                // therefore belongs with entry k of the other.
                final ArrayList<String> proven = new ArrayList<>();
                final ArrayList<String> provenId = new ArrayList<>();

                for (int i = 0; i < SplashActivity.doctor_nombre.size(); i++) {
                    if (SplashActivity.doctor_sede.get(i).equals("" + docs)) {
                        proven.add(SplashActivity.doctor_nombre.get(i));
                        provenId.add(SplashActivity.doctor_id.get(i));
                    }
                }

                // When no doctor belongs to this sede, the tap returns before any dialog is built,
                // and doctor and CampanaActivity.doc keep their values.
                if (proven.size() == 0) {
                    return;
                }
                final String[] referidos = new String[proven.size()];

                for (int i = 0; i < proven.size(); i++) {
                    referidos[i] = proven.get(i);
                }

                // prov is the 1-based position of the current doctor, because the picker's values
                // start at 1. The loop has no break, so if the same name appears twice the later
                // one is used. If the name is absent, prov stays -1.
                int prov = -1;

                for (int i = 0; i < proven.size(); i++) {
                    if (doctor.equals(proven.get(i))) {
                        prov = i + 1;
                    }
                }

                // Values run from 1 to n with the names as displayed labels, so value k shows
                // referidos[k-1]. For example, three doctors give values 1, 2 and 3.
                chooseSex.setMinValue(1);
                chooseSex.setMaxValue(proven.size());
                chooseSex.setValue(prov);
                chooseSex.setDisplayedValues(referidos);

                builderSexoPicker.setView(view1);

                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                // Not cancelable, so the dialog closes only through aceptar, which always commits
                // the doctor currently shown in the picker.
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar = view1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The 1-based value is turned back into an index. Value 2 selects
                        // referidos[1] and provenId.get(1), so the name and the id come from the
                        // same doctor. The id is what siguiente later sends as "doctor".
                        doctor = referidos[chooseSex.getValue() - 1];
                        CampanaActivity.doc = provenId.get(chooseSex.getValue() - 1);
                        text28.setText(doctor);
                        dialogSexPicker.cancel();
                    }
                });
            }
        });

        // Submit flow: pass the twice gate, check the required fields, check the surname, then
        // send. The gate stays at 1 until a dialog is acknowledged or the request ends, so one
        // press produces at most one request.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (twice == 0) {
                    twice++;
                    // errors counts the empty required fields. focus records the code of the first
                    // empty one in the order of the if blocks below, which is not the numeric
                    // order of the codes.
                    int errors = 0;

                    int focus = -1;

                    // The district id is found by name. The field's text is matched against
                    // SplashActivity.distritos_name, and the id at the same index is taken from
                    // distritos_id, stopping at the first match. Empty or unmatched text leaves
                    // "-1".
                    String distrito_id = "-1";
                    for (int i=0; i<SplashActivity.distritos_name.size(); i++) {
                        if (SplashActivity.distritos_name.get(i).equals(editDistrito.getText().toString())) {
                            distrito_id = SplashActivity.distritos_id.get(i);
                            break;
                        }
                    }
                    // Copied into a final local so the anonymous request's getParams can still
                    // read it after this listener has returned.
                    final String distrito_idd = distrito_id;

                    // Each check either gives the wrapper the red hint style and a blank but
                    // non-null error, or restores the normal style and clears the error. A later
                    // press after the user fills a field therefore removes that field's red state.
                    if (TextUtils.isEmpty(editApellidos.getText())) {
                        input1.setHintTextAppearance(R.style.InputTextRed);
                        input1.setError(" ");
                        errors++;
                        if (focus == -1) {
                            focus = 0;
                        }
                    } else {
                        input1.setHintTextAppearance(R.style.InputText);
                        input1.setError(null);
                    }

                    if (TextUtils.isEmpty(editNombres.getText())) {
                        input2.setHintTextAppearance(R.style.InputTextRed);
                        input2.setError(" ");
                        errors++;
                        if (focus == -1) {
                            focus = 1;
                        }
                    } else {
                        input2.setHintTextAppearance(R.style.InputText);
                        input2.setError(null);
                    }

                    // Sex is checked third. With the surname and names filled but sex and birth
                    // date empty, focus becomes 11, not 3, and the dialog sends the user to sex
                    // first. This error uses two spaces, and the birth date error uses three.
                    if (TextUtils.isEmpty(editSexo.getText())) {
                        input12.setHintTextAppearance(R.style.InputTextRed);
                        input12.setError("  ");
                        errors++;
                        if (focus == -1) {
                            focus = 11;
                        }
                    } else {
                        input12.setHintTextAppearance(R.style.InputText);
                        input12.setError(null);
                    }

                    if (TextUtils.isEmpty(editNacmiento.getText())) {
                        input4.setHintTextAppearance(R.style.InputTextRed);
                        input4.setError("   ");
                        errors++;
                        if (focus == -1) {
                            focus = 3;
                        }
                    } else {
                        input4.setHintTextAppearance(R.style.InputText);
                        input4.setError(null);
                    }

                    // Only emptiness is checked here. Text that matches no district name passes,
                    // and the request then sends distrito as "-1".
                    if (TextUtils.isEmpty(editDistrito.getText())) {
                        input6.setHintTextAppearance(R.style.InputTextRed);
                        input6.setError(" ");
                        errors++;
                        if (focus == -1) {
                            focus = 5;
                        }
                    } else {
                        input6.setHintTextAppearance(R.style.InputText);
                        input6.setError(null);
                    }

                    // The email and mobile fields only need to be non-empty; their format is not
                    // checked anywhere in this class.
                    if (TextUtils.isEmpty(editCorreo.getText())) {
                        input7.setHintTextAppearance(R.style.InputTextRed);
                        input7.setError(" ");
                        errors++;
                        if (focus == -1) {
                            focus = 6;
                        }
                    } else {
                        input7.setHintTextAppearance(R.style.InputText);
                        input7.setError(null);
                    }

                    if (TextUtils.isEmpty(editCelular.getText())) {
                        input8.setHintTextAppearance(R.style.InputTextRed);
                        input8.setError(" ");
                        errors++;
                        if (focus == -1) {
                            focus = 7;
                        }
                    } else {
                        input8.setHintTextAppearance(R.style.InputText);
                        input8.setError(null);
                    }

                    if (TextUtils.isEmpty(editMotivo.getText())) {
                        input11.setHintTextAppearance(R.style.InputTextRed);
                        input11.setError(" ");
                        errors++;
                        if (focus == -1) {
                            focus = 10;
                        }
                    } else {
                        input11.setHintTextAppearance(R.style.InputText);
                        input11.setError(null);
                    }

                    // Final copy of focus for the dialog's listener. editProfesion is not among
                    // the checked fields and is sent even when empty.
                    final int realFocus = focus;

                    // If any field is empty, a non-cancelable dialog appears, a fifth of the
                    // height by half the width: 384 by 540 px at 1080 by 1920. Only its aceptar
                    // button closes it and reopens the gate.
                    if (errors > 0) {
                        AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(FormularioCampanaActivity.this);
                        View view1 = getLayoutInflater().inflate(R.layout.layout_llenar_datos, null);
                        final LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                        TextView text1 = view1.findViewById(R.id.text1);
                        TextView text2 = view1.findViewById(R.id.text2);
                        Button aceptar = view1.findViewById(R.id.aceptar);

                        // Message text is 1/26 of the height and the button text 1/29: 73 and 66
                        // px at 1920.
                        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height / 26));
                        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height / 26));
                        aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height / 29));

                        ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                        paramsLinear1.height = (height / 5);
                        paramsLinear1.width = (width / 2);
                        linearLlenar.setLayoutParams(paramsLinear1);

                        ordenarAlert.setView(view1);
                        final AlertDialog dialogOrdenar = ordenarAlert.create();
                        dialogOrdenar.setCancelable(false);
                        dialogOrdenar.show();

                        aceptar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The gate reopens only when the user acknowledges, so the next
                                // press runs every check again from scratch.
                                twice = 0;
                                dialogOrdenar.dismiss();
                                // Moves focus to the first empty field and scrolls its wrapper
                                // into view. For district, sex, reason and birth date,
                                // requestFocus also fires that field's focus listener when the
                                // field gains focus, so the matching picker opens straight away.
                                if (realFocus == 0) {
                                    editApellidos.requestFocus();
                                    nested.scrollTo(0, input1.getTop());
                                } else if (realFocus == 1) {
                                    editNombres.requestFocus();
                                    nested.scrollTo(0, input2.getTop());
                                } else if (realFocus == 2) {
                                    editDni.requestFocus();
                                    nested.scrollTo(0, input3.getTop());
                                } else if (realFocus == 3) {
                                    editNacmiento.requestFocus();
                                    nested.scrollTo(0, input4.getTop());
                                } else if (realFocus == 4) {
                                    editApoderado.requestFocus();
                                    nested.scrollTo(0, input5.getTop());
                                } else if (realFocus == 5) {
                                    editDistrito.requestFocus();
                                    nested.scrollTo(0, input6.getTop());
                                } else if (realFocus == 6) {
                                    editCorreo.requestFocus();
                                    nested.scrollTo(0, input7.getTop());
                                } else if (realFocus == 7) {
                                    editCelular.requestFocus();
                                    nested.scrollTo(0, input8.getTop());
                                } else if (realFocus == 8) {
                                    editReferido.requestFocus();
                                    nested.scrollTo(0, input9.getTop());
                                } else if (realFocus == 9) {
                                    editOtros.requestFocus();
                                    nested.scrollTo(0, input10.getTop());
                                } else if (realFocus == 10) {
                                    // The reason field is scrolled by the screen height, not by a
                                    // wrapper's top: 1920 px down on a 1920 px screen.
                                    editMotivo.requestFocus();
                                    nested.scrollTo(0, height);
                                } else if (realFocus == 11) {
                                    editSexo.requestFocus();
                                    nested.scrollTo(0, input12.getTop());
                                }
                            }
                        });

                    } else {
                        // The text is used as typed, and leading or trailing spaces count in the
                        // surname check below.
                        String trimApellido = editApellidos.getText().toString();
                        String trimNombre = editNombres.getText().toString();

                        // indexOf returns -1 when the text has no space. So a one-word surname
                        // gives -1, while two words separated by a space give a position of 0 or
                        // more.
                        int trimApellidoInt = trimApellido.indexOf(" ");
                        int trimNombreInt = trimNombre.indexOf(" ");

                        // A surname with no space stops submission and shows the apellido_repetido
                        // dialog. The gate reopens at once, before the dialog is shown, and
                        // nothing is sent.
                        if (trimApellidoInt < 0) {
                            twice = 0;
                            AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(FormularioCampanaActivity.this);
                            View view1 = getLayoutInflater().inflate(R.layout.apellido_repetido, null);
                            final LinearLayout linearLlenar = view1.findViewById(R.id.linearLlenar);
                            TextView text1 = view1.findViewById(R.id.text1);
                            TextView text2 = view1.findViewById(R.id.text2);
                            Button aceptar = view1.findViewById(R.id.aceptar);

                            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height / 26));
                            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height / 26));
                            aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height / 29));

                            ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                            paramsLinear1.height = (height / 5);
                            paramsLinear1.width = (width / 2);
                            linearLlenar.setLayoutParams(paramsLinear1);

                            ordenarAlert.setView(view1);
                            final AlertDialog dialogOrdenar = ordenarAlert.create();
                            dialogOrdenar.setCancelable(false);
                            dialogOrdenar.show();

                            aceptar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Acknowledging returns focus to the surname and scrolls to
                                    // its wrapper. All other fields keep their contents.
                                    dialogOrdenar.dismiss();
                                    editApellidos.requestFocus();
                                    nested.scrollTo(0, input1.getTop());
                                }
                            });
                        } else {

                            // POST to the endpoint, with the form body built by getParams. The
                            // reply is read as a string and parsed below as a JSON array.
                            StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST,
                                    "https://www.consultorio-dental.example/administrador/clientes/agregar/crearCampana.php",
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                // The reply must be a JSON array whose first object
                                                // has an "answer" string. A parse failure, an empty
                                                // array or a missing key all end in the
                                                // JSONException branch and the generic toast.
                                                JSONArray array = new JSONArray(response);
                                                JSONObject object = array.getJSONObject(0);
                                                String answer = object.getString("answer");

                                                // Only "success" clears the fields. The statics
                                                // behind the pickers (sexos,
                                                // motivos, distritoss, dias, mess, anos) keep their
                                                // values, so the next patient's pickers open on the
                                                // previous choices.
                                                if (answer.equals("success")) {
                                                    // Ten fields are emptied and no message is shown.
                                                    // text28 and the CampanaActivity values sent as
                                                    // sede, doctor, actividad, institucion and
                                                    // hijoCliente stay as they are for the next patient.
                                                    twice = 0;
                                                    editApellidos.setText("");
                                                    editNombres.setText("");
                                                    editSexo.setText("");
                                                    editNacmiento.setText("");
                                                    editEdad.setText("");
                                                    editDistrito.setText("");
                                                    editCorreo.setText("");
                                                    editCelular.setText("");
                                                    editProfesion.setText("");
                                                    editMotivo.setText("");

                                                } else {
                                                    // Any answer other than "success" reopens the gate
                                                    // and shows a generic toast. The fields keep their
                                                    // contents, so a further press sends the same data
                                                    // again.
                                                    twice = 0;
                                                    Toast.makeText(FormularioCampanaActivity.this, "Hubo un error", Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (JSONException e) {
                                                // A malformed reply is handled the same way as an
                                                // unrecognised answer: the gate reopens and the
                                                // generic toast appears.
                                                twice = 0;
                                                Toast.makeText(FormularioCampanaActivity.this, "Hubo un error", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    },
                                    new Response.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                            // Every network failure reopens the gate first. The
                                            // error's type then picks the toast: no connection,
                                            // timeout, server error, or a fallback for anything
                                            // else.
                                            twice = 0;
                                            if (error instanceof NoConnectionError) {
                                                Toast.makeText(FormularioCampanaActivity.this, "No cuenta con conexion a Internet",
                                                        Toast.LENGTH_SHORT).show();
                                            } else if (error instanceof TimeoutError) {
                                                Toast.makeText(FormularioCampanaActivity.this, "Tu conexión a Internet esta lenta ",
                                                        Toast.LENGTH_SHORT).show();
                                            } else if (error instanceof ServerError) {
                                                Toast.makeText(FormularioCampanaActivity.this, "Lo sentimos , intente conectarse en unas horas",
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(FormularioCampanaActivity.this, "Lo siento , intente conectarse en unas horas",
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }) {
                                @Override
                                protected Map<String, String> getParams() {
                                    Map<String, String> params = new HashMap<>();

                                    params.put("apellidos", "" + editApellidos.getText());
                                    params.put("nombres", "" + editNombres.getText());
                                    params.put("sexo", "" + editSexo.getText());
                                    params.put("fecha_nac", "" + editNacmiento.getText());
                                    params.put("edad", "" + editEdad.getText());
                                    params.put("distrito", distrito_idd);
                                    params.put("correo", "" + editCorreo.getText());
                                    params.put("celular", "" + editCelular.getText());
                                    params.put("profesion", "" + editProfesion.getText());
                                    params.put("sede", CampanaActivity.sed);
                                    params.put("doctor", CampanaActivity.doc);
                                    params.put("actividad", CampanaActivity.act);
                                    params.put("institucion", CampanaActivity.inst);
                                    params.put("hijoCliente", CampanaActivity.hijoCliente);
                                    params.put("motivo", "" + editMotivo.getText());

                                    return params;
                                }
                            };

                            // Hands the request to addToRequestQueu on the instance from
                            // MySingletonGuardarPaciente.getMyInstance. The listener returns here,
                            // and the outcome arrives later through the two listeners above.
                            MySingletonGuardarPaciente.getMyInstance(FormularioCampanaActivity.this).addToRequestQueu(jsonArrayRequest);
                        }
                    }

                } else {
                    Toast.makeText(FormularioCampanaActivity.this, twice + "Elija un año correcto", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A tap opens the district picker. The focus listener below builds the same dialog when
        // the field gains focus, so any change to one path must be made in both.
        editDistrito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.pick_distrito, null);

                LinearLayout linearPickSex = view1.findViewById(R.id.linear_pick_distrito);
                TextView textSexo = view1.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                // Only the height is set, to 40% of the width (432 px at 1080). Unlike the doctor
                // dialog, the width is left to the layout.
                paramsLinearPickSex.height = (width * 40) / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);

                final NumberPicker chooseSex = view1.findViewById(R.id.sex);

                // With no districts loaded the tap does nothing. The array length comes from
                // distritos_id but the names come from distritos_name, so the two lists must be
                // the same size.
                if (SplashActivity.distritos_id.size() == 0) {
                    return;
                }
                String[] distritos = new String[SplashActivity.distritos_id.size()];
                for (int i = 0; i < SplashActivity.distritos_id.size(); i++) {
                    distritos[i] = SplashActivity.distritos_name.get(i);
                }

                // dist is the 1-based position of distritoss, matching the picker's values that
                // start at 1. The last matching entry wins.
                int dist = -1;
                for (int i = 0; i < SplashActivity.distritos_id.size(); i++) {
                    if (distritoss.equals(SplashActivity.distritos_name.get(i))) {
                        dist = i + 1;
                    }
                }

                chooseSex.setMinValue(1);
                chooseSex.setMaxValue(SplashActivity.distritos_id.size());
                chooseSex.setValue(dist);
                chooseSex.setDisplayedValues(distritos);

                builderSexoPicker.setView(view1);

                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar = view1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The accepted value is the name at index value - 1. It goes into both the
                        // field and distritoss, and siguiente later maps that name back to an id
                        // through distritos_name.
                        editDistrito.setText(SplashActivity.distritos_name.get((chooseSex.getValue() - 1)));
                        distritoss = SplashActivity.distritos_name.get((chooseSex.getValue() - 1));
                        dialogSexPicker.cancel();
                        // Focus moves on to the email field. The window's soft keyboard is set to
                        // always hidden, so accepting a picker does not bring up the keyboard.
                        editCorreo.requestFocus();
                        FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                });
            }
        });

        // Same dialog as the tap path, opened when the field gains focus, for example through the
        // missing-fields dialog's requestFocus. Losing focus (b false) does nothing.
        editDistrito.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                    View view1 = getLayoutInflater().inflate(R.layout.pick_distrito, null);

                    LinearLayout linearPickSex = view1.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = view1.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = (width * 40) / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);

                    final NumberPicker chooseSex = view1.findViewById(R.id.sex);

                    // The same empty-list guard as the tap path: with no districts the field takes
                    // focus but no dialog opens.
                    if (SplashActivity.distritos_id.size() == 0) {
                        return;
                    }
                    String[] distritos = new String[SplashActivity.distritos_id.size()];
                    for (int i = 0; i < SplashActivity.distritos_id.size(); i++) {
                        distritos[i] = SplashActivity.distritos_name.get(i);
                    }

                    // The starting position comes from the last accepted name. For example,
                    // distritoss equal to the third name gives dist 3.
                    int dist = -1;
                    for (int i = 0; i < SplashActivity.distritos_id.size(); i++) {
                        if (distritoss.equals(SplashActivity.distritos_name.get(i))) {
                            dist = i + 1;
                        }
                    }

                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(SplashActivity.distritos_id.size());
                    chooseSex.setValue(dist);
                    chooseSex.setDisplayedValues(distritos);

                    builderSexoPicker.setView(view1);

                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = view1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same commit as the tap path: the field and distritoss always get the
                            // same name, and email takes focus next.
                            editDistrito.setText(SplashActivity.distritos_name.get((chooseSex.getValue() - 1)));
                            distritoss = SplashActivity.distritos_name.get((chooseSex.getValue() - 1));
                            dialogSexPicker.cancel();
                            editCorreo.requestFocus();
                            FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    });
                }
            }
        });

        // The sex picker opens when the field gains focus. It shares the pick_sex layout and its
        // logic with the tap listener below, and the two must be kept in step.
        editSexo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                    View view1 = getLayoutInflater().inflate(R.layout.pick_sex, null);

                    LinearLayout linearPickSex = view1.findViewById(R.id.linear_pick_sex);
                    TextView textSexo = view1.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = (width * 40) / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);

                    final NumberPicker chooseSex = view1.findViewById(R.id.sex);

                    // Values 0 and 1 index straight into sexx, so no offset is needed, unlike the
                    // 1-based doctor and district pickers.
                    String[] sexx = {"Masculino", "Femenino"};

                    // se comes from sexos, which starts as "Masculino", so a first opening lands
                    // on 0.
                    int se = -1;

                    for (int i = 0; i < sexx.length; i++) {
                        if (sexos.equals(sexx[i])) {
                            se = i;
                        }
                    }

                    chooseSex.setMinValue(0);
                    chooseSex.setMaxValue(1);
                    chooseSex.setValue(se);
                    chooseSex.setDisplayedValues(sexx);

                    builderSexoPicker.setView(view1);

                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = view1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The field text and sexos are set together, so a reopened picker
                            // starts on the last choice. The field text is what siguiente requires
                            // and sends as sexo.
                            if (chooseSex.getValue() == 0) {
                                editSexo.setText("Masculino");
                                sexos = "Masculino";
                            } else if (chooseSex.getValue() == 1) {
                                editSexo.setText("Femenino");
                                sexos = "Femenino";
                            }
                            dialogSexPicker.cancel();
                            FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    });
                }
            }
        });

        // A tap opens the same sex picker as the focus path. A tap while the field already has
        // focus only reaches this listener, because the field is not gaining focus again.
        editSexo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.pick_sex, null);

                LinearLayout linearPickSex = view1.findViewById(R.id.linear_pick_sex);
                TextView textSexo = view1.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                paramsLinearPickSex.height = (width * 40) / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);

                final NumberPicker chooseSex = view1.findViewById(R.id.sex);

                String[] sexx = {"Masculino", "Femenino"};

                int se = -1;

                for (int i = 0; i < sexx.length; i++) {
                    if (sexos.equals(sexx[i])) {
                        se = i;
                    }
                }

                chooseSex.setMinValue(0);
                chooseSex.setMaxValue(1);
                chooseSex.setValue(se);
                // Displayed labels replace the numbers 0 and 1 only on screen; getValue still
                // returns 0 or 1.
                chooseSex.setDisplayedValues(sexx);

                builderSexoPicker.setView(view1);

                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar = view1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (chooseSex.getValue() == 0) {
                            editSexo.setText("Masculino");
                            sexos = "Masculino";
                        } else if (chooseSex.getValue() == 1) {
                            editSexo.setText("Femenino");
                            sexos = "Femenino";
                        }
                        dialogSexPicker.cancel();
                        FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                });
            }
        });

        // The reason picker reuses the pick_sex layout and ids with six entries. motivos seeds its
        // starting position and starts as "Curaciones".
        editMotivo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                    View view1 = getLayoutInflater().inflate(R.layout.pick_sex, null);

                    LinearLayout linearPickSex = view1.findViewById(R.id.linear_pick_sex);
                    TextView textSexo = view1.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = (width * 40) / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);

                    final NumberPicker chooseSex = view1.findViewById(R.id.sex);

                    String[] sexx = {"Curaciones", "Limpieza", "Extracciones", "Blanqueamiento", "Prótesis", "Brackets"};

                    int se = -1;

                    for (int i = 0; i < sexx.length; i++) {
                        if (motivos.equals(sexx[i])) {
                            se = i;
                        }
                    }

                    // Values 0 to 5 match the array indexes: value 3 shows and writes
                    // "Blanqueamiento".
                    chooseSex.setMinValue(0);
                    chooseSex.setMaxValue(5);
                    chooseSex.setValue(se);
                    chooseSex.setDisplayedValues(sexx);

                    builderSexoPicker.setView(view1);

                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = view1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each value writes the same string into the field and into motivos.
                            // The field text is what siguiente requires and sends as motivo.
                            if (chooseSex.getValue() == 0) {
                                editMotivo.setText("Curaciones");
                                motivos = "Curaciones";
                            } else if (chooseSex.getValue() == 1) {
                                editMotivo.setText("Limpieza");
                                motivos = "Limpieza";
                            } else if (chooseSex.getValue() == 2) {
                                editMotivo.setText("Extracciones");
                                motivos = "Extracciones";
                            } else if (chooseSex.getValue() == 3) {
                                editMotivo.setText("Blanqueamiento");
                                motivos = "Blanqueamiento";
                            } else if (chooseSex.getValue() == 4) {
                                editMotivo.setText("Prótesis");
                                motivos = "Prótesis";
                            } else if (chooseSex.getValue() == 5) {
                                editMotivo.setText("Brackets");
                                motivos = "Brackets";
                            }
                            dialogSexPicker.cancel();
                            FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    });
                }
            }
        });

        // A tap opens the same reason picker as the focus path. The reason list appears in both
        // listeners and must be kept identical in both places.
        editMotivo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.pick_sex, null);

                LinearLayout linearPickSex = view1.findViewById(R.id.linear_pick_sex);
                TextView textSexo = view1.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                paramsLinearPickSex.height = (width * 40) / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);

                final NumberPicker chooseSex = view1.findViewById(R.id.sex);

                String[] sexx = {"Curaciones", "Limpieza", "Extracciones", "Blanqueamiento", "Prótesis", "Brackets"};

                int se = -1;

                for (int i = 0; i < sexx.length; i++) {
                    if (motivos.equals(sexx[i])) {
                        se = i;
                    }
                }

                chooseSex.setMinValue(0);
                chooseSex.setMaxValue(5);
                chooseSex.setValue(se);
                chooseSex.setDisplayedValues(sexx);

                builderSexoPicker.setView(view1);

                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar = view1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any change to the reasons needs the array, setMaxValue and this chain
                        // updated together: six entries mean values 0 to 5.
                        if (chooseSex.getValue() == 0) {
                            editMotivo.setText("Curaciones");
                            motivos = "Curaciones";
                        } else if (chooseSex.getValue() == 1) {
                            editMotivo.setText("Limpieza");
                            motivos = "Limpieza";
                        } else if (chooseSex.getValue() == 2) {
                            editMotivo.setText("Extracciones");
                            motivos = "Extracciones";
                        } else if (chooseSex.getValue() == 3) {
                            editMotivo.setText("Blanqueamiento");
                            motivos = "Blanqueamiento";
                        } else if (chooseSex.getValue() == 4) {
                            editMotivo.setText("Prótesis");
                            motivos = "Prótesis";
                        } else if (chooseSex.getValue() == 5) {
                            editMotivo.setText("Brackets");
                            motivos = "Brackets";
                        }
                        dialogSexPicker.cancel();
                        FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                });
            }
        });

        // The birth date text size is set here rather than with the other fields, but it uses the
        // same 4/110 of the height.
        editNacmiento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 4) / 110);
        // Birth date picker with three NumberPickers for day, month and year, seeded from dias,
        // mess and anos or from today. Accepting checks the date and derives the age written to
        // editEdad.
        editNacmiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builderDatePicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.pick_date, null);

                LinearLayout linearPickDate = view1.findViewById(R.id.linear_pick_date);
                TextView fecha = view1.findViewById(R.id.textFechaNacimiento);
                fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                ViewGroup.LayoutParams paramsLinearPickDate = linearPickDate.getLayoutParams();
                paramsLinearPickDate.height = (width * 40) / 100;
                linearPickDate.setLayoutParams(paramsLinearPickDate);

                // Today's day, month and year are read from the calendar captured in onCreate and
                // formatted in the same GMT-5 zone. A two-digit day such as "09" parses to 9.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
                dateFormat.setTimeZone(tz);
                final int day = Integer.parseInt(dateFormat.format(calendar.getTime()).toString());
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM");
                dateFormat1.setTimeZone(tz);
                final int month = Integer.parseInt(dateFormat1.format(calendar.getTime()).toString());
                SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
                dateFormat2.setTimeZone(tz);
                final int year = Integer.parseInt(dateFormat2.format(calendar.getTime()).toString());

                final NumberPicker dayNacimiento = view1.findViewById(R.id.dayNacimiento);
                // Days run from 1 to 31 for every month. A day past the end of the chosen month is
                // caught only on accept.
                dayNacimiento.setMinValue(1);
                dayNacimiento.setMaxValue(31);
                if (dias.equals("-1")) {
                    dayNacimiento.setValue(day);
                } else {
                    dayNacimiento.setValue(Integer.parseInt(dias));
                }

                final NumberPicker yearNacimiento = view1.findViewById(R.id.yearNacimiento);
                // Years run from 1900 to 2050. A year after the current one is allowed here and
                // rejected on accept.
                yearNacimiento.setMinValue(1900);
                yearNacimiento.setMaxValue(2050);
                if (anos.equals("-1")) {
                    yearNacimiento.setValue(year);
                } else {
                    yearNacimiento.setValue(Integer.parseInt(anos));
                }

                final NumberPicker monthNacimiento = view1.findViewById(R.id.monthNacimiento);
                // Month values are 0-based, 0 = Ene through 11 = Dic, while month from the
                // calendar is 1-based. That is why seeding subtracts 1 and comparisons add 1. A
                // stored mess of "03" seeds value 2, shown as "Mar".
                monthNacimiento.setMinValue(0);
                monthNacimiento.setMaxValue(11);

                if (mess.equals("-1")) {
                    monthNacimiento.setValue(month - 1);
                } else {
                    monthNacimiento.setValue(Integer.parseInt(mess) - 1);
                }
                monthNacimiento.setDisplayedValues(new String[]{"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Set", "Oct", "Nov", "Dic"});

                builderDatePicker.setView(view1);

                final AlertDialog dialogDatePicker = builderDatePicker.create();
                // Not cancelable: the dialog closes only when accept takes a valid date. A
                // rejected date leaves it open with a toast until the user corrects it.
                dialogDatePicker.setCancelable(false);
                dialogDatePicker.show();

                Button aceptar = view1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String monthAb;
                        // Pads the month and day to two digits. Month value 2 becomes month 3 and
                        // "03"; day 9 gives "09", and day 12 stays "12".
                        if (("" + (monthNacimiento.getValue() + 1)).length() == 1) {
                            monthAb = "0" + (monthNacimiento.getValue() + 1);
                        } else {
                            monthAb = "" + (monthNacimiento.getValue() + 1);
                        }
                        String dayAb;
                        if (("" + dayNacimiento.getValue()).length() == 1) {
                            dayAb = "0" + dayNacimiento.getValue();
                        } else {
                            dayAb = "" + dayNacimiento.getValue();
                        }

                        // The choice is stored before any check, so even a rejected date reopens
                        // the picker on that choice.
                        dias = dayAb;
                        mess = monthAb;
                        anos = "" + yearNacimiento.getValue();

                        // A day past the end of the chosen month, or a birth year after the current
                        // one, is rejected with a toast, and the dialog stays open. Otherwise the age is whole years up to today's day,
                        // month and year.
                        if (dayNacimiento.getValue() > FichaConsultaActivity.diasDelMes(yearNacimiento.getValue(), monthNacimiento.getValue())) {
                            Toast.makeText(FormularioCampanaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                        } else if (yearNacimiento.getValue() > year) {
                            Toast.makeText(FormularioCampanaActivity.this, "Elija un año correcto", Toast.LENGTH_SHORT).show();
                        } else if (yearNacimiento.getValue() < year) {
                            // Birth year before the current one: the age is the year difference,
                            // one less while this year's birthday is still ahead. For example, if
                            // today is in month 4 of year Y and the birth is in month 7 of Y-30,
                            // then 7 > 4 gives Y-1-(Y-30) = 29.
                            if (monthNacimiento.getValue() + 1 > month) {
                                editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                editEdad.setText("" + (year - 1 - yearNacimiento.getValue()));

                                dialogDatePicker.cancel();

                            } else if (monthNacimiento.getValue() + 1 < month) {
                                editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                editEdad.setText("" + (year - yearNacimiento.getValue()));
                                dialogDatePicker.cancel();
                            } else {
                                // Same month as today, so the day decides. If today is day 10, a
                                // birth on day 12 gives one year less, while day 10 or earlier
                                // gives the full difference, so the birthday itself counts as
                                // reached.
                                if (dayNacimiento.getValue() > day) {
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("" + (year - 1 - yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                } else if (dayNacimiento.getValue() < day) {
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("" + (year - yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                } else {
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("" + (year - yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                }
                            }

                        } else {
                            // Birth year equal to the current year: a later month is rejected with
                            // a toast, and an earlier month gives age 0.
                            if (monthNacimiento.getValue() + 1 > month) {
                                Toast.makeText(FormularioCampanaActivity.this, "Elija un mes correcto", Toast.LENGTH_SHORT).show();
                            } else if (monthNacimiento.getValue() + 1 < month) {
                                editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                editEdad.setText("0");
                                dialogDatePicker.cancel();
                            } else {
                                // Same month of the current year: a day after today is rejected,
                                // and today or earlier gives age 0.
                                if (dayNacimiento.getValue() > day) {
                                    Toast.makeText(FormularioCampanaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                                } else if (monthNacimiento.getValue() + 1 < month) {
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("0");
                                    dialogDatePicker.cancel();
                                } else {
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("0");
                                    dialogDatePicker.cancel();
                                }
                            }
                        }
                        // Runs on every accept, including rejected ones that leave the dialog
                        // open.
                        FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                });
            }
        });

        // Gaining focus opens the same date dialog as the tap path, for example when the
        // missing-fields dialog moves focus here. The two copies must stay in step.
        editNacmiento.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    AlertDialog.Builder builderDatePicker = new AlertDialog.Builder(FormularioCampanaActivity.this);
                    View view1 = getLayoutInflater().inflate(R.layout.pick_date, null);

                    LinearLayout linearPickDate = view1.findViewById(R.id.linear_pick_date);
                    TextView fecha = view1.findViewById(R.id.textFechaNacimiento);
                    fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 7) / 295);

                    ViewGroup.LayoutParams paramsLinearPickDate = linearPickDate.getLayoutParams();
                    paramsLinearPickDate.height = (width * 40) / 100;
                    linearPickDate.setLayoutParams(paramsLinearPickDate);

                    // Recomputed on each opening, but from the fixed calendar, so day, month and
                    // year never advance while this activity instance lives.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd");
                    dateFormat.setTimeZone(tz);
                    final int day = Integer.parseInt(dateFormat.format(calendar.getTime()).toString());
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM");
                    dateFormat1.setTimeZone(tz);
                    final int month = Integer.parseInt(dateFormat1.format(calendar.getTime()).toString());
                    SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy");
                    dateFormat2.setTimeZone(tz);
                    final int year = Integer.parseInt(dateFormat2.format(calendar.getTime()).toString());

                    final NumberPicker dayNacimiento = view1.findViewById(R.id.dayNacimiento);
                    dayNacimiento.setMinValue(1);
                    dayNacimiento.setMaxValue(31);
                    // dias holds a padded string such as "09", and parseInt turns it into 9 for
                    // the picker.
                    if (dias.equals("-1")) {
                        dayNacimiento.setValue(day);
                    } else {
                        dayNacimiento.setValue(Integer.parseInt(dias));
                    }

                    final NumberPicker yearNacimiento = view1.findViewById(R.id.yearNacimiento);
                    yearNacimiento.setMinValue(1900);
                    yearNacimiento.setMaxValue(2050);
                    if (anos.equals("-1")) {
                        yearNacimiento.setValue(year);
                    } else {
                        yearNacimiento.setValue(Integer.parseInt(anos));
                    }

                    final NumberPicker monthNacimiento = view1.findViewById(R.id.monthNacimiento);
                    monthNacimiento.setMinValue(0);
                    monthNacimiento.setMaxValue(11);

                    if (mess.equals("-1")) {
                        monthNacimiento.setValue(month - 1);
                    } else {
                        // A stored mess of "12" seeds value 11, the last position, shown as "Dic".
                        monthNacimiento.setValue(Integer.parseInt(mess) - 1);
                    }
                    monthNacimiento.setDisplayedValues(new String[]{"Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Set", "Oct", "Nov", "Dic"});

                    builderDatePicker.setView(view1);

                    final AlertDialog dialogDatePicker = builderDatePicker.create();
                    dialogDatePicker.setCancelable(false);
                    dialogDatePicker.show();

                    Button aceptar = view1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (width * 5) / 295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String monthAb;
                            // Same two-digit padding as the tap path: month value 11 gives "12",
                            // and day 5 gives "05".
                            if (("" + (monthNacimiento.getValue() + 1)).length() == 1) {
                                monthAb = "0" + (monthNacimiento.getValue() + 1);
                            } else {
                                monthAb = "" + (monthNacimiento.getValue() + 1);
                            }
                            String dayAb;
                            if (("" + dayNacimiento.getValue()).length() == 1) {
                                dayAb = "0" + dayNacimiento.getValue();
                            } else {
                                dayAb = "" + dayNacimiento.getValue();
                            }

                            dias = dayAb;
                            mess = monthAb;
                            anos = "" + yearNacimiento.getValue();

                            // Same order of checks as the tap path: end of month, then future
                            // year, then the age branches.
                            if (dayNacimiento.getValue() > FichaConsultaActivity.diasDelMes(yearNacimiento.getValue(), monthNacimiento.getValue())) {
                                Toast.makeText(FormularioCampanaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                            } else if (yearNacimiento.getValue() > year) {
                                Toast.makeText(FormularioCampanaActivity.this, "Elija un año correcto", Toast.LENGTH_SHORT).show();
                            } else if (yearNacimiento.getValue() < year) {
                                if (monthNacimiento.getValue() + 1 > month) {
                                    // The birthday month is still ahead this year, so the age
                                    // drops by one. A birth in month 9 of Y-40, with today in
                                    // month 6, gives Y-1-(Y-40) = 39.
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("" + (year - 1 - yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                } else if (monthNacimiento.getValue() + 1 < month) {
                                    // The birthday month has already passed, so the full
                                    // difference applies. A birth in month 2 of Y-5, with today in
                                    // month 6, gives 5.
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("" + (year - yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                } else {
                                    // The birth month is the current month, so the comparison of
                                    // days decides between the reduced and the full difference.
                                    if (dayNacimiento.getValue() > day) {
                                        editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                        editEdad.setText("" + (year - 1 - yearNacimiento.getValue()));
                                        dialogDatePicker.cancel();
                                    } else if (dayNacimiento.getValue() < day) {
                                        editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                        editEdad.setText("" + (year - yearNacimiento.getValue()));

                                        dialogDatePicker.cancel();
                                    } else {
                                        editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                        editEdad.setText("" + (year - yearNacimiento.getValue()));
                                        dialogDatePicker.cancel();
                                    }
                                }

                            } else {
                                // Born this year, so the age is 0 unless the month or day lies
                                // after today; those cases are rejected.
                                if (monthNacimiento.getValue() + 1 > month) {
                                    Toast.makeText(FormularioCampanaActivity.this, "Elija un mes correcto", Toast.LENGTH_SHORT).show();
                                } else if (monthNacimiento.getValue() + 1 < month) {
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText("0");
                                    dialogDatePicker.cancel();
                                } else {
                                    if (dayNacimiento.getValue() > day) {
                                        Toast.makeText(FormularioCampanaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                                    } else if (monthNacimiento.getValue() + 1 < month) {
                                        editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                        editEdad.setText("0");
                                        dialogDatePicker.cancel();
                                    } else {
                                        editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                        editEdad.setText("0");
                                        dialogDatePicker.cancel();
                                    }
                                }
                            }
                            // Keeps the soft keyboard hidden for the window whether or not the
                            // dialog closed.
                            FormularioCampanaActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                    });
                }
            }
        });

    }
}
