/*
 * Posts the server's message text after a payment call, or posts a failure code.
 */
package br.com.bravono.request;

import android.os.Handler;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class PaymentPayHttpHandler extends EasyHttpHandler {
    public PaymentPayHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(response);
                // optString yields an empty string when message is absent, so a 200 without it
                // still succeeds with "".
                String message = json.optString("message");
                sendOkMessage(mResponseHandler, message);
            } catch (Exception e) {
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Transport failures use CONNECTION_ERROR, unlike the parse failure above, so callers can
        // tell the two apart.
        sendFailedMessage(mResponseHandler, CONNECTION_ERROR, null);
    }
}
