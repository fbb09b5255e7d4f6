/*
 * Shows the patient welcome screen by inflating its layout; the screen has no logic of its own.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BienvenidoPacienteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_paciente);


    }
}
