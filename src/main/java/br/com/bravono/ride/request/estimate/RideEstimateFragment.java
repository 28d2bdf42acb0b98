/*
 * Shows a panel with the destination, ETA, route length and an optional fare. It slides into view
 * once a destination address is known and hides when cleared. Each setter writes one field of a
 * Parcelable State and calls updateViews, which redraws the whole panel from State, so fields can
 * be set in any order. State is saved in onSaveInstanceState and restored in onCreateView before
 * the first redraw. Setters touch the bound views, so they may only be called after onCreateView
 * has bound them.
 */
package br.com.bravono.ride.request.estimate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.ui.EasyFragment;
import br.com.bravono.utils.core.AnimationHelper;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RideEstimateFragment
        extends EasyFragment
{
    /**
     * Bundle key under which State is saved and restored.
     */
    private static final String STATE_KEY = "STATE_PARAM";

    @BindView(R.id.rl_ride_estimate_view)
    View mRootView;

    @BindView(R.id.tv_ride_destination_address)
    TextView mDestinationAddress;

    @BindView(R.id.tv_ride_eta)
    TextView mEta;

    @BindView(R.id.tv_ride_route_length)
    TextView mRouteLength;

    @BindView(R.id.ll_ride_fare_estimate_container)
    View mFareEstimateContainer;

    @BindView(R.id.tv_ride_fare_estimate)
    TextView mFareEstimate;

    /**
     * The panel's only data: views are always rebuilt from these fields and never read back.
     */
    private State state = new State();
    private Animation animation;

    @Override public View onCreateView (
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(
                R.layout.fragment_ride_estimate, container, false);
        ButterKnife.bind(this, view);

        if (savedInstanceState != null)
        {
            // Replaces the empty default so a recreated fragment redraws with the values it had
            // before.
            this.state = savedInstanceState.getParcelable(STATE_KEY);
        }

        // Built once per view creation and played only when the panel goes from hidden to shown.
        animation = AnimationHelper.slowlySlideUpShow(getContext(), null);

        updateViews();
        return view;
    }

    @Override public void onSaveInstanceState (Bundle outState)
    {
        if (state != null)
        {
            outState.putParcelable(STATE_KEY, this.state);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * All four fields become null; the empty address makes updateViews hide the whole panel.
     */
    public void clearEstimate ()
    {
        state.eta = null;
        state.fareEstimate = null;
        state.routeLength = null;
        state.destinationAddress = null;
        updateViews();
    }

    public void setDestinationAddress (String address)
    {
        state.destinationAddress = address;
        updateViews();
    }

    public void setEta (String eta)
    {
        state.eta = eta;
        updateViews();
    }

    public void setRouteLength (String routeLength)
    {
        state.routeLength = routeLength;
        updateViews();
    }

    public void setFareEstimate (String fareEstimate)
    {
        state.fareEstimate = fareEstimate;
        updateViews();
    }

    private void updateViews ()
    {
        // The address gates the panel. For example, setEta("5 min") with no address keeps the
        // panel hidden, and the ETA appears once setDestinationAddress is called.
        if (StringUtils.isNotEmpty(state.destinationAddress))
        {
            // Animates only on the hidden-to-visible transition, so repeated setter calls while
            // the panel is shown don't restart the slide-up.
            if (mRootView.getVisibility() != View.VISIBLE)
            {
                mRootView.setVisibility(View.VISIBLE);
                mRootView.startAnimation(animation);
            }

            mDestinationAddress.setText(state.destinationAddress);
            // Route length and ETA are written even when null, which leaves those text views
            // empty.
            mRouteLength.setText(state.routeLength);
            mEta.setText(state.eta);

            // The fare row is hidden with GONE when there is no fare, while the rest of the panel
            // stays visible.
            if (StringUtils.isNotEmpty(state.fareEstimate))
            {
                mFareEstimate.setText(state.fareEstimate);
                mFareEstimateContainer.setVisibility(View.VISIBLE);
            }
            else
            {
                mFareEstimateContainer.setVisibility(View.GONE);
            }
        }
        else
        {
            // Stops a slide-up that is still running so the panel disappears at once.
            mRootView.clearAnimation();
            mRootView.setVisibility(View.GONE);
        }
    }

    /**
     * What the estimate panel shows, kept across recreation.
     */
    static class State implements Parcelable
    {
        String eta;
        String fareEstimate;
        String routeLength;
        String destinationAddress;

        State ()
        {
        }

        /**
         * Must read in the same order writeToParcel writes (eta, fare, route length, destination);
         * changing either order swaps fields on restore.
         */
        State (Parcel in)
        {
            eta = in.readString();
            fareEstimate = in.readString();
            routeLength = in.readString();
            destinationAddress = in.readString();
        }

        @Override public int describeContents ()
        {
            return 0;
        }

        @Override public void writeToParcel (Parcel dest, int flags)
        {
            dest.writeString(eta);
            dest.writeString(fareEstimate);
            dest.writeString(routeLength);
            dest.writeString(destinationAddress);
        }

        public static final Creator<State> CREATOR = new Creator<State>()
        {
            @Override public State createFromParcel (Parcel source)
            {
                return new State(source);
            }

            @Override public State[] newArray (int size)
            {
                return new State[size];
            }
        };
    }
}
