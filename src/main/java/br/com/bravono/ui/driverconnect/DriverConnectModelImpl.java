/*
 * Supplies data for the driver-connect screen. It counts stored credit cards, reads the preferred
 * payment method from the application object, asks the endpoint for nearby drivers and keeps a
 * first-usage flag in app preferences. Each network response is turned into a DriverCallback call:
 * the driver list on success, or the response status code on failure.
 */
package br.com.bravono.ui.driverconnect;

import android.content.Context;

import br.com.bravono.EasyApp;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.endpoints.driverconnect.NearbyDriversEndpoint;
import br.com.bravono.endpoints.driverconnect.NearbyDriversResponse;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.utils.AppPreferences;

import java.util.List;

/**
 * Model to get NearbyDrivers
 */
public class DriverConnectModelImpl implements DriverConnectContracts.DriverConnectModel {
  private Context context;
  private NearbyDriversEndpoint endpoint;

  public DriverConnectModelImpl(Context context) {
    this.context = context;
    this.endpoint = new NearbyDriversEndpoint();
  }

  @Override
  public int getCreditCardCount() {
    return CreditCardRecord.count();
  }

  @Override
  public String getPreferredService() {
    return EasyApp.getInstance().getPreferredPaymentMethod();
  }

  @Override
  public void fetchNearbyDrivers(double latitude, double longitude, DriverCallback callback) {
    endpoint.requestNearbyDrivers(latitude, longitude, response -> {
      // The endpoint hands back a general response, which is cast here to the nearby-drivers type.
      NearbyDriversResponse nearbyDriversResponse = ((NearbyDriversResponse)response);
      if (nearbyDriversResponse.isSuccess()) {
        // The position list is passed through as is; the presenter treats an empty list as no
        // drivers.
        callback.onDriversLoaded(nearbyDriversResponse.result.driversPosition);
      } else {
        callback.onError(nearbyDriversResponse.getStatusCode());
      }
    });
  }

  @Override
  public void markDriverConnectVisited() {
    // Clearing the first-usage flag makes isLoggedIn return false from then on.
    AppPreferences.setDriverConnectFirstUsage(context, false);
  }

  @Override
  public boolean isLoggedIn() {
    // Returns the first-usage flag, so this is true until markDriverConnectVisited runs.
    return AppPreferences.isDriverConnectFirstUsage(context);
  }

  @Override
  public void saveDriverFilter(int driverCount, String paymentType) {
    // Intentionally empty
  }

  /**
   * The presenter implements this callback to receive the result of a fetch.
   */
  interface DriverCallback {
    void onDriversLoaded(List<NearbyDriver> nearbyDrivers);

    void onError(int statusCode);
  }
}
