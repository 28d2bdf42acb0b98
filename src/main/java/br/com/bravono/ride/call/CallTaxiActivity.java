/*
 * Runs the home map screen of the ride app. A centre pin over a Google map picks the pickup: the
 * camera target is reverse-geocoded, written into mRideRequest and shown in the search bar. Two
 * cursor loaders read recent rides and favorites, which are drawn as markers; once both sets are
 * drawn and a fresh GPS fix arrives, the pickup is snapped once to the nearest marker. The service
 * panel fragment reports nearby cars, which are drawn and animated per selected service. Taps on
 * services, pickup, destination and driver connect lead to other activities, whose results return
 * through onActivityResult. The map arrives asynchronously in onMapReady, so most map work checks
 * mGoogleMap for null first.
 */
package br.com.bravono.ride.call;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.analytics.EasyTracker;
import br.com.bravono.analytics.events.MagnetPinChange;
import br.com.bravono.repositories.customer.CustomerRepository;
import br.com.bravono.endpoints.customer.SessionEndpoint;
import br.com.bravono.endpoints.geocode.AddressLookup;
import br.com.bravono.endpoints.geocode.GeocodeResult;
import br.com.bravono.holders.AreaPair;
import br.com.bravono.holders.AreaWithoutServiceEvent;
import br.com.bravono.holders.FiltersUpdatedEvent;
import br.com.bravono.holders.MenuItemsHolder;
import br.com.bravono.location.LocationEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.location.NearestMarkerFinder;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.login.LoginCallback;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.DynamicMenuManager;
import br.com.bravono.managers.MapPinManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.AroundCar;
import br.com.bravono.models.Customer;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.HistoryCleaner;
import br.com.bravono.models.Place;
import br.com.bravono.models.Receipt;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.provider.favorite.FavoriteContract;
import br.com.bravono.provider.ride.RideContract;
import br.com.bravono.receivers.RatingReminderReceiver;
import br.com.bravono.ride.address.SelectAddressActivity;
import br.com.bravono.ride.call.fragment.ServiceFilterViewPagerFragment;
import br.com.bravono.ride.confirmation.ConfirmAddressActivity;
import br.com.bravono.ride.request.RideActivity;
import br.com.bravono.ride.request.RideState;
import br.com.bravono.ride.request.dialog.RideCancelDialog;
import br.com.bravono.ui.EasyActionBarActivity;
import br.com.bravono.ui.PaymentReceiptActivity;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.ui.dialogs.AreaLoadDialog;
import br.com.bravono.ui.dialogs.ConfirmDialog;
import br.com.bravono.ui.dialogs.LocationSettingsDialog;
import br.com.bravono.ui.dialogs.MessageDialog;
import br.com.bravono.ui.dialogs.MessageDialog2;
import br.com.bravono.ui.dialogs.RateDialogFragment;
import br.com.bravono.ui.driverconnect.DriverConnectActivity;
import br.com.bravono.ui.fragments.AnnouncementFragment;
import br.com.bravono.ui.fragments.MiddleEastMigrationFragment;
import br.com.bravono.ui.fragments.NavigationDrawerFragment;
import br.com.bravono.ui.fragments.PinLoaderFragment;
import br.com.bravono.ui.fragments.SmartLockFragment;
import br.com.bravono.ui.widgets.MapFragment;
import br.com.bravono.ui.widgets.SearchAddressLayout;
import br.com.bravono.ui.widgets.TouchInterceptFrameLayout;
import br.com.bravono.utils.AppPreferences;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.MarkerAnimator;
import br.com.bravono.utils.SessionController;
import br.com.bravono.utils.core.AddressUtils;
import br.com.bravono.utils.core.ConnectivityUtil;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.inlocomedia.android.ads.InLocoMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for its loaders, the service panel, ride-cancel, confirm and message
 * dialogs, the navigation drawer, Smart Lock, the search bar, map touch, marker clicks and map
 * readiness, so all of those callbacks meet in this one instance and share its fields.
 */
