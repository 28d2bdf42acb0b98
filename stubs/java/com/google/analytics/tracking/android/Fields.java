/*
 * Stand-in for Google Analytics v3's Fields (not served): the custom dimension's parameter name.
 */
package com.google.analytics.tracking.android;

public class Fields {

    public static String customDimension(int index) {
        return "&cd" + index;
    }
}
