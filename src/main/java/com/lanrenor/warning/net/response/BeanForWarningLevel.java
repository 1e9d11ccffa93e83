/*
 * Holds one warning level option with a name, a value, an int icon and a selected flag, and is
 * Serializable.
 */
package com.lanrenor.warning.net.response;

import java.io.Serializable;

public class BeanForWarningLevel implements Serializable {

    public String name;

    public int value;

    public int icon;

    public boolean isSelected;
}
