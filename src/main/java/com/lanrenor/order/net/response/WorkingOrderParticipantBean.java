/*
 * Serializable record of one participant in coordinating a work order.
 */
package com.lanrenor.order.net.response;

import java.io.Serializable;

/**
 * 功能：工单协调参与人数据实体
 */

public class WorkingOrderParticipantBean implements Serializable {
    public String userId;// 用户id
    public String userFullname;//用户姓名
    public String username;//用户名
}
