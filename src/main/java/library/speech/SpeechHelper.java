/*
 * Creates and configures a fresh cloud dictation recognizer on each startRecognition call, then
 * opens a SpeechDialog whose callbacks forward start, stop and commit to that recognizer and to
 * the caller's TextCallback. The recognizer is captured in a local variable, so each dialog works
 * with the instance made for it. On dismiss the dialog cancels and destroys that instance, and the
 * shared field is cleared only if no later call has replaced it.
 */
package library.speech;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;

public class SpeechHelper {
    private SpeechRecognizer recognizer;

    /**
     * Holder idiom: the JVM creates INSTANCE when the holder class is first loaded, which happens
     * on the first getInstance call.
     */
    private static class SingletonHolder {
        static final SpeechHelper INSTANCE = new SpeechHelper();
    }

    private SpeechHelper() {
    }

    public static SpeechHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void startRecognition(Context context, TextCallback callback) {
        // When no recognizer is created, no dialog is shown and the TextCallback is never called.
        boolean created = createRecognizer(context);
        if (!created) return;
        // Captured because the next call overwrites the field. If a second recognition starts
        // before the first dialog closes, the first dialog still stops and destroys its own
        // recognizer.
        final SpeechRecognizer own = recognizer;
        SpeechDialog dialog = new SpeechDialog(context, new SpeechDialog.SpeechCallback() {

            @Override
            public void startListening(Context context, RecognizerListener listener) {
                // A non-success code is shown in a toast together with its value; otherwise a
                // start toast is shown.
                int code = own.startListening(listener);
                if (code != ErrorCode.SUCCESS) {
                    Toast.makeText(context, "听写失败,错误码：" + code, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "开始听写", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void stopListening() {
                own.stopListening();
            }

            @Override
            public void commitText(CharSequence text) {
                callback.deliver(text);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Each dialog cancels and releases its own recognizer; the field is cleared only
                // while it still holds that one.
                own.cancel();
                own.destroy();
                if (recognizer == own) {
                    recognizer = null;
                }
            }
        });
        dialog.show();
    }

    private boolean createRecognizer(Context context) {
        // Overwrites the field on every call. Returns false when the SDK hands back null, and
        // configures the recognizer only on success.
        recognizer = SpeechRecognizer.createRecognizer(context, null);
        if (recognizer != null) {
            configureRecognizer(recognizer);
            return true;
        } else {
            return false;
        }
    }

    private void configureRecognizer(SpeechRecognizer recognizer) {
        recognizer.setParameter(SpeechConstant.PARAMS, null);
        // Requests the cloud engine with JSON result strings, which the dialog runs through
        // ResultParser before appending.
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        recognizer.setParameter(SpeechConstant.ACCENT, "mandarin");

        // Both of these parameters are set to the same value.
        recognizer.setParameter(SpeechConstant.VAD_BOS, "100000000000");
        recognizer.setParameter(SpeechConstant.VAD_EOS, "100000000000");

        recognizer.setParameter(SpeechConstant.ASR_PTT, "1");

        recognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        recognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    public interface TextCallback {
        void deliver(CharSequence text);
    }
}
