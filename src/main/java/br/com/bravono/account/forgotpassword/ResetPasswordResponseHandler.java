/*
 * Adapts the reset endpoint's raw response to ResetPasswordCallback. The response is cast to
 * StringResponse; success calls onSuccess with no data, and failure calls onError with the
 * response's HTTP status code. Only one of the two runs for each response.
 */
package br.com.bravono.account.forgotpassword;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;

final class ResetPasswordResponseHandler implements ResponseCallback {
  private final ForgotPasswordModelImpl.ResetPasswordCallback callback;

  private ResetPasswordResponseHandler(ForgotPasswordModelImpl.ResetPasswordCallback callback) {
    this.callback = callback;
  }

  public static ResponseCallback create(ForgotPasswordModelImpl.ResetPasswordCallback callback) {
    return new ResetPasswordResponseHandler(callback);
  }

  @Override public void onResponse(ApiResponse response) {
    StringResponse responseEndpoint = (StringResponse) response;
    if (responseEndpoint.isSuccess()) {
      callback.onSuccess();
    } else {
      callback.onError(responseEndpoint.getStatusCode());
    }
  }
}
