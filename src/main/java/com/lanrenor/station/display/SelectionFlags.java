/*
 * Every flag is a static field, so the station list and its popups all read and write one copy per
 * process. A value holds until some code sets it again, because nothing in this class ever resets
 * it.
 */
package com.lanrenor.station.display;

/**
 * Filter and header state shared by the station list and its selector popups. The header starts
 * expanded; every other flag starts cleared.
 */
public class SelectionFlags {
    public static boolean allSelected;
    public static boolean headerExpanded = true;
    public static boolean powerOrderChecked;
    public static boolean powerOrderConfirmed;
    public static boolean powerOrderUp;
    public static boolean powerOrderDown;
    public static boolean powerOrderSelected;
    public static boolean powerSortActive;
    public static boolean resetting;
    public static boolean selectAll;
    public static boolean selectNone;
    public static boolean summaryEnabled;
}
