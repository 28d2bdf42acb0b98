package br.com.bravono.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.ride.RideHistoryEndpoint;
import br.com.bravono.endpoints.ride.RideHistoryResponse;
import br.com.bravono.events.FavoritesChangedEvent;
import br.com.bravono.favorite.FavoriteRepositoryImpl;
import br.com.bravono.favorite.presenter.FavoritePresenter;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.RideHistory;
import br.com.bravono.ride.address.presenter.AddressPresenter;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.ui.adapters.RecentFragmentAdapter;
import br.com.bravono.utils.core.StringUtils;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

/**
 * This fragment shows places that were the customer's recent ride destinations. Those places are
 * retrieved by hitting the backend.
 *
 * In order to use this fragment, your Activity must implement the {@link RecentPlacesCallback}.
 */
public class RecentPlacesFragment extends Fragment implements RecentFragmentAdapter.RideSelectionListener {

    /**
     * Argument keys. newInstance writes them and onCreate reads them back.
     */
    public static final String EXTRA_DESTINATION = "destination";
    public static final String EXTRA_LAT_LNG = "lat_lng";

    private static final int ANIM_FADE_IN = android.R.anim.fade_in;
    private static final int ANIM_FADE_OUT = android.R.anim.fade_out;

    private ProgressBar progressBar;
    private ListView listView;
    private TextView emptyView;

    private LatLng location;
    private boolean isDestination;

    private RecentFragmentAdapter adapter;
    private FavoritePresenter favorites;
    private RecentPlacesCallback callback;

    /**
     * The host activity must implement this. onAttach casts the context and fails if it does not.
     */
    public interface RecentPlacesCallback {

        /**
         * Provides a way to the parent activity receive an address selection.
         *
         * @param address the selected address.
         */
        void onAddressSelected(Address address);
    }

