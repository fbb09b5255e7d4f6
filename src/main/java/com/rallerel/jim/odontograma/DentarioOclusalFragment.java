/*
 * Builds an oral-analysis screen from two photos taken from PrincipalActivity.fotos, three title
 * labels and six text fields, with text sizes scaled from a "height" value in the fragment
 * arguments. Tapping text1, text2, text4 or text5 opens a three-option PopupWindow below the
 * odontogramaFacial container, and picking an option copies its text into the tapped field. The
 * shared popupActual is handed each new popup before it is shown, and onDestroyView closes the
 * popup through it. Text sizes, popup sizes and popup offsets are all fractions of the "height"
 * and "width" arguments, so the same layout stretches to the size it was given.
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

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link DentarioOclusalFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link DentarioOclusalFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DentarioOclusalFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * newInstance stores its two strings under these keys, and onCreate reads them back with the
     * same keys.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Every popup uses this container as its anchor, so each offset passed to showAsDropDown is
     * measured from its bottom-left corner.
     */
    LinearLayout odontogramaFacial;
    /**
     * onCreateView fills foto1 and foto2 from entry 1 of PrincipalActivity.fotos, using items 3
     * and 4 of that entry.
     */
    ImageView foto1;
    ImageView foto2;

    /**
     * text1, text2, text4 and text5 each open an option popup when tapped; text3 and text6 only
     * get a text size here.
     */
    TextView text1, text2, text3, text4, text5, text6;
    /**
     * The three title labels are sized at height/28, a little larger than the fields at height/31.
     */
    TextView textAnalisis,textAnalisis2,textAnalisis3;

    /**
     * mParam1 and mParam2 are set in onCreate only when arguments exist; otherwise they stay null.
     */
    private String mParam1;
    private String mParam2;

    /**
     * onAttach sets this only when the host activity implements the interface, and onDetach clears
     * it, so it is null whenever the fragment is detached.
     */
    private OnFragmentInteractionListener mListener;

    // The option popup currently shown, if any; replaced on each tap and dismissed with the view.
    final PopupActual popupActual = new PopupActual();

    /**
     * The framework re-creates fragments through this no-argument constructor, so any setup has to
     * travel in the arguments bundle.
     */
    public DentarioOclusalFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DentarioOclusalFragment.
     */
    public static DentarioOclusalFragment newInstance(String param1, String param2) {
        // The factory stores only param1 and param2. onCreateView also reads "height" and "width"
        // doubles from the same arguments, so callers have to add those to the bundle for the
        // views to be sized.
        DentarioOclusalFragment fragment = new DentarioOclusalFragment();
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

    /**
     * Inflates the layout, loads both photos, sizes the labels and wires one popup per selectable
     * field. The listeners keep using the height and width read here long after this method
     * returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dentario_oclusal, container, false);

        // Bundle.getDouble returns 0.0 for a missing key, which would make every text size, popup
        // size and offset below 0. For example, with height 1240 the fields get 1240/31 = 40 px
        // text.
        double height = getArguments().getDouble("height");
        double width = getArguments().getDouble("width");

        odontogramaFacial = rootView.findViewById(R.id.odontogramaFacial);
        foto1 = rootView.findViewById(R.id.foto1);
        foto2 = rootView.findViewById(R.id.foto2);

        // Glide loads the image asynchronously, so this method returns before the photos appear;
        // the two calls differ only in the item index.
        GlideApp.with(getContext())
                .load(PrincipalActivity.fotos.get(1).get(3))
                .into(foto1);

        GlideApp.with(getContext())
                .load(PrincipalActivity.fotos.get(1).get(4))
                .into(foto2);

        textAnalisis = rootView.findViewById(R.id.textTitleAnalisis);
        // Sizes are in raw pixels (COMPLEX_UNIT_PX) and truncated to int, so height 1120 gives
        // 1120/28 = 40 px titles, and any height below 28 gives 0.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height / 28));
        textAnalisis2 = rootView.findViewById(R.id.textTitleAnalisis2);
        textAnalisis2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height / 28));
        textAnalisis3 = rootView.findViewById(R.id.textTitleAnalisis3);
        textAnalisis3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height / 28));

        text1 = rootView.findViewById(R.id.text1);
        text2 = rootView.findViewById(R.id.text2);
        text3 = rootView.findViewById(R.id.text3);

        text4 = rootView.findViewById(R.id.text4);
        text5 = rootView.findViewById(R.id.text5);
        text6 = rootView.findViewById(R.id.text6);

        // Field text is height/31 truncated toward zero; for example, height 1240 gives 40 px and
        // height 1000 gives 32 px.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));

        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));

        // Each tap inflates a fresh popup. The chosen option's text is copied into text1 and
        // recoloured to colorPrimaryDark to show that a value has been picked. The option
        // handlers below, a later tap on any field and onDestroyView call dismiss() on this window.
        text1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The inflater is fetched from the fragment's context on each tap, so every popup
                // gets a new view tree with no state from an earlier one.
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Each field inflates a different popup layout. All four layouts must contain a
                // linear1 container and text1 to text3 options, because the code below looks them
                // up by those ids.
                final View popupView = layoutInflater.inflate(R.layout.popup_superior_forma_arco,null);
                // With WRAP_CONTENT the window takes the size that is set on linear1 below, not a
                // fixed size of its own.
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linearLayout = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                // linear1 is sized to 21/90 of the height and 34/160 of the width; with height 900
                // and width 1600 that gives 210 by 340 px.
                params.height = (int) (21*height/90);
                params.width = (int) (34*width/160);
                linearLayout.setLayoutParams(params);


                final TextView popupText1 = popupView.findViewById(R.id.text1);
                final TextView popupText2 = popupView.findViewById(R.id.text2);
                final TextView popupText3 = popupView.findViewById(R.id.text3);

                // Option text is height/39, smaller than the field text at height/31; for example,
                // height 780 gives 20 px options next to 25 px fields.
                popupText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));

                // The window is registered before it is shown, so popupActual always points at the
                // newest popup, which onDestroyView relies on.
                popupActual.cambiar(popupWindow);
                // The offsets from the anchor's bottom-left corner are x = 100/160 of the width
                // and y = height/7; for a 1600 by 700 size that is 1000 and 100 px.
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100*width/160), (int)(height/7));

                // The three option handlers differ only in which option's text they copy. Each one
                // dismisses the popup first and then updates the field.
                popupText1.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text1.setText(popupText1.getText());
                        // The colour is looked up from resources on each pick, and the field keeps
                        // it afterwards, so a picked field stands out from untouched ones.
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText2.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text1.setText(popupText2.getText());
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText3.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text1.setText(popupText3.getText());
                        text1.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

            }
        });

        // Follows the same pattern as text1, with its own layout, but drops by height/5 instead of
        // height/7, so for height 700 it opens at 140 px instead of 100 px.
        text2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_superior_discrepancia,null);
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linearLayout = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.height = (int) (21*height/90);
                params.width = (int) (34*width/160);
                linearLayout.setLayoutParams(params);


                final TextView popupText1 = popupView.findViewById(R.id.text1);
                final TextView popupText2 = popupView.findViewById(R.id.text2);
                final TextView popupText3 = popupView.findViewById(R.id.text3);

                popupText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));

                popupActual.cambiar(popupWindow);
                popupWindow.showAsDropDown(odontogramaFacial, (int) (100*width/160), (int)(height/5));

                popupText1.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text2.setText(popupText1.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText2.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text2.setText(popupText2.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText3.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text2.setText(popupText3.getText());
                        text2.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

            }
        });

        // Follows the same pattern for text4, shown further right at 134/160 of the width (1340 px
        // for width 1600) and with text1's drop of height/7.
        text4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_inferior_forma_arco,null);
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linearLayout = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.height = (int) (21*height/90);
                params.width = (int) (34*width/160);
                linearLayout.setLayoutParams(params);


                final TextView popupText1 = popupView.findViewById(R.id.text1);
                final TextView popupText2 = popupView.findViewById(R.id.text2);
                final TextView popupText3 = popupView.findViewById(R.id.text3);

                popupText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));

                popupActual.cambiar(popupWindow);
                popupWindow.showAsDropDown(odontogramaFacial, (int) (134*width/160), (int)(height/7));

                popupText1.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text4.setText(popupText1.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText2.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text4.setText(popupText2.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText3.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text4.setText(popupText3.getText());
                        text4.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

            }
        });

        // Follows the same pattern for text5, combining text4's x offset of 134/160 with text2's
        // lower drop of height/5.
        text5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = layoutInflater.inflate(R.layout.popup_inferior_discrepancia,null);
                final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout linearLayout = popupView.findViewById(R.id.linear1);
                ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
                params.height = (int) (21*height/90);
                params.width = (int) (34*width/160);
                linearLayout.setLayoutParams(params);


                final TextView popupText1 = popupView.findViewById(R.id.text1);
                final TextView popupText2 = popupView.findViewById(R.id.text2);
                final TextView popupText3 = popupView.findViewById(R.id.text3);

                popupText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));
                popupText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height/39));

                popupActual.cambiar(popupWindow);
                popupWindow.showAsDropDown(odontogramaFacial, (int) (134*width/160), (int)(height/5));

                popupText1.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text5.setText(popupText1.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText2.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text5.setText(popupText2.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

                popupText3.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View view){
                        popupWindow.dismiss();
                        text5.setText(popupText3.getText());
                        text5.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                });

            }
        });



        // The listeners capture height and width as effectively final locals, so they keep the
        // values read when the view was inflated.
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The popup is closed before super.onDestroyView, so it does not stay on screen after
        // odontogramaFacial and the fields it writes into are torn down.
        popupActual.cerrar();
        super.onDestroyView();
    }

    /**
     * Passes the uri to the host only while the fragment is attached to an activity that
     * implements the listener; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted without error and leaves
        // mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
         * onButtonPressed calls this with whatever uri it was given.
         */
        void onFragmentInteraction(Uri uri);
    }
}
