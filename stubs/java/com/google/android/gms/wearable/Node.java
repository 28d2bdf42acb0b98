/*
 * Stand-in for Play services' Wearable Node (not served): a device of the data layer.
 */
package com.google.android.gms.wearable;

public interface Node {

    String getId();

    String getDisplayName();
}
