/*
 * Stand-in for the object database's configuration, whose real library needs native code that
 * can't run on a JVM: a configuration is only the name of an in-memory store.
 */
package io.realm;

public class RealmConfiguration {
    final String name;

    private RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        private String name = Realm.DEFAULT_NAME;

        /**
         * Needs no earlier Realm.init here; Realm's Builder throws IllegalStateException without
         * it.
         */
        public Builder() {
        }

        /** The store's name; configurations with one name share their data. */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** An in-memory store has no older schema to migrate. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
