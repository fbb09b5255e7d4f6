/*
 * Shows the promotion images listed in SplashActivity.promociones in a ViewPager that opens at a
 * page named by an intent extra. With a "resultNotification" extra, the adapter gets "si" and the
 * start page comes from "position2"; without it, the adapter gets "no", "position" is used, and
 * the field is set to "dev". Back returns normally only in the "dev" case; otherwise it opens
 * BienvenidoDoctorActivity in a cleared task.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import java.util.ArrayList;

public class PromocionesActivity extends AppCompatActivity {

    ViewPager viewPager;
    CustomAdapterPromociones customPagerAdapter;
    String resultNotification;

    @Override
    public void onBackPressed() {
        // An extra whose value is literally "dev" also takes the normal back path. The combined
        // flags clear the task, so the welcome screen becomes its only activity.
        if(!resultNotification.equals("dev")){
            Intent toMain = new Intent(PromocionesActivity.this, BienvenidoDoctorActivity.class);
            toMain.putExtra("answer2", "Dev");
            toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(toMain);
        }
        else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promociones);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // getExtras() must be non-null. The chosen position extra must be a decimal integer, or
        // Integer.parseInt throws NumberFormatException.
        String dataReceive = getIntent().getExtras().getString("position");
        // This local hides the field; only the branches below copy a value into the field.
        String resultNotification = getIntent().getExtras().getString("resultNotification");
        ArrayList<String> urls=new ArrayList<>();
        for(int i=0;i<SplashActivity.promociones.size();i++){
            urls.add(SplashActivity.promociones.get(i));
        }
        if(resultNotification!=null){
            String dataReceive2 = getIntent().getExtras().getString("position2");
            this.resultNotification=resultNotification;
            viewPager = findViewById(R.id.viewPagerLastPhotos);
            customPagerAdapter = new CustomAdapterPromociones("si",urls,width,height,this,viewPager,this);
            viewPager.setAdapter(customPagerAdapter);
            viewPager.setCurrentItem(Integer.parseInt(dataReceive2));
        }
        else{
            this.resultNotification="dev";
            viewPager = findViewById(R.id.viewPagerLastPhotos);
            customPagerAdapter = new CustomAdapterPromociones("no",urls,width,height,this,viewPager,this);
            viewPager.setAdapter(customPagerAdapter);
            viewPager.setCurrentItem(Integer.parseInt(dataReceive));
        }
    }
}
