/*
 * Requests audio-recording permission for the activity and, from the permission callback, starts
 * speech recognition whose text is appended to the given EditText.
 */
package com.lanrenor.common.util;

import android.Manifest;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.lanrenor.common.util.permission.PermissionRequest;
import com.lanrenor.common.util.permission.PermissionResult;

import library.speech.SpeechHelper;

/**
 * 语音输入助手类
 */
public class VoiceInputHelper {

    public static void startVoiceInput(final FragmentActivity activity, final EditText editText, int requestCode) {
        PermissionRequest permissionRequest = new PermissionRequest();
        permissionRequest.with(activity).requestCode(requestCode).callback(new PermissionRequest.PermissionCallback() {
            @Override
            public void onResult(PermissionResult permissionResult) {
                // Runs only after the permission request calls back, so recognition never starts
                // before the request finishes.
                SpeechHelper.getInstance().startRecognition(activity, new SpeechHelper.TextCallback() {
                    @Override
                    public void deliver(CharSequence result) {
                        editText.append(result);
                        // Moves the cursor to the end so the next recognized text or typing
                        // continues after what was just appended.
                        editText.setSelection(editText.getText().length());
                    }
                });
            }
        }).request(new String[]{Manifest.permission.RECORD_AUDIO});
    }
}//VoiceInputHelper
