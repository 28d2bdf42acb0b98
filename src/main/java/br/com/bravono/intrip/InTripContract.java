package br.com.bravono.intrip;

import br.com.bravono.models.Driver;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.Route;

import com.google.android.gms.maps.model.LatLng;

/**
 * The trip screen ("In Trip": the route to the destination, its time, distance and price) and its presenter.
 */
public interface InTripContract {

    interface View {
        void updateDriver(Driver driver);

        void drawRoute(Route route);

        void showFareEstimate(FareEstimate fareEstimate);
    }

    interface Presenter {
        void start();

        void stop();

        void resume();

        void pause();

        void loadRoute(LatLng location, LatLng destination, String service, String promotionId);

        void updateRoute(LatLng location, LatLng destination);
    }
}
