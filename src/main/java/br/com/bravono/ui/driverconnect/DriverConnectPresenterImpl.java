/*
 * Decides what the driver-connect view shows, based on model data. It loads drivers and turns
 * results or errors into view calls, picks a default payment type, and sends a chosen ride request
 * to a message, the add-payment screen or address confirmation. Apart from its view and model it
 * holds no state, so each decision rests on the arguments and the model's current values.
 */
package br.com.bravono.ui.driverconnect;

import br.com.bravono.R;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.RideRequest;

import java.util.List;

public class DriverConnectPresenterImpl implements DriverConnectContracts.DriverConnectPresenter {

  private DriverConnectContracts.DriverConnectView view;
  private DriverConnectContracts.DriverConnectModel model;

  public DriverConnectPresenterImpl(DriverConnectContracts.DriverConnectView view,
                                    DriverConnectContracts.DriverConnectModel model) {
    this.view = view;
    this.model = model;
  }

  @Override
  public void loadDrivers(double latitude, double longitude) {
    model.fetchNearbyDrivers(latitude, longitude, new DriverConnectModelImpl.DriverCallback() {
      @Override
      public void onDriversLoaded(List<NearbyDriver> drivers) {
        // The loading and refresh indicators are cleared before anything else, on success and on
        // error alike.
        view.setLoading(false);
        view.hideRefreshing();
        if (drivers.isEmpty()) {
          view.showNoDrivers();
        } else {
          view.showDrivers(drivers);
        }
      }

      @Override
      public void onError(int errorStatusCode) {
        view.setLoading(false);
        view.hideRefreshing();
        // A 403 is treated as an expired session: a message, then the login screen, whose OK
        // result fetches the drivers again.
        if (errorStatusCode == 403) {
          view.showMessage(R.string.error_invalid_session);
          view.openLogin();
        } else {
          view.showNoDrivers();
        }
      }
    });
  }

  @Override
  public void checkPreconditions() {
    if (model.isLoggedIn()) {
      view.showServicePicker();
    }
  }

  @Override
  public void applyDefaultService(RideRequest rideRequest) {
    String preferredPayment = model.getPreferredService();
    String paymentMethod;

    // Example: a preferred value of "money" is kept, while null or any value other than corporate,
    // regular or money falls back to "regular".
    if (preferredPayment != null && isValidService(preferredPayment)) {
      paymentMethod = preferredPayment;
    } else {
      paymentMethod = "regular";
    }
    FilterValue filter = rideRequest.getFilters().payment.findValueByParam(paymentMethod);
    // If the request's payment filters have no value for the chosen method, the view's payment is
    // left as it was.
    if (filter != null) {
      view.setFilters(paymentMethod, filter.txt);
    }

  }

  @Override
  public void onPaymentAdded() {
    view.openConfirmAddress();
  }

  @Override
  public void validateRideRequest(RideRequest rideRequest) {
    // Checks run in order: first an unsupported payment type, then regular payment with no stored
    // card, which opens add-payment. After a card is added, onPaymentAdded goes on to address
    // confirmation.
    if (!isValidService(rideRequest.paymentType)) {
      view.showMessage(R.string.unavailable_service);
    } else if (isRegularWithoutCards(rideRequest.paymentType)) {
      view.openAddPayment();
    } else {
      view.openConfirmAddress();
    }
  }

  @Override
  public void dismissWarning() {
    model.markDriverConnectVisited();
  }

  @Override
  public void onInfoClicked() {
    view.showServicePicker();
  }

  @Override
  public void saveDriverFilter(int driverCount, String paymentType) {
    model.saveDriverFilter(driverCount, paymentType);
  }

  /**
   * Only these three payment types are accepted, compared exactly and case-sensitively.
   */
  private boolean isValidService(String paymentMethod) {
    return paymentMethod.equals("corporate")
      || paymentMethod.equals("regular")
      || paymentMethod.equals("money");
  }

  private boolean isRegularWithoutCards(String paymentType) {
    // Because && short-circuits, the card count is queried only for regular payment.
    return paymentType.equals("regular") && model.getCreditCardCount() == 0;
  }
}
