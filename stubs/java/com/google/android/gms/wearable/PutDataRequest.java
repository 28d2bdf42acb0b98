/*
 * Stand-in for Play services' Wearable PutDataRequest (not served): a data item to put.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {

    private final Uri uri;
    private final byte[] data;

    PutDataRequest(String path, byte[] data) {
        this.uri = new Uri.Builder().scheme("wear").path(path).build();
        this.data = data;
    }

    public Uri getUri() {
        return uri;
    }

    public byte[] getData() {
        return data;
    }
}
