/*
 * Loads one image through GlideApp into a plain ImageView hosted in a FragmentActivity and waits
 * for the bitmap, checking that the app's Glide setup, host mapping and certificate let an image
 * request complete against StubServer.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The path every photo of the app takes: GlideApp, the registration, the hosts file and the certificate. */
@RunWith(RobolectricTestRunner.class)
public class GlideLoadTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void photoOfTheStandInLoadsIntoAnImageView() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ImageView image = new ImageView(activity);
        // A fixed 64 by 64 size gives Glide a target size, so the request does not wait for a
        // layout pass.
        image.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        activity.setContentView(image);

        GlideApp.with(activity).load("https://www.clinic.example/img/promocion1.png").into(image);

        // Polls for at most 20 seconds: idling the main looper delivers Glide's callbacks posted
        // to the main thread, and the sleep gives its background threads time to fetch and decode.
        long end = System.currentTimeMillis() + 20000;
        while (!(image.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }
}
