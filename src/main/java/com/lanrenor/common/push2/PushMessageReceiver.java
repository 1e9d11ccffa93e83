package com.lanrenor.common.push2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrenor.common.inter.IMessageCenterProvider;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * Receives JPush's custom messages and keeps each one as an unread CacheRecord in the message
 * centre. The message's extras name its kind under "type"; an alarm message also carries the
 * comma-separated warningLogIds of its alarms under "warningLogIds" and their number under
 * "count", which are kept in place of its text.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        CacheRecord message = new CacheRecord();
        message.setTitle(intent.getStringExtra(JPushInterface.EXTRA_TITLE));
        message.setDescription(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        try {
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            message.setName(extras.optString("type"));
            if (extras.has("warningLogIds")) {
                message.setDescription(extras.getString("warningLogIds"));
                message.setCount(extras.optInt("count"));
            }
        } catch (JSONException e) {
            // Extras that aren't JSON leave the message as plain text of no kind.
        }
        ((IMessageCenterProvider) ARouter.getInstance().build("/module_message/MessageCenterProvider").navigation())
                .addMessage(message);
    }
}
