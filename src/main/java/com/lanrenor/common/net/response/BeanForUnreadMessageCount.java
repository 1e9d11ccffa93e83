/*
 * Unread message counts as a total plus separate order and alarm counts.
 */
package com.lanrenor.common.net.response;

public class BeanForUnreadMessageCount {

    public int totalNum;
    public int orderNum;
    public int alarmNum;

}
