/*
 * Builds the lateral dental analysis screen: it inflates a layout, loads two photos from the
 * shared PrincipalActivity.fotos map into image views, and sizes all text from the "height" and
 * "width" argument values. Five tappable fields (text1 to text5) each open their own popup of
 * three choices, placed below the odontogramaFacial container at offsets derived from the same
 * height and width. Tapping a choice dismisses the popup, copies that choice's text into the field
 * that opened it, and recolours the field. Every popup is passed to the shared popupActual before
 * it is shown, and popupActual.cerrar() runs in onDestroyView before the view hierarchy is
 * released.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Lateral dental analysis screen. Expects "height" and "width" doubles in its
 * arguments to scale text sizes and popup positions.
 */
public class DentarioLateralFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back;
     * height and width use their own literal keys instead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * foto1 receives the image at position 2 of the photo list and foto2 the one at position 1, so
     * their order is the reverse of the list order.
     */
    ImageView foto1;
    ImageView foto2;
    /**
     * The three section titles all share the largest text size, height/28 pixels.
     */
    TextView textAnalisis;
    TextView textAnalisis2;
    TextView textAnalisis3;
    /**
     * text1 to text5 are the fields that open choice popups; text6 is an EditText that is only
     * sized here, with no listener attached.
     */
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    EditText text6;
    /**
     * Anchor view for every popup: each showAsDropDown offset is measured from this container.
     */
    LinearLayout odontogramaFacial;
    /**
     * Created with the fragment and final so all five anonymous listeners share the same instance;
     * each new popup is handed to it before being shown, and onDestroyView calls cerrar() on it.
     */
    final PopupActual popupActual = new PopupActual();


    /**
     * Filled from the arguments in onCreate when newInstance was used; no other method in this
     * class reads them.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set only when the hosting context implements OnFragmentInteractionListener, and cleared in
     * onDetach, so it is null outside that window.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework recreates fragments through this no-argument constructor, so any setup values
     * must travel in the arguments Bundle rather than constructor parameters.
     */
    public DentarioLateralFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DentarioLateralFragment.
     */
    public static DentarioLateralFragment newInstance(String param1, String param2) {
        // Packs both strings into a fresh Bundle and attaches it with setArguments, so they
        // survive the fragment being recreated.
        DentarioLateralFragment fragment = new DentarioLateralFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null when the fragment was built with the bare constructor and no
        // setArguments call; the fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dentario_lateral, container, false);

        // Bundle.getDouble returns 0.0 for a missing key, which would make every text size, popup
        // size and offset below 0.
        double height = getArguments().getDouble("height");
        double width = getArguments().getDouble("width");

        // Looked up before any listener is attached because every popup anchors to it.
        odontogramaFacial = view.findViewById(R.id.odontogramaFacial);

        foto1 = view.findViewById(R.id.foto1);
        foto2 = view.findViewById(R.id.foto2);

        // Takes the fotos entry stored under key 1 and loads its element at index 2 into foto1 and
        // index 1 into foto2; Glide performs the load asynchronously into each view.
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(new Integer(1)).get(2)).into(foto1);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(new Integer(1)).get(1)).into(foto2);

        textAnalisis = view.findViewById(R.id.textTitleAnalisis);
        // Sizes are in raw pixels and truncated to int: with height 1200, 1200/28 = 42.86 gives 42
        // px for each title.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/28));
        textAnalisis2 = view.findViewById(R.id.textTitleAnalisis2);
        textAnalisis2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/28));
        textAnalisis3 = view.findViewById(R.id.textTitleAnalisis3);
        textAnalisis3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/28));

        // All six fields share one size, height/31: with height 1200 that is 38.7, truncated to 38
        // px.
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        text5 = view.findViewById(R.id.text5);
        text6 = view.findViewById(R.id.text6);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/31));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/31));
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/31));
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/31));
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/31));

        // Each tap builds a new popup from popup_rmd; the popup variable is local to this call, so
        // only popupActual keeps track of it after the listener returns.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //instantiate the popup layout file
                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent because the view becomes the PopupWindow's content
                // rather than part of the fragment's hierarchy.
                final View popupView = layoutInflater.inflate(R.layout.popup_rmd, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // The choice panel is sized as a fraction of the screen values: with height 1200
                // and width 1600, height*21/90 = 280 px and width*23/160 = 230 px.
                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                paramsLinear1.height = (int)(height*21/90);
                paramsLinear1.width = (int)(width*23/160);
                linear1.setLayoutParams(paramsLinear1);

                // These locals reuse the names text1 to text3 and hide the fragment's fields of
                // the same names, so the handlers below must write through
                // DentarioLateralFragment.this to reach the tapped field.
                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);
                final TextView text3 = popupView.findViewById(R.id.text3);
                // Popup choices use height/39: with height 1200 that is 30.77, truncated to 30 px.
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));

                // popupActual is given the popup before it appears, so it is already tracked when
                // showAsDropDown runs and when the view is later torn down.
                popupActual.cambiar(popupWindow);
                // Shown below odontogramaFacial, shifted right by width*100/160 and down by
                // height/7: with width 1600 and height 1200 that is 1000 px right and 171 px down.
                popupWindow.showAsDropDown(odontogramaFacial, (int)(width*100/160), (int)(height/7));

                // Each choice dismisses the popup first and then writes its own label into the
                // field that opened it, so the popup never stays open after a selection.
                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // The qualified field reference targets the fragment's text1, not the
                        // popup's choice of the same name declared above.
                        DentarioLateralFragment.this.text1.setText(text1.getText());
                        DentarioLateralFragment.this.text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text1.setText(text2.getText());
                        DentarioLateralFragment.this.text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text1.setText(text3.getText());
                        DentarioLateralFragment.this.text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

            }
        });

        // Same pattern as text1, but uses the popup_rcd layout, writes into text2, and drops lower
        // at height/5.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //instantiate the popup layout file
                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_rcd, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                paramsLinear1.height = (int)(height*21/90);
                paramsLinear1.width = (int)(width*23/160);
                linear1.setLayoutParams(paramsLinear1);

                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);
                final TextView text3 = popupView.findViewById(R.id.text3);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));


                popupActual.cambiar(popupWindow);
                // Same horizontal offset as text1's popup but further down: with height 1200,
                // height/5 = 240 px instead of 171 px, which lines the popup up with the second
                // row.
                popupWindow.showAsDropDown(odontogramaFacial, (int)(width*100/160), (int)(height/5));

                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Writes into the fragment's text2; the unqualified text1 here is the
                        // popup's first choice.
                        DentarioLateralFragment.this.text2.setText(text1.getText());
                        DentarioLateralFragment.this.text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text2.setText(text2.getText());
                        DentarioLateralFragment.this.text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text2.setText(text3.getText());
                        DentarioLateralFragment.this.text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

            }
        });

        // Same pattern with the popup_overjet layout, writing into text3 and placed lowest in this
        // column at height/4.
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //instantiate the popup layout file
                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_overjet, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                paramsLinear1.height = (int)(height*21/90);
                paramsLinear1.width = (int)(width*23/160);
                linear1.setLayoutParams(paramsLinear1);

                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);
                final TextView text3 = popupView.findViewById(R.id.text3);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));


                popupActual.cambiar(popupWindow);
                // With height 1200, height/4 = 300 px down; x stays at width*100/160.
                popupWindow.showAsDropDown(odontogramaFacial, (int)(width*100/160), (int)(height/4));

                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // Each of the three choices overwrites text3 whole, so a later pick
                        // replaces an earlier one.
                        DentarioLateralFragment.this.text3.setText(text1.getText());
                        DentarioLateralFragment.this.text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text3.setText(text2.getText());
                        DentarioLateralFragment.this.text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text3.setText(text3.getText());
                        DentarioLateralFragment.this.text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });

        // Same pattern with the popup_rmi layout, writing into text4; its popup moves to the
        // right-hand column.
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //instantiate the popup layout file
                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_rmi, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                paramsLinear1.height = (int)(height*21/90);
                paramsLinear1.width = (int)(width*23/160);
                linear1.setLayoutParams(paramsLinear1);

                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);
                final TextView text3 = popupView.findViewById(R.id.text3);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));


                popupActual.cambiar(popupWindow);
                // Offset x is width*134/160 instead of 100/160: with width 1600 that is 1340 px,
                // 340 px to the right of the first column, at the same height/7 row as text1.
                popupWindow.showAsDropDown(odontogramaFacial, (int)(width*134/160), (int)(height/7));

                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // The choice text is copied as-is and the field turns colorPrimaryDark,
                        // marking it as answered.
                        DentarioLateralFragment.this.text4.setText(text1.getText());
                        DentarioLateralFragment.this.text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text4.setText(text2.getText());
                        DentarioLateralFragment.this.text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text4.setText(text3.getText());
                        DentarioLateralFragment.this.text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });

        // Same pattern with the popup_rci layout, writing into text5.
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //instantiate the popup layout file
                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_rci, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                paramsLinear1.height = (int)(height*21/90);
                paramsLinear1.width = (int)(width*23/160);
                linear1.setLayoutParams(paramsLinear1);

                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);
                final TextView text3 = popupView.findViewById(R.id.text3);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));


                popupActual.cambiar(popupWindow);
                // Right-hand column, second row: width*134/160 across and height/5 down, giving
                // 1340 and 240 px for a 1600 by 1200 screen.
                popupWindow.showAsDropDown(odontogramaFacial, (int)(width*134/160), (int)(height/5));

                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // As in the other popups, the field is reached through the outer instance
                        // because the popup's own text1 hides it.
                        DentarioLateralFragment.this.text5.setText(text1.getText());
                        DentarioLateralFragment.this.text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text5.setText(text2.getText());
                        DentarioLateralFragment.this.text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        DentarioLateralFragment.this.text5.setText(text3.getText());
                        DentarioLateralFragment.this.text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });

        // All listeners hold references to height, width and the views found above, so they stay
        // usable for as long as this view lives.
        return view;
    }

    /**
     * cerrar() runs before super.onDestroyView() so popupActual is handled while the anchor view
     * still exists.
     */
    @Override
    public void onDestroyView() {
        popupActual.cerrar();
        super.onDestroyView();
    }

    /**
     * Forwards the Uri only when a listener is attached; between onDetach and the next onAttach
     * the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded by the instanceof check, so a host that does not implement the
        // interface leaves mListener null instead of throwing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps this fragment from calling into a host it has been detached
        // from.
        mListener = null;
    }

    /**
     * Optional callback for the hosting activity to receive interaction
     * events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives the Uri passed to onButtonPressed; implemented by the hosting context, if at
         * all.
         */
        void onFragmentInteraction(Uri uri);
    }
}
