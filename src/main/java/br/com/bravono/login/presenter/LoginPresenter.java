/*
 * Runs login for one screen: it checks an email and password or a Facebook token, passes them to
 * the auth repository, and turns the repository callbacks into screen actions. A single Customer
 * field carries state between steps. Sign-in stores the typed or Facebook data in it, and the
 * success callback merges that data into the returned customer, which replaces the field and is
 * saved by proceedAfterLogin. When the result needs pre-signup, the flow waits for
 * onPreSignUpCompleted or onPreSignUpCancelled.
 */
package br.com.bravono.login.presenter;

import br.com.bravono.R;
import br.com.bravono.endpoints.customer.model.FacebookProfile;
import br.com.bravono.login.LoginContract;
import br.com.bravono.login.LoginRepository;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.StringUtils;

import com.facebook.AccessToken;

public class LoginPresenter implements LoginContract.Presenter {

    private LoginContract.AuthRepository loginView;
    private LoginContract.LoginView screen;

    /**
     * Holds the credentials before a call returns and the server customer after success; onError
     * reads its email for the 403 message.
     */
    private Customer customer;

    public LoginPresenter(LoginContract.AuthRepository loginView, LoginContract.LoginView screen) {
        this.loginView = loginView;
        this.screen = screen;

        customer = new Customer();
    }

    @Override
    public void signIn(String email, String password) {
        if (!AppUtils.isValidEmail(email)) {
            screen.showErrorMessage(R.string.login_account_error_email);
        } else if (!StringUtils.isEmpty(password) && password.length() >= 4) {
            screen.showLoadingDialog();
            customer.email = email;
            customer.password = password;
            loginView.signUp(email, password, createLoginCallback());
        } else {
            screen.showErrorMessage(R.string.login_account_error_password);
        }
    }

    @Override
    public void signInWithFacebook(AccessToken token) {
        screen.showLoadingDialog();

        loginView.loginWithFacebook(token, new LoginRepository.FacebookProfileCallback() {
            @Override
            public void onFacebookLoginSucceeded(String facebookId, FacebookProfile response) {
                if (StringUtils.isNotEmpty(response.email)) {
                    customer.email = response.email;
                    customer.facebookId = response.getId();
                    loginView.signIn(facebookId, createLoginCallback());
                } else {
                    // Without an email the login does not go on, so the Facebook session is closed
                    // and the dialog is hidden.
                    DebugLog.debug("Trying to login with Facebook but email is empty.");
                    loginView.logoutFacebook();
                    screen.hideLoadingDialog();
                    screen.showMessage(R.string.facebook_without_email);
                }
            }

            @Override
            public void onFacebookLoginFailed() {
                screen.hideLoadingDialog();
                screen.showErrorMessage(R.string.login_facebook_error);
            }
        });
    }

    @Override
    public void onPreSignUpCompleted() {
        proceedAfterLogin();
    }

    @Override
    public void onPreSignUpCancelled() {
        loginView.signOut();
    }

    private LoginRepository.AuthResultListener createLoginCallback() {
        return new LoginRepository.AuthResultListener() {
            @Override
            public void onSuccess(Customer result, boolean newAccount) {
                screen.hideLoadingDialog();
                // For Facebook login the password is empty, so the result keeps its own; the
                // facebookId is copied either way and is null for email login.
                if (StringUtils.isNotEmpty(customer.password)) {
                    result.password = customer.password;
                }
                result.facebookId = customer.facebookId;

                result.newAccount = newAccount;
                // Replaced before proceedAfterLogin so the saved customer is the merged one.
                customer = result;

                if (result.preSignup) {
                    screen.showPreSignUp(result);
                } else {
                    proceedAfterLogin();
                }

                // Runs in both branches, even while the pre-signup screen is still open.
                loginView.clearLocalData();

                loginView.clearManagerState();
            }

            @Override
            public void onError(int code, boolean loggedInWithFacebook) {
                screen.hideLoadingDialog();
                if (loggedInWithFacebook) {
                    loginView.logoutFacebook();
                }
                switch (code) {
                    case 403:
                        screen.showLoginError(loggedInWithFacebook, customer.email);
                        break;
                    // 415 only hides the keyboard and shows no message.
                    case 415:
                        screen.hideKeyboard();
                        break;
                    default:
                        screen.showErrorMessage(R.string.forgot_connection_error);
                        break;
                }
            }
        };
    }

    private void proceedAfterLogin() {
        loginView.saveCustomer(customer);

        // A non-empty pin leads to address confirmation, otherwise to the pin screen; onSignedIn
        // follows either way.
        if (StringUtils.isNotEmpty(customer.pin)) {
            screen.openConfirmAddress();
        } else {
            screen.openPinScreen();
        }
        screen.onSignedIn(customer.newAccount);
    }
}
