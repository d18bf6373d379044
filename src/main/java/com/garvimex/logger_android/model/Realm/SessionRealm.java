/*
 * Plain Java holder, not a Realm object, for one session: an id, a start time tbeg, and the
 * ValsBase readings taken in it. The list starts empty and non-null, and setValsRealms replaces it
 * with the caller's list.
 */
package com.garvimex.logger_android.model.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Session with its start time and values
 */
public class SessionRealm  {

    int id;
    long tbeg;
    List<ValsBase> valsRealms = new ArrayList<>();

   public SessionRealm(){}

    public int getId() {
        return id;
    }

    public long getTbeg() {
        return tbeg;
    }

    public List<ValsBase> getValsRealms() {
        return valsRealms;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The int argument is widened into the long tbeg field.
     */
    public void setTbeg(int tbeg) {
        this.tbeg = tbeg;
    }

    public void setValsRealms(List<ValsBase> valsRealms) {
        this.valsRealms = valsRealms;
    }
}
