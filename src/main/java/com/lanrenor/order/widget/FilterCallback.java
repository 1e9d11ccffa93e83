package com.lanrenor.order.widget;

/**
 * Receives the popup's filter state. Each call passes the number of selected items plus one string
 * per filter group, in the same order across all three events.
 */
public interface FilterCallback {
    void onFilterApplied(int selectedItemCount, String types, String statuses, String times,
                         String defectSources, String defectLevels, String orderTypes,
                         String participantTypes, String participantValues);

    void onFilterChanged(int selectedItemCount, String types, String statuses, String times,
                         String defectSources, String defectLevels, String orderTypes,
                         String participantTypes, String participantsValues);

    /**
     * Has the same arguments as the other two events, so after a reset the listener gets the
     * cleared values in one call instead of reading them separately.
     */
    void onFilterCleared(int selectedItemCount, String types, String statuses, String times,
                         String defectSources, String defectLevels, String orderTypes,
                         String participantTypes, String participantsValues);

    /**
     * Lets the listener close the popup that reports to it.
     */
    void dismiss();
}
