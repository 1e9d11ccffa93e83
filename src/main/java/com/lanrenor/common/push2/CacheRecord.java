package com.lanrenor.common.push2;

import io.realm.RealmObject;
import io.realm.af;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a cached record; package-private fields are reached through the af interface
 * accessors.
 */
public class CacheRecord extends RealmObject implements af {

    long recordId;
    int count;
    String name;
    String description;
    int status;
    private String title;

    /**
     * A Realm proxy subclass must attach its object context before any field is touched.
     */
    public CacheRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Overloads share names across types: a(String) writes title while a(int) writes count and
     * a(long) writes recordId; b() reads recordId.
     */
    @Override
    public String a() {
        return title;
    }

    @Override
    public void a(int count) {
        this.count = count;
    }

    @Override
    public void a(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public long b() {
        return recordId;
    }

    @Override
    public void b(int status) {
        this.status = status;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public void c(String description) {
        this.description = description;
    }

    @Override
    public String d() {
        return name;
    }

    @Override
    public String e() {
        return description;
    }

    @Override
    public int f() {
        return status;
    }
}
