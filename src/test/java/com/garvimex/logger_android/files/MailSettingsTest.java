/*
 * Opens the mail settings dialog of the files screen and checks its consent gate, the fast-send
 * section, provider presets, field validation and the MailSettingsRealm record it writes. The
 * first test saves through FilesScreen.saveFastSend and reads the record back. It then reopens the
 * dialog to see the saved values loaded, with the password masked and kept unchanged when another
 * field is edited. The second test starts the screen with the "email" action, which shows the
 * dialog without a tap. It walks through rejected inputs until the dialog closes and the activity
 * finishes.
 */
package com.garvimex.logger_android.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.garvimex.logger_android.AESCrypt;
import com.garvimex.logger_android.AppDriver;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.Realm.MailSettingsRealm;
import com.garvimex.logger_android.ui.main.FilesActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 14: the mail settings dialog of the files screen. */
@RunWith(RobolectricTestRunner.class)
public class MailSettingsTest {

    @Test
    public void consentThenSettingsSavedWithEncryptedPasswordAndLoadedMasked() {
        // Before consent only the notification is shown; the fast-send switch and the button
        // layout stay hidden until agree is tapped.
        FilesActivity a = FilesScreen.open();
        a.findViewById(R.id.settings).performClick();
        Dialog d = FilesScreen.settings(a);
        assertEquals(View.VISIBLE, d.findViewById(R.id.notification).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.switcher).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.layout_button).getVisibility());
        View agree = d.findViewById(R.id.agree);
        // The agree button must be laid out at no less than its minimum height, so it can be
        // tapped.
        assertTrue(agree.getHeight() >= agree.getMinimumHeight());
        FilesScreen.click(d, R.id.agree);
        assertEquals(View.GONE, d.findViewById(R.id.notification).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.layout_button).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.fast_ll).getVisibility());
        FilesScreen.click(d, R.id.switcher);
        assertEquals(View.VISIBLE, d.findViewById(R.id.fast_ll).getVisibility());
        // Choosing the Google provider fills the sender field with that provider's domain suffix,
        // leaving the user part to type. The dialog is then dismissed without applying.
        FilesScreen.click(d, R.id.google);
        assertEquals("@gmail.com", text(d, R.id.from));
        d.dismiss();

        // Picking the mail radio button is what stores the MAIL_RU type checked below.
        FilesScreen.saveFastSend(a, R.id.mail, "sender@mail.ru", "Pa55-word!", "boss@example.com", "chief@example.com");
        Realm realm = Realm.getDefaultInstance();
        MailSettingsRealm s = realm.where(MailSettingsRealm.class).findFirst();
        assertEquals(MailSettingsRealm.MAIL_RU, s.getType());
        assertEquals("sender@mail.ru", s.getFrom());
        assertEquals("boss@example.com", s.getTo());
        assertEquals("chief@example.com", s.getTo2());
        assertEquals("Данные регистратора", s.getSubject());
        assertEquals("Файлы во вложении", s.getMessage());
        assertTrue(s.isAccepted());
        assertTrue(s.isFastSend());
        // The password is never stored as typed. It decrypts back through AESCrypt, so any reader
        // of the record must decrypt it first.
        String stored = s.getPassword();
        assertFalse(stored.contains("Pa55-word!"));
        assertEquals("Pa55-word!", AESCrypt.decrypt(stored));

        a.findViewById(R.id.settings).performClick();
        d = FilesScreen.settings(a);
        assertEquals(View.GONE, d.findViewById(R.id.notification).getVisibility());
        assertTrue(((CompoundButton) d.findViewById(R.id.switcher)).isChecked());
        assertEquals(R.id.mail, ((RadioGroup) d.findViewById(R.id.group)).getCheckedRadioButtonId());
        assertEquals("sender@mail.ru", text(d, R.id.from));
        assertEquals("chief@example.com", text(d, R.id.to2));
        assertEquals("Файлы во вложении", text(d, R.id.text));
        // The reopened dialog shows a fixed mask of five asterisks in place of the password.
        assertEquals("*****", text(d, R.id.password));
        FilesScreen.type(d, R.id.subject, "Новая тема");
        // Applying with the mask untouched leaves the stored ciphertext as it was; only the
        // subject changes.
        FilesScreen.click(d, R.id.apply);
        s = realm.where(MailSettingsRealm.class).findFirst();
        assertEquals("Новая тема", s.getSubject());
        assertEquals(stored, s.getPassword());
        realm.close();
    }

    @Test
    public void validationKeepsTheDialogUntilFieldsFitAndFastSendOffSkipsIt() {
        // The "email" action opens the settings dialog at start, so FilesScreen.settings finds it
        // without tapping the icon.
        Intent email = new Intent(RuntimeEnvironment.getApplication(), FilesActivity.class).setAction("email");
        FilesActivity a = Robolectric.buildActivity(FilesActivity.class, email).setup().get();
        Dialog d = FilesScreen.settings(a);
        FilesScreen.click(d, R.id.agree);
        FilesScreen.click(d, R.id.switcher);
        // First round: an empty recipient, an unfinished second recipient, a sender whose domain
        // differs from the preselected provider, and no password. The domain error names
        // yandex.ru, so that provider is selected by default. Each field's TextInputLayout shows
        // its own error and the dialog stays open.
        FilesScreen.type(d, R.id.to, "");
        FilesScreen.type(d, R.id.to2, "chief@");
        FilesScreen.type(d, R.id.from, "sender@gmail.com");
        FilesScreen.click(d, R.id.apply);
        assertTrue(d.isShowing());
        assertEquals("Не заполнено поле", error(d, R.id.toTIL));
        assertEquals("Неверно заполнено поле", error(d, R.id.toTIL2));
        assertEquals("Не соответствует выбранному домену yandex.ru", error(d, R.id.fromTIL));
        assertEquals("Не заполнено поле", error(d, R.id.passTIL));

        // Second round: a recipient without @ counts as wrongly filled, while an empty second
        // recipient is accepted. A sender without a domain still fails the domain check, and any
        // non-empty password passes.
        FilesScreen.type(d, R.id.to, "boss");
        FilesScreen.type(d, R.id.to2, "");
        FilesScreen.type(d, R.id.from, "sender");
        FilesScreen.type(d, R.id.password, "x");
        FilesScreen.click(d, R.id.apply);
        assertTrue(d.isShowing());
        assertEquals("Неверно заполнено поле", error(d, R.id.toTIL));
        assertNull(error(d, R.id.toTIL2));
        assertEquals("Не соответствует выбранному домену yandex.ru", error(d, R.id.fromTIL));
        assertNull(error(d, R.id.passTIL));
        Realm realm = Realm.getDefaultInstance();
        // The record already exists but its recipient is still null, so a failed apply stored none
        // of the fields.
        assertNull(realm.where(MailSettingsRealm.class).findFirst().getTo());

        // A sender with the right domain but an empty user part is rejected as wrongly filled
        // rather than as a domain mismatch.
        FilesScreen.type(d, R.id.from, "@yandex.ru");
        FilesScreen.type(d, R.id.to, "boss@example.com");
        FilesScreen.click(d, R.id.apply);
        assertEquals("Неверно заполнено поле", error(d, R.id.fromTIL));
        assertNull(error(d, R.id.toTIL));

        // With fast send switched off, apply succeeds even though the sender is still invalid, so
        // those checks are skipped. The recipient is still saved, and the activity started for
        // "email" finishes.
        FilesScreen.click(d, R.id.switcher);
        FilesScreen.click(d, R.id.apply);
        assertFalse(d.isShowing());
        MailSettingsRealm s = realm.where(MailSettingsRealm.class).findFirst();
        assertFalse(s.isFastSend());
        assertEquals("boss@example.com", s.getTo());
        realm.close();
        assertTrue(a.isFinishing());
    }

    private static String text(Dialog d, int id) {
        return ((EditText) d.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the field shows no error, so assertNull can compare it directly.
     */
    private static String error(Dialog d, int id) {
        CharSequence e = ((TextInputLayout) d.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }
}
