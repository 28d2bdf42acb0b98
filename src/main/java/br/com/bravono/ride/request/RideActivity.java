/*
 * Runs the ride screen. It shows a map with pickup, driver, destination and carpooler markers and
 * a route line, four layout fragments for status, estimate, radar and cancellation, and a set of
 * dialogs. A RideRequestPresenter, created in onCreate with a RideState taken from the saved
 * bundle or the launch intent, drives the screen through the RideContract.RideView methods here.
 * Dialog button presses come back through the listener callbacks and are mostly passed on to the
 * presenter. Driver locations and carpooler lists arrive by broadcast only while the activity is
 * resumed, and LocationEvents arrive through EventBus only while it is started. mGoogleMap is
 * assigned only in setupMap, so every map method here depends on animateCamera having built the
 * map first.
 */
package br.com.bravono.ride.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bravono.R;
import br.com.bravono.location.LocationEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.MapPinManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.Carpooler;
import br.com.bravono.models.RideRequest;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.request.presenter.RideRequestPresenter;
import br.com.bravono.ride.request.cancel.CancellationFragment;
import br.com.bravono.ride.request.dialog.AlertMessageDialog;
import br.com.bravono.ride.request.dialog.BusyTaxisAlertDialog;
import br.com.bravono.ride.request.dialog.CarServiceAlertDialog;
import br.com.bravono.ride.request.dialog.ConfirmMessageDialog;
import br.com.bravono.ride.request.dialog.RideCancelDialog;
import br.com.bravono.ride.request.dialog.ReOfferRideAlertDialog;
import br.com.bravono.ride.request.dialog.SearchFiltersDialog;
import br.com.bravono.ride.request.estimate.RideEstimateFragment;
import br.com.bravono.ride.request.radar.RadarFragment;
import br.com.bravono.ride.request.status.RideStatusFragment;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.widgets.MapFragment;
import br.com.bravono.ui.widgets.TouchInterceptFrameLayout;
import br.com.bravono.utils.core.AddressUtils;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.utils.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view contract plus the listener interfaces of six dialog types, so each dialog
 * shown here reports its buttons back to this activity.
 */
