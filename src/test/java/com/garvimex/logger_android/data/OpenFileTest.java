/*
 * Checks opening saved .ecl files through the folder list under Robolectric. Each test starts the
 * app with permissions granted, and EclFile writes the files into the app folder and finds their
 * rows. A tap must leave the parsed logger in LoggerGlobal and add the data fragment. For a file
 * without sessions, both stay untouched and a toast appears. Report.busy is static, so it is
 * cleared before every test, and the last test clears it again right after its click.
 */
package com.garvimex.logger_android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Globals.Report;
import com.garvimex.logger_android.model.Realm.LoggerRealm;
import com.garvimex.logger_android.ui.main.MainActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.usb.LoggerDevice;

/** Job 6: the folder button opens FilesDialog; tapping a saved .ecl parses it and opens the data screen. */
@RunWith(RobolectricTestRunner.class)
public class OpenFileTest {

    private MainActivity activity;

    @Before
    public void startApp() {
        Report.busy = false;
        activity = AppDriver.start();
        AppDriver.grantStartPermissions(activity);
    }

    @Test
    public void tappedFileIsParsedNamedAndShownNewestFirst() {
        LoggerDevice dev = new LoggerDevice().type(1, 0, 0, 0).name("Склад").period(60);
        File older = EclFile.write(dev, 1_600_000_000L, new long[]{1_600_000_000L, 0x190, 0x140});
        File newer = EclFile.write(dev, 1_600_100_000L, new long[]{1_600_100_000L, 0x150},
                new long[]{1_600_200_000L, 0x160, 0x170, 0x180});
        // The modification times put the newer file first in the list, so the older one sits on
        // the next row.
        older.setLastModified(1_600_000_000_000L);
        newer.setLastModified(1_700_000_000_000L);

        RecyclerView list = EclFile.folderList(activity);
        int newerRow = EclFile.row(list, newer);
        assertEquals(newerRow + 1, EclFile.row(list, older));

        list.getChildAt(newerRow).performClick();
        // Parsing follows the click. The test waits until the global logger carries the tapped
        // file's name, then idles so the filename view and the data fragment are updated.
        AppDriver.waitUntil(() -> LoggerGlobal.getLogger() != null && newer.getName().equals(LoggerGlobal.getLogger().getFileName()));
        AppDriver.idle();

        LoggerRealm logger = LoggerGlobal.getLogger();
        assertEquals(2, logger.getSessionRealms().size());
        assertEquals(3, logger.getSessionRealms().get(1).getValsRealms().size());
        // The second session starts at 1_600_200_000, and its third reading comes two 60 s periods
        // later, at 1_600_200_120.
        assertEquals(1_600_200_120L, logger.getSessionRealms().get(1).getValsRealms().get(2).getNumber());
        assertEquals(24.0f, logger.getSessionRealms().get(1).getValsRealms().get(2).getValue1(), 0.001f);
        assertEquals("Склад", logger.getNameByUser());
        assertEquals(newer.getName(), ((TextView) activity.findViewById(R.id.filename)).getText().toString());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("data"));
    }

    @Test
    public void fileWithoutSessionsSaysNoData() {
        File empty = EclFile.write(new LoggerDevice().type(1, 0, 0, 0).period(60), 1_500_000_000L);
        // The logger held before the tap is kept so the test can check that an empty file does not
        // replace it.
        LoggerRealm before = LoggerGlobal.getLogger();

        RecyclerView list = EclFile.folderList(activity);
        list.getChildAt(EclFile.row(list, empty)).performClick();
        AppDriver.waitUntil(() -> "Нет данных!".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(before, LoggerGlobal.getLogger());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("data"));
    }

    @Test
    public void folderIsBlockedWhileReportIsBuilt() {
        Report.busy = true;
        activity.findViewById(R.id.folder).performClick();
        AppDriver.idle();
        // The flag is cleared before the assertions, so a failing assertion cannot leave it set
        // for later tests.
        Report.busy = false;
        assertEquals("Недоступно во время создания отчета", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("files"));
    }
}
