// Stand-in for Realm Java's io.realm.Realm (served only as native code for Android devices): an
// in-memory object store shared by every Realm instance of the process. Stored ("managed") objects
// are the model instances themselves; field names in queries are the models' Java field names.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();
    // write transactions of all threads run one at a time, as Realm's do
    private static final ReentrantLock writeLock = new ReentrantLock();
    private static RealmConfiguration defaultConfiguration;
    private boolean inTransaction;

    /** Starts a fresh, empty store. */
    public static void init(Context context) {
        synchronized (store) {
            store.clear();
        }
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm();
    }

    public void beginTransaction() {
        writeLock.lock();
        inTransaction = true;
    }

    /** Changes are made in place on the stored objects, so committing only ends the transaction. */
    public void commitTransaction() {
        inTransaction = false;
        writeLock.unlock();
    }

    public void close() {
        if (inTransaction) commitTransaction();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            @SuppressWarnings("unchecked")
            List<E> objects = (List<E>) new ArrayList<>(table(clazz));
            return new RealmQuery<>(objects);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            manage(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        for (RealmObject object : where(clazz).findAll()) remove(object);
    }

    /** A detached deep copy: later changes to it do not reach the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        return (E) copy(object);
    }

    @SuppressWarnings("unchecked")
    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) copies.add((E) copy(object));
        return copies;
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (List<Object>) value) list.add(copy(element));
            return list;
        }
        if (!(value instanceof RealmObject)) return value;
        try {
            Object copy = value.getClass().getDeclaredConstructor().newInstance();
            for (Field f : fields(value.getClass())) f.set(copy, copy(f.get(value)));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Stores the object, the lists it holds and the objects in them (if not stored yet). */
    static void manage(RealmObject object) {
        synchronized (store) {
            List<RealmObject> table = table(object.getClass());
            if (table.contains(object)) return;
            table.add(object);
        }
        for (Field f : fields(object.getClass())) {
            Object value = get(f, object);
            if (value instanceof RealmList) {
                RealmList<?> list = (RealmList<?>) value;
                list.managed = true;
                for (Object element : list) manage((RealmObject) element);
            }
        }
    }

    /** Deletes the object from the store and from every stored list that holds it. */
    static void remove(RealmObject object) {
        synchronized (store) {
            table(object.getClass()).remove(object);
            for (List<RealmObject> table : store.values())
                for (RealmObject owner : table)
                    for (Field f : fields(owner.getClass())) {
                        Object value = get(f, owner);
                        if (value instanceof RealmList) ((RealmList<?>) value).remove(object);
                    }
        }
    }

    private static List<RealmObject> table(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    /** The value of a model's field, by its Java name. */
    static Object value(Object object, String fieldName) {
        for (Field f : fields(object.getClass()))
            if (f.getName().equals(fieldName)) return get(f, object);
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
        return fields;
    }
}
