/*
 * Fluent wrapper around one ConfirmDialog created in the constructor. Every setter forwards its
 * value to that dialog and returns the builder, so calls can be chained in any order before
 * getDialog or showDialog. getDialog hands the dialog back unshown, while showDialog shows it
 * first.
 */
package com.lanrenor.common.util;

import android.content.Context;
import android.view.View;

import com.lanrenor.common.widget.ConfirmDialog;

public class DialogBuilder {

    private final Context context;
    private ConfirmDialog dialog;

    /**
     * Static, so one style applies to every builder made afterwards with the context-only
     * constructor; the view constructor does not use it.
     */
    private static DialogStyle defaultStyle;

    public DialogBuilder(Context context) {
        this.context = context;
        if (defaultStyle == null) {
            dialog = new ConfirmDialog(context);
        } else {
            dialog = new ConfirmDialog(context, defaultStyle);
        }
    }

    public DialogBuilder(Context context, View view) {
        this.context = context;
        dialog = new ConfirmDialog(context, view);
    }

    public DialogBuilder setTitle(CharSequence title) {
        dialog.setTitleText(title);
        return this;
    }

    public DialogBuilder setTitleRes(int resId) {
        // The string is resolved right away from the context's resources, so the id must exist
        // when this is called.
        CharSequence title = context.getResources().getString(resId);
        dialog.setTitleText(title);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        dialog.setMessageText(message);
        return this;
    }

    public DialogBuilder setMessageRes(int resId) {
        String message = context.getResources().getString(resId);
        dialog.setMessageText(message);
        return this;
    }

    public DialogBuilder setButtonListener(ConfirmDialog.DialogButtonListener listener) {
        dialog.setButtonListener(listener);
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setDialogCancelable(cancelable);
        return this;
    }

    public DialogBuilder setOutsideTouchable(boolean touchable) {
        dialog.setOutsideTouchable(Boolean.valueOf(touchable));
        return this;
    }

    public DialogBuilder setButtonTexts(CharSequence leftText, CharSequence rightText) {
        dialog.setButtonTexts(leftText, rightText);
        return this;
    }

    public DialogBuilder setButtonResIds(int leftResId, int rightResId) {
        dialog.setButtonTextRes(leftResId, rightResId);
        return this;
    }

    public DialogBuilder setButtonColors(int leftColor, int rightColor) {
        dialog.setButtonColors(leftColor, rightColor);
        return this;
    }

    public DialogBuilder setTextSize(int textSize) {
        dialog.setTextSize(textSize);
        return this;
    }

    public DialogBuilder resetLayout(int resId) {
        // Switches the dialog to one button and gives both button slots the same text resource.
        dialog.setSingleButton();
        dialog.setButtonTextRes(resId, resId);
        return this;
    }

    public ConfirmDialog getDialog() {
        return dialog;
    }

    public ConfirmDialog showDialog() {
        dialog.show();
        return dialog;
    }

    /**
     * Plain mutable holder of margin and dim values, passed to ConfirmDialog when defaultStyle is
     * set; nothing here checks their ranges.
     */
    public static class DialogStyle {
        public int marginTop;
        public int marginBottom;
        public int marginLeft;
        public int marginRight;
        public float dimAmount;
    }
}
