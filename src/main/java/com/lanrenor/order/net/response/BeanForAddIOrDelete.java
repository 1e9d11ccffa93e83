/*
 * Reply body of add and delete calls; presenters test collection for "1".
 */
package com.lanrenor.order.net.response;

/**
 * 功能：添加/删除请求返回数据
 */
public class BeanForAddIOrDelete {
    public String collection;   // "1":操作成功
}
