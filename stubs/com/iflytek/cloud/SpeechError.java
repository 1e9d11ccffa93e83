/*
 * Stand-in for the iFlytek speech SDK, which can't be had here: an error code handed to
 * RecognizerListener.onError.
 */
package com.iflytek.cloud;

public class SpeechError {
    private final int errorCode;

    public SpeechError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
