/*
 * Looks up each required view in the source view by resource id, casts it to the field's type and
 * stores it on the target activity. The clickable and checkable views also get a listener that
 * forwards to the target's onClick or onCheckChanged. Each view with a listener is also kept in a
 * field of this object, including the two radios that have no target field, so unbind can detach
 * the listeners later. The constructor runs on the UI thread once the layout exists. unbind
 * reverses the bindings exactly once, and a second call throws IllegalStateException.
 */
package com.lanrenor.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.common.widget.MyGridView;
import com.lanrenor.order.OrderResources;

/**
 * Binds the views of a DefectOptionActivity to its fields and wires the buttons to onClick and the
 * radios and checkbox to onCheckChanged, by the ids those methods compare.
 */
public class DefectOptionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here as its marker that the bindings
   * are already cleared.
   */
  private DefectOptionActivity target;

  /**
   * Listening views are held apart from the target's fields because unbind nulls those fields
   * before it detaches the listeners through these references.
   */
  private View buttonToSpeechDefectReasonView;
  private View checkboxExchangeDeviceView;
  private View buttonCommitView;
  private View buttonGetPicture2View;
  private View buttonToSpeechView;
  private View radioOptionOkView;
  private View radioOptionNokView;

  @UiThread
  public DefectOptionActivity_ViewBinding(final DefectOptionActivity target, View source) {
    this.target = target;

    // A scratch reference reused for every lookup. Each result is cast, saved and given its
    // listener before the next findRequiredView overwrites it.
    View view;
    // Fails with an exception if the layout has no view with this id. The quoted description names
    // the field in that error.
    target.editBugDetailHandingOptions = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_bug_detail_handing_options, "field 'editBugDetailHandingOptions'", EditText.class);
    // The description names both the field and the method, so a missing view reports which
    // bindings depend on it.
    view = Utils.findRequiredView(source, OrderResources.Id.button_to_speech_defect_reason, "field 'buttonToSpeechDefectReason' and method 'onClick'");
    target.buttonToSpeechDefectReason = Utils.castView(view, OrderResources.Id.button_to_speech_defect_reason, "field 'buttonToSpeechDefectReason'", ImageView.class);
    buttonToSpeechDefectReasonView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four buttons share this one onClick, so the target must tell them apart by the
        // clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.checkbox_exchange_device, "field 'checkboxExchangeDevice' and method 'onCheckChanged'");
    target.checkboxExchangeDevice = Utils.castView(view, OrderResources.Id.checkbox_exchange_device, "field 'checkboxExchangeDevice'", CheckBox.class);
    checkboxExchangeDeviceView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The same onCheckChanged also receives the two radio buttons below, so it gets the button
        // itself along with its new state.
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.button_commit, "field 'buttonCommit' and method 'onClick'");
    target.buttonCommit = Utils.castView(view, OrderResources.Id.button_commit, "field 'buttonCommit'", Button.class);
    buttonCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views bound without a listener only need the target field, so no reference to them is kept
    // here.
    target.gvGetPictureDealSubmit = Utils.findRequiredViewAsType(source, OrderResources.Id.gv_get_picture_deal_submit, "field 'gvGetPictureDealSubmit'", MyGridView.class);
    target.editInputDeviceInfo = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_input_device_info, "field 'editInputDeviceInfo'", ClearEditText.class);
    view = Utils.findRequiredView(source, OrderResources.Id.button_get_picture2, "field 'buttonGetPicture2' and method 'onClick'");
    target.buttonGetPicture2 = Utils.castView(view, OrderResources.Id.button_get_picture2, "field 'buttonGetPicture2'", TextView.class);
    buttonGetPicture2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.button_to_speech, "field 'buttonToSpeech' and method 'onClick'");
    target.buttonToSpeech = Utils.castView(view, OrderResources.Id.button_to_speech, "field 'buttonToSpeech'", ImageView.class);
    buttonToSpeechView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.edit_defect_reason, "field 'editDefectReason'", EditText.class);
    target.textCommonLanguage = Utils.findRequiredViewAsType(source, OrderResources.Id.text_common_language, "field 'textCommonLanguage'", MultipleTextViewGroup.class);
    target.layoutForExchangeDevice = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_for_exchange_device, "field 'layoutForExchangeDevice'", RelativeLayout.class);
    target.layoutHandlingOpinions = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_handling_opinions, "field 'layoutHandlingOpinions'", RelativeLayout.class);
    target.textBugHandlingOpinions = Utils.findRequiredViewAsType(source, OrderResources.Id.text_bug_handling_opinions, "field 'textBugHandlingOpinions'", TextView.class);
    target.layoutForOptionAlready = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_for_option_already, "field 'layoutForOptionAlready'", LinearLayout.class);
    target.textInputCountHandingOptions = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count_handing_options, "field 'textInputCountHandingOptions'", TextView.class);
    target.textInputCountDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.text_input_count_defect_reason, "field 'textInputCountDefectReason'", TextView.class);
    target.layoutDefectReason = Utils.findRequiredViewAsType(source, OrderResources.Id.layout_defect_reason, "field 'layoutDefectReason'", LinearLayout.class);
    // The radios are bound only for their listener. The target has no field for them, so
    // radioOptionOkView and radioOptionNokView are the only references kept.
    view = Utils.findRequiredView(source, OrderResources.Id.radio_option_ok, "method 'onCheckChanged'");
    radioOptionOkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, OrderResources.Id.radio_option_nok, "method 'onCheckChanged'");
    radioOptionNokView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChanged(buttonView, isChecked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefectOptionActivity target = this.target;
    // A repeated unbind reaches this point with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that runs after
    // unbind must not use them.
    target.editBugDetailHandingOptions = null;
    target.buttonToSpeechDefectReason = null;
    target.checkboxExchangeDevice = null;
    target.buttonCommit = null;
    target.gvGetPictureDealSubmit = null;
    target.editInputDeviceInfo = null;
    target.buttonGetPicture2 = null;
    target.buttonToSpeech = null;
    target.editDefectReason = null;
    target.textCommonLanguage = null;
    target.layoutForExchangeDevice = null;
    target.layoutHandlingOpinions = null;
    target.textBugHandlingOpinions = null;
    target.layoutForOptionAlready = null;
    target.textInputCountHandingOptions = null;
    target.textInputCountDefectReason = null;
    target.layoutDefectReason = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the target activity.
    buttonToSpeechDefectReasonView.setOnClickListener(null);
    buttonToSpeechDefectReasonView = null;
    ((CompoundButton) checkboxExchangeDeviceView).setOnCheckedChangeListener(null);
    checkboxExchangeDeviceView = null;
    buttonCommitView.setOnClickListener(null);
    buttonCommitView = null;
    buttonGetPicture2View.setOnClickListener(null);
    buttonGetPicture2View = null;
    buttonToSpeechView.setOnClickListener(null);
    buttonToSpeechView = null;
    ((CompoundButton) radioOptionOkView).setOnCheckedChangeListener(null);
    radioOptionOkView = null;
    ((CompoundButton) radioOptionNokView).setOnCheckedChangeListener(null);
    radioOptionNokView = null;
  }
}
