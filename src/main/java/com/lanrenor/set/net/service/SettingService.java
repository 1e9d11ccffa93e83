/*
 * Declares the Retrofit endpoints for the settings area: feedback submission, reading and changing
 * the message push config, and reading, adding and changing alarm push stations by device and
 * user. The push-station and config POSTs take a prebuilt okhttp RequestBody, so callers serialize
 * the JSON themselves. Feedback posts OpinionParams directly and leaves serialization to
 * Retrofit's converter.
 */
package com.lanrenor.set.net.service;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.net.request.OpinionParams;
import com.lanrenor.set.net.response.BeanForMessageConfig;
import com.lanrenor.set.net.response.BeanForWarningPushInfoResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SettingService {
    @POST("api/v3/opinion")
    Observable<ResultBean<Object>> postOpinion(
            @Body OpinionParams opinionParams
    );

    @GET("api/v3/message/getconfigure")
    Observable<ResultBean<BeanForMessageConfig>> getMessageConfig(@Query("username") String username);

    @GET("api/v3/pushStation")
    Observable<ResultBean<BeanForWarningPushInfoResponse>> getPushStation(@Query("deviceId") String deviceId,
                                                                  @Query("username") String username);

    @POST("api/v3/pushStation/modifyStatus")
    Observable<ResultBean<Object>> modifyPushStatus(@Body RequestBody body);


    @POST("api/v3/message/changeconfigure")
    Observable<ResultBean<Object>> changeMessageConfig(@Body RequestBody body);

    @POST("api/v3/pushStation/add")
    Observable<ResultBean<Object>> addPushStation(@Body RequestBody body);
}
