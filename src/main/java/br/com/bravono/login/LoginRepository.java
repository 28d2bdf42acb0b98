/*
 * Implements AuthRepository on top of a SessionEndpoint for network requests, a SessionController,
 * and app-wide singletons for session, ride and menu state. Endpoint results arrive through
 * LoginCallback, whose ResultListener calls are copied one-to-one to the caller's
 * AuthResultListener; the flag is false for signUp and true for signIn. Facebook sign-in takes two
 * steps: loginWithFacebook fetches the profile for an access token and returns the raw token
 * string, and signIn sends a token string to the endpoint's Facebook login.
 */
package br.com.bravono.login;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoints.customer.ProfileResponse;
import br.com.bravono.endpoints.customer.SessionEndpoint;
import br.com.bravono.endpoints.customer.model.FacebookProfile;
import br.com.bravono.managers.DynamicMenuManager;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.Customer;
import br.com.bravono.models.RideRequest;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.utils.SessionController;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;

public class LoginRepository implements LoginContract.AuthRepository {
    /**
     * This holds the activity passed to the constructor, kept for SessionManager.login.
     */
    private Context context;
    private SessionEndpoint endpoint;
    private SessionController localStore;

    public LoginRepository(FragmentActivity activity) {
        context = activity;
        endpoint = new SessionEndpoint();
        localStore = new SessionController(activity);
    }

    @Override
    public void signUp(String email, String password, AuthResultListener listener) {
        // Email and password go to the endpoint's email login with the flag false, and both
        // outcomes are forwarded unchanged.
        endpoint.loginWithEmail(email, password, new LoginCallback(false, new LoginCallback.ResultListener() {
            @Override
            public void onSuccess(Customer customer, boolean isSignIn) {
                listener.onSuccess(customer, isSignIn);
            }

            @Override
            public void onError(int statusCode, boolean isSignIn) {
                listener.onError(statusCode, isSignIn);
            }
        }));
    }

    @Override
    public void saveCustomer(Customer customer) {
        // Records the customer as the logged-in session through SessionManager, using the stored
        // activity context.
        SessionManager.getInstance().login(context, customer);
    }

    @Override
    public void submitRideRequest(RideRequest request) {
        // Hands the request to the app-wide ride manager instead of storing it here.
        EasyApp.getInstance().rideManager.setRideRequest(request);
    }

    @Override
    public void clearLocalData() {
        localStore.fetchCustomerData();
    }

    @Override
    public void clearManagerState() {
        DynamicMenuManager.getInstance().loadMenu();
    }

    @Override
    public void logoutFacebook() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void loginWithFacebook(AccessToken accessToken, FacebookProfileCallback callback) {
        // On success, the callback receives the token string together with the fetched profile. On
        // failure, the response's status is dropped and only onFacebookLoginFailed is called.
        endpoint.fetchFacebookProfile(accessToken, (ProfileResponse response) -> {
            if (response.isSuccess()) {
                callback.onFacebookLoginSucceeded(accessToken.getToken(), response.profile);
            } else {
                callback.onFacebookLoginFailed();
            }
        });
    }

    @Override
    public void signIn(String authToken, AuthResultListener listener) {
        // The token string goes to the endpoint's Facebook login with the flag true, and both
        // outcomes are forwarded unchanged.
        endpoint.loginWithFacebook(authToken, new LoginCallback(true, new LoginCallback.ResultListener() {
            @Override
            public void onSuccess(Customer customer, boolean isSignIn) {
                listener.onSuccess(customer, isSignIn);
            }

            @Override
            public void onError(int statusCode, boolean isSignIn) {
                listener.onError(statusCode, isSignIn);
            }
        }));
    }

    @Override
    public void signOut() {
        // Ends the Facebook session and clears the stored customer.
        LoginManager.getInstance().logOut();
        CustomerRepository.getInstance().clearCustomer();
    }

    public interface FacebookProfileCallback {
        void onFacebookLoginFailed();

        void onFacebookLoginSucceeded(String accessToken, FacebookProfile customer);
    }

    /**
     * Has the same shape as LoginCallback.ResultListener; the anonymous adapters in signUp and
     * signIn copy each call across.
     */
    public interface AuthResultListener {
        void onSuccess(Customer customer, boolean isSignIn);
        void onError(int statusCode, boolean isSignIn);
    }
}
