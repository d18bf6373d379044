/*
 * Checks the Excel export from the files screen under Robolectric. A LoggerDevice with one closed
 * session and a running recording is connected and downloaded. The test waits for the single .ecl
 * with its trailer, taps that row's excel icon, and opens the .xlsx with Apache POI to check the
 * headers, two reading rows per session, the device name and the serial. The same data is then
 * exported again by calling ExcelHelper.writeXLSX directly. ExcelHelper's status is static, so
 * each test sets it first, and the second test restores READY in a finally block.
 */
package com.garvimex.logger_android.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.DataManager;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.excel.ExcelHelper;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.ui.main.FilesActivity;
import com.garvimex.logger_android.ui.main.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.usb.LoggerDevice;

/** Job 12: a downloaded .ecl row's excel icon writes <same name>.xlsx with the sessions. */
@RunWith(RobolectricTestRunner.class)
public class ExcelExportTest {

    @Test
    public void excelIconWritesSessionsNameAndSerialBesideTheEcl() throws Exception {
        ExcelHelper.setStatus(ExcelHelper.READY);
        // Device times are in seconds from now: the closed session starts an hour back and the
        // recording ten minutes back, with one reading per 60 s.
        long now = System.currentTimeMillis() / 1000;
        LoggerDevice d = new LoggerDevice().type(2, 0, 0, 0).serial(0x1234).firmware("52").name("Склад").period(60)
                .created(now - 86400).batteryUntil(now + 86400 * 365).time(now).status(2)
                .session(now - 3600, 6510, 1000, 6610, 1000).recording(now - 600, 6710, 2000, 6810, 2000);
        MainActivity main = AppDriver.connect(d);
        main.findViewById(R.id.download).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.list != null);
        File[] ecl = new File[1];
        // The one-element array lets the waiting lambda hand out the file it found.
        AppDriver.waitUntil(() -> (ecl[0] = written()) != null);
        String base = ecl[0].getName().replace(".ecl", "");

