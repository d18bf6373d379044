/*
 * Shows a dialog for mail-sending settings and keeps them in a single MailSettingsRealm record in
 * the default Realm. onCreateView binds the views, then loadSettings fills the form, or shows only
 * the consent notice when no record exists yet. Agreeing creates the record and reveals the
 * switch. Apply validates the fields when fast sending is on, saves the form, pushes the flag and
 * recipients to NotifyModel and closes the dialog. Apply and cancel both emit 0 on publishSubject
 * after dismissing.
 */
package com.garvimex.logger_android.ui.main;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.garvimex.logger_android.AESCrypt;
import com.garvimex.logger_android.R;
import com.garvimex.logger_android.model.NotifyModel;
import com.garvimex.logger_android.model.Realm.MailSettingsRealm;

import io.realm.Realm;

import rx.subjects.PublishSubject;

public class SettingsDialog extends DialogFragment {

    /**
     * Listeners learn that the dialog closed from the 0 emitted here; a PublishSubject delivers
     * only to subscribers present at emission, so subscribe before the dialog can be closed.
     */
    public PublishSubject<Integer> publishSubject = PublishSubject.create();
    @BindView(R.id.fast_ll) LinearLayout cont;
    @BindView(R.id.switcher) SwitchCompat switcher;
    @BindView(R.id.from) EditText edFrom;
    @BindView(R.id.to) EditText edTo;
    @BindView(R.id.to2) EditText edTo2;
    @BindView(R.id.subject) EditText edSubject;
    @BindView(R.id.text) EditText edText;
    @BindView(R.id.password) EditText edPass;
    @BindView(R.id.passTIL) TextInputLayout passTil;
    @BindView(R.id.fromTIL) TextInputLayout fromTIL;
    @BindView(R.id.toTIL) TextInputLayout toTIL;
    @BindView(R.id.toTIL2) TextInputLayout toTIL2;
    @BindView(R.id.notification) LinearLayout notification_ll;
    @BindView(R.id.group) RadioGroup group;
    @BindView(R.id.layout_button) LinearLayout button_ll;
    @BindView(R.id.root) FrameLayout root;
    Snackbar snackbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // The no-title feature must be requested before the window's content is set, so it comes
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binding must come first, since loadSettings and every later step read the bound fields.
        ButterKnife.bind(this, view);

