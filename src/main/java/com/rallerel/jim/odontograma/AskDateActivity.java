package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * First screen of a booking. Two tabs, by treatment (Tratamiento2Fragment) and by doctor
 * (DoctorFragment), both leading to AskDateTratamientoActivity.
 */
public class AskDateActivity extends AppCompatActivity {

    /**
     * The "type" extra this screen was opened with. Static so AskDateTratamientoActivity can hand
     * it on to the choosers after they have cleared the task.
     */
    static String type;

    LinearLayout linearLayout;
    TextView textView, tratamientoText, doctorText;
    ImageView back;
    TabLayout layoutTabAsk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_date);

        type = getIntent().getExtras().getString("type");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Same sizes as the choosers: factor is densityDpi/160.0 in floating-point division, width and height
        // are in dp, and width*factor gives back the pixel width.
        double factor = metrics.densityDpi / 160.0;
        double height = metrics.heightPixels / factor;
        double width = metrics.widthPixels / factor;

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        linearLayout = findViewById(R.id.titleLinearAskDate);
        ViewGroup.LayoutParams paramsLinear = linearLayout.getLayoutParams();
        paramsLinear.height = (int) (70 * factor * width / 1008);
        linearLayout.setLayoutParams(paramsLinear);

        textView = findViewById(R.id.textView);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * factor * width / 1008));

        // One custom_title per tab, since a view can sit in only one tab.
        LayoutInflater inflaterTabs = getLayoutInflater();
        tratamientoText = (TextView) inflaterTabs.inflate(R.layout.custom_title, null, false).findViewById(R.id.title);
        tratamientoText.setText("Por tratamiento");
        tratamientoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * factor * width / 1008));
        tratamientoText.setTextColor(getResources().getColor(R.color.colorWhite));

        doctorText = (TextView) inflaterTabs.inflate(R.layout.custom_title, null, false).findViewById(R.id.title);
        doctorText.setText("Por doctor");
        doctorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * factor * width / 1008));
        doctorText.setTextColor(getResources().getColor(R.color.colorGray));

        layoutTabAsk = findViewById(R.id.tabAsk);
        // Tab 0 is Tratamiento2Fragment and tab 1 DoctorFragment, as in PagerAdapterTabsAsk.
        layoutTabAsk.addTab(layoutTabAsk.newTab().setCustomView(tratamientoText));
        layoutTabAsk.addTab(layoutTabAsk.newTab().setCustomView(doctorText));
        layoutTabAsk.setSelectedTabIndicatorHeight(20);

        final ViewPager viewPagerAsk = findViewById(R.id.pagerAsk);
        PagerAdapterTabsAsk pagerAdapterTabsAsk = new PagerAdapterTabsAsk(factor, width, height, getSupportFragmentManager(), layoutTabAsk.getTabCount());
        viewPagerAsk.setAdapter(pagerAdapterTabsAsk);
        viewPagerAsk.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTabAsk));
        layoutTabAsk.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    tratamientoText.setTextColor(getResources().getColor(R.color.colorWhite));
                    doctorText.setTextColor(getResources().getColor(R.color.colorGray));
                } else {
                    tratamientoText.setTextColor(getResources().getColor(R.color.colorGray));
                    doctorText.setTextColor(getResources().getColor(R.color.colorWhite));
                }
                viewPagerAsk.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
