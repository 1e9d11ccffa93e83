/*
 * Runs doInBackground once on an RxJava io thread, then hands its result to onPostExecute and
 * afterwards calls onComplete, both on the Android main thread. execute calls onPreExecute on the
 * caller's thread before it schedules the work.
 */
package library.api;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class RxAsyncTask<Param, Progress, Result> {

    @SafeVarargs
    private final void dispatch(final Param... params) {
        Flowable
        .create(new FlowableOnSubscribe<Result>() {
            @Override
            public void subscribe(FlowableEmitter<Result> emitter) {

                // Flowable.create catches an exception thrown here and delivers it to onError on
                // the main thread, so onPostExecute is not called. In RxJava 2 a null result is
                // likewise turned into a NullPointerException error.
                emitter.onNext(doInBackground(params));
                emitter.onComplete();
            }

        }, BackpressureStrategy.BUFFER)
         .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread())
         .subscribe(new Subscriber<Result>() {

             @Override
             public void onSubscribe(Subscription subscription) {
                     // Unbounded demand lets the single buffered value through at once.
                     subscription.request(Long.MAX_VALUE);
             }

             @Override
             public void onNext(Result s) {
                 onPostExecute(s);
             }

             @Override
             public void onError(Throwable t) {
                RxAsyncTask.this.onError(t);
             }

             @Override
             public void onComplete() {
                RxAsyncTask.this.onComplete();
             }
         });
    }

    @SafeVarargs
    public final void execute(final Param... params) {
        onPreExecute();
        dispatch(params);
    }

    protected abstract Result doInBackground(Param... params);

    protected void onPreExecute() {}

    protected void onPostExecute(Result result) {}

    protected void onError(Throwable e) { }

    protected void onComplete() {}
}
