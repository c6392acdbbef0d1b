// Stand-in for an outside library class that cannot be had: it only counts the calls it gets.
package com.ai.ct;

import java.util.concurrent.atomic.AtomicLong;

public final class CallRecorder {
    public static final AtomicLong CALLS = new AtomicLong();

    public static void record() {
        CALLS.incrementAndGet();
    }

    public static void recordCode(int code) {
        CALLS.incrementAndGet();
    }

    public static void recordValue(int value) {
        CALLS.incrementAndGet();
    }
}
