/*
 * Payload of the phone registration check; presenters switch on isRegister values "0" and "1".
 */
package com.lanrenor.login.net.response;

public class BeanForPhoneRegister {

    private String isRegister;

    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }
}
