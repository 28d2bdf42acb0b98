/*
 * Parses a payment-status response into a Payment and posts it; a payment without a type counts as
 * not found.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.data.Payment;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class PaymentCheckHttpHandler extends EasyHttpHandler {

    public PaymentCheckHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        // Non-200 statuses go straight to the failure path with their own code.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(response);
                Payment payment = new Payment().parsePayment(json);

                // A null type after parsing is reported as HTTP_NOT_FOUND (404), the same code a
                // real 404 status produces above.
                if (payment.type == null) {
                    sendFailedMessage(mResponseHandler, HttpURLConnection.HTTP_NOT_FOUND, null);
                } else {
                    sendOkMessage(mResponseHandler, payment);
                }
            } catch (Exception e) {
                // Any exception while parsing becomes INVALID_REQUEST_ERROR, the same code
                // onFailure uses for transport errors.
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }

}
