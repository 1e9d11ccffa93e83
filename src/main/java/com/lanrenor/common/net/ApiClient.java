/*
 * Builds one shared client from a base URL that must be set first, and hands out service proxies
 * from it. The constructor puts AuthInterceptor (auth and origin headers) in as an application
 * interceptor and TagInterceptor (download progress) in as a network interceptor. It turns logging
 * on only in debug mode, installs the platform's default TLS trust, and registers a checker that
 * turns non-success JSON codes into ApiException. Call setBaseUrl before the first getInstance,
 * because the URL is read only once, when the instance is built.
 */
package com.lanrenor.common.net;

import com.lanrenor.common.util.AppConfig;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import library.net.ResponseChecker;
import library.net.RetrofitManager;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整个网络框架的handler
 */

public class ApiClient {

    private RetrofitManager retrofit;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private volatile static ApiClient instance;
    private static String baseUrl;

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient() {
        // A null URL fails fast here. Because the throw leaves instance null, a later call made
        // after setBaseUrl can still succeed.
        if (baseUrl == null) {
            throw new NullPointerException("BASE_URL必须在Application初始化设值");
        }
        RetrofitManager.Builder builder = new RetrofitManager.Builder(baseUrl, createErrorHandler())
                .setLogTag("ApiUtils")
                .addInterceptor(new AuthInterceptor())
                .addNetworkInterceptor(new TagInterceptor())
                .setLoggingEnabled(AppConfig.isDebugMode());
        configureSsl(builder);
        retrofit = builder.build();
    }

    private void configureSsl(RetrofitManager.Builder builder) {
        // 使用系统默认的证书校验
        X509TrustManager trustManager = null;
        SSLSocketFactory sslSocketFactory = null;
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager != null) {
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                sslSocketFactory = sc.getSocketFactory();
            }
        } catch (Exception e) {
        }

        // If no X509 manager is found, or any step above throws, the builder is left untouched and
        // keeps its own default.
        if (sslSocketFactory != null) {
            builder.setSsl(sslSocketFactory, trustManager, HttpsURLConnection.getDefaultHostnameVerifier());
        }
    }

    private ResponseChecker createErrorHandler() {
        return new ResponseChecker() {
            @Override
            public void check(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only a present, non-null code other than "10000" raises, and a body with no
                    // code passes. Example: {"code":"20001","message":"x"} throws
                    // ApiException("20001", "x", json).
                    if (jsonObject.has("code") && !jsonObject.isNull("code")) {
                        String code = jsonObject.getString("code");
                        if (!code.equals("10000")) {
                            String message = jsonObject.getString("message");
                            throw new ApiException(code, message, json);
                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON, or an error body lacking "message", is reported under code
                    // "00000".
                    e.printStackTrace();
                    throw new ApiException("00000", e.getMessage(), json);
                }
            }
        };
    }

    public <T> T create(final Class<T> service) {
        return retrofit.createService(service);
    }

    public <T> T create(final Class<T> service, boolean needbaseUrl) {
        return retrofit.getService(service, needbaseUrl);
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        retrofit.cancelRequests();
    }

    public OkHttpClient getOkHttpClient() {
        return retrofit.getHttpClient();
    }
}
