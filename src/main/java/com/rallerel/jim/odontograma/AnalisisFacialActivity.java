/*
 * Shows a photo and, depending on the "tipo" extra ("2" to "6"), builds a movable PopupWindow of
 * coloured bars and draggable handles, plus ok and nook buttons that record a result code in
 * comodin. Each branch inflates its own popup layout and sizes the popup's frame from the screen's
 * pixel dimensions. It then wires three kinds of listener: a touch on a handle starts a drag, a
 * drop on the inner strip rebuilds its children with new weights, and touches on the popup move
 * the window. Tapping analisisFacial shows the popup relative to that view. The window is handed
 * to guidePopup when built and cerrar is called on it in onDestroy. Going back passes comodin to
 * FacialFragment.text2aa, and every ok or nook tap also writes the static
 * FacialFragment.resourceColor.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The branches in onCreate form an else-if chain, so at most one tipo is served per launch. The
 * popup, its handles and that branch's listeners are locals of onCreate, captured by anonymous and
 * local classes, so the only state kept on the activity is the views, comodin and guidePopup.
 */
public class AnalisisFacialActivity extends AppCompatActivity {

    /**
     * Tapped to open the popup and used as its anchor, so the popup's position is measured from
     * this view's bottom-left corner plus the branch's offsets.
     */
    LinearLayout analisisFacial;
    ImageView back;
    TextView title;
    /**
     * Receives the photo loaded by Glide in onCreate; nothing here ties the popup's position to
     * this view, which is placed only through offsets from analisisFacial.
     */
    ImageView foto;
    /**
     * Created with the activity and final, so each branch hands its PopupWindow to this same
     * object through cambiar, and onDestroy can reach it even though the window itself is a local
     * of onCreate.
     */
    final PopupActual guidePopup = new PopupActual();

    /**
     * Result code for FacialFragment.text2aa: 0 until a tap, then 2*tipo-3 after ok and 2*tipo-2
     * after nook, so tipo "2" gives 1 or 2 and tipo "4" gives 5 or 6. Each tap overwrites it, so
     * only the last one counts.
     */
    int comodin=0;

