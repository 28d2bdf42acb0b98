/*
 * Defines the three roles of the add-card screen. The view shows fields, errors and dialogs. The
 * model reaches area and config data and posts new cards. The presenter gets raw input from the
 * view and drives it back through the view methods. The model answers through callback interfaces
 * declared on AddCardModel, so the presenter never handles endpoint responses itself.
 */
package br.com.bravono.addcreditcard;

import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.CreditCard;

import java.util.Map;

public interface AddCardContract {
    interface CardView2 {

        void initViews();

        void showVisaCheckout();

        void applyExpireMask();

        Map<String, String> getMandatoryExtraFields();

        Map<String, String> getOptionalExtraFields();

        void showMessage(int message);

        String getCardNumber();

        /**
         * A null message clears the error on the field; a resource id shows that text as the
         * error.
         */
        void showCardNumberError(Integer message);

        void showCpfError(Integer message);

        void finishWithResult(int result);

        void showDeleteCardConfirmation(CreditCard cardToDelete, String body, int positiveBtn, int cancelBtn);

        void goToLogin();

        void closeScreen();

        void logValue(int value);

        void logMessage(String log);

        void showLocationConfirmation();

        void showLoading();

        void hideLoading();

    }

    interface CardModel {
        Area getArea();
        BookingData getConfig();
        void loadArea(AddCardModel.ConfigCallback callback);
        void saveCard(CreditCard cardToAdd, Map<String, String> extraFields, AddCardModel.SaveCallback saveCallback);
    }

    interface CardPresenter {

        void start();
        /**
         * The view passes raw field text; hasTermsOfUse is true when the terms checkbox is visible
         * on screen, so acceptTermsOfUse only carries meaning in that case.
         */
        void saveCard(boolean hasTermsOfUse, boolean acceptTermsOfUse, String cardName, String cardNumber, String cvv, String cardBrand, String expires);

        void deleteCard(CreditCard cardToDelete);

        void validateCardNumber(String cardNumber);

        void validateCpf(String cpf);

        boolean canShowVisaCheckout();
    }
}
