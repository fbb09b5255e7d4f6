/*
 * Shows the profile photo and lets each of the three fields be filled from its own option popup. A
 * field's click builds a new popup with showOptions and hands it to popupActual, which dismisses
 * the previous one first, so the page shows at most one popup at a time. onDestroyView closes
 * whichever is still open. The "width" and "height" arguments size every text and place every
 * popup.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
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
 * Profile analysis page: the profile photo (fotos.get(1).get(7)) and three fields, skeletal
 * pattern, maxilla and mandible, each filled from a three-option popup, plus free notes. It needs
 * "height" and "width" doubles in its arguments.
 */
public class PerfilFragment extends Fragment {

    /**
     * Anchor for all three popups: showAsDropDown places each one relative to this layout, not to
     * the field that was clicked.
     */
    LinearLayout odontogramaPerfil;
    ImageView foto;
    /**
     * One instance per fragment, shared by the three field listeners and by onDestroyView.
     */
    final PopupActual popupActual = new PopupActual();
    TextView text1, text2, text3, textAnalisis;
    EditText text4;

    public PerfilFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_perfil, container, false);
        // A missing key reads as 0.0, which makes every size and offset below 0.
        final double height = getArguments().getDouble("height");
        final double width = getArguments().getDouble("width");

        odontogramaPerfil = view.findViewById(R.id.odontogramaPerfil);
        foto = view.findViewById(R.id.foto);
        // PrincipalActivity.fotos needs at least two lists, and the second needs at least eight
        // entries; otherwise get throws IndexOutOfBoundsException.
        GlideApp.with(getContext()).load(PrincipalActivity.fotos.get(1).get(7)).into(foto);

        textAnalisis = view.findViewById(R.id.textTitleAnalisis);
        // For a height of 1920 px this is 68 px; the fields below get 1920/31 = 61.9, cut to 61
        // px.
        textAnalisis.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 28));

        text1 = view.findViewById(R.id.text1);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        text4 = view.findViewById(R.id.text4);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 31));

        // Each field opens its popup lower down, as its row is: height/10, /7 and /5.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a 1080 x 1920 screen the popup is 34*1080/160 = 229.5, cut to 229 px wide,
                // and drops 192 px.
                popupActual.cambiar(showOptions(PerfilFragment.this, odontogramaPerfil, R.layout.popup_patron_esqueletico, text1, width, height, (int) (34 * width / 160), (int) (height / 10)));
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupActual.cambiar(showOptions(PerfilFragment.this, odontogramaPerfil, R.layout.popup_maxilar, text2, width, height, (int) (34 * width / 160), (int) (height / 7)));
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupActual.cambiar(showOptions(PerfilFragment.this, odontogramaPerfil, R.layout.popup_mandibula, text3, width, height, (int) (34 * width / 160), (int) (height / 5)));
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismisses the open popup, if there is one, before the view goes, so it is not left on
        // screen without its page.
        popupActual.cerrar();
        super.onDestroyView();
    }

    /**
     * Builds a new popup from a layout holding linear1 and the options text1 to text3, below
     * anchor, and returns it. The option picked closes it and becomes field's text, marked with
     * colorPrimaryDark. TercioFragment's picker is the same.
     */
    static PopupWindow showOptions(final Fragment page, View anchor, int layout, final TextView field, double width, double height, int popupWidth, int y) {
        // The page must be attached: getContext() returns null otherwise, and this call then
        // throws NullPointerException.
        LayoutInflater layoutInflater = (LayoutInflater) page.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linear1 = popupView.findViewById(R.id.linear1);
        ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
        // For example, 21*1920/90 = 448 px tall for a height of 1920.
        paramsLinear1.height = (int) (21 * height / 90);
        paramsLinear1.width = popupWidth;
        linear1.setLayoutParams(paramsLinear1);

        // Each popup layout must hold all three ids, or findViewById returns null and setTextSize
        // throws.
        int[] options = {R.id.text1, R.id.text2, R.id.text3};
        for (int id : options) {
            final TextView option = popupView.findViewById(id);
            option.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 39));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // popupActual still refers to this dismissed popup until the next cambiar or
                    // cerrar.
                    popupWindow.dismiss();
                    field.setText(option.getText());
                    field.setTextColor(page.getResources().getColor(R.color.colorPrimaryDark));
                }
            });
        }
        // The x offset is 100*1080/160 = 675 px on a 1080 px wide screen; y comes from the caller,
        // so each field's popup opens at its own depth.
        popupWindow.showAsDropDown(anchor, (int) (100 * width / 160), y);
        return popupWindow;
    }
}
