/*
 * Wraps one o and narrows it to a chosen subset of its classes. The constructor keeps only the
 * allowed classes that the wrapped instance's b() also lists, and drops unknown ones without
 * error. Each per-class call first checks membership through e and then forwards to the wrapped
 * instance unchanged. a() filters the wrapped map down to the kept classes.
 */
package io.realm.internal.b;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.c;
import io.realm.internal.o;
import io.realm.internal.p;
import io.realm.n;
import io.realm.u;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class b extends o {

    private final o a;
    private final Set<Class<? extends u>> b;

    public b(o delegate, Collection<Class<? extends u>> allowedClasses) {
        this.a = delegate;
        // Example: the wrapped instance lists {A, B} and allowedClasses is {B, C}. The kept set is
        // {B}, and any call for A throws in e.
        Set<Class<? extends u>> realClasses = new HashSet<Class<? extends u>>();
        // With a null wrapped instance, allowedClasses is never read and the set stays empty, so
        // every checked call throws.
        if (delegate != null) {
            Set<Class<? extends u>> classes = delegate.b();
            for (Class<? extends u> clazz : allowedClasses) {
                if (classes.contains(clazz)) {
                    realClasses.add(clazz);
                }
            }
        }
        this.b = Collections.unmodifiableSet(realClasses);

    }

    @Override
    public Map<Class<? extends u>, OsObjectSchemaInfo> a() {
        Map<Class<? extends u>, OsObjectSchemaInfo> informations = new HashMap<Class<? extends u>, OsObjectSchemaInfo>();
        for (Map.Entry<Class<? extends u>, OsObjectSchemaInfo> entry : a.a().entrySet()) {
            if (b.contains(entry.getKey())) {
                informations.put(entry.getKey(), entry.getValue());
            }
        }

        return informations;
    }

    @Override
    public c
    a(Class<? extends u> clazz, OsSchemaInfo osSchemaInfo) {
        e(clazz);
        return a.a(clazz, osSchemaInfo);
    }

    @Override
    protected String a(Class<? extends u> clazz) {
        e(clazz);
        return a.b(clazz);
    }

    @Override
    public <E extends u> E a(Class<E> clazz, Object baseObj,
                                      p row, c context, boolean acceptDefaultValue, List<String> excludeFields) {
        e(clazz);
        return a.a(clazz, baseObj, row, context, acceptDefaultValue, excludeFields);
    }

    @Override
    public Set<Class<? extends u>> b() {
        return b;
    }

    @Override
    public <E extends u> E a(n realm, E newObject, boolean update, Map<u,
            io.realm.internal.n> cache) {
        // Membership is checked on the class that Util.a returns for the object's runtime class,
        // which is the same class the wrapped instance receives.
        Class<? extends u> clazz = Util.a(newObject.getClass());
        e(clazz);
        return a.a(realm, newObject, update, cache);
    }

    @Override
    public <E extends u> E a(E realmObject, int maxDepth, Map<u, io.realm.internal.n.a_2<u>> cache) {
        Class<? extends u> clazz = Util.a(realmObject.getClass());
        e(clazz);
        return a.a(realmObject, maxDepth, cache);
    }

    @Override
    public boolean c() {
        // A null wrapped instance reports true instead of being called.
        return (a == null) ? true : a.c();
    }


    private void e(Class<? extends u> clazz) {
        if (!b.contains(clazz)) {
            // A class outside the kept subset fails with IllegalArgumentException, where a_2
            // throws RealmException.
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }

    }
}
