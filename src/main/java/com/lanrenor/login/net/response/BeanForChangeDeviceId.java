/*
 * Response payload of device registration, holding one connection string without an accessor.
 */
package com.lanrenor.login.net.response;

public class BeanForChangeDeviceId {

    private String connection;
}
