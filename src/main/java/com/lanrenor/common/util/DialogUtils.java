/*
 * Shows ConfirmDialog-based dialogs through chains of overloads that fill in default titles, texts
 * and flags. The chains end in one of three builders: showCancelableDialog for resource ids,
 * showCancelableMessageDialog for plain strings, and showSingleButtonDialog for a single button.
 * All three show the dialog themselves and turn onPositiveClick and onNegativeClick into
 * BUTTON_POSITIVE and BUTTON_NEGATIVE on the caller's listener. createDialogBuilderWithView
 * instead returns a preset builder that the caller must show.
 */
package com.lanrenor.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;

import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.widget.ConfirmDialog;

public class DialogUtils {
    public static Dialog showNetworkErrorDialog(Context context, final DialogInterface.OnClickListener listener) {
        // No title and not cancelable; retry is passed as cancelId and go as okId, so retry sits
        // in the left slot and go in the right.
        return showCancelableDialog(context, -1, ResourceIds.StringRes2.network_exception, ResourceIds.StringRes2.go,
            ResourceIds.StringRes2.retry, listener, false);
    }

    public static Dialog showConfirmDialog(Context context, @StringRes int msgId, final DialogInterface.OnClickListener listener) {
        return showButtonsDialog(context, msgId, ResourceIds.StringRes2.ok, ResourceIds.StringRes2.cancel, listener);
    }

    public static Dialog showButtonsDialog(Context context, @StringRes int msgId, @StringRes int okId, @StringRes int cancelId,
                                           final DialogInterface.OnClickListener listener) {
        return showTwoButtonDialog(context, -1, msgId, okId, cancelId, listener);
    }

    public static Dialog showTwoButtonDialog(Context context, @StringRes int titleId, @StringRes int msgId, @StringRes int okId,
                                             @StringRes int cancelId, final DialogInterface.OnClickListener listener) {
        return showCancelableDialog(context, titleId, msgId, okId, cancelId, listener, true);
    }

    public static Dialog showCancelableDialog(Context context, @StringRes int titleId, @StringRes int msgId, @StringRes int okId,
                                              @StringRes int cancelId, final DialogInterface.OnClickListener listener, boolean cancelable) {
        DialogBuilder builder = new DialogBuilder(context);
        // -1 marks a dialog without a title; every overload that takes no title passes it.
        if (titleId != -1) {
            builder.setTitleRes(titleId);
        }
        // The cancel text goes in the left slot and the OK text in the right, colored black and
        // green to match. The listener must be non-null because both click callbacks call it
        // without a check.
        Dialog dialog = builder.setMessageRes(msgId)
                .setButtonResIds(cancelId, okId)
                .setButtonColors(ResourceIds.ColorRes2.black, ResourceIds.ColorRes2.green)
                .setOutsideTouchable(false)
                .setTextSize(14)
                .setCancelable(cancelable)
                .setButtonListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick(ConfirmDialog dialog) {
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }

                    @Override
                    public void onNegativeClick(ConfirmDialog dialog) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }).getDialog();
        // Also set on the Dialog itself, so a touch outside does not cancel it, whichever
        // cancelable value was passed.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Default OK and cancel texts with no title; the message may be null, in which case no message
     * text is set.
     */
    public static Dialog showMessageDialog(Context context, String msg, final DialogInterface.OnClickListener listener) {
        return showMessageButtonsDialog(context, msg, ResourceIds.StringRes2.ok, ResourceIds.StringRes2.cancel, listener);
    }

    public static Dialog showMessageButtonsDialog(Context context, @Nullable String msg, @StringRes int okId,
                                                  @StringRes int cancelId, final DialogInterface.OnClickListener listener) {
        return showTitledMessageDialog(context, null, msg, okId, cancelId, listener);
    }

    public static Dialog showTitledMessageDialog(Context context, @Nullable String title, @Nullable String msg,
                                                 @StringRes int okId, @StringRes int cancelId, final DialogInterface.OnClickListener listener) {
        return showCancelableMessageDialog(context, title, msg, okId, cancelId, listener, true);
    }

    public static Dialog showCancelableMessageDialog(Context context, @Nullable String title, @Nullable String msg,
                                                     @StringRes int okId, @StringRes int cancelId, final DialogInterface.OnClickListener listener,
                                                     boolean cancelable) {
        DialogBuilder builder = new DialogBuilder(context);
        // A null title or message is skipped rather than passed on, so the dialog keeps whatever
        // ConfirmDialog shows by default.
        if (title != null) {
            builder.setTitle(title);
        }
        if (msg != null) {
            builder.setMessage(msg);
        }
        Dialog dialog = builder.setButtonResIds(cancelId, okId)
                .setButtonColors(ResourceIds.ColorRes2.black, ResourceIds.ColorRes2.green)
                .setOutsideTouchable(false)
                .setTextSize(14)
                .setCancelable(cancelable)
                .setButtonListener(new ConfirmDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick(ConfirmDialog dialog) {
                        // Same click mapping as showCancelableDialog, and here too the listener
                        // must be non-null.
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }

                    @Override
                    public void onNegativeClick(ConfirmDialog dialog) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }).getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void showSingleButtonDialog(Context context, @Nullable String msg, @StringRes int okId,
                                                  final DialogInterface.OnClickListener listener) {
        DialogBuilder builder = new DialogBuilder(context);
        if (msg != null) {
            builder.setMessage(msg);
        }
        // Unlike the other builders, a null listener is allowed here, and then no button listener
        // is set at all.
        if (listener != null) {
            builder.setButtonListener(new ConfirmDialog.DialogButtonListener() {
                @Override
                public void onPositiveClick(ConfirmDialog dialog) {
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }

                @Override
                public void onNegativeClick(ConfirmDialog dialog) {
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
        }
        // The single button shows okId. This dialog is always cancelable and, unlike the others,
        // is not returned to the caller.
        Dialog dialog = builder.resetLayout(okId)
                .setButtonColors(ResourceIds.ColorRes2.black, ResourceIds.ColorRes2.green)
                .setOutsideTouchable(false)
                .setTextSize(14)
                .setCancelable(true)
                .getDialog();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static DialogBuilder createDialogBuilder(Context context) {
        // A null view selects the context-only constructor, which applies defaultStyle.
        return createDialogBuilderWithView(context, null);
    }

    public static DialogBuilder createDialogBuilderWithView(Context context, View view) {
        DialogBuilder builder;
        if (view == null) {
            builder = new DialogBuilder(context);
        } else {
            builder = new DialogBuilder(context, view);
        }
        // Preset values that the caller can still override by chaining more setters. The left text
        // is cancel and the right is confirm, and the dialog is not shown here.
        builder.setCancelable(false);
        builder.setButtonTexts("取消", "确认");
        builder.setButtonColors(ResourceIds.ColorRes2.black, ResourceIds.ColorRes2.green);
        builder.setOutsideTouchable(false);
        builder.setTextSize(14);
        return builder;
    }
}
