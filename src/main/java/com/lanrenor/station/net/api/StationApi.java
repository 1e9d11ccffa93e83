/*
 * Retrofit interface for station monitoring endpoints; each returns an RxJava Observable of
 * ResultBean. The GET calls carry their arguments as URL path segments, which Retrofit
 * URL-encodes. The station list and lost-power calls POST a RequestBody built by the caller.
 * Stations are addressed here by a string station code.
 */
package com.lanrenor.station.net.api;

import com.lanrenor.common.net.response.BeanForStationBaseInfo;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.MonthHistoryBean;
import com.lanrenor.station.net.response.StationDetailBean;
import com.lanrenor.station.net.response.StationLostPowerBean;
import com.lanrenor.station.net.response.StationMyItemListBean;
import com.lanrenor.station.net.response.StationRTSSummaryBean;
import com.lanrenor.station.net.response.YearHistoryBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StationApi {
    @GET("api/v3/station/datalist")
    Observable<ResultBean<List<BeanForStationBaseInfo>>> getStationDataList();

    /**
     * The summary time is a single path string, so whatever format the caller builds becomes that
     * literal segment.
     */
    @GET("api/v3/monitor/stationsummary/app/{UTCString}")
    Observable<ResultBean<StationRTSSummaryBean>> getStationSummary(@Path("UTCString") String UTCString);

    /**
     * Year and month history share the historybymonth path; the month variant only appends one
     * more segment for the month.
     */
    @GET("api/v3/monitor/station/historybymonth/{stationCode}/{year}")
    Observable<ResultBean<YearHistoryBean>> getYearHistory(@Path("stationCode") String stationCode,
                                                           @Path("year") int year);

    @GET("api/v3/monitor/station/historybymonth/{stationCode}/{year}/{month}")
    Observable<ResultBean<MonthHistoryBean>> getMonthHistory(@Path("stationCode") String stationCode,
                                                             @Path("year") int year,
                                                             @Path("month") int month);

    /**
     * Start and end times travel as plain strings in the path, not as query parameters.
     */
    @GET("api/v3/monitor/station/app/{stationCode}/{startTime}/{endTime}")
    Observable<ResultBean<StationDetailBean>> getStationDetail(@Path("stationCode") String stationCode
            , @Path("startTime") String startTime
            , @Path("endTime") String endTime);

    @POST("api/v3/monitor/stations/app")
    Observable<ResultBean<List<StationMyItemListBean>>> getMyStations(@Body RequestBody requestBody);

    @GET("api/v3/station/monitor/conf")
    Observable<ResultBean<BeanForStationConfig>> getStationConfig();

    /**
     * Posts to the same URL and returns the same type as getMyStations, so any difference between
     * their results comes from the request body.
     */
    @POST("api/v3/monitor/stations/app")
    Observable<ResultBean<List<StationMyItemListBean>>> getStationsForMenu(@Body RequestBody requestBody);

    @POST("api/v3/performance/operationanalysis/app/lostpower")
    Observable<ResultBean<StationLostPowerBean>> getLostPower(@Body RequestBody lostPowerParams);
}
