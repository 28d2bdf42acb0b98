/*
 * Card repository used by the checkout presenter. addCard passes the encrypted payment data to
 * CreditCardEndpoint, with the caller's CardCallback wrapped by CardCallbackAdapter. The user
 * token is the stored advertising ID, and the app name is read from the application context's
 * string resources.
 */
package br.com.bravono.paymentmethods;

import android.content.Context;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.endpoints.payment.CreditCardEndpoint;
import br.com.bravono.models.CreditCard;
import br.com.bravono.utils.AppPreferences;

import java.util.List;

public class CardRepositoryImpl implements VisaCheckoutContracts.CardRepository {
    private CreditCardEndpoint endpoint;
    private final Context context;

    public CardRepositoryImpl() {
        endpoint = new CreditCardEndpoint();
        context = EasyApp.getInstance();
    }

    @Override
    public String getUserToken() {
        return AppPreferences.getAdvertisingId();
    }

    @Override
    public void addCard(String encPaymentData, String encKey, String callId, String userToken, CardCallback cardCallback) {
        endpoint.addVisaCheckoutCard(encPaymentData, encKey, callId, userToken, CardCallbackAdapter.create(cardCallback));

    }

    @Override
    public String getAppName() {
        return context.getString(R.string.app_name);
    }

    /**
     * Result of addCard: onSuccess receives the card list from the response plus the selected
     * card, and onError receives the response status code.
     */
    public interface CardCallback {
        void onSuccess(List<CreditCard> creditCards, CreditCard selectedCard);

        void onError(int errorCode);
    }


}
