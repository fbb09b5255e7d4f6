package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 and 3: the token keypad routes each role to its screen; the shared tablet signs a chosen doctor in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** The stand-in's answer to tablets.php, as the app logs it. */
    static boolean deviceRegistered() {
        // The message must equal "success" exactly; a log line that only contains the word does
        // not count.
        return App.until(() -> ShadowLog.getLogsForTag("OkHttp").stream().anyMatch(l -> "success".equals(l.msg)));
    }

    @Test
    public void doctorTokenOpensTheDoctorHomeAndRegistersTheDevice() {
        App.type(App.start(), "739204");
        BienvenidoDoctorActivity home = App.next(BienvenidoDoctorActivity.class);

        // The id "2" is the same doctor that the shared tablet picks through dd2 in the next test.
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(home).getString("id_doctor", ""));
        assertEquals("Dra. Lucía Fernández Vega", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // getTopics exists only on the stub FirebaseMessaging, which records every
        // subscribeToTopic call in a set.
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("news"));
        assertTrue(deviceRegistered());
    }

    @Test
    public void sharedTabletSignsTheChosenDoctorIn() {
        App.type(App.start(), "250117");
        ElegirDoctorActivity choose = App.next(ElegirDoctorActivity.class);
        // dd1 and dd2 follow the order of the doctors in the catalogue.
        assertEquals("Dr. Carlos Ramírez Soto", ((TextView) choose.findViewById(R.id.dd1)).getText().toString());
        assertEquals("Dra. Lucía Fernández Vega", ((TextView) choose.findViewById(R.id.dd2)).getText().toString());

        // Choosing dd2 signs in the second doctor, so the id saved below is again "2".
        choose.findViewById(R.id.dd2).performClick();
        BienvenidoDoctorActivity home = App.next(BienvenidoDoctorActivity.class);

        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(home).getString("id_doctor", ""));
        assertEquals("Dra. Lucía Fernández Vega", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // the shared tablet does not show the doctor's accounts
        assertTrue(home.findViewById(R.id.cuentas).getVisibility() != android.view.View.VISIBLE);
        assertTrue(deviceRegistered());
    }

    @Test
    public void theSharedTabletSaysSoWhenItIsOffline() throws Exception {
        App.type(App.start(), "250117");
        ElegirDoctorActivity choose = App.next(ElegirDoctorActivity.class);
        // The server goes down only after the chooser is showing, so only the sign-in request sent
        // by the click fails.
        StubServer.stop();
        try {
            choose.findViewById(R.id.dd2).performClick();
            assertTrue(App.until(() -> ShadowToast.showedToast("Verifique su conexión a Internet")));
        } finally {
            // stop() clears the held process, so this start() launches a fresh server for the
            // tests that follow.
            StubServer.start();
        }
    }

    @Test
    public void patientAndCampaignTokensOpenTheirScreens() {
        App.type(App.start(), "860342");
        assertTrue(App.texts(App.next(BienvenidoPacienteActivity.class)).contains("Deslice para llenar su ficha de consulta"));

        // The campaign token is typed into a second App.start, not into the patient's screen.
        App.type(App.start(), "904571");
        assertTrue(App.texts(App.next(CampanaActivity.class)).contains("Campaña"));
    }

    @Test
    public void unknownTokenIsRefusedAndCleared() {
        TokenActivity screen = App.start();
        App.type(screen, "123456");

        // A toast has to exist before its text is compared, or the equality below could read null.
        assertTrue(App.until(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Clave incorrecta , acérquese a administración y pida su token.", ShadowToast.getTextOfLatestToast());
        // The refused token is cleared so that another one can be typed.
        assertEquals("", ((EditText) screen.findViewById(R.id.token)).getText().toString());
    }
}
