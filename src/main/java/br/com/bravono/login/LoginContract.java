/*
 * Declares the three roles of the login screen. LoginView, implemented by LoginActivity, shows
 * messages, dialogs and follow-up screens. Presenter receives user actions such as email or
 * Facebook sign-in and pre-sign-up results. AuthRepository, implemented by LoginRepository, wraps
 * network calls, session storage and Facebook logout. LoginActivity builds a LoginPresenter from a
 * LoginRepository and itself, so the presenter sits between the view and the repository.
 */
package br.com.bravono.login;

import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;

import com.facebook.AccessToken;

public interface LoginContract {
    interface LoginView {
        void showMessage(int resId);

        void showPreSignUp(Customer customer);

        void onSignedIn(boolean registeredViaSmartlock);

        void showLoginError(boolean wrongUser, String email);

        void hideKeyboard();

        void showErrorMessage(int resId);

        void showLoadingDialog();

        void hideLoadingDialog();

        void requestCredentials();

        void openConfirmAddress();

        void openPinScreen();
    }

    interface Presenter {
        void signInWithFacebook(AccessToken accessToken);

        void signIn(String email, String password);

        void onPreSignUpCompleted();

        void onPreSignUpCancelled();
    }

    /**
     * Its listener and callback types are nested in LoginRepository, so this contract depends on
     * that class.
     */
    interface AuthRepository {
        void signUp(String email, String password, LoginRepository.AuthResultListener listener);

        void saveCustomer(Customer customer);

        void submitRideRequest(RideRequest rideRequest);

        void clearLocalData();

        void clearManagerState();

        void logoutFacebook();

        void loginWithFacebook(AccessToken accessToken, LoginRepository.FacebookProfileCallback callback);

        void signIn(String authToken, LoginRepository.AuthResultListener listener);

        void signOut();
    }
}
