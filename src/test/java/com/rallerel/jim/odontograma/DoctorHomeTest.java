/*
 * Robolectric tests of the doctor home reached with a doctor token: the day's appointments, the
 * month's amounts, the promotions carousel and strip, the drawer and logging out. signIn and
 * openDrawer bring the home to a known state, and text, colour and activeDot read it back. The
 * refresh test instead opens the home from saved preferences and starts the refresh listener by
 * hand, and each test relies on StubServer answering the requests the home makes.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 8, 9 and 14: the doctor home, its promotions strip and logging out. Doctor 3 (token 615380). */
@RunWith(RobolectricTestRunner.class)
public class DoctorHomeTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /**
     * Types the doctor's token on a freshly started token screen and returns the home that opens
     * next.
     */
    private static BienvenidoDoctorActivity signIn() {
        App.type(App.start(), "615380");
        return App.next(BienvenidoDoctorActivity.class);
    }

    private static String text(BienvenidoDoctorActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int colour(BienvenidoDoctorActivity home, int id) {
        return ((ColorDrawable) home.findViewById(id).getBackground()).getColor();
    }

    /**
     * Returns the index of the dot drawn from second_active_dots, or -1 if none is; it also
     * asserts there are exactly three dots, one per carousel page.
     */
    private static int activeDot(BienvenidoDoctorActivity home) {
        ViewGroup dots = home.findViewById(R.id.dotsLinear);
        assertEquals(3, dots.getChildCount());
        for (int k = 0; k < 3; k++) {
            if (shadowOf(((ImageView) dots.getChildAt(k)).getDrawable()).getCreatedFromResId() == R.drawable.second_active_dots) {
                return k;
            }
        }
        return -1;
    }

    /** Taps the menu button and runs the drawer's slide (the frames Robolectric does not draw). */
    private static void openDrawer(BienvenidoDoctorActivity home) {
        home.findViewById(R.id.hamburguer).performClick();
        DrawerLayout drawer = home.findViewById(R.id.drawer);
        // Each poll calls computeScroll, which moves the drawer one step of its slide; the drawer
        // counts as open only when the slide has finished.
        assertTrue(App.until(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        }));
    }

    @Test
    public void homeShowsTheDoctorTheDayAndTheMonth() {
        BienvenidoDoctorActivity home = signIn();

        // today's first appointment (sky blue) and an empty second slot (white)
        assertEquals("14:00 - 15:00      Valeria Ramos Espinoza", text(home, R.id.text12Title));
        assertEquals(home.getResources().getColor(R.color.colorSkyBlue), colour(home, R.id.linearTitle12));
        // An empty slot still shows the separator and padding with no times or name.
        assertEquals(" -       ", text(home, R.id.text13Title));
        assertEquals(home.getResources().getColor(R.color.colorWhite), colour(home, R.id.linearTitle13));
        // Today's day of month is taken at the UTC-5 offset, so the check follows that offset
        // rather than the test machine's zone; the weekday must be a Spanish name and the month a
        // capitalised word.
        String date = text(home, R.id.text11Title);
        assertTrue(date, date.matches("(Lunes|Martes|Miércoles|Jueves|Viernes|Sábado|Domingo) "
                + LocalDate.now(ZoneOffset.ofHours(-5)).getDayOfMonth() + " de [A-Z][a-z]+"));
        assertEquals("S/. 1000.00", text(home, R.id.amountSaldo));
        assertEquals("S/. 1600.00", text(home, R.id.amountSaldo1));

        // the carousel: three pages, the dots follow the page every five seconds
        ViewPager pager = home.findViewById(R.id.viewPagerHome1);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, activeDot(home));
        // Advancing the main looper's clock by five seconds fires the carousel's timer once,
        // moving it from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activeDot(home));
        assertTrue(App.texts(home).contains("Tus citas del día"));

        // the drawer: photo, name, COP
        openDrawer(home);
        assertTrue(App.texts(home).contains("Dr. Miguel Torres Paredes"));
        assertTrue(App.texts(home).contains("COP  28815"));
        ImageView photo = home.findViewById(R.id.photoInicio);
        ImageView header = home.findViewById(R.id.fotoPerfil);
        // Both photos load asynchronously, so the check polls until each ImageView holds a decoded
        // bitmap.
        assertTrue(App.until(() -> photo.getDrawable() instanceof BitmapDrawable && header.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void pullToRefreshRepaintsTheDayAndTheMonthFromTheStore() throws Exception {
        // the home of an earlier session, before today's data was fetched
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear()
                .putString("id_doctor", "3").putString("montoMensual", "0.00").apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BienvenidoDoctorActivity.class);
        BienvenidoDoctorActivity home = App.open(BienvenidoDoctorActivity.class, intent);
        assertEquals("S/. 0.00", text(home, R.id.amountSaldo));

        // the pull gesture ends in the layout's listener once its spinner animation has run
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe);
        // SwipeRefreshLayout offers no getter for its listener, so the private mListener field is
        // read by reflection; renaming that field in the support library would break this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        // The amounts come back from a request, so the test polls until the first amount changes
        // from 0.00.
        assertTrue(App.until(() -> text(home, R.id.amountSaldo).equals("S/. 1000.00")));
        assertEquals("S/. 1600.00", text(home, R.id.amountSaldo1));
        assertEquals("14:00 - 15:00      Valeria Ramos Espinoza", text(home, R.id.text12Title));
        assertEquals(home.getResources().getColor(R.color.colorSkyBlue), colour(home, R.id.linearTitle12));
    }

    @Test
    public void promotionsStripOpensTheTappedPromotion() {
        BienvenidoDoctorActivity home = signIn();
        RecyclerView strip = home.findViewById(R.id.recyclerViewPromociones);
        assertEquals(3, strip.getAdapter().getItemCount());

        // The view holder exists only once the strip has been laid out; tapping position 1 should
        // open the promotions pager on the same index.
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.promocion).performClick();
        PromocionesActivity promociones = App.next(PromocionesActivity.class);

        ViewPager pages = promociones.findViewById(R.id.viewPagerLastPhotos);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void logOutReturnsToTheTokenScreen() {
        BienvenidoDoctorActivity home = signIn();
        openDrawer(home);

        // text6 is the drawer's logout entry, reachable only after openDrawer.
        home.findViewById(R.id.text6).performClick();
        TokenActivity token = App.next(TokenActivity.class);

        // An empty token field shows the token screen starting fresh.
        assertEquals("", ((EditText) token.findViewById(R.id.token)).getText().toString());
    }
}
