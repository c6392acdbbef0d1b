// Stand-in for the mini-app container's context (the container is a host program, not rebuilt here):
// it keeps the events handed to it, so a caller can see them.
package com.calverex.smart.uni;

import android.view.View;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThingUniContext {
    /** Each event as {view, name, detail}. */
    public final List<Object[]> events = new CopyOnWriteArrayList<>();

    public void dispatchEvent(View view, String name, Map<?, ?> detail) {
        events.add(new Object[]{view, name, detail});
    }
}
