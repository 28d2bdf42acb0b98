/*
 * Tracks the taxi heading to the pick-up and sends the customer on when the ride moves past that
 * stage. Positions come from two sources: the view's driver-location callbacks and the ride
 * manager's RideListener events. Both write the same geohash, bearing and carpooler fields, which
 * showMap then draws. Two view-scheduled loops run side by side: pollLocation turns the current
 * positions into a route or ETA, and pollStatus reads the ride and lets TaxiNavigator decide the
 * next screen. The left flag ends both loops and silences late callbacks once the screen has
 * navigated away, been cancelled or been sent to login.
 */
package br.com.bravono.waitingtaxi.presenter;

import android.location.Location;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.places.RouteApi;
import br.com.bravono.endpoints.ride.RideEndpoint;
import br.com.bravono.endpoints.ride.RideInfoResponse;
import br.com.bravono.endpoints.route.RouteResponse;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.waitingtaxi.TaxiNavigator;
import br.com.bravono.waitingtaxi.WaitingTaxiContract;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.maps.model.LatLng;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * Follows the ride whose driver is on the way: the driver and the taxi's position come from the ride
 * manager's polling of the older API, the time to the pick-up from the route between them, and the
 * ride's status (read every minute) tells when the trip started, ended or was cancelled.
 */
