/*
 * Robolectric tests that book appointments through the app's own screens, against StubServer
 * started once for the class. Each test begins at App.start. askDate opens a patient record the
 * way the push does and then taps its cit tab. tap finds visible text and climbs to a clickable
 * ancestor. The tests check free-slot counts on the calendar, check that a booked slot leaves it,
 * and check that choices made in the treatment and doctor pickers reach the calendar's intent
 * extras.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 24: booking an appointment from the record's cit tab, with the stand-in's calendar and store. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    /**
     * Runs once before any test, so the server method has to be static.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @Test
    public void bookingByDoctorReservesTheSlotAndShowsIt() {
        // Selects the second tab; the doctor tapped next is in that tab's list.
        AskDateActivity ask = askDate("3006");
        ((TabLayout) ask.findViewById(R.id.tabAsk)).getTabAt(1).select();
        tap(ask, "Dr Miguel Torres Paredes");
        AskDateTratamientoActivity choice = App.next(AskDateTratamientoActivity.class);
        assertTrue(App.texts(choice).containsAll(List.of("Consulta", "Dr Miguel Torres Paredes")));

        tap(choice, "Ver calendario");
        CalendarDoctorActivity calendar = App.next(CalendarDoctorActivity.class);
        // Keeps the intent that opened the calendar, so the same calendar can be opened again
        // after the booking.
        Intent toCalendar = App.nextIntent;
        String day = tomorrow(calendar);
        assertTrue(App.texts(calendar).contains("48 horarios libres"));
        tap(calendar, "Ver horarios");
        ScheduleDoctorActivity schedule = App.next(ScheduleDoctorActivity.class);
        tap(schedule, "19:45 - 20:00");
        tap(schedule, "Continuar");
        ConfirmActivity confirm = App.next(ConfirmActivity.class);
        tap(confirm, "Confirmar");

        ShowDateActivity shown = App.next(ShowDateActivity.class);
        // The chosen 19:45 slot is shown in 12-hour form, and the day text is the title that
        // tomorrow read.
        assertTrue(App.texts(shown).containsAll(List.of("Consulta", day + ", 07:45 pm", "Miguel Torres Paredes")));
        tap(shown, "Volver");
        assertTrue(App.texts(App.next(PrincipalActivity.class)).contains("Carmen Flores Díaz"));

        // The doctor's day now has the slot taken.
        CalendarDoctorActivity again = App.open(CalendarDoctorActivity.class, toCalendar);
        tomorrow(again);
        // One booked quarter hour takes the count from 48 to 47.
        assertTrue(App.texts(again).contains("47 horarios libres"));
        // Read at index 1, which is the second day that tomorrow paged to.
        assertFalse(again.availables.get(1).contains("19:45 - 20:00"));
    }

    @Test
    public void choosersKeepBothChoicesAndOfferTheTreatmentsDoctors() {
        AskDateActivity ask = askDate("3004");
        assertTrue(App.texts(ask).contains("8 Brackets metálicos"));
        // The button is found among visible views only, so a hidden view with the same id is not
        // clicked.
        shown(ask.getWindow().getDecorView(), R.id.buttonAskDate1).performClick();
        AskDateTratamientoActivity choice = App.next(AskDateTratamientoActivity.class);
        assertTrue(App.texts(choice).containsAll(List.of("Brackets metálicos", "Dr Carlos Ramírez Soto")));

        // An orthodontic treatment is offered with the orthodontist only.
        choice.findViewById(R.id.buttonDoctor).performClick();
        TratamientoChooseDoctorActivity doctors = App.next(TratamientoChooseDoctorActivity.class);
        assertFalse(App.texts(doctors).contains("Dra Lucía Fernández Vega"));
        tap(doctors, "Volver");

        choice.findViewById(R.id.buttonTratamiento).performClick();
        TratamientoChooseTratamientoActivity treatments = App.next(TratamientoChooseTratamientoActivity.class);
        tap(treatments, "Consulta");
        tap(treatments, "Aceptar");
        choice = App.next(AskDateTratamientoActivity.class);
        assertTrue(App.texts(choice).containsAll(List.of("Consulta", "Dr Carlos Ramírez Soto")));

        choice.findViewById(R.id.buttonDoctor).performClick();
        doctors = App.next(TratamientoChooseDoctorActivity.class);
        tap(doctors, "Dra Lucía Fernández Vega");
        tap(doctors, "Aceptar");
        choice = App.next(AskDateTratamientoActivity.class);
        assertTrue(App.texts(choice).containsAll(List.of("Consulta", "Dra Lucía Fernández Vega")));

        tap(choice, "Ver calendario");
        App.next(CalendarDoctorActivity.class);
        // The picked doctor and treatment arrive as string extras, so they are compared with "1",
        // not with ints.
        assertEquals("1", App.nextIntent.getStringExtra("positionDoctor"));
        assertEquals("1", App.nextIntent.getStringExtra("tratamientoId"));
    }

    @Test
    public void aTakenSlotIsNotOffered() {
        // Started only so the splash data loads. The calendar is then opened directly with the
        // extras the choice screen would send.
        App.start();
        // As AskDateTratamientoActivity opens it for Dra Lucía (who sees patient 3006 tomorrow 10:00-11:00).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarDoctorActivity.class);
        intent.putExtra("positionDoctor", "1");
        intent.putExtra("tratamiento", "Consulta");
        intent.putExtra("tratamientoId", "1");
        CalendarDoctorActivity calendar = App.open(CalendarDoctorActivity.class, intent);
        tomorrow(calendar);
        // 44 is 48 minus the four quarter-hour slots of a one-hour appointment from 10:00 to
        // 11:00.
        assertTrue(App.texts(calendar).contains("44 horarios libres"));
        tap(calendar, "Ver horarios");
        List<String> slots = App.texts(App.next(ScheduleDoctorActivity.class));
        assertTrue(slots.containsAll(List.of("09:45 - 10:00", "11:00 - 11:15")));
        // The slots just before and after the hour stay open; the first and last slots inside it
        // are gone.
        assertFalse(slots.contains("10:00 - 10:15") || slots.contains("10:45 - 11:00"));
    }

    /** From the start, the patient's record opened as the app opens it (the push's intent), then its cit tab. */
    private static AskDateActivity askDate(String cliente) {
        App.start();
        App.record(cliente).findViewById(R.id.cit2).performClick();
        return App.next(AskDateActivity.class);
    }

    /** Waits for the calendar's first two days, pages to the second and returns its title. */
    private static String tomorrow(CalendarDoctorActivity calendar) {
        // until polls for up to App.WAIT_MS (20000 ms), and the assert makes a timeout fail the
        // test.
        assertTrue(App.until(() -> calendar.days.size() >= 2));
        calendar.findViewById(R.id.rightArrow).performClick();
        // The condition already holds, so this only runs the main looper so the page change lands
        // before the title is read.
        App.until(() -> true);
        return ((TextView) calendar.findViewById(R.id.textDay)).getText().toString();
    }

    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Text usually sits inside a clickable row. If the text is missing, find returns null and
        // the test fails with a NullPointerException.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first, and only a shown TextView whose whole text is equal matches; the first
        // match wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            View found = find(((ViewGroup) view).getChildAt(k), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
            View found = shown(((ViewGroup) view).getChildAt(k), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
