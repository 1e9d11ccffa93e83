package com.lanrenor.common.push2;

import io.realm.RealmObject;
import io.realm.com_lanrenor_common_push2_CacheRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a cached record; package-private fields are reached through the Realm proxy
 * interface accessors.
 */
public class CacheRecord extends RealmObject implements com_lanrenor_common_push2_CacheRecordRealmProxyInterface {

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
        return realmGet$recordId();
    }

    public void setRecordId(long recordId) {
        realmSet$recordId(recordId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public int getCount() {
        return realmGet$count();
    }

    public void setCount(int count) {
        realmSet$count(count);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public void setStatus(int status) {
        realmSet$status(status);
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$recordId(long recordId) {
        this.recordId = recordId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public long realmGet$recordId() {
        return recordId;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$status() {
        return status;
    }
}
