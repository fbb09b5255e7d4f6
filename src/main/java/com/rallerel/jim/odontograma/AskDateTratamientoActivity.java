package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the treatment and the doctor of the booking, lets each be changed through
 * TratamientoChooseTratamientoActivity and TratamientoChooseDoctorActivity, and goes on to the
 * doctor's calendar (CalendarDoctorActivity).
 */
public class AskDateTratamientoActivity extends AppCompatActivity {

    /**
     * The treatment, in the values RecyclerAdapterTratamiento2 sends as "position": "-1" Consulta,
     * "0" Repegado de Bracket, n from 1 on nameTratamiento index n-1. Static, because each chooser
     * comes back with CLEAR_TASK carrying only its own choice.
     */
    static String position = "-1";
    /**
     * The doctor as an index into SplashActivity's request8 lists, or -1 while none was chosen
     * (then the first doctor of the treatment's list is used).
     */
    static int positionDoctor = -1;

    LinearLayout linearLayout, linear1, linear2;
    TextView textView, text1, text2, textTratamiento, textDoctor;
    Button buttonTratamiento, buttonDoctor, buttonCalendario;
    ImageView back;

    @Override
    public void onBackPressed() {
        // After a chooser this screen is the root of a cleared task: go back to the record as
        // ShowDateActivity does.
        if (isTaskRoot()) {
            Intent toBack = new Intent(this, PrincipalActivity.class);
            toBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(toBack);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_date_tratamiento);

        // "position" (Tratamiento2Fragment, DoctorFragment) starts a new booking. "position2"
        // comes from the treatment chooser as its row, which is one more than "position".
        // "position3"/"position33" come from the doctor chooser (row, doctor index).
        Bundle extras = getIntent().getExtras();
        if (extras.getString("position") != null) {
            position = extras.getString("position");
            positionDoctor = -1;
        }
        if (extras.getString("position2") != null) {
            position = "" + (Integer.parseInt(extras.getString("position2")) - 1);
        }
        if (extras.getString("position3") != null) {
            positionDoctor = Integer.parseInt(extras.getString("position33"));
        }

        // Name, id and especialidad of the treatment. Plan rows take them from the record's lists;
        // Consulta and Repegado de Bracket from the catalogue (request6) by name.
        final int p = Integer.parseInt(position);
        final String tratamiento;
        final String tratamientoId;
        String especialidad;
        if (p >= 1) {
            tratamiento = SplashActivity.nameTratamiento.get(p - 1);
            tratamientoId = SplashActivity.tratamientoId.get(p - 1);
            especialidad = SplashActivity.especialidades.get(p - 1);
        } else {
            tratamiento = p == -1 ? "Consulta" : "Repegado de Bracket";
            int k = SplashActivity.nameTratamiento2.indexOf(tratamiento);
            tratamientoId = k >= 0 ? SplashActivity.nameTratamientoId.get(k) : "";
            especialidad = k >= 0 ? SplashActivity.nameTratamientoEspecialidad.get(k) : "";
        }

        // The doctors offered for the treatment: those of its especialidad, or every doctor when
        // none has it. The chooser reads element 0, so the list is never empty.
        final ArrayList<Integer> doctores = new ArrayList<>();
        for (int i = 0; i < SplashActivity.doctorId.size(); i++) {
            if (SplashActivity.doctorEspecialidad.get(i).equals(especialidad)) {
                doctores.add(i);
            }
        }
        if (doctores.size() == 0) {
            for (int i = 0; i < SplashActivity.doctorId.size(); i++) {
                doctores.add(i);
            }
        }
        final int doctor = positionDoctor >= 0 ? positionDoctor : doctores.get(0);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double factor = metrics.densityDpi / 160.0;
        double width = metrics.widthPixels / factor;

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        linearLayout = findViewById(R.id.titleLinearAskTratamiento);
        ViewGroup.LayoutParams paramsLinear = linearLayout.getLayoutParams();
        paramsLinear.height = (int) (70 * factor * width / 1008);
        linearLayout.setLayoutParams(paramsLinear);
        textView = findViewById(R.id.textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * factor * width / 1008));

        linear1 = findViewById(R.id.linear1);
        ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
        paramsLinear1.height = (int) (105 * factor * width / 1008);
        linear1.setLayoutParams(paramsLinear1);
        linear2 = findViewById(R.id.linear2);
        ViewGroup.LayoutParams paramsLinear2 = linear2.getLayoutParams();
        paramsLinear2.height = (int) (105 * factor * width / 1008);
        linear2.setLayoutParams(paramsLinear2);

        text1 = findViewById(R.id.text1);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (22 * factor * width / 1008));
        text2 = findViewById(R.id.text2);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (22 * factor * width / 1008));

        textTratamiento = findViewById(R.id.textTratamiento);
        textTratamiento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 * factor * width / 1008));
        textTratamiento.setText(tratamiento);

        textDoctor = findViewById(R.id.textDoctor);
        textDoctor.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (28 * factor * width / 1008));
        if (SplashActivity.cvSmall.get(doctor).equals("M")) {
            textDoctor.setText("Dr " + SplashActivity.doctorFirstName.get(doctor) + " " + SplashActivity.doctorName.get(doctor));
        } else {
            textDoctor.setText("Dra " + SplashActivity.doctorFirstName.get(doctor) + " " + SplashActivity.doctorName.get(doctor));
        }

        buttonTratamiento = findViewById(R.id.buttonTratamiento);
        buttonTratamiento.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * factor * width / 1008));
        buttonTratamiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser highlights row position+1 and returns position111, so a confirm
                // without a tap keeps the current treatment.
                TratamientoChooseTratamientoActivity.position111 = p + 1;
                Intent toChoose = new Intent(AskDateTratamientoActivity.this, TratamientoChooseTratamientoActivity.class);
                toChoose.putExtra("position", position);
                toChoose.putIntegerArrayListExtra("arraylist", doctores);
                toChoose.putExtra("type", AskDateActivity.type);
                startActivity(toChoose);
            }
        });

        buttonDoctor = findViewById(R.id.buttonDoctor);
        buttonDoctor.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * factor * width / 1008));
        buttonDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "position" is the highlighted row: the doctor's place in this list (-1 when the
                // doctor is not in it).
                Intent toChoose = new Intent(AskDateTratamientoActivity.this, TratamientoChooseDoctorActivity.class);
                toChoose.putExtra("position", "" + doctores.indexOf(doctor));
                toChoose.putIntegerArrayListExtra("arraylist", doctores);
                toChoose.putExtra("type", AskDateActivity.type);
                startActivity(toChoose);
            }
        });

        buttonCalendario = findViewById(R.id.buttonCalendario);
        buttonCalendario.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (26 * factor * width / 1008));
        buttonCalendario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toCalendar = new Intent(AskDateTratamientoActivity.this, CalendarDoctorActivity.class);
                toCalendar.putExtra("positionDoctor", "" + doctor);
                toCalendar.putExtra("tratamiento", tratamiento);
                toCalendar.putExtra("tratamientoId", tratamientoId);
                startActivity(toCalendar);
                overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
            }
        });
    }
}
