/*
 * Application entry point that sets up app-wide services when the process starts. onCreate
 * initializes config, routing, the API base URL and the Realm database right away, so they are
 * ready before any screen runs. The speech, crash-report, push and map SDKs are deferred to an
 * idle handler on the main thread's queue, which runs them the first time the queue has nothing
 * else to do.
 */
package com.lanrenor;

import android.os.Looper;
import android.os.MessageQueue;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.util.AppConfig;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import library.base.App;
import library.router.Router;

public class MyApplication extends App {

    @Override
    public void onCreate() {
        super.onCreate();

        AppConfig.init(this, false);
        Router.getInstance().init(false, this);
        // Must run before AppConstants is first used, because manualUrl reads the base URL only
        // once.
        // The system property "app.base.url" points the app at another server.
        ApiClient.setBaseUrl(System.getProperty("app.base.url", "https://portal.example"));
        initRealm();

        // 主线程空闲时再初始化其余SDK
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initSpeech();
                initCrashReport();
                initPush();
                initMap();
                // Returning false removes the idle handler, so the deferred SDKs are initialized
                // only once.
                return false;
            }
        });
    }

    private void initSpeech() {
        // 初始化讯飞语音
        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID,engine_mode=msc");
    }

    private void initRealm() {
        // 初始化Realm数据库
        Realm.init(this);
        // When the schema changes, the stored database is deleted instead of migrated, so local
        // data is lost on such upgrades.
        RealmConfiguration config = new RealmConfiguration.Builder().name("donut.realm").deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(config);
    }

    private void initCrashReport() {
        if (!"developer".equals("power")) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
            // 设置app渠道号
            strategy.setAppChannel("power");
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        }
    }

    private void initPush() {
        JPushInterface.init(getApplicationContext());    //           初始化 JPush
        JPushInterface.setDebugMode(false);
    }

    private void initMap() {
        // 初始化百度地图SDK，坐标类型使用BD09LL
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
}
