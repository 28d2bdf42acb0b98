/*
 * Supplies locations through the Google Play services location client. start connects the client,
 * and the inner callback object, once connected, requests high-accuracy updates every 30 seconds
 * and records the client's last location. Each update is written to the shared LocationHandler's
 * location field and then passed to the subclass through changeLocation. stop disconnects and
 * clears the client, handler and manager, so the provider-enabled checks depend on start having
 * run first.
 */
package br.com.bravono.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.LocationHandler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

public abstract class GmsLocationProvider implements LocationHandler.CustomLocationProvider {

	/**
	 * The value is in milliseconds: 1000 * 30 is 30,000 ms, used for both the normal and the
	 * fastest update interval.
	 */
	private static final int LOCATION_UPDATE_SEC_TIME = 1000 * 30;
	private LocationHandler mLocationHandler;
	private LocationManager mLocationManager;
	private final App mApp;
	private LocationClient mLocationClient;
	private LocationRequest mLocationRequest;
	private final GoogleLocationHandler mGmsHandler = new GoogleLocationHandler();
	private Runnable mStopRunnable;
	/**
	 * Set once per connection from the client's last location and returned by
	 * getLastKnownLocation, so it stays null until onConnected has run.
	 */
	private Location firstLocation;

	public GmsLocationProvider(final App mApp) {
		super();
		this.mApp = mApp;
	}

	public abstract void changeLocation(Location newLoc);

	@Override
	public LocationManager getLocationManager() {
		return mLocationManager;
	}

	@Override
	public Location getLastKnownLocation() {
		return firstLocation;
	}

	@Override
	public void start(final LocationHandler locationHandler) {
		mLocationHandler = locationHandler;
		// The system manager is kept only for the GPS and network enabled checks; the locations
		// themselves come from the Play services client.
		mLocationManager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
		// One inner object serves as both connection callbacks and failure listener; connect is
		// asynchronous, so updates begin only in onConnected.
		mLocationClient = new LocationClient(mApp, mGmsHandler, mGmsHandler);
		mLocationClient.connect();
	}

	@Override
	public void stop(final Handler mHandler) {
		mLocationHandler = null;
		Log.d("bravono", "location updates stopped");
		if (mLocationClient != null)
			mLocationClient.disconnect();
		// A new client is built on each start, so a stopped provider can be started again.
		mLocationClient = null;
		mLocationManager = null;
		mStopRunnable = null;
	}

	@Override
	public boolean isGpsEnabled() {
		return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	public boolean isNetworkEnabled() {
		return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
	
	private class GoogleLocationHandler implements GooglePlayServicesClient.ConnectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener, LocationListener {

		@Override
		public void onConnected(final Bundle bundle) {
			Log.d("bravono", "google onConnected");
			// Create the LocationRequest object
			mLocationRequest = LocationRequest.create();
			// Use high accuracy
			mLocationRequest
					.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			// Set the update interval to 30 seconds
			mLocationRequest.setInterval(LOCATION_UPDATE_SEC_TIME);
			// Set the fastest update interval to 30 seconds
			mLocationRequest.setFastestInterval(LOCATION_UPDATE_SEC_TIME);
			// Updates are delivered to this same object's onLocationChanged.
			mLocationClient.requestLocationUpdates(mLocationRequest, this);
			firstLocation = mLocationClient.getLastLocation();
		}

		@Override
		public void onDisconnected() {
			Log.d("bravono", "google onDisconnected");
		}

		@Override
		public void onConnectionFailed(final ConnectionResult result) {
			Log.d("bravono", "google onConnectionFailed");
		}

		@Override
		public void onLocationChanged(final Location location) {
			Log.d("bravono", "google onLocationChanged: " + location.getProvider() + " " + location.getLatitude() + " " + location.getLongitude() + " ts=" + location.getTime() + " oldts=" + (location == null ? "null" : location.getTime()));
			// The fix is stored on the handler before notifying, so the subclass and the handler
			// see the same location.
			mLocationHandler.location = location;
			changeLocation(mLocationHandler.location);
		}

	}
}
