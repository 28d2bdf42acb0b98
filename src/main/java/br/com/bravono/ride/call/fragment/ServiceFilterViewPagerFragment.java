/*
 * Shows the ride service options as a swipeable card pager and keeps the host activity informed of
 * the selection, surge state and nearby cars. Service lists come from saved state, from the
 * fragment arguments, or from RideEndpoint.getAroundCars, whose reply returns through
 * ServicesCallback to onServicesLoaded. Each new list goes to the presenter and to
 * setServiceFilters, which rebuilds the adapter, restores or moves to the selected card and
 * registers the page listener. selectedFilter is shared by these paths and is also changed by
 * getCurrentFilter and selectCard. EventBus events received while attached show, hide or refresh
 * the pager and may start the first load.
 */
package br.com.bravono.ride.call.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.endpoints.ride.AroundCarsResponse;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.holders.AdapterRefreshEvent;
import br.com.bravono.holders.AreaPair;
import br.com.bravono.holders.ServiceFilterHolder;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.AroundCar;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ride.call.RemoteServiceRequester;
import br.com.bravono.ride.call.ServiceContract;
import br.com.bravono.ride.call.booking.FareEstimator;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.core.AddressUtils;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.core.PagerContainer;

public class ServiceFilterViewPagerFragment extends Fragment implements ServiceContract.FilterView {

    public static final String TAG = "ServiceFilterViewPagerFragment";

    /**
     * These keys are shared by the launching intent and the arguments bundle, and
     * setArgumentsFromIntent copies the intent extras under the same names.
     */
    public static final String EXTRA_SERVICES = "br.com.bravono.extra.SERVICES";
    public static final String EXTRA_SELECTED_CARD = "br.com.bravono.extra.SELECTED_CARD";
    public static final String EXTRA_RIDE_REQUEST = "br.com.bravono.extra.RIDE_REQUEST";

    /**
     * These keys are used only in this fragment's own saved state and arguments.
     */
    private static final String SERVICES_KEY = "service";
    private static final String SELECTED_CARD_KEY = "selected_card";
    private static final String SHOW_SURGE_PRICE_KEY = "show_surge_price";
    /**
     * Null until setServiceFilters first runs, then replaced by a new adapter on every later call;
     * getCurrentFilter returns null while it is null.
     */
    private ServiceFilterPagerAdapter adapter;

    /**
     * The activity this fragment attaches to must implement this, and onAttach enforces it by
     * casting.
     */
    public interface ServiceFilterListener {
        void onServicesUpdated(ArrayList<ServiceFilter> serviceFilterList);

        void onAroundCarsUpdated(List<AroundCar> cardList, String defaultCar);

        void onSurgeChanged(boolean showSurge, ServiceFilter surgeService);

        void onFilterSelected(ServiceFilter serviceFilter);

        void onNoServices();
    }

    @BindView(R.id.vp_service)
    ViewPager mCardViewPager;

    @BindView(R.id.pager_container)
    PagerContainer mPagerContainer;

    private ServiceFilterListener listener;

    private ServiceContract.ServiceView presenter;

    /**
     * Read from the arguments in onCreate, defaulting to false, and applied to each new adapter
     * through setExpanded.
     */
    private boolean showSurgePrice;
    /**
     * Set once requestServices sends a request and never cleared here, so AreaPair events start a
     * load only until the first request goes out.
     */
    private boolean locationRequested;

    /**
     * Null until the user selects a page, so scroll-state changes before then leave the surge
     * display alone.
     */
    private CardFragment currentCardFragment;

    /**
     * This is the card kept selected across list reloads, and it is saved in onSaveInstanceState
     * so it survives recreation.
     */
    private ServiceFilter selectedFilter;

