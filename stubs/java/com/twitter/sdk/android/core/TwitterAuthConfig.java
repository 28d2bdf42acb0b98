package com.twitter.sdk.android.core;

/** Stand-in for the Twitter kit's configuration (Fabric, not served by any registry). */
public class TwitterAuthConfig {
    public final String consumerKey;
    public final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }
}
