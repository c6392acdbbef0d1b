// Stand-in for an outside library class that cannot be had: it only counts the calls it gets.
package com.ai.ct;

import java.util.concurrent.atomic.AtomicLong;

public final class Tz {
    public static final AtomicLong CALLS = new AtomicLong();

    public static void a() {
        CALLS.incrementAndGet();
    }

    public static void b(int value) {
        CALLS.incrementAndGet();
    }
}
