/*
 * Inflates a radiographic analysis form and scales its text to a screen height passed in the
 * fragment arguments. It also lets two of the form's fields take their value from a popup list.
 * Tapping the first field opens popup_articulacion with two options, and tapping the second opens
 * popup_tamano_cara with three. Picking an option copies its text into the tapped field, recolors
 * that field and dismisses the popup. Each new popup is handed to the shared popupActual, which is
 * also called when the view is destroyed, and hosts that implement the nested interface receive
 * URIs through onButtonPressed.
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

public class Radiografico1Fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ImageView foto;
    LinearLayout odontogramaFacial;
    TextView textAnalisis,text1,text2;
    EditText text3,text4;
    /**
     * One instance is shared by both field listeners and onDestroyView, and every popup window
     * built here is passed to it through cambiar.
     */
    final PopupActual popupActual = new PopupActual();


    /**
     * Set in onAttach only when the host implements the interface and cleared in onDetach, so it
     * is null whenever no such host is attached.
     */
    private OnFragmentInteractionListener mListener;

    private String mParam1;
    private String mParam2;

    public Radiografico1Fragment() {
    }

    /**
     * Only param1 and param2 are stored here; the "height" and "width" doubles that onCreateView
     * reads must be added to the arguments some other way.
     */
    public static Radiografico1Fragment newInstance(String param1, String param2) {
        Radiografico1Fragment fragment = new Radiografico1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        /**Obtenemos el alto y ancho de los argumentos del fragment*/
        View rootView = inflater.inflate(R.layout.fragment_radiografico1, container, false);
        // Bundle.getDouble returns 0.0 for a missing key, which would make every size and offset
        // derived below zero.
        final double height = getArguments().getDouble("height");

        final double width = getArguments().getDouble("width");

        /**Vistas cuyos tamaños de texto se ajustan al alto disponible*/
        foto = rootView.findViewById(R.id.foto);
        odontogramaFacial = rootView.findViewById(R.id.odontogramaFacial);
        textAnalisis = rootView.findViewById(R.id.textTitleAnalisis);
        // The title gets the largest size; for height 1200, 1200/28 = 42.86 truncates to 42 px.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/28));

        text1 = rootView.findViewById(R.id.text1);
        text2 = rootView.findViewById(R.id.text2);
        text3 = rootView.findViewById(R.id.text3);
        text4 = rootView.findViewById(R.id.text4);


        // For height 1200 this gives 38 px; text3 and text4 get the same size but no popup
        // listener.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/31));

        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/31));
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(height/31));

        /**Funciones para cuando se seleccione alguno de los campos,
         * se muestre un popup y se cambie el texto por la opción seleccionada*/
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) Radiografico1Fragment.this
                        .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = inflater.inflate(R.layout.popup_articulacion, null);

                final PopupWindow popupWindow = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The window is handed to popupActual before it is shown.
                popupActual.cambiar(popupWindow);


                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                // These locals shadow the fragment fields text1 and text2, so the option handlers
                // below must reach the form fields through Radiografico1Fragment.this.
                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);



                // Popup options use a smaller size than the form fields, e.g. 1200/39 = 30 px.
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));


                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                // With height 1200 and width 1600 the options container becomes 280 px tall and
                // 340 px wide.
                paramsLinear1.height = (int)(21*height/90);
                paramsLinear1.width=(int)(34*width/160);

                linear1.setLayoutParams(paramsLinear1);



                // Anchors the popup below odontogramaFacial, shifted right and down; for the same
                // example that is 1210 px right and 120 px down.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (121 * width / 160), (int) (height / 10));

                /**Función para cuando se selecciona una opción, se cambie el texto del campo
                 * seleccionado y se cierre el popup*/
                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing an option closes the popup; a new tap on a field closes any one
                        // still open before building its own.
                        popupWindow.dismiss();
                        // The popup's own text1 supplies the value, and the fragment's text1
                        // receives it and turns colorPrimaryDark.
                        Radiografico1Fragment.this.text1.setText(text1.getText());
                        Radiografico1Fragment.this.text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // The second option also writes to the fragment's first field, since both
                        // options belong to that field's popup.
                        Radiografico1Fragment.this.text1.setText(text2.getText());
                        Radiografico1Fragment.this.text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

            }
        });

        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) Radiografico1Fragment.this
                        .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Follows the same steps as the first field's listener, but uses a different
                // layout with three options whose results go to the fragment's text2.
                final View popupView = inflater.inflate(R.layout.popup_tamano_cara, null);

                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupActual.cambiar(popupWindow);

                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);
                final TextView text3 = popupView.findViewById(R.id.text3);

                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(height/39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));

                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                paramsLinear1.height = (int)(21*height/90);
                // This container is narrower than the first popup's: 23/160 of the width, so 230
                // px for width 1600.
                paramsLinear1.width=(int)(23*width/160);
                linear1.setLayoutParams(paramsLinear1);



                /**Definiendo el lugar donde se posicionará el popup*/
                popupWindow.showAsDropDown(odontogramaFacial, (int) (134 * width / 160), (int) (height / 10));


                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        // Each of the three options copies its own text into the fragment's second
                        // field.
                        Radiografico1Fragment.this.text2.setText(text1.getText());
                        Radiografico1Fragment.this.text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Radiografico1Fragment.this.text2.setText(text2.getText());
                        Radiografico1Fragment.this.text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                    }
                });

                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                        Radiografico1Fragment.this.text2.setText(text3.getText());
                        Radiografico1Fragment.this.text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // popupActual is called before super.onDestroyView, so it runs while the fragment's views
        // still exist.
        popupActual.cerrar();
        super.onDestroyView();
    }

    public void onButtonPressed(Uri uri) {
        // If the host does not implement the listener, this does nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error and simply leaves
        // mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means the fragment keeps no hold on a host it has been detached
        // from.
        mListener = null;
    }

    /**
     * Host activities implement this to receive the URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
