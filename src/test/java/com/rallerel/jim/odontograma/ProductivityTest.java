/*
 * Checks the past-productivity screen opened from the doctor home: a 13-bar month list, arrows
 * that move between months, and one month's report downloaded through Android's DownloadManager,
 * whose Robolectric shadow records each enqueued request. The report is then read straight from
 * the requested URI to check its header line and total line.
 */
package com.rallerel.jim.odontograma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** Job 13: past productivity (productividades_pasadas.php) and a month's report (enviarReporte.php). */
@RunWith(RobolectricTestRunner.class)
public class ProductivityTest {
    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    @After
    public void newProcess() {
        // Resets the two statics the screen changes, so a later test in the same JVM starts with
        // the values of a fresh process.
        MesAnteriorActivity.positionClick = -1;
        BienvenidoDoctorActivity.positionMonth = 12;
    }

    @Test
    public void lastMonthsBarAndReportDownload() throws Exception {
        DayCalendarTest.signIn().findViewById(R.id.cuentas2).performClick();
        MesAnteriorActivity months = App.next(MesAnteriorActivity.class);
        RecyclerView bars = months.findViewById(R.id.recyclerViewBarras);
        // Bars 0 to 12; equal month names at 0 and 12 mean the list runs from this month a year
        // ago to this month.
        assertEquals(13, bars.getAdapter().getItemCount());
        assertEquals(BienvenidoDoctorActivity.mesNameProductividad.get(0), BienvenidoDoctorActivity.mesNameProductividad.get(12));

        // the right arrow stops at this month; the left one shows last month's amount
        months.findViewById(R.id.linearRight).performClick();
        App.until(() -> true);
        // At this month the right arrow shows no amount beginning with "S/.".
        assertTrue(App.texts(months).stream().noneMatch(t -> t.startsWith("S/.")));
        months.findViewById(R.id.linearLeft).performClick();
        App.until(() -> true);
        assertTrue(App.texts(months).contains("S/. 500.00"));

        // Index 11 is the bar before the last one, that is, last month.
        String month = BienvenidoDoctorActivity.mesNameProductividad.get(11);
        // findViewHolderForAdapterPosition needs the row laid out; its report link enqueues the
        // download.
        bars.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.linearReporte).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) months.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request must be enqueued; the shadow's count is read again until it is.
        assertTrue(App.until(() -> downloads.getRequestCount() == 1));
        Uri file = shadowOf(downloads.getRequest(0)).getUri();
        // The full URI is the failure message, so an unexpected file name shows where it points.
        assertTrue(file.toString(), file.getLastPathSegment().startsWith("reporte_1_"));
        String report;
        // Fetches the report from the same URI the download was asked for and decodes it as UTF-8.
        try (InputStream in = new URL(file.toString()).openStream()) {
            report = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Fields are separated by semicolons; the month name is followed by a space.
        assertTrue(report, report.startsWith("Reporte de productividad;Dr. Carlos Ramírez Soto;" + month + " "));
        // The last line is the total row with empty middle fields and a closing newline.
        assertTrue(report, report.endsWith("Total;;;500.00\n"));
    }
}
