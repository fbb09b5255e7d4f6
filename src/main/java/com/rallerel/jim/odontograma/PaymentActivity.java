/*
 * Shows a payment detail screen: onCreate measures the display, converts its pixel size to
 * density-independent units, and passes those sizes with the intent's "position" to a one-column
 * RecyclerView adapter. It also sizes a title bar and its text as fixed fractions of the screen
 * width. Back navigation, from the system button or the back image, goes through onBackPressed,
 * which uses the "resultNotification" extra read in onCreate to choose between a normal back step
 * and a restart at MainActivity.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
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

public class PaymentActivity extends AppCompatActivity{
    RecyclerAdapterDetailPayment adapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    LinearLayout linearLayout;
    ImageView back;
    String resultNotification;
    TextView textView;

    @Override
    public void onBackPressed() {
        // resultNotification is set in onCreate and replaced by a non-null value when the extra is
        // missing, so equals here does not run on null.
        if(resultNotification.equals("pago")){
            Intent toMain=new Intent(PaymentActivity.this,MainActivity.class);
            toMain.putExtra("payment","yes");
            // NEW_TASK with CLEAR_TASK clears the current task before MainActivity starts, so
            // pressing back there cannot return to this screen.
            toMain.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
            startActivity(toMain);
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
        }else{
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int hight = metrics.heightPixels;
        int widht = metrics.widthPixels;

        // floating-point division: exact density scale
        int factorPPI=metrics.densityDpi;
        // Example: densityDpi 480 gives 3.0, and 420 gives 2.625 because the quotient is not
        // truncated.
        double factorConvertion=factorPPI/160.0;

        // Converts pixels to dp: a 2400 px tall screen at a factor of 3.0 gives 800.
        double height=hight/factorConvertion;
        double widhtReal=widht/factorConvertion;

        int position=getIntent().getExtras().getInt("position");
        resultNotification=getIntent().getExtras().getString("resultNotification");
        if(resultNotification==null){
            resultNotification="notnull";
        }

        ArrayList<String> list=new ArrayList<>();

        list.add("leo");
        list.add("leo2");
        list.add("leo3");
        list.add("leo4");
        list.add("leo5");
        list.add("leo3");
        list.add("leo4");

        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the on-screen back arrow through the same branch as the system back
                // button.
                PaymentActivity.this.onBackPressed();
            }
        });

        recyclerView=findViewById(R.id.recyclerViewDetailPayemnt);
        layoutManager=new GridLayoutManager(this,1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The position goes to the adapter as a string, so 2 becomes "2".
        adapter=new RecyclerAdapterDetailPayment(list,widhtReal,height,""+position,PaymentActivity.this);
        recyclerView.setAdapter(adapter);

        linearLayout=findViewById(R.id.titleLinearDetail);

        ViewGroup.LayoutParams paramsLinear=linearLayout.getLayoutParams();
        // widhtReal times factorConvertion is the width in pixels again; with 1080 px the bar gets
        // 1080 * 70 / 508 = 148.8, cast down to 148 px.
        paramsLinear.height=((int) ((widhtReal*factorConvertion)*(70.00/508.00)));
        linearLayout.setLayoutParams(paramsLinear);

        textView=findViewById(R.id.textView);

        // Uses the same 508-unit scale: 1080 px gives 1080 * 30 / 508 = 63.8, cast down to 63 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) ((widhtReal*factorConvertion)*(30.00/508.00)));


    }


}
