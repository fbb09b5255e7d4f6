package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Extraoral photo analysis tab: pages 2 to 6 of PagerAdapterFichaClinicaOrtodoncia (facial, smile,
 * profile, lower third, three quarters), swiped in a ViewPager. It needs "width" and "height"
 * doubles in its arguments.
 */
public class ExtraoralFragment extends Fragment {

    public ExtraoralFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_extraoral, container, false);
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");

        ViewPager pager = view.findViewById(R.id.pagerExtraoral);
        // Page i of this tab is page i+2 of the analysis pager, which holds 5 of them here.
        pager.setAdapter(new PagerAdapterFichaClinicaOrtodoncia(width, height, getChildFragmentManager(), 5) {
            @Override
            public Fragment getItem(int position) {
                return super.getItem(position + 2);
            }

            @Override
            public int getCount() {
                return 5;
            }
        });
        return view;
    }
}
