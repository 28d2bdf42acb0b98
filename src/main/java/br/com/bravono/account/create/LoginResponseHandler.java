/*
 * Turns the endpoint's raw response into the create-account callback. The response is cast to
 * CustomerResponse; on success its customer goes to onSuccess, and on failure its HTTP status code
 * goes to onError. Exactly one of the two runs for each response.
 */
package br.com.bravono.account.create;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.CustomerResponse;

final class LoginResponseHandler implements ResponseCallback {
  private final CreateAccountModel.CreateAccountCallback callback;

  private LoginResponseHandler(CreateAccountModel.CreateAccountCallback callback) {
    this.callback = callback;
  }

  public static ResponseCallback create(CreateAccountModel.CreateAccountCallback callback) {
    return new LoginResponseHandler(callback);
  }

  @Override public void onResponse(ApiResponse response) {
    CustomerResponse customerRes = (CustomerResponse) response;
    if (customerRes.isSuccess()) {
      callback.onSuccess(customerRes.customer);
    } else {
      callback.onError(customerRes.getStatusCode());
    }
  }
}
