package com.garvimex.logger_android.data;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.LoggerApplication;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Globals.LoggerGlobal;
import com.garvimex.logger_android.model.Logger;
import com.garvimex.logger_android.ui.main.MainActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.robolectric.shadows.ShadowLooper;

import standin.usb.LoggerDevice;

/**
 * Writes .ecl files into Download/garvimex through the app's own DataManager.saveFile, from a
 * Logger built the way a download leaves it: the config block of the stand-in logger, a session
 * table with each session's start time, and each session's raw 16-bit words.
 */
final class EclFile {

    private EclFile() {}

    /**
     * dev gives type, subtype, extended ids and the config block (name, period, limits); each
     * session is its start time followed by its raw words. Returns the written file.
     */
    static File write(LoggerDevice dev, long timestamp, long[]... sessions) {
        Context context = LoggerApplication.context;
        Logger logger = new Logger();
        logger.setStype(dev.typeRegs[1]);
        logger.setExid1(dev.typeRegs[2]);
        logger.setExid2(dev.typeRegs[3]);
        boolean hazard = ((dev.typeRegs[1] >> 3) & 1) == 1 && (dev.typeRegs[2] & 1) == 1;
        logger.setHazard(hazard);
        logger.setType(dev.typeRegs[0]);
        logger.setSn(0x1234);
        logger.setFn(new char[]{'5', '2', 0, 0});
        logger.setTimestamp(timestamp);
        logger.setConfig(Arrays.copyOf(dev.config, !hazard ? 69 : dev.typeRegs[0] == 2 ? 81 : 77));

        ByteBuffer mft = ByteBuffer.allocate(256);
        mft.array()[1] = (byte) sessions.length;
        for (int i = 0; i < sessions.length; i++)
            for (int b = 0; b < 4; b++)
                mft.array()[10 + 12 * i + b] = (byte) (sessions[i][0] >> (8 * b));
        logger.setMFT(mft);
        logger.decodeMFT();
        long size = 2 + 4 + 4 + (((dev.typeRegs[1] >> 3) & 1) == 1 ? 2 : 0) + logger.config.length + 256 + 4 + 8;
        for (int i = 0; i < sessions.length; i++) {
            byte[] vals = new byte[2 * (sessions[i].length - 1)];
            for (int w = 1; w < sessions[i].length; w++) {
                vals[2 * w - 2] = (byte) sessions[i][w];
                vals[2 * w - 1] = (byte) (sessions[i][w] >> 8);
            }
            logger.getSessionList().get(i).vals = ByteBuffer.wrap(vals);
            size += 4 + vals.length;
        }

        LoggerApplication.get(context).getComponent().dataManager().saveFile(logger, context);
        final long expected = size;
        AppDriver.waitUntil(() -> logger.fileName != null && new File(AppDriver.appFolder(), logger.fileName).length() == expected);
        return new File(AppDriver.appFolder(), logger.fileName);
    }

    /** The folder button's list as the user sees it (laid out, so its rows exist). */
    static RecyclerView folderList(MainActivity activity) {
        activity.findViewById(R.id.folder).performClick();
        AppDriver.idle();
        RecyclerView list = ((Fragment) activity.getSupportFragmentManager().findFragmentByTag("files"))
                .getView().findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The position of the file's row in the folder list, -1 when it is not listed. */
    static int row(RecyclerView list, File file) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (file.getName().equals(((TextView) list.getChildAt(i).findViewById(R.id.time)).getText().toString()))
                return i;
        return -1;
    }

    /** Taps the file in the folder list, waits until it is loaded and the data screen is laid out. */
    static <T extends Fragment> T open(MainActivity activity, File file, Class<T> tab) {
        RecyclerView list = folderList(activity);
        list.getChildAt(row(list, file)).performClick();
        AppDriver.waitUntil(() -> LoggerGlobal.getLogger() != null && file.getName().equals(LoggerGlobal.getLogger().getFileName()));
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (Fragment f : activity.getSupportFragmentManager().findFragmentByTag("data").getChildFragmentManager().getFragments())
            if (tab.isInstance(f))
                return tab.cast(f);
        throw new AssertionError("no " + tab.getSimpleName() + " on the data screen");
    }
}
