/*
 * Contracts for the checkout screen, split into view, presenter and repository. The fragment
 * implements the view, VisaCheckoutPresenterImpl implements the presenter, and CardRepositoryImpl
 * implements the repository.
 */
package br.com.bravono.paymentmethods;

import com.pelvinex.checkout.Profile;
import com.pelvinex.checkout.VisaPaymentSummary;

public interface VisaCheckoutContracts {

    /**
     * Interface to be implemented by the view
     */
    interface VisaCheckoutView {

        void showLoading();

        void onCardAdded(String flag);

        void initVisaCheckout(String url, Profile profile);

        void onCardError(int statusCode);

        void hideLoading();

        void showErrorMessage(int stringId);

        void redirectToLogin();

        void onSuccess();

        void onFailure();
    }

    /**
     * Interface to be implemented by the presenter
     */
    interface VisaCheckoutPresenter {

        /**
         * Builds the SDK profile and hands it to the view's initVisaCheckout.
         */
        void startCheckout();

        /**
         * Called with the summary returned by the checkout activity; it sends the encrypted data
         * to the repository to add the card.
         */
        void onPaymentSummary(VisaPaymentSummary paymentSummary);
    }

    /**
     * Interface to access the card data
     */
    interface CardRepository {

        String getUserToken();

        void addCard(String encPaymentData, String encKey, String callId, String userToken, CardRepositoryImpl.CardCallback callback);

        String getAppName();
    }
}