public class WaitingTaxiPresenterImpl implements WaitingTaxiContract.WaitingTaxiPresenter,
        RideManager.RideListener {

    /** Used for the time to the pick-up when no route can be had: a taxi in town, in metres per minute. */
    private static final double METERS_PER_MINUTE = 25000 / 60.0;

    private final TaxiNavigator navigator;
    private final WaitingTaxiContract.WaitingTaxiView view;
    private final RideManager rideManager = EasyApp.getInstance().rideManager;
    private final RideEndpoint rideEndpoint = new RideEndpoint();
    private final RouteApi routeApi = new RouteApi();

    /**
     * Reassigned on each successful start(); until then it is null, and both polls and showMap do
     * nothing.
     */
    private RideRequest ride;
    private Driver driver;
    /**
     * Written both by onDriverLocationReceived and by ride-manager positions, so the last writer
     * wins.
     */
    private String driverGeohash;
    private int driverAngle;
    private List<Carpooler> carpoolers;
    /**
     * Makes the arrival toast show at most once per presenter instance, however many TAXI_ARRIVED
     * events follow.
     */
    private boolean arrivedShown;
    /**
     * Set only by this screen's own cancel, so a CANCELLING state caused elsewhere does not open
     * the cancel-reason screen.
     */
    private boolean cancelRequested;
    /**
     * Once true it is never reset. Every asynchronous callback checks it, so answers arriving
     * after navigation are dropped.
     */
    private boolean left;

    public WaitingTaxiPresenterImpl(TaxiNavigator navigator, WaitingTaxiContract.WaitingTaxiView view) {
        this.navigator = navigator;
        this.view = view;
    }

    @Override
    public void start() {
        if (CustomerRepository.getInstance().getCustomer() == null) {
            view.goToLogin();
            return;
        }
        RideRequest current = rideManager.getCachedRideRequest(true);
        // A ride without a driver cannot be followed here.
        if (current == null || current.driver == null) {
            view.closeScreen();
            return;
        }
        ride = current;
        // The first start shows the full driver card. Later starts, after the screen returns, keep
        // the driver already known, which may have been swapped by onStateChanged, and only
        // refresh it.
        if (driver == null) {
            driver = ride.driver;
            // Called before showDriver so the taxi's position and carpoolers are stored before
            // anything is drawn.
            onPositionChanged(ride);
            view.showDriver(driver, rideManager.isTaxiOnTheWay(), driver.pin);
        } else {
            view.updateDriver(driver);
        }
    }

    @Override
    public void onViewsReady() {
        view.showTaxiArrivedNotice();
    }

    @Override
    public void onStart() {
        rideManager.addListener(this);
    }

    @Override
    public void onStop() {
        rideManager.removeListener(this);
    }

    @Override
    public void onResume() {
        // This guard skips polling when start() closed the screen or sent it to login.
        if (ride != null) {
            view.scheduleStatusPoll();
        }
    }

    @Override
    public void onMapConfigured() {
        // Drawing first means the map shows known positions before the first route answer arrives.
        showMap();
        pollLocation();
    }

    @Override
    public void onDriverLocationReceived(Location location, String geoHash) {
        driverGeohash = geoHash;
        // Stored only; nothing is redrawn until onDriverUpdateReceived or a ride-manager event
        // calls showMap.
        driverAngle = (int) location.getBearing();
    }

    @Override
    public void onCarpoolersReceived(List<Carpooler> carpoolers) {
        this.carpoolers = carpoolers;
    }

    @Override
    public void onDriverUpdateReceived() {
        showMap();
    }

    @Override
    public void onCallDriverClicked() {
        if (driver != null) {
            view.openChat(driver.phone);
        }
    }

    /** The time the taxi needs to the pick-up: the route's, or the straight line's when there is no route. */
    @Override
    public void pollLocation() {
        // The taxi and pick-up are captured now, so the fallback distance in onRoute uses
        // positions from request time, not answer time.
        LatLng taxi = parse(driverGeohash);
        LatLng pickup = ride == null ? null : ride.getLocation();
        if (taxi != null && pickup != null) {
            routeApi.fetchRoute(taxi.latitude, taxi.longitude, pickup.latitude, pickup.longitude,
                    (ResponseCallback<RouteResponse>) response -> onRoute(response, taxi, pickup));
        }
        // The next poll is scheduled even when no route could be requested, for example with no
        // taxi geohash yet, so the loop keeps trying.
        view.scheduleLocationPoll();
    }

    void onRoute(RouteResponse response, LatLng taxi, LatLng pickup) {
        if (left) {
            return;
        }
        if (response.isSuccess()) {
            view.showRoute(countryCode(), response.route, false);
        } else {
            // When the route call fails, the code falls back to the straight-line distance at the
            // fixed town speed. For example, 1000 m / 416.67 m per minute = 2.4, rounded up to 3
            // minutes; a distance of 0 gives 0.
            float[] meters = new float[1];
            Location.distanceBetween(taxi.latitude, taxi.longitude, pickup.latitude, pickup.longitude, meters);
            view.showEtaMinutes(countryCode(), (int) Math.ceil(meters[0] / METERS_PER_MINUTE), true);
        }
    }

    @Override
    public void pollStatus() {
        if (ride != null && !left) {
            rideEndpoint.getRideInfo(ride.id, this::onRideInfo);
        }
    }

    void onRideInfo(RideInfoResponse response) {
        if (left) {
            return;
        }
        if (response.isSuccess()) {
            // The navigator returns whether it moved the screen on; if it did, the status loop
            // stops.
            left = navigator.navigate(response.rideInfo, ride, driver, view);
        } else if (response.getStatusCode() == HttpURLConnection.HTTP_FORBIDDEN) {
            left = true;
            view.goToLogin();
            // Returning here skips rescheduling, because after a 403 the session is treated as
            // over.
            return;
        }
        // Failures other than 403 fall through to here and keep the loop going.
        if (!left) {
            view.scheduleStatusPoll();
        }
    }

    @Override
    public void refreshTrip() {
        // Reads the status at once, alongside any poll the view already has scheduled.
        pollStatus();
    }

    @Override
    public void pauseTrip() {
        // Stops ride-manager events without waiting for onStop; onStart registers the listener
        // again.
        rideManager.removeListener(this);
    }

    @Override
    public void cancelRide() {
        cancelRequested = true;
        // The loading indicator stays up until either CANCELLING arrives in onStateChanged or
        // onError reports the failed cancel.
        view.showLoading();
        rideManager.cancelRide(true);
    }

    /** The older API asks the waiting customer to confirm no payment: there is nothing to send. */
    @Override
    public void confirmPayment() {
    }

    @Override
    public void onStateChanged(RideRequest rideRequest, RideManager.RideState state) {
        switch (state) {
            case WAITING_TAXI:
            case TAXI_ARRIVED:
                // A driver change is detected only by name, and only once a driver is already
                // known; the new driver replaces the old one before the card is redrawn.
                if (rideRequest.driver != null && driver != null
                        && !StringUtils.nullToEmpty(rideRequest.driver.name).equals(StringUtils.nullToEmpty(driver.name))) {
                    view.showDifferentDriverAlert(rideRequest.driver.name);
                    driver = rideRequest.driver;
                    view.updateDriver(driver);
                }
                onPositionChanged(rideRequest);
                showMap();
                // The toast fires on the first TAXI_ARRIVED event, even if the arrival notice from
                // onViewsReady was already shown.
                if (state == RideManager.RideState.TAXI_ARRIVED && !arrivedShown) {
                    arrivedShown = true;
                    view.showToast(R.string.notification_taxi_arrived_title);
                }
                break;
            case RE_OFFER:
                // the ride is offered again: the manager's next status read names the driver who took it (announced
                // above) or finds none yet (onRequestChanged)
                break;
            case CANCELLING:
                // the manager tells CANCELLING once the server cancelled the ride
                if (cancelRequested) {
                    left = true;
                    view.hideLoading();
                    view.openCancelReason();
                    view.closeScreen();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestChanged(RideRequest rideRequest) {
        // This only acts while the screen is still showing and the manager's state is RE_OFFER,
        // since a driverless request can also come in other states.
        if (!left && rideRequest.driver == null && rideManager.getState() == RideManager.RideState.RE_OFFER) {
            // offered again and no driver took it yet: the search starts over
            left = true;
            view.openSearchTaxi();
        }
    }

    @Override
    public void onError(int statusCode, RideManager.RideState state) {
        if (state == RideManager.RideState.CANCELLING) {
            // The cancel failed, so the flag is cleared and the slider is reset, letting the
            // customer try again. Errors with other status codes are ignored.
            cancelRequested = false;
            view.hideLoading();
            view.showToast(R.string.search_taxi_error_cancel_request);
            view.resetSlider();
        } else if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST || statusCode == HttpURLConnection.HTTP_GONE) {
            // the taxi is no longer on the way (the customer boarded, or the ride ended): the status tells where to go
            pollStatus();
        } else if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
            left = true;
            view.goToLogin();
        }
    }

    private void onPositionChanged(RideRequest rideRequest) {
        // Without a taxi position, the previous geohash, bearing and carpoolers are all kept;
        // carpoolers are updated only together with a position.
        if (rideRequest.taxiPosition != null) {
            driverGeohash = rideRequest.taxiPosition.getGeohash();
            driverAngle = rideRequest.taxiPosition.bearing;
            carpoolers = rideRequest.carpoolers;
            view.trackRide(rideRequest, String.valueOf(rideRequest.taxiPosition.latitude),
                    String.valueOf(rideRequest.taxiPosition.longitude));
        }
    }

    private void showMap() {
        // Nothing is drawn until start() has set both the ride and the driver. The driver's phone
        // is passed as the driverId argument.
        if (ride != null && driver != null) {
            view.updateMap(pickupGeohash(), driverAngle, driverGeohash, carpoolers, StringUtils.nullToEmpty(driver.phone));
        }
    }

    private String pickupGeohash() {
        // The ride's stored geohash wins; otherwise one is encoded from its location, or null is
        // returned when there is neither.
        if (StringUtils.isNotEmpty(ride.geohash)) {
            return ride.geohash;
        }
        LatLng pickup = ride.getLocation();
        return pickup == null ? null : GeoHash.encodeHash(pickup.latitude, pickup.longitude);
    }

    private static String countryCode() {
        Area area = AreaManager.getInstance().getArea();
        // Returns null when no area is known or the area has no country.
        return area == null || area.country == null ? null : area.country.acronym;
    }

    private static LatLng parse(String geohash) {
        if (StringUtils.isEmpty(geohash)) {
            return null;
        }
        // Decoding yields the centre of the geohash cell, so precision depends on the length of
        // the stored hash.
        LatLong point = GeoHash.decodeHash(geohash);
        return new LatLng(point.getLat(), point.getLon());
    }
}
