/*
 * Builds the customer's list of saved credit cards from a JSON array and posts it as a
 * List<CreditCard>. Each element supplies the id, brand flag and last digits, plus an optional
 * holder name and at most one promotion id. The list is all or nothing: one bad element fails the
 * whole response. Transport failures are posted as CONNECTION_ERROR.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.data.CreditCard;
import br.com.bravono.db.CreditCardRecord;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListCardsHttpHandler extends EasyHttpHandler {
    public ListCardsHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
        } else {
            List<CreditCard> allCards = new ArrayList<>();
            // A 200 with a null or empty body is a valid answer and posts an empty list.
            if (content == null || content.length() == 0) {
                sendOkMessage(mResponseHandler, allCards);
                return;
            }

            try {
                JSONArray credits = JSONArrayInstrumentation.init(content);
                for (int i = 0; i < credits.length(); i++) {
                    JSONObject creditElement = credits.getJSONObject(i);
                    CreditCard card = new CreditCard();
                    card.id = creditElement.getString("_id");
                    // The flag is upper-cased with Locale.ROOT so the enum lookup does not depend
                    // on the device language; for example, "visa" is looked up as "VISA", and a
                    // name with no matching constant throws.
                    card.flag = CreditCardRecord.Flag.valueOf(creditElement.getString("cc_flag").toUpperCase(Locale.ROOT));
                    card.lastDigits = creditElement.getString("cc_number");
                    card.name = creditElement.optString("cc_name");

                    JSONArray promotions = creditElement.optJSONArray("promotions");
                    // Only the first promotion id is kept.
                    if (promotions != null && promotions.length() > 0) {
                        card.promotionId = promotions.getString(0);//todo do we need all?
                    }

                    allCards.add(card);
                }
                sendOkMessage(mResponseHandler, allCards);
            } catch (Exception e) {
                Log.e("bravono", "ERROR parsing creditcards");
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, CONNECTION_ERROR, null);
    }
}
