/*
 * Dialog with the loading_dialog style and layout that shows an optional message in its tv_txt
 * text view. The message is stored at construction and applied in onCreate, because the view only
 * exists after setContentView.
 */
package library.base.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import library.base.R;

public class LoadingDialog extends Dialog {
    private TextView messageView;
    private String message;
    /**
     * -1 means no string resource is set; any other value takes precedence over message in
     * updateMessage.
     */
    private int textRes = -1;

    LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    LoadingDialog(Context context, String message) {
        this(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        messageView = (TextView) findViewById(R.id.tv_txt);
        updateMessage();
    }

    private void updateMessage() {
        // Before onCreate the view is still null, so nothing is applied yet.
        if (messageView == null) return;
        // With no text from either source, the view's visibility and text stay untouched.
        if (TextUtils.isEmpty(message) && textRes == -1) return;
        messageView.setVisibility(View.VISIBLE);
        if (textRes != -1) messageView.setText(textRes);
        else messageView.setText(message);
    }
}
