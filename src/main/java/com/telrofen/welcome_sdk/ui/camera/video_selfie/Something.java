/*
 * Generic holder that pairs a value with its Rect bounds and an extra payload; the static
 * factories fill all three fields or only the extra one.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import android.graphics.Rect;

public class Something<T, S> {
    public T value;
    public Rect bounds;
    public S extra;

    /**
     * Returns a raw-typed instance whose value, bounds and extra are all null.
     */
    public static Something empty() {
        return new Something();
    }

    public static <T, S> Something<T, S> from(T frame, Rect bounds, S extra) {
        Something<T, S> res = new Something<>();
        res.value = frame;
        res.bounds = bounds;
        res.extra = extra;
        return res;
    }

    /**
     * Sets only extra; value and bounds stay null.
     */
    public static <T, S> Something<T, S> empty(S extra) {
        Something<T, S> res = new Something<>();
        res.extra = extra;
        return res;
    }
}
