/*
 * Looks up every required view of a CreateDefectActivity in the given root, stores most of them in
 * the activity's fields, and attaches listeners that forward clicks and check changes to the
 * activity. The views that carry a listener are also kept here, so unbind can detach each listener
 * before clearing both the activity's fields and its own. A binding is unbound at most once; a
 * second unbind throws.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.order.OrderResources;

/**
 * Binds the views of a CreateDefectActivity to its fields and wires the rows and buttons to
 * onLayoutClick and the radios and checkbox to onCheckChanged, by the ids those methods compare.
 */
public class CreateDefectActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private CreateDefectActivity target;

  /**
   * Views that received a listener, kept so unbind can remove exactly those listeners; several of
   * them, such as the selection rows and speech buttons, have no field on the activity and are
   * reachable only through these.
   */
  private View buttonGetPicture1View;
  private View buttonGetPicture2View;
  private View buttonCommitView;
  private View buttonNextStepView;
  private View radioOptionOkView;
  private View checkboxExchangeDeviceView;
  private View radioOptionNokView;
  private View layoutForSelectPowerStationView;
  private View layoutForSelectDeviceTypeView;
  private View layoutForSelectDeviceNameView;
  private View layoutForSelectBugTypeView;
  private View layoutForSelectBugLevelView;
  private View buttonToSpeech1View;
  private View buttonToSpeech2View;
  private View buttonToSpeechDefectReasonView;

  /**
   * Must run on the main thread. A missing id or a view of the wrong type makes a lookup throw,
   * and the exception names the field or method given in the quoted text passed with it.
   */
  @UiThread
  public CreateDefectActivity_ViewBinding(final CreateDefectActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so a single lookup result is
    // cast into the field and also given the listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text only shows up in the
    // exception message when the id is absent or the type is wrong.
    target.editInputDeviceInfo = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_input_device_info, "field 'editInputDeviceInfo'", ClearEditText.class);
    target.textInputCountDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count_defect_reason, "field 'textInputCountDefectReason'", TextView.class);
    target.layoutFirstStep = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_first_step, "field 'layoutFirstStep'", ScrollView.class);
    target.layoutSecondStep = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_second_step, "field 'layoutSecondStep'", ScrollView.class);
    target.layoutForOptionAlready = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_for_option_already, "field 'layoutForOptionAlready'", LinearLayout.class);
    target.textBasicMessage = Utils.findRequiredViewAsType(source, OrderResources.Id.text_basic_message, "field 'textBasicMessage'", TextView.class);
    target.textCommonLanguage = Utils.findRequiredViewAsType(source, OrderResources.Id.text_common_language, "field 'textCommonLanguage'", MultipleTextViewGroup.class);
    target.textOptionMessage = Utils.findRequiredViewAsType(source, OrderResources.Id.text_option_message, "field 'textOptionMessage'", TextView.class);
    target.textBugHandlingOpinions = Utils.findRequiredViewAsType(source, OrderResources.Id.text_bug_handling_opinions, "field 'textBugHandlingOpinions'", TextView.class);
    target.editBugDetailBugType = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_bug_type, "field 'editBugDetailBugType'", TextView.class);
    target.editBugDetailBugLevel = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_bug_level, "field 'editBugDetailBugLevel'", TextView.class);
    target.editBugDetailBugDesc = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_bug_desc, "field 'editBugDetailBugDesc'", EditText.class);
    target.editBugDetailHandingOptions = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_handing_options, "field 'editBugDetailHandingOptions'", EditText.class);
    target.layoutDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_defect_reason, "field 'layoutDefectReason'", LinearLayout.class);
    target.textInputCount = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count, "field 'textInputCount'", TextView.class);
    target.textInputCountHandingOptions = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count_handing_options, "field 'textInputCountHandingOptions'", TextView.class);
    // Looked up untyped first because the same view is both stored in a field and given a click
    // listener; castView then checks its type against TextView.
    view = Utils.findRequiredView(source, OrderResources.Id.button_get_picture1, "field 'buttonGetPicture1' and method 'onLayoutClick'");
    target.buttonGetPicture1 = Utils.castView(view, OrderResources.Id.button_get_picture1, "field 'buttonGetPicture1'", TextView.class);
    buttonGetPicture1View = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
    // debounced view, until the current click has been handled and the main thread has moved on,
    // so a quick double tap reaches onLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onLayoutClick can tell the buttons and rows apart by
        // id.
        target.onLayoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.button_get_picture2, "field 'buttonGetPicture2' and method 'onLayoutClick'");
    target.buttonGetPicture2 = Utils.castView(view, OrderResources.Id.button_get_picture2, "field 'buttonGetPicture2'", TextView.class);
    buttonGetPicture2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    target.editDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_defect_reason, "field 'editDefectReason'", EditText.class);
    // Neither photo grid gets a listener from this binding.
    target.gvGetPictureSubmit = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_get_picture_submit, "field 'gvGetPictureSubmit'", GridView.class);
    target.gvGetPictureDealSubmit = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_get_picture_deal_submit, "field 'gvGetPictureDealSubmit'", GridView.class);
    view = Utils.findRequiredView(source, OrderResources.Id.button_commit, "field 'buttonCommit' and method 'onLayoutClick'");
    target.buttonCommit = Utils.castView(view, OrderResources.Id.button_commit, "field 'buttonCommit'", Button.class);
    buttonCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.button_next_step, "field 'buttonNextStep' and method 'onLayoutClick'");
    target.buttonNextStep = Utils.castView(view, OrderResources.Id.button_next_step, "field 'buttonNextStep'", Button.class);
    buttonNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
    // Check-change listeners are not debounced: onCheckChanged runs on every state change, both
    // checking and unchecking, including setChecked calls made from code.
    view = Utils.findRequiredView(source, OrderResources.Id.radio_option_ok, "field 'radioOptionOk' and method 'onCheckChanged'");
    target.radioOptionOk = Utils.castView(view, OrderResources.Id.radio_option_ok, "field 'radioOptionOk'", RadioButton.class);
    radioOptionOkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is the new state, so the handler also sees false when this radio becomes
        // unchecked, and must not treat every call as a press.
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    target.editBugDetailDeviceType = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_device_type, "field 'editBugDetailDeviceType'", TextView.class);
    target.editBugDetailPowerStation = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_power_station, "field 'editBugDetailPowerStation'", TextView.class);
    target.editBugDetailDeviceName = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_device_name, "field 'editBugDetailDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, OrderResources.Id.checkbox_exchange_device, "field 'checkBoxExchangeDevice' and method 'onCheckChanged'");
    target.checkBoxExchangeDevice = Utils.castView(view, OrderResources.Id.checkbox_exchange_device, "field 'checkBoxExchangeDevice'", CheckBox.class);
    checkboxExchangeDeviceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    // A plain lookup placed between listener bindings; lookup order does not matter, since each
    // lookup only reads from source.
    target.iconMessageType = Utils.findRequiredViewAsType(source, OrderResources.Id.icon_message_type, "field 'iconMessageType'", ImageView.class);
    // Only a listener is bound for this radio, so the activity has no field for it and can reach
    // it only through the buttonView argument of onCheckChanged.
    view = Utils.findRequiredView(source, OrderResources.Id.radio_option_nok, "method 'onCheckChanged'");
    radioOptionNokView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    // The five selection rows and the three speech buttons below are listener-only bindings too;
    // each uses the single onLayoutClick handler and is kept here only so unbind can detach it.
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
    // Last lookup; a layout lacking any of the ids above makes the whole constructor fail, leaving
    // the activity's fields partly assigned.
    view = Utils.findRequiredView(source, OrderResources.Id.button_to_speech_defect_reason, "method 'onLayoutClick'");
    buttonToSpeechDefectReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLayoutClick(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call super. It clears the activity's view fields, then
   * removes every listener set in the constructor and drops the stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateDefectActivity target = this.target;
    // A second call finds target already null and throws, rather than running the clearing steps
    // again on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Nulls every field the constructor assigned, so the activity must not touch these views after
    // unbind; the listener-only views had no field and are skipped here.
    target.editInputDeviceInfo = null;
    target.textInputCountDefectReason = null;
    target.layoutFirstStep = null;
    target.layoutSecondStep = null;
    target.layoutForOptionAlready = null;
    target.textBasicMessage = null;
    target.textCommonLanguage = null;
    target.textOptionMessage = null;
    target.textBugHandlingOpinions = null;
    target.editBugDetailBugType = null;
    target.editBugDetailBugLevel = null;
    target.editBugDetailBugDesc = null;
    target.editBugDetailHandingOptions = null;
    target.layoutDefectReason = null;
    target.textInputCount = null;
    target.textInputCountHandingOptions = null;
    target.buttonGetPicture1 = null;
    target.buttonGetPicture2 = null;
    target.editDefectReason = null;
    target.gvGetPictureSubmit = null;
    target.gvGetPictureDealSubmit = null;
    target.buttonCommit = null;
    target.buttonNextStep = null;
    target.radioOptionOk = null;
    target.editBugDetailDeviceType = null;
    target.editBugDetailPowerStation = null;
    target.editBugDetailDeviceName = null;
    target.checkBoxExchangeDevice = null;
    target.iconMessageType = null;

    // Listeners are removed because each one captures target; leaving them would keep the activity
    // reachable from its views.
    buttonGetPicture1View.setOnClickListener(null);
    buttonGetPicture1View = null;
    buttonGetPicture2View.setOnClickListener(null);
    buttonGetPicture2View = null;
    buttonCommitView.setOnClickListener(null);
    buttonCommitView = null;
    buttonNextStepView.setOnClickListener(null);
    buttonNextStepView = null;
    ((CompoundButton) radioOptionOkView).setOnCheckedChangeListener(null);
    radioOptionOkView = null;
    ((CompoundButton) checkboxExchangeDeviceView).setOnCheckedChangeListener(null);
    checkboxExchangeDeviceView = null;
    ((CompoundButton) radioOptionNokView).setOnCheckedChangeListener(null);
    radioOptionNokView = null;
    // The selection rows and speech buttons were wired with click listeners only, so clearing
    // those is all they need, unlike the three compound buttons just before, which needed
    // setOnCheckedChangeListener(null).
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
    // Last listener cleared; after this the binding holds no view and no activity.
    buttonToSpeechDefectReasonView.setOnClickListener(null);
    buttonToSpeechDefectReasonView = null;
  }
}
