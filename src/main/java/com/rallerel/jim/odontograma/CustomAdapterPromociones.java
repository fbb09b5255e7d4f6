/*
 * Builds the pages of a swipeable gallery for a ViewPager. The page count comes from the size of
 * url, while each page's image is loaded with Glide from SplashActivity.promociones at the same
 * position, so that list must hold at least as many entries. Each page inflates
 * pager_item_promociones and scales its title strip and text from the height passed to the
 * constructor. A tap on the back strip goes to the host activity's back handling, and a tap on the
 * photo toggles the title strip. instantiateItem adds the page view to the container and returns
 * that view as its key, which isViewFromObject and destroyItem rely on.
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

public class CustomAdapterPromociones extends PagerAdapter {

    Context context;
    AppCompatActivity appCompatActivity;
    LayoutInflater layoutInflater;
    double width, height;
    ArrayList<String> url;
    static String photoPosition = "";
    ViewPager viewPager;
    String answer,type;

    public CustomAdapterPromociones(String answer, ArrayList<String> url, double widht, double height, Context context, ViewPager viewPager, AppCompatActivity appCompatActivity) {
        this.answer = answer;
        this.url = url;
        this.height = height;
        this.width = widht;
        this.appCompatActivity = appCompatActivity;
        this.viewPager = viewPager;
        this.type = type;
        this.context = context;
            // The inflater is fetched once here and reused by every instantiateItem call.
            layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return url.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so reference equality is
        // enough. The cast throws ClassCastException unless the layout's root is a FrameLayout.
        return view == ((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ViewPager vp = viewPager;
        final String type = this.type;
        View itemView = layoutInflater.inflate(R.layout.pager_item_promociones, container, false);


            final PhotoView image = itemView.findViewById(R.id.photoZoom);
            LinearLayout backToPhotos = itemView.findViewById(R.id.backToAllPhotos);
            backToPhotos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaving the page hands control to the host activity's back handling instead
                    // of changing the pager position.
                    appCompatActivity.onBackPressed();
                }
            });
            final LinearLayout title = itemView.findViewById(R.id.titlePhotoView);
            final TextView titlePhotoOne = itemView.findViewById(R.id.titlePhotoOne);
            // Text scales with screen height relative to 574, in the default unit of scaled
            // pixels; for example a height of 1148 gives (int) (18 * 1148 / 574) = 36.
            titlePhotoOne.setTextSize((int) (18 * height / 574));
            ViewGroup.LayoutParams params = title.getLayoutParams();
            // The title strip is one eighth of the height, e.g. 1148 / 8 = 143.5, truncated to
            // 143. The value is written into the title's existing params object.
            params.height = (int) (height / 8);

                        GlideApp.with(this.context).load(SplashActivity.promociones.get(position)).into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the strip's space, so the photo does not shift
                // when the title hides or reappears.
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
        // Removes the same view that instantiateItem added, with the same FrameLayout requirement
        // as isViewFromObject.
        container.removeView((FrameLayout) object);
    }
}
