/*
 * Stand-in for the object database's query, whose real library needs native code that can't run
 * on a JVM: it reads the objects of one model class from the in-memory store.
 */
package io.realm;

import java.util.ArrayList;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(new ArrayList<E>(realm.objectsOf(clazz)));
    }
}
