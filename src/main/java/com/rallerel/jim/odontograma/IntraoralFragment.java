package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Intraoral photo analysis tab: pages 7 to 9 of PagerAdapterFichaClinicaOrtodoncia (frontal,
 * occlusal and lateral dental), swiped in a ViewPager. It needs "width" and "height" doubles in its
 * arguments.
 */
public class IntraoralFragment extends Fragment {

    public IntraoralFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intraoral, container, false);
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");

        ViewPager pager = view.findViewById(R.id.pagerIntraoral);
        // Page i of this tab is page i+7 of the analysis pager, which holds 3 of them here.
        pager.setAdapter(new PagerAdapterFichaClinicaOrtodoncia(width, height, getChildFragmentManager(), 3) {
            @Override
            public Fragment getItem(int position) {
                return super.getItem(position + 7);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        return view;
    }
}
