/*
 * Collects a technician's handling of one defect and submits it through the presenter. The user
 * picks whether the defect can be handled, types a handling opinion and a reason, can mark a
 * device replacement with parts text, and can attach up to four photos. Every listener writes into
 * one shared DefectOptionParams and then asks canCommit to enable or grey out the commit button.
 * Photos go from PictureChooser to onActivityResult (8886 camera, 8887 gallery), then to
 * ImageUploader, and the returned URLs are appended in onSuccess. The submit result (StatusEvent
 * 10056) and the common phrases (MenuListEvent 10054) arrive over EventBus, which is registered
 * only between onStart and onStop.
 */
package com.lanrenor.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanrenor.R;
import com.lanrenor.common.event.NotifyEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.ImageUploader;
import com.lanrenor.common.util.VoiceInputHelper;
import com.lanrenor.common.util.permission.PermissionRequest;
import com.lanrenor.common.util.permission.PermissionResult;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.common.widget.MyGridView;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.R2;
import com.lanrenor.order.contract.DefectDetailContract;
import com.lanrenor.order.event.MenuListEvent;
import com.lanrenor.order.net.request.DefectOptionParams;
import com.lanrenor.order.presenter.DefectDetailPresenter;
import com.lanrenor.order.ui.adapter.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;
import library.picture.PictureChooser;
import library.picture.PictureSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DefectOptionActivity extends BaseMvpActivity implements ImageUploader.UploadCallback, DefectDetailContract.View2 {
    /**
     * Single request object filled step by step by the listeners and sent whole on commit; its
     * photoSolveAddress list is also the list shown by photoAdapter.
     */
    private DefectOptionParams params = new DefectOptionParams();
    //图片集
    private PhotoGridAdapter photoAdapter;
    //判断内容有无改变
    private boolean dataChanged = false;
    /**
     * Set by the chooser's capture callback and read only by the 8886 branch of onActivityResult,
     * which clears it afterwards so an old capture is never uploaded twice.
     */
    private String cameraPhotoPath = null;

    @BindView(OrderResources.Id.edit_bug_detail_handing_options)
    EditText editBugDetailHandingOptions;
    @BindView(OrderResources.Id.button_to_speech_defect_reason)
    ImageView buttonToSpeechDefectReason;
    @BindView(OrderResources.Id.checkbox_exchange_device)
    CheckBox checkboxExchangeDevice;
    @BindView(OrderResources.Id.button_commit)
    Button buttonCommit;
    @BindView(OrderResources.Id.gv_get_picture_deal_submit)
    MyGridView gvGetPictureDealSubmit;
    @BindView(OrderResources.Id.edit_input_device_info)
    ClearEditText editInputDeviceInfo;
    @BindView(OrderResources.Id.button_get_picture2)
    TextView buttonGetPicture2;
    @BindView(OrderResources.Id.button_to_speech)
    ImageView buttonToSpeech;
    @BindView(OrderResources.Id.edit_defect_reason)
    EditText editDefectReason;
    @BindView(R2.id.text_common_language)
    MultipleTextViewGroup textCommonLanguage;

    @BindView(R2.id.layout_for_exchange_device)
    RelativeLayout layoutForExchangeDevice;
    @BindView(R2.id.layout_handling_opinions)
    RelativeLayout layoutHandlingOpinions;
    @BindView(R2.id.text_bug_handling_opinions)
    TextView textBugHandlingOpinions;
    @BindView(R2.id.layout_for_option_already)
    LinearLayout layoutForOptionAlready;
    @BindView(R2.id.text_input_count_handing_options)
    TextView textInputCountHandingOptions;
    @BindView(R2.id.text_input_count_defect_reason)
    TextView textInputCountDefectReason;
    @BindView(R2.id.layout_defect_reason)
    LinearLayout layoutDefectReason;


    //按钮点击：提交、添加图片、语音输入
    @OnClick({R2.id.button_commit, R2.id.button_get_picture2, R2.id.button_to_speech,R2.id.button_to_speech_defect_reason})
    public void onClick(View view) {
        // One handler serves four buttons, so it dispatches on the clicked view's id.
        int viewId = view.getId();
        if (viewId == R.id.button_commit) {
            // Rereads the parts field at submit time so params holds the field's current text even
            // if its watcher has not run since the checkbox was ticked.
            params.replaceParts = editInputDeviceInfo.getText().toString();
            ((DefectDetailContract.Presenter) presenter).handleDefect(params, 10056);
        } else if (viewId == R.id.button_get_picture2) {
            pickPicture();
        } else if (viewId == R.id.button_to_speech) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailHandingOptions, 10057);
        } else if (viewId == R.id.button_to_speech_defect_reason) {
            VoiceInputHelper.startVoiceInput(this,editDefectReason,10058);
        }
    }



    @Override
    protected IBasePresenter createPresenter() {
        return createDetailPresenter();
    }

    //判断是否能提交
    public boolean canCommit() {
        return params.isCanDoCommit(checkboxExchangeDevice.isChecked());
    }

    /**
     * Radio buttons and the checkbox share this handler; the radio branches act only on the newly
     * checked button and ignore the unchecked callback from the other radio.
     */
    @OnCheckedChanged({R.id.radio_option_ok, R.id.radio_option_nok, R.id.checkbox_exchange_device})
    public void onCheckChanged(final CompoundButton button, final boolean isChecked) {
        int buttonId = button.getId();
        if (buttonId == R.id.radio_option_ok) {//可以处理
            if (isChecked) {
                textBugHandlingOpinions.setText(getResources().getString(R.string.text_bug_option_process));
                layoutForOptionAlready.setVisibility(View.VISIBLE);
                buttonGetPicture2.setVisibility(View.VISIBLE);
                editBugDetailHandingOptions.setHint(R.string.hint_please_must_desc);
                // "0" is the value the text watchers test before rechecking the commit button, so
                // only this mode has its button tied to the field contents.
                params.defectSolveResult = "0";
                layoutDefectReason.setVisibility(View.VISIBLE);
                if (canCommit()) {
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                }
            }
        } else if (buttonId == R.id.radio_option_nok) {//不可以处理
            if (isChecked) {
                textBugHandlingOpinions.setText(getResources().getString(R.string.text_bug_handling_opinions));
                layoutForOptionAlready.setVisibility(View.GONE);
                buttonGetPicture2.setVisibility(View.GONE);
                editBugDetailHandingOptions.setHint(R.string.hint_please_desc);
                // In this mode the photo and reason sections are hidden and commit is enabled
                // without calling canCommit.
                params.defectSolveResult = "1";
                layoutDefectReason.setVisibility(View.GONE);
                buttonCommit.setEnabled(true);
                buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
            }
        } else if (buttonId == R.id.checkbox_exchange_device) {//更换设备
            // Ticking the box can only disable commit and unticking it can only enable it; in each
            // case the other outcome leaves the button as it was.
            if (isChecked) {
                editInputDeviceInfo.setVisibility(View.VISIBLE);
                params.replaceParts = editInputDeviceInfo.getText().toString();
                if (!canCommit()){
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                }
            } else {
                editInputDeviceInfo.setVisibility(View.GONE);
                if (canCommit()) {
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                }
            }
        }
    }

    /**
     * Clears any stale capture path before opening the chooser again.
     */
    private void pickPicture() {
        cameraPhotoPath = null;
        // The allowed count is what is left of the four slots; for example, with one photo already
        // uploaded the chooser offers up to three.
        PictureChooser.show(this, 4 - params.photoSolveAddress.size(), new PictureChooser.ChooserCallback() {
            @Override
            public void onPermissionDenied(@NonNull String permission) {
                cameraPhotoPath = null;
                // The permission callback calls pickPicture again only when the permission is now
                // granted, so the selector reopens after a successful request.
                new PermissionRequest().with(DefectOptionActivity.this).requestCode(10015).callback(new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onResult(PermissionResult result) {
                        if (result.isGranted()) {
                            pickPicture();
                        }
                    }
                }).request(new String[]{permission});
            }

            @Override
            public void onImageCaptured(@Nullable String photoPath) {
                // Remembered here because the camera result in onActivityResult carries no path,
                // only a result code.
                cameraPhotoPath = photoPath;
            }

            @Override
            public void onCancel() {
                cameraPhotoPath = null;
            }
        });
    }

    protected DefectDetailContract.Presenter createDetailPresenter() {
        return new DefectDetailPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_for_option_defect;
    }


    @Override
    protected int getTitleResId() {
        return R.string.text_title_defect_detail;
    }

    @Override
    protected void initViews() {
        // Falls back to -1 and null when the launching intent lacks these extras.
        params.defectId = getIntent().getLongExtra("intent_params_defect_id", -1L);
        params.version = getIntent().getStringExtra("intent_params_defect_version");
    }

    @Override
    protected void initListeners() {
        bindListeners();
        // The adapter shares params.photoSolveAddress, so later list changes need only
        // notifyDataSetChanged.
        gvGetPictureDealSubmit.setHorizontalSpacing(10);
        photoAdapter = new PhotoGridAdapter(params.photoSolveAddress, this);
        gvGetPictureDealSubmit.setAdapter(photoAdapter);
        // On delete the photo button is restored to its enabled green look, which reverses what
        // onSuccess does when the fourth photo arrives.
        photoAdapter.setOnPhotoDeleteListener(new PhotoGridAdapter.OnPhotoAddedListener() {
            @Override
            public void onDelete(int updateNum) {
                buttonGetPicture2.setEnabled(true);
                buttonGetPicture2.setTextColor(getResources().getColor(R.color.basic_text_green));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_camera);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonGetPicture2.setCompoundDrawables(drawable, null, null, null);
            }
        });


        // The 80-character cap matches the d_80 counter text next to each field.
        InputFilter[] filters = {new InputFilter.LengthFilter(80)};
        editBugDetailHandingOptions.setFilters(filters);
        editDefectReason.setFilters(filters);

        // Seeds the counters before any typing; after that the watchers in bindListeners keep them
        // current.
        textInputCountHandingOptions.setText(String.format(getString(R.string.d_80), editBugDetailHandingOptions.getText().toString().length()));
        textInputCountDefectReason.setText(String.format(getString(R.string.d_80),editBugDetailHandingOptions.getText().toString().length()));

        // Commit starts enabled before either radio is picked, and the photo button stays hidden
        // until the handle option is chosen.
        buttonCommit.setEnabled(true);
        buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
        buttonGetPicture2.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void navigateBack() {
        //当内容改变时弹出确认框
        if (dataChanged) {
            showExitConfirm();
        } else {
            finish();
        }
    }

    //处理提交结果
    @Subscribe
    public void onResponseResult(StatusEvent statusEvent) {
        // Events with other ids can reach this subscriber, so only 10056, the commit id, is
        // handled.
        if (statusEvent == null) return;
        if (statusEvent.eventId == 10056) {
            if (statusEvent.success) {
                // On success a NotifyEvent is posted before finishing, and the failure dialog for
                // code "70001" posts the same event before closing.
                EventBus.getDefault().post(new NotifyEvent());
                ToastUtils.showToast(this, "提交成功", 0);
                finish();
            } else {
                // The null check comes first so a failure without a message falls through to the
                // generic toast.
                if (statusEvent.message != null && statusEvent.message.equals("70001")) {
                    DialogUtils.showSingleButtonDialog(this, "提交失败，当前消缺状态已改变!", R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(new NotifyEvent());
                            finish();
                        }
                    });
                } else {
                    ToastUtils.showToast(this, "提交失败", 0);
                }
            }
        }
    }

    //启用消息订阅
    @Override
    public void onStart() {
        super.onStart();
        // Registration happens before loadCommonLanguages so the MenuListEvent reply for 10054 can
        // be received. Unregistering in onStop keeps the activity from getting events while it is
        // not visible.
        EventBus.getDefault().register(this);
        ((DefectDetailContract.Presenter) presenter).loadCommonLanguages(10054);
    }

    //关闭消息订阅
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    //显示常用语
    @Subscribe
    public void onMessageEvent(MenuListEvent menuListEvent) {
        if (menuListEvent == null) return;
        if (menuListEvent.eventId == 10054) {
            // Reads only the first item's subItems, so the reply is expected to carry at least one
            // item; the left-margin dimension sets the spacing of the phrase tags.
            textCommonLanguage.setTextViews(((BeanForMenuMoreListItem) menuListEvent.getItems().get(0)).subItems,
                    (int) getResources().getDimension(R.dimen.default_page_content_margin_left));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The voice request codes restart VoiceInputHelper on the same field with the same code,
        // and 10015 reopens the chooser whatever the result code.
        if (requestCode == 10057) {
            VoiceInputHelper.startVoiceInput(this, editBugDetailHandingOptions, 10057);
        } else if (requestCode == 10058) {
            VoiceInputHelper.startVoiceInput(this,editDefectReason,10058);
        } else if (requestCode == 10015) {
            pickPicture();
        } else {
            switch (requestCode) {
                case 8886:
                    //提交相机上传的图片
                    if (resultCode == RESULT_OK) {
                        // A path is uploaded only when the camera reported RESULT_OK and the
                        // capture callback stored one.
                        if (cameraPhotoPath != null) {
                            List<String> paths = new ArrayList<>();
                            paths.add(cameraPhotoPath);
                            ImageUploader.uploadImages(this, paths, this);//上传图片
                        }
                    }

                    // Cleared whether the capture succeeded or not, so a cancelled shot leaves no
                    // path behind for the next result.
                    cameraPhotoPath = null;
                    break;
                case 8887:
                    if (resultCode == RESULT_OK) {
                        // An empty or null selection is skipped so the uploader is not called with
                        // nothing.
                        List<String> paths = PictureSelector.obtainPathResult(data);//上传相册的图片
                        if (paths != null && paths.size() > 0) {
                            ImageUploader.uploadImages(this, paths, this);
                        }
                    }


                    break;
            }
        }
        // Runs after every returned activity, whatever its request code, and resets the commit
        // button from the current params.
        if (canCommit()) {
            buttonCommit.setEnabled(true);
            buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
        } else {
            buttonCommit.setEnabled(false);
            buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
        }

    }

    private void showExitConfirm() {
        DialogUtils.showConfirmDialog(this, R.string.toast_defect_pass_back2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes on either button; only the positive one also finishes the
                // activity.
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    finish();
                }
            }
        });
    }

    private void bindListeners() {
        editDefectReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The counter shows the untrimmed length while params gets the trimmed text; for
                // example "  ab " shows 5 but stores "ab".
                textInputCountDefectReason.setText(String.format(getString(R.string.d_80), s.toString().length()));
                params.reasonDesc = s.toString().trim();
                dataChanged = true;
                // Only when "can handle" is selected does typing here change the commit button.
                if (params.defectSolveResult != null && params.defectSolveResult.equals("0")) {
                    if (canCommit()) {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                    } else {
                        buttonCommit.setEnabled(false);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                    }
                }

            }
        });
        //当处理意见内容改变时
        editBugDetailHandingOptions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                textInputCountHandingOptions.setText(String.format(getString(R.string.d_80), s.toString().length()));
                // Same pattern as the reason watcher: trimmed text into params, untrimmed length
                // on the counter.
                params.defectSolveInfo = s.toString().trim();
                dataChanged = true;
                if (params.defectSolveResult != null && params.defectSolveResult.equals("0")) {
                    if (canCommit()) {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                    } else {
                        buttonCommit.setEnabled(false);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                    }
                }

            }
        });
        //更换设备文本监听
        editInputDeviceInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces counts as empty and disables commit in either
                // mode.
                params.replaceParts = s.toString().trim();
                if (!params.replaceParts.equals("")) {
                    // Non-empty text enables commit only if canCommit agrees; otherwise the button
                    // is left as it was.
                    if (canCommit()) {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(R.drawable.button_ok_able);
                    }
                } else {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(R.drawable.button_ok_enable);
                }


            }
        });
        //点击图片时查看大图
        gvGetPictureDealSubmit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check guards positions past the last photo, which the grid may show.
                if (params.photoSolveAddress != null && position < params.photoSolveAddress.size()) {
                    ShowPictureActivity.start(DefectOptionActivity.this, position, params.photoSolveAddress);
                }
            }
        });
        textCommonLanguage.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position) {
                // Tapping a phrase appends it to the end of the handling opinion, which fires that
                // field's watcher and so updates the counter and params.
                editBugDetailHandingOptions.append(((TextView) view).getText().toString());
            }
        });
    }

    //图片上传成功时
    @Override
    public void onSuccess(List<String> urls) {
        // A null list is ignored; each URL is appended to the list shared with the grid adapter.
        if (urls == null) return;
        for (String url : urls) {
            params.photoSolveAddress.add(url);
            // Checked after every append with ==, so the disable happens when the count reaches
            // exactly four, e.g. two existing plus two new URLs.
            if (params.photoSolveAddress.size() == 4) {
                buttonGetPicture2.setEnabled(false);
                buttonGetPicture2.setTextColor(getResources().getColor(R.color.basic_text_gray));
                Drawable drawable = getResources().getDrawable(R.drawable.ic_camera_unnable);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonGetPicture2.setCompoundDrawables(drawable, null, null, null);
            }
            dataChanged = true;
        }
        // Notified once after the loop rather than once per URL.
        photoAdapter.notifyDataSetChanged();
    }

    //图片上传失败时
    @Override
    public void onFailure() {
        // Nothing is added to the photo list, so the user can pick the same images again.
        showToast("图片上传失败");
    }

}
