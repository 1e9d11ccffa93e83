/*
 * A Glide module that moves Glide's URL loading onto an OkHttp client whose TLS setup uses the
 * platform's default trust store. registerComponents builds that client and registers it for
 * GlideUrl-to-InputStream loads. applyOptions leaves Glide's defaults unchanged.
 */
package com.lanrenor.common.net.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpGlideModule implements GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        trustAllCertificates(clientBuilder); // 使用系统默认证书校验
        OkHttpClient client = clientBuilder.build(); // 使用新的OkHttpClient
        glide.register(GlideUrl.class, InputStream.class, new OkHttpModelLoader.OkHttpUrlLoaderFactory(client));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }
    // 使用系统默认证书校验的方法
    private void trustAllCertificates(OkHttpClient.Builder builder) {
        // Any exception in this block is swallowed, which leaves the client with default TLS
        // settings.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // Only the first X509TrustManager found is used.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            // With no X509 manager, the builder keeps OkHttp's own default TLS setup.
            if (trustManager == null) {
                return;
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
        }
    }
}
