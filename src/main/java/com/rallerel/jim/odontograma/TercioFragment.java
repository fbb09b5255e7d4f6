package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lower third analysis page: the lower third photo (fotos.get(1).get(8)), one field filled from
 * the three options of popup_tamano_cara, and free notes. It needs "height" and "width" doubles in
 * its arguments.
 */
public class TercioFragment extends Fragment {

    LinearLayout odontogramaTercio;
    ImageView foto;
    TextView text1, textAnalisis;
    EditText text2;
    final PopupActual popupActual = new PopupActual();

    public TercioFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tercio, container, false);
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");

        odontogramaTercio = view.findViewById(R.id.odontogramaTercio);
        foto = view.findViewById(R.id.foto);
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(1).get(8)).into(foto);

        textAnalisis = view.findViewById(R.id.textTitleAnalisis);
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 28));
        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));

        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option picked closes the popup and becomes text1's text, marked with
                // colorPrimaryDark.
                popupActual.cambiar(PerfilFragment.showOptions(TercioFragment.this, odontogramaTercio, R.layout.popup_tamano_cara, text1, width, height, (int) (23 * width / 160), (int) (height / 10)));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        popupActual.cerrar();
        super.onDestroyView();
    }
}
