/*
 * Checks voice dictation into a text field. The first test opens the launcher screen, puts text in
 * the phone field and grants microphone permission. It then starts VoiceInputHelper on that field
 * and drives the speech dialog through its buttons, feeding recognizer results queued in between.
 * The second test calls ResultParser directly on sample JSON.
 */
package com.lanrenor.common.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.iflytek.cloud.SpeechRecognizer;
import com.lanrenor.AppTestSupport;
import com.lanrenor.login.LoginResources;

import library.speech.ResultParser;
import library.speech.SpeechResources;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void dictatedWordsLandInTheField() throws Exception {
        FragmentActivity screen = AppTestSupport.startLauncher();
        EditText field = screen.findViewById(LoginResources.IdRes2.edit_input_user_phone);
        field.setText("设备");
        // Microphone permission is granted up front, so the latest dialog afterwards is the one
        // that startVoiceInput opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        VoiceInputHelper.startVoiceInput(screen, field, 10013);
        AppTestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The recognizer results are queued between the two clicks on the speech button; the OK
        // button then writes the text into the field.
        dialog.findViewById(SpeechResources.ViewIds.button_speech).performClick();
        SpeechRecognizer.queueResult("{\"ws\":[{\"cw\":[{\"w\":\"温度\"}]},{\"cw\":[{\"w\":\"过高\"}]}]}");
        SpeechRecognizer.queueResult("{\"ws\":[{\"cw\":[{\"w\":\"。\"}]}]}");
        dialog.findViewById(SpeechResources.ViewIds.button_speech).performClick();
        dialog.findViewById(SpeechResources.ViewIds.button_ok).performClick();
        // The dictated words are appended after the text already in the field rather than
        // replacing it, and the cursor is left at the end.
        assertEquals("设备温度过高。", field.getText().toString());
        assertEquals(field.length(), field.getSelectionEnd());
    }

    @Test
    public void resultTakesTheFirstCandidateOfEachSegment() {
        // Only the first candidate of each ws segment is kept, so the second candidate offered for
        // the first segment is dropped.
        assertEquals("巡检完成", ResultParser.parse("{\"sn\":1,\"ls\":true,\"ws\":[{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"巡检\"},"
                + "{\"sc\":0,\"w\":\"循简\"}]},{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"完成\"}]}]}"));
        // An empty segment list and text that is not JSON both give an empty string instead of an
        // exception.
        assertEquals("", ResultParser.parse("{\"ws\":[]}"));
        assertEquals("", ResultParser.parse("not json"));
    }
}
