/*
 * Implements the sign-up presenter. validate checks the raw input, and submit copies the view's
 * password and phone into the customer and hands it to the registrar. The submitting flag stays
 * true while a reply is pending, so attach can show loading again on a recreated view.
 */
package br.com.bravono.account.presenter;

import br.com.bravono.account.SignUpContract;
import br.com.bravono.models.Customer;

public class SignUpPresenter implements SignUpContract.Presenter {

    /**
     * Not final: attach replaces it. The callbacks read this field when the reply arrives, so the
     * reply reaches the view attached at that moment.
     */
    private SignUpContract.View view;
    private SignUpContract.Registrar registrar;
    private boolean submitting;

    public SignUpPresenter(SignUpContract.View view, SignUpContract.Registrar registrar) {
        this.view = view;
        this.registrar = registrar;
    }

    @Override public void submit(Customer customer) {
        view.showLoading();
        // Set before register, so a callback made synchronously inside register still clears it
        // afterwards.
        submitting = true;
        customer.password = view.getPassword();
        customer.phoneDdi = view.getDdi();
        customer.phoneNumber = view.getPhoneNumber();
        // The full phone is the dial code followed by the digits, e.g. "55" and "11987654321" give
        // "5511987654321".
        customer.phone = customer.phoneDdi + customer.phoneNumber;

        registrar.register(customer, new SignUpContract.Registrar.Callback() {
            @Override public void onSuccess() {
                // Cleared first, so a view attached after the reply does not show loading again.
                submitting = false;
                view.hideLoading();
                view.finishWithSuccess();
            }

            @Override public void onFailure() {
                submitting = false;
                view.hideLoading();
                view.showConnectionError();
            }
        });
    }

    @Override public void attach(SignUpContract.View view) {
        this.view = view;
        if (submitting) {
            view.showLoading();
        }
    }

    @Override public int validate(String password, String confirmPassword,
      String ddi, String phoneNumber) {

        // Checks run in order: password, match, dial code, phone. A password needs at least four
        // characters, so "abc" fails and "abcd" passes. A null confirmation never equals the
        // password, so it is reported as a mismatch.
        if (password == null || password.length() < 4) {
            return SignUpContract.Presenter.RESULT_PASSWORD_INVALID;

        } else if (! password.equals(confirmPassword)) {
            return SignUpContract.Presenter.RESULT_PASSWORDS_MISMATCH;

        } else if (ddi == null || ddi.length() == 0) {
            return SignUpContract.Presenter.RESULT_DDI_INVALID;

        } else if (phoneNumber == null || phoneNumber.length() == 0) {
            return SignUpContract.Presenter.RESULT_PHONE_INVALID;
        }

        return SignUpContract.Presenter.RESULT_SUCCESS;
    }
}
