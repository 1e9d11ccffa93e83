/*
 * Keeps pushed messages in a Realm file and reports their unread counts. addMessage and markRead
 * each open the store, change it in one transaction, close it, and then call notifyCounts.
 * notifyCounts posts a recount to the main thread and hands the three numbers to every registered
 * listener. getMessages returns detached copies, so callers may keep and read them after the store
 * is closed.
 */
package com.lanrenor.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.inter.IMessageCenterProvider;
import com.lanrenor.common.push2.CacheRecord;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息管理：the pushed messages kept in a local store of their own (CacheRecord), apart from the
 * default one that the stations rewrite, and their unread counts. Every listener hears the counts
 * (all, knowledge, scene) on the main thread when it is set and again whenever a message comes
 * or is read.
 */
@Route(path = "/module_message/MessageCenterProvider")
public class MessageCenterProvider implements IMessageCenterProvider {
    public static final String KIND_ALARM = "alarm";
    public static final String KIND_KNOWLEDGE = "knowledge";
    public static final String KIND_SCENE = "scene";
    /**
     * A named configuration keeps these records in messages.realm, apart from the default Realm
     * file.
     */
    private static final RealmConfiguration STORE = new RealmConfiguration.Builder().name("messages.realm").build();

    /**
     * One listener per place that sets one (its class): a screen made again replaces the listener
     * of the screen it follows.
     */
    private final Map<Class<?>, Listener> listeners = new LinkedHashMap<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void setListener(Listener listener) {
        // Calls notifyCounts at once, so a new listener hears the current counts without waiting
        // for a change.
        listeners.put(listener.getClass(), listener);
        notifyCounts();
    }

    /**
     * The kept messages, newest (highest id) first, as copies apart from the store.
     */
    public List<CacheRecord> getMessages() {
        Realm realm = Realm.getInstance(STORE);
        // copyFromRealm detaches the records, which is why the store can be closed before they are
        // sorted and returned.
        List<CacheRecord> messages = realm.copyFromRealm(realm.where(CacheRecord.class).findAll());
        realm.close();
        Collections.sort(messages, new Comparator<CacheRecord>() {
            @Override
            public int compare(CacheRecord a, CacheRecord b) {
                return Long.compare(b.getRecordId(), a.getRecordId());
            }
        });
        return messages;
    }

    @Override
    public void addMessage(CacheRecord message) {
        Realm realm = Realm.getInstance(STORE);
        realm.beginTransaction();
        // The new id is one more than the highest kept id, read inside the same transaction: ids 3
        // and 7 give 8, and an empty store gives 1.
        long newest = 0;
        for (CacheRecord kept : realm.where(CacheRecord.class).findAll()) {
            newest = Math.max(newest, kept.getRecordId());
        }
        message.setRecordId(newest + 1);
        // Every message is stored as unread, whatever status the caller set; the caller's object
        // also receives the new id and status.
        message.setStatus(0);
        realm.copyToRealm(message);
        realm.commitTransaction();
        realm.close();
        notifyCounts();
    }

    /**
     * Marks the message read in the store and tells every listener the new counts.
     */
    public void markRead(long recordId) {
        Realm realm = Realm.getInstance(STORE);
        realm.beginTransaction();
        // Scans every record; an id that is not in the store changes nothing, but listeners are
        // still told the counts.
        for (CacheRecord message : realm.where(CacheRecord.class).findAll()) {
            if (message.getRecordId() == recordId) {
                message.setStatus(1);
            }
        }
        realm.commitTransaction();
        realm.close();
        notifyCounts();
    }

    private void notifyCounts() {
        // Counts are computed when the post runs, not when it is made, so several quick changes
        // may deliver the same final counts more than once.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int all = 0;
                int knowledge = 0;
                int scene = 0;
                for (CacheRecord message : getMessages()) {
                    // Only unread messages count, and alarms add to the total but to neither of
                    // the other two counts. For example, one unread alarm, two unread knowledge
                    // messages and one read scene message give 3, 2 and 0.
                    if (message.getStatus() != 0) {
                        continue;
                    }
                    all++;
                    if (KIND_KNOWLEDGE.equals(message.getName())) {
                        knowledge++;
                    } else if (KIND_SCENE.equals(message.getName())) {
                        scene++;
                    }
                }
                // Iterates over a copy, so a listener that calls setListener during its callback
                // does not disturb the loop.
                for (Listener listener : new ArrayList<>(listeners.values())) {
                    listener.onUnreadCounts(all, knowledge, scene);
                }
            }
        });
    }
}
