/*
 * Stand-in for Play services' Wearable MessageEvent (not served): a message's path and data.
 */
package com.google.android.gms.wearable;

public interface MessageEvent {

    String getPath();

    byte[] getData();
}
