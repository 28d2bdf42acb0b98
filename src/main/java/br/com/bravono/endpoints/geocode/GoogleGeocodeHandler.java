/*
 * Parses a Google geocoding JSON reply into one Address, logging each outcome to EasyTracker under
 * the provider name. parseBody checks the body and status, then parseAddress picks a result,
 * copies its address components, fills in coordinates, and runs the base class cleanup before
 * deriving the display name. Failures either throw out of parseBody or leave address null, which
 * makes isSuccess false.
 */
package br.com.bravono.endpoints.geocode;

import android.support.annotation.Nullable;

import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.endpoint.FailureResponseException;
import br.com.bravono.models.Address;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import com.github.davidmoten.geo.GeoHash;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleGeocodeHandler extends GeocodeHandler {

    private static final String PROVIDER_NAME = "Google";
    private static final String STATUS_OK = "OK";

    public GoogleGeocodeHandler(double latitude, double longitude) {
        super(latitude, longitude);
    }

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        // An empty body is only tracked; no exception is thrown and address stays null.
        if (StringUtils.isEmpty(body)) {
            EasyTracker.getInstance().trackReverseGeocodeEmpty(latitude, longitude, PROVIDER_NAME);
        } else {
            JSONObject response = new JSONObject(body);
            // Stored in status even when it is not OK, before the check below throws; a missing
            // status key makes getString throw.
            status = response.getString("status");

            if (!STATUS_OK.equals(status)) {
                EasyTracker.getInstance().trackReverseGeocodeUnknown(latitude, longitude, PROVIDER_NAME);
                throw new FailureResponseException(status);
            }

            address = parseAddress(response);
            if (address != null) {
                EasyTracker.getInstance().trackReverseGeocodeOk(latitude, longitude, PROVIDER_NAME);
            } else {
                EasyTracker.getInstance().trackReverseGeocodeInvalidFormat(latitude, longitude, PROVIDER_NAME);
            }
        }
    }

    /**
     * Builds the address from the last result typed "street_address", or from the first result if none is.
     */
    private Address parseAddress(JSONObject response) throws Exception {
        Address address = new Address();
        JSONArray results = response.getJSONArray("results");
        JSONObject result = null;
        // Scanning from the end and breaking on the first match selects the last street_address
        // result; when none matches, the loop ends on index 0. A result lacking a types array
        // makes getJSONArray throw.
        for (int i = results.length() - 1; i >= 0; i--) {
            result = results.getJSONObject(i);
            JSONArray types = result.getJSONArray("types");
            boolean exit = false;

            for (int t = types.length() - 1; t >= 0; t--) {
                if ("street_address".equalsIgnoreCase(types.getString(t))) {
                    exit = true;
                    break;
                }
            }

            if (exit) break;
        }

        // result stays null only when results is empty, since every iteration assigns it.
        if (result != null) {
            address.formattedAddress = result.getString("formatted_address");

            // Extract parts from address components
            JSONArray components = result.getJSONArray("address_components");
            for (int i = 0; i < components.length(); i++) {
                JSONObject component = components.getJSONObject(i);

                // Only the first type of each component is considered
                if (component.has("types")) {
                    if (component.getJSONArray("types").length() > 0) {
                        // A component typed ["locality", "political"] sets city only; a later
                        // component with the same first type overwrites an earlier one.
                        String componentType = component.getJSONArray("types").getString(0);

                        if ("locality".equalsIgnoreCase(componentType)) {
                            address.city = component.getString("long_name");
                        }

                        if ("political".equalsIgnoreCase(componentType)
                                || "premise".equalsIgnoreCase(componentType)) {
                            address.political = component.getString("long_name");
                        }

                        if ("country".equalsIgnoreCase(componentType)) {
                            // Country, street and neighborhood take short_name while the others
                            // take long_name; this country code is what applyColombianStreet
                            // checks.
                            address.country = component.getString("short_name");
                        }

                        if ("street_number".equalsIgnoreCase(componentType)) {
                            address.number = component.getString("long_name");
                        }

                        if ("route".equalsIgnoreCase(componentType)) {
                            address.street = component.getString("short_name");
                        }

                        if ("neighborhood".equalsIgnoreCase(componentType)) {
                            address.neighborhood = component.getString("short_name");
                        }
                    }
                }
            }

            address.latitude = latitude;
            address.longitude = longitude;

            // If was not returned any location, get location from the result main address
            if (address.latitude == GeocodeEndpoint.UNKNOWN_COORDINATE || address.longitude == GeocodeEndpoint.UNKNOWN_COORDINATE) {
                try {
                    JSONObject geometry = result.getJSONObject("geometry");
                    JSONObject location = geometry.getJSONObject("location");
                    address.latitude = location.getDouble("lat");
                    address.longitude = location.getDouble("lng");
                    address.geohash = GeoHash.encodeHash(address.latitude, address.longitude);
                } catch (Exception e) {
                    CrashReporter.report(e).withMessage("Couldn't extract a valid location").send();
                }
            }
        }
        else {
            return null;
        }


        // Order matters: applyColombianStreet only appends to a non-empty street, so running the
        // formatted-address fallback first would append the number to the whole formatted address.
        normalizeStreetNumber(address);

        applyColombianStreet(address);

        applyFormattedStreet(address);

        // Taken last so the name reflects the normalized number and the final street.
        address.name = address.getStreetAndNumber();

        return address;
    }

}
