/*
 * Presenter for the ride request map screen. It receives model callbacks through
 * Presenter.PresenterView and StateView and turns them into view calls, keeping a single
 * currentState. Each start method does nothing if its state is already current. Otherwise it calls
 * resetState, which clears the state, resets the map and switches off the driver, trip and bid
 * listeners, and then it sets its own state and turns back on only the listeners it needs. Routes
 * and fares come back from the model through callbacks and are drawn inside view.runOnUi.
 */
package br.com.bravono.ride.request.presenter;

import android.location.Location;

import br.com.bravono.location.LocationEvent;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.Route;
import br.com.bravono.ride.corporate.ConfirmCorporateRideActivity;
import br.com.bravono.ride.request.RideState;
import br.com.bravono.ride.request.RideContract.Presenter;
import br.com.bravono.ride.request.RideContract.RideView;
import br.com.bravono.ride.request.RideContract.StateView;
import br.com.bravono.utils.core.AddressUtils;

import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class RideRequestPresenter implements Presenter.PresenterView,
        StateView {

    private RideView view;
    private Presenter model;
    /**
     * Null until a start method runs, and set to null again by resetState just before the new
     * state is assigned; hidePickupPin and setLocationSource branch on it.
     */
    private RideState currentState;

    public RideRequestPresenter(RideView view, Presenter model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onStateRestored(RideState state, boolean autoConfirm, boolean showRoute) {
        if (model.isPickupMissing()) {
            model.onInconsistentState(state, autoConfirm);
            view.clearMarkers();
        } else {
            view.animateCamera(model.getPickupLocation(), () -> applyState(state, autoConfirm, showRoute));
        }
    }

    /**
     * Branches are checked in order: a null or SEARCHING_DRIVERS state searches, and IN_TRIP
     * starts the trip. Any other state waits for the driver only if the request is null or has a
     * driver that was not reassigned. For example, WAITING_DRIVER with request.driver null falls
     * to the else branch and searches.
     */
    void applyState(RideState state, boolean autoConfirm, boolean showRoute) {
        RideRequest request = model.getRideRequest();

        if (state == null || RideState.SEARCHING_DRIVERS.equals(state)) {
            startSearchingDrivers();
        } else if (RideState.IN_TRIP.equals(state)) {
            startTrip();
        } else if (request == null || request.driver != null && !request.reassigned) {
            startWaitingDriver(autoConfirm);
        } else {
            // No driver assigned yet, or the ride was reassigned: keep searching
            startSearchingDrivers();
            view.showInfo(request.service);
        }

        // Runs after whichever branch was taken, with this presenter as the callback target.
        model.requestRide(this, view.getRequest(), view.getDriverId(), showRoute);
    }

    @Override
    public RideState getState() {
        return currentState;
    }

    @Override
    public void showLoading() {
        model.release();
    }

    @Override
    public void drawRoute(Route route) {
        // Drawn on the UI thread without camera animation.
        view.runOnUi(() -> drawRouteWithoutAnimation(route));
    }

    void drawRouteWithoutAnimation(Route route) {
        drawRouteWithMarker(route, false);
    }

    @Override
    public void drawPreviewRoute(Route route) {
        // Updates ETA text, destination marker and path on the UI thread, without animation.
        view.runOnUi(() -> updateEta(route));
    }

    void updateEta(Route route) {
        updateEtaAndRoute(route, false);
    }

    @Override
    public void showTripStarted() {
        refreshTrip();
    }

    @Override
    public void showDriverArrived() {
        view.clearMarkers();
    }

    /**
     * Puts a minutes label on the route's last point, so route.points must not be empty; get(-1)
     * would throw.
     */
    private void drawRouteWithMarker(Route route, boolean animateTo) {
        view.drawPath(route.points, animateTo);
        String second = formatEtaMinutes(route);
        LatLng next = route.points.get(route.points.size() - 1);
        view.showMarker(next, second);
    }

    /**
     * Arrival clock time is now plus the truncated duration in minutes: 754 s adds 12 minutes, so
     * 14:05 gives "14:17" with label "12". The destination marker is shown only when the
     * destination has a location, but the path is drawn either way.
     */
    private void updateEtaAndRoute(Route route, boolean animateTo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, route.duration / 60);
        String etaText = new SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(calendar.getTime());
        String minutes = formatEtaMinutes(route);

        Address destination = model.getRideRequest().destination;
        if (AddressUtils.hasLocation(destination)) {
            LatLng latLng = AddressUtils.toLatLng(destination);
            view.showMarkerWithTitle(latLng, etaText, minutes);
        }
        view.drawPath(route.points, animateTo);
        view.showError(route.getDistanceText());
    }

    // Route duration in whole minutes, never less than one
    private String formatEtaMinutes(Route route) {
        // Integer division truncates, so 45 s gives 0 and 119 s gives 1; both are shown as "1".
        int duration = route.duration / 60;
        return String.valueOf(Math.max(duration, 1));
    }

    @Override
    public void setLocationSource(LocationEvent event) {
        // Location events are forwarded only while IN_TRIP, whereas onLocationUpdate forwards
        // every location.
        if (RideState.IN_TRIP.equals(currentState)) {
            model.onLocationChanged(event.getLocation());
            updateDriverLocation();
        }
    }

    @Override
    public void onLocationUpdate(Location source) {
        model.onLocationChanged(source);
        updateDriverLocation();
    }

    /**
     * Nothing is drawn until the model has a last location; the icon uses the request's service
     * and the model's bearing.
     */
    private void updateDriverLocation() {
        LatLng next = model.getLastLocation();
        if (next != null) {
            view.showMarkerWithIcon(next, model.getRideRequest().service, model.getBearing());
        }
    }

    @Override
    public void showCarpoolers(List<Carpooler> carpoolers) {
        view.showCarpoolMarkers(carpoolers, model.getUserName());
    }

    @Override
    public void hideLoading() {
        // The model retries first; startSearchingDrivers is a no-op if already searching.
        model.retryAfterCancel();
        startSearchingDrivers();
    }

    @Override
    public void showPickupPin() {
        // Same order as hideLoading, but using the model's busy retry.
        model.retryAfterBusy();
        startSearchingDrivers();
    }

    @Override
    public void showCancelButton() {
        model.resetRide();
        view.showRideRequest(model.getRideRequest());
    }

    @Override
    public void hideCancelButton() {
        model.resetRide();
        view.clearMarkers();
    }

    @Override
    public void showMap() {
        // Only an IDLE or CALLING_TAXI model state resets the ride; other states leave the map
        // untouched.
        RideManager.RideState rideState = model.getRideState();
        if (rideState == RideManager.RideState.IDLE || rideState == RideManager.RideState.CALLING_TAXI) {
            model.resetRide();
            view.clearMarkers();
        }
    }

    @Override
    public void hideMap() {
        if (model.isPrepaid()) {
            view.clearMarkers();
        } else {
            view.showRideRequest(model.getRideRequest());
        }
    }

    @Override
    public void showDriverFound() {
        startWaitingDriver(false);
    }

    @Override
    public void showConnectionError() {
        startWaitingAuction();
    }

    @Override
    public void showBidsClosed() {
        startTrip();
    }

    @Override
    public void showSearching() {
        view.openScreenForResult(LoginActivity.class);
    }

    @Override
    public void showDriverName(String driverName) {
        view.showHint(driverName);
    }

    @Override
    public void showTripCancelled() {
        view.hideRideDetails();
    }

    @Override
    public void showPickupReached() {
        view.showCancelDialog();
    }

    @Override
    public void showTripInProgress() {
        view.showRideDetails();
    }

    @Override
    public void showTripFinished() {
        view.showSummaryDialog();
    }

    @Override
    public void showEstimate(String text) {
        startSearchingDrivers();
        view.showInfo(text);
    }

    @Override
    public void showWaitingAuction() {
        view.clearMarkers();
    }

    @Override
    public void showWaitingDriver() {
        view.enableMapGestures();
    }

    @Override
    public void showRideEnded() {
        view.disableMapGestures();
    }

    @Override
    public void showPaymentDone() {
        view.openScreenForResult(ConfirmCorporateRideActivity.class);
    }

    @Override
    public void showRideAborted() {
        view.clearMap();
    }

    @Override
    public void showRideCompleted() {
        startWaitingDriver(false);
        view.zoomToDestination();
    }

    @Override
    public void showServiceFilter(String text) {
        view.showNotice(text);
    }

    @Override
    public void showMessage(String title, String message) {
        view.showDialog(title, message);
    }

    @Override
    public void hidePickupPin() {
        // WAITING_DRIVER only turns bids on and IN_TRIP only turns driver and trip on, leaving the
        // other listeners unchanged. Any other non-null state turns all three off, and a null
        // state changes nothing.
        if (currentState != null) {
            switch (currentState) {
                case WAITING_DRIVER: model.setBidListening(true); break;
                case IN_TRIP: model.setDriverListening(true); model.setTripListening(true); break;
                default:
                    model.setDriverListening(false);
                    model.setTripListening(false);
                    model.setBidListening(false);
            }
        }
    }

    @Override
    public void finishScreen() {
        // Turns off all three listeners regardless of state.
        model.setDriverListening(false);
        model.setTripListening(false);
        model.setBidListening(false);
    }

    /**
     * Re-entry is a no-op; otherwise the map is reset and then camera and marker go to the pickup.
     */
    private void startSearchingDrivers() {
        if (!RideState.SEARCHING_DRIVERS.equals(currentState)) {
            resetState();
            currentState = RideState.SEARCHING_DRIVERS;
            view.showState(RideState.SEARCHING_DRIVERS);
            view.hideEmptyState();
            view.moveCamera(model.getPickupLocation());
            view.moveMarker(model.getPickupLocation());
            view.hideLoader();
        }
    }

    /**
     * Coming from SEARCHING_DRIVERS the reset is skipped, so the search map stays as it is and
     * only the state changes.
     */
    private void startWaitingAuction() {
        if (!RideState.WAITING_RIDE_AUCTION.equals(currentState)) {

            if (!RideState.SEARCHING_DRIVERS.equals(currentState)) {
                resetState();
                view.hideEmptyState();
                view.moveCamera(model.getPickupLocation());
                view.hideLoader();
            }

            currentState = RideState.WAITING_RIDE_AUCTION;
            view.showState(RideState.WAITING_RIDE_AUCTION);
        }
    }

    /**
     * resetState has just turned bid listening off, so it must be re-enabled after it. Of the two
     * camera moves, the pickup is the final position. The route from the last location to the
     * pickup arrives asynchronously and is drawn with animation.
     */
    private void startWaitingDriver(boolean animateTo) {
        if (!RideState.WAITING_DRIVER.equals(currentState)) {
            resetState();
            currentState = RideState.WAITING_DRIVER;
            view.showState(RideState.WAITING_DRIVER);
            view.resetCamera();
            view.hideEmptyState();
            model.setBidListening(true);
            updateDriverLocation();
            view.moveCamera(model.getCurrentLocation());
            view.moveCamera(model.getPickupLocation());
            view.showCarpoolMarkers(model.getRideRequest().carpoolers, model.getUserName());
            // Callback chain: postRouteAndDestination, then runOnUi, then drawRouteWithMarker with
            // animateTo true.
            model.fetchRoute(model.getLastLocation(), model.getPickupLocation(), route -> postRouteAndDestination(route));
            model.checkServiceFilter();

            if (animateTo) {
                view.zoomToDestination();
            }

            model.trackCancel();
        }
    }

    void postRouteAndDestination(Route route) {
        view.runOnUi(() -> drawRouteAndDestination(route));
    }

    void drawRouteAndDestination(Route route) {
        drawRouteWithMarker(route, true);
    }

    /**
     * Driver and trip listening are re-enabled after resetState has cleared them, and then fares
     * and route are refreshed.
     */
    private void startTrip() {
        if (!RideState.IN_TRIP.equals(currentState)) {
            resetState();
            currentState = RideState.IN_TRIP;
            view.showState(RideState.IN_TRIP);
            view.resetCamera();
            model.setDriverListening(true);
            model.setTripListening(true);
            updateDriverLocation();
            refreshTrip();
            model.trackBusy();
        }
    }

    /**
     * Every start method calls this first, so all listeners are off and the map is in its empty,
     * pickup-zoomed form before the new state is configured.
     */
    private void resetState() {
        currentState = null;
        view.showEmptyState();
        view.zoomToPickup();
        view.refreshMap();
        view.clearPath();
        view.showLoader();
        view.showSearchingAnimation();
        view.hideSearchingAnimation();
        view.showRoute();
        model.setDriverListening(false);
        model.setTripListening(false);
        model.setBidListening(false);
    }

    /**
     * With a destination it fetches fares from pickup to destination and a route from the last
     * location to the destination; without one it only shows the loader.
     */
    private void refreshTrip() {
        if (model.hasDestination()) {
            view.showToast(model.getPickupName());
            model.fetchFares(model.getPickupLocation(), model.getDestination(), list -> onFareEstimate(list));
            model.fetchRoute(model.getLastLocation(), model.getDestination(), route -> postEtaWithMarker(route));
        } else {
            view.showLoader();
        }
    }

    /**
     * Matches the list against the request's service, promotion and surge multiplier; when nothing
     * matches, no price is shown.
     */
    void onFareEstimate(List list) {
        FareEstimate localEstimate = FareEstimate.findMatch(model.getRideRequest().service,
                model.getRideRequest().promotionId, false, list, model.getRideRequest().surgeMultiplier);
        if (localEstimate != null) {
            Area area = AreaManager.getInstance().getArea();
            view.showWarning(localEstimate.getPriceText(area));
        }
    }

    /**
     * The route reaches updateEtaAndRoute on the UI thread with animateTo true, unlike
     * drawPreviewRoute.
     */
    void postEtaWithMarker(Route route) {
        view.runOnUi(() -> updateEtaWithMarker(route));
    }

    void updateEtaWithMarker(Route route) {
        updateEtaAndRoute(route, true);
    }
}
