/*
 * Lets a presenter show or hide loading and toast messages.
 */
package library.base;

import android.support.annotation.StringRes;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    void showToastResId(@StringRes int resId);
}
