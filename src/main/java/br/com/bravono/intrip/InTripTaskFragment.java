package br.com.bravono.intrip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;

import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Ride;
import br.com.bravono.services.RideService;

import com.google.android.gms.maps.model.LatLng;

import java.net.HttpURLConnection;

/**
 * Headless fragment of the trip screen: it binds the ride service to the screen's ride and tells the
 * screen when to run its updates (while resumed), each change of the trip, and the end of the trip
 * (the ride finished or cancelled, or the session gone). The host activity must implement Callbacks.
 */
public class InTripTaskFragment extends Fragment implements RideService.Listener {
    public static final String TAG = "InTripTaskFragment";

    private Callbacks callbacks;
    private RideService rideService;
    private boolean bound;
    private boolean ended;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            rideService = ((RideService.LocalBinder) binder).getService();
            rideService.setListener(InTripTaskFragment.this);
            rideService.startPolling();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            rideService = null;
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        Intent intent = new Intent(getActivity(), RideService.class)
                .putExtra(RideService.EXTRA_RIDE_ID, getActivity().getIntent().getStringExtra(InTripActivity.EXTRA_RIDE_ID));
        bound = getActivity().getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        callbacks.resumeUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        callbacks.pauseUpdates();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bound) {
            getActivity().getApplicationContext().unbindService(connection);
            bound = false;
        }
    }

    @Override
    public void onRideLoaded(Ride ride) {
        if (callbacks == null || ended) {
            return;
        }
        if (RideManager.FINISHED.equals(ride.status) || RideManager.PENDING_PAYMENT.equals(ride.status)
                || RideManager.CANCELED.equals(ride.status)) {
            endSession();
        } else {
            callbacks.onTripStateUpdated();
        }
    }

    /** The ride is gone (not found, or the session was logged out): the trip is over for this screen. */
    @Override
    public void onError(int code) {
        if (callbacks != null && !ended && (code == HttpURLConnection.HTTP_FORBIDDEN || code == HttpURLConnection.HTTP_NOT_FOUND)) {
            endSession();
        }
    }

    private void endSession() {
        ended = true;
        if (bound) {
            getActivity().getApplicationContext().unbindService(connection);
            bound = false;
        }
        callbacks.onSessionEnded();
    }

    public interface Callbacks {
        void onTripStateUpdated();

        void onSessionEnded();

        void onDestinationChanged(LatLng destination, String address);

        void resumeUpdates();

        void pauseUpdates();
    }
}
