/*
 * Opens and checks customer sessions by email, by Facebook token or by device identity, and
 * fetches the Facebook profile through the Graph API. The login calls post device identifiers and
 * the resource configuration's mcc and mnc to /session/customer or /session/device-login with X-ET
 * removed, so no stale token is sent. validateSession keeps the token header and also sends the
 * token as a parameter.
 */
package br.com.bravono.endpoints.customer;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;
import br.com.bravono.endpoints.TaxiApiEndpoint;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.AppPreferences;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

public class SessionEndpoint extends TaxiApiEndpoint {

    public void loginWithEmail(String email, String password, ResponseCallback<SessionResponse> callback) {

        EasyApp app = EasyApp.getInstance();
        // mcc and mnc come from the resource Configuration, not from TelephonyManager; Android
        // reports 0 for them when they are undefined.
        Configuration cfg = app.getResources().getConfiguration();

        // X-ET is removed because a login call opens a new session rather than using the current
        // token.
        newRequest("/session/customer")
                .addParam("email", email)
                .addParam("password", password)
                .addParam("imei", app.getImei())
                .addParam("customer_device_id", app.getHashedDeviceId())
                .addParam("gcm_id", AppPreferences.getRegistrationId())
                .addParam("mcc", cfg.mcc)
                .addParam("mnc", cfg.mnc)
                .removeHeader("X-ET")
                .post(new SessionResponse(), callback);
    }

    public void loginWithFacebook(String token, ResponseCallback<SessionResponse> callback) {

        EasyApp app = EasyApp.getInstance();
        Configuration cfg = app.getResources().getConfiguration();

        newRequest("/session/customer")
                .addParam("social", "facebook")
                .addParam("social_token", token)
                .addParam("imei", app.getImei())
                .addParam("customer_device_id", app.getHashedDeviceId())
                .addParam("gcm_id", AppPreferences.getRegistrationId())
                .addParam("mcc", cfg.mcc)
                .addParam("mnc", cfg.mnc)
                .removeHeader("X-ET")
                .post(new SessionResponse(), callback);
    }

    /**
     * Asks Graph for id, name, email and a 200x200 picture. The request runs asynchronously, and
     * FacebookCallback turns the reply into a ProfileResponse for the callback.
     */
    public void fetchFacebookProfile(AccessToken token, ResponseCallback<ProfileResponse> callback) {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,email,picture.width(200).height(200)");

        GraphRequest graphRequest = GraphRequest.newMeRequest(token, FacebookCallback.create(callback));
        graphRequest.setParameters(params);
        graphRequest.executeAsync();
    }

    /**
     * Unlike the login calls, this keeps X-ET and adds the Adjust device id as a header, along
     * with plmn read from TelephonyManager.
     */
    public void validateSession(Customer customer, ResponseCallback<ReferralResponse> callback) {
        EasyApp app = EasyApp.getInstance();
        Configuration cfg = app.getResources().getConfiguration();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);

        newRequest("/session/validate")
                .addHeader("X-Adjust-Id", com.adjust.sdk.Adjust.getAdid())
                .addParam("session_token", customer.token)
                .addParam("imei", app.getImei())
                .addParam("customer_device_id", app.getHashedDeviceId())
                .addParam("gcm_id", AppPreferences.getRegistrationId())
                .addParam("mcc", cfg.mcc)
                .addParam("mnc", cfg.mnc)
                .addParam("plmn", tm.getNetworkOperator())
                .get(new ReferralResponse(), callback);
    }

    /**
     * Sends only ANDROID_ID by POST and passes no response object, while loginWithDeviceDetails
     * uses the same path with a GET and full device details.
     */
    public void loginWithAndroidId(ResponseCallback<StringResponse> callback) {
        String android_id = Settings.Secure.getString(EasyApp.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        newRequest("/session/device-login")
                .addParam("device_id", android_id)
                .post(null, callback);
    }

    public void loginWithDeviceDetails(ResponseCallback<SessionResponse> callback) {

        EasyApp app = EasyApp.getInstance();
        Configuration cfg = app.getResources().getConfiguration();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // ANDROID_ID is read from Settings.Secure and sent as device_id together with the other
        // identifiers.
        String android_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);

        newRequest("/session/device-login")
                .addParam("device_id", android_id)
                .addParam("imei", app.getImei())
                .addParam("customer_device_id", app.getHashedDeviceId())
                .addParam("gcm_id", AppPreferences.getRegistrationId())
                .addParam("mcc", cfg.mcc)
                .addParam("mnc", cfg.mnc)
                .addParam("plmn", tm.getNetworkOperator())
                .removeHeader("X-ET")
                .get(new SessionResponse(), callback);
    }
}
