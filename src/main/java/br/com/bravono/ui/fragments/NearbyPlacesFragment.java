package br.com.bravono.ui.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import br.com.bravono.R;
import br.com.bravono.endpoints.places.AutocompleteResponse;
import br.com.bravono.endpoints.places.RouteApi;
import br.com.bravono.events.FavoritesChangedEvent;
import br.com.bravono.favorite.FavoriteRepositoryImpl;
import br.com.bravono.favorite.presenter.FavoritePresenter;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Place;
import br.com.bravono.ride.address.presenter.AddressPresenter;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.ui.adapters.PlacesNearbyAdapter;
import br.com.bravono.utils.core.StringUtils;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

/**
 * This fragment shows places that are near the provided address. Those places are retrieved by
 * hitting the backend that will search for nearby places.
 *
 * In order to use this fragment, your Activity must implement the {@link NearbyPlacesCallback}.
 */
public class NearbyPlacesFragment extends Fragment implements PlacesNearbyAdapter.PlaceSelectionListener {

    /**
     * Argument keys. newInstance writes the location and the destination flag under them, and
     * onCreate reads them back.
     */
    public static final String EXTRA_LAT_LNG = "lat_lng";
    public static final String EXTRA_DESTINATION = "destination";

    private static final int ANIM_FADE_IN = android.R.anim.fade_in;
    private static final int ANIM_FADE_OUT = android.R.anim.fade_out;

    private ListView listView;
    private ProgressBar progressBar;

    private LatLng location;
    private boolean isDestination;

    private PlacesNearbyAdapter adapter;
    private RouteApi placesEndpoint;
    private FavoritePresenter favorites;
    private NearbyPlacesCallback callback;

    /**
     * The host activity must implement this. onAttach casts the context to it and fails at attach
     * time if it does not.
     */
    public interface NearbyPlacesCallback {

        /**
         * Provides a way to the parent activity receive the selection of one of the  items on the
         * nearby places list.
         *
         * @param place the selected place.
         */
        void onNearbyPlaceSelected(Place place);
    }

    /**
     * Creates a new instance of the {@link NearbyPlacesFragment}.
     *
     * @param isDestination indicates if this tab is showing for a destination
     * @param place the {@link LatLng} that contains the lat / lng of the current location.
     * @return a new instance.
     */
    public static NearbyPlacesFragment newInstance(Boolean isDestination, LatLng place) {

        // Arguments go in a Bundle so they survive fragment recreation. A null isDestination
        // throws NullPointerException when putBoolean unboxes it.
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_LAT_LNG, place);
        args.putBoolean(EXTRA_DESTINATION, isDestination);

        NearbyPlacesFragment placesFragment = new NearbyPlacesFragment();
        placesFragment.setArguments(args);
        return placesFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the callback fails with IllegalStateException here, before any click can
        // reach a missing listener.
        try {
            this.callback = (NearbyPlacesCallback) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(
                    "The activity must implement the NearbyPlacesFragmentCallback interface");
        }
    }

    /* (non-Javadoc)
 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
 */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must exist, so create the fragment only through newInstance.
        Bundle arguments = getArguments();
        this.location = arguments.getParcelable(EXTRA_LAT_LNG);
        this.isDestination = arguments.getBoolean(EXTRA_DESTINATION);

        // The adapter is built once per instance, not per view. Places already loaded survive
        // onCreateView being called again, and loadPlaces skips the fetch when it is non-empty.
        this.adapter = new PlacesNearbyAdapter(getActivity());
        this.adapter.setListener(this);

        this.placesEndpoint = new RouteApi();
        this.favorites = new FavoritePresenter(new FavoriteRepositoryImpl());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_nearby_places, container, false);

        this.listView = (ListView) v.findViewById(R.id.lv_places);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener((parent, view, position, id) -> onPlaceItemClick(parent, view, position, id));

        int primary = ContextCompat.getColor(getContext(), R.color.primary);
        this.progressBar = (ProgressBar) v.findViewById(R.id.progress);
        this.progressBar.getIndeterminateDrawable().setColorFilter(primary, PorterDuff.Mode.MULTIPLY);

        // Registered here and unregistered in onDestroyView, so favorite events arrive only while
        // listView and the adapter are attached to a view.
        EventBus.getDefault().register(this);

        // A tab shown before its view existed loads now.
        if (isMenuVisible()) {
            loadPlaces();
        }

        return v;
    }

    /**
     * Row taps are tracked with their list position, then the place is handed to the host.
     * Favorite toggles come separately through onPlaceSelected.
     */
    void onPlaceItemClick(AdapterView<?> parent, View view, int position, long id) {
        Place place = this.adapter.getPlace(position);

        // tracking
        EasyTracker.getInstance()
                   .trackSearchResultSelected(
                           false,
                           "Nearby",
                           "Place".equals(place.type),
                           StringUtils.isNotEmpty(place.number),
                           this.isDestination,
                           place.isCurrent,
                           AreaManager.getInstance().getAreaCode(),
                           position
                   );

        callback.onNearbyPlaceSelected(place);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * The adapter reports a favorite toggle here. isCurrent true saves the place as a favorite and
     * false removes it, after tracking the tap.
     */
    @Override
    public void onPlaceSelected(Place place) {
        /*
         * Tracking
         */
        EasyTracker.getInstance().trackFavoriteSearchTapped(place.isCurrent,
                AddressPresenter.modeLabel(isDestination),
                AreaManager.getInstance().getAreaCode());

        if (place.isCurrent) {
            this.favorites.saveFavoritePlace(place);
        } else {
            this.favorites.removeFavoritePlace(place);
        }
    }

    /**
     * Handles the place removal/addition event, saving it as a favorite one.
     *
     * @param event the {@link FavoritesChangedEvent} instance.
     */
    public void onEventMainThread(FavoritesChangedEvent event) {
        // EventBus delivers this on the main thread. The presenter reprocesses the loaded places
        // and the list is redrawn, so rows match the changed favorites.
        this.favorites.saveFavoritePlaces(adapter.getPlaces());
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Visibility is the trigger for loading, so places are fetched only once this tab is shown.
     * Calls with false do nothing.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            loadPlaces();
        }
    }

    /**
     * Fetches only once the view exists and while nothing is loaded. Returning to the tab after a
     * successful load does not request again.
     */
    public void loadPlaces() {

        if (this.listView != null && this.adapter.getCount() == 0) {

            // false shows the progress bar and hides the list until onPlacesLoaded runs.
            setLoading(false);
            placesEndpoint.getNearbyPlaces(
                    location.latitude,
                    location.longitude,
                    response -> onPlacesLoaded((AutocompleteResponse) response));

        }
    }

    /**
     * On failure nothing is added, so the adapter stays empty and the next time the tab is shown
     * it retries. The list is shown either way. It animates only when resumed, because the
     * response can arrive while the fragment is not in front.
     */
    void onPlacesLoaded(AutocompleteResponse response) {

        if (response.isSuccess()) { // go ahead!
            // The presenter processes the places before the adapter receives them.
            this.favorites.saveFavoritePlaces(response.places);
            this.adapter.addPlaces(response.places);
        }
        setLoadingState(true, isResumed()); // stop the progress bar
    }

    private void setLoading(boolean loading) {
        setLoadingState(loading, true);
    }

    /**
     * loading true hides the progress bar and shows the list; false does the reverse. When animate
     * is set, the view being shown fades in and the other fades out.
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
}
