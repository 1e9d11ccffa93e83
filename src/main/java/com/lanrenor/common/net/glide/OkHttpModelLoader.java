package com.lanrenor.common.net.glide;

import android.content.Context;

import com.bumptech.glide.load.a.c;
import com.bumptech.glide.load.c.d;
import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Creates a fetcher per request, all sharing one client.
 */
public class OkHttpModelLoader implements l<d, InputStream> {
    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public c<InputStream> a(d glideUrl, int width, int height) {
        return new OkHttpFetcher(client, glideUrl);
    }

    public static class OkHttpUrlLoaderFactory implements m<d, InputStream> {
        private OkHttpClient client;
        /**
         * Volatile so the double-checked lock never publishes a half-built client.
         */
        private static volatile OkHttpClient sharedClient;

        /**
         * Created lazily, once per process, and only used by the no-arg constructor.
         */
        private static OkHttpClient getSharedClient() {
            if (sharedClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        public OkHttpUrlLoaderFactory() {
            this(getSharedClient());
        }

        public OkHttpUrlLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public l<d, InputStream> a(Context context, com.bumptech.glide.load.c.c multiFactory) {
            return new OkHttpModelLoader(client);
        }

        @Override
        public void a() {
        }
    }
}
