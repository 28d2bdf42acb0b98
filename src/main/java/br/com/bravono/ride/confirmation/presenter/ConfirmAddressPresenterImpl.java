/*
 * Drives the ride confirmation screen. It holds the current RideRequest, the Area and the selected
 * ServiceFilter, fills the view from them and, on confirmation, runs a chain of checks before the
 * ride is sent. Callers must first supply state through setRideRequest, setArea and
 * setServiceFilter or applyServiceFilter; loadRide, validateParams and most setters then read
 * rideRequest and its address without null checks. Country rules decide which fields show, which
 * are required and which payments are verified; the country comes from the pickup address, or else
 * from the area. validateParams either ends in requestRide, which hands the request and customer
 * to the view, or stops at the first failing check with a message.
 */
package br.com.bravono.ride.confirmation.presenter;

import com.github.davidmoten.geo.GeoHash;

import br.com.bravono.R;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.Country;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Filter;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.ride.confirmation.ConfirmAddressContract;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.StringUtils;

public class ConfirmAddressPresenterImpl implements ConfirmAddressContract.ConfirmAddressPresenter {
    /**
     * Passed with the connection-error string on every call-error path of validateParams.
     */
    public static final int ERROR_CODE_GENERIC = 10;
    /**
     * Shared by nearly every method; it must be set, with a non-null address, before loadRide or
     * validateParams runs.
     */
    private RideRequest rideRequest;
    private Area area;
    /**
     * Stays null until setServiceFilter or applyServiceFilter runs; validateParams reports and
     * stops while it is null, but validatePayment reads it without a check.
     */
    private ServiceFilter serviceFilter;
    ConfirmAddressContract.ConfirmAddressView view;
    ConfirmAddressContract.ConfirmAddressEnvironment environment;

    public ConfirmAddressPresenterImpl(ConfirmAddressContract.ConfirmAddressView view,
                                       ConfirmAddressContract.ConfirmAddressEnvironment environment) {
        this.view = view;
        this.environment = environment;
    }

    @Override
    public void setRideRequest(RideRequest rideRequest) {
        this.rideRequest = rideRequest;
    }

