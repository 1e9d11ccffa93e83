/*
 * Event reporting an outcome: a success flag, a message text and a string data payload.
 */
package com.lanrenor.common.event;

public class StatusEvent extends BaseEvent {
    public boolean success;
    public String message;
    public String data;
}
