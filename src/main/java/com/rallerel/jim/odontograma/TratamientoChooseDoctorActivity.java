/*
 * Shows a single-column list of doctors with a back arrow and two buttons, laid out to fit the
 * screen width. onCreate reads the "position" string and the "arraylist" integer list from the
 * launching intent and passes them, with the screen measurements, to
 * RecyclerAdapterTratamientoChooseDoctor. It sizes several containers and text views as fractions
 * of the screen width. text22 opens AskDateTratamientoActivity with the static position111 and
 * position1111 values, while text33 and the back arrow both call onBackPressed.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TratamientoChooseDoctorActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapterTratamientoChooseDoctor adapter;

    LinearLayout linear1;
    LinearLayout linear2;
    LinearLayout linear22;
    LinearLayout linear3;
    LinearLayout linear4;
    LinearLayout linear5;
    LinearLayout linear6;
    LinearLayout linear7;
    LinearLayout linear8;
    LinearLayout linear9;
    LinearLayout linear10;
    LinearLayout linear11;
    LinearLayout linear12;
    LinearLayout linear33;
    LinearLayout linearLayout;

    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button text22;
    Button text33;
    ImageView back;

    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView textView;
    NestedScrollView scroll;

    static int position111;
    static int position1111;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tratamiento_choose_doctor);
        // The intent must carry extras; getExtras returns null otherwise, and the next line
        // throws.
        Bundle datosBundle = this.getIntent().getExtras();
        String position = datosBundle.getString("position");
        ArrayList<Integer> arrayList = datosBundle.getIntegerArrayList("arraylist");

        DisplayMetrics displayMetrics2 = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);

        int height2 = displayMetrics2.heightPixels;
        int width2 = displayMetrics2.widthPixels;
        // densityDpi/160.0 is floating-point division. For example, 480 dpi gives 3, and
        // 420 dpi gives 2.625. Below 160 dpi it gives a factor under 1, so the size products
        // below stay finite.
        double pxInDp2 = displayMetrics2.densityDpi/ 160.0;
        // Screen size converted to dp.
        double heightTotal2 = (double) height2  / (double)pxInDp2;
        double widthTotal2 = (double) width2  /(double) pxInDp2;

        Bundle datos = this.getIntent().getExtras();
        String type = datos.getString("type");

        linear22 = findViewById(R.id.linear22);
        linear33 = findViewById(R.id.linear33);

        ViewGroup.LayoutParams paramsSpaceHeadTratamiento22 = linear22.getLayoutParams();
        // pxInDp2 times widthTotal2 gives back the width in pixels, so this height is
        // width*40/1008; a 1080-pixel width gives 42.
        paramsSpaceHeadTratamiento22.height = (int)(pxInDp2*widthTotal2 * 40 / 1008);
        linear22.setLayoutParams(paramsSpaceHeadTratamiento22);

        ViewGroup.LayoutParams paramsLinear55 = linear33.getLayoutParams();
        paramsLinear55.height = (int)(pxInDp2*widthTotal2*42/1008);
        linear33.setLayoutParams(paramsLinear55);

        recyclerView = findViewById(R.id.recyclerViewDoctor);
        // A span count of 1 makes the grid a single vertical column.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new RecyclerAdapterTratamientoChooseDoctor(arrayList,position,pxInDp2,widthTotal2,heightTotal2,TratamientoChooseDoctorActivity.this);
        recyclerView.setAdapter(adapter);



        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        linearLayout = findViewById(R.id.titleLinearAskTratamiento);
        ViewGroup.LayoutParams paramsLinear3 = linearLayout.getLayoutParams();
        // 70/1008 of the width; 1080 pixels gives 75.
        paramsLinear3.height = (int)(pxInDp2*widthTotal2*70/1008);
        linearLayout.setLayoutParams(paramsLinear3);

        textView = findViewById(R.id.textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(pxInDp2*widthTotal2*30/1008));

        scroll = findViewById(R.id.scroll);
        ViewGroup.LayoutParams paramsLinear33 = scroll.getLayoutParams();
        // The scroll area's height also follows the width: 1080 pixels gives 267, from 267.86
        // truncated.
        paramsLinear33.height = (int)(pxInDp2*widthTotal2*250/1008);
        scroll.setLayoutParams(paramsLinear33);

        text22 = findViewById(R.id.text22);
        // Both buttons use 26/1008 of the width in raw pixels; 1080 gives 27.
        text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(pxInDp2*widthTotal2*26/1008));
        text33 = findViewById(R.id.text33);
        text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(pxInDp2*widthTotal2*26/1008));

        text33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        text22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toBack = new Intent(TratamientoChooseDoctorActivity.this, AskDateTratamientoActivity.class);
                // The statics are read when the button is pressed and sent as strings. This class
                // never assigns them, so they hold whatever value they have at that moment, which
                // is 0 if nothing has set them.
                toBack.putExtra("position3", "" + position111);
                toBack.putExtra("position33", "" + position1111);
                toBack.addFlags(335577088);
                startActivity(toBack);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }
}
