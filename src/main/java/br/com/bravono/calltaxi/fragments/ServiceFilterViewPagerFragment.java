/*
 * Hosts the cover-flow pager of service cards and keeps the selected ServiceFilter in step with
 * nearby-car results. Services come from saved state, from the arguments, or from an around-cars
 * request built from the tracked position or the selected area. A successful response replaces the
 * presenter's list, picks a selection and reports to the host through ServiceFilterCallback.
 * setServiceFilters rebuilds the adapter each time, restores the page and attaches a listener that
 * reports page changes and toggles the surge banner. The host activity must implement
 * ServiceFilterCallback, and the fragment is registered on the EventBus from attach to detach.
 */
package br.com.bravono.calltaxi.fragments;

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
import br.com.bravono.calltaxi.ServiceFilterContract;
import br.com.bravono.calltaxi.ServiceFilterModel;
import br.com.bravono.calltaxi.presenters.ServiceFilterPresenterImpl;
import br.com.bravono.config.app.AppConfigManager;
import br.com.bravono.endpoints.aroundcars.AroundCarsApi;
import br.com.bravono.endpoints.aroundcars.AroundCarsResponse;
import br.com.bravono.events.AroundCarsLoadedEvent;
import br.com.bravono.events.ServiceSelectedEvent;
import br.com.bravono.events.ServicesUpdatedEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.AroundCar;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.utils.PreferredServiceStore;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.ErrorReporter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.maps.model.LatLng;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

public class ServiceFilterViewPagerFragment extends Fragment implements ServiceFilterContract.ServiceFilterView
{
    /**
     * The EXTRA_ keys name values in the launching intent and in this fragment's arguments, and
     * setArgumentsFromIntent copies them from one to the other. The KEY_ keys are used for saved
     * state and for the surge flag argument.
     */
    public static final String TAG                   = "ServiceFilterViewPagerFragment";
    public static final String EXTRA_SERVICES        = "br.com.bravono.extra.SERVICES";
    public static final String EXTRA_SELECTED_CARD   = "br.com.bravono.extra.SELECTED_CARD";
    public static final String EXTRA_RIDE_REQUEST    = "br.com.bravono.extra.RIDE_REQUEST";
    private static final String KEY_SERVICE_LIST     = "service";
    private static final String KEY_SELECTED_CARD    = "selected_card";
    private static final String KEY_SHOW_SURGE_PRICE = "show_surge_price";

    @Bind(R.id.pager_container) PagerContainer mPagerContainer;
    @Bind(R.id.vp_service)      ViewPager mCardViewPager;

    /**
     * adapter stays null until the first setServiceFilters call, so getSelectedServiceFilter
     * returns null before then.
     */
    private ServiceFilterPagerAdapter adapter;
    private ServiceFilterCallback callback;
    private CardFragment currentCardFragment;
    private AroundCarsApi aroundCarsApi = new AroundCarsApi();
    private ServiceFilter selectedServiceFilter;
    private boolean showSurgePrice;
    private ServiceFilterContract.ServiceFilterPresenter presenter;
    /**
     * Set when an around-cars request is sent. An AroundCarsLoadedEvent starts a request only
     * while this is false.
     */
    private boolean requestPending;

    /**
     * Replaced by a successful response and emptied on a 403.
     */
    private List<String> availableServiceIds = new ArrayList<>();

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Paired with unregister in onDetach. EventBus delivers events to the onEventMainThread
        // methods on the main thread.
        EventBus.getDefault().register(this);

        try
        {
            callback = (ServiceFilterCallback) context;
        }
        catch (ClassCastException ex)
        {
            throw new ClassCastException("Activity must implement OnAroundCarPositionCallback");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onCreateView needs it, with this fragment as its
        // view.
        presenter = new ServiceFilterPresenterImpl(this, new ServiceFilterModel());

        Bundle arguments = getArguments();
        // Without arguments, surge display stays off.
        if (arguments != null)
            showSurgePrice = arguments.getBoolean(KEY_SHOW_SURGE_PRICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_service_card_view_pager, container, false);
        ButterKnife.bind(this, view);

        // Saved state wins over the arguments. With arguments, a passed service list is used
        // directly, and an around-cars request is made only when the list is absent. With neither,
        // nothing loads until a caller fetches cars or requests services.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.containsKey(KEY_SERVICE_LIST))
            {
                ArrayList<ServiceFilter> serviceFilters = savedInstanceState.getParcelableArrayList(KEY_SERVICE_LIST);
                presenter.setServices(serviceFilters);
            }

            // Runs even without a saved selection, so the selection can be set to null here.
            ServiceFilter savedServiceFilter = savedInstanceState.getParcelable(KEY_SELECTED_CARD);
            selectedServiceFilter = savedServiceFilter;
        }
        else if (getArguments() != null)
        {
            List<ServiceFilter> services = getArguments().getParcelableArrayList(EXTRA_SERVICES);
            selectedServiceFilter = getArguments().getParcelable(EXTRA_SELECTED_CARD);

            if (services != null)
                presenter.setServices(services);
            else
                requestAroundCars();
        }

