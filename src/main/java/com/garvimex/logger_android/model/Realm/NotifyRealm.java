package com.garvimex.logger_android.model.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Уведомления для заданного устройства
 */
public class NotifyRealm extends RealmObject{
    private String objName; // имя устройства
    private RealmList<FirebaseIdRealm> idList; // список идентификаторов для пуш-сообщений
    private int type; // тип устройства
    private boolean gps; // признак "потеря gps соединения"
    /**
     * Thresholds are boxed Float, so each one may be null until set; check for null before
     * unboxing.
     */
    private Float l1; // пороговое значение нижнего предела канала 1
    private Float h1; // пороговое значение верхнего предела канала 1
    private Float l2; // пороговое значение нижнего предела канала 2
    private Float h2; // пороговое значение верхнего предела канала 2
    private String phone1; // номер телефона для смс-сообщений
    private String phone2; // номер телефона для смс-сообщений
    private String phone3; // номер телефона для смс-сообщений
    private String mail1; // e-mail для отчёта
    private String mail2; // e-mail для отчёта
    private boolean sms; //признак для отправки смс
    private boolean email; //признак для отправки почты
    private boolean periodic; //признак для отправки периодических сообщений
    private boolean sound; //признак для включения звука для сообщений
    /**
     * Boxed like the thresholds, so it stays null until set.
     */
    private Long ownPeriod;
    private String ch1;
    private String ch2;
    private RealmList<PushMessage> notifyList; //список полученных уведомлений


    // Constructors, getters and setters
    public NotifyRealm(){
        // Both lists start empty, so a new object never returns null from getNotifyList or
        // getIdList.
        notifyList = new RealmList<>();
        idList = new RealmList<>();

    }

    public void setOwnPeriod(Long ownPeriod) {
        this.ownPeriod = ownPeriod;
    }

    public Long getOwnPeriod() {
        return ownPeriod;
    }

    /**
     * Returns the stored list itself, so entries added or removed through it change this object.
     */
    public RealmList<FirebaseIdRealm> getIdList() {
        return idList;
    }

    /**
     * Replaces the whole list; passing null makes getIdList return null from then on.
     */
    public void setIdList(RealmList<FirebaseIdRealm> idList) {
        this.idList = idList;
    }

    /**
     * There is no setter, so received messages are changed only through this returned list.
     */
    public RealmList<PushMessage> getNotifyList() {
        return notifyList;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }

    public boolean isGps() {
        return gps;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getObjName() {
        return objName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Float getH1() {
        return h1;
    }

    public void setH1(Float h1) {
        this.h1 = h1;
    }

    public Float getH2() {
        return h2;
    }

    public void setH2(Float h2) {
        this.h2 = h2;
    }

    public Float getL1() {
        return l1;
    }

    public void setL1(Float l1) {
        this.l1 = l1;
    }

    public Float getL2() {
        return l2;
    }

    public void setL2(Float l2) {
        this.l2 = l2;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public String getMail1() {
        return mail1;
    }

    public void setMail1(String mail1) {
        this.mail1 = mail1;
    }

    public String getMail2() {
        return mail2;
    }

    public void setMail2(String mail2) {
        this.mail2 = mail2;
    }

    public boolean isSms() {
        return sms;
    }

    public void setSms(boolean sms) {
        this.sms = sms;
    }

    public boolean isEmail() {
        return email;
    }

    public void setEmail(boolean email) {
        this.email = email;
    }

    public boolean isPeriodic() {
        return periodic;
    }

    public void setPeriodic(boolean periodic) {
        this.periodic = periodic;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public String getCh1() {
        return ch1;
    }

    public void setCh1(String ch1) {
        this.ch1 = ch1;
    }

    public String getCh2() {
        return ch2;
    }

    public void setCh2(String ch2) {
        this.ch2 = ch2;
    }
}
