/*
 * Pager adapter with one page per entry of the url list; each page is a freshly inflated copy of
 * pager_item_calendario that does not depend on position or list contents. instantiateItem adds
 * the page to the container and returns the view itself as the page key. isViewFromObject is
 * therefore a reference comparison, and destroyItem removes that same view. Both cast it to
 * FrameLayout, so the layout's root must be one.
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

import java.util.ArrayList;

public class CustomAdapterCalendario extends PagerAdapter {
    double width,height;
    String type,answer;
    Context context;
    LayoutInflater layoutInflater;
    AppCompatActivity appCompatActivity;
    ViewPager viewPager;
    ArrayList<String> url;
    /**
     * Static, so a single value is shared by every adapter instance; it starts as an empty string.
     */
    static String photoPosition = "";
    public CustomAdapterCalendario(String answer,ArrayList<String> url, double width, double height , Context context, ViewPager viewPager, AppCompatActivity appCompatActivity){
        this.answer=answer;
        this.url = url;
        this.height = height;
        this.width = width;
        this.appCompatActivity = appCompatActivity;
        this.viewPager = viewPager;
        this.type = type;
        this.context = context;
        layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return url.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == ((FrameLayout)o);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ViewPager viewPager = this.viewPager;
        String type = this.type;

        View view = layoutInflater.inflate(R.layout.pager_item_calendario, container, false);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout)object);
    }

}
