// Stand-in for Realm's RealmQuery (Realm cannot run on a JVM): equality conditions on the in-memory store.
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> values = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only Long here; real Realm also overloads equalTo for String, Integer, Boolean and more.
     */
    public RealmQuery<E> equalTo(String fieldName, Long value) {
        values.put(fieldName, value);
        return this;
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    List<E> run() {
        return realm.find(clazz, values);
    }
}
