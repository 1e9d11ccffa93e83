/*
 * Holds one public string field, collection, with no methods or checks.
 */
package com.lanrenor.station.net.response;

public class BeanForAddIOrDelete {

    public String collection;
}
