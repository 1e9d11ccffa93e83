/*
 * Builds the JSON body for changing a user's message push configuration from its public fields.
 */
package com.lanrenor.set.net.request;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

public class MessageConfigParams extends BaseJSONRequestParams{
    public String deviceId;
    public String username;
    public String isPush; // 是否开启

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    @Override
    public String getJson() {
        // The fields are copied into the base builder only here, so they must be set before
        // getJson is called.
        put("deviceId", deviceId);
        put("username", username);
        put("isPush", isPush);
        // isExist is always sent as "0"; no field here changes it.
        put("isExist", "0");
        return super.getJson();
    }
}
