/*
 * Realm-persisted record of one notification token: a name, the token id, the text result of the
 * last check and the time it ran. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ accessor, which reads or writes the plain field.
 * VolleySing.checkConnection finds a record by id and writes SENT or NOT_SENT plus the current
 * time into it.
 */
package com.garvimex.logger_android.model.Realm;

import io.realm.RealmObject;
import io.realm.com_garvimex_logger_android_model_Realm_FirebaseIdRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class FirebaseIdRealm extends RealmObject
        implements com_garvimex_logger_android_model_Realm_FirebaseIdRealmRealmProxyInterface {

    private String name;

    private String id; // ID токена

    // Результат
    private String result;

    // CRUD
    public static final int DELETE = 0;
    /**
     * Codes for the request field; the constructor's -1 matches neither.
     */
    public static final int CHECK_ID = 1;

    /**
     * Public, so callers may set it directly, while the constructor writes it through
     * realmSet$request.
     */
    public int request; // Операция

    private String lastTime; // Время последнего обращения

    // Сообщения
    public static final String SENT = "Уведомление отправлено, ответа не получено";
    public static final String CONFIRMED = "Уведомление отправлено, овтет получен";
    public static final String NOT_SENT = "Уведомление не отправлено";

    /**
     * Injects the Realm object context when the instance is a proxy, then starts result as an
     * empty string and request at -1.
     */
    public FirebaseIdRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setResult("");
        realmSet$request(-1);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getLastTime() {
        return realmGet$lastTime();
    }

    public void setLastTime(String lastTime) {
        realmSet$lastTime(lastTime);
    }

    public String getResult() {
        return realmGet$result();
    }

    public void setResult(String result) {
        realmSet$result(result);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$lastTime() {
        return lastTime;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$request() {
        return request;
    }

    @Override
    public String realmGet$result() {
        return result;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$request(int request) {
        this.request = request;
    }

    @Override
    public void realmSet$result(String result) {
        this.result = result;
    }
}
