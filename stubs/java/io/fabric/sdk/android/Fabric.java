package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Fabric (the kit loader of Crashlytics, Answers, Twitter and Digits, not served by any
 * registry): it keeps the kits it is started with.
 */
public final class Fabric {
    private static final List<Object> kits = new ArrayList<>();

    private Fabric() {
    }

    public static void with(Context context, Object... started) {
        kits.addAll(Arrays.asList(started));
    }

    public static boolean isInitialized() {
        return !kits.isEmpty();
    }
}
