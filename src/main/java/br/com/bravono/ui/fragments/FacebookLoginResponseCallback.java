/*
 * Bridges the profile endpoint's reply back into the Facebook login flow. `create` captures the
 * fragment's login callback together with the `LoginResult` that started the fetch. `onResponse`
 * passes both to `onProfileVerified`, so the access token is still available there. The response
 * is cast to `ProfileResponse`, so delivering any other `ApiResponse` subtype would throw
 * `ClassCastException`.
 */
package br.com.bravono.ui.fragments;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.ProfileResponse;

import com.facebook.login.LoginResult;

final class FacebookLoginResponseCallback implements ResponseCallback {

    private final NavigationDrawerFragment.FacebookLoginCallback outer;
    private final LoginResult facebookResult;

    private FacebookLoginResponseCallback(
            NavigationDrawerFragment.FacebookLoginCallback outer,
            LoginResult facebookResult) {
        this.outer = outer;
        this.facebookResult = facebookResult;
    }

    public static ResponseCallback create(
            NavigationDrawerFragment.FacebookLoginCallback outer, LoginResult facebookResult) {

        return new FacebookLoginResponseCallback(outer, facebookResult);
    }

    @Override
    public void onResponse(ApiResponse response) {
        outer.onProfileVerified(facebookResult, (ProfileResponse) response);
    }
}
