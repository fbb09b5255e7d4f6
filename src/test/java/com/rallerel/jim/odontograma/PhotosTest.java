/*
 * Exercises the photos tab of a patient's record with Robolectric's native graphics, so that a
 * loaded photo can be recognised by the colour of its centre pixel. photosTab opens a record
 * through App.record and switches to the Fotos tab. centre and photo read the bitmap behind an
 * ImageView, and verify presses the verify button and returns the toast that follows. The tests
 * switch record chips and photo sets, then assert which image views hold a photo, the placeholder,
 * or nothing, and which page and URL the zoom viewer opens on.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the photos tab of a patient's record (record chips, panels, zoom, endodontics, verify). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels: a photo is told from the placeholder by its colour
public class PhotosTest {
    /** Centre pixel of the placeholder ic_account_circle_black_48dp; the stand-in's photos are bright. */
    static final int PLACEHOLDER = 0xff424242;

    /**
     * Starts StubServer once for the class; records, photo URLs and the verify answer all come
     * from it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    /**
     * The record opened as the "patient waiting" push opens it (PrincipalActivity with cliente
     * loads odontograma_clienten.php, then reopens itself), then its Fotos tab.
     */
    static PrincipalActivity photosTab(String cliente) {
        PrincipalActivity record = App.record(cliente);
        record.findViewById(R.id.fot2).performClick();
        // The verify button exists only once the Fotos tab's layout is in, so its presence marks
        // the tab as ready.
        App.until(() -> record.findViewById(R.id.verificarFotos) != null);
        return record;
    }

    static int centre(ImageView view) {
        // A null drawable also fails instanceof, so an empty view reads as 0, as does any drawable
        // that is not a bitmap.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The middle pixel as an ARGB int; for a 96 by 96 bitmap that is pixel (48, 48).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static boolean photo(ImageView view) {
        // A photo is anything that is neither empty nor the placeholder's colour.
        return centre(view) != 0 && centre(view) != PLACEHOLDER;
    }

    static String verify(PrincipalActivity record) {
        // Resetting makes the latest toast null, so the wait below can only end on a toast raised
        // by this check.
        ShadowToast.reset();
        record.findViewById(R.id.verificarFotos).performClick();
        // The progress dialog must be showing while the check runs and closed by the time its
        // toast appears.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        App.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void recordChipsShowEachRecordsPhotosAndAPhotoOpensTheViewer() {
        PrincipalActivity record = photosTab("3000");
        ImageView frontal = record.findViewById(R.id.foto1);
        ImageView seria = record.findViewById(R.id.foto6);
        assertTrue(App.until(() -> photo(frontal) && photo(seria)));
        // The frontal photo's pixel is kept so that the next record's frontal photo can be shown
        // to be a different picture.
        int first = centre(frontal);

        record.findViewById(R.id.g002).performClick(); // chip "002": the second exam record has no extraoral photos
        // After the chip, foto6 falls back to the placeholder while foto1 shows a photo with a
        // different centre colour.
        assertTrue(App.until(() -> centre(seria) == PLACEHOLDER && photo(frontal) && centre(frontal) != first));

        record.findViewById(R.id.button14).performClick(); // "Otras": the o set
        ImageView otherFrontal = record.findViewById(R.id.foto1o);
        // Choosing the other set hides the default set's views.
        assertFalse(frontal.isShown());
        assertTrue(App.until(() -> photo(otherFrontal)));
        record.findViewById(R.id.button12).performClick(); // "Radiografías": the r set, none in record 2
        ImageView xray = record.findViewById(R.id.foto1r);
        assertTrue(xray.isShown());
        assertTrue(App.until(() -> centre(xray) == PLACEHOLDER));

        record.findViewById(R.id.button11).performClick();
        record.findViewById(R.id.foto2).performClick();
        ZoomFotosActivity zoom = App.next(ZoomFotosActivity.class);
        // The viewer opens on page 8, and the URL list's entry 8 is the second record's foto2, so
        // the page tapped is the page shown.
        assertEquals(8, ((ViewPager) zoom.findViewById(R.id.viewPagerLastPhotos)).getCurrentItem());
        assertEquals("https://www.clinic.example/img/p3000_ficha2_foto2.png", App.nextIntent.getStringArrayListExtra("url").get(8));
        assertTrue(App.texts(zoom).contains("Intraoral Lateral Izquierdo"));
    }

    /** A record without x-rays shows placeholders, not the x-rays of the record chosen before. */
    @Test
    public void aRecordWithoutXraysDoesNotKeepThePreviousRecordsXrays() {
        PrincipalActivity record = photosTab("3000");
        record.findViewById(R.id.button12).performClick();
        ImageView third = record.findViewById(R.id.foto3r);
        // A photo must be loaded in the third x-ray view first, so that the placeholder afterwards
        // proves it was replaced.
        assertTrue(App.until(() -> photo(third)));
        record.findViewById(R.id.g002).performClick();
        assertTrue(App.until(() -> centre(third) == PLACEHOLDER));
    }

    /** A patient without progress photos shows none on the orthodontic pages, not the patient opened before. */
    @Test
    public void aPatientWithoutPhotosShowsNoneOfThePreviousPatients() {
        // An orthodontic record whose facial page shows a photo is opened first, so that any
        // leftover image would show on 3001.
        PrincipalActivity first = OrthodonticTest.orthodonticRecord();
        ImageView face = OrthodonticTest.page(first.getSupportFragmentManager(), FacialFragment.class).getView().findViewById(R.id.foto);
        assertTrue(App.until(() -> photo(face)));

        PrincipalActivity record = photosTab("3001");
        record.findViewById(R.id.button4).performClick();
        assertTrue(App.until(() -> OrthodonticTest.page(record.getSupportFragmentManager(), FacialFragment.class) != null));
        ImageView none = OrthodonticTest.page(record.getSupportFragmentManager(), FacialFragment.class).getView().findViewById(R.id.foto);
        // Glide keeps its Request as the view's tag; waiting until it completes or fails rules out
        // an image that has simply not loaded yet.
        assertTrue(App.until(() -> none.getTag() instanceof Request
                && (((Request) none.getTag()).isComplete() || ((Request) none.getTag()).isFailed())));
        assertFalse(photo(none));
    }

    @Test
    public void endodonticEntryShowsItsToothDateAndPhotos() {
        PrincipalActivity record = photosTab("3005");
        record.findViewById(R.id.button2).performClick();
        TextView entry = record.findViewById(R.id.endo2);
        assertTrue(entry.isShown());
        // The entry's text starts with the tooth and three spaces; its end is compared with the
        // date shown after the tap.
        assertTrue(entry.getText().toString().startsWith("Pieza 21   "));
        // endo4 stays hidden, so this patient has fewer endodontic entries than there are entry
        // views.
        assertFalse(record.findViewById(R.id.endo4).isShown());

        entry.performClick();
        assertEquals("Pieza 21", ((TextView) record.findViewById(R.id.button111)).getText().toString());
        assertTrue(entry.getText().toString().endsWith(((TextView) record.findViewById(R.id.button144)).getText().toString()));
        ImageView first = record.findViewById(R.id.ie1);
        ImageView second = record.findViewById(R.id.ie2);
        ImageView third = record.findViewById(R.id.ie3);
        assertTrue(App.until(() -> photo(first) && photo(second) && photo(third)));

        first.performClick();
        ZoomFotosActivity zoom = App.next(ZoomFotosActivity.class);
        // The viewer opens on page 2, and the URL at index 2 is the initial photo of tooth 21.
        assertEquals(2, ((ViewPager) zoom.findViewById(R.id.viewPagerLastPhotos)).getCurrentItem());
        assertEquals("https://www.clinic.example/img/p3005_endo21_inicial.png", App.nextIntent.getStringArrayListExtra("url").get(2));
    }

    /** Adds a record to patient 3002 (exam tab's "+"), so that verify finds one the tab does not show. */
    @Test
    public void verifyPhotosTellsWhetherTheServerHasNewRecords() {
        PrincipalActivity record = photosTab("3002");
        // With nothing new on the server the check reports that the photos are up to date.
        assertEquals("Las fotos están al día", verify(record));

        record.findViewById(R.id.ch2).performClick();
        // The exam tab's "+" button exists only once that tab's layout is in.
        App.until(() -> record.findViewById(R.id.bottomPlus) != null);
        record.findViewById(R.id.bottomPlus).performClick(); // guardar_plus.php
        // The record-creating request is done when its progress dialog closes.
        assertTrue(App.until(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Returns to the Fotos tab, which still lists only the records loaded when the record was
        // opened.
        record.findViewById(R.id.fot2).performClick();
        App.until(() -> record.findViewById(R.id.verificarFotos) != null);

        assertEquals("Hay 1 registro(s) de fotos nuevo(s). Vuelva a abrir la ficha para verlos", verify(record));
    }

    @Test
    public void patientWithoutPhotosHasOnePlaceholderRecordAndVerifySaysSo() {
        PrincipalActivity record = photosTab("3007");
        // A patient with no photos still gets one record chip, "001", and no second one.
        assertTrue(App.texts(record).contains("001"));
        assertFalse(App.texts(record).contains("002"));
        assertEquals(PLACEHOLDER, centre(record.findViewById(R.id.foto1)));
        assertEquals("El paciente no tiene fotos registradas", verify(record));
    }
}