    private RideEndpoint servicesEndpoint = new RideEndpoint();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDetach, so the onEventMainThread handlers run only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
        try {
            listener = (ServiceFilterListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement OnAroundCarPositionCallback");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so that it exists before onCreateView and the later calls that use
        // it.
        this.presenter = new FareEstimator(this, new RemoteServiceRequester());

        final Bundle arguments = getArguments();
        if (arguments != null) {
            showSurgePrice = arguments.getBoolean(SHOW_SURGE_PRICE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_service_card_view_pager, container, false);
        ButterKnife.bind(this, view);

        // Saved state takes priority over the arguments and never starts a network load. With
        // arguments, a supplied services list is shown directly and a missing one triggers
        // loadServices. With neither bundle, nothing loads until an AreaPair event or a call to
        // requestServicesNear.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SERVICES_KEY)) {
                final ArrayList<ServiceFilter> serviceFilters = savedInstanceState.getParcelableArrayList(SERVICES_KEY);
                presenter.showServiceFilters(serviceFilters);
            }

            selectedFilter = savedInstanceState.getParcelable(SELECTED_CARD_KEY);

        } else if (getArguments() != null) {
            selectedFilter = getArguments().getParcelable(EXTRA_SELECTED_CARD);

            final ArrayList<ServiceFilter> serviceFilters = getArguments().getParcelableArrayList(EXTRA_SERVICES);
            if (serviceFilters != null) {
                presenter.showServiceFilters(serviceFilters);

            } else {
                loadServices();
            }
        }

        return view;
    }

