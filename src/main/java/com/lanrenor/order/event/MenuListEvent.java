/*
 * Carries menu items and an event id over EventBus; the list is stored by reference, and a null
 * list becomes an empty one, so getItems never returns null.
 */
package com.lanrenor.order.event;

import com.lanrenor.common.event.BaseEvent;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;

import java.util.ArrayList;

public class MenuListEvent extends BaseEvent {
    private ArrayList<BeanForMenuMoreListItem> items = new ArrayList<>();

    public MenuListEvent(ArrayList<BeanForMenuMoreListItem> items, int id) {
        if (items != null) {
            this.items = items;
        }
        this.eventId = id;
    }

    public ArrayList<BeanForMenuMoreListItem> getItems() {
        return items;
    }
}
