package com.lanrenor.common.location;

import io.realm.RealmObject;
import io.realm.com_lanrenor_common_location_UserRecordRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a stored login record; the public getters and setters route through the
 * interface accessors so a Realm proxy can intercept them.
 */
public class UserRecord extends RealmObject implements com_lanrenor_common_location_UserRecordRealmProxyInterface {

    private String accessToken;

    private String refreshToken;
    private int expiresIn;
    private String tokenType;
    private int userStatus;
    private int flag;
    private String scope;
    private int priority;
    private int enterpriseStatus;
    private String autoLogin;
    private int rightLevel;
    private String userFullName;
    private String enterpriseId;
    private int sortOrder;
    private String enterpriseName;
    private int version;
    private int enterpriseCode;
    private String provinceName;
    private int countyCode;
    private int timeZone;
    private String recordKey;

    /**
     * A Realm proxy subclass must attach its object context before any field is touched.
     */
    public UserRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setAccessToken(String accessToken) {
        this.realmSet$accessToken(accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        this.realmSet$refreshToken(refreshToken);
    }

    public int getExpiresIn() {
        return realmGet$expiresIn();
    }

    public void setExpiresIn(int expiresIn) {
        this.realmSet$expiresIn(expiresIn);
    }

    public String getTokenType() {
        return realmGet$tokenType();
    }

    public void setTokenType(String tokenType) {
        this.realmSet$tokenType(tokenType);
    }

    public int getUserStatus() {
        return realmGet$userStatus();
    }

    public void setUserStatus(int userStatus) {
        this.realmSet$userStatus(userStatus);
    }

    public void setFlag(int flag) {
        this.realmSet$flag(flag);
    }

    public void setScope(String scope) {
        this.realmSet$scope(scope);
    }

    public void setPriority(int priority) {
        this.realmSet$priority(priority);
    }

    public int getEnterpriseStatus() {
        return realmGet$enterpriseStatus();
    }

    public void setEnterpriseStatus(int enterpriseStatus) {
        this.realmSet$enterpriseStatus(enterpriseStatus);
    }

    public String getAutoLogin() {
        return realmGet$autoLogin();
    }

    public void setAutoLogin(String autoLogin) {
        this.realmSet$autoLogin(autoLogin);
    }

    public int getRightLevel() {
        return realmGet$rightLevel();
    }

    public void setRightLevel(int rightLevel) {
        this.realmSet$rightLevel(rightLevel);
    }

    public void setUserFullName(String userFullName) {
        this.realmSet$userFullName(userFullName);
    }

    public void setEnterpriseId(String enterpriseId) {
        this.realmSet$enterpriseId(enterpriseId);
    }

    public void setSortOrder(int sortOrder) {
        this.realmSet$sortOrder(sortOrder);
    }

    public void setEnterpriseName(String enterpriseName) {
        this.realmSet$enterpriseName(enterpriseName);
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
     * Interface accessors read and write the plain fields; on a managed proxy these overrides are
     * replaced, so logic added here would not run there.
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
