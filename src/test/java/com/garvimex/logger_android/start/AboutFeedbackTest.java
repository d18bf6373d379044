/*
 * Tests the About screen and the feedback form, both opened from the drawer by their titles
 * through StartJobTest.openFromDrawer. The About screen shows three links, the third clickable
 * through LinkMovementMethod, and clicking the mail link starts a chooser. The feedback form sends
 * its subject and text through the same kind of chooser to the R.string.link2 address. chosenMail
 * takes the chooser the action started and returns the ACTION_SEND message of type message/rfc822
 * wrapped inside it.
 */
package com.garvimex.logger_android.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 25 and 26: the About screen's links and the feedback form, both ending in a mail chooser. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {

    /** The mail app chooser just started: the ACTION_SEND message inside it. */
    private static Intent chosenMail(MainActivity activity) {
        // Takes the next activity the app has started, which must be the chooser itself.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual mail message travels inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        return mail;
    }

    @Test
    public void aboutShowsLinksAndLink2OpensMailChooserToItsAddress() {
        MainActivity activity = AppDriver.start();
        StartJobTest.openFromDrawer(activity, "О приложении");
        // The About fragment is found by its tag "About".
        View about = activity.getSupportFragmentManager().findFragmentByTag("About").getView();

        TextView link1 = about.findViewById(R.id.link1);
        TextView link2 = about.findViewById(R.id.link2);
        TextView link3 = about.findViewById(R.id.link3);
        assertEquals("https://example.com", link1.getText().toString());
        assertEquals("support@example.com", link2.getText().toString());
        assertEquals("Сайт производителя", link3.getText().toString());
        // link3 shows a label rather than an address, and LinkMovementMethod makes the link inside
        // it respond to taps.
        assertTrue(link3.getMovementMethod() instanceof LinkMovementMethod);

        link2.performClick();
        // The chooser's message is addressed to exactly the address link2 displays.
        assertArrayEquals(new String[]{"support@example.com"}, chosenMail(activity).getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void feedbackSendsSubjectAndTextToTheAboutScreensAddress() {
        MainActivity activity = AppDriver.start();
        StartJobTest.openFromDrawer(activity, "Обратная связь");
        View form = activity.getSupportFragmentManager().findFragmentByTag("feedback").getView();

        ((EditText) form.findViewById(R.id.subject)).setText("Не видит регистратор");
        ((EditText) form.findViewById(R.id.input)).setText("После обновления телефона.");
        form.findViewById(R.id.send).performClick();

        Intent mail = chosenMail(activity);
        // The recipient is the R.string.link2 resource, the same address the About screen shows.
        assertArrayEquals(new String[]{activity.getString(R.string.link2)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Не видит регистратор", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The form's subject and text are passed unchanged as the mail's subject and body.
        assertEquals("После обновления телефона.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
