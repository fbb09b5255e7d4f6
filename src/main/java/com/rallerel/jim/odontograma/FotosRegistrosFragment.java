/*
 * Builds a photo-record screen with a header, image slots and tabbed panels. onCreateView inflates
 * the layout, reads a height argument that sets pixel text sizes, and fills the header from
 * default shared preferences. It then starts Glide loads of twelve images taken from the first
 * inner list of PrincipalActivity.fotos. Four top buttons switch between three rows of
 * sub-buttons, and twelve sub-buttons each highlight themselves and show one of twelve panels. The
 * view fields set in onCreateView are the state that every click handler shares, and a host
 * activity can receive Uri callbacks through the listener kept between onAttach and onDetach.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Every view reference below is a field, not a local, so that the anonymous click handlers created
 * in onCreateView can still reach and change sibling views after that method has returned.
 */
public class FotosRegistrosFragment extends Fragment {
    /**
     * Bundle keys used by newInstance to store its two strings and by onCreate to read them back;
     * both sides must use the same constants, or the lookup yields null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copies of the two factory arguments. onCreate sets them when arguments exist; otherwise they
     * keep their default of null.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Host callback, assigned in onAttach only when the context implements the interface and
     * cleared in onDetach. It is therefore null while the fragment is detached or when the host
     * does not implement it.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this no-argument constructor, which is why
     * configuration travels in the arguments Bundle instead of constructor parameters.
     */
    public FotosRegistrosFragment() {
        // Required empty public constructor
    }

    /**
     * Image slots bound in onCreateView. The Glide loads there target fi1 through fi10 and then
     * ri1 and ri2, in the index order of the source list.
     */
    ImageView fi1, fi2, fi3, fi4, fi5, fi6, fi7, fi8, fi9, fi10,
            fa1, fa2, fa3, fa4, fa5, fa6, fa7, fa8, fa9, fa10,
                ff1, ff2, ff3, ff4, ff5, ff6, ff7, ff8, ff9, ff10,
                    ri1, ri2, ra1, ra2, rf1, rf2;
    /**
     * Top-level tabs. button1 to button3 each show one of the rows buttons1 to buttons3, and
     * button4 hides all rows and switches the panel area to right13.
     */
    Button button1, button2, button3, button4;
    /**
     * Sub-buttons of the first row. buttonNM, with row N and position M, selects panel
     * right((N-1)*4+M), so this row drives right1 to right4.
     */
    Button button11, button12, button13, button14;
    /**
     * Second row, driving right5 to right8. For example, button22 gives (2-1)*4+2 = 6, and its
     * handler shows right6.
     */
    Button button21, button22, button23, button24;
    /**
     * Third row, driving right9 to right12. button34 gives (3-1)*4+4 = 12, the last panel that any
     * sub-button can select.
     */
    Button button31, button32, button33, button34;
    /**
     * Header text views. All four get sizes scaled from the height argument; name and hc are
     * filled from default shared preferences.
     */
    private TextView name, fecha, hc, firstTitle1;
    /**
     * buttons1 to buttons3 are the sub-button rows toggled by button1 to button3. right1 to
     * right13 are panels; every handler that touches them leaves exactly one visible. Only button4
     * makes right13 visible.
     */
    LinearLayout buttons1, buttons2, buttons3,
            right1, right2, right3, right4,
             right5, right6, right7, right8,
                    right9, right10, right11, right12,
                    right13;

