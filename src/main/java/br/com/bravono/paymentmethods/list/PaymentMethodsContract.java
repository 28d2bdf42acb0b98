/*
 * Declares the three roles of the payment-methods screen. The activity drives the presenter API,
 * and the presenter calls back through the view interface. The presenter reads the area, settings,
 * profile and cards from the data source. PaymentMethodsListActivity, PaymentMethodsPresenter and
 * PaymentMethodsDataSourceImpl implement these roles.
 */
package br.com.bravono.paymentmethods.list;

import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.utils.CreditCardLoader;

import java.util.List;

public interface PaymentMethodsContract {

    interface PaymentMethodsPresenterApi {

        void onStart();

        void setDefaultCard(CreditCardRecord record);

        void onRefresh();

        void deleteCard(CreditCardRecord record);
    }

    interface PaymentMethodsView {

        void showCards(List<CreditCardRecord> records);

        void showVisaCheckout(String visaCheckoutProfile, String visaCheckoutApiKey);

        void showContent();

        /**
         * Receives the response code of a failed card update; the activity acts on 403 only.
         */
        void showRequestError(int code);

        void onDefaultCardSet(CreditCardRecord record);

        void showDeleteError(CreditCardRecord record, int code);

        void updateFavoriteButtons(CreditCardRecord oldRecord, CreditCardRecord record);

        void showErrorMessage(int messageId);

        void showLoadingDialog();

        void hideLoadingDialog();

        void showLocationError();

        void showLoading();

        void hideLoading();

        void closeScreen();
    }

    interface PaymentMethodsDataSource {

        Area getArea();

        /**
         * Uses the listener type nested in the implementation class, so the contract depends on
         * PaymentMethodsDataSourceImpl.
         */
        void loadProfile(PaymentMethodsDataSourceImpl.ProfileLoadListener listener);

        void loadCards(CreditCardLoader.OnCardsLoadedListener callback);

        BookingData getBookingData();
    }
}
