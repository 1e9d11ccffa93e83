/*
 * Retrofit service for the login screens, where each call returns an RxJava Observable of a
 * ResultBean wrapper. The NeedToken header is false for calls made before any user is saved. It is
 * true for password reset and device registration, which the presenters run only after saving a
 * user.
 */
package com.lanrenor.login.net.api;

import com.lanrenor.common.net.response.BeanForUser;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.login.net.request.ChangeDeviceIdParams;
import com.lanrenor.login.net.response.BeanForChangeDeviceId;
import com.lanrenor.login.net.response.BeanForPhoneRegister;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginApi {

    /**
     * The {phoneNum} segment is replaced by the argument, so the number travels in the URL rather
     * than a form field.
     */
    @Headers("NeedToken: false")
    @GET("api/v3/login/verificationcode/{phoneNum}")
    Observable<ResultBean<Object>> getVerificationCode(@Path("phoneNum") String phoneNum);

    @Headers("NeedToken: false")
    @FormUrlEncoded
    @POST("api/v3/login/phonecode")
    Observable<ResultBean<BeanForUser>> loginByPhone(@Field("phoneNum") String phoneNum, @Field("verificationCode") String verificationCode);

    /**
     * Only this request also sends IsLogin: true alongside NeedToken: false.
     */
    @FormUrlEncoded
    @Headers({"IsLogin: true", "NeedToken: false"})
    @POST("api/v3/login")
    Observable<ResultBean<BeanForUser>> login(@Field("username") String username, @Field("password") String password, @Field("deviceType") String deviceType);

    @Headers("NeedToken: false")
    @GET("api/v3/login/phoneregister/{phoneNum}")
    Observable<ResultBean<BeanForPhoneRegister>> checkPhoneRegistered(@Path("phoneNum") String phoneNum);

    @Headers("NeedToken: true")
    @FormUrlEncoded
    @POST("api/v3/login/password")
    Observable<ResultBean<Object>> resetPassword(@Field("phoneNum") String phoneNum, @Field("password") String password, @Field("confirmPwd") String confirmPwd);

    /**
     * Unlike the form posts, sends ChangeDeviceIdParams as a serialized request body instead of
     * form fields.
     */
    @Headers("NeedToken: true")
    @POST("api/v3/message/configure/changedeveice")
    Observable<ResultBean<BeanForChangeDeviceId>> changeDeviceId(@Body ChangeDeviceIdParams params);
}
