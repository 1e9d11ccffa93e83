/*
 * Response data for a user's message config: push flag, device id and username.
 */
package com.lanrenor.set.net.response;

public class BeanForMessageConfig {
    public String isPush;
    public String deviceId;
    public String username;
}