    /**
     * Packs the two strings into a new arguments Bundle. It does not add the height or width
     * entries that onCreateView reads, so a caller must put those into the same Bundle before the
     * view is created.
     */
    public static FotosRegistrosFragment newInstance(String param1, String param2) {
        // Built with the no-argument constructor so the instance matches what the framework
        // produces when it restores the fragment.
        FotosRegistrosFragment fragment = new FotosRegistrosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments must be attached before the fragment is added. The framework keeps this Bundle
        // across recreation, so values stored here survive where plain fields would not.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreateView, so mParam1 and mParam2 are set before any view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first because Fragment records lifecycle state there, and the
        // framework raises an error when a lifecycle override skips it.
        super.onCreate(savedInstanceState);
        // Arguments are optional at this point. Without them both fields stay null, and a Bundle
        // that lacks either key also gives null from getString.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the whole screen in one pass: inflate, read the size and the preferences, bind every
     * view, start the image loads, size and fill the text, then register all sixteen click
     * handlers. The handlers read fields rather than locals, so every lookup must finish before
     * any click can run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fotos_registros, container, false);
        // Every text size below is a fraction of this value, applied in pixels. Bundle.getDouble
        // returns 0.0 when the key is absent, which makes every computed size 0 px, so the caller
        // has to supply height.
        double height = getArguments().getDouble("height");
        getArguments().getDouble("width");

        // Both header strings come from the app's default SharedPreferences and fall back to the
        // empty string when the key was never written. A client with no stored values therefore
        // shows blank labels rather than null.
        String name_cliente = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_name", "");
        // The two keys are read independently, so either can be missing while the other is
        // present.
        String hc_cliente =  PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc", "");

        // Each findViewById here needs a matching id in fragment_fotos_registros. The R.id
        // constants are generated from the resources, so renaming an id in the layout without
        // renaming it here fails the build.
        fi1 = view.findViewById(R.id.fi1);
        fi2 = view.findViewById(R.id.fi2);
        fi3 = view.findViewById(R.id.fi3);
        fi4 = view.findViewById(R.id.fi4);
        fi5 = view.findViewById(R.id.fi5);
        fi6 = view.findViewById(R.id.fi6);
        fi7 = view.findViewById(R.id.fi7);
        fi8 = view.findViewById(R.id.fi8);
        fi9 = view.findViewById(R.id.fi9);
        fi10 = view.findViewById(R.id.fi10);
        // fa1 to fa10 are bound to layout ids of the same names, one field per id, in the same way
        // as the fi views.
        fa1 = view.findViewById(R.id.fa1);
        fa2 = view.findViewById(R.id.fa2);
        fa3 = view.findViewById(R.id.fa3);
        fa4 = view.findViewById(R.id.fa4);
        fa5 = view.findViewById(R.id.fa5);
        fa6 = view.findViewById(R.id.fa6);
        fa7 = view.findViewById(R.id.fa7);
        fa8 = view.findViewById(R.id.fa8);
        fa9 = view.findViewById(R.id.fa9);
        fa10 = view.findViewById(R.id.fa10);
        // ff1 to ff10 follow the same one-field-per-id pattern.
        ff1 = view.findViewById(R.id.ff1);
        ff2 = view.findViewById(R.id.ff2);
        ff3 = view.findViewById(R.id.ff3);
        ff4 = view.findViewById(R.id.ff4);
        ff5 = view.findViewById(R.id.ff5);
        ff6 = view.findViewById(R.id.ff6);
        ff7 = view.findViewById(R.id.ff7);
        ff8 = view.findViewById(R.id.ff8);
        ff9 = view.findViewById(R.id.ff9);
        ff10 = view.findViewById(R.id.ff10);
        // ri1 and ri2 are bound here so that the loads below can target them as the eleventh and
        // twelfth images.
        ri1 = view.findViewById(R.id.ri1);
        ri2 = view.findViewById(R.id.ri2);
        ra1 = view.findViewById(R.id.ra1);
        ra2 = view.findViewById(R.id.ra2);
        rf1 = view.findViewById(R.id.rf1);
        rf2 = view.findViewById(R.id.rf2);

