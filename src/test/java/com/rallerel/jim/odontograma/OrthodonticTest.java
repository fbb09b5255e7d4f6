/*
 * Robolectric tests of the orthodontic record, reached through a patient record's Fotos tab and
 * button4. orthodonticRecord opens that screen, and page finds the fragment actually on screen
 * among the nested ViewPagers, since off-screen pages stay alive in the fragment managers. The
 * tests open analysis activities from the record's arrows and check that the answers are written
 * back to the fragment, drive a drop onto the analysis bars, and move through the tabs and
 * pickers.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 19: the orthodontic record in the photos tab's third panel, its three tabs and analyses. */
@RunWith(RobolectricTestRunner.class)
public class OrthodonticTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /**
     * Patient 3000's record opened as the "patient waiting" push opens it (PrincipalActivity with
     * cliente loads odontograma_clienten.php, then reopens itself), then Fotos, then button4.
     */
    static PrincipalActivity orthodonticRecord() {
        PrincipalActivity record = App.record("3000");
        record.findViewById(R.id.fot2).performClick();
        // The Fotos content appears asynchronously, so the test waits until button4 exists before
        // clicking it.
        App.until(() -> record.findViewById(R.id.button4) != null);
        record.findViewById(R.id.button4).performClick();
        // The record is ready only once the facial page is the visible one.
        App.until(() -> page(record.getSupportFragmentManager(), FacialFragment.class) != null);
        return record;
    }

    /** The page of that class a person sees: each pager's current page, nested pagers inside it. */
    static <T extends Fragment> T page(FragmentManager fm, Class<T> type) {
        // Depth-first search: fragments that are not marked user visible, have no view or are not
        // shown are skipped, because a ViewPager keeps neighbouring pages alive; child managers
        // are searched for nested pagers, and null is returned when nothing matches.
        for (Fragment f : fm.getFragments()) {
            if (!f.getUserVisibleHint() || f.getView() == null || !f.getView().isShown()) {
                continue;
            }
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = page(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Reads a TextView inside the fragment's own view, so the same id on another page is not
     * picked up.
     */
    static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void facialAnalysisOpensFromTheRecordAndItsAnswerComesBack() {
        PrincipalActivity record = orthodonticRecord();
        assertTrue(record.findViewById(R.id.right13).isShown());
        assertTrue(App.texts(record).containsAll(Arrays.asList("Análisis Fotográfico Extraoral",
                "Análisis Fotográfico Intraoral", "Análisis Radiográfico", "Análisis Facial")));

        FacialFragment facial = page(record.getSupportFragmentManager(), FacialFragment.class);
        facial.getView().findViewById(R.id.arrow1).performClick();
        AnalisisFacialActivity analysis = App.next(AnalisisFacialActivity.class);
        // App.nextIntent is the intent that started the analysis; the facial analysis is expected
        // to carry tipo "2".
        assertEquals("2", App.nextIntent.getStringExtra("tipo"));
        assertTrue(App.texts(analysis).contains("Simetría de la Cara"));
        // The answer is chosen with ok before going back, so the facial page must show it in text1
        // afterwards.
        analysis.findViewById(R.id.ok).performClick();
        analysis.onBackPressed();

        assertEquals("Cara Simétrica", text(facial, R.id.text1));
    }

    /** The smile analyses without an ok/nook pair of the smile's own (curvature, occlusal plane) once came back in colour 0, unseen. */
    @Test
    public void smileAnalysisAnswersComeBackInSight() {
        PrincipalActivity record = orthodonticRecord();
        ((ViewPager) record.findViewById(R.id.pagerExtraoral)).setCurrentItem(1);
        App.until(() -> page(record.getSupportFragmentManager(), SonrisaFragment.class) != null);
        SonrisaFragment smile = page(record.getSupportFragmentManager(), SonrisaFragment.class);
        int dark = record.getResources().getColor(R.color.colorPrimaryDark);

        // Resetting the static colour before each analysis ensures the colour checked afterwards
        // comes from the answer itself, not from an earlier one.
        SonrisaFragment.resourceColor = 0; // as when the app starts
        smile.getView().findViewById(R.id.arrow4).performClick();
        AnalisisSonrisaActivity curvature = App.next(AnalisisSonrisaActivity.class);
        curvature.findViewById(R.id.check5).performClick();
        curvature.onBackPressed();
        TextView text4 = smile.getView().findViewById(R.id.text4);
        assertEquals("Curvatura LS Recta", text4.getText().toString());
        // The answer must be drawn in colorPrimaryDark.
        assertEquals(dark, text4.getCurrentTextColor());

        SonrisaFragment.resourceColor = 0;
        smile.getView().findViewById(R.id.arrow6).performClick();
        AnalisisSonrisaActivity occlusal = App.next(AnalisisSonrisaActivity.class);
        occlusal.findViewById(R.id.ok).performClick();
        occlusal.onBackPressed();
        TextView text6 = smile.getView().findViewById(R.id.text6);
        assertEquals("Plano Oclusal Normal", text6.getText().toString());
        assertEquals(dark, text6.getCurrentTextColor());
    }

    /** The line dropped on the lip curvature (a vertical scale) or the facial midline lands where it is dropped, and the second line stays. */
    @Test
    public void aDroppedAnalysisLineLandsWhereItIsDroppedAndTheSecondStays() {
        PrincipalActivity record = orthodonticRecord();
        ((ViewPager) record.findViewById(R.id.pagerExtraoral)).setCurrentItem(1);
        App.until(() -> page(record.getSupportFragmentManager(), SonrisaFragment.class) != null);
        SonrisaFragment smile = page(record.getSupportFragmentManager(), SonrisaFragment.class);
        // Each pair holds an analysis arrow and the total layout weight the bars are expected to
        // add up to after the drop, 110 for the first and 158 for the second.
        int[][] arrowAndScale = {{R.id.arrow4, 110}, {R.id.arrow7, 158}};
        for (int[] analysis : arrowAndScale) {
            smile.getView().findViewById(analysis[0]).performClick();
            AnalisisSonrisaActivity screen = App.next(AnalisisSonrisaActivity.class);
            // This opens the popup holding the bars; it is read back as the application's latest
            // popup window.
            screen.findViewById(R.id.analisissonrisa).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            LinearLayout bars = popup.findViewById(R.id.linear11);
            View drag2 = popup.findViewById(R.id.drag2);
            // View has no getter for its drag listener, so reflection reads it from the private
            // mListenerInfo holder.
            View.OnDragListener dropTarget = ReflectionHelpers.getField(ReflectionHelpers.getField(bars, "mListenerInfo"), "mOnDragListener");
            // A drop at (50, 50) carrying drag1 as its local state is built by hand and given
            // straight to the listener, without a real drag.
            dropTarget.onDrag(bars, DragEvent.obtain(DragEvent.ACTION_DROP, 50, 50, 0, 0, 0,
                    popup.findViewById(R.id.drag1), null, null, null, null, false));

            // drag2 must still be a child of the bars after drag1 is dropped.
            assertSame(bars, drag2.getParent());
            float weights = 0;
            for (int i = 0; i < bars.getChildCount(); i++) {
                weights += ((LinearLayout.LayoutParams) bars.getChildAt(i).getLayoutParams()).weight;
            }
            // The weights are summed over every child of the bars, so a line placed with a wrong
            // weight changes the total.
            assertEquals(analysis[1], weights, 0);
            // Going back closes this analysis before the next pair opens its own.
            screen.onBackPressed();
        }
    }

    @Test
    public void tabsShowTheirGroupOfPagesAndPickersSetTheirFields() {
        PrincipalActivity record = orthodonticRecord();
        ViewPager extraoral = record.findViewById(R.id.pagerExtraoral);
        // Page 2 of the extraoral pager is the profile page.
        extraoral.setCurrentItem(2);
        assertTrue(App.until(() -> page(record.getSupportFragmentManager(), PerfilFragment.class) != null));
        PerfilFragment profile = page(record.getSupportFragmentManager(), PerfilFragment.class);
        profile.getView().findViewById(R.id.text1).performClick();
        // Tapping text1 opens a popup of options; choosing its text2 must set the field to the
        // second class.
        PopupWindow options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        options.getContentView().findViewById(R.id.text2).performClick();
        assertEquals("Clase II", text(profile, R.id.text1));

        TabLayout tabs = record.findViewById(R.id.tabFichaOrtodoncia);
        // Each tab shows its own pager, so the test waits for that tab's first page before moving
        // within it.
        tabs.getTabAt(1).select();
        assertTrue(App.until(() -> page(record.getSupportFragmentManager(), DentarioFrontalFragment.class) != null));
        ((ViewPager) record.findViewById(R.id.pagerIntraoral)).setCurrentItem(2);
        assertTrue(App.until(() -> page(record.getSupportFragmentManager(), DentarioLateralFragment.class) != null));
        tabs.getTabAt(2).select();
        assertTrue(App.until(() -> page(record.getSupportFragmentManager(), Radiografico1Fragment.class) != null));
        ((ViewPager) record.findViewById(R.id.pagerRadiografia)).setCurrentItem(1);
        assertTrue(App.until(() -> page(record.getSupportFragmentManager(), Radiografico2Fragment.class) != null));
    }
}
