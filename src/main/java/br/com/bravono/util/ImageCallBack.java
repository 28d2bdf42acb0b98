/*
 * Callback that receives a Bitmap through onResult.
 */
package br.com.bravono.util;

import android.graphics.Bitmap;

public interface ImageCallBack {
	
	public void onResult(Bitmap bitmap);
	
}
