/*
 * Drives the inspection track screen through four independent requests to a lazily created
 * OrderService. Device types become a single popup-menu group, and station devices are forwarded
 * when the nested payload exists. An abnormal-item report counts as accepted only when the
 * server's collection flag is "1", and starting or finishing a track maps the start flag to the
 * server's 0/1 parameter. Each observer shows loading on subscribe and hides it on a result or an
 * error, touching the view only while it is attached; the track status request also routes two
 * server error codes to custom handling.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ApiException;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.contract.InspectionTrackContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.AddUnusualParams;
import com.lanrenor.order.net.request.InspectionTackDealParams;
import com.lanrenor.order.net.response.BeanForAddIOrDelete;
import com.lanrenor.order.net.response.BeanForDeviceType;
import com.lanrenor.order.net.response.BeanForDevicesData;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import library.base.BasePresenter;
import library.base.utils.ToastUtils;

/**
 * Presenter for the inspection track screen: it loads the device-type menu and the station's
 * devices, reports abnormal items, and starts or finishes the inspection track.
 */
public class InspectionTrackPresenter extends BasePresenter<InspectionTrackContract.View2> implements
        InspectionTrackContract.Presenter {

    /**
     * Created on first use by getApi() and reused by every request in this presenter.
     */
    private OrderService api;

    public InspectionTrackPresenter(InspectionTrackContract.View2 view) {
        super(view);
    }

    private OrderService getApi() {
        if (api == null)
            api = ApiClient.getInstance().create(OrderService.class);
        return api;
    }

    @Override
    public void loadDeviceTypes(String stationCode) {
        // On success with a non-empty list, all device types become subitems of one menu group
        // whose title is null; an empty or null list skips showMenu and only hides loading.
        getApi().getDeviceTypes(stationCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        // Loading is shown as soon as the subscription starts, before any network
                        // result arrives.
                        if (isViewAttached())
                            getView().showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<List<BeanForDeviceType>>) o);
                    }

                    public void handleResult(ResultBean<List<BeanForDeviceType>> result) {
                        if (isViewAttached()) {
                            if (result.getData() != null && result.getData().size() > 0) {
                                ArrayList<BeanForMenuMoreListItem> beans = new ArrayList<>();
                                // A single group holds every type, so the menu has exactly one
                                // entry; for example, three types give one item with three
                                // subItems.
                                BeanForMenuMoreListItem item = new BeanForMenuMoreListItem();
                                item.title = null;
                                for (BeanForDeviceType r : result.getData()) {
                                    BeanForMenuMoreListItem.BeanForTextView textView = new BeanForMenuMoreListItem.BeanForTextView();
                                    // Every entry starts unselected and disabled, and nothing here
                                    // changes those flags later.
                                    textView.selected = false;
                                    textView.enabled = false;
                                    textView.text = r.deviceTypeName;
                                    // Concatenating with an empty string turns the code into its
                                    // text form, so a code of 12 becomes the key "12".
                                    textView.key = "" + r.deviceTypeCode;
                                    item.subItems.add(textView);
                                }
                                beans.add(item);
                                getView().showMenu(beans);
                            }
                            // Loading is hidden whether or not a menu was shown.
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // On failure the menu is left unchanged; only the loading indicator is
                            // cleared after the base handler runs.
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void loadStationDevices(int stationCode, int deviceTypeCode) {
        // Both codes are sent as ints, unlike loadDeviceTypes, which takes the station code as a
        // string.
        getApi().getStationDevices(stationCode, deviceTypeCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached())
                            getView().showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<BeanForDevicesData>) o);
                    }

                    public void handleResult(ResultBean<BeanForDevicesData> result) {
                        if (isViewAttached()) {
                            // Devices reach the view only when both the outer data and its nested
                            // data list are present; otherwise only loading is hidden.
                            if (result.getData() != null) {
                                if (result.getData().data != null) {
                                    getView().showDevices(result.getData().data);
                                }
                            }
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void submitUnusual(AddUnusualParams request) {
        // The params object builds its own request body, and the view learns of success only
        // through onRecordSubmitted.
        getApi().reportInspectAbnormal(request.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached())
                            getView().showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<BeanForAddIOrDelete>) o);
                    }

                    public void handleResult(ResultBean<BeanForAddIOrDelete> result) {
                        if (isViewAttached()) {
                            // Calling equals on the literal "1" is null-safe, so a missing
                            // collection value falls to the failure toast instead of throwing; any
                            // other value, such as "0", is also treated as failure.
                            if (result.getData() != null && "1".equals(result.getData().collection)) {
                                getView().onRecordSubmitted();
                            } else {
                                // The failure toast is raised while the loading indicator is still
                                // visible; hideLoading follows for both branches.
                                ToastUtils.showToast("提交失败！");
                            }
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // Network and server errors show the same failure toast as a rejected
                            // response, after the base handler has run.
                            ToastUtils.showToast("提交失败！");
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void updateTrackStatus(String inspectId, boolean start) {
        // The server flag is the inverse of start: true sends 0 and false sends 1.
        int param = 1;
        if (start) {
            param = 0;
        }
        // For example, updateTrackStatus(id, true) sends param 0 and, on success, calls
        // onTrackStarted.
        getApi().dealInspectionTrack(new InspectionTackDealParams(inspectId, param))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached())
                            getView().showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<Object>) o);
                    }

                    public void handleResult(ResultBean<Object> result) {
                        if (isViewAttached()) {
                            // The view callback follows the requested start flag, not anything in
                            // the response body.
                            if (start) {
                                getView().onTrackStarted();
                            } else {
                                getView().onTrackFinished();
                            }
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other observers here, super.onError is not called first: it
                        // runs only in the fallback branches, and nothing happens at all when the
                        // view is detached.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            if (e instanceof ApiException) {
                                String code = ((ApiException) e).getCode();
                                // When DateUtils2.isEmptyOrNull accepts the code, the error is
                                // dropped after loading is hidden, with no message and no base
                                // handling.
                                if (DateUtils2.isEmptyOrNull(code)) return;
                                switch (code) {
                                    case "20026":
                                        // this code is silently ignored
                                        break;
                                    case "20027":
                                        // This code shows a fixed message in place of the generic
                                        // error handling.
                                        getView().showMessageDialog("未添加巡检记录不可结束巡检！");
                                        break;
                                    // Any other server code goes to the base handler, as do errors
                                    // that are not an ApiException.
                                    default:
                                        super.onError(e);
                                        break;
                                }
                            } else {
                                super.onError(e);
                            }
                        }
                    }
                });
    }
}
