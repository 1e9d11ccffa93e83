/*
 * Stand-in for the iFlytek speech SDK, which can't be had here: the utility only keeps the
 * context and the start parameters it is given; SpeechRecognizer asks for it before it creates
 * a recognizer.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
