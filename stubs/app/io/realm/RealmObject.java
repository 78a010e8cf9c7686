// Stand-in for Realm's RealmObject (Realm cannot run on a JVM): the base of stored models.
package io.realm;

public abstract class RealmObject {

    /** Removes this stored object from the store. */
    public final void deleteFromRealm() {
        // An unstored object is ignored here; Realm throws.
        Realm.getDefaultInstance().remove(this);
    }
}
