/*
 * Shows a horizontal bar list of past productivity taken from
 * BienvenidoDoctorActivity.productividadPasada. On create, it scales every value against the
 * largest into heightProductividad, then builds the bars with a RecyclerViewBarras adapter sized
 * to the screen. Two arrows step the static BienvenidoDoctorActivity.positionMonth between 0 and
 * 12 and mirror it into positionClick. Leaving with Back resets both.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MesAnteriorActivity extends AppCompatActivity {

    LinearLayout titleLinear;

    ImageView back;
    TextView titleText;


    RecyclerView recyclerView;
    LinearLayout linearRest;

    RecyclerViewBarras adapter;
    RecyclerView.LayoutManager layoutManager;

    /**
     * A value of -1 means no month has been picked with the arrows.
     */
    static int positionClick = -1;

    ImageView leftArrow;
    ImageView rightArrow;

    LinearLayout linearLeft;
    LinearLayout linearRight;


    @Override
    public void onBackPressed() {
        // The static fields outlive this activity. Resetting them here makes the next visit start
        // at position 12 with nothing picked.
        BienvenidoDoctorActivity.positionMonth = 12;
        positionClick = -1;
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mes_anterior);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        titleLinear = findViewById(R.id.titleLinear);
        linearRest = findViewById(R.id.linearRest);

        leftArrow = findViewById(R.id.leftArrow);
        rightArrow = findViewById(R.id.rightArrow);
        linearLeft = findViewById(R.id.linearLeft);
        linearRight = findViewById(R.id.linearRight);

        ViewGroup.LayoutParams paramsLinear = titleLinear.getLayoutParams();
        // The title takes one eighth of the height and linearRest takes seven eighths, so together
        // they fill the screen: 1920 px gives 240 + 1680.
        paramsLinear.height  = (height*((int)(1)))/8;
        titleLinear.setLayoutParams(paramsLinear);

        ViewGroup.LayoutParams paramsLinearRest = linearRest.getLayoutParams();
        paramsLinearRest.height  = (height*((int)(7)))/8;
        linearRest.setLayoutParams(paramsLinearRest);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MesAnteriorActivity.this.onBackPressed();
            }
        });

        titleText = findViewById(R.id.titleText);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(height*((int)(34)))/574);








        // Reading item 0 first requires at least one entry. The loop then keeps the largest value.
        float mayor = Float.parseFloat(BienvenidoDoctorActivity.productividadPasada.get(0));
        for(int i=0;i<BienvenidoDoctorActivity.productividadPasada.size();i++){
            if(Float.parseFloat(BienvenidoDoctorActivity.productividadPasada.get(i))>mayor){
                mayor = Float.parseFloat(BienvenidoDoctorActivity.productividadPasada.get(i));
            }
        }

        BienvenidoDoctorActivity.heightProductividad.clear();

        for(int i=0;i<BienvenidoDoctorActivity.productividadPasada.size();i++){
            // Each bar is value*5/(12*max), so the largest value gets 5/12 ≈ 0.417. With max 80, a
            // value of 40 gets 200/960 ≈ 0.208. The zero check avoids 0/0 producing NaN when every
            // value is zero.
            float m = mayor==0 ? 0 : (Float.parseFloat(BienvenidoDoctorActivity.productividadPasada.get(i))*5)/(12*mayor);
            BienvenidoDoctorActivity.heightProductividad.add(m+"");
        }

        recyclerView = findViewById(R.id.recyclerViewBarras);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new RecyclerViewBarras(width,height,MesAnteriorActivity.this);
        recyclerView.setAdapter(adapter);
        // The list starts scrolled to position 12, matching positionMonth's reset value.
        recyclerView.scrollToPosition(12);

        linearLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 0, only the left arrow turns grey and nothing moves. Otherwise the right
                // arrow turns white again, the month steps back by one, and the list scrolls to
                // it.
                if(BienvenidoDoctorActivity.positionMonth==0){
                    GlideApp.with(MesAnteriorActivity.this)
                            .load(R.drawable.ic_arrow_back_gray_48dp)
                            .into(leftArrow);
                } else {
                    GlideApp.with(MesAnteriorActivity.this)
                            .load(R.drawable.ic_arrow_forward_white_48dp)
                            .into(rightArrow);
                    BienvenidoDoctorActivity.positionMonth--;
                    positionClick = BienvenidoDoctorActivity.positionMonth;
                    recyclerView.scrollToPosition(BienvenidoDoctorActivity.positionMonth);
                    // notifyDataSetChanged rebinds the rows after positionClick has changed.
                    adapter.notifyDataSetChanged();
                }
            }
        });

        linearRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This mirrors the left arrow: at 12 the right arrow turns grey; otherwise the
                // left arrow turns white again and the month steps forward.
                if(BienvenidoDoctorActivity.positionMonth==12){
                    GlideApp.with(MesAnteriorActivity.this)
                            .load(R.drawable.ic_arrow_forward_gray_48dp)
                            .into(rightArrow);
                } else {
                    GlideApp.with(MesAnteriorActivity.this)
                            .load(R.drawable.ic_arrow_back_white_48dp)
                            .into(leftArrow);
                    BienvenidoDoctorActivity.positionMonth++;
                    positionClick = BienvenidoDoctorActivity.positionMonth;
                    recyclerView.scrollToPosition(BienvenidoDoctorActivity.positionMonth);
                    adapter.notifyDataSetChanged();
                }
            }
        });



    }
}
