package com.lanrenor.station.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

/**
 * Records which filter-menu selections are active, with -1 as the default in each of the four
 * fields. getJson writes all four through the inherited put, and isSelectChange reports whether
 * any of them differs from -1.
 */
public class StationMenuSelectParams extends BaseJSONRequestParams {
    //1:点击了选择栏的正常选项
    //-1:点击了除正常选项外的其它所有
    public int stationTypeIsSelect = -1;
    public int stationPowerIsSelect = -1;
    public int stationSelectName=-1;

    public int stationSelectMore=-1;

    @Override
    public String getJson() {

        put("stationTypeIsSelect",stationTypeIsSelect);
        put("stationPowerIsSelect",stationPowerIsSelect);
        put("stationSelectName",stationSelectName);
        put("stationSelectMore",stationSelectMore);
        return super.getJson();
    }

    /**
     * With only stationPowerIsSelect set to 1 this returns true; it returns false only when all
     * four fields are -1.
     */
    public boolean isSelectChange(){
        return (stationTypeIsSelect!=-1||
                stationPowerIsSelect!=-1||
                stationSelectName!=-1||
                stationSelectMore!=-1);
    }
}
