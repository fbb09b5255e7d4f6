/*
 * Feeds a Firebase RemoteMessage built from a data map into FirebaseMessageingService, then reads
 * what the NotificationManager's Robolectric shadow recorded as posted. deliver fixes the patient
 * fields and varies only tipo, so the tests differ only in the message type. A third test runs a
 * token refresh on FirebaseInstanceIDService and asks SignInTest whether the device was
 * registered.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: a "patient waiting" push posts a notification that opens the patient's record; a new device token is registered. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /**
     * Builds the data payload, runs it through the service, and returns every notification posted
     * so far; the tests assume none were posted earlier.
     */
    private static List<Notification> deliver(String tipo) {
        Map<String, String> data = new HashMap<>();
        data.put("tipo", tipo);
        data.put("cliente_id", "3009");
        data.put("canal", "7");
        data.put("nombre", "Ricardo Salazar Medina");
        data.put("hora", "10:30");
        // create() runs the service's onCreate before the message is handed over.
        Robolectric.buildService(FirebaseMessageingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void patientWaitingNotificationOpensThatPatientsRecord() {
        List<Notification> posted = deliver("cita");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The title is built from the nombre field, and the text is the hora field.
        assertEquals("El paciente Ricardo Salazar Medina está en espera", shadowOf(n).getContentTitle().toString());
        assertEquals("10:30", shadowOf(n).getContentText().toString());

        // The intent saved in the notification's PendingIntent is started by hand, as a tap on the
        // notification would.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        App.open(PrincipalActivity.class, open);
        PrincipalActivity record = App.next(PrincipalActivity.class);
        // On failure the message carries App.screen's dump of what the record shows.
        assertTrue(App.screen(record), App.texts(record).stream().anyMatch(s -> s.contains("Ricardo")));
    }

    @Test
    public void otherMessagesPostNothing() {
        // A message of type "aviso" posts nothing.
        assertEquals(0, deliver("aviso").size());
    }

    @Test
    public void refreshedTokenIsRegistered() {
        Robolectric.buildService(FirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertTrue(SignInTest.deviceRegistered());
    }
}