        return view;
    }

    private void requestAroundCars()
    {
        LatLng position = null;
        // A tracked position wins, then the selected area. With neither, position stays null, and
        // fetchAroundCars reports an error without sending a request.
        if (LocationTrackingService.isTracking())
        {
            position = LocationTrackingService.getLastPosition();
        }
        else if(AreaManager.getInstance().getSelectedArea() != null)
        {
            // Without a tracked position, use the centre of the area's first geohash
            LatLong geoHashLatLong = GeoHash.decodeHash(AreaManager.getInstance().getSelectedArea().geohashes[0]);
            position = new LatLng(geoHashLatLong.getLat(), geoHashLatLong.getLon());
        }

        Bundle arguments = getArguments();
        // The ride request is optional. When it is present, a successful response goes on to load
        // services for it.
        RideRequest request = arguments != null ? (RideRequest) arguments.getParcelable(EXTRA_RIDE_REQUEST) : null;
        fetchAroundCars(position, 0.0F, request);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // The presenter starts only once onCreateView has bound the views and handed it any
        // restored or passed services.
        presenter.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Saves the list and the selection that onCreateView restores.
        outState.putParcelableArrayList(KEY_SERVICE_LIST, presenter.getServices());
        outState.putParcelable(KEY_SELECTED_CARD, selectedServiceFilter);
        super.onSaveInstanceState(outState);
    }

    public void onEventMainThread(AroundCarsLoadedEvent event)
    {
        // A non-null result starts a request when none is pending and shows the pager. A null
        // result hides the pager.
        if(event.result != null)
        {
            if (!requestPending)
            {
                requestAroundCars();
            }
            mPagerContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            mPagerContainer.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(ServicesUpdatedEvent event)
    {
        // Before the first list arrives there is no adapter and nothing to refresh. After that,
        // the pages are refreshed without rebuilding the adapter.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
            mPagerContainer.invalidate();
        }
    }

    public void requestServices(RideRequest rideRequest)
    {
        Area selectedArea = AreaManager.getInstance().getSelectedArea();
        presenter.loadServices(rideRequest, selectedArea);
    }

    private void fetchAroundCars(final LatLng position, final float radius, final RideRequest rideRequest)
    {
        if (position == null)
        {
            ErrorReporter.create("position is null").report();
        }
        else
        {
            // The lambda captures the arguments so that a 403 retry can resend them unchanged.
            requestPending = true;
            aroundCarsApi.getAroundCars(
                    position.latitude,
                    position.longitude,
                    radius,
                    response -> handleAroundCarsResponse(rideRequest, position, radius, response)
            );
        }
    }

    /**
     * On success updates selection and host. On 403 it clears the available ids and tells the host,
     * which resets the session; a request made while logged in is sent again with the same
     * arguments while added, one made logged out would be refused again and is not. Other failures
     * change nothing.
     */
    void handleAroundCarsResponse(RideRequest rideRequest, LatLng position, float radius, AroundCarsResponse response)
    {
        if (response.isSuccessful() && isAdded())
        {
            String cheapServiceId = response.body.defaultServiceId;
            // Runs on every successful response, before the list is compared.
            callback.onServiceFilterSelected(response.isGpsServiceApplicable(), response.getGpsServiceFilter());

            // The selection is recomputed and ServiceSelectedEvent posted only when the list
            // differs. An equal list leaves the pager as it is.
            if (!presenter.getServices().equals(response.getServiceFilters()))
            {
                selectServiceFilter(response.getServiceFilters(), cheapServiceId);
                EventBus.getDefault().post(new ServiceSelectedEvent(response.getServiceFilters()));
            }

            // The host gets the current selection's id, falling back to the response's default
            // service id.
            String serviceId = selectedServiceFilter != null ? selectedServiceFilter.id : cheapServiceId;

            callback.onAroundCarsReady(response.getAroundCars(), serviceId);

            if (rideRequest != null)
            {
                requestServices(rideRequest);
            }

            availableServiceIds = response.body.serviceIds;
        }
        else if(response.getStatusCode() == 403)
        {
            // The login state is read before onNoCarsAvailable, where the host resets the session,
            // so the retry decision uses the state at the moment of the 403.
            boolean loggedIn = AppConfigManager.getInstance().getSession().isLoggedIn();
            availableServiceIds = new ArrayList<>();
            callback.onNoCarsAvailable();
            if (loggedIn && isAdded())
            {
                fetchAroundCars(position, radius, rideRequest);
            }
        }
    }

    /**
     * This overload passes no ride request, so a successful response loads no services.
     */
    public void fetchAroundCars(final LatLng center, final float radius)
    {
        fetchAroundCars(center, radius, null);
    }

    public ServiceFilter getSelectedServiceFilter()
    {
        // Besides returning the filter on the current page, this stores it in
        // selectedServiceFilter.
        return adapter == null ? null : (selectedServiceFilter = adapter.getServiceFilter(mCardViewPager.getCurrentItem()));
    }

    public int getCurrentCardIndex()
    {
        return mCardViewPager.getCurrentItem();
    }

    public int getCardCount()
    {
        // Requires that setServiceFilters has already created the adapter.
        return adapter.getCount();
    }

    public List<String> getAvailableServiceIds()
    {
        // Returns the list held in the field; this class replaces that list and never changes its
        // contents.
        return availableServiceIds;
    }

    public ArrayList<ServiceFilter> getServiceFilters()
    {
        return presenter.getServices();
    }

    /**
     * Example: with the selection id "a" and serviceId "a", the selection is kept, even if it is
     * absent from the new list. Otherwise the stored preferred id wins when it is in the list,
     * then serviceId, and otherwise the selection is cleared. For the list [x, y] with preferred z
     * and serviceId y, y is selected. Either way the pager is rebuilt at the end.
     */
    private void selectServiceFilter(List<ServiceFilter> serviceFilters, final String serviceId)
    {
        presenter.setServices(serviceFilters);

        // Select the preferred service, else the given one; clear the selection if neither is in the list
        boolean clearSelectedCard = true;

        if (selectedServiceFilter == null || !selectedServiceFilter.id.equals(serviceId))
        {
            String preferredServiceId = PreferredServiceStore.getPreferredServiceId();

            boolean serviceFiltered = false;
            for (ServiceFilter serviceFilter : serviceFilters)
            {
                if (serviceFilter.id.equals(preferredServiceId))
                {
                    selectedServiceFilter = serviceFilter;
                    serviceFiltered = true;
                    clearSelectedCard = false;
                    break;
                }
            }

            if (!serviceFiltered)
            {
                for (ServiceFilter serviceFilter : serviceFilters)
                {
                    if (serviceFilter.id.equals(serviceId))
                    {
                        selectedServiceFilter = serviceFilter;
                        clearSelectedCard = false;
                        break;
                    }
                }
            }

            if (clearSelectedCard)
            {
                selectedServiceFilter = null;
            }
        }
        setServiceFilters(serviceFilters);
    }

    @Override
    public void setServiceFilters(List<ServiceFilter> serviceFilters)
    {
        // The page index is read before the new adapter replaces the old one.
        int previousIndex = mCardViewPager.getCurrentItem();
        adapter = new ServiceFilterPagerAdapter(serviceFilters, getChildFragmentManager());
        adapter.setShowSurgePrice(showSurgePrice);

        mCardViewPager.setAdapter(adapter);
        // Setting the limit to the list size keeps every card page created while it is off screen.
        mCardViewPager.setOffscreenPageLimit(serviceFilters.size());
        mCardViewPager.setClipChildren(false);
        mCardViewPager.setClipToPadding(false);
        // Each rebuild adds its own listener, so the old ones are removed first to avoid duplicate
        // callbacks.
        mCardViewPager.clearOnPageChangeListeners();

        if (selectedServiceFilter != null)
        {
            boolean hasFound = false;

            for (int i = 0; i < serviceFilters.size(); i++)
            {
                // The pager jumps only when the selection sits at an index other than the current
                // page. With the previous index 2 and the selection at 0, it moves to 0 and
                // reports a change. With the selection already at 2, or absent, it stays on 2 and
                // reports that the filters are ready. With no selection, neither callback runs.
                if (selectedServiceFilter.equals(serviceFilters.get(i)) && previousIndex != i)
                {
                    mCardViewPager.setCurrentItem(i);
                    hasFound = true;
                    break;
                }
            }

            if (hasFound)
            {
                // The selection is re-read from the pager so that the reported filter is the
                // adapter's object for the new page.
                callback.onServiceFilterChanged(getSelectedServiceFilter());
            }
            else
            {
                mCardViewPager.setCurrentItem(previousIndex);
                callback.onServiceFiltersReady(getServiceFilters());
            }
        }

        mCardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position)
            {
                // The newly selected page's fragment is remembered, so the scroll-state handler
                // below acts on that card.
                currentCardFragment = adapter.getFragment(position);
                callback.onServiceFilterChanged(getSelectedServiceFilter());
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                // The banner is hidden while a swipe is in progress and re-evaluated once the
                // pager is idle. Before any page has been selected there is no current fragment,
                // so nothing happens.
                if (currentCardFragment != null)
                {
                    if (state == ViewPager.SCROLL_STATE_IDLE)
                    {
                        currentCardFragment.updateSurgePriceVisibility();
                    }
                    else
                    {
                        currentCardFragment.hideSurgePrice();
                    }
                }
            }
        });

        // The cover-flow effect is applied again after each rebuild, scaling the side pages and
        // setting the page margin.
        new CoverFlow.Builder()
                .with(mCardViewPager)
                .scale(0.3f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                .build();
    }

    @Override
    public boolean isFragmentAttached()
    {
        // Tells the presenter, through the contract, whether the fragment is added.
        return isAdded();
    }

    public void hideCardPager()
    {
        mPagerContainer.setVisibility(View.GONE);
    }

    public void setArgumentsFromIntent(Intent intent, boolean shouldIncludeRideRequest, boolean isShowSurgePriceEnabled)
    {
        // A null intent leaves the arguments untouched. Otherwise only the extras that are present
        // are copied, the ride request only when asked for, and the surge flag always.
        if (intent != null)
        {
            Bundle args = new Bundle();

            if (intent.hasExtra(EXTRA_SERVICES))
            {
                args.putParcelableArrayList(EXTRA_SERVICES, intent.getParcelableArrayListExtra(EXTRA_SERVICES));
            }

            if (intent.hasExtra(EXTRA_SELECTED_CARD))
            {
                args.putParcelable(EXTRA_SELECTED_CARD, intent.getParcelableExtra(EXTRA_SELECTED_CARD));
            }

            if (shouldIncludeRideRequest && intent.hasExtra(EXTRA_RIDE_REQUEST))
            {
                args.putParcelable(EXTRA_RIDE_REQUEST, intent.getParcelableExtra(EXTRA_RIDE_REQUEST));
            }

            args.putBoolean(KEY_SHOW_SURGE_PRICE, isShowSurgePriceEnabled);

            setArguments(args);
        }
    }

    public void setSelectedCard(ServiceFilter serviceFilterSelected)
    {
        // The new selection is stored even when it matches no card, and in that case the page does
        // not change. With no presenter, meaning onCreate has not run, the request is logged,
        // reported and shown as a connection error instead.
        if (presenter != null)
        {
            this.selectedServiceFilter = serviceFilterSelected;

            int length = getServiceFilters().size();
            for (int i = 0; i < length; i++)
            {
                if (this.selectedServiceFilter.equals(getServiceFilters().get(i)))
                {
                    mCardViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
        else
        {
            if (this.selectedServiceFilter != null)
            {
                DebugLog.log("current serviceFilter " + this.selectedServiceFilter.toString());
            }

            if (serviceFilterSelected != null)
            {
                DebugLog.log("new serviceFilter " + serviceFilterSelected.toString());

            }

            DebugLog.log("location " + LocationTrackingService.getLastPosition().toString());
            ErrorReporter.create("setSelectedCard has an error, Presenter is null").report();

            Toast.makeText(EasyApp.getContext(), R.string.call_taxi_connection_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The host is told when filters are ready, with nearby cars and a service id after each
     * successful response, about GPS service applicability, when the selected card changes, and
     * when a 403 means no cars are available.
     */
    public interface ServiceFilterCallback
    {
        void onServiceFiltersReady(ArrayList<ServiceFilter> serviceFilters);

        void onAroundCarsReady(List<AroundCar> aroundCars, String cheapServiceId);

        void onServiceFilterSelected(boolean gpsServiceApplicable, ServiceFilter gpsServiceFilter);

        void onServiceFilterChanged(ServiceFilter selectedServiceFilter);

        void onNoCarsAvailable();
    }
}
