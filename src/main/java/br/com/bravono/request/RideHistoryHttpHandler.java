/*
 * Turns a ride-history answer into a list of RideHistory objects and sends it to mResponseHandler
 * through sendOkMessage, or reports a failure through sendFailedMessage. onSuccess first decides
 * by status and body. It then walks the "rides_history" array and builds one RideHistory per
 * element, with an optional address, an optional driver with car, and an optional rating. Each
 * call creates its own date formatter and list, so the handler keeps no state between answers
 * besides the response Handler.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.data.Address;
import br.com.bravono.data.Driver;
import br.com.bravono.data.DriverCar;
import br.com.bravono.data.Rate;
import br.com.bravono.data.RideHistory;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class RideHistoryHttpHandler
        extends EasyHttpHandler {

    public RideHistoryHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String content) {

        // A status other than 200 is passed on as the failure code, so the receiver can tell, for
        // example, a 404 apart from a parse error.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else if (content == null || content.length() == 0) { // no response
            // A 200 with an empty body reports success with null rather than an empty list, so the
            // receiver must handle both.
            sendOkMessage(mResponseHandler, null);
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(content);
                JSONArray rides = json.getJSONArray("rides_history");
                // Locale.ENGLISH keeps the parsing of "created_at" independent of the device
                // locale; a value that does not match the pattern throws and fails the whole
                // answer.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                List<RideHistory> rideList = new ArrayList<RideHistory>();
                for (int i = 0; i < rides.length(); i++) {
                    JSONObject rideElement = rides.getJSONObject(i);
                    RideHistory rideHistory = new RideHistory();
                    rideHistory.setCreatedAt(dateFormatter.parse(rideElement.getString("created_at")));


                    // address, accepted_by, car and rate are optional and stay unset when absent,
                    // but once present, the car's "model" and the rate's "rating" are required by
                    // getString.
                    JSONObject address = rideElement.optJSONObject("address");
                    if (address != null) {
                        Address objAddress = new Address();
                        objAddress.street = address.optString("street");
                        objAddress.number = address.optString("number");
                        objAddress.reference = address.optString("reference");
                        rideHistory.setAddress(objAddress);
                    }

                    JSONObject acceptedBy = rideElement.optJSONObject("accepted_by");
                    if (acceptedBy != null) {
                        Driver driver = new Driver();
                        driver.name = acceptedBy.optString("name");
                        driver.phone = acceptedBy.optString("phone");

                        JSONObject car = acceptedBy.optJSONObject("car");
                        if (car != null) {
                            DriverCar driverCar = new DriverCar();
                            driverCar.setLicensePlate(car.optString("license_plate"));
                            driverCar.setModel(car.getString("model"));
                            driver.setDriverCar(driverCar);
                        }
                        rideHistory.setDriver(driver);
                    }

                    JSONObject rate = rideElement.optJSONObject("rate");
                    if (rate != null) {
                        Rate rideRate = new Rate();
                        rideRate.setRating(rate.getString("rating"));
                        rideHistory.setRate(rideRate);
                    }

                    rideList.add(rideHistory);
                }

                sendOkMessage(mResponseHandler, rideList);
            } catch (Exception e) {
                // Any missing required key or bad date discards every ride parsed so far; the
                // failure carries the status code, which is always 200 on this branch.
                sendFailedMessage(mResponseHandler, statusCode, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }
}
