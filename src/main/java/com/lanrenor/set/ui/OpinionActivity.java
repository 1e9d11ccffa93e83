/*
 * Feedback form that gathers an opinion text, an optional contact text and a category from four
 * radio buttons into one OpinionParams, then posts it through SettingService. The text watchers
 * and the checked-change handler write into opinionParams as the user edits. The commit button is
 * enabled only while the opinion text is non-empty. On submit, a loading dialog shows from
 * onSubscribe until success or error, and success closes the screen. The activity acts as a
 * DisposableContainer handed to ResponseObserver, and onDestroy clears whatever that container
 * holds.
 */
package com.lanrenor.set.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.set.R2;
import com.lanrenor.set.net.service.SettingService;
import com.lanrenor.set.net.request.OpinionParams;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import library.base.BaseActivity;
import library.base.utils.DialogUtils;

/**
 * 意见和反馈
 */
public class OpinionActivity extends BaseActivity implements DisposableContainer {

    @BindView(R2.id.edit_opinion) EditText editOpinion;
    @BindView(R2.id.edit_address) EditText editAddress;
    @BindView(R2.id.button_commit) Button buttonCommit;

    /**
     * A single request object, filled in place by the listeners and sent as it stands when the
     * user commits.
     */
    private OpinionParams opinionParams = new OpinionParams();
    private SettingService apiService;
    private Dialog loadingDialog;

    @Override
    public int getContentLayoutId() {
        return AppResourceIds.layout.activity_opinion;
    }

    @Override
    protected int getTitleResId() {
        return AppResourceIds.string.text_opinion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts disabled because the opinion field begins empty; afterTextChanged is the only
        // place that enables the button.
        buttonCommit.setEnabled(false);
        // Caps the opinion at 80 characters as the user types.
        InputFilter[] filter = {new InputFilter.LengthFilter(80)};
        editOpinion.setFilters(filter);
        editOpinion.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                String item = s.toString();
                // Empty text disables commit and switches the button background. opinionInfo is
                // written only for non-empty text, and the disabled button keeps an empty opinion
                // from being sent.
                if (item.equals("")) {
                    buttonCommit.setEnabled(false);
                    buttonCommit.setBackgroundResource(AppResourceIds.drawable.button_commit_opinion_enable);
                } else {
                    opinionParams.setOpinionInfo(item);
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(AppResourceIds.drawable.button_commit_opinion);
                }
            }
        });
        editAddress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Contact is copied on every change, including when the field is emptied.
                opinionParams.setContact(s.toString());
            }
        });
    }

    @OnClick(R2.id.button_commit)
    public void onCommitClick(View view) {
        // The service is created on the first commit and reused for later taps.
        if (apiService == null) {
            apiService = ApiClient.getInstance().create(SettingService.class);
        }
        apiService.postOpinion(opinionParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onNext(Object objectResultBean) {
                        // The raw result is cast to ResultBean; handleResult ignores its content
                        // and only hides the dialog and finishes.
                        handleResult((ResultBean) objectResultBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // super runs first so the base observer receives the Disposable before the
                        // dialog appears.
                        super.onSubscribe(d);
                        showLoading(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the dialog is dismissed on error; the screen stays open so the user
                        // can submit again.
                        showLoading(false);
                    }

                    public void handleResult(ResultBean<Object> objectResultBean) {
                        showLoading(false);
                        finish();
                    }
                });
    }

    private void showLoading(boolean show) {
        // The dialog is created on first use and reused for every later show or dismiss.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createDialog(this, "正在提交...");
        }
        if (show) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the held subscriptions but keeps the container usable; null means nothing
        // was ever added.
        if (disposables != null) {
            disposables.clear();
        }
    }

    @OnCheckedChanged({R2.id.radio_style_4, R2.id.radio_style_3, R2.id.radio_style_2, R2.id.radio_style_1})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps each radio button to a type code, from style_1 as "0" up to style_4 as "3".
        // Unchecked events are ignored, so the type changes only when a button becomes checked; if
        // none is ever checked, the type keeps its initial OpinionParams value.
        if (buttonView.getId() == AppResourceIds.id.radio_style_1) {
            if (isChecked) {
                opinionParams.setOpinionType("0");
            }
        } else if (buttonView.getId() == AppResourceIds.id.radio_style_2) {
            if (isChecked) {
                opinionParams.setOpinionType("1");
            }
        } else if (buttonView.getId() == AppResourceIds.id.radio_style_3) {
            if (isChecked) {
                opinionParams.setOpinionType("2");
            }
        } else if (buttonView.getId() == AppResourceIds.id.radio_style_4) {
            if (isChecked) {
                opinionParams.setOpinionType("3");
            }
        }
    }

    /**
     * Created lazily. add, remove and delete each replace it when it is null or already disposed,
     * so a container disposed earlier does not reject or dispose newly added items.
     */
    private CompositeDisposable disposables;

    @Override
    public boolean add(Disposable d) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables.add(d);
    }

    @Override
    public boolean remove(Disposable d) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables.remove(d);
    }

    @Override
    public boolean delete(Disposable d) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        return disposables.delete(d);
    }
}