    public RideRequest getRideRequest() {
        return rideRequest;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    @Override
    public Area getArea() {
        return area;
    }

    @Override
    public boolean hasRideAddress() {
        return rideRequest != null && rideRequest.address != null;
    }

    @Override
    public void refreshAddress() {
        view.openPlaceSearch();
    }

    /**
     * Without an area, only the location message for the pickup geohash is shown. With one,
     * whether the request has a driver id decides two things: it enables the button, and it picks
     * the payment branch (true shows the map, false reapplies the stored payment method).
     */
    @Override
    public void loadRide() {
        view.showProgress();

        if (hasArea()) {
            view.showDefaultState();
            showPlaceReference(rideRequest);
            updateNumberField();
            // The carpool switch shows only when a service filter is present and it requires easy
            // share.
            view.showCarpool(serviceFilter != null && serviceFilter.easyShareRequired);
            view.setButtonEnabled(rideRequest.hasDriverId());
            onPaymentMethodChanged(rideRequest.hasDriverId());
            view.showDriver(rideRequest.hasDriverId(), rideRequest.driver);
            view.showServiceName(rideRequest.getPaymentLabel());
            if (isColombia()) view.showIdentityNote();

        } else {
            view.showLocationMessage(rideRequest.geohash);
        }
    }

    /**
     * Only pickups whose address type is "Place" show their reference.
     */
    private void showPlaceReference(RideRequest rideRequest) {
        if ("Place".equals(rideRequest.address.type)) {
            view.showReference(rideRequest.reference);
        }
    }

    /**
     * The default is an enabled field with maxLength 0. Saudi Arabia, Bahrain, Venezuela, Colombia
     * and Costa Rica disable the field. Ecuador and Peru keep it enabled with maxLength 112. A
     * code that maps to no Country keeps the default.
     */
    private void updateNumberField() {
        boolean numberEnabled = true;
        int maxLength = 0;
        String countryCode = getCountryCode();
        Country country = Country.fromCode(countryCode);
        if (country != null) {
            switch (country) {
                case SAUDI_ARABIA:
                    numberEnabled = false;
                    break;
                case BAHRAIN:
                case VENEZUELA:
                case COLOMBIA:
                case COSTA_RICA:
                    numberEnabled = false;
                    break;
                case ECUADOR:
                case PERU:
                    maxLength = 112;
                    break;
            }
        }

        view.showNumberField(rideRequest.address.number, numberEnabled, maxLength);
    }

    @Override
    public void clearDestination() {
        rideRequest.destination = null;
        view.showRide(rideRequest);
    }

    /**
     * When isRegular is true, this only shows the map. Otherwise the environment's stored payment
     * method replaces paymentType and paymentDisplayName, but only if the ride's filters contain
     * it and the payment filter finds a value for it; in any other case the current payment stays.
     */
    @Override
    public void onPaymentMethodChanged(boolean isRegular) {
        if (isRegular) {
            view.showMap();
        } else {
            String paymentType = environment.getSessionToken();
            if (paymentType != null && rideRequest.containsFilterValue(paymentType)) {
                FilterValue val = rideRequest.getFilters().payment.findValueByParam(paymentType);
                if (val != null) {
                    rideRequest.paymentType = paymentType;
                    rideRequest.paymentDisplayName = val.txt;
                }
            }
        }
    }

    /**
     * Also sets rideRequest.addressVerified as a side effect. The first group of countries sets
     * the flag and returns true. The second group, from Costa Rica to Mexico, sets the flag but
     * returns false. Any other or unknown country leaves the flag untouched and returns false.
     */
    @Override
    public boolean needsCardVerification() {
        boolean validateCreditCard = false;
        Country country = Country.fromCode(getCountryCode());
        if (country != null) {
            switch (country) {
                case VENEZUELA:
                case SAUDI_ARABIA:
                case BAHRAIN:
                case COLOMBIA:
                case PERU:
                case BOLIVIA:
                case JORDAN:
                    rideRequest.addressVerified = true;
                    validateCreditCard = true;
                    break;
                case COSTA_RICA:
                case BRAZIL:
                case PANAMA:
                case QATAR:
                case MEXICO:
                    rideRequest.addressVerified = true;
                    break;
            }
        }
        return validateCreditCard;
    }

    /**
     * The destination is stored first, and the labels then depend on the place. A "Place" shows
     * its name over its title. Otherwise, an empty title puts the subtitle in the place-name slot,
     * and a present title shows title over subtitle.
     */
    @Override
    public void selectPlace(Place place) {
        rideRequest.setDestination(place);
        if ("Place".equals(place.type)) {
            view.showDestinationAddress(place.name, place.getTitle());
        } else {
            if (StringUtils.isEmpty(place.getTitle())) {
                view.showPlaceName(place.getSubtitle());
            } else {
                view.showDestinationAddress(place.getTitle(), place.getSubtitle());
            }
        }
    }

    /**
     * Unlike selectPlace, this stores the Address directly and shows its name over its street and
     * number.
     */
    public void setDestination(Address pick) {
        rideRequest.destination = pick;
        view.showDestinationAddress(pick.name, pick.getStreetAndNumber());
    }

    @Override
    public void setPickupPlace(Place place) {
        rideRequest.setAddress(place);
        view.showPickupAddress(place.name, place.district);
    }

    /**
     * The geohash is recomputed from the new coordinates, so the location message in loadRide and
     * validateParams matches this pickup. The first label is street plus number when a number
     * exists and the bare street when it does not; in either case it falls back to
     * formattedAddress when the street is empty.
     */
    @Override
    public void setPickupAddress(Address address) {
        rideRequest.address = address;
        rideRequest.geohash = GeoHash.encodeHash(address.latitude, address.longitude);

        if (!StringUtils.isEmpty(address.number)) {
            String parts = StringUtils.isEmpty(address.street) ? address.formattedAddress : address.getStreetAndNumber();
            view.showPickupAddress(parts, address.getSubtitle());

        } else {
            String parts = StringUtils.isEmpty(address.street) ? address.formattedAddress : address.street;
            view.showPickupAddress(parts, address.getSubtitle());
        }
    }

    @Override
    public boolean hasCarpool() {
        return area != null && area.carpoolEnabled;
    }

    @Override
    public void setCarpool(boolean checked) {
        rideRequest.easyShareRequired = checked;
        view.showRide(rideRequest);
    }

    /**
     * The filter is stored even when it is disabled, so validateParams can later show its notice.
     * Only an enabled filter is applied to the request, together with the stored payment method.
     */
    @Override
    public void setServiceFilter(ServiceFilter serviceFilter) {
        this.serviceFilter = serviceFilter;
        String lastCard = environment.getSessionToken();
        if (serviceFilter.enabled) {
            rideRequest.applyService(serviceFilter, lastCard);
        }
    }

    @Override
    public void refreshView() {
        view.showRide(rideRequest);
    }

    @Override
    public boolean hasArea() {
        return area != null;
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and ends the call. The
     * order is: permission, area, service filter, a selected service param, service enabled,
     * street, number, reference, destination, carpool, then payment and the Colombian number.
     * requestRide runs only when all of them pass.
     */
    @Override
    public void validateParams() {
        if (!environment.hasLocationPermission()) {
            view.showPermissionRequired();
        } else if (area == null) {
            CrashReporter.report("Area is null before on validateParams").send();
            view.showLocationMessage(rideRequest.geohash);
        } else if (serviceFilter == null) {
            // These debug lines read rideRequest.address, so the address must be non-null even on
            // this error path.
            DebugLog.debug("isDriverConnect: " + rideRequest.hasDriverId());
            DebugLog.debug("area(): " + (getArea() != null ? getArea().code : "No area"));
            DebugLog.debug("position: " + rideRequest.address.latitude + " , " + rideRequest.address.longitude);
            CrashReporter.report("mServiceFilter is null").send();
            view.showCallError(R.string.call_taxi_connection_error, ERROR_CODE_GENERIC);
        } else {

            // The service is selected only when no service param is chosen yet. It is then checked
            // again; if still missing, it is reported, the user sees a connection error and the flow stops.
            if (rideRequest.getFilters() != null) {
                Filter filter = rideRequest.getFilters().service;
                if (filter == null || StringUtils.isEmpty(filter.getSelectedValue().param)) {
                    DebugLog.debug("Updating ride request with service filter");
                    rideRequest.selectService(serviceFilter);
                }

                filter = rideRequest.getFilters().service;
                if (filter == null || StringUtils.isEmpty(filter.getSelectedValue().param)) {
                    DebugLog.debug("Service filter: " + serviceFilter.toString());
                    DebugLog.debug("Is Driver Connect: " + rideRequest.hasDriverId());
                    DebugLog.debug("Area: " + (getArea() != null ? getArea().code : "No area"));
                    CrashReporter.report("Service Param is null on Ride Request").send();
                    view.showCallError(R.string.call_taxi_connection_error, ERROR_CODE_GENERIC);
                    return;
                }
            } else {
                rideRequest.selectService(serviceFilter);
                Filter filter = rideRequest.getFilters().service;
                if (filter == null || StringUtils.isEmpty(filter.getSelectedValue().param)) {
                    CrashReporter.report("Service Param is null on Ride Request").send();
                    view.showCallError(R.string.call_taxi_connection_error, ERROR_CODE_GENERIC);
                    return;
                }
            }

            if (!serviceFilter.enabled) {
                view.showServiceNotice(serviceFilter.subtitle);

            } else {
                String street = rideRequest.address.street;
                String countryCode = getCountryCode();
                // invalidStreet is true for every country except Costa Rica, so an empty street is
                // rejected everywhere but there.
                boolean invalidStreet = !Country.COSTA_RICA.matchesCode(countryCode);
                if (invalidStreet && StringUtils.isEmpty(street)) {
                    view.showErrorMessage(R.string.confirm_address_error_address);

                } else {
                    if (requiresNumber()) {
                        // The typed number, trimmed, overwrites the address number before the
                        // check, so input made only of spaces becomes "" and is rejected;
                        // getNumberText must not return null.
                        rideRequest.address.number = view.getNumberText().trim();
                        if (rideRequest.address.number.isEmpty()) {
                            view.showErrorMessage(R.string.confirm_address_error_number);
                            return;
                        }
                    }

                    // In the countries that require a reference, rideRequest.reference must be
                    // non-null; "ab" fails and "abc" passes.
                    if (requiresReference() && rideRequest.reference.length() < 3) {
                        view.showErrorMessage(R.string.confirm_address_error_reference);

                    } else if (serviceFilter.destinationRequired && (rideRequest.destination == null || StringUtils.isNotEmpty(rideRequest.destination.formattedAddress) && rideRequest.destination.formattedAddress.length() < 4)) {
                        // Reached when the service needs a destination and either none is set or
                        // its formattedAddress is non-empty yet shorter than 4 characters; for
                        // example "Av" fails while "Av 1" passes.
                        view.showErrorMessage(R.string.confirm_address_error_destination);

                    } else if (rideRequest.easyShareRequired) {
                        // Carpool requests need a destination and stop at showCarpoolConfirm; the
                        // ride is not requested from this path.
                        if (rideRequest.destination == null) {
                            view.showErrorMessage(R.string.confirm_address_error_destination);
                        } else {
                            view.showCarpoolConfirm();
                        }

                    } else {
                        if (isColombia()) {
                            // In Colombia, the view's document number is stored in rideRequest.tip
                            // before the payment check.
                            rideRequest.tip = view.getDocumentNumber();
                        }

                        // Payment is checked before the Colombian street split, so the number is
                        // validated only after payment passes.
                        if (validatePayment()) {
                            if (hasValidNumber()) {
                                requestRide();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void requestRide() {
        Customer customerInfo = environment.getCustomer();
        // The environment saves the payment type, and then the first service value's param; the
        // service filter must hold at least one value.
        environment.setSessionToken(rideRequest.paymentType);
        environment.showMessage(rideRequest.getFilters().service.values[0].param);

        // Corporate rides go out with the customer only when the app config holds the company's
        // form. Every other ride is submitted directly, and onRideRequested follows in both cases.
        if (rideRequest.isCorporate() && environment.hasNearbyDrivers())
            view.requestRideWithCustomer(customerInfo, rideRequest);
        else {
            view.submitRide(rideRequest, customerInfo);
        }
        view.onRideRequested();
    }

    @Override
    public void setReference(String reference) {
        rideRequest.reference = reference;
    }

    /**
     * Returns true only when every payment check passes; each failing branch shows a single
     * message. paymentType must be non-null. The order is: regular payment with no saved cards,
     * corporate payment by a non-corporate customer, a surge fare estimate, then a surge
     * multiplier above 1. For example, 1.5 shows the minimum fare and returns false, while 1.0
     * continues.
     */
    @Override
    public boolean validatePayment() {
        boolean continueToRequestRide = false;

        if (rideRequest.paymentType.equals("regular") && CreditCardRecord.count() == 0) {
            view.showCreditCardRequired();

        } else {


            if (rideRequest.paymentType.equals("regular")) {
                // For regular payment, the favorite card's id is copied. A NullPointerException
                // while reading it is reported, creditCardId keeps its earlier value, and the
                // check goes on.
                try {
                    rideRequest.creditCardId = CreditCardRecord.findFavorite().cardId;
                } catch (NullPointerException e) {
                    CrashReporter.report(e).send();
                }
            }

            if ((rideRequest.paymentType.equals("corporate") && !CustomerRepository.getInstance().getCustomer().corporate))
                view.showInfoMessage(R.string.service_invalid_corporate_payment_method);

            else if (serviceFilter.fareEstimate != null && serviceFilter.fareEstimate.isSurge()) {
                view.showFareEstimate(serviceFilter.fareEstimate);

            } else if (rideRequest.surgeMultiplier > 1) {
                view.showMinimumFare(rideRequest.surgeMultiplier);

            } else {
                continueToRequestRide = true;
            }
        }

        return continueToRequestRide;
    }

    /**
     * Sets the seat count, then goes straight to the payment check and requestRide, skipping the
     * address checks of validateParams.
     */
    @Override
    public void setPassengerCount(int passengerCount) {
        rideRequest.seatsAmount = passengerCount;
        if (validatePayment()) {
            requestRide();
        }
    }

    /**
     * Unlike setServiceFilter, this selects the service on the request even when the filter is
     * disabled, and it ignores the stored payment method.
     */
    @Override
    public void applyServiceFilter(ServiceFilter serviceFilter) {
        this.serviceFilter = serviceFilter;
        rideRequest.selectService(serviceFilter);
    }

    @Override
    public void setPickupStreet(String currentLocation) {
        rideRequest.address.street = currentLocation;
        view.showStreet(currentLocation);
    }

    @Override
    public void setPickupNumber(String currentNumber) {
        rideRequest.address.number = currentNumber;
        view.showNumber(currentNumber);
    }

    private boolean hasValidNumber() {
        return (validateColombiaAddress());
    }

    // In Colombia the street may carry the number as "street-number"; split it and require a number.
    private boolean validateColombiaAddress() {
        String countryCode = getCountryCode();
        boolean valid = true;
        if (Country.COLOMBIA.matchesCode(countryCode)) {
            String street = rideRequest.address.street;
            // String.split drops trailing empty strings, so "Calle 10-" would split into one part;
            // the added space keeps a second part. The street must be non-null in Colombia.
            if (street.endsWith("-")) {
                street += " ";
            }

            // Only a dash after the first character splits the street. For example, "Calle 10-25"
            // becomes street "Calle 10" and number "25", and "Calle 10-25-3" also keeps "25" as
            // the number. A street without such a dash needs a non-empty address number instead.
            // Other countries always pass.
            if (street.indexOf('-') > 0) {
                String[] parts = street.split("-");

                rideRequest.address.street = parts.length > 1 ? parts[0] : rideRequest.address.street;
                rideRequest.address.number = parts.length > 1 ? parts[1] : "";

                if (StringUtils.isEmpty(parts[1])) {
                    view.showInvalidNumber();
                    valid = false;
                }

            } else if (StringUtils.isEmpty(rideRequest.address.number)) {
                view.showInvalidNumber();
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Eight countries require a reference of at least 3 characters in validateParams.
     */
    private boolean requiresReference() {
        String countryCode = getCountryCode();
        return Country.PANAMA.matchesCode(countryCode) ||
                Country.VENEZUELA.matchesCode(countryCode) ||
                Country.URUGUAY.matchesCode(countryCode) ||
                Country.BOLIVIA.matchesCode(countryCode) ||
                Country.COSTA_RICA.matchesCode(countryCode) ||
                Country.HONDURAS.matchesCode(countryCode) ||
                Country.GUATEMALA.matchesCode(countryCode) ||
                Country.ECUADOR.matchesCode(countryCode);
    }

    /**
     * A number is required in every country except the fifteen listed, including codes that match
     * no Country.
     */
    private boolean requiresNumber() {
        String countryCode = getCountryCode();
        return !(Country.VENEZUELA.matchesCode(countryCode) ||
                Country.COLOMBIA.matchesCode(countryCode) ||
                Country.SAUDI_ARABIA.matchesCode(countryCode) ||
                Country.BAHRAIN.matchesCode(countryCode) ||
                Country.PANAMA.matchesCode(countryCode) ||
                Country.GHANA.matchesCode(countryCode) ||
                Country.JORDAN.matchesCode(countryCode) ||
                Country.QATAR.matchesCode(countryCode) ||
                Country.KENYA.matchesCode(countryCode) ||
                Country.NIGERIA.matchesCode(countryCode) ||
                Country.BOLIVIA.matchesCode(countryCode) ||
                Country.COSTA_RICA.matchesCode(countryCode) ||
                Country.KUWAIT.matchesCode(countryCode) ||
                Country.HONDURAS.matchesCode(countryCode) ||
                Country.GUATEMALA.matchesCode(countryCode));
    }

    private boolean isColombia() {
        String countryCode = getCountryCode();
        return Country.COLOMBIA.matchesCode(countryCode);
    }

    /**
     * Payment fields and voucherResponse are always copied. The voucher code and description are
     * copied, and the label refreshed, only when the voucher applies to the view's current service
     * filter or the incoming request has no voucher response. The payment type is then stored
     * through the environment.
     */
    @Override
    public void loadRideRequest(RideRequest request) {
        rideRequest.paymentType = request.paymentType;
        rideRequest.paymentDisplayName = request.paymentDisplayName;
        rideRequest.voucherResponse = request.voucherResponse;
        if (rideRequest.isVoucherApplicable(view.getServiceFilter()) || request.voucherResponse == null) {
            rideRequest.voucherCode = request.voucherCode;
            rideRequest.voucherDesc = request.voucherDesc;
            view.showServiceName(rideRequest.getPaymentLabel());
        }
        environment.setSessionToken(request.paymentType);
    }

    // Falls back to the area's country when the pickup address has none.
    private String getCountryCode() {
        // rideRequest.address must be non-null, and area must be non-null whenever the address has
        // no country.
        String countryCode = rideRequest.address.country;
        return StringUtils.isEmpty(countryCode) ? area.country.acronym : countryCode;
    }
}
