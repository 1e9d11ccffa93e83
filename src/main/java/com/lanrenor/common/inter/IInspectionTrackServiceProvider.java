package com.lanrenor.common.inter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 巡检轨迹实现
 */

public interface IInspectionTrackServiceProvider extends IProvider {
    /**
     * 巡检轨迹
     */
    void track();
}
