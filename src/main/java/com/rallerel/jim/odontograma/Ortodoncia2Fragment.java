package com.rallerel.jim.odontograma;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * "Tratamiento Ortodoncia" page of the payments pager. Lists through RecyclerAdapterOrtodoncia2
 * the treatments of SplashActivity whose activo is "Si", with their pending amount and total.
 */
public class Ortodoncia2Fragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapterOrtodoncia2 adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ortodoncia2, container, false);

        // Set by the pager adapters. A missing key reads as 0.0.
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");

        recyclerView = view.findViewById(R.id.recyclerViewOrtodoncia2);
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new RecyclerAdapterOrtodoncia2(width, height, getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }
}
