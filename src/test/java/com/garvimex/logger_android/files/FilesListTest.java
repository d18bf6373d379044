/*
 * Drives the files screen through the FilesScreen helpers against real files written into the app
 * folder with chosen sizes and ages, then reads the rows the RecyclerView lays out. The first test
 * builds state step by step, so its order matters: it covers newest-first order, which extensions
 * are listed, the reload when the folder changes, the checked-size counter, opening a file by a
 * view intent, and deleting the checked files. The other tests check the sort menu's kind filters,
 * and that check all, uncheck all and delete all touch only the rows of the kind shown.
 */
package com.garvimex.logger_android.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.main.FilesActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the files screen lists, follows, checks, deletes and opens the app's files. */
@RunWith(RobolectricTestRunner.class)
public class FilesListTest {

    @Test
    public void listsNewestFirstFollowsFolderChecksOpensAndDeletes() throws Exception {
        // The ages are 30, 20 and 10 minutes, so c.pdf is the newest listed file. notes.txt is
        // newer still at 5 minutes, yet it is missing from the expected list, so only the .ecl,
        // .xlsx and .pdf kinds are shown.
        FilesScreen.file("a.ecl", 1000, 30);
        FilesScreen.file("b.xlsx", 2000, 20);
        FilesScreen.file("c.pdf", 3000, 10);
        FilesScreen.file("notes.txt", 10, 5);
        FilesActivity a = FilesScreen.open();
        assertEquals(Arrays.asList("c.pdf", "b.xlsx", "a.ecl"), FilesScreen.names(a));
        // The excel_export button is shown on the .ecl row and gone on the .xlsx row.
        assertEquals(View.VISIBLE, FilesScreen.row(a, "a.ecl").findViewById(R.id.excel_export).getVisibility());
        assertEquals(View.GONE, FilesScreen.row(a, "b.xlsx").findViewById(R.id.excel_export).getVisibility());

        FilesScreen.check(a, "a.ecl");
        // With an age of 0, d.ecl becomes the newest file. The screen picks up the folder change
        // by itself, so the test polls for four rows instead of reopening the screen.
        File d = FilesScreen.file("d.ecl", 500, 0);
        AppDriver.waitUntil(() -> FilesScreen.names(a).size() == 4);
        assertEquals("d.ecl", FilesScreen.names(a).get(0));
        // The reloaded rows come unchecked, and no selection stays behind them.
        assertEquals(View.GONE, a.findViewById(R.id.weight).getVisibility());
        // Removing the file from disk must shrink the list back to three rows with no user action.
        d.delete();
        AppDriver.waitUntil(() -> FilesScreen.names(a).size() == 3);

        // a.ecl was checked before the reload and no longer counts. The counter sums b.xlsx and
        // c.pdf: 2000 + 3000 = 5000 bytes, divided by 1024 twice gives about 0.0048, shown as
        // "0.00", followed by the 20 MB limit.
        FilesScreen.check(a, "b.xlsx");
        FilesScreen.check(a, "c.pdf");
        TextView weight = a.findViewById(R.id.weight);
        assertEquals(View.VISIBLE, weight.getVisibility());
        assertEquals(String.format("%.2f", 5000 / 1024. / 1024.) + "/20 Мб", weight.getText().toString());

        // Tapping a name opens the file. The intent carries a MIME type chosen by extension and a
        // read grant, so the viewing app can read the content URI.
        FilesScreen.row(a, "c.pdf").findViewById(R.id.filename).performClick();
        AppDriver.idle();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        // The URI uses the app's FileProvider authority and the garvimex path under which
        // FilesScreen.open maps the app folder.
        assertEquals("content://com.garvimex.logger_android.fileprovider/garvimex/c.pdf", uri.toString());
        // .xlsx files open with the older Excel MIME type.
        FilesScreen.row(a, "b.xlsx").findViewById(R.id.filename).performClick();
        AppDriver.idle();
        assertEquals("application/vnd.ms-excel", shadowOf(a).getNextStartedActivity().getType());

        // Delete checked removes b.xlsx and c.pdf from both the list and the disk. Only the
        // unchecked a.ecl is left, and the counter hides because nothing stays checked.
        FilesScreen.menu(a, R.id.more, R.menu.files_menu, R.id.delete_checked);
        assertEquals(Collections.singletonList("a.ecl"), FilesScreen.names(a));
        assertFalse(new File(AppDriver.appFolder(), "c.pdf").exists());
        assertEquals(View.GONE, weight.getVisibility());
    }

