/*
 * Keeps the current location and its street address and notifies the active map screen of changes.
 * Google Play services decide at construction whether fixes come from the Gms provider or the
 * legacy one; each fix is stored, reported through updateMap, and followed by an address request.
 * Address answers come back on LocationResponseHandler, which stores the address and notifies
 * again, or retries once with a signed request. start and stop are called from screen resume and
 * pause; stop delays shutting down the provider by five seconds, so a start that arrives in time
 * cancels it and keeps the provider running.
 */
package br.com.bravono;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import br.com.bravono.data.Address;
import br.com.bravono.util.GmsLocationProvider;
import br.com.bravono.util.LegacyLocationProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class LocationHandler
{
	private CustomLocationProvider mCurrentProvider;

	public interface CustomLocationProvider
	{
		public void start(LocationHandler handler);
		public void stop(Handler handler);
		public Location getLastKnownLocation();
		public boolean isGpsEnabled();
		public boolean isNetworkEnabled();
		public LocationManager getLocationManager();
	}

	/**
	 * Static, so the search mode is shared by every instance; while true, lookups use
	 * latitudeSearch and longitudeSearch instead of the device location.
	 */
	public static boolean searching;
	private static long ONE_SECOND = 1000;

	public boolean isDragMap = false; // while the map is being dragged, no address is requested for the current location
	/**
	 * Set when a lookup is sent; a failed answer retries only while it is still true.
	 */
	public boolean isAddressRequested = false;
	public Address address;
	public Location location;

	public double latitudeSearch;
	public double longitudeSearch;

	private EasyMapActivity mListener;
	/**
	 * Non-null exactly while a delayed provider stop is pending; start and stop both test it.
	 */
	private Runnable mRunnableStopGPS;
	private final LocationResponseHandler mHandler;
	private final App mApp;

	private static class LocationResponseHandler extends Handler
	{
		private final LocationHandler mLocationHandler;

		public LocationResponseHandler(LocationHandler locationHandler)
		{
			mLocationHandler = locationHandler;
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case EasyHandler.REQUEST_OK: // address found
			{
				mLocationHandler.isAddressRequested = false;
				Address newAddr = (Address) msg.obj;
				mLocationHandler.address = newAddr;
				mLocationHandler.notifyNewAddress();
			}
			break;
			case EasyHandler.REQUEST_FAILED: // address lookup failed
			{
				mLocationHandler.address = null;
				Location location = mLocationHandler.location;
				// The retry goes back to this handler, but the flag is cleared right after, so a
				// second failure does not retry again unless a new lookup has set it.
				if (mLocationHandler.isAddressRequested && location != null)
				{
					mLocationHandler.mApp.requestHandler.
					getSignedAddressFor(location.getLatitude(), location.getLongitude(), this);
				}
				mLocationHandler.isAddressRequested = false;
			}
			break;
			}
			super.handleMessage(msg);
		}
	}

	public LocationHandler(App app)
	{
		mApp = app;
		mHandler = new LocationResponseHandler(this);
		if (GooglePlayServicesUtil.
		isGooglePlayServicesAvailable(App.getInstance()) == ConnectionResult.SUCCESS)
		{
			// Both providers handle a fix the same way: store it, notify the listener with the old
			// address, then ask for the new one.
			mCurrentProvider = new GmsLocationProvider(App.getInstance())
			{
				@Override
				public void changeLocation(Location loc)
				{
					LocationHandler.this.location = loc;
					LocationHandler.this.notifyNewAddress();
					LocationHandler.this.updateAddress();
				}
			};
		}
		else
		{
			mCurrentProvider = new LegacyLocationProvider(App.getInstance())
			{
				@Override
				public void changeLocation(Location loc)
				{
					LocationHandler.this.location = loc;
					LocationHandler.this.notifyNewAddress();
					LocationHandler.this.updateAddress();
				}
			};
		}
	}

	private boolean isGps(Location location)
	{
		return location == null ? false : LocationManager.GPS_PROVIDER.equals(location.getProvider());
	}

	public void updateAddress()
	{
		// Search mode ignores isDragMap and the device fix; for example, after
		// updateAddress(-23.5, -46.6) every later call looks up those coordinates.
		if (LocationHandler.searching)
		{
			App.getInstance().requestHandler.
			getAddressFor(latitudeSearch, longitudeSearch, mHandler,
			App.getInstance().requestHandler.TYPE_GOOGLE_MAPS, App.getInstance().getApplicationContext());
			isAddressRequested = true;

		}
		else if (location != null && !isDragMap)
		{
			isAddressRequested = true;
			App.getInstance().requestHandler.
			getAddressFor(location.getLatitude(), location.getLongitude(), mHandler,
			App.getInstance().requestHandler.TYPE_GOOGLE_MAPS, App.getInstance().getApplicationContext());
		}
	}

	public void updateAddress(double latitude, double longitude)
	{
		isAddressRequested = true;
		latitudeSearch = latitude;
		longitudeSearch = longitude;
		searching = true;
		updateAddress();
	}

	private void notifyNewAddress()
	{
		if (mListener != null)
		{
			mListener.updateMap(this);
		}
	}

	public void start(EasyMapActivity listener)
	{
		Log.d("bravono", "starting location updates...");
		// A pending delayed stop means the provider is still running. It is cancelled, and the
		// new listener takes over the updates.
		if (mRunnableStopGPS != null)
		{
			mListener = listener;
			if (mListener != null)
			{
				mListener.updateMap(this);
			}
			mHandler.removeCallbacks(mRunnableStopGPS);
			mRunnableStopGPS = null;
		}
		else
		{
			mListener = listener;
			// A null location manager means the provider has not started; starting it clears the
			// old address and seeds location with the last known fix.
			if (mCurrentProvider.getLocationManager() == null)
			{
				Log.d("bravono", "initing location manager");
				mCurrentProvider.start(this);
				address = null;
				location = mCurrentProvider.getLastKnownLocation();
			}
			// A lookup is sent only when there is a fix but no address yet, so resuming with both
			// keeps the previous address.
			if (location != null && address == null)
			{
				updateAddress();
			}
			if (mListener != null)
			{
				mListener.updateMap(this);
			}
		}
	}

	private void stopLocation()
	{
		try
		{
			mRunnableStopGPS = new Runnable()
			{
				@Override
				public void run()
				{
					mCurrentProvider.stop(mHandler);
					mRunnableStopGPS = null;
				}
			};
			// The provider stops five seconds later; a start within that delay removes this
			// runnable and keeps updates running.
			mHandler.postDelayed(mRunnableStopGPS, 5 * ONE_SECOND);
		}
		catch (Exception e)
		{
			Log.e("bravono", e.toString());
		}
	}

	public void stop()
	{
		Log.d("bravono", "stopping location updates...");
		// Skipped while a stop is already pending, so repeated pauses do not schedule a second
		// runnable.
		if (mRunnableStopGPS == null)
		{
			this.stopLocation();
		}
	}

	public boolean isGpsEnabled()
	{
		return mCurrentProvider.isGpsEnabled();
	}

	public boolean isNetworkEnabled()
	{
		return mCurrentProvider.isNetworkEnabled();
	}
}
