/*
 * Robolectric tests that walk the campaign flow against StubServer. A token typed on TokenActivity
 * opens CampanaActivity, whose four pickers must all be set before Continuar starts
 * FormularioCampanaActivity, and that form is then validated and submitted. pickAll and fillForm
 * are shared helpers built on PatientIntakeTest.pick, so each test reaches a screen through the
 * same clicks and dialogs a user goes through.
 */
package com.rallerel.jim.odontograma;

import static com.rallerel.jim.odontograma.PatientIntakeTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 7: the campaign token, its four pickers and the campaign form sent to crearCampana.php. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
    /**
     * Runs once before any test of the class, so the requests made from App.start onward have
     * StubServer to answer them.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void campaignPicksAndSendsAForm() {
        TokenActivity token = App.start();
        App.type(token, "904571");
        // The pickers are set before the texts are read, so the first ten texts are each label
        // followed by its chosen value, ending with the Continuar button.
        CampanaActivity campana = pickAll(App.next(CampanaActivity.class));
        assertEquals(Arrays.asList("Campaña", "Actividad", "Activaciones", "Institución", "Plaza Norte", "Sede",
                "Los Olivos", "Doctor", "Dr. Carlos Ramírez Soto", "Continuar"), App.texts(campana).subList(0, 10));
        // text9 is the Continuar view; it is expected to start the form here only because all four
        // pickers hold a value.
        campana.findViewById(R.id.text9).performClick();

        FormularioCampanaActivity form = App.next(FormularioCampanaActivity.class);
        fillForm(form, "Huamán Torres");
        form.findViewById(R.id.siguiente).performClick();
        // the stand-in's "success" (after storing the form) is what clears it for the next person
        assertTrue(App.until(() -> ((TextView) form.findViewById(R.id.editApellidos)).length() == 0));
        // The motive picker field being empty as well shows that the whole form was reset, not
        // only the surname.
        assertEquals(0, ((TextView) form.findViewById(R.id.editMotivo)).length());
        // No toast at all means the submission raised no error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The four pickers: activity, institution, sede, doctor (each on its first entry but sede). */
    static CampanaActivity pickAll(CampanaActivity campana) {
        // Each picker dialog uses the same NumberPicker id, R.id.sex, and the value is the
        // position of the entry in that picker.
        pick(campana.findViewById(R.id.linear1), R.id.sex, 1);
        pick(campana.findViewById(R.id.linear2), R.id.sex, 1);
        pick(campana.findViewById(R.id.linear3), R.id.sex, 2);
        pick(campana.findViewById(R.id.linear4), R.id.sex, 1);
        return campana;
    }

    /**
     * Fills every field of the campaign form; only the surname varies, so callers can pass two
     * surnames to submit or one to test the surname check.
     */
    static void fillForm(FormularioCampanaActivity form, String apellidos) {
        ((TextView) form.findViewById(R.id.editApellidos)).setText(apellidos);
        ((TextView) form.findViewById(R.id.editNombres)).setText("Luis");
        pick(form.findViewById(R.id.editSexo), R.id.sex, 0);
        // Only the year is turned, to 2012; day and month keep the dialog's starting values.
        pick(form.findViewById(R.id.editNacimiento), R.id.yearNacimiento, 2012);
        pick(form.findViewById(R.id.editDistrito), R.id.sex, 1);
        ((TextView) form.findViewById(R.id.editCorreo)).setText("luis@correo.example");
        ((TextView) form.findViewById(R.id.editCelular)).setText("912345678");
        pick(form.findViewById(R.id.editMotivo), R.id.sex, 1);
    }

    @Test
    public void continuarWaitsForAllFourPicksAndANewSedeClearsTheDoctor() {
        TokenActivity token = App.start();
        App.type(token, "904571");
        CampanaActivity campana = App.next(CampanaActivity.class);
        // The latest dialog is recorded first, so the assertion can show that tapping the
        // institution picker before an activity is chosen opens nothing new.
        Dialog before = ShadowDialog.getLatestDialog();
        campana.findViewById(R.id.linear2).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        pickAll(campana);
        // After all four picks, choosing another sede must empty the doctor text, text8.
        pick(campana.findViewById(R.id.linear3), R.id.sex, 1);
        assertEquals("", ((TextView) campana.findViewById(R.id.text8)).getText().toString());
        campana.findViewById(R.id.text9).performClick();
        // With the doctor cleared, Continuar must start no activity.
        assertNull(shadowOf(campana).getNextStartedActivity());
    }

    @Test
    public void formChecksEmptyFieldsAndASingleSurname() {
        // App.start prepares the app before the form is opened directly by intent, without the
        // campaign screen.
        App.start();
        FormularioCampanaActivity form = App.open(FormularioCampanaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FormularioCampanaActivity.class));
        // An untouched form asks for the mandatory fields first.
        form.findViewById(R.id.siguiente).performClick();
        Dialog llenar = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Por favor complete los", "campos obligatorios", "Aceptar"), PatientIntakeTest.texts(llenar));
        // The dialog is dismissed so the next submission can open its own.
        PatientIntakeTest.accept(llenar);

        // A single surname passes the empty-field check but opens the two-surname dialog.
        fillForm(form, "Huamán");
        form.findViewById(R.id.siguiente).performClick();
        assertEquals(Arrays.asList("Por favor ingrese sus", "dos apellidos", "Aceptar"),
                PatientIntakeTest.texts(ShadowDialog.getLatestDialog()));
    }
}
