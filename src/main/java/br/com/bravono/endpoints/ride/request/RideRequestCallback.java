/*
 * Parses the server's reply to a ride request and writes the results back into the RideRequest
 * given to the constructor, so the caller sees that same object updated. parseBody reads the
 * inherited statusCode and parses the body only on HTTP 200.
 */
package br.com.bravono.endpoints.ride.request;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.TaxiPosition;
import br.com.bravono.utils.core.CrashReporter;

import com.github.davidmoten.geo.GeoHash;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class RideRequestCallback extends ApiResponse {

    public RideRequest rideRequest;

    public String responseBody;

    public RideRequestCallback(RideRequest rideRequest) {

        this.rideRequest = rideRequest;

    }

    @Override
    protected void parseBody(@Nullable String rawJson) throws Exception {

        // The raw text is kept for every status, including non-200 replies and a null body.
        responseBody = rawJson;

        if (statusCode == HttpURLConnection.HTTP_OK) {
            try {

                JSONObject json = new JSONObject(rawJson);
                // getString throws when ride_request_id is absent, which jumps to the outer catch,
                // so none of the fields below are set.
                rideRequest.id = json.getString("ride_request_id");
                rideRequest.rssAddress = json.optString("rss_address");
                rideRequest.rssLogoUrl = json.optString("rss_logo_url");

                // location comes as [lng, lat]
                JSONArray locationArray = json.optJSONArray("location");
                if (locationArray != null) {
                    // The array order is longitude then latitude, so [-46.6, -23.5] yields
                    // latitude -23.5 and longitude -46.6.
                    double lng = locationArray.getDouble(0);
                    double lat = locationArray.getDouble(1);
                    if (rideRequest.address != null) {
                        rideRequest.address.latitude = lat;
                        rideRequest.address.longitude = lng;
                    }
                    // The geohash is updated even when address is null, so the two can disagree.
                    rideRequest.geohash = GeoHash.encodeHash(lat, lng);
                }

                JSONArray positions = json.optJSONArray("drivers_position");

                if (positions != null) {
                    for (int i = 0; i < positions.length(); i++) {
                        // optDouble gives NaN when lat or lng is missing.
                        double lat = positions.getJSONObject(i).optDouble("lat");
                        double lng = positions.getJSONObject(i).optDouble("lng");

                        // A position that TaxiPosition rejects is reported with its values and
                        // skipped, and the remaining drivers are still added.
                        try {
                            rideRequest.driversCalled.add(new TaxiPosition(lat, lng));
                        } catch (IllegalArgumentException e) {
                            CrashReporter.report(e).with("lat", lat).with("lng", lng).send();
                        }

                    }
                }
            } catch (Exception e) {
                // Any other parsing failure is reported and swallowed, leaving rideRequest with
                // whatever fields were set before the failure.
                CrashReporter.report(e).send();
            }
        }

    }

}
