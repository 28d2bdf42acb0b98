/*
 * Adapts a Facebook Graph "me" request callback to the app's ResponseCallback. It always hands the
 * listener a ProfileResponse, either parsed from the raw Graph reply or carrying an error.
 */
package br.com.bravono.endpoints.customer;

import br.com.bravono.endpoint.ResponseCallback;

import com.facebook.FacebookGraphResponseException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

final class FacebookCallback implements GraphRequest.GraphJSONObjectCallback {

    /**
     * Raw type, so the listener accepts the ProfileResponse without a generic check.
     */
    private final ResponseCallback listener;

    private FacebookCallback(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * Static factory; the private constructor allows creation only through this method.
     */
    public static GraphRequest.GraphJSONObjectCallback create(ResponseCallback listener) {
        return new FacebookCallback(listener);
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        ProfileResponse apiResponse = new ProfileResponse();
        if (response != null && response.getError() == null) {
            try {
                // The status is forced to 200 because ProfileResponse.parseBody only parses on
                // 200, and a Graph reply has no ApiResponse status of its own.
                apiResponse.setStatusCode(200);
                apiResponse.parseBody(response.getRawResponse());
            }
            catch (Exception ex) {
                apiResponse.setError(ex);
            }
        } else {
            // Any Graph error, or a missing response, is wrapped in a
            // FacebookGraphResponseException.
            apiResponse.setError(new FacebookGraphResponseException(response, "Facebook login failed."));
        }

        // The listener is called exactly once per completion, whether parsing succeeded or failed.
        listener.onResponse(apiResponse);
    }
}
