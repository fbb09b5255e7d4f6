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
 * "Tratamientos Realizados" page of the payments pager. Lists through RecyclerAdapterCronograma
 * each treatment's amount, total and balance with the debt or credit at the end; a row opens its
 * PaymentActivity.
 */
public class CronogramaFragment extends Fragment {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    RecyclerAdapterCronograma adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cronograma, container, false);

        // Set by the pager adapters. A missing key reads as 0.0.
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");

        recyclerView = view.findViewById(R.id.recyclerViewCronograma);
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new RecyclerAdapterCronograma(width, height, getContext());
        recyclerView.setAdapter(adapter);

        return view;
    }
}
