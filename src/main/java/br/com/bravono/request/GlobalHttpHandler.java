/*
 * Turns the global-settings response into a Global object and posts it to the response handler, or
 * posts a failure code instead.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.data.Global;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalHttpHandler extends EasyHttpHandler {

    public GlobalHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        // Any status other than 200 is passed on as the failure code, and the body is left
        // unparsed.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject object = JSONObjectInstrumentation.init(response);
                Global global = new Global(object);
                sendOkMessage(mResponseHandler, global);
            } catch (JSONException e) {
                // Only JSONException is caught, so a bad body, whether it fails in the parse or in
                // the Global constructor, is logged and becomes INVALID_REQUEST_ERROR.
                Log.e("bravono", "Error parsing response " + e.getMessage());
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }
}
