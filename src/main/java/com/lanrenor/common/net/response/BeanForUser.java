/*
 * Holds the login reply as Gson fills it. Field names match the JSON keys exactly, which is why
 * some are snake_case and others camelCase, so renaming a field stops it from being filled. There
 * are no setters; only the getters read the values.
 */
package com.lanrenor.common.net.response;

/**
 * The logged-in user and the session's token, as the login endpoints answer them.
 */
public class BeanForUser {

    private String access_token;
    private String token_type;
    private String refresh_token;
    /**
     * Stays 0 when the key is missing from the reply.
     */
    private int expires_in;
    private String scope;
    private String sub;
    private String userEnterpriseStatus;
    private String auto;
    private String userFullName;
    private String enterpriseId;
    private String enterpriseName;
    private String right;
    private String rightMenu;
    private String username;
    private String userId;
    private String jti;
    /**
     * Stays 0 when the key is missing from the reply.
     */
    private int userStatus;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getScope() {
        return scope;
    }

    public String getSub() {
        return sub;
    }

    public String getUserEnterpriseStatus() {
        return userEnterpriseStatus;
    }

    public String getAuto() {
        return auto;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getRight() {
        return right;
    }

    public String getRightMenu() {
        return rightMenu;
    }

    public String getUsername() {
        return username;
    }

    public String getUserId() {
        return userId;
    }

    public String getJti() {
        return jti;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
