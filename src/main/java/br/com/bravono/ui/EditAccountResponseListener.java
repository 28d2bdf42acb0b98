/*
 * Response callback tied to an EditAccountActivity that passes every ApiResponse on to the
 * activity's handleResponse after casting it to StringResponse.
 */
package br.com.bravono.ui;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;

final class EditAccountResponseListener implements ResponseCallback {
    private final EditAccountActivity activity;

    private EditAccountResponseListener(EditAccountActivity activity) {
        this.activity = activity;
    }

    public static ResponseCallback create(EditAccountActivity activity) {
        return new EditAccountResponseListener(activity);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        // The cast throws ClassCastException if any other kind of ApiResponse arrives here.
        activity.handleResponse((StringResponse) apiResponse);
    }
}
