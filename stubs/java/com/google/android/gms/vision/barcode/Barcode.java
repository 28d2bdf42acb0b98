// Stand-in for Play services' vision Barcode (com.google.android.gms:play-services-vision is not served): a code
// found in a picture and the text it holds.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;

    public String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
