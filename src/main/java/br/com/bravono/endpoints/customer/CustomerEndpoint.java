/*
 * Sends customer account operations: registration (plain or with a Facebook token), profile
 * updates, PIN confirmation and password reset. Registration builds a signed string from the
 * customer's fields and sends its salted MD5 alongside the same fields. Profile updates instead
 * take the signature from Customer.getRequestSignature. Every call goes through
 * TaxiApiEndpoint.newRequest, so the base headers are attached as well.
 */
package br.com.bravono.endpoints.customer;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiRequest;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;
import br.com.bravono.endpoints.TaxiApiEndpoint;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.Md5Hash;

import java.util.Locale;

public class CustomerEndpoint extends TaxiApiEndpoint {

    public void register(Customer customer, ResponseCallback<CustomerResponse> callback) {
        // Plain registration is the social path with a null token, so the social parameters are
        // left out.
        registerWithSocial(customer, null, callback);
    }

    public void registerWithSocial(Customer customer, String facebookToken,
                                   ResponseCallback<CustomerResponse> callback) {

        // isPv is a Boolean that may be null; only TRUE yields "1", and both null and FALSE yield
        // "0".
        String pv = "0";
        if (Boolean.TRUE.equals(customer.isPv)) {
            pv = "1";
        }

        // A null country becomes "" for both the hash string and the country parameter, so the two
        // stay consistent.
        String country = customer.countryCode != null ? customer.countryCode : "";
        // Joins six fields with "~" in a fixed order. For example, Ana, p, a@x, 1, BR and pv 0
        // give "Ana~p~a@x~1~BR~0". Java concatenation writes a null field as "null", and changing
        // any field, its order or the separator changes the hash.
        String hashToken = customer.name + "~" + customer.password + "~" + customer.email + "~" + customer.phone + "~" + country + "~" + pv;

        ApiRequest request = newRequest("/customer")
                .addParam("name", customer.name)
                .addParam("email", customer.email)
                .addParam("phone", customer.phone)
                .addParam("password", customer.password)
                .addParam("country", country)
                .addParam("is_pv", pv)
                .addParam("language", Locale.getDefault().toString())
                .addParam("gcm_id", AppPreferences.getRegistrationId())
                .addParam("gmm_id", customer.gmmId)
                .addParam("hash", Md5Hash.saltedHash(hashToken))
                .addParam("imei", EasyApp.getInstance().getImei())
                .addParam("customer_device_id", EasyApp.getInstance().getHashedDeviceId())
                .addParam("advertising_id", AppPreferences.getAdvertisingId());

        // The social marker and token are added only for Facebook sign-ups, on the same request
        // object before it is posted.
        if (facebookToken != null) {
            request.addParam("social", "facebook");
            request.addParam("social_token", facebookToken);
        }
        request.post(new CustomerResponse(), callback);
    }

    /**
     * Here isPv is unboxed directly, so it must be non-null. countryCode is sent as it is, without
     * the "" substitute used in registration.
     */
    public void updateProperties(Customer customer, ResponseCallback<StringResponse> callback) {
        newRequest("/customer/properties")
                .addParam("name", customer.name)
                .addParam("email", customer.email)
                .addParam("phone", customer.phone)
                .addParam("country", customer.countryCode)
                .addParam("is_pv", customer.isPv ? "1" : "0")
                .addParam("hash", customer.getRequestSignature())
                .addParam("password", customer.password)
                .addParam("advertising_id", AppPreferences.getAdvertisingId())
                .addParam("gcm_id", AppPreferences.getRegistrationId())
                .put(new StringResponse(), callback);
    }

    /**
     * The Facebook variant sends no email, password or hash; the social token goes in their place,
     * and the reply is parsed as a SignUpResponse.
     */
    public void updateSocialProperties(Customer customer, String facebookToken,
                                       ResponseCallback<SignUpResponse> callback) {
        newRequest("/customer/properties")
                .addParam("name", customer.name)
                .addParam("phone", customer.phone)
                .addParam("social", "facebook")
                .addParam("social_token", facebookToken)
                .addParam("advertising_id", AppPreferences.getAdvertisingId())
                .addParam("gcm_id", AppPreferences.getRegistrationId())
                .put(new SignUpResponse(), callback);
    }

    /**
     * Confirms the PIN with a PUT to /customer/pin, carrying only the pin parameter.
     */
    public void sendPin(String pin, ResponseCallback<StringResponse> callback) {
        newRequest("/customer/pin")
                .addParam("pin", pin)
                .put(new StringResponse(), callback);
    }

    /**
     * The device locale is sent so the reset message can follow the user's language setting.
     */
    public void forgotPassword(String email, ResponseCallback<StringResponse> callback) {
        newRequest("/customer/forgot")
                .addParam("email", email)
                .addParam("language", Locale.getDefault().toString())
                .post(new StringResponse(), callback);
    }
}
