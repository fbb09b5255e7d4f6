/*
 * Tests of LoginActivity, opened with the launcher intent, and of the buttons on MainActivity. The
 * sign-in tests fill in user and password, click entrar, and follow the screen that the login's
 * answer opens. One test listens on the request queue inside MySingletonInicioSesion to check how
 * the password is sent. The MainActivity tests open that screen directly with a plain intent,
 * without signing in.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 4 and 5: the staff login (its own launcher entry) and the doctor's MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StaffLoginTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** LoginActivity as the launcher opens it, signed in with user and password. */
    static void login(String usuario, String password) {
        // ACTION_MAIN with CATEGORY_LAUNCHER is the intent a home-screen launcher sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = App.open(LoginActivity.class, launcher);
        ((TextView) login.findViewById(R.id.usuario)).setText(usuario);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        // The click only sends the sign-in; each caller checks what it leads to.
        login.findViewById(R.id.entrar).performClick();
    }

    @Test
    public void doctorSignsInToMainActivity() throws Exception {
        List<Request<?>> sent = new ArrayList<>();
        // rq is read by reflection. The listener has to be added before login(), so that the first
        // recorded request is the sign-in.
        RequestQueue queue = ReflectionHelpers.getField(MySingletonInicioSesion.getMyInstance(RuntimeEnvironment.getApplication()), "rq");
        RequestQueue.RequestEventListener queued = (request, event) -> {
            // Only REQUEST_QUEUED is kept, so each request is recorded once, in the order it was
            // queued.
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                sent.add(request);
            }
        };
        queue.addRequestEventListener(queued);
        login("cramirez", "sonrisa18");
        MainActivity main = App.next(MainActivity.class);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
        assertEquals("1", prefs.getString("id_doctor", ""));
        assertEquals("Carlos Ramírez Soto", prefs.getString("nombre_completo_doctor", ""));
        // the password goes in the POST body, where server and proxy logs don't record it
        assertFalse(sent.get(0).getUrl(), sent.get(0).getUrl().contains("sonrisa18"));
        assertEquals("usuario=cramirez&password=sonrisa18", new String(sent.get(0).getBody()));
        // Removing the listener stops later requests on this queue from being added to this test's
        // list.
        queue.removeRequestEventListener(queued);
    }

    @Test
    public void receptionSignsInToTheIntakeFormWithTheLoginsDistricts() {
        // The reception account opens the intake form instead of MainActivity.
        login("recepcion", "ficha123");
        FichaConsultaActivity ficha = App.next(FichaConsultaActivity.class);
        ficha.findViewById(R.id.editDistrito).performClick();
        // Inside the dialog, the district picker uses the view id sex.
        NumberPicker distritos = (NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.sex);
        assertEquals("Los Olivos", distritos.getDisplayedValues()[0]);
        assertEquals(6, distritos.getMaxValue());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        login("cramirez", "sonrisa19");
        assertTrue(App.until(() -> ShadowToast.showedToast("Tu usuario o contraseña son incorrectos")));
        // After a refused password no activity is started, so this gives null.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void mainActivityOpensTheConsultFormAndTheRecordOf3000() {
        // MainActivity is opened without the login, so none of the preferences a sign-in saves are
        // set by this test.
        MainActivity main = App.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.ficha_consulta).performClick();
        App.next(FichaConsultaActivity.class);

        main.findViewById(R.id.ficha_clinica_ortodoncia).performClick();
        // PrincipalActivity is expected to show patient 3000's record: the name and the number are
        // both looked for among its texts.
        List<String> record = App.texts(App.next(PrincipalActivity.class));
        assertTrue(record.contains("Juan Carlos Pérez Quispe"));
        assertTrue(record.contains("3000"));
    }

    @Test
    public void odontogramaOpensTheOneToothAndTwoTeethDialogs() {
        MainActivity main = App.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.odontograma).performClick();
        OdontogramaActivity odontograma = App.next(OdontogramaActivity.class);

        // A plain click on tooth 48 opens the one-piece dialog.
        odontograma.findViewById(R.id.d_48).performClick();
        Dialog one = ShadowDialog.getLatestDialog();
        // The helper texts comes from PatientIntakeTest and gives the dialog's texts in order.
        assertEquals(Arrays.asList("Pieza seleccionada", "Cerrar"), PatientIntakeTest.texts(one));
        // Closing the first dialog leaves the two-piece dialog as the latest one for the check
        // below.
        one.findViewById(R.id.cancelar).performClick();

        // Two long clicks select a pair: 45 and then 42, which is also the order the toast lists
        // them in.
        odontograma.findViewById(R.id.d_45).performLongClick();
        odontograma.findViewById(R.id.d_42).performLongClick();
        assertEquals(Arrays.asList("Dos piezas seleccionadas", "Cerrar"), PatientIntakeTest.texts(ShadowDialog.getLatestDialog()));
        assertEquals("45 42", ShadowToast.getTextOfLatestToast());
    }
}
