/*
 * Supplies locations through the platform LocationManager. start registers one listener for the
 * GPS, passive and network providers, asking each provider the device has for updates at most
 * every 30 seconds or 100 metres. The listener keeps the best recent fix per provider and, for
 * each one younger than a minute, sets it on the shared LocationHandler and calls the subclass's
 * changeLocation. stop removes the listener and clears the manager and handler; the enabled checks
 * and getLastKnownLocation use the manager, so they depend on start having run first.
 */
package br.com.bravono.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.LocationHandler;

public abstract class LegacyLocationProvider implements LocationHandler.CustomLocationProvider {

	/**
	 * Age limit in milliseconds: a stored fix older than 60,000 ms is no longer forwarded.
	 */
	private static final int LOCATION_UPDATE_EXPIRE = 1000 * 60;
	/**
	 * Passed as the minimum time between updates, 30,000 ms.
	 */
	private static final int LOCATION_UPDATE_SEC_TIME = 1000 * 30;
	private LocationHandler mLocationHandler;
	private LocationManager mLocationManager;
	private final LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(final Location newLoc) {
			// Location.getTime is also wall-clock UTC milliseconds, so the fix timestamps below
			// can be compared with this value.
			long now = System.currentTimeMillis();
			Log.d("bravono", "onLocationChanged: " + newLoc.getProvider() + " " + newLoc.getLatitude() + " " + newLoc.getLongitude() + " ts=" + newLoc.getTime() + " oldts=" + (mLocationHandler.location == null ? "null" : mLocationHandler.location.getTime()));
			// A network fix replaces the stored one when there is none yet, when it is more
			// accurate (a smaller accuracy radius), or when it is over 10 seconds newer; for
			// example, with a 20 m fix stored at t=0, a 50 m fix at t=5 s is dropped but a 50 m
			// fix at t=11 s is kept.
			if (("network".equalsIgnoreCase(newLoc.getProvider()) && (mNetworkLocation == null || newLoc.getAccuracy() < mNetworkLocation.getAccuracy() || newLoc.getTime() - mNetworkLocation.getTime() > LOCATION_MIN_DELTA)))
				mNetworkLocation = newLoc;
			if ("gps".equalsIgnoreCase(newLoc.getProvider()) && (mGpsLocation == null || newLoc.getAccuracy() < mGpsLocation.getAccuracy() || newLoc.getTime() - mGpsLocation.getTime() > LOCATION_MIN_DELTA))
				mGpsLocation = newLoc;
			if ("passive".equalsIgnoreCase(newLoc.getProvider()) && (mPassiveLocation == null || newLoc.getAccuracy() < mPassiveLocation.getAccuracy() || newLoc.getTime() - mPassiveLocation.getTime() > LOCATION_MIN_DELTA))
				mPassiveLocation = newLoc;
			// The checks run GPS, then network, then passive, and each fresh fix calls
			// changeLocation, so one callback may notify up to three times and the handler ends
			// holding the passive fix if fresh, else the network one, else the GPS one.
			if (mGpsLocation != null && mGpsLocation.getTime() + LOCATION_UPDATE_EXPIRE > now) {
				mLocationHandler.location = mGpsLocation;
				changeLocation(mLocationHandler.location);
			}
			if (mNetworkLocation != null && mNetworkLocation.getTime() + LOCATION_UPDATE_EXPIRE > now) {
				mLocationHandler.location = mNetworkLocation;
				changeLocation(mLocationHandler.location);
			}
			if (mPassiveLocation != null && mPassiveLocation.getTime() + LOCATION_UPDATE_EXPIRE > now) {
				mLocationHandler.location = mPassiveLocation;
				changeLocation(mLocationHandler.location);
			}
		}

		@Override
		public void onStatusChanged(final String provider, final int status, final Bundle extras) {
		}

		@Override
		public void onProviderEnabled(final String provider) {
		}

		@Override
		public void onProviderDisabled(final String provider) {
		}
	};
	private final App mApp;
	/**
	 * Minimum movement in metres between updates.
	 */
	private static final int LOCATION_DISTANCE_MIN = 100;
	/**
	 * 10,000 ms: a newer fix that is less accurate than the stored one still replaces it once it
	 * is more than this much newer.
	 */
	private static final int LOCATION_MIN_DELTA = 1000 * 10;
	private Location mNetworkLocation;
	private Location mPassiveLocation;
	private Location mGpsLocation;

	public LegacyLocationProvider(final App mApp) {
		super();
		this.mApp = mApp;
	}

	public abstract void changeLocation(Location newLoc);

	@Override
	public LocationManager getLocationManager() {
		return mLocationManager;
	}

	@Override
	public void start(final LocationHandler locationHandler) {
		mLocationHandler = locationHandler;
		initLocationManager();
	}

	private void initLocationManager() {
		Log.d("bravono", "initing location manager");
		mLocationManager = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);

		// getProvider returns null for a provider the device lacks, so that provider is skipped.
		if (mLocationManager.getProvider(LocationManager.GPS_PROVIDER) != null)
			mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, LOCATION_UPDATE_SEC_TIME,
					LOCATION_DISTANCE_MIN, mLocationListener);
		if (mLocationManager.getProvider(LocationManager.PASSIVE_PROVIDER) != null)
			mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, LOCATION_UPDATE_SEC_TIME,
					LOCATION_DISTANCE_MIN, mLocationListener);
		if (mLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null)
			mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, LOCATION_UPDATE_SEC_TIME,
					LOCATION_DISTANCE_MIN, mLocationListener);
	}

	@Override
	public void stop(final Handler mHandler) {
		mLocationHandler = null;
		// The manager is null when start never ran or stop already ran, and this guard lets stop
		// be called in either case.
		if (mLocationManager != null)
			mLocationManager.removeUpdates(mLocationListener);
		mLocationManager = null;
	}

	@Override
	public boolean isGpsEnabled() {
		return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	@Override
	public boolean isNetworkEnabled() {
		return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}
	
	@Override
	public Location getLastKnownLocation() {

		// Uses the GPS last fix and falls back to the network one; the passive provider and the
		// listener's stored fixes are not consulted, and null is returned when neither provider
		// has a fix.
		Location location = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null)
			location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		return location;
	}
}
