package com.lanrenor.common.inter;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 打卡状态实现
 */
public interface IClockInServiceProvider extends IProvider {
    /**
     * 是否已经上班打卡
     */
    boolean isClockedIn();
}
