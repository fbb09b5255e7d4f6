/*
 * Shows a photo with one smile-analysis question, picked by the intent's "tipo" extra, and records
 * the answer as an integer code in comodin. That code goes to SonrisaFragment when the user
 * leaves. onCreate wires checkbox groups and ok/nook images that overwrite comodin. For modes 1,
 * 4, 6, 7 and 8 it also builds a movable PopupWindow with the draggable views drag1 and drag2 on a
 * strip. Each drop handler rebuilds the strip's children with layout weights that add back up to a
 * fixed scale, so a bar lands where it was dropped. MyTouchListener starts each drag and passes
 * the pressed view as local state for the drop handler to read.
 */
package com.rallerel.jim.odontograma;

import android.content.ClipData;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Fields hold views looked up once in onCreate, so the anonymous listeners and local drag classes
 * created there can reach them later.
 */
public class AnalisisSonrisaActivity extends AppCompatActivity {

    ImageView back,foto;

    LinearLayout analisisSonrisa,linearSimetriaSonrisa,linearSimetriaCurvatura, linearSimetriaCaninos,linearOkNoOk;
    CheckBox c1,c2,c3,c4,c5,c6,c7,c8;
    TextView t1,t2,t3,t4,t5,t6,t7,t8,title;
    /**
     * Answer code handed over on back; it stays 0 unless a handler below writes it. Codes written:
     * 1 (mode 1 ok), 2 to 4 (c1 to c3), 5 to 7 (c4 to c6), 8 and 9 (mode 6 ok and nook), 10 (mode
     * 8 ok), 11 and 12 (c7, c8). The last write wins.
     */
    int comodin=0;
    // Popup of the current mode, dismissed when the activity is destroyed.
    final PopupActual popupActual = new PopupActual();
    @Override
    protected void onDestroy() {
        popupActual.cerrar();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the current code is passed to the static
        // SonrisaFragment.text2aa and shown in a toast. Whatever comodin holds at this moment is
        // what the fragment receives.
        super.onBackPressed();
        SonrisaFragment.text2aa(comodin);
        Toast.makeText(this, ""+comodin+"jim", Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analisis_sonrisa);
        // Screen size in pixels is read once. width and height are final because the listeners and
        // local drag classes below capture them, and every strip size, drop conversion and popup
        // offset is derived from them.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;

        foto=findViewById(R.id.foto);

        // Reads shared static state from PrincipalActivity: fotos must already hold at least two
        // lists, the second with at least seven entries, or get throws before any view is wired.
        GlideApp.with(this).load(PrincipalActivity.fotos.get(1).get(6)).into(foto);
        analisisSonrisa=findViewById(R.id.analisissonrisa);
        linearSimetriaSonrisa=findViewById(R.id.linearSimetriaSonrisa);
        linearSimetriaCurvatura=findViewById(R.id.linearSimetriaCurvatura);
        linearSimetriaCaninos=findViewById(R.id.linearSimetriaCaninos);
        linearOkNoOk=findViewById(R.id.linearOkNoOk);



        title=findViewById(R.id.title);
        // The size tracks screen height: with height 1920 it is 5 * 1920 / 130 = 73 px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, 5*height/130);



        // The eight checkboxes form three groups: c1 to c3, c4 to c6, and c7 with c8. Within a
        // group, a click unchecks the others, so at most one box stays checked, and the click
        // writes that box's code to comodin.
        c1= findViewById(R.id.check1);
        c2= findViewById(R.id.check2);
        c3= findViewById(R.id.check3);
        c4= findViewById(R.id.check4);
        c5= findViewById(R.id.check5);
        c6= findViewById(R.id.check6);
        c7= findViewById(R.id.check7);
        c8= findViewById(R.id.check8);




        t1= findViewById(R.id.textCheck1);
        t2= findViewById(R.id.textCheck2);
        t3= findViewById(R.id.textCheck3);
        t4= findViewById(R.id.textCheck4);
        t5= findViewById(R.id.textCheck5);
        t6= findViewById(R.id.textCheck6);
        t7= findViewById(R.id.textCheck7);
        t8= findViewById(R.id.textCheck8);

        back=findViewById(R.id.back);

        // The back image goes through onBackPressed, so it hands comodin over the same way the
        // system back key does.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });





        // The click has already toggled c1 when this runs, so comodin becomes 2 even if the click
        // unchecked c1. comodin follows the last box clicked, not which box is checked.
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c2.setChecked(false);
                c3.setChecked(false);
                comodin=2;

            }
        });

        c2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c1.setChecked(false);
                c3.setChecked(false);

                comodin=3;


            }
        });

        c3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c1.setChecked(false);
                c2.setChecked(false);

                comodin=4;


            }
        });


        // Second group: c4, c5 and c6 write 5, 6 and 7, each clearing the other two.
        c4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c5.setChecked(false);
                c6.setChecked(false);

                comodin=5;


            }
        });

        c5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c4.setChecked(false);
                c6.setChecked(false);

                comodin=6;


            }
        });

        c6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c4.setChecked(false);
                c5.setChecked(false);

                comodin=7;


            }
        });

        // Third group has only two boxes, each unchecking the other: c7 writes 11, c8 writes 12.
        c7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c8.setChecked(false);

                comodin=11;


            }
        });

        c8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c7.setChecked(false);

                comodin=12;


            }
        });




        // The launching intent must supply a "tipo" string; if getExtras or getString returns
        // null, modo.equals throws. Each block below tests a different value, so at most one runs.
        // Any other value keeps the layout's default visibility and creates no popup.
        Bundle extras = getIntent().getExtras();
        String modo = extras.getString("tipo");

        // Mode "8": only linearOkNoOk is shown at first. nook reveals linearSimetriaCaninos; ok
        // hides it again.
        if (modo.equals("8")) {
            linearSimetriaSonrisa.setVisibility(View.GONE);
            linearSimetriaCurvatura.setVisibility(View.GONE);
            linearOkNoOk.setVisibility(View.VISIBLE);
            linearSimetriaCaninos.setVisibility(View.GONE);

            final ImageView ok=findViewById(R.id.ok);
            final ImageView nook=findViewById(R.id.nook);


            // ok hides linearSimetriaCaninos, clears c7 and c8 and writes 10. nook leaves comodin
            // alone, so after ok the code stays 10 until c7 or c8 is clicked.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    linearSimetriaCaninos.setVisibility(View.GONE);
                    c7.setChecked(false);
                    c8.setChecked(false);

                    comodin=10;

                    // Both ok and nook store the same colorPrimaryDark value in the static
                    // SonrisaFragment.resourceColor.
                    SonrisaFragment.resourceColor=getResources().getColor(R.color.colorPrimaryDark);

                    // Each answer loads a different pair of drawables into ok and nook, so the
                    // pair reflects which of the two was tapped last.
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_check_black_48dp).into(ok);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_close_white_48dp).into(nook);



                }
            });

            // nook only reveals linearSimetriaCaninos and swaps the icons; comodin is set only by
            // the c7 or c8 click that follows.
            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linearSimetriaCaninos.setVisibility(View.VISIBLE);
                    SonrisaFragment.resourceColor=getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_check_white_48dp).into(ok);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_close_red_48dp).into(nook);



                }
            });



            // Inflated with a null parent because the view becomes the PopupWindow's content.
            // WRAP_CONTENT lets the popup size itself to that content, including the size set on
            // linear11 below.
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.pop_caninos, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupActual.cambiar(popupWindow);
            // up, drag1, a spacer, drag2 and down are the children the drop handler lays out in
            // that order. The same up, down and bar views are reused on every drop.
            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);

            title.setText("Simetría de los caninos");

            LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);
            // linear11 gets 70% of the screen height and 60/207 of its width. The drop math
            // divides by the same 60 * width / 207, so the strip is 158 weight units across.
            // Example: width 1080 gives 64800 / 207 = 313 px.
            ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
            paramsLinear1.height = 7 * height / 10;
            paramsLinear1.width = 60 * width / 207;
            linear11.setLayoutParams(paramsLinear1);


            // Drop handler for the horizontal strip. It is a local class so it can capture up,
            // down, drag1, drag2, width and height.
            class MyDragListener implements View.OnDragListener {
                @Override
                public boolean onDrag(final View v, final DragEvent event) {
                    // Only ACTION_DROP does work. Returning true for every event, including
                    // ACTION_DRAG_STARTED, which falls to default, keeps linear111 registered as a
                    // drop target for the rest of the drag.
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:

                            break;

                        case DragEvent.ACTION_DRAG_EXITED:
                            break;



                        case DragEvent.ACTION_DRAG_LOCATION:


                            break;

                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View viewg = (View) event.getLocalState();
                            // The local state is the view passed to startDrag in MyTouchListener,
                            // that is, whichever bar was pressed.
                            final View view = viewg;

                            // drag1 carries the String tag "0" and drag2 the Integer 1, so this
                            // test is true only for drag1 and a drop of drag2 takes the else
                            // branch. A view with no tag would make getTag().equals throw.
                            if (view.getTag().equals("0")) {
                                // Drop x on linear111 scaled to the 158-unit strip, with the cast
                                // truncating. Example: width 1080 gives a 313 px strip; x = 100
                                // gives 100 * 158 / 313 = 50.5, so up gets weight 50.
                                int a1 = (int) (event.getX() * 158 / (60 * width / 207));

                                LinearLayout container = (LinearLayout) v;
                                // Clearing first detaches up, down and both bars so they can be
                                // added back in a new order; addView throws for a view that still
                                // has a parent. The old spacer is discarded here and a new one is
                                // built below.
                                container.removeAllViews();
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                // A zero width plus a weight makes LinearLayout split the strip's
                                // width in proportion to the weights. That is what turns unit
                                // values into positions.
                                lpView.weight = a1;
                                up.setLayoutParams(lpView);
                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                // Each bar takes 3 units, hence the 6 subtracted for the two bars
                                // below.
                                lpView2.weight = 3;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());

                                // down keeps its current on-screen width, converted to units, so
                                // drag2 stays where it was. getWidth is the width from the last
                                // layout pass. Example: 80 px gives 80 * 158 / 313 = 40.
                                int a4 = down.getWidth() * 158 / (60 * width / 207);
                                // The spacer between the bars gets what is left: 158 - 50 - 40 - 6
                                // = 62, and 50 + 3 + 62 + 3 + 40 = 158. The spacer has room only
                                // while a1 + a4 + 6 stays below 158.
                                int a5 = 158 - a1 - a4 - 6;

                                LinearLayout.LayoutParams lpView6 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView6.weight = a5;
                                LinearLayout l5 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l5.setLayoutParams(lpView6);
                                container.addView(l5);

                                LinearLayout.LayoutParams lpView12 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView12.weight = 3;
                                LinearLayout l12 = new LinearLayout(AnalisisSonrisaActivity.this);
                                // drag2 is re-added with its colour and a fresh touch listener, so
                                // it stays draggable after the rebuild.
                                drag2.setLayoutParams(lpView12);
                                drag2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                container.addView(drag2);
                                drag2.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView13 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView13.weight = a4;
                                LinearLayout l13 = new LinearLayout(AnalisisSonrisaActivity.this);
                                down.setLayoutParams(lpView13);

                                container.addView(down);


                            } else {

                                // drag2 was moved: up keeps its width, and down spans from the
                                // drop point to the right end.
                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();


                                // up's current width in units. Example: up at 100 px on a 313 px
                                // strip gives 15800 / 313 = 50.
                                int upWidth = up.getWidth() * 158 / (width * 60 / 207);
                                // a1 is the distance from the drop point to the right end.
                                // Example: x = 250 gives 250 * 158 / 313 = 126.2, truncated to
                                // 126, so a1 = 158 - 126 = 32.
                                int a1 = 158 - (int) (event.getX() * 158 / (60 * width / 207));
                                // Spacer between the bars: 158 - 32 - 50 - 6 = 70, and 50 + 3 + 70
                                // + 3 + 32 = 158.
                                int a2 = (158 - a1 - upWidth - 6);
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView.weight = upWidth;
                                up.setLayoutParams(lpView);
                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView2.weight = 3;

                                drag1.setLayoutParams(lpView2);
                                drag1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag1);
                                drag1.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView3.weight = a2;
                                LinearLayout l3 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);
                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView8.weight =3;
                                // The dropped drag2 goes after the spacer, which places it at the
                                // drop point, with down taking weight a1 after it.
                                view.setLayoutParams(lpView8);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());


                                LinearLayout.LayoutParams lpView9 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView9.weight = a1;
                                down.setLayoutParams(lpView9);
                                container.addView(down);


                            }
                            break;

                        case DragEvent.ACTION_DRAG_ENDED:
                        default:
                            break;
                    }
                    return true;
                }
            }

            // Drops reach this code only through linear111's listener, and the event's x and y
            // arrive relative to linear111.
            linear111.setOnDragListener(new MyDragListener());

            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());

            // Integer.parseInt yields the Integer 1 as the tag, which the drop handler tells apart
            // from drag1's String "0".
            drag2.setTag(Integer.parseInt("1"));
            drag2.setOnTouchListener(new MyTouchListener());





            // Lets the user move the popup by dragging its background. The fields keep the press
            // point between events, with one set per popup.
            popupView.setOnTouchListener(new View.OnTouchListener() {
                int orgX, orgY;
                int offsetX, offsetY;

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Finger position inside the popup at press time, kept so the popup
                            // does not jump under the finger.
                            orgX = (int) event.getX();
                            orgY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Raw coordinates are on the screen; subtracting the press offset
                            // gives the popup's new top-left corner. Example: a press at (40, 30)
                            // inside the popup with the finger now at (500, 700) moves the popup
                            // to (460, 670).
                            offsetX = (int) event.getRawX() - orgX;
                            offsetY = (int) event.getRawY() - orgY;
                            // -1 keeps the current width and height; true forces the update.
                            popupWindow.update(offsetX, offsetY, -1, -1, true);
                            break;
                    }
                    // ACTION_DOWN must be consumed for the following ACTION_MOVE events to reach
                    // this listener.
                    return true;
                }
            });




            // Tapping analisisSonrisa shows the popup anchored below it, shifted right by 175/207
            // of the screen width and down by 15/137 of its height.
            analisisSonrisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Example on 1080 x 1920: 189000 / 207 = 913 px right and 28800 / 137 = 210 px
                    // down.
                    popupWindow.showAsDropDown(analisisSonrisa,175 * width/207,15 * height/137);



                }
            });





        }



        // Mode "7": only linearSimetriaSonrisa is hidden and no ok/nook listeners are attached.
        // comodin can change only through checkboxes in groups the layout leaves visible.
        if (modo.equals("7")) {
            linearSimetriaSonrisa.setVisibility(View.GONE);



            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_linea_media, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupActual.cambiar(popupWindow);
            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);

            title.setText("Simetría de la Cara");

            LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);
            ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
            // The strip here takes 80% of the screen height; the horizontal drop math still uses
            // only the 60 * width / 207 width.
            paramsLinear1.height = 8 * height / 10;
            paramsLinear1.width = 60 * width / 207;
            linear11.setLayoutParams(paramsLinear1);


            class MyDragListener implements View.OnDragListener {
                @Override
                public boolean onDrag(final View v, final DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:

                            break;

                        case DragEvent.ACTION_DRAG_EXITED:
                            break;



                        case DragEvent.ACTION_DRAG_LOCATION:


                            break;

                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View viewg = (View) event.getLocalState();
                            final View view = viewg;

                            // Only drag1 is tagged and draggable in this mode. After a drop, the
                            // container holds up, drag1, a spacer, drag2 and down again.
                            if (view.getTag().equals("0")) {
                                // Same 158-unit conversion as mode 8: width 1080 and x = 100 give
                                // a1 = 50.
                                int a1 = (int) (event.getX() * 158 / (60 * width / 207));

                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView.weight = a1;
                                up.setLayoutParams(lpView);
                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView2.weight = 3;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());

                                // down's current width in units; 80 px on a 313 px strip gives 40.
                                int a4 = down.getWidth() * 158 / (60 * width / 207);
                                int a5 = (158 - a1 - a4 - 3 * 2 - 12) / 5;

                                // The spacer and drag2 go back between drag1 and down, so the
                                // weights add up to the 158 scale again and drag1 lands at the
                                // drop point.
                                LinearLayout.LayoutParams lpView6 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                // Example with a1 = 50 and a4 = 40: the spacer gets 158 - 50 - 40
                                // - 6 = 62.
                                lpView6.weight = 158 - a1 - a4 - 3 * 2;
                                LinearLayout l5 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l5.setLayoutParams(lpView6);
                                container.addView(l5);

                                LinearLayout.LayoutParams lpView12 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView12.weight = 3;
                                // drag2 keeps weight 3 so the five weights still total 158.
                                drag2.setLayoutParams(lpView12);
                                container.addView(drag2);

                                LinearLayout.LayoutParams lpView13 = new LinearLayout.LayoutParams(
                                        0, LinearLayout.LayoutParams.MATCH_PARENT);
                                lpView13.weight = a4;
                                LinearLayout l13 = new LinearLayout(AnalisisSonrisaActivity.this);
                                down.setLayoutParams(lpView13);

                                container.addView(down);


                            }
                            break;

                        case DragEvent.ACTION_DRAG_ENDED:
                        default:
                            break;
                    }
                    return true;
                }
            }

            linear111.setOnDragListener(new MyDragListener());

            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());




            // Same move-by-drag handling as in mode 8, with its own saved offsets.
            popupView.setOnTouchListener(new View.OnTouchListener() {
                int orgX, orgY;
                int offsetX, offsetY;

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            orgX = (int) event.getX();
                            orgY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            offsetX = (int) event.getRawX() - orgX;
                            offsetY = (int) event.getRawY() - orgY;
                            popupWindow.update(offsetX, offsetY, -1, -1, true);
                            break;
                    }
                    return true;
                }
            });



            analisisSonrisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same offsets as mode 8: 913 px right and 210 px down on 1080 x 1920.
                    popupWindow.showAsDropDown(analisisSonrisa,175 * width/207,15 * height/137);



                }
            });


        }



        // Mode "6": a yes/no answer with ok writing 8 and nook writing 9, plus a popup whose strip
        // is vertical on a 61-unit scale.
        if(modo.equals("6")){
            linearOkNoOk.setVisibility(View.VISIBLE);
            linearSimetriaSonrisa.setVisibility(View.GONE);
            linearSimetriaCurvatura.setVisibility(View.GONE);
            linearSimetriaCaninos.setVisibility(View.GONE);

            final ImageView ok=findViewById(R.id.ok);
            final ImageView nook=findViewById(R.id.nook);


            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    comodin=8;
                    SonrisaFragment.resourceColor=getResources().getColor(R.color.colorPrimaryDark);

                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_check_black_48dp).into(ok);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_close_white_48dp).into(nook);



                }
            });

            // Unlike modes 1 and 8, nook here writes a code of its own and reveals no checkbox
            // group.
            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    comodin=9;
                    SonrisaFragment.resourceColor=getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_check_white_48dp).into(ok);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_close_red_48dp).into(nook);



                }
            });



            linearSimetriaSonrisa.setVisibility(View.GONE);

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            // The strip is 80% of the screen height. The vertical drop math divides by 4 * height
            // / 5, which gives the same number. Example: height 1920 gives 1536 px.
            View popupView = inflater.inflate(R.layout.popup_oclusal, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupActual.cambiar(popupWindow);
            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);

            title.setText("Plano Oclusal");

            LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);
            ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
            paramsLinear1.height = 8 * height / 10;
            paramsLinear1.width = 60 * width / 207;
            linear11.setLayoutParams(paramsLinear1);


            // Vertical version of the drop handler: weights split the strip's height, and each bar
            // takes 2 of 61 units.
            class MyDragListener implements View.OnDragListener {
                @Override
                public boolean onDrag(final View v, final DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:

                            break;

                        case DragEvent.ACTION_DRAG_EXITED:
                            break;



                        case DragEvent.ACTION_DRAG_LOCATION:


                            break;

                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View viewg = (View) event.getLocalState();
                            final View view = viewg;

                            if (view.getTag().equals("0")) {
                                // Example with height 1920 and a drop at y = 400: 400 * 61 / 1536
                                // = 15.9, truncated to 15, which becomes up's weight.
                                int a1 = (int) (event.getY() * 61 / (4 * height / 5));

                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();
                                // MATCH_PARENT width and zero height, so the weight divides the
                                // height here.
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = a1;
                                up.setLayoutParams(lpView);
                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                // Bars take 2 units each, hence the 4 subtracted below.
                                lpView2.weight = 2;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());

                                // down keeps its current height in units. Example: 300 px gives
                                // 300 * 61 / 1536 = 11.
                                int a4 = down.getHeight() * 61 / (4 * height / 5);
                                // Spacer: 61 - 15 - 11 - 4 = 31, and 15 + 2 + 31 + 2 + 11 = 61. It
                                // has room only while a1 + a4 + 4 stays below 61.
                                int a5 = 61 - a1 - a4 - 4;

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = a5;
                                LinearLayout l3 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l3.setLayoutParams(lpView3);
                                container.addView(l3);

                                LinearLayout.LayoutParams lpView12 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView12.weight = 2;
                                LinearLayout l12 = new LinearLayout(AnalisisSonrisaActivity.this);
                                drag2.setLayoutParams(lpView12);
                                drag2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                container.addView(drag2);
                                drag2.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView13 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView13.weight = a4;
                                down.setLayoutParams(lpView13);

                                container.addView(down);


                            } else {

                                // drag2 was moved: up keeps its height, and down spans from the
                                // drop point to the bottom.
                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();


                                // up's current height in units. Example: 300 px gives 11.
                                int b4 = up.getHeight() * 61 / (4 * height / 5);
                                // Distance from the drop point to the bottom. Example: y = 1000
                                // gives 1000 * 61 / 1536 = 39.7, truncated to 39, so a1 = 61 - 39
                                // = 22.
                                int a1 = 61 - (int) (event.getY() * 61 / (4 * height / 5));
                                // Spacer between the bars: 61 - 22 - 11 - 4 = 24, and 11 + 2 + 24
                                // + 2 + 22 = 61.
                                int a2 = (61 - a1 - b4 - 4);
                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = b4;
                                LinearLayout l3 = new LinearLayout(AnalisisSonrisaActivity.this);
                                up.setLayoutParams(lpView3);

                                container.addView(up);

                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = 2;

                                drag1.setLayoutParams(lpView);
                                drag1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag1);
                                drag1.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = a2;
                                LinearLayout l2 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l2.setLayoutParams(lpView2);

                                container.addView(l2);
                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 2;
                                view.setLayoutParams(lpView8);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView9 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView9.weight = a1;
                                down.setLayoutParams(lpView9);
                                container.addView(down);


                            }
                            break;

                        case DragEvent.ACTION_DRAG_ENDED:
                        default:
                            break;
                    }
                    return true;
                }
            }

            linear111.setOnDragListener(new MyDragListener());

            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());

            // The Integer tag routes drag2's drops to the else branch above.
            drag2.setTag(Integer.parseInt("1"));
            drag2.setOnTouchListener(new MyTouchListener());




            popupView.setOnTouchListener(new View.OnTouchListener() {
                int orgX, orgY;
                int offsetX, offsetY;

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            orgX = (int) event.getX();
                            orgY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            offsetX = (int) event.getRawX() - orgX;
                            offsetY = (int) event.getRawY() - orgY;
                            popupWindow.update(offsetX, offsetY, -1, -1, true);
                            break;
                    }
                    return true;
                }
            });




            analisisSonrisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The vertical offset here is 5/137 of the screen height, for example 9600 /
                    // 137 = 70 px on a 1920 px screen.
                    popupWindow.showAsDropDown(analisisSonrisa,175 * width/207,5 * height/137);



                }
            });

        }



        // Mode "4": shows linearSimetriaCurvatura and hides the other groups. This mode attaches
        // no ok/nook listeners, so resourceColor is stored up front.
        if(modo.equals("4")){
            linearOkNoOk.setVisibility(View.GONE);
            linearSimetriaSonrisa.setVisibility(View.GONE);
            linearSimetriaCurvatura.setVisibility(View.VISIBLE);
            linearSimetriaCaninos.setVisibility(View.GONE);
            SonrisaFragment.resourceColor=getResources().getColor(R.color.colorPrimaryDark);

            final ImageView ok=findViewById(R.id.ok);
            final ImageView nook=findViewById(R.id.nook);




            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            // The vertical strip here uses a 110-unit scale instead of 61.
            View popupView = inflater.inflate(R.layout.popup_curv_labio, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupActual.cambiar(popupWindow);
            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);

            title.setText("Curvatura del labio sup");

            LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);
            ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
            paramsLinear1.height = 8 * height / 10;
            paramsLinear1.width = 60 * width / 207;
            linear11.setLayoutParams(paramsLinear1);


            class MyDragListener implements View.OnDragListener {
                @Override
                public boolean onDrag(final View v, final DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:

                            break;

                        case DragEvent.ACTION_DRAG_EXITED:
                            break;



                        case DragEvent.ACTION_DRAG_LOCATION:


                            break;

                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View viewg = (View) event.getLocalState();
                            final View view = viewg;

                            // Only drag1 is tagged and draggable in this mode, so the drop handler
                            // has no other branch. After a drop the container holds up, drag1, a
                            // spacer, drag2 and down again.
                            if (view.getTag().equals("0")) {
                                // Example with height 1920 and y = 400: 44000 / 1536 = 28.6,
                                // truncated to 28.
                                int a1 = (int) (event.getY() * 110 / (4 * height / 5));

                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = a1;
                                up.setLayoutParams(lpView);
                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 2;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());

                                // down's height in units. Example: 300 px gives 33000 / 1536 = 21.
                                int a4 = down.getHeight() * 110 / (4 * height / 5);
                                int a5 = (110 - a1 - a4 - 8)/3;

                                // The spacer and drag2 go back between drag1 and down, so the
                                // weights add up to the 110 scale again and drag1 lands at the
                                // drop point.
                                LinearLayout.LayoutParams lpView6 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                // Spacer: 110 - 28 - 21 - 4 = 57, and 28 + 2 + 57 + 2 + 21 = 110.
                                lpView6.weight = 110 - a1 - a4 - 2 * 2;
                                LinearLayout l5 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l5.setLayoutParams(lpView6);
                                container.addView(l5);

                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                // drag2 keeps weight 2, matching the 2 * 2 subtracted for the two
                                // bars.
                                lpView8.weight = 2;
                                drag2.setLayoutParams(lpView8);
                                container.addView(drag2);

                                LinearLayout.LayoutParams lpView9 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView9.weight =a4;
                                down.setLayoutParams(lpView9);

                                container.addView(down);
                            }
                            break;

                        case DragEvent.ACTION_DRAG_ENDED:
                        default:
                            break;
                    }
                    return true;
                }
            }

            linear111.setOnDragListener(new MyDragListener());
            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());



            popupView.setOnTouchListener(new View.OnTouchListener() {
                int orgX, orgY;
                int offsetX, offsetY;

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            orgX = (int) event.getX();
                            orgY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            offsetX = (int) event.getRawX() - orgX;
                            offsetY = (int) event.getRawY() - orgY;
                            popupWindow.update(offsetX, offsetY, -1, -1, true);
                            break;
                    }
                    return true;
                }
            });




            analisisSonrisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupWindow.showAsDropDown(analisisSonrisa,175 * width/207,5 * height/137);



                }
            });


        }



        // Mode "1": ok writes 1. nook reveals linearSimetriaSonrisa, after which a c1, c2 or c3
        // click sets 2, 3 or 4.
        if (modo.equals("1")) {
            linearSimetriaSonrisa.setVisibility(View.GONE);
            linearSimetriaCurvatura.setVisibility(View.GONE);
            linearOkNoOk.setVisibility(View.VISIBLE);
            linearSimetriaCaninos.setVisibility(View.GONE);

            final ImageView ok=findViewById(R.id.ok);
            final ImageView nook=findViewById(R.id.nook);


            // ok also hides the group and clears c1 to c3, so no box stays checked once the code
            // is back to 1.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linearSimetriaSonrisa.setVisibility(View.GONE);
                    c1.setChecked(false);
                    c2.setChecked(false);
                    c3.setChecked(false);
                    comodin=1;
                    SonrisaFragment.resourceColor=getResources().getColor(R.color.colorPrimaryDark);

                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_check_black_48dp).into(ok);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_close_white_48dp).into(nook);



                }
            });

            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linearSimetriaSonrisa.setVisibility(View.VISIBLE);
                    SonrisaFragment.resourceColor=getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_check_white_48dp).into(ok);
                    GlideApp.with(AnalisisSonrisaActivity.this).load(R.drawable.ic_close_red_48dp).into(nook);



                }
            });



            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            // Uses the same 61-unit vertical weight scheme and child order as mode 6.
            View popupView = inflater.inflate(R.layout.popup_sonrisa_simetrica, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            popupActual.cambiar(popupWindow);
            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);

            title.setText("Simetría de la Sonrisa");

            LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);
            ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
            paramsLinear1.height = 8 * height / 10;
            paramsLinear1.width = 60 * width / 207;
            linear11.setLayoutParams(paramsLinear1);


            class MyDragListener implements View.OnDragListener {
                @Override
                public boolean onDrag(final View v, final DragEvent event) {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_ENTERED:

                            break;

                        case DragEvent.ACTION_DRAG_EXITED:
                            break;



                        case DragEvent.ACTION_DRAG_LOCATION:


                            break;

                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View viewg = (View) event.getLocalState();
                            final View view = viewg;

                            if (view.getTag().equals("0")) {
                                // Same conversion as mode 6: y = 400 on a 1920 px screen gives 15.
                                int a1 = (int) (event.getY() * 61 / (4 * height / 5));

                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = a1;
                                up.setLayoutParams(lpView);
                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 2;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());

                                int a4 = down.getHeight() * 61 / (4 * height / 5);
                                int a5 = 61 - a1 - a4 - 4;

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = a5;
                                LinearLayout l3 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l3.setLayoutParams(lpView3);
                                container.addView(l3);

                                LinearLayout.LayoutParams lpView12 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView12.weight = 2;
                                LinearLayout l12 = new LinearLayout(AnalisisSonrisaActivity.this);
                                drag2.setLayoutParams(lpView12);
                                drag2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                container.addView(drag2);
                                drag2.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView13 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView13.weight = a4;
                                down.setLayoutParams(lpView13);

                                container.addView(down);


                            } else {

                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();


                                // drag2 branch, as in mode 6: up keeps its height in units, and
                                // down takes the part below the drop point.
                                int b4 = up.getHeight() * 61 / (4 * height / 5);
                                int a1 = 61 - (int) (event.getY() * 61 / (4 * height / 5));
                                int a2 = (61 - a1 - b4 - 4);
                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = b4;
                                LinearLayout l3 = new LinearLayout(AnalisisSonrisaActivity.this);
                                up.setLayoutParams(lpView3);

                                container.addView(up);

                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = 2;

                                drag1.setLayoutParams(lpView);
                                drag1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag1);
                                drag1.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = a2;
                                LinearLayout l2 = new LinearLayout(AnalisisSonrisaActivity.this);
                                l2.setLayoutParams(lpView2);

                                container.addView(l2);
                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 2;
                                view.setLayoutParams(lpView8);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);
                                view.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView9 = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT, 0);
                                lpView9.weight = a1;
                                down.setLayoutParams(lpView9);
                                container.addView(down);


                            }
                            break;

                        case DragEvent.ACTION_DRAG_ENDED:
                        default:
                            break;
                    }
                    return true;
                }
            }

            linear111.setOnDragListener(new MyDragListener());

            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());

            // The Integer tag sends drag2's drops to the else branch.
            drag2.setTag(Integer.parseInt("1"));
            drag2.setOnTouchListener(new MyTouchListener());




            popupView.setOnTouchListener(new View.OnTouchListener() {
                int orgX, orgY;
                int offsetX, offsetY;

                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            orgX = (int) event.getX();
                            orgY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            offsetX = (int) event.getRawX() - orgX;
                            offsetY = (int) event.getRawY() - orgY;
                            popupWindow.update(offsetX, offsetY, -1, -1, true);
                            break;
                    }
                    return true;
                }
            });




            analisisSonrisa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offsets on 1080 x 1920: 913 px right and 70 px down.
                    popupWindow.showAsDropDown(analisisSonrisa,175 * width/207,5 * height/137);



                }
            });





        }






    }
    // Starts dragging the touched bar, passing the view itself as local state
    class MyTouchListener implements View.OnTouchListener {
        /**
         * Only ACTION_DOWN starts a drag, so a drag begins the moment a bar is pressed.
         */
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The drop handler reads local state, not clip data, so an empty plain-text clip
                // is enough.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        view);
                // Passing the view as local state lets ACTION_DROP recover which bar moved. With
                // flags 0 the drag is not global, so it stays within this app.
                view.startDrag(data, shadowBuilder, view, 0);
                return true;

            } else {
                // Other actions return false and are left unconsumed.
                return false;
            }
        }
    }
}
