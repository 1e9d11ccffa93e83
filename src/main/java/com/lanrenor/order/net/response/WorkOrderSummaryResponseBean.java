/*
 * Order counts for the day, with completed ones also for this and last week and month.
 */
package com.lanrenor.order.net.response;

import java.io.Serializable;

/**
 * 功能：工单数量数据实体类
 */

public class WorkOrderSummaryResponseBean implements Serializable {

    public int uncompleteDayNum;
    public int completedDayNum;
    public int completedThisWeekNum;
    public int completedlastWeekNum;
    public int completedThisMonthNum;
    public int completedlastMonthNum;

}
