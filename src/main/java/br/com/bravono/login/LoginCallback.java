/*
 * Turns a SessionResponse into exactly one ResultListener call: onSuccess with the response's
 * customer when isSuccess is true, otherwise onError with its status code. The isSignIn flag given
 * at construction is passed through unchanged in both cases, so a listener can tell which request
 * produced the result.
 */
package br.com.bravono.login;

import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.customer.SessionResponse;
import br.com.bravono.models.Customer;

public class LoginCallback implements ResponseCallback<SessionResponse> {

    private boolean isSignIn;
    private ResultListener listener;

    public LoginCallback(boolean isSignIn, ResultListener listener) {
        this.isSignIn = isSignIn;
        this.listener = listener;
    }

    @Override
    public void onResponse(SessionResponse response) {
        if (response.isSuccess()) {
            listener.onSuccess(response.customer, isSignIn);
        } else {
            listener.onError(response.getStatusCode(), isSignIn);
        }
    }

    public interface ResultListener {
        void onSuccess(Customer customer, boolean isSignIn);
        void onError(int statusCode, boolean isSignIn);
    }
}
