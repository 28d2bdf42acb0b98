/*
 * After a card is registered, stores the server's card id on the CreditCard given to the
 * constructor and posts that card back.
 */
package br.com.bravono.request;

import android.os.Handler;

import br.com.bravono.data.CreditCard;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONObject;

public class PaymentCreateHttpHandler extends EasyHttpHandler {
    private static final int CARD_SUCCESS_STATUS = 200;

    private final CreditCard mCreditCard;

    public PaymentCreateHttpHandler(Handler responseHandler, CreditCard creditCard) {
        super(responseHandler);
        mCreditCard = creditCard;
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        // Only exactly 200 counts as success; every other status, including other 2xx codes, is
        // reported as INVALID_REQUEST_ERROR rather than forwarded.
        if (statusCode != CARD_SUCCESS_STATUS) {
            sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
        } else {
            try {
                JSONObject json = JSONObjectInstrumentation.init(response);
                // A missing card_id leaves the card's existing id untouched instead of clearing
                // it.
                String id = json.optString("card_id", null);
                if (id != null) {
                    mCreditCard.id = id;
                }
                sendOkMessage(mResponseHandler, mCreditCard);
            } catch (Exception e) {
                sendFailedMessage(mResponseHandler, statusCode, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }

}
