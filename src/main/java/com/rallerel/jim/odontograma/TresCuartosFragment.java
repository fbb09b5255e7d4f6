/*
 * Shows a three-quarter photo from PrincipalActivity.fotos beside a tappable label and an editable
 * field. All text and popup sizes are derived from the "height" and "width" doubles in the
 * fragment arguments. Tapping the label opens a popup with three options. Choosing one dismisses
 * the popup, copies the option text into the label and recolours it. Each popup is handed to
 * popupActual when it opens, and popupActual.cerrar runs in onDestroyView.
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

public class TresCuartosFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    LinearLayout odontogramaTercio;
    TextView text1,textAnalisis;
    EditText text2;
    /**
     * One instance per fragment. It receives each popup through cambiar, and its cerrar is called
     * from onDestroyView.
     */
    final PopupActual popupActual = new PopupActual();

    private String mParam1;
    private String mParam2;
    ImageView foto;

    private OnFragmentInteractionListener mListener;

    public TresCuartosFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TresCuartosFragment.
     */
    public static TresCuartosFragment newInstance(String param1, String param2) {
        // Stores only param1 and param2. The "height" and "width" values that onCreateView reads
        // must be added to the arguments separately.
        TresCuartosFragment fragment = new TresCuartosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tres_cuartos, container, false);

        // The arguments must exist, or this call throws. A missing key yields 0.0, which makes
        // every derived size 0.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");

        odontogramaTercio = view.findViewById(R.id.odontogramaTercio);
        foto = view.findViewById(R.id.foto);
        // fotos must hold at least two lists, the second with at least ten entries, or get throws.
        GlideApp.with(getContext())
                .load(
                        PrincipalActivity.fotos.get(1).get(9))
                .into(foto);
        textAnalisis = view.findViewById(R.id.textTitleAnalisis);
        // Text scales with height alone. For example, a height of 640 gives 640 / 28 = 22.86, so
        // 22 px for the title, and 640 / 31 gives 20 px for the label and field.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height / 28));
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (height / 31));

        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater layoutInflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null root. linear1 is a child inside this popup view, so it
                // still has layout params to resize.
                View popupView = layoutInflater.inflate(R.layout.popup_oclusal_posterior, null);

                final PopupWindow popupWindow = new PopupWindow(popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout linear1 = popupView.findViewById(R.id.linear1);
                final TextView text1 = popupView.findViewById(R.id.text1);
                final TextView text2 = popupView.findViewById(R.id.text2);
                final TextView text3 = popupView.findViewById(R.id.text3);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
                ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
                // For a 640 by 360 screen, the option box becomes 640 * 21 / 90 = 149 px tall and
                // 360 * 23 / 160 = 51 px wide.
                paramsLinear1.height = (int) (height * 21 / 90);
                paramsLinear1.width = (int) (width * 23 / 160);
                linear1.setLayoutParams(paramsLinear1);

                // The popup is registered before it is shown, so it can still be reached when the
                // view is destroyed.
                popupActual.cambiar(popupWindow);
                // The offsets are measured from the bottom-left of odontogramaTercio. For the same
                // screen, that is 225 px to the right and 64 px down.
                popupWindow.showAsDropDown(odontogramaTercio,(int) (width * (double) 100
                        / 160), (int) (height / 10));

                text1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // The local text1 hides the field, so the qualified name is needed to
                        // update the fragment's own label.
                        TresCuartosFragment.this.text1.setText(text1.getText());
                        TresCuartosFragment.this.text1.setTextColor(getResources().getColor(R.color
                                .colorPrimaryDark));
                    }
                });
                text2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        TresCuartosFragment.this.text1.setText(text2.getText());
                        TresCuartosFragment.this.text1.setTextColor(getResources().getColor(R.color
                                .colorPrimaryDark));
                    }
                });
                text3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        TresCuartosFragment.this.text1.setText(text3.getText());
                        TresCuartosFragment.this.text1.setTextColor(getResources().getColor(R.color
                                .colorPrimaryDark));
                    }
                });
            }
        });

        return view;
    }

    /**
     * Does nothing unless an attached host implements the listener interface.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null, and onButtonPressed
        // then does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDestroyView() {
        // cerrar is called before super, while the view the popup is anchored to still exists.
        popupActual.cerrar();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener drops the reference to the host once the fragment is detached.
        mListener = null;
    }

    /**
     * Meant to be implemented by the host activity so it can receive URIs from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
