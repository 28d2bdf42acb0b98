/*
 * Turns a config endpoint response into ConfigCallback calls. On success the config is stored as
 * the app-wide config before the callback runs, so getConfig and loadCardFlags already see the new
 * value.
 */
package br.com.bravono.addcreditcard;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.config.ConfigResponse;

final class ConfigResponseAdapter implements ResponseCallback {

    private final AddCardModel.ConfigCallback callback;

    private ConfigResponseAdapter(AddCardModel.ConfigCallback callback) {
        this.callback = callback;
    }

    public static ResponseCallback create(AddCardModel.ConfigCallback callback) {
        return new ConfigResponseAdapter(callback);
    }

    @Override
    public void onResponse(final ApiResponse apiResponse) {
        // The cast expects the config endpoint to deliver a ConfigResponse; any other type throws
        // ClassCastException here.
        ConfigResponse response = (ConfigResponse) apiResponse;
        if(response.isSuccess()) {
            EasyApp.getInstance().appConfig = response.config;
            callback.onSuccess(response.config);
        } else {
            callback.onError();
        }
    }
}
