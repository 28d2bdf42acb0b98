/*
 * Drives the ride request screen. It places or restores a ride through the shared RideManager and
 * binds RidePoolingService. It then acts as that service's provider, route source and status
 * callback, turning each ride event into one PresenterView call, usually after refreshRideState
 * re-reads the cached request and often with an analytics event. refreshRideState recomputes
 * pickup, bearing, destination and pickupName from the cached request, and onLocationChanged
 * overwrites pickup and bearing. requestRide must run before events arrive because it sets the
 * view; release unbinds and nulls the references.
 */
package br.com.bravono.ride.request;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.IBinder;

import br.com.bravono.EasyApp;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.repositories.ServiceFilterCache;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.fare.FareEstimateEndpoint;
import br.com.bravono.endpoints.places.RouteApi;
import br.com.bravono.experiments.ExperimentManager;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.Experiment;
import br.com.bravono.models.RideInfo;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.Route;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.request.service.RidePoolingService;
import br.com.bravono.ride.state.RideStatePresenter;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.core.AddressUtils;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;
import com.google.android.gms.maps.model.LatLng;

public class RidePresenter implements RideContract.Presenter, RidePoolingService.RideStateProvider,
        RidePoolingService.DriverRouteSource, RidePoolingService.PickupRouteSource,
        RidePoolingService.RideStatusCallback, RideStatePresenter.RideActionListener {

    /**
     * One instance per presenter, so bind and unbind use the same connection object.
     */
    private ServiceConnection connection = new PoolingConnection();

    private FareEstimateEndpoint fareApi;
    private RouteApi routeApi;

    /**
     * Set only once the service connects; null before that and after release.
     */
    private RidePoolingService poolingService;
    private EasyApp app;

    private RideStatePresenter rideTracker;

    private PresenterView view;

    /**
     * True from bindService until unbindPoolingService, so the service is unbound at most once.
     */
    private boolean bound;
    private boolean driverListening;
    private boolean tripListening;
    private boolean bidListening;

    /**
     * Vehicle position in the taxi states, otherwise the device's last position; also overwritten
     * by onLocationChanged.
     */
    private LatLng pickup;
    /**
     * Filled from the destination address's street and number.
     */
    private String pickupName;
    private LatLng destination;
    private int bearing;

    /**
     * Reads the cached ride at once, so the location fields hold values before requestRide runs.
     */
    RidePresenter() {
        app = EasyApp.getInstance();
        refreshRideState();

        fareApi = new FareEstimateEndpoint();
        routeApi = new RouteApi();
    }

    @Override
    public void requestRide(PresenterView view, RideRequest request, String id, boolean cachedRequest) {
        this.view = view;
        rideTracker = new RideStatePresenter(this);

        // For example, id "abc" with state IDLE and cachedRequest false places a new call, while
        // the same id in any other state, or an empty id, falls through to restoring the existing
        // request.
        boolean retry = StringUtils.isNotEmpty(id);
        if (retry && getRideState().equals(RideManager.RideState.IDLE) && !cachedRequest) {
            EasyApp.getInstance().rideManager.callTaxi(request, CustomerRepository.getInstance().getCustomer(), id);
            bindPoolingService();
        } else {
            // Restores only when a request is cached; the service is bound either way so updates
            // begin.
            RideRequest current = EasyApp.getInstance().rideManager.getRideRequest();
            if (current != null) {
                EasyApp.getInstance().rideManager.restoreFromServer(current);
            }
            bindPoolingService();
        }
    }

    private void bindPoolingService() {
        Intent intent = new Intent(app, RidePoolingService.class);
        // BIND_AUTO_CREATE creates the service if needed; the service instance arrives later in
        // PoolingConnection.
        app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    @Override
    public void release() {
        // Must come before app is nulled, because unbindPoolingService calls app.unbindService.
        unbindPoolingService();

        app = null;
        poolingService = null;
        app = null;

        if (rideTracker != null) {
            rideTracker.release();
            rideTracker = null;
        }

        view = null;
    }

    private void unbindPoolingService() {
        if (connection != null && bound) {
            app.unbindService(connection);
            bound = false;
        }

        if (poolingService != null) {
            // Also stops the service itself, not only this presenter's binding to it.
            poolingService.stopSelf();
        }
    }

    @Override
    public RidePoolingService.RideStatusCallback getStatusCallback() {
        // Returns null while driver listening is off.
        return !driverListening ? null : this;
    }

    @Override
    public RidePoolingService.PickupRouteSource getPickupRouteSource() {
        return !tripListening ? null : this;
    }

    @Override
    public RidePoolingService.DriverRouteSource getDriverRouteSource() {
        return !bidListening ? null : this;
    }

    @Override
    public void setDriverListening(boolean listen) {
        this.driverListening = listen;
    }

    @Override
    public void setTripListening(boolean listen) {
        this.tripListening = listen;
    }

    @Override
    public void setBidListening(boolean listen) {
        this.bidListening = listen;
    }

    @Override
    public void setRoute(Route route) {
        view.drawPreviewRoute(route);
    }

    @Override
    public void setDriverRoute(Route route) {
        view.drawRoute(route);
    }

    @Override
    public void onRideLoaded(RideInfo ride) {
        // For IN_RIDE the trip-started view is shown only when the dropoff has a location,
        // addressFlag is set and isNearPickup holds; state is refreshed in every IN_RIDE case. Any
        // status other than IN_RIDE or FINISHED is sent to the crash reporter with the ride as
        // JSON.
        if (ride.status.equals("IN_RIDE")) {
            if (AddressUtils.hasLocation(ride.dropoff) && ride.addressFlag && isNearPickup(ride.dropoff)) {
                view.showTripStarted();
            }
            refreshRideState();
        } else if (ride.status.equals("FINISHED")) {
            view.showTripFinished();
        } else {
            CrashReporter.report("Unexpected ride status")
                    .put("status", ride.status).put("ride", ParserUtil.toJson(ride)).send();
        }
    }

    @Override
    public void onError(int code) {
        // Code 0 is never reported.
        if (code != 0) {
            CrashReporter.report("In trip connection Fail").put("status code", code).send();
        }
    }

    @Override
    public RideRequest getRideRequest() {
        // Every getter that reads the ride goes through this cached request, so it may be null;
        // isPickupMissing is the getter that checks for that.
        return EasyApp.getInstance().rideManager.getCachedRideRequest(true);
    }

    @Override
    public RideManager.RideState getRideState() {
        return EasyApp.getInstance().rideManager.getState();
    }

    @Override
    public void resetRide() {
        EasyApp.getInstance().rideManager.finishRide();
    }

    @Override
    public void retryAfterBusy() {
        // The fixed string fills the transaction-id slot of callTaxi.
        String id = "AFTER BUSY DRIVER CANCELATION";
        EasyApp.getInstance().rideManager.callTaxi(getRideRequest(), EasyApp.getInstance().rideManager.getCustomer(), id);
    }

    @Override
    public void retryAfterCancel() {
        String id = "RETRY AFTER DRIVER CANCELATION";
        RideManager rideManager = EasyApp.getInstance().rideManager;
        rideManager.callTaxi(getRideRequest(), rideManager.getCustomer(), id);

        EasyTracker.getInstance().trackRideCanceledDriverRetry();
    }

    @Override
    public boolean isPrepaid() {
        // Counts as prepaid when the request already carries a driver id.
        return getRideRequest().hasDriverId();
    }

    @Override
    public String getUserName() {
        return CustomerRepository.getInstance().getCustomer().name;
    }

    public String getAreaCode() {
        return AreaManager.getInstance().getAreaCode();
    }

    @Override
    public ChatMessage findPlace(String placeId) {
        return EasyApp.findCachedById(placeId);
    }

    /**
     * Each handler below first re-reads the cached request where it calls refreshRideState, then
     * shows one fixed view state. The pairings are set here, e.g. onTaxiCalling shows
     * showTripCancelled and logs an invalid-address cancellation.
     */
    @Override
    public void onTaxiCalled(RideRequest request) {
        refreshRideState();
    }

    @Override
    public void onCancelWithPayment(RideRequest request, String msg) {
        refreshRideState();

        view.showDriverName(msg);

        EasyTracker.getInstance().trackRideCanceledServer(request, getAreaCode(), getUserName());
    }

    @Override
    public void onInconsistentState(RideState state, boolean missingDriver) {
        CrashReporter.report("RideRequest is empty")
                .put("state", state).put("driverArrived", missingDriver).send();
    }

    @Override
    public void onDistanceWarning(int errorCode) {
        view.showConnectionError();
    }

    @Override
    public void onPaymentDeclined() {
        view.showSearching();
    }

    @Override
    public void showAnnouncement(String title, String message) {
        view.showMessage(title, message);
    }

    @Override
    public void onNoTaxiAvailable() {
        view.showWaitingAuction();
    }

    @Override
    public void onWaitingForTaxi(RideRequest request) {
        refreshRideState();

        view.showDriverFound();
    }

    @Override
    public void onRideInProgress(RideRequest request) {
        refreshRideState();

        view.showBidsClosed();

        EasyTracker.getInstance().trackPassengerBoarded(request, getAreaCode(), getUserName());
    }

    @Override
    public void onSearchCancelled() {
        view.showWaitingDriver();
    }

    @Override
    public void onPaymentRequired() {
        view.showRideEnded();
    }

    @Override
    public void onServiceUnavailable() {
        view.showRideAborted();
    }

    @Override
    public void onTaxiCalling(RideRequest request) {
        refreshRideState();

        view.showTripCancelled();

        EasyTracker.getInstance().trackRideCanceledInvalidAddress();
    }

    @Override
    public void onRideError(RideRequest request) {
        refreshRideState();

        view.showPickupReached();

        EasyTracker.getInstance().trackRideCanceledNoTaxi(request, getAreaCode(), getUserName());
    }

    @Override
    public void onRideNotAllowed(RideRequest request) {
        refreshRideState();

        view.showTripInProgress();

        EasyTracker.getInstance().trackRideCanceledOutOfArea();
    }

    @Override
    public void onRideNotFound(RideRequest request) {
        refreshRideState();

        view.showDriverArrived();

        EasyTracker.getInstance().trackRideCanceledDriver(request, getAreaCode(), getUserName());
    }

    @Override
    public void onRideCancelled(RideRequest request) {
        refreshRideState();
    }

    @Override
    public void onReOffer(RideRequest request) {
        refreshRideState();
        view.showEstimate(request.service);
    }

    @Override
    public void onCorporateLimitExceeded(RideRequest request) {
        view.showPaymentDone();
    }

    @Override
    public void onTaxiArrived(RideRequest request) {
        refreshRideState();
        view.showRideCompleted();
        EasyTracker.getInstance().trackDriverArrived(request, getAreaCode(), getUserName());
    }

    @Override
    public void trackCancel() {
        // Logs a driver-assigned event; trackBusy below logs an enter-in-trip event, each with the
        // ride, area code and user name.
        EasyTracker.getInstance().trackDriverAssigned(getRideRequest(), getAreaCode(), getUserName());
    }

    @Override
    public void trackBusy() {
        EasyTracker.getInstance().trackEnterInTrip(getRideRequest(), getAreaCode(), getUserName());
    }

    @Override
    public boolean isPickupMissing() {
        // The null check comes first so a missing request never reaches the address access.
        return getRideRequest() == null || !AddressUtils.hasLocation(getRideRequest().address);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Truncates the float bearing, e.g. 271.8 becomes 271; this value lasts until the next
        // refreshRideState.
        bearing = (int) location.getBearing();
        pickup = AddressUtils.toLatLng(location);
    }

    private boolean isNearPickup(Address address) {
        // True when the address is not within 9 of the destination, in whatever unit
        // AddressUtils.isWithin uses.
        return !AddressUtils.isWithin(getDestination(), address, 9);
    }

    @Override
    public void fetchRoute(LatLng origin, LatLng destination, RouteListener listener) {
        // Returns without calling the listener when any argument is unusable.
        if (listener == null || !AddressUtils.isValid(origin) || !AddressUtils.isValid(destination)) {
            return;
        }

        ResponseCallback callback = RouteCallbackAdapter.create(listener);
        // Passes the latitude and longitude of each LatLng in order, origin first, then destination.
        routeApi.fetchRoute(origin.latitude, origin.longitude, destination.latitude, destination.longitude, callback);
    }

    @Override
    public void fetchFares(LatLng origin, LatLng destination, FareListener listener) {
        // With no current area no request is sent, and the listener never hears back.
        Area area = AreaManager.getInstance().getArea();
        if (area != null) {
            ResponseCallback callback = FareCallbackAdapter.create(listener);
            fareApi.requestFareEstimate(area.code, origin.latitude, origin.longitude, destination.latitude, destination.longitude,
                    callback);
        }
    }

    @Override
    public String getPlate() {
        return getRideRequest().driver.getCar().plate;
    }

    @Override
    public LatLng getCurrentLocation() {
        return LocationTrackingService.getLastLatLng();
    }

    @Override
    public boolean hasDestination() {
        return getDestination() != null;
    }

    @Override
    public String getPickupName() {
        return pickupName;
    }

    @Override
    public LatLng getDestination() {
        // Invalid coordinates count as no destination.
        return AddressUtils.isValid(destination) ? destination : null;
    }

    @Override
    public LatLng getPickupLocation() {
        LatLng toReturn = AddressUtils.toLatLng(getRideRequest().address);

        return AddressUtils.isValid(toReturn) ? toReturn : null;
    }

    @Override
    public LatLng getLastLocation() {
        return AddressUtils.isValid(pickup) ? pickup : null;
    }

    @Override
    public String getRideId() {
        return getRideRequest().id;
    }

    @Override
    public int getBearing() {
        return bearing;
    }

    @Override
    public void checkServiceFilter() {
        Experiment filter = ExperimentManager.getInstance().getServiceAlertExperiment();
        // The alert needs all four checks: this ride id was not already warned, the service
        // changed, the experiment exists and its value is "ENABLE".
        if (!isSameUser(getRideId()) && getRideRequest().hasServiceChanged() && filter != null && "ENABLE".equals(filter.value)) {
            ServiceFilter oldFilter = ServiceFilterCache.getInstance().findFilter(getRideRequest().requestedService);

            // Stores the id before showing the alert, so the same ride is never alerted twice.
            saveUserId(getRideId());
            view.showServiceFilter(oldFilter.description);

            EasyTracker.getInstance().trackCarServiceAlertDisplayed(getRideRequest(), getAreaCode(), getUserName());
        }

    }

    private boolean isSameUser(String id) {
        String service = AppPreferences.getLastRideServiceWarning();
        // With nothing stored, equals receives null and returns false, so a ride counts as not yet
        // warned.
        return id.equals(service);
    }

    private void saveUserId(String id) {
        AppPreferences.setLastRideServiceWarning(id);
    }

    private void refreshRideState() {
        RideRequest request = getRideRequest();
        if (request == null) {
            return;
        }
        // Without a valid destination, pickupName and destination keep their previous values.
        if (request.hasValidDestination()) {
            Address address = request.destination;
            pickupName = address.getStreetAndNumber();
            destination = AddressUtils.toLatLng(address);
        }
        // Reset before the switch: a driver found only by geohash, or with no position at all,
        // ends with bearing 0.
        bearing = 0;
        // In the four taxi states pickup follows the vehicle, using its reported position and
        // bearing if present, else the geohash center. If neither exists pickup keeps its old
        // value. All other states take the device's last known location and bearing.
        switch (getRideState()) {
            case CALLED_TAXI:
            case TAXI_ARRIVED:
            case CALLING_TAXI:
            case WAITING_TAXI:
                if (request.taxiPosition != null) {
                    pickup = new LatLng(request.taxiPosition.latitude, request.taxiPosition.longitude);
                    bearing = request.taxiPosition.bearing;
                } else if (request.driver != null && request.driver.locationGeohash != null) {
                    // Decodes the same geohash twice, once for each coordinate.
                    pickup = new LatLng(GeoHash.decodeHash(request.driver.locationGeohash).getLat(), GeoHash.decodeHash(request.driver.locationGeohash).getLon());
                }
                break;
            default:
                pickup = LocationTrackingService.getLastLatLng();
                bearing = (int) LocationTrackingService.getLastLocation().getBearing();
                break;
        }
    }

    private class PoolingConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast holds only when the service returns its LocalBinder, as an in-process
            // service does.
            RidePoolingService.LocalBinder poolingBinder = (RidePoolingService.LocalBinder) binder;
            attachPoolingService(poolingBinder.getService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    private void attachPoolingService(RidePoolingService poolingService) {
        this.poolingService = poolingService;
        // Sets the provider before polling starts, so the service already has its provider when
        // polling begins.
        this.poolingService.setProvider(this);
        this.poolingService.startPolling();
    }
}
