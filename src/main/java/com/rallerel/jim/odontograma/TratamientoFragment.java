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
 * "Tratamiento Pendiente" page of the payments pager. Lists through RecyclerAdapterTratamiento the
 * treatments of SplashActivity whose activo is "No", with their pending amount and total.
 */
public class TratamientoFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapterTratamiento adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tratamiento, container, false);

        // Set by the pager adapters. A missing key reads as 0.0.
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");

        recyclerView = view.findViewById(R.id.recyclerViewTratamiento);
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter reads the rows straight from SplashActivity's lists; the context must be the
        // hosting Activity.
        adapter = new RecyclerAdapterTratamiento(width, height, getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }
}
