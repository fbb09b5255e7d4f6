package com.rallerel.jim.odontograma;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): SplashActivity under Robolectric against the back-end stand-in,
 * printing each screen it reaches. Not part of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println(App.screen(splash));
        TokenActivity token = App.next(TokenActivity.class);
        System.out.println(App.screen(token));
    }
}
