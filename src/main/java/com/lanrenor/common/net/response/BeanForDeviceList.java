/*
 * A device with id, name and code, plus type and model as code and name pairs; subDevices nests
 * child devices to form a tree.
 */
package com.lanrenor.common.net.response;

import java.util.List;

public class BeanForDeviceList {

    public String deviceId;
    public String deviceName;
    public String deviceCode;
    public int deviceTypeCode;
    public String deviceTypeName;
    public int deviceModelCode;
    public String deviceModelName;
    public List<BeanForDeviceList> subDevices;

}