    /**
     * Reached both from the system back key and from the back image, whose click listener calls
     * this method directly.
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs before the result is passed on.
        super.onBackPressed();

        // text2aa receives 0 when neither ok nor nook was tapped, including when tipo matched no
        // branch; otherwise it gets the code of the last tap, between 1 and 10.
        FacialFragment.text2aa(comodin);
    }

    @Override
    protected void onDestroy() {
        // guidePopup was given the branch's window through cambiar; cerrar runs before the
        // superclass's own teardown.
        guidePopup.cerrar();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analisis_facial);

        // getMetrics fills in the default display's size in raw pixels; every text size, frame
        // size, drag scale and popup offset below is a fraction of these two numbers.
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Final so that the listeners built later can capture them; they keep the values read at
        // creation time.
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;

        foto = findViewById(R.id.foto);
        // Loads element 5 of entry 1 of the shared PrincipalActivity.fotos list into foto, so that
        // entry must be filled before this activity starts.
        GlideApp.with(this)
                .load(PrincipalActivity.fotos.get(1).get(5))
                .into(foto);
        analisisFacial = findViewById(R.id.analisisfacial);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        // Routing the back image through onBackPressed makes it report comodin exactly like the
        // system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalisisFacialActivity.this.onBackPressed();
            }
        });


        // Text size in raw pixels at 5/130 of the screen height; with integer arithmetic, a
        // 1920-pixel-high screen gives 9600 / 130 = 73 px.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, height*5/130);


        // The caller must pass a "tipo" string extra. Without extras, getExtras returns null;
        // without the key, getString returns null. Either way a NullPointerException follows
        // before any branch runs.
        Bundle bundle = getIntent().getExtras();
        String tipo = bundle.getString("tipo");
        // tipo "2": a single handle whose drop moves it along the strip's width on a 158-unit
        // scale; ok and nook record 1 and 2.
        if (tipo.equals("2")){

            // ok and nook come from the activity's own layout, not the popup, and get listeners
            // only inside the branch that runs.
            final ImageView ok = findViewById(R.id.ok);
            final ImageView nook = findViewById(R.id.nook);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Overwrites any earlier choice: tapping ok after nook leaves 1, and the
                    // reverse order leaves 2.
                    comodin = 1;
                    // Both buttons write the same colour into the static
                    // FacialFragment.resourceColor, so the colour marks only that a choice was
                    // made, not which one.
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    // ok turns to a black check and nook to a white close, showing ok as the
                    // selected answer; the nook handler loads the opposite pair, a white check and
                    // a red close.
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_black_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_white_48dp)
                            .into(nook);
                }
            });

            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 marks the nook answer for this tipo.
                    comodin = 2;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_white_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_red_48dp)
                            .into(nook);
                }
            });

            // The popup content is inflated with a null parent, so the root's own layout
            // attributes are not applied. The window size comes instead from WRAP_CONTENT around
            // whatever the inner sizes set below produce.
            LayoutInflater layoutInflater
                    = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            final View popupView = layoutInflater.inflate(R.layout.popup_facial_2, null);
            // The window is not shown here; only analisisFacial's click listener shows it.
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Handing the window to guidePopup here is what lets onDestroy reach it later.
            guidePopup.cambiar(popupWindow);

            // up and down are the spaces before and after the handle; their weights encode where
            // the handle sits, so moving the handle means rewriting these weights.
            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout layout = popupView.findViewById(R.id.drag2);
            // Each branch replaces the screen title with the name of its own analysis.
            title.setText("Simetría de la Cara");

            // linear11 holds R.id.linear1, the frame whose size is set next; linear111 holds
            // R.id.linear11, the strip that receives drops and whose children are rebuilt.
            final LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);

            // Frame height is 8/10 of the screen and width is 60/207 of it; on a 1080 x 1920
            // screen that is 1536 by 313 px (64800 / 207 = 313, rounded down).
            ViewGroup.LayoutParams paramsLinear1 = (ViewGroup.LayoutParams)linear11.getLayoutParams();
            paramsLinear1.height = height*8/10;
            paramsLinear1.width= width*60/207;
            linear11.setLayoutParams(paramsLinear1);

            // Starts dragging the touched handle and hides it until it is dropped
            class MyTouchListener implements View.OnTouchListener {

                /**
                 * The dragged view travels as the drag's local state, so the ClipData is empty and
                 * never read. The drag listener makes the view visible again when the drag ends,
                 * also for a drag released outside linear111. Returning true on
                 * ACTION_DOWN consumes the touch, so the popup's own touch listener does not also
                 * move the window.
                 */
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN starts a drag, so a plain touch is enough and no long press
                    // is needed.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ClipData data = ClipData.newPlainText("", "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        // Passing the handle itself as local state is how the drag listener learns
                        // which view was dropped and which one to make visible again.
                        view.startDrag(data, shadowBuilder, view, 0);
                        // Hidden after startDrag, whose shadow builder draws from the view, so the
                        // shadow still shows the handle while its old spot looks empty.
                        view.setVisibility(View.INVISIBLE);
                        return true;
                    }
                    // Any other action, such as ACTION_MOVE or ACTION_UP, returns false and is
                    // left unconsumed.
                    return false;
                }
            }

            // Attached to linear111 only; it rebuilds the strip when drag1 is dropped, turning the
            // drop's x into weights.
            class MyDragListener implements View.OnDragListener {

                @Override
                public boolean onDrag(View v, DragEvent event) {

                    // Events not named in the switch, such as ACTION_DRAG_STARTED, fall through to
                    // return true. Answering true at the start of a drag is what keeps this view
                    // receiving the later drop and end events.
                    switch (event.getAction()) {
                        // Sent at the end of every drag, including after a drop outside linear111,
                        // so this restores a hidden handle even when no rebuild ran.
                        case DragEvent.ACTION_DRAG_ENDED:
                            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                            break;
                        // Only a drop inside linear111 reaches here, and getX and getY are then
                        // relative to linear111.
                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View view = (View) event.getLocalState();

                            // Only drag1 carries the String tag "0" in this branch; any other
                            // dropped view leaves the layout as it was.
                            if (view.getTag().equals("0")) {

                                // Maps the drop's x onto a 158-unit scale spanning width*60/207
                                // px. On a 1080-wide screen that span is 313 px, so a drop at x =
                                // 150 gives 150 * 158 / 313 = 75.7, truncated to 75.
                                int b = (int) ((event.getX() * 158) / (width * 60/207));

                                // v is linear111, the view this listener is attached to.
                                LinearLayout container = (LinearLayout) v;
                                // Clearing first detaches every child, so up, the handle and down
                                // can be added back in the new order; addView refuses a view that
                                // still has a parent.
                                container.removeAllViews();

                                // Zero width plus a weight: the strip hands out its width in
                                // proportion to the weights, so b sets how much room sits before
                                // the handle.
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView.weight = b;
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                // The handle always gets weight 3, giving it a fixed share
                                // whatever b is.
                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView2.weight = 3;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                // Shown again here because the drop arrives before
                                // ACTION_DRAG_ENDED, so the handle is visible as soon as it lands.
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());

                                // down's width still comes from the last layout pass, because
                                // removing and re-adding views only schedules a new layout.
                                // Converted back to the 158 scale, it keeps down's size unchanged,
                                // so only up grows or shrinks.
                                int d = (down.getWidth() * 158) / (width * 60/207);
                                int c = (158 - b - d - 18) / 5;

                                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                layoutParams9.weight = d;
                                LinearLayout l9 = new LinearLayout(AnalisisFacialActivity.this);
                                down.setLayoutParams(layoutParams9);

                                // The strip ends as up, the handle, then down, so the handle sits
                                // at the ratio b : 3 : d along the width.
                                container.addView(down);

                            }



                            break;
                    }
                    // Returning true for every event keeps this listener receiving the drag; for
                    // ACTION_DROP it also reports the drop as accepted.
                    return true;
                }
            }

            // Only linear111 listens for drags, so the rebuild happens only for drops on it.
            linear111.setOnDragListener(new MyDragListener());

            drag1.setTag("0");

            // The String tag "0" set just above is what routes drag1 into the drop rebuild.
            drag1.setOnTouchListener(new MyTouchListener());

            //Touch listener on dialog
            popupView.setOnTouchListener(new View.OnTouchListener() {

                // Kept between calls: ACTION_DOWN stores where the finger touched inside the
                // popup, and each later ACTION_MOVE uses it.
                private int orgX, orgY;
                private int offsetX, offsetY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // getX and getY are relative to popupView, so this is the grab point
                            // inside the window.
                            orgX = (int) event.getX();
                            orgY = (int) event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Raw screen position minus the grab point gives the window's new
                            // top-left corner. Grabbing at (40, 30) and moving the finger to (500,
                            // 700) places the popup at (460, 670).
                            offsetX = (int) event.getRawX() - orgX;
                            offsetY = (int) event.getRawY() - orgY;
                            // -1 for width and height keeps the current size, and true forces the
                            // reposition even when the values already look current.
                            popupWindow.update(offsetX, offsetY, -1, -1, true);
                            break;
                    }
                    // Consuming every event, including ACTION_DOWN, is what makes the following
                    // ACTION_MOVE events arrive here. A touch that starts on a handle is consumed
                    // by the handle's listener instead, so it drags the handle rather than the
                    // window.
                    return true;
                }
            });

            analisisFacial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offsets from analisisFacial's bottom-left corner: 175/207 of the width to
                    // the right and 15/137 of the height down. On a 1080 x 1920 screen that is 913
                    // px and 210 px.
                    popupWindow.showAsDropDown(analisisFacial, ((width*175)/207),
                            height*15/137);
                }
            });

        }

        else if (tipo.equals("3")){

            // tipo "3": a vertical frame with two handles, drag1 and drag2, and evenly spaced bars
            // between them on a 110-unit scale. ok and nook record 3 and 4, with the same icon
            // swap and colour write as tipo "2".
            final ImageView ok = findViewById(R.id.ok);
            final ImageView nook = findViewById(R.id.nook);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 3;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_black_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_white_48dp)
                            .into(nook);
                }
            });

            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 4;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_white_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_red_48dp)
                            .into(nook);
                }
            });

            LayoutInflater layoutInflater
                    = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // Same construction as tipo "2", but with the popup_facial_tercios layout; the window
            // is again handed to guidePopup.
            final View popupView = layoutInflater.inflate(R.layout.popup_facial_tercios, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.cambiar(popupWindow);

            // up is the space above drag1 and down the space below drag2. Each drop recalculates
            // one of them from the drop and keeps the other at its current height.
            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);
            title.setText("Tercios del Rostro");

            LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            LinearLayout linear111 = popupView.findViewById(R.id.linear11);

            // Same frame size as tipo "2"; the drop scale below writes the 8/10 height as height *
            // 4 / 5.
            ViewGroup.LayoutParams paramsLinear1 = (ViewGroup.LayoutParams)linear11.getLayoutParams();
            paramsLinear1.height = height*8/10;
            paramsLinear1.width= width*60/207;
            linear11.setLayoutParams(paramsLinear1);

            // Starts dragging the touched handle and hides it until it is dropped
            class MyTouchListener implements View.OnTouchListener {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Same behaviour as the tipo "2" touch listener: a touch down on either handle
                    // starts a drag carrying that handle and hides it.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ClipData data = ClipData.newPlainText("", "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        view.startDrag(data, shadowBuilder, view, 0);
                        view.setVisibility(View.INVISIBLE);
                        return true;
                    }
                    return false;
                }
            }

            // Drag handles start a drag when touched
            drag1.setTag("0");
            // The String tag on drag1 sends its drops into the branch that moves the top handle.
            drag1.setOnTouchListener(new MyTouchListener());

            // parseInt yields the int 1, boxed to an Integer tag. Integer 1 never equals the
            // String "0", so drag2's drops take the else branch that moves the bottom handle.
            drag2.setTag(Integer.parseInt("1"));
            drag2.setOnTouchListener(new MyTouchListener());

            // Rebuilds linear111 from top to bottom on each drop: up, drag1, three equal gaps
            // separated by two fixed bars, then drag2 and down, all sized by weights on a 110-unit
            // scale.
            class MyDragListener implements View.OnDragListener {

                @Override
                public boolean onDrag(View v, DragEvent event) {

                    switch (event.getAction()) {
                        // Restores the dragged handle after any drag, including one released
                        // outside linear111.
                        case DragEvent.ACTION_DRAG_ENDED:
                            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                            break;
                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View view = (View) event.getLocalState();

                            // Which handle moved decides which end of the strip is recalculated
                            // from the drop's y; the other end keeps its current size.
                            if (view.getTag().equals("0")) {

                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();
                                // Drop y on a 110-unit scale over height * 4 / 5 px. On a
                                // 1920-high screen that is 1536 px, so y = 400 gives 400 * 110 /
                                // 1536 = 28.6, truncated to 28.
                                int b = (int) ((event.getY() * 110) / (height * 4 / 5));


                                // Zero height plus a weight: linear111 shares out its height by
                                // weight, so b is the room above drag1.
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = b;
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                // Handles and bars all take weight 2, so each has the same fixed
                                // thickness.
                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 2;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());

                                // down's height from the last layout pass, rescaled to 110 units,
                                // keeps the bottom handle where it was; a 300 px down on a
                                // 1920-high screen gives 33000 / 1536 = 21.
                                int d = (down.getHeight() * 110) / (height * 4 / 5);
                                // What is left of 110 after up, down and four weight-2 strips
                                // (drag1, two bars, drag2) is split into three equal gaps. With b
                                // = 28 and d = 21 that is (110 - 28 - 21 - 8) / 3 = 17; truncation
                                // drops 2 units, so the weights total 108.
                                int c = (110 - b - d - 8)/3;

                                // l3, l5 and l7 are new empty layouts made on every drop; they
                                // take weight c and only provide the gaps.
                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                // l4 and l6 are the two fixed bars between the handles, with
                                // weight 2 and the same colorPrimaryDark fill as the handles.
                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView4.weight = 2;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView5.weight = c;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);

                                LinearLayout.LayoutParams lpView6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView6.weight = 2;
                                LinearLayout l6 = new LinearLayout(AnalisisFacialActivity.this);
                                l6.setLayoutParams(lpView6);
                                l6.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l6);

                                LinearLayout.LayoutParams lpView7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView7.weight = c;
                                LinearLayout l7 = new LinearLayout(AnalisisFacialActivity.this);
                                l7.setLayoutParams(lpView7);

                                container.addView(l7);


                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 2;
                                LinearLayout l8 = new LinearLayout(AnalisisFacialActivity.this);
                                // drag2 is moved from its old position into the new order with the
                                // handle weight and colour, so its Integer tag is kept.
                                drag2.setLayoutParams(lpView8);
                                drag2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag2);

                                drag2.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                // down comes last, with its preserved weight d.
                                layoutParams9.weight = d;
                                down.setLayoutParams(layoutParams9);

                                container.addView(down);


                            } else {
                                // Bottom handle moved: the container is cleared and refilled in
                                // the same order, now keeping up's size and recomputing down's.
                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();
                                // up's current height on the 110 scale; 300 px on a 1920-high
                                // screen gives a = 21.
                                int a = (up.getHeight() * 110) / (height * 4 / 5);
                                // The drop's y measured from the bottom: the space below drag2 is
                                // 110 minus the scaled y. A drop at y = 1200 scales to 85, so b =
                                // 25.
                                int b = 110 - (int) ((event.getY() * 110) / (height * 4 / 5));
                                // Same three-gap split as the other branch: with a = 21 and b =
                                // 25, c = (110 - 25 - 21 - 8) / 3 = 18.
                                int c = (110 - b - a - 8)/3;


                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = a;
                                LinearLayout l = new LinearLayout(AnalisisFacialActivity.this);
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 2;
                                // drag1 keeps its place directly below up, restyled with the
                                // handle weight and colour.
                                drag1.setLayoutParams(lpView2);
                                drag1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag1);

                                drag1.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView4.weight = 2;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView5.weight = c;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);

                                LinearLayout.LayoutParams lpView6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView6.weight = 2;
                                LinearLayout l6 = new LinearLayout(AnalisisFacialActivity.this);
                                l6.setLayoutParams(lpView6);
                                l6.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l6);

                                LinearLayout.LayoutParams lpView7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView7.weight = c;
                                LinearLayout l7 = new LinearLayout(AnalisisFacialActivity.this);
                                l7.setLayoutParams(lpView7);

                                container.addView(l7);

                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 2;
                                // The dropped handle, drag2, goes back just above down and is
                                // shown before ACTION_DRAG_ENDED arrives.
                                view.setLayoutParams(lpView8);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());


                                LinearLayout.LayoutParams lpView9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                // In this branch b is the bottom space, so down's weight follows
                                // the drop.
                                lpView9.weight = b;
                                down.setLayoutParams(lpView9);

                                container.addView(down);


                            }

                            break;
                    }
                    return true;
                }
            }

            // As in tipo "2", only linear111 accepts drops.
            linear111.setOnDragListener(new MyDragListener());

            //Touch listener on dialog
            popupView.setOnTouchListener(new View.OnTouchListener() {

                // Same window-moving logic as tipo "2": the grab point is stored on ACTION_DOWN,
                // and the window follows the raw finger position.
                private int orgX, orgY;
                private int offsetX, offsetY;

                @Override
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

            analisisFacial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shown 175/207 of the width to the right but only 5/137 of the height below
                    // the anchor; on a 1080 x 1920 screen that is 913 px and 70 px.
                    popupWindow.showAsDropDown(analisisFacial, ((width*175)/207),
                            height*5/137);
                }
            });

        }

        else if (tipo.equals("4")){

            // tipo "4": a horizontal strip with two handles and four fixed bars between them,
            // leaving five equal gaps on a 158-unit scale across the width. ok and nook record 5
            // and 6.
            final ImageView ok = findViewById(R.id.ok);
            final ImageView nook = findViewById(R.id.nook);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 5;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_black_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_white_48dp)
                            .into(nook);
                }
            });

            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 6;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_white_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_red_48dp)
                            .into(nook);
                }
            });
            LayoutInflater layoutInflater
                    = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // popup_facial_quintos supplies up, down, the two handles and the frame.
            final View popupView = layoutInflater.inflate(R.layout.popup_facial_quintos, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.cambiar(popupWindow);

            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);
            title.setText("Regla de los Quintos");

            final LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);

            ViewGroup.LayoutParams paramsLinear1 = (ViewGroup.LayoutParams)linear11.getLayoutParams();
            // The frame is shorter here, 7/10 of the height (1344 px on a 1920-high screen). Its
            // width stays 60/207 of the screen width, the span the drop scale assumes.
            paramsLinear1.height = height*7/10;
            paramsLinear1.width= width*60/207;
            linear11.setLayoutParams(paramsLinear1);

            // Starts dragging the touched handle and hides it until it is dropped
            class MyTouchListener implements View.OnTouchListener {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Same drag start as the other branches.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ClipData data = ClipData.newPlainText("", "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        view.startDrag(data, shadowBuilder, view, 0);
                        view.setVisibility(View.INVISIBLE);
                        return true;
                    }
                    return false;
                }
            }

            // Rebuilds linear111 from left to right on every drop: up, drag1, five gaps of weight
            // c alternating with four bars of weight 3, then drag2 and down.
            class MyDragListener implements View.OnDragListener {

                @Override
                public boolean onDrag(View v, DragEvent event) {

                    switch (event.getAction()) {
                        // Makes the handle visible after any drag, whether or not it was dropped
                        // on linear111.
                        case DragEvent.ACTION_DRAG_ENDED:
                            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                            break;
                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            final View view = (View) event.getLocalState();


                            // drag1 (String tag "0") moves the left end; the Integer-tagged drag2
                            // goes to the else branch.
                            if (view.getTag().equals("0")) {

                                // Drop x on the 158 scale: with a 313 px span (1080-wide screen),
                                // x = 40 gives 6320 / 313 = 20.2, so b = 20.
                                int b = (int) ((event.getX() * 158) / (width * 60/207));

                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();


                                // Zero width plus a weight, because this strip shares out its
                                // width.
                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView.weight = b;
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                // All handles and bars in this branch take weight 3.
                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView2.weight = 3;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);
                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());

                                // down keeps its last laid-out width; 60 px over a 313 px span
                                // gives d = 30.
                                int d = (down.getWidth() * 158) / (width * 60/207);
                                // Six weight-3 strips take 18 units and the rest is split into
                                // five gaps: (158 - 20 - 30 - 18) / 5 = 18, and the weights then
                                // total exactly 158.
                                int c = (158 - b - d - 18) /5;



                                // l3, l5, l7, l9 and l11 are empty gap layouts created fresh for
                                // each drop.
                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                // l4, l6, l8 and l10 are the coloured bars between the handles.
                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView4.weight = 3;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView5.weight = c;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);

                                LinearLayout.LayoutParams lpView6 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView6.weight = 3;
                                LinearLayout l6 = new LinearLayout(AnalisisFacialActivity.this);
                                l6.setLayoutParams(lpView6);
                                l6.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l6);

                                LinearLayout.LayoutParams lpView7 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView7.weight = c;
                                LinearLayout l7 = new LinearLayout(AnalisisFacialActivity.this);
                                l7.setLayoutParams(lpView7);

                                container.addView(l7);


                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView8.weight = 3;
                                LinearLayout l8 = new LinearLayout(AnalisisFacialActivity.this);
                                l8.setLayoutParams(lpView8);
                                l8.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l8);

                                LinearLayout.LayoutParams lpView9 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView9.weight = c;
                                LinearLayout l9 = new LinearLayout(AnalisisFacialActivity.this);
                                l9.setLayoutParams(lpView9);

                                container.addView(l9);


                                LinearLayout.LayoutParams lpView10 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView10.weight = 3;
                                LinearLayout l10 = new LinearLayout(AnalisisFacialActivity.this);
                                l10.setLayoutParams(lpView10);
                                l10.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l10);

                                LinearLayout.LayoutParams lpView11 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView11.weight = c;
                                LinearLayout l11 = new LinearLayout(AnalisisFacialActivity.this);
                                l11.setLayoutParams(lpView11);

                                container.addView(l11);

                                LinearLayout.LayoutParams lpView12 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView12.weight = 3;
                                LinearLayout l12 = new LinearLayout(AnalisisFacialActivity.this);
                                // drag2 is moved rather than recreated, so its Integer tag
                                // survives; it goes just before down.
                                drag2.setLayoutParams(lpView12);
                                drag2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag2);

                                drag2.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView13 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView13.weight = d;
                                final LinearLayout linearLayout11 = new LinearLayout(AnalisisFacialActivity.this);
                                // down closes the row with its unchanged width weight d.
                                down.setLayoutParams(lpView13);

                                container.addView(down);


                            } else {
                                // Right handle dropped: the left space is kept and the right space
                                // is taken from the drop.
                                final LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();

                                // a keeps up's current width: 40 px over 313 gives 6320 / 313 =
                                // 20.
                                int a = (up.getWidth() * 158) / (width * 60/207);
                                // The space right of drag2 is 158 minus the scaled x. A drop at x
                                // = 250 scales to 39500 / 313 = 126.2, so b = 158 - 126 = 32.
                                int b = 158 - (int) ((event.getX() * 158) / (width * 60/207));
                                // With a = 20 and b = 32, c = (158 - 32 - 20 - 18) / 5 = 17; the
                                // weights total 20 + 32 + 18 + 85 = 155, with 3 units lost to
                                // truncation.
                                int c = (158 - b - a - 18) /5;

                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView.weight = a;
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView2.weight = 3;

                                // drag1 goes back next to up with the handle weight and colour.
                                drag1.setLayoutParams(lpView2);
                                drag1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag1);

                                drag1.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView4.weight = 3;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView5.weight = c;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);

                                LinearLayout.LayoutParams lpView6 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView6.weight = 3;
                                LinearLayout l6 = new LinearLayout(AnalisisFacialActivity.this);
                                l6.setLayoutParams(lpView6);
                                l6.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l6);

                                LinearLayout.LayoutParams lpView7 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView7.weight = c;
                                LinearLayout l7 = new LinearLayout(AnalisisFacialActivity.this);
                                l7.setLayoutParams(lpView7);

                                container.addView(l7);

                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView8.weight = 3;
                                LinearLayout l8 = new LinearLayout(AnalisisFacialActivity.this);
                                l8.setLayoutParams(lpView8);
                                l8.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l8);

                                LinearLayout.LayoutParams lpView9 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView9.weight = c;
                                LinearLayout l9 = new LinearLayout(AnalisisFacialActivity.this);
                                l9.setLayoutParams(lpView9);

                                container.addView(l9);

                                LinearLayout.LayoutParams lpView10 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView10.weight = 3;
                                LinearLayout l10 = new LinearLayout(AnalisisFacialActivity.this);
                                l10.setLayoutParams(lpView10);
                                l10.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l10);

                                LinearLayout.LayoutParams lpView11 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView11.weight = c;
                                LinearLayout l11 = new LinearLayout(AnalisisFacialActivity.this);
                                l11.setLayoutParams(lpView11);

                                container.addView(l11);


                                LinearLayout.LayoutParams lpView12 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                lpView12.weight = 3;
                                // The dropped drag2 is placed just before down and made visible
                                // right away.
                                view.setLayoutParams(lpView12);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);


                                view.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView13 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                                // down's weight is now the drop-derived b.
                                lpView13.weight = b;

                                down.setLayoutParams(lpView13);

                                container.addView(down);


                            }

                            break;
                    }
                    return true;
                }
            }

            // Only linear111 accepts drops; the handles are tagged and wired just after.
            linear111.setOnDragListener(new MyDragListener());

            // Drag handles start a drag when touched
            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());

            // The Integer tag keeps drag2 out of the "0" branch, as in tipo "3".
            drag2.setTag(Integer.parseInt("1"));
            drag2.setOnTouchListener(new MyTouchListener());

            //Touch listener on dialog
            popupView.setOnTouchListener(new View.OnTouchListener() {

                private int orgX, orgY;
                private int offsetX, offsetY;

                // Moves the popup with the finger, using the grab point stored on ACTION_DOWN.
                @Override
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

            analisisFacial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same offsets as tipo "2": 913 px right and 210 px down on a 1080 x 1920
                    // screen.
                    popupWindow.showAsDropDown(analisisFacial, ((width*175)/207),
                            height*15/137);
                }
            });



        }

        else if (tipo.equals("5")){

            // tipo "5": a frame 4/10 of the height with two handles and one bar between them,
            // leaving two equal gaps on an 89-unit scale. ok and nook record 7 and 8.
            final ImageView ok = findViewById(R.id.ok);
            final ImageView nook = findViewById(R.id.nook);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 7;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_black_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_white_48dp)
                            .into(nook);
                }
            });

            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 8;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_white_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_red_48dp)
                            .into(nook);
                }
            });

            LayoutInflater layoutInflater
                    = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // popup_facial_tercio_inferior supplies this branch's handles, spaces and frame.
            final View popupView = layoutInflater.inflate(R.layout.popup_facial_tercio_inferior, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.cambiar(popupWindow);

            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);
            title.setText("Tercio inferior");

            final LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);

            ViewGroup.LayoutParams paramsLinear1 = (ViewGroup.LayoutParams)linear11.getLayoutParams();
            // 4/10 of the height is 768 px on a 1920-high screen, the same span the drop scale
            // writes as height * 2 / 5.
            paramsLinear1.height = height*4/10;
            paramsLinear1.width= width*60/207;
            linear11.setLayoutParams(paramsLinear1);

            // Starts dragging the touched handle and hides it until it is dropped
            class MyTouchListener implements View.OnTouchListener {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ClipData data = ClipData.newPlainText("", "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        view.startDrag(data, shadowBuilder, view, 0);
                        view.setVisibility(View.INVISIBLE);
                        return true;
                    }
                    return false;
                }
            }

            // Besides rebuilding linear111 on a drop, this listener shows a Toast for drag start,
            // enter, exit and end; each toast except exit carries the event's x.
            class MyDragListener implements View.OnDragListener {

                @Override
                public boolean onDrag(View v, DragEvent event) {

                    switch (event.getAction()) {
                        // Shown once per drag as it begins, before any drop.
                        case DragEvent.ACTION_DRAG_STARTED:
                            Toast.makeText(AnalisisFacialActivity.this,"start" + event.getX(),Toast.LENGTH_SHORT).show();
                            break;
                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View view = (View) event.getLocalState();


                            // drag1's String tag moves the top handle here; drag2's Integer tag
                            // takes the else branch.
                            if (view.getTag().equals("0")) {

                                final LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();

                                // Drop y on the 89-unit scale over 768 px (1920-high screen): y =
                                // 200 gives 17800 / 768 = 23.2, so b = 23.
                                int b = (int) ((event.getY() * 89) / (height * 2 / 5));


                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = b;
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                // The handles and the single bar take weight 3.
                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 3;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());

                                // down keeps its height: 150 px gives 13350 / 768 = 17.
                                int d = (down.getHeight() * 89) / (height * 2 / 5);
                                // Three weight-3 strips (two handles and one bar) take 9 units,
                                // and the rest makes two equal gaps: (89 - 23 - 17 - 9) / 2 = 20,
                                // for a total of 89.
                                int c = (89 - b - d - 9)/2;

                                // l3 and l5 are the two gaps, with the bar l4 between them.
                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView4.weight = 3;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView5.weight = c;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);


                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 3;
                                LinearLayout l8 = new LinearLayout(AnalisisFacialActivity.this);
                                // drag2 is moved into place just before down with the handle
                                // weight and colour.
                                drag2.setLayoutParams(lpView8);
                                drag2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag2);

                                drag2.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                layoutParams9.weight = d;
                                down.setLayoutParams(layoutParams9);

                                container.addView(down);


                            } else {
                                // Bottom handle dropped: up keeps its height and down is
                                // recomputed from the drop.
                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();

                                // With up at 150 px, a = 17. A drop at y = 600 scales to 53400 /
                                // 768 = 69.5, so b = 89 - 69 = 20.
                                int a = (up.getHeight() * 89) / (height * 2 / 5);
                                int b = 89 - (int) ((event.getY() * 89) / (height * 2 / 5));
                                // (89 - 20 - 17 - 9) / 2 = 21, with one unit lost to truncation.
                                int c = (89 - b - a - 9) /2;

                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = a;
                                LinearLayout l = new LinearLayout(AnalisisFacialActivity.this);
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 3;
                                drag1.setLayoutParams(lpView2);
                                drag1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag1);

                                drag1.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView4.weight = 3;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView5.weight = c;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);

                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 3;
                                // The dropped drag2 goes back just above down and is shown at
                                // once.
                                view.setLayoutParams(lpView8);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                layoutParams9.weight = b;
                                down.setLayoutParams(layoutParams9);

                                container.addView(down);


                            }

                            break;
                        // The handle is shown again first, then a Toast reports the event's x.
                        case DragEvent.ACTION_DRAG_ENDED:
                            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                            Toast.makeText(AnalisisFacialActivity.this,"end " + event.getX(),Toast.LENGTH_SHORT).show();
                            break;
                        // The enter and exit toasts fire as the drag shadow crosses linear111's
                        // bounds.
                        case DragEvent.ACTION_DRAG_ENTERED:
                            Toast.makeText(AnalisisFacialActivity.this,"enter " + event.getX(),Toast.LENGTH_SHORT).show();
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Toast.makeText(AnalisisFacialActivity.this,"exit",Toast.LENGTH_SHORT).show();

                            break;
                    }
                    return true;
                }
            }

            // Only linear111 gets this listener, so the toasts come from it alone.
            linear111.setOnDragListener(new MyDragListener());

            // Drag handles start a drag when touched
            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());

            // The Integer tag sends drag2's drops to the else branch.
            drag2.setTag(Integer.parseInt("1"));
            drag2.setOnTouchListener(new MyTouchListener());
            //Touch listener on dialog
            popupView.setOnTouchListener(new View.OnTouchListener() {

                private int orgX, orgY;
                private int offsetX, offsetY;

                // Moves the popup with the finger, as in the other branches.
                @Override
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

            analisisFacial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Placed lower than in the other branches, 40/137 of the height below the
                    // anchor: 560 px on a 1920-high screen, with the same 913 px to the right on a
                    // 1080-wide one.
                    popupWindow.showAsDropDown(analisisFacial, ((width*175)/207),
                            height*40/137);
                }
            });

        }

        else if (tipo.equals("6")){

            // tipo "6": the same frame and 89-unit scale as tipo "5", but the two gaps between the
            // handles are split one third to two thirds. ok and nook record 9 and 10.
            final ImageView ok = findViewById(R.id.ok);
            final ImageView nook = findViewById(R.id.nook);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 9;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_black_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_white_48dp)
                            .into(nook);
                }
            });

            nook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comodin = 10;
                    FacialFragment.resourceColor = getResources().getColor(R.color.colorPrimaryDark);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_check_white_48dp)
                            .into(ok);
                    GlideApp.with(AnalisisFacialActivity.this)
                            .load(R.drawable.ic_close_red_48dp)
                            .into(nook);
                }
            });

            LayoutInflater layoutInflater
                    = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            // popup_facial_labios supplies this branch's handles, spaces and frame.
            final View popupView = layoutInflater.inflate(R.layout.popup_facial_labios, null);
            final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.cambiar(popupWindow);

            final LinearLayout up = popupView.findViewById(R.id.upLinear);
            final LinearLayout down = popupView.findViewById(R.id.downLinear);
            final LinearLayout drag1 = popupView.findViewById(R.id.drag1);
            final LinearLayout drag2 = popupView.findViewById(R.id.drag2);
            title.setText("Proporción de los labios");

            final LinearLayout linear11 = popupView.findViewById(R.id.linear1);
            final LinearLayout linear111 = popupView.findViewById(R.id.linear11);

            ViewGroup.LayoutParams paramsLinear1 = (ViewGroup.LayoutParams)linear11.getLayoutParams();
            // Same 4/10 frame height as tipo "5", so the 89 scale spans 768 px on a 1920-high
            // screen.
            paramsLinear1.height = height*4/10;
            paramsLinear1.width= width*60/207;
            linear11.setLayoutParams(paramsLinear1);

            // Starts dragging the touched handle and hides it until it is dropped
            class MyTouchListener implements View.OnTouchListener {

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        ClipData data = ClipData.newPlainText("", "");
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        view.startDrag(data, shadowBuilder, view, 0);
                        view.setVisibility(View.INVISIBLE);
                        return true;
                    }
                    return false;
                }
            }

            // Rebuilds linear111 as up, drag1, short gap l3, bar l4, long gap l5, drag2 and down,
            // with the same toasts as tipo "5".
            class MyDragListener implements View.OnDragListener {

                @Override
                public boolean onDrag(View v, DragEvent event) {

                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            Toast.makeText(AnalisisFacialActivity.this,"start" + event.getX(),Toast.LENGTH_SHORT).show();
                            break;
                        case DragEvent.ACTION_DROP:
                            // Dropped, reassign View to ViewGroup
                            View view = (View) event.getLocalState();


                            if (view.getTag().equals("0")) {

                                final LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();

                                // Drop y on the 89 scale: y = 300 on a 1920-high screen gives
                                // 26700 / 768 = 34.8, so b = 34.
                                int b = (int) ((event.getY() * 89) / (height * 2 / 5));


                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = b;
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 3;
                                view.setLayoutParams(lpView2);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());

                                // down keeps its last laid-out height, rescaled to 89 units.
                                int d = (down.getHeight() * 89) / (height * 2 / 5);
                                // c is one third of what remains after up, down and the three
                                // weight-3 strips.
                                int c = (89 - b - d - 9)/3;
                                // f is c doubled after the division, so the long gap is always
                                // exactly twice the short one: with 40 units left, c = 13 and f =
                                // 26, and one unit goes unassigned.
                                int f = (89 - b - d - 9)/3 * 2;

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView4.weight = 3;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                // The longer gap l5 sits below the bar, between it and drag2.
                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView5.weight = f;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);


                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 3;
                                LinearLayout l8 = new LinearLayout(AnalisisFacialActivity.this);
                                // drag2 is moved into place just before down with the handle
                                // weight and colour.
                                drag2.setLayoutParams(lpView8);
                                drag2.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag2);

                                drag2.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                layoutParams9.weight = d;
                                down.setLayoutParams(layoutParams9);

                                container.addView(down);


                            } else {
                                LinearLayout container = (LinearLayout) v;
                                container.removeAllViews();

                                // As in tipo "5", a keeps up's current height and b is the space
                                // below drag2, measured from the bottom of the drop.
                                int a = (up.getHeight() * 89) / (height * 2 / 5);
                                int b = 89 - (int) ((event.getY() * 89) / (height * 2 / 5));
                                // The leftover is split 1 : 2 the same way as in the other branch,
                                // with f always exactly 2 * c.
                                int c = (89 - b - a - 9) /3;
                                int f = (89 - b - a - 9)/3 * 2;

                                LinearLayout.LayoutParams lpView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView.weight = a;
                                LinearLayout l = new LinearLayout(AnalisisFacialActivity.this);
                                up.setLayoutParams(lpView);

                                container.addView(up);

                                LinearLayout.LayoutParams lpView2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView2.weight = 3;
                                drag1.setLayoutParams(lpView2);
                                drag1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(drag1);

                                drag1.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams lpView3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView3.weight = c;
                                LinearLayout l3 = new LinearLayout(AnalisisFacialActivity.this);
                                l3.setLayoutParams(lpView3);

                                container.addView(l3);

                                LinearLayout.LayoutParams lpView4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView4.weight = 3;
                                LinearLayout l4 = new LinearLayout(AnalisisFacialActivity.this);
                                l4.setLayoutParams(lpView4);
                                l4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                                container.addView(l4);

                                LinearLayout.LayoutParams lpView5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                // The long gap again sits just above the dropped handle.
                                lpView5.weight = f;
                                LinearLayout l5 = new LinearLayout(AnalisisFacialActivity.this);
                                l5.setLayoutParams(lpView5);

                                container.addView(l5);


                                LinearLayout.LayoutParams lpView8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                lpView8.weight = 3;
                                // The dropped drag2 returns just above down, visible at once.
                                view.setLayoutParams(lpView8);
                                view.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                                view.setVisibility(View.VISIBLE);

                                container.addView(view);

                                view.setOnTouchListener(new MyTouchListener());

                                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                                layoutParams9.weight = b;
                                down.setLayoutParams(layoutParams9);

                                container.addView(down);


                            }

                            break;
                        // Restores the handle after any drag, then shows the end toast.
                        case DragEvent.ACTION_DRAG_ENDED:
                            ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                            Toast.makeText(AnalisisFacialActivity.this,"end " + event.getX(),Toast.LENGTH_SHORT).show();
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            Toast.makeText(AnalisisFacialActivity.this,"enter " + event.getX(),Toast.LENGTH_SHORT).show();
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Toast.makeText(AnalisisFacialActivity.this,"exit",Toast.LENGTH_SHORT).show();

                            break;
                    }
                    return true;
                }
            }

            // Only linear111 accepts drops here as well.
            linear111.setOnDragListener(new MyDragListener());

            // Drag handles start a drag when touched
            drag1.setTag("0");
            drag1.setOnTouchListener(new MyTouchListener());

            // The Integer tag sends drag2's drops to the else branch.
            drag2.setTag(Integer.parseInt("1"));
            drag2.setOnTouchListener(new MyTouchListener());
            //Touch listener on dialog
            popupView.setOnTouchListener(new View.OnTouchListener() {

                private int orgX, orgY;
                private int offsetX, offsetY;

                // Moves the popup with the finger, as in the other branches.
                @Override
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

            analisisFacial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same placement as tipo "5": 40/137 of the height below and 175/207 of the
                    // width right of the anchor.
                    popupWindow.showAsDropDown(analisisFacial, ((width*175)/207),
                            height*40/137);
                }
            });



        }
    }


}