public class CallTaxiActivity extends EasyActionBarActivity implements LoaderManager.LoaderCallbacks, ServiceFilterViewPagerFragment.ServiceFilterListener, RideCancelDialog.RideCancelListener, NavigationDrawerFragment.DrawerHost, SmartLockFragment.CredentialListener,
        ServiceFilterPagerAdapter.ServiceFilterListener, ConfirmDialog.ConfirmDialogListener, MessageDialog2.ResultListener,
        SearchAddressLayout.SearchAddressListener, TouchInterceptFrameLayout.MapStateCallback, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult.
     * REQUEST_CONFIRM_RIDE and REQUEST_DRIVER_CONNECT are also used when login is opened, so a
     * successful login continues straight into the flow that asked for it.
     */
    private static final int REQUEST_CONFIRM_RIDE = 1;
    private static final int REQUEST_DRIVER_CONNECT = 2;
    private static final int REQUEST_PLACE_PICK = 3;
    private static final int REQUEST_DESTINATION_PICK = 4;
    private static final int REQUEST_ONE_TAP = 5;

    /**
     * Result codes for MessageDialog2.showForResult, delivered to onResult. They share values with
     * the request codes above, but they arrive through a different callback, so the two sets do
     * not collide.
     */
    private static final int RESULT_SERVICE_FILTER = 1;
    private static final int RESULT_RATING = 2;

    /**
     * Animation and delay lengths in milliseconds. RESUME_DELAY_MS is the wait between onPressed
     * and recenterMap, and LOGO_FADE_DELAY_MS also serves as the start delay of the search bar and
     * panel animations.
     */
    private static final int CAMERA_ANIMATION_MS = 400;
    private static final int RESUME_DELAY_MS = 700;
    private static final int PANEL_ANIMATION_MS = 300;
    private static final int LOGO_FADE_DELAY_MS = 300;
    private static final int SEARCH_ANIMATION_MS = 900;

    /**
     * Bundle keys shared by onSaveInstanceState, onCreate and onRestoreInstanceState; a key
     * renamed in one place must be renamed in all three.
     */
    private static final String KEY_RIDE_REQUEST = "ride_request";
    private static final String KEY_LOCATION = "location";
    private static final String KEY_ZOOM = "zoom";
    private static final String KEY_CAR_AROUND = "car_around";
    private static final String KEY_ONE_STEP_SELECTED = "one_step_selected";
    /**
     * The window in showRateReminder within which the last stored receipt still triggers the
     * rating warning.
     */
    private static final long ONE_DAY_MS = 86400000;

    /**
     * Used both as the argument key on the service warning dialog and as the key read back from
     * its result bundle in onResult.
     */
    private static final String KEY_SERVICE_FILTER = "service_filter";

    /**
     * Loader ids; onCreateLoader and handleCursorResult branch on them, and setupMapAfterLayout
     * restarts them by id.
     */
    private static final int LOADER_RIDES = 100;
    private static final int LOADER_FAVORITES = 200;

    /**
     * Set when openRideScreenIfPending runs while the activity is not resumed; onPostResume sees
     * it and retries, so the message is shown on the next resume rather than lost.
     */
    private boolean showPendingTaxiArrived;
    /**
     * The GPS point waiting to be snapped to a marker. trySendPickupLookup does nothing until it
     * is non-null, and onLocationLookupError falls back to looking it up directly.
     */
    private LatLng mPendingLatLng;

    /**
     * The last point passed to updateMapLocation or reached by a camera animation. A call with the
     * same point is skipped, so a settled camera does not start a second reverse-geocode of the
     * same place.
     */
    private LatLng mLastLatLng;
    /**
     * Non-null while the rate-last-ride warning is showing; it blocks a second warning and also
     * keeps showRateDialog from stacking the store rating dialog on top. onResult clears it.
     */
    private MessageDialog2 mRatingDialog;
    /**
     * False from the start of a reverse-geocode until its result arrives. onServiceFilterSelected
     * ignores taps while it is false, so a service cannot be chosen against a pickup that is still
     * loading.
     */
    private boolean mUserMovedMap;
    /**
     * The coordinate the camera last snapped to. A snap to the same coordinate is skipped, and
     * adjustZoomForDistance does not request cars again for it.
     */
    private LatLng mLastPickupLatLng;
    /**
     * True once a fresh fix or fresh saved location has placed the camera; later LocationEvents
     * then leave the map where the user put it.
     */
    private boolean mHasFreshLocation;

    @BindView(R.id.iv_driver_connect)
    ImageView mDriverConnect;

    @BindView(R.id.img_logo)
    ImageView mLogo;

    @BindView(R.id.one_tap)
    ImageView mOneTapBubble;

    @BindView(R.id.search)
    SearchAddressLayout mSearchContainer;

    /**
     * One analytics record created in onCreate and filled across trySendPickupLookup and the
     * nearest-marker callbacks before trackMagnetPinChange sends it; its fields keep their values
     * between sends.
     */
    private MagnetPinChange mTrackingData;

    /**
     * The filter behind the one-tap bubble. onSurgeChanged sets it only while it is null, so the
     * automatic one-tap screen opens once; it survives recreation through the saved state.
     */
    private ServiceFilter mOneTapFilter;
    /**
     * Set by onReleased and cleared by a favorite marker click; recenterMap reverse-geocodes the
     * camera only while it is true.
     */
    private boolean mOneTapHidden;
    /**
     * Lets hideServicesPanel run its slide animation only once per activity instance.
     */
    private boolean mServicesShifted;

    /**
     * The centre pin view drawn over the map. It stays GONE when Play Services are missing, and
     * onPressed schedules no recenter while it is GONE.
     */
    private ImageView mPinImage;

    /**
     * Car markers are keyed by AroundCar and favorite markers by Favorite, so diffs in
     * updateCarMarkersForFilter and updateFavoriteMarkers depend on those classes' equals and
     * hashCode. Recent-ride markers need no key because they are always cleared and redrawn
     * together.
     */
    private Map<AroundCar, Marker> mCarMarkers = new HashMap<>();
    private List<Marker> mRideMarkers = new ArrayList<>();
    private Map<Favorite, Marker> mFavoriteMarkers = new HashMap<>();

    /**
     * The marker the camera is moving to. When the animation finishes it is hidden so the centre
     * pin stands in for it, and onReleased shows it again when the user moves the map.
     */
    private Marker mSelectedMarker;

    /**
     * The running connectivity check, disposed in onPause and after the connection error dialog is
     * shown.
     */
    private io.reactivex.disposables.Disposable mConnectionSubscription;

    private ServiceFilterViewPagerFragment mServiceFilterFragment;

    /**
     * One reverse geocoder used for both pickup lookups in updateMapLocation and destination
     * lookups in showPickupOnMap.
     */
    private AddressLookup mAddressClient = new AddressLookup();

    /**
     * The request this screen builds: pickup address, geohash, destination and chosen service. It
     * is passed to the confirm and driver connect screens and saved across recreation.
     */
    private RideRequest mRideRequest;
    private Location mLastLocation;

    private MapFragment mMapFragment;
    private GoogleMap mGoogleMap;
    /**
     * Stays 0 until restored from the bundle or first used by moveCameraTo, which then loads the
     * default zoom resource.
     */
    private float mMapZoom;
    /**
     * Two handlers, so cancelling car marker animations through mAnimationHandler never cancels
     * the pending recenter on mDelayHandler, and the reverse.
     */
    private final Handler mDelayHandler = new Handler();
    private final Handler mAnimationHandler = new Handler();

    /**
     * True until the first snap to a nearby marker starts; trySendPickupLookup clears it so the
     * snap happens at most once per instance.
     */
    private boolean mNeedsInitialRoute;
    /**
     * Set once recent-ride markers and favorite markers have been drawn; trySendPickupLookup waits
     * for both.
     */
    private boolean mPickupLoaded;
    private boolean mFavoritesLoaded;
    /**
     * Starts true and is then taken from the sign-in flag of the Smart Lock login; it decides what
     * onPositiveClicked and onNegativeClicked do.
     */
    private boolean mSignInFlow = true;

    private MessageDialog2 mAreaWithoutServiceDialog;
    private SessionController mAddressPickerHelper;
    /**
     * Holds the NavigationDrawerFragment instance; drawer open, close and refresh calls go through
     * it.
     */
    private NavigationDrawerFragment mAccountDialogHelper;

    /**
     * Set when onNoServices runs before the drawer fragment is added, so onResume can run
     * onNoServices again once the drawer exists.
     */
    private boolean mDrawerPending;
    /**
     * True after slideServicesUp has moved the panel, so repeated onReleased calls do not restart
     * the animation until slideServicesDown clears it.
     */
    private boolean mOneTapPanelHidden;

    private final View.OnClickListener mDriverConnectListener = this::onDriverConnectClicked;

    /**
     * Created only for customers without a token; while it exists, every activity result is passed
     * to it first.
     */
    private SmartLockFragment mSmartLockFragment;

    /**
     * Cars restored from saved state, waiting for setupMapAfterLayout to turn them back into
     * markers once the map is ready.
     */
    private ArrayList<AroundCar> mAroundCars = new ArrayList<>();

    /**
     * The raw LoaderCallbacks type delivers the data as Object, so it is cast to Cursor and
     * handled in handleCursorResult for both loaders.
     */
    @Override
    public void onLoadFinished(Loader loader, Object cursor) {
        handleCursorResult(loader, (Cursor) cursor);
    }

    /**
     * Builds the screen in order: drawer, pin loader and toolbar, then the session check, then the
     * map fragment centred on the best known point at zoom 17, then permission and Play Services
     * checks, and finally both loaders. The map is only usable after onMapReady, so camera moves
     * made here, such as in loadLastKnownLocation, have no effect; only their area fetch does.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        mAccountDialogHelper = NavigationDrawerFragment.getOrCreate(this);
        PinLoaderFragment.getOrCreate(this);
        setupToolbar();

        AppUtils.initMaps(this);

        trackNotificationIntent(getIntent());
        mNeedsInitialRoute = true;

        mPinImage = (ImageView) findViewById(R.id.imgPin);
        mPinImage.setImageBitmap(MapPinManager.getInstance().getCustomerPin());

        mAddressPickerHelper = new SessionController(this);

        // Customer data is fetched here only when an area is already known; otherwise the AreaPair
        // event handler fetches it after the area arrives.
        mAddressPickerHelper.validateSession();
        if (AreaManager.getInstance().getArea() != null) {
            mAddressPickerHelper.fetchCustomerData();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Starts at the tracking service's last point; a saved location replaces it below.
        LatLng startingPosition = LocationTrackingService.getLastLatLng();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_RIDE_REQUEST)) {
                mRideRequest = savedInstanceState.getParcelable(KEY_RIDE_REQUEST);
            }
            if (savedInstanceState.containsKey(KEY_LOCATION)) {
                mLastLocation = savedInstanceState.getParcelable(KEY_LOCATION);
                // A saved location is dropped in favour of the tracking service's when it is
                // missing, or stale while the service has a valid one.
                if (mLastLocation == null || (!LocationTrackingService.isFresh(mLastLocation) && LocationTrackingService.hasValidLocation())) {
                    mLastLocation = LocationTrackingService.getLastLocation();
                }
                startingPosition = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            }
        } else {
            // A new empty request is made only on first creation; a recreated activity keeps its
            // saved request.
            mRideRequest = new RideRequest();
        }

        mMapFragment = MapFragment.newInstance(new GoogleMapOptions().camera(new CameraPosition(startingPosition, 17, 0, 0)));
        mMapFragment.getMapAsync(this);
        fragmentManager.beginTransaction()
                .replace(R.id.map_container, mMapFragment)
                .commit();

        // The service panel comes from the layout, not from a transaction, so it already exists
        // when this line runs.
        mServiceFilterFragment = (ServiceFilterViewPagerFragment) fragmentManager.findFragmentById(R.id.service_view_pager_fragment);

        findViewById(R.id.iv_driver_connect).setOnClickListener(mDriverConnectListener);

        // Without both location permissions the cached location is not read, and an error dialog
        // is shown and logged instead.
        if (hasLocationPermission()){
            loadLastKnownLocation();
        } else {
            MessageDialog2 dialog = MessageDialog2.newInstanceWithMessageId(R.string.permissions_error);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
            CrashReporter.logMessage("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION");
        }

        // When Play Services are unavailable the pin is hidden and the search bar disabled;
        // checkGooglePlayServices has already shown a dialog whose dismissal finishes the
        // activity.
        if (!checkGooglePlayServices()) {
            hideSearchPin();
        }

        setSearchElevation();

        AnnouncementFragment.getOrCreate(getSupportFragmentManager());
        MiddleEastMigrationFragment.getOrCreate(getSupportFragmentManager());

        mSearchContainer.setListener(this);

        InLocoMedia.Notification.setEnabled(this, true);

        mTrackingData = new MagnetPinChange();
        mPickupLoaded = false;
        mFavoritesLoaded = false;

        // Both loaders report to handleCursorResult. Results that arrive before the map is ready
        // draw nothing, which is why setupMapAfterLayout restarts any loader whose markers are not
        // yet drawn.
        getSupportLoaderManager().initLoader(LOADER_RIDES, null, this);
        getSupportLoaderManager().initLoader(LOADER_FAVORITES, null, this);

        // Smart Lock is offered only to customers without a token, with auto login enabled;
        // credentials arrive in onCredentialReceived.
        if (!CustomerRepository.getInstance().getCustomer().hasToken()){
            mSmartLockFragment = new SmartLockFragment.SmartLockBuilder()
                    .setFragmentManager(this).setAutoLogin(true)
                    .build();
        }
    }

    @Override
    protected void onStart() {
        // Runs on every start, so returning to the screen with a stale location recentres on the
        // tracking service's point and refreshes the address.
        super.onStart();
        updateLocationState();
        checkAreaUpdate();
    }

    /**
     * Recomputes mHasFreshLocation and returns its negation, so true means no fresh location. A
     * fresh location needs the map, a stored location and a fresh timestamp. Without the map the
     * flag is false; the camera move is then a no-op and the lookup is skipped, but the method
     * still returns true. With the map and a stale location, the camera jumps to the service's
     * last point and that point is reverse-geocoded with forceLookup.
     */
    private boolean updateLocationState() {
    	mHasFreshLocation = mGoogleMap != null && mLastLocation!=null && LocationTrackingService.isFresh(mLastLocation);
    	if (!mHasFreshLocation && LocationTrackingService.hasValidLocation()) {
    		LatLng latLng = LocationTrackingService.getLastLatLng();
    		moveCameraTo(latLng.latitude, latLng.longitude);
    		if(mGoogleMap != null) {
                updateMapLocation(latLng, false, true);
            }
    	}
        return !mHasFreshLocation;
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    /**
     * Always clears old ride markers first, which also resets mPickupLoaded; new markers are drawn
     * only for a logged-in customer once the map exists.
     */
    private void showRecentRidePoints(List<LatLng> points) {
        clearRideMarkers();
        if (CustomerRepository.getInstance().getCustomer().hasToken() && mGoogleMap != null) {
            showPickupAddressMarkers(points);
            trySendPickupLookup();
        }
    }

    /**
     * For logged-in customers whose pickup markers are not yet loaded, old months of ride history
     * are cleared before the rides loader reads them.
     */
    private void checkAreaUpdate() {
        if (CustomerRepository.getInstance().getCustomer().hasToken() && !mPickupLoaded) {
            new HistoryCleaner().clearOldMonths();
        }
    }

    /**
     * An empty favorites list clears the markers and still marks favorites as loaded, so an
     * account without favorites can still get the first snap once rides are drawn.
     */
    private void showFavoriteMarkers(List<Favorite> favorites) {
        if (favorites.isEmpty()) {
            clearFavoriteMarkers();
        } else if (CustomerRepository.getInstance().getCustomer().hasToken() && mGoogleMap != null) {
            updateFavoriteMarkers(favorites);
            trySendPickupLookup();
        }
    }

    // Once recent rides and favorites are on the map, snaps the pickup to the nearest of them (only the first time).
    private boolean trySendPickupLookup() {
        boolean hasLoaded = false;
        if (mPendingLatLng != null && mPickupLoaded && mFavoritesLoaded) {
            // The marker count is written on every call, so the record sent later reflects the
            // markers present when the snap was tried.
            mTrackingData.numberMarkers = mRideMarkers.size();
            mTrackingData.numberMarkers += mFavoriteMarkers.size();
            if (mNeedsInitialRoute) {
                mNeedsInitialRoute = false;
                // Collects every ride and favorite marker with its position on the main thread,
                // because the search itself runs off it.
                final Map<Marker, LatLng> points = new HashMap<>();
                for (Marker marker : mRideMarkers) {
                    points.put(marker, marker.getPosition());
                }
                for (Marker marker : mFavoriteMarkers.values()) {
                    points.put(marker, marker.getPosition());
                }

                // The finder gets the pending GPS point and 100; its search runs on the io
                // scheduler and the result returns on the main thread. Under RxJava 2, a null from
                // findNearest reaches onLocationLookupError as a NullPointerException.
                final NearestMarkerFinder markerFinder = new NearestMarkerFinder(mPendingLatLng, 100);
                Observable.fromCallable(() -> markerFinder.findNearest(points))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(marker -> onNearestMarkerFound(markerFinder, marker), this::onLocationLookupError);
                // Returns true only on the one call that starts the search; the location handler
                // then requests nearby cars instead of doing its own lookup.
                hasLoaded = true;
            }
        }
        return hasLoaded;
    }

    /**
     * Records the snap in the analytics record: distance to the nearest marker, plus the favorite
     * flag and distance when the marker is a favorite. It hides the marker so the pin covers it,
     * then reuses onMarkerClick to move the camera and set the pickup. Accuracy and speed are cast
     * to int, so 12.7 becomes 12.
     */
    void onNearestMarkerFound(NearestMarkerFinder markerFinder, Marker marker) throws Exception {
        mTrackingData.hasMagnet = true;
        mTrackingData.distanceNearestMarker = (int) markerFinder.getMinDistance();
        if (marker.getTag() instanceof Favorite) {
            mTrackingData.isFavorite = true;
            mTrackingData.distanceNearestFavorite = (int) markerFinder.getMinDistance();
        }
        marker.setVisible(false);
        onMarkerClick(marker);
        if (mLastLocation != null) {
             mTrackingData.gpsPrecision = (int) mLastLocation.getAccuracy();
            mTrackingData.gpsSpeed = (int) mLastLocation.getSpeed();
        }
        EasyTracker.getInstance().trackMagnetPinChange(mTrackingData);
    }

    /**
     * Only a NullPointerException, meaning no marker came back from the finder, leads to a plain
     * reverse-geocode of the GPS point and a record with hasMagnet false. Any other error is
     * dropped without a lookup or tracking.
     */
    void onLocationLookupError(Throwable e) throws Exception {
        if (e instanceof NullPointerException) {
            updateMapLocation(mPendingLatLng, false, false);
            mTrackingData.hasMagnet = false;
            if (mLastLocation != null) {
                mTrackingData.gpsPrecision = (int) mLastLocation.getAccuracy();
                mTrackingData.gpsSpeed = (int) mLastLocation.getSpeed();
            }
            EasyTracker.getInstance().trackMagnetPinChange(mTrackingData);
        }
    }

    @Override
    protected void onResume() {
        // Runs in order: a deferred drawer refresh, the pickup line, tracking of an external deep
        // link, the connectivity check, a jump back into a running ride, and finally the rating
        // prompts. showRateReminder runs first, so when it shows its dialog showRateDialog skips.
        super.onResume();

        if (mDrawerPending) {
            onNoServices();
        }

        refreshPickupAddress();

        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                EasyTracker.getInstance().trackExternalAppAction(uri.toString());
            }
        }

        checkLoginAndConnection();

        EasyApp application = (EasyApp) getApplication();
        // Ride states map onto the ride screen: calling and called open the driver search, and
        // waiting and arrived open the waiting view, with the arrived flag passed along.
        switch (application.rideManager.getState()) {
            case CALLING_TAXI:
            case CALLED_TAXI: {
                openRideScreen(RideState.SEARCHING_DRIVERS, false);
                break;
            }
            case WAITING_TAXI:
            case TAXI_ARRIVED: {
                boolean arrived = application.rideManager.getState() == RideManager.RideState.TAXI_ARRIVED;
                openRideScreen(RideState.WAITING_DRIVER, arrived);
                break;
            }
            default: {
                // Shows the cancel dialog only when the server cancelled the ride and the manager
                // is not yet ready for a new one.
                if (!application.rideManager.readyForNewRide && application.rideManager.canceledByServer) {
                    showRideCanceledDialog();
                }
                break;
            }
        }
        showRateReminder();

        showRateDialog();
    }

    /**
     * Shows the non-cancelable warning when a receipt is stored and was saved less than a day ago.
     * For a receipt from 10 hours ago, delta is 36,000,000 ms, below 86,400,000, so the warning
     * opens; at 30 hours it does not. The result comes back through onResult with RESULT_RATING.
     */
    private void showRateReminder() {
        String receiptPayment = AppPreferences.getLastReceipt(this);
        long ts = AppPreferences.getLastReceiptTime(this);
        long delta = System.currentTimeMillis() - ts;
        boolean isReceiptImportant = StringUtils.hasText(receiptPayment) && delta < ONE_DAY_MS;

        if (isReceiptImportant && mRatingDialog == null) {
            mRatingDialog = MessageDialog2.newInstanceWithMessageId(R.string.warning_rate_last_ride);
            mRatingDialog.setCancelable(false);
            mRatingDialog.showForResult(getSupportFragmentManager(), mRatingDialog.getClass().getName(), RESULT_RATING);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Smart Lock sees every result before the switch, whatever the request code or result
        // code.
        if(mSmartLockFragment!= null) {
            mSmartLockFragment.onActivityResult(requestCode, resultCode, data);
        }
        // Only successful results are dispatched; a cancelled picker or login leaves the screen
        // unchanged and goes to the superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CONFIRM_RIDE: {
                    // Reached after login started from openLoginOrConfirm, so the confirm flow
                    // continues with the area load step.
                    goToConfirmOrLocationDialog(true);
                    break;
                }
                case REQUEST_DRIVER_CONNECT: {
                    goToDriverConnectOrDialog(true);
                    break;
                }
                case REQUEST_PLACE_PICK: {
                    handleAddressResult(data);
                    break;
                }
                case REQUEST_DESTINATION_PICK: {
                    handlePlaceResult(data);
                    break;
                }
                case REQUEST_ONE_TAP: {
                    handleAddressSelection(data);
                    break;
                }
                default: {
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A Place extra takes priority over an Address extra. Each branch stores the destination and
     * asks the panel for services again, since prices can depend on it; with neither extra nothing
     * changes.
     */
    private void handlePlaceResult(Intent data) {
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            setDestinationPlace((Place) data.getParcelableExtra("br.com.bravono.extra.PLACE"));
            mServiceFilterFragment.fetchServices(mRideRequest);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
            setDestinationAddressFromResult((Address) data.getParcelableExtra("br.com.bravono.extra.ADDRESS"));
            mServiceFilterFragment.fetchServices(mRideRequest);
        }
    }

    private void handleAddressResult(Intent data) {
        // Marks the pickup as chosen by the user, so service taps are accepted right away.
        mUserMovedMap = true;
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            Place place = data.getParcelableExtra("br.com.bravono.extra.PLACE");
            // The Place branch fetches services itself, while the Address branch relies on
            // applyPickupAddress to do it; both then move the camera without animation.
            setPlaceAsPickup(place, true);
            moveCameraTo(place.location.getLatitude(), place.location.getLongitude());
            mServiceFilterFragment.fetchServices(mRideRequest);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
			Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
			applyPickupAddress(address);
            LatLng latlng = new LatLng(address.latitude, address.longitude);
			adjustZoomForDistance(latlng);
            moveCameraTo(address.latitude, address.longitude);
		}
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (showPendingTaxiArrived) {
            openRideScreenIfPending();
        }
    }

    /**
     * Saves the camera target, not the last GPS fix, as the location and stamps it with the
     * current time, so onCreate can treat it as fresh on restore. Car keys are saved only when
     * some exist, and the one-tap filter is saved even when null.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_RIDE_REQUEST, mRideRequest);
        if (mGoogleMap != null) {
            Location loc = new Location("Current");
            LatLng lat = mGoogleMap.getCameraPosition().target;
            loc.setLatitude(lat.latitude);
            loc.setLongitude(lat.longitude);
            mLastLocation = loc;
            outState.putFloat(KEY_ZOOM, mGoogleMap.getCameraPosition().zoom);
        }
        if (mLastLocation != null) {
            mLastLocation.setTime(System.currentTimeMillis());
            outState.putParcelable(KEY_LOCATION, mLastLocation);
        }

        if(!mCarMarkers.keySet().isEmpty()) {
            outState.putParcelableArrayList(KEY_CAR_AROUND, new ArrayList<>(mCarMarkers.keySet()));
        }
        outState.putParcelable(KEY_ONE_STEP_SELECTED, mOneTapFilter);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the same keys that onCreate read. A missing zoom becomes 0, which moveCameraTo later
     * replaces with the default zoom. The camera is moved here only if the map is already ready;
     * otherwise setupMapAfterLayout positions it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mRideRequest = savedInstanceState.getParcelable(KEY_RIDE_REQUEST);
        mMapZoom = savedInstanceState.getFloat(KEY_ZOOM);
        mLastLocation = savedInstanceState.getParcelable(KEY_LOCATION);
        mOneTapFilter = savedInstanceState.getParcelable(KEY_ONE_STEP_SELECTED);
        // Shows the bubble again for a restored one-tap filter, since the view state may come back
        // GONE.
        if (mOneTapBubble.getVisibility() == View.GONE && mOneTapFilter != null) {
            mOneTapBubble.setVisibility(View.VISIBLE);
        }
        // A fresh restored location shows the pin and sets the flag, so LocationEvents will not
        // pull the camera away from it.
        mHasFreshLocation = mLastLocation != null && LocationTrackingService.isFresh(mLastLocation);
        if (mHasFreshLocation) {
            mPinImage.setVisibility(View.VISIBLE);
        }
        if (mGoogleMap != null) {
            if (mLastLocation!=null && !LocationTrackingService.isFresh(mLastLocation)&&LocationTrackingService.hasValidLocation()) {
            	mLastLocation = LocationTrackingService.getLastLocation();
            }
            LatLng lat = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lat, mMapZoom));
        }
        // Restored cars are kept until setupMapAfterLayout can draw them for the current filter.
        if(savedInstanceState.containsKey(KEY_CAR_AROUND)) {
            mAroundCars = savedInstanceState.getParcelableArrayList(KEY_CAR_AROUND);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposes the connectivity check so its result is not delivered to a paused screen;
        // onResume starts a new one.
        hideLoading();
        if (mConnectionSubscription != null && !mConnectionSubscription.isDisposed()) {
            mConnectionSubscription.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise the activity finishes.
        if (mAccountDialogHelper.isDrawerOpen()) {
            mAccountDialogHelper.closeDrawer();
        } else {
            finish();
        }
    }

    /**
     * Event bus handler for location fixes. Every fix shows the pin, but the camera moves only for
     * the first fix that is fresh and accurate. With a known area it tries the marker snap and
     * otherwise reverse-geocodes with forceLookup. Without an area it only fetches the area by
     * geohash and leaves mHasFreshLocation false, so a later fix tries again once the area exists.
     */
    public void onEventMainThread(LocationEvent event) {
        mPinImage.setVisibility(View.VISIBLE);

        Location location = event.getLocation();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // if hasFreshLocation do nothing
        if (LocationTrackingService.isFresh(location) && !mHasFreshLocation && AddressUtils.isAccurate(location)) {
            moveCameraTo(latitude, longitude);
            DebugLog.debug("[Map] Location set from GPS: %s", location);
            if (AreaManager.getInstance().getArea() != null) {
                mPendingLatLng = new LatLng(latitude, longitude);
                // A started snap only needs nearby cars requested here, because the nearest-marker
                // callback does the lookup itself.
                if (trySendPickupLookup()) {
                    adjustZoomForDistance(mPendingLatLng);
                } else {
                    updateMapLocation(mPendingLatLng, false, true);
                }
                mHasFreshLocation = true;
            } else {
                final String areaHash = GeoHash.encodeHash(latitude, longitude);
                AreaManager.getInstance().fetchArea(areaHash);
            }
        }
    }

    /**
     * A new filter set can change pin images, so the centre pin and every car icon are reloaded.
     */
    public void onEventMainThread(FiltersUpdatedEvent event) {
        mPinImage.setImageBitmap(MapPinManager.getInstance().getCustomerPin());
        updateCarMarkers();
    }

    public void onEventMainThread(MenuItemsHolder event) {
        mAccountDialogHelper.refresh();
    }

    /**
     * Each car gets the current icon for its category; when no bitmap exists the marker keeps its
     * old icon.
     */
    private void updateCarMarkers() {
        MapPinManager pinManager = MapPinManager.getInstance();
        Bitmap bitmap;
        for (AroundCar car : mCarMarkers.keySet()) {
            bitmap = pinManager.getServicePin(car.category);
            if (bitmap != null) {
                mCarMarkers.get(car).setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Home";
    }

    /**
     * Central reverse-geocode of a map point into the pickup. Invalid points and the point already
     * in mLastLatLng are skipped, yet mLastLatLng is still updated at the end. Without the locus
     * token from preferences it fetches the area, shows status 1001 in the search bar and stops.
     * fromUser true turns off road snapping in the apply methods, and forceLookup also requests
     * nearby cars.
     */
    private void updateMapLocation(final LatLng latLng, final boolean fromUser, boolean forceLookup) {
        if (!latLng.equals(mLastLatLng) && AddressUtils.isValidLatLng(latLng)) {
            // The search bar shows the searching state, and service taps are blocked until the
            // callback sets mUserMovedMap back to true.
            mSearchContainer.showSearchingPickup();
            mUserMovedMap = false;
            if (StringUtils.isNullOrEmpty(AppPreferences.getEasyLocusToken())) {
                String areaHash = GeoHash.encodeHash(latLng.latitude, latLng.longitude);
                AreaManager.getInstance().fetchArea(areaHash);
                showErrorMessage(1001);
                mLastLatLng = latLng;
                return;
            }

            if (forceLookup) {
                adjustZoomForDistance(latLng);
            }

            mAddressClient.lookupAddress(latLng.latitude, latLng.longitude, new AddressLookup.AddressLookupCallback() {
                @Override
                public void onResult(GeocodeResult result) {
                    // A place result wins over an address result; a failed result leaves the
                    // search bar in its searching state.
                    mUserMovedMap = true;
                    if (result.isSuccess()) {
                        if (result.hasPlaces()) {
                            applyPlaceSelection(result.places.get(0), fromUser);
                        } else if (result.hasAddress()) {
                            applyAddressSelection(result.address, latLng, fromUser);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    // IllegalArgumentException is ignored; any other error fetches the area for
                    // the point and shows status 1001.
                    if (!(ex instanceof IllegalArgumentException)) {
                        String areaHash = GeoHash.encodeHash(latLng.latitude, latLng.longitude);
                        AreaManager.getInstance().fetchArea(areaHash);
                        showErrorMessage(1001);
                    }
                }
            });
        }
        // Recorded even when the lookup was skipped, so repeating the same point never triggers
        // another request.
        mLastLatLng = latLng;
    }

    /**
     * Snaps only for automatic lookups in an area with snap-to-road enabled and a place point not
     * yet snapped to. Then the camera animates to the place, and that point is remembered.
     * Otherwise the place keeps the camera target as its location, so the pickup matches the pin
     * and not the geocoder's point. Either way the place becomes the pickup and services are
     * fetched again.
     */
    private void applyPlaceSelection(Place place, boolean fromUser) {
        Area area = AreaManager.getInstance().getArea();
        boolean useSnap = !fromUser && area != null && area.isSnapToRoadEnabled();

        LatLng placeLatLng = new LatLng(place.location.getLatitude(), place.location.getLongitude());
        if (!placeLatLng.equals(mLastPickupLatLng) && useSnap) {
            animateCameraTo(placeLatLng);
            mLastPickupLatLng = placeLatLng;
        } else if (mGoogleMap != null) {
            place.location.setLatitude(mGoogleMap.getCameraPosition().target.latitude);
            place.location.setLongitude(mGoogleMap.getCameraPosition().target.longitude);
        }
        setPlaceAsPickup(place, false);
        mServiceFilterFragment.fetchServices(mRideRequest);
    }

    /**
     * applyPickupAddress runs first, so the displayed text, geohash and area fetch use the
     * geocoder's coordinates. Without a snap the address then takes the requested point; with one,
     * the camera animates to the address and its coordinates stay.
     */
    private void applyAddressSelection(Address address, LatLng latLng, boolean fromUser) {
        Area area = AreaManager.getInstance().getArea();
        LatLng addressLatLng = new LatLng(address.latitude, address.longitude);
        applyPickupAddress(address);

        if (addressLatLng.equals(mLastPickupLatLng) || fromUser || area == null || !area.isSnapToRoadEnabled()) {
            address.latitude = latLng.latitude;
            address.longitude = latLng.longitude;
            mRideRequest.address = address;
        } else {
            animateCameraTo(addressLatLng);
            mLastPickupLatLng = addressLatLng;
        }
    }

    /**
     * Logged-in customers go to the confirm flow; others to login, which comes back through
     * REQUEST_CONFIRM_RIDE.
     */
    private void openLoginOrConfirm() {
        if (CustomerRepository.getInstance().getCustomer().hasToken()) {
            goToConfirmOrLocationDialog(true);
        } else {
            openLoginScreen();
        }
    }

    private void openLoginScreen() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_CONFIRM_RIDE);
    }

    /**
     * Two phases. With loadLocation true, AreaLoadDialog waits until the pickup's area is
     * available, and its listener calls back with false. Only a provider error stops the flow with
     * a toast; other unavailability still opens the confirm screen.
     */
    private void goToConfirmOrLocationDialog(boolean loadLocation) {
        if (loadLocation) {
            // This fills mRideRequest.geohash from the pickup address, which must not be null
            // here.
            updateRideRequestGeohash();
            AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), mRideRequest.geohash,
                    new AreaLoadDialog.LoadListener() {
                        @Override
                        public void onLoaded() {
                            goToConfirmOrLocationDialog(false);
                        }

                        @Override
                        public void onUnavailable(boolean providerError) {
                            if (providerError) {
                                Toast.makeText(CallTaxiActivity.this, R.string.call_taxi_location_provider_error_info, Toast.LENGTH_LONG).show();
                            } else {
                                goToConfirmOrLocationDialog(false);
                            }
                        }
                    });
        } else {
            EasyTracker.getInstance().trackConfirmAddressOpened();
            Intent confirmIntent = new Intent(this, ConfirmAddressActivity.class);
            confirmIntent.putExtra("br.com.bravono.extra.RIDE_REQUEST", mRideRequest);
            // The confirm screen gets the request plus the panel's full service list and currently
            // focused service.
            confirmIntent.putParcelableArrayListExtra("br.com.bravono.extra.SERVICES", mServiceFilterFragment.getServiceFilters());
            confirmIntent.putExtra("br.com.bravono.extra.SELECTED_CARD", mServiceFilterFragment.getCurrentFilter());
            startActivity(confirmIntent);
        }
    }

    /**
     * Does nothing while no pickup address exists. Unlike the confirm flow, any area failure ends
     * here with a toast, choosing the text by whether the provider failed.
     */
    private void goToDriverConnectOrDialog(boolean loadLocation) {
        if (mRideRequest.address != null) {
            if (loadLocation) {
                updateRideRequestGeohash();
                AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), mRideRequest.geohash,
                        new AreaLoadDialog.LoadListener() {
                            @Override
                            public void onLoaded() {
                                goToDriverConnectOrDialog(false);
                            }

                            @Override
                            public void onUnavailable(boolean providerError) {
                                int error = R.string.call_taxi_unable_to_get_location;
                                if (providerError) {
                                    error = R.string.call_taxi_location_provider_error_info;
                                }
                                Toast.makeText(CallTaxiActivity.this, error, Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                // Service filters and their values are cleared before the request is handed to
                // driver connect, along with the camera position.
                mRideRequest.setFilters(null);
                mRideRequest.clearFilterValues();

                Intent connectIntent = new Intent(this, DriverConnectActivity.class);
                connectIntent.putExtra("br.com.bravono.extra.RIDE_REQUEST", mRideRequest);
                connectIntent.putExtra("br.com.bravono.extra.LAT_LNG", currentCameraLatLng());
                startActivity(connectIntent);
            }
        }
    }

    /**
     * Precondition: mRideRequest.address is set; the geohash comes from its coordinates.
     */
    private void updateRideRequestGeohash() {
        mRideRequest.geohash = GeoHash.encodeHash(mRideRequest.address.latitude, mRideRequest.address.longitude);
    }

    /**
     * Returns the camera target, or 0,0 while the map is not ready.
     */
    private LatLng currentCameraLatLng() {
        LatLng target = new LatLng(0, 0);
        return mGoogleMap != null ? mGoogleMap.getCameraPosition().target : target;
    }

    /**
     * Logged-in customers go straight to the driver connect flow; others log in first and return
     * through REQUEST_DRIVER_CONNECT.
     */
    void onDriverConnectClicked(View v) {
        if (CustomerRepository.getInstance().getCustomer().hasToken()) {
            goToDriverConnectOrDialog(true);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_DRIVER_CONNECT);
        }
    }

    /**
     * An instant camera move that does nothing before the map is ready; the zoom is mMapZoom, or
     * the default zoom resource when it is still 0.
     */
    private void moveCameraTo(double latitude, double longitude) {
        if (mGoogleMap != null) {
            LatLng latLng = new LatLng(latitude, longitude);
            if (mMapZoom == 0) {
                mMapZoom = getResources().getInteger(R.integer.initial_map_zoom_level);
            }
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, mMapZoom));
        }
    }

    /**
     * Animates over CAMERA_ANIMATION_MS at the current zoom. Both callbacks store the final target
     * in mLastLatLng, so the settled camera does not start another lookup; only a finished
     * animation hides the selected marker.
     */
    private void animateCameraTo(LatLng latLng) {
        if (mGoogleMap != null) {
            GoogleMap.CancelableCallback callback = new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (mSelectedMarker != null) {
                        mSelectedMarker.setVisible(false);
                    }
                    mLastLatLng = mGoogleMap.getCameraPosition().target;
                }

                @Override
                public void onCancel() {
                    mLastLatLng = mGoogleMap.getCameraPosition().target;
                }
            };
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, mGoogleMap.getCameraPosition().zoom), CAMERA_ANIMATION_MS, callback);
        }
    }

    /**
     * Makes a place the pickup: request address and geohash, area fetch and search bar text. It
     * records the point in mLastLatLng but does not fetch services; callers do that.
     */
    private void setPlaceAsPickup(@NonNull Place place, boolean zoomToMarker) {
        String geohash = GeoHash.encodeHash(place.location.getLatitude(), place.location.getLongitude());
        mRideRequest.setAddress(place);
        mRideRequest.geohash = geohash;
        AreaManager.getInstance().fetchArea(geohash);
        showPickupOnSearch(place);
        LatLng latLng = new LatLng(place.location.getLatitude(), place.location.getLongitude());
        if (zoomToMarker) {
            adjustZoomForDistance(latLng);
        }
        mLastLatLng = latLng;
    }

    /**
     * Copies a favorite into a Place so favorites share the place pickup path; the address label
     * becomes the street and the reference becomes the district.
     */
    private void applyFavoriteSelection(@NonNull Favorite favorite, boolean zoomToMarker) {
        Place place = new Place();
        place.location = new Location("Favorite");
        place.location.setLatitude(favorite.latitude);
        place.location.setLongitude(favorite.longitude);
        place.name = favorite.name;
        place.city = favorite.city;
        place.country = favorite.country;
        place.state = favorite.state;
        place.number = favorite.number;
        place.street = favorite.getAddressLabel();
        place.neighborhood = favorite.neighborhood;
        place.district = favorite.reference;
        place.type = favorite.type;
        setPlaceAsPickup(place, zoomToMarker);
    }

    /**
     * A place of type "Place" shows its name over its title; other types show title and subtitle,
     * or only the subtitle when the title is empty.
     */
    private void showPickupOnSearch(@NonNull Place place) {
        if ("Place".equals(place.type)) {
            mSearchContainer.setPickupAddressLines(place.name, place.getTitle());
        } else {
            if (StringUtils.isNullOrEmpty(place.getTitle())) {
                mSearchContainer.setPickupAddress(place.getSubtitle());
            } else {
                mSearchContainer.setPickupAddressLines(place.getTitle(), place.getSubtitle());
            }
        }
    }

    private void setDestinationPlace(@NonNull Place place) {
        mRideRequest.setDestination(place);
        showDestinationOnSearch(place);
    }

    private void showDestinationOnSearch(Place place) {
        if ("Place".equals(place.type)) {
            mSearchContainer.setDestinationAddressLines(place.name, place.getTitle());
        } else {
            if (StringUtils.isNullOrEmpty(place.getTitle())) {
                mSearchContainer.setDestinationAddress(place.getSubtitle());
            } else {
                mSearchContainer.setDestinationAddressLines(place.getTitle(), place.getSubtitle());
            }
        }
    }

    /**
     * The destination is the passed object itself, so the fallback type written to the destination
     * also changes address.type. For a null type the code reports it, sets "Place", and the Place
     * branch then shows either the name over the street line or the street line alone. A type
     * other than "Address" or "Place" updates the request but not the search bar.
     */
    private void setDestinationAddressFromResult(Address address) {
        mRideRequest.destination = address;
        mRideRequest.destination.formattedAddress = address.getStreetAndNumber();
        mRideRequest.destination.geohash = GeoHash.encodeHash(address.latitude, address.longitude);
        if (StringUtils.isNullOrEmpty(address.type)) {
            CrashReporter.report("Type of Address is empty, using Place as fallback").send();
            mRideRequest.destination.type = "Place";
        }
        if ("Address".equals(address.type)) {
            mRideRequest.destination.type = "Address";
            mSearchContainer.setDestinationAddressLines(address.getStreetAndNumber(), address.getNeighborhoodAndCity());
        } else if ("Place".equals(address.type)) {
            if (StringUtils.hasText(address.name)) {
                mRideRequest.destination.type = "Place";
                mSearchContainer.setDestinationAddressLines(address.name, address.getStreetAndNumber());
            } else {
                mSearchContainer.setDestinationAddress(address.getStreetAndNumber());
            }
        }
    }

    /**
     * Updates the search bar, request address, geohash and area, then asks the panel for services
     * at the new pickup.
     */
    public void applyPickupAddress(@NonNull Address address) {
        String geohash = GeoHash.encodeHash(address.latitude, address.longitude);
        applyAddressResultDisplay(address);
        mRideRequest.address = address;
        mRideRequest.geohash = geohash;
        AreaManager.getInstance().fetchArea(geohash);
        mServiceFilterFragment.fetchServices(mRideRequest);
    }

    /**
     * Uses the service pin for the car's category, or the car's own resource when no bitmap is
     * loaded. The marker starts hidden so the caller can choose which cars to show; the map must
     * be ready.
     */
    private Marker createCarMarker(AroundCar car) {
        MapPinManager pinManager = MapPinManager.getInstance();
        Bitmap bitmap = pinManager.getServicePin(car.category);

        BitmapDescriptor icon;
        if (bitmap != null) {
            icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        } else {
            icon = BitmapDescriptorFactory.fromResource(car.getPinResource());
        }

        MarkerOptions markerOptions = new MarkerOptions()
                .position(car.location)
                .icon(icon)
                .rotation(car.rotation);
        markerOptions.visible(false);
        return mGoogleMap.addMarker(markerOptions);
    }

    /**
     * Each ride marker carries its LatLng as the tag, which onMarkerClick uses to tell it from a
     * favorite. mPickupLoaded is set only when at least one point is drawn, so an empty history
     * leaves it false.
     */
    private void showPickupAddressMarkers(List<LatLng> latLngs) {
        if (latLngs != null && !latLngs.isEmpty()) {
            BitmapDescriptor icon = BitmapDescriptorFactory
                    .fromBitmap(MapPinManager.getInstance().getRecentPin());
            MarkerOptions markerOptions;
            Marker marker;
            for (int i = 0; i < latLngs.size(); i++) {
                markerOptions = new MarkerOptions()
                        .position(latLngs.get(i))
                        .icon(icon);
                marker = mGoogleMap.addMarker(markerOptions);
                marker.setTag(latLngs.get(i));
                mRideMarkers.add(marker);
            }
            mPickupLoaded = true;
        }
    }

    /**
     * Removes the markers from the map and the list and resets mPickupLoaded, so the snap waits
     * for the next load.
     */
    private void clearRideMarkers() {
        for (Marker marker : mRideMarkers) {
             marker.remove();
        }
        mRideMarkers.clear();
        mPickupLoaded = false;
    }

    /**
     * Keys are copied into a separate set, so the map can be changed while looping. Favorites no
     * longer in the list lose their marker, new ones get a marker tagged with the Favorite, and
     * unchanged ones keep theirs.
     */
    private void updateFavoriteMarkers(List<Favorite> favorites) {
        Set<Favorite> toRemove = new HashSet<>();
        toRemove.addAll(mFavoriteMarkers.keySet());
        for (Favorite favorite : toRemove) {
            if (!favorites.contains(favorite)) {
                mFavoriteMarkers.get(favorite).remove();
                mFavoriteMarkers.remove(favorite);
            }
        }
        BitmapDescriptor icon = BitmapDescriptorFactory
                .fromBitmap(MapPinManager.getInstance().getFavoritePin());
        for (int i = 0; i < favorites.size(); i++) {
            Favorite favorite = favorites.get(i);
            if (!mFavoriteMarkers.containsKey(favorite)) {
                LatLng latLng = new LatLng(favorite.latitude, favorite.longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(icon);
                Marker marker = mGoogleMap.addMarker(markerOptions);
                marker.setTag(favorite);
                mFavoriteMarkers.put(favorite, marker);
            }
        }
        mFavoritesLoaded = true;
    }

    /**
     * Unlike clearRideMarkers, this marks favorites as loaded, since having no favorites still
     * counts as a finished load.
     */
    private void clearFavoriteMarkers() {
        for (Marker marker : mFavoriteMarkers.values()) {
             marker.remove();
        }
        mFavoriteMarkers.clear();
        mFavoritesLoaded = true;
    }

    /**
     * The tag decides the action. A ride point animates there and reverse-geocodes it as a user
     * choice, so no snapping happens. A favorite becomes the pickup directly from its data, with
     * no lookup. Car markers have no tag and do nothing. Returning true consumes the click, so the
     * map shows no info window and does not move the camera itself.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getTag() instanceof LatLng) {
            LatLng latLng = (LatLng) marker.getTag();
            animateCameraTo(latLng);
            updateMapLocation(latLng, true, false);
            mSelectedMarker = marker;
        } else if (marker.getTag() instanceof Favorite) {
            Favorite favorite = (Favorite) marker.getTag();
            LatLng latLng = new LatLng(favorite.latitude, favorite.longitude);
            mOneTapHidden = false;
            applyFavoriteSelection(favorite, false);
            animateCameraTo(latLng);
            mSelectedMarker = marker;
        }
        return true;
    }

    /**
     * Uses the resumed flag of the superclass: when resumed the message dialog is shown now,
     * otherwise the flag is set for onPostResume.
     */
    private void openRideScreenIfPending() {
        showPendingTaxiArrived = false;
        if (resumed){
            MessageDialog messageDialog = MessageDialog.newInstance(R.string.search_taxi_error_address_drag_mode);
            messageDialog.show(getSupportFragmentManager(), messageDialog.getClass().getName());
        } else {
            showPendingTaxiArrived = true;
        }
    }

    /**
     * Starts the ride screen again with the stored request, labels the origin of the retry, and
     * finishes this screen.
     */
    @Override
    public void onRetry() {
        RideManager rm = app.rideManager;
        Intent intent = new Intent(CallTaxiActivity.this, RideActivity.class);
        intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", rm.getRideRequest());
        intent.putExtra("br.com.bravono.extra.RIDE_REQUEST_ORIGIN", "RETRY AFTER DRIVER CANCELATION");
        startActivity(intent);
        finish();
    }

    @Override
    public void onCancelRide() {
        app.rideManager.finishRide();
    }

    private void showRideCanceledDialog() {
        // Skips the dialog while the activity is finishing, so no fragment is added to a closing
        // screen.
        if (!isFinishing()) {
            RideCancelDialog cancel = new RideCancelDialog();
            cancel.show(getSupportFragmentManager(), cancel.getClass().getName());
        }
    }

    /**
     * Runs only when the Play Services status is 0. It needs both location and the network
     * provider enabled; otherwise a non-cancelable settings dialog is added with
     * commitAllowingStateLoss, since this can run near a state save.
     */
    private void checkLoginAndConnection() {
        int connectionResult = ConnectivityUtil.getPlayServicesStatus(this);
        if (connectionResult == 0) {
            if (AppUtils.isLocationEnabled() && AppUtils.isNetworkProviderEnabled()) {
                startConnectionCheck();
            } else {
                LocationSettingsDialog dialog = LocationSettingsDialog.newInstance();
                dialog.setCancelable(false);
                getSupportFragmentManager().beginTransaction().add(dialog,
                        dialog.getClass().getName()).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The network check runs on the io scheduler. If it has not answered within 4 seconds the
     * stream switches to false, so a slow check counts as no connection and shows the error.
     */
    private void startConnectionCheck() {
        mConnectionSubscription = Observable.create(this::emitConnectivity)
                .subscribeOn(Schedulers.io())
                .timeout(4, TimeUnit.SECONDS, Observable.just(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConnectivityResult);
    }

    void emitConnectivity(ObservableEmitter<Boolean> emitter) throws Exception {
        emitter.onNext(AppUtils.isNetworkConnected(getBaseContext()));
        emitter.onComplete();
    }

    void onConnectivityResult(Boolean hasConnectivity) throws Exception {
        if (!hasConnectivity) {
            showConnectionError();
        }
    }

    /**
     * Shows a non-cancelable connection dialog, logs the event and stops the check.
     */
    private void showConnectionError() {
        CrashReporter.report("Internet error dialog displayed").send();
        MessageDialog2 messageDialog = MessageDialog2.newInstanceWithIds(R.string.call_taxi_connection_issue,
                R.string.call_taxi_connection_issue_info);
        messageDialog.setCancelable(false);
        getSupportFragmentManager().beginTransaction().add(messageDialog,
                messageDialog.getClass().getName()).commitAllowingStateLoss();
        if (mConnectionSubscription != null) {
            mConnectionSubscription.dispose();
        }
    }

    private void hideSearchPin() {
        mPinImage.setVisibility(View.GONE);
        mSearchContainer.setEnabled(false);
    }

    /**
     * Both branches choose title and subtitle the same way except for the last title fallback:
     * with a house number the title is street and number, and without one it is the street alone.
     * Title order is name, then formatted address when the street is empty, then the street. The
     * subtitle falls back to street and number.
     */
    private void applyAddressResultDisplay(@NonNull Address addressResult) {
        if (StringUtils.hasText(addressResult.number)) {
            String title;
            if (StringUtils.hasText(addressResult.name)) {
                title = addressResult.name;
            } else if (StringUtils.isNullOrEmpty(addressResult.street)) {
                title = addressResult.formattedAddress;
            } else {
                title = addressResult.getStreetAndNumber();
            }
            String subtitle;
            if (StringUtils.hasText(addressResult.getSubtitle())) {
                subtitle = addressResult.getSubtitle();
            } else {
                subtitle = addressResult.getStreetAndNumber();
            }
            mSearchContainer.setPickupAddressLines(title, subtitle);
        } else {
            String title;
            if (StringUtils.hasText(addressResult.name)) {
                title = addressResult.name;
            } else if (StringUtils.isNullOrEmpty(addressResult.street)) {
                title = addressResult.formattedAddress;
            } else {
                title = addressResult.street;
            }
            String subtitle;
            if (StringUtils.hasText(addressResult.getSubtitle())) {
                subtitle = addressResult.getSubtitle();
            } else {
                subtitle = addressResult.getStreetAndNumber();
            }
            mSearchContainer.setPickupAddressLines(title, subtitle);
        }
    }

    /**
     * Status 1000 goes through the pending message path, status 1001 shows the connection error in
     * the pickup line, and any other status shows the generic error.
     */
    public void showErrorMessage(int status) {
        switch (status) {
            case 1000: {
				openRideScreenIfPending();
				break;
			}
			case 1001: {
				mSearchContainer.setPickupAddress(R.string.call_taxi_connection_error);
				break;
			}
			default: {
				mSearchContainer.setPickupAddress(R.string.call_taxi_generic_error);
				break;
			}
        }
    }

    /**
     * A non-zero status shows the platform's error dialog, and dismissing it finishes the
     * activity. The Play Services version is tracked in either case, and a missing package is only
     * logged.
     */
    private boolean checkGooglePlayServices() {
        boolean hasServicesLibrary = true;
        int connectionResult = ConnectivityUtil.getPlayServicesStatus(this);
        if (connectionResult != 0) {
            hasServicesLibrary = false;
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(this), this, 0);
            dialog.setOnDismissListener(this::onErrorDialogDismissed);
            dialog.show();
        }
        try {
            String versionName = getPackageManager().getPackageInfo("com.google.android.gms", 0).versionName;
            EasyTracker.getInstance().trackPlayServicesVersion(versionName);
        } catch (PackageManager.NameNotFoundException ex) {
            DebugLog.debug("Couldn't retrieve Google Play Services version");
        }
        return hasServicesLibrary;
    }

    void onErrorDialogDismissed(DialogInterface dialog) {
        finish();
    }

    /**
     * Opens the ride screen with the initial state and the arrived flag.
     */
    private void openRideScreen(RideState state, boolean isTaxiArrived) {
        Intent intent = new Intent();
        intent.putExtra("br.com.bravono.extra.TAXI_ARRIVED", isTaxiArrived);
        intent.putExtra("br.com.bravono.extra.EXTRA_INITIAL_STATE_PARAM", state);
        intent.setClass(this, RideActivity.class);
        startActivity(intent);
    }

    /**
     * Parses the stored receipt JSON with Gson and opens the receipt screen with
     * FLAG_ACTIVITY_CLEAR_TOP, together with the stored visibility flag.
     */
    private void openPaymentReceipt() {
        String jsonReceipt = AppPreferences.getLastReceipt(this);
        Gson gson = new Gson();
        Receipt receipt = gson.fromJson(jsonReceipt, Receipt.class);
        boolean isVisible = AppPreferences.isLastReceiptVisible(this);

        Intent intent = new Intent(this, PaymentReceiptActivity.class);
        intent.putExtra("br.com.bravono.extra.SHOW_RECEIPT", isVisible);
        intent.putExtra("br.com.bravono.extra.RECEIPT", receipt);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Tracks analytics actions and label carried by a notification intent; intents without the
     * actions extra are ignored.
     */
    private void trackNotificationIntent(Intent intent) {
        if (intent.hasExtra("analytics_actions")) {
            String actions = intent.getStringExtra("analytics_actions");
            String label = intent.getStringExtra("analytics_label");
            EasyTracker.getInstance().trackAnalyticsAction(actions, label);
        }
    }

    /**
     * For the service warning, the filter is marked as dismissed, so the warning does not appear
     * again for it, and is then applied. For the rating warning, the guard field is cleared and
     * the last receipt is opened.
     */
    @Override
    public void onResult(int requestCode, Bundle result) {
        if (requestCode == RESULT_SERVICE_FILTER) {
            ServiceFilter filter = result.getParcelable(KEY_SERVICE_FILTER);
            if (filter != null) {
                AppPreferences.addServiceWarningDismissed(this, filter);
                applyServiceFilter(filter);
            }
        } else if (requestCode == RESULT_RATING) {
            mRatingDialog = null;
            openPaymentReceipt();
        }
    }

    @Override
    public void onPositiveClicked() {
        // When mSignInFlow is true the positive button logs out, removes the ride markers and
        // refreshes the drawer; otherwise it does nothing.
        if (mSignInFlow) {
            SessionManager.getInstance().logout(this);
            clearRideMarkers();
            mAccountDialogHelper.refresh();
        }
    }

    @Override
    public void onNegativeClicked() {
        // The negative button opens the support page only when mSignInFlow is false.
        if (!mSignInFlow) {
            openSupportPage();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSearchElevation() {
        // Sets the search bar's elevation to 2 dp, converted to pixels.
        int dp = DialogUtils.dpToPx(this, 2);
        ViewCompat.setElevation(mSearchContainer, dp);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * Hides the keyboard and marks the pickup as settled. When the search bar's first line is
     * empty but the request has a street and number, that text fills the line.
     */
    private void refreshPickupAddress() {
        DialogUtils.dismissKeyboard(this);
        mUserMovedMap = true;
        if (StringUtils.isNullOrEmpty(mSearchContainer.getPickupAddressLine1())
                && mRideRequest.address != null
                && !StringUtils.isNullOrEmpty(mRideRequest.address.getStreetAndNumber())) {
            String pickup = mRideRequest.address.getStreetAndNumber();
            mSearchContainer.setPickupAddress(pickup);
        }
    }

    /**
     * Clears the toolbar title and sets the menu icon only when the layout contains a toolbar.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_menu_black);
            toolbar.setTitle("");
            setTitle("");
        }
    }

    /**
     * Reads the GPS provider's cached fix first and the network provider's second. The camera move
     * needs the map, but the area fetch by geohash happens in any case. Callers check location
     * permission first.
     */
    private void loadLastKnownLocation() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location lastLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastLocation == null) {
            lastLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (lastLocation != null) {
            moveCameraTo(lastLocation.getLatitude(), lastLocation.getLongitude());
            DebugLog.debug("[Map] Location set from cache: %s", lastLocation);
            String areaHash = GeoHash.encodeHash(lastLocation.getLatitude(),
                    lastLocation.getLongitude());
            AreaManager.getInstance().fetchArea(areaHash);
        }
    }

    @Override
    public void onDestinationRemove(SearchAddressLayout layout) {
        mRideRequest.destination = null;
        layout.clearDestination();
        mServiceFilterFragment.fetchServices(mRideRequest);
        EasyTracker.getInstance().trackDestinationRemovedHome();
    }

    /**
     * Jumps to the tracking service's last location and forces a lookup with a car request, even
     * if the map was already there.
     */
    @Override
    public void onCurrentLocationClick() {
        Location location = LocationTrackingService.getLastLocation();
        moveCameraTo(location.getLatitude(), location.getLongitude());
        updateMapLocation(AddressUtils.toLatLng(location), false, true);
    }

    /**
     * The pin picker opens only after the pickup's area is available; otherwise a toast explains
     * why.
     */
    @Override
    public void onPickupClick() {
        AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), mRideRequest.geohash,
                new AreaLoadDialog.LoadListener() {
                    @Override
                    public void onLoaded() {
                        openPinAddressPicker();
                    }

                    @Override
                    public void onUnavailable(boolean providerError) {
                        int error = R.string.call_taxi_unable_to_get_location;
                        if (providerError) {
                            error = R.string.call_taxi_location_provider_error_info;
                        }
                        Toast.makeText(CallTaxiActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Like onPickupClick, but opens the destination picker once the area is available.
     */
    @Override
    public void onAddDestination() {
        AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), mRideRequest.geohash,
                new AreaLoadDialog.LoadListener() {
                    @Override
                    public void onLoaded() {
                        openDestinationPicker();
                    }

                    @Override
                    public void onUnavailable(boolean providerError) {
                        int error = R.string.call_taxi_unable_to_get_location;
                        if (providerError) {
                            error = R.string.call_taxi_location_provider_error_info;
                        }
                        Toast.makeText(CallTaxiActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Carries the pickup as the nearby address; openDestinationPicker overwrites the same extra
     * with the destination.
     */
    private Intent buildSelectAddressIntent() {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", mRideRequest.address);
        return intent;
    }

    /**
     * Schedules recenterMap after RESUME_DELAY_MS; onReleased cancels it if it arrives first.
     * Nothing is scheduled while the pin is hidden.
     */
    @Override
    public void onPressed() {
        if (mPinImage.getVisibility() != View.GONE) {
            mDelayHandler.postDelayed(this::recenterMap, RESUME_DELAY_MS);
        }
    }

    /**
     * Reverse-geocodes the camera only when onReleased has run since the last favorite click, then
     * slides the service panel back down.
     */
    void recenterMap() {
        if (mOneTapHidden) {
            recenterOnCamera();
        }
        slideServicesDown();
    }

    /**
     * Cancels the pending recenter and any car animation, slides the panel up and shows the
     * selected marker again, since the pin no longer covers it.
     */
    @Override
    public void onReleased() {
        mDelayHandler.removeCallbacksAndMessages(null);
        mAnimationHandler.removeCallbacksAndMessages(null);
        mOneTapHidden = true;
        slideServicesUp();
        if (mSelectedMarker != null) {
            mSelectedMarker.setVisible(true);
            mSelectedMarker = null;
        }
    }

    /**
     * Stores the map and applies the style, then defers the rest until the map view's first
     * layout. Padding and the visible region depend on measured sizes. The listener removes
     * itself, so setup runs once.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        mMapFragment.setTouchListener(this);

        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json));

        mGoogleMap = map;
        final View mapView = mMapFragment.getView();
        if (mapView != null && mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    DialogUtils.removeGlobalLayoutListener(mapView.getViewTreeObserver(), this);
                    setupMapAfterLayout();
                }
            });
        } else {
            CrashReporter.report("mView is null").send();
        }
    }

    /**
     * Hides the built-in controls and routes clicks to this activity. Restored cars are drawn for
     * the focused service. With a saved pickup that has non-zero coordinates, updateLocationState
     * runs first; the camera goes to the pickup only when it reports a fresh location, since for a
     * stale one it has already moved. Without a pickup the camera goes to the last tracked point.
     */
    private void setupMapAfterLayout() {
        if (hasLocationPermission()) {
            mGoogleMap.setMyLocationEnabled(true);
        }
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.setOnMapClickListener(this::onMapClick);
        mGoogleMap.setOnMarkerClickListener(this);
        setMapPadding();

        if (!mAroundCars.isEmpty()) {
            ServiceFilter selectedService = mServiceFilterFragment.getCurrentFilter();
            if (selectedService != null) {
                String category = selectedService.code;
                updateCarMarkersForFilter(mAroundCars, category);
            }
        }

        Address address = mRideRequest.address;
        if (address != null && address.latitude != 0 && address.longitude != 0) {
            if(!updateLocationState()){
                moveCameraTo(address.latitude, address.longitude);
            }
        } else {
            LatLng lastLatLng = LocationTrackingService.getLastLatLng();
            moveCameraTo(lastLatLng.latitude, lastLatLng.longitude);
        }

        // Loaders whose results came before the map was ready drew nothing, so they are restarted
        // to draw their markers now.
        if (!mPickupLoaded) {
            getSupportLoaderManager().restartLoader(LOADER_RIDES, null, this);
        }
        if (!mFavoritesLoaded) {
            getSupportLoaderManager().restartLoader(LOADER_FAVORITES, null, this);
        }
    }

    void onMapClick(LatLng latLng) {
        // Tapping the map only refreshes the pickup line; the pickup point itself stays.
        refreshPickupAddress();
    }

    /**
     * Both fine and coarse location must be granted.
     */
    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(CallTaxiActivity.this, "android.permission.ACCESS_FINE_LOCATION")
                == PackageManager.PERMISSION_GRANTED && ActivityCompat
                .checkSelfPermission(CallTaxiActivity.this, "android.permission.ACCESS_COARSE_LOCATION")
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Skips the lookup while the focused service is selectable and has a fixed origin. Otherwise
     * it touches the stored location's time and reverse-geocodes the camera target with a car
     * request.
     */
    private void recenterOnCamera() {
        ServiceFilter filter = mServiceFilterFragment.getCurrentFilter();
        if (mGoogleMap != null && (filter == null || !filter.selectable || filter.origin == null)) {
            CameraPosition cameraPosition = mGoogleMap.getCameraPosition();
            if (mLastLocation != null) {
                mLastLocation.setTime(System.currentTimeMillis());
            }
            updateMapLocation(cameraPosition.target, false, true);
        }
    }

    /**
     * Cancels running car animations, then removes markers for cars that are gone. A car that is
     * still present has its entry removed and put back, so the map key becomes the new AroundCar
     * with its current location; HashMap.put with an equal key would keep the old object. Visible
     * matching cars glide to their new spot, and others jump. New cars get a hidden marker, shown
     * and animated only when they match the service code.
     */
    private void updateCarMarkersForFilter(List<AroundCar> cars, String code) {
        mAnimationHandler.removeCallbacksAndMessages(null);

        Set<AroundCar> toRemove = new HashSet<>();
        toRemove.addAll(mCarMarkers.keySet());
        for (AroundCar car : toRemove) {
            if (!cars.contains(car)) {
                mCarMarkers.get(car).remove();
                mCarMarkers.remove(car);
            }
        }
        for (AroundCar car : cars) {
            Marker marker;
            if (mCarMarkers.containsKey(car)) {
                marker = mCarMarkers.get(car);
                mCarMarkers.remove(car);
                marker.setRotation(car.rotation);
                if (car.category.equals(code)) {
                     marker.setVisible(true);
                    if (car.scale > 0 && isMarkerVisible(marker)) {
                        jumpCarMarker(car, marker);
                    } else {
                        marker.setPosition(car.location);
                    }
                } else {
                     marker.setPosition(car.location);
                     marker.setVisible(false);
                }
            } else {
                marker = createCarMarker(car);
                if (car.category.equals(code)) {
                     marker.setVisible(true);
                    if (car.scale > 0 && isMarkerVisible(marker)) {
                        animateCarMarker(car, marker);
                    }
                }
            }
            mCarMarkers.put(car, marker);
        }
    }

    /**
     * The bubble follows the surge flag. The first time a surge filter arrives, its origin becomes
     * the pickup, its destination is set, and the one-tap screen opens; later surges only update
     * the bubble and analytics.
     */
    @Override
    public void onSurgeChanged(boolean applied, ServiceFilter filter) {
        mOneTapBubble.setVisibility(applied ? View.VISIBLE : View.GONE);
        if (applied && filter != null) {
            EasyTracker.getInstance().trackOneTapBubbleAvailable(filter,
                    AreaManager.getInstance().getAreaCode(),
                    CustomerRepository.getInstance().getCustomer().email);
            if (mOneTapFilter == null) {
                mOneTapFilter = filter;
                if (mOneTapFilter.origin != null) {
                    updateFavoriteAddress(mOneTapFilter.origin);
                }
                showPickupOnMap(mOneTapFilter.destination);
                openOneTapScreen();
            }
        }
    }

    // Asks the services panel for cars within the visible radius, capped at 5 km.
    private void adjustZoomForDistance(LatLng latLng) {
        // Measures from the given point to the far-left corner of the visible region. For 3,200 m
        // the range is 3.2 km; for 8,000 m it is capped at 5 km. Nothing is requested before the
        // map is ready or for the last snapped point.
        float maxRange = 5;
        float range = maxRange;
        if (mGoogleMap != null && !latLng.equals(mLastPickupLatLng)) {
            LatLng farLeft = mGoogleMap.getProjection().getVisibleRegion().farLeft;
            Location far = new Location("farLeft");
            far.setLatitude(farLeft.latitude);
            far.setLongitude(farLeft.longitude);
            Location center = new Location("center");
            center.setLatitude(latLng.latitude);
            center.setLongitude(latLng.longitude);
            float distanceKm = center.distanceTo(far) / 1000;
            range = distanceKm > maxRange ? maxRange : distanceKm;
            mServiceFilterFragment.requestServicesNear(latLng, range);
        }
    }

    /**
     * 130 dp top and bottom keeps the camera target clear of the search bar and the service panel;
     * isMarkerVisible removes this padding for a moment.
     */
    private void setMapPadding() {
        int dp = DialogUtils.dpToPx(this, 130);
        mGoogleMap.setPadding(0, dp, 0, dp);
    }

    /**
     * Needs a known area, because it reads the area code directly for tracking.
     */
    @OnClick(R.id.one_tap)
    void oneTapBubbleClick() {
        EasyTracker.getInstance().trackOneTapBubbleTapped(mOneTapFilter,
                AreaManager.getInstance().getArea().code,
                CustomerRepository.getInstance().getCustomer().email);
        openOneTapScreen();
    }

    /**
     * The one-tap screen returns through REQUEST_ONE_TAP. It uses a shared-element transition from
     * the bubble when the API level allows it.
     */
    private void openOneTapScreen() {
        Intent intent = new Intent(this, OneTapActivity.class);
        intent.putExtra("br.com.bravono.extra.ONE_TAP_FILTER", mOneTapFilter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivityForResult(intent, REQUEST_ONE_TAP, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this, mOneTapBubble, getString(R.string.one_tap_animation))
                    .toBundle());
        } else {
            startActivityForResult(intent, REQUEST_ONE_TAP);
        }
    }

    /**
     * Focusing a service card shows only that service's cars and tracks the focus.
     */
    @Override
    public void onFilterSelected(ServiceFilter filter) {
        animateCarsToSelected(filter.code);
        trackServiceChange(filter);
    }

    /**
     * Opens the address picker at the camera target; nothing happens before the map is ready.
     */
    private void openPinAddressPicker() {
        if (mGoogleMap != null) {
            LatLng mapPosition = mGoogleMap.getCameraPosition().target;
            Intent intent = buildSelectAddressIntent();
            intent.putExtra("br.com.bravono.extra.PIN_LAT_LNG", mapPosition);
            startActivityForResult(intent, REQUEST_PLACE_PICK);
        }
    }

    /**
     * Sends the pickup location, the current destination as the nearby address and the pickup's
     * country code when a pickup exists.
     */
    private void openDestinationPicker() {
        Intent intent = buildSelectAddressIntent();
        intent.putExtra("br.com.bravono.extra.IS_DESTINATION", true);
        intent.putExtra("br.com.bravono.extra.PIN_LAT_LNG", mRideRequest.getLocation());
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", mRideRequest.destination);
        if (mRideRequest.address != null) {
            intent.putExtra("br.com.bravono.extra.COUNTRY_CODE",
                    mRideRequest.address.country);
        }
        startActivityForResult(intent, REQUEST_DESTINATION_PICK);
        EasyTracker.getInstance().trackDestinationTappedHome();
    }

    /**
     * Resets every car to its stored location, then shows and animates only the cars whose
     * category matches the code.
     */
    private void animateCarsToSelected(String code) {
        mAnimationHandler.removeCallbacksAndMessages(null);
        Marker marker;
        for (AroundCar car : mCarMarkers.keySet()) {
            marker = mCarMarkers.get(car);
            marker.setPosition(car.location);
            if (car.category.equals(code)) {
                 marker.setVisible(true);
                if (car.scale > 0 && isMarkerVisible(marker)) {
                    animateCarMarker(car, marker);
                }
            } else {
                 marker.setVisible(false);
            }
        }
    }

    /**
     * Looks the panel fragment up again if the field is null, and sends the focused card with its
     * position, count and ids. The area code is empty when no area is known.
     */
    private void trackServiceChange(ServiceFilter filter) {
        if (mServiceFilterFragment == null) {
            mServiceFilterFragment = (ServiceFilterViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.service_view_pager_fragment);
        }
        Area area = AreaManager.getInstance().getArea();
        EasyTracker.getInstance().trackCardFocused(filter.code, filter.displayName,
                mServiceFilterFragment.getCurrentPosition(),
                mServiceFilterFragment.getServiceCount(),
                mServiceFilterFragment.getServiceIds(), area != null ? area.code : "");
    }

    /**
     * On each area update, customer data and the menu are reloaded. When a new area arrived, no
     * fresh fix placed the camera, and the map is ready, the camera target is looked up again.
     */
    public void onEventMainThread(AreaPair event) {
        mAddressPickerHelper.fetchCustomerData();
        if (event.second != null && !mHasFreshLocation && mGoogleMap != null) {
            DebugLog.debug("Update locale address when area updates");
            LatLng latLng = mGoogleMap.getCameraPosition().target;
            updateMapLocation(latLng, false, true);
        }

        DynamicMenuManager.getInstance().loadMenu();
    }

    /**
     * Shows the no-service dialog only with a network connection and when no such dialog is
     * already added.
     */
    public void onEventMainThread(AreaWithoutServiceEvent event) {
        if (AppUtils.isNetworkConnected(this) && (mAreaWithoutServiceDialog == null || !mAreaWithoutServiceDialog.isAdded())) {
            mAreaWithoutServiceDialog = MessageDialog2.newInstanceWithMessageId(R.string.area_without_service);
            getSupportFragmentManager().beginTransaction().add(mAreaWithoutServiceDialog,
                    mAreaWithoutServiceDialog.getClass().getName()).commitAllowingStateLoss();
        }
    }

    /**
     * An address with a street is applied directly as a user choice, without snapping; one without
     * a street is reverse-geocoded first.
     */
    private void updateFavoriteAddress(Address favorite) {
        LatLng latLng = AddressUtils.addressToLatLng(favorite);
        if (StringUtils.hasText(favorite.street)) {
            applyAddressSelection(favorite, latLng, true);
        } else {
            updateMapLocation(latLng, true, false);
        }
    }

    /**
     * Sets the destination, not the pickup. With a street, the address is used as given; otherwise
     * the point decoded from its geohash is reverse-geocoded, and lookup errors leave the
     * destination unchanged.
     */
    private void showPickupOnMap(Address address) {
        LatLong point = GeoHash.decodeHash(address.geohash);
        if (StringUtils.hasText(address.street)) {
            if (StringUtils.hasText(address.name)) {
                mSearchContainer.setDestinationAddressLines(address.name, address.getStreetAndNumber());
            } else {
                mSearchContainer.setDestinationAddress(address.getStreetAndNumber());
            }
            setDestinationAddressFromResult(address);
        } else {
            mAddressClient.lookupAddress(point.getLat(), point.getLon(), new AddressLookup.AddressLookupCallback() {
                @Override
                public void onResult(GeocodeResult result) {
                    if (result.isSuccess()) {
                        if (result.hasPlaces()) {
                            setDestinationPlace(result.places.get(0));
                        } else if (result.hasAddress()) {
                            setDestinationAddressFromResult(result.address);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                }
            });
        }
    }

    /**
     * Places the marker at the car's location and glides it toward the point from
     * getLocationAtAngle for the marker's current rotation.
     */
    private void animateCarMarker(AroundCar car, final Marker marker) {
        LatLng endPosition = car.getLocationAtAngle(marker.getRotation());
        marker.setPosition(car.location);
        final MarkerAnimator animator = new MarkerAnimator(new LinearInterpolator(), endPosition);
        mAnimationHandler.post(new Runnable() {
            @Override
            public void run() {
                stepMarkerAnimation(this, animator, marker);
            }
        });
    }

    /**
     * Glides the marker from its current position to the car's new location.
     */
    private void jumpCarMarker(AroundCar car, final Marker marker) {
        LatLng endPosition = car.location;
        final MarkerAnimator animator = new MarkerAnimator(new LinearInterpolator(), endPosition);
        mAnimationHandler.post(new Runnable() {
            @Override
            public void run() {
                stepMarkerAnimation(this, animator, marker);
            }
        });
    }

    /**
     * Each step moves the marker and repeats every 100 ms while the animator reports more to do.
     * All steps run on mAnimationHandler, so removeCallbacksAndMessages there stops every car at
     * once.
     */
    private void stepMarkerAnimation(Runnable runnable, MarkerAnimator animator, final Marker marker) {
        marker.setPosition(animator.interpolate(marker.getPosition()));
        if (animator.shouldUpdate(marker.getPosition())) {
            mAnimationHandler.postDelayed(runnable, 100);
        }
    }

    /**
     * The padding is removed for a moment, so the visible bounds cover the whole map view, and
     * then set back to 130 dp.
     */
    private boolean isMarkerVisible(Marker marker) {
        mGoogleMap.setPadding(0, 0, 0, 0);
        boolean isVisible = mGoogleMap.getProjection().getVisibleRegion().latLngBounds.contains(marker.getPosition());
        setMapPadding();
        return isVisible;
    }

    /**
     * Ignored until a pickup exists and its lookup has settled. Checks in order: a disabled
     * service with a subtitle shows that subtitle. A service that needs a destination without one
     * shows an error. A disabled service without a subtitle, one with no title, or one whose
     * warning was dismissed goes straight to confirmation. Otherwise the title is shown as a
     * warning carrying the filter, and the answer returns through onResult.
     */
    @Override
    public void onServiceFilterSelected(ServiceFilter filter) {
        trackServiceSelection(filter);
        if (mRideRequest != null && mRideRequest.address != null && mUserMovedMap) {
            if (!filter.enabled && StringUtils.hasText(filter.subtitle)) {
                MessageDialog2 messageDialog = MessageDialog2.newInstanceWithMessage(filter.subtitle);
                messageDialog.show(getSupportFragmentManager(), messageDialog.getClass().getName());
            } else if (filter.destinationRequired && !mSearchContainer.isDestinationSet()) {
                MessageDialog2 messageDialog = MessageDialog2.newInstanceWithMessageId(R.string.confirm_address_error_destination);
                messageDialog.show(getSupportFragmentManager(), messageDialog.getClass().getName());
            } else if (!filter.enabled || !StringUtils.hasText(filter.title)
                    || AppPreferences.isServiceWarningDismissed(this, filter)) {
                confirmServiceFilter(filter);
            } else {
                MessageDialog2 messageDialog = MessageDialog2.newInstanceWithMessage(filter.title);
                messageDialog.getArguments().putParcelable(KEY_SERVICE_FILTER, filter);
                messageDialog.showForResult(getSupportFragmentManager(), messageDialog.getClass().getName(), RESULT_SERVICE_FILTER);
            }
        }
    }

    private void trackServiceSelection(ServiceFilter filter) {
        if (mServiceFilterFragment == null) {
            mServiceFilterFragment = (ServiceFilterViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.service_view_pager_fragment);
        }
        Area area = AreaManager.getInstance().getArea();
        EasyTracker.getInstance().trackCardTapped(filter.code, filter.displayName,
                mServiceFilterFragment.getCurrentPosition(), mServiceFilterFragment.getServiceCount(),
                mServiceFilterFragment.getServiceIds(), area != null ? area.code : "");
    }

    /**
     * Applies the service once the pickup's area is available; otherwise it hides the services and
     * shows a toast.
     */
    private void confirmServiceFilter(final ServiceFilter filter) {
        AreaLoadDialog.showIfNeeded(getSupportFragmentManager(), mRideRequest.geohash,
                new AreaLoadDialog.LoadListener() {
                    @Override
                    public void onLoaded() {
                        applyServiceFilter(filter);
                    }

                    @Override
                    public void onUnavailable(boolean providerError) {
                        mServiceFilterFragment.hideServices();
                        int error = R.string.call_taxi_unable_to_get_location;
                        if (providerError) {
                            error = R.string.call_taxi_location_provider_error_info;
                        }
                        Toast.makeText(CallTaxiActivity.this, error, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Copies the service's share requirement, fills the address name, selects the service, sets
     * the driver pin, then continues to login or confirmation.
     */
    private void applyServiceFilter(ServiceFilter filter) {
        mRideRequest.easyShareRequired = filter.easyShareRequired;
        mRideRequest.fillAddressName();
        mRideRequest.selectService(filter);
        MapPinManager.getInstance().setDriverPinForService(filter.code);
        openLoginOrConfirm();
    }

    @Override
    public void onAroundCarsUpdated(List<AroundCar> cars, String code) {
        // The first car update also shifts the service panel, through hideServicesPanel's one-time
        // animation.
        hideServicesPanel();
        updateCarMarkersForFilter(cars, code);
    }

    @Override
    public void onNoServices() {
        mDrawerPending = false;
        if (mAccountDialogHelper.isAdded()) {
            mAccountDialogHelper.refresh();
        } else {
            mDrawerPending = true;
        }
        SessionManager.getInstance().logout(this);
    }

    @Override
    public void onServicesUpdated(ArrayList<ServiceFilter> filters) {

    }

    /**
     * Animates the panel back: to -165 dp when it has a negative bottom margin, otherwise to 0. It
     * also clears mOneTapPanelHidden, so the next release can slide it up again.
     */
    private void slideServicesDown() {
        if (mServiceFilterFragment.isAdded()) {
            mOneTapPanelHidden = false;
            int offset;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                    mServiceFilterFragment.getView().getLayoutParams();
            if (lp.bottomMargin < 0) {
                offset = -DialogUtils.dpToPx(this, 165);
            } else {
                offset = 0;
            }
            ViewCompat.animate(mServiceFilterFragment.getView())
                    .translationY(offset)
                    .setDuration(PANEL_ANIMATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

    @Override
    public void onDrawerDragStarted() {
        slideServicesDown();
    }

    /**
     * Moves the panel out of the way, to -50 dp with a negative bottom margin or 100 dp otherwise,
     * once until slideServicesDown runs.
     */
    private void slideServicesUp() {
        if (mServiceFilterFragment.isAdded() && !mOneTapPanelHidden) {
            mOneTapPanelHidden = true;
            int offset;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)
                    mServiceFilterFragment.getView().getLayoutParams();
            if (lp.bottomMargin < 0) {
                offset = -DialogUtils.dpToPx(this, 50);
            } else {
                offset = DialogUtils.dpToPx(this, 100);
            }
            ViewCompat.animate(mServiceFilterFragment.getView())
                    .translationY(offset)
                    .setDuration(PANEL_ANIMATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

    /**
     * One fade-in animation object is shared by the logo and the driver connect button. Both views
     * become VISIBLE only when it ends, and it runs only while both are not yet visible.
     */
    private void animateLogoIn() {
        if (mLogo.getVisibility() != View.VISIBLE && mDriverConnect.getVisibility() != View.VISIBLE) {
            Animation animFadeInLogo = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            animFadeInLogo.setStartOffset(LOGO_FADE_DELAY_MS);
            animFadeInLogo.setDuration(600);
            animFadeInLogo.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mLogo.setVisibility(View.VISIBLE);
                    mDriverConnect.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mLogo.startAnimation(animFadeInLogo);
            mDriverConnect.startAnimation(animFadeInLogo);
        }
    }

    /**
     * translationY is absolute, so running this on every focus gain leaves the bar at 158 dp
     * instead of adding up.
     */
    private void animateSearchIn() {
        ViewCompat.animate(mSearchContainer)
                .translationY(DialogUtils.dpToPx(this, 158))
                .setStartDelay(LOGO_FADE_DELAY_MS)
                .setDuration(SEARCH_ANIMATION_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    /**
     * Runs once per instance and only when the panel has services, shifting it to -165 dp after
     * the logo delay.
     */
    private void hideServicesPanel() {
        if (!mServicesShifted && mServiceFilterFragment.getServiceFilters().size() != 0) {
            mServicesShifted = true;
            ViewCompat.animate(mServiceFilterFragment.getView())
                    .translationY(-DialogUtils.dpToPx(this, 165))
                    .setStartDelay(LOGO_FADE_DELAY_MS)
                    .setDuration(PANEL_ANIMATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .start();
        }
    }

    /**
     * A one-tap result carries an address that becomes the pickup, and the camera jumps to it.
     */
    private void handleAddressSelection(Intent data) {
        Address addressResult = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
        applyPickupAddress(addressResult);
        moveCameraTo(addressResult.latitude, addressResult.longitude);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Each time the window gains focus the entrance animations are requested again; their own
        // guards or absolute targets keep them from stacking.
        if (hasFocus) {
            animateLogoIn();
            hideServicesPanel();
            animateSearchIn();
        }
    }

    /**
     * The favorites query has no selection. The rides query keeps rows at or after the cutoff and
     * sorts by the string held in where.
     */
    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        if (id == LOADER_FAVORITES) {
            Uri uri = FavoriteContract.Favorites.CONTENT_URI;
            String[] projection = FavoriteContract.FavoriteProjection.DEFAULT_PROJECTION;
            loader = new CursorLoader(this, uri, projection, null, null, null);
        } else if (id == LOADER_RIDES) {
            // Rides from the last 90 days, newest first
            long date = System.currentTimeMillis() - 7776000000L;
            Uri uri = RideContract.Rides.CONTENT_URI;
            String[] projection = RideContract.RideProjection.DEFAULT_PROJECTION;
            String where = String.format(Locale.US, " %s desc", "ride_date");
            String[] selectionArgs = new String[]{String.valueOf(date)};
            loader = new CursorLoader(this, uri, projection, "ride_date >= ?", selectionArgs, where);
        }
        return loader;
    }

    /**
     * Cursors are rewound to before the first row, since a loader can deliver the same cursor
     * again. Ride rows are grouped by the first 7 characters of their geohash, and the point is
     * decoded from the full hash before truncating. When two rides share those 7 characters, the
     * later row replaces the earlier one; rows come newest first, so the oldest ride in each group
     * is drawn.
     */
    public void handleCursorResult(android.support.v4.content.Loader<Cursor> loader, Cursor cursor) {
        if (loader.getId() == LOADER_FAVORITES) {
            List<Favorite> favorites = new ArrayList<>();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                favorites.add(new Favorite(cursor));
            }
            showFavoriteMarkers(favorites);
        } else if (loader.getId() == LOADER_RIDES) {
            Map<String, LatLng> uniqueRecentRides = new HashMap<>();
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String addressHash = cursor.getString(cursor.getColumnIndex("ride_address_geohash"));
                LatLong latLng = GeoHash.decodeHash(addressHash);
                if (addressHash.length() > 7) {
                    addressHash = addressHash.substring(0, 7);
                }
                uniqueRecentRides.put(addressHash, new LatLng(latLng.getLat(), latLng.getLon()));
            }
            showRecentRidePoints(new ArrayList<>(uniqueRecentRides.values()));
        }
    }

    /**
     * Shows the store rating dialog when the open-store preference is false and no rating warning
     * is showing. The IllegalStateException from showing after a state save is swallowed.
     */
    private void showRateDialog() {
        if (!AppPreferences.getOpenPlayStore(this, true) && mRatingDialog == null) {
            RateDialogFragment rateDialogFragment = new RateDialogFragment();
            rateDialogFragment.setCancelable(false);
            rateDialogFragment.setListener(RateOptionListener.getInstance());
            try {
                rateDialogFragment.show(getSupportFragmentManager(), rateDialogFragment.getClass().getName());
            }catch (IllegalStateException ignored){
            }
        }
    }

    /**
     * Choosing later schedules a rating reminder; other options do nothing here.
     */
    static void onRateOptionSelected(RateDialogFragment.Option option) {
        if (option == RateDialogFragment.Option.LATER) {
            RatingReminderReceiver.scheduleRatingReminder();
        }
    }

    /**
     * Logs in with the Smart Lock credentials. On success the password is kept on the customer
     * object, the sign-in flag is stored, and the first Smart Lock login shows an info dialog
     * once. The session, customer data, menu and drawer are then refreshed, and the Smart Lock
     * fragment is removed.
     */
    @Override
    public void onCredentialReceived(final String username, final String password) {
        new SessionEndpoint().loginWithEmail(username, password, new LoginCallback(false,
                new LoginCallback.ResultListener() {
                    @Override
                    public void onSuccess(Customer customer, boolean signIn) {
                        customer.password = password;
                        mSignInFlow=signIn;
                        if (!AppPreferences.isFirstLoginSmartLock()) {
                            CallTaxiActivity.this.showSmartLockDialog();
                            AppPreferences.setFirstLoginSmartLock();
                        }

                        SessionManager.getInstance().login(CallTaxiActivity.this, customer);
                        new SessionController(CallTaxiActivity.this).fetchCustomerData();
                        DynamicMenuManager.getInstance().loadMenu();
                        mAccountDialogHelper.refresh();
                        removeSmartLockFragment();
                        EasyTracker.getInstance().trackLogin(customer);
                    }

                    @Override
                    public void onError(int errorCode, boolean serverError) {
                        // On failure auto sign-in is turned off, so the same credentials are not
                        // retried. Case 415 opens the store listing and, having no break, also
                        // shows the 403 toast; other codes show the connection error.
                        if(mSmartLockFragment != null){
                            mSmartLockFragment.disableAutoSignIn();
                            removeSmartLockFragment();
                        }
                        switch (errorCode){
                            case 415:
                                AppUtils.openOwnStoreListing(CallTaxiActivity.this);
                            case 403:
                                Toast.makeText(EasyApp.getInstance(), R.string.login_error , Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(EasyApp.getInstance() , R.string.forgot_connection_error, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Removes the Smart Lock fragment with commitAllowingStateLoss and reports an
                    // IllegalStateException instead of crashing.
                    private void removeSmartLockFragment() {
                        try {
                            getSupportFragmentManager().beginTransaction().remove(mSmartLockFragment).commitAllowingStateLoss();
                        } catch (IllegalStateException e) {
                            CrashReporter.report("Error on remove smart lock fragment").send();
                        }
                    }
                }));
    }

    /**
     * Its buttons report to onPositiveClicked and onNegativeClicked on this activity; showing it
     * after a state save is silently skipped.
     */
    private void showSmartLockDialog(){
        try {
            ConfirmDialog smartLockDialog = new ConfirmDialog.LogoutDialogBuilder(EasyApp.getInstance())
                    .setTitle(R.string.google_smart_lock)
                    .setMessage(R.string.login_smart_lock_dialog)
                    .setPositiveText(R.string.got_it)
                    .setNegativeText(R.string.learn_more)
                    .build();
            smartLockDialog.show(getSupportFragmentManager(), "ConfirmDialogFragment");
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Opens the accounts help page in a browser, with the default locale as the language
     * parameter.
     */
    private void openSupportPage() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://support.google.com/accounts/answer/6197437?co=GENIE.Platform%3DAndroid&oco=1&hl=" + Locale.getDefault())));
    }
}
