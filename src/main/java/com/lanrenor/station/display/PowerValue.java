/*
 * Plain holder for a display value, its unit and its precision.
 */
package com.lanrenor.station.display;

public class PowerValue {
    public String value;
    public String unit;
    public int precision;
}
