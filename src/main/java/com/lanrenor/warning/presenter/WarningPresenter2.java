/*
 * Wraps the network calls for current warnings, history warnings, warning-to-defect conversion and
 * defect types. Results are never returned to the caller. Each call posts an event on the default
 * EventBus, tagged with the caller's eventId so subscribers can match replies to requests. Network
 * errors post a StatusEvent with success false and the error message. warningList is shared
 * between calls. fetchWarnings fills it from the server, and loadWarnings pages from it without a
 * request when startIndex is above zero. So a first page with startIndex 0 must load before later
 * pages can return anything.
 */
package com.lanrenor.warning.presenter;

import com.lanrenor.common.event.DefectTypeEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.api.ApiService;
import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.warning.net.api.WarningApi;
import com.lanrenor.warning.net.event.PagedWarningList;
import com.lanrenor.warning.net.request.HistoryWarningListParams;
import com.lanrenor.warning.net.request.WarningListParams;
import com.lanrenor.warning.net.request.WarningToDefectParams;
import com.lanrenor.warning.net.response.BeanForHistoryWarningList;
import com.lanrenor.warning.net.response.BeanForWarning;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads warnings and posts the results on the event bus.
 */
public class WarningPresenter2 {
    private ApiService commonApi;
    private WarningApi warningApi;
    /**
     * Holds the full current-warning list from the last fetchWarnings. Both fetch methods clear it
     * when they start, and it stays non-null.
     */
    private List<BeanForWarning> warningList;

    public WarningPresenter2() {
        this.warningList = new ArrayList<>();
        // Both APIs are built from the same ApiClient instance.
        commonApi = ApiClient.getInstance().create(ApiService.class);
        warningApi = ApiClient.getInstance().create(WarningApi.class);
    }

    //历史告警查询
    public void loadHistoryWarnings(HistoryWarningListParams params, int eventId) {
        fetchHistoryWarnings(params, eventId);
    }

