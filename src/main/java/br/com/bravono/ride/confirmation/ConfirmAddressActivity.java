/*
 * Runs the ride confirmation screen. The RideRequest and Area come from the launching intent or
 * from saved state and go to a ConfirmAddressPresenterImpl, which pushes results back through the
 * ConfirmAddressView callbacks: pickup and destination lines, the driver card, the service label,
 * the share switch and the tip view. The service-filter pager fragment is attached using intent
 * extras and keeps the selected ServiceFilter in step with the presenter. Address, payment and
 * filter choices open other activities for result, and onActivityResult returns their data to the
 * presenter. Requesting a ride goes through presenter validation, surge and incomplete-address
 * dialogs, and ends in submitRide or requestRideWithCustomer, which start the next screen and
 * finish this one.
 */
package br.com.bravono.ride.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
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
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.MapPinManager;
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
import br.com.bravono.ride.address.SelectAddressActivity;
import br.com.bravono.ride.call.WaitingDriverAcceptActivity;
import br.com.bravono.ride.call.fragment.EditFieldDialogFragment;
import br.com.bravono.ride.call.fragment.ServiceFilterViewPagerFragment;
import br.com.bravono.ride.confirmation.presenter.ConfirmAddressPresenterImpl;
import br.com.bravono.ride.corporate.ConfirmCorporateRideActivity;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.PaymentAndPromotionsActivity;
import br.com.bravono.ui.SetupFiltersListActivity;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.ui.dialogs.AreaLoadDialog;
import br.com.bravono.ui.dialogs.ConfirmDialogFragment2;
import br.com.bravono.ui.dialogs.EasyShareInfoDialogFragment;
import br.com.bravono.ui.dialogs.MessageDialog;
import br.com.bravono.ui.dialogs.MessageDialog2;
import br.com.bravono.ui.dialogs.SeatsAmountDialog;
import br.com.bravono.ui.dialogs.SurgePriceDialog;
import br.com.bravono.ui.widgets.CircleTransform;
import br.com.bravono.ui.widgets.SearchAddressLayout;
import br.com.bravono.ui.widgets.TipView;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.KeyboardUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConfirmAddressActivity extends BaseActivity implements ServiceFilterViewPagerFragment.ServiceFilterListener,
        EditFieldDialogFragment.TextConfirmListener, ConfirmAddressContract.ConfirmAddressView, ServiceFilterPagerAdapter.ServiceFilterListener,
        EasyShareInfoDialogFragment.OnEasyShareListener, SeatsAmountDialog.SeatsAmountListener, SurgePriceDialog.SurgePriceDialogListener,
        ConfirmDialogFragment2.ConfirmListener, MessageDialog2.ResultListener, SearchAddressLayout.SearchAddressListener {

    /**
     * Boolean extra; when true, resumeRequest opens the payment and promotions screen right after
     * reloading the ride.
     */
    public static final String EXTRA_OPEN_PAYMENT_AND_PROMOTIONS = "br.com.bravono.extra.OPEN_PAYMENT_AND_PROMOTIONS";

    /**
     * Read in restoreFilterFromIntent; when true, the current ride request is written back into
     * the intent before the fragment reads its arguments from it.
     */
    public static final String EXTRA_IS_FILTER_EDIT = "br.com.bravono.extra.IS_FILTER_EDIT";
    /**
     * Key for the RideRequest in the incoming intent, in intents sent to the filter, ride and
     * corporate screens, and in the filter screen's result.
     */
    public static final String EXTRA_RIDE_REQUEST = "br.com.bravono.extra.RIDE_REQUEST";
    /**
     * Serializable Area extra; when absent, getAreaFromIntent falls back to AreaManager's current
     * area.
     */
    public static final String EXTRA_AREA = "br.com.bravono.extra.AREA";
    /**
     * Bundle key for the request in onSaveInstanceState; the same string is used as the extra name
     * for the payment screen and for reading its result.
     */
    private static final String RIDE_REQUEST_KEY = "ride_request";
    /**
     * Share switch state saved here is read back in showProgress, not in onCreate.
     */
    private static final String SHARE_KEY = "share";
    /**
     * Tip value saved here becomes tipValue in showProgress, so showIdentityNote can prefer it
     * over the area default.
     */
    private static final String TIP_KEY = "tip";

    /**
     * Request codes must stay distinct, because onActivityResult dispatches on them in a single
     * switch.
     */
    private static final int REQUEST_SELECT_FILTER = 2;
    private static final int REQUEST_ADD_PAYMENT = 3;

    private static final int REQUEST_PAYMENT = 5;
    // Delay before showing the EasyShare info dialog
    private static final long DELAY_MILLIS = 1000;
    /**
     * Results for this code go to handlePlaceResult, which sets the destination.
     */
    private static final int REQUEST_SELECT_ADDRESS = 1001;
    /**
     * Results for this code go to handleDestinationResult, which sets the pickup.
     */
    private static final int REQUEST_SELECT_PLACE = 1002;
    /**
     * Passed to MessageDialog2.showForResult when the location permission message is shown.
     */
    private static final int REQUEST_PERMISSION = 101;

    /**
     * Same value as the platform's Activity.RESULT_OK (-1); onActivityResult compares resultCode
     * against it.
     */
    private static final int RESULT_OK = -1;
    /**
     * Views annotated with BindView are filled by ButterKnife.bind in onCreate and must not be
     * touched before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.confirm_payment_name)
    TextView mViewPaymentLabel;

    @BindView(R.id.confirm_voucher_name)
    TextView mVoucherLabel;

    @BindView(R.id.confirm_driver_container)
    RelativeLayout mDriverContainer;

    @BindView(R.id.confirm_driver_image)
    ImageView mDriverImage;

    @BindView(R.id.confirm_driver_name)
    TextView mDriverName;

    @BindView(R.id.confirm_driver_car_model)
    TextView mDriverCarModel;

    @BindView(R.id.confirm_reference_edit_text)
    EditText mReferenceEditText;

    @BindView(R.id.confirm_driver_rating)
    TextView mDriverRating;

    @BindView(R.id.search)
    SearchAddressLayout mSearchAddressLayout;

    @BindView(R.id.confirm_car_type_name)
    TextView mCarOption;

    @BindView(R.id.confirm_driver_car_plate)
    TextView mDriverCarPlate;

    @BindView(R.id.easy_share_container)
    RelativeLayout mEasyShareContainer;

    @BindView(R.id.easy_share_switch)
    SwitchCompat mEasyShareSwitch;

    /**
     * Its value is saved under TIP_KEY and returned as text by getDocumentNumber.
     */
    @BindView(R.id.tip_view)
    TipView mTipView;

    /**
     * Either restored from saved state by the FragmentManager or created new in onCreate; it is
     * placed in the layout only by restoreFilterFromIntent.
     */
    private ServiceFilterViewPagerFragment serviceFilterFragment;
    private EasyApp app;
    /**
     * Saved share state; updateShareSwitch ORs it with the request's easyShareRequired, so either
     * one turns the switch on.
     */
    private boolean shareChecked;
    /**
     * Set from presenter.needsCardVerification in showDefaultState; decides whether a pickup tap
     * opens the edit dialog or only shows a toast.
     */
    private boolean usingCurrentLocation;
    /**
     * Kept past onCreate so getRideRequestFromIntent and showProgress can read the restored values
     * later.
     */
    private Bundle savedState;
    /**
     * True only between onResume and onPause; gates the delayed EasyShare info dialog so it is not
     * shown while the screen is in the background.
     */
    private boolean resumed;
    /**
     * Holds the most recent surge dialog, replaced on every show, so onSurgeCancelled can dismiss
     * it.
     */
    private SurgePriceDialog fareDialog;
    private ConfirmAddressPresenterImpl presenter;
    /**
     * -1 means no tip was restored; showIdentityNote then uses the area's default tip.
     */
    private int tipValue = -1;

    @Override
    public String getScreenName() {
        return "Request/Confirmation";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_address);
        // Binding must happen before setupToolbar, which reads mToolbar.
        ButterKnife.bind(this);
        setupToolbar();

        app = EasyApp.getInstance();

        // Must be assigned before getRideRequestFromIntent, which prefers the saved request over
        // the intent extra whenever saved state exists.
        savedState = savedInstanceState;
        RideRequest rideRequest = getRideRequestFromIntent();
        presenter = new ConfirmAddressPresenterImpl(this, new ConfirmAddressEnvironmentImpl());
        presenter.setRideRequest(rideRequest);
        presenter.setArea(getAreaFromIntent());
        // On recreation the fragment saved under this tag is reused instead of creating a second
        // instance; the address refresh runs only on first creation.
        if (savedInstanceState != null) {
            serviceFilterFragment = (ServiceFilterViewPagerFragment) getSupportFragmentManager()
                    .getFragment(savedInstanceState, "ServiceFilterViewPagerFragment");
        } else {
            serviceFilterFragment = new ServiceFilterViewPagerFragment();
            presenter.refreshAddress();
        }

        // With no pickup address there is nothing to confirm, so the screen closes; otherwise
        // loadRide starts the presenter's view callbacks.
        if (presenter.hasRideAddress()) {
            presenter.loadRide();
        } else {
            finish();
        }

        // Starts the confirmation timer, which is paired with trackEndConfirmationTime in
        // onDestroy.
        EasyTracker easyTracker = EasyTracker.getInstance();
        easyTracker.trackStartConfirmationTime();
    }

    @Override
    public void showLocationMessage(String cityCode) {
        // On a successful load the presenter gets the newly loaded area and the ride is reloaded;
        // on failure the toast text depends on whether the location provider failed, and the
        // screen closes.
        AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), cityCode, new AreaLoadDialog.LoadListener() {
            @Override
            public void onLoaded() {
                presenter.setArea(AreaManager.getInstance().getArea());
                resumeRequest();
            }

            @Override
            public void onUnavailable(boolean locationProviderError) {
                int resId = locationProviderError ?
                        R.string.call_taxi_location_provider_error_info :
                        R.string.call_taxi_unable_to_get_location;
                Toast.makeText(ConfirmAddressActivity.this, resId, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Only restores the share and tip values from saved state; a missing tip key yields Bundle's
     * default 0.
     */
    @Override
    public void showProgress() {

        if (savedState != null) {
            shareChecked = savedState.getBoolean(SHARE_KEY);
            tipValue = savedState.getInt(TIP_KEY);
        }

    }

    /**
     * Reloads the ride first, then honours EXTRA_OPEN_PAYMENT_AND_PROMOTIONS.
     */
    public void resumeRequest() {
        presenter.loadRide();
        if (getIntent().getBooleanExtra(EXTRA_OPEN_PAYMENT_AND_PROMOTIONS, false)) {
            startPaymentAndPromotionsActivity();
        }
    }

    /**
     * Opens the filter list with the current request; the chosen filters come back under
     * REQUEST_SELECT_FILTER.
     */
    @OnClick(R.id.confirm_car_type_container)
    void onClickCarOption() {
        Intent intent = new Intent(this, SetupFiltersListActivity.class);
        intent.putExtra(EXTRA_RIDE_REQUEST, presenter.getRideRequest());
        startActivityForResult(intent, REQUEST_SELECT_FILTER);

        EasyTracker easyTracker = EasyTracker.getInstance();
        easyTracker.trackOpenSetupFiltersScreen();
    }

    @OnClick(R.id.easy_share_lbl_easyshare)
    void OnClickEasyShare() {
        new EasyShareInfoDialogFragment().showIfNeeded(this, getSupportFragmentManager(), true);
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the switch and tip as they are shown now. putFragment needs the fragment to be
        // added to this FragmentManager, which restoreFilterFromIntent does, so onCreate can fetch
        // it by tag.
        super.onSaveInstanceState(outState);
        outState.putParcelable(RIDE_REQUEST_KEY, presenter.getRideRequest());
        outState.putBoolean(SHARE_KEY, mEasyShareSwitch.isChecked());
        outState.putInt(TIP_KEY, mTipView.getValue());

        getSupportFragmentManager()
                .putFragment(outState, "ServiceFilterViewPagerFragment", serviceFilterFragment);
    }

    /**
     * Hides the share row when the presenter reports no carpool. Otherwise, when viewPayment is
     * true the switch is forced on and remembered; when false it is on if shareChecked is set or
     * the request requires share, e.g. shareChecked false and easyShareRequired true gives on.
     */
    private void updateShareSwitch(boolean viewPayment) {
        if (!presenter.hasCarpool()) {
            mEasyShareContainer.setVisibility(View.GONE);
        } else {
            if (viewPayment) {
                shareChecked = true;
                mEasyShareSwitch.setChecked(shareChecked);
            } else {
                mEasyShareSwitch.setChecked(shareChecked || presenter.getRideRequest().easyShareRequired);
            }
            // The info dialog is posted one second later, and showEasyShareInfo checks resumed at
            // that time.
            mEasyShareSwitch.postDelayed(this::showEasyShareInfo, DELAY_MILLIS);
            // On the first call the listener is bound only after setChecked, so that first
            // programmatic change does not reach onShareSwitchChanged.
            bindShareSwitchListener();
        }
    }

    void showEasyShareInfo() {
        if (resumed) {
            new EasyShareInfoDialogFragment().showIfNeeded(this, getSupportFragmentManager(), false);
        }
    }

    private void bindShareSwitchListener() {
        mEasyShareSwitch.setOnCheckedChangeListener(this::onShareSwitchChanged);
    }

    /**
     * If the current filter requires sharing, the switch is turned back on and the presenter is
     * not told. The re-check fires this listener again with true, takes the same branch, and stops
     * because setChecked on an already checked switch does not notify.
     */
    @SuppressWarnings("UnusedParameters")
    void onShareSwitchChanged(CompoundButton view, boolean isChecked) {
        ServiceFilter selectedFilter = serviceFilterFragment.getCurrentFilter();
        if (selectedFilter.easyShareRequired) {
            mEasyShareSwitch.setChecked(true);
        } else {
            presenter.setCarpool(isChecked);
        }
    }

    /**
     * Finishing after starting the next screen keeps the back button from returning here.
     */
    @Override
    public void submitRide(RideRequest rideRequest, Customer customer) {
        startRide(rideRequest, customer);
        finish();
    }

    /**
     * The branch depends on whether the presenter's request has a driver id. With one,
     * rideManager.callTaxi runs and the waiting screen opens. Without one, the request is stored
     * in rideManager and RideActivity gets it along with the origin label.
     */
    private void startRide(RideRequest request, Customer customer) {
        Intent intent = new Intent();
        String origin = "CONFIRM ADDRESS";
        if (presenter.getRideRequest().hasDriverId()) {
            app.rideManager.callTaxi(request, customer, origin);
            intent.setClass(this, WaitingDriverAcceptActivity.class);
        } else {
            EasyApp.getInstance().rideManager.setRideRequest(request);
            intent.setClass(this, RideActivity.class);
            intent.putExtra(EXTRA_RIDE_REQUEST, request);
            intent.putExtra("br.com.bravono.extra.RIDE_REQUEST_ORIGIN", origin);
        }

        startActivity(intent);
    }

    @Override
    public String getNumberText() {
        return mSearchAddressLayout.getAddressNumber();
    }

    /**
     * Analytics only: the param of each selected extra filter value, then the param of the
     * selected service value. Any exception during the service lookup is sent to CrashReporter and
     * not rethrown.
     */
    @Override
    public void onRideRequested() {
        RideRequest rideRequest = presenter.getRideRequest();
        // Easy Tracker
        EasyTracker.getInstance().trackRequestTaxiConfirmation();

        Filters filters = rideRequest.getFilters();
        if (rideRequest.hasTertiaryFilter()) {
            for (FilterValue value : filters.extra.values) {
                if (value.isSelected) {
                    EasyTracker.getInstance().trackExtraFieldsOnRequestTaxi(value.param);
                }
            }
        }

        if (rideRequest.hasSecondaryFilter()) {
            try {
                FilterValue value = filters.service.getSelectedValue();
                EasyTracker.getInstance().trackServiceOnRideRequest(value.param);
            } catch (Exception e) {
                CrashReporter.report(e).send();
            }
        }
    }

    /**
     * Hands over to the corporate confirmation screen with the customer and the presenter's
     * request, marks the fields as already filled, and closes this screen.
     */
    @Override
    public void requestRideWithCustomer(Customer customer, RideRequest request) {
        Intent requestRide = new Intent(this, ConfirmCorporateRideActivity.class);
        requestRide.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        requestRide.putExtra("br.com.bravono.extra.ALREADY_HAVE_FIELDS", true);
        requestRide.putExtra("br.com.bravono.extra.CUSTOMER", customer);
        requestRide.putExtra(EXTRA_RIDE_REQUEST, presenter.getRideRequest());
        startActivity(requestRide);
        finish();
    }

    @Override
    public void showRide(RideRequest rideRequest) {
        serviceFilterFragment.fetchServices(rideRequest);
    }

    /**
     * When the intent carries a services list or a selected card, the first list entry equal to
     * the selected card is applied to the presenter; a missing list is treated as empty, so
     * nothing is applied.
     */
    private void restoreFilterFromIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("br.com.bravono.extra.SELECTED_CARD")
                || intent.hasExtra("br.com.bravono.extra.SERVICES")) {
            List<ServiceFilter> serviceFilters =
                    intent.getParcelableArrayListExtra("br.com.bravono.extra.SERVICES");
            ServiceFilter selectedFilter =
                    intent.getParcelableExtra("br.com.bravono.extra.SELECTED_CARD");
            for (ServiceFilter serviceFilter : serviceFilters != null ? serviceFilters : new ArrayList<ServiceFilter>()) {
                if (serviceFilter.equals(selectedFilter)) {
                    presenter.applyServiceFilter(serviceFilter);
                    break;
                }
            }
        }

        boolean isFilterEdit = intent.getBooleanExtra(EXTRA_IS_FILTER_EDIT, false);

        if (isFilterEdit) {
            intent.putExtra(EXTRA_RIDE_REQUEST, presenter.getRideRequest());
        }

        serviceFilterFragment.setArgumentsFromIntent(intent, isFilterEdit, true);

        // commitNow attaches the fragment synchronously, so it is in place before later calls such
        // as getCurrentFilter.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.confirm_service_container, serviceFilterFragment,
                        "ServiceFilterViewPagerFragment").commitNow();
    }

    /**
     * An empty label leaves the previous payment text unchanged. The voucher label is cleared and
     * made INVISIBLE, which keeps its layout space, when the request has no voucher description.
     */
    @Override
    public void showServiceName(String label) {
        if (!StringUtils.isEmpty(label)) {
            mViewPaymentLabel.setText(label);
        }
        String label1 = presenter.getRideRequest().voucherDesc;
        if (StringUtils.isEmpty(label1)) {
            mVoucherLabel.setText("");
            mVoucherLabel.setVisibility(View.INVISIBLE);
        } else {
            mVoucherLabel.setText(label1);
            mVoucherLabel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.confirm_payment_container)
    void startPaymentAndPromotionsActivity() {
        Intent intent = new Intent(this, PaymentAndPromotionsActivity.class);
        // The literal matches RIDE_REQUEST_KEY, the key under which onActivityResult reads the
        // payment screen's returned request.
        intent.putExtra("ride_request", presenter.getRideRequest());
        intent.putExtra("br.com.bravono.extra.SERVICE_FILTER_LIST", serviceFilterFragment.getServiceFilters());
        startActivityForResult(intent, REQUEST_PAYMENT);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // The title is hidden; the navigation icon is handled as android.R.id.home in
        // onOptionsItemSelected.
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Saved state wins over the intent. The result is null when the chosen source has no request.
     */
    private RideRequest getRideRequestFromIntent() {
        RideRequest request = null;
        if (savedState == null) {
            Bundle extras = getIntent().getExtras();
            if (getIntent().hasExtra(EXTRA_RIDE_REQUEST)) {

                request = extras.getParcelable(EXTRA_RIDE_REQUEST);
            }
        } else {
            request = savedState.getParcelable(RIDE_REQUEST_KEY);
        }
        return request;
    }

    /**
     * Prefers the intent's Area and otherwise uses AreaManager's current area, which may itself be
     * null.
     */
    private Area getAreaFromIntent() {
        Area area;
        Bundle extras = getIntent().getExtras();
        if (getIntent().hasExtra(EXTRA_AREA)) {
            area = (Area) extras.getSerializable(EXTRA_AREA);
        } else {
            area = AreaManager.getInstance().getArea();
        }
        return area;
    }

    @Override
    public void onAroundCarsUpdated(List<AroundCar> cars, String serviceFilter) {
    }

    /**
     * Only an enabled filter updates the switch, label, presenter and map pins; a disabled one is
     * only passed to the presenter.
     */
    @Override
    public void onFilterSelected(ServiceFilter currentFilter) {

        if (currentFilter.enabled) {

            if (currentFilter.easyShareRequired) {
                mEasyShareSwitch.setChecked(true);
            }

            // If the request has a service filter whose first value differs from the new code, the
            // switch follows the new filter's requirement alone. Otherwise it is the OR of the
            // filter's and the request's requirement. For example, with request service A
            // requiring share, selecting B without the requirement turns it off, and selecting A
            // turns it on.
            if (presenter.getRideRequest().hasSecondaryFilter() &&
                    !currentFilter.code.equals(presenter.getRideRequest().getFilters().service.values[0].param)) {
                mEasyShareSwitch.setChecked(currentFilter.easyShareRequired);
            } else {
                mEasyShareSwitch.setChecked(currentFilter.easyShareRequired | presenter.getRideRequest().easyShareRequired);
            }

            mCarOption.setText(currentFilter.description);
            presenter.setServiceFilter(currentFilter);
            // updateShareSwitch runs after the filter is set and can override the state chosen
            // above.
            updateShareSwitch(presenter.getRideRequest().isRegular());

            // update map markers' icon
            MapPinManager manager = MapPinManager.getInstance();
            manager.setDriverPinForService(currentFilter.code);
        } else {
            presenter.setServiceFilter(currentFilter);
        }

        // A null area is tracked with an empty code.
        Area area = AreaManager.getInstance().getArea();

        // easy tracker
        EasyTracker.getInstance().trackCardFocusedConfirmation(currentFilter.code, currentFilter.displayName,
                serviceFilterFragment.getCurrentPosition(),
                serviceFilterFragment.getServiceCount(),
                area != null ? area.code : "");
    }

    /**
     * Selects, in both the presenter and the pager, the first service whose code equals the
     * request's first service value param. If the request's filter data is missing, a report is
     * sent and the loop stops with the selection unchanged; an empty list does nothing.
     */
    @Override
    public void onServicesUpdated(ArrayList<ServiceFilter> serviceFilters) {

        for (ServiceFilter filter : serviceFilters) {
            Filters filters = presenter.getRideRequest().getFilters();
            if (filters == null) {
                CrashReporter.report("filters == null").send();
                break;
            }
            if (filters.service == null) {
                CrashReporter.report("filters.services == null").send();
                break;
            }
            if (filters.service.values == null || filters.service.values.length == 0) {
                CrashReporter.report("filters.services.values == null").send();
                break;
            }

            if (filters.service.values[0].param.equals(filter.code)) {
                presenter.setServiceFilter(filter);
                serviceFilterFragment.selectCard(filter);
                break;
            }
        }
    }

    @Override
    public void onServiceFilterSelected(ServiceFilter filter) {

    }

    /**
     * Each call creates a new dialog and replaces fareDialog, so only the latest one can be
     * dismissed by onSurgeCancelled.
     */
    @Override
    public void showFareEstimate(FareEstimate estimate) {
        fareDialog = SurgePriceDialog.newInstance(estimate);
        fareDialog.show(getSupportFragmentManager(), fareDialog.getClass().getName());
    }

    @Override
    public void showMinimumFare(double price) {
        fareDialog = SurgePriceDialog.newInstance(price);
        fareDialog.show(getSupportFragmentManager(), fareDialog.getClass().getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideKeyboard(mToolbar);
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Opens address selection in destination mode with the pickup location. The country code is
     * sent only when a pickup address exists. The result returns under REQUEST_SELECT_ADDRESS.
     */
    @Override
    public void onAddDestination() {
        RideRequest request = presenter.getRideRequest();
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", presenter.getRideRequest().address);
        intent.putExtra("br.com.bravono.extra.IS_DESTINATION", true);
        intent.putExtra("br.com.bravono.extra.PIN_LAT_LNG", request.getLocation());
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", request.destination);
        if (request.address != null) {
            intent.putExtra("br.com.bravono.extra.COUNTRY_CODE", request.address.country);
        }
        startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
        EasyTracker.getInstance().trackDestinationTappedConfirmation();
    }

    @Override
    public ServiceFilter getServiceFilter() {
        return serviceFilterFragment.getCurrentFilter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every OK branch below reads data directly.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Only the filters are copied from the returned request into the current one, and
                // the car type row then follows whether a driver is set.
                case REQUEST_SELECT_FILTER:
                    if (data.hasExtra(EXTRA_RIDE_REQUEST)) {
                        RideRequest rideRequest = data.getParcelableExtra(EXTRA_RIDE_REQUEST);
                        presenter.getRideRequest().setFilters(rideRequest.getFilters());

                        boolean hasDriver = presenter.getRideRequest().hasDriverId();
                        setButtonEnabled(hasDriver);
                    }
                    break;

                // After adding a payment method, the share switch is recomputed for a regular or
                // non-regular request.
                case REQUEST_ADD_PAYMENT:
                    updateShareSwitch(presenter.getRideRequest().isRegular());
                    break;

                case REQUEST_PAYMENT:
                    if (data.hasExtra(RIDE_REQUEST_KEY)) {
                        RideRequest rideRequest = data.getParcelableExtra(RIDE_REQUEST_KEY);
                        presenter.loadRideRequest(rideRequest);
                    }
                    break;

                case REQUEST_SELECT_ADDRESS:
                    handlePlaceResult(data);
                    break;

                case REQUEST_SELECT_PLACE:
                    handleDestinationResult(data);
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == REQUEST_PAYMENT) {
                if (data != null && data.hasExtra(RIDE_REQUEST_KEY)) {
                    RideRequest rideRequest = data.getParcelableExtra(RIDE_REQUEST_KEY);
                    presenter.loadRideRequest(rideRequest);
                }
            }

        }
    }

    /**
     * Applies a pickup chosen on another screen. A Place extra takes precedence over an Address
     * extra, and when neither is present nothing changes.
     */
    private void handleDestinationResult(Intent data) {
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            Place place = data.getParcelableExtra("br.com.bravono.extra.PLACE");
            presenter.setPickupPlace(place);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
            Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
            presenter.setPickupAddress(address);
        }
    }

    /**
     * After the layout shows the new lines, refreshView asks the presenter to redraw the dependent
     * state.
     */
    @Override
    public void showPickupAddress(String line1, String line2) {
        mSearchAddressLayout.setPickupAddressLines(line1, line2);
        presenter.refreshView();
    }

    /**
     * Attaches and configures the service pager from the intent.
     */
    @Override
    public void openPlaceSearch() {
        restoreFilterFromIntent();
    }

    @Override
    public void showDefaultState() {
        // Must be set before the pickup line is chosen below and before any pickup tap.
        usingCurrentLocation = presenter.needsCardVerification();
        RideRequest request = presenter.getRideRequest();
        mSearchAddressLayout.setLocationButtonVisible(false);
        mSearchAddressLayout.setListener(this);
        Address pickup = request.address;
        // With the current location, the pickup shows only street and number on one line.
        if (usingCurrentLocation) {
            String line1 = pickup.getStreetAndNumber();
            mSearchAddressLayout.setPickupAddress(line1);
        } else {
            // An empty type is replaced by "Place" on the request's own address object and
            // reported, so the switch below always gets a value.
            if (StringUtils.isEmpty(pickup.type)) {
                pickup.type = "Place";
                DebugLog.debug(new Gson().toJson(pickup));
                CrashReporter.report("Type of Address is empty, using fallback").send();
            }
            // A Place with no name shows only the street. Address and any other type show the
            // street, plus neighbourhood and city when present.
            switch (pickup.type) {
                case "Place":
                    if (StringUtils.isEmpty(pickup.name)) {
                        mSearchAddressLayout.setPickupAddress(pickup.street);
                    } else {
                        mSearchAddressLayout.setPickupAddressLines(pickup.name, pickup.getStreetAndNumber());
                    }
                    break;

                case "Address":
                default:
                    String street = pickup.street;
                    if (StringUtils.isNotEmpty(pickup.getNeighborhoodAndCity())) {
                        mSearchAddressLayout.setPickupAddressLines(street, pickup.getNeighborhoodAndCity());
                    } else {
                        mSearchAddressLayout.setPickupAddress(street);
                    }
                    break;
            }
        }

        Address destination = request.destination;
        // A non-Place destination is shown only when it has a street and number.
        if (destination != null) {
            if ("Place".equals(destination.type)) {
                mSearchAddressLayout.setDestinationAddressLines(destination.name, destination.getStreetAndNumber());
            } else {
                if (StringUtils.isNotEmpty(destination.getStreetAndNumber())) {
                    if (StringUtils.isNotEmpty(destination.getNeighborhoodAndCity())) {
                        mSearchAddressLayout.setDestinationAddressLines(destination.getStreetAndNumber(), destination.getNeighborhoodAndCity());
                    } else {
                        mSearchAddressLayout.setDestinationAddress(destination.getStreetAndNumber());
                    }
                }
            }
        }
    }

    @Override
    public void showCarpool(boolean carpool) {
        updateShareSwitch(carpool);
    }

    /**
     * With a driver, the car type row is hidden. Without one, its label is the first service
     * value's text, which needs at least one service value.
     */
    @Override
    public void setButtonEnabled(boolean hasDriver) {
        if (hasDriver) {
            findViewById(R.id.confirm_car_type_container).setVisibility(View.GONE);
        } else {
            mCarOption.setText(presenter.getRideRequest().getFilters().service.values[0].txt);
        }
    }

    /**
     * Nothing changes unless both the flag is set and a driver is given. The rating stays hidden
     * when zero or lower and otherwise uses one decimal in the device locale, e.g. 4.75 becomes
     * 4.8, or 4,8 in a comma locale.
     */
    @Override
    public void showDriver(boolean hasDriver, Driver driver) {
        if (hasDriver && driver != null) {
            mDriverContainer.setVisibility(View.VISIBLE);
            mDriverCarModel.setText(driver.getCar().model);
            mDriverCarPlate.setText(driver.getCar().plate);
            Picasso.with(this).load(driver.photo).transform(new CircleTransform()).fit().into(mDriverImage);
            mDriverName.setText(driver.name);
            if (driver.rating > 0) {
                mDriverRating.setVisibility(View.VISIBLE);
                mDriverRating.setText(String.format(Locale.getDefault(), "%.1f", driver.rating));
            }
        }
    }

    @Override
    public void showMap() {
        // Hides the payment row.
        findViewById(R.id.confirm_payment_container).setVisibility(View.GONE);
    }

    /**
     * Shows the tip row, but the tip view is configured only when the area has tip options. The
     * casts truncate, e.g. an increment of 2.5 becomes 2. A restored tipValue takes precedence
     * over the default.
     */
    @Override
    public void showIdentityNote() {
        //noinspection ConstantConditions
        ((RelativeLayout) findViewById(R.id.tip_container)).setVisibility(View.VISIBLE);
        Area area = presenter.getArea();
        if (area != null && area.requestOptions.tip != null) {
            mTipView.setCurrencySymbol(area.currencySymbol);
            mTipView.setValue(tipValue != -1 ? tipValue : (int) area.requestOptions.tip.getDefault());
            mTipView.setMax((int) area.requestOptions.tip.getMaximum());
            mTipView.setMin((int) area.requestOptions.tip.getMinimum());
            mTipView.setDelta((int) area.requestOptions.tip.getIncrement());
        }
    }

    /**
     * Returns the tip view's current value as decimal text, e.g. 5 becomes "5".
     */
    @Override
    public String getDocumentNumber() {
        return String.valueOf(mTipView.getValue());
    }

    /**
     * A destination result: a Place goes to selectPlace and otherwise an Address goes to
     * setDestination; with neither extra nothing changes.
     */
    private void handlePlaceResult(Intent data) {
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            Place place = data.getParcelableExtra("br.com.bravono.extra.PLACE");
            presenter.selectPlace(place);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
            Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
            presenter.setDestination(address);
        }
    }

    @Override
    public void showDestinationAddress(String line1, String line2) {
        mSearchAddressLayout.setDestinationAddressLines(line1, line2);
        presenter.refreshView();
    }

    @Override
    public void showPlaceName(String name) {
        mSearchAddressLayout.setDestinationAddress(name);
        presenter.refreshView();
    }

    /**
     * Clears the destination in both the presenter and the layout so they stay consistent.
     */
    @Override
    public void onDestinationRemove(SearchAddressLayout addressLayout) {
        presenter.clearDestination();
        addressLayout.clearDestination();
        EasyTracker.getInstance().trackDestinationRemovedConfirmation();
    }

    @Override
    public void onCurrentLocationClick() {
        // Do Nothing
    }

    /**
     * The pickup line is editable only when the current location is used; otherwise a toast sends
     * the user back to the map.
     */
    @Override
    public void onPickupClick() {
        if (usingCurrentLocation) {
            EditFieldDialogFragment.newInstance(getString(R.string.confirm_address_dialog),
                    mSearchAddressLayout.getPickupAddressLine1()).show(getSupportFragmentManager());
        } else {
            Toast.makeText(this, getString(R.string.alter_address_click_map), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Text confirmed in EditFieldDialogFragment becomes the pickup street through the presenter.
     */
    @Override
    public void onTextConfirmed(String text) {
        presenter.setPickupStreet(text);
    }

    @Override
    public void showStreet(String text) {
        mSearchAddressLayout.setPickupAddress(text);
    }

    @Override
    public void showNumber(String text) {
        mSearchAddressLayout.setAddressNumber(text);
    }

    /**
     * The number is stored in the presenter before the field is shown or hidden. An inputType of 0
     * or lower keeps the field's current type.
     */
    @Override
    public void showNumberField(String number, boolean enable, int inputType) {
        presenter.setPickupNumber(number);
        mSearchAddressLayout.setNumberFieldVisibility(enable ? View.VISIBLE : View.GONE);
        if (inputType > 0) {
            mSearchAddressLayout.setNumberFieldInputType(inputType);
        }
    }

    @Override
    public void showReference(String reference) {
        mReferenceEditText.setText(reference);
    }

    /**
     * The reference is passed to the presenter before validateParams so that validation sees it.
     */
    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.confirm_button_request_ride)
    void onClickRequestRide() {
        presenter.setReference(mReferenceEditText.getText().toString());
        presenter.validateParams();
    }

    @SuppressWarnings("UnusedParameters")
    public void showSeatsAmountDialog() {
        new SeatsAmountDialog().show(getSupportFragmentManager(), "SeatsAmountDialogFragment");
    }

    @Override
    public void showErrorMessage(@StringRes int error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * The format string receives the message and dialog strings as its two arguments.
     */
    @Override
    public void showDialog(@StringRes int format, @StringRes int message, @StringRes int dialog) {
        Toast.makeText(this, getString(format, getString(message), getString(dialog)),
                Toast.LENGTH_LONG).show();
    }

    /**
     * The negative option label is the prefix string followed by the current pickup line. Positive
     * opens the pickup edit dialog, and negative requests the ride with the address as it is.
     */
    @Override
    public void showInvalidNumber() {
        ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.newInstance(R.string.address_incomplete_title, R.string.address_incomplete_message,
                getString(R.string.address_incomplete_dialog_use_negative_option) + mSearchAddressLayout.getPickupAddressLine1(), R.string.address_incomplete_edit_option);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void showPermissionRequired() {
        MessageDialog2 messageDialog = MessageDialog2.newInstanceWithMessageId(R.string.permissions_error);
        messageDialog.showForResult(getSupportFragmentManager(), messageDialog.getClass().getName(), REQUEST_PERMISSION);
        CrashReporter.logMessage("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION");
    }

    /**
     * presenter.getArea() must be non-null here. The result, under REQUEST_ADD_PAYMENT, recomputes
     * the share switch.
     */
    @Override
    public void showCreditCardRequired() {
        Intent addPaymentIntent = new Intent(this, AddPaymentMethodActivity.class);
        addPaymentIntent.putExtra("br.com.bravono.extra.DISPLAY_VISA_CHECKOUT", presenter.getArea().isVisaCheckoutEnabled);
        startActivityForResult(addPaymentIntent, REQUEST_ADD_PAYMENT);
    }

    @Override
    public void showInfoMessage(int messageId) {
        MessageDialog dialog = MessageDialog.newInstance(messageId);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void showServiceNotice(String identityNote) {
        MessageDialog dialog = MessageDialog.newInstance(identityNote);
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    /**
     * The caller supplies the request code, which comes back to onResult.
     */
    @Override
    public void showCallError(int error, int requestPermission) {
        MessageDialog2 messageDialog = MessageDialog2.newInstanceWithMessageId(error);
        messageDialog.showForResult(getSupportFragmentManager(), messageDialog.getClass().getName(), requestPermission);
    }

    @Override
    public void enableEasyShare() {
        mEasyShareSwitch.setChecked(true);
    }

    @Override
    public void onSeatsAmountChosen(int passengerCount) {
        presenter.setPassengerCount(passengerCount);
    }

    /**
     * Confirming the surge fare requests the ride through the presenter.
     */
    @Override
    public void onSurgeConfirmed() {
        presenter.requestRide();
    }

    @Override
    public void onSurgeCancelled() {
        DialogUtils.dismiss(fareDialog);
    }

    @Override
    public void onPositive() {
        // The edit option opens the pickup line's edit dialog.
        showCarpoolConfirm();
    }

    /**
     * Requests the ride without changing the incomplete address.
     */
    @Override
    public void onNegative() {
        presenter.requestRide();
    }

    /**
     * Opens the pickup street edit dialog prefilled with the first pickup line; the confirmed text
     * arrives in onTextConfirmed.
     */
    @Override
    public void showCarpoolConfirm() {
        EditFieldDialogFragment dialog = EditFieldDialogFragment
                .newInstance(getString(R.string.confirm_address_dialog), mSearchAddressLayout.getPickupAddressLine1());
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Only result code 10 closes the screen; any other code is ignored.
     */
    @Override
    public void onResult(int code, Bundle result) {
        if (code == 10) {
            finish();
        }
    }

    /**
     * With no services available, the session is logged out.
     */
    @Override
    public void onNoServices() {
        SessionManager.getInstance().logout(this);
    }

    @Override
    public void onSurgeChanged(boolean isCurrentFilter, ServiceFilter filter) {
    }

    /**
     * Ends the confirmation timer started in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyTracker easyTracker = EasyTracker.getInstance();
        easyTracker.trackEndConfirmationTime();
    }
}
