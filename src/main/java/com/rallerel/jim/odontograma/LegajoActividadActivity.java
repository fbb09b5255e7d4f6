/*
 * Shows rows held in three parallel static lists owned by LegajoPacientesActivity (surnames, urls
 * and hc values) in a two-column grid, and lets the user filter them by surname and reorder them
 * by hc or by surname. onCreate sizes the header from the screen height, wires the back, search
 * and sort buttons, and sorts the shared lists once by hc. Every sort swaps the same two indexes
 * in all three lists so that entry i stays together, and ends with notifyDataSetChanged on the one
 * adapter. The search box works by pointing the shared statics at new filtered lists, or back at
 * the snapshot lists when the text is emptied. The static buscarClick decides what back does, and
 * ordenarClick holds the sort dialog's current choice.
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

public class LegajoActividadActivity extends AppCompatActivity {
    /**
     * Header icons: back runs the same path as the system back button, buscar opens the search box
     * and ordernar opens the sort dialog.
     */
    ImageView back, ordernar, buscar;
    /**
     * These lists are taken again in each onCreate and point at the same list objects as
     * LegajoPacientesActivity. Sorting the shared lists in place therefore also reorders this
     * snapshot. The filter below reads only the snapshot, so its results follow the last
     * unfiltered order.
     */
    static ArrayList<String> apellidosPaciente = LegajoPacientesActivity.apellidosPacienteDia,
            urlPaciente = LegajoPacientesActivity.urlPacienteDia,
            hcPaciente = LegajoPacientesActivity.hcPacienteDia;
    /**
     * The adapter is created once in onCreate with the screen width and height and is never
     * replaced, so every later change to the shared lists is announced through
     * notifyDataSetChanged on this same instance.
     */
    RecyclerViewLegajoActividad adapter2;
    RecyclerView recyclerView2;
    RecyclerView.LayoutManager layoutManager2;
    /**
     * ordenarClick: 0 none chosen, 1 hc descending, 2 hc ascending, 3 surname ascending, 4 surname
     * descending. buscarClick: 0 search closed, 1 search open. Both are static, so they are shared
     * by every instance of this screen, and onCreate sets both back to 0.
     */
    static int ordenarClick, buscarClick;
    /**
     * linearBuscar, linearOrdenar and titleText are hidden while the search box is open and shown
     * again when it closes. linearClose is the clear button and is visible only while the search
     * text is not empty.
     */
    LinearLayout titleLinear, linearBuscar, linearOrdenar, firstSpace, linearClose;
    EditText editBuscar;
    TextView titleText;

    /**
     * Back takes up to three steps while searching. With text in the box it only clears the text,
     * with an empty box it closes the search, and with search closed it leaves the screen. A
     * buscarClick value other than 0 or 1 would make back do nothing, but only those two values
     * are ever assigned here.
     */
    @Override
    public void onBackPressed() {
        if (buscarClick==0){
            super.onBackPressed();
        }else if(buscarClick==1){
            if (editBuscar.getText().toString().equals("")) {
                linearBuscar.setVisibility(View.VISIBLE);
                linearOrdenar.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                editBuscar.setVisibility(View.GONE);
                // The keyboard is hidden through the search box's window token, because the box
                // may still hold focus after it is set to GONE.
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(editBuscar.getWindowToken(),
                        0);
                // After the reset the next back press leaves the screen.
                buscarClick = 0;
            } else {
                // Clearing the text fires afterTextChanged with an empty Editable, which points
                // the shared lists back at the snapshot. Search stays open until back is pressed
                // again on the empty box.
                editBuscar.setText("");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legajo_actividad);
        // Width and height are the display size in pixels. Every size set below is derived from
        // them, so the layout scales with the screen's pixel size, not its density.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;
        titleLinear = findViewById(R.id.titleLinear);
        linearBuscar = findViewById(R.id.linearBuscar);
        linearClose = findViewById(R.id.linearClose);
        linearOrdenar = findViewById(R.id.linearOrdenar);
        editBuscar = findViewById(R.id.editBuscar);
        ordenarClick = 0;
        buscarClick = 0;
        apellidosPaciente = LegajoPacientesActivity.apellidosPacienteDia;
        urlPaciente = LegajoPacientesActivity.urlPacienteDia;
        hcPaciente = LegajoPacientesActivity.hcPacienteDia;

        // The header takes one eighth of the screen height, using integer division: a 1920 px
        // screen gives a 240 px header.
        ViewGroup.LayoutParams paramsLinear1 = titleLinear.getLayoutParams();
        paramsLinear1.height = height / 8;
        titleLinear.setLayoutParams(paramsLinear1);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Text size is given in raw pixels as 34/574 of the screen height. The multiplication
        // comes first, so integer division loses little: a 1148 px screen gives 34*1148/574 = 68
        // px.
        editBuscar.setTextSize(TypedValue.COMPLEX_UNIT_PX, (34 * height) / 574);
        titleText = findViewById(R.id.titleText);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (34 * height) / 574);

        firstSpace = findViewById(R.id.firstSpace);
        ViewGroup.LayoutParams paramsLinear2 = firstSpace.getLayoutParams();
        // The spacer under the header is height/34 px, for example 30 px on a 1020 px screen.
        paramsLinear2.height = height / 34;
        firstSpace.setLayoutParams(paramsLinear2);

        recyclerView2 = findViewById(R.id.recyclerViewPacientesDia);
        // Two columns, so list entry i goes in column i % 2 of grid row i / 2.
        layoutManager2 = new GridLayoutManager(this, 2);
        recyclerView2.setLayoutManager(layoutManager2);
        // Tells RecyclerView that data changes do not alter its own size, so notifyDataSetChanged
        // does not make it re-measure itself.
        recyclerView2.setHasFixedSize(true);
        adapter2 = new RecyclerViewLegajoActividad(width, height, this);
        recyclerView2.setAdapter(adapter2);

        ordernar = findViewById(R.id.ordernar);
        buscar = findViewById(R.id.buscar);
        // The clear button only empties the text. The filter's empty-text branch then hides this
        // button and restores the full lists.
        linearClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editBuscar.setText("");
            }
        });
        // Opening search hides the title and both header buttons, shows and focuses the box, and
        // asks for the keyboard. SHOW_IMPLICIT is only a request that the system may decline.
        // Setting buscarClick to 1 makes back clear or close the search before it leaves the
        // screen.
        buscar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buscarClick = 1;
                linearBuscar.setVisibility(View.GONE);
                linearOrdenar.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                editBuscar.setVisibility(View.VISIBLE);
                editBuscar.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editBuscar, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        //Sorting of hc of the patients
        int n=LegajoPacientesActivity.hcPacienteDia.size();
        // A selection sort on hc, run once on opening. Each pass moves the highest rank, then the
        // highest number, to position i, so the list opens in descending order ("no" first), as
        // PacientesDayActivity's does. It reorders LegajoPacientesActivity's lists in place, so
        // the other screen sees the new order too.
        for (int i = 0; i <n - 1; i++)
        {
            // min_idx is the index, among i..n-1, of the entry that so far sorts first in
            // descending order.
            int min_idx = i;
            for (int j = i+1; j <n; j++){
                // m1 is the candidate at j and m2 is the current best at min_idx. Both are ranked
                // again on every comparison.
                String m1 =LegajoPacientesActivity.hcPacienteDia.get(j), m2=LegajoPacientesActivity.hcPacienteDia.get(min_idx);
                int m11=0, m12=0, m21=0, m22=0;
                // The hc value gets a rank (m11) and a number (m12). Rows are ordered by rank
                // first, then by number. "IC" must be tested before "I", because "IC..." also
                // starts with "I". An empty value ranks with "no". Every parsed part must be an
                // integer, or parseInt throws NumberFormatException.
                if (m1.startsWith("IC")){
                    m11=1;
                    m12=Integer.parseInt(m1.substring(5));
                }else if (m1.startsWith("I")){
                    m11=0;
                    m12=Integer.parseInt(m1.substring(4));
                }else if(m1.contains("C")){
                    int inf=m1.indexOf("C"); //info -ion c in the string
                    m11=3;
                    // The number is everything before the first "C". For example, "7C" gives rank
                    // 3 and number 7. Text before the "C" that is not an integer makes parseInt
                    // throw.
                    m12=Integer.parseInt(m1.substring(0,inf));
                }else if(m1.startsWith("0")){
                    // Every value starting with "0" and holding no "C" gets the same number 10000,
                    // so all of them tie and end in whatever order the swaps leave them.
                    m11=4;
                    m12=10000;
                }else if(m1.equals("no") || m1.isEmpty()){
                    m11=5;
                    m12=20000;
                }else{
                    // Any other value must be a plain integer string. It ranks 2 and is compared
                    // by its own value.
                    m11=2;
                    m12=Integer.parseInt(m1);
                }
                // Same ranking for the current best. A change to these rules has to be made in
                // both blocks here and in the matching blocks of both hc branches in the sort
                // dialog.
                if (m2.startsWith("IC")){
                    m21=1;
                    m22=Integer.parseInt(m2.substring(5));
                }else if (m2.startsWith("I")){
                    m21=0;
                    m22=Integer.parseInt(m2.substring(4));
                }else if(m2.contains("C")){
                    int inf2=m2.indexOf("C"); //info -ion c in the string
                    m21=3;
                    m22=Integer.parseInt(m2.substring(0,inf2));
                }else if(m2.startsWith("0")){
                    m21=4;
                    m22=10000;
                }else if(m2.equals("no") || m2.isEmpty()){
                    m21=5;
                    m22=20000;
                }else{
                    m21=2;
                    m22=Integer.parseInt(m2);
                }
                // The candidate replaces the best when its rank is higher, or when the rank is
                // equal and its number is higher. Ties keep the earlier index. Trace for "12",
                // "no", "7C" (ranks 2, 5, 3): pass 0 picks "no" and swaps it to the front, giving
                // "no", "12", "7C". Pass 1 picks "7C" over "12", giving "no", "7C", "12".
                if (m11>m21){
                    min_idx=j;
                }else if (m11==m21){
                    if (m12>m22) {
                        min_idx=j;
                    }
                }
            }
            // Aniado el array hc, ordenado
            String temp = LegajoPacientesActivity.hcPacienteDia.get(min_idx);
            LegajoPacientesActivity.hcPacienteDia.set(min_idx, LegajoPacientesActivity.hcPacienteDia.get(i));
            LegajoPacientesActivity.hcPacienteDia.set(i, temp);

            //cambio las urls al mismo tiempo
            String temp2 = LegajoPacientesActivity.urlPacienteDia.get(min_idx);
            // The same indexes are swapped in all three lists so that each url and surname stays
            // with its hc. n comes from hcPacienteDia, so the url and surname lists must be at
            // least that long, or get throws IndexOutOfBoundsException.
            LegajoPacientesActivity.urlPacienteDia.set(min_idx, LegajoPacientesActivity.urlPacienteDia.get(i));
            LegajoPacientesActivity.urlPacienteDia.set(i, temp2);

            //cambio los nombres al mismo tiempo
            String temp3 = LegajoPacientesActivity.apellidosPacienteDia.get(min_idx);
            LegajoPacientesActivity.apellidosPacienteDia.set(min_idx, LegajoPacientesActivity.apellidosPacienteDia.get(i));
            LegajoPacientesActivity.apellidosPacienteDia.set(i, temp3);

        }
        // One refresh after the whole sort, rather than one per swap.
        adapter2.notifyDataSetChanged();


        /**************************FILTER*************************************/
        editBuscar.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work. The other two callbacks are required by
            // TextWatcher and left empty.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // New lists are built on every change, and the match always runs over the full
                // snapshot, never over the previous result. Deleting characters therefore widens
                // the match again.
                ArrayList<String> buscarPacientes=new ArrayList<String>();
                ArrayList<String> urlPacientes=new ArrayList<String>();
                ArrayList<String> hcPacientes=new ArrayList<String>();

                // With empty text the shared statics point at the snapshot lists themselves, so
                // later sorts reorder the full lists again.
                if (editable.length()==0){
                    linearClose.setVisibility(View.GONE);
                    LegajoPacientesActivity.apellidosPacienteDia=apellidosPaciente;
                    LegajoPacientesActivity.urlPacienteDia=urlPaciente;
                    LegajoPacientesActivity.hcPacienteDia=hcPaciente;
                    adapter2.notifyDataSetChanged();
                }else{
                    linearClose.setVisibility(View.VISIBLE);
                    // Case-insensitive substring match on the surname only. For example, the query
                    // "BC" matches "abcd". Matches keep their snapshot order, and the url and hc
                    // at the same index are copied with each match so the three lists stay
                    // aligned.
                    for (int i=0;i<apellidosPaciente.size();i++){
                        String pacienteName=apellidosPaciente.get(i);
                        if (pacienteName.toLowerCase().contains(editable.toString().toLowerCase())){
                            buscarPacientes.add(apellidosPaciente.get(i));
                            urlPacientes.add(urlPaciente.get(i));
                            hcPacientes.add(hcPaciente.get(i));
                        }
                    }
                    // The statics are replaced, not their contents, so the snapshot stays
                    // untouched. While a filter is active the sort dialog reorders only these
                    // filtered lists, and clearing the text brings back the snapshot in its own
                    // order.
                    LegajoPacientesActivity.apellidosPacienteDia=buscarPacientes;
                    LegajoPacientesActivity.urlPacienteDia=urlPacientes;
                    LegajoPacientesActivity.hcPacienteDia=hcPacientes;
                    adapter2.notifyDataSetChanged();
                }
            }
        });


        /*******************Inicio del alertDialog***************************/
        ordernar.setOnClickListener(new View.OnClickListener() {
            // Each tap builds a new dialog from layout_ordenar, inflated without a parent and
            // sized from the screen. Each tap on one of its two options sorts the shared lists at
            // once.
            @Override
            public void onClick(View view) {
                AlertDialog.Builder ordenarAlert=new AlertDialog.Builder(LegajoActividadActivity.this);
                View view1 = getLayoutInflater().inflate(R.layout.layout_ordenar, null);
                LinearLayout linearTotal=view1.findViewById(R.id.linearTotal);
                TextView titleAlert=view1.findViewById(R.id.titleAlert);
                TextView text1=view1.findViewById(R.id.text1);
                TextView text2=view1.findViewById(R.id.text2);
                // Text is height/25 px and the box is height/2.5 tall by width/2 wide. A screen
                // 600 px wide and 1000 px tall gives 40 px text and a 400 px tall, 300 px wide
                // box.
                titleAlert.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/25);
                text1.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/25);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX,height/25);
                ViewGroup.LayoutParams paramsLinear1 = linearTotal.getLayoutParams();
                paramsLinear1.height = (int) (height/2.5);
                paramsLinear1.width=width/2;
                linearTotal.setLayoutParams(paramsLinear1);
                // The state resets every time the dialog opens. Because of that, the dialog starts
                // with neither option highlighted. The first tap on hc sorts descending, as on
                // opening, and the first tap on surname sorts ascending.
                ordenarClick=0;

               // Declared final so that both option listeners below can recolor both options.
               final LinearLayout byClinica=view1.findViewById(R.id.byClinica),
                        byNombre=view1.findViewById(R.id.byNombre);

                if(ordenarClick==0){
                }
                // The highlight follows the state: 0 leaves both options white, 1 marks hc and any
                // other value marks surname.
                if (ordenarClick==0){
                    byClinica.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    byNombre.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }else if(ordenarClick==1){
                    byClinica.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                    byNombre.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }else{
                    byClinica.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    byNombre.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                }
                byClinica.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // States 1 and 2 belong to the hc option. The first tap gives 1
                        // (descending), and each further tap flips between 1 and 2. Coming from a
                        // surname state (3 or 4) also gives 1.
                        if (ordenarClick==0){
                            ordenarClick=1;
                        }else if(ordenarClick==1) {
                            ordenarClick=2;
                        }else if(ordenarClick==2){
                            ordenarClick=1;
                        }else{
                            ordenarClick=1;
                        }
                        // The hc option is highlighted for both of its states, so the colour does
                        // not show the direction.
                        byClinica.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));
                        byNombre.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        // n is read after any filter has replaced the list, so only the visible
                        // entries are sorted.
                        int n=LegajoPacientesActivity.hcPacienteDia.size();

                        // State 2 sorts ascending by hc. It uses the same rank and number rules
                        // with the comparisons reversed, so "I" values come first and "no" values
                        // come last.
                        if (ordenarClick==2){
                            //ORDENAR Upside Down
                            for (int i = 0; i <n - 1; i++)
                            {
                                int min_idx = i;
                                for (int j = i+1; j <n; j++){
                                    // Candidate at j against the current smallest at min_idx.
                                    String m1 =LegajoPacientesActivity.hcPacienteDia.get(j), m2=LegajoPacientesActivity.hcPacienteDia.get(min_idx);
                                    int m11=0, m12=0, m21=0, m22=0;
                                    // The ranking is the same as in the opening sort. In ascending
                                    // order that gives "I" (0), "IC" (1), plain numbers (2),
                                    // values with "C" (3), values starting with "0" (4), then "no"
                                    // or empty (5).
                                    if (m1.startsWith("IC")){
                                        m11=1;
                                        m12=Integer.parseInt(m1.substring(5));
                                    }else if (m1.startsWith("I")){
                                        m11=0;
                                        m12=Integer.parseInt(m1.substring(4));
                                    }else if(m1.contains("C")){
                                        int inf=m1.indexOf("C"); //info -ion c in the string
                                        m11=3;
                                        m12=Integer.parseInt(m1.substring(0,inf));
                                    }else if(m1.startsWith("0")){
                                        m11=4;
                                        m12=10000;
                                    }else if(m1.equals("no") || m1.isEmpty()){
                                        m11=5;
                                        m12=20000;
                                    }else{
                                        m11=2;
                                        m12=Integer.parseInt(m1);
                                    }
                                    if (m2.startsWith("IC")){
                                        m21=1;
                                        m22=Integer.parseInt(m2.substring(5));
                                    }else if (m2.startsWith("I")){
                                        m21=0;
                                        m22=Integer.parseInt(m2.substring(4));
                                    }else if(m2.contains("C")){
                                        int inf2=m2.indexOf("C"); //info -ion c in the string
                                        m21=3;
                                        m22=Integer.parseInt(m2.substring(0,inf2));
                                    }else if(m2.startsWith("0")){
                                        m21=4;
                                        m22=10000;
                                    }else if(m2.equals("no") || m2.isEmpty()){
                                        m21=5;
                                        m22=20000;
                                    }else{
                                        m21=2;
                                        m22=Integer.parseInt(m2);
                                    }
                                    // With "<" the smallest rank, then the smallest number, is
                                    // moved to position i.
                                    if (m11<m21){
                                        min_idx=j;
                                    }else if (m11==m21){
                                        if (m12<m22) {
                                            min_idx=j;
                                        }
                                    }
                                }
                                // Aniado el array hc, ordenado
                                String temp = LegajoPacientesActivity.hcPacienteDia.get(min_idx);
                                // Same three-list swap as on opening, so entries stay aligned.
                                LegajoPacientesActivity.hcPacienteDia.set(min_idx, LegajoPacientesActivity.hcPacienteDia.get(i));
                                LegajoPacientesActivity.hcPacienteDia.set(i, temp);

                                //cambio las urls al mismo tiempo
                                String temp2 = LegajoPacientesActivity.urlPacienteDia.get(min_idx);
                                LegajoPacientesActivity.urlPacienteDia.set(min_idx, LegajoPacientesActivity.urlPacienteDia.get(i));
                                LegajoPacientesActivity.urlPacienteDia.set(i, temp2);

                                //cambio los nombres al mismo tiempo
                                String temp3 = LegajoPacientesActivity.apellidosPacienteDia.get(min_idx);
                                LegajoPacientesActivity.apellidosPacienteDia.set(min_idx, LegajoPacientesActivity.apellidosPacienteDia.get(i));
                                LegajoPacientesActivity.apellidosPacienteDia.set(i, temp3);

                            }
                            // Refresh once the ascending pass is done.
                            adapter2.notifyDataSetChanged();

                        }else{
                            //ORDENAR Straight Up
                            for (int i = 0; i <n - 1; i++)
                            {
                                // State 1 repeats the descending sort run in onCreate. Right after
                                // opening, the first hc tap finds the list already in that order
                                // and swaps nothing, because ties never move past the earlier
                                // index.
                                int min_idx = i;
                                for (int j = i+1; j <n; j++){
                                    String m1 =LegajoPacientesActivity.hcPacienteDia.get(j), m2=LegajoPacientesActivity.hcPacienteDia.get(min_idx);
                                    int m11=0, m12=0, m21=0, m22=0;
                                    if (m1.startsWith("IC")){
                                        m11=1;
                                        m12=Integer.parseInt(m1.substring(5));
                                    }else if (m1.startsWith("I")){
                                        m11=0;
                                        m12=Integer.parseInt(m1.substring(4));
                                    }else if(m1.contains("C")){
                                        int inf=m1.indexOf("C"); //info -ion c in the string
                                        m11=3;
                                        m12=Integer.parseInt(m1.substring(0,inf));
                                    }else if(m1.startsWith("0")){
                                        m11=4;
                                        m12=10000;
                                    }else if(m1.equals("no") || m1.isEmpty()){
                                        m11=5;
                                        m12=20000;
                                    }else{
                                        m11=2;
                                        m12=Integer.parseInt(m1);
                                    }
                                    if (m2.startsWith("IC")){
                                        m21=1;
                                        m22=Integer.parseInt(m2.substring(5));
                                    }else if (m2.startsWith("I")){
                                        m21=0;
                                        m22=Integer.parseInt(m2.substring(4));
                                    }else if(m2.contains("C")){
                                        int inf2=m2.indexOf("C"); //info -ion c in the string
                                        m21=3;
                                        m22=Integer.parseInt(m2.substring(0,inf2));
                                    }else if(m2.startsWith("0")){
                                        m21=4;
                                        m22=10000;
                                    }else if(m2.equals("no") || m2.isEmpty()){
                                        m21=5;
                                        m22=20000;
                                    }else{
                                        m21=2;
                                        m22=Integer.parseInt(m2);
                                    }
                                    // Descending comparison, identical to the opening sort.
                                    if (m11>m21){
                                        min_idx=j;
                                    }else if (m11==m21){
                                        if (m12>m22) {
                                            min_idx=j;
                                        }
                                    }
                                }
                                // Aniado el array hc, ordenado
                                String temp = LegajoPacientesActivity.hcPacienteDia.get(min_idx);
                                LegajoPacientesActivity.hcPacienteDia.set(min_idx, LegajoPacientesActivity.hcPacienteDia.get(i));
                                LegajoPacientesActivity.hcPacienteDia.set(i, temp);

                                //cambio las urls al mismo tiempo
                                String temp2 = LegajoPacientesActivity.urlPacienteDia.get(min_idx);
                                LegajoPacientesActivity.urlPacienteDia.set(min_idx, LegajoPacientesActivity.urlPacienteDia.get(i));
                                LegajoPacientesActivity.urlPacienteDia.set(i, temp2);

                                //cambio los nombres al mismo tiempo
                                String temp3 = LegajoPacientesActivity.apellidosPacienteDia.get(min_idx);
                                LegajoPacientesActivity.apellidosPacienteDia.set(min_idx, LegajoPacientesActivity.apellidosPacienteDia.get(i));
                                LegajoPacientesActivity.apellidosPacienteDia.set(i, temp3);

                            }
                            // Refresh once the descending pass is done.
                            adapter2.notifyDataSetChanged();
                        }


                    }
                });
                byNombre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mirrors the hc option with states 3 and 4. The first tap gives 3
                        // (ascending), each further tap flips between 3 and 4, and coming from an
                        // hc state (1 or 2) also gives 3.
                        if (ordenarClick==0){
                            ordenarClick=3;
                        }else if(ordenarClick==3) {
                            ordenarClick=4;
                        }else if(ordenarClick==4){
                            ordenarClick=3;
                        }else{
                            ordenarClick=3;
                        }
                        byClinica.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                        byNombre.setBackgroundColor(getResources().getColor(R.color.colorSkyBlue));

                        // Here n comes from the surname list, so the hc and url lists must be at
                        // least as long for the swaps below.
                        int n=LegajoPacientesActivity.apellidosPacienteDia.size();
                        // String.compareTo compares UTF-16 code units, so this order is
                        // case-sensitive. Uppercase sorts before lowercase, so "Zeta" comes before
                        // "alfa", and accented letters come after every plain ASCII letter.
                        if (ordenarClick==3){
                            for (int i = 0; i <n - 1; i++)
                            {
                                int min_idx = i;
                                for (int j = i+1; j <n; j++){
                                    // A candidate replaces the best only when it is strictly
                                    // smaller, so equal surnames keep the earlier index.
                                    if(LegajoPacientesActivity.apellidosPacienteDia.get(j).compareTo(LegajoPacientesActivity.apellidosPacienteDia.get(min_idx))<0){
                                        min_idx=j;
                                    }
                                }
                                //cambio las hc al mismo tiempo
                                String temp = LegajoPacientesActivity.hcPacienteDia.get(min_idx);
                                // Here the hc and url swaps come before the surname swap. All
                                // three use the same i and min_idx, so the order of the three
                                // swaps does not change the result.
                                LegajoPacientesActivity.hcPacienteDia.set(min_idx, LegajoPacientesActivity.hcPacienteDia.get(i));
                                LegajoPacientesActivity.hcPacienteDia.set(i, temp);

                                //cambio las urls al mismo tiempo
                                String temp2 = LegajoPacientesActivity.urlPacienteDia.get(min_idx);
                                LegajoPacientesActivity.urlPacienteDia.set(min_idx, LegajoPacientesActivity.urlPacienteDia.get(i));
                                LegajoPacientesActivity.urlPacienteDia.set(i, temp2);

                                // Aniado el array apellidos, ordenado
                                String temp3 = LegajoPacientesActivity.apellidosPacienteDia.get(min_idx);
                                LegajoPacientesActivity.apellidosPacienteDia.set(min_idx, LegajoPacientesActivity.apellidosPacienteDia.get(i));
                                LegajoPacientesActivity.apellidosPacienteDia.set(i, temp3);
                            }
                            adapter2.notifyDataSetChanged();

                        }else{
                            // State 4 runs the same pass with ">", picking the largest surname
                            // each time, which gives descending order.
                            for (int i = 0; i <n - 1; i++)
                            {
                                int min_idx = i;
                                for (int j = i+1; j <n; j++){
                                    if(LegajoPacientesActivity.apellidosPacienteDia.get(j).compareTo(LegajoPacientesActivity.apellidosPacienteDia.get(min_idx))>0){
                                        min_idx=j;
                                    }
                                }
                                //cambio las hc al mismo tiempo
                                String temp = LegajoPacientesActivity.hcPacienteDia.get(min_idx);
                                LegajoPacientesActivity.hcPacienteDia.set(min_idx, LegajoPacientesActivity.hcPacienteDia.get(i));
                                LegajoPacientesActivity.hcPacienteDia.set(i, temp);

                                //cambio las urls al mismo tiempo
                                String temp2 = LegajoPacientesActivity.urlPacienteDia.get(min_idx);
                                LegajoPacientesActivity.urlPacienteDia.set(min_idx, LegajoPacientesActivity.urlPacienteDia.get(i));
                                LegajoPacientesActivity.urlPacienteDia.set(i, temp2);

                                // Aniado el array apellidos, ordenado
                                String temp3 = LegajoPacientesActivity.apellidosPacienteDia.get(min_idx);
                                LegajoPacientesActivity.apellidosPacienteDia.set(min_idx, LegajoPacientesActivity.apellidosPacienteDia.get(i));
                                LegajoPacientesActivity.apellidosPacienteDia.set(i, temp3);
                            }
                            adapter2.notifyDataSetChanged();

                        }

                    }
                });
                // No buttons are added and neither option listener dismisses the dialog, so it
                // stays open after a tap. The user can switch sorts several times, and each tap
                // has already reordered the grid behind it.
                ordenarAlert.setView(view1);
                AlertDialog dialogOrdenar=ordenarAlert.create();
                dialogOrdenar.show();
            }
        });
    }
}
