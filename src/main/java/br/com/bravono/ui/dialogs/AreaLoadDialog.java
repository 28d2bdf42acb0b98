package br.com.bravono.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;

import br.com.bravono.R;
import br.com.bravono.holders.AreaPair;
import br.com.bravono.location.LocationEvent;
import br.com.bravono.location.LocationTrackingFragment;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.Logger;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;


/**
 * Dialog to hold the user while centring async on the current location location and getting related area information.
 */
public class AreaLoadDialog extends AppCompatDialogFragment {
    /**
     * The geohash argument key.
     */
    private static final String KEY_GEOHASH = "GEOHASH";

    /**
     * The time in milliseconds to expire the request and dismiss the dialog.
     */
    private static final long TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * The handler posting the timeout action.
     */
    private Handler timeoutHandler;

    /**
     * The desired geohash to load, if any.
     */
    private String geohash;

    /**
     * Flag indicating if this dialog is in a paused state.
     */
    private boolean paused;

    /**
     * Flag indicating if this dialog should be dismissed once resumed.
     */
    private boolean dismissPending;

    /**
     * The load area listener. Empty by default to avoid nulls.
     */
    private LoadListener listener = new LoadListener() {
        @Override
        public void onLoaded() {
            // This method is intentionally empty
        }

        @Override
        public void onUnavailable(boolean deviceIssue) {
            // This method is intentionally empty
        }


    };

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        // An empty or missing geohash means the area for the current location is loaded instead.
        geohash = getArguments().getString(KEY_GEOHASH);

        timeoutHandler = new Handler();
        // The timeout is armed before any request starts. After 10 s (10000 ms) onTimeout runs,
        // unless onDismiss has removed it first.
        timeoutHandler.postDelayed(TimeoutForwarder.create(this), TIMEOUT_MS);

        // Registered before fetching so the LocationEvent or AreaPair reply cannot arrive unseen.
        // It is unregistered again in onDismiss.
        EventBus.getDefault().register(this);

        if (StringUtils.isEmpty(geohash)) {
            Logger.debug("[Area] Displaying load area dialog (current location)");
            // The position arrives later as a LocationEvent, and that event starts the fetch.
            LocationTrackingFragment.fromFragment(this);
        } else {
            Logger.debug("[Area] Displaying load area dialog (geohash: %s)", geohash);
            AreaManager.getInstance().fetchArea(geohash);
        }

    }

    /**
     * Called when the timeout expires. Dismisses the dialog and notifies the listener.
     */
    @SuppressWarnings("unused")
    void onTimeout() {
        Logger.debug("[Area] Dismissing load area dialog (timeout)");

        // While paused this only marks the dismiss as pending, but the listener below is still
        // told at once.
        dismiss();

        // false marks a timeout, as opposed to the device issues reported by showIfNeeded.
        listener.onUnavailable(false);

        EasyTracker.getInstance().trackLoadAreaTimeout();
    }

    @SuppressLint("PrivateResource")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedState) {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog);
        dialog.setMessage(getString(R.string.loading_specific_settings));
        // The cancel handler only closes and tracks. No LoadListener method is called on cancel.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel), CancelClickHandler.getInstance());

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // A dismiss requested while paused, by the timeout or a loaded area, is carried out here.
        if (dismissPending) {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // From here until onResume, dismiss() only records the request.
        paused = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        EventBus.getDefault().unregister(this);

        // Clears every pending post on this handler, so onTimeout cannot run after a load or a
        // cancel.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Used only when no geohash was given. Each location event starts a new fetch for that
     * position.
     */
    public void onEventMainThread(final LocationEvent event) {
        if (StringUtils.isEmpty(geohash)) {
            final Location location = event.getLocation();
            final String geohash = GeoHash.encodeHash(location.getLatitude(), location.getLongitude());
            AreaManager.getInstance().fetchArea(geohash);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final AreaPair area) {
        // A null area, or one not available for the geohash, triggers another fetch. This repeats
        // until a match arrives or the timeout fires.
        if (area.second != null && Area.isAvailableFor(area.second, geohash)) {
            Logger.debug("[Area] Dismissing load area dialog (area loaded)");
            timeoutHandler.removeCallbacksAndMessages(null);
            EventBus.getDefault().unregister(this);
            dismiss();

            // The listener is notified even when the dismiss is only pending because the dialog is
            // paused.
            listener.onLoaded();

            EasyTracker.getInstance().trackLoadAreaSuccess();
        } else {
            Logger.debug("[Area] Unable to load area, trying again");

            AreaManager.getInstance().fetchArea(geohash);
        }
    }

    /**
     * Sets the listener.
     *
     * @param listener the load area listener
     */
    public void setListener(final LoadListener listener) {
        // Replaces the no-op default. The listener is not kept in the arguments, so a recreated
        // dialog falls back to the no-op.
        this.listener = listener;
    }

    /**
     * Dismiss the dialog if not paused, or mark dismiss as pending.
     */
    @Override
    public void dismiss() {
        // Dismissing while paused is deferred to onResume rather than done at once.
        if (paused) {
            dismissPending = true;
        } else {
            dismissPending = false;
            super.dismiss();
        }
    }

    /**
     * Loads and displays the load area dialog, if possible and needed.
     *
     * @param manager  the fragment manager
     * @param geohash  the desired geohash to check, or {@code null} to display for current location
     * @param listener the load area listener
     */
    public static void showIfNeeded(final FragmentManager manager, final String geohash,
                                    final LoadListener listener) {
        final Area area = AreaManager.getInstance().getArea();
        // When the cached area already fits, the listener is called synchronously and no dialog is
        // shown.
        if (Area.isAvailableFor(area, geohash)) {
            Logger.debug("[Area] Area load dialog not needed: area is good");

            listener.onLoaded();

            EasyTracker.getInstance().trackLoadAreaUnnecessary();
        } else if (AppUtils.isLocationEnabled() && AppUtils.isNetworkProviderEnabled()) {
            final AreaLoadDialog dialog = new AreaLoadDialog();

            final Bundle bundle = new Bundle();
            bundle.putString(KEY_GEOHASH, geohash);
            dialog.setArguments(bundle);
            dialog.setListener(listener);
            // commitAllowingStateLoss lets this run after the host has saved its state. In that
            // case the added dialog can be lost when state is restored.
            manager.beginTransaction()
                    .add(dialog, null)
                    .commitAllowingStateLoss();
        } else {
            Logger.debug("[Area] Area load dialog won't show: GPS or internet issues");
            listener.onUnavailable(true);

            EasyTracker.getInstance().trackLoadAreaDeviceIssues();
        }
    }

    /**
     * A listener for any load area changes.
     */
    public interface LoadListener {
        /**
         * The area was loaded.
         */
        void onLoaded();

        /**
         * Indicates the area couldn't be loaded.
         *
         * @param deviceIssue true if the GPS or the internet of the device is unavailable, false if loading the
         *                    area timed out.
         */
        void onUnavailable(boolean deviceIssue);
    }
}
