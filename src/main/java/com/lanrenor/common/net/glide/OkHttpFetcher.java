package com.lanrenor.common.net.glide;

import com.bumptech.glide.k;
import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.c.d;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one Glide URL through the given OkHttpClient.
 */
public class OkHttpFetcher implements c {
    private final OkHttpClient client;
    private final d glideUrl;
    private InputStream inputStream;
    private ResponseBody responseBody;
    @Override
    public Object a(k priority) throws Exception {
        return loadStream(priority);
    }

    public OkHttpFetcher(OkHttpClient client, d glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    public InputStream loadStream(k priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder()
                .url(glideUrl.b());

        // 添加GlideUrl中的请求头
        for (Map.Entry<String, String> header : glideUrl.c().entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }

        Request request = requestBuilder.build();
        Response response = client.newCall(request).execute();

        responseBody = response.body();
        // Non-2xx responses fail the load with the status code.
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        // If the body is null, this returns null.
        if (responseBody != null) {
            // 按内容长度包装响应输入流
            inputStream = com.bumptech.glide.h.b.a(responseBody.byteStream(), responseBody.contentLength());
        }
        return inputStream;
    }

    @Override
    public void a() {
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
    public void c() {
    }

    @Override
    public String b() {
        // The cache key comes from the URL, so fetches of the same URL share an entry.
        return glideUrl.d();
    }
}
