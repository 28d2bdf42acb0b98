/*
 * Reports the codes of the installed taxi apps found by TaxiAppDetector. It posts them to
 * /customer/appinfo without waiting for a reply. A JSONException is sent to the crash reporter
 * instead of being thrown to the caller.
 */
package br.com.bravono.endpoints.config;

import br.com.bravono.endpoints.TaxiApiEndpoint;
import br.com.bravono.utils.TaxiAppDetector;
import br.com.bravono.utils.core.CrashReporter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoEndpoint extends TaxiApiEndpoint {

    public void sendAppInfo() {
        try {
            final List<String> installedTaxiApps = TaxiAppDetector.getInstalledTaxiAppCodes();

            JSONArray info = new JSONArray();
            for(String value : installedTaxiApps) {
                info.put(value);
            }

            final JSONObject params = new JSONObject();
            // The parameter value is an object wrapping the array, so codes "a" and "b" are sent
            // as info = {"info":["a","b"]}.
            params.put("info", info);

            newRequest("/customer/appinfo")
                    .addParam("info", params)
                    .postWithoutCallback();

        } catch (JSONException ex) {
            CrashReporter.report(ex).send();
        }
    }
}
