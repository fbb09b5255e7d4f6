/*
 * Shows the day's patients in a two-column grid and lets the user search them by surname and
 * reorder them by the hc strings or by surname. The rows live in three parallel static lists on
 * BienvenidoDoctorActivity (hcPacienteDia, urlPacienteDia, apellidosPacienteDia), matched by
 * index. Every sort here is a selection sort that picks an index from one list and swaps that same
 * index in all three, so a row's values stay together. onCreate sorts once by the hc ranking. A
 * search replaces the BienvenidoDoctorActivity fields with filtered copies, and an empty query
 * puts back the full lists kept in this class's static fields. Two static int flags carry UI
 * state: buscarClick for search mode, read by onBackPressed, and ordenarClick for the sort
 * dialog's current key and direction.
 */
package com.rallerel.jim.odontograma;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PacientesDayActivity extends AppCompatActivity {

    /**
     * These three are taken again in each onCreate that is not a recreation and hold the same
     * list objects as BienvenidoDoctorActivity at that moment. The sort in onCreate reorders those lists in
     * place, so these see the sorted order. A search's reassignment of the
     * BienvenidoDoctorActivity fields is not seen here.
     */
    static ArrayList<String> apellidosPaciente = BienvenidoDoctorActivity.apellidosPacienteDia;
    static ArrayList<String> urlPaciente = BienvenidoDoctorActivity.urlPacienteDia;
    static ArrayList<String> hcPaciente = BienvenidoDoctorActivity.hcPacienteDia;

    /**
     * Header containers. linearBuscar, linearOrdenar and titleText are hidden while the search box
     * is shown, and linearClose is shown only while the box holds text.
     */
    LinearLayout titleLinear, linearBuscar, linearClose, linearOrdenar, firstSpace;
    TextView titleText;
    ImageView back;
    EditText editBuscar;
    ImageView buscar;
    /**
     * 0 means the normal header is showing and 1 means search mode. Only the buscar click sets it
     * to 1, and only onBackPressed sets it back to 0. Being static, it is shared by every
     * instance, which is why onCreate resets it.
     */
    static int buscarClick;
    ImageView ordernar;
    /**
     * Sort dialog state: 0 means nothing chosen since the dialog opened, 1 is hc descending, 2 is
     * hc ascending, 3 is surname ascending and 4 is surname descending. Each option's click
     * handler moves it to the next state and sorts for that state.
     */
    static int ordenarClick  ;

    /**
     * The grid of patients. Every change to the shared lists below is followed by
     * notifyDataSetChanged on adapter2.
     */
    RecyclerView recyclerView2;
    RecyclerViewPacientesDias adapter2;
    RecyclerView.LayoutManager layoutManager2;

    /**
     * Back leaves search mode in steps. Outside search mode it finishes as usual. In search mode,
     * a box with text is only cleared, and a later back on the empty box restores the header and
     * hides the keyboard. So leaving a search with typed text takes two presses.
     */
    @Override
    public void onBackPressed() {
        if (buscarClick == 0){
            super.onBackPressed();
        } else if (buscarClick == 1){
            // An empty box means the list is already the full one, so only the views and keyboard
            // need restoring.
            if (editBuscar.getText().toString().equals("")){
                linearBuscar.setVisibility(View.VISIBLE);
                linearOrdenar.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                editBuscar.setVisibility(View.GONE);

                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed through the edit box's window token, because the box is
                // about to be hidden and would otherwise leave the keyboard up.
                inputManager.hideSoftInputFromWindow(editBuscar.getWindowToken(), 0);

                buscarClick = 0;
            } else {
                // Clearing the text fires afterTextChanged with length 0, which restores the full
                // lists and hides linearClose. buscarClick stays 1, so the next back takes the
                // branch above.
                editBuscar.setText("");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pacientes_day);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The sizes set below come from the screen's pixel dimensions, so they scale with the
        // display, for example a 1080 by 1920 screen gives width 1080 and height 1920.
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;

        titleLinear = findViewById(R.id.titleLinear);
        linearBuscar = findViewById(R.id.linearBuscar);
        linearClose = findViewById(R.id.linearClose);
        linearOrdenar = findViewById(R.id.linearOrdenar);
        editBuscar = findViewById(R.id.editBuscar);
        // Both flags are static and would otherwise keep values from an earlier instance. This
        // puts onBackPressed in its plain-back branch and the sort dialog in state 0.
        ordenarClick = 0;
        buscarClick = 0;
        // On a recreation the saved state is not null, and the static fields keep whatever lists
        // they already held.
        if (savedInstanceState == null) {
            apellidosPaciente = BienvenidoDoctorActivity.apellidosPacienteDia;
            urlPaciente = BienvenidoDoctorActivity.urlPacienteDia;
            hcPaciente = BienvenidoDoctorActivity.hcPacienteDia;
        }

        ViewGroup.LayoutParams paramsLinear1 = titleLinear.getLayoutParams();
        // The title bar takes one eighth of the screen height, 1920 / 8 = 240 px.
        paramsLinear1.height = (height) / 8;
        titleLinear.setLayoutParams(paramsLinear1);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow goes through onBackPressed, so during a search it clears or
                // closes the search instead of finishing the activity.
                onBackPressed();
            }
        });

        // Multiplying before dividing keeps precision in int arithmetic: 1920 *
        // 34 / 574 = 113 px. Dividing first would give 1920 / 574 = 3, then 3 * 34 = 102.
        editBuscar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 34)/574);
        titleText = findViewById(R.id.titleText);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (height * 34)/574);

        firstSpace = findViewById(R.id.firstSpace);
        ViewGroup.LayoutParams paramsLinear2 = firstSpace.getLayoutParams();
        // A spacer of height / 34, which is 1920 / 34 = 56 px by integer division.
        paramsLinear2.height = (height) / 34;
        firstSpace.setLayoutParams(paramsLinear2);

        recyclerView2 = findViewById(R.id.recyclerViewPacientesDia);
        // Two columns, so rows fill left to right, two patients per row.
        layoutManager2 = new GridLayoutManager(this, 2);
        recyclerView2.setLayoutManager(layoutManager2);
        // Tells the RecyclerView that changes to its items do not change its own size. Its height
        // comes from the layout, not from the data.
        recyclerView2.setHasFixedSize(true);
        // The adapter receives the screen size and this activity. The lists it displays are
        // reordered or replaced in place below, never passed to it again.
        adapter2 = new RecyclerViewPacientesDias(width, height, this);
        recyclerView2.setAdapter(adapter2);

        ordernar = findViewById(R.id.ordernar);
        buscar = findViewById(R.id.buscar);

        linearClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box shows the full list again through the text watcher but stays in
                // search mode. buscarClick is left at 1.
                editBuscar.setText("");
            }
        });

        buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering search mode. The header buttons and title are hidden so the edit box
                // takes their place.
                buscarClick = 1;

                linearBuscar.setVisibility(View.GONE);
                linearOrdenar.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                editBuscar.setVisibility(View.VISIBLE);
                // The box is focused before the keyboard is requested, so typing goes into
                // editBuscar. SHOW_IMPLICIT asks for the keyboard without forcing it.
                editBuscar.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editBuscar, InputMethodManager.SHOW_IMPLICIT);
            }
        });

