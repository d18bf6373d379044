// Stand-in for Realm Java's io.realm.RealmQuery: narrows the stored objects of one model class.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.regex.Pattern;

public class RealmQuery<E extends RealmObject> {

    private final List<E> objects;

    RealmQuery(List<E> objects) {
        this.objects = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, v -> value == null ? v == null : value.equals(v));
    }

    /** '*' matches any text and '?' one character; the rest must match exactly. */
    public RealmQuery<E> like(String fieldName, String value) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray())
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        Pattern pattern = Pattern.compile(regex.toString(), Pattern.DOTALL);
        return filter(fieldName, v -> v != null && pattern.matcher(v).matches());
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    /** A null field contains only the empty text. */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (casing == Case.INSENSITIVE)
            return filter(fieldName, v -> v == null ? value.isEmpty() : v.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)));
        return filter(fieldName, v -> v == null ? value.isEmpty() : v.contains(value));
    }

    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    /**
     * Returns a fixed copy of the objects that matched when where() was called. Realm's own
     * results are live and follow later changes to the store.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }

    private RealmQuery<E> filter(String fieldName, Predicate<String> test) {
        List<E> kept = new ArrayList<>();
        for (E object : objects)
            if (test.test((String) Realm.value(object, fieldName))) kept.add(object);
        return new RealmQuery<>(kept);
    }
}
