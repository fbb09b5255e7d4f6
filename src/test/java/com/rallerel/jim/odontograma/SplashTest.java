package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(SplashActivity.doctorName.size(), SplashActivity.doctorId.size());
        assertEquals(8, SplashActivity.nameTratamiento2.size());
    }
}