        FilesActivity a = FilesScreen.open(main);
        FilesScreen.row(a, ecl[0].getName()).findViewById(R.id.excel_export).performClick();
        // The progress layout shows as soon as the icon is tapped and is gone once the success
        // snackbar has appeared.
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress_layout).getVisibility());
        AppDriver.waitUntil(() -> FilesScreen.snackbars(a).contains("Экспорт в excel завершен успешно "));
        assertEquals(View.GONE, a.findViewById(R.id.progress_layout).getVisibility());
        // The new .xlsx is listed first on the files screen.
        assertEquals(base + ".xlsx", FilesScreen.names(a).get(0));

        try (XSSFWorkbook book = new XSSFWorkbook(new File(AppDriver.appFolder(), base + ".xlsx"))) {
            Sheet sheet = book.getSheetAt(0);
            List<String> header = texts(sheet.getRow(0));
            // Session columns are located by their time headers, with the temperature and humidity
            // columns following each.
            int s1 = header.indexOf("Время.Сессия 0");
            int s2 = header.indexOf("Время.Сессия 1");
            assertEquals("T, \u00B0C", header.get(s1 + 1));
            assertEquals("RH, %", header.get(s1 + 2));
            assertEquals("RH, %", header.get(s2 + 2));
            // Expected times use the same dd.MM.yy HH:mm:ss pattern in GMT, and each second row is
            // 60 s after the first.
            SimpleDateFormat f = new SimpleDateFormat("dd.MM.yy HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            String[][] expected = {
                    {f.format((now - 3600) * 1000), fmt(25.0), fmt(33.06), f.format((now - 600) * 1000), fmt(27.0), fmt(65.31)},
                    {f.format((now - 3540) * 1000), fmt(26.0), fmt(33.15), f.format((now - 540) * 1000), fmt(28.0), fmt(65.48)}};
            for (int r = 0; r < 2; r++) {
                List<String> row = texts(sheet.getRow(r + 1));
                assertEquals(expected[r][0], row.get(s1));
                assertEquals(expected[r][1], row.get(s1 + 1));
                assertEquals(expected[r][2], row.get(s1 + 2));
                assertEquals(expected[r][3], row.get(s2));
                assertEquals(expected[r][4], row.get(s2 + 1));
                assertEquals(expected[r][5], row.get(s2 + 2));
            }
            // Row 3 is empty; after it come the device name and the serial written in decimal,
            // 0x1234 being 4660.
            assertNull(sheet.getRow(3));
            assertEquals("Имя устройства: Склад", sheet.getRow(4).getCell(0).getStringCellValue());
            assertEquals("Серийный номер: 4660", sheet.getRow(5).getCell(0).getStringCellValue());
        }

        // The session-by-session export of the same 16 bytes: its progress pacing must not divide by zero.
        File xlsx = new File(AppDriver.appFolder(), base + ".xlsx");
        // The first export's file is removed, so the direct call has to write it again.
        assertTrue(xlsx.delete());
        ExcelHelper.writeXLSX(DataManager.readFile(a, ecl[0]));
        AppDriver.waitUntil(() -> FilesScreen.snackbars(a).contains("Экспорт в excel завершен успешно"));
        try (XSSFWorkbook book = new XSSFWorkbook(xlsx)) {
            List<String> row = texts(book.getSheetAt(0).getRow(1));
            // In this export the first row's values sit at columns 2–3 for the session and 5–6 for
            // the recording.
            assertEquals(Arrays.asList(fmt(25.0), fmt(33.06)), row.subList(2, 4));
            assertEquals(Arrays.asList(fmt(27.0), fmt(65.31)), row.subList(5, 7));
        }
    }

    @Test
    public void filesScreenMadeAgainWhileTheExportSavesShowsThatStep() {
        // As when the screen is re-created (e.g. rotated) in the export's saving step.
        ExcelHelper.setStatus(ExcelHelper.SAVING);
        // Setting SAVING before the screen opens makes it show the saving step at once; finally
        // restores READY so no other test starts in that state.
        try {
            FilesActivity a = FilesScreen.open();
            assertEquals(View.VISIBLE, a.findViewById(R.id.progress_layout).getVisibility());
            assertEquals("Сохранение файла...", ((TextView) a.findViewById(R.id.tv_progress)).getText().toString());
        } finally {
            ExcelHelper.setStatus(ExcelHelper.READY);
        }
    }

    /** The .ecl the download wrote, once its trailer (14121988, little-endian) is on disk. */
    private static File written() {
        File[] files = AppDriver.appFolder().listFiles((dir, name) -> name.endsWith(".ecl"));
        try {
            // Anything but exactly one .ecl, a file shorter than four bytes, or a read error gives
            // null, so waitUntil keeps polling until the trailer is on disk.
            if (files == null || files.length != 1) {
                return null;
            }
            byte[] b = Files.readAllBytes(files[0].toPath());
            int n = b.length;
            // Builds an int from the last four bytes, lowest byte first.
            int tail = n < 4 ? 0 : (b[n - 4] & 0xFF) | (b[n - 3] & 0xFF) << 8 | (b[n - 2] & 0xFF) << 16 | (b[n - 1] & 0xFF) << 24;
            return tail == 14121988 ? files[0] : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }

    private static String fmt(double v) {
        // Two decimals in the default locale, e.g. 25.0 becomes 25.00 and 33.06 stays 33.06.
        return String.format("%.2f", v);
    }

    private static List<String> texts(Row row) {
        List<String> out = new ArrayList<>();
        // getLastCellNum is one past the last cell index. Missing cells become empty strings, so
        // list positions match column numbers.
        for (int c = 0; c < row.getLastCellNum(); c++) {
            out.add(row.getCell(c) == null ? "" : row.getCell(c).getStringCellValue());
        }
        return out;
    }
}
