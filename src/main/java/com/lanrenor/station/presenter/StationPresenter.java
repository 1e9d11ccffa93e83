/*
 * Drives the station list screen. It loads the station configuration and then caches the full
 * station list in Realm, loads and sorts station lists, polls for refreshes every 10 s, fetches
 * the summary and relays the unread message count. All requests go through one lazily created
 * StationApi, and an anonymous ResponseObserver handles each response. A Handler message loop runs
 * from startAutoRefresh until stopAutoRefresh or onDestroy, and on each cycle it picks either the
 * filtered or the full list request. List results, except an empty filtered list, pass through
 * refreshStationItems, which sorts them with StationComparator and pushes them to the view.
 */
package com.lanrenor.station.presenter;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanrenor.common.inter.IMessageCenterProvider;
import com.lanrenor.common.event.SignalEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.BeanForStationBaseInfo;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.NetworkUtils;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.station.contract.StationContact;
import com.lanrenor.station.display.SelectionFlags;
import com.lanrenor.station.net.api.StationApi;
import com.lanrenor.station.net.request.StationListParams;
import com.lanrenor.station.net.request.StationMenuSelectParams;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationMyItemListBean;
import com.lanrenor.station.net.response.StationRTSSummaryBean;

import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmAsyncTask;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import library.base.BasePresenter;
import library.router.Router;

import org.greenrobot.eventbus.EventBus;

