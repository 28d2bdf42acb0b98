/*
 * Parses a live taxi position answer into a TaxiPosition and, when a "driver" object is present,
 * attaches a Driver with its car before sending the result to mResponseHandler. getTaxiPosition
 * and getTaxiDriver are public and throw JSONException when a required key is missing, which
 * onSuccess turns into INVALID_REQUEST_ERROR. Statuses other than 200 are passed on as the failure
 * code.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.data.Driver;
import br.com.bravono.data.DriverCar;
import br.com.bravono.data.TaxiPosition;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class TaxiPositionHttpHandler
        extends EasyHttpHandler {

    public TaxiPositionHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject jsonObject = JSONObjectInstrumentation.init(content);

                TaxiPosition taxiPosition = getTaxiPosition(jsonObject);
                // An absent or non-object "driver" gives a null driver rather than a failure, so
                // the position is still sent without one.
                taxiPosition.driver = getTaxiDriver(jsonObject.optJSONObject("driver"));

                sendOkMessage(mResponseHandler, taxiPosition);
            } catch (Exception e) {
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }

    public TaxiPosition getTaxiPosition(JSONObject json) throws JSONException {
        TaxiPosition taxiPosition = new TaxiPosition();
        taxiPosition.setGeohash(json.optString("geohash"));
        // server_time, arrived and position_updated are required, and a missing one throws; a
        // missing geohash only gives optString's default.
        taxiPosition.serverTime = json.getLong("server_time");
        taxiPosition.isArrived = json.getBoolean("arrived");
        taxiPosition.updatedAt = json.getLong("position_updated");
        return taxiPosition;
    }

    public Driver getTaxiDriver(JSONObject jsonObject) throws JSONException {
        Driver driver;
        if (jsonObject == null) {
            driver = null;
        } else {
            driver = new Driver();
            driver.type = Driver.Type.DRIVER;
            driver.name = jsonObject.optString("name");
            driver.phone = jsonObject.optString("phone");
            driver.iconUrl = jsonObject.optString("photo");

            // Once a driver object exists, its "car" is required, while each of the car's fields
            // is optional.
            JSONObject jsonCar = jsonObject.getJSONObject("car");
            DriverCar car = new DriverCar();
            car.setModel(jsonCar.optString("model"));
            car.setLicensePlate(jsonCar.optString("license_plate"));
            car.setYear(jsonCar.optString("year"));
            driver.setDriverCar(car);
        }
        return driver;
    }
}