public class RideActivity extends BaseActivity implements RideContract.RideView,
        ReOfferRideAlertDialog.ReOfferListener, BusyTaxisAlertDialog.BusyTaxisListener,
        SearchFiltersDialog.SearchFiltersListener,
        AlertMessageDialog.MessageDialogListener,
        ConfirmMessageDialog.ConfirmMessageListener, //used for taxi arrived dialog
        RideCancelDialog.RideCancelListener {

    /**
     * Tag for extras
     */
    public static final String EXTRA_RIDE_REQUEST_ORIGIN = "br.com.bravono.extra.RIDE_REQUEST_ORIGIN";

    /**
     * Tag for extras
     */
    public static final String EXTRA_RIDE_REQUEST = "br.com.bravono.extra.RIDE_REQUEST";

    /**
     * Tag for extras
     */
    public static final String EXTRA_INITIAL_STATE_PARAM = "br.com.bravono.extra.EXTRA_INITIAL_STATE_PARAM";

    /**
     * Tag for extras
     */
    public static final String EXTRA_CAR_POOLERS = "br.com.bravono.extra.CAR_POOLERS";

    /**
     * Tag for extras
     */
    public static final String EXTRA_DRIVER_LOCATION = "br.com.bravono.extra.DRIVER_LOCATION";

    /**
     * Tag for extras
     */
    public static final String EXTRA_TAXI_ARRIVED = "br.com.bravono.extra.TAXI_ARRIVED";

    //region Constants
    private static final int MSG_HIDE_ROUTE = 0;
    /**
     * Message codes for ActivityHandler. handleMessage only tests for MSG_SHOW_ROUTE, so any other
     * code, including MSG_HIDE_ROUTE, still draws the route but with isFinal false.
     */
    private static final int MSG_SHOW_ROUTE = 1;

    /**
     * Action codes given to AlertMessageDialog.showDialog and returned in onDialogResult to choose
     * the follow-up step. Each value must stay distinct or two dialogs would share one reaction.
     */
    private static final int DIALOG_ACTION_RETRY = 1;
    private static final int DIALOG_ACTION_CONNECTION = 2;
    private static final int DIALOG_ACTION_OUT_AREA = 3;
    private static final int DIALOG_ACTION_ADDRESS = 4;
    private static final int DIALOG_ACTION_PRE_AUTH = 5;

    /**
     * Polyline width in screen pixels, as the Maps API measures it.
     */
    private static final float ROUTE_WIDTH = 8f;
    /**
     * Bundle key for the presenter's RideState. initPresenter reads it back before it falls back
     * to the intent extra.
     */
    private static final String STATE_KEY = "ride_state";
    //endregion

    //region Members
    public static boolean isResumed = false;

    /**
     * At most one of each marker is on the map at a time, because the code removes or repositions
     * the existing marker before it adds another.
     */
    private Marker driverMarker;
    private Marker pickupMarker;
    private Marker destinationMarker;
    private Polyline routePolyline;

    /**
     * mCameraFollowing becomes true only in restoreMapInteraction. While it is true, releasing a
     * touch on the map sets mCameraMoved. A set mCameraMoved stops automatic recentring in
     * showMarkerWithIcon and in non-final route draws, until centerMap clears it.
     */
    private boolean mCameraFollowing;
    private boolean mCameraMoved;

    /**
     * ActivityHandler created in initViews. drawPath and showRoute send it route messages so the
     * polyline is drawn later on the main looper.
     */
    private Handler mHandler;
    /**
     * The pending ETA pin layout listener is kept together with the observer it was added to, so
     * removeEtaPinListener can detach it from that same observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mEtaPinLayoutListener;

    /**
     * Decor root whose drawing cache is switched on only around the pin bitmap capture in
     * addPinMarker.
     */
    private View mRootView;
    private ViewTreeObserver mEtaPinViewTreeObserver;
    private RideContract.StateView mPresenter;
    /**
     * Set when the pre-auth error arrives while the activity is not resumed. onPostResume replays
     * it.
     */
    private boolean mPendingPreAuthError;

    /**
     * ButterKnife binds these views in initViews, after setContentView.
     */
    @BindView(R.id.center_map_button)
    FloatingActionButton mCenterMapButton;

    /**
     * Template view that is not on the map. It is filled with ETA text, laid out, captured into a
     * bitmap for a map marker, and then hidden again.
     */
    @BindView(R.id.ll_eta_pin)
    View mEtaPin;

    @BindView(R.id.tv_eta_pin_min_label)
    TextView mEtaPinMinLabelText;

    @BindView(R.id.tv_eta_pin)
    TextView mEtaPinText;
    //endregion

    //region Fragments
    private RideStatusFragment mRideStatusFragment;
    /**
     * Looked up by id in the activity layout. Only showState checks its fragment for null before
     * using it.
     */
    private RideEstimateFragment mRideEstimateFragment;
    private RadarFragment mRadarFragment;
    private CancellationFragment mCancellationFragment;
    //endregion

    //region Dialogs
    private CarServiceAlertDialog mCarServiceDialog;
    /**
     * Dialog references are kept so a later call can dismiss the same instance and then drop the
     * reference.
     */
    private ReOfferRideAlertDialog mReOfferDialog;
    private ConfirmMessageDialog mTaxiArrivedDialog;
    /**
     * Blocks a second connection-error dialog while one is open. onDialogResult clears it when
     * that dialog reports back.
     */
    private boolean mConnectionErrorShown;
    //endregion

    //region Extra Members
    private MapFragment mMapFragment;
    /**
     * Assigned in setupMap after the map fragment delivers its map. Each animateCamera call
     * replaces it.
     */
    private GoogleMap mGoogleMap;
    /**
     * May become null after refreshMap; showCarpoolMarkers recreates it.
     */
    private List<Marker> mCarPoolerMarkers = new ArrayList<>();
    /**
     * Private copy of the last route passed to drawPath. drawRoute draws it and centerMap uses it
     * to fit the camera bounds.
     */
    private List<LatLng> mRoutePoints = new ArrayList<>();
    /**
     * Registered in onResume and unregistered in onPause, so it only receives while the activity
     * is in the foreground.
     */
    private DriverLocationReceiver mDriverLocationReceiver = new DriverLocationReceiver();
    /**
     * Created when the activity is constructed on the main thread, so work posted through runOnUi
     * runs there.
     */
    private Handler mMainHandler = new Handler();
    //endregion

    //region Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // RideManager restores its data from the same bundle that onSaveInstanceState fills.
        // Views, fragments and the route handler are then set up before the presenter is created
        // and given its starting state.
        super.onCreate(savedInstanceState);

        RideManager.restoreState(savedInstanceState);
        initViews();
        initPresenter(savedInstanceState);
    }

    /**
     * RideManager data and the presenter's current state are written before the superclass call,
     * so both end up in the saved bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        RideManager.saveState(outState);
        outState.putSerializable(STATE_KEY, mPresenter.getState());
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_ride);
        ButterKnife.bind(this);

        mRideStatusFragment = (RideStatusFragment) getSupportFragmentManager().findFragmentById(R.id.fr_ride_status);
        mRideEstimateFragment = (RideEstimateFragment) getSupportFragmentManager().findFragmentById(R.id.fr_ride_estimate);
        mRadarFragment = (RadarFragment) getSupportFragmentManager().findFragmentById(R.id.fr_radar);
        mCancellationFragment = (CancellationFragment) getSupportFragmentManager().findFragmentById(R.id.fr_cancel);
        // The handler holds the activity only weakly. Messages still queued after the activity is
        // collected are dropped.
        mHandler = new ActivityHandler(this);
    }

    /**
     * Chooses the starting state in order: the state saved in the bundle, then
     * EXTRA_INITIAL_STATE_PARAM from the intent. Both can be absent, in which case the presenter
     * gets null. The last argument tells the presenter whether this is a recreation with a saved
     * bundle.
     */
    private void initPresenter(Bundle savedInstanceState) {
        mPresenter = new RideRequestPresenter(this, new RidePresenter());

        RideState savedRideState = null;
        if (savedInstanceState != null) {
            savedRideState = (RideState) savedInstanceState.getSerializable(STATE_KEY);
        }

        if (savedRideState == null) {
            savedRideState = (RideState) getIntent().getSerializableExtra(EXTRA_INITIAL_STATE_PARAM);
        }

        boolean taxiArrivedExtra = getIntent().getBooleanExtra(EXTRA_TAXI_ARRIVED, false);
        mPresenter.onStateRestored(savedRideState, taxiArrivedExtra, savedInstanceState != null);
    }


    /**
     * Reads the request from the launch intent on every call, and returns null if the extra is
     * missing.
     */
    @Override
    public RideRequest getRequest() {
        return getIntent().getParcelableExtra(EXTRA_RIDE_REQUEST);
    }

    @Override
    public String getDriverId() {
        return getIntent().getStringExtra(EXTRA_RIDE_REQUEST_ORIGIN);
    }

    /**
     * Super is not called, so pressing Back neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits onEvent delivery to the started
        // period.
        EventBus.getDefault().register(this);
    }

    /**
     * isResumed is static, so all instances share it. disableMapGestures reads it to decide
     * whether to show the dialog now or defer it. On API 33 and up the receiver is registered as
     * not exported, so broadcasts from other apps are not delivered to it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isResumed = true;
        IntentFilter intentFilter = new IntentFilter("br.com.bravono.UPDATE_MAP_BY_PUBNUB");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mDriverLocationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDriverLocationReceiver, intentFilter);
        }
        mPresenter.hidePickupPin();
    }

    /**
     * Clears isResumed and unregisters the receiver, which pairs each onResume registration with
     * exactly one unregistration. It then calls finishScreen on the presenter on every pause.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isResumed = false;
        unregisterReceiver(mDriverLocationReceiver);
        mPresenter.finishScreen();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * After the superclass teardown, the presenter's showLoading is called.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.showLoading();
    }
    //endregion

    //region Navigation Methods
    @Override
    public void showRideRequest(RideRequest params) {
        // Passes the request to ConfirmAddressActivity with a flag to open payment and promotions.
        // It then finishes this activity, so it does not stay on the back stack.
        Bundle extras = new Bundle();
        extras.putBoolean("br.com.bravono.extra.OPEN_PAYMENT_AND_PROMOTIONS", true);
        extras.putParcelable(EXTRA_RIDE_REQUEST, params);

        Intent intent = new Intent(this, ConfirmAddressActivity.class);
        intent.putExtras(extras);
        startActivity(intent);
        finish();
    }

    /**
     * Opens this app's store listing through AppUtils.
     */
    @Override
    public void clearMap() {
        AppUtils.openOwnStoreListing(this);
    }

    /**
     * Starts the given activity class with an empty intent and keeps this activity alive
     * underneath it.
     */
    @Override
    public void startScreen(Class screenClass) {
        Intent intent = new Intent(this, screenClass);
        startActivity(intent);
    }

    /**
     * Starts the screen through startScreen and then finishes this activity, so nothing returns
     * here.
     */
    @Override
    public void openScreenForResult(Class screenClass) {
        startScreen(screenClass);
        finish();
    }

    /**
     * Always posts, so the runnable runs on a later main-loop pass even if the caller is already
     * on the main thread.
     */
    @Override
    public void runOnUi(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /**
     * EventBus calls this by its onEvent name for each posted LocationEvent while the activity is
     * registered, and the event is handed to the presenter.
     */
    public void onEvent(LocationEvent event) {
        mPresenter.setLocationSource(event);
    }
    //endregion

    //region Generic Methods
    @Override
    public void clearMarkers() {
        // Launches the call-taxi activity and closes this screen. onDialogResult also reaches this
        // for DIALOG_ACTION_ADDRESS.
        AppUtils.startCallTaxiActivity(this);
        finish();
    }

    @Override
    public void showPassengerCount(int numPassengers) {
        // Shows the bare number as a long toast.
        Toast.makeText(this, String.valueOf(numPassengers), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showState(RideState state) {
        if (mRideStatusFragment != null) {
            mRideStatusFragment.setRideState(state);
        }
    }
    //endregion

    //region ETA Methods
    @Override
    public void showLoader() {
        // The ETA methods below forward their strings to RideEstimateFragment setters, so that
        // fragment has to be present in the layout.
        mRideEstimateFragment.clearEstimate();
    }

    @Override
    public void showToast(String info) {
        mRideEstimateFragment.setDestinationAddress(info);
    }

    @Override
    public void showError(String warning) {
        mRideEstimateFragment.setRouteLength(warning);
    }

    @Override
    public void showWarning(String info) {
        mRideEstimateFragment.setFareEstimate(info);
    }

    /**
     * Sets the ETA text on the fragment and renders the pin in the destination style. showMarker
     * renders the same pin in the pickup style and leaves the fragment alone.
     */
    @Override
    public void showMarkerWithTitle(LatLng position, String title, String pinText) {
        mRideEstimateFragment.setEta(title);
        showEtaPin(position, pinText, true);
    }

    @Override
    public void showMarker(LatLng position, String pinText) {
        showEtaPin(position, pinText, false);
    }

    /**
     * A pin is re-rendered only when the text changes or the template is not visible. addPinMarker
     * hides the template after each capture, so usually every call passes. If the same title comes
     * twice before layout finishes, the second call is skipped because the pin is visible and the
     * text is equal.
     */
    private void showEtaPin(final LatLng position, final String title, final boolean isDestination) {
        if ((title != null && !mEtaPinText.getText().equals(title))
                || mEtaPin.getVisibility() != View.VISIBLE) {
            // The observer is stored so the listener can later be removed from the same instance
            // it was added to.
            mRootView = getWindow().getDecorView().getRootView();
            mEtaPinViewTreeObserver = mEtaPinText.getViewTreeObserver();

            mEtaPin.setVisibility(View.VISIBLE);

            // Destination style uses the destination background with white text. Pickup style uses
            // the pickup background with default black text.
            int backgroundResId = isDestination ? R.drawable.pin_destination : R.drawable.pin_pickup;
            int colorResId = isDestination ? R.color.white : R.color.default_black;

            mEtaPin.setBackgroundResource(backgroundResId);
            mEtaPinMinLabelText.setTextColor(getResources().getColor(colorResId));
            mEtaPinText.setTextColor(getResources().getColor(colorResId));
            mEtaPinText.setText(title);
            // once the pin view is laid out, it is rendered into a map marker
            removeEtaPinListener();
            mEtaPinLayoutListener = () -> addPinMarker(isDestination, position);
            mEtaPinViewTreeObserver.addOnGlobalLayoutListener(mEtaPinLayoutListener);
        }
    }

    /**
     * Runs from the global layout callback, once the template has a real size. captureViewBitmap
     * would throw if the width or height were still 0.
     */
    void addPinMarker(boolean isDestination, LatLng position) {
        mRootView.setDrawingCacheEnabled(true);
        BitmapDescriptor image = BitmapDescriptorFactory.fromBitmap(captureViewBitmap(mEtaPin));

        // On both paths the existing destination marker is removed from the map, but its field is
        // only reassigned on the destination path. The driver marker is removed and nulled so a
        // pickup-style pin takes its place.
        if (destinationMarker != null) {
            destinationMarker.remove();
        }

        if (driverMarker != null) {
            driverMarker.remove();
            driverMarker = null;
        }

        // Both branches build the same options. They differ only in which field keeps the new
        // marker.
        if (isDestination) {
            MarkerOptions options = new MarkerOptions().icon(image).position(position);
            destinationMarker = mGoogleMap.addMarker(options);
        } else {
            MarkerOptions options = new MarkerOptions().icon(image).position(position);
            driverMarker = mGoogleMap.addMarker(options);
        }

        // Detaching the listener here stops later layout passes from adding more markers. Hiding
        // the template lets the next showEtaPin pass its visibility test.
        mRootView.setDrawingCacheEnabled(false);
        removeEtaPinListener();
        mEtaPin.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no render is pending.
     */
    private void removeEtaPinListener() {
        if (mEtaPinLayoutListener != null) {
            mEtaPinViewTreeObserver.removeOnGlobalLayoutListener(mEtaPinLayoutListener);
            mEtaPinLayoutListener = null;
        }
    }
    //endregion

    //region Radar Methods
    @Override
    public void hideLoader() {
        // Starts the radar fragment. showEmptyState stops it.
        mRadarFragment.start();
    }

    @Override
    public void showEmptyState() {
        mRadarFragment.stop();
    }

    /**
     * Enables cancelling in the cancellation fragment. resetCamera disables it.
     */
    @Override
    public void hideEmptyState() {
        mCancellationFragment.setCancelEnabled(true);
    }

    @Override
    public void resetCamera() {
        mCancellationFragment.setCancelEnabled(false);
    }
    //endregion

    //region Map Methods
    @Override
    public void animateCamera(final LatLng position, final GoogleMap.OnMapLoadedCallback callback) {
        // Every call builds a new map fragment centred on the position at zoom 14, with no tilt
        // and no bearing, and replaces whatever is in the map container. The callback runs only
        // after the new map has loaded, through setupMap and onMapFinished.
        CameraPosition target = new CameraPosition(position, 14.0F, 0, 0);
        mMapFragment = MapFragment.newInstance(new GoogleMapOptions().camera(target));
        getSupportFragmentManager().beginTransaction().replace(R.id.map_container, mMapFragment).commit();
        mMapFragment.getMapAsync(googleMap -> setupMap(callback, googleMap));
    }

    /**
     * Applies the raw JSON style and keeps the map. The touch listener ignores presses. On release
     * it shows the centre button and marks the camera as moved, but only while following is on.
     */
    void setupMap(final GoogleMap.OnMapLoadedCallback callback, GoogleMap googleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

        mGoogleMap = googleMap;
        mMapFragment.setTouchListener(new TouchInterceptFrameLayout.MapStateCallback() {
            @Override
            public void onPressed() {

            }

            @Override
            public void onReleased() {
                if (mCameraFollowing) {
                    mCenterMapButton.setVisibility(View.VISIBLE);
                    mCameraMoved = true;
                }
            }
        });
        mGoogleMap.setOnMapLoadedCallback(() -> onMapFinished(callback));
    }

    /**
     * The map settings are reset before the caller's callback runs, and that callback may be null.
     */
    void onMapFinished(GoogleMap.OnMapLoadedCallback callback) {
        resetMapSettings();

        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    /**
     * Needs a view that is already laid out, because a width or height of 0 makes createBitmap
     * throw. If the view has no background, the canvas is filled white first so the marker is not
     * transparent.
     */
    public static Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Turns off following and every listed control and gesture, so the map stays still until
     * restoreMapInteraction. The top padding is 150dp and the bottom padding 70dp, for example
     * 300px and 140px at density 2.0. Camera targets and bounds fitting treat those strips as
     * outside the visible map.
     */
    private void resetMapSettings() {
        mCameraFollowing = false;
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);

        int topPadding = DialogUtils.dpToPx(this, 150);
        int bottomPadding = DialogUtils.dpToPx(this, 70);
        mGoogleMap.setPadding(0, topPadding, 0, bottomPadding);
    }
    //endregion

    //region Ride Status Methods
    @Override
    public void showSummaryDialog() {
        // Stops following and disables scroll and zoom gestures only. The other UI settings are
        // left as they are.
        mCameraFollowing = false;
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(false);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(false);
    }

    /**
     * Opposite of showSummaryDialog: turns following back on, which lets a touch release set
     * mCameraMoved, and re-enables scroll and zoom.
     */
    public void restoreMapInteraction() {
        mCameraFollowing = true;
        mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
    }

    /**
     * Removes every marker and the route line. The route point list is emptied but kept, so a
     * later showRoute finds nothing to draw. It ends with resetMapSettings, which disables
     * gestures again.
     */
    @Override
    public void refreshMap() {
        if (driverMarker != null) {
            driverMarker.remove();
            driverMarker = null;
        }

        if (pickupMarker != null) {
            pickupMarker.remove();
            pickupMarker = null;
        }

        if (destinationMarker != null) {
            destinationMarker.remove();
            destinationMarker = null;
        }

        if (mCarPoolerMarkers != null) {
            for (Marker marker : mCarPoolerMarkers) {
                marker.remove();
            }
            mCarPoolerMarkers.clear();
            mCarPoolerMarkers = null;
        }

        if (mRoutePoints != null && mRoutePoints.size() > 0) {
            mRoutePoints.clear();
        }

        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }

        resetMapSettings();
    }

    /**
     * Stores the route points and posts the route drawing to the handler.
     *
     * @param routePoints route points
     * @param isFinal     is final route
     */
    @Override
    public void drawPath(List<LatLng> routePoints, boolean isFinal) {
        // A null or empty list is ignored, and the previous route stays. The list is copied, so
        // later changes by the caller do not affect the drawn route.
        if (routePoints != null && !routePoints.isEmpty()) {
            mRoutePoints = new ArrayList<>(routePoints);
            // MSG_SHOW_ROUTE makes drawRoute treat the route as final and recentre even after the
            // user has panned. MSG_HIDE_ROUTE also draws it but recentres only if the camera was
            // not moved.
            mHandler.sendEmptyMessage(isFinal ? MSG_SHOW_ROUTE : MSG_HIDE_ROUTE);
        }
    }

    /**
     * Removes only the line. The stored points stay, so showRoute can redraw them.
     */
    @Override
    public void clearPath() {
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }
    }

    /**
     * Redraws the stored points as a final route, so the camera always recentres.
     */
    @Override
    public void showRoute() {
        if (mRoutePoints != null && !mRoutePoints.isEmpty()) {
            mHandler.sendEmptyMessage(MSG_SHOW_ROUTE);
        }
    }

    /**
     * Replaces any existing polyline with a geodesic one through the stored points.
     */
    private void drawRoute(boolean isFinal) {
        if (routePolyline != null) {
            routePolyline.remove();
            routePolyline = null;
        }

        routePolyline = mGoogleMap.addPolyline(new PolylineOptions()
                .width(ROUTE_WIDTH)
                .addAll(mRoutePoints)
                .color(getResources().getColor(R.color.map_route))
                .geodesic(true));

        // For example, if the user panned (mCameraMoved is true) and a non-final route arrives,
        // the camera stays where it is. A final route recentres anyway.
        if (!mCameraMoved || isFinal) {
            centerMap();
        }
    }


    /**
     * Fits the camera to the markers and route, or moves to a single point. Pickup alone, or
     * driver alone, leaves noMarkers true, and the camera moves to that point at the current zoom.
     * Any second marker, or any route point, sets it false, and the camera fits the bounds with
     * 60dp padding. With no markers and no route it moves to the last location tracked by
     * LocationTrackingService.
     */
    @OnClick(R.id.center_map_button)
    public void centerMap() {
        mCenterMapButton.setVisibility(View.GONE);
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        LatLng referencePoint = null;

        boolean noMarkers = true;
        if (pickupMarker != null) {
            referencePoint = pickupMarker.getPosition();
            boundsBuilder.include(referencePoint);
        }

        if (driverMarker != null) {
            noMarkers = referencePoint == null;
            referencePoint = driverMarker.getPosition();
            boundsBuilder.include(referencePoint);
        }

        if (destinationMarker != null) {
            noMarkers = (referencePoint == null);
            referencePoint = destinationMarker.getPosition();
            boundsBuilder.include(referencePoint);
        }

        if (mRoutePoints != null && mRoutePoints.size() > 0) {
            noMarkers = false;

            for (LatLng point : mRoutePoints) {
                boundsBuilder.include(point);
            }
        }

        // Stopping the running animation first lets this move replace it rather than compete with
        // it.
        mGoogleMap.stopAnimation();
        if (noMarkers) {
            LatLng point = referencePoint == null ? LocationTrackingService.getLastLatLng() : referencePoint;
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(point));
        } else {
            LatLngBounds bounds = boundsBuilder.build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, DialogUtils.dpToPx(this, 60)));
        }

        // Clearing the flag lets automatic recentring work again in showMarkerWithIcon and in
        // non-final route draws.
        mCameraMoved = false;
    }

    /**
     * Moves the existing driver marker, or creates it on the first call using the customer pin
     * bitmap from MapPinManager.
     */
    @Override
    public void moveCamera(LatLng newLocation) {
        if (driverMarker != null) {
            driverMarker.setPosition(newLocation);
        } else {
            MarkerOptions options = new MarkerOptions();
            options.position(newLocation);
            options.icon(BitmapDescriptorFactory.fromBitmap(MapPinManager.getInstance().getCustomerPin()));
            driverMarker = mGoogleMap.addMarker(options);
        }
    }

    /**
     * The service pin from servicePinUrl is fetched only when the pickup marker is first created.
     * Later calls just move the marker. A non-zero pinRes overrides the icon each time, and 0
     * keeps the current icon. The map recentres unless the user has panned.
     */
    @Override
    public void showMarkerWithIcon(LatLng position, String servicePinUrl, int pinRes) {
        if (pickupMarker != null) {
            pickupMarker.setPosition(position);
        } else {
            MarkerOptions pickupPinOptions = new MarkerOptions();
            pickupPinOptions.position(position);
            pickupPinOptions.icon(BitmapDescriptorFactory.fromBitmap(MapPinManager.getInstance().getServicePin(servicePinUrl)));
            pickupMarker = mGoogleMap.addMarker(pickupPinOptions);
        }

        if (pinRes != 0) {
            pickupMarker.setIcon(BitmapDescriptorFactory.fromResource(pinRes));
        }

        if (!mCameraMoved) {
            centerMap();
        }
    }

    /**
     * A null list changes nothing, and the old markers stay. An empty list clears them all.
     * Entries whose id equals carpoolingId are skipped, so carpoolingId must be non-null whenever
     * the list has entries. Names longer than 12 characters are cut to 12 plus an ellipsis; a
     * 15-character name keeps its first 12. The anchor is set only when a title is set.
     */
    @Override
    public void showCarpoolMarkers(List<Carpooler> carpoolerList, String carpoolingId) {
        if (carpoolerList != null) {
            if (mCarPoolerMarkers != null) {
                for (Marker marker : mCarPoolerMarkers) {
                    marker.remove();
                }

                mCarPoolerMarkers.clear();
            } else {
                mCarPoolerMarkers = new ArrayList<>();
            }

            if (!carpoolerList.isEmpty()) {
                for (Carpooler carpooler : carpoolerList) {
                    if (!carpoolingId.equals(carpooler.carpoolerId)) {
                        BitmapDescriptor pin = BitmapDescriptorFactory.fromBitmap(MapPinManager.getInstance().createCarpoolerPin(carpooler));
                        MarkerOptions options = new MarkerOptions();
                        options.position(AddressUtils.getPosition(carpooler));
                        options.icon(pin);
                        String carpoolerName = carpooler.name;

                        if (StringUtils.isNotEmpty(carpoolerName)) {
                            if (carpoolerName.length() > 12) {
                                carpoolerName = carpoolerName.substring(0, 12) + "\u2026";
                            }

                            options.title(carpoolerName);
                            options.anchor(0.5f, 0.15f);
                        }

                        mCarPoolerMarkers.add(mGoogleMap.addMarker(options));
                    }
                }
            }
        }
    }
    //endregion

    //region Taxi Arrived Methods
    @Override
    public void zoomToDestination() {
        // Shown at most once until zoomToPickup clears the reference. commitAllowingStateLoss
        // lets it be added after state was saved, at the risk of being lost on recreation.
        if (mTaxiArrivedDialog == null) {
            mTaxiArrivedDialog = ConfirmMessageDialog.newInstance(getString(R.string.notification_taxi_arrived_title));
            getSupportFragmentManager().beginTransaction().add(mTaxiArrivedDialog, null).commitAllowingStateLoss();
        }
    }

    /**
     * Dismisses the taxi-arrived dialog and drops the reference, which lets zoomToDestination show
     * it again.
     */
    @Override
    public void zoomToPickup() {
        if (mTaxiArrivedDialog != null) {
            mTaxiArrivedDialog.dismissAllowingStateLoss();
            mTaxiArrivedDialog = null;
        }
    }

    /**
     * The taxi-arrived dialog's confirm and decline buttons trigger nothing further here.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onDecline() {

    }
    //endregion

    //region Re-Offer Methods
    @Override
    public void showInfo(String partnerName) {
        // Each call adds a new re-offer dialog and the field points at the latest one.
        // showSearchingAnimation dismisses only that one.
        mReOfferDialog = ReOfferRideAlertDialog.newInstance(partnerName);
        getSupportFragmentManager().beginTransaction().add(mReOfferDialog, null).commitAllowingStateLoss();
    }

    /**
     * Accepting the offer just dismisses the re-offer dialog through showSearchingAnimation.
     */
    @Override
    public void onReOfferAccepted() {
        showSearchingAnimation();
    }

    @Override
    public void showSearchingAnimation() {
        if (mReOfferDialog != null) {
            mReOfferDialog.dismissAllowingStateLoss();
            mReOfferDialog = null;
        }
    }

    /**
     * The title is formatted with the driver's name. The dialog is kept so hideSearchingAnimation
     * can dismiss it.
     */
    @Override
    public void showNotice(String driverName) {
        String title = getString(R.string.waiting_driver_different_alert_title, driverName);
        String message = getString(R.string.waiting_driver_different_alert_message);
        String action = getString(R.string.got_it);

        mCarServiceDialog = CarServiceAlertDialog.newInstance(title, message, action);
        getSupportFragmentManager().beginTransaction().add(mCarServiceDialog, null).commitAllowingStateLoss();
    }

    @Override
    public void hideSearchingAnimation() {
        if (mCarServiceDialog != null) {
            mCarServiceDialog.dismissAllowingStateLoss();
            mCarServiceDialog = null;
        }
    }
    //endregion

    //region Search Hint Methods
    @Override
    public void showHint(String message) {
        // The dialog is not kept. Its buttons come back through onFiltersOk, onFiltersEdit and
        // onFiltersCancel.
        SearchFiltersDialog dialog = SearchFiltersDialog.newInstance(message);
        getSupportFragmentManager().beginTransaction().add(dialog, null).commitAllowingStateLoss();
    }

    /**
     * Tells the presenter, then opens the call-taxi activity without finishing this one.
     */
    @Override
    public void onFiltersOk() {
        mPresenter.hideCancelButton();
        AppUtils.startCallTaxiActivity(this);
    }

    @Override
    public void onFiltersEdit() {
        mPresenter.hideMap();
    }

    @Override
    public void onFiltersCancel() {
        mPresenter.hideCancelButton();
    }
    //endregion

    //region Cancel Methods
    @Override
    public void showCancelDialog() {
        // Its two answers lead to showPickupPin (onTryAgain) or hideCancelButton (onNoThanks) on
        // the presenter.
        BusyTaxisAlertDialog dialog = new BusyTaxisAlertDialog();
        getSupportFragmentManager().beginTransaction().add(dialog, null).commitAllowingStateLoss();
    }

    @Override
    public void onTryAgain() {
        mPresenter.showPickupPin();
    }

    @Override
    public void onNoThanks() {
        mPresenter.hideCancelButton();
    }

    /**
     * Shows the ride-cancel dialog. Its onRetry calls hideLoading and its onCancelRide calls
     * hideCancelButton on the presenter.
     */
    @Override
    public void closeScreen() {
        RideCancelDialog dialog = new RideCancelDialog();
        getSupportFragmentManager().beginTransaction().add(dialog, null).commitAllowingStateLoss();
    }

    @Override
    public void onRetry() {
        mPresenter.hideLoading();
    }

    @Override
    public void onCancelRide() {
        mPresenter.hideCancelButton();
    }
    //endregion

    //Region Alert Dialogs
    @Override
    public void showDialog(String title, String message) {
        // Tagged DIALOG_ACTION_ADDRESS, so its result leads to clearMarkers, which opens the
        // call-taxi activity and finishes this screen. All alert dialogs here use their class name
        // as the fragment tag.
        AlertMessageDialog dialog = AlertMessageDialog.newInstance(title, message);
        dialog.showDialog(getSupportFragmentManager(), dialog.getClass().getName(), DIALOG_ACTION_ADDRESS);
    }

    /**
     * The dialog cannot be cancelled, so it can only close through its own handling. Its
     * DIALOG_ACTION_RETRY result maps to hideCancelButton.
     */
    @Override
    public void hideRideDetails() {
        AlertMessageDialog dialog = AlertMessageDialog.newInstanceFromResourceIds(
                R.string.address_not_found, R.string.search_taxi_error_address);
        dialog.setCancelable(false);
        dialog.showDialog(getSupportFragmentManager(), dialog.getClass().getName(), DIALOG_ACTION_RETRY);
    }

    /**
     * Also not cancellable. Its DIALOG_ACTION_OUT_AREA result likewise maps to hideCancelButton.
     */
    @Override
    public void showRideDetails() {
        AlertMessageDialog dialog = AlertMessageDialog.newInstanceFromResourceIds(
                R.string.unavailable_service, R.string.search_taxi_error_out_area);
        dialog.setCancelable(false);
        dialog.showDialog(getSupportFragmentManager(), dialog.getClass().getName(), DIALOG_ACTION_OUT_AREA);
    }

    /**
     * Shown at most once until it reports back. For example, three calls in a row while it is open
     * add only the first dialog, and after its result clears the flag, the next call shows it
     * again.
     */
    @Override
    public void enableMapGestures() {
        if (!mConnectionErrorShown) {
            mConnectionErrorShown = true;
            AlertMessageDialog dialog = AlertMessageDialog.newInstanceFromMessageId(
                    R.string.search_taxi_error_connection);
            dialog.showDialog(getSupportFragmentManager(), dialog.getClass().getName(), DIALOG_ACTION_CONNECTION);
        }
    }

    /**
     * The pending flag is cleared first, so a replay from onPostResume does not loop. If the
     * activity is not resumed, the dialog is deferred instead of being added.
     */
    @Override
    public void disableMapGestures() {
        mPendingPreAuthError = false;
        if (isResumed) {
            AlertMessageDialog dialog = AlertMessageDialog.newInstanceFromResourceIds(R.string.dialog_attention, R.string.pre_auth_failed_error);
            dialog.setCancelable(false);
            dialog.showDialog(getSupportFragmentManager(), dialog.getClass().getName(), DIALOG_ACTION_PRE_AUTH);
        } else {
            mPendingPreAuthError = true;
        }
    }


    /**
     * Runs after the activity and its fragments are resumed, so the deferred pre-auth dialog can
     * be added then.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mPendingPreAuthError) {
            disableMapGestures();
        }
    }

    /**
     * Maps each action code to its follow-up. For DIALOG_ACTION_CONNECTION, the once-only guard is
     * cleared before the presenter's showMap is called. Unknown codes are ignored.
     */
    @Override
    public void onDialogResult(int action, Bundle data) {
        switch (action) {
            case DIALOG_ACTION_RETRY:
                mPresenter.hideCancelButton();
                break;
            case DIALOG_ACTION_CONNECTION:
                mConnectionErrorShown = false;
                mPresenter.showMap();
                break;
            case DIALOG_ACTION_OUT_AREA:
                mPresenter.hideCancelButton();
                break;
            case DIALOG_ACTION_ADDRESS:
                clearMarkers();
                break;
            case DIALOG_ACTION_PRE_AUTH:
                mPresenter.showCancelButton();
                break;
            default:
                break;
        }
    }
    //endregion

    @Override
    public void moveMarker(LatLng newLocation) {
        // Animates the camera to the location at the current zoom. No marker is moved.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(newLocation));
    }

    @Override
    public String getScreenName() {
        return "Ride";
    }

    //region Inner Classes
    private static class ActivityHandler extends Handler {
        /**
         * A weak reference keeps queued route messages from holding the activity in memory. The
         * no-argument Handler constructor ties it to the looper of the thread that creates it,
         * which is the main thread in initViews.
         */
        private final WeakReference<RideActivity> activityRef;

        ActivityHandler(RideActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RideActivity theActivity = activityRef.get();
            if (theActivity != null) {
                // Only MSG_SHOW_ROUTE means final. Every other code draws the route as non-final.
                theActivity.drawRoute(msg.what == MSG_SHOW_ROUTE);
            }
        }
    }

    /**
     * Non-static so it can reach mPresenter. Each extra is checked on its own, so one broadcast
     * can deliver both a driver location and a carpooler list.
     */
    private class DriverLocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra(EXTRA_DRIVER_LOCATION)) {
                Location driverLocation = intent.getParcelableExtra(EXTRA_DRIVER_LOCATION);
                mPresenter.onLocationUpdate(driverLocation);
            }

            if (intent.hasExtra(EXTRA_CAR_POOLERS)) {
                ArrayList<Carpooler> carPoolers = intent.getParcelableArrayListExtra(EXTRA_CAR_POOLERS);
                mPresenter.showCarpoolers(carPoolers);
            }
        }
    }
    //endregion
}
