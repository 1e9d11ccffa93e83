/*
 * A defect type with an id and name, nesting child types of the same shape in list.
 */
package com.lanrenor.common.net.response;

import java.util.List;

public class BeanForDefectType {

    public int id;
    public String name;
    public List<BeanForDefectType> list;

}
