/*
 * Builds a screen with three titled tabs above a ViewPager, sized from width and height values in
 * the fragment arguments. onCreateView inflates a custom title view for each tab, scales the tab
 * strip and title text from the height, and passes both dimensions plus the tab count to
 * PagerAdapterTabsFichaOrtodoncia. Tabs and pager are linked both ways: swiping updates the
 * selected tab through a page-change listener, and selecting a tab recolors the titles and moves
 * the pager. A host activity that implements OnFragmentInteractionListener receives Uri events
 * between onAttach and onDetach.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FichaOrtodonciaFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach, so it may be null at any time and callers must check it.
     */
    private OnFragmentInteractionListener mListener;

    private LinearLayout tabLayoutFichaOrtodoncia;
    /**
     * Kept as fields because the tab-selection listener recolors all three titles after
     * onCreateView has returned.
     */
    private TextView extraoral,intraoral,radiografico;
    private TabLayout layoutTabFichaOrtodoncia;

    public FichaOrtodonciaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FichaOrtodonciaFragment.
     */
    public static FichaOrtodonciaFragment newInstance(String param1, String param2) {
        FichaOrtodonciaFragment fragment = new FichaOrtodonciaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_ficha_ortodoncia, container, false);
        // The arguments must carry both dimensions as doubles under these keys; width is only
        // passed on to the pager adapter, while height drives the sizes below.
        double width = this.getArguments().getDouble("width");
        double height = this.getArguments().getDouble("height");


        tabLayoutFichaOrtodoncia = view.findViewById(R.id.tabLayoutFichaOrtodoncia);
        ViewGroup.LayoutParams params1 = tabLayoutFichaOrtodoncia.getLayoutParams();
        // The tab strip takes one eighth of the height; a height of 1600 makes it 200 px tall.
        params1.height = (int) (height / 8);
        tabLayoutFichaOrtodoncia.setLayoutParams(params1);
        LayoutInflater inflaterItemsTabFichaOrtodonica = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each tab inflates its own copy of the title layout with no parent, so the three tabs
        // never share one view.
        View tabFichaOrtodonicaLayoutExtraoral = inflaterItemsTabFichaOrtodonica.inflate(R.layout.custom_title, null, false);
        extraoral = tabFichaOrtodonicaLayoutExtraoral.findViewById(R.id.title);
        extraoral.setText("Análisis Fotográfico Extraoral");
        // Title text is one fortieth of the height in raw pixels; a height of 1600 gives 40 px.
        extraoral.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        // The first title starts white and the others gray because TabLayout selects the first tab
        // added, which matches the coloring onTabSelected applies for position 0.
        extraoral.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));

        View tabFichaOrtodonicaLayoutIntraoral = inflaterItemsTabFichaOrtodonica.inflate(R.layout.custom_title, null, false);
        intraoral = tabFichaOrtodonicaLayoutIntraoral.findViewById(R.id.title);
        intraoral.setText("Análisis Fotográfico Intraoral");
        intraoral.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        intraoral.setTextColor(getActivity().getResources().getColor(R.color.colorGray));

        View tabFichaOrtodonicaLayoutRadiografico = inflaterItemsTabFichaOrtodonica.inflate(R.layout.custom_title, null, false);
        radiografico = tabFichaOrtodonicaLayoutRadiografico.findViewById(R.id.title);
        radiografico.setText("Análisis Radiográfico");
        radiografico.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 40));
        radiografico.setTextColor(getActivity().getResources().getColor(R.color.colorGray));

        layoutTabFichaOrtodoncia = view.findViewById(R.id.tabFichaOrtodoncia);
        layoutTabFichaOrtodoncia.addTab(layoutTabFichaOrtodoncia.newTab().setCustomView(extraoral));
        layoutTabFichaOrtodoncia.addTab(layoutTabFichaOrtodoncia.newTab().setCustomView(intraoral));
        layoutTabFichaOrtodoncia.addTab(layoutTabFichaOrtodoncia.newTab().setCustomView(radiografico));
        // The value is in pixels, so the indicator thickness does not scale with the height as the
        // other sizes do.
        layoutTabFichaOrtodoncia.setSelectedTabIndicatorHeight(20);

        final ViewPager viewPagerFichaOrtodoncia = view.findViewById(R.id.pagerFichaOrtodoncia);
        // The tab count, three here, is passed so the adapter can match its pages to the tabs,
        // together with this fragment's child fragment manager.
        PagerAdapterTabsFichaOrtodoncia pagerAdapterTabsFichaOrtodoncia = new PagerAdapterTabsFichaOrtodoncia(width, height, getChildFragmentManager(), layoutTabFichaOrtodoncia.getTabCount());
        viewPagerFichaOrtodoncia.setAdapter(pagerAdapterTabsFichaOrtodoncia);
        // Swiping the pager selects the matching tab, which fires onTabSelected below; its
        // setCurrentItem call then targets the page already shown, so the two listeners do not
        // loop.
        viewPagerFichaOrtodoncia.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTabFichaOrtodoncia));
        // Highlight the selected tab title and sync the pager with it
        layoutTabFichaOrtodoncia.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions outside 0 to 2 leave the colors as they are but still move the pager.
                if (tab.getPosition() == 0) {
                    extraoral.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                    intraoral.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
                    radiografico.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
                } else if (tab.getPosition() == 1) {
                    extraoral.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
                    intraoral.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                    radiografico.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
                } else if (tab.getPosition() == 2) {
                    extraoral.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
                    intraoral.setTextColor(getActivity().getResources().getColor(R.color.colorGray));
                    radiografico.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
                }
                viewPagerFichaOrtodoncia.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    /**
     * Forwards the Uri to the host only while a host implementing the listener is attached;
     * otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from calling or holding the activity after it
        // has been detached.
        mListener = null;
    }

    /**
     * Optionally implemented by the host activity to receive
     * interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
