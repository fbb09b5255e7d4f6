/*
 * Shows a patient's personal and medical details, read as strings from the default
 * SharedPreferences, in a single fragment layout. onCreateView does all the work. It inflates the
 * view and scales every label to a screen height passed in the arguments. It turns the stored text
 * into display strings, treating the literal "null" and the empty string as no answer. It loads
 * the profile photo through GlideApp. When today's day and month fall within three days of the
 * stored birthday, it starts an endlessly repeating text-colour animation on the birthday field,
 * and onDestroyView cancels it. The hosting activity is reached through
 * OnFragmentInteractionListener, which is held from onAttach until onDetach.
 */
package com.rallerel.jim.odontograma;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A simple {@link Fragment} subclass showing the patient's personal and medical data.
 * Activities that implement the
 * {@link DatosPersonalesFragment.OnFragmentInteractionListener} interface
 * receive interaction events.
 * Use the {@link DatosPersonalesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DatosPersonalesFragment extends Fragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so both must use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Target for the photo loaded with GlideApp at the end of onCreateView.
     */
    ImageView fotoPerfil;
    private static final String TAG = "AnimationStarter";
    private OnFragmentInteractionListener mListener;
    /**
     * Kept as a field, not a local, so onDestroyView can cancel the infinite animation. It stays
     * null when the birthday is not close to today.
     */
    ObjectAnimator textColorAnim;
    /**
     * Caption views, drawn at the smaller text size (height / 47) as labels above or beside their
     * values.
     */
    TextView titleInformacion,titleInformacionMedica,hcText,distritoText,enfermdedadesText,medicacionText,traumaText,motivoText,extraccionText,edadText,apellidosText,telefonosText,birthdayText;
    /**
     * Value views, drawn at the larger text size (height / 29) and filled from the preference
     * strings.
     */
    TextView hc,extraccion,edad,apellidos,telefonos,birthday,medicacion,enfermedades,distrito,trauma,motivo;

    /**
     * Fragments need a public no-argument constructor because the framework recreates them through
     * it, so any setup data must travel in the arguments Bundle rather than in constructor
     * parameters.
     */
    public DatosPersonalesFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DatosPersonalesFragment.
     */
    public static DatosPersonalesFragment newInstance(String param1, String param2) {
        // Parameters go into a Bundle through setArguments so that they survive the fragment being
        // recreated after a configuration change.
        DatosPersonalesFragment fragment = new DatosPersonalesFragment();
        // newInstance stores only the two string parameters. The "height" double read in
        // onCreateView must be added to this same Bundle by the caller before the view is created.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the bare constructor and
        // setArguments was never called, so the fields keep their null defaults.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_datos_personales, container, false);
        // Bundle.getDouble returns 0.0 for a missing key. In that case every text size below
        // becomes 0 px and the text is invisible. Worked example: height 1920 gives values at
        // (int)(1920/29) = 66 px and captions at (int)(1920/47) = 40 px.
        double height = getArguments().getDouble("height");
        double width = getArguments().getDouble("width");
        // Each value is read with a default of "", so an absent key and a stored empty string look
        // the same. The literal text "null" is checked for separately below because it can also be
        // stored as a value.
        String foto = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fotoPerfil","");
        String name = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_name","");
        String hcHtp = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc","");
        String cliente_birthday = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_birthday","");
        String cliente_edad = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_edad","");
        String cliente_correo = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_correo","");
        String cliente_celular = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_celular","");
        String cliente_telefono = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_telefono","");
        String cliente_distrito = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_distrito","");
        String cliente_motivo = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_motivo","");

        // These health answers are combined in pairs further down: allergy with medication,
        // diseases with other diseases, trauma with phobias, and extraction with its
        // specification.
        String medicacionHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("medicacion","");
        String alergiaHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("alergia","");
        String enfermedadesHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("enfermedades","");
        String otrasenfermedadesHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("otras_enfermedades","");
        String extraccionHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("extraccion","");
        String especifiqueExtraccionHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("especifique_extraccion","");
        String fobiasHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("fobias_consulta","");
        String traumaHtp =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("experiencia_traumatica","");

        String t1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("t1","");
        String t2 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("t2","");
        String t3 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("t3","");
        String t4 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("t4","");
        String t5 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("t5","");

        String tt1 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tt1","");
        String tt2 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tt2","");
        String tt3 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tt3","");
        String tt4 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tt4","");
        String tt5 = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("tt5","");

        // All findViewById calls must run before any setText or setTextSize below. Otherwise the
        // fields are still null and the first use throws.
        fotoPerfil = view.findViewById(R.id.foto);

        apellidos = view.findViewById(R.id.apellidos);
        apellidosText = view.findViewById(R.id.apellidosText);
        hc = view.findViewById(R.id.hc);

        birthday = view.findViewById(R.id.birthday);
        birthdayText = view.findViewById(R.id.birthdayText);

        edad = view.findViewById(R.id.edad);
        edadText = view.findViewById(R.id.edadText);

        hcText = view.findViewById(R.id.hcText);
        distritoText = view.findViewById(R.id.distritoText);
        distrito = view.findViewById(R.id.distrito);

        motivo = view.findViewById(R.id.motivo);
        motivoText = view.findViewById(R.id.motivoText);
        telefonos = view.findViewById(R.id.telefonos);
        telefonosText = view.findViewById(R.id.telefonosText);


        medicacion = view.findViewById(R.id.medicacion);
        medicacionText = view.findViewById(R.id.medicacionText);
        enfermedades = view.findViewById(R.id.enfermedades);
        enfermdedadesText = view.findViewById(R.id.enfermedadesText);
        trauma = view.findViewById(R.id.trauma);
        traumaText = view.findViewById(R.id.traumaText);
        extraccion = view.findViewById(R.id.extraccion);
        extraccionText = view.findViewById(R.id.extraccionText);

        titleInformacion = view.findViewById(R.id.titleInformacion);
        titleInformacionMedica = view.findViewById(R.id.titleInformacionMedica);


        // Text sizes in pixels, scaled to the screen height
        apellidos.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        // Sizes are set in raw pixels (COMPLEX_UNIT_PX), so the result tracks the physical height
        // passed in rather than the user's font-scale setting.
        apellidosText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));
        telefonos.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        telefonosText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        hcText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        edad.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        edadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        distrito.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        distritoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        telefonos.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        telefonosText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        birthday.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        birthdayText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        enfermedades.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        enfermdedadesText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        medicacion.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        medicacionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        motivo.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        motivoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        trauma.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        traumaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));

        extraccion.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        extraccionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/47));


        // Both section titles use the same larger size as the values.
        titleInformacion.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));
        titleInformacionMedica.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/29));

        // Builds "allergy , medication" for the medicacion view. Either part that is "null" or
        // empty becomes "No Refiere". When both are present they are joined with "/" instead of "
        // , ". Examples: allergy "Penicilina" with no medication gives "Penicilina , No Refiere";
        // no allergy with medication "Ibuprofeno" gives "No Refiere , Ibuprofeno"; both give
        // "Penicilina/Ibuprofeno".
        if (medicacionHtp.equals("null")){
            if (alergiaHtp.equals("null")){
                medicacion.setText("No Refiere"+" , "+"No Refiere");
            }else if(alergiaHtp.equals("")){
                medicacion.setText("No Refiere"+" , "+"No Refiere");
            }else if(!alergiaHtp.equals("")){
                // Because the first two tests already caught "null" and "", this last else-if
                // always matches when reached, so one of the three branches always sets the text.
                medicacion.setText(alergiaHtp+" , "+"No Refiere");
            }
        }else if(medicacionHtp.equals("")){
            if (alergiaHtp.equals("null")){
                medicacion.setText("No Refiere"+" , "+"No Refiere");
            }else if(alergiaHtp.equals("")){
                medicacion.setText("No Refiere"+" , "+"No Refiere");
            }else if(!alergiaHtp.equals("")){
                medicacion.setText(alergiaHtp+" , "+"No Refiere");
            }
        }else{
            if (alergiaHtp.equals("null")){
                medicacion.setText("No Refiere"+" , "+medicacionHtp);
            }else if(alergiaHtp.equals("")){
                medicacion.setText("No Refiere"+" , "+medicacionHtp);
            }else if(!alergiaHtp.equals("")){
                medicacion.setText(alergiaHtp+"/"+medicacionHtp);
            }
        }

        // The combined allergy and medication line is always drawn in the red resource colour,
        // whichever branch produced it.
        medicacion.setTextColor(getResources().getColor(R.color.red));

        // Checked first. When the only selected disease is exactly "Otros, ", only the free-text
        // other diseases are shown.
        if (enfermedadesHtp.equals("Otros, ")){
            enfermedades.setText(otrasenfermedadesHtp);
        }else if (enfermedadesHtp.equals("null")){
            enfermedades.setText("No refiere");
        }else if (enfermedadesHtp.equals("")){
            enfermedades.setText("No refiere");
        } else if (otrasenfermedadesHtp == null) {
            enfermedades.setText(enfermedadesHtp.substring(0,enfermedadesHtp.length()));
        }else if (otrasenfermedadesHtp.equals("")){
            enfermedades.setText(enfermedadesHtp.substring(0,enfermedadesHtp.length()));
        }else{
            // Drops the last eight characters and appends the free text. Example: "Diabetes,
            // Otros, " (17 characters) loses " Otros, " and becomes "Diabetes," followed by " "
            // and the other diseases. A stored value shorter than eight characters would throw
            // StringIndexOutOfBoundsException here.
            enfermedades.setText(enfermedadesHtp.substring(0,enfermedadesHtp.length()-8)+" "+otrasenfermedadesHtp);
        }
        enfermedades.setTextColor(getResources().getColor(R.color.red));

        // Same pattern as the medicacion block, but with traumaHtp first and fobiasHtp second.
        // "null" or empty halves become "No Refiere", and two real answers are joined with "/".
        if (fobiasHtp.equals("null")){
            if (traumaHtp.equals("null")){
                trauma.setText("No Refiere"+" , "+"No Refiere");
            }else if(traumaHtp.equals("")){
                trauma.setText("No Refiere"+" , "+"No Refiere");
            }else if(!traumaHtp.equals("")){
                trauma.setText(traumaHtp+" , "+"No Refiere");
            }
        }else if (fobiasHtp.equals("")){
            if (traumaHtp.equals("null")){
                trauma.setText("No Refiere"+" , "+"No Refiere");
            }else if(traumaHtp.equals("")){
                trauma.setText("No Refiere"+" , "+"No Refiere");
            }else if(!traumaHtp.equals("")){
                trauma.setText(traumaHtp+" , "+"No Refiere");
            }
        }else{
            // Phobias are present here, so only the trauma half can fall back to "No Refiere".
            if (traumaHtp.equals("null")){
                trauma.setText("No Refiere"+" , "+fobiasHtp);
            }else if(traumaHtp.equals("")){
                trauma.setText("No Refiere"+" , "+fobiasHtp);
            }else if(!traumaHtp.equals("")){
                trauma.setText(traumaHtp+"/"+fobiasHtp);
            }
        }

        // Chooses both the value and its caption. "null", empty, or a 25-character stored string
        // shows "No refiere" under the extraction caption. A 59-character string shows the
        // specification text under the extraction caption. Any other length shows the
        // specification text under the anaesthesia caption.
        if (extraccionHtp.equals("null")){
            extraccion.setText("No refiere");
            extraccionText.setText("Complicaciones con la extracción");
        }else if (extraccionHtp.equals("")){
            extraccion.setText("No refiere");
            extraccionText.setText("Complicaciones con la extracción");
        }else if (extraccionHtp.length() == 25){
            extraccion.setText("No refiere");
            extraccionText.setText("Complicaciones con la extracción");
        }else if (extraccionHtp.length() == 59){
            extraccion.setText(especifiqueExtraccionHtp);
            extraccionText.setText("Complicaciones con la extracción");
        }else if (extraccionHtp.length() >65 ){
            extraccion.setText(especifiqueExtraccionHtp);
            extraccionText.setText("Complicaciones con la anestesia");
        }else{
            extraccion.setText(especifiqueExtraccionHtp);
            extraccionText.setText("Complicaciones con la anestesia");
        }

        // These four values are shown exactly as stored, with no "null" substitution. The birthday
        // text set here is what the date check below reads back.
        hc.setText(hcHtp);
        apellidos.setText(name);
        birthday.setText(cliente_birthday);
        edad.setText(cliente_edad);
        // Combines the mobile and landline numbers. When both are real values the result is
        // "landline/mobile". When only one is real, that one alone is shown. When neither is real
        // the field is blank. A mobile stored as "" with no landline sets "" through the
        // cliente_celular branch.
        if (cliente_celular.equals("null")){
            if (cliente_telefono.equals("null")){
                telefonos.setText("");
            }else if (cliente_telefono.equals("")){
                telefonos.setText("");
            }else if (!cliente_telefono.equals("")){
                telefonos.setText(cliente_telefono);
            }
        }else if (!cliente_celular.equals("null")){
            if (cliente_celular.equals("")){
                if(cliente_telefono.equals("null")){
                    telefonos.setText(cliente_celular);
                }else if(cliente_telefono.equals("")){
                    telefonos.setText(cliente_celular);
                }else if(!cliente_telefono.equals("")){
                    telefonos.setText(cliente_telefono);
                }
            }else{
                if(cliente_telefono.equals("null")){
                    telefonos.setText(cliente_celular);
                }else if(cliente_telefono.equals("")){
                    telefonos.setText(cliente_celular);
                }else if(!cliente_telefono.equals("")){
                    telefonos.setText(cliente_telefono+"/"+cliente_celular);
                }
            }
        }

        // Only the literal "null" is blanked. An empty string is already blank, so it passes
        // through unchanged.
        if (cliente_distrito.equals("null")) {
            distrito.setText("");
        }else {
            distrito.setText(cliente_distrito);
        }

        if (cliente_motivo.equals("null")) {
            motivo.setText("");
        }else {
            motivo.setText(cliente_motivo);
        }
        // The photo is whatever string was stored under "fotoPerfil" and is handed to Glide as the
        // load model. The image arrives asynchronously after onCreateView returns.
        GlideApp.with(getContext()).load(foto).into(fotoPerfil);

        // The whole birthday-proximity check is skipped when the stored birthday is blank or
        // "null", so textColorAnim stays null in that case.
        if (!(birthday.getText().toString().equals(""))&& !(birthday.getText().toString().equals("null"))){
            Calendar calendar = Calendar.getInstance();
            // A fixed UTC-5 offset with no daylight-saving changes, so "today" is the same for
            // every device regardless of the device's own zone.
            TimeZone tz = TimeZone.getTimeZone("GMT-5:00");
            calendar.setTimeZone(tz);

            SimpleDateFormat pref4d = new SimpleDateFormat("d");
            pref4d.setTimeZone(tz);
            // The "d" and "M" patterns produce unpadded numbers, for example "7" and "3", which
            // parseInt turns into 7 and 3. The padding is added back later when the dd/MM strings
            // are built.
            int day = Integer.parseInt(pref4d.format(calendar.getTime()).toString());
            SimpleDateFormat pref4m = new SimpleDateFormat("M");
            pref4m.setTimeZone(tz);
            int month = Integer.parseInt(pref4m.format(calendar.getTime()).toString());

            // Expected layout is day in characters 0-1, month in 3-4, and year in 6-9, as in
            // "07/03/1990". Text shorter than ten characters throws
            // StringIndexOutOfBoundsException. Non-digits in those slots throw
            // NumberFormatException.
            String birthhh=birthday.getText().toString();

            // GregorianCalendar months are zero-based, hence the -1. "07/03/1990" becomes 7 March
            // 1990 (month index 2).
            Calendar calendarr2 = new GregorianCalendar(Integer.parseInt(birthhh.substring(6,10)), Integer.parseInt(birthhh.substring(3,5))-1,
                    Integer.parseInt(birthhh.substring(0,2)));
            calendarr2.setTimeZone(tz);
            // add(DATE, …) rolls across month and year ends. Example: birthday "01/03/1990" minus
            // one day gives 28 February, because 1990 is not a leap year. The birth year therefore
            // decides how the window wraps around late February.
            calendarr2.add(Calendar.DATE, -1);
            SimpleDateFormat pref4a1d = new SimpleDateFormat("d");
            int daya1r = Integer.parseInt(pref4a1d.format(calendarr2.getTime()).toString());
            SimpleDateFormat pref4a1m = new SimpleDateFormat("M");
            int montha1r = Integer.parseInt(pref4a1m.format(calendarr2.getTime()).toString());

            // Each neighbour day is built from a fresh calendar parsed again from the text, so the
            // offsets -1, -2, -3, +1, +2 and +3 are each counted from the birthday itself rather
            // than from one another.
            Calendar calendarr3 = new GregorianCalendar(Integer.parseInt(birthhh.substring(6,10)), Integer.parseInt(birthhh.substring(3,5))-1,
                    Integer.parseInt(birthhh.substring(0,2)));
            calendarr3.setTimeZone(tz);
            calendarr3.add(Calendar.DATE, -2);
            SimpleDateFormat pref4a2d = new SimpleDateFormat("d");
            int daya2r = Integer.parseInt(pref4a2d.format(calendarr3.getTime()).toString());
            SimpleDateFormat pref4a2m = new SimpleDateFormat("M");
            int montha2r = Integer.parseInt(pref4a2m.format(calendarr3.getTime()).toString());

            Calendar calendarr4 = new GregorianCalendar(Integer.parseInt(birthhh.substring(6,10)), Integer.parseInt(birthhh.substring(3,5))-1,
                    Integer.parseInt(birthhh.substring(0,2)));
            calendarr4.setTimeZone(tz);
            calendarr4.add(Calendar.DATE, -3);
            SimpleDateFormat pref4a3d = new SimpleDateFormat("d");
            int daya3r = Integer.parseInt(pref4a3d.format(calendarr4.getTime()).toString());
            SimpleDateFormat pref4a3m = new SimpleDateFormat("M");
            int montha3r = Integer.parseInt(pref4a3m.format(calendarr4.getTime()).toString());

            Calendar calendarr5 = new GregorianCalendar(Integer.parseInt(birthhh.substring(6,10)), Integer.parseInt(birthhh.substring(3,5))-1,
                    Integer.parseInt(birthhh.substring(0,2)));
            calendarr5.setTimeZone(tz);
            calendarr5.add(Calendar.DATE, 1);
            SimpleDateFormat pref4d1d = new SimpleDateFormat("d");
            int dayd1r = Integer.parseInt(pref4d1d.format(calendarr5.getTime()).toString());
            SimpleDateFormat pref4d1m = new SimpleDateFormat("M");
            int monthd1r = Integer.parseInt(pref4d1m.format(calendarr5.getTime()).toString());

            Calendar calendarr6 = new GregorianCalendar(Integer.parseInt(birthhh.substring(6,10)), Integer.parseInt(birthhh.substring(3,5))-1,
                    Integer.parseInt(birthhh.substring(0,2)));
            calendarr6.setTimeZone(tz);
            calendarr6.add(Calendar.DATE, 2);
            SimpleDateFormat pref4d2d = new SimpleDateFormat("d");
            int dayd2r = Integer.parseInt(pref4d2d.format(calendarr6.getTime()).toString());
            SimpleDateFormat pref4d2m = new SimpleDateFormat("M");
            int monthd2r = Integer.parseInt(pref4d2m.format(calendarr6.getTime()).toString());

            Calendar calendarr7 = new GregorianCalendar(Integer.parseInt(birthhh.substring(6,10)), Integer.parseInt(birthhh.substring(3,5))-1,
                    Integer.parseInt(birthhh.substring(0,2)));
            calendarr7.setTimeZone(tz);
            calendarr7.add(Calendar.DATE, 3);
            SimpleDateFormat pref4d3d = new SimpleDateFormat("d");
            int dayd3r = Integer.parseInt(pref4d3d.format(calendarr7.getTime()).toString());
            SimpleDateFormat pref4d3m = new SimpleDateFormat("M");
            int monthd3r = Integer.parseInt(pref4d3m.format(calendarr7.getTime()).toString());

            String dateBirthday;

            // Zero-pads day and month into "dd/MM" so the result can be compared as a string.
            // Example: day 5, month 3 gives "05/03", and day 12, month 11 gives "12/11".
            if (day < 10) {
                if (month<10){
                    dateBirthday = "0" + day + "/" + "0"+ month;
                }else{
                    dateBirthday = "0" + day + "/" + month;
                }

            }else {
                if (month<10){
                    dateBirthday = day + "/" + "0"+ month;
                }else{
                    dateBirthday = day + "/" + month;
                }
            }




            // Birthday minus one day as "dd/MM". The five blocks after it use the same padding for
            // minus two, minus three, plus one, plus two and plus three days.
            String dateBirthday2r;

            if (daya1r < 10) {
                if (montha1r<10){
                    dateBirthday2r = "0" + daya1r + "/" + "0"+ montha1r;
                }else{
                    dateBirthday2r = "0" + daya1r + "/" + montha1r;
                }

            }else {
                if (montha1r<10){
                    dateBirthday2r = daya1r + "/" + "0"+ montha1r;
                }else{
                    dateBirthday2r = daya1r + "/" + montha1r;
                }
            }

            String dateBirthday3r;

            if (daya2r < 10) {
                if (montha2r<10){
                    dateBirthday3r = "0" + daya2r + "/" + "0"+ montha2r;
                }else{
                    dateBirthday3r = "0" + daya2r + "/" + montha2r;
                }

            }else {
                if (montha2r<10){
                    dateBirthday3r = daya2r + "/" + "0"+ montha2r;
                }else{
                    dateBirthday3r = daya2r + "/" + montha2r;
                }
            }

            String dateBirthday4r;

            if (daya3r < 10) {
                if (montha3r<10){
                    dateBirthday4r = "0" + daya3r + "/" + "0"+ montha3r;
                }else{
                    dateBirthday4r = "0" + daya3r + "/" + montha3r;
                }

            }else {
                if (montha3r<10){
                    dateBirthday4r = daya3r + "/" + "0"+ montha3r;
                }else{
                    dateBirthday4r = daya3r + "/" + montha3r;
                }
            }

            // The plus offsets can carry into the next year. Example: birthday "31/12/1990" plus
            // one day formats as "01/01".
            String dateBirthday5r;

            if (dayd1r < 10) {
                if (monthd1r<10){
                    dateBirthday5r = "0" + dayd1r + "/" + "0"+ monthd1r;
                }else{
                    dateBirthday5r = "0" + dayd1r + "/" + monthd1r;
                }

            }else {
                if (monthd1r<10){
                    dateBirthday5r = dayd1r + "/" + "0"+ monthd1r;
                }else{
                    dateBirthday5r = dayd1r + "/" + monthd1r;
                }
            }

            String dateBirthday6r;

            if (dayd2r < 10) {
                if (monthd2r<10){
                    dateBirthday6r = "0" + dayd2r + "/" + "0"+ monthd2r;
                }else{
                    dateBirthday6r = "0" + dayd2r + "/" + monthd2r;
                }

            }else {
                if (monthd2r<10){
                    dateBirthday6r = dayd2r + "/" + "0"+ monthd2r;
                }else{
                    dateBirthday6r = dayd2r + "/" + monthd2r;
                }
            }

            String dateBirthday7r;

            if (dayd3r < 10) {
                if (monthd3r<10){
                    dateBirthday7r = "0" + dayd3r + "/" + "0"+ monthd3r;
                }else{
                    dateBirthday7r = "0" + dayd3r + "/" + monthd3r;
                }

            }else {
                if (monthd3r<10){
                    dateBirthday7r = dayd3r + "/" + "0"+ monthd3r;
                }else{
                    dateBirthday7r = dayd3r + "/" + monthd3r;
                }
            }



            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeZone(tz);
            calendar2.add(Calendar.DATE, -1);

            SimpleDateFormat pref4a1dNow = new SimpleDateFormat("d");
            pref4a1dNow.setTimeZone(tz);
            int daya1 = Integer.parseInt(pref4a1dNow.format(calendar2.getTime()).toString());
            SimpleDateFormat pref4a1mNow = new SimpleDateFormat("M");
            pref4a1mNow.setTimeZone(tz);
            int montha1 = Integer.parseInt(pref4a1mNow.format(calendar2.getTime()).toString());

            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTimeZone(tz);
            calendar3.add(Calendar.DATE, -2);

            SimpleDateFormat pref4a2dNow = new SimpleDateFormat("d");
            pref4a2dNow.setTimeZone(tz);
            int daya2 = Integer.parseInt(pref4a2dNow.format(calendar3.getTime()).toString());
            SimpleDateFormat pref4a2mNow = new SimpleDateFormat("M");
            pref4a2mNow.setTimeZone(tz);
            int montha2 = Integer.parseInt(pref4a2mNow.format(calendar3.getTime()).toString());

            Calendar calendar4 = Calendar.getInstance();
            calendar4.setTimeZone(tz);
            calendar4.add(Calendar.DATE, -3);

            SimpleDateFormat pref4a3dNow = new SimpleDateFormat("d");
            pref4a3dNow.setTimeZone(tz);
            int daya3 = Integer.parseInt(pref4a3dNow.format(calendar4.getTime()).toString());
            SimpleDateFormat pref4a3mNow = new SimpleDateFormat("M");
            pref4a3mNow.setTimeZone(tz);
            int montha3 = Integer.parseInt(pref4a3mNow.format(calendar4.getTime()).toString());

            Calendar calendar5 = Calendar.getInstance();
            calendar5.setTimeZone(tz);
            calendar5.add(Calendar.DATE, 1);

            SimpleDateFormat pref4d1dNow = new SimpleDateFormat("d");
            pref4d1dNow.setTimeZone(tz);
            int dayd1 = Integer.parseInt(pref4d1dNow.format(calendar5.getTime()).toString());
            SimpleDateFormat pref4d1mNow = new SimpleDateFormat("M");
            pref4d1mNow.setTimeZone(tz);
            int monthd1 = Integer.parseInt(pref4d1mNow.format(calendar5.getTime()).toString());

            Calendar calendar6 = Calendar.getInstance();
            calendar6.setTimeZone(tz);
            calendar6.add(Calendar.DATE, 2);

            SimpleDateFormat pref4d2dNow = new SimpleDateFormat("d");
            pref4d2dNow.setTimeZone(tz);
            int dayd2 = Integer.parseInt(pref4d2dNow.format(calendar6.getTime()).toString());
            SimpleDateFormat pref4d2mNow = new SimpleDateFormat("M");
            pref4d2mNow.setTimeZone(tz);
            int monthd2 = Integer.parseInt(pref4d2mNow.format(calendar6.getTime()).toString());

            Calendar calendar7 = Calendar.getInstance();
            calendar7.setTimeZone(tz);
            calendar7.add(Calendar.DATE, 3);

            SimpleDateFormat pref4d3dNow = new SimpleDateFormat("d");
            pref4d3dNow.setTimeZone(tz);
            int dayd3 = Integer.parseInt(pref4d3dNow.format(calendar7.getTime()).toString());
            SimpleDateFormat pref4d3mNow = new SimpleDateFormat("M");
            pref4d3mNow.setTimeZone(tz);
            int monthd3 = Integer.parseInt(pref4d3mNow.format(calendar7.getTime()).toString());


            String dateBirthday1;

            if (daya1 < 10) {
                if (montha1<10){
                    dateBirthday1 = "0" + daya1 + "/" + "0"+ montha1;
                }else{
                    dateBirthday1 = "0" + daya1 + "/" + montha1;
                }

            }else {
                if (montha1<10){
                    dateBirthday1 = daya1 + "/" + "0"+ montha1;
                }else{
                    dateBirthday1 = daya1 + "/" + montha1;
                }
            }

            String dateBirthday2;

            if (daya2 < 10) {
                if (montha2<10){
                    dateBirthday2 = "0" + daya2 + "/" + "0"+ montha2;
                }else{
                    dateBirthday2 = "0" + daya2 + "/" + montha2;
                }

            }else {
                if (montha2<10){
                    dateBirthday2 = daya2 + "/" + "0"+ montha2;
                }else{
                    dateBirthday2 = daya2 + "/" + montha2;
                }
            }

            String dateBirthday3;

            if (daya3 < 10) {
                if (montha3<10){
                    dateBirthday3 = "0" + daya3 + "/" + "0"+ montha3;
                }else{
                    dateBirthday3 = "0" + daya3 + "/" + montha3;
                }

            }else {
                if (montha3<10){
                    dateBirthday3 = daya3 + "/" + "0"+ montha3;
                }else{
                    dateBirthday3 = daya3 + "/" + montha3;
                }
            }

            String dateBirthday4;

            if (dayd1 < 10) {
                if (monthd1<10){
                    dateBirthday4 = "0" + dayd1 + "/" + "0"+ monthd1;
                }else{
                    dateBirthday4 = "0" + dayd1 + "/" + monthd1;
                }

            }else {
                if (monthd1<10){
                    dateBirthday4 = dayd1 + "/" + "0"+ monthd1;
                }else{
                    dateBirthday4 = dayd1 + "/" + monthd1;
                }
            }

            String dateBirthday5;

            if (dayd2 < 10) {
                if (monthd2<10){
                    dateBirthday5 = "0" + dayd2 + "/" + "0"+ monthd2;
                }else{
                    dateBirthday5 = "0" + dayd2 + "/" + monthd2;
                }

            }else {
                if (monthd2<10){
                    dateBirthday5 = dayd2 + "/" + "0"+ monthd2;
                }else{
                    dateBirthday5 = dayd2 + "/" + monthd2;
                }
            }

            String dateBirthday6;

            if (dayd3 < 10) {
                if (monthd3<10){
                    dateBirthday6 = "0" + dayd3 + "/" + "0"+ monthd3;
                }else{
                    dateBirthday6 = "0" + dayd3 + "/" + monthd3;
                }

            }else {
                if (monthd3<10){
                    dateBirthday6 = dayd3 + "/" + "0"+ monthd3;
                }else{
                    dateBirthday6 = dayd3 + "/" + monthd3;
                }
            }

            // Blink the birthday when today is within three days of it
            if (dateBirthday.equals(birthday.getText().toString().substring(0,5))||dateBirthday2r.equals(dateBirthday)||dateBirthday3r.equals(dateBirthday)||dateBirthday4r.equals(dateBirthday)||dateBirthday5r.equals(dateBirthday)||dateBirthday6r.equals(dateBirthday)||dateBirthday7r.equals(dateBirthday)){
                // Reached when today's "dd/MM" equals the birthday text's first five characters or
                // any of its six neighbour days, a seven-day window. Example: birthday
                // "07/03/1990" matches any day from 4 to 10 March. The first comparison takes the
                // raw text, so it only matches when the stored separator is "/". ofInt with the
                // "textColor" property calls setTextColor(int) on the birthday view for each
                // frame.
                textColorAnim = ObjectAnimator.ofInt(birthday, "textColor",
                        Color.rgb(0,33,101),
                        Color.rgb(128,222,234));
                textColorAnim.setDuration(1000);//определяет длинну анимации
                // Without ArgbEvaluator, ofInt would interpolate the packed colour integers as
                // plain numbers and pass through unrelated colours. This evaluator blends each
                // channel separately between the two RGB values.
                textColorAnim.setEvaluator(new ArgbEvaluator());
                textColorAnim.setRepeatCount(ValueAnimator.INFINITE);//определяет количество повторений анимации
                textColorAnim.setRepeatMode(ValueAnimator.REVERSE);//REVERSE=воспроизведение в обратном порядке, RESTART= повторение  с начала
                // With reverse mode and infinite repeats, one full dark-to-light-to-dark cycle
                // lasts 2000 ms and never ends by itself, which is why onDestroyView has to cancel
                // it.
                textColorAnim.start();
            }
        }
        return view;
    }

    /**
     * Forwards the URI only while an activity listener is attached. Otherwise the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error, and mListener
        // stays null, so onButtonPressed becomes a no-op.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the endless animator, which otherwise keeps updating the birthday
        // TextView after its view hierarchy is gone. Clearing the field means a later onCreateView
        // starts from null again.
        if (textColorAnim != null) {
            textColorAnim.cancel();
            textColorAnim = null;
        }
        // The animation is stopped before the superclass tears the view down, while the target
        // view still exists.
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it detaches.
        // onButtonPressed checks for null for this reason.
        mListener = null;
    }

    /**
     * Implemented by activities that contain this fragment to receive
     * interaction events from it.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives a URI from onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }
}
