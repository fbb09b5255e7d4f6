/*
 * Shows one page of a per-doctor schedule as 48 rows, lets the user turn the page with two arrows,
 * and lets a row open a patient. onCreate reads the static lists wholeCalendar and wholeCalendarId
 * and the string datetime held on BienvenidoDoctorActivity. It writes row N from index N-1 and
 * tints rows whose label is not 19 characters long. Each arrow posts to the server, rebuilds those
 * statics from fields a1 to a48, and starts a fresh instance that reads them again. A row with a
 * usable id fetches that patient's record into SplashActivity collections, PrincipalActivity.fotos
 * and default preferences, then opens PrincipalActivity.
 */
package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds view references for one page and no lasting state of its own; the page's data lives in
 * statics of BienvenidoDoctorActivity, SplashActivity and PrincipalActivity. Because of that, a
 * page change starts a new instance, which rereads those statics in onCreate, instead of updating
 * the views of this one.
 */
public class WholeCalendarActivity extends AppCompatActivity{
    static ArrayList<String> wholeCalendar = new ArrayList<>();
    /**
     * Shows datetime above the rows, with a font of height*34/574 pixels set in onCreate.
     */
    TextView titleText;
    /**
     * Page arrows. Both post the current datetime and the stored doctor id, and both reopen this
     * screen after any reply that parses; they differ only in the endpoint path.
     */
    ImageView left,right;
    /**
     * firstSpace is a spacer whose height is set to height/34 pixels in onCreate, the same value
     * used for the row font.
     */
    LinearLayout firstSpace,titleLinear;
    CustomAdapterCalendario customPagerAdapter;
    /**
     * Row containers 0 to 48. Rows 1 to 48 pair with list indexes 0 to 47 through l1; linearTitle0
     * is only resized, never filled, colored or made clickable.
     */
    LinearLayout linearTitle0,linearTitle1,linearTitle2,linearTitle3,linearTitle4,linearTitle5,linearTitle6,linearTitle7,linearTitle8,linearTitle9,linearTitle10,linearTitle11,linearTitle12,linearTitle13,linearTitle14,linearTitle15,linearTitle16,linearTitle17,linearTitle18,linearTitle19,linearTitle20,linearTitle21,linearTitle22,linearTitle23,linearTitle24,linearTitle25,linearTitle26,linearTitle27,linearTitle28,linearTitle29,linearTitle30,linearTitle31,linearTitle32,linearTitle33,linearTitle34,linearTitle35,linearTitle36,linearTitle37,linearTitle38,linearTitle39,linearTitle40,linearTitle41,linearTitle42,linearTitle43,linearTitle44,linearTitle45,linearTitle46,linearTitle47,linearTitle48;
    /**
     * Row labels 0 to 48. textNTitle for N from 1 to 48 shows wholeCalendar entry N-1; text0Title
     * only has its font size set, larger than the rest.
     */
    private TextView text0Title,text1Title,text2Title,text3Title,text4Title,text5Title,text6Title,text7Title,text8Title,text9Title,text10Title,text11Title,text12Title,text13Title,text14Title,text15Title,text16Title,text17Title,text18Title,text19Title,text20Title,text21Title,text22Title,text23Title,text24Title,text25Title,text26Title,text27Title,text28Title,text29Title,text30Title,text31Title,text32Title,text33Title,text34Title,text35Title,text36Title,text37Title,text38Title,text39Title,text40Title,text41Title,text42Title,text43Title,text44Title,text45Title,text46Title,text47Title,text48Title;
    ViewPager viewPager;
    /**
     * Back image; its click calls onBackPressed, so tapping it and pressing the system back key
     * lead to the same screen.
     */
    ImageView back;
    LinearLayout recyclerPromociones,linear1;

