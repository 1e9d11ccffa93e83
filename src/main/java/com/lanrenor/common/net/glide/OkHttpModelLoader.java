/*
 * Connects Glide's model loading to OkHttp. Each GlideUrl load gets a fresh OkHttpFetcher built on
 * the loader's client, and width and height are not used. The nested factory holds the client it
 * hands to every loader it builds. That client is either one passed in, or a single lazily created
 * client shared by all factories made with no argument.
 */
package com.lanrenor.common.net.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl glideUrl, int width, int height) {
        return new OkHttpFetcher(client, glideUrl);
    }

    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private OkHttpClient client;
        private static volatile OkHttpClient sharedClient;

        private static OkHttpClient getSharedClient() {
            // Double-checked locking: volatile makes the published client visible to other
            // threads, and the second check inside the lock stops two threads from both creating
            // one.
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
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            // Each build call returns a new loader, and all of them share this factory's client.
            return new OkHttpModelLoader(client);
        }

        @Override
        public void teardown() {
        }
    }
}
