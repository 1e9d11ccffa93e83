/*
 * Stand-in for the object database, whose real library needs native code that can't run on a
 * JVM. Each configuration name has one in-memory store that every instance opened on that name
 * shares, so what one instance commits the others read. A write transaction works on a copy of the
 * store's tables and publishes it on commit; one write transaction runs at a time per store.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    static final String DEFAULT_NAME = "default.realm";

    private static final Map<String, Store> STORES = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    // Tables of this instance's open write transaction, null when none is open.
    private Map<Class<?>, List<RealmObject>> working;

    private Realm(Store store) {
        this.store = store;
    }

    /** Nothing to load for an in-memory store; gives a default configuration until setDefaultConfiguration() sets one. */
    public static synchronized void init(Context context) {
        // The context is ignored, even when null, whereas Realm's init throws
        // IllegalArgumentException for a null context.
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before opening a Realm");
        }
        return getInstance(configuration);
    }

    /** The store of the configuration's name. */
    public static Realm getInstance(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.name);
        if (store == null) {
            STORES.putIfAbsent(configuration.name, new Store());
            store = STORES.get(configuration.name);
        }
        return new Realm(store);
    }

    /** Waits while another instance of the same store is writing. */
    public void beginTransaction() {
        // A second call on an instance already in a transaction just starts a fresh copy, where
        // Realm throws IllegalStateException.
        store.writeLock.lock();
        working = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> entry : store.tables.entrySet()) {
            working.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public void commitTransaction() {
        requireTransaction();
        store.tables = working;
        working = null;
        store.writeLock.unlock();
    }

    /** Removes the objects of every model class. */
    public void deleteAll() {
        requireTransaction();
        working.clear();
    }

    /** Keeps a copy of the object and returns that kept copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        requireTransaction();
        E copy = copyOf(object);
        List<RealmObject> table = working.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            working.put(object.getClass(), table);
        }
        table.add(copy);
        return copy;
    }

    /** Detached copies, which the caller may change freely. */
    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        // Any object is copied, managed or not, whereas Realm throws IllegalArgumentException for
        // objects it does not manage.
        for (E object : objects) {
            copies.add(copyOf(object));
        }
        return copies;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Runs the transaction at once on this thread (an in-memory store needs no worker) and hands
     * onSuccess to this thread's looper, as the real one does; cancel() before then drops it.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction,
            final Transaction.OnSuccess onSuccess) {
        final RealmAsyncTask task = new RealmAsyncTask();
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            // The failure reaches the caller here, while Realm runs the transaction on a worker
            // thread, so its failure never comes back to this call.
            throw e;
        }
        commitTransaction();
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (!task.isCancelled()) {
                    onSuccess.onSuccess();
                }
            }
        };
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper).post(deliver);
        } else {
            // Without a looper the callback runs at once, whereas Realm throws
            // IllegalStateException when a callback can't be delivered on the calling thread.
            deliver.run();
        }
        return task;
    }

    /** Nothing to release in memory; a write transaction left open is cancelled. */
    public void close() {
        // The instance stays usable after close, while Realm throws IllegalStateException when a
        // closed instance is used.
        if (working != null) {
            cancelTransaction();
        }
    }

    /** The objects of one model class: this instance's open transaction first, else the store. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objectsOf(Class<E> clazz) {
        Map<Class<?>, List<RealmObject>> tables = working != null ? working : store.tables;
        List<RealmObject> table = tables.get(clazz);
        return table == null ? Collections.<E>emptyList() : (List<E>) (List<?>) table;
    }

    private void cancelTransaction() {
        working = null;
        store.writeLock.unlock();
    }

    private void requireTransaction() {
        if (working == null) {
            throw new IllegalStateException("Changing a Realm needs an open write transaction");
        }
    }

    /** A shallow field copy; the models hold only strings and numbers. */
    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copyOf(E object) {
        Class<?> type = object.getClass();
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model needs a no-argument constructor: " + type, e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private static class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        // Replaced whole on each commit, never changed in place, so readers need no lock.
        volatile Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    }
}
