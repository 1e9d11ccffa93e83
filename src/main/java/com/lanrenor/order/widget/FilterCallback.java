package com.lanrenor.order.widget;

/**
 * Receives the popup's filter state. Each call passes the popup's list type plus one comma list
 * per filter group ("-1" for all), in the same order across all three events.
 */
public interface FilterCallback {
    void onFilterApplied(int listType, String stationTypes, String stationCodes, String usernames,
                         String orderTypes, String levels, String sources, String time,
                         String statuses);

    void onFilterChanged(int listType, String stationTypes, String stationCodes, String usernames,
                         String orderTypes, String levels, String sources, String time,
                         String statuses);

    /**
     * Has the same arguments as the other two events, so after a reset the listener gets the
     * cleared values in one call instead of reading them separately.
     */
    void onFilterCleared(int listType, String stationTypes, String stationCodes, String usernames,
                         String orderTypes, String levels, String sources, String time,
                         String statuses);

    /**
     * Lets the listener close the popup that reports to it.
     */
    void dismiss();
}
