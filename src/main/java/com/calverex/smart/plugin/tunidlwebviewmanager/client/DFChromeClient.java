/*
 * Mirrors a WebView's page-load progress onto a DiffLayerWebView and sends a "load" event,
 * carrying the page URL as "src", the first time progress reaches 100. The platform calls
 * onProgressChanged, which always forwards the value to the host view and then checks a
 * per-instance flag. Because the flag is never reset, later loads that reach 100 send no further
 * event.
 */
package com.calverex.smart.plugin.tunidlwebviewmanager.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ai.ct.CallRecorder;
import com.calverex.smart.plugin.tunidifflayermanager.core.utils.DiffLayerExtensionKt;
import com.calverex.smart.plugin.tunidlwebviewmanager.view.DiffLayerWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance belongs to one host view, and its flag covers every page loaded while this client
 * is attached.
 */
public class DFChromeClient extends WebChromeClient {
    private final DiffLayerWebView webView;
    private final DFWebViewClient webViewClient;
    // The "load" event is dispatched only once, on the first full progress
    private boolean loadReported = false;

    public DFChromeClient(DiffLayerWebView webView, DFWebViewClient webViewClient) {
        this.webView = webView;
        this.webViewClient = webViewClient;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress is forwarded on every callback, before the load check, so the host sees each
        // step, e.g. 10, 45, 100.
        webView.setProgress(newProgress);
        // Only exactly 100 counts; a sequence of 30, 100, 100 sends one event, at the first 100.
        if (!loadReported && newProgress == 100) {
            // The flag is set before dispatch, so a progress callback triggered from inside a
            // listener cannot send a second event.
            loadReported = true;
            Map<String, Object> detail = new HashMap<>(4);
            // WebView.getUrl may return null, so "src" can be null.
            detail.put("src", view.getUrl());
            DiffLayerExtensionKt.dispatchEvent(webView, webView.getThingUniContext(), "load", detail);
        }
        // These calls run on every progress update, whether or not the load branch ran.
        CallRecorder.recordValue(0);
        CallRecorder.recordValue(0);
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.recordValue(0);
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.record();
        CallRecorder.recordValue(0);
        CallRecorder.recordValue(0);
        CallRecorder.record();
    }

}
