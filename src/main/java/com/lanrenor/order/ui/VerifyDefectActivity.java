/*
 * Lets a reviewer decide what happens to a defect: grant it with an optional deadline, close it,
 * or refuse it with a mandatory reason, and then submit that choice. The defect id and version
 * come from intent extras. Together with the chosen option, deadline and trimmed description, they
 * collect in one params object that every listener changes. The commit button hands that object to
 * the presenter method picked by the option, tagged with a request code. Results are handled as
 * StatusEvents whose eventId carries that code, and the bus subscription is live only between
 * onStart and onStop. On success, or on the stale-state failure code, the screen posts a
 * NotifyEvent and finishes.
 */
package com.lanrenor.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.event.NotifyEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.VoiceInputHelper;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.VerifyDefectContact;
import com.lanrenor.order.net.request.VerifyDefectParams;
import com.lanrenor.order.presenter.VerifyDefectPresenter;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyDefectActivity extends BaseMvpActivity implements VerifyDefectContact.View2 {
    /**
     * One mutable request object shared by every listener and the commit handler, so at click time
     * it holds whatever the UI last set.
     */
    private VerifyDefectParams verifyParams = new VerifyDefectParams();
    @BindView(OrderResources.id.edit_verify_desc) EditText editVerifyDesc;
    @BindView(OrderResources.id.button_commit) Button buttonCommit;
    @BindView(2131493313) TextView textVerifyDesc;
    @BindView(2131493302) TextView textInputCount;
    @BindView(2131493079) LinearLayout layoutForDeadline;
    @BindView(2131493171) RadioGroup radioGroupResult;
    @BindView(2131493170) RadioGroup radioGroupDeadline;

    @Override protected IBasePresenter createPresenter() {
        return createDefectPresenter();
    }

    /**
     * The cast in onClick expects the presenter to implement VerifyDefectContact.Presenter, so any
     * override must return that contract type.
     */
    protected VerifyDefectContact.Presenter createDefectPresenter() {
        return new VerifyDefectPresenter(this);
    }

    @Override protected int getContentLayoutId() {
        return OrderResources.layout.activity_for_verify_defect;
    }

    @Override protected int getTitleResId() {
        return OrderResources.string.text_verify_defect;
    }

    @Override protected void initViews() {
        // A missing id extra falls back to -1, and a missing version extra leaves version null.
        verifyParams.defectId = getIntent().getLongExtra("intent_params_defect_id", -1);
        verifyParams.version = getIntent().getStringExtra("intent_params_defect_version");
        // Grant is the starting option, so a commit made without touching the result group calls
        // distributeDefect.
        verifyParams.optionType = VerifyDefectParams.OPTION_GRANT;
    }

    @Override protected void initListeners() {
        // Caps the description at 80 characters; the counter shows the length through the d_80
        // format string.
        InputFilter[] filters = {new InputFilter.LengthFilter(80)};
        editVerifyDesc.setFilters(filters);
        // Sets the counter once at setup so it is right before the first edit, for example filled
        // with 0 for empty text.
        textInputCount.setText(String.format(getString(OrderResources.string.d_80), editVerifyDesc.getText().toString().length()));
        editVerifyDesc.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                textInputCount.setText(String.format(getString(OrderResources.string.d_80), s.toString().length()));
                // The stored proposal is trimmed, so whitespace-only input counts as empty for the
                // refusal check, while the counter above counts raw characters including spaces.
                verifyParams.defectProposal = s.toString().trim();
                // A refusal requires a description before it can be committed
                if (verifyParams.optionType == VerifyDefectParams.OPTION_REJECT) {
                    // With grant or close selected, typing never changes the button; with reject,
                    // an empty trimmed proposal disables commit and swaps its background.
                    if (verifyParams.defectProposal.equals("")) {
                        buttonCommit.setEnabled(false);
                        buttonCommit.setBackgroundResource(OrderResources.drawable.button_ok_enable);
                    } else {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(OrderResources.drawable.button_ok_able);
                    }
                }
            }
        });

        // optionType: 0 = grant, 1 = close, 2 = refuse
        radioGroupResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Each branch sets the option, label, hint and button state together; grant shows the
            // deadline row, close and refuse hide it.
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == OrderResources.id.radio_grant) {
                    layoutForDeadline.setVisibility(View.VISIBLE);
                    textVerifyDesc.setText(getResources().getString(OrderResources.string.text_verify_description));
                    verifyParams.optionType = VerifyDefectParams.OPTION_GRANT;
                    buttonCommit.setEnabled(true);
                    editVerifyDesc.setHint(getResources().getString(OrderResources.string.hint_please_desc));
                    buttonCommit.setBackgroundResource(OrderResources.drawable.button_ok_able);
                } else if (checkedId == OrderResources.id.radio_close) {
                    layoutForDeadline.setVisibility(View.GONE);
                    textVerifyDesc.setText(getResources().getString(OrderResources.string.text_verify_description));
                    editVerifyDesc.setHint(getResources().getString(OrderResources.string.hint_please_desc));
                    verifyParams.optionType = VerifyDefectParams.OPTION_CLOSE;
                    buttonCommit.setEnabled(true);
                    buttonCommit.setBackgroundResource(OrderResources.drawable.button_ok_able);
                } else if (checkedId == OrderResources.id.radio_refuse) {
                    layoutForDeadline.setVisibility(View.GONE);
                    textVerifyDesc.setText(getResources().getString(OrderResources.string.text_verify_refuse_reason_str));
                    editVerifyDesc.setHint(getResources().getString(OrderResources.string.hint_please_must_desc));
                    verifyParams.optionType = VerifyDefectParams.OPTION_REJECT;
                    // Re-checks the text already typed when switching to refuse, because the
                    // watcher only runs on edits; the null check covers a user who has typed
                    // nothing yet, since defectProposal is first set in afterTextChanged.
                    if (verifyParams.defectProposal == null || verifyParams.defectProposal.equals("")) {
                        buttonCommit.setEnabled(false);
                        buttonCommit.setBackgroundResource(OrderResources.drawable.button_ok_enable);
                    } else {
                        buttonCommit.setEnabled(true);
                        buttonCommit.setBackgroundResource(OrderResources.drawable.button_ok_able);
                    }
                }
            }
        });

        radioGroupDeadline.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Maps the deadline radio to a day count: no limit 0, one day 1, three days 3, five
            // days 5; an unmatched id leaves deadLine unchanged, and hiding the row keeps the last
            // value.
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == OrderResources.id.radio_no_limit) {
                    verifyParams.deadLine = 0;
                } else if (checkedId == OrderResources.id.radio_one_day) {
                    verifyParams.deadLine = 1;
                } else if (checkedId == OrderResources.id.radio_three_day) {
                    verifyParams.deadLine = 3;
                } else if (checkedId == OrderResources.id.radio_five_day) {
                    verifyParams.deadLine = 5;
                }
            }
        });
    }

    @OnClick({2131492921, 2131492930})
    public void onClick(View view) {
        int id = view.getId();
        if (id == OrderResources.id.button_commit) {
            // optionType is only ever assigned one of the three constants in this class, so
            // default does nothing.
            switch (verifyParams.optionType) {
                case VerifyDefectParams.OPTION_GRANT:
                    ((VerifyDefectContact.Presenter) presenter).distributeDefect(verifyParams, 10201);
                    break;
                case VerifyDefectParams.OPTION_CLOSE:
                    ((VerifyDefectContact.Presenter) presenter).closeDefect(verifyParams, 10202);
                    break;
                case VerifyDefectParams.OPTION_REJECT:
                    ((VerifyDefectContact.Presenter) presenter).rejectDefect(verifyParams, 10203);
                    break;
                default:
                    break;
            }
        } else if (id == OrderResources.id.button_to_speech) {
            // Uses request code 10204, the code onActivityResult checks.
            VoiceInputHelper.startVoiceInput(this, editVerifyDesc, 10204);
        }
    }

    /**
     * 语音输入返回结果
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回结果
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10204) {
            VoiceInputHelper.startVoiceInput(this, editVerifyDesc, 10204);
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so StatusEvents posted while the screen is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe public void onResponseResult(StatusEvent event) {
        // A null event is ignored.
        if (event == null) return;

        // Only the three commit request codes are handled; every other eventId falls through to
        // default.
        switch (event.eventId) {
            case 10201:
            case 10202:
            case 10203:
                if (event.success) {
                    // The NotifyEvent is posted before finishing, both here and in the stale-state
                    // dialog below.
                    EventBus.getDefault().post(new NotifyEvent());
                    finish();
                } else {
                    // A failure whose message equals "70001" shows a dialog whose confirm button
                    // also notifies and finishes. Any other failure, including a null message,
                    // only shows a toast and keeps the screen open for another try.
                    if (event.message != null && event.message.equals("70001")) {
                        DialogUtils.showSingleButtonDialog(this, "提交失败，当前消缺状态已改变!", OrderResources.string.confirm, new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new NotifyEvent());
                                finish();
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "提交失败", 0);
                    }
                }
                break;
            default:
                break;
        }
    }
}
