/*
 * Base type for posted events; eventId tells receivers which request or case an event answers.
 */
package com.lanrenor.common.event;

public class BaseEvent {
    public int eventId;
}
