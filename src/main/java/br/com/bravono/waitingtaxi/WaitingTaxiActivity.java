/*
 * Screen shown while a rider waits for the assigned driver. It shows driver details, map markers,
 * the route and ETA, and a slide-to-cancel control, and leaves decisions to the presenter created
 * in onCreate. The presenter answers through the view methods: showDriver inflates the layout and
 * starts the map, and map drawing does nothing until the map's load callback sets mapReady. Driver
 * updates arrive from a broadcast receiver registered between onResume and onPause, and from polls
 * queued on TaxiHandler, which pause drops. Chat messages come through a second receiver held
 * between onStart and onStop, or as an extra on the launching intent.
 */
package br.com.bravono.waitingtaxi;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.databinding.ActivityWaitingTaxiDriverBinding;
import br.com.bravono.intrip.InTripActivity;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.MarkerManager;
import br.com.bravono.messaging.HandleMessagesActivity;
import br.com.bravono.models.Address;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.Chat;
import br.com.bravono.models.ChatMessage;
import br.com.bravono.models.Country;
import br.com.bravono.models.Driver;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.Route;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.ride.request.cancel.CancelReasonActivity;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.dialogs.CarServiceAlertDialog;
import br.com.bravono.ui.dialogs.ChoiceDialogFragment;
import br.com.bravono.ui.dialogs.ConfirmDialogFragment;
import br.com.bravono.ui.dialogs.MessageDialogFragment;
import br.com.bravono.ui.searchtaxi.SearchTaxiActivity;
import br.com.bravono.ui.widgets.MapFragment;
import br.com.bravono.ui.widgets.SlideView;
import br.com.bravono.ui.widgets.core.LoadingDialogs;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.waitingtaxi.presenter.WaitingTaxiPresenterImpl;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class WaitingTaxiActivity extends BaseActivity implements
        ConfirmDialogFragment.Callback,
        ChoiceDialogFragment.Callback,
        MessageDialogFragment.Callback,
        WaitingTaxiContract.WaitingTaxiView,
        OnMapReadyCallback {

    /**
     * Parcelable Location extra that locationReceiver turns into a presenter location update.
     */
    public static final String EXTRA_DRIVER_LOCATION =
            "br.com.bravono.extra.DRIVER_LOCATION";

    /**
     * Parcelable Carpooler list read from the same broadcast as the driver location.
     */
    public static final String EXTRA_CARPOOLERS =
            "br.com.bravono.extra.CARPOOLERS";

    /**
     * Boolean on the launching intent; showTaxiArrivedNotice acts only when it is true.
     */
    public static final String EXTRA_TAXI_ARRIVED =
            "br.com.bravono.extra.TAXI_ARRIVED";

    /**
     * Static, so other code can check whether this screen is between onStart and onStop.
     */
    public static boolean inForeground = false;
    private static final float POLYLINE_WIDTH = 8f;

    /**
     * Keeps the taxi-arrived dialog to at most one display per activity instance.
     */
    private boolean taxiArrivedShown;
    /**
     * Set by the first startInTrip call, so repeated trip-start callbacks open InTripActivity only
     * once.
     */
    private boolean tripStarted;
    /**
     * Becomes true once pickup and driver fit in a single camera move; until then, updateMap
     * refits the camera on each update that has a pickup.
     */
    private boolean boundsFitted = false;

    private Dialog loadingDialog;
    private TextView etaLabel;
    private TextView pinText;
    private BroadcastReceiver chatReceiver;
    private Polyline routePolyline;
    private GoogleMap googleMap;
    /**
     * Stays false until the map's load callback runs. Before that, updateMap, drawRoute and
     * configureMap do nothing, and setupMap adds a map fragment only while the flag is false.
     */
    private boolean mapReady;
    private ImageView callButton;
    private SlideView slideCancel;
    private WaitingTaxiContract.WaitingTaxiPresenter presenter;

    private DriverViewModel driverViewModel;
    /**
     * Every marker currently on the map; updateMap removes and rebuilds the whole list on each
     * call.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so poll
     * messages are handled on the main looper and may touch views and the presenter.
     */
    private TaxiHandler handler = new TaxiHandler();

    private final View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tap is tracked before the presenter decides how to reach the driver.
            Tracker.getInstance().trackCallDriver();
            presenter.onCallDriverClicked();
        }
    };

    private final SlideView.OnSlideCompletedListener slideCompletedListener =
            new SlideView.OnSlideCompletedListener() {
                @Override
                public void onSlideCompleted() {
                    Tracker.getInstance().trackSlideToCancel();
                    showDriverOnWayDialog();
                    // The slider stays disabled until resetSlider re-enables it, so it cannot
                    // complete twice while the choice dialog is pending.
                    slideCancel.setEnabled(false);
                }
            };

    private final View.OnClickListener zoomInListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    };

    private final View.OnClickListener zoomOutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            googleMap.animateCamera(CameraUpdateFactory.zoomOut());
        }
    };

    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(EXTRA_DRIVER_LOCATION)) {
                Location location = intent.getParcelableExtra(EXTRA_DRIVER_LOCATION);
                // The presenter receives both the raw Location and its geohash string.
                String geoHash = GeoHash.encodeHash(location.getLatitude(), location.getLongitude());
                presenter.onDriverLocationReceived(location, geoHash);
            }

            // A broadcast may carry a location, a carpooler list, both or neither.
            if (intent.hasExtra(EXTRA_CARPOOLERS)) {
                ArrayList<Carpooler> carpoolers =
                        intent.getParcelableArrayListExtra(EXTRA_CARPOOLERS);

                presenter.onCarpoolersReceived(carpoolers);
            }

            // Called for every broadcast on the filtered action, even one that carries none of the
            // known extras.
            presenter.onDriverUpdateReceived();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Force the screen to stay on while waiting for the driver.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The presenter must exist before onStart, because onStart, onResume and both receivers
        // dereference it.
        this.presenter = new WaitingTaxiPresenterImpl(new TaxiNavigator(), this);
        presenter.start();
        Tracker.getInstance().trackWaitingScreenOpened();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent reads, such as the taxi-arrived flag
        // and the pending chat extra, see the new extras.
        setIntent(intent);
        if (presenter == null) {
            this.presenter = new WaitingTaxiPresenterImpl(new TaxiNavigator(), this);
        }
        // start() runs again for each new intent, reusing the existing presenter when there is
        // one.
        presenter.start();
    }

    @Override
    public void showDriver(Driver driver, boolean showPayments, String paymentPin) {
        // Each call replaces the whole content view, so the views below are looked up again and
        // the new layout is bound to a fresh DriverViewModel.
        ActivityWaitingTaxiDriverBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_waiting_taxi_driver);
        this.driverViewModel = new DriverViewModel(driver);
        binding.setDriverViewModel(driverViewModel);

        slideCancel = (SlideView) findViewById(R.id.slide_cancel);
        etaLabel = (TextView) findViewById(R.id.labelEstimatedTime);
        callButton = (ImageView) findViewById(R.id.btCall);
        pinText = (TextView) findViewById(R.id.txtPin);
        // Signalled only after the view fields above are assigned.
        presenter.onViewsReady();
        callButton.setOnClickListener(callClickListener);
        slideCancel.setOnSlideCompletedListener(slideCompletedListener);
        // The PIN line is shown only when payments are shown and the PIN is non-empty; otherwise
        // the layout's own visibility stays in effect.
        if (showPayments && StringUtils.isNotEmpty(paymentPin)) {
            pinText.setText(getString(R.string.your_payment_pin_is) + " " + paymentPin);
            pinText.setVisibility(View.VISIBLE);
        }
        // Adds the map fragment only if the map has not loaded yet.
        setupMap();

    }

    @Override
    public void startInTrip(Address destination, String extra,
                            Driver driver, String rideId, String promotionId) {
        // Only the first call opens the trip screen, because tripStarted is set just below and is
        // never reset in this class.
        if (tripStarted) {
            return;
        }
        tripStarted = true;

        Intent tripIntent = new Intent(this, InTripActivity.class);
        // Without a destination, the trip screen gets no destination extras.
        if (destination != null) {
            LatLng latLng = new LatLng(destination.latitude, destination.longitude);
            String address = destination.getFullAddress();
            tripIntent.putExtra("br.com.bravono.extra.DESTINATION", latLng);
            tripIntent.putExtra("br.com.bravono.extra.DESTINATION_ADDRESS", address);
        }
        // StringUtils.valueOrDefault supplies "regular" as the fallback service type.
        extra = StringUtils.valueOrDefault(extra, "regular");
        tripIntent.putExtra("br.com.bravono.extra.DRIVER", driver);
        tripIntent.putExtra("br.com.bravono.extra.EXTRA_SERVICE", extra);
        tripIntent.putExtra("br.com.bravono.extra.RIDE_ID", rideId);
        tripIntent.putExtra("br.com.bravono.extra.EXTRA_PROMOTION_ID", promotionId);

        startActivity(tripIntent);

    }

    @Override
    protected void onStart() {
        super.onStart();

        inForeground = true;

        // The chat receiver lives from onStart to onStop, a wider span than the location
        // receiver's onResume to onPause.
        registerChatReceiver();
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        inForeground = false;

        unregisterReceiver(chatReceiver);
        // Cleared here so that the next onStart builds a fresh receiver.
        chatReceiver = null;

        presenter.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();

        IntentFilter filter = new IntentFilter("br.com.bravono.UPDATE_MAP_BY_PUBNUB");
        // Driver location and carpooler broadcasts on this action are handled only while the
        // screen is resumed.
        registerReceiver(locationReceiver, filter);

        // start location polling
        handler.resume();
        // resume() clears the paused flag first; the first location poll then fires 10 s after
        // resuming.
        handler.sendEmptyMessageDelayed(TaxiHandler.MSG_POLL_LOCATION, 10000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(locationReceiver);
        // pause() drops every queued poll, so polling restarts only through the next onResume.
        handler.pause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs after resume, so the dialog for a chat extra is added once fragment state is
        // restored.
        handlePendingChat();
    }

    /**
     * Back is swallowed, so this screen closes only through the navigation methods that call
     * finish.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }

    @Override
    public String getScreenName() {
        return "Ride/Following";
    }

    @Override
    public void scheduleLocationPoll() {
        // Later location polls are queued 20 s apart, against 10 s for the first poll queued in
        // onResume.
        handler.sendEmptyMessageDelayed(TaxiHandler.MSG_POLL_LOCATION, 20000L);
    }

    @Override
    public void showRoute(String countryCode, Route route, boolean isEstimationMinutes) {
        // route.duration is divided by 60 with integer division before being passed as minutes, so
        // 119 becomes 1.
        updateEtaLabel(countryCode, route.duration / 60, isEstimationMinutes);
        drawRoute(route.points);
    }

    @Override
    public void showEtaMinutes(String countryCode,
                               int etaMinutes,
                               boolean isEstimationMinutes) {
        updateEtaLabel(countryCode, etaMinutes, isEstimationMinutes);
    }

    @Override
    public void scheduleStatusPoll() {
        // Status polls are queued 60 s out; each message triggers one presenter.pollStatus unless
        // the handler is paused.
        handler.sendEmptyMessageDelayed(TaxiHandler.MSG_POLL_STATUS, 60000L);
    }

    @Override
    public void updateDriver(Driver driver) {
        // Updates only the bound view model; the layout is not rebuilt.
        this.driverViewModel.setDriver(driver);
    }

    @Override
    public void openCancelReason() {
        Intent intent = new Intent();
        intent.setClass(this, CancelReasonActivity.class);
        startActivity(intent);
    }

    @Override
    public void showToast(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTaxiArrivedNotice() {
        // Needs both the launching intent's taxi-arrived flag and no earlier display by this
        // instance.
        if (getIntent().getBooleanExtra(EXTRA_TAXI_ARRIVED, false) && !taxiArrivedShown) {
            taxiArrivedShown = true;

            MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                    getString(R.string.notification_taxi_arrived_title));

            // commitAllowingStateLoss lets the dialog be added even after the activity's state was
            // saved, at the cost of the transaction not being restored with that state.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, null)
                    .commitAllowingStateLoss();

            Tracker.getInstance().trackTaxiArrived();
        }
    }

    @Override
    public void showDifferentDriverAlert(String driverName) {
        String title = getString(R.string.waiting_driver_different_alert_title, driverName);
        String message = getString(R.string.waiting_driver_different_alert_message);
        String buttonText = getString(R.string.got_it);
        // Each call shows a new dialog tagged "Alert"; earlier ones are not checked for.
        CarServiceAlertDialog.newInstance(title, message, buttonText)
                .show(getSupportFragmentManager(), "Alert");
    }

    @Override
    public void updateMap(String pickupGeohash,
                          int angle,
                          String driverGeohash,
                          List<Carpooler> carpoolers,
                          String driverId) {

        // Map data that arrives before the map loads is dropped, not queued for later.
        if (!mapReady) {
            return;
        }

        // Every update starts from an empty map, so no marker from a previous update is left
        // behind.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();

        // Add pick-up marker.
        LatLng pickupLatLng = parseLatLng(pickupGeohash);
        // parseLatLng returns null for a null geohash, which skips that marker.
        if (pickupLatLng != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(pickupLatLng);
            options.icon(BitmapDescriptorFactory.fromBitmap(MarkerManager.getInstance().getPickupBitmap()));

            Marker marker = googleMap.addMarker(options);
            markers.add(marker);
        }

        // Add driver marker.
        LatLng driverLatLng = parseLatLng(driverGeohash);
        if (driverLatLng != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(driverLatLng);

            if (angle != 0) {
                options.rotation(angle);
            }

            options.icon(BitmapDescriptorFactory.fromBitmap(MarkerManager.getInstance().getTaxiBitmap()));

            Marker marker = googleMap.addMarker(options);
            markers.add(marker);
        }

        // carpooler markers
        if (carpoolers != null && !carpoolers.isEmpty()) {
            for (Carpooler carpooler : carpoolers) {
                // skip the carpooler matching the given id
                if (!driverId.equals(carpooler.carpoolerId)) {
                    BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(
                            MarkerManager.getInstance().getCarpoolerMarker(carpooler));
                    MarkerOptions options = new MarkerOptions();
                    options.position(new LatLng(carpooler.latitude, carpooler.longitude));
                    options.icon(icon);
                    String name = carpooler.name;
                    if (StringUtils.isNotEmpty(name)) {
                        // Names longer than 12 characters keep their first 12 and gain an
                        // ellipsis, so a 15-character name is shown as 13 characters.
                        if (name.length() > 12) {
                            name = name.substring(0, 12) + '\u2026'; // ellipsis character
                        }
                        options.title(name);
                        // The title and anchor are set only for named carpoolers, so unnamed
                        // markers have no info window text.
                        options.infoWindowAnchor(0.5f, 0.15f);
                    }
                    markers.add(googleMap.addMarker(options));
                }
            }
        }

        // Fit bounds only once to have visible the user and the taxi.
        if (!boundsFitted && pickupLatLng != null) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            if (driverLatLng == null) {
                // Only the pick-up position is known yet.
                boundsFitted = false;
                boundsBuilder.include(new LatLng(pickupLatLng.latitude, pickupLatLng.longitude));
            } else {
                boundsBuilder.include(new LatLng(pickupLatLng.latitude, pickupLatLng.longitude));
                boundsBuilder.include(new LatLng(driverLatLng.latitude, driverLatLng.longitude));
                boundsFitted = true;
            }

            LatLngBounds bounds = boundsBuilder.build();
            // moveCamera jumps without animation and keeps 60 dp of padding around the bounds.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DialogUtils.dpToPx(this, 60)));
        }
    }

    @Override
    public void showConfirmDialog() {
        Tracker.getInstance().trackConfirmDialogShown();
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void refreshTrip() {
        presenter.refreshTrip();
    }

    /**
     * Finishing after the start keeps this screen from staying under the search screen.
     */
    @Override
    public void openSearchTaxi() {
        Intent intent = new Intent();
        intent.setClass(this, SearchTaxiActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void pauseTrip() {
        presenter.pauseTrip();
    }

    public void showDriverOnWayDialog() {
        ChoiceDialogFragment dialog = ChoiceDialogFragment.newInstance(
                R.string.dialog_driver_is_on_the_way, R.string.search_taxi_popup_cancel_ride);

        getSupportFragmentManager()
                .beginTransaction()
                .add(dialog, null)
                .commitAllowingStateLoss();
    }

    @Override
    public void cancelRide() {
        presenter.cancelRide();
        // The presenter cancels first, so any exception while gathering the tracking fields, such
        // as a missing customer, ride or driver, is only reported to CrashReporter.
        try {
            String cpf = CustomerRepository.getInstance().getCustomer().id;
            String rideId = String.valueOf(EasyApp.getInstance().rideManager.getRideRequest().id);
            String fone = EasyApp.getInstance().rideManager.getRideRequest().driver.phone;
            Tracker.getInstance().trackRideCancelled(cpf, rideId, fone);
        } catch (Exception error) {
            CrashReporter.report(error).send();
        }
    }

    @Override
    public void onDismissed() {
        // Do nothing.
    }

    @Override
    public void resetSlider() {
        // Setting progress to 0 also clears the highlight, and enabling the slider undoes the
        // disable done when the slide completed.
        slideCancel.resetProgress();
        slideCancel.setEnabled(true);
    }

    @Override
    public void confirmPayment() {
        presenter.confirmPayment();
    }

    @Override
    public void onIgnored() {
        // Do nothing.
    }

    @Override
    public void openChat(String phone) {
        Intent intent = new Intent(this, HandleMessagesActivity.class);
        // The phone travels under the "extra_fone" key, which the receiving screen has to read
        // with the same key.
        intent.putExtra("extra_fone", phone);
        startActivity(intent);
    }

    private void setupMap() {
        // Repeated calls before the map loads replace the fragment in map_container; calls after
        // the load change nothing.
        if (!mapReady) {
            LatLng userLatLng = LocationTrackingService.getLastLatLng();
            // The map opens centred on the last tracked user position at zoom 14, with no tilt or
            // bearing.
            CameraPosition pos = new CameraPosition(userLatLng, 14, 0, 0);
            GoogleMapOptions options = new GoogleMapOptions().camera(pos);
            MapFragment fragment = MapFragment.newInstance(options);
            // The async result arrives in onMapReady, which then waits for the map's load callback
            // before marking the map ready.
            fragment.getMapAsync(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.map_container, fragment)
                    .commit();

        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        // mapReady is set from the loaded callback rather than here, so bounds-based camera moves
        // happen only once the map has been laid out and rendered.
        googleMap.setOnMapLoadedCallback(this::onMapAvailable);
    }

    void onMapAvailable() {
        mapReady = true;
        configureMap();
    }

    @Override
    public void openNavigator() {
        AppUtils.startCallTaxiActivity(this);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes this screen so it is not left below the login screen.
        finish();
    }

    @Override
    public void showLoading() {
        // Each call replaces the stored dialog, so hideLoading dismisses only the most recent one.
        loadingDialog = LoadingDialogs.showLoadingDialog(this, getString(R.string.user_info_loading));
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissDialog(loadingDialog);
    }

    @Override
    public void trackRide(RideRequest rideInfo, String curDriverLatitude, String curDriverLongitude) {
        // Driver coordinates arrive as strings and are handed to the tracker unchanged.
        Tracker.getInstance().trackRide(rideInfo.id, rideInfo, curDriverLatitude, curDriverLongitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Tracker.getInstance().trackWaitingScreenClosed();
    }

    private void configureMap() {
        if (!mapReady) {
            return;
        }

        // Bottom padding for the map.
        int padding = DialogUtils.dpToPx(this, 70);

        // Setup map.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        // With zoom gestures and built-in controls off, the btZoomIn and btZoomOut buttons are the
        // only user zoom input.
        googleMap.getUiSettings().setZoomGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setPadding(0, 0, 0, padding);

        ((ImageButton) findViewById(R.id.btZoomIn)).setOnClickListener(zoomInListener);
        ((ImageButton) findViewById(R.id.btZoomOut)).setOnClickListener(zoomOutListener);

        // Tells the presenter that the map can now take markers and routes.
        presenter.onMapConfigured();
    }

    private void updateEtaLabel(String country, int minutes, boolean showEstimationDistance) {
        if (etaLabel != null) {
            // Qatar gets coarse buckets: 7 minutes shows the under-ten text, 25 the under-thirty
            // text and 31 the over-thirty text.
            if (Country.QATAR.matchesCode(country)) {
                if (minutes <= 10) {
                    etaLabel.setText(R.string.waiting_taxi_eta_less_teen);
                } else if (minutes <= 20) {
                    etaLabel.setText(R.string.waiting_taxi_eta_less_twenty);
                } else if (minutes <= 30) {
                    etaLabel.setText(R.string.waiting_taxi_eta_less_thirty);
                } else {
                    etaLabel.setText(R.string.waiting_taxi_eta_more_thirty);
                }
            } else {
                // display an approximate eta range
                if (showEstimationDistance) {
                    // For example, 3 shows (1 - 4 min), 7 shows (5 - 9 min) and any value from 10
                    // up shows (10 min).
                    if (minutes <= 4) {
                        etaLabel.setText(getResources().getString(R.string.between) + " (1 - 4 min)");
                    } else if (minutes <= 9) {
                        etaLabel.setText(getResources().getString(R.string.between) + " (5 - 9 min)");
                    } else {
                        etaLabel.setText(getResources().getString(R.string.between) + " (10 min)");
                    }
                } else {
                    // show "1 min" instead of "0 min"
                    if (minutes == 0) {
                        minutes = 1;
                    }
                    String etaTextFormatted = this.getResources()
                            .getQuantityString(R.plurals.waiting_taxi_eta_formatted, minutes, minutes);

                    etaLabel.setText(etaTextFormatted);
                }
            }
        }
    }

    private void drawRoute(List<LatLng> path) {
        // Null or empty paths are ignored, as is any route that arrives before the map loads.
        if (!mapReady || path == null || path.isEmpty()) {
            return;
        }

        List<LatLng> points = new ArrayList<>(path);
        // Only the first route moves the camera to fit every point; later routes just replace the
        // line and leave the current view alone.
        if (routePolyline == null) {
            // Get boundaries and adjust map camera.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng point : path) {
                boundsBuilder.include(point);
            }

            LatLngBounds bounds = boundsBuilder.build();
            CameraUpdate camera = CameraUpdateFactory.newLatLngBounds(bounds, DialogUtils.dpToPx(this, 60));
            googleMap.animateCamera(camera);
        } else {
            routePolyline.remove();
        }

        // geodesic makes each segment follow the earth's great circle instead of a straight line
        // on the screen.
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(POLYLINE_WIDTH)
                .addAll(points)
                .color(Color.parseColor("#b20fa8c1"))
                .geodesic(true);

        routePolyline = googleMap.addPolyline(polylineOptions);
    }

    private void handlePendingChat() {
        // Show a chat message passed in the launching intent, only once.
        Chat chat = (Chat) getIntent().getSerializableExtra("chat");
        // The extra is removed before it is shown, so a later onPostResume with the same intent
        // shows nothing again.
        getIntent().removeExtra("chat");
        if (chat != null) {
            showChatNotification(chat);
        }
    }

    private void registerChatReceiver() {
        // setup to receive broadcast chat messages while the screen is started
        chatReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                // Expects every broadcast on this action to carry a Serializable "chat" extra.
                Chat chat = (Chat) extras.getSerializable("chat");

                // handle chat notification
                showChatNotification(chat);
            }
        };

        IntentFilter filter = new IntentFilter("FILTER_RECEIVED_MESSAGE");
        // From Android 13 the not-exported flag is passed directly; on older versions
        // ContextCompat applies the same not-exported behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, chatReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void showChatNotification(Chat chat) {
        // Only the message id comes from the chat; the text is looked up in EasyApp's cache, and
        // nothing is shown when the entry is missing or its text is empty.
        ChatMessage notification = EasyApp.findCachedById(chat.idMessage);

        if (notification != null && !StringUtils.isEmpty(notification.text)) {
            MessageDialogFragment dialog = MessageDialogFragment
                    .newInstance(notification.text);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, null)
                    .commitAllowingStateLoss();
        }
    }

    private LatLng parseLatLng(String geoHash) {
        if (geoHash == null) {
            return null;
        }

        LatLong point = GeoHash.decodeHash(geoHash);
        return new LatLng(point.getLat(), point.getLon());
    }

    /**
     * A non-static inner handler, so its messages can reach the activity's presenter.
     */
    class TaxiHandler extends Handler {

        static final int MSG_POLL_LOCATION = 1;
        static final int MSG_POLL_STATUS = 2;

        /**
         * Set by pause, so a message queued after the removal, for example by a schedule call
         * while paused, is ignored when it runs.
         */
        private boolean paused = false;

        private void pause() {
            paused = true;
            // A null token removes every pending message and callback, including both poll types.
            removeCallbacksAndMessages(null);
        }

        private void resume() {
            // Clears only the flag; onResume queues the first poll itself.
            paused = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (paused) {
                return;
            }

            // Each message triggers a single poll; polling repeats only if a schedule method
            // queues the next message.
            if (msg.what == MSG_POLL_LOCATION) {
                presenter.pollLocation();
            } else if (msg.what == MSG_POLL_STATUS) {
                presenter.pollStatus();
            }
        }
    }

}
