/*
 * Fetches image bytes for Glide with OkHttp. loadData builds a request from the GlideUrl's string
 * form and headers, runs it synchronously, and returns the body stream wrapped with its content
 * length. The body and stream are kept in fields so that cleanup can close both after Glide has
 * read the data. A non-successful status throws an IOException instead of returning a stream.
 */
package com.lanrenor.common.net.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpFetcher implements DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl glideUrl;
    private InputStream inputStream;
    private ResponseBody responseBody;
    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return loadStream(priority);
    }

    public OkHttpFetcher(OkHttpClient client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    public InputStream loadStream(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder()
                .url(glideUrl.toStringUrl());

        // 添加GlideUrl中的请求头
        for (Map.Entry<String, String> header : glideUrl.getHeaders().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();

        // The body is stored before the status check, so the field holds it even when the request
        // then fails.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        // With no body, the field is returned as it is, which is null on a fresh fetcher.
        if (responseBody != null) {
            // 按内容长度包装响应输入流
            inputStream = ContentLengthInputStream.obtain(responseBody.byteStream(), responseBody.contentLength());
        }
        return inputStream;
    }

    @Override
    public void cleanup() {
    // 清理资源
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // 忽略异常
            }
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        // Glide uses this as the cache identity, so loads with equal cache keys share cached
        // results.
        return glideUrl.getCacheKey();
    }
}
