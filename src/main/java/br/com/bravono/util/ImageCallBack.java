package br.com.bravono.util;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap once it is available.
 */
public abstract interface ImageCallBack {
	
	public void onResult(Bitmap _bitmap);
	
}
