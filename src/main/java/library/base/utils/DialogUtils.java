/*
 * Builds LoadingDialog instances with chosen cancel behaviour, and dismisses dialogs while
 * tolerating null. Both short overloads funnel into the four-argument method. They pass cancelable
 * as true and leave outside touches unable to cancel.
 */
package library.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

public class DialogUtils {
    public static Dialog createDialog(Context context) {
        return createDialog(context, null, true, false);
    }

    public static Dialog createDialog(Context context, String message) {
        return createDialog(context, message, true, false);
    }

    /**
     * A null message selects the message-less constructor, so the dialog's text view is left as
     * the layout defines it.
     */
    public static Dialog createDialog(Context context, @Nullable String message, boolean cancelable,
                                      boolean canceledOnTouchOutside) {
        Dialog dialog;
        if (message != null) {
            dialog = new LoadingDialog(context, message);
        } else {
            dialog = new LoadingDialog(context);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    /**
     * A null dialog is ignored, so callers can dismiss a dialog that was never created.
     */
    public static void dismissDialog(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
