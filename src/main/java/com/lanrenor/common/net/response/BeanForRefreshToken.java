/*
 * Holds the refresh reply as Gson fills it. There are no setters, so values are set reflectively
 * on the fields.
 */
package com.lanrenor.common.net.response;

/**
 * The token endpoint's answer to a refresh.
 */
public class BeanForRefreshToken {

    private String value;
    private String tokenType;
    /**
     * Stays 0 when the reply has no such field.
     */
    private int expiresIn;
    private RefreshToken refreshToken;

    public String getValue() {
        return value;
    }

    public String getTokenType() {
        return tokenType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public RefreshToken getRefreshToken() {
        return refreshToken;
    }

    /**
     * The new refresh token arrives as a nested object carrying its own value.
     */
    public static class RefreshToken {

        private String value;

        public String getValue() {
            return value;
        }
    }
}
