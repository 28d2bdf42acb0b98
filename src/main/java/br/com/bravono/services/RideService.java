/*
 * Polls the ride endpoint for one ride and hands each result to a single listener. A client binds
 * with the ride id as an intent extra, gets the service through LocalBinder, sets the listener,
 * then calls startPolling. Each interval tick issues a getRide request whose callback is
 * onRideResponse. Unbinding stops the ticks, and a rebind only refreshes the ride id, so polling
 * has to be started again.
 */
package br.com.bravono.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.endpoints.ride.RideResponse;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.Ride;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class RideService extends Service {

	public static final String EXTRA_RIDE_ID = "br.com.bravono.extra.RIDE_ID";

	private final IBinder binder = new LocalBinder();
	/**
	 * onRideResponse reads this without a null check, so it must be set before polling starts.
	 */
	private Listener listener;

	private RideEndpoint rideClient;
	private String rideId;

	/**
	 * Kept so onUnbind can stop the ticks; it stays null until startPolling runs.
	 */
	private Subscription pollSubscription;

	@Override
	public void onCreate() {
		super.onCreate();

		rideClient = new RideEndpoint();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void startPolling() {
		// Emits immediately, then every 10 seconds
		pollSubscription = Observable.interval(0L, 10, TimeUnit.SECONDS)
				.subscribe(this::onTick);
	}

	void onTick(Long aTick) {
		requestRide();
	}

	private void requestRide() {
		rideClient.getRide(rideId, this::onRideResponse);
	}

	/**
	 * A 403 logs the session out first, and the listener still gets onError for it like any
	 * other failure.
	 */
	void onRideResponse(RideResponse aResponse) {
		if (aResponse.isSuccess()) {
			listener.onRideLoaded(aResponse.ride);
		} else {
			if(aResponse.getStatusCode() == 403) {
				SessionManager.getInstance().logout(this);
			}
			listener.onError(aResponse.getStatusCode());
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent aIntent) {
		rideId = aIntent.getStringExtra(EXTRA_RIDE_ID);
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		if (pollSubscription != null) {
			pollSubscription.unsubscribe();
		}
		// Returning true makes the system call onRebind, not onBind, when a client binds again.
		return true;
	}

	@Override
	public void onRebind(Intent intent) {
		rideId = intent.getStringExtra(EXTRA_RIDE_ID);
	}

	public class LocalBinder extends Binder {
		public RideService getService() {
			return RideService.this;
		}
	}

	/**
	 * Callback interface for ride updates.
	 */
	public interface Listener {
		void onRideLoaded(Ride ride);
		void onError(int code);
	}
}
