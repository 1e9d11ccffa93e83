package com.lanrenor.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.set.AppResourceIds;

/**
 * Wires the three text fields and seven click targets of SettingFragment; all clicks go to
 * onViewClick.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Each click view is kept so unbind can detach its listener.
   */
  private View view2131492992;
  private View view2131492914;
  private View view2131492989;
  private View view2131492988;
  private View view2131492986;
  private View view2131492913;
  private View view2131492994;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has a different type, so the layout
    // must contain every bound id.
    target.textCompanyName = Utils.findRequiredViewAsType(source, AppResourceIds.id.text_company, "field 'textCompanyName'", TextView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, AppResourceIds.id.text_name, "field 'textUserName'", TextView.class);
    target.messageCount = Utils.findRequiredViewAsType(source, AppResourceIds.id.message_count, "field 'messageCount'", TextView.class);
    view = Utils.findRequiredView(source, AppResourceIds.id.layout_push_setting, "method 'onViewClick'");
    view2131492992 = view;
    // The debouncing listener drops a repeated click that comes before the previous one has
    // finished posting, which avoids opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.button_message_center, "method 'onViewClick'");
    view2131492914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.layout_feedback, "method 'onViewClick'");
    view2131492989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.layout_clock, "method 'onViewClick'");
    view2131492988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.layout_about_us, "method 'onViewClick'");
    view2131492986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.button_logout, "method 'onViewClick'");
    view2131492913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.layout_user_help, "method 'onViewClick'");
    view2131492994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // Unbinding twice throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCompanyName = null;
    target.textUserName = null;
    target.messageCount = null;

    // Clearing listeners drops their references to the fragment, letting it be collected while the
    // views still exist.
    view2131492992.setOnClickListener(null);
    view2131492992 = null;
    view2131492914.setOnClickListener(null);
    view2131492914 = null;
    view2131492989.setOnClickListener(null);
    view2131492989 = null;
    view2131492988.setOnClickListener(null);
    view2131492988 = null;
    view2131492986.setOnClickListener(null);
    view2131492986 = null;
    view2131492913.setOnClickListener(null);
    view2131492913 = null;
    view2131492994.setOnClickListener(null);
    view2131492994 = null;
  }
}
