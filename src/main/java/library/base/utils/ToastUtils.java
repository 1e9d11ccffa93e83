/*
 * Shows short toasts through one shared Toast built on the application context. New text replaces
 * the current message instead of queuing another toast. A repeat of the last text is shown again
 * only when more than 1500 ms have passed since lastShowTime.
 */
package library.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import library.base.App;

public class ToastUtils {
    protected static Toast toast = null;
    private static String lastText;
    private static long lastShowTime;
    private static long currentTime;

    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (toast == null) {
                // 如果为空的话，new一个Toast
                toast = Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT);
                toast.show();
                lastShowTime = System.currentTimeMillis();
            } else {
                currentTime = System.currentTimeMillis();
                if (text.equals(lastText)) {
                    // 如果当前时间-最后一次显示时间>1500
                    // 就是上一个toast已经消失了
                    if (currentTime - lastShowTime > 1500) {
                        toast.show();
                    }
                } else {
                    lastText = text;
                    toast.setText(text);
                    toast.show();
                }
            }
            // This runs even when a repeat was suppressed. After a text is shown, repeating it at
            // 1000 ms intervals measures 1000 ms each time, so the repeats never appear.
            lastShowTime = currentTime;
        }
    }

    public static void showToast(int resId) {
        String text = App.getContext().getString(resId);
        showToast(text);
    }

    /**
     * Builds a separate toast on each call, leaving the shared toast and its timing state alone.
     */
    public static void showToast(Context context, String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