    /**
     * Uses the tracked location when it is valid, otherwise the area's centre. If neither exists,
     * latLng stays null and requestServices reports instead of calling.
     */
    private void loadServices() {
        LatLng latLng = null;
        if (LocationTrackingService.hasValidLocation()) {
            latLng = LocationTrackingService.getLastLatLng();

        } else if (AreaManager.getInstance().getArea() != null) {
            // falls back to the centre of the area's first geohash
            com.github.davidmoten.geo.LatLong latLon = com.github.davidmoten.geo.GeoHash.decodeHash(AreaManager.getInstance().getArea().geohashes[0]);
            latLng = new LatLng(latLon.getLat(), latLon.getLon());
        }
        final Bundle arguments = getArguments();
        // Accuracy is always 0 on this path. The ride request comes from the arguments when
        // present, so the reply can also fetch services for it.
        requestServices(latLng, 0F, arguments != null ? (RideRequest) arguments.getParcelable(EXTRA_RIDE_REQUEST) : null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        presenter.hideLoading();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored so that onCreateView can show the same list without a new request.
        outState.putParcelableArrayList(SERVICES_KEY, presenter.getServiceFilters());
        outState.putParcelable(SELECTED_CARD_KEY, selectedFilter);
        super.onSaveInstanceState(outState);
    }

    /**
     * A non-null second element shows the pager and, if no request has been sent yet, starts a
     * load; a null one hides the pager.
     */
    public void onEventMainThread(AreaPair pair) {
        if (pair.second != null) {
            if (!locationRequested) {
                loadServices();
            }
            mPagerContainer.setVisibility(View.VISIBLE);

        } else {
            mPagerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored until an adapter exists; otherwise the cards are redrawn from the adapter's current
     * data.
     */
    public void onEventMainThread(AdapterRefreshEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            mPagerContainer.invalidate();
        }
    }

    /**
     * Passes the request and the current area, which may be null, to the presenter.
     */
    public void fetchServices(final RideRequest request) {
        final Area area = AreaManager.getInstance().getArea();

        presenter.showServices(request, area);
    }

    /**
     * Only a position that AddressUtils.isValidPosition accepts reaches the endpoint, and the
     * callback keeps the request, position and accuracy so that onServicesLoaded can reuse them.
     * An invalid position sends a crash report and leaves locationRequested unchanged.
     */
    private void requestServices(LatLng position, final float minimumAccuracy, final RideRequest request) {
        if (AddressUtils.isValidPosition(position)) {
            locationRequested = true;
            servicesEndpoint.getAroundCars(position.latitude, position.longitude, minimumAccuracy,
                                           ServicesCallback.create(this, request, position, minimumAccuracy));

        } else
            CrashReporter.report("position is null").send();
    }

    /**
     * On success, this acts only while attached, because the listener and views are needed. A 403
     * clears the ids and reports no services, on which the hosts end the session. A 403 to a
     * request made with a session is resent, now signed out, with the same position and accuracy
     * while the fragment stays attached; one made without a session would be refused again, so it
     * is not resent. Other failures do nothing.
     */
    void onServicesLoaded(RideRequest request, LatLng position, float minimumAccuracy, AroundCarsResponse response) {
        if (response.isSuccess() && isAdded()) {
            // Null when the response names no default filter, in which case no card can match it
            // in selectFilter.
            final String defaultCar = response.result.defaultFilter != null ? response.result.defaultFilter.code : null;
            listener.onSurgeChanged(response.hasSelectedServiceFilter(), response.getSelectedServiceFilter());

            //only updates cards if they differ from the ones already shown
            if (!presenter.getServiceFilters().equals(response.getServiceFilters())) {
                selectFilter(response.getServiceFilters(), defaultCar);
                EventBus.getDefault().post(new ServiceFilterHolder(response.getServiceFilters()));
            }

            // A card the user already holds wins over the server default: with "B" selected and a
            // default of "A", "B" is reported.
            final String defaultCode = selectedFilter != null ? selectedFilter.code : defaultCar;
            listener.onAroundCarsUpdated(response.getAroundCars(), defaultCode);

            if (request != null) {
                fetchServices(request);
            }

            // Replaced by the response's options only on success, and getServiceIds hands out this
            // same list.
            serviceIds = response.result.options;
        } else if (response.getStatusCode() == 403) {
            final boolean hadSession = CustomerRepository.getInstance().getCustomer().hasToken();
            serviceIds = new ArrayList<>();
            listener.onNoServices();

            if (hadSession && isAdded()) {
                requestServices(position, minimumAccuracy, request);
            }
        }
    }

    /**
     * Entry point for callers with a fresh position. No ride request is attached, so the reply
     * never calls fetchServices.
     */
    public void requestServicesNear(LatLng position, float minimumAccuracy) {
        requestServices(position, minimumAccuracy, null);
    }

    /**
     * Besides returning the card on the current page, this overwrites selectedFilter with it, so
     * each call records the visible card as the selection.
     */
    public ServiceFilter getCurrentFilter() {

        if (adapter == null) {
            return null;
        }

        ServiceFilter filter = adapter.getServiceFilter(mCardViewPager.getCurrentItem());
        selectedFilter = filter;

        return filter;
    }

    public int getCurrentPosition() {
        return mCardViewPager.getCurrentItem();
    }

    /**
     * The adapter must already exist, which holds only after setServiceFilters has run.
     */
    public int getServiceCount() {
        return adapter.getCount();
    }

    /**
     * Starts empty, is set from the response options on success and is emptied on a 403.
     */
    private List<String> serviceIds = new ArrayList<>();

    public List<String> getServiceIds() {
        return serviceIds;
    }

    public ArrayList<ServiceFilter> getServiceFilters() {
        return presenter.getServiceFilters();
    }

    /**
     * Chooses selectedFilter before the pager is rebuilt. A selection whose code equals defaultCar
     * is kept; otherwise the last used card wins, then the default card, and if neither is present
     * the selection is cleared. Example: with filters A, B, C, a default of "B" and no selection,
     * a last card of "C" selects C and a last card of "Z" selects B. If the default were "Y" as
     * well, nothing would be selected.
     */
    private void selectFilter(List<ServiceFilter> serviceFilters, String defaultCar) {
        boolean selectDefault = false;
        presenter.showServiceFilters(serviceFilters);

        if (selectedFilter == null || !selectedFilter.code.equals(defaultCar)) {
            final String lastUsedCard = AppPreferences.getLastCard();
            boolean found = false;

            //procura o card usado anteriormente
            for (ServiceFilter filter : serviceFilters) {
                if (filter.code.equals(lastUsedCard)) {
                    selectedFilter = filter;
                    found = true;
                    break;
                }
            }

            //se o card usado anteriormente não estiver disponivel, procura o card padrão
            if (!found) {
                selectDefault = true;
                for (ServiceFilter f : serviceFilters) {
                    if (f.code.equals(defaultCar)) {
                        selectedFilter = f;
                        selectDefault = false;
                        break;
                    }
                }
            }

            //se nenhum dos dois estiver disponivel, limpa a seleção
            if (selectDefault) {
                selectedFilter = null;

            }
        }

        setServiceFilters(serviceFilters);
    }

    @Override
    public void setServiceFilters(List<ServiceFilter> serviceFilters) {
        boolean selected = false;
        // Read before setAdapter so that the page the user was on can be restored on the new
        // adapter.
        int oldPos = mCardViewPager.getCurrentItem();

        adapter = new ServiceFilterPagerAdapter(serviceFilters, getChildFragmentManager());
        adapter.setExpanded(showSurgePrice);
        mCardViewPager.setAdapter(adapter);
        // A limit equal to the list size keeps every card page loaded off screen instead of
        // destroying it.
        mCardViewPager.setOffscreenPageLimit(serviceFilters.size());
        mCardViewPager.setClipChildren(false);
        mCardViewPager.setClipToPadding(false);
        // Removes any listener left by an earlier call. The new listener is added only after the
        // jump below, so that jump is reported by the explicit listener calls rather than by
        // onPageSelected.
        mCardViewPager.clearOnPageChangeListeners();

        if (selectedFilter != null) {

            for (int i = 0; i < serviceFilters.size(); i++) {
                // The pager jumps only when the selected card sits at an index other than oldPos.
                // If it is at oldPos, absent or there is no selection, the old page is restored and
                // onServicesUpdated is sent instead of onFilterSelected.
                if (selectedFilter.equals(serviceFilters.get(i)) && oldPos != i) {
                    mCardViewPager.setCurrentItem(i);
                    selected = true;
                    break;
                }
            }
        }
        if (selected) {
            listener.onFilterSelected(getCurrentFilter());
        } else {
            // If oldPos is now past the end of a shorter list, ViewPager clamps it to the last
            // page.
            mCardViewPager.setCurrentItem(oldPos);
            listener.onServicesUpdated(getServiceFilters());
        }

        mCardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentCardFragment = adapter.getFragment(position);
                listener.onFilterSelected(getCurrentFilter());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // The surge price is hidden while the pager moves and its visibility is
                // re-evaluated once scrolling settles on a page.
                if (currentCardFragment != null) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        currentCardFragment.updateSurgePriceVisibility();

                    } else {
                        currentCardFragment.hideSurgePrice();
                    }
                }
            }
        });

        // Applied after every rebuild: neighbouring cards are scaled by the 0.3 factor and
        // separated by the pager_margin dimension.
        new me.crosswall.lib.coverflow.CoverFlow.Builder()
                .with(mCardViewPager)
                .scale(.3f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                .build();
    }

    @Override
    public boolean hasFilters() {
        return isAdded();
    }

    public void hideServices() {
        mPagerContainer.setVisibility(View.GONE);
    }

    /**
     * The arguments are read in onCreate and onCreateView, so this only takes effect when called
     * before them. A null intent leaves the existing arguments untouched. Otherwise the new bundle
     * replaces them, copying only the extras present, the ride request only when isRideRequest is
     * true, and the surge flag always.
     */
    public void setArgumentsFromIntent(Intent intent, boolean isRideRequest, boolean isdynamicFare) {
        if (intent != null) {
            final Bundle args = new Bundle();
            if (intent.hasExtra(EXTRA_SERVICES)) {
                args.putParcelableArrayList(EXTRA_SERVICES, intent.getParcelableArrayListExtra(EXTRA_SERVICES));
            }

            if (intent.hasExtra(EXTRA_SELECTED_CARD)) {
                args.putParcelable(EXTRA_SELECTED_CARD, intent.getParcelableExtra(EXTRA_SELECTED_CARD));
            }

            if (isRideRequest && intent.hasExtra(EXTRA_RIDE_REQUEST)) {
                args.putParcelable(EXTRA_RIDE_REQUEST, intent.getParcelableExtra(EXTRA_RIDE_REQUEST));
            }

            args.putBoolean(SHOW_SURGE_PRICE_KEY, isdynamicFare);
            setArguments(args);
        }
    }

    /**
     * Moves the pager to the first card equal to serviceFilter; if none matches, selectedFilter
     * still changes but the page stays put. The presenter is null only before onCreate, and in
     * that case this logs both filters and the location, sends a crash report and shows a
     * connection error toast.
     */
    public void selectCard(ServiceFilter serviceFilter) {
        if (presenter != null) {
            selectedFilter = serviceFilter;
            for (int i = 0, size = getServiceFilters().size(); i < size; i++) {
                if (selectedFilter.equals(getServiceFilters().get(i))) {
                    mCardViewPager.setCurrentItem(i);
                    break;
                }
            }
        } else {
            if (selectedFilter != null) {
                DebugLog.debug("current serviceFilter " + selectedFilter.toString());
            }

            if (serviceFilter != null) {
                DebugLog.debug("new serviceFilter " + serviceFilter.toString());
            }

            DebugLog.debug("location " + LocationTrackingService.getLastLatLng().toString());

            CrashReporter.report("setSelectedCard has an error, Presenter is null").send();
            Toast.makeText(EasyApp.getInstance(), R.string.call_taxi_connection_error, Toast.LENGTH_LONG).show();

        }
    }
}
