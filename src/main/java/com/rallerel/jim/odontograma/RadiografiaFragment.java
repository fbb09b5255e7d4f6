package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Radiographic analysis tab: pages 0 and 1 of PagerAdapterFichaClinicaOrtodoncia, swiped in a
 * ViewPager. It needs "width" and "height" doubles in its arguments.
 */
public class RadiografiaFragment extends Fragment {

    public RadiografiaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radiografia, container, false);
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");

        ViewPager pager = view.findViewById(R.id.pagerRadiografia);
        // Page i of this tab is page i+0 of the analysis pager, which holds 2 of them here.
        pager.setAdapter(new PagerAdapterFichaClinicaOrtodoncia(width, height, getChildFragmentManager(), 2) {
            @Override
            public Fragment getItem(int position) {
                return super.getItem(position + 0);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        return view;
    }
}
