package com.lanrenor.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.XHWebView;
import com.lanrenor.set.AppResourceIds;

/**
 * Binds the single web view of WebUserHelpActivity by id.
 */
public class WebUserHelpActivity_ViewBinding implements Unbinder {
  private WebUserHelpActivity target;

  @UiThread
  public WebUserHelpActivity_ViewBinding(WebUserHelpActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, AppResourceIds.id.example_webview, "field 'webView'", XHWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUserHelpActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
