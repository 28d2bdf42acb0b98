/*
 * Sends a reset request for the email through the customer endpoint. ResetPasswordResponseHandler
 * turns the reply into onSuccess, or onError with the HTTP status.
 */
package br.com.bravono.account.forgotpassword;

import br.com.bravono.endpoints.customer.CustomerEndpoint;

public class ForgotPasswordModelImpl implements ForgotPasswordContract.ForgotPasswordModel {

  CustomerEndpoint api = new CustomerEndpoint();

  @Override public void resetPassword(String email, ResetPasswordCallback callback) {
    api.forgotPassword(email, ResetPasswordResponseHandler.create(callback));
  }

  public interface ResetPasswordCallback {
    void onSuccess();

    void onError(int statusCode);
  }
}
