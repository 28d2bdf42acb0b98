/*
 * Resolves a street address for either the device's latest location or a chosen search point,
 * keeps the result in static fields and tells one map listener. Published location events notify
 * the listener and then start a lookup. Results come back as messages on a shared Handler, which
 * stores the address or retries once with a signed request. getInstance must run before
 * updateAddress, because it creates the handler the requests are given.
 */
package br.com.bravono.manager;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import br.com.garnorex.event.EventListener;
import br.com.garnorex.location.LocationReceivedEvent;
import br.com.garnorex.location.LocationTrackingService;
import br.com.bravono.App;
import br.com.bravono.data.Address;

public class AddressRulesManager implements EventListener {

	public static Address address;
	public static boolean isDragMap = false;
	public static boolean isAddressRequested = false;
	public static boolean searching;
	public double latitudeSearch;
	public double longitudeSearch;

	private static AddressResponseHandler mHandler;
	private static AddressRulesManager mInstance;
	private static MapListener mListener;

	/**
	 * Created with the no-argument constructor in getInstance, so it binds to the looper of the
	 * thread that first calls getInstance.
	 */
	private static class AddressResponseHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				// The retry passes this handler again. Because isAddressRequested is cleared right
				// after it is sent, a second failure arriving here sends no further request.
				case 100: {
					// Lookup failed: retry with the signed address request
					AddressRulesManager.address = null;
					Location location = LocationTrackingService.getLatestLocation();
					if(isAddressRequested) {
						if ( location != null ) {
							App.getInstance().requestHandler.getSignedAddressFor(location.getLatitude(), location.getLongitude(), this);
						}
					}
					isAddressRequested = false;
					break;
				}
				// Message 99 carries the resolved Address in obj.
				case 99: {
					AddressRulesManager.isAddressRequested = false;
					Address newAddr = ((Address)msg.obj);
					AddressRulesManager.address = newAddr;
					notifyNewAddress();
					break;
				}
				default:
					break;
			}
			super.handleMessage(msg);
		}
	}

	public static interface MapListener {
		void updateMap();
	}

	public static AddressRulesManager getInstance() {
		// Lazy creation without synchronization; the handler and the instance are made together.
		if (mInstance == null) {
			mHandler = new AddressResponseHandler();
			mInstance = new AddressRulesManager();
		}

		return mInstance;
	}

	@Override
	public void onEventPublished(Object event) {
		if (event instanceof LocationReceivedEvent) {
			// The event's payload is unused. The listener is notified with the previous address
			// before the new lookup starts.
			@SuppressWarnings("unused")
			LocationReceivedEvent loc = (LocationReceivedEvent)event;
			notifyNewAddress();
			updateAddress();
			return;
		}
	}

	public void updateAddress () {
		// Nothing in this class resets searching, so after one updateAddress(lat, lon) later
		// location events re-query the stored search point instead of the device location.
		if (searching) {
			App.getInstance().requestHandler.getAddressFor(latitudeSearch,
					longitudeSearch, mHandler,
					App.getInstance().requestHandler.TYPE_GOOGLE_MAPS, App.
					getInstance().getApplicationContext());
			isAddressRequested = true;
		} else if (LocationTrackingService.getLatestLocation() != null && !isDragMap){
			isAddressRequested = true;
			App.getInstance().requestHandler.getAddressFor(LocationTrackingService.getLatestLocation().getLatitude(),
					LocationTrackingService.getLatestLocation().getLongitude(), mHandler, 
					App.getInstance().requestHandler.TYPE_GOOGLE_MAPS, App.
					getInstance().getApplicationContext());
		}
	}

	/**
	 * Stores the point on the instance and switches the no-argument lookup to it.
	 */
	public void updateAddress (double lat, double lon) {
		isAddressRequested = true;
		latitudeSearch = lat;
		longitudeSearch = lon;
		searching = true;
		updateAddress();
	}

	public void setMapListener (MapListener listener) {
		mListener = listener;
	}

	private static void notifyNewAddress () {
		if (mListener != null) {
			mListener.updateMap();
		}
	}
}
