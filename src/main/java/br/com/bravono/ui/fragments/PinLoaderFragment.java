/*
 * Headless fragment that turns EventBus events into background pin loads on MapPinManager. It
 * listens from attach until detach. Each area event loads that area's pins, and each service
 * filter event loads the pins for those services, both inside AsyncTasks. When a load finishes, a
 * FiltersUpdatedEvent is posted so other subscribers can refresh.
 */
package br.com.bravono.ui.fragments;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import br.com.bravono.holders.AreaPair;
import br.com.bravono.holders.FiltersUpdatedEvent;
import br.com.bravono.holders.ServiceFilterHolder;
import br.com.bravono.managers.MapPinManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.ServiceFilter;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PinLoaderFragment extends Fragment {
    /**
     * Canonical class name used as the fragment manager tag, which lets getOrCreate find the same
     * instance again.
     */
    private static final String TAG = PinLoaderFragment.class.getCanonicalName();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(AreaPair areaPair) {
        // Each event starts a new task. AsyncTask.execute runs tasks one at a time in the order
        // they were submitted, so area loads and service loads run one after another.
        new AreaPinTask().execute(areaPair.second);
    }

    public void onEventMainThread(ServiceFilterHolder filterHolder) {
        new ServicePinTask().execute(filterHolder.filters);
    }

    /**
     * Returns the PinLoaderFragment of the activity, adding it first if it isn't there yet.
     * @param <ParentActivity> An activity type that contains the fragment.
     */
    public static <ParentActivity extends AppCompatActivity> PinLoaderFragment getOrCreate(ParentActivity activity) {
        // Uses the support fragment manager, which is why the activity must be an
        // AppCompatActivity.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        PinLoaderFragment fragment = (PinLoaderFragment) fragmentManager.findFragmentByTag(TAG);

        if (fragment == null) {
            fragment = new PinLoaderFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commit();
        }

        return fragment;
    }

    /**
     * Loads the pins of an area in the background and posts a FiltersUpdatedEvent.
     */
    private class AreaPinTask extends AsyncTask<Area, Void, Void> {
        @Override
        protected Void doInBackground(Area... areas) {
            MapPinManager.getInstance().loadAreaPins(areas[0]);
            // Posted from the background thread, whereas ServicePinTask posts from onPostExecute
            // on the main thread. Subscribers using onEventMainThread receive it on the main
            // thread in both cases.
            EventBus.getDefault().post(new FiltersUpdatedEvent());
            return null;
        }
    }

    /**
     * Loads the pins of the service filters in the background and posts a FiltersUpdatedEvent afterwards.
     */
    private static class ServicePinTask extends AsyncTask<List<ServiceFilter>, Void, Void> {
        @Override
        protected Void doInBackground(List<ServiceFilter>... services) {
            // Only the first list passed to execute is loaded.
            MapPinManager.getInstance().loadServicePins(services[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            EventBus.getDefault().post(new FiltersUpdatedEvent());
        }
    }
}
