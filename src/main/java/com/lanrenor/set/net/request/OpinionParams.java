/*
 * Request body for submitting feedback. The type defaults to "0" and contact to an empty string,
 * while the content stays null until set.
 */
package com.lanrenor.set.net.request;

public class OpinionParams {

    private String opinionType = "0"; //意见类型
    private String opinionInfo; //意见内容
    private String contact = ""; //联系方式
    public void setOpinionType(String opinionType) {
        this.opinionType = opinionType;
    }
    public void setOpinionInfo(String opinionInfo) {
        this.opinionInfo = opinionInfo;
    }
    public void setContact(String contact) {
        this.contact = contact;
    }
}
