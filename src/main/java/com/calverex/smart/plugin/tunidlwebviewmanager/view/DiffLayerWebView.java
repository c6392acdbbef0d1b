package com.calverex.smart.plugin.tunidlwebviewmanager.view;

import android.content.Context;
import android.webkit.WebView;

import com.calverex.smart.uni.ThingUniContext;

/**
 * WebView of a mini-app page: it keeps the page progress and the mini-app context it belongs to.
 */
public class DiffLayerWebView extends WebView {
    private final ThingUniContext thingUniContext;
    private int progress;

    public DiffLayerWebView(Context context, ThingUniContext thingUniContext) {
        super(context);
        this.thingUniContext = thingUniContext;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    public ThingUniContext getThingUniContext() {
        return thingUniContext;
    }
}
