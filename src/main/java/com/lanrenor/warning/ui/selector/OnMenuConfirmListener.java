/*
 * Callbacks through which selector popups hand a choice back to their host: a time order, chosen
 * levels, three filter lists each paired with a check flag, or a station type.
 */
package com.lanrenor.warning.ui.selector;

import java.util.List;

public interface OnMenuConfirmListener {

    void onTimeOrderChanged(Boolean asc, boolean selected);

    void onLevelsSelected(List<String> list, boolean all);

    void onMoreFiltersSelected(List<String> powerStationList, boolean isCheckPowerStation,
                                   List<String> warningList, boolean isCheckWarning,
                                   List<String> sheetList, boolean isCheckSheet);

    void onStationTypeSelected(String type, boolean all);
}
