/*
 * A generic wrapper that Gson fills around every server reply. T is given by the declared type of
 * the request, and data stays null when the reply has none.
 */
package com.lanrenor.common.net.response;

/**
 * The server's envelope: code "10000" on success, a message, and the data.
 */
public class ResultBean<T> {

    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
