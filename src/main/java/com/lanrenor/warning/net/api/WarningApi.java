/*
 * Declares the Retrofit endpoints for warnings, each returning an RxJava Observable of a
 * ResultBean wrapper. The POST calls take an already built JSON RequestBody. The two GET calls
 * take no body: one lists device types, and the other fetches a work order whose ID is inserted
 * into the URL path.
 */
package com.lanrenor.warning.net.api;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.warning.net.response.BeanForDeviceType;
import com.lanrenor.warning.net.response.BeanForHistoryWarningList;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.net.response.BeanForWarningOrderDetail;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The alarm list call returns a plain list with no paging, while the history call returns a total
 * plus one page, wrapped in BeanForHistoryWarningList.
 */
public interface WarningApi {

    /**
     * 事件告警-返回全部数据
     */
    @POST("api/v3/alarm/station/alarmlist")
    Observable<ResultBean<List<BeanForWarning>>> getWarningList(@Body RequestBody body);

    /**
     * 历史告警-分页查询
     */
    @POST("api/v3/alarm/station/historyalarmlist")
    Observable<ResultBean<BeanForHistoryWarningList>> getHistoryWarningList(@Body RequestBody body);

    /**
     * 设备类型查询
     */
    @GET("api/v3/station/devicetype")
    Observable<ResultBean<List<BeanForDeviceType>>> getDeviceTypes();

    /**
     * 异常告警转缺陷
     */
    @POST("api/v3/alarm")
    Observable<ResultBean<Object>> createDefect(@Body RequestBody body);

    /**
     * 工单详情
     */
    @GET("api/v3/alarm/worklist/getbyid/{workOrderId}")
    Observable<ResultBean<BeanForWarningOrderDetail>> getWorkOrderDetail(@Path("workOrderId") String workOrderId);

    /**
     * 告警信息列表
     */
    @POST("api/v3/alarm/alarmbyid")
    Observable<ResultBean<List<BeanForWarning>>> getWarningListById(@Body RequestBody body);
}
