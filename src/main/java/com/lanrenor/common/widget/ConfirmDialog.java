/*
 * A dialog with a title, either a text message or a caller's view, and one or two buttons.
 * initViews runs inside the base constructor, so the other constructors can use every view right
 * after this(context). Setters change text, colors and visibility in place. onClick decides
 * whether to dismiss from whether a listener is set and from the single-button flag.
 */
package com.lanrenor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanrenor.common.R;
import com.lanrenor.common.util.DialogBuilder;

/**
 * 通用确认框：标题、内容（一段文字或调用方给的 View）和一个或两个按钮。
 * 左边是取消（onNegativeClick），右边是确认（onPositiveClick）。两个按钮时由监听决定是否关闭（可以校验输入后留着不关），
 * 没有监听时点按钮直接关闭；单按钮时通知监听后总是关闭。
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    /**
     * These views come from dialog_confirm once at construction and are never replaced.
     */
    private TextView titleView;
    private TextView messageView;
    private FrameLayout contentLayout;
    private TextView leftButton;
    private TextView rightButton;
    private View buttonDivider;

    private DialogButtonListener buttonListener;
    /**
     * Set only by setSingleButton and never cleared.
     */
    private boolean singleButton = false;

    public ConfirmDialog(Context context) {
        super(context, R.style.confirm_dialog);
        initViews();
    }

    /**
     * style 为空时与 ConfirmDialog(Context) 相同；否则窗口铺满宽度，四边留出 style 给的边距，背景按 dimAmount 变暗。
     */
    public ConfirmDialog(Context context, DialogBuilder.DialogStyle style) {
        this(context);
        if (style != null) {
            applyStyle(style);
        }
    }

    /**
     * 自定义内容：view 取代文字内容，标题和按钮照常。
     */
    public ConfirmDialog(Context context, View view) {
        this(context);
        if (view != null) {
            // The message view is hidden, so a later setMessageText changes text nobody sees.
            messageView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // The view is added at full width and its own height.
            contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void initViews() {
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.confirm_title);
        messageView = (TextView) findViewById(R.id.confirm_message);
        contentLayout = (FrameLayout) findViewById(R.id.confirm_content);
        leftButton = (TextView) findViewById(R.id.button_cancel);
        rightButton = (TextView) findViewById(R.id.button_ok);
        buttonDivider = findViewById(R.id.confirm_button_divider);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    private void applyStyle(DialogBuilder.DialogStyle style) {
        Window window = getWindow();
        // A dialog without a window gets no custom styling.
        if (window == null) {
            return;
        }
        // 布局根默认 280dp 宽，这里改为随窗口铺满，宽度由边距决定
        View root = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        root.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The decor view's padding acts as the margin on all four sides. For example, 16px on the
        // left and right on a 1080px-wide screen leaves a 1048px-wide dialog.
        window.getDecorView().setPadding(style.marginLeft, style.marginTop, style.marginRight, style.marginBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark). The dimming takes effect only with
        // FLAG_DIM_BEHIND, added on the next line.
        params.dimAmount = style.dimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 空标题隐藏标题栏。
     */
    public void setTitleText(CharSequence title) {
        titleView.setText(title);
        // An empty or null title collapses the title area instead of leaving a blank row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessageText(CharSequence message) {
        messageView.setText(message);
    }

    public void setButtonListener(DialogButtonListener listener) {
        this.buttonListener = listener;
    }

    /**
     * Controls dismissal by the back key, and through Dialog also by outside touches.
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * Unlike setDialogCancelable, this affects only touches outside the window.
     */
    public void setOutsideTouchable(Boolean touchable) {
        setCanceledOnTouchOutside(touchable);
    }

    public void setButtonTexts(CharSequence leftText, CharSequence rightText) {
        leftButton.setText(leftText);
        rightButton.setText(rightText);
    }

    /**
     * Both arguments are string resource ids, not literal numbers.
     */
    public void setButtonTextRes(int leftResId, int rightResId) {
        leftButton.setText(leftResId);
        rightButton.setText(rightResId);
    }

    /**
     * 参数是颜色资源 id。
     */
    public void setButtonColors(int leftColorRes, int rightColorRes) {
        leftButton.setTextColor(ContextCompat.getColor(getContext(), leftColorRes));
        rightButton.setTextColor(ContextCompat.getColor(getContext(), rightColorRes));
    }

    /**
     * 内容文字和按钮文字的大小，单位 sp。
     */
    public void setTextSize(int textSize) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * 只留右边的确认按钮。
     */
    public void setSingleButton() {
        singleButton = true;
        // The divider between the buttons goes too, so the right button stands alone.
        leftButton.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }

    /**
     * Example: with two buttons and a listener, nothing dismisses here, so the listener must call
     * dialog.dismiss() itself. With no listener, either button closes the dialog. With one button,
     * the listener is told first and the dialog then closes.
     */
    @Override
    public void onClick(View v) {
        if (buttonListener != null) {
            // Buttons are matched by identity, so only the two button views trigger the listener.
            if (v == rightButton) {
                buttonListener.onPositiveClick(this);
            } else if (v == leftButton) {
                buttonListener.onNegativeClick(this);
            }
        }
        if (buttonListener == null || singleButton) {
            dismiss();
        }
    }

    public interface DialogButtonListener {
        void onPositiveClick(ConfirmDialog dialog);

        void onNegativeClick(ConfirmDialog dialog);
    }
}
