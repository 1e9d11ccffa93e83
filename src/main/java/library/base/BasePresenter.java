/*
 * A presenter keeps its view and is also a DisposableContainer, so subscriptions can be registered
 * with add. onDestroy disposes all of them and drops the view; after that, isViewAttached is false
 * and getView returns null.
 */
package library.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

/**
 * Holds its view until the screen is destroyed, and the subscriptions it started, which are
 * disposed with it.
 */
public abstract class BasePresenter<V> implements IBasePresenter, DisposableContainer {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    /**
     * Runs once the screen's views are bound.
     */
    protected void onCreate() {
    }

    protected void onDestroy() {
        // clear disposes every subscription but leaves the container usable, so a later add is
        // accepted rather than disposed on arrival.
        disposables.clear();
        view = null;
    }

    @Override
    public boolean add(Disposable d) {
        return disposables.add(d);
    }

    @Override
    public boolean remove(Disposable d) {
        return disposables.remove(d);
    }

    @Override
    public boolean delete(Disposable d) {
        return disposables.delete(d);
    }
}
