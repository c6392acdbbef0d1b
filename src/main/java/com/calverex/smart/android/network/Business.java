/*
 * Sends one API call to the server named by the calverex.api.server system property and reports
 * the outcome on the main thread. asyncRequest checks the shared session id first when the params
 * require it, then posts a JSON body of name, version, session and post data from a pool thread. A
 * reply with success true is converted to the caller's type and given to onSuccess, and any other
 * reply or any exception ends in onFailure. The session id is static, so setSessionId affects the
 * later requests of every subclass.
 */
package com.calverex.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Base of the business classes: sends API requests to the API server (system property
 * calverex.api.server) off the main thread, and answers on the main thread.
 */
public class Business {
    public static final String SERVER_PROPERTY = "calverex.api.server";
    /**
     * A cached pool starts a thread when none is idle, so one request does not queue behind
     * another.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Volatile, so a value set on any thread is seen by the next asyncRequest call.
     */
    private static volatile String sessionId;

    public interface ResultListener<T> {
        void onSuccess(T result);

        void onFailure(String errorCode, String errorMsg);
    }

    /** The signed-in user's session id (null when signed out), sent with requests that require it. */
    public static void setSessionId(String sessionId) {
        Business.sessionId = sessionId;
    }

    protected <T> void asyncRequest(ThingApiParams params, Class<T> type, ResultListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // The session is read once, on the caller's thread, so a later setSessionId does not
        // change a request already under way.
        String session = params.sessionRequire ? sessionId : null;
        if (params.sessionRequire && session == null) {
            // The failure is posted rather than called directly, so the listener answers on the
            // main thread and never from inside asyncRequest.
            main.post(() -> listener.onFailure("USER_SESSION_INVALID", "not signed in"));
            return;
        }
        EXECUTOR.execute(() -> {
            JSONObject answer;
            try {
                JSONObject body = new JSONObject().fluentPut("a", params.apiName).fluentPut("v", params.apiVersion)
                        .fluentPut("sid", session).fluentPut("postData", params.postData);
                HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(SERVER_PROPERTY)).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
                // HttpURLConnection throws here for an error status, and the catch reports that as
                // NETWORK_ERROR.
                answer = JSON.parseObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                if (answer.getBooleanValue("success")) {
                    T result = answer.getObject("result", type);
                    main.post(() -> listener.onSuccess(result));
                    return;
                }
            } catch (Exception e) {
                answer = new JSONObject().fluentPut("errorCode", "NETWORK_ERROR").fluentPut("errorMsg", String.valueOf(e));
            }
            // The lambda needs an effectively final variable, and answer is assigned on two paths.
            JSONObject error = answer;
            // A reply without success true also lands here, with null for any errorCode or
            // errorMsg it lacks.
            main.post(() -> listener.onFailure(error.getString("errorCode"), error.getString("errorMsg")));
        });
    }
}
