package com.adjust.sdk;

/** Stand-in (see Adjust): d() is the attribution id, which the stand-in never has. */
public final class b {
    private b() {
    }

    public static String d() {
        return null;
    }
}
