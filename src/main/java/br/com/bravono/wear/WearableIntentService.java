package br.com.bravono.wear;

import android.app.IntentService;
import android.content.Intent;

import br.com.bravono.App;
import br.com.bravono.RideManager;
import br.com.bravono.data.DriverCar;
import br.com.bravono.data.RideRequest;
import br.com.bravono.service.FastData;
import br.com.bravono.service.FastMessage;
import br.com.bravono.wearlib.WearableConstants;
import br.com.bravono.wearlib.dto.ApplicationStatus;
import br.com.bravono.wearlib.dto.TaxiDetails;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's side of the watch notifications: each ride change it is started with
 * (br.com.bravono.action.*) goes to the watch. APPLICATION_STATUS puts the ride's state as the
 * status data item; the driver's boarding, the driver's cancel and a done customer's cancel go as
 * the messages the watch listens for, through the data layer helpers FastData and FastMessage.
 * Without Play services, or with no watch connected, the change is dropped.
 */
public class WearableIntentService extends IntentService {

    public static final String ACTION_APPLICATION_STATUS = "br.com.bravono.action.APPLICATION_STATUS";

    /** The message path each action goes to the watch as. */
    private static final Map<String, String> MESSAGE_PATHS = new HashMap<String, String>();

    static {
        MESSAGE_PATHS.put("br.com.bravono.action.BOARDED_BY_DRIVER", WearableConstants.BOARDED_BY_DRIVER_URI);
        MESSAGE_PATHS.put("br.com.bravono.action.RIDE_CANCELED_BY_DRIVER", WearableConstants.RIDE_CANCELLED_BY_DRIVER_URI);
        MESSAGE_PATHS.put("br.com.bravono.action.RIDE_CANCELED_BY_CUSTOME", WearableConstants.RIDE_CANCELLED_STATUS_URI);
    }

    public WearableIntentService() {
        super("WearableIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        if (ACTION_APPLICATION_STATUS.equals(action)) {
            new FastData(this) {
                @Override
                public void onGoogleConnected(GoogleApiClient gac) {
                    putStatus(gac);
                }
            };
        } else if (MESSAGE_PATHS.containsKey(action)) {
            new FastMessage(this) {
                @Override
                public void onNodeAcquired(GoogleApiClient googleApiClient, List<Node> nodeList) {
                    if (googleApiClient != null && nodeList != null) {
                        for (Node node : nodeList) {
                            Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), MESSAGE_PATHS.get(action), null);
                        }
                    }
                }
            };
        }
    }

    /** Puts the ride's current state as the status data item the watch reads. */
    static void putStatus(GoogleApiClient client) {
        PutDataMapRequest request = PutDataMapRequest.create(WearableConstants.STATUS_UPDATE_URI);
        request.getDataMap().putDataMap(WearableConstants.SYNC_CONTENT, applicationStatus(App.getInstance().rideManager).export());
        Wearable.DataApi.putDataItem(client, request.asPutDataRequest());
    }

    /**
     * The ride's state as the watch knows it: a called taxi is searched for (with the pick-up
     * address), a taxi on its way or arrived comes with its driver and car; no ride, or one being
     * cancelled, is idle.
     */
    static ApplicationStatus applicationStatus(RideManager rideManager) {
        ApplicationStatus status = new ApplicationStatus();
        RideRequest ride = rideManager.getRideRequest();
        switch (rideManager.getRideState()) {
            case CALLING_TAXI:
            case CALLED_TAXI:
                status.setType(ApplicationStatus.ApplicationStatusType.SEARCHING_TAXI);
                status.setAddress(ride.address != null ? ride.address.street + ", " + ride.address.number : ride.reference);
                break;
            case WAITING_TAXI:
                status.setType(ApplicationStatus.ApplicationStatusType.TAXI_ARRIVING);
                status.setTaxiDetails(taxiDetails(ride));
                break;
            case TAXI_ARRIVED:
                status.setType(ApplicationStatus.ApplicationStatusType.TAXI_ARRIVED);
                status.setTaxiDetails(taxiDetails(ride));
                break;
            default:
                status.setType(ApplicationStatus.ApplicationStatusType.IDLE);
                break;
        }
        return status;
    }

    private static TaxiDetails taxiDetails(RideRequest ride) {
        TaxiDetails details = new TaxiDetails();
        if (ride.driver != null) {
            details.setDriverName(ride.driver.name);
            details.setDriverPhone(ride.driver.phone);
            DriverCar car = ride.driver.getDriverCar();
            if (car != null) {
                details.setModel(car.getModel());
                details.setPlate(car.getLicensePlate());
            }
        }
        return details;
    }
}
