/*
 * One common-phrase entry: numeric code, phrase text and numeric type.
 */
package com.lanrenor.order.net.response;

public class BeanForCommonLanguage {

    public int languageCode;
    public String languageInfo;
    public int languageType;
}
