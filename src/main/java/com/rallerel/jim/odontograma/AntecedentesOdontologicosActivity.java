/*
 * Runs the dental-history step of a multi-screen patient intake form and posts it, together with
 * the earlier screens' answers, to a server. onCreate reads those earlier answers from the Intent
 * extras and sizes every block and text from the display's pixel height and width. It then
 * restores this screen's fields from the keys ao1 to ao9 in the default SharedPreferences and
 * wires the listeners. Two fields are filled only through NumberPicker dialogs, whose last choice
 * is kept in static strings. Three checkboxes decide which follow-up questions are shown. The
 * static counter twice lets one submission run until a failure resets it, and a successful reply
 * wipes the stored form keys and opens GraciasPacienteActivity.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the dental-history screen; most of its behaviour sits in listeners created in
 * onCreate, which share the view fields below and the static values help, twice, fechas and
 * frecuencuas.
 */
public class AntecedentesOdontologicosActivity extends AppCompatActivity {

    /**
     * Spacer rows whose heights are set in onCreate to 2*height/115 pixels; on a 2300 px tall
     * display each becomes 40 px.
     */
    private LinearLayout espacio1,espacio2,espacio3,espacio4,espacio5;
    /**
     * checkEspecificar1 gates the other two: they are shown only while it is checked, and checking
     * either of them reveals the veintetresData block with the free-text detail field.
     */
    private CheckBox checkEspecificar1, checkEspecificar2, checkEspecificar3;
    private LinearLayout firstSpace,secondSpace,lastSpace;
    /**
     * Row containers sized as fractions of the display height in onCreate; veintetresData also
     * holds editEspecificarProblema and is shown or hidden by the checkboxes.
     */
    private LinearLayout dieciochoData, diecinueveData, veinteData, veinteunoData;
    private LinearLayout veintedosData, veintetresData, veintecuatroData,  siguienteLinear;
    private TextView especificar1, especificar2, especificar3, titleFichaConsulta;
    private LinearLayout layoutHeader, linearTitleFichaConsulta;
    /**
     * Answer fields: editFechaUltima and editFrecuencia are filled from picker dialogs, and the
     * others are typed.
     */
    private TextInputEditText editFechaUltima, editEspecificarProblema, editFrecuencia;
    private TextInputEditText editFobia, editTrauma, editRuido;
    /**
     * Last frequency chosen in the picker. It is static, so it outlives a recreated activity in
     * the same process. It only sets where the picker starts, independent of the text restored
     * into editFrecuencia.
     */
    static String frecuencuas = "Cada mes";
    Button siguiente, retroceder;
    /**
     * While this equals 10, the click and focus listeners of editFechaUltima and editFrecuencia
     * open no picker. The checkbox listeners set it to 10 only while they hide the detail block
     * and move focus, then set it back to 0.
     */
    static int help = -1;
    /**
     * Counted up on each valid press of siguiente; only the press that makes it 1 sends the
     * request. onCreate and every failure path reset it to 0 so the form can be sent again, while
     * a success leaves it above 0.
     */
    static int twice = 0;
    /**
     * Last period chosen in the editFechaUltima picker; like frecuencuas it is static and only
     * seeds the picker's preselected row.
     */
    static String fechas = "Hace 1 semana";
    private ImageView logoFichaConsulta;
    /**
     * Layout around editEspecificarProblema; its error state marks the detail field as missing.
     */
    private TextInputLayout input1;
    /**
     * Scroll container: moved to the top before going back, and down by one screen height when the
     * detail field must be filled.
     */
    private NestedScrollView nested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antecedentes_odontologicos);

        //RECIBIMOS TODO LO PRIMER FORM
        twice = 0;
        // Answers from the previous screens, read key by key. getString returns "" for any key
        // that is absent. All 25 values, extra1 to extra24 plus extra166, are captured as finals
        // so getParams can send them.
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
        final String extra166 = getIntent().getExtras().getString("extra166", "");
        final String extra17 = getIntent().getExtras().getString("extra17", "");
        final String extra18 = getIntent().getExtras().getString("extra18", "");
        final String extra19 = getIntent().getExtras().getString("extra19", "");
        final String extra20 = getIntent().getExtras().getString("extra20", "");
        final String extra21 = getIntent().getExtras().getString("extra21", "");
        final String extra22 = getIntent().getExtras().getString("extra22", "");
        final String extra23 = getIntent().getExtras().getString("extra23", "");
        final String extra24 = getIntent().getExtras().getString("extra24", "");
        // Physical display size in pixels. Every height, width and text size below is a fixed
        // fraction of these values. The multiplication is done before the integer division so
        // small fractions such as 2/115 do not truncate to zero.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Kept final so the anonymous listeners can use them to size their dialogs.
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;

        siguiente = findViewById(R.id.siguiente);
        retroceder = findViewById(R.id.retroceder);
        lastSpace = findViewById(R.id.lastSpace);
        input1 = findViewById(R.id.input1);
        nested = findViewById(R.id.nested);
        layoutHeader = findViewById(R.id.layoutHeader);
        firstSpace = findViewById(R.id.firstSpace);
        logoFichaConsulta = findViewById(R.id.logoFichaConsulta);
        linearTitleFichaConsulta = findViewById(R.id.linearTitleFichaConsulta);
        titleFichaConsulta = findViewById(R.id.titleFichaConsulta);
        especificar1 = findViewById(R.id.especificar1);
        especificar2 = findViewById(R.id.especificar2);
        especificar3 = findViewById(R.id.especificar3);
        espacio1 = findViewById(R.id.espacio1);
        espacio2 = findViewById(R.id.espacio2);
        espacio3 = findViewById(R.id.espacio3);
        espacio4 = findViewById(R.id.espacio4);
        espacio5 = findViewById(R.id.espacio5);
        // The layout params object is changed and then set back so the view lays out again with
        // the new height; 2*2300/115 gives 40 px on a 2300 px display.
        ViewGroup.LayoutParams paramsEspacio1 = espacio1.getLayoutParams();
        paramsEspacio1.height = 2*height/115;
        espacio1.setLayoutParams(paramsEspacio1);
        ViewGroup.LayoutParams paramsEspacio2 = espacio2.getLayoutParams();
        paramsEspacio2.height = 2*height/115;
        espacio2.setLayoutParams(paramsEspacio2);
        ViewGroup.LayoutParams paramsEspacio3 = espacio3.getLayoutParams();
        paramsEspacio3.height = 2*height/115;
        espacio3.setLayoutParams(paramsEspacio3);
        ViewGroup.LayoutParams paramsEspacio4 = espacio4.getLayoutParams();
        paramsEspacio4.height = 2*height/115;
        espacio4.setLayoutParams(paramsEspacio4);
        ViewGroup.LayoutParams paramsEspacio5 = espacio5.getLayoutParams();
        paramsEspacio5.height = 2*height/115;
        espacio5.setLayoutParams(paramsEspacio5);
        checkEspecificar1 = findViewById(R.id.checkEspecificar1);
        checkEspecificar2 = findViewById(R.id.checkEspecificar2);
        checkEspecificar3 = findViewById(R.id.checkEspecificar3);
        secondSpace = findViewById(R.id.secondSpace);
        dieciochoData = findViewById(R.id.dieciochoData);
        diecinueveData = findViewById(R.id.diecinueveData);
        veinteData = findViewById(R.id.veinteData);
        veinteunoData = findViewById(R.id.veinteunoData);
        veintedosData = findViewById(R.id.veintedosData);
        veintetresData = findViewById(R.id.veintetresData);
        veintecuatroData = findViewById(R.id.veintecuatroData);
        siguienteLinear = findViewById(R.id.siguienteLinear);
        editFechaUltima = findViewById(R.id.editFechaUltima);
        editFobia = findViewById(R.id.editFobia);
        editFrecuencia = findViewById(R.id.editFrecuencia);
        editTrauma = findViewById(R.id.editTrauma);
        editEspecificarProblema = findViewById(R.id.editEspecificarProblema);
        editRuido = findViewById(R.id.editRuido);
        // Glide loads the long logo drawable into the header image.
        Glide.with(this).load(R.drawable.logo_largo_colores).into(logoFichaConsulta);
        // Header and title blocks take 21/115 and 10/115 of the height, which is 420 px and 200 px
        // at 2300 px.
        ViewGroup.LayoutParams paramsLayoutHeader = layoutHeader.getLayoutParams();
        paramsLayoutHeader.height = 21*height/115;
        layoutHeader.setLayoutParams(paramsLayoutHeader);
        ViewGroup.LayoutParams paramsFirstSpace = firstSpace.getLayoutParams();
        paramsFirstSpace.height = 2*height/115;
        firstSpace.setLayoutParams(paramsFirstSpace);
        // Later in onCreate this height is overwritten by the width-based value 10*width/295,
        // which is the one that takes effect.
        ViewGroup.LayoutParams paramsLastSpace = lastSpace.getLayoutParams();
        paramsLastSpace.height = 5*height/115;
        lastSpace.setLayoutParams(paramsLastSpace);
        ViewGroup.LayoutParams paramsLinearTitleFichaConsulta = linearTitleFichaConsulta.getLayoutParams();
        paramsLinearTitleFichaConsulta.height = 10*height/115;
        linearTitleFichaConsulta.setLayoutParams(paramsLinearTitleFichaConsulta);
        // From here the question rows use a base of 110. 11*height/110 gives 230 px at 2300 px,
        // and the shorter veintedosData row gets 8*2300/110 = 167 px after integer division.
        ViewGroup.LayoutParams paramsSecondSpace = secondSpace.getLayoutParams();
        paramsSecondSpace.height = 2*height/110;
        secondSpace.setLayoutParams(paramsSecondSpace);
        ViewGroup.LayoutParams paramsDieciochoData = dieciochoData.getLayoutParams();
        paramsDieciochoData.height = 11*height/110;
        dieciochoData.setLayoutParams(paramsDieciochoData);
        ViewGroup.LayoutParams paramsDiecinueveData = diecinueveData.getLayoutParams();
        paramsDiecinueveData.height = 11*height/110;
        diecinueveData.setLayoutParams(paramsDiecinueveData);
        ViewGroup.LayoutParams paramsVeinteData = veinteData.getLayoutParams();
        paramsVeinteData.height = 11*height/110;
        veinteData.setLayoutParams(paramsVeinteData);
        ViewGroup.LayoutParams paramsVeinteunoData = veinteunoData.getLayoutParams();
        paramsVeinteunoData.height = 11*height/110;
        veinteunoData.setLayoutParams(paramsVeinteunoData);
        ViewGroup.LayoutParams paramsVeintedosData = veintedosData.getLayoutParams();
        paramsVeintedosData.height = 8*height/110;
        veintedosData.setLayoutParams(paramsVeintedosData);
        ViewGroup.LayoutParams paramsVeintetresData = veintetresData.getLayoutParams();
        paramsVeintetresData.height = 11*height/110;
        veintetresData.setLayoutParams(paramsVeintetresData);
        ViewGroup.LayoutParams paramsVeintecuatroData = veintecuatroData.getLayoutParams();
        paramsVeintecuatroData.height = 11*height/110;
        veintecuatroData.setLayoutParams(paramsVeintecuatroData);
        // The button row scales with width: on a 1080 px wide display 18*1080/295 = 65 px.
        ViewGroup.LayoutParams paramsSiguienteLinear = siguienteLinear.getLayoutParams();
        paramsSiguienteLinear.height = 18*width/295;
        siguienteLinear.setLayoutParams(paramsSiguienteLinear);
        // Replaces the height-based lastSpace value set above; 10*1080/295 = 36 px on a 1080 px
        // wide display.
        ViewGroup.LayoutParams paramsLayoutLastSpace = lastSpace.getLayoutParams();
        paramsLayoutLastSpace.height = 10*width/295;
        lastSpace.setLayoutParams(paramsLayoutLastSpace);
        // Sizes are given in raw pixels (COMPLEX_UNIT_PX), so they follow the screen fractions and
        // not the user's font scale; 4*2300/110 yields 83 px for the answer fields.
        editFechaUltima.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4*height/110 );
        editFrecuencia.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4*height/110 );
        editFobia.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4*height/110 );
        editTrauma.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4*height/110 );
        editEspecificarProblema.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4*height/110 );
        editRuido.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4*height/110 );
        // The double result is cast to int before use, so 3.2*2300/110 = 66.9 becomes 66 px.
        especificar1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (3.2*height/110) );
        especificar2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (3.2*height/110) );
        especificar3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (3.2*height/110) );
        // Title text at 9*width/295, which is 32 px on a 1080 px wide display.
        titleFichaConsulta.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9*width/295 );

        // Restores answers stored by the back button; keys ao1 to ao9 follow the same field order
        // used when saving.
        editFechaUltima.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("ao1", ""));
        editFrecuencia.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("ao2", ""));
        editTrauma.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("ao3", ""));
        editFobia.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("ao4", ""));
        editRuido.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("ao5", ""));
        // Checkbox states are stored as strings. Boolean.parseBoolean treats the "" default, or
        // anything other than "true" ignoring case, as false, so an absent key leaves the box
        // unchecked.
        checkEspecificar1.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("ao6", "")));
        checkEspecificar2.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("ao7", "")));
        checkEspecificar3.setChecked(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("ao8", "")));
        editEspecificarProblema.setText(PreferenceManager.getDefaultSharedPreferences(this).getString("ao9", ""));

        // Reapplies the visibility rules to the restored state. If the first box is unchecked, the
        // dependent boxes are forced unchecked and the detail text is cleared, so any stored
        // combination is brought back in line with the rule.
        if(checkEspecificar1.isChecked()) {
            checkEspecificar2.setVisibility(View.VISIBLE);
            checkEspecificar3.setVisibility(View.VISIBLE);
            especificar2.setVisibility(View.VISIBLE);
            especificar3.setVisibility(View.VISIBLE);
        }
        else {
            checkEspecificar2.setVisibility(View.GONE);
            checkEspecificar3.setVisibility(View.GONE);
            especificar2.setVisibility(View.GONE);
            especificar3.setVisibility(View.GONE);
            checkEspecificar2.setChecked(false);
            checkEspecificar3.setChecked(false);
            veintetresData.setVisibility(View.GONE);
            editEspecificarProblema.setText("");
        }

        // Shows the detail block only if a dependent box is still checked; otherwise its text is
        // emptied. The text watcher is attached only at the end of onCreate, so these setText
        // calls do not run validate.
        if(checkEspecificar2.isChecked() || checkEspecificar3.isChecked())
            veintetresData.setVisibility(View.VISIBLE);
        else {
            veintetresData.setVisibility(View.GONE);
            editEspecificarProblema.setText("");
        }

        // Back button: stores every answer before leaving, so the next onCreate of this screen can
        // restore them.
        retroceder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enables the pickers, scrolls to the top and asks the window to keep the soft
                // keyboard hidden before saving.
                help = 0;
                AntecedentesOdontologicosActivity.this.nested.scrollTo(0, 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                //GUARDAR TODOS LOS DATOS EN SHAREDPREFERENCES
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                // Same key-to-field order as the restore block in onCreate. Checkbox states become
                // "true" or "false" by concatenating the boolean with "".
                editor.putString("ao1", editFechaUltima.getText().toString());
                editor.putString("ao2", editFrecuencia.getText().toString());
                editor.putString("ao3", editTrauma.getText().toString());
                editor.putString("ao4", editFobia.getText().toString());
                editor.putString("ao5", editRuido.getText().toString());
                editor.putString("ao6", checkEspecificar1.isChecked()+"");
                editor.putString("ao7", checkEspecificar2.isChecked()+"");
                editor.putString("ao8", checkEspecificar3.isChecked()+"");
                editor.putString("ao9", editEspecificarProblema.getText().toString());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later read in this process sees the values even if the write is
                // still pending.
                editor.apply();

                // Returns to the previous screen through the normal back handling.
                AntecedentesOdontologicosActivity.this.onBackPressed();
            }
        });

        // Button text scales with width: 7*1080/295 = 25 px.
        siguiente.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7*width/295 );
        retroceder.setTextSize(TypedValue.COMPLEX_UNIT_PX, 7*width/295 );

        // setChecked(false) does not fire the dependent boxes' click listeners. That is why this
        // handler also hides the detail block and empties its text itself.
        checkEspecificar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkEspecificar1.isChecked()) {
                    checkEspecificar2.setVisibility(View.VISIBLE);
                    checkEspecificar3.setVisibility(View.VISIBLE);
                    especificar2.setVisibility(View.VISIBLE);
                    especificar3.setVisibility(View.VISIBLE);
                }
                else {
                    checkEspecificar2.setVisibility(View.GONE);
                    checkEspecificar3.setVisibility(View.GONE);
                    especificar2.setVisibility(View.GONE);
                    especificar3.setVisibility(View.GONE);
                    checkEspecificar2.setChecked(false);
                    checkEspecificar3.setChecked(false);
                    veintetresData.setVisibility(View.GONE);
                    editEspecificarProblema.setText("");
                    // Focus is moved to siguiente once the dependent views are gone.
                    siguiente.requestFocus();
                }
            }
        });

        // The detail block stays visible while either dependent box is checked, so unchecking one
        // while the other is still checked keeps the typed text.
        checkEspecificar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkEspecificar2.isChecked() || checkEspecificar3.isChecked()) {
                    help = 0;
                    veintetresData.setVisibility(View.VISIBLE);
                    editEspecificarProblema.requestFocus();
                }
                else {
                    // help is 10 only for the span of this block. Any focus that reaches
                    // editFechaUltima or editFrecuencia while the keyboard is hidden and focus
                    // moves to siguiente opens no picker. The flag is back to 0 before the handler
                    // returns.
                    help = 10;
                    veintetresData.setVisibility(View.GONE);
                    editEspecificarProblema.setText("");
                    // Hides the soft keyboard using the window token of the clicked checkbox.
                    InputMethodManager inputManager = (InputMethodManager) AntecedentesOdontologicosActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    siguiente.requestFocusFromTouch();
                    help = 0;
                }
            }
        });

        // Mirrors the checkEspecificar2 listener with the two checks swapped; the OR condition is
        // symmetric, so both boxes give the same result.
        checkEspecificar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkEspecificar3.isChecked() || checkEspecificar2.isChecked()) {
                    help = 0;
                    veintetresData.setVisibility(View.VISIBLE);
                    editEspecificarProblema.requestFocus();
                }
                else {
                    help = 10;
                    veintetresData.setVisibility(View.GONE);
                    editEspecificarProblema.setText("");
                    InputMethodManager inputManager = (InputMethodManager) AntecedentesOdontologicosActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    siguiente.requestFocusFromTouch();
                    help = 0;
                }
            }
        });

        // On Enter with no detail block shown, editRuido is the last field, so the keyboard is
        // hidden and focus jumps to siguiente. When the block is visible nothing is done, and
        // default handling can move focus into it. The check does not test the key action, so it
        // runs on key-down and key-up. Returning false lets the event continue in every case.
        editRuido.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER && veintetresData.getVisibility() != View.VISIBLE) {
                    InputMethodManager inputManager = (InputMethodManager) AntecedentesOdontologicosActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    siguiente.requestFocusFromTouch();
                }
                return false;
            }
        });

        // Enter in the detail field always hides the keyboard and focuses siguiente; false is
        // returned so the default key handling still runs.
        editEspecificarProblema.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager inputManager = (InputMethodManager) AntecedentesOdontologicosActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    siguiente.requestFocusFromTouch();
                }
                return false;
            }
        });

        // A tap on a field that already has focus produces no focus change, so this click listener
        // opens the period picker in that case; help 10 blocks it.
        editFechaUltima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(help != 10) {
                    // The dialog reuses the pick_distrito layout and its NumberPicker; the
                    // container height is 40% of the screen width.
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(AntecedentesOdontologicosActivity.this);
                    View viewSexoPicker = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                    LinearLayout linearPickSex = viewSexoPicker.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = viewSexoPicker.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (7*width/295));
                    //alinear las vistas de acuerdo a la dimension
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = 40*width/100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);
                    final NumberPicker chooseSex = viewSexoPicker.findViewById(R.id.sex);
                    // Seven choices; the picker uses values 1 to 7, so value v maps to referidos[v
                    // - 1].
                    final String[] referidos = new String[]{"Hace 1 semana", "Menos de 1 mes", "Hace 1 mes", "Hace 3 meses", "Hace 6 meses", "Hace 1 año", "Más de 1 año"};
                    // Preselects the row that matches the static fechas: for "Hace 3 meses" the
                    // loop matches index 3 and prov becomes 4.
                    int prov = -1;
                    for (int i = 0; i < 7; i++)
                        if (fechas.equals(referidos[i]))
                            prov = i + 1;
                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(7);
                    chooseSex.setValue(prov);
                    // setDisplayedValues shows the labels in place of the numbers; the array has
                    // one entry per value from 1 to 7.
                    chooseSex.setDisplayedValues(referidos);
                    builderSexoPicker.setView(viewSexoPicker);
                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    // Not cancelable, so back presses and outside taps do not close it, and
                    // aceptar is its only exit.
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    // aceptar comes from the same inflated view that the shown dialog uses, so its
                    // listener acts on this dialog's picker.
                    Button aceptar = viewSexoPicker.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (5*width/295));

                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writes the chosen label to the field and to fechas, so the next
                            // picker opens on it; for value 4 both become "Hace 3 meses". Focus
                            // then moves to editTrauma and the dialog closes.
                            editFechaUltima.setText(referidos[chooseSex.getValue() - 1]);
                            fechas = referidos[chooseSex.getValue() - 1];
                            editTrauma.requestFocus();
                            dialogSexPicker.cancel();
                        }
                    });
                }
            }
        });
        // Same picker as the click listener, opened whenever the field gains focus, whether by
        // touch, keyboard navigation or requestFocus, unless help is 10.
        editFechaUltima.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && help != 10) {
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(AntecedentesOdontologicosActivity.this);
                    View viewSexoPicker = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                    LinearLayout linearPickSex = viewSexoPicker.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = viewSexoPicker.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (7*width/295));
                    //alinear las vistas de acuerdo a la dimension
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = 40*width/100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);
                    final NumberPicker chooseSex = viewSexoPicker.findViewById(R.id.sex);
                    final String[] referidos = new String[]{"Hace 1 semana", "Menos de 1 mes", "Hace 1 mes", "Hace 3 meses", "Hace 6 meses", "Hace 1 año", "Más de 1 año"};
                    int prov = -1;
                    for (int i = 0; i < 7; i++)
                        if (fechas.equals(referidos[i]))
                            prov = i + 1;
                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(7);
                    chooseSex.setValue(prov);
                    chooseSex.setDisplayedValues(referidos);
                    builderSexoPicker.setView(viewSexoPicker);
                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = viewSexoPicker.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (5*width/295));

                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editFechaUltima.setText(referidos[chooseSex.getValue() - 1]);
                            fechas = referidos[chooseSex.getValue() - 1];
                            editTrauma.requestFocus();
                            dialogSexPicker.cancel();
                        }
                    });
                }
            }
        });
        // Frequency picker, following the same flow with five choices read from and written to
        // frecuencuas.
        editFrecuencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(help != 10) {
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(AntecedentesOdontologicosActivity.this);
                    View viewSexoPicker = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                    LinearLayout linearPickSex = viewSexoPicker.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = viewSexoPicker.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (7*width/295));
                    //alinear las vistas de acuerdo a la dimension
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = 40*width/100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);
                    final NumberPicker chooseSex = viewSexoPicker.findViewById(R.id.sex);
                    // For "Cada año" the loop matches index 3, prov becomes 4, and picker value 4
                    // maps back to referidos[3].
                    final String[] referidos = new String[]{"Cada mes", "Cada 3 meses", "Cada 6 meses", "Cada año", "No hay frecuencia"};
                    int prov = -1;
                    for (int i = 0; i < 5; i++)
                        if (frecuencuas.equals(referidos[i]))
                            prov = i + 1;
                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(5);
                    chooseSex.setValue(prov);
                    chooseSex.setDisplayedValues(referidos);
                    builderSexoPicker.setView(viewSexoPicker);
                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = viewSexoPicker.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (5*width/295));

                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editFrecuencia.setText(referidos[chooseSex.getValue() - 1]);
                            frecuencuas = referidos[chooseSex.getValue() - 1];
                            editFobia.requestFocus();
                            dialogSexPicker.cancel();
                            // After a choice, focus goes to editFobia and the window is asked to
                            // keep the soft keyboard visible for typing there.
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    });
                }
            }
        });
        // Focus-triggered copy of the frequency picker, gated by help like the period picker.
        editFrecuencia.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && help != 10) {
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(AntecedentesOdontologicosActivity.this);
                    View viewSexoPicker = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                    LinearLayout linearPickSex = viewSexoPicker.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = viewSexoPicker.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (7*width/295));
                    //alinear las vistas de acuerdo a la dimension
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = 40*width/100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);
                    final NumberPicker chooseSex = viewSexoPicker.findViewById(R.id.sex);
                    final String[] referidos = new String[]{"Cada mes", "Cada 3 meses", "Cada 6 meses", "Cada año", "No hay frecuencia"};
                    int prov = -1;
                    for (int i = 0; i < 5; i++)
                        if (frecuencuas.equals(referidos[i]))
                            prov = i + 1;
                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(5);
                    chooseSex.setValue(prov);
                    chooseSex.setDisplayedValues(referidos);
                    builderSexoPicker.setView(viewSexoPicker);
                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = viewSexoPicker.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (5*width/295));

                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editFrecuencia.setText(referidos[chooseSex.getValue() - 1]);
                            frecuencuas = referidos[chooseSex.getValue() - 1];
                            editFobia.requestFocus();
                            dialogSexPicker.cancel();
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    });
                }
            }
        });

        // Next button: validates the screen, then sends the whole form at most once per guard
        // cycle.
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                help = 0;
                // errors counts failed rules, and focus records which field to jump to (0 for the
                // detail field, -1 for none); the detail field is the only rule checked here.
                int errors = 0, focus = -1;
                // The detail text is required only while its block is visible, that is, while a
                // dependent checkbox is checked.
                if(veintetresData.getVisibility() == View.VISIBLE && TextUtils.isEmpty(editEspecificarProblema.getText())) {
                    input1.setHintTextAppearance(R.style.InputTextRed);
                    // A single-space message puts the layout into its error state with the red
                    // hint style, without readable error text.
                    input1.setError(" ");
                    errors++;
                    if(focus == -1)
                        focus = 0;
                } else {
                    // Valid input: restores the normal hint style and clears the error.
                    input1.setHintTextAppearance(R.style.InputText);
                    input1.setError(null);
                }

                // Copied into a final local so the dialog's button listener can read it.
                final int realFocus = focus;
                if(errors > 0) {
                    // Error dialog from layout_llenar_datos, sized to one fifth of the screen
                    // height and half its width. Its texts use height/26 and height/29, which is
                    // 88 and 79 px at 2300 px.
                    AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(AntecedentesOdontologicosActivity.this);
                    View viewOrdenar = getLayoutInflater().inflate(R.layout.layout_llenar_datos, null);
                    LinearLayout linearLlenar = viewOrdenar.findViewById(R.id.linearLlenar);
                    TextView text1 = viewOrdenar.findViewById(R.id.text1);
                    TextView text2 = viewOrdenar.findViewById(R.id.text2);
                    Button aceptar = viewOrdenar.findViewById(R.id.aceptar);
                    text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/26);
                    text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/26);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/29);
                    ViewGroup.LayoutParams paramsLinear1 = linearLlenar.getLayoutParams();
                    paramsLinear1.height = height/5;
                    paramsLinear1.width = width/2;
                    linearLlenar.setLayoutParams(paramsLinear1);
                    ordenarAlert.setView(viewOrdenar);

                    final AlertDialog dialogOrdenar = ordenarAlert.create();
                    dialogOrdenar.setCancelable(false);
                    dialogOrdenar.show();
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogOrdenar.dismiss();
                            // After closing, focus goes to the missing field and the container
                            // scrolls to an offset equal to the screen height, bringing the field
                            // into view.
                            if(realFocus == 0) {
                                editEspecificarProblema.requestFocus();
                                AntecedentesOdontologicosActivity.this.nested.scrollTo(0, height);
                            }
                        }
                    });
                } else {
                    // The first valid press makes twice 1 and sends. A second press while the
                    // request is pending, or after success, makes it 2 and sends nothing.
                    twice++;

                    // only the first click sends the form
                    if(twice == 1) {
                        // Builds the complications text from the checked boxes in fixed order,
                        // each phrase ending in ", ". With boxes 1 and 3 checked it reads "Le han
                        // extraído dientes, Complicaciones con la anestesia, ", and with none
                        // checked it stays "".
                        String checked = "";
                        if(checkEspecificar1.isChecked())
                            checked += "Le han extraído dientes, ";
                        if(checkEspecificar2.isChecked())
                            checked += "Complicaciones con la extracción, ";
                        if(checkEspecificar3.isChecked())
                            checked += "Complicaciones con la anestesia, ";

                        // This screen's answers, captured as finals for getParams.
                        final String extra25 = editFechaUltima.getText().toString();
                        final String extra26 = editFrecuencia.getText().toString();
                        final String extra27 = editTrauma.getText().toString();
                        final String extra28 = editFobia.getText().toString();
                        final String extra29 = editRuido.getText().toString();
                        final String extra30 = checked;
                        final String extra31 = editEspecificarProblema.getText().toString();

                        // The endpoint script depends on TokenActivity.inicialToken: one fixed
                        // value selects crearFromApp.php, and any other value selects
                        // crearFromApp2.php.
                        String file;
                        if(TokenActivity.inicialToken.equals("086420"))
                            file = "crearFromApp.php";
                        else file = "crearFromApp2.php";

                        // POST request whose body comes from getParams. Volley delivers both
                        // listeners on the main thread, so they can change views and the static
                        // fields directly.
                        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, "https://www.clinica-dental.example/administrador/clientes/agregar/" + file, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    //creating json array with response
                                    JSONArray jsonArray = new JSONArray(response);
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    String respuesta = jsonObject.getString("answer");

                                    // Only the exact string "success" counts as a saved form.
                                    if(respuesta.equals("success")) {
                                        //BORRAR SHAREDPREFERENCES DE LOS FORMULARIOS
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("ao1", "");
                                        editor.putString("ao2", "");
                                        editor.putString("ao3", "");
                                        editor.putString("ao4", "");
                                        editor.putString("ao5", "");
                                        editor.putString("ao6", "false");
                                        editor.putString("ao7", "false");
                                        editor.putString("ao8", "false");
                                        editor.putString("ao9", "");

                                        editor.putString("am1", "");
                                        editor.putString("am2", "");
                                        editor.putString("am3", "false");
                                        editor.putString("am4", "false");
                                        editor.putString("am5", "false");
                                        editor.putString("am6", "false");
                                        editor.putString("am7", "false");
                                        editor.putString("am8", "false");
                                        editor.putString("am9", "false");
                                        editor.putString("am10", "false");
                                        editor.putString("am11", "false");
                                        editor.putString("am12", "");
                                        editor.putString("am13", "false");
                                        editor.putString("am14", "false");
                                        editor.putString("am15", "false");
                                        editor.putString("am16", "false");
                                        editor.apply();
                                        // Starts GraciasPacienteActivity. This activity is not
                                        // finished here, and twice stays above 0, so further
                                        // presses of siguiente send nothing.
                                        Intent toWelcome = new Intent(AntecedentesOdontologicosActivity.this, GraciasPacienteActivity.class);
                                        AntecedentesOdontologicosActivity.this.startActivity(toWelcome);
                                    } else {
                                        // Resetting the guard lets the user press siguiente again
                                        // to retry.
                                        twice = 0;
                                        Toast.makeText(AntecedentesOdontologicosActivity.this, "Hubo un error", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    // Unparseable replies also reset the guard and show the same
                                    // error toast.
                                    twice = 0;
                                    Toast.makeText(AntecedentesOdontologicosActivity.this, "Hubo un error", Toast.LENGTH_SHORT).show();
                                }
                            }
                            //if there is some error then this method will be called
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Every transport failure resets the guard, then picks a message
                                // by Volley error type: no connection, timeout, server error, or
                                // anything else.
                                twice = 0;
                                if (error instanceof NoConnectionError) {
                                    Toast.makeText(AntecedentesOdontologicosActivity.this, "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof TimeoutError) {
                                    Toast.makeText(AntecedentesOdontologicosActivity.this, "Tu conexión a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof ServerError) {
                                    Toast.makeText(AntecedentesOdontologicosActivity.this, "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AntecedentesOdontologicosActivity.this, "Lo siento , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        {
                            // StringRequest sends this map form-encoded as the POST body. The keys
                            // are the server's field names, with extra1 to extra24 and extra166
                            // from earlier screens and extra25 to extra31 from this one.
                            @Override
                            protected Map<String, String> getParams() {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("apellidos", extra1);
                                params.put("nombres", extra2);
                                params.put("sexo", extra3);
                                params.put("dni", extra4);
                                params.put("fecha_nac", extra5);
                                params.put("edad", extra6);
                                params.put("apoderado", extra7);
                                params.put("parentezco", extra8);
                                params.put("direccion", extra9);
                                params.put("distrito", extra10);
                                params.put("correo", extra11);
                                params.put("telefono", extra12);
                                params.put("celular", extra13);
                                params.put("profesion", extra14);
                                params.put("laboral", extra15);
                                params.put("proveniente", extra16);
                                params.put("proveniente2", extra166);
                                params.put("otrosProv", extra17);
                                params.put("nombreEmer", extra18);
                                params.put("telefEmer", extra19);
                                params.put("motivo", extra20);
                                params.put("alergia", extra21);
                                params.put("medicacion", extra22);
                                params.put("sufrir", extra23);
                                params.put("especificarSufrir", extra24);
                                params.put("fechaUltima", extra25);
                                params.put("frecuencia", extra26);
                                params.put("trauma", extra27);
                                params.put("fobia", extra28);
                                params.put("ruido", extra29);
                                params.put("complicaciones", extra30);
                                params.put("especificarComplicacion", extra31);

                                return params;
                            }
                        };
                        // Hands the request to the queue returned by
                        // MySingletonGuardarPaciente.getMyInstance; the result arrives later in
                        // the listeners above.
                        MySingletonGuardarPaciente.getMyInstance(AntecedentesOdontologicosActivity.this).addToRequestQueu(jsonArrayRequest);
                    }
                }
            }
        });
        // Attached last, so the restore and clearing steps earlier in onCreate do not run
        // validate.
        editEspecificarProblema.addTextChangedListener(new AntecedentesOdontologicosActivity.MyTextWatcher(editEspecificarProblema));
    }

    /**
     * Live check while the user types. Type 1, the detail field, is the only case handled, and
     * other values do nothing. Empty text sets the single-space error. Non-empty text turns the
     * error off through setErrorEnabled(false), where siguiente uses setError(null).
     */
    public void validate(int typeValidate) {
        if(typeValidate == 1) {
            String apellidos = editEspecificarProblema.getText().toString();
            if(apellidos.isEmpty())
                input1.setError(" ");
            else
                input1.setErrorEnabled(false);
        }
    }

    /**
     * Routes text changes of the watched view to validate by the view's id.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Runs after each edit; an id other than editEspecificarProblema matches no case and has
         * no effect.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.editEspecificarProblema:
                    validate(1);
                    break;
            }
        }
    }
}
