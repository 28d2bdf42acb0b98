/*
 * Two flags guard the trip view. started, set by start and cleared by stop, decides whether route
 * and fare answers reach the view at all. paused, toggled by pause and resume, only keeps
 * updateRoute from asking for new routes. loadRoute sends a route request and a fare request
 * together, while updateRoute repeats only the route. Both skip a missing destination, and start
 * shows the driver the ride manager holds when it belongs to this ride.
 */
package br.com.bravono.intrip.presenter;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.fare.FareEstimateResponse;
import br.com.bravono.endpoints.route.RouteResponse;
import br.com.bravono.intrip.InTripContract;
import br.com.bravono.intrip.InTripInteractor;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.RideRequest;

import com.google.android.gms.maps.model.LatLng;

/**
 * Loads the trip's route to the destination and its fare estimate, refreshes the route while the
 * screen runs, and shows the ride's driver as the ride manager knows it. Answers that come while the
 * screen is stopped are dropped.
 */
public class InTripPresenter implements InTripContract.Presenter {

    private final InTripContract.View view;
    private final InTripInteractor interactor;
    private final String rideId;
    private boolean started;
    private boolean paused;

    public InTripPresenter(InTripContract.View view, InTripInteractor interactor, String rideId) {
        this.view = view;
        this.interactor = interactor;
        this.rideId = rideId;
    }

    @Override
    public void start() {
        started = true;
        RideRequest ride = EasyApp.getInstance().rideManager.getRideRequest();
        // The held request is shown only if its id equals this screen's ride id, so a driver left
        // over from another ride is never drawn here.
        if (ride != null && ride.driver != null && ride.id != null && ride.id.equals(rideId)) {
            view.updateDriver(ride.driver);
        }
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void resume() {
        paused = false;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void loadRoute(LatLng location, LatLng destination, String service, String promotionId) {
        if (!hasDestination(destination)) {
            return;
        }
        interactor.fetchRoute(location, destination, this::onRoute);
        // The lambda captures the service and promotion id, so the fare answer can be matched to
        // this ride's estimate whenever it arrives.
        interactor.fetchFareEstimate(AreaManager.getInstance().getAreaCode(), location, destination,
                (FareEstimateResponse response) -> onFareEstimate(response, service, promotionId));
    }

    @Override
    public void updateRoute(LatLng location, LatLng destination) {
        if (!paused && hasDestination(destination)) {
            interactor.fetchRoute(location, destination, this::onRoute);
        }
    }

    void onRoute(RouteResponse response) {
        if (started && response.isSuccess()) {
            view.drawRoute(response.route);
        }
    }

    void onFareEstimate(FareEstimateResponse response, String service, String promotionId) {
        if (started) {
            // A failed answer still reaches the view, as a null estimate, and so does a success in
            // which no estimate matches the service and promotion.
            view.showFareEstimate(response.isSuccess() ? interactor.findEstimate(response, service, promotionId) : null);
        }
    }

    /** A destination of (0, 0) is the screen's mark for none. */
    private static boolean hasDestination(LatLng destination) {
        return destination != null && destination.latitude != 0.0 && destination.longitude != 0.0;
    }
}
