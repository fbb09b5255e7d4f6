package com.rallerel.jim.odontograma;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OdontogramaFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link OdontogramaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OdontogramaFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These static fields have one copy shared by every instance of this fragment, and they
     * outlive a single instance for as long as the class stays loaded.
     */
    static int mini=0;
    static int color=0;
    static String[] a5m= {"0","0","0","0","0"};
    static String[] r5m= {"0","0","0","0","0"};
    static String[] a4m= {"0","0","0","0"};
    static String[] r4m= {"0","0","0","0"};

    /**
     * all1 and all3 hold 16 entries, while all2 and all4 hold 10.
     */
    static String[] all1= {"","","","","","","","","","","","","","","",""};
    static String[] all2= {"","","","","","","","","",""};
    static String[] all3= {"","","","","","","","","","","","","","","",""};
    static String[] all4= {"","","","","","","","","",""};
    static int stat1=0, stat2=0, stat3=0;
    static int colorr = 0;
    static int colora= 0;


    private String mParam1;
    private String mParam2;
    LinearLayout odontogramaTotal, odontogramaGraphic, leftSpace, firstSpaceSpace,
            centralLine, linear1, linear2, linear4, linear6;
    LinearLayout firstColumnNumbers, secondColumnNumbers, thirdColumnNumbers, firstColumnTheet,
            secondColumnTheet, thirdColumnTheet, fourthColumnTheet;
    TextView firstTitle1, name, hc, fecha;
    ImageView enveloped3, enveloped4, enveloped5, enveloped6, enveloped7, enveloped8,
            enveloped9, enveloped10, enveloped11, enveloped12, enveloped13, enveloped14,
            enveloped15, enveloped16, enveloped17, enveloped18, enveloped31, enveloped32,
            enveloped33, enveloped34, enveloped35, enveloped36, enveloped37, enveloped38,
            enveloped41, enveloped42, enveloped43, enveloped44, enveloped45, enveloped46,
            enveloped47, enveloped48, enveloped51, enveloped52, enveloped53, enveloped54,
            enveloped55, enveloped61, enveloped62, enveloped63, enveloped64, enveloped65,
            enveloped71, enveloped72, enveloped73, enveloped74, enveloped75, enveloped81,
            enveloped82, enveloped83, enveloped84, enveloped85;

    Button guardar;

    CheckBox ca1,ca2,ca3,ca4,ca5,ca6,ca7,ca8,ca9,ca10,ca11;

    /**
     * final fixes only the list reference; the contents can still change, and unlike the static
     * arrays these lists belong to each instance.
     */
    final ArrayList<Integer> a11 =new ArrayList<Integer>();
    final ArrayList<Integer> a22 =new ArrayList<Integer>();
    final ArrayList<Integer> a33 =new ArrayList<Integer>();
    final ArrayList<Integer> a44 =new ArrayList<Integer>();

    private OnFragmentInteractionListener mListener;

    /**
     * Android recreates fragments through this no-argument constructor, so any parameters must
     * travel in the arguments Bundle set by newInstance.
     */
    public OdontogramaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment OdontogramaFragment.
     */
    public static OdontogramaFragment newInstance(String param1, String param2) {
        OdontogramaFragment fragment = new OdontogramaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Arguments are kept by the system and handed back when the fragment is recreated, so
        // onCreate can read them again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor; mParam1 and
        // mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


}
