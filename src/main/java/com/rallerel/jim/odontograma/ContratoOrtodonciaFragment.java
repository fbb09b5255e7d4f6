/*
 * Displays the orthodontics contract layout and sizes its 35 text views from a screen width passed
 * in through the fragment arguments. newInstance stores two string parameters that onCreate copies
 * into fields. onCreateView, by contrast, reads a double under the key width, so the caller must
 * add that value to the same arguments Bundle. The first view gets a larger size than the rest.
 * While attached, the fragment keeps a reference to a host that implements
 * OnFragmentInteractionListener and forwards Uris to it through onButtonPressed.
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
import android.widget.TextView;

/**
 * A {@link Fragment} subclass that shows the orthodontics contract text.
 * Use the {@link ContratoOrtodonciaFragment#newInstance(String, String)} factory method
 */
public class ContratoOrtodonciaFragment extends Fragment {
    /**
     * title through title35 are bound one by one in onCreateView to the ids of the same names;
     * this class only resizes them and never sets their text, so what they show is whatever the
     * layout defines.
     */
    TextView title, title2, title3,title4,title5,title6,title7,title8,title9,title10,title11,title12,title13,title14,title15,title16,title17,title18,
            title19,title20,title21,title22,title23,title24,title25,title26,title27,title28,title29,title30,title31,title32,title33,title34,title35;
    /**
     * Set in onAttach only if the host implements the interface and cleared in onDetach, so it is
     * null whenever the fragment is detached or the host does not implement it.
     */
    private OnFragmentInteractionListener mListener;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys shared by newInstance for writing and onCreate for reading.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Null if the fragment was created without arguments or the keys are absent.
     */
    private String mParam1;
    private String mParam2;

    public ContratoOrtodonciaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ContratoOrtodonciaFragment.
     */
    public static ContratoOrtodonciaFragment newInstance(String param1, String param2) {
        ContratoOrtodonciaFragment fragment = new ContratoOrtodonciaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Putting values in the arguments Bundle rather than in constructor fields lets the
        // framework restore them when it recreates the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check covers fragments built with the empty constructor and no setArguments
        // call.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_contrato_ortodoncia, container, false);

        // Bundle.getDouble returns 0.0 for a missing key, so without a width entry every text size
        // below becomes 0 px.
        double height = getArguments().getDouble("height");
        double width = getArguments().getDouble("width");
        title = v.findViewById(R.id.title);
        title2 = v.findViewById(R.id.title2);
        title3 = v.findViewById(R.id.title3);
        title4 = v.findViewById(R.id.title4);
        title5 = v.findViewById(R.id.title5);
        title6 = v.findViewById(R.id.title6);
        title7 = v.findViewById(R.id.title7);
        title8 = v.findViewById(R.id.title8);
        title9 = v.findViewById(R.id.title9);
        title10 = v.findViewById(R.id.title10);
        title11 = v.findViewById(R.id.title11);
        title12 = v.findViewById(R.id.title12);
        title13 = v.findViewById(R.id.title13);
        title14 = v.findViewById(R.id.title14);
        title15 = v.findViewById(R.id.title15);
        title16 = v.findViewById(R.id.title16);
        title17 = v.findViewById(R.id.title17);
        title18 = v.findViewById(R.id.title18);
        title19 = v.findViewById(R.id.title19);
        title20 = v.findViewById(R.id.title20);
        title21 = v.findViewById(R.id.title21);
        title22 = v.findViewById(R.id.title22);
        title23 = v.findViewById(R.id.title23);
        title24 = v.findViewById(R.id.title24);
        title25 = v.findViewById(R.id.title25);
        title26 = v.findViewById(R.id.title26);
        title27 = v.findViewById(R.id.title27);
        title28 = v.findViewById(R.id.title28);
        title29 = v.findViewById(R.id.title29);
        title30 = v.findViewById(R.id.title30);
        title31 = v.findViewById(R.id.title31);
        title32 = v.findViewById(R.id.title32);
        title33 = v.findViewById(R.id.title33);
        title34 = v.findViewById(R.id.title34);
        title35 = v.findViewById(R.id.title35);
        // Sizes are raw pixels truncated to int: a width of 1080 gives 21 px for the first view
        // (1080/50) and 18 px for the others (1080/60).
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/50));
        title2.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title3.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title4.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title5.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title6.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title7.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title8.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title9.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title10.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title11.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title12.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title13.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title14.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title15.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title16.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title17.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title18.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title19.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title20.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title21.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title22.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title23.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title24.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title25.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title26.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title27.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title28.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title29.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title30.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title31.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title32.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title33.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title34.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));
        title35.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(width/60));


        return v;
    }

    /**
     * Forwards the Uri to the host only while one is attached; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is accepted silently and simply receives no
        // callbacks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached activity from staying reachable through this
        // fragment.
        mListener = null;
    }

    /**
     * This interface may be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p>
     * See the Android Training lesson <a href=
     * "http://developer.android.com/training/basics/fragments/communicating.html"
     * >Communicating with Other Fragments</a> for more information.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
