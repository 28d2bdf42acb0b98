/*
 * Backs the confirmation presenter with app-wide state: the application singleton for payment
 * methods and config, the customer repository, stored preferences, and the platform permission
 * check.
 */
package br.com.bravono.ride.confirmation;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import br.com.bravono.EasyApp;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.Customer;
import br.com.bravono.utils.AppPreferences;

public class ConfirmAddressEnvironmentImpl implements ConfirmAddressContract.ConfirmAddressEnvironment {
    @Override
    public String getSessionToken() {
        return EasyApp.getInstance().getPreferredPaymentMethod();
    }

    @Override
    public boolean hasLocationPermission() {
        EasyApp app = EasyApp.getInstance();
        // Both fine and coarse location must be granted; 0 is the platform's PERMISSION_GRANTED
        // value.
        return ActivityCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == 0 &&
                ActivityCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) == 0;
    }

    @Override
    public boolean hasNearbyDrivers() {
        // The company's fields come with the app config; the corporate form asks them before the ride.
        BookingData config = EasyApp.getInstance().appConfig;
        // Each link is checked, so a missing config or form gives false rather than an exception.
        return config != null && config.corporateForm != null && !config.corporateForm.isEmpty();

    }


    @Override
    public Customer getCustomer() {
        return CustomerRepository.getInstance().getCustomer();
    }

    @Override
    public void setSessionToken(String code) {
        EasyApp.getInstance().setLastPaymentMethod(code);
    }

    @Override
    public void showMessage(String code) {
        AppPreferences.setLastCard(code);
    }
}
