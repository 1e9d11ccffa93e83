/*
 * Stand-in for the iFlytek speech SDK, which can't be had here: the result code the app
 * compares startListening's return value with.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;

    private ErrorCode() {
    }
}
