/*
 * A logger is built with its config, clock, status, one finished session and a running recording,
 * then connected through AppDriver, which returns once the config is read. The test checks that
 * the "Main" fragment exists and the drawer is open, prints every visible non-empty text of the
 * window depth-first and draws the window into a PNG. NATIVE graphics mode makes draw produce real
 * pixels, and the qualifiers fix the screen size and density.
 */
package com.garvimex.logger_android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvimex.logger_android.ui.main.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.usb.LoggerDevice;

/**
 * The start command (mvn -B test -Dtest=StartTest): the launcher starts MainActivity with the USB
 * logger stand-in plugged in; prints what the main screen shows and draws it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartTest {

    @Test
    public void start() throws Exception {
        // All times are in seconds: created a day ago, battery for a year, session an hour ago,
        // recording ten minutes ago.
        long now = System.currentTimeMillis() / 1000;
        LoggerDevice logger = new LoggerDevice().type(2, 0, 0, 0).serial(0x1234).firmware("52").name("Склад")
                .period(60).created(now - 86400).batteryUntil(now + 86400 * 365).time(now).status(2)
                .session(now - 3600, 100, 200, 101, 201).recording(now - 600, 102, 202, 103, 203);
        MainActivity activity = AppDriver.connect(logger);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Main"));
        assertTrue(activity.drawerCreator.getmDrawer().isDrawerOpen());

        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
