/*
 * A Serializable option with a name, an int value, an int icon and a selection flag.
 */
package com.lanrenor.common.net.response;

import java.io.Serializable;

public class LevelBaseInfoBean implements Serializable{
    public String name;
    public int value;
    public int icon;
    public boolean isSelected;
}
