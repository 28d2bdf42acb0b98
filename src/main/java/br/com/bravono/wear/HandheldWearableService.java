/*
 * Handles the messages a paired watch sends to the phone and answers each by its path. Status and
 * address-list requests are answered as data items written once FastData connects. Sign-in status
 * is answered as a message sent to every connected node through FastMessage. A ride request turns
 * the watch's chosen WearAddress into a RideRequest and passes it, with the stored customer, to
 * the shared RideManager. Dialling the driver and opening sign-in start activities from this
 * service.
 */
package br.com.bravono.wear;

import android.content.Intent;
import android.net.Uri;

import br.com.bravono.App;
import br.com.bravono.RideManager;
import br.com.bravono.data.Address;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideRequest;
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.manager.AddressRulesManager;
import br.com.bravono.service.FastData;
import br.com.bravono.service.FastMessage;
import br.com.bravono.wearlib.WearableConstants;
import br.com.bravono.wearlib.dto.WearAddress;
import br.com.bravono.wearlib.message.CallTaxiDriverRequest;
import br.com.bravono.wearlib.message.CallTaxiRequest;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's side of the watch's requests (the wearlib paths): it answers whether the customer
 * is signed in, puts the ride's status and the addresses to choose from as data items, calls a
 * taxi to the address chosen on the watch, cancels the ride, dials the driver and opens sign-in.
 */
public class HandheldWearableService extends WearableListenerService {

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        final String path = messageEvent.getPath();
        // The shared manager is read per message, and every ride-related branch goes through it.
        final RideManager rideManager = App.getInstance().rideManager;

        // Paths the phone itself sends, and unknown ones, are ignored.
        switch (path) {
            case WearableConstants.REQUEST_LOGIN_STATUS_URI:
                // Only the path carries the answer; the message has no payload.
                sendMessage(isSignedIn() ? WearableConstants.USER_LOGGED_URI : WearableConstants.USER_NOT_LOGGED_URI);
                break;

            case WearableConstants.STATUS_UPDATE_URI:
                // The put waits for the client to connect, and it uses the same status writer that
                // WearableIntentService uses for its notifications.
                new FastData(this) {
                    @Override
                    public void onGoogleConnected(GoogleApiClient gac) {
                        WearableIntentService.putStatus(gac);
                    }
                };
                break;

            case WearableConstants.ADDRESS_LIST_URI:
                new FastData(this) {
                    @Override
                    public void onGoogleConnected(GoogleApiClient gac) {
                        // The list is written back at the path it was asked on, under
                        // SYNC_CONTENT, with the current address first and then the favourites.
                        PutDataMapRequest request = PutDataMapRequest.create(WearableConstants.ADDRESS_LIST_URI);
                        request.getDataMap().putDataMapArrayList(WearableConstants.SYNC_CONTENT, addressList());
                        Wearable.DataApi.putDataItem(gac, request.asPutDataRequest());
                    }
                };
                break;

            case WearableConstants.REQUEST_TAXI_URI:
                // A ride already under way is not replaced.
                if (rideManager.getRideState() == RideManager.RideState.IDLE && isSignedIn()) {
                    rideManager.callTaxi(rideRequest(new CallTaxiRequest(messageEvent.getData()).getWearAddress()),
                            Customer.getFromPreferences(this));
                }
                break;

            case WearableConstants.RIDE_CANCEL_BY_CUSTOMER_URI:
                // A cancel is only passed on while some ride is active; when idle, it is ignored.
                if (rideManager.getRideState() != RideManager.RideState.IDLE) {
                    rideManager.cancelRide();
                }
                break;

            case WearableConstants.CALL_TAXI_DRIVER_URI:
                // ACTION_DIAL only fills in the dialler; the customer still places the call.
                Intent dial = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + new CallTaxiDriverRequest(messageEvent.getData()).getDriverPhone()));
                // A service is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(dial);
                break;

            case WearableConstants.APPLICATION_LOGIN_URI:
                Intent login = new Intent(this, LoginActivity.class);
                login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(login);
                break;
        }
    }

    private boolean isSignedIn() {
        // Signed in means the stored customer has a token.
        return Customer.getFromPreferences(this).token != null;
    }

    private void sendMessage(final String path) {
        new FastMessage(this) {
            @Override
            public void onNodeAcquired(GoogleApiClient googleApiClient, List<Node> nodeList) {
                // With no client or no node list, nothing is sent and no error is reported.
                if (googleApiClient != null && nodeList != null) {
                    for (Node node : nodeList) {
                        Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), path, null);
                    }
                }
            }
        };
    }

    /** The device's current address (when it has one), then the favourites. */
    private static ArrayList<DataMap> addressList() {
        ArrayList<DataMap> list = new ArrayList<DataMap>();
        // The current address carries only the street, number, city and geohash; the favourites
        // below carry every field.
        Address current = AddressRulesManager.address;
        if (current != null) {
            WearAddress wearAddress = new WearAddress();
            wearAddress.setStreet(current.street);
            wearAddress.setNumber(current.number);
            wearAddress.setCity(current.city);
            wearAddress.setGeohash(current.geohash);
            wearAddress.setAddressType(WearAddress.AddressType.CURRENT);
            list.add(wearAddress.export());
        }
        for (FavoriteRecord favorite : FavoriteRecord.findAll()) {
            WearAddress wearAddress = new WearAddress();
            wearAddress.setStreet(favorite.street);
            wearAddress.setNumber(favorite.number);
            wearAddress.setReference(favorite.reference);
            wearAddress.setNeighborhood(favorite.neighborhood);
            wearAddress.setCity(favorite.city);
            wearAddress.setState(favorite.state);
            wearAddress.setCountry(favorite.country);
            wearAddress.setGeohash(favorite.geohash);
            wearAddress.setAddressType(WearAddress.AddressType.FAVORITE);
            list.add(wearAddress.export());
        }
        return list;
    }

    /** The ride to the address chosen on the watch. */
    private static RideRequest rideRequest(WearAddress wearAddress) {
        Address address = new Address();
        address.street = wearAddress.getStreet();
        address.number = wearAddress.getNumber();
        address.neighborhood = wearAddress.getNeighborhood();
        address.city = wearAddress.getCity();
        // The watch's geohash goes both on the address and on the ride. The watch's state, country
        // and address type are dropped, and its reference goes on the ride, not the address.
        address.geohash = wearAddress.getGeohash();
        RideRequest ride = new RideRequest();
        ride.address = address;
        ride.geohash = wearAddress.getGeohash();
        ride.reference = wearAddress.getReference();
        return ride;
    }
}
