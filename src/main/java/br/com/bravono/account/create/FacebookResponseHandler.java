/*
 * Bridges the profile endpoint's generic callback to the presenter. It keeps the access token of
 * the request so that onFacebookResult receives both the token and the response. The response is
 * cast to ProfileResponse, so any other response type would throw ClassCastException.
 */
package br.com.bravono.account.create;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.ProfileResponse;

import com.facebook.AccessToken;

final class FacebookResponseHandler implements ResponseCallback {
  private final CreateAccountPresenterImpl presenter;
  private final AccessToken token;

  private FacebookResponseHandler(CreateAccountPresenterImpl presenter, AccessToken token) {
    this.presenter = presenter;
    this.token = token;
  }

  public static ResponseCallback create(CreateAccountPresenterImpl presenter, AccessToken token) {
    return new FacebookResponseHandler(presenter, token);
  }

  @Override public void onResponse(ApiResponse response) {
    presenter.onFacebookResult(token,(ProfileResponse) response);
  }
}
