/*
 * Holds one page of history warnings together with the total count.
 */
package com.lanrenor.warning.net.response;

import java.util.List;

public class BeanForHistoryWarningList {

    // 总数
    public int total;

    public List<BeanForWarning> list;
}
