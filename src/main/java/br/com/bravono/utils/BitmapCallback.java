/*
 * Single-method callback that receives a Bitmap once it has been loaded.
 */
package br.com.bravono.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
