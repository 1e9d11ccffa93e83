/*
 * Carries a list of warnings together with their total count, as an event object extending
 * BaseEvent.
 */
package com.lanrenor.warning.net.event;

import com.lanrenor.common.event.BaseEvent;
import com.lanrenor.warning.net.response.BeanForWarning;

import java.util.List;

/**
 * 告警列表及总数
 */
public class PagedWarningList extends BaseEvent {

    public List<BeanForWarning> warnings;

    public int total;
}
