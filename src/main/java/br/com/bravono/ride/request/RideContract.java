/*
 * Declares the interfaces shared by the ride screen's presenter and its views. Presenter places or
 * restores a ride request and exposes locations, plate, names and state. It fetches routes and
 * fares, delivered later through RouteListener and FareListener, and switches which pooling
 * updates it listens to. PresenterView receives ride-status notifications from the presenter.
 * RideView covers map, marker, dialog and screen operations, and StateView covers per-state UI
 * plus location and restore events.
 */
package br.com.bravono.ride.request;

import android.location.Location;

import br.com.bravono.location.LocationEvent;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.Route;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface RideContract {

    interface Presenter {
        /**
         * In RidePresenter a non-empty transactionId, an IDLE ride and toRetry false place a new
         * call; any other combination restores the current request. Both paths then bind the
         * pooling service.
         */
        void requestRide(PresenterView view, RideRequest request, String transactionId, boolean toRetry);

        String getPlate();

        LatLng getPickupLocation();

        /**
         * RidePresenter returns null when the stored position is not a valid coordinate.
         */
        LatLng getLastLocation();

        /**
         * Degrees truncated to an int, e.g. 89.9 becomes 89.
         */
        int getBearing();

        LatLng getCurrentLocation();

        boolean hasDestination();

        String getPickupName();

        /**
         * Null when no valid destination is known; hasDestination is only the non-null test on
         * this value.
         */
        LatLng getDestination();

        /**
         * The result arrives later through the listener, and only for a successful response.
         * RidePresenter ignores calls with a null listener or an invalid coordinate.
         */
        void fetchRoute(LatLng from, LatLng to, RouteListener listener);

        /**
         * Same delivery rule as fetchRoute; RidePresenter sends no request while no current area
         * is set.
         */
        void fetchFares(LatLng from, LatLng to, FareListener listener);

        RideRequest getRideRequest();

        RideManager.RideState getRideState();

        void resetRide();

        void retryAfterBusy();

        void retryAfterCancel();

        boolean isPrepaid();

        String getUserName();

        ChatMessage findPlace(String placeId);

        /**
         * These three flags decide whether RidePresenter hands itself to the pooling service.
         * Driver listening gates the status callback, trip listening the pickup route source and
         * bid listening the driver route source. While a flag is false the matching getter returns
         * null.
         */
        void setDriverListening(boolean listening);

        void setTripListening(boolean listening);

        void setBidListening(boolean listening);

        /**
         * RidePresenter shows a service alert only once per ride id, and only when the ride's
         * service changed and the experiment is enabled.
         */
        void checkServiceFilter();

        void trackCancel();

        void trackBusy();

        boolean isPickupMissing();

        void onLocationChanged(Location location);

        /**
         * missingDriver is copied into the crash report under the driverArrived key.
         */
        void onInconsistentState(RideState state, boolean missingDriver);

        /**
         * Unbinds the pooling service and drops the view, tracker and service references, so it
         * must be the last call on the presenter.
         */
        void release();

        /**
         * Each show method maps to one screen state and is called from the presenter's ride-event
         * handlers.
         */
        interface PresenterView {
            void showDriverName(String driverName);

            void showEstimate(String estimate);

            void showPaymentDone();

            void showMessage(String title, String message);

            void showSearching();

            void showBidsClosed();

            void showDriverFound();

            void showPickupReached();

            void showWaitingAuction();

            void showWaitingDriver();

            void showTripStarted();

            void showTripCancelled();

            void showDriverArrived();

            void showTripInProgress();

            void showConnectionError();

            void showRideAborted();

            void showRideEnded();

            void showRideCompleted();

            /**
             * drawRoute gets the driver route and drawPreviewRoute the pickup route supplied by
             * the pooling service.
             */
            void drawRoute(Route route);

            void drawPreviewRoute(Route route);

            void showServiceFilter(String oldService);

            void showTripFinished();
        }

        /**
         * Called only when the fare response succeeded, with the response's estimates list.
         */
        interface FareListener {
            void onFaresReady(List<FareEstimate> fares);
        }

        /**
         * Called only when the route response succeeded, with the response's route.
         */
        interface RouteListener {
            void onRouteReady(Route route);
        }
    }

    interface RideView {

        void showRideRequest(RideRequest ride);

        void showPassengerCount(int passengerCount);

        void showState(RideState rideState);

        void runOnUi(Runnable runnable);

        void showToast(String message);

        void showDialog(String title, String message);

        RideRequest getRequest();

        void moveMarker(LatLng location);

        String getDriverId();

        void showError(String message);

        void showWarning(String message);

        void showInfo(String message);

        void showNotice(String message);

        void showHint(String message);

        void openScreenForResult(Class screen);

        void showMarker(LatLng position, String title);

        void showMarkerWithTitle(LatLng position, String title, String subTitle);

        void showMarkerWithIcon(LatLng position, String title, int resourceId);

        void showCarpoolMarkers(List<Carpooler> carpoolers, String destinationName);

        void showLoader();

        void hideLoader();

        void showEmptyState();

        void hideEmptyState();

        void drawPath(List<LatLng> paths, boolean zoom);

        void moveCamera(LatLng location);

        /**
         * listener is a GoogleMap.OnMapLoadedCallback passed through as given.
         */
        void animateCamera(LatLng location, GoogleMap.OnMapLoadedCallback listener);

        void refreshMap();

        void resetCamera();

        void clearMap();

        void clearMarkers();

        void enableMapGestures();

        void disableMapGestures();

        void startScreen(Class screen);

        void zoomToPickup();

        void zoomToDestination();

        void showRoute();

        void clearPath();

        void showRideDetails();

        void hideRideDetails();

        void showSummaryDialog();

        void showSearchingAnimation();

        void hideSearchingAnimation();

        void showCancelDialog();

        void closeScreen();
    }

    /**
     * Lets a per-state screen part read the current RideState, switch its own widgets, and react
     * to location updates and a restored state.
     */
    interface StateView {
        RideState getState();

        void setLocationSource(LocationEvent event);

        void showLoading();

        void hideLoading();

        void showCancelButton();

        void hideCancelButton();

        void showMap();

        void hideMap();

        void showPickupPin();

        void hidePickupPin();

        void showCarpoolers(List<Carpooler> carpoolers);

        void finishScreen();

        void onLocationUpdate(Location location);

        /**
         * driverFound and routeRestored report what came back along with the restored state.
         */
        void onStateRestored(RideState state, boolean driverFound, boolean routeRestored);
    }
}
