/*
 * Wrapper whose data field carries the list of common-phrase entries.
 */
package com.lanrenor.order.net.response;

import java.util.List;

public class BeanForCommonLanguageData {

    public List<BeanForCommonLanguage> data;
}
