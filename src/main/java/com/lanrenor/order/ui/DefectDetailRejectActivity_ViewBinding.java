/*
 * Ties a DefectDetailRejectActivity to its layout. The constructor finds each required view in
 * source and stores most of them in activity fields. It routes clicks to onLayoutClick and
 * checked-state changes to onCheckChanged. Every view that gets a listener is also kept in a
 * private field here, so unbind can detach it after nulling the activity's fields. Construction
 * throws IllegalStateException if any listed id is missing from source or has the wrong type.
 * unbind works once; a second call throws.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.order.OrderResources;

public class DefectDetailRejectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here marks a binding that was
   * already released.
   */
  private DefectDetailRejectActivity target;

  /**
   * These fourteen fields hold the views that were given a listener, one field per listener, and
   * they exist only so unbind can remove those listeners. radioOptionNokView, buttonDeleteView and
   * the layout and speech views below have no matching activity field, so this binding holds the
   * only reference to them.
   */
  private View buttonGetPicture1View;
  private View buttonGetPicture2View;
  private View checkboxExchangeDeviceView;
  private View buttonCommitView;
  private View radioOptionOkView;
  private View radioOptionNokView;
  private View buttonDeleteView;
  private View layoutForSelectPowerStationView;
  private View layoutForSelectDeviceTypeView;
  private View layoutForSelectDeviceNameView;
  private View layoutForSelectBugTypeView;
  private View layoutForSelectBugLevelView;
  private View buttonToSpeech1View;
  private View buttonToSpeech2View;

  @UiThread
  public DefectDetailRejectActivity_ViewBinding(final DefectDetailRejectActivity target,
      View source) {
    this.target = target;

    // Reused for each lookup that needs both a typed field and a listener, so the found view is
    // cast, saved and given its listener without a second search.
    View view;
    // Throws IllegalStateException quoting the description if the id is missing or the view is not
    // a TextView. The power station, device and bug detail fields below are all bound as plain
    // TextView, not EditText.
    target.textVerifyRefuseReason = Utils.findRequiredViewAsType(source, OrderResources.Id.text_verify_refuse_reason, "field 'textVerifyRefuseReason'", TextView.class);
    target.editBugDetailPowerStation = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_power_station, "field 'editBugDetailPowerStation'", TextView.class);
    target.editBugDetailDeviceType = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_device_type, "field 'editBugDetailDeviceType'", TextView.class);
    target.editBugDetailDeviceName = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_device_name, "field 'editBugDetailDeviceName'", TextView.class);
    target.editBugDetailBugType = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_bug_type, "field 'editBugDetailBugType'", TextView.class);
    target.editBugDetailBugLevel = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_bug_level, "field 'editBugDetailBugLevel'", TextView.class);
    target.textInputCount = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count, "field 'textInputCount'", TextView.class);
    // The description names the field and the method together because this one lookup serves both.
    // castView then checks the type, so a non-TextView here fails with the field named.
    view = Utils.findRequiredView(source, OrderResources.Id.button_get_picture1, "field 'buttonGetPicture1' and method 'onLayoutClick'");
    target.buttonGetPicture1 = Utils.castView(view, OrderResources.Id.button_get_picture1, "field 'buttonGetPicture1'", TextView.class);
    buttonGetPicture1View = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a fast
    // double tap reaches onLayoutClick once. Every click listener in this file calls
    // onLayoutClick, so the passed view is all the handler has to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    target.editBugDetailBugDesc = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_bug_desc, "field 'editBugDetailBugDesc'", EditText.class);
    target.gvGetPictureSubmit = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_get_picture_submit, "field 'gvGetPictureSubmit'", GridView.class);
    target.textBugHandlingOpinions = Utils.findRequiredViewAsType(source, OrderResources.Id.text_bug_handling_opinions, "field 'textBugHandlingOpinions'", TextView.class);
    target.textInputCountHandingOptions = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count_handing_options, "field 'textInputCountHandingOptions'", TextView.class);
    // The second picture button shares onLayoutClick with the first; only the clicked view passed
    // in distinguishes them.
    view = Utils.findRequiredView(source, OrderResources.Id.button_get_picture2, "field 'buttonGetPicture2' and method 'onLayoutClick'");
    target.buttonGetPicture2 = Utils.castView(view, OrderResources.Id.button_get_picture2, "field 'buttonGetPicture2'", TextView.class);
    buttonGetPicture2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    target.editBugDetailHandingOptions = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_handing_options, "field 'editBugDetailHandingOptions'", EditText.class);
    // Bound as the custom MultipleTextViewGroup, so the layout must place that class or a subclass
    // at text_common_language or the type check fails.
    target.textCommonLanguage = Utils.findRequiredViewAsType(source, OrderResources.Id.text_common_language, "field 'textCommonLanguage'", MultipleTextViewGroup.class);
    target.gvGetPictureDealSubmit = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_get_picture_deal_submit, "field 'gvGetPictureDealSubmit'", GridView.class);
    // Checked-state changes are not debounced. The plain OnCheckedChangeListener forwards every
    // change to onCheckChanged, including changes made by code calling setChecked.
    view = Utils.findRequiredView(source, OrderResources.Id.checkbox_exchange_device, "field 'checkboxExchangeDevice' and method 'onCheckChanged'");
    target.checkboxExchangeDevice = Utils.castView(view, OrderResources.Id.checkbox_exchange_device, "field 'checkboxExchangeDevice'", CheckBox.class);
    checkboxExchangeDeviceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    target.layoutForExchangeDevice = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_for_exchange_device, "field 'layoutForExchangeDevice'", RelativeLayout.class);
    target.editInputDeviceInfo = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_input_device_info, "field 'editInputDeviceInfo'", ClearEditText.class);
    target.layoutForOptionAlready = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_for_option_already, "field 'layoutForOptionAlready'", LinearLayout.class);
    // The commit button also goes through onLayoutClick rather than a handler of its own.
    view = Utils.findRequiredView(source, OrderResources.Id.button_commit, "field 'buttonCommit' and method 'onLayoutClick'");
    target.buttonCommit = Utils.castView(view, OrderResources.Id.button_commit, "field 'buttonCommit'", Button.class);
    buttonCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    // buttonView tells onCheckChanged which of the checkbox and the radio buttons changed, and
    // isChecked gives its new state.
    view = Utils.findRequiredView(source, OrderResources.Id.radio_option_ok, "field 'radioOptionOk' and method 'onCheckChanged'");
    target.radioOptionOk = Utils.castView(view, OrderResources.Id.radio_option_ok, "field 'radioOptionOk'", RadioButton.class);
    radioOptionOkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    target.textInputCountDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count_defect_reason, "field 'textInputCountDefectReason'", TextView.class);
    target.editDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_defect_reason, "field 'editDefectReason'", EditText.class);
    target.layoutDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_defect_reason, "field 'layoutDefectReason'", LinearLayout.class);
    // Only a listener is bound for radio_option_nok. The activity gets no field for it, and the
    // description mentions only the method. The CompoundButton cast below is unchecked here, so a
    // non-CompoundButton at this id throws ClassCastException instead of the usual
    // IllegalStateException.
    view = Utils.findRequiredView(source, OrderResources.Id.radio_option_nok, "method 'onCheckChanged'");
    radioOptionNokView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    // The delete button and the views after it get the same listener-only binding, each saved just
    // so unbind can detach it.
    view = Utils.findRequiredView(source, OrderResources.Id.button_delete, "method 'onLayoutClick'");
    buttonDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    // The five layout_for_select views are clickable containers rather than buttons, and each one
    // dispatches to onLayoutClick with itself as the argument.
    view = Utils.findRequiredView(source, OrderResources.Id.layout_for_select_power_station, "method 'onLayoutClick'");
    layoutForSelectPowerStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.layout_for_select_device_type, "method 'onLayoutClick'");
    layoutForSelectDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.layout_for_select_device_name, "method 'onLayoutClick'");
    layoutForSelectDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.layout_for_select_bug_type, "method 'onLayoutClick'");
    layoutForSelectBugTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.layout_for_select_bug_level, "method 'onLayoutClick'");
    layoutForSelectBugLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    // The two speech buttons follow the same pattern, so their clicks are told apart from the
    // others only by the view passed to onLayoutClick.
    view = Utils.findRequiredView(source, OrderResources.Id.button_to_speech1, "method 'onLayoutClick'");
    buttonToSpeech1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.button_to_speech2, "method 'onLayoutClick'");
    buttonToSpeech2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefectDetailRejectActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing, because the first call left target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views. The listener views
    // below still carry anonymous listeners that capture target, which is why each one is detached
    // next.
    target.textVerifyRefuseReason = null;
    target.editBugDetailPowerStation = null;
    target.editBugDetailDeviceType = null;
    target.editBugDetailDeviceName = null;
    target.editBugDetailBugType = null;
    target.editBugDetailBugLevel = null;
    target.textInputCount = null;
    target.buttonGetPicture1 = null;
    target.editBugDetailBugDesc = null;
    target.gvGetPictureSubmit = null;
    target.textBugHandlingOpinions = null;
    target.textInputCountHandingOptions = null;
    target.buttonGetPicture2 = null;
    target.editBugDetailHandingOptions = null;
    target.textCommonLanguage = null;
    target.gvGetPictureDealSubmit = null;
    target.checkboxExchangeDevice = null;
    target.layoutForExchangeDevice = null;
    target.editInputDeviceInfo = null;
    target.layoutForOptionAlready = null;
    target.buttonCommit = null;
    target.radioOptionOk = null;
    target.textInputCountDefectReason = null;
    target.editDefectReason = null;
    target.layoutDefectReason = null;

    // Listeners are removed before the references are dropped, so later clicks or check changes no
    // longer reach an activity whose view fields are now null.
    buttonGetPicture1View.setOnClickListener(null);
    buttonGetPicture1View = null;
    buttonGetPicture2View.setOnClickListener(null);
    buttonGetPicture2View = null;
    ((CompoundButton) checkboxExchangeDeviceView).setOnCheckedChangeListener(null);
    checkboxExchangeDeviceView = null;
    buttonCommitView.setOnClickListener(null);
    buttonCommitView = null;
    ((CompoundButton) radioOptionOkView).setOnCheckedChangeListener(null);
    radioOptionOkView = null;
    ((CompoundButton) radioOptionNokView).setOnCheckedChangeListener(null);
    radioOptionNokView = null;
    // The remaining click views are detached in the same order they were bound in the constructor.
    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;
    layoutForSelectPowerStationView.setOnClickListener(null);
    layoutForSelectPowerStationView = null;
    layoutForSelectDeviceTypeView.setOnClickListener(null);
    layoutForSelectDeviceTypeView = null;
    layoutForSelectDeviceNameView.setOnClickListener(null);
    layoutForSelectDeviceNameView = null;
    layoutForSelectBugTypeView.setOnClickListener(null);
    layoutForSelectBugTypeView = null;
    layoutForSelectBugLevelView.setOnClickListener(null);
    layoutForSelectBugLevelView = null;
    buttonToSpeech1View.setOnClickListener(null);
    buttonToSpeech1View = null;
    buttonToSpeech2View.setOnClickListener(null);
    buttonToSpeech2View = null;
  }
}
