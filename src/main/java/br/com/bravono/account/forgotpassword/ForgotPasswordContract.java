/*
 * Contract of the forgotten-password screen. The presenter takes an e-mail, the model sends the
 * reset and answers through ForgotPasswordModelImpl's callback, and the view shows progress, the
 * outcome or a toast.
 */
package br.com.bravono.account.forgotpassword;

import android.support.annotation.StringRes;

/**
 * The forgotten-password screen's view, presenter and model.
 */
public interface ForgotPasswordContract {

    interface ForgotPasswordView {
        void showResetSuccess();

        void trackResetSuccess();

        /**
         * Takes a string resource id, not the text itself.
         */
        void showToast(@StringRes int message);

        void goToLogin();

        void showProgress();

        void hideProgress();
    }

    interface ForgotPasswordPresenter {
        void sendResetRequest(String email);
    }

    interface ForgotPasswordModel {
        void resetPassword(String email, ForgotPasswordModelImpl.ResetPasswordCallback callback);
    }
}
