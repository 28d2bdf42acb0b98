/*
 * Lets the rider review and send a taxi request: it reads a RideRequest from the launching intent
 * or from saved state and hands it, with an area, to a RideRequestController built over a
 * ConfirmAddressModel. The controller drives the screen back through the ConfirmAddressView
 * callbacks, which fill the bound views for addresses, easy share, tip, payment, driver and
 * booking. Taps either call the controller or start sub-activities whose results onActivityResult
 * merges into the controller's request. A ServiceFilterViewPagerFragment holds the car services,
 * and its selection sets the easy share switch, the car name and the payment label. The request,
 * switch state, tip and fragment are saved across recreation.
 */
package br.com.bravono.calltaxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.addcreditcard.AddPaymentMethodActivity;
import br.com.bravono.calltaxi.controller.RideRequestController;
import br.com.bravono.calltaxi.fragments.AddressConfirmDialogFragment;
import br.com.bravono.calltaxi.fragments.ServiceFilterViewPagerFragment;
import br.com.bravono.feature.config.AppConfigManager;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.MarkerManager;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.AroundCar;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Driver;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.FilterValue;
import br.com.bravono.models.Filters;
import br.com.bravono.models.Place;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.selectaddress.SelectAddressActivity;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.ConfirmCorporateRideActivity;
import br.com.bravono.ui.PaymentAndPromotionsActivity;
import br.com.bravono.ui.SetupFiltersListActivity;
import br.com.bravono.ui.WaitingDriverAcceptActivity;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.ui.booking.RideBookingActivity;
import br.com.bravono.ui.dialogs.AddressIncompleteDialogFragment;
import br.com.bravono.ui.dialogs.EasyShareInfoDialogFragment;
import br.com.bravono.ui.dialogs.ErrorMessageDialogFragment;
import br.com.bravono.ui.dialogs.FareEstimateDialogFragment;
import br.com.bravono.ui.dialogs.LocationErrorDialogFragment;
import br.com.bravono.ui.dialogs.PermissionErrorDialogFragment;
import br.com.bravono.ui.dialogs.SeatsAmountDialogFragment;
import br.com.bravono.ui.searchtaxi.SearchTaxiActivity;
import br.com.bravono.ui.widgets.DriverImageTransformation;
import br.com.bravono.ui.widgets.SearchAddressLayout;
import br.com.bravono.ui.widgets.TipView;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.ErrorReporter;
import br.com.bravono.utils.core.KeyboardUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity to show the confirm (first) screen of being called by the user after setting the address and select a car
 * option.
 */
