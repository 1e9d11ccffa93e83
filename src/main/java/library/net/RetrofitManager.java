/*
 * Builds one OkHttpClient from the Builder's timeouts, interceptors and TLS settings, then one
 * Retrofit on top of it with the Builder's Gson converter and RxJava2 call adapters. Callers
 * configure a Builder, call build() once, and then ask createService or getService for API
 * implementations. Every implementation sends its requests through the same client. getService
 * keeps the implementations it creates in a map keyed by interface name, and cancelRequests
 * reaches every call of every implementation through the shared dispatcher.
 */
package library.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import library.api.LoggingInterceptor;
import library.retrofit.gson.GsonConverterFactory;

/**
 * Wraps one OkHttpClient and one Retrofit instance. Services created here share the connection
 * pool, interceptors and timeouts.
 */
public class RetrofitManager {

    /**
     * Built once in the constructor and never replaced; getHttpClient returns this same instance,
     * so its dispatcher and connection pool are those of every service created here.
     */
    private final OkHttpClient httpClient;
    private Retrofit retrofit;
    /**
     * Maps an interface name to its implementation; filled only by getService with cacheService
     * true, and entries are never removed.
     */
    private final Map<String, Object> serviceCache = new HashMap<>();

    /**
     * Hands out the shared client, so calls made outside Retrofit get the same interceptors and
     * timeouts.
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Reached only through Builder.build(), which passes every setting. The logging interceptor is
     * always installed, and loggingEnabled is passed to it rather than deciding whether it is
     * added.
     */
    private RetrofitManager(String baseUrl,
                      String logTag,
                              long connectTimeout,
                              long readTimeout,
                              long writeTimeout,
                              long pingInterval,
                              boolean retryOnConnectionFailure,
                      Converter.Factory converterFactory,
                      List<Interceptor> interceptors,
                      List<Interceptor> networkInterceptors,
                      SSLSocketFactory sslSocketFactory,
                      X509TrustManager trustManager,
                      HostnameVerifier hostnameVerifier,
                      boolean loggingEnabled) {

        // All durations are in seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .pingInterval(pingInterval, TimeUnit.SECONDS)
                .addNetworkInterceptor(new LoggingInterceptor(logTag, LoggingInterceptor.Level.BASIC, loggingEnabled))
                .retryOnConnectionFailure(retryOnConnectionFailure);

        // Application interceptors run in the order they were added to the builder.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }

        // Network interceptors run in the order they are added, and the logging one was added
        // first, so it sees each request before these do and each response after them.
        for (Interceptor interceptor : networkInterceptors) {
            builder.addNetworkInterceptor(interceptor);
        }

        // Custom SSL settings are only applied when all three parts are given
        if (sslSocketFactory != null && trustManager != null && hostnameVerifier != null) {
            // The trust manager has to match the socket factory, which is why both are passed
            // together.
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            builder.hostnameVerifier(hostnameVerifier);
        }

        httpClient = builder.build();

        // Every service gets RxJava2 call adapters, so interface methods may return Rx types as
        // well as Call.
        retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }


    /**
     * Returns an implementation of the given API interface, cached by its class name.
     *
     * @param service the interface to use
     * @return the service implementation
     */
    public <T> T createService(Class<T> service) {
        return getService(service, true);
    }

    /**
     * Returns an implementation of the given API interface.
     *
     * @param service the interface to use
     * @param cacheService whether to reuse and store the implementation by class name
     * @return the service implementation
     */
    @SuppressWarnings("all")
    public <T> T getService(Class<T> service, boolean cacheService) {
        // A cached instance is keyed by the interface's fully qualified name. With cacheService
        // false, a new instance is built each time and is never stored, so a cached one is left
        // untouched.
        T ins;
        if (cacheService) {
            // Example: the first createService(Api.class) creates an implementation and stores it
            // under Api's fully qualified name; later calls return that same object for as long as
            // this manager lives.
            if (serviceCache.containsKey(service.getName())) {
                ins = (T)  serviceCache.get(service.getName());
            } else {
                ins = retrofit.create(service);
                serviceCache.put(service.getName(), ins);
            }
        } else {
            ins = retrofit.create(service);
        }
        return ins;
    }

