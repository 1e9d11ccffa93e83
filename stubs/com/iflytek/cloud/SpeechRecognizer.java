/*
 * Stand-in for the iFlytek speech SDK, which can't be had here. There is no microphone or
 * cloud engine: what was "said" comes from the host, which queues result texts (or an error
 * code) with the static queueResult / queueError before or during a session. startListening
 * begins a session (onBeginOfSpeech); stopListening ends it (onEndOfSpeech) and hands the
 * queued results to the listener in order, the last one flagged as last. A session that ends
 * with nothing queued reports error 10118, the code SpeechDialog reads as "nothing was said".
 * The result string is passed on unchanged: the app's own parser reads it.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechRecognizer {
    private static final int ERROR_NO_SPEECH = 10118;

    private static final List<String> queuedResults = new ArrayList<>();
    private static SpeechError queuedError;

    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /** Queues the text of one recognition result for the next session that stops. */
    public static void queueResult(String resultString) {
        queuedResults.add(resultString);
    }

    /** Makes the next session that stops end with this error instead of results. */
    public static void queueError(int errorCode) {
        queuedError = new SpeechError(errorCode);
    }

    /** Returns null until SpeechUtility.createUtility has run, like an engine not set up. */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            initListener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    /** A null value for PARAMS clears every parameter set so far. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            // Values are only stored and nothing here reads them, so language, accent, VAD
            // timeouts or the audio path change nothing, unlike the SDK, where they shape the
            // session.
            params.put(key, value);
        }
        return true;
    }

    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        // The session never ends by itself here, while the SDK ends it once VAD_EOS silence has
        // passed; only stopListening ends it in this stub.
        listener.onBeginOfSpeech();
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        RecognizerListener current = listener;
        listener = null;
        if (current == null) {
            return;
        }
        current.onEndOfSpeech();
        if (queuedError != null) {
            SpeechError error = queuedError;
            queuedError = null;
            current.onError(error);
        } else if (queuedResults.isEmpty()) {
            current.onError(new SpeechError(ERROR_NO_SPEECH));
        } else {
            List<String> results = new ArrayList<>(queuedResults);
            queuedResults.clear();
            for (int i = 0; i < results.size(); i++) {
                current.onResult(new RecognizerResult(results.get(i)), i == results.size() - 1);
            }
        }
    }

    /** Ends the session without delivering anything; queued results stay for the next one. */
    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        cancel();
        params.clear();
        return true;
    }
}
