/*
 * Turns map touches into delayed reverse-geocoding requests for the coordinate last given to
 * initSearchAddress. When a touch is released, or initSearchAddress is called,
 * TranslateAddressRunnable is scheduled on mHandler to run 2 seconds later, and a new ACTION_DOWN
 * cancels it, so only a pause after the last release starts a lookup. The runnable posts message
 * 11, which requests the address through mApp.requestHandler. If that request fails while
 * isAddressRequested is still set, message 12 retries once through getSignedAddressFor. Results
 * reach the activity through onMapAddress or onTranslateError, and start/stop pass straight
 * through to mHandler.
 */
package br.com.bravono.util;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.widget.ImageView;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.data.Address;
import br.com.bravono.manager.AddressRulesManager;
import br.com.bravono.ui.CallTaxiActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public class MapDragOverlayClient extends ItemizedOverlay<OverlayItem> {
	
	/**
	 * Set when message 11 starts a lookup and cleared on any response, so onResponseFailed can
	 * tell a first failure, which gets the signed retry, from a failure of that retry, which is
	 * reported.
	 */
	public boolean isAddressRequested = false;
	
	private final App mApp;
	private final Drawable mMarker;
	private final ImageView mPinView;
	private final CallTaxiActivity mActivity;
	private final List<OverlayItem> mItems = new ArrayList<OverlayItem>();
	private final Runnable mTranslateAddressRunnable;
	
	private LatLng mLatLng;

	/**
	 * Coordinates of the last lookup, reused by the message-12 retry; 0 on either axis is treated
	 * as no coordinate and suppresses the retry.
	 */
	public double mRequestedLatitude = 0;
	public double mRequestedLongitude = 0;
	
	public MapDragOverlayClient(final App app, final Drawable marker, final CallTaxiActivity activity, final ImageView pinView) {
		// boundCenterBottom anchors the marker by its bottom-center, so the drawable's tip sits on
		// the geographic point.
		super(boundCenterBottom(marker));
		
		mApp = app;
		mPinView = pinView;
		mMarker = marker;
		mActivity = activity;
		
		mTranslateAddressRunnable = new TranslateAddressRunnable();
		
		// populate is called while mItems is empty, so size() reports 0 items from the start.
		populate();
	}

	public void start() {
		mHandler.restart();
	}

	public void stop() {
		mHandler.stop();
	}

	@Override
	protected OverlayItem createItem(final int i) {
		return mItems.get(i);
	}

	@Override
	public int size() {
		return mItems.size();
	}
	
	/**
	 * Any pending lookup is cancelled first, so repeated calls within 2 seconds restart the delay
	 * and only the last coordinate is looked up.
	 */
	public void initSearchAddress(LatLng latlng) {
        if (mTranslateAddressRunnable != null && mHandler != null) {
		    mHandler.removeCallbacks(mTranslateAddressRunnable);
        }
    	mLatLng = latlng;
    	mHandler.postDelayed(mTranslateAddressRunnable, 2000);
        mActivity.onMapTouch();
        AddressRulesManager.getInstance().isDragMap = true;
        // Clearing the shared address marks the current address as stale until the new lookup
        // succeeds.
        AddressRulesManager.getInstance().address = null;
    }
	
	@Override
	public boolean onTouchEvent(final MotionEvent event, final MapView mapView) {
		 final int action = event.getAction();
		 boolean result = true;

         // ACTION_UP is consumed here and not passed to the base overlay; it reuses the stored
         // mLatLng, so initSearchAddress must have run at least once before the runnable fires.
         if (action == MotionEvent.ACTION_UP) {
             Log.d("bravono", "post delayed localiza");

             mHandler.postDelayed(mTranslateAddressRunnable, 2000);
             mActivity.onMapTouch();
             AddressRulesManager.getInstance().isDragMap = true;
             AddressRulesManager.getInstance().address = null;
         }
         else {
             // Cancelling on ACTION_DOWN stops a lookup from firing while the user is still
             // dragging.
             if (action == MotionEvent.ACTION_DOWN) {
                 Log.d("bravono", "remove callbacks localiza");
                 mHandler.removeCallbacks(mTranslateAddressRunnable);
             }
             result = super.onTouchEvent(event, mapView);
         }

         return result;
	}

	/**
	 * Runs on mHandler after the 2-second delay; it packs mLatLng into a Bundle and hands it back
	 * to the handler as message 11 rather than requesting the address directly.
	 */
	public class TranslateAddressRunnable implements Runnable {
		@SuppressLint("NewApi")
		@Override
		public void run() {
			Log.d("bravono", "TranslateAddressRunnable");
			final int[] coordinates = new int[2];
			mPinView.getLocationOnScreen(coordinates);

			final Display display = mActivity.getWindowManager().getDefaultDisplay();
	        Point size = null; 
	        int width, height;

	        if(Build.VERSION.SDK_INT > 12){
				size = new Point();
				display.getSize(size);
				width = size.x; 
				height = size.y;
	        } else{
	            width = display.getWidth();  
	            height = display.getHeight();
	        }

            double latitude = mLatLng.latitude;
            double longitude = mLatLng.longitude;

            Log.e("bravono", "latitude.longitude: " + latitude);
            Log.e("bravono", "latitude.longitude: " + longitude);
			
			final Message mensagem = new Message(); 
			final Bundle bundle = new Bundle();
			bundle.putDouble("latitude", latitude);
			bundle.putDouble("longitude", longitude);
			mensagem.setData(bundle);
			mensagem.what = 11;
			mHandler.sendMessage(mensagem);
		}
	}
	
	private final EasyHandler<Address> mHandler = new EasyHandler<Address>() {
		
		@Override
		public void handleMessage(final Message msg) {
			// Message 11 carries fresh coordinates from the runnable and starts the normal lookup,
			// with mHandler as the callback.
			if (11 == msg.what) {
				isAddressRequested = true;
				Bundle data = msg.getData();
				if (data != null) {
					mRequestedLatitude = data.getDouble("latitude");
					mRequestedLongitude = data.getDouble("longitude");
					mApp.requestHandler.getAddressFor(mRequestedLatitude, mRequestedLongitude, mHandler, mApp.requestHandler.TYPE_GOOGLE_MAPS, mApp.getApplicationContext());
				}
			} else if (12 == msg.what) {
				// The retry is skipped if a newer message 11 is already queued, since a fresher
				// lookup will replace it.
				if (!hasMessages(11) && mRequestedLatitude != 0 && mRequestedLongitude != 0) {
					mApp.requestHandler.getSignedAddressFor(mRequestedLatitude, mRequestedLongitude, mHandler);
				}
			}
			super.handleMessage(msg);
		}
		
		@Override
		public void onResponseSuccess(final Address address) {
			mActivity.onMapAddress(address);
			isAddressRequested = false;
		}

		@Override
		public void onResponseFailed(final int causeCode, final Object response) {
			// For example, the first lookup fails with isAddressRequested true, so message 12 is
			// sent; the flag is then cleared, so a failure of that retry goes to onTranslateError.
			if (isAddressRequested) {
				sendEmptyMessage(12);
			} else {
				mActivity.onTranslateError(causeCode);
			}
			isAddressRequested = false;
		}
	};
}
