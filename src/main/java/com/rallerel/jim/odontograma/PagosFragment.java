/*
 * Builds a payments screen for the client whose cliente_name and cliente_hc values are stored in
 * the default shared preferences, and chooses its tabs from treatment lists held statically on
 * SplashActivity. onCreateView sums the amounts due for entries marked "No" and for entries marked
 * "Si". It then picks one of five layouts: three tabs, Ortodoncia plus Realizados, Pendiente plus
 * Realizados, Realizados alone, or three tabs with their container hidden. Each layout pairs a
 * TabLayout with a ViewPager adapter that receives width, height, the child fragment manager and
 * the tab count, and two listeners keep tab and page in step. The optional yes argument picks the
 * opening page.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The label TextView fields are shared between onCreateView and the anonymous tab listeners it
 * registers, which recolour them whenever a tab is chosen.
 */
public class PagosFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate; onCreateView reads other keys
     * (height, width, yes) from the same arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Each branch of onCreateView fills only the labels for the tabs it adds, so in the two-tab
     * and one-tab layouts some of these stay null, and that branch's listener touches only the
     * ones it created.
     */
    private TextView cronogramaText, tratamientoText, alteracion1, alteracion2,
            alteracion3, alteracion4, alteracion5, alteracion6, alteracion7, alteracion8, fecha, titleAlteraciones,
            especifiqueAlteracionText, titleTextPayment, firstTitle, firstTitle1, name, hc, ortodonciaText;

    /**
     * tabLayoutPayment is a LinearLayout container looked up by R.id.tabLayoutPayment, separate
     * from the TabLayout found by R.id.tabPayment; only the branch with nothing due and no
     * treatment names hides it.
     */
    private LinearLayout titleFragmentPayment, tabLayoutPayment, spaceLeftTitlePayment;
    /**
     * The TabLayout filled by whichever branch runs; both the page-change listener and the
     * tab-selected listener act on it.
     */
    private TabLayout  layoutTabPayment;

    public PagosFragment() {
        // Required empty public constructor
    }

    /**
     * Stores only the two strings in the arguments. It does not put height, width or yes, so a
     * caller that needs sized text must add those doubles to the same Bundle; otherwise getDouble
     * returns 0.0 and every text size below works out to 0 px.
     */
    public static PagosFragment newInstance(String param1, String param2) {
        PagosFragment fragment = new PagosFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional at this point; when none were set, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pagos, container, false);

        // Values used as pixel bases, because every setTextSize below uses COMPLEX_UNIT_PX. They
        // are also handed on unchanged to whichever page adapter is built.
        double height = getArguments().getDouble("height");
        double width = getArguments().getDouble("width");
        // An absent preference key shows an empty string in the header instead of failing.
        String  name_cliente = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_name", "");
        String  hc_cliente = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("cliente_hc", "");

        name = view.findViewById(R.id.name);
        hc = view.findViewById(R.id.hc);
        firstTitle1 = view.findViewById(R.id.firstTitle1);

        // Header text is a fraction of height truncated to int: height 1700 gives 1700/34 = 50 px,
        // and height 1000 gives 29.41, which becomes 29 px.
        hc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 34));
        hc.setText(hc_cliente);
        name.setText(name_cliente);


        // The title uses a smaller divisor, so it is larger than the header lines: height 1700
        // gives 65.38, truncated to 65 px.
        firstTitle1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (height / 26));

        String presupuesto;
        // presupuesto becomes "si" whenever any treatment name is loaded, even if nothing is due.
        // That alone keeps the code out of the hidden-tabs branch at the bottom.
        if (SplashActivity.nameTratamiento.size()==0){
            presupuesto = "no";
        }else{
            presupuesto = "si";
        }

        // Both totals stay 0.0 when the lists are empty. Together with presupuesto they decide
        // which layout is built.
        double totalAPagar = 0.0;
        double totalAPagarOrtodoncia = 0.0;

        // Sums aPagar for entries with a positive cantidad whose activo is exactly "No". All lists
        // are read at the same index i, so once cantidad and activo are non-empty, cantidad,
        // activo and aPagar must each be at least as long as nameTratamiento, and cantidad and
        // aPagar must hold numeric text or parsing throws. Example: cantidad ["1","0","2"], activo
        // ["No","No","Si"], aPagar ["50","30","100"] gives 50, because the second entry has
        // cantidad 0 and the third is "Si".
        for (int i = 0; i < SplashActivity.nameTratamiento.size(); i++) {
            // The size checks only skip the walk when either list is empty. The string match is
            // case-sensitive, so "no" or "NO" does not count.
            if (SplashActivity.cantidad.size() > 0 && SplashActivity.activo.size() > 0) {
                if (Integer.parseInt(SplashActivity.cantidad.get(i)) > 0 && SplashActivity.activo.get(i).equals("No")) {
                    totalAPagar += Double.parseDouble(SplashActivity.aPagar.get(i));
                }
            }
        }

        // The same walk adds entries whose activo is "Si" to the orthodontics total. With the
        // example above this total becomes 100, so both totals are positive and the three-tab
        // layout is chosen. An entry whose activo is neither "No" nor "Si" lands in neither total.
        for (int i = 0; i < SplashActivity.nameTratamiento.size(); i++) {
            if (SplashActivity.cantidad.size() > 0 && SplashActivity.activo.size() > 0) {
                if (Integer.parseInt(SplashActivity.cantidad.get(i)) > 0 && SplashActivity.activo.get(i).equals("Si")) {
                    totalAPagarOrtodoncia += Double.parseDouble(SplashActivity.aPagar.get(i));
                }
            }
        }


        // A null value leaves the pager on its default page 0, with the label colours set when
        // each label was created.
        String yes = getArguments().getString("yes");

        // The outer test accepts any positive total or any loaded treatment name. The inner chain
        // then checks both totals, Ortodoncia only and Pendiente only. Its last case is the
        // budget-only one, where both totals are zero or below.
        if (totalAPagarOrtodoncia > 0 || totalAPagar > 0 || presupuesto.equals("si")){

            // With both totals positive there are three tabs in the order Pendiente, Ortodoncia,
            // Realizados, backed by PageAdapterTabsPayment. The tab index equals the page index.
            if (totalAPagarOrtodoncia > 0 && totalAPagar > 0){

                tabLayoutPayment = view.findViewById(R.id.tabLayoutPayment);
                // The inflater comes from the context's system service and builds tab label views
                // that have no parent.
                LayoutInflater inflaterItemsTabPayment = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Each label inflates its own copy of custom_title_select_photo with no parent and
                // keeps only the TextView with id js, so every tab gets a separate view.
                tratamientoText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                tratamientoText.setText("Tratamiento Pendiente");
                // Tab labels scale with width against a baseline of 17 px at 1508: width 1508
                // gives 17 px, and width 1080 gives 17*1080/1508 = 12.17, truncated to 12 px.
                tratamientoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                // White marks the selected tab's label and gray the others. The first tab starts
                // white to match the pager's default page 0.
                tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.white));

                ortodonciaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                ortodonciaText.setText("Tratamiento Ortodoncia");
                ortodonciaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

                cronogramaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                cronogramaText.setText("Tratamientos Realizados");
                cronogramaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

                layoutTabPayment = view.findViewById(R.id.tabPayment);
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(tratamientoText));
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(ortodonciaText));
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(cronogramaText));
                // The selected-tab indicator thickness is given in pixels.
                layoutTabPayment.setSelectedTabIndicatorHeight(20);

                final ViewPager viewPagerPayment = view.findViewById(R.id.pagerPayment);
                // The child fragment manager makes the adapter's pages nested fragments of this
                // one. The tab count, 3 here, is read after the tabs are added, so the tabs must
                // stay added before this line.
                final PageAdapterTabsPayment pagerAdapterTabsPayment = new PageAdapterTabsPayment(width, height,
                        getChildFragmentManager(), layoutTabPayment.getTabCount());
                viewPagerPayment.setAdapter(pagerAdapterTabsPayment);

                // Swiping the pager selects the matching tab and moves the indicator. Taps in the
                // other direction are handled by the tab-selected listener registered below.
                viewPagerPayment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTabPayment));

                // The tab-selected listener is added only after this block, so moving the pager
                // here does not recolour labels through it, and each case sets the colours by
                // hand. "yes" opens page 2 (Realizados), "yes3" opens page 1 (Ortodoncia), and any
                // other non-null value opens page 0.
                if(yes!=null) {
                    if (yes.equals("yes")) {
                        tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        viewPagerPayment.setCurrentItem(2);
                    }else if (yes.equals("yes3")) {
                        tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        viewPagerPayment.setCurrentItem(1);

                    } else {

                        viewPagerPayment.setCurrentItem(0);
                        tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

                    }
                }

                // Keeps label colours and the pager in step with tab taps: the chosen position's
                // label turns white, the others turn gray, and the pager moves to the same index.
                // Leaving or reselecting a tab does nothing.
                layoutTabPayment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        if (tab.getPosition() == 0) {
                            tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.white));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                            ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.gray));

                        } else if (tab.getPosition() == 1) {
                            tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                            ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                        } else if (tab.getPosition() == 2) {
                            tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                            ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        }

                        // When the selection came from a swipe, the pager is already on this page.
                        viewPagerPayment.setCurrentItem(tab.getPosition());

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }

                });

            } else if ((totalAPagarOrtodoncia > 0 && !(totalAPagar > 0))){
                // Only the orthodontics total is positive: two tabs, Ortodoncia then Realizados,
                // backed by PagerAdapterTabsPayment3. tratamientoText is not created on this path.
                tabLayoutPayment = view.findViewById(R.id.tabLayoutPayment);
                LayoutInflater inflaterItemsTabPayment = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                ortodonciaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                ortodonciaText.setText("Tratamiento Ortodoncia");
                ortodonciaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));

                cronogramaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                cronogramaText.setText("Tratamientos Realizados");
                cronogramaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

                layoutTabPayment = view.findViewById(R.id.tabPayment);
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(ortodonciaText));
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(cronogramaText));

                final ViewPager viewPagerPayment = view.findViewById(R.id.pagerPayment);
                final PagerAdapterTabsPayment3 pagerAdapterTabsPayment = new PagerAdapterTabsPayment3(width, height,
                        getChildFragmentManager(), layoutTabPayment.getTabCount());
                viewPagerPayment.setAdapter(pagerAdapterTabsPayment);

                viewPagerPayment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTabPayment));

                // In this layout only "yes2" keeps page 0. Every other non-null value, including
                // "yes" and "yes3", opens page 1, the Realizados tab.
                if(yes!=null) {
                    if (yes.equals("yes2")) {
                        ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        viewPagerPayment.setCurrentItem(0);
                    }else  {
                        ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        viewPagerPayment.setCurrentItem(1);
                    }
                }

                // Two-position colour sync: tab 0 highlights Ortodoncia and tab 1 highlights
                // Realizados, and the pager follows the tapped index.
                layoutTabPayment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        if (tab.getPosition() == 0) {
                            ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        } else if (tab.getPosition() == 1) {
                            ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                        }


                        viewPagerPayment.setCurrentItem(tab.getPosition());

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });



            } else if (totalAPagar > 0 && !(totalAPagarOrtodoncia > 0)){
                // Only the pending total is positive: two tabs, Pendiente then Realizados, backed
                // by PagerAdapterTabsPayment2. ortodonciaText is not created on this path.
                tabLayoutPayment = view.findViewById(R.id.tabLayoutPayment);
                LayoutInflater inflaterItemsTabPayment = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                tratamientoText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                tratamientoText.setText("Tratamiento Pendiente");
                tratamientoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.white));

                cronogramaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                cronogramaText.setText("Tratamientos Realizados");
                cronogramaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

                layoutTabPayment = view.findViewById(R.id.tabPayment);
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(tratamientoText));
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(cronogramaText));
                layoutTabPayment.setSelectedTabIndicatorHeight(20);


                final ViewPager viewPagerPayment = view.findViewById(R.id.pagerPayment);
                final PagerAdapterTabsPayment2 pagerAdapterTabsPayment = new PagerAdapterTabsPayment2(width, height,
                        getChildFragmentManager(), layoutTabPayment.getTabCount());
                viewPagerPayment.setAdapter(pagerAdapterTabsPayment);

                viewPagerPayment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTabPayment));

                // "yes" and "yes3" both open page 1, the Realizados tab. Any other non-null value
                // opens page 0.
                if(yes!=null) {
                    if (yes.equals("yes")) {
                        tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        viewPagerPayment.setCurrentItem(1);
                    }else if (yes.equals("yes3")) {
                                tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        viewPagerPayment.setCurrentItem(1);
                    } else  {
                        viewPagerPayment.setCurrentItem(0);
                        tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                        cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                    }
                }

                // Recolours only the two labels this branch created, and moves the pager to the
                // tapped tab's index.
                layoutTabPayment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {

                        if (tab.getPosition() == 0) {
                            tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.white));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        } else if (tab.getPosition() == 1) {
                            tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                        } else if (tab.getPosition() == 2) {
                            tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                            cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                        }



                        viewPagerPayment.setCurrentItem(tab.getPosition());

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });


            } else if (totalAPagarOrtodoncia > 0 || totalAPagar > 0 || presupuesto.equals("si")) {
                // Reached only when both totals are zero or below while treatment names exist,
                // because the outer test guaranteed one of its three conditions. It builds a
                // single Realizados tab backed by PagerAdapterTabsPayment18.
                tabLayoutPayment = view.findViewById(R.id.tabLayoutPayment);
                LayoutInflater inflaterItemsTabPayment = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                cronogramaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
                cronogramaText.setText("Tratamientos Realizados");
                cronogramaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
                cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

                layoutTabPayment = view.findViewById(R.id.tabPayment);
                layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(cronogramaText));
                layoutTabPayment.setSelectedTabIndicatorHeight(20);

                final ViewPager viewPagerPayment = view.findViewById(R.id.pagerPayment);
                final PagerAdapterTabsPayment18 pagerAdapterTabsPayment = new PagerAdapterTabsPayment18(width, height,
                        getChildFragmentManager(), layoutTabPayment.getTabCount());
                viewPagerPayment.setAdapter(pagerAdapterTabsPayment);

                viewPagerPayment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTabPayment));
                // With one tab there is nothing to choose, so its label turns white at once. The
                // yes argument is ignored here, and no tab-selected listener is added.
                cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                viewPagerPayment.setCurrentItem(0);
            }

        } else {
            // Nothing is due and no treatment names are loaded. The same three tabs, adapter, yes
            // handling and listeners as the both-totals branch are still built before the
            // container is hidden.
            tabLayoutPayment = view.findViewById(R.id.tabLayoutPayment);
            LayoutInflater inflaterItemsTabPayment = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            tratamientoText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
            tratamientoText.setText("Tratamiento Pendiente");
            tratamientoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
            tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.white));

            ortodonciaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
            ortodonciaText.setText("Tratamiento Ortodoncia");
            ortodonciaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
            ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

            cronogramaText = (TextView) (inflaterItemsTabPayment.inflate(R.layout.custom_title_select_photo, null, false)).findViewById(R.id.js);
            cronogramaText.setText("Tratamientos Realizados");
            cronogramaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (17 * width / 1508));
            cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

            layoutTabPayment = view.findViewById(R.id.tabPayment);
            layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(tratamientoText));
            layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(ortodonciaText));
            layoutTabPayment.addTab(layoutTabPayment.newTab().setCustomView(cronogramaText));
            layoutTabPayment.setSelectedTabIndicatorHeight(20);

            final ViewPager viewPagerPayment = view.findViewById(R.id.pagerPayment);
            // Uses the same adapter class and the same tab count of 3 as the both-totals branch,
            // so tabs and pages line up the same way.
            final PageAdapterTabsPayment pagerAdapterTabsPayment = new PageAdapterTabsPayment(width, height,
                    getChildFragmentManager(), layoutTabPayment.getTabCount());
            viewPagerPayment.setAdapter(pagerAdapterTabsPayment);

            viewPagerPayment.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTabPayment));

            // The mapping matches the three-tab branch above: "yes" opens page 2, "yes3" opens
            // page 1, and any other non-null value opens page 0.
            if(yes!=null) {
                if (yes.equals("yes")) {
                    tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                    cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                    ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                    viewPagerPayment.setCurrentItem(2);
                }else if (yes.equals("yes3")) {
                            tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                    cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                    ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                    viewPagerPayment.setCurrentItem(1);

                } else {

                    viewPagerPayment.setCurrentItem(0);
                    tratamientoText.setTextColor(this.getActivity().getResources().getColor(R.color.white));
                    cronogramaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));
                    ortodonciaText.setTextColor(this.getActivity().getResources().getColor(R.color.gray));

                }
            }

            layoutTabPayment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    if (tab.getPosition() == 0) {
                        tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.white));
                        cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                    } else if (tab.getPosition() == 1) {
                        tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                    } else if (tab.getPosition() == 2) {
                        tratamientoText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                        cronogramaText.setTextColor(getActivity().getResources().getColor(R.color.white));
                        ortodonciaText.setTextColor(getActivity().getResources().getColor(R.color.gray));
                    }

                    viewPagerPayment.setCurrentItem(tab.getPosition());

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

            });

            // No pending amounts and no budget: the tab bar is hidden
            tabLayoutPayment.setVisibility(View.GONE);
        }


        // Returns the inflated root; every branch has attached its tabs, adapter and listeners to
        // views inside it by this point.
        return view;
    }

    /**
     * Forwards the Uri to the host only while a listener is attached; otherwise the call does
     * nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Keeps the host as listener only when it implements the interface. Any other host is accepted
     * without error and mListener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    /**
     * Drops the host reference when detached, so the fragment no longer points at the activity and
     * onButtonPressed becomes a no-op.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Callback a host implements to receive the Uri passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
