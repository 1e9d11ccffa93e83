/*
 * Stand-in for the iFlytek speech SDK, which can't be had here: one recognition result, the
 * text exactly as it was queued through SpeechRecognizer.queueResult.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
