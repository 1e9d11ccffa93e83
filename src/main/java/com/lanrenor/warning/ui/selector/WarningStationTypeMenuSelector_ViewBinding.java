/*
 * Connects a WarningStationTypeMenuSelector to its inflated layout. The constructor looks up each
 * required view, stores it in the target's field, and forwards clicks on the two rows and two
 * buttons to onViewChick. The four clickable views are kept only so unbind can detach their
 * listeners and null the target's fields; unbind may run once.
 */
package com.lanrenor.warning.ui.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.warning.WarningResources;

public class WarningStationTypeMenuSelector_ViewBinding implements Unbinder {
  private WarningStationTypeMenuSelector target;

  private View layoutWindView;
  private View layoutSunshineView;
  private View buttonResetView;
  private View buttonOkView;

  @UiThread
  public WarningStationTypeMenuSelector_ViewBinding(final WarningStationTypeMenuSelector target,
      View source) {
    this.target = target;

    // A view that is missing or of another type makes these lookups throw IllegalStateException
    // naming the description string, so a layout lacking any of these ids fails at bind time.
    target.checkboxWind = Utils.findRequiredViewAsType(source, WarningResources.id.checkbox_wind, "field 'checkboxWind'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, WarningResources.id.layout_wind, "field 'layoutWind' and method 'onViewChick'");
    target.layoutWind = Utils.castView(view, WarningResources.id.layout_wind, "field 'layoutWind'", RelativeLayout.class);
    layoutWindView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid repeat taps can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewChick(p0);
      }
    });
    target.checkboxSunshine = Utils.findRequiredViewAsType(source, WarningResources.id.checkbox_sunshine, "field 'checkboxSunshine'", CheckBox.class);
    view = Utils.findRequiredView(source, WarningResources.id.layout_sunshine, "field 'layoutSunshine' and method 'onViewChick'");
    target.layoutSunshine = Utils.castView(view, WarningResources.id.layout_sunshine, "field 'layoutSunshine'", RelativeLayout.class);
    layoutSunshineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewChick(p0);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_reset, "field 'buttonReset' and method 'onViewChick'");
    target.buttonReset = Utils.castView(view, WarningResources.id.button_reset, "field 'buttonReset'", TextView.class);
    buttonResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewChick(p0);
      }
    });
    view = Utils.findRequiredView(source, WarningResources.id.button_ok, "field 'buttonOk' and method 'onViewChick'");
    target.buttonOk = Utils.castView(view, WarningResources.id.button_ok, "field 'buttonOk'", TextView.class);
    buttonOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewChick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    WarningStationTypeMenuSelector target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners drops the references between the views and the
    // selector.
    target.checkboxWind = null;
    target.layoutWind = null;
    target.checkboxSunshine = null;
    target.layoutSunshine = null;
    target.buttonReset = null;
    target.buttonOk = null;

    layoutWindView.setOnClickListener(null);
    layoutWindView = null;
    layoutSunshineView.setOnClickListener(null);
    layoutSunshineView = null;
    buttonResetView.setOnClickListener(null);
    buttonResetView = null;
    buttonOkView.setOnClickListener(null);
    buttonOkView = null;
  }
}
