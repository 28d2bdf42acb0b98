/*
 * Reads the service area for a geohash and the global configuration through GET requests built by
 * TaxiApiEndpoint.
 */
package br.com.bravono.endpoints.config;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.TaxiApiEndpoint;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.EasyApp;

public class ConfigEndpoint extends TaxiApiEndpoint {

    public void getAreaByGeohash(String geohash, ResponseCallback<AreaResponse> callback) {
        // Removing X-ET sends the area lookup without the session token even when logged in; this
        // is possible because the base class has already added it.
        newRequest("/area/by-geohash/" + geohash)
                .removeHeader("X-ET")
                .get(new AreaResponse(), callback);
    }

    public void getGlobalConfig(ResponseCallback<ConfigResponse> callback) {
        // The session token and IMEI go as parameters here as well as in the base headers.
        newRequest("/application/global")
                .addParam("session_token", CustomerRepository.getInstance().getCustomer().token)
                .addParam("imei", EasyApp.getInstance().getImei())
                .get(new ConfigResponse(), callback);
    }
}
