/*
 * Binds the six view fields of RideEstimateFragment from an inflated layout and releases them
 * again. The constructor looks up each id in source through the findRequired helpers, which fail
 * with the given field description if the view is missing or of the wrong type. unbind nulls those
 * fields and the stored target. A second unbind throws.
 */
package br.com.bravono.ride.request.estimate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RideEstimateFragment_ViewBinding
        implements Unbinder
{

    private RideEstimateFragment target;

    @UiThread
    public RideEstimateFragment_ViewBinding (RideEstimateFragment target, View source)
    {
        this.target = target;

        // The quoted field name is used only in the error raised when the id isn't found in
        // source.
        target.mRootView = Utils.findRequiredView(
                source, R.id.rl_ride_estimate_view, "field 'mRootView'");
        target.mDestinationAddress = Utils.findRequiredViewAsType(
                source, R.id.tv_ride_destination_address, "field 'mDestinationAddress'",
                TextView.class);
        target.mEta = Utils.findRequiredViewAsType(source, R.id.tv_ride_eta, "field 'mEta'", TextView.class);
        target.mRouteLength = Utils.findRequiredViewAsType(
                source, R.id.tv_ride_route_length, "field 'mRouteLength'", TextView.class);
        target.mFareEstimateContainer = Utils.findRequiredView(
                source, R.id.ll_ride_fare_estimate_container, "field 'mFareEstimateContainer'");
        target.mFareEstimate = Utils.findRequiredViewAsType(
                source, R.id.tv_ride_fare_estimate, "field 'mFareEstimate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind ()
    {
        RideEstimateFragment target = this.target;
        // A null target means unbind already ran, so calling it twice is an error and not a no-op.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Drops the stored target before clearing the fields, so this binding no longer holds the
        // fragment.
        this.target = null;

        target.mRootView = null;
        target.mDestinationAddress = null;
        target.mEta = null;
        target.mRouteLength = null;
        target.mFareEstimateContainer = null;
        target.mFareEstimate = null;
    }
}
