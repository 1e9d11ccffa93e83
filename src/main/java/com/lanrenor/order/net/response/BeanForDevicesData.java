/*
 * Wrapper whose data holds the device list for one station and device type.
 */
package com.lanrenor.order.net.response;

import com.lanrenor.common.net.response.BeanForDeviceList;

import java.util.List;

/**
 * 功能：设备列表数据实体
 */

public class BeanForDevicesData {
    public List<BeanForDeviceList> data;
}
