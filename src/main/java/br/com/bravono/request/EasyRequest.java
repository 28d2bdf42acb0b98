/*
 * Every API call builds a loopj RequestParams, adds the session header where the endpoint wants
 * it, and passes path, params and handler through post or get to the shared HttpRequest. Those
 * helpers prefix the configured base and version. Answers come back only through the handler.
 * Calls taking an android Handler wrap it in a dedicated reply parser, others take an
 * AsyncHttpResponseHandler as is, and fire-and-forget calls use a NullHttpHandler. Geocoding and
 * content fetches skip the API base and call their own URLs.
 */
package br.com.bravono.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import br.com.bravono.App;
import br.com.bravono.EasyHandler;
import br.com.bravono.data.Address;
import br.com.bravono.data.CreditCard;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Payment;
import br.com.bravono.data.Promotion;
import br.com.bravono.data.RideRequest;
import br.com.bravono.data.TaxiPosition;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.data.Area;
import br.com.bravono.utils.ApiConfig;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The App-era request facade: each call builds its request to the older API (under /v1 of the base
 * URL the app is configured with; the session token goes in the X-ET header) and hands the reply to the *HttpHandler that reads it. Address look-ups of
 * TYPE_GOOGLE_MAPS go to the maps geocoder, whose base is the system property
 * {@value #MAPS_URL_PROPERTY} when it is set.
 */
public class EasyRequest {

    /**
     * The property is read again on every geocoding call, so setting it affects the next request
     * without rebuilding this object.
     */
    public static final String MAPS_URL_PROPERTY = "bravono.maps.baseUrl";
    /** The older API's paths stand under this one on the API host. */
    private static final String API_PATH = "/v1";
    public final int TYPE_GOOGLE_MAPS = 0;
    public final int TYPE_NOKIA_HERE = 1;

    /**
     * The application supplies the configured base URL, the favourite manager's save handler and
     * the context several reply handlers need.
     */
    private final App mApp;

    public EasyRequest(App app) {
        mApp = app;
    }

    /**
     * Paths must begin with a slash: url("/rides") gives the configured base followed by
     * /v1/rides, with no separator added.
     */
    private String url(String path) {
        return ApiConfig.getBaseUrl(mApp) + API_PATH + path;
    }

    private String mapsUrl(String path) {
        // When the property is unset, requests go to the public Google Maps host; the path is
        // appended as given.
        return System.getProperty(MAPS_URL_PROPERTY, "https://maps.googleapis.com") + path;
    }

    /**
     * With no customer or no token the list is empty, so the request goes out without X-ET rather
     * than with an empty value.
     */
    private static ArrayList<NameValuePair> session(Customer customer) {
        ArrayList<NameValuePair> headers = new ArrayList<NameValuePair>();
        if (customer != null && customer.token != null) {
            headers.add(new BasicNameValuePair("X-ET", customer.token));
        }
        return headers;
    }

    /**
     * Adds the same header for callers that hold only the token string, as the boarded notices do.
     */
    private static ArrayList<NameValuePair> session(String token) {
        ArrayList<NameValuePair> headers = new ArrayList<NameValuePair>();
        if (token != null) {
            headers.add(new BasicNameValuePair("X-ET", token));
        }
        return headers;
    }

    /**
     * Shared base for ride calls: the ride is named by ride_request_id, and callers add their own
     * params on top.
     */
    private static RequestParams ride(RideRequest rideRequest) {
        RequestParams params = new RequestParams();
        params.put("ride_request_id", rideRequest.id);
        return params;
    }

    /**
     * post and get take only paths, so every call through them gets the same base and version
     * prefix.
     */
    private void post(String path, RequestParams params, ArrayList<NameValuePair> headers, AsyncHttpResponseHandler handler) {
        HttpRequest.getInstance().processPost(url(path), params, headers, handler);
    }

    private void get(String path, RequestParams params, ArrayList<NameValuePair> headers, AsyncHttpResponseHandler handler) {
        HttpRequest.getInstance().processGet(url(path), params, headers, handler);
    }

    // Account and session

    public void login(Customer customer, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("email", customer.email);
        params.put("password", customer.password);
        // Login sends no session header, since no token exists yet; LoginHttpHandler gets the same
        // Customer the credentials came from.
        post("/customer/login", params, null, new LoginHttpHandler(handler, customer));
    }

    public void createAccount(Customer customer, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("name", customer.name);
        params.put("email", customer.email);
        params.put("password", customer.password);
        params.put("phone", customer.phone);
        params.put("dial_code", customer.dialCode);
        params.put("country", customer.countryCode);
        params.put("promo_code", customer.promoCode);
        // Account creation also goes out without a session; country and dial code travel as
        // separate fields.
        post("/customer", params, null, new AccountCreationHttpHandler(handler, customer));
    }

    public void forgotPassword(String email, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        // Only the email is sent, without a session, and the given Handler is wrapped in a
        // NullHttpHandler.
        post("/customer/password", params, null, new NullHttpHandler(handler));
    }

    public void sessionValidate(Customer customer, Handler handler) {
        get("/customer/session", null, session(customer), new SessionValidateHttpHandler(handler, customer, mApp));
    }

    public void getCustomerDetails(Customer customer, Handler handler) {
        get("/customer/info", null, session(customer), new UserInfoHttpHandler(handler, customer));
    }

    /**
     * The global config goes out with the session when there is one; without a token it is still
     * sent, just without X-ET.
     */
    public void requestGlobal(Handler handler, Customer customer) {
        get("/global", null, session(customer), new GlobalHttpHandler(handler));
    }

    public void sendCustomerTags(Customer customer, Set<String> tags, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Tags are joined with commas into one field, in the set's iteration order: a set holding
        // a and b sends "a,b" or "b,a".
        params.put("tags", android.text.TextUtils.join(",", tags));
        post("/customer/tags", params, session(customer), handler);
    }

    // Areas, tariff, filters, promotions

    public void getAreas(AsyncHttpResponseHandler handler, long lastUpdateTs) {
        RequestParams params = new RequestParams();
        // The timestamp is sent as its decimal string, so 0 goes as "0".
        params.put("last_update", String.valueOf(lastUpdateTs));
        get("/areas", params, null, handler);
    }

    public void getTariff(String areaCode, Handler handler) {
        get("/areas/" + areaCode + "/tariff", null, null, new TariffHttpHandler(mApp, handler));
    }

    public void getFilters(Customer customer, String geohash, Handler handler) {
        RequestParams params = new RequestParams();
        // Filters are looked up by geohash, with the session when present.
        params.put("geohash", geohash);
        get("/filters", params, session(customer), new FiltersHttpHandler(handler));
    }

    public void getPromotions(AsyncHttpResponseHandler handler, String areaCode, Customer customer) {
        RequestParams params = new RequestParams();
        params.put("area", areaCode);
        get("/promotions", params, session(customer), handler);
    }

    public void getCampaigns(Handler handler) {
        get("/campaigns", null, null, new CampaignsHttpHandler(mApp, handler));
    }

    public void insertVoucher(Handler handler, String rideId, double value, String areaCode, String code, Customer customer) {
        RequestParams params = new RequestParams();
        params.put("ride_id", rideId);
        // String.valueOf on a double gives Java's decimal form, so 10 goes as "10.0".
        params.put("value", String.valueOf(value));
        params.put("area", areaCode);
        params.put("code", code);
        post("/vouchers", params, session(customer), new InsertVoucherHttpHandler(handler));
    }

    public void removeVoucher(Handler handler, String rideId, Customer customer) {
        RequestParams params = new RequestParams();
        params.put("ride_id", rideId);
        // Removal reuses InsertVoucherHttpHandler, so inserting and removing a voucher report
        // through the same parser.
        post("/vouchers/remove", params, session(customer), new InsertVoucherHttpHandler(handler));
    }

    // Cards and payments

    public void loadCreditCards(Customer customer, AsyncHttpResponseHandler handler) {
        get("/cards", null, session(customer), handler);
    }

    public void createCard(Customer customer, CreditCard card, Area area, Handler handler, String zip, Map<String, String> mandatoryFields, Map<String, String> normalFields) {
        RequestParams params = new RequestParams();
        // A null area leaves both area and gateway null instead of dereferencing it.
        params.put("area", area == null ? null : area.code);
        params.put("gateway", area == null ? null : area.getPaymentGateway());
        params.put("cc_name", card.name);
        // The flag goes as its enum constant's name, or null when unset.
        params.put("cc_flag", card.flag == null ? null : card.flag.name());
        // Card details travel only as what getAdyenData returns; no separate number field is sent.
        params.put("cc_data", card.getAdyenData());
        params.put("zip", zip);
        // Mandatory fields are put before normal ones, so a key present in both maps is put twice,
        // with the normal field's value last.
        putAll(params, mandatoryFields);
        putAll(params, normalFields);
        post("/cards", params, session(customer), new PaymentCreateHttpHandler(handler, card));
    }

    private static void putAll(RequestParams params, Map<String, String> fields) {
        // A null map adds nothing, so either group of fields may be omitted.
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                params.put(field.getKey(), field.getValue());
            }
        }
    }

    public void deleteCard(CreditCardRecord card, Customer customer) {
        // The delete carries no params, and its NullHttpHandler has no Handler, so no result
        // reaches the caller.
        HttpRequest.getInstance().processDelete(url("/cards/" + card.cardId), session(customer), new NullHttpHandler(null));
    }

    public void checkPayment(Customer customer, boolean pendingOnly, Handler handler) {
        RequestParams params = new RequestParams();
        // pending goes as "true" or "false".
        params.put("pending", String.valueOf(pendingOnly));
        get("/payments/check", params, session(customer), new PaymentCheckHttpHandler(handler));
    }

    public void checkPaymentStatus(Customer customer, Payment payment, Handler handler) {
        get("/payments/" + payment.id, null, session(customer), new PaymentCheckHttpHandler(handler));
    }

    public void payPayment(Customer customer, Payment payment, Promotion promotion, String cardId, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("card_id", cardId);
        // A missing promotion sends a null promotion_id.
        params.put("promotion_id", promotion == null ? null : promotion.id);
        post("/payments/" + payment.id + "/pay", params, session(customer), new PaymentPayHttpHandler(handler));
    }

    public void payCorporatePayment(Customer customer, Payment payment, Handler handler) {
        // The corporate payment sends no params; besides the session, the payment id in the path
        // is all the request carries.
        post("/payments/" + payment.id + "/pay-corporate", null, session(customer), new PaymentPayHttpHandler(handler));
    }

    public void rejectPayment(Customer customer, Payment payment, Handler handler) {
        post("/payments/" + payment.id + "/reject", null, session(customer), new NullHttpHandler(handler));
    }

    // Favourites

    public void loadFavorite(Customer customer, AsyncHttpResponseHandler handler) {
        get("/favorites", null, session(customer), handler);
    }

    /** Sends the request's address under the given name; the request is handed back for the caller to keep. */
    public RideRequest saveFavorite(String name, RideRequest rideRequest) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("geohash", rideRequest.geohash);
        if (rideRequest.address != null) {
            params.put("street", rideRequest.address.street);
            params.put("number", rideRequest.address.number);
            params.put("reference", rideRequest.reference);
        }
        // The session comes from stored preferences rather than an argument, and the reply goes to
        // the favourite manager's save handler. The argument is returned unchanged.
        post("/favorites", params, session(Customer.getFromPreferences()), mApp.favoriteManager.getSaveHandler());
        return rideRequest;
    }

    public void deleteFavorite(Customer customer, int id) {
        HttpRequest.getInstance().processDelete(url("/favorites/" + id), session(customer), new NullHttpHandler(null));
    }

    // Rides

    public void callTaxi(RideRequest rideRequest, Customer customer, Handler handler) {
        post("/rides", callParams(rideRequest), session(customer), new CallTaxiHttpHandler(handler, rideRequest));
    }

    public void callCorporateTaxi(RideRequest rideRequest, Customer customer, Handler handler) {
        RequestParams params = callParams(rideRequest);
        // Corporate calls send the same params as callTaxi, plus the corporate form's string form
        // when one is attached.
        if (rideRequest.corporateForm != null) {
            params.put("corporate", rideRequest.corporateForm.toString());
        }
        post("/rides/corporate", params, session(customer), new CallTaxiHttpHandler(handler, rideRequest));
    }

    private static RequestParams callParams(RideRequest rideRequest) {
        RequestParams params = new RequestParams();
        params.put("geohash", rideRequest.geohash);
        params.put("reference", rideRequest.reference);
        params.put("destination", rideRequest.destination);
        // A null payType sends a null pay_type instead of failing.
        params.put("pay_type", rideRequest.payType == null ? null : rideRequest.payType.description);
        params.put("tip", rideRequest.tip);
        // Street and number are sent only with an address, while geohash, reference, destination,
        // pay type and tip always go.
        if (rideRequest.address != null) {
            params.put("street", rideRequest.address.street);
            params.put("number", rideRequest.address.number);
        }
        if (rideRequest.selectedFilters != null) {
            // Each selected filter key becomes its own field, and every key must map to a value. A
            // key pet whose value has parameterDefault 1 is sent as filter_pet=1.
            for (String filter : rideRequest.selectedFilters.keySet()) {
                params.put("filter_" + filter, rideRequest.selectedFilters.get(filter).parameterDefault);
            }
        }
        return params;
    }

    public void cancelRideRequest(RideRequest rideRequest, Customer customer, Handler handler) {
        // Cancelling sends only the ride id; CancelRideHttpHandler parses the answer for the
        // Handler.
        post("/rides/cancel", ride(rideRequest), session(customer), new CancelRideHttpHandler(handler));
    }

    public void checkRideRequest(RideRequest rideRequest, Customer customer, Handler handler) {
        get("/rides/check", ride(rideRequest), session(customer), new CheckRideHttpHandler(handler, mApp));
    }

    public void getTaxiPosition(RideRequest rideRequest, Customer customer, Handler handler, boolean withDriver) {
        RequestParams params = ride(rideRequest);
        // withDriver goes as "true" or "false" in the driver field.
        params.put("driver", String.valueOf(withDriver));
        get("/rides/position", params, session(customer), new TaxiPositionHttpHandler(handler));
    }

    public void getETAFor(TaxiPosition taxiPosition, RideRequest rideRequest, Handler handler) {
        RequestParams params = ride(rideRequest);
        // Origin is the taxi's coordinates joined as "lat,lng": -23.5 and -46.6 give
        // "-23.5,-46.6". Destination is the request's geohash, and the call carries no session
        // header.
        params.put("origin", taxiPosition.latitude + "," + taxiPosition.longitude);
        params.put("destination", rideRequest.geohash);
        get("/rides/eta", params, null, new ETAHttpHandler(handler));
    }

    public void rateRide(RideRequest rideRequest, Customer customer, int rating, String reason, Handler handler) {
        RequestParams params = ride(rideRequest);
        // The rating goes as its decimal string, so 5 is sent as "5".
        params.put("rating", String.valueOf(rating));
        params.put("reason", reason);
        post("/rides/rate", params, session(customer), new NullHttpHandler(handler));
    }

    /**
     * All four acks share one shape: kind picks the sub-path under /rides/ack/, and the ride id is
     * the only param.
     */
    private void ack(String kind, RideRequest rideRequest, Customer customer, AsyncHttpResponseHandler handler) {
        post("/rides/ack/" + kind, ride(rideRequest), session(customer), handler);
    }

    public void sendTaxiInfoAck(RideRequest rideRequest, Customer customer, AsyncHttpResponseHandler handler) {
        ack("taxi-info", rideRequest, customer, handler);
    }

    public void sendPartnerInfoAck(RideRequest rideRequest, Customer customer, AsyncHttpResponseHandler handler) {
        ack("partner-info", rideRequest, customer, handler);
    }

    public void sendArrivedAlertAck(RideRequest rideRequest, Customer customer, AsyncHttpResponseHandler handler) {
        ack("arrived", rideRequest, customer, handler);
    }

    public void sendCancelAck(RideRequest rideRequest, Customer customer, AsyncHttpResponseHandler handler) {
        ack("cancel", rideRequest, customer, handler);
    }

    public void sendBorderNotification(String rideRequestId, String customerToken, AsyncHttpResponseHandler handler) {
        boarded(rideRequestId, customerToken, true, handler);
    }

    public void sendNotBorderNotification(String rideRequestId, String customerToken, AsyncHttpResponseHandler handler) {
        boarded(rideRequestId, customerToken, false, handler);
    }

    /**
     * This overload takes the token from the Customer and discards the reply.
     */
    public void sendNotBorderNotification(RideRequest rideRequest, Customer customer) {
        boarded(rideRequest.id, customer.token, false, new NullHttpHandler(null));
    }

    /**
     * Boarded and not-boarded notices go to the same endpoint and differ only in the boarded flag.
     */
    private void boarded(String rideRequestId, String customerToken, boolean boarded, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("ride_request_id", rideRequestId);
        params.put("boarded", String.valueOf(boarded));
        post("/rides/boarded", params, session(customerToken), handler);
    }

    public void sendCancelReason(RideRequest rideRequest, Customer customer, String reason) {
        RequestParams params = ride(rideRequest);
        params.put("reason", reason);
        // The reason goes with the ride id, and its reply is discarded.
        post("/rides/cancel-reason", params, session(customer), new NullHttpHandler(null));
    }

    public void getRideHistoryNew(Customer customer, String month, String year, AsyncHttpResponseHandler handler) {
        // Month and year are strings sent as given, so their format is for the caller to match.
        RequestParams params = new RequestParams();
        params.put("month", month);
        params.put("year", year);
        get("/rides/history", params, session(customer), handler);
    }

    // Addresses

    public void getAddressFor(double latitude, double longitude, Handler handler, int type, Context context) {
        RequestParams params = new RequestParams();
        // Coordinates go as "lat,lng", and the language as the current locale's string, such as
        // pt_BR.
        params.put("latlng", latitude + "," + longitude);
        params.put("language", context.getResources().getConfiguration().locale.toString());
        // mapsUrl builds the geocoder URL outside the /v1 API base, and the request carries no
        // session header.
        HttpRequest.getInstance().processGet(mapsUrl("/maps/api/geocode/json"), params, null,
                new AddressHttpHandler(mApp, handler, latitude, longitude));
    }

    public void getSignedAddressFor(double latitude, double longitude, Handler handler) {
        RequestParams params = new RequestParams();
        // The signed look-up asks the app's own API instead of the maps host, and sends no
        // language.
        params.put("latlng", latitude + "," + longitude);
        get("/address", params, null, new AddressHttpHandler(mApp, handler, latitude, longitude));
    }

    public void getCoordinatesFor(String query, Address near, Handler handler, int type, Context context) {
        RequestParams params = new RequestParams();
        params.put("address", query);
        // When the nearby address knows its locality, a components value such as locality:Campinas
        // is added; otherwise only the query text goes.
        if (near != null && near.locality != null) {
            params.put("components", "locality:" + near.locality);
        }
        HttpRequest.getInstance().processGet(mapsUrl("/maps/api/geocode/json"), params, null,
                new AddressHttpHandler(mApp, handler, -999, -999));
    }

    // Content

    public void getRssFeed(String feedUrl, Handler handler) {
        // Feed and image URLs are full addresses fetched as given, with no API base, params or
        // header.
        HttpRequest.getInstance().processGet(feedUrl, null, null, new RssHttpHandler(handler));
    }

    public void getImage(String imageUrl, EasyHandler<Drawable> handler) {
        // Images go through ImageHttpHandler, which reports to an EasyHandler of Drawable rather
        // than to an android Handler.
        HttpRequest.getInstance().processGet(imageUrl, null, null, new ImageHttpHandler(handler));
    }
}
