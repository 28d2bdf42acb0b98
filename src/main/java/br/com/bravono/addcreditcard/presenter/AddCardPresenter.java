/*
 * Drives the add-card screen: start loads or validates the area and booking config before showing
 * the form, and saveCard checks the form input before sending it. saveCard checks terms, CPF,
 * extra fields, name, brand, card number length and CVV, then area and gateway rules. A passing
 * card goes either to the view's confirmation dialog or straight to deleteCard. deleteCard merges
 * the extra fields into the request body and calls dataSource.saveCard. The callback replaces the
 * local card records and updates the new card before closing the screen. Server errors are turned
 * into messages, with 403 sending the user to login.
 */
package br.com.bravono.addcreditcard.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import br.com.bravono.R;
import br.com.bravono.addcreditcard.AddCardContract;
import br.com.bravono.addcreditcard.AddCardModel;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.managers.CreditCardManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.CreditCard;
import br.com.bravono.utils.core.CpfValidator;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCardPresenter implements AddCardContract.CardPresenter {
    private AddCardContract.CardModel dataSource;
    private AddCardContract.CardView2 view;
    /**
     * Cached by start from dataSource.getArea(); canShowVisaCheckout reads only this field, so it
     * reports false until start has run with an area present.
     */
    private Area area;
    /**
     * Set by start from dataSource.getConfig(); a null value or an empty note makes start load the
     * area before showing the form.
     */
    private BookingData globalSettings;
    /**
     * Rebuilt from the form values on every saveCard call; the later checks read this object,
     * except the Adyen check, which uses the raw creditCardNumber.
     */
    private CreditCard creditCard;

    public AddCardPresenter(@NonNull AddCardContract.CardModel dataSource,
                            @NonNull AddCardContract.CardView2 view) {
        this.dataSource = dataSource;
        this.view = view;
    }

    @Override
    public void start() {
        area = dataSource.getArea();
        globalSettings = dataSource.getConfig();
        // A missing area wins over everything else: no loading and no form until the location is
        // confirmed.
        if (area == null) {
            view.showLocationConfirmation();
        } else if (globalSettings == null || StringUtils.isEmpty(globalSettings.note)) {
            view.showLoading();
            dataSource.loadArea(new AddCardModel.ConfigCallback() {
                @Override
                public void onSuccess(BookingData config) {
                    view.hideLoading();
                    // An empty note after a successful load is reported and the form is shown
                    // anyway; start is not called again in this case.
                    if (StringUtils.isEmpty(config.note)) {
                        CrashReporter.report("Visa checkout key is empty on global").send();
                        view.initViews();
                        view.showVisaCheckout();
                        view.applyExpireMask();
                        return;
                    }
                    // Re-enters start so area and config are read from dataSource again and the
                    // branches are chosen afresh.
                    start();
                }

                @Override
                public void onError() {
                    view.hideLoading();
                    // Any load failure closes the screen instead of showing a half-configured
                    // form.
                    view.closeScreen();
                }
            });
        } else {
            view.initViews();
            view.showVisaCheckout();
            view.applyExpireMask();
        }
    }

    @Override
    public boolean canShowVisaCheckout() {
        return area != null && area.isVisaCheckoutEnabled;
    }

    @Override
    public void saveCard(boolean useTermsOfService, boolean confirmTerms,
            String name, String creditCardNumber, String cvv, String brand,
            String expiration) {
        // Terms only block saving when useTermsOfService is true.
        if (useTermsOfService && !confirmTerms) {
            view.showMessage(R.string.text_msg_accept_terms);
            return;
        }
        creditCard = new CreditCard();
        creditCard.name = name;
        creditCard.number = creditCardNumber;
        creditCard.cvv = cvv;
        creditCard.flag = brand;
        creditCard.expireDate = expiration;
        // The CPF comes from view.getCardNumber(); an empty value skips the check, and a non-empty
        // one must pass CpfValidator.
        String cpf = view.getCardNumber();
        if (StringUtils.isNotEmpty(cpf) && !isValidCpf(cpf)) {
            view.showMessage(R.string.add_card_error);
            return;
        }
        // Every mandatory extra field value must be non-empty; an empty map passes this check.
        Map<String, String> extraMandatoryFields = view.getMandatoryExtraFields();
        for (String e : extraMandatoryFields.values()) {
            if (StringUtils.isEmpty(e)) {
                view.showMessage(R.string.add_card_error);
                return;
            }
        }

        // For example, the name "A" fails on length, and a null brand fails here before the
        // switch.
        if (StringUtils.isEmpty(creditCard.name) || creditCard.name.length() < 2
                || creditCard.flag == null) {
            view.showMessage(R.string.add_card_error);
        } else if (StringUtils.isEmpty(creditCard.cvv)
                || StringUtils.isEmpty(creditCard.number) || creditCard.number.length() < 13) {
            view.showMessage(R.string.add_card_error);
        } else {
            // flag is known to be non-null here because of the earlier check; a switch on a null
            // String would throw.
            switch (creditCard.flag) {
                case "AMEX":
                    // AMEX needs at least 4 CVV digits; other brands only face the 3-digit minimum
                    // below. So CVV "123" is rejected for AMEX but accepted for VISA.
                    if (creditCard.cvv.length() < 4) {
                        view.showMessage(R.string.add_card_error);
                        return;
                    }
                    break;
            }

            if (creditCard.cvv.length() < 3) {
                view.showMessage(R.string.add_card_error);
            } else {
                // Read again from dataSource rather than the field, so the check uses the current
                // area; this local hides the field.
                Area area = dataSource.getArea();
                if (area == null) {
                    view.showLocationConfirmation();
                    view.showMessage(R.string.add_card_error);
                } else if ("Adyen".equalsIgnoreCase(area.getDefaultGateway().name)
                        && !isValidCardNumber(creditCardNumber)) {
                    view.showMessage(R.string.add_card_error);
                } else {
                    // A non-empty gateway message is shown in the view's confirmation dialog; with
                    // no message the card is sent at once through deleteCard.
                    String gatewayMessage = area.getDefaultGateway().messageForNewCards;
                    if (StringUtils.isNotEmpty(gatewayMessage)) {
                        view.showDeleteCardConfirmation(creditCard, gatewayMessage,
                                android.R.string.ok, android.R.string.cancel);
                    } else {
                        deleteCard(creditCard);
                    }
                }
            }
        }
    }

    @Override
    public void deleteCard(@NonNull CreditCard creditCard) {
        String flag = creditCard.flag;
        view.logMessage(flag);
        Map<String, String> bodyGateway = new HashMap<>();
        for (Map.Entry<String, String> e : view.getMandatoryExtraFields().entrySet()) {
            bodyGateway.put(e.getKey(), e.getValue());
        }
        // Optional fields are copied after mandatory ones, so on a duplicate key the optional
        // value is the one sent.
        for (Map.Entry<String, String> e : view.getOptionalExtraFields().entrySet()) {
            bodyGateway.put(e.getKey(), e.getValue());
        }

        // The loading indicator is hidden only in handleError or in the saveRecord listener.
        view.showLoading();

        dataSource.saveCard(creditCard, bodyGateway, createCardCallback());
    }

    @Override
    public void validateCardNumber(String cardNumber) {
        boolean validCard = isValidCardNumber(cardNumber);
        // Passing null clears any card number error shown by the view.
        if(validCard)
            view.showCardNumberError(null);
        else
            view.showCardNumberError(R.string.invalid_card);
    }

    @Override
    public void validateCpf(String cpf) {
        boolean validCpf = isValidCpf(cpf);
        if(validCpf)
            view.showCpfError(null);
        else
            view.showCpfError(R.string.invalid_cpf);
    }

    private AddCardModel.SaveCallback createCardCallback() {
        return new AddCardModel.SaveCallback() {
            @Override
            public void onSuccess(List<CreditCard> creditCards, CreditCard card) {
                List<CreditCardRecord> records = new ArrayList<>();
                for (CreditCard c : creditCards) {
                    records.add(CreditCardRecord.fromCard(c));
                }
                // The local records are replaced wholesale with the server's list before the new
                // card's record is built.
                CreditCardRecord.replaceAll(records);
                final CreditCardRecord record = CreditCardRecord.create(
                    card.id, card.name, card.flag, card.lastDigits, card.image, false);
                saveRecord(record);
            }

            @Override
            public void onError(int httpStatusCode) {
                handleError(httpStatusCode);
            }
        };
    }

    private void saveRecord(final CreditCardRecord creditCardRecord) {
        // Both listener outcomes hide loading, log the lower-cased brand and finish with
        // RESULT_OK, so the screen closes as successful even when the local update fails.
        new CreditCardManager().updateCard(creditCardRecord, new CreditCardManager.CreditCardUpdateListener() {
            @Override
            public void onCardUpdated(CreditCardRecord oldCreditCardRecord, CreditCardRecord updatedCreditCardRecord) {
                view.hideLoading();
                // A null brand is logged as an empty string.
                String flag = creditCardRecord.flag == null ? "" : creditCardRecord.flag.toLowerCase();
                view.logMessage(flag);
                view.finishWithResult(Activity.RESULT_OK);
            }

            @Override
            public void onCardUpdateFailed(CreditCardRecord oldCreditCardRecord, CreditCardRecord updatedCreditCardRecord, int statusCode) {
                view.hideLoading();
                String flag = creditCardRecord.flag == null ? "" : creditCardRecord.flag.toString().toLowerCase();
                view.logMessage(flag);
                view.finishWithResult(Activity.RESULT_OK);
            }
        });
    }

    private void handleError(int httpStatusCode) {
        view.hideLoading();
        view.logValue(httpStatusCode);
        // Only status 403 sends the user to login; every other code shows the generic create
        // error.
        if (httpStatusCode == 403) {
            view.showMessage(R.string.error_invalid_session);
            view.goToLogin();
        } else {
            view.showMessage(R.string.add_card_create_error);
        }
    }

    private boolean isValidCpf(String cpf) {
        return CpfValidator.isValidCpf(cpf);
    }

    /**
     * Luhn checksum. For "79927398713", reversed "31789372997": the undoubled digits sum to 42,
     * the doubled ones to 2+7+6+4+9=28, and the total is 70, so the number is valid. The input
     * should hold only digits, since Character.digit returns -1 for any other character. An empty
     * string gives a total of 0 and is accepted.
     */
    private boolean isValidCardNumber(String cardNumber) {
        // Reverse the card string so that indexes start at "rightmost" digit
        String reversedNum = new StringBuffer(cardNumber).reverse().toString();
        int doubles_sum = 0;
        int nondoubles_sum = 0;
        for (int i = 0; i < reversedNum.length(); i++) {
            int n = Character.digit(reversedNum.charAt(i), 10);
            if (i % 2 == 0) { // note: indices start from zero
                nondoubles_sum += n;
            } else {
                // double the digit
                int x = n * 2;
                doubles_sum += x;
                // a doubled digit above 9 counts as the sum of its two digits
                if (n >= 5) {
                    // For example, n=8 doubles to 16, and 16-9=7 equals 1+6.
                    doubles_sum -= 9;
                }
            }
        }
        // calculate the total checksum
        int totalcheck = nondoubles_sum + doubles_sum;
        // Inspect the totalcheck to see if it is a multiple of 10
        return ((totalcheck % 10) == 0);
    }
}
