/*
 * onCreateView inflates and binds the layout, and onViewCreated makes the presenter and runs the
 * setup hooks. Lazy loading is gated by four conditions: the view must be ready, it must not have
 * loaded yet, the user-visible hint must be true, and the fragment must not be hidden. The gate is
 * checked whenever any of these may change. onDestroyView disposes of the presenter, dialog and
 * binding, and clears both flags, so a recreated view gets a fresh presenter and lazy-loads again.
 */
package library.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import library.base.utils.DialogUtils;
import library.base.utils.ToastUtils;

/**
 * A tab or page with a presenter. Once its view is made: the presenter is made, then initData,
 * initView and loadData run in that order, and the presenter is told onCreate. lazyLoad runs once,
 * the first time the page is shown to the user.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    /**
     * This is null unless initPresenter is overridden, and only a BasePresenter gets the onCreate
     * and onDestroy calls.
     */
    protected IBasePresenter presenter;
    protected Dialog loadingDialog;
    private Unbinder unbinder;
    private boolean viewReady;
    private boolean lazyLoaded;

    @LayoutRes
    protected abstract int getLayoutId();

    protected IBasePresenter initPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each new view, because onDestroyView destroys the previous
        // one.
        presenter = initPresenter();
        initData();
        initView();
        loadData();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onCreate();
        }
        // viewReady is set only after loadData and presenter.onCreate, so lazyLoad never runs
        // before the page is built. The check right after it covers a page that was already
        // visible when its view was made.
        viewReady = true;
        checkLazyLoad();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void loadData() {
    }

    /**
     * The first time the page is shown to the user.
     */
    protected void lazyLoad() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists finds viewReady false; the load then waits
        // until onViewCreated.
        checkLazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkLazyLoad();
    }

    private void checkLazyLoad() {
        // A fragment created visible loads from onViewCreated. One created hidden loads when
        // onHiddenChanged(false) arrives, and only that first time.
        if (viewReady && !lazyLoaded && getUserVisibleHint() && !isHidden()) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void showLoading() {
        // One dialog is created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createDialog(getActivity());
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
    public void onDestroyView() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).onDestroy();
        }
        DialogUtils.dismissDialog(loadingDialog);
        if (unbinder != null) {
            unbinder.unbind();
        }
        viewReady = false;
        lazyLoaded = false;
        super.onDestroyView();
    }
}
