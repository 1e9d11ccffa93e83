/*
 * Adapts an RxJava request to callbacks: subclasses override onSuccess for the result. The
 * subscription is registered with an optional container, and errors are optionally turned into a
 * toast.
 */
package com.lanrenor.common.net;

import com.lanrenor.common.R;
import com.lanrenor.common.util.AppConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

import library.base.utils.ToastUtils;

/**
 * Observer of one request: its subscription joins the given container (a presenter, a service),
 * so it is disposed with it; an error is shown as a toast when asked for: the server's message
 * for an ApiException, a network message otherwise.
 */
public class ResponseObserver<T> implements Observer<T> {

    private final DisposableContainer container;
    private final boolean showErrorToast;

    /**
     * container may be null, and showErrorToast decides whether onError shows anything.
     */
    public ResponseObserver(DisposableContainer container, boolean showErrorToast) {
        this.container = container;
        this.showErrorToast = showErrorToast;
    }

    public ResponseObserver(boolean showErrorToast) {
        this(null, showErrorToast);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Without a container nothing disposes the subscription early, so it runs until it
        // completes or fails.
        if (container != null) {
            container.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        // Every emission is passed to onSuccess, so a stream that emits several items calls it
        // several times.
        onSuccess(t);
    }

    /**
     * Does nothing by default. Subclasses override it to use the result.
     */
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // With showErrorToast false, the error is dropped silently unless a subclass overrides
        // onError.
        if (showErrorToast) {
            if (e instanceof ApiException) {
                ToastUtils.showToast(e.getMessage());
            } else {
                // Any failure that is not an ApiException gets the same generic network message.
                // Its own message is not shown.
                ToastUtils.showToast(AppConfig.getAppContext().getString(R.string.network_exception));
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