// ALGORITMO DE SELECCIÓN
        int n = BienvenidoDoctorActivity.hcPacienteDia.size();
        for (int i = 0; i < n-1; i++){
            int min_idx = i;
            for (int j = i+1; j < n; j++){
                String current = BienvenidoDoctorActivity.hcPacienteDia.get(j);
                String minimum = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
                int currentRank, currentValue, minRank, minValue;

                // Rank rules in the order tested. "IC" prefix gives rank 1, value parsed from
                // index 5 on. Any other "I" prefix gives rank 0, value parsed from index 4 on. Any
                // "C" gives rank 3, value parsed from the digits before the first C, so "12C"
                // gives 12. A leading "0" gives rank 4 and a fixed 10000. Exactly "no", or an
                // empty value, gives rank 5 and a fixed 20000. Anything else is rank 2 and must parse whole, so "45" gives
                // 45. Any non-numeric part that reaches parseInt throws.
                if (current.startsWith("IC")){
                    currentRank = 1;
                    currentValue = Integer.parseInt(current.substring(5));
                } else if (current.startsWith("I")){
                    currentRank = 0;
                    currentValue = Integer.parseInt(current.substring(4));
                } else if (current.contains("C")){
                    int index = current.indexOf("C");
                    currentRank = 3;
                    currentValue = Integer.parseInt(current.substring(0,index));
                } else if (current.startsWith("0")){
                    currentRank = 4;
                    currentValue = 10000;
                } else if (current.equals("no") || current.isEmpty()){
                    currentRank = 5;
                    currentValue = 20000;
                } else {
                    currentRank = 2;
                    currentValue = Integer.parseInt(current);
                }

                // The row currently held at min_idx is ranked again on each j, with the same rules
                // as the current row above.
                if (minimum.startsWith("IC")){
                    minRank = 1;
                    minValue = Integer.parseInt(minimum.substring(5));
                } else if (minimum.startsWith("I")){
                    minRank = 0;
                    minValue = Integer.parseInt(minimum.substring(4));
                } else if (minimum.contains("C")){
                    int index = minimum.indexOf("C");
                    minRank = 3;
                    minValue = Integer.parseInt(minimum.substring(0,index));
                } else if (minimum.startsWith("0")){
                    minRank = 4;
                    minValue = 10000;
                } else if (minimum.equals("no") || minimum.isEmpty()){
                    minRank = 5;
                    minValue = 20000;
                } else {
                    minRank = 2;
                    minValue = Integer.parseInt(minimum);
                }

                // Rank decides first and the parsed value only breaks ties. On equal rank and
                // equal value min_idx stays, so the earlier index wins.
                if (currentRank > minRank){
                    min_idx = j;
                } else if (currentRank == minRank && currentValue > minValue){
                    min_idx = j;
                }
            }

            // The same min_idx is swapped in all three lists so each row's url and surname stay
            // with its hc. When min_idx equals i, each swap leaves the list unchanged.
            String temp = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
            BienvenidoDoctorActivity.hcPacienteDia.set(min_idx, BienvenidoDoctorActivity.hcPacienteDia.get(i));
            BienvenidoDoctorActivity.hcPacienteDia.set(i, temp);

            temp = BienvenidoDoctorActivity.urlPacienteDia.get(min_idx);
            BienvenidoDoctorActivity.urlPacienteDia.set(min_idx, BienvenidoDoctorActivity.urlPacienteDia.get(i));
            BienvenidoDoctorActivity.urlPacienteDia.set(i, temp);

            temp = BienvenidoDoctorActivity.apellidosPacienteDia.get(min_idx);
            BienvenidoDoctorActivity.apellidosPacienteDia.set(min_idx, BienvenidoDoctorActivity.apellidosPacienteDia.get(i));
            BienvenidoDoctorActivity.apellidosPacienteDia.set(i, temp);
        }

        // The grid is redrawn once, after all passes have finished.
        adapter2.notifyDataSetChanged();

