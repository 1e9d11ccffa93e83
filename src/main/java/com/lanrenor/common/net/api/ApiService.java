/*
 * Retrofit endpoints for token refresh, multipart file upload and fault-type lookup.
 */
package com.lanrenor.common.net.api;

import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.common.net.response.BeanForRefreshToken;
import com.lanrenor.common.net.response.ResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * refreshToken returns a plain Call because AuthInterceptor executes it synchronously, and its
 * NeedToken: false header stops that interceptor adding a token.
 */
public interface ApiService {

    /**
     * 刷新获取新token
     */
    @Headers("NeedToken: false")
    @FormUrlEncoded
    @POST("api/v3/oauth/token")
    Call<BeanForRefreshToken> refreshToken(@Field("grant_type") String grantType, @Field("refresh_token") String refresh_token);

    @POST("api/v3/uploadfile/multiple")
    Observable<ResultBean<Map<String, String>>> uploadFiles(@Body MultipartBody body);

    /**
     * The three ints are sent as query parameters under the names shown.
     */
    @GET("api/v3/faulttype/getlist")
    Observable<ResultBean<List<BeanForDefectType>>> getFaultTypes(
            @Query("stationType") int stationType,
            @Query("objectType") int objectType,
            @Query("deviceTypeCode") int deviceTypeCode);

}
