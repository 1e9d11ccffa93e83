/*
 * Carries a device list and an event id over EventBus; a null list is swapped for an empty one, so
 * devices starts out non-null.
 */
package com.lanrenor.order.event;

import com.lanrenor.common.event.BaseEvent;
import com.lanrenor.common.net.response.BeanForDeviceList;

import java.util.ArrayList;
import java.util.List;

public class DeviceListEvent extends BaseEvent {
    public List<BeanForDeviceList> devices = new ArrayList<>();

    public DeviceListEvent(List<BeanForDeviceList> devices, int id) {
        if (devices != null) {
            this.devices = devices;
        }
        this.eventId = id;
    }
}
