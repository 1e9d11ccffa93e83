/*
 * Turns numeric strings from the server into display text using a per-station
 * BeanForStationConfig. Its power, real-time-power and real-capacity arrays each hold a unit name
 * and a decimal count. splitPower returns value and unit separately and formatPower joins them,
 * while the real-time power and capacity formatters return one string directly. When the config or
 * its array is missing, the array is not two long, or the unit is not recognised, values keep
 * their base unit (万kWh for energy, MW for power and capacity) at two decimals. Empty input gives
 * "--".
 */
package com.lanrenor.station.display;

import android.support.annotation.Nullable;

import com.lanrenor.common.util.DateUtils2;
import com.lanrenor.station.net.response.BeanForStationConfig;

import java.math.BigDecimal;

public class PowerFormatter {
    /**
     * Joins value and unit with no space, so "12.35" and "万kWh" give "12.35万kWh". Empty input
     * falls through to "--".
     */
    public static String formatPower(String orderPower, BeanForStationConfig stationBean) {
        String[] ss = splitPower(orderPower, stationBean);
        if (ss != null) {
            return ss[0] + ss[1];
        }

        return "--";
    }

    @Nullable
    public static String[] splitPower(String orderPower, BeanForStationConfig info) {
        // Null or empty input returns null instead of an array, and formatPower turns that into
        // "--". Non-numeric text makes the BigDecimal constructor throw NumberFormatException.
        if (DateUtils2.isEmptyOrNull(orderPower)) {
            return null;
        }

        String[] ss = new String[2];
        BigDecimal power = new BigDecimal(orderPower);
        if (info == null || info.getPower() == null || info.getPower().length != 2) {
            ss[0] = power.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            ss[1] = "万kWh";
            return ss;
        }

        // The decimal count comes from the config's second element and is capped at 2: "3" becomes
        // 2 and "1" stays 1. A non-integer string makes Integer.parseInt throw.
        int unitLength;
        String unit = info.getPower()[1];
        if (Integer.parseInt(unit) <= 2) {
            unitLength = Integer.parseInt(unit);
        } else {
            unitLength = 2;
        }
        switch (info.getPower()[0]) {
            case "万kWh": {
                ss[0] = power.setScale(unitLength, BigDecimal.ROUND_HALF_UP).toString();
                ss[1] = "万kWh";
                return ss;
            }
            // Converts 万kWh to kWh by multiplying by 10000. For example, "1.2345" with config
            // ["kWh","1"] gives 12345.00000, rounded to "12345.0".
            case "kWh": {
                ss[0] = power
                        .multiply(new BigDecimal(Double.toString(10000)))
                        .setScale(unitLength, BigDecimal.ROUND_HALF_UP)
                        .toString();
                ss[1] = "kWh";
                return ss;
            }
            // An unrecognised unit name ignores the configured decimals and falls back to two
            // places in 万kWh.
            default: {
                ss[0] = power.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                ss[1] = "万kWh";
                return ss;
            }
        }
    }

    public static String formatRealTimePower(String rtPower, BeanForStationConfig info) {
        if (DateUtils2.isEmptyOrNull(rtPower)) {
            return "--";
        }

        BigDecimal power = new BigDecimal(rtPower);
        if (info == null || info.getRealTimePower() == null || info.getRealTimePower().length != 2) {
            // Uses HALF_UP rounding, so "1.005" becomes "1.01MW".
            return String.format("%sMW", power.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        int unitLength;
        String unit = info.getRealTimePower()[1];
        if (Integer.parseInt(unit) <= 2) {
            unitLength = Integer.parseInt(unit);
        } else {
            unitLength = 2;
        }
        switch (info.getRealTimePower()[0]) {
            case "MW": {
                return String.format("%sMW", power.setScale(unitLength, BigDecimal.ROUND_HALF_UP).toString());
            }
            // MW to kW is a factor of 1000, so "0.5" with config ["kW","0"] gives "500kW".
            case "kW": {
                return String.format("%skW",
                        power.multiply(new BigDecimal(Double.toString(1000)))
                                .setScale(unitLength, BigDecimal.ROUND_HALF_UP).toString());
            }
            default: {
                return String.format("%sMW", power.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }
    }

    /**
     * Same rules as formatRealTimePower, but reads the realCapacity array.
     */
    public static String formatRealCapacity(String rtCapacity, BeanForStationConfig info) {
        if (DateUtils2.isEmptyOrNull(rtCapacity)) {
            return "--";
        }

        BigDecimal capacity = new BigDecimal(rtCapacity);
        if (info == null || info.getRealCapacity() == null || info.getRealCapacity().length != 2) {
            return String.format("%sMW", capacity.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }

        int unitLength;
        String unit = info.getRealCapacity()[1];
        if (Integer.parseInt(unit) <= 2) {
            unitLength = Integer.parseInt(unit);
        } else {
            unitLength = 2;
        }
        switch (info.getRealCapacity()[0]) {
            case "MW": {
                return String.format("%sMW", capacity.setScale(unitLength, BigDecimal.ROUND_HALF_UP).toString());
            }
            case "kW": {
                return String.format("%skW", capacity.multiply(new BigDecimal(Double.toString(1000)))
                        .setScale(unitLength, BigDecimal.ROUND_HALF_UP).toString());
            }
            default: {
                return String.format("%sMW", capacity.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            }
        }
    }

    /**
     * 该电站发电量的单位是否为kWh
     */
    public static boolean hasPowerUnit(BeanForStationConfig stationBean) {
        // Returns true only when the power array has exactly two elements and the first is "kWh".
        // A missing config or array gives false.
        if (stationBean == null ||
                stationBean.getPower() == null ||
                stationBean.getPower().length != 2) {
            return false;
        } else {
            if (stationBean.getPower()[0].equals("kWh")) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 该电站实时发电功率的单位是否为kW
     */
    public static boolean hasRealTimePowerUnit(BeanForStationConfig stationBean) {
        // Same check against the realTimePower array, matching "kW".
        if (stationBean == null ||
                stationBean.getRealTimePower() == null ||
                stationBean.getRealTimePower().length != 2) {
            return false;
        } else {
            if (stationBean.getRealTimePower()[0].equals("kW")) {
                return true;
            } else {
                return false;
            }
        }
    }
}
