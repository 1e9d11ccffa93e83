package com.lanrenor.station.net.response;

import java.io.Serializable;

/**
 * Every field is a 0/1 int flag, with the meanings given on each field. No other value is rejected
 * here.
 */
public class StationMenuSelectBean implements Serializable{

    /**
     * 电站名称排序 0 :降序 1:升序
     */
    public int stationSelectName;

    /**
     * 多选模式 0:单选 1:多选
     */
    public int stationSelectMore;

    /**
     * 电站功率选择标记 0:不选择功率 1：选择功率
     */
    public int  stationPowerIsSelect;

    /**
     * 电站类型选择标记 0:不选择电站类型 1：选择电站类型
     */
    public int  stationTypeIsSelect;

}
