package com.garvimex.logger_android.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.ui.drawer.DrawerCreator;
import com.garvimex.logger_android.ui.main.FilesActivity;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.report.ReportFragment;
import com.google.android.material.tabs.TabLayout;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.usb.LoggerDevice;

/**
 * Job 10: the PDF report from the data screen's tab "Отчет", on a type-1 logger whose readings are
 * a minute apart; the first 100 are 30.0° (over the 25.0° limit of a logger with limits), the
 * rest 20.0°. Needs the pdfbox-android assets in the apk and java.io opened to Robolectric
 * (BitmapFactory.decodeFile reads the chart back).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Prefix of the tv_page_count text, followed by the predicted number of pages.
     */
    private static final String COUNT = "Количество страниц в отчете: ";
    private MainActivity activity;
    private View report;

    @Before
    public void reset() {
        LoggerGlobal.filtered = null;
        Report.busy = false;
        Report.exportAll = false;
    }

    @Test
    public void create2SavesA4ReportWithTitleChartSummaryAndOutOfLimitValues() throws Exception {
        openReport(logger(true, 500));
        // The count shown before building: the out-of-limit values, or all of them with exportAll.
        assertEquals(COUNT + 2, text(R.id.tv_page_count));
        // exportAll switches on, so all 500 values need 3 pages instead of 2; clicking again
        // switches it back.
        report.findViewById(R.id.exportAll).performClick();
        assertEquals(COUNT + 3, text(R.id.tv_page_count));
        report.findViewById(R.id.exportAll).performClick();
        assertEquals(COUNT + 2, text(R.id.tv_page_count));
        ((EditText) report.findViewById(R.id.name)).setText("Иванов И.И.");
        ((EditText) report.findViewById(R.id.company)).setText("ООО Холод");
        ((EditText) report.findViewById(R.id.object)).setText("Камера 3");
        // Records every status text, so the intermediate stages are caught even though the final
        // text replaces them.
        List<String> stages = new ArrayList<>();
        ((TextView) report.findViewById(R.id.tv_status)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { stages.add(s.toString()); }
        });

        File pdf = create(".pdf");

        // The "-tp.pdf" suffix belongs to the thermal format, so an A4 report must not end with
        // it.
        assertFalse(pdf.getName().endsWith("-tp.pdf"));
        assertTrue(stages.containsAll(Arrays.asList("Подготовка отчета...", "Сохранение файла...")));
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(2, doc.getNumberOfPages());
            // The file opens without a password yet is encrypted, with modifying and extracting
            // content disallowed.
            assertTrue(doc.isEncrypted());
            assertFalse(doc.getCurrentAccessPermission().canModify());
            assertFalse(doc.getCurrentAccessPermission().canExtractContent());
            assertTrue(hasImage(doc.getPage(0)));
            String title = strip(doc, 1, 1);
            // 22.00 equals (100 × 30.0 + 400 × 20.0) / 500, the mean of all the readings.
            for (String s : new String[]{"Иванов И.И.", "ООО Холод", "Камера 3", "ОТЧЕТ на 2 стр.", "Количество значений 500", "22.00"})
                assertTrue(s, title.contains(s));
            String values = strip(doc, 2, 2);
            assertTrue(values.contains("ВЫХОД ЗА УСТАНОВЛЕННЫЕ ГРАНИЦЫ"));
            // Only the 100 out-of-limit readings are listed; none of the in-range 20.00 readings
            // appear.
            assertEquals(100, count(values, "30.00"));
            assertEquals(0, count(values, "20.00"));
        }
        // The snackbar offers the files screen.
        TextView info = activity.findViewById(R.id.info);
        assertTrue(info.getText().toString().startsWith("Отчет успешно сформирован"));
        // Clicking txtOne in the snackbar opens the files screen.
        activity.findViewById(R.id.txtOne).performClick();
        AppDriver.idle();
        assertEquals(FilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thermoWithExportAllSavesNarrowReportOfAllValues() throws Exception {
        openReport(logger(true, 500));
        // A thermal page holds 96 values after the title and chart pages.
        report.findViewById(R.id.thermo).performClick();
        // Thermal: a title and a chart page, then ceil(100 / 96) = 2 value pages, 4 in all; with
        // exportAll, ceil(500 / 96) = 6 value pages, 8 in all.
        assertEquals(COUNT + 4, text(R.id.tv_page_count));
        report.findViewById(R.id.exportAll).performClick();
        assertEquals(COUNT + 8, text(R.id.tv_page_count));

        File pdf = create("-tp.pdf");

        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(8, doc.getNumberOfPages());
            // The thermal page is 204 points wide, far narrower than A4.
            assertEquals(204, Math.round(doc.getPage(0).getMediaBox().getWidth()));
            assertTrue(strip(doc, 1, 1).contains("Фильтры выкл"));
            assertTrue(hasImage(doc.getPage(1)));
            // Pages 3 to 8 are the value pages, and they hold all 500 values.
            String values = strip(doc, 3, 8);
            assertTrue(values.contains("ЭКСПОРТ ВСЕХ ЗНАЧЕНИЙ"));
            assertEquals(100, count(values, "30.00"));
            assertEquals(400, count(values, "20.00"));
        }
    }

    /** Without limits a report needs a filter; the filter dialog's result then sets the count. */
    @Test
    public void withoutFilterOrLimitsCreate2RefusesUntilFilterApplied() {
        openReport(logger(false, 500));
        Set<String> before = files();
        // Without limits or a filter, no page count is shown at all.
        assertEquals("", text(R.id.tv_page_count));
        report.findViewById(R.id.create2).performClick();
        AppDriver.idle();
        assertEquals("Не применены настройки фильтра!", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the report idle and writes no file.
        assertFalse(Report.busy);
        assertEquals(before, files());

        report.findViewById(R.id.filter).performClick();
        AppDriver.idle();
        // The filter dialog is a child fragment, tagged "filter", of the data screen fragment
        // tagged "data".
        Fragment filter = activity.getSupportFragmentManager().findFragmentByTag("data")
                .getChildFragmentManager().findFragmentByTag("filter");
        View dialog = filter.getView();
        // Enables the channel 1 filter at 25 and applies it; the result then gives the same 2
        // pages as the limits did.
        dialog.findViewById(R.id.c1).performClick();
        ((EditText) dialog.findViewById(R.id.e1)).setText("25");
        dialog.findViewById(R.id.apply).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.filtered != null);
        assertEquals(COUNT + 2, text(R.id.tv_page_count));
    }

    @Test
    public void createCancelsReportAndNoFileIsSaved() {
        // 6000 values, with exportAll and the thermal format on, make the build long enough to
        // cancel it while it runs.
        openReport(logger(true, 6000));
        report.findViewById(R.id.exportAll).performClick();
        report.findViewById(R.id.thermo).performClick();
        Set<String> before = files();
        // The create button shows only while a report is being built, and there it serves as the
        // cancel control.
        View cancel = report.findViewById(R.id.create);
        report.findViewById(R.id.create2).performClick();
        AppDriver.waitUntil(() -> cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        AppDriver.waitUntil(() -> !Report.busy);
        // After the cancel the button is hidden again, and the folder holds no new PDF.
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(before, files());
    }

    /** A type-1 logger, with limits 10.0°..25.0° (timeLo, timeHi 1) or without. */
    private static LoggerDevice logger(boolean limits, int count) {
        long now = System.currentTimeMillis() / 1000;
        int[] words = new int[count];
        for (int i = 0; i < count; i++)
            words[i] = i < 100 ? 480 : 320;
        LoggerDevice d = new LoggerDevice().type(1, limits ? 8 : 0, limits ? 1 : 0, 0).serial(0x4660)
                .firmware("52").name("Склад").period(60).created(now - 86400 * 30)
                .batteryUntil(now + 86400 * 365).time(now).status(1);
        // The 10.0°..25.0° limits of the method comment.
        if (limits)
            d.limits(0x0A0, 0x190, 0, 0, 1, 1);
        // The session starts count minutes plus ten minutes before now, so with the 60 s period
        // the last reading falls ten minutes before the logger's time.
        return d.session(now - 60L * count - 600, words);
    }

    /** Downloads the logger, opens the data screen from the drawer and selects its tab "Отчет". */
    private void openReport(LoggerDevice device) {
        activity = AppDriver.connect(device);
        activity.findViewById(R.id.download).performClick();
        // The download has finished once LoggerGlobal holds the logger.
        AppDriver.waitUntil(() -> LoggerGlobal.getLogger() != null);
        // Pushing DATA through the drawer's subject opens the data screen, as picking it from the
        // drawer would.
        activity.drawerCreator.getPublishSubject().onNext(DrawerCreator.DATA);
        AppDriver.idle();
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        AppDriver.idle();
        // The report view is found among the data fragment's child fragments; report stays as it
        // was if no ReportFragment is there.
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("data").getChildFragmentManager().getFragments())
            if (f instanceof ReportFragment)
                report = f.getView();
    }

    /** Starts the report with create2 and returns the new file ending in suffix. */
    private File create(String suffix) {
        Set<String> before = files();
        report.findViewById(R.id.create2).performClick();
        // Report.busy drops when the build ends; the extra idle lets the file and the snackbar
        // settle before the folder is listed again.
        AppDriver.waitUntil(() -> !Report.busy);
        AppDriver.idle();
        Set<String> now = files();
        now.removeAll(before);
        // Exactly one new PDF must have appeared, and it is the report.
        assertEquals(1, now.size());
        String name = now.iterator().next();
        assertTrue(name, name.endsWith(suffix));
        return new File(AppDriver.appFolder(), name);
    }

    /**
     * Only .pdf names count, so other files in the app folder do not disturb the before/after
     * diff.
     */
    private static Set<String> files() {
        Set<String> names = new HashSet<>();
        for (String n : AppDriver.appFolder().list())
            if (n.endsWith(".pdf"))
                names.add(n);
        return names;
    }

    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    /**
     * The page numbers are 1-based and both ends are included.
     */
    private static String strip(PDDocument doc, int from, int to) throws IOException {
        PDFTextStripper stripper = new PDFTextStripper();
        stripper.setStartPage(from);
        stripper.setEndPage(to);
        return stripper.getText(doc);
    }

    /**
     * True when the page's resources hold any image XObject, such as the drawn chart.
     */
    private static boolean hasImage(PDPage page) throws IOException {
        for (COSName name : page.getResources().getXObjectNames())
            if (page.getResources().isImageXObject(name))
                return true;
        return false;
    }

    private static int count(String text, String part) {
        int n = 0;
        // Searches again one character past each match, so overlapping matches are counted too.
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1))
            n++;
        return n;
    }
}
