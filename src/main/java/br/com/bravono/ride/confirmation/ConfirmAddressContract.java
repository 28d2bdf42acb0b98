/*
 * Declares the three roles of the ride confirmation screen. The presenter owns the ride request
 * and its validation. The view shows state and reads user input. The environment reaches app-wide
 * storage, permissions and the customer. ConfirmAddressPresenterImpl takes a view and an
 * environment in its constructor and calls both.
 */
package br.com.bravono.ride.confirmation;

import android.support.annotation.StringRes;

import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Driver;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;

public interface ConfirmAddressContract {
    interface ConfirmAddressPresenter {

        void loadRide();

        void clearDestination();

        void onPaymentMethodChanged(boolean isRegular);

        /**
         * Besides returning a result, the shown presenter may set addressVerified on the request.
         */
        boolean needsCardVerification();

        void selectPlace(Place place);

        void setDestination(Address pick);

        void setPickupPlace(Place place);

        void setPickupAddress(Address address);

        boolean hasCarpool();

        void setCarpool(boolean checked);

        void setServiceFilter(ServiceFilter serviceFilter);

        void refreshView();

        void setArea(Area area);

        /**
         * In the shown presenter, runs every confirmation check and either requests the ride or
         * stops at the first failure with a message.
         */
        void validateParams();

        void setReference(String reference);

        void setPassengerCount(int passengerCount);

        void applyServiceFilter(ServiceFilter serviceFilter);

        void setPickupStreet(String currentLocation);

        void setPickupNumber(String currentNumber);

        boolean hasArea();

        void setRideRequest(RideRequest rideRequest);

        boolean hasRideAddress();

        void refreshAddress();

        RideRequest getRideRequest();

        /**
         * True only when the ride may proceed; every false case has already shown a message.
         */
        boolean validatePayment();

        Area getArea();

        void requestRide();

        /**
         * Copies the payment and voucher fields of a returned request into the current one.
         */
        void loadRideRequest(RideRequest request);
    }

    interface ConfirmAddressView {
        void showProgress();

        void showRide(RideRequest rideRequest);

        void setButtonEnabled(boolean enabled);

        void showDriver(boolean connectedDriver, Driver lastDriverSelected);

        void showPickupAddress(String id, String countryCode);

        void showDestinationAddress(String destinationName, String destinationAddress);

        void showLocationMessage(String geohash);

        void showServiceNotice(String serviceNotice);

        void showCarpool(boolean easyShareRequired);

        void showDefaultState();

        void showPlaceName(String title);

        void showErrorMessage(@StringRes int id);

        void showCreditCardRequired();

        void showPermissionRequired();

        void showIdentityNote();

        void showInvalidNumber();

        /**
         * Receives the presenter's country-based numberEnabled flag as required; maxLength is 0
         * unless a country sets one.
         */
        void showNumberField(String number, boolean required, int maxLength);

        void showReference(String reference);

        void openPlaceSearch();

        void showDialog(@StringRes int id, @StringRes int positiveBtn, @StringRes int negativeBtn);

        void showServiceName(String serviceName);

        String getNumberText();

        void showStreet(String parts);

        void showNumber(String parts);

        void onRideRequested();

        void submitRide(RideRequest rideRequest, Customer customer);

        void showCarpoolConfirm();

        void requestRideWithCustomer(Customer customerInfo, RideRequest rideRequest);

        void showMinimumFare(double multiplier);

        void showCallError(int code, int id);

        void showFareEstimate(FareEstimate fare);

        void showInfoMessage(int messageId);

        void showMap();

        String getDocumentNumber();

        ServiceFilter getServiceFilter();
    }

    interface ConfirmAddressEnvironment {
        boolean hasLocationPermission();

        /**
         * The shown implementation saves the code as the last payment method; the presenter passes
         * the ride's payment type.
         */
        void setSessionToken(String code);

        /**
         * The shown implementation stores the code as the last card; the presenter passes the
         * first service value's param.
         */
        void showMessage(String code);

        /**
         * The shown implementation returns the preferred payment method, which the presenter
         * compares against the ride's payment filter values.
         */
        String getSessionToken();

        Customer getCustomer();

        /**
         * True only when the app config holds at least one field of the company's form.
         */
        boolean hasNearbyDrivers();
    }
}
