package com.mivitia.pastecho.util;

/**
 * Simple fixed-window limiter: at most {@code limit} acquisitions
 * per {@code windowMillis}. The clock is passed in by the caller.
 * Thread-safe via a single monitor.
 */
public final class RateLimiter {

    private final int limit;
    private final long windowMillis;
    private int used;
    private long windowStart;

    public RateLimiter(int limit, long windowMillis) {
        if (limit < 1 || windowMillis < 1) throw new IllegalArgumentException();
        this.limit = limit;
        this.windowMillis = windowMillis;
    }

    /** @return true if the action is allowed now (and consumes one slot). */
    public synchronized boolean tryAcquire(long now) {
        // A new window starts once windowMillis has elapsed, or when the clock moves backwards.
        // The first window starts at time 0.
        if (now - windowStart >= windowMillis || now < windowStart) {
            windowStart = now;
            used = 0;
        }
        // A denied call does not consume a slot.
        if (used >= limit) return false;
        used++;
        return true;
    }
}
