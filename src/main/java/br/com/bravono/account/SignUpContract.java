/*
 * Splits sign-up into three roles. View supplies the input and shows progress, Presenter validates
 * and submits, and Registrar sends the customer and reports back through Callback.
 */
package br.com.bravono.account;

import br.com.bravono.models.Customer;

public interface SignUpContract {

    interface View {
        String getPassword();

        String getDdi();

        String getPhoneNumber();

        void showLoading();

        void showConnectionError();

        void hideLoading();

        void finishWithSuccess();
    }

    interface Presenter {

        /**
         * validate returns one of these five distinct codes, and PreSignUpActivity maps each
         * failure code to an error on one field.
         */
        int RESULT_SUCCESS = 0;
        int RESULT_PASSWORD_INVALID = 1;
        int RESULT_PHONE_INVALID = 2;
        int RESULT_DDI_INVALID = 3;
        int RESULT_PASSWORDS_MISMATCH = 4;

        void submit(Customer customer);

        /**
         * Makes a recreated screen the view. A submit still awaiting its reply shows its loading
         * there.
         */
        void attach(View view);

        /**
         * Returns the code of the first failing check, or RESULT_SUCCESS when every check passes.
         */
        int validate(String password, String confirmPassword, String ddi, String phoneNumber);
    }

    interface Registrar {

        interface Callback {
            void onSuccess();
            void onFailure();
        }

        void register(Customer customer, Callback callback);
    }
}