// CHANGETEXT EDIT
        editBuscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fresh lists are built on every text change, so each query starts from an empty
                // result.
                ArrayList<String> buscarPacientes = new ArrayList<>();
                ArrayList<String> urlPacientes = new ArrayList<>();
                ArrayList<String> hcPacientes = new ArrayList<>();

                // An empty query points the shared fields back at the full lists held here,
                // undoing any earlier filtering.
                if (editable.length() == 0){
                    linearClose.setVisibility(View.GONE);
                    BienvenidoDoctorActivity.apellidosPacienteDia = apellidosPaciente;
                    BienvenidoDoctorActivity.urlPacienteDia = urlPaciente;
                    BienvenidoDoctorActivity.hcPacienteDia = hcPaciente;
                    adapter2.notifyDataSetChanged();
                } else {
                    linearClose.setVisibility(View.VISIBLE);

                    // Filtering always runs over the full list held here, not over the one
                    // currently shown, so deleting characters widens the result again. The match
                    // is a case-insensitive substring test, for example "lo" matches "López"
                    // because "lópez" contains "lo". Each match copies the url and hc at the same
                    // index, which keeps the filtered lists parallel.
                    for (int i = 0; i < apellidosPaciente.size(); i++){
                        if (apellidosPaciente.get(i).toLowerCase().contains(editable.toString().toLowerCase())){
                            buscarPacientes.add(apellidosPaciente.get(i));
                            urlPacientes.add(urlPaciente.get(i));
                            hcPacientes.add(hcPaciente.get(i));
                        }
                    }

                    // Only the BienvenidoDoctorActivity fields are reassigned. This class's fields
                    // still hold the full lists, which is what the empty branch restores from.
                    BienvenidoDoctorActivity.apellidosPacienteDia = buscarPacientes;
                    BienvenidoDoctorActivity.urlPacienteDia = urlPacientes;
                    BienvenidoDoctorActivity.hcPacienteDia = hcPacientes;

                    adapter2.notifyDataSetChanged();
                }
            }
        });

