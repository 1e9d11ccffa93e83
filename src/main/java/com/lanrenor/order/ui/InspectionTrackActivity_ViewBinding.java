/*
 * Connects InspectionTrackActivity's fields to the views of its layout and routes clicks on
 * nineteen views to the activity's single onClick(View) method, passing the clicked view. Each
 * clickable view is also kept in a field of this class, including those the activity has no field
 * for, so that unbind can detach every listener. unbind nulls the activity's fields, then removes
 * the listeners, and throws if called again.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.lanrenor.order.OrderResources;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class InspectionTrackActivity_ViewBinding implements Unbinder {
  private InspectionTrackActivity target;

  /**
   * Each of these fields holds a view whose click listener is set in the constructor, so unbind
   * can remove it; all are null again after unbind.
   */
  private View retryView;

  private View sendPhotoView;

  private View tabLeftView;

  private View tabRightView;

  private View image1View;

  private View image2View;

  private View image3View;

  private View image4View;

  /**
   * These three rows, like the delete buttons, fab, commit and title views below, are bound for
   * clicks only, and the activity is given no field for them.
   */
  private View deviceTypeView;

  private View deviceNameView;

  private View defectTypeView;

  private View delete1View;

  private View delete2View;

  private View delete3View;

  private View delete4View;

  private View fabView;

  private View commitTrackView;

  private View addRecordTitleView;

  private View commitView;

  /**
   * target is final because every anonymous listener below captures it; the listeners therefore
   * keep the activity reachable from its views until unbind removes them.
   */
  @UiThread
  public InspectionTrackActivity_ViewBinding(final InspectionTrackActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: looked up, cast into the activity's field where there is one,
    // stored in this class's field, and given a listener.
    View view;
    // Every lookup is required: a missing id, or a view of another type, throws with the quoted
    // field or method name in the message, so the layout must contain all of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, OrderResources.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, OrderResources.id.bmapView, "field 'mMapView'", MapView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, OrderResources.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.info = Utils.findRequiredViewAsType(source, OrderResources.id.info, "field 'info'", TextView.class);
    // findRequiredView then castView does in two steps what findRequiredViewAsType does in one,
    // because the untyped view is also needed for the listener and the stored field.
    view = Utils.findRequiredView(source, OrderResources.id.retry_tv, "field 'retry_tv' and method 'onClick'");
    target.retry_tv = Utils.castView(view, OrderResources.id.retry_tv, "field 'retry_tv'", TextView.class);
    retryView = view;
    // ButterKnife's debouncing listener ignores a click on any view bound this way until the main
    // thread has run the reset posted by the previous click, so a rapid double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.option_ll = Utils.findRequiredViewAsType(source, OrderResources.id.option_ll, "field 'option_ll'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, OrderResources.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, OrderResources.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, OrderResources.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDefectType = Utils.findRequiredViewAsType(source, OrderResources.id.tv_defect_type, "field 'tvDefectType'", TextView.class);
    view = Utils.findRequiredView(source, OrderResources.id.tv_send_photo, "field 'tv_send_photo' and method 'onClick'");
    target.tv_send_photo = Utils.castView(view, OrderResources.id.tv_send_photo, "field 'tv_send_photo'", TextView.class);
    sendPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textInputCount = Utils.findRequiredViewAsType(source, OrderResources.id.text_input_count, "field 'textInputCount'", TextView.class);
    target.editUnusualDetailDesc = Utils.findRequiredViewAsType(source, OrderResources.id.edit_unusual_desc, "field 'editUnusualDetailDesc'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, OrderResources.id.tab_left_tv, "field 'tab_left_tv' and method 'onClick'");
    target.tab_left_tv = Utils.castView(view, OrderResources.id.tab_left_tv, "field 'tab_left_tv'", TextView.class);
    tabLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.tab_right_tv, "field 'tab_right_tv' and method 'onClick'");
    target.tab_right_tv = Utils.castView(view, OrderResources.id.tab_right_tv, "field 'tab_right_tv'", TextView.class);
    tabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each of the four image slots follows the same pattern: its group container is bound as a
    // plain field and its image view is bound and made clickable; the matching delete buttons are
    // bound further down for clicks only.
    target.rl_image_group_1 = Utils.findRequiredViewAsType(source, OrderResources.id.rl_image_group_1, "field 'rl_image_group_1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, OrderResources.id.iv_image_1, "field 'iv_image_1' and method 'onClick'");
    target.iv_image_1 = Utils.castView(view, OrderResources.id.iv_image_1, "field 'iv_image_1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_image_group_2 = Utils.findRequiredViewAsType(source, OrderResources.id.rl_image_group_2, "field 'rl_image_group_2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, OrderResources.id.iv_image_2, "field 'iv_image_2' and method 'onClick'");
    target.iv_image_2 = Utils.castView(view, OrderResources.id.iv_image_2, "field 'iv_image_2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_image_group_3 = Utils.findRequiredViewAsType(source, OrderResources.id.rl_image_group_3, "field 'rl_image_group_3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, OrderResources.id.iv_image_3, "field 'iv_image_3' and method 'onClick'");
    target.iv_image_3 = Utils.castView(view, OrderResources.id.iv_image_3, "field 'iv_image_3'", ImageView.class);
    image3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_image_group_4 = Utils.findRequiredViewAsType(source, OrderResources.id.rl_image_group_4, "field 'rl_image_group_4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, OrderResources.id.iv_image_4, "field 'iv_image_4' and method 'onClick'");
    target.iv_image_4 = Utils.castView(view, OrderResources.id.iv_image_4, "field 'iv_image_4'", ImageView.class);
    image4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.add_record_title_iv = Utils.findRequiredViewAsType(source, OrderResources.id.add_record_title_iv, "field 'add_record_title_iv'", ImageView.class);
    // The description mentions only method 'onClick' because no activity field receives this view;
    // the lookup is still required and throws if the id is missing.
    view = Utils.findRequiredView(source, OrderResources.id.rl_device_type, "method 'onClick'");
    deviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.rl_device_name, "method 'onClick'");
    deviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.rl_defect_type, "method 'onClick'");
    defectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each delete button sends its own view to onClick, so the method receives the pressed button
    // as its argument.
    view = Utils.findRequiredView(source, OrderResources.id.bt_del_1, "method 'onClick'");
    delete1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.bt_del_2, "method 'onClick'");
    delete2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.bt_del_3, "method 'onClick'");
    delete3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.bt_del_4, "method 'onClick'");
    delete4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.fab_iv, "method 'onClick'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.commit_inspect_track_tv, "method 'onClick'");
    commitTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.id.add_record_title_rl, "method 'onClick'");
    addRecordTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; if any earlier required lookup threw, construction stops there and this
    // binding is never returned to the caller.
    view = Utils.findRequiredView(source, OrderResources.id.btn_commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's fields can still be
    // nulled after this binding lets go of it.
    InspectionTrackActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once per
    // construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any activity code that dereferences these fields throws a
    // NullPointerException, so unbind belongs at the end of the views' life.
    target.toolbar = null;
    target.mMapView = null;
    target.progressBar = null;
    target.info = null;
    target.retry_tv = null;
    target.option_ll = null;
    target.mLayout = null;
    target.tvDeviceType = null;
    target.tvDeviceName = null;
    target.tvDefectType = null;
    target.tv_send_photo = null;
    target.textInputCount = null;
    target.editUnusualDetailDesc = null;
    target.tab_left_tv = null;
    target.tab_right_tv = null;
    target.rl_image_group_1 = null;
    target.iv_image_1 = null;
    target.rl_image_group_2 = null;
    target.iv_image_2 = null;
    target.rl_image_group_3 = null;
    target.iv_image_3 = null;
    target.rl_image_group_4 = null;
    target.iv_image_4 = null;
    target.add_record_title_iv = null;

    // Removing each listener drops the view's link to the captured activity; all nineteen stored
    // views are non-null here because the constructor either set every one or threw before a
    // binding existed.
    retryView.setOnClickListener(null);
    retryView = null;
    sendPhotoView.setOnClickListener(null);
    sendPhotoView = null;
    tabLeftView.setOnClickListener(null);
    tabLeftView = null;
    tabRightView.setOnClickListener(null);
    tabRightView = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    image3View.setOnClickListener(null);
    image3View = null;
    image4View.setOnClickListener(null);
    image4View = null;
    deviceTypeView.setOnClickListener(null);
    deviceTypeView = null;
    deviceNameView.setOnClickListener(null);
    deviceNameView = null;
    defectTypeView.setOnClickListener(null);
    defectTypeView = null;
    delete1View.setOnClickListener(null);
    delete1View = null;
    delete2View.setOnClickListener(null);
    delete2View = null;
    delete3View.setOnClickListener(null);
    delete3View = null;
    delete4View.setOnClickListener(null);
    delete4View = null;
    fabView.setOnClickListener(null);
    fabView = null;
    commitTrackView.setOnClickListener(null);
    commitTrackView = null;
    addRecordTitleView.setOnClickListener(null);
    addRecordTitleView = null;
    // Each field is cleared after its listener is removed, so this binding no longer reaches the
    // view; the order between views has no effect.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
