package com.lanrenor.common.push2;

import com.lanrenor.common.location.UserRecord;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import library.base.utils.ToastUtils;

/**
 * Opens the default Realm on construction; the caller must call close() on the same thread to
 * release it.
 */
public class LocalDataStore {
    private Realm realm;

    public LocalDataStore() {
        realm = Realm.getDefaultInstance();
    }

    /**
     * Runs three Realm calls in a fixed order on the held instance.
     */
    public void clearAll() {
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
    }

    /**
     * The query result is passed through realm.copyFromRealm before returning.
     */
    public List<UserRecord> getAllStations() {
        RealmResults<UserRecord> records = realm.where(UserRecord.class).findAll();
        List<UserRecord> list = realm.copyFromRealm(records);
        return list;
    }

    public void close() {
        if (realm != null) {
            realm.close();
        }
    }

    // 1: every record has a non-zero station type, 0: every record has type 0, -1: mixed, empty or unavailable
    public int getStationType() {

        List<UserRecord> list = getAllStations();
        List<UserRecord> windStationList = new ArrayList<>();
        List<UserRecord> photoStationList = new ArrayList<>();

        // Records of type 0 go in the first list, any other type in the second.
        if (list != null) {
            for(UserRecord tmp : list) {

                if (tmp.getStationType() == 0) {
                    windStationList.add(tmp);
                } else {
                    photoStationList.add(tmp);
                }
            }

            if (windStationList.size() == 0 && photoStationList.size() > 0) {
                return 1;
            } else if (windStationList.size() > 0 && photoStationList.size() == 0) {
                return 0;
            } else {
                return -1;
            }
        } else {
            // Shows a toast for the null case, so it must be called on a thread that can show one.
            ToastUtils.showToast("无电站接入");

            return -1;
        }
    }
}
