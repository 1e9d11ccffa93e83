/*
 * Holds the user-manual URL, built from the API base URL when this interface is first initialized.
 */
package com.lanrenor.common;

import com.lanrenor.common.net.ApiClient;

public interface AppConstants {

    String manualUrl = ApiClient.getBaseUrl() + "/usermanual/v3.0/";
}
