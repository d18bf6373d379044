/*
 * Holds one received push message as a Realm object whose fields are all text, including the flags
 * and numbers. Both constructors fill every field with a default: flags with "false", text with
 * "", and type with "0". After construction no getter returns null until a setter stores null. The
 * only logic is getUnit, which picks a channel's unit from the device type. The stored id is the
 * primary key and is not set by either constructor.
 */
package com.garvimex.logger_android.model.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Поля для получаемых сообщений
 */
public class PushMessage extends RealmObject{

    public String sn;
    public String date;
    public String cLong;
    public String cLat;
    public String alarm;
    public String chvalue1;
    public String chvalue2;
    public String object;
    public String chname1;
    public String chname2;
    public String gpsOFf;
    public String h1;
    public String h2;
    public String l1;
    public String l2;
    public String type;
    //Time from location
    public String locTime;
    /**
     * Realm primary key; it starts at 0, so each message needs its own value before it is stored
     * alongside others.
     */
    @PrimaryKey
    private int id;

    public String getLocTime() {
        return locTime;
    }

    public void setLocTime(String locTime) {
        this.locTime = locTime;
    }

    /**
     * The alarm, GPS-loss and threshold flags (h1, h2, l1, l2) are text that starts as "false"
     * rather than booleans, so callers compare strings.
     */
    public PushMessage() {
        alarm = "false";
        gpsOFf = "false";
        h1 = "false";
        h2 = "false";
        l1 = "false";
        l2 = "false";
        sn = "";
        date = "";
        cLong = "";
        cLat = "";
        chvalue1 = "";
        chvalue2 = "";
        object = "";
        chname1 = "";
        chname2 = "";
        // "0" means getUnit falls through to "°C" for both channels unless type is later set to
        // "2".
        type = "0";
        locTime = "";
    }

    /**
     * Sets exactly the same defaults as the no-argument constructor; the argument is not stored in
     * any field.
     */
    public PushMessage(String valName){

        alarm = "false";
        gpsOFf = "false";
        h1 = "false";
        h2 = "false";
        l1 = "false";
        l2 = "false";
        sn = "";
        date = "";
        cLong = "";
        cLat = "";
        chvalue1 = "";
        chvalue2 = "";
        object = "";
        chname1 = "";
        chname2 = "";
        type = "0";
        locTime = "";

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only the combination of type "2" and channel 2 gives "%". For example, type "2" with channel
     * 1 gives "°C", and type "0" with channel 2 also gives "°C". type must be non-null, because
     * equals is called on it.
     */
    public String getUnit(int chanel){
        // второй канал устройства типа "2" измеряется в процентах
        if (getType().equals("2")&&chanel==2) return "%";
        return "°C";
    }

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getcLong() {
        return cLong;
    }

    public void setcLong(String cLong) {
        this.cLong = cLong;
    }

    public String getcLat() {
        return cLat;
    }

    public void setcLat(String cLat) {
        this.cLat = cLat;
    }

    public String getChvalue1() {
        return chvalue1;
    }

    public void setChvalue1(String chvalue1) {
        this.chvalue1 = chvalue1;
    }

    public String getChvalue2() {
        return chvalue2;
    }

    public void setChvalue2(String chvalue2) {
        this.chvalue2 = chvalue2;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getChname1() {
        return chname1;
    }

    public void setChname1(String chname1) {
        this.chname1 = chname1;
    }

    public String getChname2() {
        return chname2;
    }

    public void setChname2(String chname2) {
        this.chname2 = chname2;
    }

    public String getGpsOFf() {
        return gpsOFf;
    }

    public void setGpsOFf(String gpsOFf) {
        this.gpsOFf = gpsOFf;
    }

    public String getH1() {
        return h1;
    }

    public void setH1(String h1) {
        this.h1 = h1;
    }

    public String getH2() {
        return h2;
    }

    public void setH2(String h2) {
        this.h2 = h2;
    }

    public String getL1() {
        return l1;
    }

    public void setL1(String l1) {
        this.l1 = l1;
    }

    public String getL2() {
        return l2;
    }

    public void setL2(String l2) {
        this.l2 = l2;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
