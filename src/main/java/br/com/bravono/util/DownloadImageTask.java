package br.com.bravono.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the picture at the URL it is executed with and hands it to the callback on the main
 * thread, cut to a circle when asked; a picture that can't be had is handed on as null.
 */
public class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

	private final ImageCallBack mCallback;
	private final boolean mCircular;

	public DownloadImageTask(ImageCallBack callback, boolean circular) {
		mCallback = callback;
		mCircular = circular;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap != null && mCircular ? ImageUtil.getCircularBitmap(bitmap) : bitmap;
		} catch (Exception e) {
			Log.w("bravono", "Couldn't download the picture " + urls[0], e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		mCallback.onResult(bitmap);
	}
}
