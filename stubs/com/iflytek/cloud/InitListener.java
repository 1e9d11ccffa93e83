/*
 * Stand-in for the iFlytek speech SDK, which can't be had here: told the result of creating a
 * recognizer (the app passes null).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
