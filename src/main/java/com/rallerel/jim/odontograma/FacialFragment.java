package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Facial analysis page: the frontal photo (fotos.get(1).get(5)) and five analyses. Each arrow opens
 * AnalisisFacialActivity with tipo "2" to "6", and the answer comes back through text2aa. It needs
 * a "height" double in its arguments.
 */
public class FacialFragment extends Fragment {

    ImageView foto;
    /**
     * Static aliases of the instance rows. They point at whichever fragment last ran onCreateView,
     * until its view is destroyed, and text2aa relies on them.
     */
    static TextView text1a, text2a, text3a, text4a, text5a;
    TextView text1, text2, text3, text4, text5, textAnalisis;
    EditText text6;

    /**
     * Color that text2aa applies to every label it sets. AnalisisFacialActivity sets it with ok
     * or nook.
     */
    static int resourceColor;

    ImageView arrow1, arrow2, arrow3, arrow4, arrow5;

    public FacialFragment() {
        // Required empty public constructor
    }

    /**
     * Static so AnalisisFacialActivity can call it when it is left. Codes come in pairs, ok odd
     * and nook even: 1-2 set text1a, 3-4 text2a, 5-6 text3a, 7-8 text4a and 9-10 text5a. Any
     * other value, 0 when nothing was picked, changes nothing, and so does a call while no view
     * exists.
     */
    public static void text2aa(int option) {
        if (text1a == null) {
            return;
        }
        if (option == 1) {
            text1a.setText("Cara Simétrica");
            text1a.setTextColor(resourceColor);
        } else if (option == 2) {
            text1a.setText("Cara Asimétrica");
            text1a.setTextColor(resourceColor);
        } else if (option == 3) {
            text2a.setText("Tercios Proporcionados");
            text2a.setTextColor(resourceColor);
        } else if (option == 4) {
            text2a.setText("Tercios Desproporcionados");
            text2a.setTextColor(resourceColor);
        } else if (option == 5) {
            text3a.setText("Quintos Proporcionados");
            text3a.setTextColor(resourceColor);
        } else if (option == 6) {
            text3a.setText("Quintos Desproporcionados");
            text3a.setTextColor(resourceColor);
        } else if (option == 7) {
            text4a.setText("Tercio Inferior Proporcionado");
            text4a.setTextColor(resourceColor);
        } else if (option == 8) {
            text4a.setText("Tercio Inferior Desproporcionado");
            text4a.setTextColor(resourceColor);
        } else if (option == 9) {
            text5a.setText("Labios Proporcionados");
            text5a.setTextColor(resourceColor);
        } else if (option == 10) {
            text5a.setText("Labios Desproporcionados");
            text5a.setTextColor(resourceColor);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view1 = inflater.inflate(R.layout.fragment_facial, container, false);
        final double height = getArguments().getDouble("height");

        foto = view1.findViewById(R.id.foto);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(1).get(5)).into(foto);

        textAnalisis = view1.findViewById(R.id.textTitleAnalisis);
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 28));

        text1 = view1.findViewById(R.id.text1);
        text2 = view1.findViewById(R.id.text2);
        text3 = view1.findViewById(R.id.text3);
        text4 = view1.findViewById(R.id.text4);
        text5 = view1.findViewById(R.id.text5);
        text6 = view1.findViewById(R.id.text6);

        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text5.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text6.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        // These aliases must be set before text2aa is called.
        text1a = text1;
        text2a = text2;
        text3a = text3;
        text4a = text4;
        text5a = text5;

        // Arrow n opens the analysis tipo n+1: "2" symmetry, "3" thirds, "4" fifths, "5" lower
        // third and "6" lips.
        arrow1 = view1.findViewById(R.id.arrow1);
        arrow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisFacialActivity.class);
                toAnalisis.putExtra("tipo", "2");
                startActivity(toAnalisis);
            }
        });

        arrow2 = view1.findViewById(R.id.arrow2);
        arrow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisFacialActivity.class);
                toAnalisis.putExtra("tipo", "3");
                startActivity(toAnalisis);
            }
        });

        arrow3 = view1.findViewById(R.id.arrow3);
        arrow3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisFacialActivity.class);
                toAnalisis.putExtra("tipo", "4");
                startActivity(toAnalisis);
            }
        });

        arrow4 = view1.findViewById(R.id.arrow4);
        arrow4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisFacialActivity.class);
                toAnalisis.putExtra("tipo", "5");
                startActivity(toAnalisis);
            }
        });

        arrow5 = view1.findViewById(R.id.arrow5);
        arrow5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent toAnalisis = new Intent(getContext(), AnalisisFacialActivity.class);
                toAnalisis.putExtra("tipo", "6");
                startActivity(toAnalisis);
            }
        });

        return view1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (text1a == text1) {
            text1a = null;
            text2a = null;
            text3a = null;
            text4a = null;
            text5a = null;
        }
    }
}
