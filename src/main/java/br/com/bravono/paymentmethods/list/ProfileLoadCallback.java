/*
 * Turns the config endpoint's response into a ProfileLoadListener call. On success it stores the
 * config on EasyApp, where the data source's getBookingData reads it, and passes the config on.
 * Otherwise it reports failure.
 */
package br.com.bravono.paymentmethods.list;

import br.com.bravono.EasyApp;
import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoint.ResponseCallback;
import br.com.bravono.endpoints.config.ConfigResponse;

final class ProfileLoadCallback implements ResponseCallback {

    private final PaymentMethodsDataSourceImpl.ProfileLoadListener listener;

    private ProfileLoadCallback(PaymentMethodsDataSourceImpl.ProfileLoadListener listener) {
        this.listener = listener;
    }

    public static ResponseCallback create(PaymentMethodsDataSourceImpl.ProfileLoadListener listener) {
        return new ProfileLoadCallback(listener);
    }

    @Override
    public void onResponse(ApiResponse response) {

        // Process the profile response into Global Config
        ConfigResponse config = (ConfigResponse) response;

        if(config.isSuccess()) {

            // Stored before notifying, so a listener that reruns onStart reads the new config.
            EasyApp.getInstance().appConfig = config.config;
            listener.onProfileLoaded(config.config);

        } else {

            listener.onProfileFailed();
        }
    }
}
