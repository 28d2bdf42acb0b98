/*
 * Turns a RideRequest and a Customer into form parameters on an ApiRequest. addRequestParams first
 * adds fields that are always sent, then optional ones gated on flags or non-empty values, and
 * then calls helpers for destination, extra filters, service and pickup address, in that order.
 */
package br.com.bravono.endpoints.ride.request;

import br.com.bravono.endpoint.ApiRequest;
import br.com.bravono.models.Address;
import br.com.bravono.models.Customer;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.RideRequest;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.utils.AppPreferences;

import java.util.Locale;

public class RideRequestParamsBuilder {

    public void addRequestParams(final Customer customer, final ApiRequest request,
                                  final RideRequest rideRequest,
                                  final String caller) {

        // paymentType must be non-null or equals throws; the comparison is case-sensitive.
        boolean isCorporatePayment = rideRequest.paymentType.equals("corporate");

        // These are added whatever their values.
        request.addParam("language", Locale.getDefault().toString())
               .addParam("customer[email]", customer.email)
               .addParam("driver_id", rideRequest.driverId)
               .addParam("gcm_id", AppPreferences.getRegistrationId())
               .addParam("advertising_id", AppPreferences.getAdvertisingId())
               .addParam("surge_multiplier", rideRequest.surgeMultiplier)
               .addParam("stand_unique_key", rideRequest.standUniqueKey)
               .addParam("payment_method", rideRequest.paymentType);


        // Carpool requests send a literal "1" flag plus the seat count; otherwise neither key is
        // sent.
        if (rideRequest.easyShareRequired) {
            request.addParam("is_carpool", "1")
                   .addParam("number_passengers", rideRequest.seatsAmount);
        }

        if (StringUtils.isNotEmpty(rideRequest.tip)) {
            request.addParam("tip", rideRequest.tip);
        }

        if (StringUtils.isNotEmpty(rideRequest.creditCardId)) {
            request.addParam("card_id", rideRequest.creditCardId);
        }

        if (rideRequest.oneTap) {
            request.addParam("is_one_tap", "1");
        }

        // Fare bounds go out only with a positive estimate; an estimate of 0.0 omits all three
        // even if the high and low fields are set.
        if(rideRequest.fareEstimate > 0.0){
            request.addParam("fare_estimate", String.valueOf(rideRequest.fareEstimate));
            request.addParam("max_fare", String.valueOf(rideRequest.fareEstimateHigh));
            request.addParam("min_fare", String.valueOf(rideRequest.fareEstimateLow));
        }

        if (!StringUtils.isEmpty(rideRequest.promotionId)) {
            request.addParam("promotion_id", rideRequest.promotionId);
        }


        // company_params is corporateForm's toString output, sent only for corporate payment with
        // a non-empty form.
        if (isCorporatePayment && rideRequest.corporateForm != null) {

            if(rideRequest.corporateForm.size() > 0) {
                request.addParam("company_params", rideRequest.corporateForm.toString());
            }
        }

        // A voucher code is dropped whenever a promotion id exists, so the promotion wins.
        if (!StringUtils.isEmpty(rideRequest.voucherCode) && !rideRequest.hasPromotionId()) {
            request.addParam("voucher_code", rideRequest.voucherCode);
        }

        // addAddress requires rideRequest.address to be non-null.
        addDestination(rideRequest, request);
        addFilters(rideRequest, request);
        addService(rideRequest, request, caller);
        addAddress(rideRequest, request);

    }

    private void addDestination(final RideRequest rideRequest, final ApiRequest request) {

        final Address address = rideRequest.destination;

        if (address != null) {

            request.addParam("destination_street", address.formattedAddress);

            // Coordinates are skipped only when both are exactly zero; a destination at (0, 5)
            // still sends both. The street is sent either way.
            if (address.latitude != 0 || address.longitude != 0) {

                request.addParam("destination_lat", String.valueOf(address.latitude))
                       .addParam("destination_lng", String.valueOf(address.longitude));
            }
        }

    }

    private void addFilters (final RideRequest rideRequest, final ApiRequest request) {

        // Each selected extra filter becomes its own parameter, keyed by the filter's name with
        // its param as value.
        if (rideRequest.hasTertiaryFilter()) {

            for (FilterValue item : rideRequest.getFilters().extra.values) {

                if (item.isSelected){
                    request.addParam(item.name, item.param);
                }
            }
        }

    }

    private void addService (final RideRequest rideRequest, final ApiRequest request, final String caller) {

        if(rideRequest.hasSecondaryFilter()) {

            // The selected service value's param is sent as service, and serviceNote goes under
            // the key discount.
            request.addParam("service", rideRequest.getFilters().service.getSelectedValue().param);

            if (StringUtils.isNotEmpty(rideRequest.serviceNote)) {
                request.addParam("discount", rideRequest.serviceNote);
            }

        } else {

            // Without a secondary filter the request still goes out with no service parameter, and
            // the report names the caller.
            CrashReporter.report(String.format("RideRequest without service parameter [%s]", caller)).send();
        }

    }

    private void addAddress (final RideRequest rideRequest, final ApiRequest request) {

        // Address parts come from rideRequest.address, but reference is RideRequest's own field;
        // addressVerified becomes "1" or "0", and geohash is the value RideRequestCallback
        // recomputes from the server's location.
        request.addParam("address[city]", rideRequest.address.city)
               .addParam("address[country]", rideRequest.address.country)
               .addParam("address[neighborhood]", rideRequest.address.neighborhood)
               .addParam("address[number]", rideRequest.address.number)
               .addParam("address[reference]", rideRequest.reference)
               .addParam("address[street]", rideRequest.address.street)
               .addParam("address_verified", rideRequest.addressVerified ? "1" : "0")
               .addParam("geohash", rideRequest.geohash);

    }

}
