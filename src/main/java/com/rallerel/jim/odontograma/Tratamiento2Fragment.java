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
 * Booking tab by treatment: the patient's treatments, Consulta and Repegado de Bracket, through
 * RecyclerAdapterTratamiento2, whose buttons open AskDateTratamientoActivity.
 */
public class Tratamiento2Fragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapterTratamiento2 adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tratamiento2, container, false);

        // Put by PagerAdapterTabsAsk. A missing key reads as 0.0.
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");
        double factor = getArguments().getDouble("factor");

        recyclerView = view.findViewById(R.id.recyclerViewTratamiento2);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter casts its context to Activity, so the hosting activity is passed.
        adapter = new RecyclerAdapterTratamiento2(factor, width, height, getActivity());
        recyclerView.setAdapter(adapter);

        return view;
    }
}
