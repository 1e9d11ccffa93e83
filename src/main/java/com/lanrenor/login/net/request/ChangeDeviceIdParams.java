/*
 * Request body pairing a device id with a username, fixed at construction.
 */
package com.lanrenor.login.net.request;

public class ChangeDeviceIdParams {

    private String deviceId;
    private String username;

    public ChangeDeviceIdParams(String deviceId, String username) {
        this.deviceId = deviceId;
        this.username = username;
    }
}
