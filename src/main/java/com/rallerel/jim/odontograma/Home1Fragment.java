package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * First page of the doctor home carousel: the clinic logo and a welcome title, sized from the width
 * and height arguments. The other pages show their own image and title the same way.
 */
public class Home1Fragment extends Fragment {

    ImageView imageHome;
    TextView textHome;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home1, container, false);

        // Arguments must be set before this runs. A missing key reads as 0.0.
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");

        imageHome = view.findViewById(R.id.imageHome);
        textHome = view.findViewById(R.id.textHome);

        // The image takes a third of the height and two thirds of the width, e.g. 640 x 720 px on
        // a 1080 x 1920 screen; the title is height/30, 64 px.
        ViewGroup.LayoutParams paramsImage = imageHome.getLayoutParams();
        paramsImage.height = (int) (height / 3);
        paramsImage.width = (int) (width * 2 / 3);
        imageHome.setLayoutParams(paramsImage);
        imageHome.setImageResource(image());

        textHome.setText(title());
        textHome.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 30));

        return view;
    }

    int image() {
        return R.drawable.logo_largo_colores;
    }

    String title() {
        return "Bienvenido";
    }
}
