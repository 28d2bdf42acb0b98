package com.twitter.sdk.android.core;

/** Stand-in for the Twitter kit (Fabric, not served by any registry). */
public class TwitterCore {
    public final TwitterAuthConfig config;

    public TwitterCore(TwitterAuthConfig config) {
        this.config = config;
    }
}
