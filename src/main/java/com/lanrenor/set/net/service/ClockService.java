/*
 * Declares the Retrofit endpoints for attendance: server time, clock-in posting, location posting
 * and listing, paged clock history and the current clock status. Each call returns an RxJava
 * Observable of a ResultBean wrapper. The presenters create the service from the shared ApiClient
 * and run each call through RxSchedulers.
 */
package com.lanrenor.set.net.service;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.net.request.ClockLocationParams;
import com.lanrenor.set.net.request.ClockParams;
import com.lanrenor.set.net.response.BeanForClockHistory;
import com.lanrenor.set.net.response.BeanForLocation;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClockService {

    @GET("api/v3/system/servertime")
    Observable<ResultBean<Long>> getServerTime();

    @POST("api/v3/location")
    Observable<ResultBean<Object>> postLocation(@Body ClockLocationParams params);

    @POST("api/v3/clock")
    Observable<ResultBean<Object>> postClock(@Body ClockParams params);

    /**
     * Callers pass the page size, and both presenters here pass 10. pageNum starts at 1.
     */
    @GET("api/v3/clock/list")
    Observable<ResultBean<List<BeanForClockHistory>>> getClockHistory(@Query("userId") String userId,
                                                                      @Query("pageNum") int pageNum,
                                                                      @Query("pageSize") int pageSize);

    /**
     * ClockInManagePresenter turns data 1 into view state 0 and any other value into 1.
     */
    @GET("api/v3/clock/status")
    Observable<ResultBean<Integer>> getClockStatus();

    @GET("api/v3/location")
    Observable<ResultBean<List<BeanForLocation>>> getLocations();
}
