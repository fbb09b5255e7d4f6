/*
 * Inflates the fragment_citas layout as its view and reads the width, height and factor values
 * from its arguments Bundle, which must be set before the view is created.
 */
package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CitsFragment extends Fragment {

    private LinearLayout nexCitas, calendarCitasFirst, titleFragmentCitas, pedirCita, blankSpace,
            spaceLeftTitleCitas, butonesCita2, butonesCita;
    private TabLayout layoutTabCitas;
    private TextView titleTextCitas, tex1, tex2, tex3, text4, cronogramaText, tratamientoText;
    static String exception;
    Button doctor, tratamiento, tratamiento2;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citas, container, false);

        // getArguments() must be non-null here, and any missing key reads as 0.0.
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");
        double factor = getArguments().getDouble("factor");


        return view;

    }
}
