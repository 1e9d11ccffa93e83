/*
 * Event type with no fields beyond the inherited eventId; only its class carries meaning.
 */
package com.lanrenor.common.event;

public class NotifyEvent extends BaseEvent {
}
