/*
 * Holds the parameters of a lost-power query and copies them into the inherited JSON body as they
 * are set. The constructor requires station code, date type and year, and treats month as
 * optional. The setters update the field on every call but only put non-empty values, so a value
 * put earlier is never withdrawn.
 */
package com.lanrenor.station.net.request;

import android.text.TextUtils;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

public class LostPowerParams extends BaseJSONRequestParams {

    private String stationCode;

    private String dateType;

    private Integer year;

    private Integer month;

    public LostPowerParams(String stationCode, String dateType, Integer year, Integer month){
        super();
        this.stationCode = stationCode;
        this.dateType = dateType;
        this.year = year;
        this.month = month;
        // Validation runs after the fields are assigned but before any put, so bad input throws a
        // RuntimeException and no instance reaches the caller.
        checkEmpty(stationCode, dateType, year);
        put("stationCode", stationCode);
        put("dateType", dateType);
        put("year", year);
        // A null month is left out of the body entirely, so a query without a month carries no
        // month key.
        if(month != null){
            put("month", month);
        }
    }

    private void checkEmpty(String stationCode, String dateType, Integer year){
        if(TextUtils.isEmpty(stationCode)
                || TextUtils.isEmpty(dateType)
                || year == null){
            throw new RuntimeException("station power params is null ！！！");
        }
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
        if(TextUtils.isEmpty(stationCode)){
            return;
        }
        put("stationCode", stationCode);
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
        if(TextUtils.isEmpty(dateType)){
            return;
        }
        put("dateType", dateType);
    }

    public Integer getYear() {
        return year;
    }

    /**
     * Take an object built with a year: after setYear(null), getYear returns null while the year
     * put earlier stays in the body, so the getters and the JSON can disagree.
     */
    public void setYear(Integer year) {
        this.year = year;
        if(year == null){
            return;
        }
        put("year", year);
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
        if(month == null){
            return;
        }
        put("month", month);
    }
}
