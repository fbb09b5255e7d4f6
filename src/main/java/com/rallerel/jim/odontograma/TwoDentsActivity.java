/*
 * Shows two tooth labels, taken from the "firstDiente" and "lastDiente" intent extras.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class TwoDentsActivity extends AppCompatActivity {

    TextView unDiente, dosDientes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_dents);


        unDiente = findViewById(R.id.unDiente);
        dosDientes = findViewById(R.id.dosDientes);

        // The intent must carry extras, or getExtras() returns null and this line throws.
        String first = getIntent().getExtras().getString("firstDiente");
        String last = getIntent().getExtras().getString("lastDiente");

        unDiente.setText(first);
        dosDientes.setText(last);
    }
}
