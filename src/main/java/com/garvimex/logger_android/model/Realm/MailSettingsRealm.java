/*
 * Realm-persisted mail settings: sender, two recipient fields, password, subject, message, a
 * mailbox type, a login status and a fast-send switch. The public getters and setters go through
 * realmGet$ and realmSet$ accessors that read and write the plain fields. A new object starts with
 * type YANDEX_RU and both flags false.
 */
package com.garvimex.logger_android.model.Realm;

import io.realm.RealmObject;
import io.realm.com_garvimex_logger_android_model_Realm_MailSettingsRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MailSettingsRealm extends RealmObject
        implements com_garvimex_logger_android_model_Realm_MailSettingsRealmRealmProxyInterface {

    private String from;
    private String to;
    private String to2;

    private String password;
    private String subject;
    private String message;
    private int type; // Для правильного имени ящика

    private boolean accepted; // Статус входа

    private boolean fastSend; // Быстрая отправка

    /**
     * Values for type; the constructor picks YANDEX_RU.
     */
    public static final int YANDEX_RU = 1;
    public static final int MAIL_RU = 2;
    public static final int GOOGLE_COM = 3;

    /**
     * The object context is injected before the defaults are written through the setters.
     */
    public MailSettingsRealm() {
       if (this instanceof RealmObjectProxy) {
           ((RealmObjectProxy) this).realm$injectObjectContext();
       }
       setType(YANDEX_RU);
       setAccepted(false);
       setFastSend(false);
    }

    public String getTo2() {
        return realmGet$to2();
    }

    public void setTo2(String to2) {
        realmSet$to2(to2);
    }

    public boolean isFastSend() {
        return realmGet$fastSend();
    }

    public void setFastSend(boolean fastSend) {
        realmSet$fastSend(fastSend);
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getPassword() {
        return realmGet$password();
    }

    public String getSubject() {
        return realmGet$subject();
    }

    public void setSubject(String subject) {
        realmSet$subject(subject);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public String getFrom() {
        return realmGet$from();
    }

    public void setFrom(String from) {
        realmSet$from(from);
    }

    public String getTo() {
        return realmGet$to();
    }

    public void setTo(String to) {
        realmSet$to(to);
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean isAccepted() {
        return realmGet$accepted();
    }

    /**
     * The Boolean is unboxed for realmSet$accepted, so passing null throws NullPointerException.
     */
    public void setAccepted(Boolean accepted) {
        realmSet$accepted(accepted);
    }

    /**
     * Returns int while setType takes Integer.
     */
    public int getType() {
        return realmGet$type();
    }

    /**
     * The Integer is unboxed the same way, so a null type throws NullPointerException.
     */
    public void setType(Integer type) {
        realmSet$type(type);
    }

    @Override
    public boolean realmGet$accepted() {
        return accepted;
    }

    @Override
    public boolean realmGet$fastSend() {
        return fastSend;
    }

    @Override
    public String realmGet$from() {
        return from;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public String realmGet$subject() {
        return subject;
    }

    @Override
    public String realmGet$to() {
        return to;
    }

    @Override
    public String realmGet$to2() {
        return to2;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$accepted(boolean accepted) {
        this.accepted = accepted;
    }

    @Override
    public void realmSet$fastSend(boolean fastSend) {
        this.fastSend = fastSend;
    }

    @Override
    public void realmSet$from(String from) {
        this.from = from;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public void realmSet$subject(String subject) {
        this.subject = subject;
    }

    @Override
    public void realmSet$to(String to) {
        this.to = to;
    }

    @Override
    public void realmSet$to2(String to2) {
        this.to2 = to2;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
