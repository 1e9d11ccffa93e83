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
     * Named accessors over the interface ones (a Realm proxy intercepts those). The message centre
     * keeps each message as one record: its id, its kind in name (as the push names it, e.g.
     * "alarm", "knowledge" or "scene"), its title, its text in description (for an alarm
     * message, the comma-separated warningLogIds of its alarms), in count how many alarms it
     * reports, and in status 0 while unread, 1 once read.
     */
    public long getRecordId() {
        return b();
    }

    public void setRecordId(long recordId) {
        a(recordId);
    }

    public String getName() {
        return d();
    }

    public void setName(String name) {
        b(name);
    }

    public String getTitle() {
        return a();
    }

    public void setTitle(String title) {
        a(title);
    }

    public String getDescription() {
        return e();
    }

    public void setDescription(String description) {
        c(description);
    }

    public int getCount() {
        return c();
    }

    public void setCount(int count) {
        a(count);
    }

    public int getStatus() {
        return f();
    }

    public void setStatus(int status) {
        b(status);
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
