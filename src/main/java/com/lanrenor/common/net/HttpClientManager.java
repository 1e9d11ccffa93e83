/*
 * Hands out the OkHttpClient that ApiClient holds, so code outside Retrofit can make calls with
 * the same client. Keeps no client of its own.
 */
package com.lanrenor.common.net;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient that ApiClient's requests go through, for calls made outside Retrofit.
 */
public class HttpClientManager {

    private static final HttpClientManager INSTANCE = new HttpClientManager();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks ApiClient on every call, so it returns whatever ApiClient currently holds.
     */
    public OkHttpClient getOkHttpClient() {
        return ApiClient.getInstance().getOkHttpClient();
    }
}
