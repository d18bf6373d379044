package com.garvimex.logger_android.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.drawer.DrawerCreator;
import com.garvimex.logger_android.ui.main.FilesActivity;
import com.garvimex.logger_android.ui.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/** Opens the files screen as the user does and reads its rows, menus and snackbars. */
final class FilesScreen {

    private FilesScreen() {}

    /** MainActivity, permissions granted, drawer item "Архив, отправка, просмотр". */
    static FilesActivity open() {
        MainActivity main = AppDriver.start();
        AppDriver.grantStartPermissions(main);
        return open(main);
    }

    /**
     * The drawer item "Архив, отправка, просмотр" of a running MainActivity.
     * Robolectric puts getExternalStorageDirectory (external-cache) apart from the public
     * directories (external-files): the FileProvider's external-path root is set where Android
     * has it, above Download, and its per-authority cache is rebuilt for this test's folders.
     */
    static FilesActivity open(MainActivity main) {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        main.drawerCreator.getmDrawer().setSelection(DrawerCreator.SEND, true);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FilesActivity.class.getName(), started.getComponent().getClassName());
        FilesActivity files = Robolectric.buildActivity(FilesActivity.class, started).setup().get();
        AppDriver.idle();
        while (shadowOf(files).getNextStartedActivity() != null) {
            // MainActivity's own requests (permissions) are not the files screen's
        }
        return files;
    }

    /** Writes a file of the given size into Download/garvimex with the given age in minutes. */
    static File file(String name, long size, int minutesAgo) throws IOException {
        File f = new File(AppDriver.appFolder(), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        f.setLastModified(System.currentTimeMillis() / 1000 * 1000 - minutesAgo * 60000L);
        return f;
    }

    static RecyclerView recycler(FilesActivity a) {
        RecyclerView r = a.findViewById(R.id.recycler);
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 4000);
        return r;
    }

    /** The shown rows' file names, top to bottom. */
    static List<String> names(FilesActivity a) {
        RecyclerView r = recycler(a);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            names.add(((TextView) r.getChildAt(i).findViewById(R.id.filename)).getText().toString());
        }
        return names;
    }

    /** The row showing the named file. */
    static View row(FilesActivity a, String name) {
        RecyclerView r = recycler(a);
        for (int i = 0; i < r.getChildCount(); i++) {
            View row = r.getChildAt(i);
            if (((TextView) row.findViewById(R.id.filename)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void check(FilesActivity a, String name) {
        row(a, name).findViewById(R.id.checkbox).performClick();
        AppDriver.idle();
    }

    /** Taps the toolbar button that opens the menu, then the item as the menu resource holds it. */
    static void menu(FilesActivity a, int button, int menuRes, int item) {
        a.findViewById(button).performClick();
        AppDriver.idle();
        PopupMenu popup = new PopupMenu(a, a.findViewById(button));
        popup.inflate(menuRes);
        MenuItem mi = popup.getMenu().findItem(item);
        a.onMenuItemClick(mi);
        AppDriver.idle();
    }

    /** Texts of the snackbars shown on the screen. */
    static List<String> snackbars(FilesActivity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The mail settings dialog the screen shows. */
    static Dialog settings(FilesActivity a) {
        AppDriver.idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("settings")).getDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        AppDriver.idle();
    }

    static void type(Dialog d, int id, String text) {
        ((EditText) d.findViewById(id)).setText(text);
    }

    /** Settings icon, consent, fast send on, provider, addresses, subject, text, password; save. */
    static void saveFastSend(FilesActivity a, int provider, String from, String pass, String to, String to2) {
        a.findViewById(R.id.settings).performClick();
        Dialog d = settings(a);
        click(d, R.id.agree);
        click(d, R.id.switcher);
        click(d, provider);
        type(d, R.id.from, from);
        type(d, R.id.password, pass);
        type(d, R.id.to, to);
        type(d, R.id.to2, to2);
        type(d, R.id.subject, "Данные регистратора");
        type(d, R.id.text, "Файлы во вложении");
        click(d, R.id.apply);
        assertFalse(d.isShowing());
    }
}
