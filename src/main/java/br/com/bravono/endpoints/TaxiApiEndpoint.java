/*
 * Base class for the app's server endpoints. Every request built through newRequest gets the
 * configured base URL put in front of its path, plus a shared set of headers describing the
 * session, last location, area, campaign, device and carrier. Subclasses call newRequest with a
 * path, chain their parameters, and may strip headers such as X-ET afterwards. That works because
 * all headers are attached before the request is returned. Location, area, campaign and token
 * headers appear only when their source values are present.
 */
package br.com.bravono.endpoints;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.telephony.TelephonyManager;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiRequest;
import br.com.bravono.endpoint.ApiEndpoint;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.ApiConfig;

import com.github.davidmoten.geo.GeoHash;

import java.util.Locale;

public class TaxiApiEndpoint extends ApiEndpoint {

    /**
     * Binds the endpoint to the application singleton, so the app instance must exist before any
     * endpoint is constructed.
     */
    public TaxiApiEndpoint() {
        super(EasyApp.getInstance());
    }

    @Override
    protected ApiRequest newRequest(String baseUrl) {

        // Subclass paths are relative: "/customer" becomes the configured base URL followed by
        // "/customer".
        final ApiRequest request = super.newRequest(ApiConfig.getBaseUrl(
                EasyApp.getInstance()) + baseUrl);

        request.addHeader("User-Agent", "ETCA-10.13.3.95");

        Customer customer = CustomerRepository.getInstance().getCustomer();
        // Before login the customer holds no token, so the request goes out without X-ET.
        if (customer.hasToken()) {
            request.addHeader("X-ET", customer.token);
        }

        Location lastLocation = LocationTrackingService.getLastLocation();
        // All seven location headers are sent together, and only when the tracking service judges
        // the last fix fresh.
        if (LocationTrackingService.isFresh(lastLocation)) {
            double latitude = lastLocation.getLatitude();
            double longitude = lastLocation.getLongitude();
            // Locale.US keeps a dot as the decimal separator on any device locale, e.g. latitude
            // -23.55 and longitude -46.63 become "-23.550000,-46.630000".
            request.addHeader("X-LOCATION", String.format(Locale.US, "%.6f,%.6f", latitude, longitude));
            request.addHeader("X-GEOHASH", GeoHash.encodeHash(latitude, longitude));
            request.addHeader("X-LAT", String.valueOf(latitude));
            request.addHeader("X-LNG", String.valueOf(longitude));
            request.addHeader("X-ACCURACY", String.valueOf(lastLocation.getAccuracy()));
            request.addHeader("X-BEARING", String.valueOf(lastLocation.getBearing()));
            request.addHeader("X-TIMESTAMP", String.valueOf(lastLocation.getTime()));
        }

        Area area = AreaManager.getInstance().getArea();
        if (area != null) {
            request.addHeader("X-AREA", area.code);
        }

        EasyApp app = EasyApp.getInstance();
        if (app.fallbackValue != null) {
            request.addHeader("X-CAMPAIGN", app.fallbackValue);
        }

        request.addHeader("X-OS", String.valueOf(Build.VERSION.SDK_INT));
        request.addHeader("X-VENDOR", Build.MANUFACTURER);
        request.addHeader("X-LANG", Locale.getDefault().toString());
        request.addHeader("X-MODEL", Build.MODEL);
        request.addHeader("X-IMEI", app.getImei());

        // Carrier headers are read from the telephony service again on every request rather than
        // cached.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        request.addHeader("X-PLMN", tm.getNetworkOperator());
        request.addHeader("X-CARRIER", tm.getNetworkOperatorName());

        return request;
    }
}
