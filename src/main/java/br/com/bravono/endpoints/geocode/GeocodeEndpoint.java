/*
 * Geocodes a free-text address through the Google geocoding web service, building the query URL
 * from the encoded address and the device language, passing it through UrlHelper.signUrl, and
 * parsing the reply with GoogleGeocodeHandler.
 */
package br.com.bravono.endpoints.geocode;

import android.net.Uri;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiEndpoint;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.utils.core.UrlHelper;

import java.util.Locale;

public class GeocodeEndpoint extends ApiEndpoint {

    /**
     * Lies outside the real latitude and longitude ranges, so it marks a coordinate as not known;
     * passing it for both makes the handler take the location from the geocoding result.
     */
    public static final float UNKNOWN_COORDINATE = -999;
    public static final String BASE_URL = "https://maps.googleapis.com";

    public GeocodeEndpoint() {
        super(EasyApp.getInstance());
    }

    public void geocodeAddress(String address, ResponseCallback<GeocodeHandler> callback) {
        String urlAddress = String.format(
                "%s/maps/api/geocode/json?address=%s&sensor=false&language=%s&client=gme-YOUR_CLIENT_ID",
                BASE_URL, Uri.encode(address, "UTF-8"), Locale.getDefault().getLanguage());

        newRequest(UrlHelper.signUrl(urlAddress))
                .get(new GoogleGeocodeHandler(UNKNOWN_COORDINATE, UNKNOWN_COORDINATE), callback);
    }

}
