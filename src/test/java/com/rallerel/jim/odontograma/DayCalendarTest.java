/*
 * Robolectric test of the doctor's day calendar reached from the doctor home. signIn types a
 * doctor token and returns the home, whose first title row opens WholeCalendarActivity for today.
 * The test reads slot texts and background colours, pages one day forward and back with the
 * arrows, each arrow opening a new WholeCalendarActivity, and finally taps a booked slot to open
 * its patient. The small helpers only read a view's text or background colour by id.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the doctor's day calendar (whole.php), paged by date (whole2.php, whole3.php). */
@RunWith(RobolectricTestRunner.class)
public class DayCalendarTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /** From the start, doctor 1 signs in with the keypad; returns the doctor home. */
    static BienvenidoDoctorActivity signIn() {
        TokenActivity token = App.start();
        App.type(token, "482615");
        return App.next(BienvenidoDoctorActivity.class);
    }

    @Test
    public void dayPagesByDateAndABookedSlotOpensItsPatient() {
        signIn().findViewById(R.id.linearTitle1).performClick();
        WholeCalendarActivity today = App.next(WholeCalendarActivity.class);
        // The title holds the day as dd/MM/yyyy; it is kept so the paged screens can be compared
        // with plusDays.
        String day = title(today);
        assertEquals("09:00:00 - 09:15:00 Juan Carlos Pérez Quispe", slot(today, R.id.text5Title));
        assertEquals("08:00:00 - 08:15:00", slot(today, R.id.text1Title));
        // booked slots are marked and open their patient; free ones stay white and open nothing
        assertEquals(today.getResources().getColor(R.color.colorSkyBlue), color(today, R.id.linearTitle5));
        assertEquals(today.getResources().getColor(R.color.colorWhite), color(today, R.id.linearTitle1));
        // A free slot has no click listener at all, so tapping it cannot open anything.
        assertFalse(today.findViewById(R.id.linearTitle1).hasOnClickListeners());

        // The right arrow opens a new calendar activity for the next day rather than redrawing the
        // current one.
        today.findViewById(R.id.rightArrow).performClick();
        WholeCalendarActivity next = App.next(WholeCalendarActivity.class);
        assertEquals(plusDays(day, 1), title(next));
        assertEquals("09:30:00 - 09:45:00 Ana Sofía Chávez Lozano", slot(next, R.id.text7Title));
        assertEquals("09:00:00 - 09:15:00", slot(next, R.id.text5Title));

        // Paging back from the next day must return exactly the first day's title.
        next.findViewById(R.id.leftArrow).performClick();
        WholeCalendarActivity back = App.next(WholeCalendarActivity.class);
        assertEquals(day, title(back));

        // linearTitle5 is the booked slot checked above; its patient appears on PrincipalActivity.
        back.findViewById(R.id.linearTitle5).performClick();
        assertTrue(App.texts(App.next(PrincipalActivity.class)).contains("Juan Carlos Pérez Quispe"));
    }

    private static String title(WholeCalendarActivity calendar) {
        return ((TextView) calendar.findViewById(R.id.titleText)).getText().toString();
    }

    private static String slot(WholeCalendarActivity calendar, int id) {
        return ((TextView) calendar.findViewById(id)).getText().toString();
    }

    private static int color(WholeCalendarActivity calendar, int id) {
        // The cast assumes the row background is a ColorDrawable; any other background makes this
        // throw ClassCastException.
        return ((ColorDrawable) calendar.findViewById(id).getBackground()).getColor();
    }

    /**
     * LocalDate carries the day over month and year ends, so a page that crosses a month end still
     * matches.
     */
    private static String plusDays(String day, int days) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        return LocalDate.parse(day, f).plusDays(days).format(f);
    }
}
