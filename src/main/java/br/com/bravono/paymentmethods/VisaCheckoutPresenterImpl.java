/*
 * Drives adding a card through the checkout SDK. startCheckout builds the SDK profile from the API
 * key, profile ID, base URL and app name and hands it to the view, and onPaymentSummary sends the
 * encrypted summary to the repository. The callback replaces the stored cards with the returned
 * list and then saves the selected card through CreditCardManager, whose outcome decides whether
 * the view gets onSuccess or onFailure.
 */
package br.com.bravono.paymentmethods;

import br.com.bravono.R;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.managers.CreditCardManager;
import br.com.bravono.models.CreditCard;
import br.com.bravono.utils.VisaCheckoutConfig;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.VisaPaymentSummary;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class VisaCheckoutPresenterImpl implements VisaCheckoutContracts.VisaCheckoutPresenter {
    private VisaCheckoutContracts.VisaCheckoutView view;
    private VisaCheckoutContracts.CardRepository repository;
    private String profileId;
    private String apiKey;

    VisaCheckoutPresenterImpl(
            VisaCheckoutContracts.VisaCheckoutView view,
            VisaCheckoutContracts.CardRepository repository,
            String apiKey,
            String profileId) {
        this.view = view;
        this.repository = repository;
        this.apiKey = apiKey;
        this.profileId = profileId;
    }

    @Override
    public void startCheckout() {
        initSdk();
    }


    private void initSdk() {
        // The checkout.baseUrl system property overrides the base URL; otherwise the built-in
        // default is used.
        String checkoutUrl = System.getProperty("checkout.baseUrl", "https://secure.checkout.pelvinex.com");
        Profile profile = VisaCheckoutConfig.createProfile(
                apiKey,
                checkoutUrl,
                profileId,
                repository.getAppName()
        );
        view.initVisaCheckout(checkoutUrl, profile);
    }

    @Override
    public void onPaymentSummary(VisaPaymentSummary paymentSummary) {
        // The loading dialog shown here is hidden again on the error path and on both save
        // outcomes.
        view.showLoading();
        CardRepositoryImpl.CardCallback callback = createCardCallback();
        String userToken = repository.getUserToken();
        repository.addCard(paymentSummary.getEncPaymentData(),
                paymentSummary.getEncKey(),
                paymentSummary.getCallId(),
                userToken,
                callback
        );
    }

    private CardRepositoryImpl.CardCallback createCardCallback() {
        return new CardRepositoryImpl.CardCallback() {

            @Override
            public void onSuccess(List<CreditCard> creditCards, CreditCard selectedCard) {
                List<CreditCardRecord> cardRecords = new ArrayList<>();
                for (CreditCard card : creditCards) {
                    cardRecords.add(CreditCardRecord.fromCard(card));
                }
                // The returned list replaces all stored card records first; the selected card is
                // then saved separately through CreditCardManager.
                CreditCardRecord.replaceAll(cardRecords);

                CreditCardRecord cardRecord = CreditCardRecord.fromCard(selectedCard);
                saveCard(cardRecord);
                // For example, flag "VISA" is tracked as "visa", and a null flag is tracked as an
                // empty string.
                view.onCardAdded(selectedCard.flag == null ? "" : selectedCard.flag.toLowerCase());
            }

            @Override
            public void onError(int statusCode) {
                view.hideLoading();
                view.onCardError(statusCode);
                // For example, status 403 shows the invalid-session message and sends the user to
                // login, while any other code, such as 500, shows the generic add-card error.
                // hideLoading and onCardError run first in both cases.
                if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    view.showErrorMessage(R.string.error_invalid_session);
                    view.redirectToLogin();
                } else {
                    view.showErrorMessage(R.string.add_card_create_error);
                }

            }
        };
    }


    private void saveCard(CreditCardRecord cardRecord) {
        // A new manager is created for each save; either listener outcome reports to the view,
        // which hides loading and tells the host that checkout finished.
        final CreditCardManager cardManager = new CreditCardManager();

        cardManager.updateCard(cardRecord, new CreditCardManager.CreditCardUpdateListener() {

            @Override
            public void onCardUpdated(CreditCardRecord oldCard, CreditCardRecord newCard) {
                view.onSuccess();
            }

            @Override
            public void onCardUpdateFailed(CreditCardRecord oldCard, CreditCardRecord newCard, int updateStatus) {
                view.onFailure();
            }
        });
    }


}
