/*
 * Declares getter and setter pairs in the Realm realmGet$ and realmSet$ convention for the fields
 * of a mail settings model. Each pair shares one field suffix and one type.
 */
package io.realm;

public interface com_garvimex_logger_android_model_Realm_MailSettingsRealmRealmProxyInterface {
    /**
     * type is a primitive int and the flags below are primitive booleans, so none of them can be
     * null, while the String fields can.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public boolean realmGet$accepted();
    public void realmSet$accepted(boolean value);
    public boolean realmGet$fastSend();
    public void realmSet$fastSend(boolean value);
    public String realmGet$from();
    public void realmSet$from(String value);
    public String realmGet$to();
    public void realmSet$to(String value);
    public String realmGet$to2();
    public void realmSet$to2(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public String realmGet$subject();
    public void realmSet$subject(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
}
