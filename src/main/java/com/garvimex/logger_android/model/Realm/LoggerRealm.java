/*
 * Plain in-memory description of one logger data file: identity strings, type and period, two
 * channel names and averages, a sort timestamp, high and low time marks per channel, a LimitsRealm
 * and the list of SessionRealm sessions. getXmin and getXmax derive the x range from the first and
 * last stored values instead of keeping it in a field. All other members are direct field
 * accessors.
 */
package com.garvimex.logger_android.model.Realm;

import java.util.ArrayList;
import java.util.List;

public class LoggerRealm {

    private String object; // Объект
    private String name; // Логгер
    private String sn; // Серийный номер
    private String company; // Компания
    private String fname; // Имя файла
    private String nameByUser; // Настроенное имя пользователя
    /**
     * Held as a string, not a number.
     */
    private String count; // Кол-во точек замера
    private int type; // Тип логгера
    private int period; // Период замеров
    private String fileName; // Имя файла

    private String channel1;
    private String channel2;

    private float avg1;
    private float avg2;

    private boolean hazard;

    private long timestamp; // Для сортировки (время файла)
    private String fulltime;

    /**
     * Starts as an empty list; setSessionRealms replaces the reference rather than copying
     * entries.
     */
    List<SessionRealm> sessionRealms = new ArrayList<>();

    private long timeHi1; // timestamp для HI1
    private long timeLo1;

    private long timeHi2; // timestamp для HI2
    private long timeLo2;

    private LimitsRealm limitsRealm;

    /**
     * Number of the first value in the first session, with each element cast to ValsBase; throws
     * IndexOutOfBoundsException if there are no sessions or the first has no values.
     */
    public long getXmin() {
        return ((ValsBase) getSessionRealms().get(0).getValsRealms().get(0)).getNumber();
    }

    /**
     * Number of the last value in the last session: with three sessions where the third holds 50
     * values, this reads session index 2, value index 49. Empty lists throw as in getXmin.
     */
    public long getXmax() {
        return ((ValsBase) getSessionRealms().get(getSessionRealms().size() - 1).getValsRealms().get(getSessionRealms().get(getSessionRealms().size() - 1).getValsRealms().size() - 1)).getNumber();
    }


    public float getAvg1() {
        return avg1;
    }

    public float getAvg2() {
        return avg2;
    }

    /**
     * Channel names are stored through setChannel1 and setChannel2 but read back through these
     * Name getters.
     */
    public String getChannel1Name() {
        return channel1;
    }

    public String getChannel2Name() {
        return channel2;
    }

    public String getCompany() {
        return company;
    }

    public String getCount() {
        return count;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFname() {
        return fname;
    }

    public String getFulltime() {
        return fulltime;
    }

    public LimitsRealm getLimitsRealm() {
        return limitsRealm;
    }

    public String getName() {
        return name;
    }

    public String getNameByUser() {
        return nameByUser;
    }

    public String getObject() {
        return object;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Returns the live list, so a caller's changes alter this logger's sessions.
     */
    public List<SessionRealm> getSessionRealms() {
        return sessionRealms;
    }

    public String getSn() {
        return sn;
    }

    public long getTimeHi1() {
        return timeHi1;
    }

    public long getTimeHi2() {
        return timeHi2;
    }

    public long getTimeLo1() {
        return timeLo1;
    }

    public long getTimeLo2() {
        return timeLo2;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setAvg1(float avg1) {
        this.avg1 = avg1;
    }

    public void setAvg2(float avg2) {
        this.avg2 = avg2;
    }

    public void setChannel1(String channel1) {
        this.channel1 = channel1;
    }

    public void setChannel2(String channel2) {
        this.channel2 = channel2;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFulltime(String fulltime) {
        this.fulltime = fulltime;
    }

    public void setLimitsRealm(LimitsRealm limitsRealm) {
        this.limitsRealm = limitsRealm;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameByUser(String nameByUser) {
        this.nameByUser = nameByUser;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSessionRealms(List<SessionRealm> sessionRealms) {
        this.sessionRealms = sessionRealms;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTimeHi1(long timeHi1) {
        this.timeHi1 = timeHi1;
    }

    public void setTimeHi2(long timeHi2) {
        this.timeHi2 = timeHi2;
    }

    public void setTimeLo1(long timeLo1) {
        this.timeLo1 = timeLo1;
    }

    public void setTimeLo2(long timeLo2) {
        this.timeLo2 = timeLo2;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
