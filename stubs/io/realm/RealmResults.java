// Stand-in for Realm Java's io.realm.RealmResults: the stored objects a query found (a snapshot).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sorted(this, fieldName, sortOrder);
    }

    /** Null values come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <E> RealmResults<E> sorted(List<E> objects, String fieldName, Sort sortOrder) {
        Comparator<E> order = (a, b) -> {
            Comparable x = (Comparable) Realm.value(a, fieldName), y = (Comparable) Realm.value(b, fieldName);
            return x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
        };
        RealmResults<E> results = new RealmResults<>(objects);
        results.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return results;
    }
}
