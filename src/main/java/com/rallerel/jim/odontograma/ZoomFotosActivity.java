/*
 * Opens a swipeable pager of photos. It passes the URL list, the name list, the screen size in raw
 * pixels and the selected name to CustomAdapterZoomPhoto, then jumps to the page given by the
 * "position" extra.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public class ZoomFotosActivity extends AppCompatActivity {

    ViewPager viewPager;
    CustomAdapterZoomPhoto customPagerAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_fotos);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        int widthPixels = metrics.widthPixels;

        // The position is passed as a string and parsed at the end of onCreate. A non-numeric
        // value makes Integer.parseInt throw NumberFormatException.
        final String dataReceive = getIntent().getExtras().getString("position");
        final String nameRecieve = getIntent().getExtras().getString("name");
        final ArrayList<String> urls = getIntent().getExtras().getStringArrayList("url");
        final ArrayList<String> names = getIntent().getExtras().getStringArrayList("names");
        viewPager = findViewById(R.id.viewPagerLastPhotos);
        // Unlike the other screens, sizes here stay in pixels, with no density conversion. The
        // activity is passed twice, along with the pager itself.
        customPagerAdapter = new CustomAdapterZoomPhoto(urls,names,widthPixels,heightPixels,
                ZoomFotosActivity.this,nameRecieve,viewPager,ZoomFotosActivity.this);
        viewPager.setAdapter(customPagerAdapter);

        // This must run after setAdapter, so the pager has pages to select from.
        viewPager.setCurrentItem(Integer.parseInt(dataReceive));

    }
}