// ON CLICK ORDENAR
        ordernar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ordenarAlert = new AlertDialog.Builder(PacientesDayActivity.this);
                // The dialog's layout is inflated fresh on each click, so the option listeners
                // below are attached anew every time the dialog opens.
                final View viewOrdenar = getLayoutInflater().inflate(R.layout.layout_ordenar, null);
                final LinearLayout linearTotal = viewOrdenar.findViewById(R.id.linearTotal);
                TextView titleAlert = viewOrdenar.findViewById(R.id.titleAlert);
                TextView text1 = viewOrdenar.findViewById(R.id.text1);
                TextView text2 = viewOrdenar.findViewById(R.id.text2);

                // Dialog text is height / 25 px, 1920 / 25 = 76 px by integer division.
                titleAlert.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/25);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/25);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, height/25);
                ViewGroup.LayoutParams paramsLinear1 = linearTotal.getLayoutParams();
                // 2.5 is a double, so height / 2.5 is floating-point division: 1920 / 2.5 = 768.0,
                // cast to 768. The width is half the screen, 1080 / 2 = 540.
                paramsLinear1.height = (int) (height/2.5);
                paramsLinear1.width = (width/2);
                linearTotal.setLayoutParams(paramsLinear1);

                // Every opening of the dialog starts from state 0. The first tap on the hc option
                // therefore goes to 1 and the first tap on the surname option to 3.
                ordenarClick = 0;
                if (ordenarClick == 0 && ordenarClick == 0){

                }
                final LinearLayout byClinica = viewOrdenar.findViewById(R.id.byClinica);
                final LinearLayout byNombre = viewOrdenar.findViewById(R.id.byNombre);
                if (ordenarClick == 0){
                    byClinica.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    byNombre.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                } else if (ordenarClick == 1){
                    byClinica.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                    byNombre.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                } else {
                    byClinica.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    byNombre.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                }

                byClinica.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on this option alternate between 1 and 2. Coming from 0 or from a
                        // surname state (3 or 4), it starts at 1.
                        if (ordenarClick == 0){
                            ordenarClick = 1;
                        } else if (ordenarClick == 1){
                            ordenarClick = 2;
                        } else if (ordenarClick == 2){
                            ordenarClick = 1;
                        } else {
                            ordenarClick = 1;
                        }

                        // The chosen option is highlighted and the other is cleared, whatever
                        // direction results.
                        byClinica.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                        byNombre.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                        // During a search the shared field holds the filtered list, so only the
                        // shown rows are reordered. The full lists held here keep their order, and
                        // the next keystroke filters from them again.
                        int n = BienvenidoDoctorActivity.hcPacienteDia.size();
                        // State 2 sorts ascending: smaller rank first, then smaller value. For
                        // example ["no", "120", "45"]: pass 0 passes over "120" to pick "45" (rank
                        // 2, and 45 is less than 120) and swaps it with "no", giving ["45", "120",
                        // "no"]. Pass 1 keeps "120" because "no" has a higher rank.
                        if (ordenarClick == 2){
                            for (int i = 0; i < n-1; i++){
                                int min_idx = i;
                                for (int j = i+1; j < n; j++){
                                    String current = BienvenidoDoctorActivity.hcPacienteDia.get(j);
                                    String minimum = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
                                    int currentRank, currentValue, minRank, minValue;

                                    if (current.startsWith("IC")){
                                        currentRank = 1;
                                        currentValue = Integer.parseInt(current.substring(5));
                                    } else if (current.startsWith("I")){
                                        currentRank = 0;
                                        currentValue = Integer.parseInt(current.substring(4));
                                    } else if (current.contains("C")){
                                        int index = current.indexOf("C");
                                        currentRank = 3;
                                        currentValue = Integer.parseInt(current.substring(0,index));
                                    } else if (current.startsWith("0")){
                                        currentRank = 4;
                                        currentValue = 10000;
                                    } else if (current.equals("no") || current.isEmpty()){
                                        currentRank = 5;
                                        currentValue = 20000;
                                    } else {
                                        currentRank = 2;
                                        currentValue = Integer.parseInt(current);
                                    }

                                    if (minimum.startsWith("IC")){
                                        minRank = 1;
                                        minValue = Integer.parseInt(minimum.substring(5));
                                    } else if (minimum.startsWith("I")){
                                        minRank = 0;
                                        minValue = Integer.parseInt(minimum.substring(4));
                                    } else if (minimum.contains("C")){
                                        int index = minimum.indexOf("C");
                                        minRank = 3;
                                        minValue = Integer.parseInt(minimum.substring(0,index));
                                    } else if (minimum.startsWith("0")){
                                        minRank = 4;
                                        minValue = 10000;
                                    } else if (minimum.equals("no") || minimum.isEmpty()){
                                        minRank = 5;
                                        minValue = 20000;
                                    } else {
                                        minRank = 2;
                                        minValue = Integer.parseInt(minimum);
                                    }

                                    // These are the only comparisons that differ from the
                                    // descending branch below: smaller rank, or equal rank with a
                                    // smaller value, takes min_idx.
                                    if (currentRank < minRank){
                                        min_idx = j;
                                    } else if (currentRank == minRank && currentValue < minValue){
                                        min_idx = j;
                                    }
                                }

                                String temp = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.hcPacienteDia.set(min_idx, BienvenidoDoctorActivity.hcPacienteDia.get(i));
                                BienvenidoDoctorActivity.hcPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.urlPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.urlPacienteDia.set(min_idx, BienvenidoDoctorActivity.urlPacienteDia.get(i));
                                BienvenidoDoctorActivity.urlPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.apellidosPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(min_idx, BienvenidoDoctorActivity.apellidosPacienteDia.get(i));
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(i, temp);
                            }
                            adapter2.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < n-1; i++){
                                int min_idx = i;
                                for (int j = i+1; j < n; j++){
                                    String current = BienvenidoDoctorActivity.hcPacienteDia.get(j);
                                    String minimum = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
                                    int currentRank, currentValue, minRank, minValue;

                                    if (current.startsWith("IC")){
                                        currentRank = 1;
                                        currentValue = Integer.parseInt(current.substring(5));
                                    } else if (current.startsWith("I")){
                                        currentRank = 0;
                                        currentValue = Integer.parseInt(current.substring(4));
                                    } else if (current.contains("C")){
                                        int index = current.indexOf("C");
                                        currentRank = 3;
                                        currentValue = Integer.parseInt(current.substring(0,index));
                                    } else if (current.startsWith("0")){
                                        currentRank = 4;
                                        currentValue = 10000;
                                    } else if (current.equals("no") || current.isEmpty()){
                                        currentRank = 5;
                                        currentValue = 20000;
                                    } else {
                                        currentRank = 2;
                                        currentValue = Integer.parseInt(current);
                                    }

                                    if (minimum.startsWith("IC")){
                                        minRank = 1;
                                        minValue = Integer.parseInt(minimum.substring(5));
                                    } else if (minimum.startsWith("I")){
                                        minRank = 0;
                                        minValue = Integer.parseInt(minimum.substring(4));
                                    } else if (minimum.contains("C")){
                                        int index = minimum.indexOf("C");
                                        minRank = 3;
                                        minValue = Integer.parseInt(minimum.substring(0,index));
                                    } else if (minimum.startsWith("0")){
                                        minRank = 4;
                                        minValue = 10000;
                                    } else if (minimum.equals("no") || minimum.isEmpty()){
                                        minRank = 5;
                                        minValue = 20000;
                                    } else {
                                        minRank = 2;
                                        minValue = Integer.parseInt(minimum);
                                    }

                                    // Larger rank, or equal rank with a larger value, takes
                                    // min_idx, as in onCreate.
                                    if (currentRank > minRank){
                                        min_idx = j;
                                    } else if (currentRank == minRank && currentValue > minValue){
                                        min_idx = j;
                                    }
                                }

                                // The hc-chosen index is swapped in all three lists so rows stay
                                // aligned.
                                String temp = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.hcPacienteDia.set(min_idx, BienvenidoDoctorActivity.hcPacienteDia.get(i));
                                BienvenidoDoctorActivity.hcPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.urlPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.urlPacienteDia.set(min_idx, BienvenidoDoctorActivity.urlPacienteDia.get(i));
                                BienvenidoDoctorActivity.urlPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.apellidosPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(min_idx, BienvenidoDoctorActivity.apellidosPacienteDia.get(i));
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(i, temp);
                            }
                            adapter2.notifyDataSetChanged();
                        }
                    }
                });

                byNombre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps on this option alternate between 3 and 4. Coming from 0 or from an
                        // hc state (1 or 2), it starts at 3.
                        if (ordenarClick == 0){
                            ordenarClick = 3;
                        } else if (ordenarClick == 3){
                            ordenarClick = 4;
                        } else if (ordenarClick == 4){
                            ordenarClick = 3;
                        } else {
                            ordenarClick = 3;
                        }

                        byClinica.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        byNombre.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));

                        // The count comes from the surname list because that is the sort key here.
                        // The other two lists are swapped at the same indexes and must be as long.
                        int n = BienvenidoDoctorActivity.apellidosPacienteDia.size();
                        // State 3 sorts ascending by String.compareTo, which orders by UTF-16 code
                        // unit and is case-sensitive. For example "Zapata" comes before "alvarez"
                        // because 'Z' (90) is below 'a' (97).
                        if (ordenarClick == 3){
                            for (int i = 0; i < n-1; i++){
                                int min_idx = i;
                                for (int j = i+1; j < n; j++){
                                    // A strictly smaller name takes min_idx, so among equal names
                                    // the earliest one scanned is kept.
                                    if (BienvenidoDoctorActivity.apellidosPacienteDia.get(j).compareTo(BienvenidoDoctorActivity.apellidosPacienteDia.get(min_idx)) < 0){
                                        min_idx = j;
                                    }
                                }

                                // The index chosen by surname is applied to all three lists,
                                // including the hc list.
                                String temp = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.hcPacienteDia.set(min_idx, BienvenidoDoctorActivity.hcPacienteDia.get(i));
                                BienvenidoDoctorActivity.hcPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.urlPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.urlPacienteDia.set(min_idx, BienvenidoDoctorActivity.urlPacienteDia.get(i));
                                BienvenidoDoctorActivity.urlPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.apellidosPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(min_idx, BienvenidoDoctorActivity.apellidosPacienteDia.get(i));
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(i, temp);
                            }
                            adapter2.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < n-1; i++){
                                int min_idx = i;
                                for (int j = i+1; j < n; j++){
                                    if (BienvenidoDoctorActivity.apellidosPacienteDia.get(j).compareTo(BienvenidoDoctorActivity.apellidosPacienteDia.get(min_idx)) > 0){
                                        min_idx = j;
                                    }
                                }

                                String temp = BienvenidoDoctorActivity.hcPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.hcPacienteDia.set(min_idx, BienvenidoDoctorActivity.hcPacienteDia.get(i));
                                BienvenidoDoctorActivity.hcPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.urlPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.urlPacienteDia.set(min_idx, BienvenidoDoctorActivity.urlPacienteDia.get(i));
                                BienvenidoDoctorActivity.urlPacienteDia.set(i, temp);

                                temp = BienvenidoDoctorActivity.apellidosPacienteDia.get(min_idx);
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(min_idx, BienvenidoDoctorActivity.apellidosPacienteDia.get(i));
                                BienvenidoDoctorActivity.apellidosPacienteDia.set(i, temp);
                            }
                            adapter2.notifyDataSetChanged();
                        }
                    }
                });

                // The dialog shows only the inflated view. The option listeners never dismiss it,
                // so repeated taps on one option keep flipping its direction while the dialog
                // stays open.
                ordenarAlert.setView(viewOrdenar);
                final AlertDialog dialogOrdenar = ordenarAlert.create();
                dialogOrdenar.show();
            }
        });
    }
}
