package com.lanrenor.set.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;

import com.lanrenor.R;
import com.lanrenor.common.widget.XHWebView;
import com.lanrenor.set.AppResourceIds;

import library.base.BaseActivity;

/**
 * Shows a web page whose address comes from the key_url extra; back steps through web history
 * first.
 */
public class WebUserHelpActivity extends BaseActivity {
    @BindView(R.id.example_webview) XHWebView webView;

    @Override
    protected int getTitleResId() {
        return AppResourceIds.string.user_help;
    }

    @Override
    public int getContentLayoutId() {
        return AppResourceIds.layout.activity_webview_example;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page title replaces the title bar text when a title view exists.
        webView.setCallBack(new XHWebView.CallBack() {
            @Override
            public void onTitleChanged(String title) {
                if (getTitleView()!=null) {
                    getTitleView().setText(title);
                }
            }

            @Override
            public void onAction(String action) {

            }
        });

        // With isClear set, every notification of this app is cancelled before the page loads.
        boolean isClear = getIntent().getBooleanExtra("isClear", false);
        if(isClear) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }
        Bundle bundle =getIntent().getExtras();
        if (bundle!=null) {
            // With no key_url entry, url is null and is passed to loadUrl as it is.
            String url = bundle.getString("key_url");
            webView.loadUrl(url);//载入加载页面网址
        }
    }

    @Override
    protected void navigateBack() {
        goBackOrExit();
    }

    //WebView回退或退出
    private void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while web history remains; otherwise the default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            goBackOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // pauseTimers affects every WebView in the process, so resumeTimers in onResume must
        // always follow.
        webView.pauseTimers();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.resumeTimers();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            // The callback is cleared before destroy so no title update reaches the finished
            // activity.
            webView.setCallBack(null);
            webView.destroy();
            webView.removeAllViews();
        }
    }
}
