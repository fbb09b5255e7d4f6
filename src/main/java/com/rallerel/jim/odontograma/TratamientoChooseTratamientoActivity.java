/*
 * Shows a one-column list of treatments, plus two buttons to go back or to continue, sized to the
 * device screen. The screen size is first converted from pixels to dp. Every height and text size
 * is then computed as a value times the conversion factor times the dp width divided by 1008, so
 * the layout scales with screen width. The "position" extra goes to the list adapter. The continue
 * button opens AskDateTratamientoActivity in a fresh task, passing the static position111.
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

public class TratamientoChooseTratamientoActivity extends AppCompatActivity {

    ImageView back;
    LinearLayout linearLayout;
    TextView textView;
    NestedScrollView scroll;
    Button text22,text33;
    /**
     * Static, so its value is shared by every instance of this activity and is not reset in
     * onCreate. Its current value is what the continue button sends as "position2".
     */
    static int position111;

    RecyclerView recyclerView;
    RecyclerAdapterTratamientoChooseTratamiento adapter;
    RecyclerView.LayoutManager layoutManager;
    LinearLayout linear22,linear33;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tratamiento_choose_tratamiento);

        // The starting intent must carry extras, or getExtras() returns null and this call throws.
        final String position = getIntent().getExtras().getString("position");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;
        int densityDpi = metrics.densityDpi;
        // Get factor of convertion to pixels:
        double convertion = densityDpi / 160.0;
        //Get app dimensions:
        double height = heightPixels / convertion;
        double width = widthPixels / convertion;

        String type = getIntent().getExtras().getString("type");
        linear22 = findViewById(R.id.linear22);
        linear33 = findViewById(R.id.linear33);
        ViewGroup.LayoutParams paramsSpaceHeadTratamiento22 = linear22.getLayoutParams();
        // Each size follows the same formula. With a factor of 3.0 and a width of 360: 40 * 3.0 *
        // 360 / 1008 = 42.86, which is truncated to 42 px.
        paramsSpaceHeadTratamiento22.height = (int) (40 * convertion * width / 1008);
        linear22.setLayoutParams(paramsSpaceHeadTratamiento22);
        ViewGroup.LayoutParams paramsLinear55 = linear33.getLayoutParams();
        paramsLinear55.height = (int) (42 * convertion * width / 1008);
        linear33.setLayoutParams(paramsLinear55);

        recyclerView = findViewById(R.id.recyclerViewTratamiento);
        // A span count of 1 lays the grid out as a single vertical column.
        layoutManager = new GridLayoutManager(this,1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter receives the raw position string, the conversion factor, both dp dimensions
        // and this activity.
        adapter = new RecyclerAdapterTratamientoChooseTratamiento(position,convertion,width,height, TratamientoChooseTratamientoActivity.this);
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
        paramsLinear3.height = (int) (70 * convertion * width / 1008);
        linearLayout.setLayoutParams(paramsLinear3);
        textView = findViewById(R.id.textView);
        // The size is already in pixels, so COMPLEX_UNIT_PX keeps Android from scaling it by
        // density a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (30 * convertion * width / 1008));
        scroll = findViewById(R.id.scroll);
        ViewGroup.LayoutParams paramsLinear33 = scroll.getLayoutParams();
        // With the example screen: 250 * 3.0 * 360 / 1008 = 267.86, giving 267 px for the scroll
        // area.
        paramsLinear33.height = (int) (250 * convertion * width / 1008);
        scroll.setLayoutParams(paramsLinear33);
        text22 = findViewById(R.id.text22);
        text22.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (26 * convertion * width / 1008));
        text33 = findViewById(R.id.text33);
        text33.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (26 * convertion * width / 1008));

        // The second button does the same as the back arrow.
        text33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        text22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toBack = new Intent(TratamientoChooseTratamientoActivity.this,
                        AskDateTratamientoActivity.class);

                // Concatenating with "" turns the int into a string, so the target reads it with
                // getString.
                toBack.putExtra("position2",position111+"");
                // Together these flags clear the current task, so the target becomes its only
                // activity and Back cannot return to this screen.
                toBack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TratamientoChooseTratamientoActivity.this.startActivity(toBack);
                TratamientoChooseTratamientoActivity.this
                        .overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });
    }
}
