/*
 * Splits the driver-connect screen into a view, a presenter and a model. The activity implements
 * the view, and the presenter reacts to it and drives it. The model supplies card counts,
 * preferences and nearby drivers from the network. The presenter reaches the view and the model
 * only through these interfaces.
 */
package br.com.bravono.ui.driverconnect;

import android.support.annotation.StringRes;

import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.models.RideRequest;

import java.util.List;

public interface DriverConnectContracts {

  interface DriverConnectView {

    void showMessage(@StringRes int messageId);

    void setFilters(String paymentType, String paymentName);

    void showDrivers(List<NearbyDriver> drivers);

    void setLoading(boolean loading);

    void showNoDrivers();

    void showServicePicker();

    void openAddPayment();

    void openConfirmAddress();

    void openLogin();

    void hideRefreshing();
  }

  interface DriverConnectPresenter {
    void checkPreconditions();

    void loadDrivers(double latitude, double longitude);

    void saveDriverFilter(int driverCount, String paymentType);

    void applyDefaultService(RideRequest rideRequest);

    void onPaymentAdded();

    void validateRideRequest(RideRequest rideRequest);

    void dismissWarning();

    void onInfoClicked();
  }

  interface DriverConnectModel {

    int getCreditCardCount();

    /**
     * Asynchronous: the result arrives through the callback declared in the model implementation.
     */
    void fetchNearbyDrivers(double latitude, double longitude, DriverConnectModelImpl.DriverCallback callback);

    void saveDriverFilter(int driverCount, String paymentType);

    String getPreferredService();

    void markDriverConnectVisited();

    /**
     * Its result decides whether checkPreconditions opens the service picker.
     */
    boolean isLoggedIn();
  }

}
