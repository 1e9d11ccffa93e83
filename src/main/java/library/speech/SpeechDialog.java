/*
 * Shows a bottom-anchored dialog where dictated text collects in a text field until it is handed
 * back through SpeechCallback. The dialog never holds a recognizer: the speech button asks the
 * callback to start or stop listening and passes it a RecognizerListener whose callbacks drive the
 * volume wave, the button icon and the text. The speaking flag is shared by the click handler and
 * those listener callbacks, and it decides whether the next tap starts or stops listening. OK
 * commits the current text and dismisses; close only dismisses.
 */
package library.speech;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public class SpeechDialog extends Dialog implements View.OnClickListener {
    private ImageView speechButton;
    private VoiceLineView voiceLine;

    private TextView inputText;
    /**
     * Set to true only when the listener reports the beginning of speech, not when the button is
     * tapped. It is cleared by a manual stop or by onEndOfSpeech, and onClick reads it to choose
     * between stopping and starting.
     */
    private boolean speaking = false;
    private SpeechCallback callback;

    /**
     * Package-private, so the dialog is only built inside this package. There, SpeechHelper
     * supplies a callback bound to the recognizer it created for this dialog.
     */
    SpeechDialog(Context cxt, SpeechCallback callback) {
        super(cxt);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is restyled only when present. A transparent background and zero decor
        // padding let the layout span the full width at the bottom of the screen, while the
        // content behind is dimmed by 0.2.
        Window win = getWindow();
        if (null != win) {
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View decorView = win.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = win.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.dimAmount = .2f;
            layoutParams.gravity = Gravity.BOTTOM;
            win.setAttributes(layoutParams);
        }

        // The content must be set before bindViews, because findViewById finds nothing until the
        // layout is inflated.
        setContentView(SpeechResources.LayoutIds.dialog_for_speech_recognizer);
        setCanceledOnTouchOutside(true);

        bindViews();
    }

    private void bindViews() {
        inputText = (TextView) findViewById(SpeechResources.ViewIds.text_input);
        speechButton = (ImageView) findViewById(SpeechResources.ViewIds.button_speech);
        voiceLine = (VoiceLineView) findViewById(SpeechResources.ViewIds.voice_line);
        View clearButton = findViewById(SpeechResources.ViewIds.button_clear);
        View closeButton = findViewById(SpeechResources.ViewIds.button_close);
        View okButton = findViewById(SpeechResources.ViewIds.button_ok);

        // Applies a length filter of 80 characters to the input text view.
        InputFilter[] filters = {new InputFilter.LengthFilter(80)};
        inputText.setFilters(filters);

        clearButton.setOnClickListener(this);
        speechButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Acts as a backspace that removes the last character, so "abc" becomes "ab". It does
        // nothing when the field is empty.
        if (v.getId() == SpeechResources.ViewIds.button_clear) {
            String text = inputText.getText().toString();
            if (text.length() > 0) {
                text = text.substring(0, text.length() - 1);
                inputText.setText(text);
            }
        } else if (v.getId() == SpeechResources.ViewIds.button_speech) {
            // A tap while speaking stops listening and restores the idle icon and hidden wave at
            // once, without waiting for onEndOfSpeech.
            if (speaking) {
                speaking = false;
                voiceLine.setVisibility(View.INVISIBLE);
                speechButton.setImageResource(SpeechResources.DrawableIds.icon_speech);
                callback.stopListening();
            } else {
                // Each start hands the callback a fresh listener whose callbacks update the same
                // views and speaking flag that the click handler uses.
                callback.startListening(getContext(), new RecognizerListener() {
                    @Override
                    public void onVolumeChanged(int i, byte[] bytes) {
                        // Scales the reported level by ten and clamps it at 200 before passing it
                        // to the wave. For example, 15 gives 150 and 25 gives 200.
                        int value = i * 10;
                        if (value >= 200) {
                            voiceLine.setVolume(200);
                        } else {
                            voiceLine.setVolume(value);
                        }
                    }

                    @Override
                    public void onBeginOfSpeech() {
                        speaking = true;
                        voiceLine.setVisibility(View.VISIBLE);
                        speechButton.setImageResource(SpeechResources.DrawableIds.icon_speeching);
                    }

                    @Override
                    public void onEndOfSpeech() {
                        speaking = false;
                        voiceLine.setVisibility(View.INVISIBLE);
                        speechButton.setImageResource(SpeechResources.DrawableIds.icon_speech);
                    }

                    @Override
                    public void onResult(RecognizerResult recognizerResult, boolean b) {
                        // Each result chunk is parsed and appended, so successive results build up
                        // the text regardless of the boolean flag. Empty parses add nothing.
                        String text = ResultParser.parse(recognizerResult.getResultString());
                        if (text.length() > 0) {
                            inputText.append(text);
                        }
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {
                    }

                    @Override
                    public void onError(SpeechError e) {
                        // Every error hides the wave. Only three codes also show a short toast,
                        // and any other code produces no message.
                        voiceLine.setVisibility(View.INVISIBLE);
                        switch (e.getErrorCode()) {
                            case 10118:
                                Toast.makeText(getContext(), "您没有说话!", Toast.LENGTH_SHORT).show();
                                break;
                            case 14002:
                                Toast.makeText(getContext(), "请确认是否已开通翻译功能!", Toast.LENGTH_SHORT).show();
                                break;
                            case 20006:
                                Toast.makeText(getContext(), "录音机权限被禁用，请打开录音权限!", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }
        } else if (v.getId() == SpeechResources.ViewIds.button_close) {
            dismiss();
        } else if (v.getId() == SpeechResources.ViewIds.button_ok) {
            // Commits whatever the field holds, even when empty, and then dismisses. Dismissing
            // also fires any dismiss listener, such as the recognizer cleanup that SpeechHelper
            // registers.
            callback.commitText(inputText.getText());
            dismiss();
        }
    }

    /**
     * Lets the dialog drive recognition without a recognizer of its own. SpeechHelper's
     * implementation forwards these calls to the recognizer it made for this dialog and delivers
     * commits to its TextCallback.
     */
    public interface SpeechCallback {
        void startListening(Context context, RecognizerListener listener);

        void stopListening();

        void commitText(CharSequence text);
    }
}
