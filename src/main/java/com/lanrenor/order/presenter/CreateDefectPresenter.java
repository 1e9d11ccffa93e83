/*
 * Serves the create and edit defect screen by forwarding every call with its arguments unchanged
 * to one OrderDataPresenter made in the constructor; that model makes the requests, and each call
 * hands it the caller's eventId. Only getStationType returns a value directly.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.order.contract.CreateDefectContract;
import com.lanrenor.order.model.OrderDataPresenter;

import library.base.BasePresenter;

/**
 * 功能：新建缺陷的Presenter
 */

public class CreateDefectPresenter extends BasePresenter<CreateDefectContract.View2> implements CreateDefectContract.Presenter {

    /**
     * 与服务器交互的数据模型类
     */
    private OrderDataPresenter defectModel;

    public CreateDefectPresenter(CreateDefectContract.View2 attached) {
        super(attached);
        defectModel = new OrderDataPresenter();
    }

    /**
     * Stations are fetched through the model's loadMenu.
     */
    @Override
    public void loadStations(int eventId) {
        defectModel.loadMenu(eventId);
    }

    @Override
    public void loadDeviceTypes(int stationCode, int eventId) {
        defectModel.loadDeviceTypes(stationCode, eventId);
    }

    @Override
    public void loadDevices(int stationCode, int deviceTypeCode, int eventId) {
        defectModel.loadDevices(stationCode, deviceTypeCode, eventId);
    }

    @Override
    public void loadLevels(int eventId) {
        defectModel.loadLevels(eventId);
    }

    @Override
    public void loadDefectTypes(int stationType, int objectType, int deviceTypeCode, int eventId) {
        defectModel.loadDefectTypes(stationType, objectType, deviceTypeCode, eventId);
    }

    @Override
    public void createDefect(BaseJSONRequestParams params, int eventId) {
        defectModel.createDefect(params, eventId);
    }

    /**
     * Editing is sent through the model's changeRejectedDefect rather than createDefect.
     */
    @Override
    public void modifyDefect(BaseJSONRequestParams params, int eventId) {
        defectModel.changeRejectedDefect(params, eventId);
    }

    /**
     * Maps to the model's loadLanguages, the same call DefectDetailPresenter uses.
     */
    @Override
    public void loadCommonLanguages(int eventId) {
        defectModel.loadLanguages(eventId);
    }

    /**
     * The returned value comes straight from the model's getStationType.
     */
    @Override
    public int getStationType(int stationCode) {
        return defectModel.getStationType(stationCode);
    }

    /**
     * The version string goes to the model together with the id, unchanged.
     */
    @Override
    public void deleteDefect(long defectId, String version, int eventId) {
        defectModel.deleteDefect(defectId, version, eventId);
    }

    /**
     * Reuses the model's loadDefectDetail, so an existing defect loads the same way as on the
     * detail screen.
     */
    @Override
    public void loadDefectById(long defectId, int eventId) {
        defectModel.loadDefectDetail(defectId, eventId);
    }
}