    @Test
    public void sortMenuFiltersByKindAndThermalPdfApart() throws Exception {
        // Each file gets the same size and a distinct age, so the unfiltered view has a known
        // order. c-tp.pdf is kept apart from plain PDFs: sort_pdf shows only c.pdf and sort_tp
        // shows only c-tp.pdf.
        FilesScreen.file("a.ecl", 10, 40);
        FilesScreen.file("b.xlsx", 10, 30);
        FilesScreen.file("c.pdf", 10, 20);
        FilesScreen.file("c-tp.pdf", 10, 10);
        FilesActivity a = FilesScreen.open();

        FilesScreen.menu(a, R.id.sort, R.menu.sort_menu, R.id.sort_ecl);
        assertEquals(Collections.singletonList("a.ecl"), FilesScreen.names(a));
        FilesScreen.menu(a, R.id.sort, R.menu.sort_menu, R.id.sort_xmls);
        assertEquals(Collections.singletonList("b.xlsx"), FilesScreen.names(a));
        FilesScreen.menu(a, R.id.sort, R.menu.sort_menu, R.id.sort_pdf);
        assertEquals(Collections.singletonList("c.pdf"), FilesScreen.names(a));
        FilesScreen.menu(a, R.id.sort, R.menu.sort_menu, R.id.sort_tp);
        assertEquals(Collections.singletonList("c-tp.pdf"), FilesScreen.names(a));
        FilesScreen.menu(a, R.id.sort, R.menu.sort_menu, R.id.sort_all);
        // sort_all brings back every kind, newest first.
        assertEquals(Arrays.asList("c-tp.pdf", "c.pdf", "b.xlsx", "a.ecl"), FilesScreen.names(a));
    }

    @Test
    public void checkAllUncheckAllAndDeleteAllKeepToTheShownKind() throws Exception {
        // The sizes are whole MiB, so checking all reads 1 + 1 + 3 = 5.00. With only .ecl shown it
        // reads 1 + 1 = 2.00.
        FilesScreen.file("a.ecl", 1024 * 1024, 30);
        FilesScreen.file("b.ecl", 1024 * 1024, 20);
        FilesScreen.file("c.pdf", 3 * 1024 * 1024, 10);
        FilesActivity a = FilesScreen.open();
        TextView weight = a.findViewById(R.id.weight);

        FilesScreen.menu(a, R.id.more, R.menu.files_menu, R.id.check_all);
        assertEquals(String.format("%.2f", 5.0) + "/20 Мб", weight.getText().toString());
        FilesScreen.menu(a, R.id.more, R.menu.files_menu, R.id.uncheck_all);
        // Uncheck all clears the whole selection, so the counter hides.
        assertEquals(View.GONE, weight.getVisibility());

        FilesScreen.menu(a, R.id.sort, R.menu.sort_menu, R.id.sort_ecl);
        FilesScreen.menu(a, R.id.more, R.menu.files_menu, R.id.check_all);
        assertEquals(String.format("%.2f", 2.0) + "/20 Мб", weight.getText().toString());
        // Under the .ecl filter, delete all removes only the two shown .ecl files. c.pdf stays on
        // disk as the folder's only entry.
        FilesScreen.menu(a, R.id.more, R.menu.files_menu, R.id.delete_all);
        assertTrue(FilesScreen.names(a).isEmpty());
        assertEquals(View.GONE, weight.getVisibility());
        assertEquals(Collections.singletonList("c.pdf"), Arrays.asList(AppDriver.appFolder().list()));
    }
}
