/*
 * Stand-in for the object database's generated-proxy interface, whose real library needs native
 * code that can't run on a JVM. The in-memory store makes no proxies, so no model is ever one;
 * the models' constructors only test for it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * Realm's also declares realmGet$proxyState().
     */
    void realm$injectObjectContext();
}
