package com.calverex.smart.android.network;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the API server: the API's name and version, whether it needs the user's
 * session, and its post data.
 */
public class ThingApiParams {
    final String apiName;
    final String apiVersion;
    boolean sessionRequire;
    final Map<String, Object> postData = new HashMap<>();

    public ThingApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public void setSessionRequire(boolean sessionRequire) {
        this.sessionRequire = sessionRequire;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }
}
