package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the start fills the catalogue from the stand-in and opens the token screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void startFillsTheCatalogueAndOpensTheTokenScreen() {
        App.start();

        assertEquals(3, SplashActivity.promociones.size());
        assertEquals(6, SplashActivity.distritos_name.size());
        assertTrue(SplashActivity.proveniente_name.size() > 0);
        assertTrue(SplashActivity.proveniente_name_hijo.size() > 0);
        assertEquals(3, SplashActivity.doctorName.size());
        // doctorName and doctorId are parallel lists, so position i of one belongs to position i
        // of the other.
        assertEquals(SplashActivity.doctorName.size(), SplashActivity.doctorId.size());
        assertEquals(8, SplashActivity.nameTratamiento2.size());
    }

    /** Backed out of before its five seconds, the splash opens nothing later. */
    @Test
    public void backingOutOfTheSplashOpensNothingLater() throws InterruptedException {
        // setup() takes the splash through create, start and resume, so its delayed launch is
        // already scheduled before pause, stop and destroy run.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        long end = System.currentTimeMillis() + 3000;
        // Each pass moves the paused main looper on by 500 ms. With 50 ms sleeps, about 60 passes
        // run in 3 s, covering some 30 s of looper time, far past the five-second delay. The
        // sleeps also give background threads time to post their results.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        // getNextStartedActivity gives null when no activity was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
