/*
 * Pairs a view that adds nothing to BaseView with a presenter holding every defect screen action.
 * Each presenter call except getStationType takes a requestCode and returns nothing. Defect types
 * are narrowed by station type, object type and device type code.
 */
package com.lanrenor.order.contract;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Defect creation screen contract, covering the choice lists, the station type lookup and
 * creating, changing or deleting a defect.
 */
public interface CreateDefectContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {
        void loadStations(int requestCode);

        void loadDeviceTypes(int stationCode, int requestCode);

        void loadDevices(int stationCode, int deviceTypeCode, int requestCode);

        void loadDefectTypes(int stationType, int objectType, int deviceTypeCode, int requestCode);

        void deleteDefect(long defectId, String version, int requestCode);

        void loadDefectById(long defectId, int requestCode);

        void createDefect(BaseJSONRequestParams params, int requestCode);

        void loadLevels(int requestCode);

        void modifyDefect(BaseJSONRequestParams params, int requestCode);

        void loadCommonLanguages(int requestCode);

        /**
         * This is the only member that returns its answer directly instead of through a void call.
         */
        int getStationType(int stationCode);
    }
}
