/*
 * Combines several o instances into one and sends each per-class call to the instance that listed
 * that class. The constructor walks each instance's b() set. It records which instance owns each
 * class and which class owns each name string from b(clazz), and it fails when two different
 * classes share one name. Calls that take a class or an object find the owner through e and
 * forward their arguments unchanged. a() merges every owner's map, and c() holds only when all
 * owners return true.
 */
package io.realm.internal.b;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.c;
import io.realm.internal.o;
import io.realm.internal.p;
import io.realm.n;
import io.realm.u;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class a_2 extends o {

    /**
     * Maps each class to its owning instance. The map is read-only after construction, and its key
     * set is what b() returns.
     */
    private final Map<Class<? extends u>, o> a;

    /**
     * Maps each name string to a class. It is filled only in the constructor, to catch different
     * classes that share a name.
     */
    private final Map<String, Class<? extends u>> b;

    public a_2(o... mediators) {
        this.b = new HashMap<String, Class<? extends u>>();

        Map<Class<? extends u>, o> internalMediatorsByClass = new HashMap<Class<? extends u>, o>();
        // A null array leaves both maps empty, so every lookup through e then throws.
        if (mediators != null) {
            for (o mediator : mediators) {
                for (Class<? extends u> clazz : mediator.b()) {
                    String internalName = mediator.b(clazz);
                    Class<? extends u> existingClass = b.get(internalName);
                    // The same class listed by two instances passes this check. The later put
                    // below overwrites the earlier one, so that class goes to the last instance in
                    // argument order.
                    if (existingClass != null && !existingClass.equals(clazz)) {
                        throw new IllegalStateException(String.format("It is not allowed for two different model classes to share the same internal name in Realm. The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                                existingClass, clazz, internalMediatorsByClass.get(existingClass), mediator, internalName));
                    }
                    internalMediatorsByClass.put(clazz, mediator);
                    b.put(internalName, clazz);
                }
            }
        }

        this.a = Collections.unmodifiableMap(internalMediatorsByClass);
    }

    @Override
    public Map<Class<? extends u>, OsObjectSchemaInfo> a() {
        Map<Class<? extends u>, OsObjectSchemaInfo> informations = new HashMap<Class<? extends u>, OsObjectSchemaInfo>();
        // values() yields one entry per class, so an instance that owns three classes is asked
        // three times, and putAll just rewrites the same keys. The result holds whatever each
        // owner returns and is not filtered to the keys of a.
        for (o mediator : a.values()) {
            informations.putAll(mediator.a());
        }

        return informations;
    }

    @Override
    public c
    a(Class<? extends u> clazz, OsSchemaInfo osSchemaInfo) {
        return e(clazz).a(clazz, osSchemaInfo);
    }

    @Override
    protected String a(Class<? extends u> clazz) {
        return e(clazz).b(clazz);
    }

    @Override
    public <E extends u> E a(Class<E> clazz, Object baseObj,
                                      p row, c context, boolean acceptDefaultValue, List<String> excludeFields) {
        return e(clazz).a(clazz, baseObj, row, context, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends u>> b() {
        return a.keySet();
    }

    @Override
    public <E extends u> E a(n realm, E newObject, boolean update, Map<u,
            io.realm.internal.n> cache) {
        // The owner is looked up by the class that Util.a returns for the object's runtime class,
        // not by the runtime class itself.
        Class<? extends u> clazz = Util.a(newObject.getClass());
        return e(clazz).a(realm, newObject, update, cache);
    }

    @Override
    public <E extends u> E a(E realmObject, int maxDepth, Map<u, io.realm.internal.n.a_2<u>> cache) {
        Class<? extends u> clazz = Util.a(realmObject.getClass());
        return e(clazz).a(realmObject, maxDepth, cache);
    }

    @Override
    public boolean c() {
        // An empty map passes this loop and returns true.
        for (Map.Entry<Class<? extends u>, o> entry : a.entrySet()) {
            if (!entry.getValue().c()) {
                return false;
            }
        }
        return true;
    }

    private o e(Class<? extends u> clazz) {
        o mediator = a.get(clazz);
        // A class that no instance listed fails here with a RealmException that carries its simple
        // name.
        if (mediator == null) {
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
