/*
 * Drives the doctor's patient lists under Robolectric against StubServer: today's patients and the
 * patient files of each category. Each test signs in, opens the home's drawer entry and takes the
 * started screen from App.next. Rows are read back as the shown texts shaped "number - name".
 * Expected orders come from sorting a copy of those same rows with BY_HC or BY_NAME, so every
 * assertion compares against the screen's own data. Sorting goes through the dialog behind the
 * ordernar view, searching through the buscar view and its editBuscar field, and opening a record
 * through tap.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 11 and 12: today's patients (paciente_dia.php) and the patient files by category
 * (cantidad_legajos.php, paciente_dia_legajo.php): search by surname, sort, open a record.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientListsTest {
    /** hc (rank 2: plain numbers) as the lists sort it. */
    private static final Comparator<String> BY_HC = Comparator.comparingInt(row -> Integer.parseInt(row.split(" - ")[0]));
    /**
     * Compares the text after the first " - " with String.compareTo, so the order is by char code,
     * not locale: "3001 - Gutiérrez Rojas María Elena" precedes "3002 - Huamán Castillo Rosa"
     * because 'G' < 'H'.
     */
    private static final Comparator<String> BY_NAME = Comparator.comparing(row -> row.split(" - ")[1]);

    /**
     * Runs once, before any test of the class; every screen here loads its data from StubServer.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void todaysPatientsSearchSortAndOpenARecord() {
        // The home screen is kept so the same drawer entry can be tapped a second time near the
        // end of the test.
        BienvenidoDoctorActivity home = drawer("Pacientes del día");
        PacientesDayActivity day = App.next(PacientesDayActivity.class);
        // These first-loaded rows are the reference set that every later expected order is built
        // from.
        List<String> rows = rows(day);
        assertTrue(rows.containsAll(List.of("3000 - Pérez Quispe Juan Carlos", "3001 - Gutiérrez Rojas María Elena",
                "3002 - Huamán Castillo Rosa", "3003 - Mendoza Salas Jorge Luis")));
        // The list opens with hc descending, so 3003 comes first and 3000 last.
        assertEquals(sorted(rows, BY_HC.reversed()), rows);

        sortBy(day, R.id.byNombre);
        assertEquals(sorted(rows, BY_NAME), rows(day));

        // The upper-case query must still match "Pérez", so the filter is expected to ignore case.
        search(day, "PÉREZ");
        assertEquals(List.of("3000 - Pérez Quispe Juan Carlos"), rows(day));
        // Clearing the static photo list means the photo assertion below can only pass if opening
        // the record fills the list again.
        PrincipalActivity.fotos = null; // as in a new process
        tap(day, "3000 - Pérez Quispe Juan Carlos");
        // The record shows the given names before the surnames, the reverse of the list row.
        assertTrue(App.texts(App.next(PrincipalActivity.class)).contains("Juan Carlos Pérez Quispe"));
        // The first URL of the first photo set carries the hc after a "p", which ties the photos
        // to patient 3000.
        assertTrue(PrincipalActivity.fotos.get(0).get(0).contains("p3000"));
        assertEquals(3, SplashActivity.promociones.size());

        // the list opened again searches and restores the new list, not the one searched before
        tap(home, "Pacientes del día");
        // A fresh list screen; its search and the back press that ends it must work on this
        // screen's rows.
        PacientesDayActivity again = App.next(PacientesDayActivity.class);
        search(again, "a");
        again.onBackPressed();
        App.until(() -> true);
        assertEquals(sorted(rows, BY_HC.reversed()), rows(again));
    }

    @Test
    public void aSecondTapInTheSortDialogTurnsTheOrderOverAndBackClosesTheSearchFirst() {
        drawer("Pacientes del día");
        PacientesDayActivity day = App.next(PacientesDayActivity.class);
        List<String> rows = rows(day);
        Dialog sort = sortDialog(day);
        pick(sort, R.id.byNombre);
        // A second tap on the same option reverses it, giving names in descending order.
        pick(sort, R.id.byNombre);
        assertEquals(sorted(rows, BY_NAME.reversed()), rows(day));
        // Switching to the other option starts again from hc descending, the list's opening order.
        pick(sort, R.id.byClinica);
        assertEquals(sorted(rows, BY_HC.reversed()), rows(day));
        pick(sort, R.id.byClinica);
        assertEquals(sorted(rows, BY_HC), rows(day));
        sort.dismiss();
        // the dialog starts over each time it opens
        pick(sortDialog(day), R.id.byClinica);
        assertEquals(sorted(rows, BY_HC.reversed()), rows(day));

        search(day, "rojas");
        assertEquals(List.of("3001 - Gutiérrez Rojas María Elena"), rows(day));
        // The first back press clears the search and restores every row in the opening order, but
        // leaves the search field on screen.
        day.onBackPressed();
        App.until(() -> true);
        assertEquals(sorted(rows, BY_HC.reversed()), rows(day));
        assertTrue(day.findViewById(R.id.editBuscar).isShown());
        // Only the second back press hides the field, and neither press finishes the activity.
        day.onBackPressed();
        assertFalse(day.findViewById(R.id.editBuscar).isShown());
        assertFalse(day.isFinishing());
    }

    /** The list turned (recreated) during a search still gives back every patient when the search is cleared. */
    @Test
    public void aSearchSurvivesTurningTheScreen() {
        drawer("Pacientes del día");
        App.next(PacientesDayActivity.class);
        // A second controller built from App.nextIntent, the intent that started the list, so the
        // test can call recreate on it.
        ActivityController<PacientesDayActivity> list = Robolectric.buildActivity(PacientesDayActivity.class, App.nextIntent).setup();
        List<String> rows = rows(list.get());
        search(list.get(), "rojas");
        // Recreates the activity as a screen rotation would, while the field still holds "rojas".
        list.recreate();
        ((EditText) list.get().findViewById(R.id.editBuscar)).setText("");
        App.until(() -> true);
        // Once the field is emptied after recreation, all four patients must return in the opening
        // order.
        assertEquals(sorted(rows, BY_HC.reversed()), rows(list.get()));
    }

    /** A surname with a hyphen still opens that patient's record. */
    @Test
    public void aHyphenatedSurnameOpensItsOwnRecord() {
        drawer("Pacientes del día");
        PacientesDayActivity day = App.next(PacientesDayActivity.class);
        // hcPacienteDia and apellidosPacienteDia are parallel lists, so the surname edited is the
        // one at the same index as "3001".
        int k = BienvenidoDoctorActivity.hcPacienteDia.indexOf("3001");
        BienvenidoDoctorActivity.apellidosPacienteDia.set(k, "Gutiérrez-Rojas María Elena");
        ((RecyclerView) day.findViewById(R.id.recyclerViewPacientesDia)).getAdapter().notifyDataSetChanged();
        App.until(() -> true);
        tap(day, "3001 - Gutiérrez-Rojas María Elena");
        // The expected name has no hyphen, so it must come from the record loaded for 3001 and not
        // from the edited list entry.
        assertTrue(App.texts(App.next(PrincipalActivity.class)).contains("María Elena Gutiérrez Rojas"));
    }

    @Test
    public void filesByCategorySearchSortAndOpenARecord() {
        drawer("Legajos de pacientes");
        LegajoPacientesActivity files = App.next(LegajoPacientesActivity.class);
        // subList(1, 13) takes the twelve texts after the first: six category names, each followed
        // by its patient count.
        assertEquals(List.of("Consulta", "1 pacientes", "Set de Dx", "1 pacientes", "Activos", "3 pacientes", "Abandono",
                "1 pacientes", "Finalizados", "1 pacientes", "Integrales", "1 pacientes"), App.texts(files).subList(1, 13));

        tap(files, "Activos");
        LegajoActividadActivity active = App.next(LegajoActividadActivity.class);
        // The Activos category opens in hc descending order, like today's list.
        assertEquals(List.of("3011 - Alvarado León Diego", "3010 - Zapata Ruiz Elena", "3000 - Pérez Quispe Juan Carlos"),
                rows(active));
        sortBy(active, R.id.byNombre);
        assertEquals(List.of("3011 - Alvarado León Diego", "3000 - Pérez Quispe Juan Carlos", "3010 - Zapata Ruiz Elena"),
                rows(active));
        // "qui" matches inside "Quispe", so the search finds substrings without regard to case.
        search(active, "qui");
        assertEquals(List.of("3000 - Pérez Quispe Juan Carlos"), rows(active));

        tap(active, "3000 - Pérez Quispe Juan Carlos");
        assertTrue(App.texts(App.next(PrincipalActivity.class)).contains("Juan Carlos Pérez Quispe"));
        // the orthodontic controls (request5: three), not the integral ones (request4: two)
        assertEquals(3, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getStringSet("fecha_control_ortodoncia", null).size());

        // another category then searches its own patients, not those searched before
        tap(files, "Consulta");
        // "a" would match several of today's patients; getting only one row shows that this
        // category filters its own patients.
        LegajoActividadActivity consulta = App.next(LegajoActividadActivity.class);
        search(consulta, "a");
        assertEquals(List.of("3001 - Gutiérrez Rojas María Elena"), rows(consulta));
    }

    /** Signs in, opens the doctor home's drawer and taps one of its entries. */
    static BienvenidoDoctorActivity drawer(String entry) {
        // Signs in through the calendar test's helper, which returns the doctor home screen.
        BienvenidoDoctorActivity home = DayCalendarTest.signIn();
        home.findViewById(R.id.hamburguer).performClick();
        DrawerLayout menu = home.findViewById(R.id.drawer);
        // Waits until the drawer is fully open, because find skips any text that is not shown and
        // the entry would not be found.
        App.until(() -> {
            menu.computeScroll(); // the slide's frames, which Robolectric does not draw
            return menu.isDrawerOpen(Gravity.START);
        });
        tap(home, entry);
        return home;
    }

    /**
     * Keeps only texts matching digits, " - ", then anything, so headers, counts and buttons drop
     * out; the order is the one App.texts returns.
     */
    static List<String> rows(Activity list) {
        List<String> rows = new ArrayList<>();
        for (String text : App.texts(list)) {
            if (text.matches("\\d+ - .*")) rows.add(text);
        }
        return rows;
    }

    private static List<String> sorted(List<String> rows, Comparator<String> order) {
        // Sorts a copy so the caller's reference rows are not reordered; List.sort is stable, so
        // equal keys keep their screen order.
        List<String> copy = new ArrayList<>(rows);
        copy.sort(order);
        return copy;
    }

    private static Dialog sortDialog(Activity list) {
        list.findViewById(R.id.ordernar).performClick();
        App.until(() -> true);
        // getLatestDialog returns the dialog most recently shown, which is the sort dialog just
        // opened.
        return ShadowDialog.getLatestDialog();
    }

    /** Taps one of the sort dialog's two options (the dialog stays open). */
    private static void pick(Dialog sort, int option) {
        sort.findViewById(option).performClick();
        App.until(() -> true);
    }

    /** Sorts once by one option and closes the dialog. */
    private static void sortBy(Activity list, int option) {
        // Each call opens the dialog anew; the test above shows a fresh dialog starts from its
        // first direction.
        Dialog sort = sortDialog(list);
        pick(sort, option);
        sort.dismiss();
    }

    private static void search(Activity list, String text) {
        // The buscar tap comes first so the field is shown; setText then notifies the field's text
        // watchers, which filter the list.
        list.findViewById(R.id.buscar).performClick();
        ((EditText) list.findViewById(R.id.editBuscar)).setText(text);
        App.until(() -> true);
    }

    /** Taps the view showing text (or the clickable view holding it). */
    static void tap(Activity activity, String text) {
        // A text that is not shown leaves view null, and the test then fails here with a
        // NullPointerException.
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs from the text view to the first ancestor that takes clicks, such as the row
        // holding it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first, in child order; the first shown TextView (a Button counts) whose text
        // equals the query exactly wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                View found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
