/*
 * Shows the booking voucher with the treatment, date and doctor received in the intent, sizing
 * every block and text to the screen width. It also stores "2" under numberFragment in the default
 * shared preferences. Leaving, by the back key or by button4, restarts PrincipalActivity in a new
 * task after clearing the current one, so this screen cannot be returned to.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowDateActivity extends AppCompatActivity {
    TextView textView;
    LinearLayout linear10;
    LinearLayout linear11;
    LinearLayout linearLayout;
    LinearLayout voucher;
    LinearLayout gracias;
    LinearLayout confirmar;
    LinearLayout esperar;
    TextView confirmarText;
    TextView graciasText;
    TextView esperarText;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView text6;
    ImageView logo;
    Button pagar;
    Button moverCita;
    Button button4;
    LinearLayout firstSpace;
    LinearLayout button1;
    LinearLayout secondSpace;
    LinearLayout button2;
    LinearLayout thirdSpace;


    @Override
    public void onBackPressed() {
        // super is not called; PrincipalActivity starts with NEW_TASK plus CLEAR_TASK, a pair that
        // finishes every activity of the current task, this one included, before it opens.
        Intent toBack = new Intent(this,PrincipalActivity.class);
        toBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(toBack);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_date);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Floating-point division, so the factor is exact: 3 at 480 dpi and 2.625 at 420 dpi.
        double factorConvertion = metrics.densityDpi / 160.0;
        // Converting to dp and back gives sizes of width × n/1008: on a 1080 px wide screen the
        // voucher at 200/1008 is 214 px tall.
        double pixels = height / factorConvertion;
        double pixelsWidht = width /factorConvertion;

        // getExtras() must not be null, or these reads throw.
        String doctor = getIntent().getExtras().getString("doctor");
        String tratamiento = getIntent().getExtras().getString("tratamiento");
        String fecha = getIntent().getExtras().getString("fecha");
        String horario = getIntent().getExtras().getString("horario");




        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // apply() updates the in-memory value at once and writes to disk later, so screens opened
        // from here can already read it.
        editor.putString("numberFragment", "2"); // Storing string
        editor.apply(); // commit changes



        linear10 = findViewById(R.id.linear10);
        ViewGroup.LayoutParams paramsLinear13= linear10.getLayoutParams();
        paramsLinear13.height = (int)(pixelsWidht*factorConvertion*35d/ 1008d);
        linear10.setLayoutParams(paramsLinear13);

        linear11 = findViewById(R.id.linear11);
        ViewGroup.LayoutParams paramsLinear14 = linear11.getLayoutParams();
        paramsLinear14.height = (int)(pixelsWidht*factorConvertion*25d/1008d);
        linear11.setLayoutParams(paramsLinear14);

        linearLayout = findViewById(R.id.titleLinearMain2);

        ViewGroup.LayoutParams paramsLinear3 = linearLayout.getLayoutParams();
        paramsLinear3.height = (int)(pixelsWidht*factorConvertion*60d/1008d);
        linearLayout.setLayoutParams(paramsLinear3);

        gracias = findViewById(R.id.gracias);

        ViewGroup.LayoutParams paramsLinear33 = gracias.getLayoutParams();
        paramsLinear33.height = (int)(pixelsWidht*factorConvertion*69d/1008d);
        gracias.setLayoutParams(paramsLinear33);

        confirmar = findViewById(R.id.confirmar);
        ViewGroup.LayoutParams paramsLinear333= confirmar.getLayoutParams();
        paramsLinear333.height = (int)(pixelsWidht*factorConvertion*50d/1008d);
        confirmar.setLayoutParams(paramsLinear333);

        esperar = findViewById(R.id.esperar);
        ViewGroup.LayoutParams paramsLinear3333= esperar.getLayoutParams();
        paramsLinear3333.height = (int)(pixelsWidht*factorConvertion*50d/1008d);
        esperar.setLayoutParams(paramsLinear3333);



        textView = findViewById(R.id.textView);
        // Text sizes use the same width/1008 scale in pixels: at 1080 px, 30/1008 gives 32 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*20d/ 1008d));

        confirmarText = findViewById(R.id.confirmarText);
        confirmarText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*30d/1008d));

        graciasText = findViewById(R.id.graciasText);
        graciasText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*30d/1008d));

        esperarText = findViewById(R.id.esperarText);
        esperarText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*30d/1008d));

        voucher = findViewById(R.id.voucher);
        ViewGroup.LayoutParams paramsLinear5 = voucher.getLayoutParams();
        paramsLinear5.height = (int)(pixelsWidht*factorConvertion*200d/1008d);
        voucher.setLayoutParams(paramsLinear5);
        text1 = findViewById(R.id.text1);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*12d/1008d));

        text2 = findViewById(R.id.text2);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*24d/1008d));
        text2.setText(tratamiento);

        text3 = findViewById(R.id.text3);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*12d/1008d));

        text4 = findViewById(R.id.text4);
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*15d/1008d));
        text4.setText(fecha);

        text5 = findViewById(R.id.text5);
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*12d/1008d));

        text6 = findViewById(R.id.text6);
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*15d/1008d));
        text6.setText(doctor);

        logo = findViewById(R.id.logo);

        // Glide decodes the drawable off the main thread and scales it to the ImageView.
        GlideApp.with(this).load(R.drawable.logo_largo_colores_mitad).into(logo);


        button4 = findViewById(R.id.button4);
        button4.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(pixelsWidht*factorConvertion*16d/1008d));
        // The on-screen button takes the same path as the back key.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
