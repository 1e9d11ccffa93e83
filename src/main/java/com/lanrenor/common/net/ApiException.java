/*
 * Runtime error carrying a server error code plus the raw response body, with the message read
 * again from that body.
 */
package com.lanrenor.common.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口数据错误exception
 */

public class ApiException extends RuntimeException {
    private String code;
    private String messageInfo;

    public ApiException(String code, String message, String messageInfo) {
        super(message);
        this.code = code;
        this.messageInfo = messageInfo;
    }

    public String getCode() {
        return code;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    @Override
    public String getMessage() {
        // Ignores the message given to the constructor, and a body that is not JSON or lacks
        // "message" yields an empty string.
        if (messageInfo != null) {
            try {
                return new JSONObject(messageInfo).getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