        // GlideApp is the API that Glide generates. Each call starts an asynchronous load into its
        // view and returns at once, so the images appear after this method has returned. Entries 0
        // to 9 of the first inner list of PrincipalActivity.fotos go to fi1 to fi10 in order, so
        // that list must already hold at least twelve items when this runs.
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(0)).into(fi1);
        // Each line builds its own request, so the loads run independently of one another and
        // finish in no fixed order.
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(1)).into(fi2);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(2)).into(fi3);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(3)).into(fi4);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(4)).into(fi5);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(5)).into(fi6);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(6)).into(fi7);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(7)).into(fi8);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(8)).into(fi9);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(9)).into(fi10);
        // Indexes 10 and 11 continue the same list into ri1 and ri2. Shifting any index in this
        // block silently changes which image lands in which slot.
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(10)).into(ri1);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(0).get(11)).into(ri2);

        // The header views are bound after the image loads start but before any setTextSize or
        // setText call on them, and that is the only order they need.
        firstTitle1 = view.findViewById(R.id.firstTitle1);
        // name and hc later receive the preference strings, firstTitle1 gets only a size, and
        // fecha gets a size and a constant literal.
        name = view.findViewById(R.id.name);
        fecha = view.findViewById(R.id.fecha);
        hc = view.findViewById(R.id.hc);

        // These four top-level buttons are the only buttons resized in code; the twelve
        // sub-buttons keep the text size set in the layout.
        button1 = view.findViewById(R.id.button1);
        button2 = view.findViewById(R.id.button2);
        button3 = view.findViewById(R.id.button3);
        button4 = view.findViewById(R.id.button4);

        // Row containers that button1 to button3 show and hide as a group.
        buttons1 = view.findViewById(R.id.buttons1);
        buttons2 = view.findViewById(R.id.buttons2);
        buttons3 = view.findViewById(R.id.buttons3);
        // Panels that the sub-buttons and button4 switch between. Each of those handlers sets all
        // thirteen, so the panel shown afterwards does not depend on what was visible before.
        right1 = view.findViewById(R.id.right1);
        right2 = view.findViewById(R.id.right2);
        right3 = view.findViewById(R.id.right3);
        right4 = view.findViewById(R.id.right4);
        right5 = view.findViewById(R.id.right5);
        right6 = view.findViewById(R.id.right6);
        right7 = view.findViewById(R.id.right7);
        right8 = view.findViewById(R.id.right8);
        right9 = view.findViewById(R.id.right9);
        right10 = view.findViewById(R.id.right10);
        right11 = view.findViewById(R.id.right11);
        right12 = view.findViewById(R.id.right12);
        // right13 is bound with the others because button4's handler makes it visible and every
        // sub-button handler hides it.
        right13 = view.findViewById(R.id.right13);

        // The sub-buttons are bound last. Each sub-button's handler also writes to the other
        // eleven, so all twelve must be bound before the first click.
        button11 = view.findViewById(R.id.button11);
        button12 = view.findViewById(R.id.button12);
        button13 = view.findViewById(R.id.button13);
        button14 = view.findViewById(R.id.button14);
        button21 = view.findViewById(R.id.button21);
        button22 = view.findViewById(R.id.button22);
        button23 = view.findViewById(R.id.button23);
        button24 = view.findViewById(R.id.button24);
        button31 = view.findViewById(R.id.button31);
        button32 = view.findViewById(R.id.button32);
        button33 = view.findViewById(R.id.button33);
        button34 = view.findViewById(R.id.button34);
        // Sizes are computed as int(height / divisor) and applied in pixels. With height 1920, hc
        // and name get int(56.47) = 56 px, firstTitle1 gets int(73.85) = 73 px, and fecha gets
        // int(53.33) = 53 px. The cast truncates rather than rounds.
        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        // The smallest divisor, 26, makes the title the largest text in the header.
        firstTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 26));
        // fecha uses the largest divisor, 36, which makes it the smallest of the header texts.
        fecha.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 36));

        // These are the preference values read above, which are empty strings when unset.
        hc.setText(hc_cliente);
        name.setText(name_cliente);
        // fecha gets a constant literal, unlike name and hc, which come from preferences.
        fecha.setText("fecha");

        // The tabs use the same height / 34 ratio as name and hc, so the tabs and the header lines
        // scale together. With height 1080, each gets int(31.76) = 31 px.
        button1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        button2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        button3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        button4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));

        // button1 to button3 act as a radio-style switch over the rows: each shows its own row and
        // hides the other two. They leave the panels and the sub-button highlight unchanged, so
        // the panel chosen earlier stays on screen while another row is shown.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons1.setVisibility(View.VISIBLE);
                buttons2.setVisibility(View.GONE);
                buttons3.setVisibility(View.GONE);
            }
        });
        // Shows buttons2 only. As with button1, the visible panel does not change until a
        // sub-button in the new row is pressed.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons1.setVisibility(View.GONE);
                buttons2.setVisibility(View.VISIBLE);
                buttons3.setVisibility(View.GONE);
            }
        });
        // Shows buttons3 only, which exposes the sub-buttons that drive right9 to right12.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttons1.setVisibility(View.GONE);
                buttons2.setVisibility(View.GONE);
                buttons3.setVisibility(View.VISIBLE);
            }
        });
        // Unlike the other tabs, button4 has no row of its own. It hides all three rows and all
        // twelve sub-button panels, and it is the only handler that shows right13.
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the rows hidden, only the top tabs remain. Pressing button1 to button3
                // afterwards brings back a row while right13 stays visible, because those handlers
                // do not touch the panels.
                buttons1.setVisibility(View.GONE);
                buttons2.setVisibility(View.GONE);
                buttons3.setVisibility(View.GONE);
                // The twelve sub-button panels are hidden before right13 is shown, so right13
                // appears alone. This handler does not reset sub-button colors or backgrounds, so
                // the last pressed sub-button keeps its highlight style inside its hidden row.
                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.VISIBLE);
            }
        });

        // Every sub-button handler repeats three steps. It repaints all twelve sub-buttons so that
        // only the pressed one has white text and the _on background, then shows its own panel and
        // hides the other twelve. Because each step writes every button or panel, the result does
        // not depend on the previous selection.
        button11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text color is set on all twelve buttons, not just on the previous selection,
                // because no field records which one was active.
                button11.setTextColor(getResources().getColor(R.color.colorWhite));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                // The background follows the text color: background_subbutton_fotos_on for the
                // pressed button and background_subbutton_fotos for the rest. Changing one list
                // without the other leaves the two styles out of step.
                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));

                // button11 is row 1, position 1, so (1-1)*4+1 = 1 and right1 becomes the only
                // visible panel.
                right1.setVisibility(View.VISIBLE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });
        // button12 is row 1, position 2. It gets the white text and the _on background, and right2
        // is shown.
        button12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // Only button12's own color entry differs from the other handlers in this block.
                button12.setTextColor(getResources().getColor(R.color.colorWhite));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));

                right1.setVisibility(View.GONE);
                // right2 is the single VISIBLE entry; right13 is hidden here as well, so it
                // disappears if button4 was pressed earlier.
                right2.setVisibility(View.VISIBLE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);            }
        });
        // button13 is row 1, position 3, and selects right3.
        button13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorWhite));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The _on drawable moves to button13; the other eleven get the plain background.
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));


                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                // (1-1)*4+3 = 3, so right3 is the panel shown.
                right3.setVisibility(View.VISIBLE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });
        // button14 is the last button of row 1. It selects right4, so the second row starts at
        // right5.
        button14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorWhite));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The _on background moves to button14, which clears the highlight from whichever
                // sub-button held it before, including one in another row.
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));


                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                // right4 is shown and the other twelve panels, right13 included, are hidden.
                right4.setVisibility(View.VISIBLE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });

        // button21 is row 2, position 1: (2-1)*4+1 = 5, so right5 is shown.
        button21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                // Its text turns white while every other sub-button, across all three rows,
                // returns to colorPrimaryDark.
                button21.setTextColor(getResources().getColor(R.color.colorWhite));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));


                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                // right5 is the first panel of the second row's range, right5 to right8.
                right5.setVisibility(View.VISIBLE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });

        // button22 selects right6. Its text and background lists are the same as in every other
        // sub-button handler, with only the pressed button's entries swapped.
        button22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorWhite));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The _on drawable goes to button22, the sixth of the twelve sub-buttons in
                // declaration order.
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));


                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.VISIBLE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });
        // button23 is row 2, position 3: (2-1)*4+3 = 7, so it shows right7.
        button23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorWhite));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The highlight moves to button23, and any highlight from an earlier press in any
                // row is removed.
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));

                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.VISIBLE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);            }
        });
        // button24 ends row 2 by selecting right8.
        button24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorWhite));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The _on background marks button24 as the active sub-button.
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));

                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                // right8 is the last panel of the second row's range.
                right8.setVisibility(View.VISIBLE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });

        // button31 is row 3, position 1: (3-1)*4+1 = 9, so it shows right9.
        button31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorWhite));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The highlight moves to button31, the first sub-button of row 3.
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));

                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                // right9 opens the third row's range, right9 to right12.
                right9.setVisibility(View.VISIBLE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);            }
        });

        // button32 is row 3, position 2, and selects right10.
        button32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorWhite));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The _on background goes to button32 and the plain background to the rest.
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));

                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                // (3-1)*4+2 = 10, so right10 is the single visible panel.
                right10.setVisibility(View.VISIBLE);
                right11.setVisibility(View.GONE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });
        // button33 is row 3, position 3: (3-1)*4+3 = 11, so it shows right11.
        button33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorWhite));
                button34.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // button33 gets the _on drawable, and the other eleven are reset.
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));

                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.VISIBLE);
                right12.setVisibility(View.GONE);
                right13.setVisibility(View.GONE);
            }
        });
        // button34 is the last sub-button and shows right12. right13 stays hidden here and is
        // reached only through button4.
        button34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button11.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button12.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button13.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button14.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button21.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button22.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button23.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button24.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button31.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button32.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button33.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                button34.setTextColor(getResources().getColor(R.color.colorWhite));

                button11.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button12.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button13.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button14.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button21.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button22.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button23.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button24.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button31.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button32.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                button33.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos));
                // The pressed button's entry is the last one here because button34 is the last
                // field in declaration order.
                button34.setBackground(getResources().getDrawable(R.drawable.background_subbutton_fotos_on));

                right1.setVisibility(View.GONE);
                right2.setVisibility(View.GONE);
                right3.setVisibility(View.GONE);
                right4.setVisibility(View.GONE);
                right5.setVisibility(View.GONE);
                right6.setVisibility(View.GONE);
                right7.setVisibility(View.GONE);
                right8.setVisibility(View.GONE);
                right9.setVisibility(View.GONE);
                right10.setVisibility(View.GONE);
                right11.setVisibility(View.GONE);
                // right12 is the highest panel index that any sub-button produces.
                right12.setVisibility(View.VISIBLE);
                right13.setVisibility(View.GONE);
            }
        });
        // The handlers registered above reach these views through the fields, and the returned
        // view becomes the fragment's root.
        return view;
    }

    /**
     * Forwards a Uri to the host when a listener is attached. With no listener the call does
     * nothing, and the caller gets no sign that it was not delivered.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host becomes the listener only when it implements the interface. A host that does not
     * implement it leaves mListener null, and the attach still succeeds.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The instanceof check guards the cast, so a host of any other type never causes a
        // ClassCastException here.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference on detach keeps the fragment from holding on to the old activity,
        // and it makes onButtonPressed do nothing until the next attach.
        mListener = null;
    }

    /**
     * Contract that a host activity implements to receive the Uri values passed to
     * onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
