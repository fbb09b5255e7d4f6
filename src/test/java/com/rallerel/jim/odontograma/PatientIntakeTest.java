/*
 * Robolectric tests of the patient intake: a patient token opens the patient home, a swipe opens
 * the first intake screen, and two background screens follow before the thanks screen. fillFicha,
 * pick, texts and accept drive the fields and their dialogs; CampaignTest reuses several of these
 * static helpers. storedPatient reads records back from StubServer over HTTP to check what was
 * saved, and the remaining tests open single screens by intent to check their refusal dialogs and
 * toasts.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the patient home, the three intake screens, the stand-in's new patient. */
@RunWith(RobolectricTestRunner.class)
public class PatientIntakeTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void patientSlidesFillsTheIntakeAndIsStored() throws Exception {
        TokenActivity token = App.start();
        App.type(token, "860342");
        BienvenidoPacienteActivity home = App.next(BienvenidoPacienteActivity.class);
        // The home moves on only when the SwipeButton is dragged to its end, not on a tap.
        swipe(home.findViewById(R.id.swipeButton));
        FichaConsultaActivity ficha = App.next(FichaConsultaActivity.class);
        fillFicha(ficha, "Quispe Mamani", 1990);
        ficha.findViewById(R.id.siguiente).performClick();

        AntecedentesMedicosActivity medicos = App.next(AntecedentesMedicosActivity.class);
        // Answering the allergy box opens editAlergia for the allergy text, and the second box
        // answers the next question so the screen can move on.
        medicos.findViewById(R.id.checkSufrir100).performClick();
        ((TextView) medicos.findViewById(R.id.editAlergia)).setText("Penicilina");
        medicos.findViewById(R.id.checkSufrir400).performClick();
        medicos.findViewById(R.id.siguiente).performClick();

        AntecedentesOdontologicosActivity odonto = App.next(AntecedentesOdontologicosActivity.class);
        ((TextView) odonto.findViewById(R.id.editFrecuencia)).setText("Cada año");
        odonto.findViewById(R.id.siguiente).performClick();

        GraciasPacienteActivity gracias = App.next(GraciasPacienteActivity.class);
        assertTrue(App.texts(gracias).contains("Sus datos fueron registrados."));
        // Records are looked up by full name, first names followed by surnames.
        JSONObject stored = storedPatient("Rosa Quispe Mamani");
        // Only the year was set in the picker, so just the year is checked.
        assertTrue(stored.getString("cliente_birthday").endsWith("/1990"));
        // Comas is the district at position 2 of the district picker.
        assertEquals("Comas", stored.getString("cliente_distrito"));
        assertEquals("Penicilina", stored.getString("alergia"));
        assertEquals("Cada año", stored.getString("frecuencia"));
        assertEquals("Dolor de muela", stored.getString("cliente_motivo"));

