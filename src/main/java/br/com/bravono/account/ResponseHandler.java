/*
 * Adapts the endpoint's ResponseCallback to SignUpContract.Registrar.Callback. Status 200 means
 * success and any other status means failure.
 */
package br.com.bravono.account;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;

final class ResponseHandler implements ResponseCallback {

    private final SignUpContract.Registrar.Callback callback;

    private ResponseHandler(SignUpContract.Registrar.Callback callback) {
        this.callback = callback;
    }

    public static ResponseCallback create(SignUpContract.Registrar.Callback callback) {
        return new ResponseHandler(callback);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The cast assumes a StringResponse; any other response type throws ClassCastException.
        // Only exactly 200 succeeds, so 201 and 404 both lead to onFailure.
        switch (((StringResponse) apiResponse).getStatusCode()) {
            case 200:
                callback.onSuccess();
                break;
            default:
                callback.onFailure();
                break;
        }
    }
}
