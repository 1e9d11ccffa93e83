/*
 * WebView configured at construction, except in the layout editor preview. Its client keeps link
 * navigation inside the view, asks the user before proceeding past an SSL error, and logs request
 * URLs and load errors. Its chrome client forwards progress and page titles and answers JavaScript
 * alert and confirm with app dialogs. Page scripts can call javaObj.doAction, which reaches
 * CallBack.onAction on the UI thread. Listeners are set after construction, and every callback
 * checks them for null.
 */
package com.lanrenor.common.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.util.AppConfig;
import com.lanrenor.common.util.AppInfo;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.LogHelper;

public class XHWebView extends WebView {

    public XHWebView(Context context) {
        super(context);
        // isInEditMode is true in layout preview, where the WebView setup is skipped.
        if(this.isInEditMode()) return;
        initWebView();
    }

    public XHWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(this.isInEditMode()) return;
        initWebView();
    }

    public XHWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(this.isInEditMode()) return;
        initWebView();
    }

    private ProgressListener progressListener;

    public void setWebProgress(ProgressListener listener) {
        this.progressListener = listener;
    }

    WebViewClient viewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each navigated URL into this same view and returns true, so the navigation is
            // not handed to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The load stays paused until proceed or cancel is called on handler. The positive
            // button proceeds; any other button cancels.
            DialogUtils.showButtonsDialog(getContext(), ResourceIds.StringRes2.webview_ssl_error,
                    ResourceIds.StringRes2.webview_ssl_go, ResourceIds.StringRes2.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                handler.proceed();
                            } else {
                                handler.cancel();
                            }

                        }
                    });
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            LogHelper.logFormatted("WebURL =" + request.getUrl());
            return null;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogHelper.logFormatted("WebURL-shouldInterceptRequest =" + url);
            return null;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogHelper.logFormatted("WebURL = onReceivedError errorCode:" + errorCode);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            LogHelper.logFormatted("WebURL = onReceivedError");
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogHelper.logFormatted("WebURL = onReceivedHttpError");
        }
    };

    WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is forwarded before the default handling.
            if (progressListener != null) {
                progressListener.onProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, final String title) {
            // Posting through the view's queue delivers the title on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onTitleChanged(title);
                    }
                }
            });
        }


        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {

            // Returning true commits this code to calling confirm or cancel on result. When there
            // is no live Activity, it returns false and WebView uses its default alert handling.
            if (getContext() != null &&
                    getContext() instanceof Activity &&
                    !((Activity) getContext()).isFinishing()) {
                DialogUtils.showTitledMessageDialog(getContext(),
                        getResources().getString(ResourceIds.StringRes2.app_name),
                        message,
                        ResourceIds.StringRes2.webview_ssl_go, ResourceIds.StringRes2.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Either button resolves the result, so the page script
                                    // waiting on the alert continues.
                                    new ConfirmClickListener(result).onClick(di, which);
                                } else {
                                    new CancelClickListener(result).onClick(di, which);
                                }
                            }
                        });
                return true;
            } else {
                return false;
            }
        }


        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
            // Always returns true, so result is resolved only by a dialog button: positive makes
            // JavaScript confirm() return true, any other button false.
            DialogUtils.showMessageDialog(getContext(), message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        new ConfirmClickListener(result).onClick(dialog, which);
                    } else {
                        new CancelClickListener(result).onClick(dialog, which);
                    }
                }
            });
            return true;
        }

    };

    private class ConfirmClickListener implements DialogInterface.OnClickListener {

        JsResult result;

        public ConfirmClickListener(JsResult result) {
            this.result = result;
        }

        @Override
        public void onClick(DialogInterface di, int which) {
            result.confirm();
        }

    }

    /**
     * Both callbacks cancel the result, so one instance can serve as a click or cancel listener.
     */
    private class CancelClickListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

        JsResult result;

        public CancelClickListener(JsResult result) {
            this.result = result;
        }

        @Override
        public void onCancel(DialogInterface di) {
            result.cancel();
        }

        @Override
        public void onClick(DialogInterface di, int which) {
            result.cancel();
        }

    }

    /**
     * 设置自定义属性
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        setWebViewClient(viewClient);
        setWebChromeClient(chromeClient);
        // A color of 0 is fully transparent, so whatever lies behind the view shows until the page
        // paints.
        setBackgroundColor(0);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote DevTools debugging follows AppConfig.isDebugMode. The API exists from KitKat
            // on, hence the check.
            WebView.setWebContentsDebuggingEnabled(AppConfig.isDebugMode());
        }
        // jsBridge has to exist before addJavascriptInterface registers it under the name javaObj.
        jsBridge = new JsBridge();
        final WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        String userAgent = settings.getUserAgentString();
        // Built from the platform's default user agent, and each constructor calls initWebView
        // once, so the suffix is appended once.
        settings.setUserAgentString(userAgent + " dlxhxny/" + AppInfo.getVersionName());
        addJavascriptInterface(jsBridge, "javaObj");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setGeolocationEnabled(true);
        settings.setSupportZoom(true);
        // 设置默认的缩放工具div是否显示，当设置setSupportZoom为true此条才有效。
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);//隐藏web版的缩放提示控件
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//加载不使用缓存
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 on, a secure page may not load insecure subresources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private CallBack callBack;
    JsBridge jsBridge;

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both methods are invoked on the UI thread, because their callers post them through the view.
     */
    public interface CallBack {
        void onTitleChanged(String title);

        void onAction(String action);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }

    class JsBridge {

        @JavascriptInterface
        public void doAction(final String action) {
            LogHelper.logDebug("docation:" + action);
            post(new Runnable() {

                @Override
                public void run() {
                    LogHelper.logDebug("docation: run");
                    if (callBack != null) {
                        callBack.onAction(action);

                    }
                }
            });
        }
    }


}