public class StationPresenter extends BasePresenter<StationContact.StationView>
        implements StationContact.Presenter {

    /**
     * Created on first use by getStationApi and reused for every later request.
     */
    private StationApi stationApi;
    /**
     * Holds the most recent asynchronous Realm write started by saveStationsToRealm, so onDestroy
     * can cancel it while it is still running.
     */
    private RealmAsyncTask realmResults;
    private StationApi getStationApi() {
        if (stationApi == null) {
            stationApi = ApiClient.getInstance().create(StationApi.class);
        }
        return stationApi;
    }
    /**
     * Polling interval in milliseconds: 10000 ms gives one refresh cycle every 10 s.
     */
    private static int DELAY_MS = 10000;
    private static int MSG_REFRESH = 10;
    /**
     * This field is static and non-final, so every StationPresenter instance shares the same
     * delay.
     */
    private static int refreshDelayMs = DELAY_MS;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the presenter. That
     * thread must therefore have a Looper, and each refresh cycle runs on it.
     */
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The view check guards only the requests. The reschedule below runs in every case, so
            // polling goes on while detached or offline until stopAutoRefresh removes the
            // message.
            if (isViewAttached()) {
                // Both parameter objects are read fresh from the view on each cycle. The menu
                // params are dereferenced without a null check, so the view must always return
                // them.
                StationListParams params = getView().getStationListParams();
                StationMenuSelectParams MenuParams = getView().getMenuSelectParams();
                if (NetworkUtils.isNetworkAvailable()) {
                    // Worked cases: if the menu selection changed and params are present, the
                    // filtered list is fetched. If it changed without params, or did not change,
                    // the full list is fetched. When offline, both requests are skipped and the
                    // cycle only reschedules.
                    if (MenuParams.isSelectChange()) {
                        if (params == null) {
                            loadAllStations();
                        } else {
                            requestStationList(params);
                        }
                    } else {
                        loadAllStations();
                    }
                    // The summary is fetched alongside the list only while the global
                    // summaryEnabled flag is set.
                    if (SelectionFlags.summaryEnabled) {
                        loadSummary();
                    }
                }
            }
            // Each handled message queues the next one, so one cycle keeps repeating.
            refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, refreshDelayMs);
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    public StationPresenter(StationContact.StationView view) {
        super(view);
    }

    @Override
    public void loadStationConfig() {
        // Success and failure both end in applyConfig. Failure passes null, so showStationConfig
        // must accept a missing config.
        getStationApi().getStationConfig()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<BeanForStationConfig>>(
                        this, false) {
                    @Override
                    public void onNext(ResultBean<BeanForStationConfig> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<BeanForStationConfig> resultBean) {
                        applyConfig(resultBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        applyConfig(null);
                    }

                    private void applyConfig(BeanForStationConfig config) {
                        if (isViewAttached()) {
                            // The station list is cached only after the config has reached an
                            // attached view, so a detached view means no Realm write.
                            getView().showStationConfig(config);
                            saveStationsToRealm();
                        }
                    }
                });
    }
    /**
     * Fetches base info for all stations and replaces the Realm contents with it. An empty or null
     * list leaves the existing cache untouched.
     */
    private void saveStationsToRealm() {
        getStationApi().getStationDataList()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<BeanForStationBaseInfo>>>(
                        this, false) {
                    @Override
                    public void onNext(ResultBean<List<BeanForStationBaseInfo>> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<List<BeanForStationBaseInfo>> result) {
                        if (result.getData()!=null&&result.getData().size()>0){
                            // executeTransactionAsync runs the transaction on a Realm background
                            // thread. The returned task is kept so it can be cancelled.
                            realmResults = Realm.getDefaultInstance().executeTransactionAsync(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    // deleteAll clears every object in the default Realm, not only
                                    // UserRecord rows, before the fresh copies are written.
                                    realm.deleteAll();
                                    for (int i=0;i< result.getData().size();i++){
                                        UserRecord station = new UserRecord();
                                        station.setStationId(result.getData().get(i).stationId);
                                        station.setStationCode(result.getData().get(i).stationCode);
                                        station.setStationName(result.getData().get(i).stationName);
                                        station.setStationType(result.getData().get(i).stationType);
                                        station.setEnterpriseCode(result.getData().get(i).enterpriseCode);
                                        station.setStationCapacity(result.getData().get(i).stationCapacity);
                                        station.setStationUnitCount(result.getData().get(i).stationUnitCount);
                                        // Both province fields are filled from provinceName.
                                        station.setProvince(result.getData().get(i).provinceName);
                                        station.setProvinceName(result.getData().get(i).provinceName);
                                        station.setIsConnected(result.getData().get(i).isConnected);
                                        station.setLongitude(result.getData().get(i).longitude);
                                        station.setLatitude(result.getData().get(i).latitude);
                                        station.setCountyCode(result.getData().get(i).countyCode);
                                        station.setCountyName(result.getData().get(i).countyName);
                                        station.setTimeZone(result.getData().get(i).time_zone);
                                        // Each key is "00" followed by the list index, so entry 0
                                        // gets "000" and entry 12 gets "0012".
                                        station.setRecordKey("00"+i);
                                        realm.copyToRealm(station);
                                    }
                                }
                            }, new Realm.Transaction.OnSuccess() {
                                @Override
                                public void onSuccess() {
                                    // The event is posted only after the write commits, so
                                    // subscribers that react to SignalEvent read the new records.
                                    EventBus.getDefault().post(new SignalEvent());
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void startAutoRefresh() {
        // A pending MSG_REFRESH is replaced, so calling it twice still leaves one cycle running,
        // refreshing every 10 s.
        if (refreshHandler != null) {
            refreshHandler.removeMessages(MSG_REFRESH);
            refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, refreshDelayMs);
        }
    }

    /**
     * Filtered list request. params must be non-null because getRequestBody is called on it
     * directly.
     */
    private void requestStationList(StationListParams params) {
        getStationApi().getMyStations(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<StationMyItemListBean>>>(
                        this, false) {
                    @Override
                    public void onNext(ResultBean<List<StationMyItemListBean>> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<List<StationMyItemListBean>> resultBean) {
                        // A null payload is treated as an empty list.
                        List<StationMyItemListBean> data = resultBean.getData() != null
                                ? resultBean.getData() : new ArrayList<StationMyItemListBean>();

                        // Empty results skip sorting and the selection state. Non-empty results
                        // are sorted by name in ascending order and then reflect the global
                        // selection flags.
                        if (data.size() == 0) {
                            if (isViewAttached()) {
                                getView().showStationList(data);
                            }
                        } else {
                            refreshStationItems(data,StationComparator.SORT_BY_NAME_D_S);
                            // selectNone wins over selectAll. When neither flag is set, the view's
                            // selection state is left unchanged.
                            if (SelectionFlags.selectNone) {
                                getView().showSelectState(false, true);
                            } else if (SelectionFlags.selectAll) {
                                getView().showSelectState(true, true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (isViewAttached()) {
                            // The failure is reported the way a silent refreshAllStations failure
                            // is, with active set to false.
                            getView().showLoadFailed(false);
                        }
                    }
                });
    }

    @Override
    public void stopAutoRefresh() {
        // Clearing runs only while a refresh message is pending. removeCallbacksAndMessages(null)
        // then also drops every other message and runnable on this handler.
        if (refreshHandler != null && refreshHandler.hasMessages(MSG_REFRESH)) {
            refreshHandler.removeMessages(MSG_REFRESH);
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Builds the full list request from default StationListParams, the same request
     * refreshAllStations sends.
     */
    private void loadAllStations() {
        StationListParams params = new StationListParams();

        getStationApi().getStationsForMenu(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<StationMyItemListBean>>>(
                        this, false) {
                    @Override
                    public void onNext(ResultBean<List<StationMyItemListBean>> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<List<StationMyItemListBean>> resultBean) {
                        List<StationMyItemListBean> data = resultBean.getData();
                        // Results are always re-sorted by name in ascending order, whatever order
                        // the server returned.
                        refreshStationItems(data,StationComparator.SORT_BY_NAME_D_S);
                        if (SelectionFlags.selectNone) {
                            getView().showSelectState(false, true);
                        } else if (SelectionFlags.selectAll) {
                            getView().showSelectState(true, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only ResponseObserver's own handling runs here, so the view keeps the
                        // list it already had.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadSummary() {
        // The summary is requested for the current time, formatted with the same literal-T-and-Z
        // pattern.
        String time = DateUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");
        getStationApi().getStationSummary(time)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<StationRTSSummaryBean>>(
                        this, false) {
                    @Override
                    public void onNext(ResultBean<StationRTSSummaryBean> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<StationRTSSummaryBean> resultBean) {
                        StationRTSSummaryBean summaryBean = resultBean.getData();

                        if (isViewAttached()) {
                            getView().showSummary(summaryBean);
                        }
                    }
                });
    }

    @Override
    public void refreshAllStations(boolean active) {
        // active decides whether the user sees this load. When true, the spinner is shown on
        // subscribe and hidden on the result or an error. When false, the refresh runs silently.
        StationListParams params = new StationListParams();

        getStationApi().getStationsForMenu(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<StationMyItemListBean>>>(
                        this, false) {
                    @Override
                    public void onNext(ResultBean<List<StationMyItemListBean>> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<List<StationMyItemListBean>> resultBean) {
                        List<StationMyItemListBean> data = resultBean.getData();
                        refreshStationItems(data,StationComparator.SORT_BY_NAME_D_S);
                        // The spinner is hidden only for active loads, matching the case in which
                        // onSubscribe showed it.
                        if (isViewAttached() && active) {
                            getView().hideLoading();
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()&& active) {
                            getView().showLoading();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (isViewAttached()) {
                            if (active) {
                                getView().hideLoading();
                            }
                            // On error an active load shows the retry view; a silent one only stops
                            // the spinner.
                            getView().showLoadFailed(active);
                        }
                    }
                });
    }

    @Override
    public void loadStationsByParams(StationListParams params) {
        // Delegates to the filtered request that polling also uses, so manual and timed filtered
        // loads share one result path.
        requestStationList(params);
    }

    @Override
    protected void onDestroy() {
        // The pending Realm write is cancelled and polling is stopped before the base class tears
        // down.
        if (realmResults!=null&& !realmResults.isCancelled()){
            realmResults.cancel();
        }
        stopAutoRefresh();
        super.onDestroy();
    }

    //对得到的stations列表按排序原则进行重排；
    //按功率排序时，stationPower为空的数据排列在最后
    @Override
    public void refreshStationItems(List<StationMyItemListBean> stations, int sortBy) {

        // Power sorts split the input. Entries with null or empty stationPower are set aside, the
        // rest are sorted, and the set-aside entries are appended in input order. Example with
        // SORT_BY_POWER_U_L and powers "12.5", "", "3", null: the sorted part is "3", "12.5",
        // followed by "" and null. Name sorts keep every entry. Any other sortBy value, or a null
        // list, yields an empty list.
        final int sortTypeForPower = StationComparator.SORT_BY_POWER_U_L;
        final int sortTypeForPower_D = StationComparator.SORT_BY_POWER_D_L;

        List<StationMyItemListBean> temp_list = new ArrayList<StationMyItemListBean>();
        List<StationMyItemListBean> target_list = new ArrayList<StationMyItemListBean>();

        //根据查询的排序类型过滤stationPower为空的数据
        if ((sortBy == sortTypeForPower || sortBy == sortTypeForPower_D) && stations != null && stations.size() > 0) {
            for (int i = 0; i < stations.size(); i++) {
                // Non-empty stationPower values must parse as floats, because StationComparator
                // calls Float.valueOf on them.
                if (TextUtils.isEmpty(stations.get(i).stationPower)) {
                    temp_list.add(stations.get(i));

                } else {
                    target_list.add(stations.get(i));

                }
            }
        }
        //按名称排序时，不过滤stationPower为空的数据
        if ((sortBy == StationComparator.SORT_BY_NAME_D_S || sortBy == StationComparator.SORT_BY_NAME_S_D)&&stations != null) {
            target_list.addAll(stations);
        }
        StationComparator comparator = new StationComparator(sortBy);
        // Collections.sort is stable, so entries that compare equal keep their input order.
        Collections.sort(target_list, comparator);

        //将stationPower为空的数据添加到返回集合末尾
        target_list.addAll(temp_list);

        // showEmpty is called after every list update, whether or not the list is empty, and the
        // view decides what it shows.
        if (isViewAttached()) {
            getView().showStationList(target_list);
            getView().showEmpty();
        }
    }

    @Override
    public void watchUnreadCount() {
        // The message module's provider is looked up by route path. If none is registered, the
        // call does nothing.
        IMessageCenterProvider messageProvider
                = (IMessageCenterProvider) Router.getInstance().resolveObject(
                "/module_message/MessageCenterProvider");
        if (messageProvider != null) {
            messageProvider.setListener(new IMessageCenterProvider.Listener() {
                @Override
                public void onUnreadCounts(int allUnreadCount, int knowledgeUnreadCount, int sceneUnreadCount) {
                    if (isViewAttached()) {
                        // Only the count of all unread messages is passed on. The knowledge and
                        // scene counts are ignored.
                        getView().showUnreadCount(allUnreadCount);
                    }
                }
            });
        }
    }

    /**
     * Raw Comparator: compare casts both arguments to StationMyItemListBean, so it can only sort
     * lists of that type. Names are ordered with a Collator and power strings are compared as
     * floats.
     */
    public static class StationComparator implements Comparator {
        /**
         * Name ascending is 1 and name descending is 2; power ascending is 5 and power descending
         * is 6. Any other value falls to the default case.
         */
        public static final int SORT_BY_NAME_D_S = 1;
        public static final int SORT_BY_NAME_S_D = 2;
        public static final int SORT_BY_POWER_U_L = 5;
        public static final int SORT_BY_POWER_D_L = 6;

        /**
         * Collator for Locale.CHINA compares names by locale rules rather than by raw char codes.
         */
        Collator cmp = Collator.getInstance(Locale.CHINA);
        int sort_flag;
        int result = 0;

        /**
         * Package-private, so only code in this package can create comparators.
         */
        StationComparator(int sort) {
            this.sort_flag = sort;
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareItems((StationMyItemListBean) obj1, (StationMyItemListBean) obj2);
        }

        public int compareItems(StationMyItemListBean item1, StationMyItemListBean item2) {
            switch (sort_flag) {

                case SORT_BY_NAME_D_S:
                    if (cmp != null && item1 != null && item2 != null) {
                        // A null name sorts after any named station.
                        if (item1.stationName == null) {
                            result = 1;
                        } else if (item2.stationName == null) {
                            result = -1;
                        } else {
                            result = cmp.compare(item1.stationName, item2.stationName);
                        }
                    }
                    break;

                case SORT_BY_NAME_S_D:
                    if (cmp != null && item1 != null && item2 != null) {
                        if (item1.stationName == null) {
                            result = 1;
                        } else if (item2.stationName == null) {
                            result = -1;
                        } else {
                            // The arguments are swapped for descending order, but null names still
                            // go last.
                            result = cmp.compare(item2.stationName, item1.stationName);
                        }
                    }
                    break;

                case SORT_BY_POWER_U_L:
                    if (item1 != null && item2 != null) {
                        if (item1.stationPower == null) {
                            result = 1;
                        } else if (item2.stationPower == null) {
                            result = -1;
                        } else {
                            // Example: "3" against "12.5" compares 3.0 with 12.5 and gives a
                            // negative result, so "3" comes first. As plain strings, "3" would
                            // come last.
                            Float power1 = Float.valueOf(item1.stationPower);
                            Float power2 = Float.valueOf(item2.stationPower);
                            result = Float.compare(power1, power2);
                        }
                    }
                    break;

                case SORT_BY_POWER_D_L:
                    if (item1 != null && item2 != null) {
                        // In descending power order a null power sorts first, the reverse of the
                        // ascending case. refreshStationItems removes empty powers before sorting,
                        // so it never reaches these branches.
                        if (item1.stationPower == null) {
                            result = -1;
                        } else if (item2.stationPower == null) {
                            result = 1;
                        } else {
                            Float power1 = Float.valueOf(item1.stationPower);
                            Float power2 = Float.valueOf(item2.stationPower);
                            result = Float.compare(power2, power1);
                        }
                    }
                    break;
                default:
                    // The default case puts null powers last but orders the remaining stations by
                    // name.
                    if (cmp != null && item1 != null && item2 != null) {
                        if (item1.stationPower == null) {
                            result = 1;
                        } else if (item2.stationPower == null) {
                            result = -1;
                        } else {
                            result = cmp.compare(item1.stationName, item2.stationName);
                        }
                    }
                    break;
            }
            return result;
        }
    }
}