public class ConfirmAddressActivity extends BaseActivity implements ServiceFilterViewPagerFragment.ServiceFilterCallback,
        AddressConfirmDialogFragment.AddressConfirmListener, ConfirmAddressContract.ConfirmAddressView,
        ServiceFilterPagerAdapter.OnClickCardCallback,
        EasyShareInfoDialogFragment.EasyShareInfoListener, SeatsAmountDialogFragment.SeatsAmountListener,
        FareEstimateDialogFragment.FareEstimateListener,
        AddressIncompleteDialogFragment.AddressIncompleteListener, PermissionErrorDialogFragment.PermissionErrorListener,
        SearchAddressLayout.SearchAddressListener {

    /**
     * Public intent extra keys shared with the screens that start this one or receive its request.
     */
    public static final String extraIsFilterEdit = "br.com.bravono.extra.IS_FILTER_EDIT";
    public static final String extraRideRequest = "br.com.bravono.extra.RIDE_REQUEST";
    public static final String extraArea = "br.com.bravono.extra.AREA";
    public static final String extraOpenPaymentAndPromotions = "br.com.bravono.extra.OPEN_PAYMENT_AND_PROMOTIONS";

    /**
     * Used both as the saved-state key for the request and as the extra key for exchanging the
     * request with PaymentAndPromotionsActivity.
     */
    private static final String rideRequestKey = "ride_request";
    private static final String shareKey = "share";
    private static final String tipKey = "tip";

    /**
     * Request codes for startActivityForResult; onActivityResult routes on these values.
     */
    private static final int requestSetupFilters = 2;
    private static final int requestAddPayment = 3;
    private static final int requestPaymentAndPromotions = 5;
    private static final int requestRideBooking = 7;

    /**
     * The result for requestSelectPlace goes to handleSelectedPickup, which sets the destination.
     * The result for requestSelectAddress goes to handleSelectedPlace, which sets the pickup.
     */
    private static final int requestSelectPlace = 1001;
    private static final int requestSelectAddress = 1002;

    /**
     * Passed as the dialog identification by showPermissionError, so the result reaches
     * onDialogResult with this value.
     */
    private static final int requestPermissions = 101;

    private static final int resultOk = Activity.RESULT_OK;

    private static final long delayMillis = 1000;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.search)
    SearchAddressLayout mSearchAddressLayout;

    @Bind(R.id.easy_share_switch)
    SwitchCompat mEasyShareSwitch;

    @Bind(R.id.confirm_payment_name)
    TextView mViewPaymentLabel;

    @Bind(R.id.confirm_reference_edit_text)
    EditText mReferenceEditText;

    @Bind(R.id.confirm_car_type_name)
    TextView mCarOption;

    @Bind(R.id.easy_share_container)
    RelativeLayout mEasyShareContainer;

    @Bind(R.id.confirm_driver_container)
    RelativeLayout mDriverContainer;

    @Bind(R.id.confirm_driver_name)
    TextView mDriverName;

    @Bind(R.id.confirm_driver_car_plate)
    TextView mDriverCarPlate;

    @Bind(R.id.confirm_driver_rating)
    TextView mDriverRating;

    @Bind(R.id.confirm_driver_car_model)
    TextView mDriverCarModel;

    @Bind(R.id.confirm_driver_image)
    ImageView mDriverImage;

    @Bind(R.id.tip_view)
    TipView mTipView;

    @Bind(R.id.confirm_booking_container)
    RelativeLayout mBookingContainer;

    @Bind(R.id.confirm_booking_info)
    TextView mBookingInfo;

    @Bind(R.id.confirm_voucher_name)
    TextView mVoucherLabel;

    /**
     * Set from saved state or when a driver enables easy share. When true, updateEasyShare checks
     * the switch whatever the request's easyShare says.
     */
    private boolean shareChecked;
    /**
     * Captured in restoreAddresses; confirmAddress later uses it to choose between the confirm
     * dialog and a toast.
     */
    private boolean usingCurrentLocation;
    /**
     * Kept after onCreate so readRideRequest and restoreState can tell a fresh start from a
     * recreation.
     */
    private Bundle savedState;
    /**
     * True only between onResume and onPause; it gates the delayed easy share info dialog.
     */
    private boolean resumed;
    /**
     * Restored from the FragmentManager on recreation so the existing instance is reused; created
     * new only on a fresh start.
     */
    private ServiceFilterViewPagerFragment serviceFilterFragment;

    private EasyApp app;
    private RideRequestController rideController;

    /**
     * The order matters. Views are bound before setupToolbar uses mToolbar, and savedState is
     * assigned before readRideRequest, which picks its source from it. The controller gets the
     * request and area before initNewRequest, isRequestValid and loadRequest. initNewRequest runs
     * only on a fresh start, so a recreated screen keeps the restored request. If the controller
     * rejects the request, the activity finishes at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_address);

        ButterKnife.bind(this);
        setupToolbar();

        app = EasyApp.getInstance();

        savedState = savedInstanceState;

        final RideRequest rideRequest = readRideRequest();

        rideController = new RideRequestController(this, new ConfirmAddressModel());
        rideController.setRideRequest(rideRequest);
        rideController.setArea(readArea());

        if (savedInstanceState != null) {
            final FragmentManager fm = getSupportFragmentManager();
            serviceFilterFragment = (ServiceFilterViewPagerFragment) fm.getFragment(savedInstanceState, ServiceFilterViewPagerFragment.class.getSimpleName());
        } else {
            serviceFilterFragment = new ServiceFilterViewPagerFragment();
            rideController.initNewRequest();
        }

        if (rideController.isRequestValid()) {
            rideController.loadRequest();
        } else {
            finish();
        }

        Tracker.getInstance().trackConfirmationOpened();
    }

    /**
     * Routes the message through a location error dialog. If the location is resolved, the
     * controller takes the current area and the request is reloaded. If it fails, a toast names
     * the provider error or the generic failure and the screen closes.
     */
    @Override
    public void showErrorMessage(final String message) {
        LocationErrorDialogFragment.show(getSupportFragmentManager(), message, new LocationErrorDialogFragment.LocationErrorListener() {
            @Override
            public void onLocationResolved() {
                rideController.setArea(AreaManager.getInstance().getCurrentArea());
                continueAfterBooking();
            }

            @Override
            public void onLocationFailed(final boolean locationProviderError) {
                final int messageResId;

                if (locationProviderError)
                    messageResId = R.string.call_taxi_location_provider_error_info;
                else
                    messageResId = R.string.call_taxi_unable_to_get_location;

                Toast.makeText(ConfirmAddressActivity.this, messageResId, Toast.LENGTH_LONG).show();

                finish();
            }
        });
    }

    /**
     * Bundle.getInt returns 0 for a missing key, but onSaveInstanceState always writes the tip. A
     * restored tipValue therefore replaces the -1 marker and wins over the area default in
     * showTipSettings.
     */
    @Override
    public void restoreState() {
        if (savedState != null) {
            shareChecked = savedState.getBoolean(shareKey);
            tipValue = savedState.getInt(tipKey);
        }
    }

    /**
     * Reloads the request. When the launching intent asked for it, the payment and promotions
     * screen opens right after.
     */
    public void continueAfterBooking() {
        rideController.loadRequest();

        if (getIntent().getBooleanExtra(extraOpenPaymentAndPromotions, false))
            startPaymentAndPromotionsActivity();
    }

    /**
     * Sends the controller's current request to the filter list; the edited filters come back
     * under requestSetupFilters.
     */
    @OnClick(R.id.confirm_car_type_container)
    void onClickCarOption() {
        Intent intent = new Intent(ConfirmAddressActivity.this, SetupFiltersListActivity.class);
        intent.putExtra(extraRideRequest, rideController.getRideRequest());
        startActivityForResult(intent, requestSetupFilters);

        Tracker.getInstance().trackCarOptionClicked();
    }

    @OnClick(R.id.easy_share_container)
    void OnClickEasyShare() {
        new EasyShareInfoDialogFragment().showInfo(this, getSupportFragmentManager(), true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        resumed = false;
    }

    /**
     * The fragment is stored under its simple class name, the same key onCreate uses to look it up
     * again. The switch state and tip are read from the views, so they reflect user edits and not
     * the controller.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(rideRequestKey, rideController.getRideRequest());
        outState.putBoolean(shareKey, mEasyShareSwitch.isChecked());
        outState.putInt(tipKey, mTipView.getValue());
        getSupportFragmentManager().putFragment(outState, ServiceFilterViewPagerFragment.class.getSimpleName(), serviceFilterFragment);
    }

    /**
     * The switch is checked first and the listener bound after, so this initial setChecked does
     * not reach onEasyShareChecked or change the controller. A request by driver forces
     * shareChecked on. Otherwise a restored true wins, else the request's own easyShare flag is
     * used. About one second later the info dialog is offered. When easy share is unavailable, the
     * whole container is removed from layout.
     */
    private void updateEasyShare(boolean byDriver) {
        if (rideController.isEasyShareAvailable() == true) {
            if (byDriver)
                shareChecked = true;

            if (shareChecked == true)
                mEasyShareSwitch.setChecked(true);
            else
                mEasyShareSwitch.setChecked(rideController.getRideRequest().easyShare);

            mEasyShareSwitch.postDelayed(this::showEasyShareInfo, 1000);
            bindEasyShareListener();
        } else {
            mEasyShareContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The call is posted with a delay, so it can run after the activity has paused; the resumed
     * check keeps the dialog from being shown then.
     */
    void showEasyShareInfo() {
        if (resumed == true)
            new EasyShareInfoDialogFragment().showInfo(this, getSupportFragmentManager(), false);
    }

    private void bindEasyShareListener() {
        mEasyShareSwitch.setOnCheckedChangeListener(this::onEasyShareChecked);
    }

    /**
     * If the selected service requires easy share, unchecking is undone by re-checking. The nested
     * callback again takes the required branch and the controller is not told. The controller's
     * flag changes only for services where easy share is optional.
     */
    void onEasyShareChecked(CompoundButton buttonView, boolean isChecked) {
        ServiceFilter serviceFilter = serviceFilterFragment.getSelectedFilter();
        if (serviceFilter.easyShareRequired)
            mEasyShareSwitch.setChecked(true);
        else
            rideController.setEasyShare(isChecked);
    }

    /**
     * Starts the ride in the app's ride manager and records tracking before leaving. Tracking uses
     * the current area's code and the configured tracking id. The next screen is opened before
     * finish so the task does not end empty.
     */
    @Override
    public void onRideConfirmed(RideRequest rideRequest, Customer customer) {
        app.rideManager.startRide(rideRequest, customer);

        Tracker.getInstance().trackRideRequested(
                rideRequest.getTrackingLabel(),
                rideRequest,
                AreaManager.getInstance().getCurrentArea().code,
                AppConfigManager.getInstance().getConfig().trackingId);
        openNextScreen();
        finish();
    }

    /**
     * A driver request waits for that driver's acceptance; any other request goes to the taxi
     * search screen.
     */
    private void openNextScreen() {
        Intent intent = new Intent();

        if (rideController.getRideRequest().isDriverRequest())
            intent.setClass(this, WaitingDriverAcceptActivity.class);
        else
            intent.setClass(this, SearchTaxiActivity.class);

        startActivity(intent);
    }

    /**
     * Hands the customer and the controller's current request to the corporate confirmation
     * screen, flagged as already having its fields, then closes this screen.
     */
    @Override
    public void openCorporateRide(Customer customer, RideRequest rideRequest) {
        Intent intent = new Intent(ConfirmAddressActivity.this, ConfirmCorporateRideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("br.com.bravono.extra.ALREADY_HAVE_FIELDS", true);
        intent.putExtra("br.com.bravono.extra.CUSTOMER", customer);
        intent.putExtra(extraRideRequest, rideController.getRideRequest());
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestUpdated(RideRequest rideRequest) {
        serviceFilterFragment.setRideRequest(rideRequest);
    }

    /**
     * If the intent carries a selected card or a services list, the first service in that list
     * equal to the card becomes the controller's initial filter. A missing list is treated as
     * empty, so nothing is set. For a filter edit, the controller's request is written back into
     * the intent before the fragment reads it. commitNow attaches the fragment before this method
     * returns.
     */
    private void setupServiceFilters() {
        Intent intent = getIntent();

        if (intent.hasExtra("br.com.bravono.extra.SELECTED_CARD") || intent.hasExtra("br.com.bravono.extra.SERVICES")) {
            final ArrayList<ServiceFilter> serviceFilters = intent.getParcelableArrayListExtra("br.com.bravono.extra.SERVICES");
            ServiceFilter selected = intent.getParcelableExtra("br.com.bravono.extra.SELECTED_CARD");
            for (ServiceFilter serviceFilter : serviceFilters != null ? serviceFilters : new ArrayList<ServiceFilter>()) {
                if (serviceFilter.equals(selected)) {
                    rideController.setInitialServiceFilter(serviceFilter);
                    break;
                }
            }
        }

        final boolean isFilterEdit = intent.getBooleanExtra(extraIsFilterEdit, false);

        if (isFilterEdit)
            intent.putExtra(extraRideRequest, rideController.getRideRequest());

        serviceFilterFragment.setup(intent, isFilterEdit, true);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.confirm_service_container, serviceFilterFragment, ServiceFilterViewPagerFragment.class.getSimpleName())
                .commitNow();
    }

    @Override
    public void showServiceFilters() {
        setupServiceFilters();
    }

    /**
     * Selects the service whose code equals the first service value in the request's filters.
     * Example: values[0].code "B" and service codes [A, B, C] select B and stop. The null and
     * empty checks sit inside the loop, so they report only when the list has at least one
     * service, and they stop the search at the first iteration. An empty list does nothing.
     */
    @Override
    public void onServiceFiltersReady(final ArrayList<ServiceFilter> serviceFilters) {
        for (ServiceFilter serviceFilter : serviceFilters) {
            final Filters filters = rideController.getRideRequest().getFilters();
            if (filters == null) {
                ErrorReporter.fromMessage("filters == null").report();
                break;
            }
            if (filters.services == null) {
                ErrorReporter.fromMessage("filters.services == null").report();
                break;
            }
            if (filters.services.values == null || filters.services.values.length == 0) {
                ErrorReporter.fromMessage("filters.services.values == null").report();
                break;
            }
            final FilterValue defaultValue = filters.services.values[0];

            if (defaultValue.code.equals(serviceFilter.code)) {
                rideController.setServiceFilter(serviceFilter);
                serviceFilterFragment.selectFilter(serviceFilter);
                break;
            }
        }
    }

    /**
     * For an available service, setChecked here can fire onEasyShareChecked once the listener is
     * bound, and that callback reads the fragment's selected filter. The controller gets the new
     * filter before the payment label is refreshed, since the label is read from the updated
     * request. An unavailable service only updates the controller. Tracking sends an empty area
     * code when no area is current.
     */
    @Override
    public void onServiceFilterChanged(ServiceFilter serviceFilter) {
        if (serviceFilter.available) {
            if (serviceFilter.easyShareRequired)
                mEasyShareSwitch.setChecked(true);

            // The request's easyShare survives only when the request has no service yet or the new
            // service is the request's default one. Example: required false and easyShare true
            // give a checked switch for the default service and an unchecked one for any other.
            if (!rideController.getRideRequest().hasService() || serviceFilter.code.equals(rideController.getRideRequest().getFilters().services.values[0].code))
                mEasyShareSwitch.setChecked(serviceFilter.easyShareRequired | rideController.getRideRequest().easyShare);
            else
                mEasyShareSwitch.setChecked(serviceFilter.easyShareRequired);

            mCarOption.setText(serviceFilter.name);

            rideController.setServiceFilter(serviceFilter);
            updatePaymentLabel(rideController.getRideRequest().getPaymentLabel());

            MarkerManager.getInstance().selectService(serviceFilter.code);
        } else {
            rideController.setServiceFilter(serviceFilter);
        }

        final Area activeArea = AreaManager.getInstance().getCurrentArea();
        //noinspection ConstantConditions
        Tracker.getInstance().trackServiceSelected(serviceFilter.code, serviceFilter.type, serviceFilterFragment.getSelectedPosition(), serviceFilterFragment.getFilterCount(), activeArea != null ? activeArea.code : "");
    }

    @Override
    public void onServiceFilterChanged2(ServiceFilter serviceFilter) {
        // do nothing
    }

    @Override
    public void onAroundCarsReady(List<AroundCar> aroundCars, String mapURL) {
        // we discard the information
    }

    /**
     * The dialog is kept in a field so dismissDialog can close it later.
     */
    @Override
    public void showFareEstimate(FareEstimate fareEstimate) {
        dialog = FareEstimateDialogFragment.withEstimate(fareEstimate);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void showEstimatedFare(double estimatedFare) {
        dialog = FareEstimateDialogFragment.withFare(estimatedFare);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Only the toolbar home button is handled here, hiding the keyboard before going back. Every
     * other item goes to the superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                KeyboardUtils.hideKeyboard(mToolbar);
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    /**
     * Opens address search for the destination, pinned at the request's pin position. The country
     * code is added only when a pickup exists. The result arrives under requestSelectPlace and is
     * applied by handleSelectedPickup.
     */
    @Override
    public void openAddressSelection() {
        final RideRequest rideRequest = rideController.getRideRequest();
        final Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", rideController.getRideRequest().pickup);
        intent.putExtra("br.com.bravono.extra.IS_DESTINATION", true);
        intent.putExtra("br.com.bravono.extra.PIN_LAT_LNG", rideRequest.getPinLatLng());
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", rideRequest.destination);
        if (rideRequest.pickup != null)
            intent.putExtra("br.com.bravono.extra.COUNTRY_CODE", rideRequest.pickup.countryCode);

        startActivityForResult(intent, requestSelectPlace);

        Tracker.getInstance().trackDestinationSearchOpened();
    }

    @Override
    public ServiceFilter getSelectedFilter() {
        return serviceFilterFragment.getSelectedFilter();
    }

    /**
     * OK results are routed by request code and read data without a null check. A cancelled
     * payment screen can still return an edited request, and that request is merged too. From the
     * filter list, only the filters are copied into the request; a driver request then hides the
     * car option. A missing bookedDate becomes 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == resultOk) {
            switch (requestCode) {
                case requestSetupFilters:
                    if (data.hasExtra(extraRideRequest)) {
                        RideRequest editedRideRequest = data.getParcelableExtra(extraRideRequest);
                        rideController.getRideRequest().setFilters(editedRideRequest.getFilters());
                        updateCarOption(rideController.getRideRequest().isDriverRequest());
                    }
                    break;

                case requestAddPayment:
                    updatePaymentLabel(rideController.getRideRequest().getPaymentLabel());
                    break;

                case requestSelectAddress:
                    handleSelectedPlace(data);
                    break;

                case requestSelectPlace:
                    handleSelectedPickup(data);
                    break;

                case requestPaymentAndPromotions:
                    if (data.hasExtra(ConfirmAddressActivity.rideRequestKey)) {
                        RideRequest rideRequest = data.getParcelableExtra(ConfirmAddressActivity.rideRequestKey);
                        rideController.updateFromPayment(rideRequest);
                    }
                    break;
                case requestRideBooking:
                    long bookedDate = data.getExtras().getLong("bookedDate", 0);
                    rideController.setBookedDate(bookedDate);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == requestPaymentAndPromotions) {
            if (data != null && data.hasExtra(rideRequestKey)) {
                RideRequest rideRequest = data.getParcelableExtra(ConfirmAddressActivity.rideRequestKey);
                rideController.updateFromPayment(rideRequest);
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Request/Confirmation";
    }

    /**
     * Sets the destination. A returned Place is used in preference to an Address; if neither extra
     * is present, nothing changes.
     */
    private void handleSelectedPickup(Intent data) {
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            Place selectedPlace = data.getParcelableExtra("br.com.bravono.extra.PLACE");
            rideController.setDestinationPlace(selectedPlace);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
            Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
            rideController.setDestinationAddress(address);
        }
    }

    /**
     * Sets the pickup with the same precedence: Place first, then Address.
     */
    private void handleSelectedPlace(Intent data) {
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            Place selectedPlace = data.getParcelableExtra("br.com.bravono.extra.PLACE");
            rideController.setPickupPlace(selectedPlace);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
            Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
            rideController.setPickupAddress(address);
        }
    }

    /**
     * Each full pickup or destination display tells the controller the addresses changed;
     * showPickupLine and showAddressNumber only update the layout.
     */
    @Override
    public void showPickupAddress(String addressLine1, String addressLine2) {
        mSearchAddressLayout.showPickup(addressLine1, addressLine2);
        rideController.onAddressesUpdated();
    }

    @Override
    public void showDestinationAddress(String addressLine1, String addressLine2) {
        mSearchAddressLayout.showDestination(addressLine1, addressLine2);
        rideController.onAddressesUpdated();
    }

    @Override
    public void setDestinationAddress(String address) {
        mSearchAddressLayout.setDestinationAddress(address);
        rideController.onAddressesUpdated();
    }

    @Override
    public void showPickupLine(String pickupLine) {
        mSearchAddressLayout.setPickupAddress(pickupLine);
    }

    @Override
    public void showAddressNumber(String number) {
        mSearchAddressLayout.setAddressNumber(number);
    }

    /**
     * The address type is stored in the controller whether or not the field is shown. The field is
     * visible only when required. An inputType of 0 or less leaves the current input type alone.
     */
    @Override
    public void showNumberField(String addressType, boolean required, int inputType) {
        rideController.setAddressType(addressType);

        final int visibility = required ? View.VISIBLE : View.GONE;
        mSearchAddressLayout.setNumberFieldVisibility(visibility);
        if (inputType > 0) {
            mSearchAddressLayout.setNumberFieldInputType(inputType);
        }
    }

    @Override
    public void showReference(String reference) {
        mReferenceEditText.setText(reference);
    }

    @Override
    public void showEasyShare(boolean byDriver) {
        updateEasyShare(byDriver);
    }

    /**
     * True hides the car option container. Otherwise the name of the request's first service value
     * is shown, so the request's filters must hold at least one service value.
     */
    @Override
    public void updateCarOption(boolean emptyCar) {
        if (emptyCar) {
            findViewById(R.id.confirm_car_type_container).setVisibility(View.GONE);
        } else {
            final Filters filters = rideController.getRideRequest().getFilters();
            final FilterValue defaultValue = filters.services.values[0];
            mCarOption.setText(defaultValue.name);
        }
    }

    /**
     * Only booking mode with a driver shows the driver block. The rating is shown only when
     * positive, with one decimal in the default locale, so 4.66 shows as 4.7 or 4,7.
     */
    @Override
    public void showDriver(boolean bookingMode, Driver firstDriver) {
        if (bookingMode && firstDriver != null) {
            mDriverContainer.setVisibility(View.VISIBLE);
            mDriverCarModel.setText(firstDriver.getCar().model);
            mDriverCarPlate.setText(firstDriver.getCar().plate);
            Picasso.with(this).load(firstDriver.photoUrl).a(new DriverImageTransformation()).a().into(mDriverImage);
            mDriverName.setText(firstDriver.name);
            if (firstDriver.rating > 0) {
                mDriverRating.setVisibility(View.VISIBLE);
                mDriverRating.setText(String.format(Locale.getDefault(), "%.1f", firstDriver.rating));
            }
        }
    }

    /**
     * -1 marks that no tip was restored; showTipSettings then uses the area's default.
     */
    private int tipValue = -1;

    /**
     * The tip container is always shown, but the tip view is set up only when the area defines tip
     * options. The area's values are truncated to int, so a default of 2.5 becomes 2.
     */
    @Override
    public void showTipSettings() {
        ((RelativeLayout)findViewById(R.id.tip_container)).setVisibility(View.VISIBLE);
        final Area area = rideController.getArea();

        if (area != null && area.requestOptions.tip != null) {
            mTipView.setCurrencySymbol(area.currencySymbol);
            mTipView.setValue(tipValue != -1 ? tipValue : (int) area.requestOptions.tip.getDefaultValue());
            mTipView.setMax((int) area.requestOptions.tip.getMax());
            mTipView.setMin((int) area.requestOptions.tip.getMin());
            mTipView.setDelta((int) area.requestOptions.tip.getDelta());
        }
    }

    /**
     * The controller receives the tip as the decimal string of the tip view's value.
     */
    @Override
    public String getTip() {
        return String.valueOf(mTipView.getValue());
    }

    /**
     * An empty payment label keeps the previous text. With no voucher code the voucher label is
     * cleared and made INVISIBLE, which keeps its layout space, unlike GONE.
     */
    @Override
    public void updatePaymentLabel(String currentPaymentLabel) {
        if (!StringUtils.isEmpty(currentPaymentLabel))
            mViewPaymentLabel.setText(currentPaymentLabel);

        String voucherCode = rideController.getRideRequest().voucherCode;
        if (StringUtils.isEmpty(voucherCode)) {
            mVoucherLabel.setText("");
            mVoucherLabel.setVisibility(View.INVISIBLE);
        } else {
            mVoucherLabel.setText(voucherCode);
            mVoucherLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hidePaymentContainer() {
        findViewById(R.id.confirm_payment_container).setVisibility(View.GONE);
    }

    @Override
    public String getAddressNumber() {
        return mSearchAddressLayout.getAddressNumber();
    }

    /**
     * Tracks the confirmation, each selected extra and the selected service. Any exception while
     * reading the selected service is reported and swallowed, so tracking cannot stop the request
     * flow.
     */
    @Override
    public void sendTrackingEvents() {
        RideRequest request = rideController.getRideRequest();
        Tracker.getInstance().trackRequestConfirmed();

        final Filters filters = request.getFilters();

        if (request.hasExtras()) {
            for (FilterValue f : filters.extras.values) {
                if (f.selected) {
                    Tracker.getInstance().trackExtraFilter(f.code);
                }
            }
        }

        if (request.hasService()) {
            try {
                final FilterValue payment = filters.services.getSelectedValue();
                Tracker.getInstance().trackServiceFilter(payment.code);
            } catch (Exception e) {
                ErrorReporter.fromException(e).report();
            }
        }

        Tracker.getInstance().trackRequestType(request.requestSource, request.isDriverRequest());
    }

    /**
     * If the booked date formats to the same date string as now, the text starts with the today
     * string; any other date gets the tomorrow string. The short time follows. Example: a booking
     * later today at 18:30 gives today plus 18:30 in the locale's short format.
     */
    @Override
    public void updateBookingInfo(boolean visible, RideRequest rideRequest) {
        mBookingContainer.setVisibility(visible? View.VISIBLE : View.GONE);
        if (visible) {
            if (rideRequest.isBooked()) {
                final DateFormat formatterDate = SimpleDateFormat.getDateInstance();
                final DateFormat formatterTime = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);
                final Date dateNow = new Date();
                final Date dateAppointed = new Date(rideRequest.bookedDate);
                final StringBuilder text = new StringBuilder();

                if (formatterDate.format(dateNow).equals(formatterDate.format(dateAppointed)))
                    text.append(getString(R.string.today));
                else
                    text.append(getString(R.string.tomorrow));
                text.append(' ').append(formatterTime.format(dateAppointed));

                mBookingInfo.setText(text.toString());
            } else {
                mBookingInfo.setText(R.string.no_booking);
            }
        }
    }

    /**
     * The current bookedDate is sent so the booking screen can start from it; the new value comes
     * back under requestRideBooking.
     */
    @OnClick(R.id.confirm_booking_container)
    void startRideBookingActivity() {
        final Intent intent = new Intent(this, RideBookingActivity.class);
        intent.putExtra("bookedDate", rideController.getRideRequest().bookedDate);
        startActivityForResult(intent, requestRideBooking);
    }

    /**
     * Sends the request and the fragment's service list; the result, even on cancel, is merged
     * back in onActivityResult.
     */
    @OnClick(R.id.confirm_payment_container)
    void startPaymentAndPromotionsActivity() {
        Intent intent = new Intent(this, PaymentAndPromotionsActivity.class);
        intent.putExtra(rideRequestKey, rideController.getRideRequest());
        intent.putExtra("br.com.bravono.extra.SERVICE_FILTER_LIST", serviceFilterFragment.getServiceFilters());
        startActivityForResult(intent, requestPaymentAndPromotions);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * On a fresh start the request comes from the intent extra, and after recreation from saved
     * state. Null is returned when neither holds one.
     */
    private RideRequest readRideRequest() {
        RideRequest rideRequest = null;
        if (savedState == null) {
            Bundle extras = getIntent().getExtras();
            if (getIntent().hasExtra(extraRideRequest)) {
                rideRequest = extras.getParcelable(extraRideRequest);
            }
        } else {
            rideRequest = savedState.getParcelable(rideRequestKey);
        }

        return rideRequest;
    }

    /**
     * An area passed in the intent takes precedence over the one AreaManager currently holds.
     */
    private Area readArea() {
        Bundle extras = getIntent().getExtras();

        if (getIntent().hasExtra(extraArea))
            return (Area) extras.getSerializable(extraArea);
        else
            return AreaManager.getInstance().getCurrentArea();
    }

    /**
     * The reference text is copied into the controller before requestRide, so the request carries
     * the latest typed value.
     */
    @OnClick(R.id.confirm_request_button)
    void onClickRequestRide() {
        rideController.setReference(mReferenceEditText.getText().toString());
        rideController.requestRide();
    }

    @Override
    public void restoreAddresses() {
        usingCurrentLocation = rideController.isUsingCurrentLocation();
        RideRequest rideRequest = rideController.getRideRequest();

        mSearchAddressLayout.setSearchEnabled(false);
        mSearchAddressLayout.setListener(this);

        // pickup
        Address pickupAddress = rideRequest.pickup;

        if (usingCurrentLocation) {
            mSearchAddressLayout.setPickupAddress(pickupAddress.getLine1());
        } else {
            if (StringUtils.isEmpty(pickupAddress.type)) {
                pickupAddress.type = "Place";
                DebugLog.log(new Gson().toJson(pickupAddress));
                ErrorReporter.fromMessage("Type of Address is empty, using fallback").report();
            }

            switch (pickupAddress.type) {
                case "Place":
                    if ("HERE".equals(pickupAddress.provider)) {
                        // HERE full addresses start with the place name, so "name," is removed.
                        // Example: name "Mall" and fullAddress "Mall, Main St 10" give "Main St
                        // 10".
                        String pickupAddressWithoutName = pickupAddress.fullAddress.replace(pickupAddress.name + ",", "").trim();
                        mSearchAddressLayout.showPickup(pickupAddress.name, pickupAddressWithoutName);
                    } else {
                        mSearchAddressLayout.showPickup(pickupAddress.name, pickupAddress.getLine1());
                    }
                    break;
                case "Address":
                default:
                    String pickupAddressTextLine = pickupAddress.fullAddress;
                    if ("HERE".equals(pickupAddress.provider)) {
                        pickupAddressTextLine = pickupAddress.fullAddress.replace(pickupAddress.name + ",", "").trim();
                    }
                    // the second address line is shown only when present
                    if (StringUtils.isNotEmpty(pickupAddress.getLine2())) {
                        mSearchAddressLayout.showPickup(pickupAddressTextLine, pickupAddress.getLine2());
                    } else {
                        mSearchAddressLayout.setPickupAddress(pickupAddressTextLine);
                    }
                    break;
            }
        }

        // destination
        Address destinationAddress = rideRequest.destination;
        if (destinationAddress != null) {
            if ("Place".equals(destinationAddress.type)) {
                mSearchAddressLayout.showDestination(destinationAddress.name, destinationAddress.getLine1());
            } else if (StringUtils.isNotEmpty(destinationAddress.getLine1())) {
                if (StringUtils.isNotEmpty(destinationAddress.getLine2())) {
                    mSearchAddressLayout.showDestination(destinationAddress.getLine1(), destinationAddress.getLine2());
                } else {
                    mSearchAddressLayout.setDestinationAddress(destinationAddress.getLine1());
                }
            }
        }
    }

    /**
     * The chosen amount comes back through setSeatsAmount, which forwards it to the controller.
     */
    @Override
    public void showSeatsDialog() {
        SeatsAmountDialogFragment seatsAmountDialogFragment = new SeatsAmountDialogFragment();
        seatsAmountDialogFragment.show(getSupportFragmentManager(), "SeatsAmountDialogFragment");
    }

    @Override
    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Both value resources are resolved to strings and substituted into the format string in that
     * order.
     */
    @Override
    public void showFormattedToast(@StringRes final int format, @StringRes final int value, @StringRes final int value2) {
        Toast.makeText(this, getString(format, getString(value), getString(value2)), Toast.LENGTH_LONG).show();
    }

    /**
     * The negative option reads the fixed prefix followed by the pickup's first line as currently
     * shown.
     */
    @Override
    public void showAddressIncompleteDialog() {
        AddressIncompleteDialogFragment addressIncompleteDialogFragment = AddressIncompleteDialogFragment
                .newInstance(R.string.address_incomplete_title, R.string.address_incomplete_message,
                        getString(R.string.address_incomplete_dialog_use_negative_option) + mSearchAddressLayout.getPickupAddressLine1(),
                        R.string.address_incomplete_edit_option);
        addressIncompleteDialogFragment.show(getSupportFragmentManager(), addressIncompleteDialogFragment.getClass().getName());
    }

    /**
     * The dialog carries requestPermissions as its identification, so its result reaches
     * onDialogResult with that value.
     */
    @Override
    public void showPermissionError() {
        final PermissionErrorDialogFragment d = PermissionErrorDialogFragment.newInstance(R.string.permissions_error);
        d.showForResult(getSupportFragmentManager(), d.getClass().getName(), requestPermissions);

        ErrorReporter.log("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION");
    }

    @Override
    public void showPickupConfirmation() {
        AddressConfirmDialogFragment.newInstance(getString(R.string.confirm_address_dialog), mSearchAddressLayout.getPickupAddressLine1()).showDialog(getSupportFragmentManager());
    }

    /**
     * Whether Visa Checkout is offered comes from the controller's area; the result refreshes the
     * payment label.
     */
    @Override
    public void openAddPayment() {
        Intent i = new Intent(ConfirmAddressActivity.this, AddPaymentMethodActivity.class);
        i.putExtra("br.com.bravono.extra.DISPLAY_VISA_CHECKOUT", rideController.getArea().isVisaCheckoutEnabled);
        startActivityForResult(i, requestAddPayment);
    }

    @Override
    public void showErrorDialogResource(final int messageResource) {
        final ErrorMessageDialogFragment errorMessageDialogFragment = ErrorMessageDialogFragment.withMessageRes(messageResource);
        errorMessageDialogFragment.show(getSupportFragmentManager(), errorMessageDialogFragment.getClass().getName());
    }

    @Override
    public void showErrorDialogText(String messageText) {
        final ErrorMessageDialogFragment errorMessageDialogFragment = ErrorMessageDialogFragment.withMessage(messageText);
        errorMessageDialogFragment.show(getSupportFragmentManager(), errorMessageDialogFragment.getClass().getName());
    }

    /**
     * Reuses the permission error dialog with the caller's identification, so its result also
     * lands in onDialogResult.
     */
    @Override
    public void showInfoDialog(final @StringRes int titleRes, int identification) {
        PermissionErrorDialogFragment d = PermissionErrorDialogFragment.newInstance(titleRes);
        d.showForResult(getSupportFragmentManager(), d.getClass().getName(), identification);
    }

    @Override
    public void onNoCarsAvailable() {
        SessionManager.getInstance().resetSession(this);
    }

    @Override
    public void onAddressSearchTapped(SearchAddressLayout searchAddressLayout) {
        rideController.openSearch();
        searchAddressLayout.resetSearch();

        Tracker.getInstance().trackAddressSearchTapped();
    }

    @Override
    public void onAddressNumberChanged(String text) {
        rideController.setAddressNumber(text);
    }

    @Override
    public void onAddressEdited() {
        // do nothing
    }

    /**
     * The pickup confirm dialog is offered only for a current-location pickup; otherwise a toast
     * says the address is changed by clicking the map.
     */
    @Override
    public void confirmAddress() {
        if (usingCurrentLocation) {
            AddressConfirmDialogFragment.newInstance(getString(R.string.confirm_address_dialog), mSearchAddressLayout.getPickupAddressLine1()).showDialog(getSupportFragmentManager());
        } else {
            Toast.makeText(this, getString(R.string.alter_address_click_map), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only identification 10 closes the screen; every other dialog result is ignored here.
     */
    @Override
    public void onDialogResult(int identification, Bundle data) {
        if (identification == 10) {
            finish();
        }
    }

    /**
     * Once the listener is bound, this also reaches onEasyShareChecked and the controller.
     */
    @Override
    public void checkEasyShare() {
        mEasyShareSwitch.setChecked(true);
    }

    @Override
    public void setSeatsAmount(int amount) {
        rideController.setSeatsAmount(amount);
    }

    @Override
    public void onServiceFilterSelected(boolean fromClick, ServiceFilter serviceFilter) {
        // do nothing
    }

    /**
     * Cancelling the request dialog and cancelling the booking are both handed to the controller's
     * handleDialogClosed.
     */
    @Override
    public void onRequestCancelled() {
        rideController.handleDialogClosed();
    }

    /**
     * Pairs with the confirmation-opened event sent in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Tracker.getInstance().trackConfirmationClosed();
    }

    /**
     * Closes the last fare dialog; the field is set only by showFareEstimate and
     * showEstimatedFare.
     */
    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }

    private FareEstimateDialogFragment dialog;

    @Override
    public void onBookingCancelled() {
        rideController.handleDialogClosed();
    }
}
