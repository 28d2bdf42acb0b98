/*
 * Lists nearby drivers around a location and serves as the view for a presenter and model that are
 * built in onCreate. The location and a ride request arrive as intent extras, and the presenter is
 * asked for drivers. The adapter is filtered again by the request's payment type whenever the
 * drivers or the payment change. Tapping a driver fills in the ride request, and the presenter
 * then chooses between a message, adding a card or confirming the address. Results from the login,
 * add-payment and payment screens come back through onActivityResult. The location, the request
 * and the full driver list are saved in instance state, so a recreated activity restores them
 * without fetching again.
 */
package br.com.bravono.ui.driverconnect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriver;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.PaymentAndPromotionsActivity;
import br.com.bravono.ui.adapters.DriverConnectAdapter;
import br.com.bravono.ui.dialogs.DriverConnectInfoDialog;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class DriverConnectActivity extends BaseActivity implements DriverConnectInfoDialog.DriverConnectInfoListener,
  DriverConnectContracts.DriverConnectView {
  public static final String EXTRA_LAT_LNG = "br.com.bravono.extra.LAT_LNG";
  public static final String EXTRA_RIDE_REQUEST = "br.com.bravono.extra.RIDE_REQUEST";

  public static final String DRIVERS_STATE_KEY = "drivers";
  public static final String LAT_LNG_STATE_KEY = "lat_lng";
  public static final String RIDE_REQUEST_STATE_KEY = "ride_request";

  /**
   * onActivityResult uses these request codes to tell which launched screen has returned.
   */
  private static final int REQUEST_ADD_PAYMENT = 1;
  private static final int REQUEST_LOGIN = 2;
  private static final int REQUEST_PAYMENT_PROMOTIONS = 3;

  private SwipeRefreshLayout refreshLayout;
  private DriverConnectAdapter driversAdapter;
  private DriverConnectContracts.DriverConnectPresenter presenter;
  private LatLng latLng;
  private RideRequest rideRequest;

  private DriverConnectAdapter.DriverConnectListener driverListener = new DriverConnectAdapter.DriverConnectListener() {
    @Override
    public void onDriverClick(NearbyDriver driver) {
      // The chosen driver is also stored on the app-wide ride manager, where other code can read
      // it.
      EasyApp.getInstance().rideManager.nearbyDriver = driver;
      rideRequest.driverId = driver.driverId;

      rideRequest.addressVerified = true;
      rideRequest.driver = new Driver(driver);
      // A driver without service filters cannot be booked, so a toast is shown and validation is
      // skipped.
      if (rideRequest.driver.serviceFilters == null) {
        Toast.makeText(DriverConnectActivity.this, R.string.call_taxi_connection_error, Toast.LENGTH_LONG).show();
      } else {
        // Selects the service filter whose parameter matches the car's service key before the
        // presenter validates the request.
        rideRequest.getFilters().service.selectValue(
          rideRequest.getFilters().service.findValueByParam(driver.car.serviceKey));

        presenter.validateRideRequest(rideRequest);
      }
    }

    @Override
    public void onFiltered() {
      // Passes the number of drivers left after filtering, together with the payment type.
      int driverCount = driversAdapter.getDriverCount();
      String paymentType = rideRequest.paymentType;
      presenter.saveDriverFilter(driverCount, paymentType);
    }

    @Override
    public void onPaymentClick() {
      openPaymentAndPromotions();
    }

    @Override
    public void onReloadClick() {
      // Shows the adapter's loading state; the presenter clears it when the fetch callback
      // arrives.
      driversAdapter.setLoading(true);
      presenter.loadDrivers(latLng.latitude, latLng.longitude);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_driver_connect);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    driversAdapter = new DriverConnectAdapter(this, driverListener);
    DriverConnectContracts.DriverConnectModel model = new DriverConnectModelImpl(this);
    presenter = new DriverConnectPresenterImpl(this, model);

    RecyclerView driversList = (RecyclerView) findViewById(R.id.drivers_list);
    driversList.setLayoutManager(new LinearLayoutManager(this));
    driversList.setAdapter(driversAdapter);

    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.driver_connect_swipe_refresh);
    refreshLayout.setOnRefreshListener(this::refreshDrivers);

    // On first launch the intent extras are read and drivers are fetched. On recreation the saved
    // state is restored instead, with no fetch and no service picker check.
    if (savedInstanceState == null) {
      latLng = getIntent().getParcelableExtra(EXTRA_LAT_LNG);
      rideRequest = getIntent().getParcelableExtra(EXTRA_RIDE_REQUEST);
      setLoading(true);

      // Runs before loadDrivers so that the request's payment type is set by the time showDrivers
      // filters by it.
      presenter.applyDefaultService(rideRequest);
      presenter.loadDrivers(latLng.latitude, latLng.longitude);
      presenter.checkPreconditions();
    } else {
      latLng = savedInstanceState.getParcelable(LAT_LNG_STATE_KEY);
      rideRequest = savedInstanceState.getParcelable(RIDE_REQUEST_STATE_KEY);
      ArrayList<NearbyDriver> drivers = savedInstanceState.getParcelableArrayList(DRIVERS_STATE_KEY);
      driversAdapter.setDrivers(drivers);
      driversAdapter.getFilter().filter(rideRequest.paymentType);
      if (rideRequest != null) {
        driversAdapter.setPaymentInfo(rideRequest.getPaymentLabel(), rideRequest.voucherDesc);
      }
    }
  }

  /**
   * Pull-to-refresh handler. Unlike onReloadClick it does not set the adapter's loading state;
   * hideRefreshing stops the spinner once the presenter gets a result.
   */
  void refreshDrivers() {
    presenter.loadDrivers(latLng.latitude, latLng.longitude);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    outState.putParcelable(LAT_LNG_STATE_KEY, latLng);
    outState.putParcelable(RIDE_REQUEST_STATE_KEY, rideRequest);
    // Saves every driver in the adapter, not only the filtered ones, so a restore can run the
    // filter again.
    outState.putParcelableArrayList(DRIVERS_STATE_KEY, driversAdapter.getAllDrivers());
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_driver_connect, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_driver_connect_info) {
      presenter.onInfoClicked();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A result other than RESULT_OK is ignored, whatever the request code.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_ADD_PAYMENT) {
        presenter.onPaymentAdded();
      } else if (requestCode == REQUEST_LOGIN) {
        // Coming back from login, which is opened after a 403, retries the fetch at the same
        // location.
        presenter.loadDrivers(latLng.latitude, latLng.longitude);
      } else if (requestCode == REQUEST_PAYMENT_PROMOTIONS) {
        // The payment screen returns an updated ride request under the same key it was sent with.
        // It replaces the local request, and the adapter's payment label and filter follow it.
        rideRequest = data.getParcelableExtra("ride_request");
        driversAdapter.setPaymentInfo(rideRequest.getPaymentLabel(), rideRequest.voucherDesc);
        driversAdapter.getFilter().filter(rideRequest.paymentType);
      }
    }
  }

  @Override
  public void showNoDrivers() {
    // Empties the list and then runs the payment filter again on the empty list.
    driversAdapter.clearDrivers();
    driversAdapter.getFilter().filter(rideRequest.paymentType);
  }

  @Override
  public void setFilters(String paymentType, String paymentName) {
    // Stores the presenter's default payment on the ride request and passes an empty voucher
    // description to the adapter.
    rideRequest.paymentType = paymentType;
    rideRequest.paymentDisplayName = paymentName;
    driversAdapter.setPaymentInfo(paymentName, "");
  }

  @Override
  public void setLoading(boolean loading) {
    driversAdapter.setLoading(loading);
  }

  @Override
  public void showServicePicker() {
    // Shown both on first use and from the info menu item.
    DriverConnectInfoDialog infoDialog = new DriverConnectInfoDialog();
    infoDialog.show(getSupportFragmentManager(), infoDialog.getClass().getName());
  }

  @Override
  public void showMessage(@StringRes int messageId) {
    Toast.makeText(getApplicationContext(), messageId, Toast.LENGTH_LONG).show();
  }

  @Override
  public void openAddPayment() {
    Intent addPaymentIntent = new Intent(this, AddPaymentMethodActivity.class);
    addPaymentIntent.putExtra("br.com.bravono.extra.DISPLAY_VISA_CHECKOUT", true);
    startActivityForResult(addPaymentIntent, REQUEST_ADD_PAYMENT);
  }

  @Override
  public void openConfirmAddress() {
    // An empty service list is logged with the driver id and geohash and reported, instead of
    // opening the confirmation screen.
    if (rideRequest.driver.serviceFilters.size() == 0) {
      showMessage(R.string.unavailable_service);
      DebugLog.debug("Driver Id: " + rideRequest.driverId);
      DebugLog.debug("Geohash: " + rideRequest.geohash);
      CrashReporter.report("Empty service_filters on Driver Connect").send();
    } else {
      Intent confirmAddressIntent = new Intent(this, ConfirmAddressActivity.class);
      confirmAddressIntent.putExtra("br.com.bravono.extra.RIDE_REQUEST", rideRequest);
      confirmAddressIntent.putParcelableArrayListExtra("br.com.bravono.extra.SERVICES",
        rideRequest.driver.serviceFilters);
      // The first service in the driver's list is passed as the preselected one.
      confirmAddressIntent.putExtra("br.com.bravono.extra.SELECTED_CARD",
        rideRequest.driver.serviceFilters.get(0));
      startActivity(confirmAddressIntent);
    }
  }

  @Override
  public void openLogin() {
    Intent intent = new Intent(this, LoginActivity.class);
    startActivityForResult(intent, REQUEST_LOGIN);
  }

  @Override
  public void hideRefreshing() {
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void showDrivers(List<NearbyDriver> drivers) {
    driversAdapter.setDrivers(drivers);
    driversAdapter.getFilter().filter(rideRequest.paymentType);
  }

  @Override
  public String getScreenName() {
    return "Driver Connect";
  }

  /**
   * Continue and dismiss are handled the same way. Both record the visit, which stops
   * checkPreconditions from opening the picker on its own later.
   */
  @Override
  public void onContinueRequested() {
    presenter.dismissWarning();
  }

  @Override
  public void onDismissed() {
    presenter.dismissWarning();
  }

  private void openPaymentAndPromotions() {
    Intent paymentAndPromotionsIntent = new Intent(this, PaymentAndPromotionsActivity.class);
    // Sent under "ride_request", the same key that onActivityResult reads back.
    paymentAndPromotionsIntent.putExtra("ride_request", rideRequest);
    paymentAndPromotionsIntent.putExtra("br.com.bravono.extra.DRIVER_CONNECT", true);
    startActivityForResult(paymentAndPromotionsIntent, REQUEST_PAYMENT_PROMOTIONS);
  }
}
