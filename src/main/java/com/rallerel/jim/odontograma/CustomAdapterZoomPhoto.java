/*
 * Supplies zoomable photo pages with captions to a ViewPager. The page count is the size of names,
 * and each position pairs names.get(position) as the caption with url.get(position) as the image
 * Glide loads, so url needs at least as many entries as names. Each page inflates
 * pager_item_zoom_photo and sizes its caption strip and text from the screen width. A tap on the
 * back strip goes to the host activity's back handling, and a tap on the photo shows or hides the
 * caption. The page view is both added to the container and returned as the key that
 * isViewFromObject compares and destroyItem removes.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class CustomAdapterZoomPhoto extends PagerAdapter {

    Context context;
    AppCompatActivity appCompatActivity;
    LayoutInflater layoutInflater;
    double width, height;
    ArrayList<String> names;
    ArrayList<String> url;
    static String photoPosition = "";
    ViewPager viewPager;
    String type;

    public CustomAdapterZoomPhoto(ArrayList<String> url, ArrayList<String> names, double widht, double height, Context context, String type, ViewPager viewPager, AppCompatActivity appCompatActivity) {
        this.url = url;
        this.names = names;
        this.height = height;
        this.width = widht;
        this.appCompatActivity = appCompatActivity;
        this.viewPager = viewPager;
        this.type = type;
        this.context = context;
        layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page view doubles as its own key, so reference equality identifies it. The cast
        // throws ClassCastException unless the layout's root is a FrameLayout.
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewPager vp = viewPager;
        final String type = this.type;
        View itemView = layoutInflater.inflate(R.layout.pager_item_zoom_photo, container, false);


            final PhotoView image = itemView.findViewById(R.id.photoZoom);
            LinearLayout backToPhotos = itemView.findViewById(R.id.backToAllPhotos);
            backToPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appCompatActivity.onBackPressed();
                }
            });
            final LinearLayout title = itemView.findViewById(R.id.titlePhotoView);
            final TextView titlePhotoOne = itemView.findViewById(R.id.titlePhotoOne);
        ViewGroup.LayoutParams params = title.getLayoutParams();
        // The caption strip is one twentieth of the width, e.g. 1080 / 20 = 54 pixels.
        // setLayoutParams on the next line applies the change.
        params.height = (int) (width / 20);
        title.setLayoutParams(params);
            GlideApp.with(this.context).load(url.get(position)).into(image);
        titlePhotoOne.setText(names.get(position));
        // Text size follows the width in scaled pixels by default. A width of 1080 gives 1080 / 75
        // = 14.4, truncated to 14.
        titlePhotoOne.setTextSize((int) (width / 75));

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling between VISIBLE and INVISIBLE keeps the strip's space reserved, so the
                // photo stays put.
                if (title.getVisibility() == View.VISIBLE) {
                    title.setVisibility(View.INVISIBLE);
                } else {
                    title.setVisibility(View.VISIBLE);
                }
            }
        });

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this position, under the same
        // FrameLayout cast.
        container.removeView((FrameLayout) object);
    }
}
