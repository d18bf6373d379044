// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of Realm's generated
// model subclasses. The in-memory store keeps the models themselves, so no object implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
