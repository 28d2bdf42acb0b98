/*
 * Fills the given Customer in place from a user-info answer, saves it with Customer.saveC and
 * sends that same object to mResponseHandler. Fields are written one by one. If a later step
 * throws, for example on a bad last-ride date, the customer keeps the fields already written but
 * is not saved, and a failure with status 200 is sent. mCustomer must not be null, or the first
 * assignment throws and is reported as that failure.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.data.Address;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideHistory;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.Locale;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class UserInfoHttpHandler
        extends EasyHttpHandler {

    private final Customer mCustomer;

    public UserInfoHttpHandler(Handler responseHandler, Customer customer) {
        super(responseHandler);
        mCustomer = customer;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(content);

                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                // name, email, phone, phone_ddi and phone_number are always overwritten, with
                // optString's default when absent, while is_pv and country change only when
                // present inside "customer".
                mCustomer.name = json.optString("name");
                mCustomer.email = json.optString("email");
                mCustomer.phone = json.optString("phone");
                if(json.has("customer")) {
                    if(json.getJSONObject("customer").has("is_pv")){
                        mCustomer.isPhoneVerified = json.getJSONObject("customer").optBoolean("is_pv");
                    }
                    if(json.getJSONObject("customer").has("country")){
                        mCustomer.countryCode = json.getJSONObject("customer").optString("country");
                    }
                }
                mCustomer.phoneDdi = json.optString("phone_ddi");
                mCustomer.phoneNumber = json.optString("phone_number");


                // isNull is true for an absent key as well as for a JSON null, so in either case
                // the previous lastRide is kept. Once present, created_at, address.street and
                // address.reference are all required; the address number is not read.
                if (!json.isNull("lastRide")) {
                    JSONObject lastRide = json.getJSONObject("lastRide");
                    mCustomer.lastRide = new RideHistory();
                    mCustomer.lastRide.setCreatedAt(dateFormatter.parse(lastRide.getString("created_at")));
                    Address address = new Address();
                    address.street = lastRide.getJSONObject("address").getString("street");
                    address.reference = lastRide.getJSONObject("address").getString("reference");
                    mCustomer.lastRide.setAddress(address);
                }

                Customer.saveC(mCustomer);

                sendOkMessage(mResponseHandler, mCustomer);
            } catch (Exception e) {
                sendFailedMessage(mResponseHandler, statusCode, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }
}
