/*
 * Checks the archive of received push notifications as reached from the drawer: how rows show each
 * push, deleting all rows, colours when a row is reused, and filtering. Pushes are delivered
 * through Push.deliver as key and value pairs. The archive is opened by clicking the drawer item
 * and then building InfoActivity from the intent MainActivity started. Rows are read through their
 * view holders after the main looper runs. The list shows the newest push first, and its entries
 * live in the notify list of the NotifyRealm record; filtering updates the list after a delay, so
 * searches wait for the row count.
 */
package com.garvimex.logger_android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.NotifyRealm;
import com.garvimex.logger_android.ui.main.MainActivity;
import com.garvimex.logger_android.ui.sms.InfoActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 20: the notification archive (InfoActivity) opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class NotificationArchiveTest {

    /**
     * Three pushes covering the row forms: a high alarm on channel 1 with GPS off, a one-channel
     * low alarm with a fix, and a status report whose GPS state is UNDEF.
     */
    private static void deliverThree() {
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "object", "Склад", "sn", "4660",
                "date", "01.02.25 10:00:00", "type", "2", "chname1", "T", "chname2", "RH",
                "chvalue1", "31.50", "chvalue2", "40.00", "h1", "true", "gpsOFf", "true");
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "object", "Холодильник", "sn", "1234",
                "date", "01.02.25 11:00:00", "type", "1", "chname1", "T", "chvalue1", "-18.20",
                "l1", "true", "gpsOFf", "false", "cLat", "55.7500", "cLong", "37.6200",
                "locTime", "01.02.25 10:59:30");
        // chvalue1 ВЫКЛ. with chvalue2 STATUS is the status form; its row hides the second value
        // and shows the coordinates as НЕ ОПР.
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "object", "склад 2", "sn", "4661",
                "date", "01.02.25 12:00:00", "type", "2", "chvalue1", "ВЫКЛ.", "chvalue2", "STATUS",
                "gpsOFf", "UNDEF");
    }

    private static InfoActivity openFromDrawer() {
        MainActivity main = AppDriver.start();
        RecyclerView drawer = main.drawerCreator.getmDrawer().getRecyclerView();
        for (int i = 0; i < drawer.getChildCount(); i++)
            if (has(drawer.getChildAt(i), "Архив уведомлений")) drawer.getChildAt(i).performClick();
        AppDriver.idle();
        // Robolectric records startActivity without launching anything, so the archive is built
        // from the intent the drawer click produced.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, Push.nextStarted(InfoActivity.class)).setup().get();
        AppDriver.idle();
        return info;
    }

    /**
     * Like OnlineScreen.find, but it only answers whether some TextView under view shows exactly
     * text.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    private static RecyclerView list(InfoActivity info) {
        return info.findViewById(R.id.recycler);
    }

    /**
     * Reads a text field of the row at an adapter position, after the looper runs so the latest
     * binding is in place.
     */
    private static String text(InfoActivity info, int row, int id) {
        AppDriver.idle();
        return ((TextView) list(info).findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Waits through AppDriver until the adapter holds count rows, since filtering does not update
     * the list at once.
     */
    private static void waitForRows(InfoActivity info, int count) {
        AppDriver.waitUntil(() -> list(info).getAdapter().getItemCount() == count);
    }

    private static void click(InfoActivity info, int id) {
        info.findViewById(id).performClick();
        AppDriver.idle();
    }

    @Test
    public void drawerOpensArchiveNewestFirstAndDeleteAllAsksFirst() {
        deliverThree();
        InfoActivity info = openFromDrawer();

        assertEquals(3, list(info).getAdapter().getItemCount());
        // Row 0 is the newest push, dated 12:00, and row 2 the oldest, dated 10:00.
        assertEquals("склад 2", text(info, 0, R.id.object));
        assertEquals("ВЫКЛ.", text(info, 0, R.id.chvalue1));
        assertEquals(View.INVISIBLE, list(info).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chvalue2).getVisibility());
        assertEquals("НЕ ОПР.", text(info, 0, R.id.coords));
        assertEquals("Холодильник", text(info, 1, R.id.object));
        assertEquals("1234", text(info, 1, R.id.sn));
        assertEquals("01.02.25\n11:00:00", text(info, 1, R.id.date));
        assertEquals("T", text(info, 1, R.id.chnames));
        // A low-limit violation puts ↓ after the value and its °C unit; a high one puts ↑, as row
        // 2 shows.
        assertEquals("-18.20°C ↓", text(info, 1, R.id.chvalue1));
        // Coordinates show latitude above longitude, and the fix time below drops its seconds:
        // 10:59:30 shows as 10:59.
        assertEquals("55.7500\n37.6200", text(info, 1, R.id.coords));
        assertEquals("01.02.25\n10:59", text(info, 1, R.id.coords_time));
        assertEquals("T\nRH", text(info, 2, R.id.chnames));
        assertEquals("31.50°C ↑", text(info, 2, R.id.chvalue1));
        assertEquals("40.00%", text(info, 2, R.id.chvalue2));
        // gpsOFf true shows GPS ВЫКЛ. in place of coordinates.
        assertEquals("GPS ВЫКЛ.", text(info, 2, R.id.coords));

        // The first tap only asks: the header changes and yes appears, while no restores the
        // header and keeps every row.
        click(info, R.id.delete_all);
        assertEquals("УДАЛИТЬ ВСЕ УВЕДОМЛЕНИЯ?", ((TextView) info.findViewById(R.id.header)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.yes).getVisibility());
        click(info, R.id.no);
        assertEquals("АРХИВ УВЕДОМЛЕНИЙ", ((TextView) info.findViewById(R.id.header)).getText().toString());
        assertEquals(View.GONE, info.findViewById(R.id.yes).getVisibility());
        assertEquals(3, list(info).getAdapter().getItemCount());

        click(info, R.id.delete_all);
        // Confirming empties both the list and the stored notify list, and the delete button stays
        // visible afterwards.
        click(info, R.id.yes);
        assertEquals(0, list(info).getAdapter().getItemCount());
        assertEquals(0, Realm.getDefaultInstance().where(NotifyRealm.class).findFirst().getNotifyList().size());
        assertEquals(View.VISIBLE, info.findViewById(R.id.delete_all).getVisibility());

        // Back finishes the archive activity.
        click(info, R.id.back);
        assertTrue(info.isFinishing());
    }

    /**
     * The current text colour of one field in a row.
     */
    private static int color(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void aRowBoundAgainToNormalValuesDropsTheAlarmColour() {
        // The older push has both channels above their highs and the newer one is in range, so
        // rows 1 and 0 start with different colours.
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "object", "Склад", "sn", "4660",
                "date", "01.02.25 10:00:00", "type", "2", "chvalue1", "31.50", "chvalue2", "80.00",
                "h1", "true", "h2", "true", "gpsOFf", "true");
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "object", "Склад", "sn", "4660",
                "date", "01.02.25 11:00:00", "type", "2", "chvalue1", "20.00", "chvalue2", "40.00",
                "gpsOFf", "true");
        InfoActivity info = openFromDrawer();
        RecyclerView.ViewHolder normal = list(info).findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder alarm = list(info).findViewHolderForAdapterPosition(1);
        assertNotEquals(color(normal, R.id.chvalue1), color(alarm, R.id.chvalue1));

        // a reused row is bound to another item the way RecyclerView does it
        list(info).getAdapter().onBindViewHolder(alarm, 0);
        assertEquals("20.00°C", ((TextView) alarm.itemView.findViewById(R.id.chvalue1)).getText().toString());
        assertEquals(color(normal, R.id.chvalue1), color(alarm, R.id.chvalue1));
        assertEquals(color(normal, R.id.chvalue2), color(alarm, R.id.chvalue2));
    }

    @Test
    public void searchFiltersByObjectAnyCaseAndBySerialAsTypedAndResetShowsAll() {
        deliverThree();
        InfoActivity info = openFromDrawer();
        EditText object = info.findViewById(R.id.edObject);
        EditText sn = info.findViewById(R.id.edSn);

        // The object search ignores case: СКЛАД matches Склад and склад 2 but not Холодильник.
        object.setText("СКЛАД");
        waitForRows(info, 2);
        assertEquals("склад 2", text(info, 0, R.id.object));
        assertEquals("Склад", text(info, 1, R.id.object));

        // The serial narrows the object search further, leaving the single row with 4660.
        sn.setText("4660");
        waitForRows(info, 1);
        assertEquals("4660", text(info, 0, R.id.sn));

        // Clearing the serial returns to the object-only result of two rows.
        sn.setText("");
        waitForRows(info, 2);
        // a push arriving while the archive is open joins the list under the current search
        Push.deliver("ptype", "1", "title", "NOTIFICATION", "object", "Склад 3", "sn", "77",
                "date", "01.02.25 13:00:00", "chvalue1", "1.00", "chvalue2", "2.00");
        // The new push matches the object search and, being the newest, comes first.
        waitForRows(info, 3);
        assertEquals("Склад 3", text(info, 0, R.id.object));

        // Reset empties the search fields and shows all four pushes.
        click(info, R.id.reset);
        waitForRows(info, 4);
        assertEquals("", object.getText().toString());
    }
}
