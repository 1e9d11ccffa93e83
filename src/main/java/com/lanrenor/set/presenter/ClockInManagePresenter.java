/*
 * Drives the clock-in screen. On creation it starts three requests: server time, the current clock
 * status and the first history page. The server time seeds a local one-second ticker that displays
 * a running clock and also supplies the timestamp for clockIn, so clocking in is refused until a
 * time has arrived. History paging is shared state in pageNum: the refresh layout's load-more
 * callback advances it, refresh and a successful clock-in reset it to 1, and a failed page rolls
 * it back.
 */
package com.lanrenor.set.presenter;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.contract.ClockInManageContract;
import com.lanrenor.set.net.request.ClockParams;
import com.lanrenor.set.net.response.BeanForClockHistory;
import com.lanrenor.set.net.service.ClockService;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import library.base.BasePresenter;

public class ClockInManagePresenter extends BasePresenter<ClockInManageContract.ClockInManageView>
       implements ClockInManageContract.Presenter{

    private ClockService service;

    /**
     * Current history page, starting at 1. Page 1 is passed to the view as a refresh (clean true),
     * and later pages are passed with clean false.
     */
    private int pageNum = 1;
    /**
     * Stays null for users holding the operation_locate_management right, and loadHistory then
     * sends an empty userId. Other users send their stored userId.
     */
    private String userId = null;
    /**
     * Estimated current server time in epoch milliseconds, advanced locally once per second. It is
     * null until loadServerTime returns non-null data.
     */
    private Long serverTime = null;

    public ClockInManagePresenter(ClockInManageContract.ClockInManageView baseView) {
        super(baseView);
    }

    private ClockService getService(){
        if (service == null){
            service = ApiClient.getInstance().create(ClockService.class);
        }
        return service;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Users without the right query with their stored id, which defaults to an empty string
        // when none is stored.
        if (!UserPrefs.getInstance().hasRight("operation_locate_management")){
            userId = UserPrefs.getInstance().getString("userId", "");
        }

        // The three calls are not chained, so their responses may arrive in any order.
        loadServerTime();
        loadClockStatus();
        loadHistory();
    }

    @Override
    public void loadServerTime() {
        getService().getServerTime()
                .compose(RxSchedulers.<ResultBean<Long>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Long>>(this, false) {
                    @Override
                    public void onSuccess(ResultBean<Long> longResultBean) {
                        if (isViewAttached()){
                            // A successful response with null data is treated like a failure,
                            // since there is no time to count from.
                            if (longResultBean.getData() == null){
                                getView().showTimeError();
                            }else {
                                startCountdown(longResultBean);
                            }
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()){
                            getView().showTimeError();
                            getView().hideLoading();
                        }
                    }
                });
    }

    private void startCountdown(ResultBean<Long> bean){
        // Adds 500 ms before ticking. For example, server data of 12:00:00.000 is stored as
        // 12:00:00.500 and first shown as 12:00:00. After that tick it becomes 12:00:01.500, shown
        // as 12:00:01 on the next tick.
        serverTime = bean.getData() + 500;
        // Emits at once and then every second, subscribing on the io scheduler and delivering on
        // the main thread. Each call starts a new ticker, and every ticker adds 1000 to the same
        // serverTime.
        Observable<Long> observable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The subscription is handed to the base add method rather than kept in a field.
        add(observable.subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // The formatter is built on every tick and uses the default locale and time zone.
                // Only hours, minutes and seconds are shown, so milliseconds are cut off.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                Date date = new Date(serverTime);
                if (isViewAttached()){
                    getView().showTime(format.format(date));
                }
                // Advances after display, so the next tick shows one second later. It keeps
                // advancing while the view is detached, which keeps clockIn's timestamp moving.
                serverTime += 1000;
            }
        }));
    }

    private void loadHistory(){
        // Retrofit drops a null @Query value, so turning null into an empty string makes userId go
        // out as an empty parameter.
        if (userId == null){
            userId = "";
        }
        getService().getClockHistory(userId, pageNum, 10)
                .compose(RxSchedulers.<ResultBean<List<BeanForClockHistory>>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<BeanForClockHistory>>>(this, true) {
                    @Override
                    public void onSuccess(ResultBean<List<BeanForClockHistory>> listResultBean) {
                        if (isViewAttached()){
                            // The clean flag is computed from pageNum when the response arrives,
                            // not when the request was sent.
                            getView().showHistory(listResultBean, pageNum == 1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed load-more undoes its increment so that the next load-more asks
                        // for the same page again, and page 1 never drops below 1. For example, a
                        // failed page 3 sets pageNum back to 2.
                        if (pageNum > 1){
                            pageNum--;
                        }
                        if (isViewAttached()){
                            // A failed page 2 rolls back to 1 and passes true. A failed page 3
                            // rolls back to 2 and passes false.
                            getView().setHasMore(pageNum == 1);
                        }
                    }
                });
    }

    @Override
    public void clockIn(int status) {
        // With no server time received there is no timestamp to send, so the view shows the time
        // error and no request is made.
        if (serverTime == null){
            if (isViewAttached()){
                getView().showTimeError();
            }
            return;
        }
        // The timestamp is the ticking estimate: server time plus 500 ms plus the seconds counted
        // locally, formatted in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(serverTime);
        getService().postClock(new ClockParams(format.format(date), status))
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(this, true) {
                    @Override
                    public void onSuccess(ResultBean<Object> booleanResultBean) {
                        if (isViewAttached()){
                            getView().showToast("打卡成功");
                            getView().finishClock();
                            getView().hideLoading();
                            // Resetting to page 1 makes the reloaded history arrive with clean
                            // true. This reload happens only while the view is attached.
                            pageNum = 1;
                            loadHistory();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()){
                            // After a failed clock-in the status is read from the server again, so
                            // the view's state comes from the server rather than from the attempt.
                            loadClockStatus();
                            getView().showToast("打卡失败");
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void loadClockStatus() {
        getService().getClockStatus()
                .compose(RxSchedulers.<ResultBean<Integer>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Integer>>(this, true) {
                    @Override
                    public void onSuccess(ResultBean<Integer> integerResultBean) {
                        if (isViewAttached()){
                            if (integerResultBean != null && integerResultBean.getData() != null){
                                // Status 1 maps to view state 0 and any other value to 1; a null
                                // bean or null data shows -1.
                                getView().showClockStatus(integerResultBean.getData() == 1 ? 0 : 1);
                            }else {
                                getView().showClockStatus(-1);
                            }

                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()){
                            getView().showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()){
                            // A failed request shows -1, the same value used for a null bean or
                            // null data.
                            getView().showClockStatus(-1);
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advanced before the request is sent, and loadHistory's error path rolls it back.
        pageNum++;
        loadHistory();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response arrive with clean true.
        pageNum = 1;
        loadHistory();
    }
}
