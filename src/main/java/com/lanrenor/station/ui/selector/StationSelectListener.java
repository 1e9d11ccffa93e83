/*
 * Callbacks that the selector pop-ups use to report chosen station ids, station types and power
 * order; a null list or null order can be passed.
 */
package com.lanrenor.station.ui.selector;

import java.util.List;

public interface StationSelectListener {
    public void onStationsSelected(List<Integer> stationIds, boolean selectAll);
    public void onStationsSelectedWithTypes(List<Integer> stationIds, boolean selectAllStation, List<Integer> stationTypes, boolean selectAllTypes);
    public void onTypesSelected(List<Integer> stationIds, boolean selectAll);
    public void onPowerOrderSelected(Boolean powerOrderUp, boolean confirm);
}