    private void fetchHistoryWarnings(final HistoryWarningListParams params, final int eventId) {
        // A later loadWarnings with startIndex above zero now finds an empty cache and posts null
        // warnings with total 0 until fetchWarnings runs again.
        warningList.clear();
        warningApi.getHistoryWarningList(params.getRequestBody()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserver(false) {
            @Override
            public void onNext(Object data) {
                // ResponseObserver delivers Object, so the payload is cast to the expected result
                // type here.
                handleHistoryResult((ResultBean<BeanForHistoryWarningList>) data);
            }

            public void handleHistoryResult(ResultBean<BeanForHistoryWarningList> result) {

                if (result != null && result.getData() != null) {
                    PagedWarningList pagedWarningList = new PagedWarningList();
                    pagedWarningList.eventId = eventId;
                    // History paging is done by the server, so the list and total are passed on as
                    // returned.
                    pagedWarningList.warnings = result.getData().list;
                    pagedWarningList.total = result.getData().total;

                    EventBus.getDefault().post(pagedWarningList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, then the failure event is posted.
                super.onError(e);
                StatusEvent statusEvent = new StatusEvent();
                statusEvent.success = false;
                statusEvent.data = e.getMessage();
                statusEvent.eventId = eventId;
                EventBus.getDefault().post(statusEvent);
            }
        });
    }


    //告警查询
    public void loadWarnings(WarningListParams params, int eventId) {
        // A startIndex of 0 or below always goes to the server; anything above it is served from
        // the cache.
        int startIndex = params.startIndex;
        if (startIndex > 0 && warningList != null) {
            PagedWarningList pagedWarningList = new PagedWarningList();
            pagedWarningList.eventId = eventId;
            if (startIndex < warningList.size()) {
                // Example: with 25 cached warnings and count 10, startIndex 20 gives items 20 to
                // 24 with total 25, and startIndex 30 gives null warnings with total 25.
                if (startIndex + params.count <= warningList.size()) {
                    // subList returns a view over warningList, so the posted list reflects later
                    // changes to the cache.
                    pagedWarningList.warnings = warningList.subList(startIndex, startIndex + params.count);
                    pagedWarningList.total = warningList.size();
                } else {
                    pagedWarningList.warnings = warningList.subList(startIndex, warningList.size());
                    pagedWarningList.total = warningList.size();
                }
            } else {
                pagedWarningList.warnings = null;
                pagedWarningList.total = warningList.size();
            }
            EventBus.getDefault().post(pagedWarningList);
        } else {
            fetchWarnings(params, eventId);
        }
    }

    private void fetchWarnings(final WarningListParams params, final int eventId) {

        // The cache is emptied before the request, so an error leaves it empty.
        warningList.clear();

        warningApi.getWarningList(params.getRequestBody()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserver(false) {
            @Override
            public void onNext(Object data) {
                handleWarningsResult((ResultBean<List<BeanForWarning>>) data);
            }

            public void handleWarningsResult(ResultBean<List<BeanForWarning>> result) {

                warningList.clear();
                if (result != null && result.getData() != null) {
                    warningList.addAll(result.getData());
                }
                // The server returns the whole list; only the first count items are posted, and
                // total is the full size. For example, 25 results with count 10 post items 0 to 9
                // with total 25, and 6 results post all 6.
                if (warningList.size() < params.count) {
                    PagedWarningList pagedWarningList = new PagedWarningList();
                    pagedWarningList.eventId = eventId;
                    pagedWarningList.warnings = warningList;
                    pagedWarningList.total = warningList.size();
                    EventBus.getDefault().post(pagedWarningList);
                } else {
                    PagedWarningList pagedWarningList = new PagedWarningList();
                    pagedWarningList.eventId = eventId;
                    pagedWarningList.warnings = warningList.subList(0, params.count);
                    pagedWarningList.total = warningList.size();
                    EventBus.getDefault().post(pagedWarningList);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StatusEvent statusEvent = new StatusEvent();
                statusEvent.success = false;
                statusEvent.data = e.getMessage();
                statusEvent.eventId = eventId;
                EventBus.getDefault().post(statusEvent);
            }
        });
    }


    //告警转缺陷
    public void convertWarningToDefect(WarningToDefectParams params, final int eventId) {
        warningApi.createDefect(params.getRequestBody()).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserver(false) {
            @Override
            public void onNext(Object data) {
                handleConvertResult((ResultBean<Object>) data);
            }

            public void handleConvertResult(ResultBean<Object> result) {
                StatusEvent statusEvent = new StatusEvent();
                statusEvent.success = true;
                statusEvent.eventId = eventId;
                // A success event carries the server's message rather than any data.
                statusEvent.data = result.getMessage();
                EventBus.getDefault().post(statusEvent);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StatusEvent statusEvent = new StatusEvent();
                statusEvent.success = false;
                statusEvent.data = e.getMessage();
                statusEvent.eventId = eventId;
                EventBus.getDefault().post(statusEvent);
            }
        });
    }

    //加载故障类型
    public void loadDefectTypes(int projectId, int lightId, int workId, final int eventId) {
        commonApi.getFaultTypes(projectId, lightId, workId).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseObserver(false) {
            @Override
            public void onNext(Object data) {
                handleDefectTypes((ResultBean<List<BeanForDefectType>>) data);
            }

            public void handleDefectTypes(ResultBean<List<BeanForDefectType>> result) {
                // When the result or its data is null, nothing is posted, so subscribers get no
                // reply for that eventId.
                if (result != null && result.getData() != null) {
                    EventBus.getDefault().post(new DefectTypeEvent(result.getData(), eventId));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StatusEvent statusEvent = new StatusEvent();
                statusEvent.success = false;
                statusEvent.data = e.getMessage();
                statusEvent.eventId = eventId;
                EventBus.getDefault().post(statusEvent);
            }
        });
    }


}
