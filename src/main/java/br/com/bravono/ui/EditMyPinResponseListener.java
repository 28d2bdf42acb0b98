/*
 * Response callback that keeps the PIN a save request was made with and hands it to
 * EditMyPinActivity.onPinUpdated together with the response, cast to StringResponse.
 */
package br.com.bravono.ui;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoint.StringResponse;

final class EditMyPinResponseListener implements ResponseCallback {
    private final EditMyPinActivity activity;
    private final String pin;

    private EditMyPinResponseListener(EditMyPinActivity activity, String pin) {
        this.activity = activity;
        // The PIN is captured when the callback is created, so the activity learns which PIN this
        // particular response belongs to.
        this.pin = pin;
    }

    public static ResponseCallback create(EditMyPinActivity activity, String pin) {
        return new EditMyPinResponseListener(activity, pin);
    }

    @Override
    public void onResponse(ApiResponse apiResponse) {
        activity.onPinUpdated(pin, (StringResponse) apiResponse);
    }
}
