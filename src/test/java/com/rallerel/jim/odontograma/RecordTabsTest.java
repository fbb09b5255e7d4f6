/*
 * Opens patient records on a landscape 1280 by 800 dp configuration and walks each tab: personal
 * data, exam, odontogram, plan, evolution, payments and the message button. load opens a record
 * through App.record, and settle advances the main looper. find and tap locate a shown view by its
 * trimmed text; tap clicks the nearest ancestor that has a listener. shown joins every screen text
 * with " | ", so an assertion checks a contiguous run of labels and values in screen order. Each
 * save is followed by saved and then a fresh load, so a passing test shows that StubServer kept
 * the data.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 16, 17, 20, 21, 22, 23 and 25: the tabs of a patient's record, loaded by PrincipalActivity
 * itself from the intent extra "cliente" (as the push notification opens it). Patients 3000 and
 * 3002 are only read; every save goes to patient 3001. The app is a tablet app: its sizes are
 * shares of the screen, so the tests run on a tablet screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class RecordTabsTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** Loads the record through odontograma_clienten.php and opens the tab screen it starts. */
    static PrincipalActivity load(String cliente) {
        PrincipalActivity record = App.record(cliente);
        settle();
        return record;
    }

    /** Runs the main thread a little, so fragments are added and lists laid out. */
    static void settle() {
        // Five steps of 100 ms advance the main looper 500 ms of simulated time, running whatever
        // falls due in that window.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static void tab(PrincipalActivity record, int id) {
        record.findViewById(id).performClick();
        settle();
    }

    /** The shown view with that exact text. */
    static TextView find(View root, String text) {
        // Every match is collected, but the first in depth-first order is returned; no match fails
        // with the text in the message.
        List<TextView> out = new ArrayList<>();
        collect(root, text, out);
        if (out.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        return out.get(0);
    }

    private static void collect(View v, String text, List<TextView> out) {
        // An unshown view cuts off its whole subtree, since none of its children can be shown
        // either.
        if (!v.isShown()) {
            return;
        }
        // Texts are trimmed, so labels with padding spaces still match.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                collect(((ViewGroup) v).getChildAt(k), text, out);
            }
        }
    }

    /** Taps the shown text, or the nearest view around it that takes the tap. */
    static void tap(View root, String text) {
        View v = find(root, text);
        // Unlike the list tests' tap, this one looks for a click listener, and it stops at the
        // root if none is found, clicking it anyway.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** Scrolls the list to its last row, as a person would to see the totals. */
    static RecyclerView toEnd(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        settle();
        // Scrolls to the last index, item count minus one, and settles again so the rows near the
        // end are bound and shown.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        return list;
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String shown(Activity a) {
        return String.join(" | ", App.texts(a));
    }

    static String daysAgo(int days) {
        // Today at a fixed UTC-5 offset, minus the given days, as dd/MM/yyyy, matching the dates
        // shown in the record.
        return LocalDate.now(ZoneOffset.ofHours(-5)).minusDays(days).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    static CheckBox check(Activity a, int id) {
        return (CheckBox) a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until the progress dialog of a save is dismissed, which the app does on success only. */
    static void saved() {
        // The latest dialog is captured before waiting, so this must be called right after the
        // action that shows the save's progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue("the stand-in did not answer", App.until(() -> !progress.isShowing()));
    }

    @Test
    public void personalDataShowsTheRecord() {
        PrincipalActivity record = load("3000");

        String shown = shown(record);
        // One contiguous run means the labels and values appear in this order, with no other text
        // between them.
        assertTrue(shown, shown.contains("Apellidos y nombres | Juan Carlos Pérez Quispe | Historia clínica | 3000"
                + " | Fecha de nacimiento | 12/04/1988"));
        assertTrue(shown, shown.contains("Distrito | Los Olivos | Teléfonos | 5301234/987654321"));
        assertTrue(shown, shown.contains("Motivo de consulta | Dientes chuecos, desea ortodoncia"));
        assertTrue(shown, shown.contains("Alergias / Medicación | Penicilina , No Refiere"));
    }

    /** "Otros" alone shows the free text; complications with an extraction show what was specified. */
    @Test
    public void personalDataShowsTheSpecifiedDiseaseAndComplication() {
        String shown = shown(load("3002"));

        assertTrue(shown, shown.contains("Enfermedades | Asma leve"));
        assertTrue(shown, shown.contains("Complicaciones con la extracción | Sangrado prolongado"));
    }

    @Test
    public void examRecordChipsSwitchRecords() {
        PrincipalActivity record = load("3000");
        tab(record, R.id.ch2);
        // The exam tab opens on the newest record, dated 30 days ago, and its boxes cannot be
        // edited.
        assertEquals(daysAgo(30), text(record, R.id.fecha));
        assertEquals("Control de ortodoncia sin molestias", text(record, R.id.editOtros2));
        assertFalse(check(record, R.id.checkAlteracion1).isEnabled());

        // Chip 001 switches to the older record from 120 days ago, with its own note and ticks.
        tap(screen(record), "001");

        assertEquals(daysAgo(120), text(record, R.id.fecha));
        assertEquals("Apiñamiento anteroinferior", text(record, R.id.editOtros));
        assertTrue(check(record, R.id.checkAlteracion2).isChecked());
        assertTrue(check(record, R.id.checkAlteracion5).isChecked());
        assertFalse(check(record, R.id.checkAlteracion1).isChecked());
    }

    /** Dictation fills the field, guardar stores the record, which shows saved on the next load; then "+" adds one. */
    @Test
    public void examSavesDictationAndAddsARecord() {
        PrincipalActivity record = load("3001");
        tab(record, R.id.ch2);
        // Patient 3001's current exam is still unsaved, so its boxes can be edited.
        assertTrue(check(record, R.id.checkAlteracion1).isEnabled());
        check(record, R.id.checkAlteracion1).performClick();
        record.findViewById(R.id.microfono).performClick();
        // The microphone starts a speech recognition activity for a result; receiveResult hands
        // back the heard text as the recogniser's result list.
        Intent asked = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        ArrayList<String> heard = new ArrayList<>();
        heard.add("Fisura en labio inferior");
        shadowOf(record).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        assertEquals("Fisura en labio inferior", text(record, R.id.editOtros));

        tap(screen(record), "Guardar");
        saved();
        // A second Guardar on a saved record only raises a toast.
        tap(screen(record), "Guardar");
        assertEquals("Ya está guardado", ShadowToast.getTextOfLatestToast());

        record = load("3001");
        tab(record, R.id.ch2);
        // After reloading, the saved record is dated today and its ticks are locked.
        assertEquals(daysAgo(0), text(record, R.id.fecha));
        assertEquals("Fisura en labio inferior", text(record, R.id.editOtros));
        assertTrue(check(record, R.id.checkAlteracion1).isChecked());
        assertFalse(check(record, R.id.checkAlteracion1).isEnabled());

        // "+ Nueva ficha" creates an empty, editable record, while chip 001 still holds the
        // dictated one.
        tap(screen(record), "+ Nueva ficha");
        saved();
        assertEquals("", text(record, R.id.editOtros));
        assertTrue(check(record, R.id.checkAlteracion1).isEnabled());
        tap(screen(record), "001");
        assertEquals("Fisura en labio inferior", text(record, R.id.editOtros));

        record = load("3001");
        tab(record, R.id.ch2);
        find(screen(record), "002");
        // The newest record, 002, has never been saved, so it has no date and a further "+" is
        // refused.
        assertEquals("", text(record, R.id.fecha));
        tap(screen(record), "+ Nueva ficha");
        assertEquals("No puede crear otra historia", ShadowToast.getTextOfLatestToast());
    }

    /** The chart of the selected record: tooth 16 (d3) is an obturación now and was a caries in record 001. */
    @Test
    public void odontogramShowsTheSelectedRecordsChart() {
        PrincipalActivity record = load("3000");
        tab(record, R.id.odo2);
        // Opening tooth enveloped5 shows ca2 ticked on the current record.
        record.findViewById(R.id.enveloped5).performClick();
        assertTrue(check(record, R.id.ca2).isChecked());
        assertFalse(check(record, R.id.ca1).isChecked());
        assertEquals(daysAgo(30), text(record, R.id.fecha));

        tap(screen(record), "001");
        record.findViewById(R.id.enveloped5).performClick();

        // On record 001 the same tooth shows ca1 instead, disabled, together with that record's
        // note.
        assertTrue(check(record, R.id.ca1).isChecked());
        assertFalse(check(record, R.id.ca2).isChecked());
        assertFalse(check(record, R.id.ca1).isEnabled());
        assertEquals("Higiene regular, sangrado al sondaje", text(record, R.id.adicional));
    }

    /** Ticks on an unsaved exam are kept when the plan or the evolution tab is opened, as for the other tabs. */
    @Test
    public void examKeepsTicksWhenThePlanOrEvolutionTabIsOpened() {
        PrincipalActivity record = load("3001");
        tab(record, R.id.ch2);
        check(record, R.id.checkAlteracion1).performClick();
        tab(record, R.id.pres2);
        tab(record, R.id.ch2);
        assertTrue(check(record, R.id.checkAlteracion1).isChecked());

        check(record, R.id.checkAlteracion2).performClick();
        tab(record, R.id.int2);
        tab(record, R.id.ch2);
        assertTrue(check(record, R.id.checkAlteracion2).isChecked());
    }

    /** A mark on the newest record is kept by sharedChecks when the tab is left, and shows on return. */
    @Test
    public void odontogramKeepsMarksWhenTheTabIsLeft() {
        PrincipalActivity record = load("3000");
        tab(record, R.id.odo2);
        // Opening enveloped10 starts from an unticked ca1; the tick is made and the tab is then
        // left and reopened.
        record.findViewById(R.id.enveloped10).performClick();
        assertFalse(check(record, R.id.ca1).isChecked());
        check(record, R.id.ca1).performClick();

        tab(record, R.id.ch2);
        tab(record, R.id.odo2);
        record.findViewById(R.id.enveloped10).performClick();

        assertTrue(check(record, R.id.ca1).isChecked());
    }

    @Test
    public void planShowsTheAreasWithTheirTreatments() {
        PrincipalActivity record = load("3000");
        tab(record, R.id.fich_orto2);

        String shown = shown(record);
        assertTrue(shown, shown.contains("Plan de tratamiento | Area Integral | Profilaxis"
                + " | Curación con resina - Piezas 16,46 | Area Cirugía | Extracción simple - Piezas 18 | + Agregar área"));
    }

    /** "+" offers the areas not in the plan; the one picked joins it, and guardar stores the plan. */
    @Test
    public void planAddsAnAreaAndSavesIt() {
        PrincipalActivity record = load("3001");
        tab(record, R.id.fich_orto2);
        tap(screen(record), "+ Agregar área");
        String offered = shown(record);
        // The offered areas are those not already in the plan, listed after it and before the "+"
        // entry.
        assertTrue(offered, offered.contains("Area Integral | Profilaxis"
                + " | Area Endodoncia | Area Rehabilitación | Area Cirugía | Area Periodoncia | + Agregar área"));

        tap(screen(record), "Area Periodoncia");
        // The picked area joins the plan with the empty-treatments message.
        assertTrue(shown(record), shown(record).contains("Area Integral | Profilaxis | Area Periodoncia | Aún no hay Tratamientos"));
        tap(screen(record), "Guardar");
        saved();

        record = load("3001");
        tab(record, R.id.fich_orto2);
        assertTrue(shown(record), shown(record).contains("Area Periodoncia | Aún no hay Tratamientos"));
    }

    @Test
    public void evolutionShowsTheNotes() {
        PrincipalActivity record = load("3000");
        tab(record, R.id.int2);

        String shown = shown(record);
        assertTrue(shown, shown.contains("Fecha | Tratamiento | Comentario | " + daysAgo(110)
                + " | Brackets metálicos | Se instala aparatología fija superior e inferior. | " + daysAgo(60)
                + " | Profilaxis | Profilaxis y control de higiene. | " + daysAgo(30)
                + " | Curación con resina | Resina oclusal en pieza 16. | + Agregar"));
    }

    /** The evolution tab of a client without controls is handed none, not the previous client's. */
    @Test
    public void evolutionOfAClientWithoutControlsIsHandedNoneOfThePreviousClients() {
        // Patient 3000, which has controls, is loaded first, so any leftover list would reach
        // 3002's tab.
        load("3000");
        PrincipalActivity record = load("3002");
        tab(record, R.id.int2);
        for (Fragment f : record.getSupportFragmentManager().getFragments()) {
            if (f instanceof IntegralFragment) {
                // The argument must be an empty list; a null or a list of 3000's dates would fail
                // the comparison.
                assertEquals(new ArrayList<String>(), f.getArguments().getStringArrayList("fecha_control_integral"));
                return;
            }
        }
        throw new AssertionError("the evolution tab did not open");
    }

    /** "+" adds a note, dated in the device's zone, with a treatment of the plan; guardar stores the notes for the next load. */
    @Test
    public void evolutionAddsANoteAndSavesIt() {
        PrincipalActivity record = load("3001");
        tab(record, R.id.int2);
        tap(screen(record), "+ Agregar");
        Dialog note = ShadowDialog.getLatestDialog();
        // linearClick opens the treatment choices; "Profilaxis" is looked up in the dialog's own
        // window, not the activity's.
        note.findViewById(R.id.linearClick).performClick();
        settle();
        tap(note.getWindow().getDecorView(), "Profilaxis");
        ((EditText) note.findViewById(R.id.edit1)).setText("Control de higiene, sin sangrado");
        note.findViewById(R.id.aceptar).performClick();
        settle();
        assertFalse(note.isShowing());
        // LocalDate.now() uses the device's default zone, unlike daysAgo's fixed offset, because
        // the note is dated in the device's zone.
        assertTrue(shown(record), shown(record).contains(LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
                + " | Profilaxis | Control de higiene, sin sangrado | + Agregar"));

        tap(screen(record), "Guardar");
        saved();

        record = load("3001");
        tab(record, R.id.int2);
        // The first note is still there after the reload, next to the added one.
        assertTrue(shown(record), shown(record).contains("Consulta | Primera consulta, se indica ortodoncia."));
        assertTrue(shown(record), shown(record).contains("Profilaxis | Control de higiene, sin sangrado"));
    }

    /** A note accepted with no treatment picked still shows, as the last row. */
    @Test
    public void evolutionShowsANoteWithNoTreatment() {
        PrincipalActivity record = load("3000");
        tab(record, R.id.int2);
        tap(screen(record), "+ Agregar");
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edit1)).setText("Control sin tratamiento");
        note.findViewById(R.id.aceptar).performClick();
        settle();
        assertTrue(shown(record), shown(record).contains("Control sin tratamiento | + Agregar"));
    }

    /** Pending and orthodontic treatments with what is left to pay; a done one opens its payments and balance. */
    @Test
    public void paymentsShowTheTabsAndADoneTreatmentsPayments() {
        PrincipalActivity record = load("3000");
        tab(record, R.id.pres2);
        String shown = shown(record);
        assertTrue(shown, shown.contains("Tratamiento Pendiente | Tratamiento Ortodoncia | Tratamientos Realizados"));
        // Pending rows in soles, with the total 80.00 plus 120.00 giving 200.00.
        assertTrue(shown, shown.contains("1 Profilaxis | S/ 80.00 | 1 Curación con resina | S/ 120.00 | Total | S/ 200.00"));
        // The orthodontic treatment is shown in dollars.
        assertTrue(shown, shown.contains("7 Brackets metálicos | $ 1750.00"));

        ((TabLayout) record.findViewById(R.id.tabPayment)).getTabAt(2).select();
        settle();
        shown = shown(record);
        // The row shows a total of 240.00, 120.00 paid and 120.00 left.
        assertTrue(shown, shown.contains("2 Curación con resina | 240.00 | 120.00 | 120.00"));
        // The list is kept so it can be scrolled back to the top before the second tap.
        RecyclerView done = toEnd(record, R.id.recyclerViewCronograma);
        assertTrue(shown(record), shown(record).contains("Deuda Actual | S/ 120.00"));
        tap(screen(record), "2 Curación con resina");

        PaymentActivity payments = App.next(PaymentActivity.class);
        settle();
        // The payment date is the 3rd of the month ten months back, at the fixed UTC-5 offset, as
        // dd/MM/yy.
        String paid = YearMonth.now(ZoneOffset.ofHours(-5)).minusMonths(10).atDay(3)
                .format(DateTimeFormatter.ofPattern("dd/MM/yy"));
        shown = shown(payments);
        assertTrue(shown, shown.contains("Curación con resina | S/ 240.00"));
        assertTrue(shown, shown.contains("Fecha | Concepto | Monto | " + paid + " | 1 Curación con resina | S/ 120.00"));
        toEnd(payments, R.id.recyclerViewDetailPayemnt);
        assertTrue(shown(payments), shown(payments).contains("Deuda Actual | S/ 120.00 | Pagar"));

        // Scrolled back to the top so "2 Consulta" is shown and can be found by tap.
        done.scrollToPosition(0);
        settle();
        tap(screen(record), "2 Consulta");
        payments = App.next(PaymentActivity.class);
        toEnd(payments, R.id.recyclerViewDetailPayemnt);
        // A fully paid treatment ends with a balance of 0.00 and the Odontograma button.
        assertTrue(shown(payments), shown(payments).endsWith("2 Consulta | S/ 50.00 | Saldo | S/ 0.00 | Odontograma"));
    }

    /** With nothing pending but orthodontics, only the orthodontics and done tabs are built. */
    @Test
    public void paymentsWithOnlyOrthodonticsPendingShowTwoTabs() {
        PrincipalActivity record = load("3001");
        tab(record, R.id.pres2);

        String shown = shown(record);
        // The Pagos heading is followed directly by the two tabs that are built.
        assertTrue(shown, shown.contains("Pagos | Tratamiento Ortodoncia | Tratamientos Realizados | "));
        assertFalse(shown, shown.contains("Tratamiento Pendiente"));
        assertTrue(shown, shown.contains("8 Brackets metálicos | $ 2000.00"));
    }

    @Test
    public void messageOpensWhatsAppWithThePatientsNumber() {
        PrincipalActivity record = load("3000");
        record.findViewById(R.id.ort2).performClick();

        // The message button starts an ACTION_VIEW intent whose link carries the patient's phone
        // number with its country code and a greeting.
        Intent view = shadowOf(record).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=51987654321&text=Buenos días ", view.getData().toString());
    }
}
