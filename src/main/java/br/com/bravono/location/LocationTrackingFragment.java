/*
 * Keeps a fragment with no view, found or added under a fixed tag, that binds to
 * LocationTrackingService in onStart and unbinds in onStop, so it holds a binding only while its
 * host is started. The service reference arrives later through the connection callback, so callers
 * read it through getService and must handle null.
 */
package br.com.bravono.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class LocationTrackingFragment extends Fragment {

    private static final String TAG = LocationTrackingFragment.class.getCanonicalName();

    private LocationTrackingService service;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationTrackingService.LocalBinder binder = (LocationTrackingService.LocalBinder) service;
            LocationTrackingFragment.this.service = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LocationTrackingFragment.this.service = null;
        }
    };

    public static LocationTrackingFragment fromFragment(Fragment fragment) {
        // Uses the child fragment manager, so the tracking fragment follows this fragment's
        // lifecycle rather than the activity's.
        return findOrAdd(fragment.getChildFragmentManager());
    }

    public static LocationTrackingFragment fromActivity(FragmentActivity activity) {
        return findOrAdd(activity.getSupportFragmentManager());
    }

    private static LocationTrackingFragment findOrAdd(FragmentManager fragmentManager) {
        LocationTrackingFragment locationFragment = (LocationTrackingFragment) fragmentManager.findFragmentByTag(TAG);
        if (locationFragment == null) {
            locationFragment = new LocationTrackingFragment();
            // The commit only schedules the add; the new fragment is returned before it is
            // attached, and its onStart, and with it the binding, come later.
            fragmentManager.beginTransaction()
                    .add(locationFragment, TAG)
                    .commit();
        }
        return locationFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Intent intent = new Intent(getActivity(), LocationTrackingService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        getActivity().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();
        getActivity().unbindService(connection);
    }

    @Nullable
    public LocationTrackingService getService() {
        return service;
    }

}
