/*
 * Shows a two-column grid whose rows come from RecyclerViewLegajo, under a title bar and a spacer
 * whose heights are fixed fractions of the screen height. The screen width and height in pixels
 * are measured once here and passed to the adapter. The back arrow runs the normal back
 * navigation.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LegajoPacientesActivity extends AppCompatActivity {

    LinearLayout titleLinear;
    ImageView back;
    TextView titleText;
    LinearLayout firstSpace;

    RecyclerView recyclerView2;
    RecyclerView.LayoutManager layoutManager2;
    RecyclerViewLegajo adapter2;

    static ArrayList<String> apellidosPacienteDia = new ArrayList<>();
    static ArrayList<String> idPacienteDia = new ArrayList<>();
    static ArrayList<String> hcPacienteDia = new ArrayList<>();
    static ArrayList<String> urlPacienteDia = new ArrayList<>();
    ImageView ordernar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legajo_pacientes);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        titleLinear = findViewById(R.id.titleLinear);

        ViewGroup.LayoutParams paramsLinear = titleLinear.getLayoutParams();
        // The title bar is one eighth of the screen height, so a 1920 px tall screen gives it 240
        // px.
        paramsLinear.height  = (height*((int)(1)))/8;
        titleLinear.setLayoutParams(paramsLinear);


        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LegajoPacientesActivity.this.onBackPressed();
            }
        });

        titleText = findViewById(R.id.titleText);
        // The text size is set in raw pixels as height*34/574 in integer math. A 1920 px screen
        // gives 65280/574 = 113 px. Multiplying before dividing keeps the fraction from truncating
        // to zero.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(height*((int)(34)))/574);


        firstSpace = findViewById(R.id.firstSpace);
        ViewGroup.LayoutParams paramsLinear2 = firstSpace.getLayoutParams();
        // The spacer under the title is height/34, for example 1920/34 = 56 px.
        paramsLinear2.height  = (height*((int)(1)))/34;
        firstSpace.setLayoutParams(paramsLinear2);



        recyclerView2 = findViewById(R.id.recyclerViewLegajo);
        // The grid has two columns. setHasFixedSize below tells RecyclerView that changes to the
        // items won't alter the list's own size, so it can skip a full relayout.
        layoutManager2 = new GridLayoutManager(this,2);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setHasFixedSize(true);
        // The adapter receives the measured pixel sizes and this activity as its context.
        adapter2 = new RecyclerViewLegajo(width,height, LegajoPacientesActivity.this);
        recyclerView2.setAdapter(adapter2);




    }
}
