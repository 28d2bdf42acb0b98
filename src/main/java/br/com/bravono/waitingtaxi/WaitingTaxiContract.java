/*
 * Declares the two sides of the screen that follows a ride while its driver heads to the pick-up:
 * the view only draws, navigates and keeps timers, and the presenter decides what to show. The
 * view forwards its lifecycle, map and driver-location callbacks to the presenter. The presenter
 * answers with view calls and, after each location or status read, asks the view to schedule the
 * next one. That way the polling rhythm lives in the view, while what each poll does lives in the
 * presenter.
 */
package br.com.bravono.waitingtaxi;

import android.location.Location;

import br.com.bravono.models.Address;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.Route;

import java.util.List;

/**
 * The waiting screen ("Ride/Following": the driver on the way to the pick-up) and its presenter.
 */
public interface WaitingTaxiContract {

    interface WaitingTaxiView {
        void showDriver(Driver driver, boolean showPayments, String paymentPin);

        void startInTrip(Address destination, String extra, Driver driver, String rideId, String promotionId);

        void scheduleLocationPoll();

        void showRoute(String countryCode, Route route, boolean isEstimationMinutes);

        /**
         * The flag is true when the minutes come from the straight-line fallback rather than a
         * fetched route.
         */
        void showEtaMinutes(String countryCode, int etaMinutes, boolean isEstimationMinutes);

        void scheduleStatusPoll();

        void updateDriver(Driver driver);

        void openCancelReason();

        void showToast(int resourceId);

        void showTaxiArrivedNotice();

        void showDifferentDriverAlert(String driverName);

        /**
         * The angle is the taxi's bearing cut to whole degrees, and the geohashes may be null
         * before any position is known.
         */
        void updateMap(String pickupGeohash, int angle, String driverGeohash, List<Carpooler> carpoolers, String driverId);

        void showConfirmDialog();

        void refreshTrip();

        void openSearchTaxi();

        void pauseTrip();

        void resetSlider();

        void openChat(String phone);

        void openNavigator();

        void closeScreen();

        void goToLogin();

        void showLoading();

        void hideLoading();

        void trackRide(RideRequest rideInfo, String curDriverLatitude, String curDriverLongitude);
    }

    interface WaitingTaxiPresenter {
        /**
         * This call needs a signed-in customer and a cached ride that already has a driver;
         * otherwise the view is sent to login or closed.
         */
        void start();

        void onViewsReady();

        void onStart();

        void onStop();

        void onResume();

        void onMapConfigured();

        void onDriverLocationReceived(Location location, String geoHash);

        void onCarpoolersReceived(List<Carpooler> carpoolers);

        void onDriverUpdateReceived();

        void onCallDriverClicked();

        /**
         * Each call ends by asking the view for scheduleLocationPoll, so the cycle runs for as
         * long as the view keeps scheduling.
         */
        void pollLocation();

        void pollStatus();

        void refreshTrip();

        void pauseTrip();

        void cancelRide();

        void confirmPayment();
    }
}