        // Going back from the thanks screen returns to the patient home.
        gracias.onBackPressed();
        App.next(BienvenidoPacienteActivity.class);
    }

    /** The intake form opened as the SwipeButton opens it (the catalogue loaded by the start). */
    static FichaConsultaActivity intakeForm() {
        App.start();
        // The flags start a new task and clear any earlier one, so this form is the only screen,
        // as when it is opened from the SwipeButton.
        return App.open(FichaConsultaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FichaConsultaActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void emptyFieldsAndASingleSurnameOpenTheirDialogs() {
        FichaConsultaActivity ficha = intakeForm();
        // An untouched form asks for the mandatory fields first.
        ficha.findViewById(R.id.siguiente).performClick();
        Dialog llenar = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Por favor complete los", "campos obligatorios", "Aceptar"), texts(llenar));
        accept(llenar);

        fillFicha(ficha, "Quispe", 1990);
        ficha.findViewById(R.id.siguiente).performClick();
        assertEquals(Arrays.asList("Por favor ingrese sus", "dos apellidos", "Aceptar"), texts(ShadowDialog.getLatestDialog()));
        // Neither dialog lets the form start the next screen.
        assertNull(shadowOf(ficha).getNextStartedActivity());
    }

    @Test
    public void aFutureBirthDateIsRefusedWithItsToast() {
        FichaConsultaActivity ficha = intakeForm();
        ficha.findViewById(R.id.editNacimiento).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        NumberPicker year = (NumberPicker) date.findViewById(R.id.yearNacimiento);
        // One year past the dialog's starting value must be refused.
        year.setValue(year.getValue() + 1);
        accept(date);

        assertEquals("Elija un año correcto", ShadowToast.getTextOfLatestToast());
        // The refused dialog stays open and neither the birth date nor the age field is filled.
        assertTrue(date.isShowing());
        assertEquals("", ((TextView) ficha.findViewById(R.id.editNacimiento)).getText().toString());
        assertEquals("", ((TextView) ficha.findViewById(R.id.editEdad)).getText().toString());
    }

    @Test
    public void aDayPastTheEndOfItsMonthIsRefused() {
        FichaConsultaActivity ficha = intakeForm();
        ficha.findViewById(R.id.editNacimiento).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        ((NumberPicker) date.findViewById(R.id.dayNacimiento)).setValue(31);
        ((NumberPicker) date.findViewById(R.id.monthNacimiento)).setValue(1); // February
        ((NumberPicker) date.findViewById(R.id.yearNacimiento)).setValue(1990);
        accept(date);

        assertEquals("Elija un día correcto", ShadowToast.getTextOfLatestToast());
        assertTrue(date.isShowing());
        assertEquals("", ((TextView) ficha.findViewById(R.id.editNacimiento)).getText().toString());

        ((NumberPicker) date.findViewById(R.id.dayNacimiento)).setValue(28);
        accept(date);
        assertEquals("28/02/1990", ((TextView) ficha.findViewById(R.id.editNacimiento)).getText().toString());
    }

    /** Unticking the last "specify" box leaves the date and frequency pickers working. */
    @Test
    public void theLastVisitPickerOpensAfterTheProblemBoxesAreUnticked() {
        AntecedentesOdontologicosActivity odonto = App.open(AntecedentesOdontologicosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AntecedentesOdontologicosActivity.class)
                        .putExtra("extra1", "Quispe Mamani").putExtra("extra2", "Rosa"));
        odonto.findViewById(R.id.checkEspecificar2).performClick();
        odonto.findViewById(R.id.checkEspecificar2).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        odonto.findViewById(R.id.editFechaUltima).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker != before && picker.isShowing());
    }

    @Test
    public void noAllergyOrMedicationAnswerIsAskedFor() {
        // The extras carry the surnames and names, as the first intake screen would pass them.
        AntecedentesMedicosActivity medicos = App.open(AntecedentesMedicosActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AntecedentesMedicosActivity.class)
                        .putExtra("extra1", "Quispe Mamani").putExtra("extra2", "Rosa"));
        // With no box ticked, the allergy question is asked first.
        medicos.findViewById(R.id.siguiente).performClick();
        Dialog alergia = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Porfavor indique si presenta", "alergias", "Aceptar"), texts(alergia));
        accept(alergia);

        // Once allergies are answered, the medication question is asked next.
        medicos.findViewById(R.id.checkSufrir200).performClick();
        medicos.findViewById(R.id.siguiente).performClick();
        assertEquals(Arrays.asList("Porfavor indique si esta tomando", "medicamentos", "Aceptar"),
                texts(ShadowDialog.getLatestDialog()));
        // Neither dialog lets the screen start the next one.
        assertNull(shadowOf(medicos).getNextStartedActivity());
    }

    /** Fills the first intake screen as a patient would, the pickers through their dialogs. */
    static void fillFicha(FichaConsultaActivity ficha, String apellidos, int year) {
        ((TextView) ficha.findViewById(R.id.editApellidos)).setText(apellidos);
        ((TextView) ficha.findViewById(R.id.editNombres)).setText("Rosa");
        // Picker values are positions in each NumberPicker, all under the id R.id.sex except the
        // year.
        pick(ficha.findViewById(R.id.editSexo), R.id.sex, 1);
        pick(ficha.findViewById(R.id.editNacimiento), R.id.yearNacimiento, year);
        pick(ficha.findViewById(R.id.editDistrito), R.id.sex, 2);
        ((TextView) ficha.findViewById(R.id.editCorreo)).setText("rosa@correo.example");
        ((TextView) ficha.findViewById(R.id.editCelular)).setText("987654321");
        pick(ficha.findViewById(R.id.editReferido), R.id.sex, 1);
        // Accepting the referral choice leaves another dialog showing, which must be accepted
        // before the motive is typed.
        accept(ShadowDialog.getLatestDialog());
        ((TextView) ficha.findViewById(R.id.editMotivo)).setText("Dolor de muela");
    }

    /** Taps a picker field, turns the dialog's picker to value and accepts. */
    static void pick(View field, int picker, int value) {
        // The field's click opens the dialog, which is then read back as the latest one shown.
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(picker)).setValue(value);
        accept(dialog);
    }

    /** The texts a dialog shows. */
    static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        // The decor view is walked depth first, so the texts come out in layout order.
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Empty TextViews are skipped, so the list holds only texts with content.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                collect(((ViewGroup) view).getChildAt(k), out);
            }
        }
    }

    static void accept(Dialog dialog) {
        // Every dialog here is closed through a button with the id aceptar.
        dialog.findViewById(R.id.aceptar).performClick();
    }

    /** The stand-in's record (request1) of the patient with that name, read as the app reads records. */
    static JSONObject storedPatient(String name) throws Exception {
        // Ids are tried upward from 3000 with no upper bound; the loop ends at the first match,
        // returns null at the first row whose code is failed, and any network or JSON error
        // propagates.
        for (int id = 3000; ; id++) {
            URL url = new URL("https://www.clinica-dental.example/administrador/android/odontograma_clienten.php?cliente_id=" + id);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            try (InputStream in = c.getInputStream()) {
                // The body is an array whose first object holds a request1 array; its first object
                // is the patient row.
                JSONObject row = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getJSONObject(0).getJSONArray("request1").getJSONObject(0);
                if (row.getString("code").equals("failed")) {
                    return null;
                }
                if (row.getString("name").equals(name)) {
                    return row;
                }
            }
        }
    }

    /** Drags the circle of the SwipeButton to its right end and lets go. */
    static void swipe(View button) {
        // All events share the same down time, with event times growing as the finger moves.
        long t = SystemClock.uptimeMillis();
        int w = button.getWidth();
        int y = button.getHeight() / 2;
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Moves in 40-pixel steps, then to w - 1 so the circle reaches the right end before it is
        // released.
        for (int x = 40; x < w; x += 40) {
            button.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + w, MotionEvent.ACTION_MOVE, w - 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + w + 10, MotionEvent.ACTION_UP, w - 1, y, 0));
    }
}
