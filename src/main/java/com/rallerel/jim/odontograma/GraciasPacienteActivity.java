/*
 * Thank-you screen that scales its three text views to the device height and, when back is
 * pressed, opens BienvenidoPacienteActivity instead of going back.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class GraciasPacienteActivity extends AppCompatActivity {
    TextView text1,text2,text3;

    /**
     * super.onBackPressed() is not called, so this activity is not finished and stays beneath the
     * new one.
     */
    @Override
    public void onBackPressed() {
        Intent intent2 = new Intent(GraciasPacienteActivity.this,BienvenidoPacienteActivity.class);
        startActivity(intent2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gracias_paciente);
        //Obtener medidas de dispositivo
        DisplayMetrics displayMetrics  =   new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height   =   displayMetrics.heightPixels;
        int width   =   displayMetrics.widthPixels;

        //Montamos textos emergentes
        text1 = findViewById(R.id.text1);
        // Sizes are raw pixels from integer division of the screen height; for example, a 1920 px
        // height gives 106, 66 and 91 px.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/18));
        text2 = findViewById(R.id.text2);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/29));
        text3 = findViewById(R.id.text3);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/21));
    }
}
