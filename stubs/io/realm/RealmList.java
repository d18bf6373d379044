// Stand-in for Realm Java's io.realm.RealmList: a list field of a model. Once its owner is stored,
// an object added to it is stored too, as Realm copies it in.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    boolean managed;

    @Override
    public boolean add(E element) {
        if (managed) Realm.manage((RealmObject) element);
        return super.add(element);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return RealmResults.sorted(this, fieldName, sortOrder);
    }
}
