package com.lanrenor.common.location;

import io.realm.RealmObject;
import io.realm.ad;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for a stored login record; the public getters and setters route through the
 * interface accessors so a Realm proxy can intercept them.
 */
public class UserRecord extends RealmObject implements ad {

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

    /**
     * Each setter calls the matching overload of the interface accessors; names pair by parameter
     * type, so i(String) writes accessToken while i(int) writes expiresIn.
     */
    public void setAccessToken(String accessToken) {
        this.i(accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        this.j(refreshToken);
    }

    public int getExpiresIn() {
        return i();
    }

    public void setExpiresIn(int expiresIn) {
        this.i(expiresIn);
    }

    public String getTokenType() {
        return j();
    }

    public void setTokenType(String tokenType) {
        this.k(tokenType);
    }

    public int getUserStatus() {
        return k();
    }

    public void setUserStatus(int userStatus) {
        this.j(userStatus);
    }

    public void setFlag(int flag) {
        this.k(flag);
    }

    public void setScope(String scope) {
        this.l(scope);
    }

    public void setPriority(int priority) {
        this.l(priority);
    }

    /**
     * Getters likewise go through accessors; o() reads enterpriseStatus, not the field named by
     * the setter o(String).
     */
    public int getEnterpriseStatus() {
        return o();
    }

    public void setEnterpriseStatus(int enterpriseStatus) {
        this.m(enterpriseStatus);
    }

    public String getAutoLogin() {
        return p();
    }

    public void setAutoLogin(String autoLogin) {
        this.m(autoLogin);
    }

    public int getRightLevel() {
        return q();
    }

    public void setRightLevel(int rightLevel) {
        this.n(rightLevel);
    }

    public void setUserFullName(String userFullName) {
        this.n(userFullName);
    }

    public void setEnterpriseId(String enterpriseId) {
        this.o(enterpriseId);
    }

    public void setSortOrder(int sortOrder) {
        this.o(sortOrder);
    }

    public void setEnterpriseName(String enterpriseName) {
        this.p(enterpriseName);
    }

    public void setVersion(int version) {
        this.p(version);
    }

    public void setEnterpriseCode(int enterpriseCode) {
        this.w(enterpriseCode);
    }

    public void setProvinceName(String provinceName) {
        this.w(provinceName);
    }

    public void setCountyCode(int countyCode) {
        this.x(countyCode);
    }

    public void setTimeZone(int timeZone) {
        this.y(timeZone);
    }

    public void setRecordKey(String recordKey) {
        this.x(recordKey);
    }

    /**
     * Interface accessors read and write the plain fields; on a managed proxy these overrides are
     * replaced, so logic added here would not run there.
     */
    @Override
    public String g() {
        return accessToken;
    }

    @Override
    public String h() {
        return refreshToken;
    }

    @Override
    public int i() {
        return expiresIn;
    }

    @Override
    public void i(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Override
    public void i(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String j() {
        return tokenType;
    }

    @Override
    public void j(int userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public void j(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public int k() {
        return userStatus;
    }

    @Override
    public void k(int flag) {
        this.flag = flag;
    }

    @Override
    public void k(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public int l() {
        return flag;
    }

    @Override
    public void l(int priority) {
        this.priority = priority;
    }

    @Override
    public void l(String scope) {
        this.scope = scope;
    }

    @Override
    public String m() {
        return scope;
    }

    @Override
    public void m(int enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    @Override
    public void m(String autoLogin) {
        this.autoLogin = autoLogin;
    }

    @Override
    public int n() {
        return priority;
    }

    @Override
    public void n(int rightLevel) {
        this.rightLevel = rightLevel;
    }

    @Override
    public void n(String userFullName) {
        this.userFullName = userFullName;
    }

    @Override
    public int o() {
        return enterpriseStatus;
    }

    @Override
    public void o(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void o(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    @Override
    public String p() {
        return autoLogin;
    }

    @Override
    public void p(int version) {
        this.version = version;
    }

    @Override
    public void p(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    @Override
    public int q() {
        return rightLevel;
    }

    @Override
    public String r() {
        return userFullName;
    }

    @Override
    public String s() {
        return enterpriseId;
    }

    @Override
    public int t() {
        return sortOrder;
    }

    @Override
    public String u() {
        return enterpriseName;
    }

    @Override
    public int v() {
        return version;
    }

    @Override
    public void w(int enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    @Override
    public void w(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public void x(int countyCode) {
        this.countyCode = countyCode;
    }

    @Override
    public void x(String recordKey) {
        this.recordKey = recordKey;
    }

    @Override
    public void y(int timeZone) {
        this.timeZone = timeZone;
    }
}
