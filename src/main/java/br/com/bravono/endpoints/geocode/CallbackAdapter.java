package br.com.bravono.endpoints.geocode;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.places.AutocompleteResponse;

final class CallbackAdapter implements ResponseCallback {

    private final AddressLookup.AddressLookupCallback callback;

    private CallbackAdapter(AddressLookup.AddressLookupCallback callback) {
        this.callback = callback;
    }

    public static ResponseCallback wrap(AddressLookup.AddressLookupCallback callback) {
        return new CallbackAdapter(callback);
    }

    /**
     * Assumes every response is an AutocompleteResponse, and any other type throws
     * ClassCastException. A response without places still reaches onResult, and a failed one
     * reaches onError.
     */
    @Override
    public void onResponse(ApiResponse response) {
        AutocompleteResponse autocompleteResponse = (AutocompleteResponse) response;
        if (autocompleteResponse.getError() == null) {
            callback.onResult(new GeocodeResult(autocompleteResponse));
        } else {
            callback.onError(autocompleteResponse.getError());
        }
    }

}
