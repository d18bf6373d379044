package com.garvimex.logger_android.model.Realm;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Рейтинг и время в приложении
 */
public class Raitings extends RealmObject {
    /** Интервал активности в мс.*/
    public long uptime; 
    /** Количество запусков */
    public int launchCount;

    public long getUptime() {
        return uptime;
    }

    public void setUptime(long uptime) {
        this.uptime = uptime;
    }

    public Raitings() {
        uptime = 0L;
        launchCount = 0;
    }

    /**
     * Сохранение времени активности и количества запусков
     * @param upTime время активности
     * @param launches количество запусков
     */
    public void updateTime(Long upTime, int launches){
        // Ignores this instance's fields and writes to the first stored Raitings, creating it if
        // none exists. Realm throws if this thread is already inside a write transaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Raitings raitings = realm.where(Raitings.class).findFirst();
        if (raitings==null) raitings = realm.createObject(Raitings.class);
        // A null upTime throws on unboxing.
        raitings.setUptime(upTime);
        raitings.launchCount = launches;
        realm.commitTransaction();
        realm.close();
    }
}
