/*
 * Checks the two paths of the files screen's send button. Without fast send it starts a chooser
 * around ACTION_SEND_MULTIPLE carrying the checked files' content URIs. With fast send on, it
 * mails the files itself over SMTP to a local MailServer and reports the result with a toast.
 * Files are written and checked through FilesScreen, and fast send is configured through its
 * saveFastSend dialog helper. Further tests cover refusals before sending, reported by snackbar,
 * and a refused login, after which the spinner hides and the send button returns.
 */
package com.garvimex.logger_android.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.MailServer;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.ui.main.FilesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 13: the send button mails the checked files, by chooser or by fast send over SMTP.
 * GreenMail's SMTPS socket asks for cipher suites that Robolectric's Conscrypt refuses, so these
 * tests run on the JVM's own TLS (MailServer is the provider stand-in).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SendFilesTest {

    /**
     * Only a.ecl and c.xlsx are checked. The stream extra lists their URIs in row order and leaves
     * b.pdf out.
     */
    @Test
    public void withoutFastSendCheckedFilesGoToAMailChooser() throws Exception {
        FilesScreen.file("a.ecl", 100, 30);
        FilesScreen.file("b.pdf", 200, 20);
        FilesScreen.file("c.xlsx", 300, 10);
        FilesActivity a = FilesScreen.open();
        FilesScreen.check(a, "a.ecl");
        FilesScreen.check(a, "c.xlsx");
        a.findViewById(R.id.send).performClick();
        AppDriver.idle();

        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The message/rfc822 type makes the chooser offer mail apps.
        assertEquals("message/rfc822", send.getType());
        List<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(Uri.parse("content://com.garvimex.logger_android.fileprovider/garvimex/a.ecl"),
                Uri.parse("content://com.garvimex.logger_android.fileprovider/garvimex/c.xlsx")), uris);
    }

    @Test
    public void fastSendMailsCheckedFilesToBothRecipients() throws Exception {
        // Try-with-resources closes the server even when an assertion fails.
        try (MailServer server = MailServer.start(null, null)) {
            FilesScreen.file("a.ecl", 1000, 30);
            FilesScreen.file("b.pdf", 2000, 20);
            FilesScreen.file("c.xlsx", 3000, 10);
            FilesActivity a = FilesScreen.open();
            FilesScreen.saveFastSend(a, R.id.mail, "sender@mail.ru", "Pa55-word!", "boss@example.com", "chief@example.com");
            FilesScreen.check(a, "a.ecl");
            FilesScreen.check(a, "b.pdf");
            a.findViewById(R.id.send).performClick();
            // The send finishes asynchronously, so the test polls for the success toast before
            // checking the screen.
            AppDriver.waitUntil(() -> "Письмо успешно отправлено".equals(ShadowToast.getTextOfLatestToast()));
            // After success the spinner is gone and the send button is back. No chooser was
            // started, because fast send mails the files directly.
            assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.send).getVisibility());
            assertNull(shadowOf(a).getNextStartedActivity());

            List<MimeMessage> got = server.received();
            // The server keeps one copy per recipient, so two entries come from a single message
            // with two TO addresses, and the first entry is enough to inspect.
            assertEquals(2, got.size());                 // one message, one copy per recipient
            MimeMessage m = got.get(0);
            assertEquals("sender@mail.ru", m.getFrom()[0].toString());
            assertEquals(Arrays.asList("boss@example.com", "chief@example.com"),
                    strings(m.getRecipients(Message.RecipientType.TO)));
            assertEquals("Данные регистратора", m.getSubject());
            Multipart parts = (Multipart) m.getContent();
            List<String> names = new ArrayList<>();
            String text = null;
            // A part without a file name is the message text. Every other part is an attachment,
            // recorded as its name plus byte count, so the sizes can be matched against the 1000
            // and 2000 bytes written.
            for (int i = 0; i < parts.getCount(); i++) {
                Part p = parts.getBodyPart(i);
                if (p.getFileName() == null) {
                    text = (String) p.getContent();
                } else {
                    names.add(p.getFileName() + " " + p.getInputStream().readAllBytes().length);
                }
            }
            assertEquals(Arrays.asList("a.ecl 1000", "b.pdf 2000"), names);
            assertEquals("Файлы во вложении", text);
            // The server took the login with the password typed in the settings (saved through AESCrypt).
            assertEquals("Pa55-word!", server.password("sender@mail.ru"));
        }
    }

    @Test
    public void sendRefusesNothingCheckedAndMoreThanTwentyMegabytes() throws Exception {
        // big.ecl is one byte over 20 MiB and limit.ecl is exactly 20 MiB.
        FilesScreen.file("big.ecl", 20 * 1024 * 1024 + 1, 20);
        FilesScreen.file("limit.ecl", 20 * 1024 * 1024, 10);
        FilesActivity a = FilesScreen.open();
        TextView weight = a.findViewById(R.id.weight);
        int white = a.getResources().getColor(R.color.white);
        int accent = a.getResources().getColor(com.mikepenz.materialize.R.color.accent);

        a.findViewById(R.id.send).performClick();
        AppDriver.idle();
        // With nothing checked, a snackbar explains the refusal and no activity is started.
        assertEquals(Arrays.asList("Не выбраны файлы для отправки"), FilesScreen.snackbars(a));
        assertNull(shadowOf(a).getNextStartedActivity());

        FilesScreen.check(a, "big.ecl");
        // Over the limit, the counter turns the accent colour and sending is refused.
        assertEquals(accent, weight.getCurrentTextColor());
        a.findViewById(R.id.send).performClick();
        AppDriver.idle();
        assertEquals("Превышен суммарный вес файлов!", FilesScreen.snackbars(a).get(0));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The second tap unchecks big.ecl. Checking limit.ecl gives exactly 20.00, which is
        // allowed because the limit is inclusive. The counter turns white again, and the chooser
        // opens since fast send was never set up here.
        FilesScreen.check(a, "big.ecl");
        FilesScreen.check(a, "limit.ecl");
        assertEquals(String.format("%.2f", 20.0) + "/20 Мб", weight.getText().toString());
        assertEquals(white, weight.getCurrentTextColor());
        a.findViewById(R.id.send).performClick();
        AppDriver.idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void fastSendFailureIsToldAndTheSpinnerCleared() throws Exception {
        // The server expects a different password from the one saved, so the login fails and the
        // toast carries the SMTP 535 reply code. The empty second recipient is accepted.
        try (MailServer server = MailServer.start("sender@yandex.ru", "other")) {
            FilesScreen.file("a.ecl", 1000, 30);
            FilesActivity a = FilesScreen.open();
            FilesScreen.saveFastSend(a, R.id.ya, "sender@yandex.ru", "Pa55-word!", "boss@example.com", "");
            FilesScreen.check(a, "a.ecl");
            a.findViewById(R.id.send).performClick();
            AppDriver.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().contains("535"));
            assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.send).getVisibility());
            // Nothing reaches the server after the refused login.
            assertTrue(server.received().isEmpty());
        }
    }

    /**
     * Converts addresses to strings so the recipients can be compared as a list.
     */
    private static List<String> strings(Address[] addresses) {
        List<String> out = new ArrayList<>();
        for (Address a : addresses) {
            out.add(a.toString());
        }
        return out;
    }
}