        // loadSettings runs before the radio listener is attached, so its group.check call does
        // not replace the stored sender address with a bare domain.
        loadSettings();
        // An empty sender field starts with the default domain suffix; a stored address is left
        // alone.
        if (edFrom.getText().toString().isEmpty()) edFrom.setText("@yandex.ru");
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String from;
                switch (checkedId) {
                    case R.id.ya:
                        from = "@yandex.ru";
                        break;
                    case R.id.mail:
                        from = "@mail.ru";
                        break;
                    case R.id.google:
                        from = "@gmail.com";
                        break;
                    default:
                        from = "";
                }
                edFrom.setText(from);
            }
        });
        return view;
    }

    @OnClick({R.id.agree, R.id.switcher, R.id.apply, R.id.cancel, R.id.help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree: {
                // Consent is stored at once; the fast-sending fields stay hidden until the switch
                // is turned on.
                agreeNotification();
                notification_ll.setVisibility(View.GONE);
                switcher.setVisibility(View.VISIBLE);
                button_ll.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.switcher: {
                // Toggling only shows or hides the fields; nothing is stored until apply.
                cont.setVisibility(switcher.isChecked() ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.apply: {
                // Fields are only validated when fast sending is on. validateAll returns true when
                // any field failed, and then the dialog stays open.
                if (switcher.isChecked()) if (validateAll()) return;
                saveSettings();
                dismiss();
                publishSubject.onNext(0);
                break;
            }
            case R.id.cancel: {
                dismiss();
                publishSubject.onNext(0);
                break;
            }
            case R.id.help: {
                Toast.makeText(getContext(), getString(R.string.help), Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    private boolean isValidEmail(CharSequence target) {
        // matches() requires the entire text, not just a part of it, to fit the platform email
        // pattern.
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * The filter rejects a whole insertion when any of its characters is not a letter or digit,
     * returning "" to drop it, and returns null to accept it unchanged; typing "ab" passes, while
     * pasting "a.b" inserts nothing. Calling this replaces any filters edFrom already has.
     */
    private void initFilter() {
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }

        };

        edFrom.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * Marks every failing field's layout with an error and returns true when at least one field
     * failed.
     */
    private boolean validateAll() {
        boolean error = false;
        // Clearing all errors first lets isErrorEnabled below mark a field that already failed the
        // empty check, so an empty field shows only the missing-value message, not also the format
        // one.
        toTIL.setErrorEnabled(false);
        toTIL2.setErrorEnabled(false);
        fromTIL.setErrorEnabled(false);
        passTil.setErrorEnabled(false);

        if (edTo.getText().toString().isEmpty()) {
            toTIL.setErrorEnabled(true);
            toTIL.setError("Не заполнено поле");
            error = true;
        }
        if (!toTIL.isErrorEnabled())
            if (!isValidEmail(edTo.getText().toString())) {
                toTIL.setErrorEnabled(true);
                toTIL.setError("Неверно заполнено поле");
                error = true;
            }
        // The second recipient is optional and is checked only when it is non-empty.
        if (!toTIL2.isErrorEnabled() && !edTo2.getText().toString().isEmpty())
            if (!isValidEmail(edTo2.getText().toString())) {
                toTIL2.setErrorEnabled(true);
                toTIL2.setError("Неверно заполнено поле");
                error = true;
            }

        if (edFrom.getText().toString().isEmpty()) {
            fromTIL.setErrorEnabled(true);
            fromTIL.setError("Не заполнено поле");
            error = true;
        }
        if (!fromTIL.isErrorEnabled())
            if (!isValidEmail(edFrom.getText().toString())) {
                fromTIL.setErrorEnabled(true);
                fromTIL.setError("Неверно заполнено поле");
                error = true;
            }
        // Only presence is checked for the password; the "*****" placeholder from loadSettings
        // counts as filled.
        if (edPass.getText().toString().isEmpty()) {
            passTil.setErrorEnabled(true);
            passTil.setError("Не заполнено поле");
            error = true;
        }
        RadioButton rb = getDialog().findViewById(group.getCheckedRadioButtonId());
        if (!edFrom.getText().toString().contains(rb.getText().toString().replace(" ", ""))) {
            fromTIL.setErrorEnabled(true);
            fromTIL.setError("Не соответствует выбранному домену " + rb.getText());
            error = true;
        }
        return error;
    }

    private void agreeNotification() {
        // Creates the single settings record if it is absent and marks consent, all in one
        // transaction; the instance is closed after committing.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MailSettingsRealm mailSettingsRealm = realm.where(MailSettingsRealm.class).findFirst();
        if (mailSettingsRealm == null) mailSettingsRealm = realm.createObject(MailSettingsRealm.class);
        mailSettingsRealm.setAccepted(true);
        realm.commitTransaction();
        realm.close();
    }

    private void loadSettings() {
        Realm realm = Realm.getDefaultInstance();
        MailSettingsRealm settingsRealm = realm.where(MailSettingsRealm.class).findFirst();
        // With no record yet, only the consent notice is shown; switch, fields and buttons stay
        // hidden until agree is pressed.
        if (settingsRealm == null) {
            notification_ll.setVisibility(View.VISIBLE);
            cont.setVisibility(View.GONE);
            button_ll.setVisibility(View.GONE);
            switcher.setVisibility(View.GONE);
            realm.close();
            return;
        }
        switcher.setChecked(settingsRealm.isFastSend());
        // The switch shows only after consent; a record with accepted set to false keeps it
        // hidden.
        if (settingsRealm.isAccepted()) switcher.setVisibility(View.VISIBLE);
        else switcher.setVisibility(View.GONE);
        cont.setVisibility(settingsRealm.isFastSend() ? View.VISIBLE : View.GONE);
        edText.setText(settingsRealm.getMessage() == null ? "" : settingsRealm.getMessage());
        edTo.setText(settingsRealm.getTo() == null ? "" : settingsRealm.getTo());
        edTo2.setText(settingsRealm.getTo2() == null ? "" : settingsRealm.getTo2());
        edSubject.setText(settingsRealm.getSubject() == null ? "" : settingsRealm.getSubject());
        edFrom.setText(settingsRealm.getFrom() == null ? "" : settingsRealm.getFrom());
        // The stored password is never put back into the field; a five-star placeholder only
        // signals that one exists, and saveSettings recognises it.
        edPass.setText(settingsRealm.getPassword() == null ? "" : "*****");
        // A type matching none of the three constants leaves the group's checked state as the
        // layout set it.
        switch (settingsRealm.getType()) {
            case MailSettingsRealm.YANDEX_RU:
                group.check(R.id.ya);
                break;
            case MailSettingsRealm.MAIL_RU:
                group.check(R.id.mail);
                break;
            case MailSettingsRealm.GOOGLE_COM:
                group.check(R.id.google);
                break;
        }
        realm.close();
    }

    private void saveSettings() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        MailSettingsRealm mailSettingsRealm = realm.where(MailSettingsRealm.class).findFirst();
        if (mailSettingsRealm == null) mailSettingsRealm = realm.createObject(MailSettingsRealm.class);
        // When no known button is checked, the stored type keeps its previous value.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.ya:
                mailSettingsRealm.setType(MailSettingsRealm.YANDEX_RU);
                break;
            case R.id.mail:
                mailSettingsRealm.setType(MailSettingsRealm.MAIL_RU);
                break;
            case R.id.google:
                mailSettingsRealm.setType(MailSettingsRealm.GOOGLE_COM);
                break;
        }
        // Encrypts and stores the password only when a new one was typed; the placeholder or an
        // empty field keeps the stored ciphertext. A password of exactly five stars therefore
        // cannot be saved.
        if (!edPass.getText().toString().equals("*****") && !edPass.getText().toString().equals("")) {
            mailSettingsRealm.setPassword(AESCrypt.encrypt(edPass.getText().toString()));
        }
        mailSettingsRealm.setAccepted(true);
        mailSettingsRealm.setFastSend(switcher.isChecked());
        // Keeps the in-memory flag and recipients (read by sendDirectly) in step with the stored ones.
        NotifyModel.getInstance().setFastMail(switcher.isChecked());
        NotifyModel.getInstance().setMail1(edTo.getText().toString());
        NotifyModel.getInstance().setMail2(edTo2.getText().toString());
        mailSettingsRealm.setFrom(edFrom.getText().toString());
        mailSettingsRealm.setMessage(edText.getText().toString());
        mailSettingsRealm.setTo(edTo.getText().toString());
        mailSettingsRealm.setTo2(edTo2.getText().toString().isEmpty() ? "" : edTo2.getText().toString());
        mailSettingsRealm.setSubject(edSubject.getText().toString());
        // Every setter above runs inside the transaction opened at the top, and committing writes
        // them together.
        realm.commitTransaction();
        realm.close();
    }


}
