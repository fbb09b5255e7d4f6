package com.rallerel.jim.odontograma;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Booking tab by doctor: one row per doctor of SplashActivity's request8 lists (photo, name and
 * cv). A row opens AskDateTratamientoActivity with that doctor chosen, the way
 * TratamientoChooseDoctorActivity returns one.
 */
public class DoctorFragment extends Fragment {

    LinearLayout linearDoctores;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor, container, false);

        // Put by PagerAdapterTabsAsk. A missing key reads as 0.0.
        double width = getArguments().getDouble("width");
        double height = getArguments().getDouble("height");
        double factor = getArguments().getDouble("factor");

        linearDoctores = view.findViewById(R.id.linearDoctores);
        // The request8 lists are parallel: index i of each one is the same doctor.
        for (int i = 0; i < SplashActivity.doctorName.size(); i++) {
            final int m = i;
            View item = inflater.inflate(R.layout.item_view_doctor, linearDoctores, false);
            LinearLayout linear1 = item.findViewById(R.id.linear1);
            ViewGroup.LayoutParams paramsLinear1 = linear1.getLayoutParams();
            paramsLinear1.height = (int) (width * factor * 150 / 1008);
            linear1.setLayoutParams(paramsLinear1);

            ImageView foto = item.findViewById(R.id.fotoDoctor);
            ViewGroup.LayoutParams paramsFoto = foto.getLayoutParams();
            paramsFoto.width = (int) (width * factor * 130 / 1008);
            foto.setLayoutParams(paramsFoto);
            GlideApp.with(this).load(SplashActivity.url.get(i)).into(foto);

            TextView name = item.findViewById(R.id.nameDoctor);
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width * factor * 26 / 1008));
            // cv_small "M" gives "Dr", anything else "Dra", as in the doctor chooser.
            if (SplashActivity.cvSmall.get(i).equals("M")) {
                name.setText("Dr " + SplashActivity.doctorFirstName.get(i) + " " + SplashActivity.doctorName.get(i));
            } else {
                name.setText("Dra " + SplashActivity.doctorFirstName.get(i) + " " + SplashActivity.doctorName.get(i));
            }

            TextView cv = item.findViewById(R.id.cvDoctor);
            cv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (width * factor * 20 / 1008));
            cv.setText(SplashActivity.cv.get(i));

            linear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toDoctor = new Intent(getActivity(), AskDateTratamientoActivity.class);
                    // "-1" starts a new booking with Consulta as treatment; position3 and
                    // position33 carry the doctor as the chooser sends them (here the row is the
                    // doctor's own index).
                    toDoctor.putExtra("position", "-1");
                    toDoctor.putExtra("position3", "" + m);
                    toDoctor.putExtra("position33", "" + m);
                    startActivity(toDoctor);
                }
            });
            linearDoctores.addView(item);
        }

        return view;
    }
}
