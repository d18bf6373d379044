/*
 * Declares one getter and setter pair per persisted field of a notification settings model, with
 * names prefixed realmGet$ and realmSet$ in the Realm proxy convention. In Realm's generated code,
 * a model class implements such an interface so each field read and write goes through its pair.
 */
package io.realm;

public interface NotifyRealmRealmProxyInterface {
    /**
     * Each getter is followed by the setter for the same field suffix, and both use the same type.
     */
    public String realmGet$objName();
    public void realmSet$objName(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public boolean realmGet$sound();
    public void realmSet$sound(boolean value);
    public boolean realmGet$sms();
    public void realmSet$sms(boolean value);
    public boolean realmGet$email();
    public void realmSet$email(boolean value);
    public boolean realmGet$periodic();
    public void realmSet$periodic(boolean value);
    public String realmGet$phone1();
    public void realmSet$phone1(String value);
    public String realmGet$phone2();
    public void realmSet$phone2(String value);
    public String realmGet$phone3();
    public void realmSet$phone3(String value);
    public String realmGet$mail1();
    public void realmSet$mail1(String value);
    public String realmGet$mail2();
    public void realmSet$mail2(String value);
    public String realmGet$ch1();
    public void realmSet$ch1(String value);
    public String realmGet$ch2();
    public void realmSet$ch2(String value);
    /**
     * The limits l1, h1, l2 and h2 are boxed Float, so unlike the primitive fields they can hold
     * null.
     */
    public Float realmGet$l1();
    public void realmSet$l1(Float value);
    public Float realmGet$h1();
    public void realmSet$h1(Float value);
    public Float realmGet$l2();
    public void realmSet$l2(Float value);
    public Float realmGet$h2();
    public void realmSet$h2(Float value);
    /**
     * ownPeriod is boxed Long and so can also be null.
     */
    public Long realmGet$ownPeriod();
    public void realmSet$ownPeriod(Long value);
    public boolean realmGet$gps();
    public void realmSet$gps(boolean value);
}
