/*
 * Each station property lives in a field whose stored name differs from the accessor's name. The
 * station id is in refreshToken, code in expiresIn, name in tokenType, type in userStatus,
 * capacity in scope, and unit count in priority. Province is in autoLogin, connection state in
 * rightLevel, longitude in userFullName, latitude in enterpriseId, and county name in
 * enterpriseName. Code that works with the object goes through the station-named methods. Realm
 * queries, sorting and schema migrations must use the stored field names listed here.
 */
package com.lanrenor.common.location;

import io.realm.RealmObject;
import io.realm.com_lanrenor_common_location_UserRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a stored station record (its field names, the stored schema, are those of a
 * login record); the public getters and setters route through the interface accessors so a Realm
 * proxy can intercept them.
 */
public class UserRecord extends RealmObject implements com_lanrenor_common_location_UserRecordRealmProxyInterface {

    /**
     * Written by setAccessToken; only the interface accessor reads it.
     */
    private String accessToken;

    /**
     * Station id, written by setStationId.
     */
    private String refreshToken;
    /**
     * Station code, read and written by getStationCode and setStationCode.
     */
    private int expiresIn;
    /**
     * Station name, read and written by getStationName and setStationName.
     */
    private String tokenType;
    /**
     * Station type. LocalDataStore.getStationType splits records on whether this is 0 or non-zero.
     */
    private int userStatus;
    /**
     * Written by setFlag under its own name.
     */
    private int flag;
    /**
     * Station capacity, kept as a string.
     */
    private String scope;
    /**
     * Station unit count.
     */
    private int priority;
    /**
     * Enterprise status, the one field whose stored name matches its accessors.
     */
    private int enterpriseStatus;
    /**
     * Province name used by getProvince and setProvince.
     */
    private String autoLogin;
    /**
     * Connection state, kept as an int and exposed by getIsConnected.
     */
    private int rightLevel;
    /**
     * Longitude, kept as a string.
     */
    private String userFullName;
    /**
     * Latitude, kept as a string.
     */
    private String enterpriseId;
    /**
     * Sort order, under its own name.
     */
    private int sortOrder;
    /**
     * County name.
     */
    private String enterpriseName;
    /**
     * The fields from here down are stored under the same names as their setters.
     */
    private int version;
    private int enterpriseCode;
    private String provinceName;
    private int countyCode;
    private int timeZone;
    private String recordKey;

    /**
     * When Realm builds a generated proxy subclass, this attaches the object context before any
     * accessor runs. A plain new UserRecord() skips the branch and stays unmanaged until copied
     * into a Realm.
     */
    public UserRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setAccessToken(String accessToken) {
        this.realmSet$accessToken(accessToken);
    }

    public void setStationId(String stationId) {
        this.realmSet$refreshToken(stationId);
    }

    /**
     * On a managed object the proxy overrides realmGet$expiresIn to read the database. On an
     * unmanaged copy, such as those from LocalDataStore.getAllStations via copyFromRealm, it
     * returns the field.
     */
    public int getStationCode() {
        return realmGet$expiresIn();
    }

    public void setStationCode(int stationCode) {
        this.realmSet$expiresIn(stationCode);
    }

    public String getStationName() {
        return realmGet$tokenType();
    }

    public void setStationName(String stationName) {
        this.realmSet$tokenType(stationName);
    }

    public int getStationType() {
        return realmGet$userStatus();
    }

    public void setStationType(int stationType) {
        this.realmSet$userStatus(stationType);
    }

    public void setFlag(int flag) {
        this.realmSet$flag(flag);
    }

    public void setStationCapacity(String stationCapacity) {
        this.realmSet$scope(stationCapacity);
    }

    public void setStationUnitCount(int stationUnitCount) {
        this.realmSet$priority(stationUnitCount);
    }

    public int getEnterpriseStatus() {
        return realmGet$enterpriseStatus();
    }

    public void setEnterpriseStatus(int enterpriseStatus) {
        this.realmSet$enterpriseStatus(enterpriseStatus);
    }

    public String getProvince() {
        return realmGet$autoLogin();
    }

    public void setProvince(String province) {
        this.realmSet$autoLogin(province);
    }

    /**
     * The value is an int, so callers compare it with numbers rather than reading it as a boolean.
     */
    public int getIsConnected() {
        return realmGet$rightLevel();
    }

    public void setIsConnected(int isConnected) {
        this.realmSet$rightLevel(isConnected);
    }

    public void setLongitude(String longitude) {
        this.realmSet$userFullName(longitude);
    }

    public void setLatitude(String latitude) {
        this.realmSet$enterpriseId(latitude);
    }

    public void setSortOrder(int sortOrder) {
        this.realmSet$sortOrder(sortOrder);
    }

    public void setCountyName(String countyName) {
        this.realmSet$enterpriseName(countyName);
    }

    public void setVersion(int version) {
        this.realmSet$version(version);
    }

    public void setEnterpriseCode(int enterpriseCode) {
        this.realmSet$enterpriseCode(enterpriseCode);
    }

    public void setProvinceName(String provinceName) {
        this.realmSet$provinceName(provinceName);
    }

    public void setCountyCode(int countyCode) {
        this.realmSet$countyCode(countyCode);
    }

    public void setTimeZone(int timeZone) {
        this.realmSet$timeZone(timeZone);
    }

    public void setRecordKey(String recordKey) {
        this.realmSet$recordKey(recordKey);
    }

    /**
     * These interface accessors touch the backing fields directly. In a managed object the
     * generated proxy replaces them, so reading the fields elsewhere in this class would bypass
     * the database.
     */
    @Override
    public String realmGet$accessToken() {
        return accessToken;
    }

    @Override
    public String realmGet$refreshToken() {
        return refreshToken;
    }

    @Override
    public int realmGet$expiresIn() {
        return expiresIn;
    }

    @Override
    public void realmSet$expiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public void realmSet$accessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String realmGet$tokenType() {
        return tokenType;
    }

    @Override
    public void realmSet$userStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public void realmSet$refreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public int realmGet$userStatus() {
        return userStatus;
    }

    @Override
    public void realmSet$flag(int flag) {
        this.flag = flag;
    }

    @Override
    public void realmSet$tokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public int realmGet$flag() {
        return flag;
    }

    @Override
    public void realmSet$priority(int priority) {
        this.priority = priority;
    }

    @Override
    public void realmSet$scope(String scope) {
        this.scope = scope;
    }

    @Override
    public String realmGet$scope() {
        return scope;
    }

    @Override
    public void realmSet$enterpriseStatus(int enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    @Override
    public void realmSet$autoLogin(String autoLogin) {
        this.autoLogin = autoLogin;
    }

    @Override
    public int realmGet$priority() {
        return priority;
    }

    @Override
    public void realmSet$rightLevel(int rightLevel) {
        this.rightLevel = rightLevel;
    }

    @Override
    public void realmSet$userFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    @Override
    public int realmGet$enterpriseStatus() {
        return enterpriseStatus;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$enterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    @Override
    public String realmGet$autoLogin() {
        return autoLogin;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }

    @Override
    public void realmSet$enterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    @Override
    public int realmGet$rightLevel() {
        return rightLevel;
    }

    @Override
    public String realmGet$userFullName() {
        return userFullName;
    }

    @Override
    public String realmGet$enterpriseId() {
        return enterpriseId;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$enterpriseName() {
        return enterpriseName;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$enterpriseCode(int enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    @Override
    public void realmSet$provinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public void realmSet$countyCode(int countyCode) {
        this.countyCode = countyCode;
    }

    @Override
    public void realmSet$recordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    @Override
    public void realmSet$timeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
