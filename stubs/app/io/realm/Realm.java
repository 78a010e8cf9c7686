// Stand-in for Realm (io.realm; its native library cannot run on a JVM): one in-memory store for the life of the
// process, a list of stored objects per model class. Stored objects are shared ("managed"): a change to one is seen by
// every reader, and query results are live. Only the calls the app makes.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class Realm {
    private static final Realm DEFAULT = new Realm();
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    public synchronized void executeTransaction(Transaction transaction) {
        // A throw inside keeps earlier changes here; Realm cancels the transaction and rethrows.
        transaction.execute(this);
    }

    /** Releases this instance; the store itself lives on for the process. */
    public void close() {
    }

    /** Stores a copy of an object that is not stored yet and returns the stored one. */
    public synchronized <E> E copyToRealm(E object) {
        // Realm throws RealmPrimaryKeyConstraintException here, not IllegalArgumentException.
        if (stored(object) != null) throw new IllegalArgumentException("Primary key value already exists: " + object);
        return copyToRealmOrUpdate(object);
    }

    /** As copyToRealm, but an object with the same primary key is updated in place. */
    @SuppressWarnings("unchecked")
    public synchronized <E> E copyToRealmOrUpdate(E object) {
        // Without a @PrimaryKey field this adds a new copy; Realm throws IllegalArgumentException
        // instead.
        E target = (E) stored(object);
        if (target == object) return object;
        try {
            if (target == null) {
                target = (E) object.getClass().getDeclaredConstructor().newInstance();
                table(object.getClass()).add(target);
            }
            for (Field field : fields(object.getClass())) field.set(target, field.get(object));
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Removes every stored object of the class. */
    public synchronized void delete(Class<?> clazz) {
        table(clazz).clear();
    }

    synchronized void remove(Object object) {
        table(object.getClass()).removeIf(o -> o == object);
    }

    /** The stored objects of the class whose fields hold the given values. */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> find(Class<E> clazz, Map<String, Object> values) {
        List<E> found = new ArrayList<>();
        try {
            for (Object o : table(clazz)) {
                boolean match = true;
                for (Map.Entry<String, Object> value : values.entrySet()) {
                    match &= Objects.equals(field(clazz, value.getKey()).get(o), value.getValue());
                }
                if (match) found.add((E) o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** The stored object that is this object or has its primary key, or null. */
    private Object stored(Object object) {
        for (Object o : table(object.getClass())) if (o == object) return o;
        try {
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    Map<String, Object> key = new HashMap<>();
                    key.put(field.getName(), field.get(object));
                    List<?> found = find(object.getClass(), key);
                    return found.isEmpty() ? null : found.get(0);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private List<Object> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Field field : fields(clazz)) if (field.getName().equals(name)) return field;
        throw new NoSuchFieldException(name);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