    /**
     * Creates a new instance of the {@link RecentPlacesFragment}.
     *
     * @param place the {@link LatLng} that contains the lat / lng of the current location.
     * @param isDestination indicates if it's search for Destination or not
     *
     * @return a new instance.
     */
    public static RecentPlacesFragment newInstance(boolean isDestination, LatLng place) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_DESTINATION, isDestination);
        args.putParcelable(EXTRA_LAT_LNG, place);

        RecentPlacesFragment instance = new RecentPlacesFragment();
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the callback fails here with IllegalArgumentException.
        try {
            this.callback = (RecentPlacesCallback) context;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(
                    "The activity must implement the RecentFragmentCallback interface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must exist, so create the fragment only through newInstance.
        Bundle arguments = getArguments();
        this.isDestination = arguments.getBoolean(EXTRA_DESTINATION);
        this.location = arguments.getParcelable(EXTRA_LAT_LNG);

        this.favorites = new FavoritePresenter(new FavoriteRepositoryImpl());
        // The adapter gets the destination flag and location and is built once per instance.
        // Loaded rides survive view recreation and stop loadRecent from fetching again.
        this.adapter = new RecentFragmentAdapter(getActivity(), this.isDestination, this.location);
        this.adapter.setListener(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recent, container, false);

        emptyView = (TextView) view.findViewById(R.id.empty_view);

        listView = (ListView) view.findViewById(R.id.lv_recent);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> onRecentItemClick(parent, view1, position, id));

        int primaryColor = getResources().getColor(R.color.primary);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        progressBar.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.MULTIPLY);

        // Paired with the unregister in onDestroyView, so favorite events touch the adapter only
        // while a view exists.
        EventBus.getDefault().register(this);

        // A tab shown before its view existed loads now.
        if (isMenuVisible()) {
            loadRecent();
        }

        return view;
    }

    /**
     * Tracks the tap with its position, then passes only the ride's address to the host.
     */
    void onRecentItemClick(AdapterView<?> parent, View view, int position, long id) {
        RideHistory ride = adapter.getRide(position);
        trackRecentSelection(position, ride);
        callback.onAddressSelected(ride.address);
    }

    /**
     * Recent rides load lazily when this tab becomes visible. Calls with false do nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            loadRecent();
        }
    }

    /**
     * Runs only once the view exists and while the adapter is empty. A logged-out customer gets
     * the empty view and no request, so a later visit checks the login again.
     */
    @SuppressLint("WrongConstant")
    public void loadRecent() {
        if (listView != null && adapter.getCount() == 0) {
            if (!CustomerRepository.getInstance().getCustomer().isLoggedIn()) {
                emptyView.setVisibility(View.VISIBLE);
                // true hides the progress bar and shows the (empty) list.
                setLoadingState(true, isResumed()); // circular progress bar must be disabled
            } else {

                // false shows the progress bar and hides the list until onRecentLoaded.
                setLoading(false);

                // Only the current month's history is requested. Both values are unpadded, so
                // March yields month "3" and not "03".
                Calendar calendar = Calendar.getInstance();
                String year = String.valueOf(calendar.get(Calendar.YEAR));

                // Calendar MONTH is zero based, that is January is zero.
                // That's why one is added here.
                String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                new RideHistoryEndpoint().getRideHistory(
                        month,
                        year,
                        response -> onRecentLoaded(response));
            }
        }
    }

    /**
     * On failure only the loading state ends and the adapter stays empty, so the next time the tab is
     * shown it requests again.
     */
    void onRecentLoaded(RideHistoryResponse response) {
        if (response.isSuccess()) {
            List<RideHistory> rides = response.rideHistory.ridesHistory;

            this.favorites.removeFavoriteRides(rides);
            this.adapter.setRides(rides);

            // The empty view depends on the server result, not on the adapter's previous contents.
            if (rides.isEmpty())
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);
        }

        setLoadingState(true, isResumed()); // circular progress bar must be disabled
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Handles the event when an item is removed from favorites.
     *
     * @param event the {@link FavoritesChangedEvent} instance.
     */
    public void onEventMainThread(FavoritesChangedEvent event) {
        // EventBus delivers this on the main thread. The loaded rides go back through the
        // presenter and the list is redrawn to match the changed favorites.
        this.favorites.removeFavoriteRides(adapter.getRides());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Regarding the select address within this fragment, a user can include or remove a ride
     * (address) from the favorites list.
     */
    @Override
    public void onRideSelected(RideHistory ride) {

        /*
         * Tracking
         */
        EasyTracker.getInstance().trackFavoriteSearchTapped(
                ride.isDone,
                AddressPresenter.modeLabel(isDestination),
                AreaManager.getInstance().getAreaCode());

        // isDone true saves the ride as a favorite and false removes it, after tracking the tap.
        if (ride.isDone) {
            this.favorites.saveFavoriteRide(ride);
        } else {
            this.favorites.removeFavoriteRide(ride);
        }
    }

    private void setLoading(boolean loading) {
        setLoadingState(loading, true);
    }

    /**
     * loading true hides the progress bar and shows the list; false does the reverse. When animate
     * is set, the view being shown fades in.
     */
    private void setLoadingState(boolean loading, boolean animate) {
        if (animate) {
            Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), ANIM_FADE_IN);
            Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), ANIM_FADE_OUT);
            progressBar.startAnimation(loading ? fadeOut : fadeIn);
            listView.startAnimation(!loading ? fadeOut : fadeIn);
        }
        progressBar.setVisibility(loading ? View.GONE : View.VISIBLE);
        listView.setVisibility(!loading ? View.GONE : View.VISIBLE);
    }

    /**
     * ride.address must be non-null. A null type counts as not a place, and a null number is
     * tracked as an empty string.
     */
    private void trackRecentSelection(int position, RideHistory ride) {
        EasyTracker.getInstance()
                   .trackSearchResultSelected(
                           false,
                           "Recent",
                           "Place".equals(ride.address.type),
                           StringUtils.isNotEmpty(ride.address.number),
                           this.isDestination,
                           ride.isDone,
                           AreaManager.getInstance().getAreaCode(),
                           position
                   );
    }
}
