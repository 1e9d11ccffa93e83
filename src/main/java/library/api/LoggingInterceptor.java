/*
 * Implements an OkHttp interceptor. When logging is disabled or the level is NONE, the request
 * passes through with no timing. Otherwise it logs the method and URL, proceeds down the chain,
 * then logs the status code and the elapsed milliseconds.
 */
package library.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response line under a tag while enabled.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC }

    private final String tag;
    private final Level level;
    private final boolean enabled;

    public LoggingInterceptor(String tag, Level level, boolean enabled) {
        this.tag = tag;
        this.level = level;
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled || level == Level.NONE) {
            return chain.proceed(request);
        }
        long start = System.nanoTime();
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
