/*
 * Builds a radiographic analysis screen made of seven tappable rows. Tapping a row opens a popup
 * with three options, and tapping an option copies its text into that row, recolours the row and
 * closes the popup. Every text size, popup box size and popup offset is worked out from the height
 * and width doubles in the argument bundle. All seven handlers share the popupActual tracker,
 * which onDestroyView closes. The host activity can implement OnFragmentInteractionListener;
 * onAttach picks it up and onDetach releases it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Radiografico2Fragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate, so both places must use the
     * same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Anchor for every popup: showAsDropDown places each window below this view's bottom-left
     * corner, shifted by the computed x and y offsets.
     */
    LinearLayout odontogramaFacial;
    ImageView foto;
    /**
     * Rows text1 to text7 each own one popup, and a choice made there is written back into the
     * same row. textAnalisis is the title and is only resized.
     */
    TextView text1, text2, text3, text4, text5, text6, text7, textAnalisis;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * One tracker instance for the whole life of the fragment, shared by all seven row handlers
     * and by onDestroyView; it is final so the anonymous listeners can capture it.
     */
    final PopupActual popupActual = new PopupActual();

    /**
     * The framework re-creates fragments through this no-argument constructor, so all inputs must
     * travel in the arguments bundle rather than in constructor parameters.
     */
    public Radiografico2Fragment() {
        // Required empty public constructor
    }

    /**
     * Stores only param1 and param2. The height and width doubles that onCreateView needs must be
     * added to the same bundle by the caller before the view is created; Bundle.getDouble returns
     * 0.0 for a missing key, which would make every size and offset zero.
     */
    public static Radiografico2Fragment newInstance(String param1, String param2) {
        Radiografico2Fragment fragment = new Radiografico2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bundle at all, both params stay null and nothing else in this method depends on
        // them.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_radiografico2, container, false);
        // Both values are final because every anonymous listener below captures them. Worked
        // example used in the comments that follow: height 1800 and width 1080 pixels.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");

        foto = rootView.findViewById(R.id.foto);
        odontogramaFacial = rootView.findViewById(R.id.odontogramaFacial);
        textAnalisis = rootView.findViewById(R.id.textTitleAnalisis);
        // Sizes are given in raw pixels (COMPLEX_UNIT_PX), not scaled units, so they track the
        // supplied height directly: 1800 / 28 = 64.28, truncated by the int cast to 64 px.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 28));
        text1 = rootView.findViewById(R.id.text1);
        text2 = rootView.findViewById(R.id.text2);
        text3 = rootView.findViewById(R.id.text3);
        text4 = rootView.findViewById(R.id.text4);
        text5 = rootView.findViewById(R.id.text5);
        text6 = rootView.findViewById(R.id.text6);
        text7 = rootView.findViewById(R.id.text7);

        // All seven rows share one size: 1800 / 31 = 58.06, giving 58 px, slightly smaller than
        // the title.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text7.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));

        // Row 1 handler. Each tap inflates and builds a fresh popup, so any sizes or listeners set
        // here apply only to this window.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_maxilar, null);
                // A new window is built on every tap. Any earlier popup is dismissed when this one
                // is shown, and the current one is dismissed when the view is destroyed.
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // linear1 is the box inside the popup layout whose size is forced below; the
                // window itself wraps its content, so this box sets the popup's size.
                LinearLayout linear11 = popupView.findViewById(R.id.linear1);

                // These lookups run on popupView, so text1 to text3 resolve to the popup's option
                // views, not to the fragment rows that have the same ids.
                final TextView text11 = popupView.findViewById(R.id.text1),
                        text22 = popupView.findViewById(R.id.text2),
                        text33 = popupView.findViewById(R.id.text3);

                // Option text is smaller than the rows: 1800 / 39 = 46.15, giving 46 px.
                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();

                // Box height is 21 * 1800 / 90 = 420 px, and box width is 34 * 1080 / 160 = 229.5,
                // truncated to 229 px.
                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);

                // Writing the params back is what requests a new layout; changing the fields alone
                // does not make the box resize.
                linear11.setLayoutParams(paramsLinear1);

                popupActual.cambiar(popupWindow);
                // The x offset is 100 * 1080 / 160 = 675 px and the y offset is 1800 / 10 = 180 px
                // below the anchor. Each row uses its own y offset so its popup opens near that
                // row.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100 * width / 160), (int) (height / 10));

                // All three option listeners capture this call's own popupWindow, so a tap closes
                // the window it belongs to, not a later one. Each listener dismisses first, then
                // copies the option's text into the row.
                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text1.setText(text11.getText());
                        // The colour change marks the row as answered. Nothing in this class sets
                        // it back, so a row keeps this colour once any option has been chosen.
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text1.setText(text22.getText());
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text1.setText(text33.getText());
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });
            }
        });

        // Row 2 follows the same steps as row 1, using the popup_mandibula layout and its own
        // vertical offset.
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_mandibula, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout linear11 = popupView.findViewById(R.id.linear1);

                final TextView text11 = popupView.findViewById(R.id.text1),
                        text22 = popupView.findViewById(R.id.text2),
                        text33 = popupView.findViewById(R.id.text3);

                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();

                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);

                linear11.setLayoutParams(paramsLinear1);

                popupActual.cambiar(popupWindow);
                // The y offset is 1800 / 7 = 257.1, giving 257 px, so this popup opens lower than
                // row 1's popup at 180 px; x stays at 675 px.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100 * width / 160), (int) (height / 7));

                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As in every option listener, dismissing happens before the row update,
                        // so the window is gone even if the update throws.
                        popupWindow.dismiss();
                        text2.setText(text11.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text2.setText(text22.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text2.setText(text33.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });
            }
        });

        // Row 3 handler, using the popup_incisivo_superior layout; sizes match the other rows and
        // only the offset changes.
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_incisivo_superior, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout linear11 = popupView.findViewById(R.id.linear1);

                final TextView text11 = popupView.findViewById(R.id.text1),
                        text22 = popupView.findViewById(R.id.text2),
                        text33 = popupView.findViewById(R.id.text3);

                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();

                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);

                linear11.setLayoutParams(paramsLinear1);

                popupActual.cambiar(popupWindow);
                // The y offset is 1800 / 5 = 360 px.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100 * width / 160), (int) (height / 5));

                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text3.setText(text11.getText());
                        text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text3.setText(text22.getText());
                        text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text3.setText(text33.getText());
                        text3.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });
            }
        });

        // Row 4 handler, using the popup_incisivo_inferior layout.
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_incisivo_inferior, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout linear11 = popupView.findViewById(R.id.linear1);

                final TextView text11 = popupView.findViewById(R.id.text1),
                        text22 = popupView.findViewById(R.id.text2),
                        text33 = popupView.findViewById(R.id.text3);

                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();

                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);

                linear11.setLayoutParams(paramsLinear1);

                popupActual.cambiar(popupWindow);
                // The y offset is 1800 / 4 = 450 px.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100 * width / 160), (int) (height / 4));

                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text4.setText(text11.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text4.setText(text22.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text4.setText(text33.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });
            }
        });

        // Row 5 handler, using the popup_radiografico_oclusal layout.
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_radiografico_oclusal, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout linear11 = popupView.findViewById(R.id.linear1);

                final TextView text11 = popupView.findViewById(R.id.text1),
                        text22 = popupView.findViewById(R.id.text2),
                        text33 = popupView.findViewById(R.id.text3);

                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();

                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);

                linear11.setLayoutParams(paramsLinear1);

                popupActual.cambiar(popupWindow);
                // The y offset is 1800 / 3 = 600 px.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100 * width / 160), (int) (height / 3));

                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text5.setText(text11.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text5.setText(text22.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text5.setText(text33.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });
            }
        });

        // Row 6 handler, using the popup_mandibular layout.
        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_mandibular, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout linear11 = popupView.findViewById(R.id.linear1);

                final TextView text11 = popupView.findViewById(R.id.text1),
                        text22 = popupView.findViewById(R.id.text2),
                        text33 = popupView.findViewById(R.id.text3);

                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();

                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);

                linear11.setLayoutParams(paramsLinear1);

                popupActual.cambiar(popupWindow);
                // This uses the same offsets as row 5 (675, 600 in the example), so the popups for
                // rows 5 and 6 open at the same spot.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100 * width / 160), (int) (height / 3));

                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text6.setText(text11.getText());
                        text6.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text6.setText(text22.getText());
                        text6.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text6.setText(text33.getText());
                        text6.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });
            }
        });

        // Row 7 handler, using the popup_patron_esqueletico layout; it is the only row with a
        // different horizontal offset.
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater
                        = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_patron_esqueletico, null);
                final PopupWindow popupWindow = new PopupWindow(
                        popupView,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                LinearLayout linear11 = popupView.findViewById(R.id.linear1);
                final TextView text11 = popupView.findViewById(R.id.text1),
                        text22 = popupView.findViewById(R.id.text2),
                        text33 = popupView.findViewById(R.id.text3);

                text11.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text22.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text33.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear11.getLayoutParams();

                paramsLinear1.height = (int) (21 * height / 90);
                paramsLinear1.width = (int) (34 * width / 160);

                linear11.setLayoutParams(paramsLinear1);

                popupActual.cambiar(popupWindow);
                // The x offset is 130 * 1080 / 160 = 877.5, giving 877 px, further right than the
                // 675 px used by the other rows. The y offset is 180 px, the same as row 1.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (130 * width / 160), (int) (height / 10));

                text11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text7.setText(text11.getText());
                        text7.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text7.setText(text22.getText());
                        text7.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text33.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        text7.setText(text33.getText());
                        text7.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });
            }
        });
        // The layout was inflated with attachToRoot false, so the framework adds this view to the
        // container itself.
        return rootView;
    }

    /**
     * Forwards the uri to the host only when onAttach found a listener; otherwise the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted silently: mListener stays null
        // and onButtonPressed has no effect.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // This runs before the superclass teardown, while the anchor and rows still exist, so an
        // open popup is not left showing over a view that is gone.
        popupActual.cerrar();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to an activity it is no longer
        // attached to.
        mListener = null;
    }

    /**
     * Optionally implemented by the host activity to receive interaction
     * events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        /**
         * The one callback a host activity implements; onButtonPressed is its only caller in this
         * class.
         */
        void onFragmentInteraction(Uri uri);
    }
}
