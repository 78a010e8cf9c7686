// Stand-in for Realm's RealmResults (Realm cannot run on a JVM): a live list, asked again on every read.
package io.realm;

import java.util.AbstractList;

public final class RealmResults<E> extends AbstractList<E> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }
}