    /**
     * Call this to cancel all HTTP requests of this client.
     */
    public void cancelRequests() {
        if (httpClient != null) {
            // Cancels both queued and running calls of this client's dispatcher, including calls
            // from every service it created.
            httpClient.dispatcher().cancelAll();
        }
    }

    /**
     * Collects the settings for one RetrofitManager; the setters return the builder so calls
     * chain, and only the interceptor adders check their argument.
     */
    public final static class Builder {

        /**
         * Kept in insertion order and handed to the manager as they are; addInterceptor and
         * addNetworkInterceptor reject null, so these lists hold no nulls.
         */
        final List<Interceptor> interceptors = new ArrayList<>();
        final  List<Interceptor> networkInterceptors = new ArrayList<>();
        String baseUrl;

        String logTag;


        long connectTimeout;
        long readTimeout;
        long writeTimeout;
        long pingInterval;
        boolean retryOnConnectionFailure;
        /**
         * On by default; turning it off keeps the logging interceptor in the chain but passes
         * false to it.
         */
        boolean loggingEnabled = true;
        SSLSocketFactory sslSocketFactory;
        X509TrustManager trustManager;
        HostnameVerifier hostnameVerifier;

        /**
         * Made once in the constructor; no setter replaces it.
         */
        Converter.Factory converterFactory;

        /**
         * Defaults are 15 seconds for connect, read and write. A ping interval of 0 disables pings
         * in OkHttp. Retry on connection failure is on.
         */
        public Builder(String baseUrl,
                       ResponseChecker debugLogger) {
            // Stored as given; Retrofit.Builder rejects an invalid or null URL only when build()
            // runs, not here.
            this.baseUrl = baseUrl;
            this.logTag = "ApiClient";
            this.connectTimeout = 15L;
            this.readTimeout = 15L;
            this.writeTimeout = 15L;
            // Zero is OkHttp's value for no pings; 15L means 15 seconds because the constructor
            // reads every duration as seconds.
            this.pingInterval = 0L;
            this.retryOnConnectionFailure = true;
            // The converter is built once per Builder, so every client built from it logs through
            // the same debugLogger.
            this.converterFactory = GsonConverterFactory.create(debugLogger);
        }

        /**
         * The tag the logging interceptor uses; it defaults to ApiClient.
         */
        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        /**
         * Add a custom interceptor
         * @param interceptor the interceptor
         * @return the builder instance
         */
        public Builder addInterceptor(Interceptor interceptor) {
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Add a network interceptor
         * @param interceptor the interceptor
         * @return the builder instance
         */
        public Builder addNetworkInterceptor(Interceptor interceptor) {
            if (interceptor == null) throw new IllegalArgumentException("interceptor == null");
            networkInterceptors.add(interceptor);
            return this;
        }

        /**
         * Any null argument makes the client fall back to the platform's default TLS settings.
         */
        public Builder setSsl(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager, HostnameVerifier hostnameVerifier) {
            this.sslSocketFactory = sslSocketFactory;
            this.trustManager = trustManager;
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        /**
         * The interceptor lists are only read while the client is built. Adding to the builder
         * afterwards does not change a client that was already built.
         */
        public RetrofitManager build() {
            // Each call builds a new client and a new Retrofit, so two managers from one builder
            // share only the converter factory and the interceptor instances, not connection
            // pools.
            return new RetrofitManager(this.baseUrl, logTag, this.connectTimeout, this.readTimeout, writeTimeout, pingInterval, retryOnConnectionFailure,
                    converterFactory, interceptors, networkInterceptors,
                    sslSocketFactory, trustManager, hostnameVerifier, this.loggingEnabled);
        }
    }



}
