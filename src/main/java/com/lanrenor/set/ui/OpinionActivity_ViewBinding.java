/*
 * Connects OpinionActivity to its layout. The constructor finds the two edit texts and the commit
 * button by id and assigns them to the activity's fields. It routes debounced clicks on the commit
 * button to onCommitClick, and checked changes on all four radio buttons to the single
 * onCheckedChanged method. The views that get listeners are kept in fields so unbind can remove
 * each listener and null the references; a second unbind throws IllegalStateException.
 */
package com.lanrenor.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.set.AppResourceIds;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View commitView;

  private View radioStyle4View;

  private View radioStyle3View;

  private View radioStyle2View;

  private View radioStyle1View;

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    target.editOpinion = Utils.findRequiredViewAsType(source, AppResourceIds.id.edit_opinion, "field 'editOpinion'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, AppResourceIds.id.edit_address, "field 'editAddress'", EditText.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, AppResourceIds.id.button_commit, "field 'buttonCommit' and method 'onCommitClick'");
    target.buttonCommit = Utils.castView(view, AppResourceIds.id.button_commit, "field 'buttonCommit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in the same instant, so a double
    // tap does not post the opinion twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitClick(p0);
      }
    });
    // Each radio button is cast to CompoundButton and given its own listener, which forwards the
    // button and its checked state; OpinionActivity tells the buttons apart by id.
    view = Utils.findRequiredView(source, AppResourceIds.id.radio_style_4, "method 'onCheckedChanged'");
    radioStyle4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.radio_style_3, "method 'onCheckedChanged'");
    radioStyle3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.radio_style_2, "method 'onCheckedChanged'");
    radioStyle2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, AppResourceIds.id.radio_style_1, "method 'onCheckedChanged'");
    radioStyle1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editOpinion = null;
    target.editAddress = null;
    target.buttonCommit = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the released activity.
    commitView.setOnClickListener(null);
    commitView = null;
    ((CompoundButton) radioStyle4View).setOnCheckedChangeListener(null);
    radioStyle4View = null;
    ((CompoundButton) radioStyle3View).setOnCheckedChangeListener(null);
    radioStyle3View = null;
    ((CompoundButton) radioStyle2View).setOnCheckedChangeListener(null);
    radioStyle2View = null;
    ((CompoundButton) radioStyle1View).setOnCheckedChangeListener(null);
    radioStyle1View = null;
  }
}
