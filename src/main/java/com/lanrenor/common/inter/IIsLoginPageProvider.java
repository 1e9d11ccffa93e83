/*
 * Router service telling whether an activity class name is the login screen.
 */
package com.lanrenor.common.inter;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IIsLoginPageProvider extends IProvider {
    /**
     * 判断是否是登录界面
     */
    boolean isLoginPage(String className);
}
