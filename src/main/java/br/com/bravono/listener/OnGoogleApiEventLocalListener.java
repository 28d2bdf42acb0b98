/*
 * Callback contract for passing incoming wearable messages, changed data items and error strings
 * with a boolean flag to a listener.
 */
package br.com.bravono.listener;

import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;

public interface OnGoogleApiEventLocalListener {
    void onGoogleMessageReceive(MessageEvent messageEvent);
    void onGoogleErrorOccurred(String error, boolean serviceTerminated);
    void onGoogleDataChanged(DataEventBuffer dataEvents);
}
