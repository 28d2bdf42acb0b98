package br.com.bravono.waitingtaxi;

import br.com.bravono.R;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideInfo;
import br.com.bravono.models.RideRequest;

/**
 * Where the waiting screen goes for the ride's status at the older API: to the trip once the customer
 * boarded, home once the ride is over, home with a notice once it was cancelled; while the driver is
 * on the way it stays.
 */
public class TaxiNavigator {

    /** @return true when the screen left for another one */
    public boolean navigate(RideInfo rideInfo, RideRequest ride, Driver driver, WaitingTaxiContract.WaitingTaxiView view) {
        String status = rideInfo.status;
        if (RideManager.IN_RIDE.equals(status)) {
            view.startInTrip(ride.destination, ride.service, driver, ride.id, ride.promotionId);
            return true;
        }
        if (RideManager.FINISHED.equals(status) || RideManager.PENDING_PAYMENT.equals(status)) {
            view.openNavigator();
            return true;
        }
        if (RideManager.CANCELED.equals(status)) {
            view.showToast(R.string.notification_ride_cancelled_title);
            view.openNavigator();
            return true;
        }
        return false;
    }
}
