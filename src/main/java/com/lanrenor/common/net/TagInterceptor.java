/*
 * Network interceptor that, when a request's tag is a ProgressListener, wraps the response body so
 * reads report progress to that listener; other requests pass through unchanged.
 */
package com.lanrenor.common.net;

import com.lanrenor.common.net.download.ProgressListener;
import com.lanrenor.common.net.download.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理进度响应的interceptor
 */
class TagInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Object tag = chain.request().tag();
        if (tag instanceof ProgressListener) {
            Request.Builder builder = chain.request().newBuilder();
            // Rebuilding with the same method and body yields an equivalent request, and only the
            // response is altered.
            Response originalResponse = chain.proceed(builder.method(chain.request().method(), chain.request().body()).build());
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), (ProgressListener) tag))
                    .build();
        }
        return chain.proceed(chain.request());
    }
}
