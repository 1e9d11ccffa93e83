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

    /**
     * Each presenter owns its own OrderDataPresenter model.
     */
    public CreateDefectPresenter(CreateDefectContract.View2 attached) {
        super(attached);
        defectModel = new OrderDataPresenter();
    }

    @Override
    public void loadDefects(int stationType) {
        defectModel.loadMenu(stationType);
    }

    @Override
    public void loadDefectOptions(int stationType, int eventId) {
        defectModel.loadDeviceTypes(stationType, eventId);
    }

    /**
     * Despite its name, this loads devices for the station and device type.
     */
    @Override
    public void saveDefect(int stationType, int deviceTypeCode, int eventId) {
        defectModel.loadDevices(stationType, deviceTypeCode, eventId);
    }

    /**
     * Despite its name, this loads levels for the device code.
     */
    @Override
    public void deleteDefect(int deviceCode) {
        defectModel.loadLevels(deviceCode);
    }

    @Override
    public void updateDefect(int code, int provincialCode, int parentCode, int defectCode) {
        defectModel.loadDefectTypes(code, provincialCode, parentCode, defectCode);
    }

    @Override
    public void createDefect(BaseJSONRequestParams params, int eventId) {
        defectModel.createDefect(params, eventId);
    }

    /**
     * Despite its name, this calls deleteOrder on the model.
     */
    @Override
    public void modifyDefect(BaseJSONRequestParams params, int eventId) {
        defectModel.changeRejectedDefect(params, eventId);
    }

    @Override
    public void checkDefect(int eventId) {
        defectModel.loadLanguages(eventId);
    }

    /**
     * The returned value comes straight from the model's getStationType.
     */
    @Override
    public int countDefects(int deviceTypeName) {
        return defectModel.getStationType(deviceTypeName);
    }

    @Override
    public void submitDefectRemark(long defectCode, String description, int flag) {
        defectModel.deleteDefect(defectCode, description, flag);
    }

    @Override
    public void loadDefectById(long param, int flag) {
        defectModel.loadDefectDetail(param, flag);
    }
}
