// Stand-in for Realm Java's io.realm.RealmObject: base of the stored models (plain Java objects).
package io.realm;

public abstract class RealmObject {

    /** Deletes this object from the store and from the stored lists that hold it. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
