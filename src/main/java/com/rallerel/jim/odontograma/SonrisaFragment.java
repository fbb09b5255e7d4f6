/*
 * Builds a smile-analysis screen from a photo, a column of text fields and clickable arrows,
 * sizing every text and popup from the "height" and "width" doubles in the fragment arguments.
 * onCreateView inflates the layout, loads the photo with Glide, and copies six text views into
 * static aliases so the static text2aa can fill them from elsewhere by option number. Clicking
 * text2 or text5 opens a popup of choices whose picked text replaces that field, and each popup is
 * passed to popupActual before it is shown. The arrows start AnalisisSonrisaActivity with a "tipo"
 * extra matching the arrow number. onDestroyView closes the current popup and clears the aliases
 * only if they still belong to this fragment, so text2aa has an effect only while some instance's
 * view exists.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.content.Intent;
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
 * Use the {@link SonrisaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SonrisaFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments in onCreate; they stay null when the fragment has no arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set in onAttach only when the host context implements the listener interface, and cleared in
     * onDetach; while null, onButtonPressed does nothing.
     */
    private OnFragmentInteractionListener mListener;

    LinearLayout odontogramaSonrisa;
    ImageView foto;
    /**
     * Static aliases of the instance views. They point at whichever fragment last ran
     * onCreateView, until its view is destroyed, and text2aa relies on them.
     */
    static TextView text1a, text3a, text4a, text5a, text6a, text8a;
    TextView text1, text2, text3, text4, text5, text6, text7, text8, textAnalisis;
    EditText text9;
    /**
     * One per fragment instance; every popup opened from this fragment goes through cambiar before
     * showing, and onDestroyView calls cerrar on it.
     */
    final PopupActual popupActual = new PopupActual();

    /**
     * Static int that defaults to 0 and is passed to setTextColor by text2aa, so a color must be
     * stored here before text2aa runs for the chosen text to get a visible color.
     */
    static int resourceColor;

    /**
     * Only arrow1, arrow4, arrow6, arrow7 and arrow8 are looked up and given click handlers in
     * onCreateView.
     */
    ImageView arrow1, arrow2, arrow3, arrow4, arrow5, arrow6, arrow7, arrow8;

    public SonrisaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SonrisaFragment.
     */
    public static SonrisaFragment newInstance(String param1, String param2) {
        // Only the two string parameters go into the bundle; onCreateView also reads "height" and
        // "width" doubles, so a caller that wants sized views must add those keys to the same
        // arguments before the view is created.
        SonrisaFragment fragment = new SonrisaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment rebuilt without arguments skips this, leaving both parameters null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Static so another screen can call it without a fragment reference. It writes only through
     * the static aliases set in onCreateView, so calling it while no view exists changes
     * nothing. Options 1-4 set text1a, 5-7 set text4a, 8-9 set text6a and 10-12 set
     * text8a. Any other value changes nothing.
     */
    public static void text2aa(int option) {
        // All six aliases are assigned together in onCreateView and cleared together in
        // onDestroyView, so checking text1a alone covers text4a, text6a and text8a too.
        if (text1a == null) {
            return;
        }
        // Example: text2aa(6) skips the first five branches and writes "Curvatura LS Recta" into
        // text4a in resourceColor, leaving the other fields unchanged.
        if (option == 1) {
            text1a.setText("Sonrisa Simétrica");
            text1a.setTextColor(resourceColor);
        } else if (option == 2) {
            text1a.setText("Sonrisa Asimétrica Superior");
            text1a.setTextColor(resourceColor);
        } else if (option == 3) {
            text1a.setText("Sonrisa Asimétrica Inferior");
            text1a.setTextColor(resourceColor);
        } else if (option == 4) {
            text1a.setText("Sonrisa Asimétrica Comisural");
            text1a.setTextColor(resourceColor);
        } else if (option == 5) {
            text4a.setText("Curvatura LS Arriba");
            text4a.setTextColor(resourceColor);
        } else if (option == 6) {
            text4a.setText("Curvatura LS Recta");
            text4a.setTextColor(resourceColor);
        } else if (option == 7) {
            text4a.setText("Curvatura LS Abajo");
            text4a.setTextColor(resourceColor);
        } else if (option == 8) {
            text6a.setText("Plano Oclusal Normal");
            text6a.setTextColor(resourceColor);
        } else if (option == 9) {
            text6a.setText("Plano Oclusal Canteado");
            text6a.setTextColor(resourceColor);
        } else if (option == 10) {
            text8a.setText("Caninos Simétricos");
            text8a.setTextColor(resourceColor);
        } else if (option == 11) {
            text8a.setText("Asimetría Canina por 13 mesial");
            text8a.setTextColor(resourceColor);
        } else if (option == 12) {
            text8a.setText("Asimetría Canina por 23 mesial");
            text8a.setTextColor(resourceColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view1 = inflater.inflate(R.layout.fragment_sonrisa, container, false);
        // getArguments must be non-null here; a missing key makes getDouble return 0.0, which
        // turns every size derived below into 0.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");
        foto = view1.findViewById(R.id.foto);


        // Requires that the photo lists in PrincipalActivity hold an entry at index 1 and, inside
        // it, at index 6 before this view is created.
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(1).get(6)).into(foto);

        odontogramaSonrisa = view1.findViewById(R.id.odontogramaSonrisa);
        foto = view1.findViewById(R.id.foto);

        textAnalisis = view1.findViewById(R.id.textTitleAnalisis);
        // Sizes are in raw pixels from the height argument; with height 1920 the title gets 1920 /
        // 28 = 68.57, cast to 68 px, and the fields below get 1920 / 31 = 61.9, cast to 61 px.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 28));

        text1 = view1.findViewById(R.id.text1);
        text2 = view1.findViewById(R.id.text2);
        text3 = view1.findViewById(R.id.text3);
        text4 = view1.findViewById(R.id.text4);
        text5 = view1.findViewById(R.id.text5);
        text6 = view1.findViewById(R.id.text6);
        text7 = view1.findViewById(R.id.text7);
        text8 = view1.findViewById(R.id.text8);
        text9 = view1.findViewById(R.id.text9);

        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text8.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text9.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        // From here the static text2aa writes into this instance's views, replacing any aliases
        // left by an earlier instance.
        text1a = text1;
        text3a = text3;
        text4a = text4;
        text5a = text5;
        text6a = text6;
        text8a = text8;

        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = layoutInflater.inflate(R.layout.popup_fotos, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linear11 = popupView.findViewById(R.id.linear1);
        ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
        // With height 1920 and width 1080 the container becomes 21 * 1920 / 90 = 448 px tall and
        // 23 * 1080 / 160 = 155.25, cast to 155 px, wide.
        paramsLinear1.height = (int) (21 * height / 90);
        paramsLinear1.width = (int) (23 * width / 160);
        linear11.setLayoutParams(paramsLinear1);

        // Each click inflates and sizes a fresh popup, so no state is carried between openings;
        // the three choices share the same handling.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup_linea_labio_superior, null);
                final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linear11 = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
                paramsLinear1.height = (int) (21 * height / 90);
                // The popup container is wider than the one built above: 34 * 1080 / 160 = 229.5,
                // cast to 229 px, for width 1080.
                paramsLinear1.width = (int) (34 * width / 160);
                linear11.setLayoutParams(paramsLinear1);
                final TextView text11 = popupView.findViewById(R.id.text1);
                final TextView text22 = popupView.findViewById(R.id.text2);
                final TextView text33 = popupView.findViewById(R.id.text3);
                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                // Registering before showing lets onDestroyView close this popup if the view is
                // torn down while it is still open.
                popupActual.cambiar(popupWindow);
                // Offsets are measured from the anchor's bottom-left corner: for width 1080 and
                // height 1920 the popup appears 675 px right and 274 px below it.
                popupWindow.showAsDropDown(odontogramaSonrisa, (int) (100 * width / 160), (int) (height / 7));

                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first closes the popup before the field is updated; the
                        // copied text becomes the field's value, and the color change marks that a
                        // choice was made.
                        popupWindow.dismiss();
                        text2.setText(text11.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text2.setText(text22.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text2.setText(text33.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });

        // Same pattern as text2 with two choices, placed lower: for height 1920 the vertical
        // offset is 1920 / 3 = 640 px.
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View popupView = layoutInflater.inflate(R.layout.popup_correderas_bucales, null);
                final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout linear11 = popupView.findViewById(R.id.linear1);

                final TextView text11 = popupView.findViewById(R.id.text1);
                final TextView text22 = popupView.findViewById(R.id.text2) ;
                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();
                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);
                linear11.setLayoutParams(paramsLinear1);
                popupActual.cambiar(popupWindow);
                popupWindow.showAsDropDown(odontogramaSonrisa, (int) (100 * width / 160), (int) (height / 3));

                // Either choice closes the popup and copies its own text into text5 in the primary
                // dark color.
                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text5.setText(text11.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        text5.setText(text22.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });
            }
        });

        // Each arrow opens AnalisisSonrisaActivity with "tipo" set to the arrow's own number as a
        // string, so arrow1 sends "1" and arrow8 sends "8".
        arrow1 = view1.findViewById(R.id.arrow1);
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisSonrisaActivity.class);
                toAnalisis.putExtra("tipo", "1");
                startActivity(toAnalisis);
            }
        });

        arrow4 = view1.findViewById(R.id.arrow4);
        arrow4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisSonrisaActivity.class);
                toAnalisis.putExtra("tipo", "4");
                startActivity(toAnalisis);
            }
        });

        arrow6 = view1.findViewById(R.id.arrow6);
        arrow6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisSonrisaActivity.class);
                toAnalisis.putExtra("tipo", "6");
                startActivity(toAnalisis);
            }
        });

        arrow7 = view1.findViewById(R.id.arrow7);
        arrow7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisSonrisaActivity.class);
                toAnalisis.putExtra("tipo", "7");
                startActivity(toAnalisis);
            }
        });

        arrow8 = view1.findViewById(R.id.arrow8);
        arrow8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisSonrisaActivity.class);
                toAnalisis.putExtra("tipo", "8");
                startActivity(toAnalisis);
            }
        });

        return view1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here keeps an open popup from outliving the view it was anchored to.
        popupActual.cerrar();
        // The aliases are cleared only if they still point at this instance's views; when a newer
        // instance has already replaced them, they are left for that instance.
        if (text1a == text1) {
            text1a = null;
            text3a = null;
            text4a = null;
            text5a = null;
            text6a = null;
            text8a = null;
        }
    }

    /**
     * Forwards the Uri to the host only when onAttach found a listener; otherwise the call is
     * ignored.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted silently, leaving mListener
        // null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding its former host after detaching.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the Uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }


}
