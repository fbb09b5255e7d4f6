/*
 * Turns incoming push messages whose data marks them as an appointment into a high-priority system
 * notification that opens PrincipalActivity. Each notification draws a fresh id from a static
 * counter shared by every message this service handles, and the same id serves as the request code
 * of its PendingIntent. On API 26 and later, a channel named from the message's "canal" value is
 * created before the notification is built; older versions set the sound and priority on the
 * notification itself. The patient name and time from the message data fill the title and text.
 */
package com.rallerel.jim.odontograma;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FirebaseMessageingService extends FirebaseMessagingService{
    /**
     * Seeded from the current time truncated to an int, then advanced atomically so that
     * deliveries running at the same time still get distinct ids.
     */
    private static final AtomicInteger sNextId = new AtomicInteger((int) System.currentTimeMillis());
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("Jimmsd", "e.tdoString()");
        Map<String, String> params = remoteMessage.getData();
        // Any message whose data lacks "tipo" or holds another value is ignored and produces no
        // notification.
        if(params.get("tipo")!=null && params.get("tipo").equals("cita")){
            // A value from a process-wide counter is both the PendingIntent request code and the
            // notification id, so each message keeps its own notification and extras.
            int notificationId = sNextId.getAndIncrement();
            Intent intent = new Intent(getApplicationContext(), PrincipalActivity.class);
            intent.putExtra("notification", "si");
            // The empty-string prefix turns a missing client id into the text "null" rather than a
            // null extra.
            intent.putExtra("cliente", ""+params.get("cliente_id"));
            // If PrincipalActivity is already in the task, the activities above it are closed
            // rather than another copy being placed on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT makes a matching pending intent take these extras instead of
            // keeping older ones.
            PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // On API 26 and up the notification uses a channel; older devices build it without one.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                int importance = NotificationManager.IMPORTANCE_HIGH;

                // Every message with the same "canal" value reuses one channel id; without that
                // key, both the id and the name end in "null".
                NotificationChannel mChannel = new NotificationChannel("atencionp"+params.get("canal"), "Atencionp"+params.get("canal"), importance);
                mChannel.setSound(soundUri,audioAttributes);
                mChannel.enableVibration(true);
                mChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000});
                // Register the channel with the system. You can't change the importance
                // or other notification behaviors after this.
                notificationManager.createNotificationChannel(mChannel);
                builder = new Notification.Builder(getApplicationContext(), "atencionp"+params.get("canal"))
                        .setChannelId("atencionp" +params.get("canal"))
                        .setFullScreenIntent(null, true);
            } else {
                builder = new Notification.Builder(getApplicationContext())
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setPriority(Notification.PRIORITY_HIGH);
            }
            // Auto-cancel removes the notification once it is tapped; a missing "nombre" shows as
            // "null" inside the title.
            Notification notification = builder
                    .setAutoCancel(true)
                    .setContentTitle("El paciente "+ params.get("nombre") + " está en espera")
                    .setContentText(params.get("hora"))
                    .setSmallIcon(R.drawable.icono_not)
                    .setContentIntent(pi)
                    .build();

            notificationManager.notify(notificationId, notification);
        }
    }
}
