/*
 * Shows a photo loaded from PrincipalActivity.fotos beside a form of analysis fields. Text in the
 * form is scaled to the screen height, and its popups are positioned from the screen width and
 * height. Tapping text1, text3, text4 or text5 inflates a fresh PopupWindow of fixed choices:
 * popup_overbite with three choices for text1, and popup_canteo with two for the others. The popup
 * is anchored below odontogramaFacial at a fraction-based offset, and the chosen option's text is
 * copied back into the tapped field. Every popup is handed to the one popupActual instance before
 * it is shown, and onDestroyView calls that instance's cerrar. The host activity receives Uri
 * events only when it implements OnFragmentInteractionListener.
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
 * A simple {@link Fragment} subclass.
 * Use the {@link DentarioFrontalFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DentarioFrontalFragment extends Fragment {
    /**
     * Bundle keys for the two optional strings that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    TextView textAnalisis, textAnalisis2, text1, text2, text3, text4, text5;
    EditText text6;
    LinearLayout odontogramaFacial;
    /**
     * There is one instance per fragment. It is shared by every popup listener below and by
     * onDestroyView, so all popups go through the same object.
     */
    final PopupActual popupActual = new PopupActual();
    ImageView foto;

    public DentarioFrontalFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DentarioFrontalFragment.
     */
    public static DentarioFrontalFragment newInstance(String param1, String param2) {
        // This bundle holds only the two parameter strings. onCreateView also reads "height" and
        // "width" from the arguments, so those must be added to this bundle separately or they
        // read as 0.0.
        DentarioFrontalFragment fragment = new DentarioFrontalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here, unlike in onCreateView, which dereferences them without a
        // null check.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dentario_frontal, container, false);

        // Bundle.getDouble returns 0.0 for a missing key, which would size every text and popup to
        // zero. A fragment created with no arguments throws NullPointerException here.
        final double height = this.getArguments().getDouble("height");
        final double width = this.getArguments().getDouble("width");

        odontogramaFacial = view.findViewById(R.id.odontogramaFacial);

        foto = view.findViewById(R.id.foto);
        // Loads the first entry of the second group in PrincipalActivity.fotos, so that list needs
        // at least two groups and the second must be non-empty.
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(1).get(0)).into(foto);

        textAnalisis = view.findViewById(R.id.textTitleAnalisis);
        // Sizes are in raw pixels derived from height, e.g. a height of 1120 gives 1120 / 28 = 40
        // px for both titles.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 28));

        textAnalisis2 = view.findViewById(R.id.textTitleAnalisis2);
        textAnalisis2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 28));

        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        text5 = view.findViewById(R.id.text5);
        text6 = view.findViewById(R.id.text6);

        // Field text is slightly smaller: 1120 / 31 = 36.1, truncated to 36 px. text2 and the
        // editable text6 get only this sizing and no popup.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));

        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new inflater, view and PopupWindow are built on every tap, so each tap creates
                // a separate popup rather than reusing one.
                LayoutInflater inflater2 = (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is inflated with no parent, so its root view has no layout params.
                // linear1 must therefore be a descendant of the root, or getLayoutParams below
                // returns null.
                View popupView = inflater2.inflate(R.layout.popup_overbite, null);
                final PopupWindow popupWindow = new PopupWindow(popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linear1_1 = popupView.findViewById(R.id.linear1);
                final TextView text1_1 = popupView.findViewById(R.id.text1);
                final TextView text2_1 = popupView.findViewById(R.id.text2);
                final TextView text3_1 = popupView.findViewById(R.id.text3);

                // Option text is height / 39 pixels, e.g. 1080 / 39 = 27.7, truncated to 27.
                text1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text2_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text3_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                ViewGroup.LayoutParams paramsLinear1 = linear1_1.getLayoutParams();
                // The option box is 21/90 of the height and 23/160 of the width. For a height of
                // 1080 and a width of 1920 it is 252 pixels high and 276 pixels wide.
                paramsLinear1.height = (int) (height * 21 / 90);
                paramsLinear1.width = (int) (width * 23 / 160);
                linear1_1.setLayoutParams(paramsLinear1);
                // The popup is registered with popupActual before showAsDropDown, so that object
                // already holds this popup when it appears.
                popupActual.cambiar(popupWindow);
                // Offsets are measured from the bottom-left of odontogramaFacial. With width 1920
                // and height 1080 this gives x = 1200 and y = (int) 154.3 = 154.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (width * 100 / 160), (int) (height / 7));

                text1_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed first, then the option's label is copied into
                        // text1 and the field is recolored to colorPrimaryDark.
                        popupWindow.dismiss();
                        text1.setText(text1_1.getText());
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
                text2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text1.setText(text2_1.getText());
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
                text3_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text1.setText(text3_1.getText());
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });

        // Same popup flow as text1, but with the two-option popup_canteo and a lower drop position
        // of y = height / 4, e.g. 1080 / 4 = 270.
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater2 = (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater2.inflate(R.layout.popup_canteo, null);
                final PopupWindow popupWindow = new PopupWindow(popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linear1_1 = popupView.findViewById(R.id.linear1);
                final TextView text1_1 = popupView.findViewById(R.id.text1);
                final TextView text2_1 = popupView.findViewById(R.id.text2);

                text1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text2_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                ViewGroup.LayoutParams paramsLinear1 = linear1_1.getLayoutParams();
                paramsLinear1.height = (int) (height * 21 / 90);
                paramsLinear1.width = (int) (width * 23 / 160);
                linear1_1.setLayoutParams(paramsLinear1);
                popupActual.cambiar(popupWindow);
                popupWindow.showAsDropDown(odontogramaFacial, (int) (width * 100 / 160), (int) (height / 4));

                text1_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text3.setText(text1_1.getText());
                        text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
                text2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text3.setText(text2_1.getText());
                        text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });
        // This popup sits further right than those for text1 and text3. Its x is width * 134 /
        // 160, e.g. 1608 for a width of 1920, and its y is height / 10, e.g. 108 for a height of
        // 1080.
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater2 = (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater2.inflate(R.layout.popup_canteo, null);
                final PopupWindow popupWindow = new PopupWindow(popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linear1_1 = popupView.findViewById(R.id.linear1);
                final TextView text1_1 = popupView.findViewById(R.id.text1);
                final TextView text2_1 = popupView.findViewById(R.id.text2);

                text1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text2_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                ViewGroup.LayoutParams paramsLinear1 = linear1_1.getLayoutParams();
                paramsLinear1.height = (int) (height * 21 / 90);
                paramsLinear1.width = (int) (width * 23 / 160);
                linear1_1.setLayoutParams(paramsLinear1);
                popupActual.cambiar(popupWindow);
                popupWindow.showAsDropDown(odontogramaFacial, (int) (width * 134 / 160), (int) (height / 10));

                text1_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text4.setText(text1_1.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
                text2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text4.setText(text2_1.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });
        // Same column as text4 but lower, at y = height / 5, e.g. 216 for a height of 1080. The
        // chosen option is written to text5.
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater2 = (LayoutInflater) getContext().
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater2.inflate(R.layout.popup_canteo, null);
                final PopupWindow popupWindow = new PopupWindow(popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linear1_1 = popupView.findViewById(R.id.linear1);
                final TextView text1_1 = popupView.findViewById(R.id.text1);
                final TextView text2_1 = popupView.findViewById(R.id.text2);

                text1_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text2_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                ViewGroup.LayoutParams paramsLinear1 = linear1_1.getLayoutParams();
                paramsLinear1.height = (int) (height * 21 / 90);
                paramsLinear1.width = (int) (width * 23 / 160);
                linear1_1.setLayoutParams(paramsLinear1);
                popupActual.cambiar(popupWindow);
                popupWindow.showAsDropDown(odontogramaFacial, (int) (width * 134 / 160), (int) (height / 5));

                text1_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text5.setText(text1_1.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
                text2_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text5.setText(text2_1.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });


        return view;
    }

    /**
     * Forwards the URI only when an activity implementing the listener is attached. Before
     * onAttach or after onDetach it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is optional: a host that does not implement the interface leaves mListener
        // null rather than causing an exception.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // cerrar is called before super.onDestroyView, while this fragment's view hierarchy is
        // still in place.
        popupActual.cerrar();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    /**
     * Implemented by a hosting activity that wants to receive interaction
     * events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
