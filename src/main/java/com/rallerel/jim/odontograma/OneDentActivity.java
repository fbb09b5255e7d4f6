/*
 * Shows a single text value, passed by the launching intent under the key "unDiente", in this
 * screen's TextView.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class OneDentActivity extends AppCompatActivity {
    TextView unDiente;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_dent);
        unDiente= findViewById(R.id.unDiente);
        // The launching intent must carry extras, since extras is dereferenced without a null
        // check.
        Bundle extras = getIntent().getExtras();
        String unDienteS = extras.getString("unDiente");
        unDiente.setText(unDienteS);
    }
}