    /**
     * Back leads to BienvenidoDoctorActivity through a new start instead of the default behavior:
     * super.onBackPressed() is not called, so this instance is not finished and remains below the
     * screen that is started.
     */
    @Override
    public void onBackPressed(){
        Intent toBack = new Intent(WholeCalendarActivity.this,BienvenidoDoctorActivity.class);
        startActivity(toBack);
        // overridePendingTransition applies to the transition of the startActivity call just
        // before it, here with the slide_in_left and slide_out_left animations.
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_left);
    }
    /**
     * Builds the page in one pass: binds views, installs both arrow handlers, sizes fonts and rows
     * from the screen height, fills and colors rows from the static lists, and attaches row click
     * handlers last. Precondition: BienvenidoDoctorActivity.wholeCalendar and wholeCalendarId each
     * hold at least 48 entries and datetime is set, because indexes 0 to 47 are read with no size
     * check.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super.onCreate runs first so AppCompatActivity can prepare its window before
        // setContentView installs the layout.
        super.onCreate(savedInstanceState);
        // setContentView must run before any findViewById below; until then the activity has no
        // view tree and every lookup returns null.
        setContentView(R.layout.activity_whole_calendar);
        // Display size in pixels. Every size on this screen is a fraction of height or width, so a
        // 1080 by 1920 portrait display gives rows of 240 px, row text of 56 px and a title of 113
        // px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // height and width are final so the anonymous click handlers below can capture them; they
        // keep the values measured at creation and are not refreshed later.
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;
        // Arrow views; their handlers are installed here, before the rows are filled, but they run
        // only when tapped, after onCreate has finished.
        left = findViewById(R.id.leftArrow);
        right = findViewById(R.id.rightArrow);
        // Binds text0Title to text48Title by id. An id missing from activity_whole_calendar makes
        // findViewById return null, and the first setTextSize on that field then throws
        // NullPointerException.
        text0Title = findViewById(R.id.text0Title);
        text1Title = findViewById(R.id.text1Title);
        text2Title = findViewById(R.id.text2Title);
        text3Title = findViewById(R.id.text3Title);
        text4Title = findViewById(R.id.text4Title);
        text5Title = findViewById(R.id.text5Title);
        text6Title = findViewById(R.id.text6Title);
        text7Title = findViewById(R.id.text7Title);
        text8Title = findViewById(R.id.text8Title);
        text9Title = findViewById(R.id.text9Title);
        text10Title = findViewById(R.id.text10Title);
        text11Title = findViewById(R.id.text11Title);
        text12Title = findViewById(R.id.text12Title);
        text13Title = findViewById(R.id.text13Title);
        text14Title = findViewById(R.id.text14Title);
        text15Title = findViewById(R.id.text15Title);
        text16Title = findViewById(R.id.text16Title);
        text17Title = findViewById(R.id.text17Title);
        text18Title = findViewById(R.id.text18Title);
        text19Title = findViewById(R.id.text19Title);
        text20Title = findViewById(R.id.text20Title);
        text21Title = findViewById(R.id.text21Title);
        text22Title = findViewById(R.id.text22Title);
        text23Title = findViewById(R.id.text23Title);
        text24Title = findViewById(R.id.text24Title);
        text25Title = findViewById(R.id.text25Title);
        text26Title = findViewById(R.id.text26Title);
        text27Title = findViewById(R.id.text27Title);
        text28Title = findViewById(R.id.text28Title);
        text29Title = findViewById(R.id.text29Title);
        text30Title = findViewById(R.id.text30Title);
        text31Title = findViewById(R.id.text31Title);
        text32Title = findViewById(R.id.text32Title);
        text33Title = findViewById(R.id.text33Title);
        text34Title = findViewById(R.id.text34Title);
        text35Title = findViewById(R.id.text35Title);
        text36Title = findViewById(R.id.text36Title);
        text37Title = findViewById(R.id.text37Title);
        text38Title = findViewById(R.id.text38Title);
        text39Title = findViewById(R.id.text39Title);
        text40Title = findViewById(R.id.text40Title);
        text41Title = findViewById(R.id.text41Title);
        text42Title = findViewById(R.id.text42Title);
        text43Title = findViewById(R.id.text43Title);
        text44Title = findViewById(R.id.text44Title);
        text45Title = findViewById(R.id.text45Title);
        text46Title = findViewById(R.id.text46Title);
        text47Title = findViewById(R.id.text47Title);
        text48Title = findViewById(R.id.text48Title);

        // Binds the 49 row containers; linearTitle1 to linearTitle48 go into l1 below in that
        // order, so l1 position k matches list index k.
        linearTitle0 = findViewById(R.id.linearTitle0);
        linearTitle1 = findViewById(R.id.linearTitle1);
        linearTitle2 = findViewById(R.id.linearTitle2);
        linearTitle3 = findViewById(R.id.linearTitle3);
        linearTitle4 = findViewById(R.id.linearTitle4);
        linearTitle5 = findViewById(R.id.linearTitle5);
        linearTitle6 = findViewById(R.id.linearTitle6);
        linearTitle7 = findViewById(R.id.linearTitle7);
        linearTitle8 = findViewById(R.id.linearTitle8);
        linearTitle9 = findViewById(R.id.linearTitle9);
        linearTitle10 = findViewById(R.id.linearTitle10);
        linearTitle11 = findViewById(R.id.linearTitle11);
        linearTitle12 = findViewById(R.id.linearTitle12);
        linearTitle13 = findViewById(R.id.linearTitle13);
        linearTitle14 = findViewById(R.id.linearTitle14);
        linearTitle15 = findViewById(R.id.linearTitle15);
        linearTitle16 = findViewById(R.id.linearTitle16);
        linearTitle17 = findViewById(R.id.linearTitle17);
        linearTitle18 = findViewById(R.id.linearTitle18);
        linearTitle19 = findViewById(R.id.linearTitle19);
        linearTitle20 = findViewById(R.id.linearTitle20);
        linearTitle21 = findViewById(R.id.linearTitle21);
        linearTitle22 = findViewById(R.id.linearTitle22);
        linearTitle23 = findViewById(R.id.linearTitle23);
        linearTitle24 = findViewById(R.id.linearTitle24);
        linearTitle25 = findViewById(R.id.linearTitle25);
        linearTitle26 = findViewById(R.id.linearTitle26);
        linearTitle27 = findViewById(R.id.linearTitle27);
        linearTitle28 = findViewById(R.id.linearTitle28);
        linearTitle29 = findViewById(R.id.linearTitle29);
        linearTitle30 = findViewById(R.id.linearTitle30);
        linearTitle31 = findViewById(R.id.linearTitle31);
        linearTitle32 = findViewById(R.id.linearTitle32);
        linearTitle33 = findViewById(R.id.linearTitle33);
        linearTitle34 = findViewById(R.id.linearTitle34);
        linearTitle35 = findViewById(R.id.linearTitle35);
        linearTitle36 = findViewById(R.id.linearTitle36);
        linearTitle37 = findViewById(R.id.linearTitle37);
        linearTitle38 = findViewById(R.id.linearTitle38);
        linearTitle39 = findViewById(R.id.linearTitle39);
        linearTitle40 = findViewById(R.id.linearTitle40);
        linearTitle41 = findViewById(R.id.linearTitle41);
        linearTitle42 = findViewById(R.id.linearTitle42);
        linearTitle43 = findViewById(R.id.linearTitle43);
        linearTitle44 = findViewById(R.id.linearTitle44);
        linearTitle45 = findViewById(R.id.linearTitle45);
        linearTitle46 = findViewById(R.id.linearTitle46);
        linearTitle47 = findViewById(R.id.linearTitle47);
        linearTitle48 = findViewById(R.id.linearTitle48);

        // Left arrow: asks whole3.php for another page, rebuilds the static lists from the reply
        // and restarts this screen. The client sends only doctor_id and fecha; which page comes
        // back is up to the server, and its code2 becomes the new datetime.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress dialog built from pick_progress; the builder is local, so each tap
                // creates its own dialog and its own request.
                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(WholeCalendarActivity.this);
                View view = getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear = linearLlenar.getLayoutParams();
                // The inner box linearLlenar is sized to a fifth of the screen height and half its
                // width, for example 384 by 540 px on a 1080 by 1920 display.
                paramsLinear.height = height / 5;
                paramsLinear.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear);
                ordenarAlert.setView(view);
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                // Because it is not cancelable, back presses and touches outside cannot close it.
                // The request's answer, read or not, and its error close it.
                dialogOrdenar.setCancelable(false);
                // Shown before the request is queued, so the dialog is up for the whole round trip
                // and, being modal, keeps the arrows and rows behind it from receiving taps.
                dialogOrdenar.show();
                // Base address shared by the three endpoints in this class; each request appends
                // its own path under administrador/android.
                String host = "https://www.clinic-records.example";
                // The doctor id is read from default SharedPreferences on every tap rather than
                // once, so a newer stored id is used on the next page change.
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(WholeCalendarActivity.this);
                String id_doctor = preference.getString("id_doctor", "");
                // POST with a null JSON body, so no body is sent; doctor_id and fecha travel in
                // the query string, fecha being the datetime this page was built from. The reply
                // must be a JSON array whose element 0 has a request1 array.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, host+"/administrador/android/whole3.php?doctor_id="+id_doctor+"&fecha="+BienvenidoDoctorActivity.datetime, null, new Response.Listener<JSONArray>() {
                    // Volley delivers this callback on the main thread, so it can dismiss the
                    // dialog and start activities directly. Only element 0 of the reply and only
                    // row 0 of request1 are read.
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // getJSONObject and getJSONArray throw JSONException for a missing
                            // index or key, which jumps to the catch below: the dialog closes and
                            // the screen is not reopened.
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            // Any code other than the exact text failed counts as success. On
                            // failed the statics keep their values, yet the restart below still
                            // runs, so the same page is simply shown again.
                            if(!r1.getJSONObject(0).getString("code").equals("failed")){

                                // The two lists are cleared together and every field below adds
                                // one entry to each, so after all 48 fields both hold 48 entries
                                // in step. If a field is missing, getString throws partway and the
                                // lists remain shorter, with datetime already replaced by code2.
                                BienvenidoDoctorActivity.wholeCalendar.clear();
                                BienvenidoDoctorActivity.wholeCalendarId.clear();
                                // code2 becomes the new datetime: the next instance shows it in
                                // titleText, and the next arrow tap sends it as fecha.
                                BienvenidoDoctorActivity.datetime = r1.getJSONObject(0).getString("code2");
                                // Field aN holds a label, an underscore and an id. split drops
                                // trailing empty strings, so 'abc_31' gives two parts while 'abc_'
                                // gives only one, which leads to the fallback id below.
                                String[] split1 = r1.getJSONObject(0).getString("a1").split("_");
                                // Part 0 is added in every case, so a field without any underscore
                                // is shown whole as the label.
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                // Only exactly two parts give an id. A value such as 'a_b_c'
                                // splits into three, so the row shows 'a' and its id falls back to
                                // '0'.
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    // Fallback id '0'. onCreate attaches no click handler to a row
                                    // whose id is '0' or '-1', so such rows cannot open a patient.
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                // Field aN always lands at index N-1 of both lists, and so in
                                // textNTitle and linearTitleN of the next instance; a2 here fills
                                // index 1.
                                split1 = r1.getJSONObject(0).getString("a2").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                // Fields are read in the fixed order a1, a2, a3 and onward, so the
                                // index each one fills is set by its place in this sequence, not
                                // by any value inside the reply.
                                split1 = r1.getJSONObject(0).getString("a3").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a4").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a5").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a6").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a7").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a8").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a9").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a10").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a11").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a12").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a13").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a14").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a15").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a16").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a17").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a18").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a19").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a20").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a21").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a22").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a23").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a24").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a25").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a26").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a27").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a28").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a29").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a30").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a31").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a32").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a33").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a34").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a35").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a36").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a37").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a38").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a39").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a40").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a41").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a42").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a43").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a44").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a45").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a46").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a47").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                // a48 is the last field and fills index 47, the highest index
                                // onCreate reads; a reply without a48 throws here before the
                                // restart, leaving both lists one entry short.
                                split1 = r1.getJSONObject(0).getString("a48").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                            }
                            // Runs whether code was failed or not. The dialog closes and a new
                            // instance of this activity starts, whose onCreate rereads the
                            // statics; this instance is not finished and stays on the back stack.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(WholeCalendarActivity.this, WholeCalendarActivity.class);
                            startActivity(i1);
                            // to_right_in and to_right_out animate the page change; both arrows
                            // and the row click use this same pair.
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            // A JSON error is logged under the AppDebug tag and the dialog closed.
                            // The screen is not restarted, so it keeps showing the old page even
                            // if the lists were already cleared or partly refilled.
                            Log.d("AppDebug",e.toString());
                            dialogOrdenar.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Called for network and HTTP failures, and for a body that cannot be parsed
                    // as a JSON array, which Volley reports as a ParseError. onResponse has not
                    // run, so the statics are unchanged.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogOrdenar.dismiss();

                        // Picks a message by error class: NoConnectionError, TimeoutError and
                        // ServerError each have a fixed Spanish text; any other VolleyError, a
                        // ParseError for one, shows its toString.
                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexi\u00f3n a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });//end request
                // Nothing is sent until the request is handed to MySingletonAskPaciente's queue;
                // the listeners above fire only after that. No retry policy is set here, so
                // Volley's default timeout applies, unlike the patient request further down.
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });
        // Right arrow: the same flow as the left arrow, step for step, with whole2.php as the
        // endpoint. Both arrows carry their own copy of the parse, the restart and the error
        // handling, so the two stay in step only if changed together.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(WholeCalendarActivity.this);
                View view = getLayoutInflater().inflate(R.layout.pick_progress, null);
                LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);
                ViewGroup.LayoutParams paramsLinear = linearLlenar.getLayoutParams();
                paramsLinear.height = height / 5;
                paramsLinear.width = width / 2;
                linearLlenar.setLayoutParams(paramsLinear);
                ordenarAlert.setView(view);
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                dialogOrdenar.setCancelable(false);
                dialogOrdenar.show();
                String host = "https://www.clinic-records.example";
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(WholeCalendarActivity.this);
                String id_doctor = preference.getString("id_doctor", "");
                // Only difference from the left arrow: the path whole2.php. Query parameters, null
                // body and reply format are the same.
                JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, host+"/administrador/android/whole2.php?doctor_id="+id_doctor+"&fecha="+BienvenidoDoctorActivity.datetime, null, new Response.Listener<JSONArray>() {
                    // Reads the reply exactly as the left arrow's callback does, with the same
                    // split rule and the same '0' fallback for ids.
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            JSONObject request1 = response.getJSONObject(0);
                            JSONArray r1 = request1.getJSONArray("request1");
                            // Same test: only the exact code failed skips the rebuild, and the
                            // restart below runs either way.
                            if(!r1.getJSONObject(0).getString("code").equals("failed")){

                                BienvenidoDoctorActivity.wholeCalendar.clear();
                                BienvenidoDoctorActivity.wholeCalendarId.clear();
                                BienvenidoDoctorActivity.datetime = r1.getJSONObject(0).getString("code2");
                                // Every field is read from row 0 of request1; further rows in that
                                // array are not read. Example: an a1 value 'abc_31' puts 'abc' at
                                // wholeCalendar index 0 and '31' at wholeCalendarId index 0, and
                                // '31' is then sent as cliente_id when linearTitle1 is tapped.
                                String[] split1 = r1.getJSONObject(0).getString("a1").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                // The split pattern '_' has no special meaning as a regular
                                // expression, so it matches the underscore literally.
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a2").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a3").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a4").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a5").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a6").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a7").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a8").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a9").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a10").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a11").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a12").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a13").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a14").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a15").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a16").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a17").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a18").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a19").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a20").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a21").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a22").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a23").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a24").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a25").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a26").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a27").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a28").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a29").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a30").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a31").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a32").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a33").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a34").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a35").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a36").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a37").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a38").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a39").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a40").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a41").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a42").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a43").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a44").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a45").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a46").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                split1 = r1.getJSONObject(0).getString("a47").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                                // After a48 both lists hold 48 entries again, one per element of
                                // l1 in the next instance.
                                split1 = r1.getJSONObject(0).getString("a48").split("_");
                                BienvenidoDoctorActivity.wholeCalendar.add(split1[0]);
                                if(split1.length==2){
                                    BienvenidoDoctorActivity.wholeCalendarId.add(split1[1]);
                                }
                                else{
                                    BienvenidoDoctorActivity.wholeCalendarId.add("0");
                                }
                            }
                            // Same restart as the left arrow, with the same animation pair and the
                            // same instance left on the back stack.
                            dialogOrdenar.dismiss();
                            Intent i1 = new Intent(WholeCalendarActivity.this, WholeCalendarActivity.class);
                            startActivity(i1);
                            overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                        } catch (JSONException e) {
                            Log.d("AppDebug",e.toString());
                            dialogOrdenar.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialogOrdenar.dismiss();

                        if (error instanceof NoConnectionError) {
                            Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof TimeoutError) {
                            Toast.makeText(getApplicationContext(), "Tu conexi\u00f3n a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                        } else if (error instanceof ServerError) {
                            Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });//end request
                // Queued the same way as the left arrow's request, with no retry policy of its
                // own.
                MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
            }
        });
        // l1 holds linearTitle1 to linearTitle48, 48 rows, so position k pairs with wholeCalendar
        // and wholeCalendarId index k in the click loop below. linearTitle0 is not in it and so
        // never gets a click handler.
        ArrayList<LinearLayout> l1 = new ArrayList<>();
        l1.add(linearTitle1);
        l1.add(linearTitle2);
        l1.add(linearTitle3);
        l1.add(linearTitle4);
        l1.add(linearTitle5);
        l1.add(linearTitle6);
        l1.add(linearTitle7);
        l1.add(linearTitle8);
        l1.add(linearTitle9);
        l1.add(linearTitle10);
        l1.add(linearTitle11);
        l1.add(linearTitle12);
        l1.add(linearTitle13);
        l1.add(linearTitle14);
        l1.add(linearTitle15);
        l1.add(linearTitle16);
        l1.add(linearTitle17);
        l1.add(linearTitle18);
        l1.add(linearTitle19);
        l1.add(linearTitle20);
        l1.add(linearTitle21);
        l1.add(linearTitle22);
        l1.add(linearTitle23);
        l1.add(linearTitle24);
        l1.add(linearTitle25);
        l1.add(linearTitle26);
        l1.add(linearTitle27);
        l1.add(linearTitle28);
        l1.add(linearTitle29);
        l1.add(linearTitle30);
        l1.add(linearTitle31);
        l1.add(linearTitle32);
        l1.add(linearTitle33);
        l1.add(linearTitle34);
        l1.add(linearTitle35);
        l1.add(linearTitle36);
        l1.add(linearTitle37);
        l1.add(linearTitle38);
        l1.add(linearTitle39);
        l1.add(linearTitle40);
        l1.add(linearTitle41);
        l1.add(linearTitle42);
        l1.add(linearTitle43);
        l1.add(linearTitle44);
        l1.add(linearTitle45);
        l1.add(linearTitle46);
        l1.add(linearTitle47);
        l1.add(linearTitle48);

        // Font sizes are in raw pixels, computed by integer division before the float conversion:
        // on a 1920 px screen text0Title gets 1920/21 = 91 px rather than 91.43, and the others
        // 1920/34 = 56 px.
        text0Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 21);
        // text1Title to text48Title all use height/34, the same value as the firstSpace height set
        // further down.
        text1Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text2Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text3Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text4Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text5Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text6Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text7Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text8Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text9Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text10Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text11Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text12Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text13Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text14Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text15Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text16Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text17Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text18Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text19Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text20Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text21Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text22Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text23Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text24Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text25Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text26Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text27Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text28Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text29Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text30Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text31Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text32Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text33Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text34Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text35Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text36Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text37Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text38Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text39Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text40Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text41Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text42Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text43Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text44Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text45Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text46Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text47Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);
        text48Title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height / 34);


        // Every row, linearTitle0 included, gets an eighth of the screen height, 240 px on a 1920
        // px display, so the 49 rows together span a little over six screen heights. Changing the
        // field alone is not enough; setLayoutParams asks for a new layout so the height takes
        // effect.
        ViewGroup.LayoutParams paramsLinear0 = linearTitle0.getLayoutParams();
        paramsLinear0.height = height / 8;
        linearTitle0.setLayoutParams(paramsLinear0);
        ViewGroup.LayoutParams paramsLinear1 = linearTitle1.getLayoutParams();
        paramsLinear1.height = height / 8;
        linearTitle1.setLayoutParams(paramsLinear1);
        ViewGroup.LayoutParams paramsLinear2 = linearTitle2.getLayoutParams();
        paramsLinear2.height = height / 8;
        linearTitle2.setLayoutParams(paramsLinear2);
        ViewGroup.LayoutParams paramsLinear3 = linearTitle3.getLayoutParams();
        paramsLinear3.height = height / 8;
        linearTitle3.setLayoutParams(paramsLinear3);
        ViewGroup.LayoutParams paramsLinear4 = linearTitle4.getLayoutParams();
        paramsLinear4.height = height / 8;
        linearTitle4.setLayoutParams(paramsLinear4);
        ViewGroup.LayoutParams paramsLinear5 = linearTitle5.getLayoutParams();
        paramsLinear5.height = height / 8;
        linearTitle5.setLayoutParams(paramsLinear5);
        ViewGroup.LayoutParams paramsLinear6 = linearTitle6.getLayoutParams();
        paramsLinear6.height = height / 8;
        linearTitle6.setLayoutParams(paramsLinear6);
        ViewGroup.LayoutParams paramsLinear7 = linearTitle7.getLayoutParams();
        paramsLinear7.height = height / 8;
        linearTitle7.setLayoutParams(paramsLinear7);
        ViewGroup.LayoutParams paramsLinear8 = linearTitle8.getLayoutParams();
        paramsLinear8.height = height / 8;
        linearTitle8.setLayoutParams(paramsLinear8);
        ViewGroup.LayoutParams paramsLinear9 = linearTitle9.getLayoutParams();
        paramsLinear9.height = height / 8;
        linearTitle9.setLayoutParams(paramsLinear9);
        ViewGroup.LayoutParams paramsLinear10 = linearTitle10.getLayoutParams();
        paramsLinear10.height = height / 8;
        linearTitle10.setLayoutParams(paramsLinear10);
        ViewGroup.LayoutParams paramsLinear11 = linearTitle11.getLayoutParams();
        paramsLinear11.height = height / 8;
        linearTitle11.setLayoutParams(paramsLinear11);
        ViewGroup.LayoutParams paramsLinear12 = linearTitle12.getLayoutParams();
        paramsLinear12.height = height / 8;
        linearTitle12.setLayoutParams(paramsLinear12);
        ViewGroup.LayoutParams paramsLinear13 = linearTitle13.getLayoutParams();
        paramsLinear13.height = height / 8;
        linearTitle13.setLayoutParams(paramsLinear13);
        ViewGroup.LayoutParams paramsLinear14 = linearTitle14.getLayoutParams();
        paramsLinear14.height = height / 8;
        linearTitle14.setLayoutParams(paramsLinear14);
        ViewGroup.LayoutParams paramsLinear15 = linearTitle15.getLayoutParams();
        paramsLinear15.height = height / 8;
        linearTitle15.setLayoutParams(paramsLinear15);
        ViewGroup.LayoutParams paramsLinear16 = linearTitle16.getLayoutParams();
        paramsLinear16.height = height / 8;
        linearTitle16.setLayoutParams(paramsLinear16);
        ViewGroup.LayoutParams paramsLinear17 = linearTitle17.getLayoutParams();
        paramsLinear17.height = height / 8;
        linearTitle17.setLayoutParams(paramsLinear17);
        ViewGroup.LayoutParams paramsLinear18 = linearTitle18.getLayoutParams();
        paramsLinear18.height = height / 8;
        linearTitle18.setLayoutParams(paramsLinear18);
        ViewGroup.LayoutParams paramsLinear19 = linearTitle19.getLayoutParams();
        paramsLinear19.height = height / 8;
        linearTitle19.setLayoutParams(paramsLinear19);
        ViewGroup.LayoutParams paramsLinear20 = linearTitle20.getLayoutParams();
        paramsLinear20.height = height / 8;
        linearTitle20.setLayoutParams(paramsLinear20);
        ViewGroup.LayoutParams paramsLinear21 = linearTitle21.getLayoutParams();
        paramsLinear21.height = height / 8;
        linearTitle21.setLayoutParams(paramsLinear21);
        ViewGroup.LayoutParams paramsLinear22 = linearTitle22.getLayoutParams();
        paramsLinear22.height = height / 8;
        linearTitle22.setLayoutParams(paramsLinear22);
        ViewGroup.LayoutParams paramsLinear23 = linearTitle23.getLayoutParams();
        paramsLinear23.height = height / 8;
        linearTitle23.setLayoutParams(paramsLinear23);
        ViewGroup.LayoutParams paramsLinear24 = linearTitle24.getLayoutParams();
        paramsLinear24.height = height / 8;
        linearTitle24.setLayoutParams(paramsLinear24);
        ViewGroup.LayoutParams paramsLinear25 = linearTitle25.getLayoutParams();
        paramsLinear25.height = height / 8;
        linearTitle25.setLayoutParams(paramsLinear25);
        ViewGroup.LayoutParams paramsLinear26 = linearTitle26.getLayoutParams();
        paramsLinear26.height = height / 8;
        linearTitle26.setLayoutParams(paramsLinear26);
        ViewGroup.LayoutParams paramsLinear27 = linearTitle27.getLayoutParams();
        paramsLinear27.height = height / 8;
        linearTitle27.setLayoutParams(paramsLinear27);
        ViewGroup.LayoutParams paramsLinear28 = linearTitle28.getLayoutParams();
        paramsLinear28.height = height / 8;
        linearTitle28.setLayoutParams(paramsLinear28);
        ViewGroup.LayoutParams paramsLinear29 = linearTitle29.getLayoutParams();
        paramsLinear29.height = height / 8;
        linearTitle29.setLayoutParams(paramsLinear29);
        ViewGroup.LayoutParams paramsLinear30 = linearTitle30.getLayoutParams();
        paramsLinear30.height = height / 8;
        linearTitle30.setLayoutParams(paramsLinear30);
        ViewGroup.LayoutParams paramsLinear31 = linearTitle31.getLayoutParams();
        paramsLinear31.height = height / 8;
        linearTitle31.setLayoutParams(paramsLinear31);
        ViewGroup.LayoutParams paramsLinear32 = linearTitle32.getLayoutParams();
        paramsLinear32.height = height / 8;
        linearTitle32.setLayoutParams(paramsLinear32);
        ViewGroup.LayoutParams paramsLinear33 = linearTitle33.getLayoutParams();
        paramsLinear33.height = height / 8;
        linearTitle33.setLayoutParams(paramsLinear33);
        ViewGroup.LayoutParams paramsLinear34 = linearTitle34.getLayoutParams();
        paramsLinear34.height = height / 8;
        linearTitle34.setLayoutParams(paramsLinear34);
        ViewGroup.LayoutParams paramsLinear35 = linearTitle35.getLayoutParams();
        paramsLinear35.height = height / 8;
        linearTitle35.setLayoutParams(paramsLinear35);
        ViewGroup.LayoutParams paramsLinear36 = linearTitle36.getLayoutParams();
        paramsLinear36.height = height / 8;
        linearTitle36.setLayoutParams(paramsLinear36);
        ViewGroup.LayoutParams paramsLinear37 = linearTitle37.getLayoutParams();
        paramsLinear37.height = height / 8;
        linearTitle37.setLayoutParams(paramsLinear37);
        ViewGroup.LayoutParams paramsLinear38 = linearTitle38.getLayoutParams();
        paramsLinear38.height = height / 8;
        linearTitle38.setLayoutParams(paramsLinear38);
        ViewGroup.LayoutParams paramsLinear39 = linearTitle39.getLayoutParams();
        paramsLinear39.height = height / 8;
        linearTitle39.setLayoutParams(paramsLinear39);
        ViewGroup.LayoutParams paramsLinear40 = linearTitle40.getLayoutParams();
        paramsLinear40.height = height / 8;
        linearTitle40.setLayoutParams(paramsLinear40);
        ViewGroup.LayoutParams paramsLinear41 = linearTitle41.getLayoutParams();
        paramsLinear41.height = height / 8;
        linearTitle41.setLayoutParams(paramsLinear41);
        ViewGroup.LayoutParams paramsLinear42 = linearTitle42.getLayoutParams();
        paramsLinear42.height = height / 8;
        linearTitle42.setLayoutParams(paramsLinear42);
        ViewGroup.LayoutParams paramsLinear43 = linearTitle43.getLayoutParams();
        paramsLinear43.height = height / 8;
        linearTitle43.setLayoutParams(paramsLinear43);
        ViewGroup.LayoutParams paramsLinear44 = linearTitle44.getLayoutParams();
        paramsLinear44.height = height / 8;
        linearTitle44.setLayoutParams(paramsLinear44);
        ViewGroup.LayoutParams paramsLinear45 = linearTitle45.getLayoutParams();
        paramsLinear45.height = height / 8;
        linearTitle45.setLayoutParams(paramsLinear45);
        ViewGroup.LayoutParams paramsLinear46 = linearTitle46.getLayoutParams();
        paramsLinear46.height = height / 8;
        linearTitle46.setLayoutParams(paramsLinear46);
        ViewGroup.LayoutParams paramsLinear47 = linearTitle47.getLayoutParams();
        paramsLinear47.height = height / 8;
        linearTitle47.setLayoutParams(paramsLinear47);
        ViewGroup.LayoutParams paramsLinear48 = linearTitle48.getLayoutParams();
        paramsLinear48.height = height / 8;
        linearTitle48.setLayoutParams(paramsLinear48);
        // back is bound here, after the rows are sized; its handler only delegates.
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the overridden onBackPressed above, so the tap opens
                // BienvenidoDoctorActivity rather than finishing this screen.
                onBackPressed();
            }
        });
        new ArrayList<>();
        // Row N gets entry N-1 of wholeCalendar, the label part only, since ids were split off
        // into wholeCalendarId. get throws IndexOutOfBoundsException when the list has fewer than
        // 48 entries, for example after a page fetch that stopped at a missing field.
        text1Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(0));
        text2Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(1));
        text3Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(2));
        text4Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(3));
        text5Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(4));
        text6Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(5));
        text7Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(6));
        text8Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(7));
        text9Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(8));
        text10Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(9));
        text11Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(10));
        text12Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(11));
        text13Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(12));
        text14Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(13));
        text15Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(14));
        text16Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(15));
        text17Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(16));
        text18Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(17));
        text19Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(18));
        text20Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(19));
        text21Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(20));
        text22Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(21));
        text23Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(22));
        text24Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(23));
        text25Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(24));
        text26Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(25));
        text27Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(26));
        text28Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(27));
        text29Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(28));
        text30Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(29));
        text31Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(30));
        text32Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(31));
        text33Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(32));
        text34Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(33));
        text35Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(34));
        text36Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(35));
        text37Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(36));
        text38Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(37));
        text39Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(38));
        text40Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(39));
        text41Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(40));
        text42Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(41));
        text43Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(42));
        text44Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(43));
        text45Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(44));
        text46Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(45));
        text47Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(46));
        text48Title.setText(BienvenidoDoctorActivity.wholeCalendar.get(47));
        // A row whose label is not exactly 19 characters long turns colorSkyBlue; a 19-character
        // label keeps the background from the layout. Example: a 4-character label turns its row
        // blue. Colors are only ever set here, never reset, and each page gets fresh views from a
        // new instance.
        if(BienvenidoDoctorActivity.wholeCalendar.get(0).length()!=19)linearTitle1.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(1).length()!=19)linearTitle2.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(2).length()!=19)linearTitle3.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(3).length()!=19)linearTitle4.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(4).length()!=19)linearTitle5.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(5).length()!=19)linearTitle6.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(6).length()!=19)linearTitle7.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(7).length()!=19)linearTitle8.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(8).length()!=19)linearTitle9.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(9).length()!=19)linearTitle10.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(10).length()!=19)linearTitle11.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(11).length()!=19)linearTitle12.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(12).length()!=19)linearTitle13.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(13).length()!=19)linearTitle14.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(14).length()!=19)linearTitle15.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(15).length()!=19)linearTitle16.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(16).length()!=19)linearTitle17.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(17).length()!=19)linearTitle18.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(18).length()!=19)linearTitle19.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(19).length()!=19)linearTitle20.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(20).length()!=19)linearTitle21.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(21).length()!=19)linearTitle22.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(22).length()!=19)linearTitle23.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(23).length()!=19)linearTitle24.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(24).length()!=19)linearTitle25.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(25).length()!=19)linearTitle26.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(26).length()!=19)linearTitle27.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(27).length()!=19)linearTitle28.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(28).length()!=19)linearTitle29.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(29).length()!=19)linearTitle30.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(30).length()!=19)linearTitle31.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(31).length()!=19)linearTitle32.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(32).length()!=19)linearTitle33.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(33).length()!=19)linearTitle34.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(34).length()!=19)linearTitle35.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(35).length()!=19)linearTitle36.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(36).length()!=19)linearTitle37.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(37).length()!=19)linearTitle38.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(38).length()!=19)linearTitle39.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(39).length()!=19)linearTitle40.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(40).length()!=19)linearTitle41.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(41).length()!=19)linearTitle42.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(42).length()!=19)linearTitle43.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(43).length()!=19)linearTitle44.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(44).length()!=19)linearTitle45.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(45).length()!=19)linearTitle46.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(46).length()!=19)linearTitle47.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        if(BienvenidoDoctorActivity.wholeCalendar.get(47).length()!=19)linearTitle48.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
        // titleText is bound here, after the rows are filled; its size and text do not depend on
        // the rows.
        titleText = findViewById(R.id.titleText);
        // Multiplying before dividing keeps the fraction: 1920 * 34 = 65280, and 65280 / 574 = 113
        // px. Written as height * (34 / 574) it would give 0, since 34 / 574 is 0 in integer
        // arithmetic. The product stays far below the int limit for any real display.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, height * 34 / 574);
        // Shows the current datetime, the same value the arrows will send as fecha on the next
        // tap.
        titleText.setText(BienvenidoDoctorActivity.datetime);
        firstSpace = findViewById(R.id.firstSpace);
        ViewGroup.LayoutParams paramsLinear222 = firstSpace.getLayoutParams();
        // Spacer height height/34, 56 px on a 1920 px display.
        paramsLinear222.height = height / 34;
        firstSpace.setLayoutParams(paramsLinear222);


        // Attaches click handlers to the 48 rows of l1, so wholeCalendarId must hold at least 48
        // entries as well. A row whose id fails the test gets no handler at all.
        for(int i=0;i<l1.size();i++){
            // m is a final copy of the loop index, which the anonymous listener needs; i itself
            // changes on each pass and is not effectively final.
            final int m = i;
            // Both tests compare strings, so '0', from the fallback when a field has no id part,
            // and '-1', which can only come from the server text, disable a row. Any other string,
            // numeric or not, enables it and is later sent as cliente_id.
            if(!BienvenidoDoctorActivity.wholeCalendarId.get(m).equals("-1") && !BienvenidoDoctorActivity.wholeCalendarId.get(m).equals("0")){
                // One listener per enabled row; each tap builds its own dialog and sends its own
                // request.
                l1.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(WholeCalendarActivity.this);
                        View view = getLayoutInflater().inflate(R.layout.pick_progress, null);
                        LinearLayout linearLlenar = view.findViewById(R.id.linearLlenar);
                        ViewGroup.LayoutParams paramsLinear = linearLlenar.getLayoutParams();
                        // Same progress box as the arrows: a fifth of the height by half the
                        // width.
                        paramsLinear.height = height / 5;
                        paramsLinear.width = width / 2;
                        linearLlenar.setLayoutParams(paramsLinear);
                        ordenarAlert.setView(view);
                        final AlertDialog dialogOrdenar = ordenarAlert.create();
                        // Not cancelable; the request's answer, read or not, and its error close it.
                        dialogOrdenar.setCancelable(false);
                        dialogOrdenar.show();
                        // Same base address as the arrow requests; only the path and the parameter
                        // differ.
                        String host = "https://www.clinic-records.example";
                        // Sends wholeCalendarId at index m, read when the tap happens. The reply
                        // must be a JSON array of at least 15 objects: index k holds the key
                        // request(k+1) for k from 0 to 13, and index 14 holds request18.
                        JsonArrayRequest jsonArrayRequest2 = new JsonArrayRequest(Request.Method.POST, host + "/administrador/android/odontograma_clienten.php?cliente_id=" + BienvenidoDoctorActivity.wholeCalendarId.get(m), null, new Response.Listener<JSONArray>() {
                            // Runs on the main thread. Reads indexes 13, 12 and 11 first, then 0
                            // to 10 in order, then 14, storing each block before the next starts;
                            // a JSONException therefore keeps every block earlier in this order
                            // and drops every later one.
                            @Override
                            public void onResponse(JSONArray response) {
                                try {
                                    // Empties the 14 SplashActivity collections before parsing, so
                                    // a block that reports failed, or is never reached, leaves
                                    // them empty rather than holding the previous patient's
                                    // values.
                                    SplashActivity.fechas.clear();
                                    SplashActivity.montos.clear();
                                    SplashActivity.pos.clear();
                                    SplashActivity.productividad_id.clear();
                                    SplashActivity.saldo.clear();
                                    SplashActivity.total.clear();
                                    SplashActivity.monto.clear();
                                    SplashActivity.activo.clear();
                                    SplashActivity.nameTratamiento.clear();
                                    SplashActivity.cantidad.clear();
                                    SplashActivity.aPagar.clear();
                                    SplashActivity.especialidades.clear();
                                    SplashActivity.tratamientoId.clear();
                                    SplashActivity.restantes.clear();
                                    // Block request14, at index 13, groups its rows into amount
                                    // buckets by a numeric position field and fills four
                                    // SplashActivity maps, one bucket per key.
                                    JSONObject request14 = response.getJSONObject(13);
                                    JSONArray r14 = request14.getJSONArray("request14");
                                    // Row 0 carries code and amount, and it is also a data row,
                                    // since the grouping loop starts at row 0.
                                    if (!r14.getJSONObject(0).getString("code").equals("failed")) {

                                        // amount is parsed from row 0's text. A non-numeric value
                                        // throws NumberFormatException, which is not a
                                        // JSONException and so does not reach the catch below.
                                        int amount = Integer.parseInt(r14.getJSONObject(0).getString("amount"));
                                        // Four parallel bucket lists: bucket b of each holds
                                        // fecha, total, pos and productividad_id of the same rows
                                        // in the same order.
                                        ArrayList<ArrayList<String>> dates = new ArrayList<ArrayList<String>>();
                                        ArrayList<ArrayList<String>> monts = new ArrayList<ArrayList<String>>();
                                        ArrayList<ArrayList<String>> poss = new ArrayList<ArrayList<String>>();
                                        ArrayList<ArrayList<String>> productividad = new ArrayList<ArrayList<String>>();
                                        // This i is local to onResponse and separate from the loop
                                        // variable of onCreate's row loop.
                                        int i = 0;
                                        // Creates amount empty buckets in each list so positions 0
                                        // to amount-1 exist. With amount 0 no bucket exists, and
                                        // row 0 then fails at get.
                                        while (i < amount) {
                                            ArrayList<String> t1 = new ArrayList<String>();
                                            dates.add(t1);
                                            ArrayList<String> t2 = new ArrayList<String>();
                                            monts.add(t2);
                                            ArrayList<String> t3 = new ArrayList<String>();
                                            poss.add(t3);
                                            ArrayList<String> t4 = new ArrayList<String>();
                                            productividad.add(t4);
                                            i++;
                                        }
                                        int count14 = 0;
                                        // Appends each row to the bucket its position names.
                                        // Example: amount 2 and rows at positions 0, 1, 0 give
                                        // bucket 0 two entries, rows 0 and 2 in that order, and
                                        // bucket 1 one entry. A position outside 0 to amount-1
                                        // throws IndexOutOfBoundsException.
                                        while (count14 < r14.length()) {
                                            JSONObject obj = r14.getJSONObject(count14);
                                            // position is parsed afresh for each of the four
                                            // lists; it is the same field each time, so the four
                                            // lists stay aligned.
                                            dates.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("fecha"));
                                            monts.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("total"));
                                            poss.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("pos"));
                                            productividad.get(Integer.parseInt(obj.getString("position"))).add(obj.getString("productividad_id"));
                                            count14++;
                                        }
                                        // i is reset so it can serve as the bucket index for the
                                        // publishing loop.
                                        i = 0;
                                        // Stores bucket i of each list under key i; the bucket
                                        // lists themselves go into the maps, and keys run from 0
                                        // to amount-1 with no gaps.
                                        while (i < amount) {
                                            SplashActivity.fechas.put(i, dates.get(i));
                                            SplashActivity.montos.put(i, monts.get(i));
                                            SplashActivity.pos.put(i, poss.get(i));
                                            SplashActivity.productividad_id.put(i, productividad.get(i));
                                            i++;
                                        }
                                    }
                                    // Block request13, at index 12: three parallel lists, where
                                    // entry k of saldo, total and monto all come from row k.
                                    JSONObject request13 = response.getJSONObject(12);
                                    JSONArray r13 = request13.getJSONArray("request13");
                                    // On failed nothing is added, so the three lists stay empty
                                    // from the clear at the top.
                                    if (!r13.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int count13 = 0; count13 < r13.length(); count13++) {
                                            JSONObject obj = r13.getJSONObject(count13);
                                            SplashActivity.saldo.add(obj.getString("saldo"));
                                            SplashActivity.total.add(obj.getString("total"));
                                            SplashActivity.monto.add(obj.getString("monto"));
                                        }
                                    }
                                    // Block request12, at index 11: seven parallel lists, one
                                    // entry per row, entry k of each from row k.
                                    JSONObject request12 = response.getJSONObject(11);
                                    JSONArray r12 = request12.getJSONArray("request12");
                                    if (!r12.getJSONObject(0).getString("code").equals("failed")) {
                                        // Key pairing to watch: especialidades takes
                                        // especialidad_id, nameTratamiento takes tratamiento_name,
                                        // aPagar takes restante and restantes takes restantes2.
                                        for (int count12 = 0; count12 < r12.length(); count12++) {
                                            JSONObject obj = r12.getJSONObject(count12);
                                            SplashActivity.activo.add(obj.getString("activo"));
                                            SplashActivity.especialidades.add(obj.getString("especialidad_id"));
                                            SplashActivity.nameTratamiento.add(obj.getString("tratamiento_name"));
                                            SplashActivity.cantidad.add(obj.getString("cantidad"));
                                            SplashActivity.aPagar.add(obj.getString("restante"));
                                            SplashActivity.tratamientoId.add(obj.getString("tratamiento_id"));
                                            SplashActivity.restantes.add(obj.getString("restantes2"));
                                        }
                                    }
                                    // Block request1, at index 0: the patient's profile, written
                                    // to default preferences.
                                    JSONObject request1 = response.getJSONObject(0);
                                    JSONArray r1 = request1.getJSONArray("request1");
                                    // On "failed", the client keys of the patient opened last are
                                    // removed.
                                    if (!r1.getJSONObject(0).getString("code").equals("failed")) {
                                        // Each row writes the same 22 keys and applies them, so
                                        // with several rows the last row's values remain. The
                                        // field name is stored as cliente_name and hc as
                                        // cliente_hc; the other keys match their field names.
                                        for (int count1 = 0; count1 < r1.length(); count1++) {
                                            JSONObject obj = r1.getJSONObject(count1);
                                            // getDefaultSharedPreferences gives the same store
                                            // each time, the one id_doctor is read from in the
                                            // arrow handlers; a new editor is opened per row and
                                            // applied at the end of that row.
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            editor.putString("cliente_name", obj.getString("name"));
                                            editor.putString("cliente_id", obj.getString("cliente_id"));
                                            editor.putString("cliente_hc", obj.getString("hc"));
                                            editor.putString("alergia", obj.getString("alergia"));
                                            editor.putString("medicacion", obj.getString("medicacion"));
                                            editor.putString("enfermedades", obj.getString("enfermedades"));
                                            editor.putString("otras_enfermedades", obj.getString("otras_enfermedades"));
                                            editor.putString("ultima_atencion", obj.getString("ultima_atencion"));
                                            editor.putString("frecuencia", obj.getString("frecuencia"));
                                            editor.putString("experiencia_traumatica", obj.getString("experiencia_traumatica"));
                                            editor.putString("fobias_consulta", obj.getString("fobias_consulta"));
                                            editor.putString("extraccion", obj.getString("extraccion"));
                                            editor.putString("especifique_extraccion", obj.getString("especifique_extraccion"));
                                            editor.putString("ruidos", obj.getString("ruidos"));
                                            editor.putString("fotoPerfil", obj.getString("fotoPerfil"));
                                            editor.putString("cliente_birthday", obj.getString("cliente_birthday"));
                                            editor.putString("cliente_edad", obj.getString("cliente_edad"));
                                            editor.putString("cliente_correo", obj.getString("cliente_correo"));
                                            editor.putString("cliente_celular", obj.getString("cliente_celular"));
                                            editor.putString("cliente_telefono", obj.getString("cliente_telefono"));
                                            editor.putString("cliente_distrito", obj.getString("cliente_distrito"));
                                            editor.putString("cliente_motivo", obj.getString("cliente_motivo"));
                                            // apply updates the in-memory preferences at once and
                                            // writes to disk in the background, so the values can
                                            // be read as soon as PrincipalActivity starts.
                                            editor.apply();
                                        }
                                    } else {
                                        PrincipalActivity.borrarCliente(getApplicationContext());
                                    }
                                    // Block request2, at index 1: the clinical exam keys. On
                                    // failed every key of this block is reset, so no earlier
                                    // patient's values survive.
                                    JSONObject request2 = response.getJSONObject(1);
                                    JSONArray r2 = request2.getJSONArray("request2");
                                    // This block, request3, request9, request10, request11 and
                                    // request18 test for failed first; the other blocks test for
                                    // its absence.
                                    if (r2.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // On failed, examen_clinico_ok becomes 'no' and the twelve
                                        // other keys of this block are set to empty strings.
                                        editor.putString("sesion_examen_clinico", "");
                                        editor.putString("examen_clinico_ok", "no");
                                        // These preference keys a1 to a8 are separate from the a1
                                        // to a48 reply fields of the arrow requests; here they
                                        // hold fields a1 to a8 of this block.
                                        editor.putString("a1", "");
                                        editor.putString("a2", "");
                                        editor.putString("a3", "");
                                        editor.putString("a4", "");
                                        editor.putString("a5", "");
                                        editor.putString("a6", "");
                                        editor.putString("a7", "");
                                        editor.putString("a8", "");
                                        editor.putString("fecha_clinico", "");
                                        editor.putString("otra_alteracion", "");
                                        editor.putString("otra_alteracion2", "");
                                        editor.apply();
                                    } else {
                                        for (int count2 = 0; count2 < r2.length(); count2++) {
                                            JSONObject obj = r2.getJSONObject(count2);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            // sesion is stored as sesion_examen_clinico and the
                                            // field a9 as fecha_clinico; examen_clinico_ok becomes
                                            // 'si', so it shows which branch ran last. With
                                            // several rows, the last row wins.
                                            editor.putString("sesion_examen_clinico", obj.getString("sesion"));
                                            editor.putString("examen_clinico_ok", "si");
                                            editor.putString("a1", obj.getString("a1"));
                                            editor.putString("a2", obj.getString("a2"));
                                            editor.putString("a3", obj.getString("a3"));
                                            editor.putString("a4", obj.getString("a4"));
                                            editor.putString("a5", obj.getString("a5"));
                                            editor.putString("a6", obj.getString("a6"));
                                            editor.putString("a7", obj.getString("a7"));
                                            editor.putString("a8", obj.getString("a8"));
                                            editor.putString("fecha_clinico", obj.getString("a9"));
                                            editor.putString("otra_alteracion", obj.getString("otra_alteracion"));
                                            editor.putString("otra_alteracion2", obj.getString("otra_alteracion2"));
                                            editor.apply();
                                        }
                                    }
                                    // Block request3, at index 2: the photo and progress keys of
                                    // one row.
                                    JSONObject request3 = response.getJSONObject(2);
                                    JSONArray r3 = request3.getJSONArray("request3");
                                    if (r3.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // On failed only fotos_ok changes; the foto, avance,
                                        // examen and tipo keys keep whatever values they held
                                        // before.
                                        editor.putString("fotos_ok", "no");
                                        editor.apply();
                                    } else {
                                        // Each row writes 127 keys in one apply: fotos_ok, then
                                        // the foto, avance, examen and tipo families as a plain
                                        // set, an r set and an o set, plus four keys ending in s.
                                        // A missing field makes getString throw before apply, so
                                        // none of that row's keys are saved.
                                        for (int count3 = 0; count3 < r3.length(); count3++) {
                                            JSONObject obj = r3.getJSONObject(count3);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            editor.putString("fotos_ok", "si");
                                            // The plain foto family has foto_inferior,
                                            // foto_superior, foto1 to foto3 and foto6 to foto10,
                                            // with no foto4 or foto5; the r and o sets carry all
                                            // ten numbers.
                                            editor.putString("foto_inferior", obj.getString("foto_inferior"));
                                            editor.putString("foto_superior", obj.getString("foto_superior"));
                                            editor.putString("foto1", obj.getString("foto1"));
                                            editor.putString("foto2", obj.getString("foto2"));
                                            editor.putString("foto3", obj.getString("foto3"));
                                            editor.putString("foto6", obj.getString("foto6"));
                                            editor.putString("foto7", obj.getString("foto7"));
                                            editor.putString("foto8", obj.getString("foto8"));
                                            editor.putString("foto9", obj.getString("foto9"));
                                            editor.putString("foto10", obj.getString("foto10"));
                                            editor.putString("avance4", obj.getString("avance4"));
                                            editor.putString("avance5", obj.getString("avance5"));
                                            editor.putString("avance1", obj.getString("avance1"));
                                            editor.putString("avance2", obj.getString("avance2"));
                                            editor.putString("avance3", obj.getString("avance3"));
                                            editor.putString("avance6", obj.getString("avance6"));
                                            editor.putString("avance7", obj.getString("avance7"));
                                            editor.putString("avance8", obj.getString("avance8"));
                                            editor.putString("avance9", obj.getString("avance9"));
                                            editor.putString("avance10", obj.getString("avance10"));
                                            editor.putString("examen4", obj.getString("examen4"));
                                            editor.putString("examen5", obj.getString("examen5"));
                                            editor.putString("examen1", obj.getString("examen1"));
                                            editor.putString("examen2", obj.getString("examen2"));
                                            editor.putString("examen3", obj.getString("examen3"));
                                            editor.putString("examen6", obj.getString("examen6"));
                                            editor.putString("examen7", obj.getString("examen7"));
                                            editor.putString("examen8", obj.getString("examen8"));
                                            editor.putString("examen9", obj.getString("examen9"));
                                            editor.putString("examen10", obj.getString("examen10"));
                                            // examengeneral and avancegeneral appear only in the
                                            // plain set.
                                            editor.putString("examengeneral", obj.getString("examengeneral"));
                                            editor.putString("avancegeneral", obj.getString("avancegeneral"));
                                            editor.putString("tipo4", obj.getString("tipo4"));
                                            editor.putString("tipo5", obj.getString("tipo5"));
                                            editor.putString("tipo1", obj.getString("tipo1"));
                                            editor.putString("tipo2", obj.getString("tipo2"));
                                            editor.putString("tipo3", obj.getString("tipo3"));
                                            editor.putString("tipo6", obj.getString("tipo6"));
                                            editor.putString("tipo7", obj.getString("tipo7"));
                                            editor.putString("tipo8", obj.getString("tipo8"));
                                            editor.putString("tipo9", obj.getString("tipo9"));
                                            editor.putString("tipo10", obj.getString("tipo10"));
                                            // The r set: foto, avance, examen and tipo, each
                                            // numbered 1 to 10, stored under keys equal to the
                                            // field names.
                                            editor.putString("foto4r", obj.getString("foto4r"));
                                            editor.putString("foto5r", obj.getString("foto5r"));
                                            editor.putString("foto1r", obj.getString("foto1r"));
                                            editor.putString("foto2r", obj.getString("foto2r"));
                                            editor.putString("foto3r", obj.getString("foto3r"));
                                            editor.putString("foto6r", obj.getString("foto6r"));
                                            editor.putString("foto7r", obj.getString("foto7r"));
                                            editor.putString("foto8r", obj.getString("foto8r"));
                                            editor.putString("foto9r", obj.getString("foto9r"));
                                            editor.putString("foto10r", obj.getString("foto10r"));
                                            editor.putString("avance4r", obj.getString("avance4r"));
                                            editor.putString("avance5r", obj.getString("avance5r"));
                                            editor.putString("avance1r", obj.getString("avance1r"));
                                            editor.putString("avance2r", obj.getString("avance2r"));
                                            editor.putString("avance3r", obj.getString("avance3r"));
                                            editor.putString("avance6r", obj.getString("avance6r"));
                                            editor.putString("avance7r", obj.getString("avance7r"));
                                            editor.putString("avance8r", obj.getString("avance8r"));
                                            editor.putString("avance9r", obj.getString("avance9r"));
                                            editor.putString("avance10r", obj.getString("avance10r"));
                                            editor.putString("examen4r", obj.getString("examen4r"));
                                            editor.putString("examen5r", obj.getString("examen5r"));
                                            editor.putString("examen1r", obj.getString("examen1r"));
                                            editor.putString("examen2r", obj.getString("examen2r"));
                                            editor.putString("examen3r", obj.getString("examen3r"));
                                            editor.putString("examen6r", obj.getString("examen6r"));
                                            editor.putString("examen7r", obj.getString("examen7r"));
                                            editor.putString("examen8r", obj.getString("examen8r"));
                                            editor.putString("examen9r", obj.getString("examen9r"));
                                            editor.putString("examen10r", obj.getString("examen10r"));
                                            editor.putString("tipo4r", obj.getString("tipo4r"));
                                            editor.putString("tipo5r", obj.getString("tipo5r"));
                                            editor.putString("tipo1r", obj.getString("tipo1r"));
                                            editor.putString("tipo2r", obj.getString("tipo2r"));
                                            editor.putString("tipo3r", obj.getString("tipo3r"));
                                            editor.putString("tipo6r", obj.getString("tipo6r"));
                                            editor.putString("tipo7r", obj.getString("tipo7r"));
                                            editor.putString("tipo8r", obj.getString("tipo8r"));
                                            editor.putString("tipo9r", obj.getString("tipo9r"));
                                            editor.putString("tipo10r", obj.getString("tipo10r"));
                                            // The o set has the same shape as the r set.
                                            editor.putString("foto4o", obj.getString("foto4o"));
                                            editor.putString("foto5o", obj.getString("foto5o"));
                                            editor.putString("foto1o", obj.getString("foto1o"));
                                            editor.putString("foto2o", obj.getString("foto2o"));
                                            editor.putString("foto3o", obj.getString("foto3o"));
                                            editor.putString("foto6o", obj.getString("foto6o"));
                                            editor.putString("foto7o", obj.getString("foto7o"));
                                            editor.putString("foto8o", obj.getString("foto8o"));
                                            editor.putString("foto9o", obj.getString("foto9o"));
                                            editor.putString("foto10o", obj.getString("foto10o"));
                                            editor.putString("avance4o", obj.getString("avance4o"));
                                            editor.putString("avance5o", obj.getString("avance5o"));
                                            editor.putString("avance1o", obj.getString("avance1o"));
                                            editor.putString("avance2o", obj.getString("avance2o"));
                                            editor.putString("avance3o", obj.getString("avance3o"));
                                            editor.putString("avance6o", obj.getString("avance6o"));
                                            editor.putString("avance7o", obj.getString("avance7o"));
                                            editor.putString("avance8o", obj.getString("avance8o"));
                                            editor.putString("avance9o", obj.getString("avance9o"));
                                            editor.putString("avance10o", obj.getString("avance10o"));
                                            editor.putString("examen4o", obj.getString("examen4o"));
                                            editor.putString("examen5o", obj.getString("examen5o"));
                                            editor.putString("examen1o", obj.getString("examen1o"));
                                            editor.putString("examen2o", obj.getString("examen2o"));
                                            editor.putString("examen3o", obj.getString("examen3o"));
                                            editor.putString("examen6o", obj.getString("examen6o"));
                                            editor.putString("examen7o", obj.getString("examen7o"));
                                            editor.putString("examen8o", obj.getString("examen8o"));
                                            editor.putString("examen9o", obj.getString("examen9o"));
                                            editor.putString("examen10o", obj.getString("examen10o"));
                                            editor.putString("tipo4o", obj.getString("tipo4o"));
                                            editor.putString("tipo5o", obj.getString("tipo5o"));
                                            editor.putString("tipo1o", obj.getString("tipo1o"));
                                            editor.putString("tipo2o", obj.getString("tipo2o"));
                                            editor.putString("tipo3o", obj.getString("tipo3o"));
                                            editor.putString("tipo6o", obj.getString("tipo6o"));
                                            editor.putString("tipo7o", obj.getString("tipo7o"));
                                            editor.putString("tipo8o", obj.getString("tipo8o"));
                                            editor.putString("tipo9o", obj.getString("tipo9o"));
                                            editor.putString("tipo10o", obj.getString("tipo10o"));
                                            // The s set has only number 1 of each family.
                                            editor.putString("tipo1s", obj.getString("tipo1s"));
                                            editor.putString("examen1s", obj.getString("examen1s"));
                                            editor.putString("avance1s", obj.getString("avance1s"));
                                            editor.putString("foto1s", obj.getString("foto1s"));
                                            editor.apply();
                                        }
                                    }
                                    // Block request4, at index 3: fecha and atencion of every row,
                                    // stored as two string sets.
                                    JSONObject request4 = response.getJSONObject(3);
                                    JSONArray r4 = request4.getJSONArray("request4");
                                    if (!r4.getJSONObject(0).getString("code").equals("failed")) {
                                        TreeSet<String> fecha_control_integral = new TreeSet<>();
                                        TreeSet<String> atencion_control_integral = new TreeSet<>();
                                        for (int count4 = 0; count4 < r4.length(); count4++) {
                                            JSONObject obj = r4.getJSONObject(count4);
                                            // The index prefix keeps equal values apart: two rows
                                            // with the same fecha become '0_x' and '1_x' instead
                                            // of one entry. Row order must be read back from the
                                            // prefix, since a TreeSet sorts as text, so with 12
                                            // rows the order is 0_, 1_, 10_, 11_, 2_, and a set
                                            // read back from preferences carries no order at all.
                                            fecha_control_integral.add(count4 + "_" + obj.getString("fecha"));
                                            atencion_control_integral.add(count4 + "_" + obj.getString("atencion"));
                                        }
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                        // Both sets go in one apply; the fecha and the atencion of
                                        // the same row share the same prefix.
                                        editor.putStringSet("fecha_control_integral", fecha_control_integral);
                                        editor.putStringSet("atencion_control_integral", atencion_control_integral);
                                        editor.apply();
                                    } else {
                                        // No controls: the previous client's sets must not show for this one.
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                                .remove("fecha_control_integral").remove("atencion_control_integral").apply();
                                    }
                                    // Block request5, at index 4: same scheme as request4, stored
                                    // under the ortodoncia keys even though the local sets reuse
                                    // the integral names.
                                    JSONObject request5 = response.getJSONObject(4);
                                    JSONArray r5 = request5.getJSONArray("request5");
                                    if (!r5.getJSONObject(0).getString("code").equals("failed")) {
                                        TreeSet<String> fecha_control_integral = new TreeSet<>();
                                        TreeSet<String> atencion_control_integral = new TreeSet<>();
                                        for (int count5 = 0; count5 < r5.length(); count5++) {
                                            JSONObject obj = r5.getJSONObject(count5);
                                            fecha_control_integral.add(count5 + "_" + obj.getString("fecha"));
                                            atencion_control_integral.add(count5 + "_" + obj.getString("atencion"));
                                        }
                                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                        // fecha_control_ortodoncia and atencion_control_ortodoncia
                                        // pair by the same index prefix as the integral sets.
                                        editor.putStringSet("fecha_control_ortodoncia", fecha_control_integral);
                                        editor.putStringSet("atencion_control_ortodoncia", atencion_control_integral);
                                        editor.apply();
                                    } else {
                                        // Failed: both ortodoncia sets are removed, as the
                                        // integral ones are above.
                                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                                                .remove("fecha_control_ortodoncia").remove("atencion_control_ortodoncia").apply();
                                    }
                                    // Block request6, at index 5: three image keys per row, last
                                    // row winning. On failed nothing is written, so earlier values
                                    // stay. foto_perfil here is a different key from fotoPerfil
                                    // written by request1.
                                    JSONObject request6 = response.getJSONObject(5);
                                    JSONArray r6 = request6.getJSONArray("request6");
                                    if (!r6.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int count6 = 0; count6 < r6.length(); count6++) {
                                            JSONObject obj = r6.getJSONObject(count6);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            editor.putString("foto_perfil", obj.getString("foto_perfil"));
                                            editor.putString("foto_lateral_derecho", obj.getString("foto_lateral_derecho"));
                                            editor.putString("radiografia_lateral", obj.getString("radiografia_lateral"));
                                            editor.apply();
                                        }
                                    }
                                    // Block request7, at index 6: item1 to item41 copied under
                                    // their own names, one apply per row. On failed nothing is
                                    // written and earlier values stay.
                                    JSONObject request7 = response.getJSONObject(6);
                                    JSONArray r7 = request7.getJSONArray("request7");
                                    if (!r7.getJSONObject(0).getString("code").equals("failed")) {
                                        for (int count7 = 0; count7 < r7.length(); count7++) {
                                            JSONObject obj = r7.getJSONObject(count7);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            editor.putString("item1", obj.getString("item1"));
                                            editor.putString("item2", obj.getString("item2"));
                                            editor.putString("item3", obj.getString("item3"));
                                            editor.putString("item4", obj.getString("item4"));
                                            editor.putString("item5", obj.getString("item5"));
                                            editor.putString("item6", obj.getString("item6"));
                                            editor.putString("item7", obj.getString("item7"));
                                            editor.putString("item8", obj.getString("item8"));
                                            editor.putString("item9", obj.getString("item9"));
                                            editor.putString("item10", obj.getString("item10"));
                                            editor.putString("item11", obj.getString("item11"));
                                            editor.putString("item12", obj.getString("item12"));
                                            editor.putString("item13", obj.getString("item13"));
                                            editor.putString("item14", obj.getString("item14"));
                                            editor.putString("item15", obj.getString("item15"));
                                            editor.putString("item16", obj.getString("item16"));
                                            editor.putString("item17", obj.getString("item17"));
                                            editor.putString("item18", obj.getString("item18"));
                                            editor.putString("item19", obj.getString("item19"));
                                            editor.putString("item20", obj.getString("item20"));
                                            editor.putString("item21", obj.getString("item21"));
                                            editor.putString("item22", obj.getString("item22"));
                                            editor.putString("item23", obj.getString("item23"));
                                            editor.putString("item24", obj.getString("item24"));
                                            editor.putString("item25", obj.getString("item25"));
                                            editor.putString("item26", obj.getString("item26"));
                                            editor.putString("item27", obj.getString("item27"));
                                            editor.putString("item28", obj.getString("item28"));
                                            editor.putString("item29", obj.getString("item29"));
                                            editor.putString("item30", obj.getString("item30"));
                                            editor.putString("item31", obj.getString("item31"));
                                            editor.putString("item32", obj.getString("item32"));
                                            editor.putString("item33", obj.getString("item33"));
                                            editor.putString("item34", obj.getString("item34"));
                                            editor.putString("item35", obj.getString("item35"));
                                            editor.putString("item36", obj.getString("item36"));
                                            editor.putString("item37", obj.getString("item37"));
                                            editor.putString("item38", obj.getString("item38"));
                                            editor.putString("item39", obj.getString("item39"));
                                            editor.putString("item40", obj.getString("item40"));
                                            editor.putString("item41", obj.getString("item41"));
                                            editor.apply();
                                        }
                                    }
                                    // Block request8, at index 7: the photo grid, built in memory
                                    // and stored in PrincipalActivity.fotos rather than in
                                    // preferences.
                                    JSONObject request8 = response.getJSONObject(7);
                                    JSONArray r8 = request8.getJSONArray("request8");
                                    if (!r8.getJSONObject(0).getString("code").equals("failed")) {
                                        // fotosNow maps a group index to a list of 12 slots. It
                                        // replaces PrincipalActivity.fotos only after every row is
                                        // placed.
                                        HashMap<Integer, ArrayList<String>> fotosNow = new HashMap<Integer, ArrayList<String>>();
                                        if (r8.getJSONObject(0).getString("comodin").equals("si")) {
                                            // Creates groups 0 to avanceCliente-1, each with 12
                                            // empty slots; avanceCliente is parsed again on every
                                            // test of the loop. This m is a new loop variable that
                                            // hides the captured row index, which this block does
                                            // not need.
                                            for (int m = 0; m < Integer.parseInt(r8.getJSONObject(0).getString("avanceCliente")); m++) {
                                                ArrayList<String> t = new ArrayList<String>();
                                                for (int n = 0; n < 12; n++) {
                                                    t.add("");
                                                }
                                                fotosNow.put(m, t);
                                            }
                                        } else {
                                            for (int m = 0; m < Integer.parseInt(r8.getJSONObject(0).getString("avanceCliente")); m++) {
                                                ArrayList<String> t = new ArrayList<String>();
                                                for (int n = 0; n < 12; n++) {
                                                    t.add("");
                                                }
                                                fotosNow.put(m, t);
                                            }
                                        }
                                        // Places every row of r8, row 0 included. The first
                                        // character of tipo chooses between slots 0 to 9, for f,
                                        // and slots 10 and 11 otherwise, and the text after the
                                        // first two characters gives the number.
                                        int count8 = 0;
                                        while (count8 < r8.length()) {
                                            // obj is fetched once per row, while tipo is read
                                            // again by getString at each test; every read sees the
                                            // same value.
                                            JSONObject obj = r8.getJSONObject(count8);
                                            // avance is compared as text: exactly '1' spreads rows
                                            // over groups 0, 1 and 2 by tipo's second character, i
                                            // to group 0, a to group 2 and anything else to group
                                            // 1.
                                            if (obj.getString("avance").equals("1")) {
                                                // substring(1, 2) is the second character of tipo; a
                                                // tipo of a single character throws
                                                // StringIndexOutOfBoundsException here, which the
                                                // catch does not take.
                                                if (obj.getString("tipo").substring(1, 2).equals("i")) {
                                                    if (obj.getString("tipo").substring(0, 1).equals("f")) {
                                                        // Numbers 1 to 10 go to slots 0 to 9; any other
                                                        // number, such as 11, is not placed. Example: tipo
                                                        // 'fi3' with avance '1' goes to group 0, slot 2.
                                                        if (obj.getString("tipo").substring(2).equals("1")) {
                                                            fotosNow.get(0).set(0, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("2")) {
                                                            fotosNow.get(0).set(1, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("3")) {
                                                            fotosNow.get(0).set(2, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("4")) {
                                                            fotosNow.get(0).set(3, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("5")) {
                                                            fotosNow.get(0).set(4, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("6")) {
                                                            fotosNow.get(0).set(5, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("7")) {
                                                            fotosNow.get(0).set(6, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("8")) {
                                                            fotosNow.get(0).set(7, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("9")) {
                                                            fotosNow.get(0).set(8, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("10")) {
                                                            fotosNow.get(0).set(9, obj.getString("url"));
                                                        }
                                                    } else {
                                                        // tipo not starting with f: number 1 goes to slot 10
                                                        // and any other rest, whatever it holds, to slot 11.
                                                        // Example: 'xi2' with avance '1' goes to group 0,
                                                        // slot 11.
                                                        if (obj.getString("tipo").substring(2).equals("1")) {
                                                            fotosNow.get(0).set(10, obj.getString("url"));
                                                        } else {
                                                            fotosNow.get(0).set(11, obj.getString("url"));
                                                        }
                                                    }
                                                } else if (obj.getString("tipo").substring(1, 2).equals("a")) {
                                                    // Second character a sends avance-1 rows to group 2,
                                                    // so avanceCliente must be at least 3 for them.
                                                    // HashMap.get returns null for a missing group, and
                                                    // set on it then throws NullPointerException, which
                                                    // the catch does not handle.
                                                    if (obj.getString("tipo").substring(0, 1).equals("f")) {
                                                        if (obj.getString("tipo").substring(2).equals("1")) {
                                                            // Example: tipo 'fa7' with avance '1' fills group 2,
                                                            // slot 6.
                                                            fotosNow.get(2).set(0, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("2")) {
                                                            fotosNow.get(2).set(1, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("3")) {
                                                            fotosNow.get(2).set(2, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("4")) {
                                                            fotosNow.get(2).set(3, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("5")) {
                                                            fotosNow.get(2).set(4, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("6")) {
                                                            fotosNow.get(2).set(5, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("7")) {
                                                            fotosNow.get(2).set(6, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("8")) {
                                                            fotosNow.get(2).set(7, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("9")) {
                                                            fotosNow.get(2).set(8, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("10")) {
                                                            fotosNow.get(2).set(9, obj.getString("url"));
                                                        }
                                                    } else {
                                                        if (obj.getString("tipo").substring(2).equals("1")) {
                                                            fotosNow.get(2).set(10, obj.getString("url"));
                                                        } else {
                                                            fotosNow.get(2).set(11, obj.getString("url"));
                                                        }
                                                    }
                                                } else {
                                                    // Here only tipo values starting with f are placed;
                                                    // others are passed over, so group 1 never gets
                                                    // slots 10 or 11 from avance-1 rows.
                                                    if (obj.getString("tipo").substring(0, 1).equals("f")) {
                                                        if (obj.getString("tipo").substring(2).equals("1")) {
                                                            fotosNow.get(1).set(0, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("2")) {
                                                            fotosNow.get(1).set(1, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("3")) {
                                                            fotosNow.get(1).set(2, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("4")) {
                                                            fotosNow.get(1).set(3, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("5")) {
                                                            fotosNow.get(1).set(4, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("6")) {
                                                            fotosNow.get(1).set(5, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("7")) {
                                                            fotosNow.get(1).set(6, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("8")) {
                                                            fotosNow.get(1).set(7, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("9")) {
                                                            fotosNow.get(1).set(8, obj.getString("url"));
                                                        } else if (obj.getString("tipo").substring(2).equals("10")) {
                                                            fotosNow.get(1).set(9, obj.getString("url"));
                                                        }
                                                    }
                                                }
                                            } else {
                                                // Any other avance goes to group avance+1: '0' to
                                                // group 1, '2' to group 3, '5' to group 6. '01' is
                                                // not equal to '1', so it parses to 1 and lands in
                                                // group 2. The group exists only if avance is at
                                                // most avanceCliente-2; a non-numeric avance throws
                                                // NumberFormatException.
                                                int oo = Integer.parseInt(obj.getString("avance")) + 1;
                                                // Slot rule as above, without the second-character
                                                // split. Example: avance '3' with tipo 'fo10' fills
                                                // group 4, slot 9; avance '3' with 'xo1' fills group
                                                // 4, slot 10.
                                                if (obj.getString("tipo").substring(0, 1).equals("f")) {
                                                    if (obj.getString("tipo").substring(2).equals("1")) {
                                                        fotosNow.get(oo).set(0, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("2")) {
                                                        fotosNow.get(oo).set(1, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("3")) {
                                                        fotosNow.get(oo).set(2, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("4")) {
                                                        fotosNow.get(oo).set(3, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("5")) {
                                                        fotosNow.get(oo).set(4, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("6")) {
                                                        fotosNow.get(oo).set(5, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("7")) {
                                                        fotosNow.get(oo).set(6, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("8")) {
                                                        fotosNow.get(oo).set(7, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("9")) {
                                                        fotosNow.get(oo).set(8, obj.getString("url"));
                                                    } else if (obj.getString("tipo").substring(2).equals("10")) {
                                                        fotosNow.get(oo).set(9, obj.getString("url"));
                                                    }
                                                } else {
                                                    if (obj.getString("tipo").substring(2).equals("1")) {
                                                        fotosNow.get(oo).set(10, obj.getString("url"));
                                                    } else {
                                                        fotosNow.get(oo).set(11, obj.getString("url"));
                                                    }
                                                }
                                            }
                                            // Rows are placed in reply order, so a later row aimed
                                            // at the same group and slot overwrites an earlier
                                            // one.
                                            count8++;
                                        }
                                        PrincipalActivity.fotos = fotosNow;
                                    } else {
                                        PrincipalActivity.borrarFotos();
                                    }
                                    // Block request9, at index 8: keys d1 to d52 and adicionales,
                                    // 53 in all, copied under their own names.
                                    JSONObject request9 = response.getJSONObject(8);
                                    JSONArray r9 = request9.getJSONArray("request9");
                                    if (r9.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // On failed all 53 keys are set to empty strings, so no
                                        // earlier patient's values remain.
                                        editor.putString("d1", "");
                                        editor.putString("d2", "");
                                        editor.putString("d3", "");
                                        editor.putString("d4", "");
                                        editor.putString("d5", "");
                                        editor.putString("d6", "");
                                        editor.putString("d7", "");
                                        editor.putString("d8", "");
                                        editor.putString("d9", "");
                                        editor.putString("d10", "");
                                        editor.putString("d11", "");
                                        editor.putString("d12", "");
                                        editor.putString("d13", "");
                                        editor.putString("d14", "");
                                        editor.putString("d15", "");
                                        editor.putString("d16", "");
                                        editor.putString("d17", "");
                                        editor.putString("d18", "");
                                        editor.putString("d19", "");
                                        editor.putString("d20", "");
                                        editor.putString("d21", "");
                                        editor.putString("d22", "");
                                        editor.putString("d23", "");
                                        editor.putString("d24", "");
                                        editor.putString("d25", "");
                                        editor.putString("d26", "");
                                        editor.putString("d27", "");
                                        editor.putString("d28", "");
                                        editor.putString("d29", "");
                                        editor.putString("d30", "");
                                        editor.putString("d31", "");
                                        editor.putString("d32", "");
                                        editor.putString("d33", "");
                                        editor.putString("d34", "");
                                        editor.putString("d35", "");
                                        editor.putString("d36", "");
                                        editor.putString("d37", "");
                                        editor.putString("d38", "");
                                        editor.putString("d39", "");
                                        editor.putString("d40", "");
                                        editor.putString("d41", "");
                                        editor.putString("d42", "");
                                        editor.putString("d43", "");
                                        editor.putString("d44", "");
                                        editor.putString("d45", "");
                                        editor.putString("d46", "");
                                        editor.putString("d47", "");
                                        editor.putString("d48", "");
                                        editor.putString("d49", "");
                                        editor.putString("d50", "");
                                        editor.putString("d51", "");
                                        editor.putString("d52", "");
                                        editor.putString("adicionales", "");
                                        editor.apply();
                                    } else {
                                        // One apply per row; with several rows the last one's
                                        // values are kept.
                                        for (int count9 = 0; count9 < r9.length(); count9++) {
                                            JSONObject obj = r9.getJSONObject(count9);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            editor.putString("d1", obj.getString("d1"));
                                            editor.putString("d2", obj.getString("d2"));
                                            editor.putString("d3", obj.getString("d3"));
                                            editor.putString("d4", obj.getString("d4"));
                                            editor.putString("d5", obj.getString("d5"));
                                            editor.putString("d6", obj.getString("d6"));
                                            editor.putString("d7", obj.getString("d7"));
                                            editor.putString("d8", obj.getString("d8"));
                                            editor.putString("d9", obj.getString("d9"));
                                            editor.putString("d10", obj.getString("d10"));
                                            editor.putString("d11", obj.getString("d11"));
                                            editor.putString("d12", obj.getString("d12"));
                                            editor.putString("d13", obj.getString("d13"));
                                            editor.putString("d14", obj.getString("d14"));
                                            editor.putString("d15", obj.getString("d15"));
                                            editor.putString("d16", obj.getString("d16"));
                                            editor.putString("d17", obj.getString("d17"));
                                            editor.putString("d18", obj.getString("d18"));
                                            editor.putString("d19", obj.getString("d19"));
                                            editor.putString("d20", obj.getString("d20"));
                                            editor.putString("d21", obj.getString("d21"));
                                            editor.putString("d22", obj.getString("d22"));
                                            editor.putString("d23", obj.getString("d23"));
                                            editor.putString("d24", obj.getString("d24"));
                                            editor.putString("d25", obj.getString("d25"));
                                            editor.putString("d26", obj.getString("d26"));
                                            editor.putString("d27", obj.getString("d27"));
                                            editor.putString("d28", obj.getString("d28"));
                                            editor.putString("d29", obj.getString("d29"));
                                            editor.putString("d30", obj.getString("d30"));
                                            editor.putString("d31", obj.getString("d31"));
                                            editor.putString("d32", obj.getString("d32"));
                                            editor.putString("d33", obj.getString("d33"));
                                            editor.putString("d34", obj.getString("d34"));
                                            editor.putString("d35", obj.getString("d35"));
                                            editor.putString("d36", obj.getString("d36"));
                                            editor.putString("d37", obj.getString("d37"));
                                            editor.putString("d38", obj.getString("d38"));
                                            editor.putString("d39", obj.getString("d39"));
                                            editor.putString("d40", obj.getString("d40"));
                                            editor.putString("d41", obj.getString("d41"));
                                            editor.putString("d42", obj.getString("d42"));
                                            editor.putString("d43", obj.getString("d43"));
                                            editor.putString("d44", obj.getString("d44"));
                                            editor.putString("d45", obj.getString("d45"));
                                            editor.putString("d46", obj.getString("d46"));
                                            editor.putString("d47", obj.getString("d47"));
                                            editor.putString("d48", obj.getString("d48"));
                                            editor.putString("d49", obj.getString("d49"));
                                            editor.putString("d50", obj.getString("d50"));
                                            editor.putString("d51", obj.getString("d51"));
                                            editor.putString("d52", obj.getString("d52"));
                                            editor.putString("adicionales", obj.getString("adicionales"));
                                            editor.apply();
                                        }
                                    }
                                    // Block request10, at index 9: ten keys, t1 to t5 and tt1 to
                                    // tt5.
                                    JSONObject request10 = response.getJSONObject(9);
                                    JSONArray r10 = request10.getJSONArray("request10");
                                    if (r10.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // On failed all ten keys are set to empty strings.
                                        editor.putString("t1", "");
                                        editor.putString("t2", "");
                                        editor.putString("t3", "");
                                        editor.putString("t4", "");
                                        editor.putString("t5", "");
                                        editor.putString("tt1", "");
                                        editor.putString("tt2", "");
                                        editor.putString("tt3", "");
                                        editor.putString("tt4", "");
                                        editor.putString("tt5", "");
                                        editor.apply();
                                    } else {
                                        for (int count10 = 0; count10 < r10.length(); count10++) {
                                            JSONObject obj = r10.getJSONObject(count10);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            // Each key ends up holding the field's text just as
                                            // read, in either branch of the test; a missing field
                                            // throws JSONException before apply, so that row
                                            // stores nothing.
                                            if (obj.getString("t1").equals("")) {
                                                editor.putString("t1", "");
                                            } else {
                                                editor.putString("t1", obj.getString("t1"));
                                            }
                                            if (obj.getString("t2").equals("")) {
                                                editor.putString("t2", "");
                                            } else {
                                                editor.putString("t2", obj.getString("t2"));
                                            }
                                            if (obj.getString("t3").equals("")) {
                                                editor.putString("t3", "");
                                            } else {
                                                editor.putString("t3", obj.getString("t3"));
                                            }
                                            if (obj.getString("t4").equals("")) {
                                                editor.putString("t4", "");
                                            } else {
                                                editor.putString("t4", obj.getString("t4"));
                                            }
                                            if (obj.getString("t5").equals("")) {
                                                editor.putString("t5", "");
                                            } else {
                                                editor.putString("t5", obj.getString("t5"));
                                            }
                                            if (obj.getString("tt1").equals("")) {
                                                editor.putString("tt1", "");
                                            } else {
                                                editor.putString("tt1", obj.getString("tt1"));
                                            }
                                            if (obj.getString("tt2").equals("")) {
                                                editor.putString("tt2", "");
                                            } else {
                                                editor.putString("tt2", obj.getString("tt2"));
                                            }
                                            if (obj.getString("tt3").equals("")) {
                                                editor.putString("tt3", "");
                                            } else {
                                                editor.putString("tt3", obj.getString("tt3"));
                                            }
                                            if (obj.getString("tt4").equals("")) {
                                                editor.putString("tt4", "");
                                            } else {
                                                editor.putString("tt4", obj.getString("tt4"));
                                            }
                                            if (obj.getString("tt5").equals("")) {
                                                editor.putString("tt5", "");
                                            } else {
                                                editor.putString("tt5", obj.getString("tt5"));
                                            }
                                            editor.apply();
                                        }
                                    }
                                    // Block request11, at index 10: five keys with an endo suffix.
                                    JSONObject request11 = response.getJSONObject(10);
                                    JSONArray r11 = request11.getJSONArray("request11");
                                    if (r11.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // On failed the five keys get the text 'no', not an empty
                                        // string as in request9 and request10, so the failed case
                                        // is marked by 'no' here.
                                        editor.putString("piezasendo", "no");
                                        editor.putString("e1endo", "no");
                                        editor.putString("e2endo", "no");
                                        editor.putString("e3endo", "no");
                                        editor.putString("fechaendo", "no");
                                        editor.apply();
                                    } else {
                                        for (int count11 = 0; count11 < r11.length(); count11++) {
                                            JSONObject obj = r11.getJSONObject(count11);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            // Field pieza is stored as piezasendo, and e1, e2, e3
                                            // and fecha as e1endo, e2endo, e3endo and fechaendo;
                                            // the last row wins.
                                            editor.putString("piezasendo", obj.getString("pieza"));
                                            editor.putString("e1endo", obj.getString("e1"));
                                            editor.putString("e2endo", obj.getString("e2"));
                                            editor.putString("e3endo", obj.getString("e3"));
                                            editor.putString("fechaendo", obj.getString("fecha"));
                                            editor.apply();
                                        }
                                    }

                                    //last request
                                    JSONObject request18 = response.getJSONObject(14);
                                    // Block request18, at index 14, the only index whose key
                                    // number is not index+1.
                                    JSONArray r18 = request18.getJSONArray("request18");
                                    if (r18.getJSONObject(0).getString("code").equals("failed")) {
                                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                                        SharedPreferences.Editor editor = preferences.edit();
                                        // On failed the four Evolucion keys get 'no', the same
                                        // marker as in request11.
                                        editor.putString("fechaEvolucion", "no");
                                        editor.putString("textoEvolucion", "no");
                                        editor.putString("tratamientoEvolucion", "no");
                                        editor.putString("piezasEvolucion", "no");
                                        editor.apply();
                                    } else {
                                        for (int count18 = 0; count18 < r18.length(); count18++) {
                                            JSONObject obj = r18.getJSONObject(count18);
                                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                                            // fecha, texto, tratamiento and piezas are stored with
                                            // an Evolucion suffix; one apply per row, last row
                                            // winning.
                                            editor.putString("fechaEvolucion", obj.getString("fecha"));
                                            editor.putString("textoEvolucion", obj.getString("texto"));
                                            editor.putString("tratamientoEvolucion", obj.getString("tratamiento"));
                                            editor.putString("piezasEvolucion", obj.getString("piezas"));
                                            editor.apply();
                                        }
                                    }
                                    // Reached only when every block parsed. The dialog closes and
                                    // PrincipalActivity opens on the data stored above; this
                                    // activity is not finished and stays below it.
                                    dialogOrdenar.dismiss();
                                    Intent i1 = new Intent(WholeCalendarActivity.this, PrincipalActivity.class);
                                    startActivity(i1);
                                    overridePendingTransition(R.anim.to_right_in, R.anim.to_right_out);
                                } catch (JSONException e) {
                                    // The error is logged and the dialog closed. The move to
                                    // PrincipalActivity is skipped, and whatever earlier blocks
                                    // already stored stays in place.
                                    Log.d("AppDebug", e.toString());
                                    dialogOrdenar.dismiss();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // onResponse never ran, so the SplashActivity collections,
                                // PrincipalActivity.fotos and the patient preferences still hold
                                // whatever they held before the tap.
                                dialogOrdenar.dismiss();
                                // Same message choice as the arrow requests; a reply that is not a
                                // JSON array arrives here as a ParseError and shows its toString.
                                if (error instanceof NoConnectionError) {
                                    Toast.makeText(getApplicationContext(), "No cuenta con conexion a Internet", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof TimeoutError) {
                                    Toast.makeText(getApplicationContext(), "Tu conexi\u00f3n a Internet esta lenta ", Toast.LENGTH_SHORT).show();
                                } else if (error instanceof ServerError) {
                                    Toast.makeText(getApplicationContext(), "Lo sentimos , intente conectarse en unas horas", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                        // The first attempt waits 10000 ms instead of Volley's default, while the
                        // retry count and backoff multiplier keep their defaults. With one retry
                        // and multiplier 1, the retry waits 20000 ms, so a silent server can keep
                        // the dialog up for about 30 s before the error listener runs.
                        jsonArrayRequest2.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        // Queued through MySingletonAskPaciente like the arrow requests; the
                        // listeners above run only after this call.
                        MySingletonAskPaciente.getMyInstance(getApplicationContext()).addToRequestQueu(jsonArrayRequest2);
                    }
                });
            }
        }
    }
}
