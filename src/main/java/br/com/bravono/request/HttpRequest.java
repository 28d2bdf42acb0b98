/*
 * Holds one shared HTTP client for the app and sends GET, POST, PUT and DELETE calls through it.
 * Device and app headers are set when the client is built. Before each call, addHeaders refreshes
 * the location and area headers and then adds the caller's own headers. The client and the two
 * sent-flags are static, so every request shares the same header state. Headers added for one call
 * stay on the client for later calls until the client is rebuilt.
 */
package br.com.bravono.request;

import android.os.Build;

import br.com.garnorex.location.LocationTrackingService;
import br.com.bravono.App;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;

public class HttpRequest {

    private static HttpRequest mRequest;
    private static AsyncHttpClient mClient;
    /**
     * Records whether X-LOCATION and X-AREA were put on the current client, so addLocationHeaders
     * can tell when one of them has to be taken off.
     */
    private static boolean mLocationSent;
    private static boolean mAreaSent;

    private HttpRequest() {
        mClient = new AsyncHttpClient();
        addConfigHeaders();
    }

    /**
     * Built lazily on the first call; the private constructor also creates the static client and
     * its config headers.
     */
    public static HttpRequest getInstance() {
        if (mRequest == null) {
            mRequest = new HttpRequest();
        }

        return mRequest;
    }

    public void addConfigHeaders() {
        mClient.addHeader("X-OS", String.valueOf(Build.VERSION.SDK_INT));
        mClient.addHeader("X-VENDOR", Build.MANUFACTURER);
        mClient.addHeader("X-LANG", Locale.getDefault().toString());
        mClient.addHeader("X-MODEL", Build.MODEL);
        mClient.addHeader("X-USER-AGENT", "ETCA-" + App.getInstance().appVersion);
    }

    private void addLocationHeaders() {
        boolean hasLocation = LocationTrackingService.getLatestLocation() != null;
        boolean hasArea = App.getInstance().getCurrentArea() != null;
        // The client cannot drop a header, so one that is no longer known takes a new client.
        if ((mLocationSent && !hasLocation) || (mAreaSent && !hasArea)) {
            // For example, if a location was sent last time but is now null while the area is
            // known, a fresh client gets only the config headers, then X-AREA again and no
            // X-LOCATION.
            mClient = new AsyncHttpClient();
            addConfigHeaders();
        }
        mLocationSent = hasLocation;
        mAreaSent = hasArea;

        if (hasLocation) {
            // Locale.US keeps a dot as the decimal separator; latitude 12.5 and longitude -3.25
            // give "12.500000,-3.250000".
            mClient.addHeader("X-LOCATION", String.format(Locale.US, "%.6f,%.6f", LocationTrackingService.getLatestLocation().getLatitude(), LocationTrackingService.getLatestLocation().getLongitude()));
        }

        if (hasArea) {
            mClient.addHeader("X-AREA", App.getInstance().getCurrentArea().code);
        }
    }

    public void addHeaders(ArrayList<NameValuePair> headers) {
        addLocationHeaders();

        // A null or empty list adds nothing beyond the location and area headers.
        if (headers != null && !headers.isEmpty()) {
            for (NameValuePair header : headers) {
                mClient.addHeader(header.getName(), header.getValue());
            }
        }
    }

    public void processPost(String url, RequestParams params, ArrayList<NameValuePair> headers, AsyncHttpResponseHandler httpHandler) {
        addHeaders(headers);
        mClient.post(url, params, httpHandler);
    }

    public void processGet(String url, RequestParams params, ArrayList<NameValuePair> headers, AsyncHttpResponseHandler httpHandler) {
        addHeaders(headers);
        mClient.get(url, params, httpHandler);
    }

    public void processDelete(String url, ArrayList<NameValuePair> headers, AsyncHttpResponseHandler httpHandler) {
        addHeaders(headers);
        // DELETE sends no params.
        mClient.delete(url, httpHandler);
    }

    public void processPut(String url, RequestParams params, ArrayList<NameValuePair> headers, AsyncHttpResponseHandler httpHandler) {
        addHeaders(headers);
        mClient.put(url, params, httpHandler);
    }
}
