package io.realm;

/**
 * One realmGet$/realmSet$ pair per stored field; the int value can never be null, unlike the
 * String ones.
 */
public interface com_garvimex_logger_android_model_Realm_FirebaseIdRealmRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$result();
    public void realmSet$result(String value);
    public int realmGet$request();
    public void realmSet$request(int value);
    public String realmGet$lastTime();
    public void realmSet$lastTime(String value);
}
