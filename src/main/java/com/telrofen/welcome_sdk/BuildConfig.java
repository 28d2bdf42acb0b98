package com.telrofen.welcome_sdk;

public final class BuildConfig {
    private static char[] chars;
    private static int counter = 1;
    private static int state;

    static {
        initChars();
        final int step = BuildConfig.counter + 53;
        BuildConfig.state = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    public static void initChars() {
        BuildConfig.chars = new char[] {};
    }
}
