/*
 * Retrofit interface for work-order and defect endpoints; each call returns an RxJava Observable
 * wrapping the server reply in ResultBean. The work-order listing carries station code, page
 * number and page size in the URL path. Every POST action takes a RequestBody built by the caller,
 * so the caller sets its JSON content and media type.
 */
package com.lanrenor.station.net.api;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.station.net.response.BeanForAddIOrDelete;
import com.lanrenor.station.net.response.WorkOrderListResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DefectApi {

    /**
     * Paging lives only in the path: station code S01, page 1 and size 20 request
     * api/v3/workorder/executing/S01/1/20.
     */
    @GET("api/v3/workorder/executing/{stationCode}/{pageNum}/{pageSize}")
    Observable<ResultBean<List<WorkOrderListResponseBean>>> getExecutingWorkOrders(
            @Path("stationCode") String stationCode,
            @Path("pageNum") int pageNum,
            @Path("pageSize") int pageSize);

    @POST("api/v3/defect/check")
    Observable<ResultBean<Object>> checkDefect(@Body RequestBody body);

    @POST("api/v3/defect/distribute")
    Observable<ResultBean<Object>> distributeDefect(@Body RequestBody body);

    @POST("api/v3/defect/reject")
    Observable<ResultBean<Object>> rejectDefect(@Body RequestBody body);

    @POST("api/v3/defect/close")
    Observable<ResultBean<Object>> closeDefect(@Body RequestBody body);

    /**
     * Unlike the defect actions, which declare an Object payload, the inspect check declares a
     * typed BeanForAddIOrDelete payload.
     */
    @POST("api/v3/inspect/check")
    Observable<ResultBean<BeanForAddIOrDelete>> checkInspect(@Body RequestBody body);
}
