/*
 * Stand-in for the object database's model base class, whose real library needs native code that
 * can't run on a JVM: models extend it and are kept as plain objects by the in-memory store.
 */
package io.realm;

/**
 * Empty, unlike Realm's, which adds isValid(), isManaged() and deleteFromRealm().
 */
public abstract class RealmObject {
}
