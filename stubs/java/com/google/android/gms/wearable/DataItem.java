/*
 * Stand-in for Play services' Wearable DataItem (not served): a path (as a wear:// URI) and its bytes.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.data.Freezable;

public interface DataItem extends Freezable<DataItem> {

    Uri getUri();

    byte[] getData();
}
