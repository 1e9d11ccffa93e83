/*
 * The presenter is created before super.onCreate, so initViews, initListeners and initData can
 * already use it; StationOrderListActivity's initData calls it directly. The presenter's onCreate
 * runs only after those hooks return. Teardown destroys the presenter and dismisses the loading
 * dialog before the activity's own onDestroy.
 */
package library.base;

import android.app.Dialog;
import android.os.Bundle;

import library.base.utils.DialogUtils;
import library.base.utils.ToastUtils;

/**
 * A screen with a presenter: the presenter is made before the views and told onCreate once they
 * are bound, and onDestroy with the screen.
 */
public abstract class BaseMvpActivity<P extends IBasePresenter> extends BaseActivity implements BaseView {

    protected P presenter;
    protected Dialog loadingDialog;

    protected abstract IBasePresenter createPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        presenter = (P) createPresenter();
        super.onCreate(savedInstanceState);
        // Only a BasePresenter receives the lifecycle calls; any other IBasePresenter gets none.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onCreate();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showToastResId(int resId) {
        ToastUtils.showToast(resId);
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed first, which disposes its subscriptions and drops the view,
        // before the dialog is dismissed and the views are unbound.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onDestroy();
        }
        DialogUtils.dismissDialog(loadingDialog);
        super.onDestroy();
    }
}
