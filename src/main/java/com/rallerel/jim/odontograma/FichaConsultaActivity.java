/*
 * Runs the first screen of a patient record form. It sizes its views from the screen dimensions,
 * fills the district, sex, referral and birth date fields through modal NumberPicker dialogs
 * rather than typing, and checks the required fields before moving on. Picker choices are kept in
 * static fields, so each dialog reopens on the last value confirmed. The option lists are static
 * lists on SplashActivity, and those lists must hold at least one entry before this class is first
 * used. Text watchers set or clear a field's error as it is edited, while the siguiente button
 * runs the full check and then either leads the user to the first missing field or passes every
 * value as extras to AntecedentesMedicosActivity.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

public class FichaConsultaActivity extends AppCompatActivity {

    /**
     * Name of the district last confirmed in the district picker, used to preselect that district
     * the next time the picker opens. The initialiser reads element 0, so
     * SplashActivity.distritos_name must hold at least one name when this class is first
     * initialised, or initialisation throws.
     */
    static String distritoss = SplashActivity.distritos_name.get(0);
    /**
     * Last birth day, month and year confirmed in the date picker, kept as strings. "-1" means
     * nothing has been chosen yet, and it makes the picker start on today's date. dias and mess
     * are zero-padded to two digits, and mess counts months from 1, so "03" is the third month.
     */
    static String dias="-1";
    static String mess="-1";
    static String anos="-1";
    private TextView fechaConsulta;
    /**
     * Last sex chosen, compared with the picker's two labels to preselect one of them. It is only
     * ever assigned one of those two labels, so the picker always finds a match.
     */
    static String sexos="Masculino";
    /**
     * Name of the last parent referral option confirmed, starting at the first entry of
     * SplashActivity.proveniente_name. It keeps the parent's name even when a child option was
     * picked, so the first-level picker reopens on that parent. Like distritoss, its initialiser
     * needs a non-empty list.
     */
    static String referidoss=SplashActivity.proveniente_name.get(0);
    /**
     * Spacer rows whose heights are set in onCreate as a share of the screen height. espacio2 is
     * also hidden and shown together with the guardian row.
     */
    private LinearLayout espacio1,espacio2,espacio3,espacio4,espacio5,espacio6,espacio7,espacio8;

    private Button guardarPaciente,nguardarPaciente;
    /**
     * Submit button. Validation and navigation both hang off its click listener, and the Enter key
     * in editMotivo moves focus onto it.
     */
    Button siguiente;
    private LinearLayout secondSpace,firstSpace,lastSpace;
    /**
     * Scroll container that the missing-field dialogs move to bring the first failing field into
     * view.
     */
    private NestedScrollView nested;
    /**
     * Form fields. editSexo, editDistrito, editReferido and editNacmiento are filled by picker
     * dialogs that open when the field is tapped or gains focus. editEdad is made read-only in
     * onCreate and is written only by the birth date picker.
     */
    private TextInputEditText editNombres,editApoderado,editParentezco,editDireccion,
    editCorreo, editTelefono, editCelular, editProfesion, editLaboral, editReferido, editOtros,
    editEmergencia,editTelefonoEmergencia,editDni,editDistrito,editNacmiento,editEdad,editSexo;
    /**
     * Plain EditTexts rather than TextInputEditText. editApellidos must contain a space before the
     * form is sent on, and editMotivo has an Enter-key listener.
     */
    private EditText editMotivo,editApellidos;
    /**
     * Rows of the form, sized in onCreate. thirdData holds the guardian fields. It is shown only
     * for ages under 18, and its visibility decides whether editApoderado is required on submit.
     */
    private LinearLayout firstData,secondData,thirdData,fourthData,fifthData,sixthData,seventhData,
            eightData,nineData, siguienteLinear;
    /**
     * Header, title and footer views. Their heights and text sizes are derived from the screen
     * size in onCreate.
     */
    private LinearLayout layoutHeader, linearTitleFichaConsulta;
    private ImageView logoFichaConsulta;
    private TextView titleFichaConsulta;
    private LinearLayout footer;
    private TextView footerText;
    String dni;
    /**
     * Referral values sent on submit. provp is the parent option's id, and provh is the chosen
     * child's id, or "0" when the parent has no children. tt and ttt are parallel lists of child
     * names and ids for the current parent; they are rebuilt each time the first-level picker is
     * confirmed and are read back by index in the second-level picker. provp and provh stay null
     * until a referral is confirmed.
     */
    static String provp,provh; static ArrayList<String> tt,ttt;
    /**
     * Layouts that carry the red error state. input3 is paired with editDni, input12 with
     * editSexo, and the others follow the form order. Both the submit check and validate() rely on
     * this pairing.
     */
    private TextInputLayout input1,input2,input3,input4,input5,input6,input7,input8,input9,input10,input11,input12;

    /**
     * Binds every view, sizes each one from the display, and then attaches the submit, picker, key
     * and text listeners. All handlers are anonymous classes that capture height, width, calendar
     * and tz, so these locals are read long after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ficha_consulta);

        // Pixel size of the default display, read once here. Every height and text size below, and
        // every dialog size, is derived from these two captured values.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        guardarPaciente = findViewById(R.id.guardarPaciente);
        nguardarPaciente = findViewById(R.id.nguardarPaciente);
        siguiente=findViewById(R.id.siguiente);
        nested = findViewById(R.id.nested);
        layoutHeader=findViewById(R.id.layoutHeader);
        firstSpace=findViewById(R.id.firstSpace);
        logoFichaConsulta=findViewById(R.id.logoFichaConsulta);
        linearTitleFichaConsulta=findViewById(R.id.linearTitleFichaConsulta);
        titleFichaConsulta=findViewById(R.id.titleFichaConsulta);
        secondSpace=findViewById(R.id.secondSpace);
        lastSpace=findViewById(R.id.lastSpace);
        firstData=findViewById(R.id.firstData);
        secondData=findViewById(R.id.secondData);
        thirdData=findViewById(R.id.thirdData);
        fourthData=findViewById(R.id.fourthData);
        fifthData=findViewById(R.id.fifthData);
        sixthData=findViewById(R.id.sixthData);
        seventhData=findViewById(R.id.seventhData);
        eightData=findViewById(R.id.eightData);
        nineData=findViewById(R.id.nineData);
        siguienteLinear=findViewById(R.id.siguienteLinear);
        espacio1=findViewById(R.id.espacio1);
        espacio2=findViewById(R.id.espacio2);
        espacio3=findViewById(R.id.espacio3);
        espacio4=findViewById(R.id.espacio4);
        espacio5=findViewById(R.id.espacio5);
        espacio6=findViewById(R.id.espacio6);
        espacio7=findViewById(R.id.espacio7);
        espacio8=findViewById(R.id.espacio8);
        footer=findViewById(R.id.footer);
        footerText=findViewById(R.id.footerText);
        editNombres=findViewById(R.id.editNombres);
        editApellidos=findViewById(R.id.editApellidos);
        editNacmiento=findViewById(R.id.editNacimiento);
        editEdad=findViewById(R.id.editEdad);
        editSexo=findViewById(R.id.editSexo);
        editApoderado=findViewById(R.id.editApoderado);
        editParentezco=findViewById(R.id.editParentezco);
        editDireccion=findViewById(R.id.editDireccion);
        editDistrito=findViewById(R.id.editDistrito);
        editCorreo=findViewById(R.id.editCorreo);
        editTelefono=findViewById(R.id.editTelefono);
        editCelular=findViewById(R.id.editCelular);
        editProfesion=findViewById(R.id.editProfesion);
        editLaboral=findViewById(R.id.editLaboral);
        editDni=findViewById(R.id.editDni);
        editReferido=findViewById(R.id.editReferido);
        editOtros=findViewById(R.id.editOtros);
        editEmergencia=findViewById(R.id.editEmergencia);
        editTelefonoEmergencia=findViewById(R.id.editTelefonoEmergencia);
        editMotivo=findViewById(R.id.editMotivo);
        // editEdad can't be typed into or focused. Its text comes only from the birth date picker,
        // and the guardian row is shown or hidden based on that text.
        editEdad.setKeyListener(null);
        editEdad.setCursorVisible(false);
        editEdad.setPressed(false);
        editEdad.setFocusable(false);

        // Glide loads the wide logo drawable into the header ImageView.
        Glide.with(this)
                .load(R.drawable.logo_largo_colores)
                .into(logoFichaConsulta);

        // Each spacer gets 2/115 of the screen height using integer division, which truncates. On
        // a 1920-pixel-tall display, 2*1920/115 = 3840/115 = 33 pixels. Multiplying before
        // dividing keeps small fractions from becoming zero.
        ViewGroup.LayoutParams paramsEspacio1=espacio1.getLayoutParams();
        paramsEspacio1.height=2*height/115;
        espacio1.setLayoutParams(paramsEspacio1);
        ViewGroup.LayoutParams paramsEspacio2=espacio2.getLayoutParams();
        paramsEspacio2.height=2*height/115;
        espacio2.setLayoutParams(paramsEspacio2);
        ViewGroup.LayoutParams paramsEspacio3=espacio3.getLayoutParams();
        paramsEspacio3.height=2*height/115;
        espacio3.setLayoutParams(paramsEspacio3);
        ViewGroup.LayoutParams paramsEspacio4=espacio4.getLayoutParams();
        paramsEspacio4.height=2*height/115;
        espacio4.setLayoutParams(paramsEspacio4);
        ViewGroup.LayoutParams paramsEspacio5=espacio5.getLayoutParams();
        paramsEspacio5.height=2*height/115;
        espacio5.setLayoutParams(paramsEspacio5);
        ViewGroup.LayoutParams paramsEspacio6=espacio6.getLayoutParams();
        paramsEspacio6.height=2*height/115;
        espacio6.setLayoutParams(paramsEspacio6);
        ViewGroup.LayoutParams paramsEspacio7=espacio7.getLayoutParams();
        paramsEspacio7.height=2*height/115;
        espacio7.setLayoutParams(paramsEspacio7);
        ViewGroup.LayoutParams paramsEspacio8=espacio8.getLayoutParams();
        paramsEspacio8.height=2*height/115;
        espacio8.setLayoutParams(paramsEspacio8);
        // The footer takes 10/115 of the height, which is 166 pixels at 1920. Its text size is
        // 2/110 of the height, 34 pixels, given in raw pixels so it follows the screen height
        // rather than the user's font scale.
        ViewGroup.LayoutParams paramsFooter=footer.getLayoutParams();
        paramsFooter.height=10*height/115;
        footer.setLayoutParams(paramsFooter);
        footerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 2*height/110);
        // The header takes 21/115 of the height, 350 pixels at 1920. The first spacer takes 2/115,
        // the last spacer 5/115 (83 pixels), and the title row 10/115. The second spacer uses
        // 2/110, a slightly larger share.
        ViewGroup.LayoutParams paramsLayoutHeader= layoutHeader.getLayoutParams();
        paramsLayoutHeader.height=21*height/115;
        layoutHeader.setLayoutParams(paramsLayoutHeader);
        ViewGroup.LayoutParams paramsFirstSpace= firstSpace.getLayoutParams();
        paramsFirstSpace.height=2*height/115;
        firstSpace.setLayoutParams(paramsFirstSpace);
        ViewGroup.LayoutParams paramsLastSpace= lastSpace.getLayoutParams();
        paramsLastSpace.height=5*height/115;
        lastSpace.setLayoutParams(paramsLastSpace);
        ViewGroup.LayoutParams paramsLinearTitleFichaConsulta= linearTitleFichaConsulta.getLayoutParams();
        paramsLinearTitleFichaConsulta.height=10*height/115;
        linearTitleFichaConsulta.setLayoutParams(paramsLinearTitleFichaConsulta);
        ViewGroup.LayoutParams paramsSecondSpace= secondSpace.getLayoutParams();
        paramsSecondSpace.height=2*height/110;
        secondSpace.setLayoutParams(paramsSecondSpace);
        // Each data row is 11/90 of the screen height, 234 pixels at 1920, so the eight rows sized
        // this way take 1872 pixels together.
        ViewGroup.LayoutParams paramsFirstData= firstData.getLayoutParams();
        paramsFirstData.height=11*height/90;
        firstData.setLayoutParams(paramsFirstData);
        ViewGroup.LayoutParams paramssecondData= secondData.getLayoutParams();
        paramssecondData.height=11*height/90;
        secondData.setLayoutParams(paramssecondData);
        ViewGroup.LayoutParams paramsthirdData= thirdData.getLayoutParams();
        paramsthirdData.height=11*height/90;
        thirdData.setLayoutParams(paramsthirdData);
        ViewGroup.LayoutParams paramsfourthData= fourthData.getLayoutParams();
        paramsfourthData.height=11*height/90;
        fourthData.setLayoutParams(paramsfourthData);
        ViewGroup.LayoutParams paramsfifthData= fifthData.getLayoutParams();
        paramsfifthData.height=11*height/90;
        fifthData.setLayoutParams(paramsfifthData);
        ViewGroup.LayoutParams paramssixthData= sixthData.getLayoutParams();
        paramssixthData.height=11*height/90;
        sixthData.setLayoutParams(paramssixthData);
        ViewGroup.LayoutParams paramsseventhData= seventhData.getLayoutParams();
        paramsseventhData.height=11*height/90;
        seventhData.setLayoutParams(paramsseventhData);
        ViewGroup.LayoutParams paramseightData= eightData.getLayoutParams();
        paramseightData.height=11*height/90;
        eightData.setLayoutParams(paramseightData);
        // nineData and siguienteLinear are sized from the width instead. On a 1080-pixel-wide
        // screen that gives 11*1080/90 = 132 and 18*1080/295 = 65 pixels.
        ViewGroup.LayoutParams paramsnineData= nineData.getLayoutParams();
        paramsnineData.height=11*width/90;
        nineData.setLayoutParams(paramsnineData);
        ViewGroup.LayoutParams paramssiguienteLinear= siguienteLinear.getLayoutParams();
        paramssiguienteLinear.height=18*width/295;
        siguienteLinear.setLayoutParams(paramssiguienteLinear);

        SimpleDateFormat fechaComprobante = new SimpleDateFormat("dd/MM/yyyy");
        // A single Calendar, set to the GMT-5:00 zone, is captured by both date picker handlers.
        // They format its instant with formatters set to the same zone, so today's day, month and
        // year are taken in that zone whatever the device's zone is. The instant is fixed when
        // onCreate runs, not when a dialog opens.
        final Calendar calendar = Calendar.getInstance();
        final TimeZone tz = TimeZone.getTimeZone("GMT-5:00");
        calendar.setTimeZone(tz);
        // Title and button text scale with the width, at 9/295 and 7/295, which is 32 and 25
        // pixels at 1080 wide. Form fields use 4/110 of the height, 69 pixels at 1920.
        titleFichaConsulta.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*9/295);
        siguiente.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*7/295);
        editApoderado.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editParentezco.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editDireccion.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editDistrito.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editCorreo.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editTelefono.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editCelular.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editProfesion.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editLaboral.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editReferido.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editOtros.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editEmergencia.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editTelefonoEmergencia.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editMotivo.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editDni.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editNombres.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editApellidos.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editEdad.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        editSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);

        input1=findViewById(R.id.input1);
        input2=findViewById(R.id.input2);
        input3=findViewById(R.id.input3);
        input4=findViewById(R.id.input4);
        input5=findViewById(R.id.input5);
        input6=findViewById(R.id.input6);
        input7=findViewById(R.id.input7);
        input8=findViewById(R.id.input8);
        input9=findViewById(R.id.input9);
        input10=findViewById(R.id.input10);
        input11=findViewById(R.id.input11);
        input12=findViewById(R.id.input12);
        // Submit handler. It checks every required field, marks each empty one red, counts the
        // failures, and remembers the first one so a dialog can take the user there. Only when
        // nothing is missing does it check the surname and open the next screen.
        siguiente.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {

      // Number of empty required fields; only whether it is above zero is used.
      int errors=0;
      // index of the first field with an error, -1 if none
      int focus=-1;
      // District id sent with the form. The name in editDistrito is looked up in
      // SplashActivity.distritos_name, and the id at the same index is taken from distritos_id, so
      // the two lists must stay parallel. The first match wins, and with no match the id stays
      // "-1". For example, if the field shows the name at index 4, distritos_id.get(4) is sent.
      String distrito_id;
       distrito_id="-1";
               for(int i=0;i<SplashActivity.distritos_name.size();i++){
         if(SplashActivity.distritos_name.get(i).equals(editDistrito.getText().toString())){
          distrito_id=SplashActivity.distritos_id.get(i);
          break;
         }
      }
      // Every required field follows the same pattern. When empty, the hint turns red through
      // R.style.InputTextRed, a blank error shows the error state, the field is counted, and it
      // claims focus if no earlier field has. When filled, the normal style returns and the error
      // is cleared. Both states are always written, so a second submit clears marks left by the
      // first.
      if (TextUtils.isEmpty(editApellidos.getText())) {
                    input1.setHintTextAppearance(R.style.InputTextRed);
                    input1.setError(" ");
                    errors++;
                    // focus keeps the first failure in check order, not the lowest index. If
                    // nombres and correo are both empty, focus becomes 1 at the nombres check, and
                    // the correo check leaves it alone because focus is no longer -1.
                    if(focus==-1){
                        focus=0;
                    }
                } 
      else{
          input1.setHintTextAppearance(R.style.InputText);
          input1.setError(null);
      }
      if(TextUtils.isEmpty(editNombres.getText())){
          input2.setHintTextAppearance(R.style.InputTextRed);
          input2.setError(" ");
          errors++;
          if(focus==-1){
              focus=1;
          }
      }
      else{
          input2.setHintTextAppearance(R.style.InputText);
          input2.setError(null);
      }
       // Sex is checked third even though its focus index is 11. Its error text is two spaces and
       // the birth date's is three, while the others use one; all are blank, so only the red state
       // shows.
       if(TextUtils.isEmpty(editSexo.getText())){
          input12.setHintTextAppearance(R.style.InputTextRed);
          input12.setError("  ");
          errors++;
          if(focus==-1){
              focus=11;
          }
      }
      else{
           input12.setHintTextAppearance(R.style.InputText);
           input12.setError(null);
       }
       if(TextUtils.isEmpty(editNacmiento.getText())){
           input4.setHintTextAppearance(R.style.InputTextRed);
           input4.setError("   ");
           errors++;
           if(focus==-1){
               focus=3;
           }
       }
       else{
           input4.setHintTextAppearance(R.style.InputText);
           input4.setError(null);
       }
       // The guardian name is required only while thirdData is visible, which the birth date
       // picker sets for ages under 18. When the row is hidden, the layout is reset to the normal
       // state even if the field is empty.
       if(thirdData.getVisibility()==View.VISIBLE && TextUtils.isEmpty(editApoderado.getText())){
           input5.setHintTextAppearance(R.style.InputTextRed);
           input5.setError(" ");
           errors++;
           if(focus==-1){
               focus=4;
           }
       }
       else{
           input5.setHintTextAppearance(R.style.InputText);
           input5.setError(null);
       }
       // Only emptiness is checked here. A name not found in the district list passes this check
       // and is sent with distrito_id "-1".
       if(TextUtils.isEmpty(editDistrito.getText())){
           input6.setHintTextAppearance(R.style.InputTextRed);
           input6.setError(" ");
           errors++;
           if(focus==-1){
               focus=5;
           }
       }
       else{
           input6.setHintTextAppearance(R.style.InputText);
           input6.setError(null);
       }
       if(TextUtils.isEmpty(editCorreo.getText())){
           input7.setHintTextAppearance(R.style.InputTextRed);
           input7.setError(" ");
           errors++;
           if(focus==-1){
               focus=6;
           }
       }
       else{
           input7.setHintTextAppearance(R.style.InputText);
           input7.setError(null);
       }
       if(TextUtils.isEmpty(editCelular.getText())){
           input8.setHintTextAppearance(R.style.InputTextRed);
           input8.setError(" ");
           errors++;
           if(focus==-1){
               focus=7;
           }
       }
       else{
           input8.setHintTextAppearance(R.style.InputText);
           input8.setError(null);
       }
       if(TextUtils.isEmpty(editReferido.getText())){
           input9.setHintTextAppearance(R.style.InputTextRed);
           input9.setError(" ");
           errors++;
           if(focus==-1){
               focus=8;
           }
       }
       else{
           input9.setHintTextAppearance(R.style.InputText);
           input9.setError(null);
       }
       // editOtros counts only while it is visible. The referral picker turns it on for one option
       // and off for all others, clearing its text when it hides it.
       if(editOtros.getVisibility()==View.VISIBLE && TextUtils.isEmpty(editOtros.getText())){
           input10.setHintTextAppearance(R.style.InputTextRed);
           input10.setError(" ");
           errors++;
           if(focus==-1){
               focus=9;
           }
       }
       else{
           input10.setHintTextAppearance(R.style.InputText);
           input10.setError(null);
       }
       if(TextUtils.isEmpty(editMotivo.getText())){
           input11.setHintTextAppearance(R.style.InputTextRed);
           input11.setError(" ");
           errors++;
           if(focus==-1){
               focus=10;
           }
       }
       else{
           // The motive field's normal hint style is R.style.InputText2, not InputText as for the
           // other fields.
           input11.setHintTextAppearance(R.style.InputText2);
           input11.setError(null);
       }
       // focus is copied into a final local so that the dialog's anonymous listener can read it.
       final int realFocus=focus;
       // Any failure opens a modal, non-cancelable dialog sized to a fifth of the height and half
       // the width. The only way out is its button, which always moves the user to the first
       // failing field.
       if(errors>0){
           AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(FichaConsultaActivity.this);
           View v1 = getLayoutInflater().inflate(R.layout.layout_llenar_datos, null);
           LinearLayout linearLlenar=v1.findViewById(R.id.linearLlenar);
           TextView text1=v1.findViewById(R.id.text1);
           TextView text2=v1.findViewById(R.id.text2);
           Button aceptar=v1.findViewById(R.id.aceptar);
           // Dialog text size is height/26, 73 pixels at 1920, and the button's is height/29, 66
           // pixels.
           text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/26);
           text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/26);
           aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/29);
           ViewGroup.LayoutParams paramsLinear=linearLlenar.getLayoutParams();
           paramsLinear.height=height/5;
           paramsLinear.width=width/2;
           linearLlenar.setLayoutParams(paramsLinear);
           ordenarAlert.setView(v1);
           final AlertDialog dialogOrdenar = ordenarAlert.create();
           dialogOrdenar.setCancelable(false);
           dialogOrdenar.show();

           aceptar.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // The dialog is dismissed first. Then the field for realFocus takes focus, and
                   // the scroll view jumps to its layout's top, which is measured from that
                   // layout's parent. Focusing the district, sex, birth date or referral field
                   // also opens that field's picker through its focus listener.
                   dialogOrdenar.dismiss();
                   if(realFocus==0){
                       editApellidos.requestFocus();
                       nested.scrollTo(0,(input1.getTop()));
                   }
                   else if(realFocus==1){
                      editNombres.requestFocus();
                       nested.scrollTo(0,(input2.getTop()));
                   }
                   else if(realFocus==2){
                       editDni.requestFocus();
                       nested.scrollTo(0,(input3.getTop()));
                   }
                   else if(realFocus==3){
                       editNacmiento.requestFocus();
                       nested.scrollTo(0,(input4.getTop()));
                   }
                   else if(realFocus==4){
                       editApoderado.requestFocus();
                       nested.scrollTo(0,(input5.getTop()));
                   }
                   
                   else if(realFocus==5){
                       editDistrito.requestFocus();
                       nested.scrollTo(0,(input6.getTop()));
                   }
                   else if(realFocus==6){
                       editCorreo.requestFocus();
                       nested.scrollTo(0,(input7.getTop()));
                   }
                   else if(realFocus==7){
                       editCelular.requestFocus();
                       nested.scrollTo(0,(input8.getTop()));
                   }
                   else if(realFocus==8){
                       editReferido.requestFocus();
                       nested.scrollTo(0,(input9.getTop()));
                   }
                   else if(realFocus==9){
                       editOtros.requestFocus();
                       nested.scrollTo(0,(input10.getTop()));
                   }
                   else if(realFocus==10){
                       // The motive field has no layout lookup here; the view scrolls to a y value
                       // equal to the screen height instead.
                       editMotivo.requestFocus();
                       nested.scrollTo(0,height);
                   }
                    else if(realFocus==11){
                        editSexo.requestFocus();
                        nested.scrollTo(0,(input12.getTop()));
                    }
               }
           });



       }
       else {
           // Surname text exactly as typed, without trimming. indexOf(" ") returns -1 when there
           // is no space, so a one-word surname is refused and a two-word surname passes. A single
           // leading or trailing space also passes.
           String trimApellido=editApellidos.getText().toString();
           String trimNombre=editNombres.getText().toString();
           int trimApellidoInt=trimApellido.indexOf(" ");
           int trimNombreInt=trimNombre.indexOf(" ");

           // a single surname (no space) is reported before continuing
           if(trimApellidoInt<0){
               // Same modal sizing as the missing-fields dialog, but using the apellido_repetido
               // layout. Its button dismisses the dialog and returns the user to the surname
               // field, so the form is not sent.
               AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(FichaConsultaActivity.this);
               View v1 = getLayoutInflater().inflate(R.layout.apellido_repetido, null);
               LinearLayout linearLlenar=v1.findViewById(R.id.linearLlenar);
               TextView text1=v1.findViewById(R.id.text1);
               TextView text2=v1.findViewById(R.id.text2);
               Button aceptar=v1.findViewById(R.id.aceptar);
               text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/26);
               text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/26);
               aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/29);
               ViewGroup.LayoutParams paramsLinear=linearLlenar.getLayoutParams();
               paramsLinear.height=height/5;
               paramsLinear.width=width/2;
               linearLlenar.setLayoutParams(paramsLinear);
               ordenarAlert.setView(v1);
               final AlertDialog dialogOrdenar = ordenarAlert.create();
               dialogOrdenar.setCancelable(false);
               dialogOrdenar.show();

               aceptar.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       dialogOrdenar.dismiss();

                       editApellidos.requestFocus();
                       nested.scrollTo(0,(input1.getTop()));
                   }
               });


           }
           
           else {
               // Before leaving, focus and scroll go back to the top and the soft keyboard is set
               // to always hidden, so the screen is at its start with no keyboard if this activity
               // is shown again.
               editApellidos.requestFocus();
               nested.scrollTo(0,0);
               getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

               // Values travel as string extras keyed extra1 to extra20, plus extra166 for the
               // child referral id after extra16's parent id. The district is sent as its id
               // rather than its name, and the other fields as their text, with empty fields sent
               // as empty strings. AntecedentesMedicosActivity must read the same keys.
               Intent toFichaConsulta = new Intent(FichaConsultaActivity.this, AntecedentesMedicosActivity.class);

               toFichaConsulta.putExtra("extra1", editApellidos.getText().toString());
               toFichaConsulta.putExtra("extra2", editNombres.getText().toString());
               toFichaConsulta.putExtra("extra3", editSexo.getText().toString());
               toFichaConsulta.putExtra("extra4", editDni.getText().toString());//DNI
               toFichaConsulta.putExtra("extra5", editNacmiento.getText().toString());
               toFichaConsulta.putExtra("extra6", editEdad.getText().toString());
               toFichaConsulta.putExtra("extra7", editApoderado.getText().toString());
               toFichaConsulta.putExtra("extra8", editParentezco.getText().toString());
               toFichaConsulta.putExtra("extra9", editDireccion.getText().toString());
               toFichaConsulta.putExtra("extra10", distrito_id);
               toFichaConsulta.putExtra("extra11", editCorreo.getText().toString());
               toFichaConsulta.putExtra("extra12", editTelefono.getText().toString());
               toFichaConsulta.putExtra("extra13", editCelular.getText().toString());
               toFichaConsulta.putExtra("extra14", editProfesion.getText().toString());
               toFichaConsulta.putExtra("extra15", editLaboral.getText().toString());
               // provp and provh come from the referral pickers, not from the field text, so they
               // hold the last confirmed choice.
               toFichaConsulta.putExtra("extra16", provp);
               toFichaConsulta.putExtra("extra166", provh);
               toFichaConsulta.putExtra("extra17", editOtros.getText().toString());
               toFichaConsulta.putExtra("extra18", editEmergencia.getText().toString());
               toFichaConsulta.putExtra("extra19", editTelefonoEmergencia.getText().toString());
               toFichaConsulta.putExtra("extra20", editMotivo.getText().toString());
               startActivity(toFichaConsulta);
               // Custom enter and exit animations replace the default transition.
               // overridePendingTransition has to follow startActivity to apply to it.
               overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
               
           }
       }
   }
});





        // Tapping the referral field opens a two-level choice. The user first picks a parent from
        // SplashActivity.proveniente_name and then, if that parent has children, one of the
        // children. The focus listener below runs a copy of this code, so any change has to be
        // made in both.
        editReferido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                View v1 = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_distrito);
                TextView textSexo = v1.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                paramsLinearPickSex.height = width * 40 / 100;
                paramsLinearPickSex.width = width * 60 / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);
                final NumberPicker chooseSex = v1.findViewById(R.id.sex);
                // With no referral options the tap does nothing; the dialog has been built but is
                // never shown.
                if (SplashActivity.proveniente_id.size() == 0) {
                    return;
                }
                // Labels come from proveniente_name, while the size comes from proveniente_id, so
                // both lists must have the same length.
                String[] referidos = new String[SplashActivity.proveniente_id.size()];

                for(int i=0;i<SplashActivity.proveniente_id.size();i++){
                    referidos[i]=SplashActivity.proveniente_name.get(i);
                }
                // Preselects the last confirmed parent. prov is 1-based to match the picker's
                // minimum of 1, and a later equal name overwrites an earlier one. If referidoss is
                // the third name, prov is 3, and getValue()-1 later maps back to index 2.
                int prov=-1;
                for(int i=0;i<SplashActivity.proveniente_id.size();i++){
                    if(referidoss.equals(SplashActivity.proveniente_name.get(i))){
                        prov=i+1;
                    }
                }




                // Values run from 1 to n, and the picker shows referidos[value-1]. The displayed
                // array must cover all max-min+1 values, which is n here.
                chooseSex.setMinValue(1);
                chooseSex.setMaxValue(SplashActivity.proveniente_id.size());
                chooseSex.setValue(prov);
                chooseSex.setDisplayedValues(referidos);



                builderSexoPicker.setView(v1);
                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                // Non-cancelable, so back or a tap outside can't close it; only its button leads
                // on.
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                // The listener reads the picker's value when the button is pressed, not when the
                // dialog opened.
                Button aceptar=v1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*5/295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the second-level dialog up front but shows it only if the chosen
                        // parent has children. The first dialog stays open underneath until a
                        // child is confirmed.
                        AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                        View v1 = getLayoutInflater().inflate(R.layout.pick_distrito3, null);
                        LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_distrito);
                        TextView textSexo = v1.findViewById(R.id.textSexo);
                        textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                        ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                        paramsLinearPickSex.height = width * 40 / 100;
                        paramsLinearPickSex.width = width * 60 / 100;
                        linearPickSex.setLayoutParams(paramsLinearPickSex);
                        final NumberPicker chooseSex3 = v1.findViewById(R.id.sex);
                        // sub-options whose parent is the chosen option
                        tt=new ArrayList<>();
                        ttt=new ArrayList<>();
                        
                        // Children are the rows of the proveniente_*_hijo lists whose padre entry
                        // equals the chosen parent's id. padre, proveniente_id_hijo and
                        // proveniente_name_hijo are read by the same index, so they must be
                        // parallel. If rows 2 and 5 have that parent, tt gets their two names and
                        // ttt their two ids, in that order.
                        for(int i=0;i<SplashActivity.proveniente_id_hijo.size();i++){
                            if(SplashActivity.padre.get(i).equals(SplashActivity.proveniente_id.get(chooseSex.getValue()-1))){
                                tt.add(SplashActivity.proveniente_name_hijo.get(i));
                                ttt.add(SplashActivity.proveniente_id_hijo.get(i));

                            }
                        }


                        // A parent without children is the final answer. Its id goes to provp, "0"
                        // goes to provh, and its name becomes both the field text and referidoss.
                        if(tt.size()==0){
                            provp=SplashActivity.proveniente_id.get(chooseSex.getValue()-1);
                            provh="0";
                            referidoss=SplashActivity.proveniente_name.get(chooseSex.getValue()-1);
                            editReferido.setText(referidoss);
                            // For the parent whose id is "9", the free-text editOtros field
                            // appears and becomes required on submit. Any other parent hides the
                            // field and empties it, so its old text is not sent as extra17.
                            if(SplashActivity.proveniente_id.get(chooseSex.getValue()-1).equals("9")){
                                editOtros.setVisibility(View.VISIBLE);
                            }
                            else{
                                editOtros.setVisibility(View.GONE);
                                editOtros.setText("");
                            }
                            // Focus moves to the next field to fill. Then the dialog closes and
                            // the keyboard is set to always visible for typing there.
                            if(editOtros.getVisibility()==View.VISIBLE){
                                editOtros.requestFocus();
                            }
                            else{
                                editEmergencia.requestFocus();
                            }
                            dialogSexPicker.cancel();
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                        else{
                            String[] referidos = new String[tt.size()];

                            for(int i=0;i<tt.size();i++){
                                referidos[i]=tt.get(i);
                            }




                            // The child picker always starts on its first entry, and its value v
                            // maps to index v-1 in both tt and ttt.
                            chooseSex3.setMinValue(1);
                            chooseSex3.setMaxValue(referidos.length);
                            chooseSex3.setValue(1);
                            chooseSex3.setDisplayedValues(referidos);



                            builderSexoPicker.setView(v1);
                            final AlertDialog dialogSexPicker3 = builderSexoPicker.create();
                            dialogSexPicker3.setCancelable(false);
                            dialogSexPicker3.show();

                            Button aceptar=v1.findViewById(R.id.aceptar);
                            aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*5/295);
                            aceptar.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // provp and referidoss come from the parent picker, which is
                                    // still open underneath and keeps its value. provh and the
                                    // field text come from the child picker, so the field shows
                                    // the child's name while referidoss keeps the parent's.
                                    provp=SplashActivity.proveniente_id.get(chooseSex.getValue()-1);
                                    provh=ttt.get(chooseSex3.getValue()-1);
                                    referidoss=SplashActivity.proveniente_name.get(chooseSex.getValue()-1);
                                    editReferido.setText(tt.get(chooseSex3.getValue()-1));
                                    // Here editOtros depends on the child's label being exactly
                                    // "Otros", not on an id as it does for parents without
                                    // children.
                                    if(editReferido.getText().toString().equals("Otros")){
                                        editOtros.setVisibility(View.VISIBLE);
                                    }
                                    else{
                                        editOtros.setVisibility(View.GONE);
                                        editOtros.setText("");
                                    }
                                    if(editOtros.getVisibility()==View.VISIBLE){
                                        editOtros.requestFocus();
                                    }
                                    else{
                                        editEmergencia.requestFocus();
                                    }
                                    // Both dialogs close, including the parent dialog, since it
                                    // was left open while the child was chosen.
                                    dialogSexPicker.cancel();
                                    dialogSexPicker3.cancel();
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                }
                            });

                        }



                    }
                });


            }
        });

        // The same two-level referral choice as the click listener, opened when the field gains
        // focus, for example when the missing-fields dialog sends the user here. Losing focus does
        // nothing.
        editReferido.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                    View v1 = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                    LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = v1.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = width * 40 / 100;
                    paramsLinearPickSex.width = width * 60 / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);
                    final NumberPicker chooseSex = v1.findViewById(R.id.sex);
                    if (SplashActivity.proveniente_id.size() == 0) {
                        return;
                    }
                    String[] referidos = new String[SplashActivity.proveniente_id.size()];

                    for(int i=0;i<SplashActivity.proveniente_id.size();i++){
                        referidos[i]=SplashActivity.proveniente_name.get(i);
                    }
                    int prov=-1;
                    for(int i=0;i<SplashActivity.proveniente_id.size();i++){
                        if(referidoss.equals(SplashActivity.proveniente_name.get(i))){
                            prov=i+1;
                        }
                    }




                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(SplashActivity.proveniente_id.size());
                    chooseSex.setValue(prov);
                    chooseSex.setDisplayedValues(referidos);



                    builderSexoPicker.setView(v1);
                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar=v1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*5/295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                            View v1 = getLayoutInflater().inflate(R.layout.pick_distrito3, null);
                            LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_distrito);
                            TextView textSexo = v1.findViewById(R.id.textSexo);
                            textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                            ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                            paramsLinearPickSex.height = width * 40 / 100;
                            paramsLinearPickSex.width = width * 60 / 100;
                            linearPickSex.setLayoutParams(paramsLinearPickSex);
                            final NumberPicker chooseSex3 = v1.findViewById(R.id.sex);
                            tt=new ArrayList<>();
                            ttt=new ArrayList<>();
                            for(int i=0;i<SplashActivity.proveniente_id_hijo.size();i++){
                                if(SplashActivity.padre.get(i).equals(SplashActivity.proveniente_id.get(chooseSex.getValue()-1))){
                                    tt.add(SplashActivity.proveniente_name_hijo.get(i));
                                    ttt.add(SplashActivity.proveniente_id_hijo.get(i));

                                }
                            }

                            // Same outcome as in the click copy. Any change to the ids sent, or to
                            // when editOtros appears, has to be made in both places.
                            if(tt.size()==0){
                                provp=SplashActivity.proveniente_id.get(chooseSex.getValue()-1);
                                provh="0";
                                referidoss=SplashActivity.proveniente_name.get(chooseSex.getValue()-1);
                                editReferido.setText(referidoss);
                                if(SplashActivity.proveniente_id.get(chooseSex.getValue()-1).equals("9")){
                                    editOtros.setVisibility(View.VISIBLE);
                                }
                                else{
                                    editOtros.setVisibility(View.GONE);
                                    editOtros.setText("");
                                }
                                if(editOtros.getVisibility()==View.VISIBLE){
                                    editOtros.requestFocus();
                                }
                                else{
                                    editEmergencia.requestFocus();
                                }
                                dialogSexPicker.cancel();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                            }
                            else{
                                String[] referidos = new String[tt.size()];

                                for(int i=0;i<tt.size();i++){
                                    referidos[i]=tt.get(i);
                                }




                                chooseSex3.setMinValue(1);
                                chooseSex3.setMaxValue(referidos.length);
                                chooseSex3.setValue(1);
                                chooseSex3.setDisplayedValues(referidos);



                                builderSexoPicker.setView(v1);
                                final AlertDialog dialogSexPicker3 = builderSexoPicker.create();
                                dialogSexPicker3.setCancelable(false);
                                dialogSexPicker3.show();

                                Button aceptar=v1.findViewById(R.id.aceptar);
                                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*5/295);
                                aceptar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        provp=SplashActivity.proveniente_id.get(chooseSex.getValue()-1);
                                        provh=ttt.get(chooseSex3.getValue()-1);
                                        referidoss=SplashActivity.proveniente_name.get(chooseSex.getValue()-1);
                                        editReferido.setText(tt.get(chooseSex3.getValue()-1));
                                        if(editReferido.getText().toString().equals("Otros")){
                                            editOtros.setVisibility(View.VISIBLE);
                                        }
                                        else{
                                            editOtros.setVisibility(View.GONE);
                                            editOtros.setText("");
                                        }
                                        if(editOtros.getVisibility()==View.VISIBLE){
                                            editOtros.requestFocus();
                                        }
                                        else{
                                            editEmergencia.requestFocus();
                                        }
                                        dialogSexPicker.cancel();
                                        dialogSexPicker3.cancel();
                                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                                    }
                                });

                            }



                        }
                    });
                }
            }
        });


        // Tapping the district field opens a one-level picker over SplashActivity.distritos_name,
        // preselecting distritoss. Only the name is stored; the submit handler turns it back into
        // an id by looking up the name.
        editDistrito.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                View v1 = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_distrito);
                TextView textSexo = v1.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                paramsLinearPickSex.height = width * 40 / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);
                final NumberPicker chooseSex = v1.findViewById(R.id.sex);
                // With no districts there is no dialog, and the tap is ignored.
                if (SplashActivity.distritos_id.size() == 0) {
                    return;
                }
                String[] distritos = new String[SplashActivity.distritos_id.size()];

                    for(int i=0;i<SplashActivity.distritos_id.size();i++){
                    distritos[i]=SplashActivity.distritos_name.get(i);
                    }
                // dist is the 1-based position of distritoss. With three districts and distritoss
                // equal to the second name, dist is 2, and on OK a value of 2 reads
                // distritos_name.get(1).
                int dist=-1;
                for(int i=0;i<SplashActivity.distritos_id.size();i++){
                 if(distritoss.equals(SplashActivity.distritos_name.get(i))){
                     dist=i+1;
                }
                }
                

                    
                chooseSex.setMinValue(1);
                chooseSex.setMaxValue(SplashActivity.distritos_id.size());
                chooseSex.setValue(dist);
                chooseSex.setDisplayedValues(distritos);



                builderSexoPicker.setView(v1);
                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar=v1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*5/295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field text and distritoss are set from the same index, so the next
                        // open starts on this district. Focus then moves on to the email field.
                        editDistrito.setText(SplashActivity.distritos_name.get(chooseSex.getValue()-1));
                        distritoss=SplashActivity.distritos_name.get(chooseSex.getValue()-1);
                        dialogSexPicker.cancel();
                        editCorreo.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                });


            }
        });

        // The same district picker, opened when the field gains focus, for example from the
        // missing-fields dialog. Both copies have to change together.
        editDistrito.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                    View v1 = getLayoutInflater().inflate(R.layout.pick_distrito, null);
                    LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_distrito);
                    TextView textSexo = v1.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = width * 40 / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);
                    final NumberPicker chooseSex = v1.findViewById(R.id.sex);

                    if (SplashActivity.distritos_id.size() == 0) {
                        return;
                    }
                    String[] distritos = new String[SplashActivity.distritos_id.size()];

                    for(int i=0;i<SplashActivity.distritos_id.size();i++){
                        distritos[i]=SplashActivity.distritos_name.get(i);
                    }
                    int dist=-1;
                    for(int i=0;i<SplashActivity.distritos_id.size();i++){
                        if(distritoss.equals(SplashActivity.distritos_name.get(i))){
                            dist=i+1;
                        }
                    }



                    chooseSex.setMinValue(1);
                    chooseSex.setMaxValue(SplashActivity.distritos_id.size());
                    chooseSex.setValue(dist);
                    chooseSex.setDisplayedValues(distritos);



                    builderSexoPicker.setView(v1);
                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar=v1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width*5/295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editDistrito.setText(SplashActivity.distritos_name.get(chooseSex.getValue()-1));
                            distritoss=SplashActivity.distritos_name.get(chooseSex.getValue()-1);
                            dialogSexPicker.cancel();
                            editCorreo.requestFocus();
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    });
                }
            }
        });

        // Sex picker opened on focus. Values 0 and 1 index sexx directly, so there is none of the
        // 1-based shift used by the list pickers.
        editSexo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                    View v1 = getLayoutInflater().inflate(R.layout.pick_sex, null);
                    LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_sex);
                    TextView textSexo = v1.findViewById(R.id.textSexo);
                    textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                    ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                    paramsLinearPickSex.height = width * 40 / 100;
                    linearPickSex.setLayoutParams(paramsLinearPickSex);
                    final NumberPicker chooseSex = v1.findViewById(R.id.sex);
                    String[] sexx = {"Masculino", "Femenino"};
                    // se is the position of sexos in sexx, so the picker opens on the last choice,
                    // or on the first label before any choice.
                    int se=-1;
                    for(int i=0;i<sexx.length;i++){
                        if(sexos.equals(sexx[i])){
                            se=i;
                        }
                    }


                    chooseSex.setMinValue(0);
                    chooseSex.setMaxValue(1);
                    chooseSex.setValue(se);
                    chooseSex.setDisplayedValues(sexx);

                    builderSexoPicker.setView(v1);
                    final AlertDialog dialogSexPicker = builderSexoPicker.create();
                    dialogSexPicker.setCancelable(false);
                    dialogSexPicker.show();

                    Button aceptar = v1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 5 / 295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only 0 and 1 are possible, so one branch always runs. The text and
                            // sexos are set together, the dialog closes, and focus moves to the
                            // DNI field with the keyboard forced visible.
                            if(chooseSex.getValue()==0){
                                editSexo.setText("Masculino");
                                sexos="Masculino";
                            }
                            else if(chooseSex.getValue()==1){
                                editSexo.setText("Femenino");
                                sexos="Femenino";
                            }
                            dialogSexPicker.cancel();
                            editDni.requestFocus();
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    });
                }
            }
        });

        // The same sex picker, opened by a tap.
        editSexo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderSexoPicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                View v1 = getLayoutInflater().inflate(R.layout.pick_sex, null);
                LinearLayout linearPickSex = v1.findViewById(R.id.linear_pick_sex);
                TextView textSexo = v1.findViewById(R.id.textSexo);
                textSexo.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 7 / 295);
                ViewGroup.LayoutParams paramsLinearPickSex = linearPickSex.getLayoutParams();
                paramsLinearPickSex.height = width * 40 / 100;
                linearPickSex.setLayoutParams(paramsLinearPickSex);
                final NumberPicker chooseSex = v1.findViewById(R.id.sex);
                String[] sexx = {"Masculino", "Femenino"};
                int se=-1;
                for(int i=0;i<sexx.length;i++){
                    if(sexos.equals(sexx[i])){
                        se=i;
                    }
                }


                chooseSex.setMinValue(0);
                chooseSex.setMaxValue(1);
                chooseSex.setValue(se);
                chooseSex.setDisplayedValues(sexx);

                builderSexoPicker.setView(v1);
                final AlertDialog dialogSexPicker = builderSexoPicker.create();
                dialogSexPicker.setCancelable(false);
                dialogSexPicker.show();

                Button aceptar = v1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 5 / 295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(chooseSex.getValue()==0){
                            editSexo.setText("Masculino");
                            sexos="Masculino";
                        }
                        else if(chooseSex.getValue()==1){
                            editSexo.setText("Femenino");
                            sexos="Femenino";
                        }
                        dialogSexPicker.cancel();
                        editDni.requestFocus();
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                });
            }
        });

        // The birth date field gets the same 4/110-of-height text size as the other fields.
        editNacmiento.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*4/110);
        // Birth date picker opened by a tap. Three NumberPickers for day, month and year start on
        // the last confirmed date or on today. On OK the date is checked, the age is computed into
        // editEdad, and the guardian row is shown or hidden.
        editNacmiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderDatePicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                View v1 = getLayoutInflater().inflate(R.layout.pick_date, null);
                LinearLayout linearPickDate = v1.findViewById(R.id.linear_pick_date);
                TextView fecha = v1.findViewById(R.id.textFechaNacimiento);
                fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX,width*7/295);
                ViewGroup.LayoutParams paramsLinearPickDate = linearPickDate.getLayoutParams();
                paramsLinearPickDate.height = width * 40 / 100;
                linearPickDate.setLayoutParams(paramsLinearPickDate);
                // Today's day, month and year are read by formatting the captured calendar's
                // instant in the GMT-5:00 zone and parsing the digits, so "07" becomes 7.
                SimpleDateFormat dateFormat=new SimpleDateFormat("dd");
                dateFormat.setTimeZone(tz);
                int day=Integer.parseInt(dateFormat.format(calendar.getTime()).toString());
                SimpleDateFormat dateFormat1=new SimpleDateFormat("MM");
                dateFormat1.setTimeZone(tz);
                int month=Integer.parseInt(dateFormat1.format(calendar.getTime()).toString());
                SimpleDateFormat dateFormat2=new SimpleDateFormat("yyyy");
                dateFormat2.setTimeZone(tz);
                int year=Integer.parseInt(dateFormat2.format(calendar.getTime()).toString());
                final NumberPicker dayNacimiento = v1.findViewById(R.id.dayNacimiento);
                // The day picker always allows 1 to 31, whatever the month; a day past the end of
                // the month is refused on OK using diasDelMes.
                dayNacimiento.setMinValue(1);
                dayNacimiento.setMaxValue(31);
                // dias holds "-1" until the first OK and then the padded day, which
                // Integer.parseInt reads back, so "05" becomes 5.
                if(dias.equals("-1")){
                    dayNacimiento.setValue(day);
                }
                else{
                    dayNacimiento.setValue(Integer.parseInt(dias));
                }

                final NumberPicker yearNacimiento = v1.findViewById(R.id.yearNacimiento);
                // Years run from 1900 to 2050. The picker starts on the current year or on the
                // last one chosen.
                yearNacimiento.setMinValue(1900);
                yearNacimiento.setMaxValue(2050);
                if(anos.equals("-1")){
                    yearNacimiento.setValue(year);
                }
                else{
                    yearNacimiento.setValue(Integer.parseInt(anos));
                }

                final NumberPicker monthNacimiento = v1.findViewById(R.id.monthNacimiento);
                // Month values run from 0 to 11, while mess stores the month counting from 1. That
                // is why month-1 and mess-1 are used here and +1 on OK.
                monthNacimiento.setMinValue(0);
                monthNacimiento.setMaxValue(11);
                if(mess.equals("-1")){
                    monthNacimiento.setValue(month-1);
                }
                else{
                    monthNacimiento.setValue(Integer.parseInt(mess)-1);
                }
                // The twelve labels replace the values 0 to 11 one for one, so the array must have
                // exactly twelve entries.
                monthNacimiento.setDisplayedValues(new String[] { "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Set", "Oct", "Nov", "Dic" });
                builderDatePicker.setView(v1);
                final AlertDialog dialogDatePicker = builderDatePicker.create();
                // Non-cancelable, and it is cancelled only on an accepted date, so the picker can
                // only be left by choosing a valid date.
                dialogDatePicker.setCancelable(false);
                dialogDatePicker.show();



                Button aceptar = v1.findViewById(R.id.aceptar);
                aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX,width*5/295);
                aceptar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Month and day are zero-padded when their decimal form has one digit. A
                        // month value of 2 gives "03", day 5 gives "05", and day 12 stays "12".
                        String monthAb, dayAb;
                        if (("" + (monthNacimiento.getValue() + 1)).length() == 1) {
                            monthAb = "0" + (monthNacimiento.getValue() + 1);
                        } else {
                            monthAb = "" + (monthNacimiento.getValue() + 1);
                        }
                        if (("" + dayNacimiento.getValue()).length() == 1) {
                            dayAb = "0" + dayNacimiento.getValue();
                        } else {
                            dayAb = "" + dayNacimiento.getValue();
                        }
                        // The choice is saved before it is checked, so even a refused date becomes
                        // the picker's starting point next time.
                        dias=dayAb;
                        mess=monthAb;
                        anos=""+yearNacimiento.getValue();
                        // A day past the end of the chosen month, or a future year, only shows a
                        // toast. The dialog is not cancelled, so the user stays in the picker and
                        // can correct it.
                        if(dayNacimiento.getValue()>diasDelMes(yearNacimiento.getValue(), monthNacimiento.getValue())){
                            Toast.makeText(FichaConsultaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                        }
                        else if(yearNacimiento.getValue()>year){
                            // A year after the current one is refused. In earlier years the age is
                            // the difference in years, minus one if the birthday has not yet come
                            // this year.
                            Toast.makeText(FichaConsultaActivity.this, "Elija un año correcto", Toast.LENGTH_SHORT).show();
                        }
                        else if(yearNacimiento.getValue()<year){
                            // age drops by one when the birthday has not yet come this year
                            if(monthNacimiento.getValue()+1>month){
                                // Birth month later than the current month: for a year 30 back,
                                // the age is 30-1 = 29.
                                editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                editEdad.setText(""+(year-1-yearNacimiento.getValue()));
                                dialogDatePicker.cancel();
                            }
                            else if(monthNacimiento.getValue()+1<month){
                                // Earlier month: the birthday has passed, so the age is the full
                                // difference, 30 for a year 30 back.
                                editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                editEdad.setText(""+(year-yearNacimiento.getValue()));
                                dialogDatePicker.cancel();
                            }
                            else if(dayNacimiento.getValue()>day){
                                // Same month with a later day: the birthday is still ahead, so the
                                // age is one less.
                                editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                editEdad.setText(""+(year-1-yearNacimiento.getValue()));
                                dialogDatePicker.cancel();
                            }
                            else if(dayNacimiento.getValue()<day){
                                editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                editEdad.setText(""+(year-yearNacimiento.getValue()));
                                dialogDatePicker.cancel();
                            }

                            else{
                                // Same month and same day: the birthday is today, so the full
                                // difference counts.
                                editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                editEdad.setText(""+(year-yearNacimiento.getValue()));
                                dialogDatePicker.cancel();
                            }
                        }
                        else{
                            // In the current year, a later month, or a later day within the
                            // current month, is refused. Any other date gives age 0.
                            if(monthNacimiento.getValue()+1>month){
                                Toast.makeText(FichaConsultaActivity.this, "Elija un mes correcto", Toast.LENGTH_SHORT).show();
                            }
                            else if(monthNacimiento.getValue()+1<month){
                                editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                editEdad.setText("0");
                                dialogDatePicker.cancel();
                            }
                            else if(dayNacimiento.getValue()>day){
                                Toast.makeText(FichaConsultaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                            }
                            else if(monthNacimiento.getValue()+1<month){
                                editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                editEdad.setText("0");
                                dialogDatePicker.cancel();
                            }

                            else{
                                editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                editEdad.setText("0");
                                dialogDatePicker.cancel();
                            }
                        }

                        // guardian fields are only shown for minors; a refused date leaves no age
                        if(editEdad.getText().length()==0){
                        }
                        else if(Integer.parseInt(editEdad.getText().toString())>=18){
                            // An adult hides the guardian row and its spacer and empties both
                            // guardian fields, so no guardian data is sent and the submit check
                            // skips the guardian name. An age under 18 shows them again.
                            thirdData.setVisibility(View.GONE);
                            espacio2.setVisibility(View.GONE);
                            editApoderado.setText("");
                            editParentezco.setText("");
                         }
                        else{
                            thirdData.setVisibility(View.VISIBLE);
                            espacio2.setVisibility(View.VISIBLE);
                        }
                        // Focus goes to the guardian name when its row is visible, otherwise to
                        // the address. This and the keyboard setting also run when the date was
                        // refused and the dialog stays open. In that case the age test above uses
                        // the age from the last accepted date, if there is one.
                        if(thirdData.getVisibility()==View.VISIBLE){
                            editApoderado.requestFocus();
                        }
                        else{
                            editDireccion.requestFocus();
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                });
            }
        });


        // The same birth date picker, opened when the field gains focus. Both copies contain the
        // same checks and must change together.
        editNacmiento.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    AlertDialog.Builder builderDatePicker = new AlertDialog.Builder(FichaConsultaActivity.this);
                    View v1 = getLayoutInflater().inflate(R.layout.pick_date, null);
                    LinearLayout linearPickDate = v1.findViewById(R.id.linear_pick_date);
                    TextView fecha = v1.findViewById(R.id.textFechaNacimiento);
                    fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX,width*7/295);
                    ViewGroup.LayoutParams paramsLinearPickDate = linearPickDate.getLayoutParams();
                    paramsLinearPickDate.height = width * 40 / 100;
                    linearPickDate.setLayoutParams(paramsLinearPickDate);
                    SimpleDateFormat dateFormat=new SimpleDateFormat("dd");
                    dateFormat.setTimeZone(tz);
                    int day=Integer.parseInt(dateFormat.format(calendar.getTime()).toString());
                    SimpleDateFormat dateFormat1=new SimpleDateFormat("MM");
                    dateFormat1.setTimeZone(tz);
                    int month=Integer.parseInt(dateFormat1.format(calendar.getTime()).toString());
                    SimpleDateFormat dateFormat2=new SimpleDateFormat("yyyy");
                    dateFormat2.setTimeZone(tz);
                    int year=Integer.parseInt(dateFormat2.format(calendar.getTime()).toString());
                    final NumberPicker dayNacimiento = v1.findViewById(R.id.dayNacimiento);
                    dayNacimiento.setMinValue(1);
                    dayNacimiento.setMaxValue(31);
                    if(dias.equals("-1")){
                        dayNacimiento.setValue(day);
                    }
                    else{
                        dayNacimiento.setValue(Integer.parseInt(dias));
                    }

                    final NumberPicker yearNacimiento = v1.findViewById(R.id.yearNacimiento);
                    yearNacimiento.setMinValue(1900);
                    yearNacimiento.setMaxValue(2050);
                    if(anos.equals("-1")){
                        yearNacimiento.setValue(year);
                    }
                    else{
                        yearNacimiento.setValue(Integer.parseInt(anos));
                    }

                    final NumberPicker monthNacimiento = v1.findViewById(R.id.monthNacimiento);
                    monthNacimiento.setMinValue(0);
                    monthNacimiento.setMaxValue(11);
                    if(mess.equals("-1")){
                        monthNacimiento.setValue(month-1);
                    }
                    else{
                        monthNacimiento.setValue(Integer.parseInt(mess)-1);
                    }
                    monthNacimiento.setDisplayedValues(new String[] { "Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Set", "Oct", "Nov", "Dic" });
                    builderDatePicker.setView(v1);
                    final AlertDialog dialogDatePicker = builderDatePicker.create();
                    dialogDatePicker.setCancelable(false);
                    dialogDatePicker.show();



                    Button aceptar = v1.findViewById(R.id.aceptar);
                    aceptar.setTextSize(TypedValue.COMPLEX_UNIT_PX,width*5/295);
                    aceptar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String monthAb, dayAb;
                            if (("" + (monthNacimiento.getValue() + 1)).length() == 1) {
                                monthAb = "0" + (monthNacimiento.getValue()+ 1);
                            } else {
                                monthAb = "" + (monthNacimiento.getValue() + 1);
                            }
                            if (("" + dayNacimiento.getValue()).length() == 1) {
                                dayAb = "0" + dayNacimiento.getValue();
                            } else {
                                dayAb = "" + dayNacimiento.getValue();
                            }
                            dias=dayAb;
                            mess=monthAb;
                            anos=""+yearNacimiento.getValue();

                            // diasDelMes receives the 0-based month value unchanged, which matches
                            // Calendar's month numbering.
                            if(dayNacimiento.getValue()>diasDelMes(yearNacimiento.getValue(), monthNacimiento.getValue())){
                                Toast.makeText(FichaConsultaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                            }
                            else if(yearNacimiento.getValue()>year){
                                Toast.makeText(FichaConsultaActivity.this, "Elija un año correcto", Toast.LENGTH_SHORT).show();
                            }
                            else if(yearNacimiento.getValue()<year){
                                if(monthNacimiento.getValue()+1>month){
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText(""+(year-1-yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                }
                                else if(monthNacimiento.getValue()+1<month){
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText(""+(year-yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                }
                                else if(dayNacimiento.getValue()>day){
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText(""+(year-1-yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                }
                                else if(dayNacimiento.getValue()<day){
                                    editNacmiento.setText(dayAb + "/" + monthAb + "/" + yearNacimiento.getValue());
                                    editEdad.setText(""+(year-yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                }

                                else{
                                    editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                    editEdad.setText(""+(year-yearNacimiento.getValue()));
                                    dialogDatePicker.cancel();
                                }
                            }
                            else{
                                if(monthNacimiento.getValue()+1>month){
                                    Toast.makeText(FichaConsultaActivity.this, "Elija un mes correcto", Toast.LENGTH_SHORT).show();
                                }
                                else if(monthNacimiento.getValue()+1<month){
                                    editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                    editEdad.setText("0");
                                    dialogDatePicker.cancel();
                                }
                                else if(dayNacimiento.getValue()>day){
                                    Toast.makeText(FichaConsultaActivity.this, "Elija un día correcto", Toast.LENGTH_SHORT).show();
                                }
                                else if(monthNacimiento.getValue()+1<month){
                                    editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                    editEdad.setText("0");
                                    dialogDatePicker.cancel();
                                }

                                else{
                                    editNacmiento.setText(dayAb+"/"+monthAb+"/"+yearNacimiento.getValue());
                                    editEdad.setText("0");
                                    dialogDatePicker.cancel();
                                }
                            }

                            // As in the click copy, an empty age leaves the guardian row
                            // unchanged, and an age of 18 or more hides and clears it.
                            if(editEdad.getText().length()==0){
                            }
                            else if(Integer.parseInt(editEdad.getText().toString())>=18){
                                thirdData.setVisibility(View.GONE);
                                espacio2.setVisibility(View.GONE);
                                editApoderado.setText("");
                                editParentezco.setText("");
                            }
                            else{
                                thirdData.setVisibility(View.VISIBLE);
                                espacio2.setVisibility(View.VISIBLE);
                            }
                            if(thirdData.getVisibility()==View.VISIBLE){
                                editApoderado.requestFocus();
                            }
                            else{
                                editDireccion.requestFocus();
                            }
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }
                    });
                }
            }
        });


        // Returning false leaves the key event unhandled, so the EditText still processes it.
        // Because the action isn't checked, both the down and the up event of Enter run this
        // block.
        editMotivo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key: hide the keyboard and move focus to the next button
                if(keyCode== 66){
                    // Hiding the keyboard needs the window token of the view that received the
                    // key.
                    InputMethodManager ime = (InputMethodManager) getSystemService (Context.INPUT_METHOD_SERVICE);
                    ime.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    editMotivo.clearFocus();
                    // requestFocusFromTouch leaves touch mode first, so the button can take focus
                    // even though buttons normally can't take focus in touch mode.
                    siguiente.requestFocusFromTouch();
                }
                return false;
            }
        });


        // Live validation for the fields that the submit check requires. Each watcher holds its
        // own field, so one class serves all of them. editDni, editTelefono and the other fields
        // the submit check skips get no watcher.
        editApellidos.addTextChangedListener(new MyTextWatcher(editApellidos));
        editNombres.addTextChangedListener(new MyTextWatcher(editNombres));
        editSexo.addTextChangedListener(new MyTextWatcher(editSexo));
        editDistrito.addTextChangedListener(new MyTextWatcher(editDistrito));
        editMotivo.addTextChangedListener(new MyTextWatcher(editMotivo));
        editOtros.addTextChangedListener(new MyTextWatcher(editOtros));
        editNacmiento.addTextChangedListener(new MyTextWatcher(editNacmiento));
        editReferido.addTextChangedListener(new MyTextWatcher(editReferido));
        editCorreo.addTextChangedListener(new MyTextWatcher(editCorreo));
        editCelular.addTextChangedListener(new MyTextWatcher(editCelular));
        editApoderado.addTextChangedListener(new MyTextWatcher(editApoderado));

    }


    /**
     * Re-checks one field by its code after its text changes. An empty field shows a blank error
     * on its layout; a non-empty one turns the error off. Codes 1 to 12 follow the form order,
     * with sex as 3 and DNI as 4, unlike the submit handler's focus indices. Any other code does
     * nothing, and the hint colour set by the submit check is left unchanged here.
     */
    public void validate(int campo){
        if(campo==1){
            String apellidos = editApellidos.getText().toString();
            if (apellidos.isEmpty()) {
                input1.setError(" ");
            } else {
                // setErrorEnabled(false) removes the error area entirely; a later setError with
                // non-empty text turns it back on.
                input1.setErrorEnabled(false);
            }
        }
        else if(campo==2){
            String apellidos = editNombres.getText().toString();
            if (apellidos.isEmpty()) {
                input2.setError(" ");
            } else {
                input2.setErrorEnabled(false);
            }
        }
        else if(campo==3){
            String apellidos = editSexo.getText().toString();
            if (apellidos.isEmpty()) {
                input12.setError(" ");
            } else {
                input12.setErrorEnabled(false);
            }
        }
        else if(campo==4){
            String apellidos = editDni.getText().toString();
            if (apellidos.isEmpty()) {
                input3.setError(" ");
            } else {
                input3.setErrorEnabled(false);
            }
        }
        else if(campo==5){
            String apellidos = editNacmiento.getText().toString();
            if (apellidos.isEmpty()) {
                input4.setError(" ");
            } else {
                input4.setErrorEnabled(false);
            }
        }
        else if(campo==6){
            String apellidos = editApoderado.getText().toString();
            if (apellidos.isEmpty()) {
                input5.setError(" ");
            } else {
                input5.setErrorEnabled(false);
            }
        }
        else if(campo==7){
            String apellidos = editDistrito.getText().toString();
            if (apellidos.isEmpty()) {
                input6.setError(" ");
            } else {
                input6.setErrorEnabled(false);
            }
        }
        else if(campo==8){
            String apellidos = editCorreo.getText().toString();
            if (apellidos.isEmpty()) {
                input7.setError(" ");
            } else {
                input7.setErrorEnabled(false);
            }
        }
        else if(campo==9){
            String apellidos = editCelular.getText().toString();
            if (apellidos.isEmpty()) {
                input8.setError(" ");
            } else {
                input8.setErrorEnabled(false);
            }
        }
        else if(campo==10){
            String apellidos = editReferido.getText().toString();
            if (apellidos.isEmpty()) {
                input9.setError(" ");
            } else {
                input9.setErrorEnabled(false);
            }
        }
        else if(campo==11){
            String apellidos = editOtros.getText().toString();
            if (apellidos.isEmpty()) {
                input10.setError(" ");
            } else {
                input10.setErrorEnabled(false);
            }
        }
        else if(campo==12){
            String apellidos = editMotivo.getText().toString();
            if (apellidos.isEmpty()) {
                input11.setError(" ");
            } else {
                input11.setErrorEnabled(false);
            }
        }
        
    }
    /**
     * TextWatcher bound to one field. After each edit it dispatches on that field's id to the
     * matching validate() code.
     */
    private class MyTextWatcher implements TextWatcher {

        /**
         * The field this watcher is attached to; only its id is read.
         */
        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        /**
         * Runs after every edit, including setText calls from the pickers, so a picked value
         * clears the error at once. Ids with no case, such as editTelefono's, do nothing.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                
                case R.id.editApellidos:
                    validate(1);
                    break;
                case R.id.editNombres:
                    validate(2);
                    break;
                case R.id.editSexo:
                    validate(3);
                    break;
                case R.id.editDni:
                    validate(4);
                    break;
                case R.id.editNacimiento:
                    validate(5);
                    break;
                case R.id.editApoderado:
                    validate(6);
                    break;
                case R.id.editDistrito:
                    validate(7);
                    break;
                case R.id.editCorreo:
                    validate(8);
                    break;
                case R.id.editCelular:
                    validate(9);
                    break;
                case R.id.editReferido:
                    validate(10);
                    break;
                case R.id.editOtros:
                    validate(11);
                    break;
                case R.id.editMotivo:
                    validate(12);
                    break;
                }
        }
    }

    /**
     * Days in a month of the birth date pickers, whose months count from 0: 28 or 29 for
     * February, 30 or 31 for the others.
     */
    static int diasDelMes(int year, int month) {
        // A fresh Calendar is cleared so that no field from the current time is carried over, then
        // set to the first day of the given month, and getActualMaximum returns that month's
        // length. Month 1 of a leap year gives 29, and month 3 gives 30.
        Calendar check = Calendar.getInstance();
        check.clear();
        check.set(year, month, 1);
        return check.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
