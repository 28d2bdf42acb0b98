/*
 * Runs the home map screen. It keeps rideRequest's pickup in step with the map pin through reverse
 * geocoding, draws stand, nearby-car, recent-ride and favorite markers, and sends service-card
 * taps through login and a location check to ConfirmAddressActivity. Map work waits for onMapReady
 * and the first layout pass; until then googleMap is null and several marker helpers return early,
 * so configureMap redraws restored cars and restarts both cursor loaders. A drag flows through
 * onMapMoveStarted, onMapIdle and, 700 ms later, onMapSettled, which geocodes the pin again.
 * RideManager's state, checked in onResume, can hand control to the search or waiting screens
 * instead.
 */
package br.com.bravono.calltaxi;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.support.v4.app.Fragment;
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
import br.com.bravono.calltaxi.fragments.ServiceFilterViewPagerFragment;
import br.com.bravono.config.app.AppConfigManager;
import br.com.bravono.endpoints.bookings.BookingsEndpoint;
import br.com.bravono.endpoints.bookings.BookingsResponse;
import br.com.bravono.endpoints.easystand.EasyStandEndpoint;
import br.com.bravono.endpoints.easystand.EasyStandResponse;
import br.com.bravono.endpoints.geocode.GeocodeEndpoint;
import br.com.bravono.endpoints.geocode.GeocodeResponse;
import br.com.bravono.endpoints.promotions.PromotionsEndpoint;
import br.com.bravono.events.AreaWithoutServiceEvent;
import br.com.bravono.events.AroundCarsLoadedEvent;
import br.com.bravono.events.BookingFinishedEvent;
import br.com.bravono.events.BookingsLoadedEvent;
import br.com.bravono.events.MarkersUpdatedEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.location.LocationUpdatedEvent;
import br.com.bravono.location.NearestMarkerFinder;
import br.com.bravono.login.LoginActivity;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.MarkerManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.managers.SessionManager;
import br.com.bravono.models.Address;
import br.com.bravono.models.Area;
import br.com.bravono.models.AroundCar;
import br.com.bravono.models.Booking;
import br.com.bravono.models.EasyStand;
import br.com.bravono.models.Favorite;
import br.com.bravono.models.Filters;
import br.com.bravono.models.Place;
import br.com.bravono.models.Receipt;
import br.com.bravono.models.RideHistorySync;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.provider.favorite.FavoriteContract;
import br.com.bravono.provider.ride.RideContract;
import br.com.bravono.receivers.RatingReminderReceiver;
import br.com.bravono.selectaddress.SelectAddressActivity;
import br.com.bravono.tracking.PickupTrackingData;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.EasyActionBarActivity;
import br.com.bravono.ui.PaymentReceiptActivity;
import br.com.bravono.ui.ShuttleServiceStandActivity;
import br.com.bravono.ui.adapters.ServiceFilterPagerAdapter;
import br.com.bravono.ui.booking.BookingFragment;
import br.com.bravono.ui.dialogs.ConfirmDialogFragment;
import br.com.bravono.ui.dialogs.InfoDialogFragment;
import br.com.bravono.ui.dialogs.LocationCheckDialogFragment;
import br.com.bravono.ui.dialogs.LocationSettingsDialogFragment;
import br.com.bravono.ui.dialogs.MessageDialogFragment;
import br.com.bravono.ui.dialogs.OptionsDialogFragment;
import br.com.bravono.ui.dialogs.RateDialogFragment;
import br.com.bravono.ui.dialogs.StandInfoDialogFragment;
import br.com.bravono.ui.drawer.DrawerInitializer;
import br.com.bravono.ui.drawer.NavigationDrawerFragment;
import br.com.bravono.ui.drawer.NoticeDialogLauncher;
import br.com.bravono.ui.drawer.WelcomeDialogLauncher;
import br.com.bravono.ui.driverconnect.DriverConnectActivity;
import br.com.bravono.ui.searchtaxi.SearchTaxiActivity;
import br.com.bravono.ui.widgets.MapTouchLayout;
import br.com.bravono.ui.widgets.SearchAddressLayout;
import br.com.bravono.ui.widgets.TouchableMapFragment;
import br.com.bravono.utils.BookingStatusUpdater;
import br.com.bravono.utils.LatLngAnimator;
import br.com.bravono.utils.Navigator;
import br.com.bravono.utils.PreferredServiceStore;
import br.com.bravono.utils.core.DebugLog;
import br.com.bravono.utils.core.DimensionUtils;
import br.com.bravono.utils.core.ErrorReporter;
import br.com.bravono.utils.core.ParserUtil;
import br.com.bravono.utils.core.PlayServicesHelper;
import br.com.bravono.utils.core.StringUtils;
import br.com.bravono.waitingtaxi.WaitingTaxiActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.davidmoten.geo.GeoHash;
import com.github.davidmoten.geo.LatLong;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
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
import com.google.gson.Gson;
import com.inlocomedia.android.InLocoMedia;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CallTaxiActivity extends EasyActionBarActivity implements LoaderManager.LoaderCallbacks,
        ServiceFilterViewPagerFragment.ServiceFilterCallback, NavigationDrawerFragment.Callbacks,
        ServiceFilterPagerAdapter.OnClickCardCallback, BookingFragment.Callback, ConfirmDialogFragment.Listener,
        OptionsDialogFragment.Listener, MessageDialogFragment.OnDialogResultListener, SearchAddressLayout.Listener,
        MapTouchLayout.OnMapMoveListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Request codes for startActivityForResult; onActivityResult routes on them only when the
     * result is RESULT_OK.
     */
    private static final int REQUEST_LOGIN_CONFIRM = 1;
    private static final int REQUEST_LOGIN_DRIVER_CONNECT = 2;
    private static final int REQUEST_PICKUP_ADDRESS = 3;
    private static final int REQUEST_DESTINATION_ADDRESS = 4;
    private static final int REQUEST_ONE_TAP = 5;
    /**
     * Loader ids given to initLoader and restartLoader; onCreateLoader and onCursorLoaded branch
     * on them, and any other id gets a null loader.
     */
    private static final int LOADER_RIDES = 100;
    private static final int LOADER_FAVORITES = 200;

    /**
     * Ids passed to MessageDialogFragment.showForResult and matched in onDialogResult. They reuse
     * the numbers of the activity request codes but travel a separate path.
     */
    private static final int DIALOG_REQUEST_SERVICE_FILTER = 1;
    private static final int DIALOG_REQUEST_RATE = 2;

    private static final int CAMERA_ANIMATION_DURATION_MS = 400;
    /**
     * Pause that onMapIdle waits before onMapSettled runs; a new drag inside this window cancels
     * it.
     */
    private static final int MARKER_TAP_DELAY_MS = 700;
    private static final int ANIMATION_DURATION_MS = 300;
    private static final int PANEL_ANIMATION_DURATION_MS = 300;
    private static final int SEARCH_SLIDE_DURATION_MS = 900;

    private static final String STATE_RIDE_REQUEST = "ride_request";
    private static final String STATE_LOCATION = "location";
    private static final String STATE_ZOOM = "zoom";
    private static final String STATE_CAR_AROUND = "car_around";
    private static final String STATE_ONE_STEP_SELECTED = "one_step_selected";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which still fits in an int. A stored receipt newer than
     * this triggers the rating warning in showRateDialogIfNeeded.
     */
    private static final long RATE_REMINDER_INTERVAL_MS = 24 * 60 * 60 * 1000;
    /**
     * Key under which onServiceFilterClicked puts the filter into the warning dialog's arguments;
     * onDialogResult reads a filter under the same key from its result bundle.
     */
    private static final String STATE_SERVICE_FILTER = "service_filter";

    /**
     * Static, so it outlives single activity instances in the same process; initTracking clears
     * it, so trackFirstHomeView fires once per process.
     */
    public static boolean isFirstLaunch = true;
    /**
     * Filled by ButterKnife.bind in onCreate and nulled by the binder's unbind; they are null
     * before bind runs.
     */
    @Bind(R.id.main)
    View mMainView;
    @Bind(R.id.search)
    SearchAddressLayout mSearchContainer;
    @Bind(R.id.iv_driver_connect)
    ImageView mDriverConnect;
    @Bind(R.id.img_logo)
    ImageView mLogo;
    @Bind(R.id.one_tap)
    ImageView mOneTapBubble;

    private TouchableMapFragment mapFragment;
    private GoogleMap googleMap;
    private RideRequest rideRequest;

    /**
     * Zoom used by moveCamera. A value of 0 means unset, and moveCamera then loads
     * R.integer.initial_map_zoom_level. onRestoreInstanceState sets it from STATE_ZOOM.
     */
    private float currentZoom;
    /**
     * Non-null while the rate-last-ride warning is showing. It blocks a second warning and also
     * makes showRateDialog skip its dialog. onDialogResult clears it.
     */
    private MessageDialogFragment ratingWarningDialog;
    /**
     * Location the screen works from. It is saved and restored across recreation, and its time is
     * set to now before saving and when the pin is recentered.
     */
    private Location lastLocation;
    /**
     * The one-tap suggestion taken the first time onOneTapAvailabilityChanged offers one. While it
     * is non-null, later offers neither apply addresses nor launch OneTapActivity again. It is
     * saved under STATE_ONE_STEP_SELECTED.
     */
    private ServiceFilter oneTapFilter;
    /**
     * Set when onUserDataChanged runs before the drawer fragment is added; onResume then tries the
     * refresh again.
     */
    private boolean pendingDrawerOpen;
    /**
     * Guard for raiseServiceFilter. It is set when the panel moves for a drag and cleared by
     * lowerServiceFilter, so repeated move starts animate only once.
     */
    private boolean serviceFilterLowered;
    /**
     * Makes showServiceFilterPanel slide the panel in only once per activity instance.
     */
    private boolean serviceFilterRaised;
    /**
     * True once recent-ride markers exist. Only addAddressMarkers sets it, and only for a
     * non-empty list. refreshRouteMarkers and configureMap depend on it.
     */
    private boolean stopsLoaded;
    /**
     * Set after any favorites result, including an empty one, so the snap step does not wait on a
     * user with no favorites.
     */
    private boolean favoritesLoaded;
    /**
     * Set in onCreate and cleared by the first refreshRouteMarkers that starts its search, so
     * snapping to the nearest marker happens at most once per instance.
     */
    private boolean routeNeedsRefresh;
    /**
     * Point of the first accurate location received while an area is known; the origin of the
     * nearest-marker search.
     */
    private LatLng pickupLatLng;
    /**
     * Set by onMapMoveStarted and cleared when a favorite marker is tapped. onMapSettled geocodes
     * the pin again only while it is set.
     */
    private boolean markerSelectionPending;
    /**
     * Counts, distances and flags gathered during the snap step; they are sent with
     * trackPickupSnap.
     */
    private PickupTrackingData rideTrackingInfo;
    private NavigationDrawerFragment navigationDrawer;
    private BookingStatusUpdater bookingStatusUpdater;
    private ServiceFilterViewPagerFragment serviceFilterFragment;
    private ImageView pinImage;
    /**
     * Label for the next address that applyAddress handles; it is used once and then cleared.
     */
    private String pendingAddressName;
    /**
     * Whether an accurate location has already placed the map. While false, new locations and area
     * updates may still move the camera or start a geocode.
     */
    private boolean hasGpsLocation;
    /**
     * False while a reverse geocode is outstanding; onServiceFilterClicked ignores taps until it
     * is true again.
     */
    private boolean canSubmitAddress;
    /**
     * Target of the last snap animation. A geocode result at this same point counts as already
     * snapped, so applyPlace and applyAddressAt do not animate there again, and updateSearchRadius
     * skips it.
     */
    private LatLng lastPinLatLng;
    /**
     * Most recent around cars, restored from the saved state and drawn again once the map is ready.
     */
    private ArrayList<AroundCar> aroundCarList = new ArrayList<>();
    /**
     * Keeps track of which EasyStand maps to which Google Maps marker.
     */
    private Map<EasyStand, Marker> standMarkers = new HashMap<>();
    /**
     * Keeps track of which AroundCar maps to which Google Maps marker.
     */
    private Map<AroundCar, Marker> carMarkers = new HashMap<>();
    /**
     * Markers for recent ride addresses. Each carries its LatLng as tag, which is how
     * onMarkerClick tells them from favorites and stands.
     */
    private List<Marker> addressMarkers = new ArrayList<>();
    /**
     * Favorite to marker, kept in step by updateFavoriteMarkers; each marker's tag is its
     * Favorite.
     */
    private Map<Favorite, Marker> favoriteMarkers = new HashMap<>();
    /**
     * Set when the drag warning could not be shown in the background; onPostResume shows it.
     */
    private boolean pendingDragWarning;
    /**
     * Last point sent to resolveAddressAt or reached by a camera animation. A request for an equal
     * point is skipped, so an idle map at the same spot is not geocoded twice.
     */
    private LatLng lastRequestedLatLng;
    /**
     * Marker chosen by a tap or by the snap step; onMapMoveStarted releases it when a drag begins.
     */
    private Marker selectedMarker;

    private EasyStandEndpoint standsEndpoint = new EasyStandEndpoint();
    private BookingsEndpoint bookingsEndpoint = new BookingsEndpoint();
    private PromotionsEndpoint promotionsEndpoint = new PromotionsEndpoint();
    private GeocodeEndpoint addressEndpoint = new GeocodeEndpoint();

    /**
     * uiHandler carries the delayed onMapSettled and animationHandler the car animation frames.
     * Both are cleared when a drag starts, and animationHandler also before each car update.
     */
    private final Handler uiHandler = new Handler();
    private final Handler animationHandler = new Handler();

    /**
     * A method reference held in a field, so onCreate sets this one listener instance on the
     * driver-connect button.
     */
    private final View.OnClickListener driverConnectClickListener = this::onDriverConnectClick;


    /**
     * The raw LoaderCallbacks type delivers an Object; the cast relies on both loaders from
     * onCreateLoader being CursorLoaders.
     */
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        onCursorLoaded(loader, (Cursor) data);
    }

    // *** Activity overrides *********************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must come before any use of the @Bind views. The
        // map fragment is built from the restored or last-known position before getMapAsync. The
        // cursor loaders start only after rideTrackingInfo and the loaded flags are reset, because
        // their results feed refreshRouteMarkers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        navigationDrawer = NavigationDrawerFragment.attach(this);

        DrawerInitializer.setup(this);
        setupToolbar();

        Navigator.registerActivity(this);
        trackAnalyticsIntent(getIntent());
        routeNeedsRefresh = true;
        pinImage = (ImageView) findViewById(R.id.imgPin);
        pinImage.setImageBitmap(MarkerManager.getInstance().getPinBitmap());

        // One status update is always requested. Polling starts here only if an area is already
        // known; otherwise AroundCarsLoadedEvent starts it later.
        bookingStatusUpdater = new BookingStatusUpdater(this);
        bookingStatusUpdater.requestUpdate();
        if (AreaManager.getInstance().getCurrentArea() != null) {
            bookingStatusUpdater.startPolling();
        }

        FragmentManager fm = getSupportFragmentManager();

        // Default camera target; it is replaced by the saved location when the activity is being
        // recreated.
        LatLng location = LocationTrackingService.getLastLatLng();
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_RIDE_REQUEST)) {
                rideRequest = savedInstanceState.getParcelable(STATE_RIDE_REQUEST);
            }
            if (savedInstanceState.containsKey(STATE_LOCATION)) {
                lastLocation = savedInstanceState.getParcelable(STATE_LOCATION);
                // This parses as null || (inaccurate && tracker has a location). A missing saved
                // location, or an inaccurate one while the tracker has something, is replaced by
                // the tracker's last location; otherwise the saved one stays.
                lastLocation = lastLocation == null || !LocationTrackingService.isAccurate(lastLocation)
                                && LocationTrackingService.hasLocation()
                        ? LocationTrackingService.getLastLocation() : lastLocation;
                location = new LatLng(lastLocation.getLatitude(),
                        lastLocation.getLongitude());
            }
        } else {
            // A fresh launch starts with an empty request; recreation keeps the parceled one read
            // above.
            rideRequest = new RideRequest();
        }

        // The first camera uses zoom 17 at the chosen location; later moves use currentZoom
        // instead.
        mapFragment = TouchableMapFragment.newInstance(new GoogleMapOptions()
                .camera(new CameraPosition(location, 17.0F, 0, 0)));
        mapFragment.getMapAsync(this);
        fm.beginTransaction()
                .replace(R.id.map_container, mapFragment)
                .commit();

        serviceFilterFragment = (ServiceFilterViewPagerFragment) fm
                .findFragmentById(R.id.service_view_pager_fragment);

        findViewById(R.id.iv_driver_connect).setOnClickListener(driverConnectClickListener);

        // Cached provider locations are read only when both fine and coarse permissions are
        // granted; otherwise a message dialog is shown and the gap is logged.
        if (hasLocationPermission()) {
            loadLastKnownLocation();
        } else {
            MessageDialogFragment permissionDialog = MessageDialogFragment.newInstance(R.string.permissions_error);
            permissionDialog.show(getSupportFragmentManager(), permissionDialog.getClass().getName());
            ErrorReporter.log("Missing permission: ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION");
        }

        if (AreaManager.getInstance().getCurrentArea() != null) {
            promotionsEndpoint.fetchPromotions(null);
        }

        // Without Play Services the pin is hidden and the search box disabled. onMapIdle then
        // never schedules a recenter, because it checks the pin's visibility.
        if (!checkPlayServices()) {
            hideLocationPin();
        }

        initTracking();
        applyElevation();

        WelcomeDialogLauncher.showIfNeeded(getSupportFragmentManager());
        NoticeDialogLauncher.showIfNeeded(getSupportFragmentManager());

        mSearchContainer.setListener(this);

        InLocoMedia.setNotificationAdEnabled(this, true);

        rideTrackingInfo = new PickupTrackingData();
        stopsLoaded = false;
        favoritesLoaded = false;

        getSupportLoaderManager().initLoader(LOADER_RIDES, null, this);
        getSupportLoaderManager().initLoader(LOADER_FAVORITES, null, this);
    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen. It recenters if no accurate location is held yet,
        // drops any booking card so BookingsLoadedEvent can add a fresh one, refetches bookings
        // and starts RideHistorySync.
        super.onStart();
        syncLocationWithGps();
        dismissBookingFragment();
        requestBookings();
        fetchAreaData();
    }

    private boolean syncLocationWithGps() {
        // Before onMapReady, googleMap is null, so hasGpsLocation is always false here. The method
        // returns true when no accurate location is held; in that case it moves the camera to the
        // tracker's last point if there is one and, once a map exists, geocodes that point.
        hasGpsLocation = googleMap != null && lastLocation != null
                && LocationTrackingService.isAccurate(lastLocation);

        if (!hasGpsLocation && LocationTrackingService.hasLocation()) {
            LatLng latLng = LocationTrackingService.getLastLatLng();
            moveCamera(latLng.a, latLng.b);

            if (googleMap != null) {
                resolveAddressAt(latLng, false);
            }
        }
        return !hasGpsLocation;
    }

    private void dismissBookingFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment bookingFragment = fm.findFragmentByTag(BookingFragment.TAG);

        if (bookingFragment != null) {
            fm.beginTransaction()
                    .remove(bookingFragment)
                    .commit();
        }
    }

    private void requestBookings() {
        // Only signed-in sessions fetch. The static callback posts BookingsLoadedEvent, so the
        // handler checks isInForeground when the response arrives rather than when it was
        // requested.
        if (AppConfigManager.getInstance().getSession().isLoggedIn()) {
            bookingsEndpoint.fetchBookings(CallTaxiActivity::onBookingsLoaded);
        }
    }

    private static void onBookingsLoaded(BookingsResponse response) {
        // A failed response posts nothing, so a booking card removed in onStart stays gone.
        if (response.isSuccessful()) {
            Booking[] entries = response.getData().entries;
            BookingsLoadedEvent event = new BookingsLoadedEvent(entries);
            EventBus.getDefault().post(event);
        }
    }

    private void showAddressMarkers(List<LatLng> locations) {
        // Old markers are always cleared, which also resets stopsLoaded. New ones are drawn only
        // with a signed-in session and a map; configureMap restarts the loader when the map
        // arrives later.
        clearAddressMarkers();
        if (AppConfigManager.getInstance().getSession().isLoggedIn() && googleMap != null) {
            addAddressMarkers(locations);
            refreshRouteMarkers();
        }
    }

    private void fetchAreaData() {
        // Starts RideHistorySync only for signed-in users while no recent-ride markers exist.
        if (AppConfigManager.getInstance().getSession().isLoggedIn()
                && stopsLoaded == false) {
            new RideHistorySync().start();
        }
    }

    private void onFavoritesLoaded(List<Favorite> favoritesList) {
        // An empty list clears markers and marks favorites as loaded even without a map. A
        // non-empty list is applied only once a map exists and the session is signed in.
        if (favoritesList.isEmpty()) {
            clearFavoriteMarkers();
        } else {
            if (AppConfigManager.getInstance().getSession().isLoggedIn() && googleMap != null) {
                updateFavoriteMarkers(favoritesList);
                refreshRouteMarkers();
            }
        }
    }

    private boolean refreshRouteMarkers() {
        // Needs a pickup point and both marker sets. Counts are recorded on each call, but the
        // search runs only while routeNeedsRefresh is set. Returns true only when a search
        // started, so callers fall back to reverse geocoding otherwise.
        if (pickupLatLng != null && stopsLoaded && favoritesLoaded) {
            rideTrackingInfo.recentCount = addressMarkers.size();
            rideTrackingInfo.favoriteCount = favoriteMarkers.size();

            if (routeNeedsRefresh) {
                routeNeedsRefresh = false;
                // A snapshot built on the main thread from every recent and favorite marker, so
                // the background search reads this map and not the markers.
                Map<Marker, LatLng> allMarkers = new HashMap<>();
                for (Marker marker : addressMarkers) {
                    allMarkers.put(marker, marker.c());
                }
                for (Marker marker : favoriteMarkers.values()) {
                    allMarkers.put(marker, marker.c());
                }

                final NearestMarkerFinder finder = new NearestMarkerFinder(pickupLatLng, 100);
                // findNearest runs on the scheduler given to subscribeOn. The result is observed
                // on the Android main thread, where logMarkerEvent may touch markers and views.
                Observable.fromCallable(() -> findNearestMarker(finder, allMarkers))
                        .subscribeOn(Schedulers.b())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(marker -> logMarkerEvent(finder, marker));
                return true;
            }
        }
        return false;
    }

    private static Marker findNearestMarker(NearestMarkerFinder finder, Map<Marker, LatLng> markers) throws Exception {
        return finder.findNearest(markers);
    }

    private void logMarkerEvent(NearestMarkerFinder finder, Marker marker) {
        // A hit counts as a snap. The finder's distance is stored, and the marker is handled as if
        // tapped, which animates there and geocodes it. With no hit, the raw pickup point is
        // geocoded instead. Accuracy and speed are added when a location is held, then one snap
        // event is tracked.
        if (marker != null) {
            rideTrackingInfo.snapped = true;
            rideTrackingInfo.markerDistance = (int) finder.getDistance();

            if (marker.e() instanceof Favorite) {
                rideTrackingInfo.snappedToFavorite = true;
                rideTrackingInfo.favoriteDistance = (int) finder.getDistance();
            }
            marker.a(false);
            onMarkerClick(marker);
        } else {
            resolveAddressAt(pickupLatLng, false);
            rideTrackingInfo.snapped = false;
        }

        if (lastLocation != null) {
            rideTrackingInfo.accuracy = (int) lastLocation.getAccuracy();
            rideTrackingInfo.speed = (int) lastLocation.getSpeed();
        }
        Tracker.getInstance().trackPickupSnap(rideTrackingInfo);
    }

    @Override
    protected void onResume() {
        // Ride state wins over the home screen. WAITING_TAXI or TAXI_ARRIVED opens
        // WaitingTaxiActivity with the arrived flag, and CALLING_TAXI or CALLED_TAXI opens
        // SearchTaxiActivity. Only in other states is an unfinished, unhandled ride offered
        // through the confirm dialog.
        super.onResume();

        if (pendingDrawerOpen) onUserDataChanged();
        refreshPickupAddress();
        if (getIntent() != null && getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            Tracker.getInstance().trackDeepLink(uri.toString());
        }
        checkConnectivity();

        EasyApp app = (EasyApp) getApplication();
        if (app.rideManager.getState() == RideManager.RideState.WAITING_TAXI) {
            openWaitingTaxi(false);
        } else if (app.rideManager.getState() == RideManager.RideState.TAXI_ARRIVED) {
            openWaitingTaxi(true);
        } else if (app.rideManager.getState() == RideManager.RideState.CALLED_TAXI
                || app.rideManager.getState() == RideManager.RideState.CALLING_TAXI) {
            openSearchTaxi();
        } else {
            if (!app.rideManager.unfinishedRideHandled && app.rideManager.hasUnfinishedRide) {
                showAppDialog();
            }
        }
        // Tracking errors are caught and only logged, so they cannot stop onResume.
        try {
            Tracker.getInstance().trackAppOpen();
            String appToken = AppConfigManager.getInstance().getSession().getTrackingToken();
            Tracker.getInstance().setTrackingToken(appToken);
        } catch (Exception e) {
            DebugLog.log("Adjust Error");
        }

        // The warning runs first. When it shows, ratingWarningDialog is non-null and
        // showRateDialog skips its own dialog.
        showRateDialogIfNeeded();
        showRateDialog();
    }

    private void showRateDialogIfNeeded() {
        // Example: a receipt stored 3 hours ago gives 10,800,000 ms elapsed, under 86,400,000, so
        // the warning shows; at 25 hours it does not. An empty receipt never triggers it. The
        // dialog cannot be cancelled and answers through onDialogResult with DIALOG_REQUEST_RATE.
        String receipt = PreferredServiceStore.getLastReceipt(this);
        long rateReminderLastme = PreferredServiceStore.getLastReceiptTime(this);
        long rateReminderElapsedSinceLastme = System
                .currentTimeMillis() - rateReminderLastme;
        boolean shouldRate = StringUtils
                .isNotEmpty(receipt)
                && rateReminderElapsedSinceLastme < RATE_REMINDER_INTERVAL_MS;
        if (shouldRate && ratingWarningDialog == null) {
            ratingWarningDialog = MessageDialogFragment.newInstance(R.string.warning_rate_last_ride);
            ratingWarningDialog.setCancelable(false);
            ratingWarningDialog.showForResult(getSupportFragmentManager(),
                    ratingWarningDialog.getClass().getName(),
                    DIALOG_REQUEST_RATE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is routed. Cancelled results, and OK results with unknown codes, go to
        // the superclass. Login results resume the step that asked for login, starting again with
        // a location check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_CONFIRM:
                    proceedToConfirm(true);
                    break;
                case REQUEST_LOGIN_DRIVER_CONNECT:
                    proceedToDriverConnect(true);
                    break;
                case REQUEST_PICKUP_ADDRESS:
                    handlePickupResult(data);
                    break;
                case REQUEST_DESTINATION_ADDRESS:
                    handlePlaceResult(data);
                    break;
                case REQUEST_ONE_TAP:
                    applyAddressFromIntent(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handlePlaceResult(Intent data) {
        // Result of the destination picker. A Place goes through setPickupPlace, which writes it
        // to rideRequest as destination and fills the destination lines; an Address goes through
        // applyDestinationAddress. Either way the service cards get the updated request.
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            Place place = data.getParcelableExtra("br.com.bravono.extra.PLACE");
            setPickupPlace(place);
            serviceFilterFragment.updateRideRequest(rideRequest);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
            Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
            applyDestinationAddress(address);
            serviceFilterFragment.updateRideRequest(rideRequest);
        }
    }

    private void handlePickupResult(Intent data) {
        // The pick came from the address screen, so submitting is allowed at once. A Place updates
        // request, area, services and stands through selectPlace. An Address becomes pickup, and
        // stands and services are loaded at it before the camera moves.
        canSubmitAddress = true;
        if (data.hasExtra("br.com.bravono.extra.PLACE")) {
            Place place = data.getParcelableExtra("br.com.bravono.extra.PLACE");
            selectPlace(place);
            moveCamera(place.location.getLatitude(), place.location.getLongitude());
            serviceFilterFragment.updateRideRequest(rideRequest);
        } else if (data.hasExtra("br.com.bravono.extra.ADDRESS")) {
            Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
            applyAddress(address);
            loadStandsAround(new LatLng(address.latitude, address.longitude));
            updateSearchRadius(new LatLng(address.latitude, address.longitude));
            moveCamera(address.latitude, address.longitude);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The drag warning held back while in the background is shown here, once the activity is
        // resumed.
        if (pendingDragWarning) {
            showAddressDragError();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // With a map, lastLocation is replaced by a new Location with provider "Current", built
        // from the map's current values, so a recreated screen reopens there. Its time is set to
        // now before saving. Car keys are saved only when markers exist; oneTapFilter is saved
        // even when null.
        outState.putParcelable(STATE_RIDE_REQUEST, rideRequest);

        if (googleMap != null) {
            Location location = new Location("Current");
            LatLng center = googleMap.a().a;
            location.setLatitude(center.a);
            location.setLongitude(center.b);
            lastLocation = location;
            outState.putFloat(STATE_ZOOM, googleMap.a().b);
        }

        if (lastLocation != null) {
            lastLocation.setTime(System.currentTimeMillis());
            outState.putParcelable(STATE_LOCATION, lastLocation);
        }

        if (!carMarkers.keySet().isEmpty()) {
            outState.putParcelableArrayList(STATE_CAR_AROUND, new ArrayList<>(carMarkers.keySet()));
        }

        outState.putParcelable(STATE_ONE_STEP_SELECTED, oneTapFilter);
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart and restores the same keys onCreate already read. The one-tap bubble
        // reappears only when a filter was saved, and the pin is shown only for an accurate saved
        // location. Saved cars go to aroundCarList for configureMap to draw.
        super.onRestoreInstanceState(savedInstanceState);
        rideRequest = savedInstanceState.getParcelable(STATE_RIDE_REQUEST);
        currentZoom = savedInstanceState.getFloat(STATE_ZOOM);
        lastLocation = savedInstanceState.getParcelable(STATE_LOCATION);
        oneTapFilter = savedInstanceState.getParcelable(STATE_ONE_STEP_SELECTED);
        if (mOneTapBubble.getVisibility() == View.GONE && oneTapFilter != null) {
            mOneTapBubble.setVisibility(View.VISIBLE);
        }

        if (lastLocation != null && LocationTrackingService.isAccurate(lastLocation)) {
            hasGpsLocation = true;
        } else {
            hasGpsLocation = false;
        }

        if (hasGpsLocation) {
            pinImage.setVisibility(View.VISIBLE);
        }

        if (googleMap != null) {
            // An inaccurate saved location is swapped for the tracker's last one when the tracker
            // has one.
            if (lastLocation != null && !LocationTrackingService.isAccurate(lastLocation)
                    && LocationTrackingService.hasLocation()) {
                lastLocation = LocationTrackingService.getLastLocation();
            }
            LatLng latLng = new LatLng(lastLocation.getLatitude(),
                    lastLocation.getLongitude());
            googleMap.a(CameraUpdateFactory.newLatLngZoom(latLng, currentZoom));
        }

        if (savedInstanceState.containsKey(STATE_CAR_AROUND)) {
            aroundCarList = savedInstanceState.getParcelableArrayList(STATE_CAR_AROUND);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelPendingRequests();
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first; otherwise the activity finishes without going through the
        // superclass.
        if (navigationDrawer.isDrawerOpen()) {
            navigationDrawer.closeDrawer();
        } else {
            finish();
        }
    }

    public void onEventMainThread(LocationUpdatedEvent event) {
        // Every new location shows the pin, but only the first accurate one that is not exactly
        // (0, 0) moves the camera. With a known area, that point becomes pickupLatLng and the snap
        // is tried, with reverse geocoding as the fallback; hasGpsLocation is then set. Without an
        // area, only the area lookup starts from the point's geohash, and hasGpsLocation stays
        // false, so the next accurate location runs this again.
        pinImage.setVisibility(View.VISIBLE);
        Location eventLocation = event.getLocation();
        double lat = eventLocation.getLatitude();
        double lng = eventLocation.getLongitude();

        if (LocationTrackingService.isAccurate(eventLocation) && !hasGpsLocation
                && (lat != 0 || lng != 0)) {
            moveCamera(lat, lng);
            DebugLog.log("[Map] Location set from GPS: %s", eventLocation);

            if (AreaManager.getInstance().getCurrentArea() != null) {
                pickupLatLng = new LatLng(lat, lng);

                if (!refreshRouteMarkers()) {
                    resolveAddressAt(pickupLatLng, false);
                }
                hasGpsLocation = true;
            } else {
                String ggHash = GeoHash.encodeHash(lat, lng);
                AreaManager.getInstance().updateArea(ggHash);
            }
        }
    }

    public void onEventMainThread(BookingsLoadedEvent event) {
        // Ignored in the background. Bookings before the first one that isStartingSoon are only
        // logged. That first booking is shown in R.id.main and the loop stops there.
        if (!isInForeground) {
            return;
        }
        for (Booking booking : event.bookings) {
            if (booking.isStartingSoon()) {
                DebugLog.log("[Booking] Ride booking found: id=%s, bookDate=%s",
                        booking.bookingId, booking.formatDate());
                BookingFragment.show(R.id.main,
                        getSupportFragmentManager(),
                        booking);
                supportInvalidateOptionsMenu();
                break;
            } else {
                DebugLog.log("[Booking] Ride booking found, but not happening soon: id=%s, bookDate=%s",
                        booking.bookingId, booking.formatDate());
            }
        }
    }

    public void onEventMainThread(BookingFinishedEvent event) {
        // Removes the booking card and rebuilds the options menu, matching what showing a booking
        // does.
        dismissBookingFragment();
        supportInvalidateOptionsMenu();
    }

    public void onEventMainThread(MarkersUpdatedEvent event) {
        // New marker artwork: the pin image is reloaded, and every car whose service now has a
        // bitmap gets it. Cars with no bitmap keep their current icon.
        pinImage.setImageBitmap(MarkerManager.getInstance().getPinBitmap());
        refreshAroundCarIcons();
    }

    /**
     * Refreshes around car icons in case the marker is updated.
     */
    private void refreshAroundCarIcons() {
        MarkerManager manager = MarkerManager.getInstance();
        for (AroundCar car : carMarkers.keySet()) {
            Bitmap bitmap = manager.getCarBitmap(car.serviceId);
            if (bitmap != null) {
                carMarkers.get(car).setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        }
    }

    @Override
    public void requestBookingStatusUpdate() {
        DebugLog.log("[Booking] Requesting booked ride status update");
        bookingStatusUpdater.requestUpdate();
    }

    @Override
    public String getScreenName() {
        return "Home";
    }

    // *** Helper methods ************************************************************************

    private void resolveAddressAt(LatLng latLng, final boolean forceUpdate) {
        // A point equal to lastRequestedLatLng is skipped, and lastRequestedLatLng is updated in
        // both cases. For a new point the search box shows loading, submitting is blocked, and
        // services and stands reload there before the geocode. forceUpdate reaches applyPlace or
        // applyAddressAt as proceed and turns off the snap animation.
        if (!latLng.equals(lastRequestedLatLng)) {
            mSearchContainer.showLoading();
            canSubmitAddress = false;
            updateSearchRadius(latLng);
            loadStandsAround(latLng);

            addressEndpoint.reverseGeocode(latLng.a, latLng.b, new GeocodeEndpoint.Callback() {
                @Override
                public void onSuccess(GeocodeResponse result) {
                    // Any answer, even an unsuccessful one, allows submitting again. The first
                    // place wins over a plain address, and a successful reply with neither changes
                    // nothing.
                    canSubmitAddress = true;
                    if (result.isSuccessful()) {
                        if (result.hasPlaces()) {
                            applyPlace(result.places.get(0), forceUpdate);
                        } else if (result.hasAddress()) {
                            applyAddressAt(result.address, latLng, forceUpdate);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // IllegalArgumentException is ignored. Any other error retries the area lookup
                    // from this point's geohash and puts the connection error text (code 1001) in
                    // the pickup field, while canSubmitAddress stays false.
                    if (!(e instanceof IllegalArgumentException)) {
                        String ggHash = GeoHash.encodeHash(latLng.a, latLng.b);
                        AreaManager.getInstance().updateArea(ggHash);
                        showAddressError(1001);
                    }
                }
            });
        }
        lastRequestedLatLng = latLng;
    }

    private void applyPlace(Place place, boolean proceed) {
        // Snapping needs proceed to be false and an area with pin snap enabled. If snapping is
        // allowed and the place differs from lastPinLatLng, the camera animates to the place and
        // remembers it. Otherwise the place takes the map's current values as its location, the
        // same values currentMapCenter returns. selectPlace then runs with whichever location the
        // place now holds.
        Area area = AreaManager.getInstance().getCurrentArea();
        boolean shouldAnimate = !proceed && area != null && area.isPinSnapEnabled();
        LatLng placeLatLng = new LatLng(place.location.getLatitude(),
                place.location.getLongitude());

        if (placeLatLng.equals(lastPinLatLng) || !shouldAnimate) {
            if (googleMap != null) {
                place.location.setLatitude(googleMap.a().a.a);
                place.location.setLongitude(googleMap.a().a.b);
            }
        } else {
            animateCameraTo(placeLatLng);
            lastPinLatLng = placeLatLng;
        }
        selectPlace(place);
        serviceFilterFragment.updateRideRequest(rideRequest);
    }

    private void applyAddressAt(Address address, LatLng latLng, boolean proceed) {
        // applyAddress runs first with the geocoded coordinates, so rideRequest.geohash and the
        // area lookup use those. When not snapping, the same address object then takes latLng, the
        // point that was asked about, and is set as pickup again. When snapping, the camera
        // animates to the address and lastPinLatLng remembers it.
        Area area = AreaManager.getInstance().getCurrentArea();
        LatLng addressLatLng = new LatLng(address.latitude, address.longitude);

        applyAddress(address);

        if (addressLatLng.equals(lastPinLatLng) || proceed || area == null || !area.isPinSnapEnabled()) {
            address.latitude = latLng.a;
            address.longitude = latLng.b;
            rideRequest.pickup = address;
        } else {
            animateCameraTo(addressLatLng);
            lastPinLatLng = addressLatLng;
        }
    }

    private void requestCallTaxi() {
        // Signed-in users go on to the location check. Others go to login, whose OK result comes
        // back to proceedToConfirm(true) through REQUEST_LOGIN_CONFIRM.
        if (AppConfigManager.getInstance().getSession().isLoggedIn()) {
            proceedToConfirm(true);
        } else {
            openLogin();
        }
    }

    private void openLogin() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN_CONFIRM);
    }

    private void proceedToConfirm(boolean checkLocation) {
        // Works in two passes. With checkLocation, the geohash is refreshed from the pickup and
        // LocationCheckDialogFragment decides; its confirm, or any failure not caused by the
        // provider, calls back with false. The false pass opens ConfirmAddressActivity with the
        // request, all service cards and the selected card. A provider failure stops with a toast.
        if (checkLocation) {
            updateRideRequestLabel();
            LocationCheckDialogFragment.show(getSupportFragmentManager(),
                    rideRequest.geohash,
                    new LocationCheckDialogFragment.Callback() {
                        @Override
                        public void onLocationConfirmed() {
                            proceedToConfirm(false);
                        }

                        @Override
                        public void onLocationFailed(boolean byProviderError) {
                            if (byProviderError) {
                                Toast.makeText(CallTaxiActivity.this,
                                        R.string.call_taxi_location_provider_error_info,
                                        Toast.LENGTH_LONG).show();
                            } else {
                                proceedToConfirm(false);
                            }
                        }
                    });
        } else {
            Tracker.getInstance().trackConfirmAddressOpen();
            Intent intent = new Intent(this, ConfirmAddressActivity.class);
            intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", rideRequest);
            intent.putParcelableArrayListExtra("br.com.bravono.extra.SERVICES", serviceFilterFragment.getServiceFilters());
            intent.putExtra("br.com.bravono.extra.SELECTED_CARD", serviceFilterFragment.getSelectedServiceFilter());
            startActivity(intent);
            Tracker.getInstance().trackCallTaxi();
        }
    }

    private void proceedToDriverConnect(boolean checkLocation) {
        // Does nothing without a pickup. Unlike proceedToConfirm, both kinds of location failure
        // stop here with a toast. The second pass clears filters and payment on the request, then
        // hands it to DriverConnectActivity together with currentMapCenter.
        if (rideRequest.pickup != null) {
            if (checkLocation) {
                updateRideRequestLabel();
                LocationCheckDialogFragment.show(getSupportFragmentManager(),
                        rideRequest.geohash,
                        new LocationCheckDialogFragment.Callback() {
                            @Override
                            public void onLocationConfirmed() {
                                proceedToDriverConnect(false);
                            }

                            @Override
                            public void onLocationFailed(boolean byProviderError) {
                                int resId = byProviderError ?
                                        R.string.call_taxi_location_provider_error_info
                                        : R.string.call_taxi_unable_to_get_location;
                                Toast.makeText(CallTaxiActivity.this, resId, Toast.LENGTH_LONG).show();
                            }
                        });
            } else {
                rideRequest.setFilters((Filters) null);
                rideRequest.resetPayment();
                Intent intent = new Intent(this, DriverConnectActivity.class);
                intent.putExtra("br.com.bravono.extra.RIDE_REQUEST", rideRequest);
                intent.putExtra("br.com.bravono.extra.LAT_LNG", currentMapCenter());
                startActivity(intent);
            }
        }
    }

    private void updateRideRequestLabel() {
        // Requires rideRequest.pickup to be set; this geohash is what LocationCheckDialogFragment
        // receives.
        rideRequest.geohash = GeoHash.encodeHash(rideRequest.pickup.latitude, rideRequest.pickup.longitude);
    }

    private LatLng currentMapCenter() {
        // Falls back to (0, 0) when the map is not ready.
        LatLng latLng = new LatLng(0, 0);
        return googleMap != null ? googleMap.a().a : latLng;
    }

    void onDriverConnectClick(View view) {
        // Signed-out users log in first; REQUEST_LOGIN_DRIVER_CONNECT brings them back to
        // proceedToDriverConnect(true).
        if (AppConfigManager.getInstance().getSession().isLoggedIn()) {
            proceedToDriverConnect(true);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN_DRIVER_CONNECT);
        }
    }

    private void moveCamera(double lat, double lon) {
        // Jumps without animation, and only once the map exists; calls before onMapReady are
        // dropped. A currentZoom of 0 is replaced by the initial zoom resource and kept for later
        // moves.
        if (googleMap != null) {
            LatLng latLng = new LatLng(lat, lon);
            if (currentZoom == 0) {
                currentZoom = getResources().getInteger(R.integer.initial_map_zoom_level);
            }
            googleMap.a(CameraUpdateFactory.newLatLngZoom(latLng, currentZoom));
        }
    }

    private void animateCameraTo(LatLng position) {
        // Animates over CAMERA_ANIMATION_DURATION_MS, passing the same map value that
        // onSaveInstanceState stores under STATE_ZOOM. Both callbacks set lastRequestedLatLng from
        // the map at the end, so a later resolveAddressAt for exactly that point is skipped; one
        // of them also calls a(false) on selectedMarker.
        if (googleMap != null) {
            GoogleMap.CancelableCallback callback = new GoogleMap.CancelableCallback() {
                @Override
                public void a() {
                    if (selectedMarker != null) {
                        selectedMarker.a(false);
                    }
                    lastRequestedLatLng = googleMap.a().a;
                }

                @Override
                public void b() {
                    lastRequestedLatLng = googleMap.a().a;
                }
            };

            googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(position, googleMap.a().b),
                    CAMERA_ANIMATION_DURATION_MS, callback);
        }
    }

    private void selectPlace(@NonNull Place place) {
        // Shared path for a Place becoming pickup. The request, geohash and area lookup are
        // updated from the place's location, the search lines are filled, and then services and
        // stands reload around it.
        String ggHash = GeoHash.encodeHash(place.location.getLatitude(), place.location.getLongitude());
        rideRequest.setPickupPlace(place);
        rideRequest.geohash = ggHash;
        AreaManager.getInstance().updateArea(ggHash);

        fillSearchFields(place);

        LatLng latLng = new LatLng(place.location.getLatitude(), place.location.getLongitude());
        updateSearchRadius(latLng);
        loadStandsAround(latLng);
    }

    private void selectFavorite(@NonNull Favorite favorite) {
        // Copies the favorite into a new Place whose location uses provider "Favorite" and whose
        // type is "Place", so fillSearchFields shows the name on the first line. The source is not
        // set here.
        Place place = new Place();
        place.location = new Location("Favorite");
        place.location.setLatitude(favorite.latitude);
        place.location.setLongitude(favorite.longitude);
        place.name = favorite.name;
        place.state = favorite.state;
        place.country = favorite.country;
        place.city = favorite.city;
        place.number = favorite.number;
        place.formattedAddress = favorite.getFormattedAddress();
        place.neighborhood = favorite.neighborhood;
        place.description = favorite.description;
        place.type = "Place";
        selectPlace(place);
    }

    private void fillSearchFields(@NonNull Place place) {
        // Named places put the name first. "Locus" places take the second line from
        // getSecondaryLine, other named places from description. Other types show the formatted
        // address alone, or under the secondary line when one exists.
        if ("Place".equals(place.type)) {
            if ("Locus".equals(place.source)) {
                mSearchContainer.setPickupAddressLines(place.name, place.getSecondaryLine());
            } else {
                mSearchContainer.setPickupAddressLines(place.name, place.description);
            }
        } else {
            if (StringUtils.isEmpty(place.getSecondaryLine())) {
                mSearchContainer.setPickupAddress(place.getFormattedAddress());
            } else {
                mSearchContainer.setPickupAddressLines(place.getSecondaryLine(), place.getFormattedAddress());
            }
        }
    }

    private void setPickupPlace(@NonNull Place place) {
        // Writes the place into the request's destination and fills the destination lines. It is
        // called by the destination picker result and by the one-tap route geocode.
        rideRequest.setDestinationPlace(place);
        setDestinationPlace(place);
    }

    private void setDestinationPlace(Place place) {
        // Same layout rules as fillSearchFields(Place), except that a named place always uses
        // getSecondaryLine.
        if ("Place".equals(place.type)) {
            mSearchContainer.setDestinationAddressLines(place.name, place.getSecondaryLine());
        } else {
            if (StringUtils.isEmpty(place.getSecondaryLine())) {
                mSearchContainer.setDestinationAddress(place.getFormattedAddress());
            } else {
                mSearchContainer.setDestinationAddressLines(place.getSecondaryLine(), place.getFormattedAddress());
            }
        }
    }

    private void applyDestinationAddress(Address address) {
        // The address object itself becomes the destination and is updated in place with its line,
        // geohash and type. A name makes it a "Place", shown as the name over the secondary line,
        // or over the formatted address when that line is empty. Otherwise only the formatted
        // address shows.
        rideRequest.destination = address;
        rideRequest.destination.addressLine = address.getFormattedAddress();
        rideRequest.destination.geohash = GeoHash.encodeHash(address.latitude, address.longitude);
        rideRequest.destination.type = "Address";

        if (StringUtils.isNotEmpty(address.name)) {
            rideRequest.destination.type = "Place";
            String primaryAddress = StringUtils.isNotEmpty(address.getSecondaryLine()) ?
                    address.getSecondaryLine() :
                    address.getFormattedAddress();
            mSearchContainer.setDestinationAddressLines(address.name, primaryAddress);
        } else {
            mSearchContainer.setDestinationAddress(address.getFormattedAddress());
        }
    }

    public void applyAddress(@NonNull Address address) {
        // Public path for an Address becoming pickup. A pending label is attached once and then
        // cleared. The static type picks the fillSearchFields(Address) overload here. Services and
        // stands are not reloaded; handlePickupResult and resolveAddressAt load them themselves.
        if (StringUtils.isNotEmpty(pendingAddressName)) {
            address.label = pendingAddressName;
            pendingAddressName = null;
        }

        String ggHash = GeoHash.encodeHash(address.latitude, address.longitude);

        fillSearchFields(address);

        rideRequest.pickup = address;
        rideRequest.geohash = ggHash;
        AreaManager.getInstance().updateArea(ggHash);
        serviceFilterFragment.updateRideRequest(rideRequest);
    }

    private void loadStandsAround(LatLng latLng) {
        // Stands need a signed-in session and a map; the reply goes to onStandsLoaded.
        if (AppConfigManager.getInstance().getSession().isLoggedIn() && googleMap != null) {
            standsEndpoint.fetchStands(latLng, this::onStandsLoaded);
        }
    }

    void onStandsLoaded(EasyStandResponse easyStands) {
        // Old stand markers are removed and the map emptied before the success check, so a failed
        // reply leaves no stands shown. Stand ids are collected for a single tracking call.
        clearStandMarkers();
        standMarkers.clear();
        if (easyStands.isSuccessful()) {
            List<String> standsList = new ArrayList<>();
            for (EasyStand easyStand : easyStands.stands) {
                Marker marker = createStandMarker(easyStand);
                standMarkers.put(easyStand, marker);
                standsList.add(easyStand.id);
            }
            trackStandsShown(standsList);
        }
    }

    private void trackStandsShown(List<String> standsList) {
        // An empty reply sends nothing; otherwise the count and the ids joined by ParserUtil.join
        // are sent.
        if (!standsList.isEmpty()) {
            Tracker.getInstance().trackStandsShown(standMarkers.size(), ParserUtil.join(standsList));
        }
    }

    private Marker createStandMarker(EasyStand easyStand) {
        // The icon comes from the stand's own pinResId. googleMap is used directly;
        // loadStandsAround checked it before the fetch.
        LatLng latLng = new LatLng(easyStand.latitude, easyStand.longitude);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(easyStand.pinResId());
        MarkerOptions opts = new MarkerOptions().position(latLng).icon(icon);
        return googleMap.addMarker(opts);
    }

    private Marker createCarMarker(AroundCar aroundCar) {
        // Uses the service's car bitmap when MarkerManager has one, otherwise the car's bundled
        // icon resource, and applies the car's rotation.
        Bitmap bitmap = MarkerManager.getInstance().getCarBitmap(aroundCar.serviceId);
        BitmapDescriptor markerIcon = bitmap != null
                ? BitmapDescriptorFactory.fromBitmap(bitmap)
                : BitmapDescriptorFactory.fromResource(aroundCar.getIconRes());
        MarkerOptions opts = new MarkerOptions().position(aroundCar.position)
                .icon(markerIcon)
                .a(aroundCar.rotation);
        opts.a(false);
        return googleMap.addMarker(opts);
    }

    private void addAddressMarkers(List<LatLng> addresses) {
        // A null or empty list adds nothing and leaves stopsLoaded false. refreshRouteMarkers then
        // never searches, and the location handler geocodes the point instead. Each marker is
        // tagged with its LatLng for onMarkerClick.
        if (addresses != null && !addresses.isEmpty()) {
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(MarkerManager.getInstance().getRecentAddressIcon());
            for (int i = 0; i < addresses.size(); i++) {
                MarkerOptions opts = new MarkerOptions().position(addresses.get(i)).icon(markerIcon);
                Marker marker = googleMap.addMarker(opts);
                marker.setTag(addresses.get(i));
                addressMarkers.add(marker);
            }
            stopsLoaded = true;
        }
    }

    private void clearAddressMarkers() {
        // Clearing also resets stopsLoaded, so a later snap waits for new ride data.
        for (Marker marker : addressMarkers) {
            marker.a();
        }
        addressMarkers.clear();
        stopsLoaded = false;
    }

    private void clearStandMarkers() {
        // Only the markers are removed here; onStandsLoaded empties standMarkers itself.
        for (Marker marker : standMarkers.values()) {
            marker.a();
        }
    }

    private void updateFavoriteMarkers(List<Favorite> favoritesList) {
        // Matches by Favorite equality. The keys are copied into a set first because entries are
        // removed inside the loop, which would break iteration over the live keySet. Only
        // favorites without a marker get one, all sharing one icon, and favoritesLoaded is set at
        // the end.
        Set<Favorite> allFavorites = new HashSet<>();
        allFavorites.addAll(favoriteMarkers.keySet());
        for (Favorite savedFavorite : allFavorites) {
            if (favoritesList.contains(savedFavorite) == false) {
                favoriteMarkers.get(savedFavorite).a();
                favoriteMarkers.remove(savedFavorite);
            }
        }

        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(MarkerManager.getInstance().getFavoriteIcon());

        for (int i = 0; i < favoritesList.size(); i++) {
            Favorite currentFavorite = favoritesList.get(i);
            if (!favoriteMarkers.containsKey(currentFavorite)) {

                LatLng latLng = new LatLng(currentFavorite.latitude,
                        currentFavorite.longitude);
                MarkerOptions opts = new MarkerOptions().position(latLng)
                        .icon(markerIcon);
                Marker marker = googleMap.addMarker(opts);
                marker.setTag(currentFavorite);
                favoriteMarkers.put(currentFavorite, marker);
            }
        }
        favoritesLoaded = true;
    }

    private void clearFavoriteMarkers() {
        // favoritesLoaded is set even here, so an empty favorites list does not hold back
        // refreshRouteMarkers.
        for (Marker marker : favoriteMarkers.values()) {
            marker.a();
        }
        favoriteMarkers.clear();
        favoritesLoaded = true;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tag picks the case. A LatLng is a recent ride, geocoded with forceUpdate so no snap
        // animation follows. A Favorite is applied directly, and markerSelectionPending is cleared
        // so the settle step does not geocode over it. Other markers are compared with each
        // stand's marker through b(), and car markers match none. Returning true consumes the
        // click, so the map's default marker handling does not run.
        if (marker.e() instanceof LatLng) {
            LatLng latLngAddress = (LatLng) marker.e();
            animateCameraTo(latLngAddress);
            resolveAddressAt(latLngAddress, true);
            selectedMarker = marker;
        } else if (marker.e() instanceof Favorite) {
            Favorite favorite = (Favorite) marker.e();
            LatLng latLng = new LatLng(favorite.latitude,
                    favorite.longitude);

            markerSelectionPending = false;
            selectFavorite(favorite);
            animateCameraTo(latLng);
            selectedMarker = marker;
        } else {
            for (Map.Entry<EasyStand, Marker> entry : standMarkers.entrySet()) {
                EasyStand easyStand = entry.getKey();
                Marker standMarker = entry.getValue();
                if (marker.b().equals(standMarker.b())) { // Stand marker matched
                    onStandTapped(easyStand);
                    break;
                }
            }
        }
        return true;
    }

    private void onStandTapped(EasyStand easyStand) {
        // isIdleDrivers is checked first and wins over isShuttleService. A stand that is neither
        // opens nothing but is still tracked.
        if (easyStand.isIdleDrivers()) {
            showNoStandDialog();
        } else if (easyStand.isShuttleService()) {
            openShuttleStand(easyStand);
        }
        Tracker.getInstance().trackStandTapped(easyStand.id);
    }

    private void showNoStandDialog() {
        StandInfoDialogFragment dialog = new StandInfoDialogFragment();
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    private void openShuttleStand(EasyStand easyStand) {
        Intent intent = new Intent(this, ShuttleServiceStandActivity.class);
        intent.putExtra("br.com.bravono.ui.ShuttleServiceStandActivity.EXTRA_EASY_STAND", easyStand);
        intent.putExtra("br.com.bravono.ui.ShuttleServiceStandActivity.EXTRA_REQUEST", rideRequest);
        startActivity(intent);
    }

    private void showAddressDragError() {
        // Shows only in the foreground. In the background the flag stays set, so the warning waits
        // for onPostResume.
        pendingDragWarning = false;
        if (isInForeground) {
            InfoDialogFragment dialog = InfoDialogFragment.newInstance(R.string.search_taxi_error_address_drag_mode);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        } else {
            pendingDragWarning = true;
        }
    }

    private void showAppDialog() {
        // Shown only while the activity is not finishing; onResume calls it for an unfinished ride
        // that is not yet handled.
        if (!isFinishing()) {
            ConfirmDialogFragment app = new ConfirmDialogFragment();
            app.show(getSupportFragmentManager(), app.getClass().getName());
        }
    }

    private void checkConnectivity() {
        // Runs only when Play Services report success. With both GPS and network providers on, a
        // missing connection gets a non-cancelable message; with either provider off, the location
        // settings dialog shows instead. commitAllowingStateLoss lets the dialog be added even
        // after state was saved.
        int result = PlayServicesHelper.getStatus(this);
        if (result == ConnectionResult.SUCCESS) {
            if (Navigator.isGpsProviderEnabled() && Navigator.isNetworkProviderEnabled()) {
                if (!Navigator.isConnected(this)) {
                    MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                            R.string.call_taxi_connection_issue,
                            R.string.call_taxi_connection_issue_info);
                    dialog.setCancelable(false);
                    getSupportFragmentManager().beginTransaction()
                            .add(dialog, dialog.getClass().getName()).commitAllowingStateLoss();
                }
            } else {
                LocationSettingsDialogFragment dialog = LocationSettingsDialogFragment.newInstance();
                dialog.setCancelable(false);
                getSupportFragmentManager().beginTransaction()
                        .add(dialog, dialog.getClass().getName()).commitAllowingStateLoss();
            }
        }
    }

    private void hideLocationPin() {
        pinImage.setVisibility(View.GONE);
        mSearchContainer.disable();
    }

    private void fillSearchFields(@NonNull Address address) {
        // First line: the name if set, else addressLine when street is empty, else the formatted
        // address for search-term results or the street for the others. Second line: the short
        // address, else the formatted one. Example: no name, street "Rua A", no search term gives
        // "Rua A" over the short address. Each call tracks which variant ran.
        String place;
        String complement;

        if (StringUtils.isNotEmpty(address.searchTerm)) {
            Tracker.getInstance().trackAddressFallback(true);
            place = StringUtils.isNotEmpty(address.name) ? address.name :
                    StringUtils.isEmpty(address.street) ? address.addressLine :
                            address.getFormattedAddress();
            complement = StringUtils.isNotEmpty(address.getShortAddress())
                    ? address.getShortAddress() : address.getFormattedAddress();
            mSearchContainer.setPickupAddressLines(place, complement);
        } else {
            place = StringUtils.isNotEmpty(address.name) ? address.name :
                    StringUtils.isEmpty(address.street) ? address.addressLine :
                            address.street;
            complement = StringUtils.isNotEmpty(address.getShortAddress())
                    ? address.getShortAddress() : address.getFormattedAddress();
            mSearchContainer.setPickupAddressLines(place, complement);
            Tracker.getInstance().trackAddressFallback(false);
        }
    }

    public void showAddressError(int errorCode) {
        // 1000 shows the drag warning, 1001 the connection error text in the pickup field, and any
        // other code the generic error text.
        if (errorCode == 1000) {
            showAddressDragError();
        } else if (errorCode == 1001) {
            mSearchContainer.setPickupAddress(R.string.call_taxi_connection_error);
        } else {
            mSearchContainer.setPickupAddress(R.string.call_taxi_generic_error);
        }
    }

    private boolean checkPlayServices() {
        // When Play Services are unavailable, the platform error dialog is shown and dismissing it
        // finishes the activity. The installed Play Services version is reported either way, and a
        // missing package is only logged. The return value lets onCreate hide the pin.
        int result = PlayServicesHelper.getStatus(this);
        final boolean available = result == ConnectionResult.SUCCESS;

        if (!available) {
            final int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
            Dialog playServicesDialog = GooglePlayServicesUtil.getErrorDialog(errorCode,
                    this, 0);
            playServicesDialog.setOnDismissListener(this::onPlayServicesDialogDismissed);
            playServicesDialog.show();
        }

        try {
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.google.android.gms", 0);
            Tracker.getInstance().setPlayServicesVersion(info.versionName);
        } catch (PackageManager.NameNotFoundException e1) {
            DebugLog.log("Couldn't retrieve Google Play Services version");
        }
        return available;
    }

    void onPlayServicesDialogDismissed(DialogInterface dialog) {
        finish();
    }

    private void initTracking() {
        // The home view is tracked on every creation; the first-home event only while
        // isFirstLaunch is still true.
        Tracker.getInstance().trackHomeView();
        if (isFirstLaunch) {
            isFirstLaunch = false;
            Tracker.getInstance().trackFirstHomeView();
        }
    }

    private void openSearchTaxi() {
        Intent intent = new Intent();
        intent.setClass(this, SearchTaxiActivity.class);
        startActivity(intent);
    }

    private void openWaitingTaxi(boolean isTaxiArrived) {
        Intent intent = new Intent();
        intent.setClass(this, WaitingTaxiActivity.class);
        intent.putExtra("br.com.bravono.extra.TAXI_ARRIVED", isTaxiArrived);
        startActivity(intent);
    }

    private void openPaymentReceipt() {
        // Rebuilds the Receipt from the JSON string kept by PreferredServiceStore.
        // FLAG_ACTIVITY_CLEAR_TOP closes anything above an existing PaymentReceiptActivity in the
        // task instead of stacking another.
        String lastReceiptString = PreferredServiceStore.getLastReceipt(this);
        Receipt receipt = new Gson().fromJson(lastReceiptString, Receipt.class);
        boolean showRateDialog = PreferredServiceStore.shouldShowReceipt(this);
        Intent intent = new Intent(this, PaymentReceiptActivity.class);
        intent.putExtra("br.com.bravono.extra.SHOW_RECEIPT", showRateDialog);
        intent.putExtra("br.com.bravono.extra.RECEIPT", receipt);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void trackAnalyticsIntent(Intent intent) {
        // Only intents with an analytics_actions extra report an action and label.
        if (intent.hasExtra("analytics_actions")) {
            String action = intent.getStringExtra("analytics_actions");
            String label = intent.getStringExtra("analytics_label");
            Tracker.getInstance().trackNotificationAction(action, label);
        }
    }

    @Override
    public void onDialogResult(int id, Bundle data) {
        // A service warning result that carries a filter records the acceptance, so that filter is
        // not warned about again, then applies it without requestFilterWithLocation. A rate result
        // clears ratingWarningDialog and opens the receipt.
        if (id == DIALOG_REQUEST_SERVICE_FILTER) {
            ServiceFilter filter = data.getParcelable(STATE_SERVICE_FILTER);
            if (filter != null) {
                PreferredServiceStore.acceptServiceWarning(this, filter);
                applyServiceFilter(filter);
            }
        } else if (id == DIALOG_REQUEST_RATE) {
            ratingWarningDialog = null;
            openPaymentReceipt();
        }
    }

    @Override
    public void onRestoreRide() {
        // Resumes the last request and ride id in RideManager, opens SearchTaxiActivity and closes
        // this screen.
        RideManager rideManager = easyApp.rideManager;
        rideManager.resumeRide(rideManager.getLastRequest(), rideManager.getLastRideId());
        Intent intent = new Intent();
        intent.setClass(this, SearchTaxiActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDiscardRide() {
        easyApp.rideManager.clearRide();
    }


    @Override
    public void onLogout() {
        // Refreshes the session and drawer, and clears the ride markers together with stopsLoaded.
        SessionManager.getInstance().refresh(this);
        clearAddressMarkers();
        navigationDrawer.refresh();
    }

    @Override
    public void onLogin() {
    }

    @TargetApi(21)
    private void applyElevation() {
        // 2 dp is converted to pixels; ViewCompat.setElevation has no effect below API 21.
        int elevation = DimensionUtils.dpToPx(this, 2);
        ViewCompat.setElevation(mSearchContainer, elevation);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return (DrawerLayout) findViewById(R.id.drawer_layout);
    }

    @Override
    public Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    private void refreshPickupAddress() {
        // Also allows submitting again. The pickup line is filled from the request's formatted
        // address only when the field is empty, so an existing line is kept.
        DimensionUtils.hideKeyboard(this);
        canSubmitAddress = true;
        if (StringUtils.isEmpty(mSearchContainer.getPickupAddressLine1())
                && rideRequest.pickup != null
                && !StringUtils.isEmpty(rideRequest.pickup.getFormattedAddress())) {
            String address = rideRequest.pickup.getFormattedAddress();
            mSearchContainer.setPickupAddress(address);
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_menu_black);
            toolbar.setTitle("");
            setTitle("");
        }
    }

    private void loadLastKnownLocation() {
        // The GPS cache comes first, with the network cache as fallback, and nothing happens if
        // both are empty. onCreate calls this only after the permission check. Before onMapReady
        // the camera move is dropped, but the area lookup still runs.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            moveCamera(location.getLatitude(), location.getLongitude());

            DebugLog.log("[Map] Location set from cache: %s", location);
            AreaManager.getInstance()
                    .updateArea(
                            GeoHash.encodeHash(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onDestinationCleared(SearchAddressLayout layout) {
        rideRequest.destination = null;
        layout.clearDestination();
        serviceFilterFragment.updateRideRequest(rideRequest);
        Tracker.getInstance().trackDestinationCleared();
    }

    @Override
    public void onMyLocationClicked() {
        // Jumps to the tracker's last location and geocodes it without forceUpdate, so snapping
        // may still apply.
        Location location = LocationTrackingService.getLastLocation();
        moveCamera(location.getLatitude(), location.getLongitude());
        resolveAddressAt(new LatLng(location.getLatitude(), location.getLongitude()), false);
    }

    @Override
    public void onPickupClicked() {
        // The pickup picker opens only after the location check confirms; either kind of failure
        // shows a toast.
        LocationCheckDialogFragment.show(getSupportFragmentManager(), rideRequest.geohash,
                new LocationCheckDialogFragment.Callback() {
                    @Override
                    public void onLocationConfirmed() {
                        pickAddressFromMap();
                    }

                    @Override
                    public void onLocationFailed(boolean byProviderError) {
                        int resId = byProviderError ?
                                R.string.call_taxi_location_provider_error_info
                                : R.string.call_taxi_unable_to_get_location;
                        Toast.makeText(CallTaxiActivity.this, resId, Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onDestinationClicked() {
        LocationCheckDialogFragment.show(
                getSupportFragmentManager(),
                rideRequest.geohash,
                new LocationCheckDialogFragment.Callback() {
                    @Override
                    public void onLocationConfirmed() {
                        pickDestinationFromMap();
                    }

                    @Override
                    public void onLocationFailed(boolean byProviderError) {
                        int resId = byProviderError ?
                                R.string.call_taxi_location_provider_error_info
                                : R.string.call_taxi_unable_to_get_location;
                        Toast.makeText(CallTaxiActivity.this, resId, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private Intent buildSelectAddressIntent() {
        // Seeds the picker with the current pickup; pickDestinationFromMap replaces NEAR_ADDRESS
        // with the destination.
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", rideRequest.pickup);
        return intent;
    }

    @Override
    public void onMapIdle() {
        // A hidden pin disables recentering. The delay lets a new drag cancel the settle, because
        // onMapMoveStarted clears uiHandler.
        if (pinImage.getVisibility() != View.GONE) {
            uiHandler.postDelayed(this::onMapSettled,
                    MARKER_TAP_DELAY_MS);
        }
    }

    void onMapSettled() {
        // Geocodes the pin only if a drag happened since the last marker choice, then puts the
        // service panel back.
        if (markerSelectionPending) {
            recenterOnPin();
        }
        lowerServiceFilter();
    }

    @Override
    public void onMapMoveStarted() {
        // Cancels the pending settle and any car animation frames, marks the pin for geocoding,
        // moves the service panel and releases the selected marker through a(true).
        uiHandler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null);
        markerSelectionPending = true;
        raiseServiceFilter();
        if (selectedMarker != null) {
            selectedMarker.a(true);
            selectedMarker = null;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored at once, but configuration waits for the first layout of the map view.
        // The listener removes itself before configureMap, so configureMap runs once. Without a
        // view only an error report is sent, and the map stays unconfigured.
        mapFragment.setOnMapMoveListener(this);
        this.googleMap = googleMap;
        final View view = mapFragment.getView();
        if (view != null && view.getViewTreeObserver().isAlive()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        @SuppressWarnings("deprecation")
                        public void onGlobalLayout() {
                            DimensionUtils.removeOnGlobalLayoutListener(view.getViewTreeObserver(), this);
                            configureMap();
                        }
                    });
        } else {
            ErrorReporter.create("mView is null").send();
        }
    }

    private void configureMap() {
        // a(true) is called only with location permission. Restored cars are drawn only when a
        // service card is selected. A pickup with either coordinate at 0 counts as missing, and
        // the camera goes to the tracker's last point. Loaders whose markers were skipped for lack
        // of a map are restarted, so they draw now.
        if (hasLocationPermission()) {
            googleMap.a(true);
        }

        googleMap.c().a(false);
        googleMap.c().c(false);
        googleMap.c().h(false);
        googleMap.c().f(false);

        googleMap.setOnMapClickListener(this::onMapClick);

        googleMap.setOnMarkerClickListener(this);
        setMapPadding();

        if (!aroundCarList.isEmpty()) {
            ServiceFilter selectedFilter = serviceFilterFragment
                    .getSelectedServiceFilter();
            if (selectedFilter != null) {
                String selectedServiceId = selectedFilter.id;
                updateAroundCars(aroundCarList, selectedServiceId);
            }
        }

        Address address = rideRequest.pickup;

        if (address == null || address.latitude == 0 || address.longitude == 0) {
            final LatLng latLng = LocationTrackingService.getLastLatLng();
            moveCamera(latLng.a, latLng.b);
        } else {
            // syncLocationWithGps returns false only when an accurate location is held, and only
            // then is the saved pickup used; otherwise it has already moved to the tracker's point
            // when there is one.
            if (!syncLocationWithGps()) {
                moveCamera(address.latitude, address.longitude);
            }
        }

        if (stopsLoaded == false) {
            getSupportLoaderManager().restartLoader(LOADER_RIDES, null, this);
        }

        if (favoritesLoaded == false) {
            getSupportLoaderManager().restartLoader(LOADER_FAVORITES, null, this);
        }
    }

    void onMapClick(LatLng latLng) {
        // Tapping the map only refreshes the pickup text; it does not move the pin.
        refreshPickupAddress();
    }

    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(CallTaxiActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }

    private void recenterOnPin() {
        // A selected service with fixedPickup and a pickup set keeps that pickup. In every other
        // case the map's current position is geocoded as the new pickup.
        ServiceFilter selectedFilter = serviceFilterFragment.getSelectedServiceFilter();
        if (googleMap != null && (selectedFilter == null
                || selectedFilter.fixedPickup == false
                || selectedFilter.pickup == null)) {
            CameraPosition cameraPosition = googleMap.a();
            if (lastLocation != null) {
                lastLocation.setTime(System.currentTimeMillis());
            }
            resolveAddressAt(cameraPosition.a, false);
        }
    }

    private void updateAroundCars(List<AroundCar> cars, String selectedCarId) {
        // Compares against current markers by AroundCar equality. Cars that are gone lose their
        // marker, known cars reuse theirs, and new cars get one. Each kept entry is removed and
        // put back so the map's key becomes the new AroundCar object, which later reads use; a
        // plain put keeps the old key. Only moving, in-view cars of selectedCarId animate, and the
        // rest jump to their position.
        animationHandler.removeCallbacksAndMessages(null);

        HashSet<AroundCar> allCars = new HashSet<>();
        allCars.addAll(carMarkers.keySet());
        for (AroundCar savedCar : allCars) {
            if (cars.contains(savedCar) == false) {
                carMarkers.get(savedCar).a();
                carMarkers.remove(savedCar);
            }
        }

        for (AroundCar car : cars) {
            Marker marker;
            if (carMarkers.containsKey(car)) {
                marker = carMarkers.get(car);
                carMarkers.remove(car);
                marker.a(car.rotation);

                if (car.serviceId.equals(selectedCarId)) {
                    marker.a(true);
                    if (car.speed > 0 && isMarkerInView(marker)) {
                        animateCarToTarget(car, marker);
                    } else {
                        marker.setPosition(car.position);
                    }
                } else {
                    marker.setPosition(car.position);
                    marker.a(false);
                }
            } else {
                marker = createCarMarker(car);
                if (car.serviceId.equals(selectedCarId)) {
                    marker.a(true);
                    if (car.speed > 0 && isMarkerInView(marker)) {
                        animateCar(car, marker);
                    }
                }
            }
            carMarkers.put(car, marker);
        }
    }

    private void updateSearchRadius(LatLng latLng) {
        // Skipped without a map or at the last snap point. The radius is the distance in metres
        // from latLng to the point in topLeftLatLng, divided by 1000 and capped at
        // maxSearchRadius: 3,200 m gives 3.2 and 8,000 m gives 5. The service cards then load for
        // that point and radius.
        if (googleMap == null || latLng.equals(lastPinLatLng)) {
            return;
        }
        final float maxSearchRadius = 5;
        LatLng topLeftLatLng = googleMap.d().a().c;

        Location topLeftLocation = new Location("farLeft");
        topLeftLocation.setLatitude(topLeftLatLng.a);
        topLeftLocation.setLongitude(topLeftLatLng.b);

        Location midPointLocation = new Location(
                "center");
        midPointLocation.setLatitude(latLng.a);
        midPointLocation.setLongitude(latLng.b);

        float radius = midPointLocation.distanceTo(topLeftLocation) / 1000;
        radius = radius > maxSearchRadius ? maxSearchRadius : radius;

        serviceFilterFragment.loadServices(latLng, radius);
    }

    private void setMapPadding() {
            // 130 dp at top and bottom and none at the sides; isMarkerInView calls this to restore
            // the padding.
            int dimension = DimensionUtils.dpToPx(this, 130);
        googleMap.setPadding(0,
                dimension,
                0,
                dimension);
    }

    // *** Event handlers & callbacks ************************************************************

    private void pickAddressFromMap() {
        // Sends the map's current values as PIN_LAT_LNG; without a map nothing opens.
        if (googleMap != null) {
            LatLng center = googleMap.a().a;
            Intent intent = buildSelectAddressIntent();
            intent.putExtra("br.com.bravono.extra.PIN_LAT_LNG", center);
            startActivityForResult(intent, REQUEST_PICKUP_ADDRESS);
        }
    }

    private void pickDestinationFromMap() {
        // Pins the picker at the pickup and seeds it with the destination, replacing the
        // NEAR_ADDRESS set by buildSelectAddressIntent. The country code is added only when a
        // pickup exists.
        Intent intent = buildSelectAddressIntent();
        intent.putExtra("br.com.bravono.extra.IS_DESTINATION", true);
        intent.putExtra("br.com.bravono.extra.PIN_LAT_LNG", rideRequest.getPickupLatLng());
        intent.putExtra("br.com.bravono.extra.NEAR_ADDRESS", rideRequest.destination);
        if (rideRequest.pickup != null) {
            intent.putExtra("br.com.bravono.extra.COUNTRY_CODE", rideRequest.pickup.countryCode);
        }
        startActivityForResult(intent, REQUEST_DESTINATION_ADDRESS);
        Tracker.getInstance().trackDestinationSearch();
    }

    private void highlightSelectedCar(String selectedCarId) {
        // Stops all frames and snaps every marker to its car's position, then marks the selected
        // service's cars and animates those that are moving and in view.
        animationHandler.removeCallbacksAndMessages(null);
        for (AroundCar car : carMarkers.keySet()) {
            Marker marker = carMarkers.get(car);
            marker.setPosition(car.position);
            if (car.serviceId.equals(selectedCarId)) {
                marker.a(true);
                if (car.speed > 0 && isMarkerInView(marker)) {
                    animateCar(car, marker);
                }
            } else {
                marker.a(false);
            }
        }
    }


    public void onEventMainThread(AroundCarsLoadedEvent event) {
        // Starts booking polling, which onCreate skipped without an area. If an area came back and
        // no accurate location has placed the map, the map's current point is geocoded.
        bookingStatusUpdater.startPolling();

        if (event.area != null && hasGpsLocation == false && googleMap != null) {
            DebugLog.log("Update locale address when area updates");
            resolveAddressAt(googleMap.a().a, false);
        }
    }

    public void onEventMainThread(AreaWithoutServiceEvent event) {
        // Shown only while connected; commitAllowingStateLoss lets it be added even after state
        // was saved.
        if (Navigator.isConnected(this)) {
            MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.area_without_service);
            getSupportFragmentManager().beginTransaction()
                    .add(dialog, dialog.getClass().getName()).commitAllowingStateLoss();
        }
    }

    // *** ServiceFilterCallback overrides ************************************************************
    @Override
    public void onServiceFilterClicked(final ServiceFilter filter) {
        // The tap is tracked first, then ignored unless a pickup exists and no geocode is pending.
        // Checks run in order: unavailable with a message, destination required but missing, then
        // a warning not yet accepted, which is answered in onDialogResult with the filter in the
        // dialog's arguments. Only after these comes the location check.
        trackFilterUpdate(filter);
        if (rideRequest != null && rideRequest.pickup != null
                && canSubmitAddress) {
            if (!filter.available && StringUtils.isNotEmpty(filter.unavailableMessage)) {
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                        filter.unavailableMessage);
                dialog.show(getSupportFragmentManager(),
                        dialog.getClass().getName());
            } else if (filter.requiresDestination && !mSearchContainer.hasDestination()) {
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                        R.string.confirm_address_error_destination);
                dialog.show(getSupportFragmentManager(),
                        dialog.getClass().getName());
            } else if (filter.available
                    && StringUtils.isNotEmpty(filter.warningMessage)
                    && !PreferredServiceStore.isServiceWarningAccepted(this, filter)) {
                MessageDialogFragment dialog = MessageDialogFragment.newInstance(
                        filter.warningMessage);
                dialog.getArguments().putParcelable(STATE_SERVICE_FILTER, filter);
                dialog.showForResult(getSupportFragmentManager(), dialog.getClass().getName(),
                        DIALOG_REQUEST_SERVICE_FILTER);
            } else {
                requestFilterWithLocation(filter);
            }
        }
    }

    private void trackFilterUpdate(ServiceFilter filter) {
        // Looks the fragment up again if the field is null. The area code is sent as an empty
        // string when no area is known.
        if (serviceFilterFragment == null) {
            serviceFilterFragment = (ServiceFilterViewPagerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.service_view_pager_fragment);
        }
        Area area = AreaManager.getInstance().getCurrentArea();
        Tracker.getInstance().trackServiceFilterClick(filter.id, filter.name, serviceFilterFragment.getCurrentCardIndex(), serviceFilterFragment.getCardCount(), serviceFilterFragment.getAvailableServiceIds(), area != null ? area.code : "");
    }

    private void requestFilterWithLocation(final ServiceFilter filter) {
        // A failed check resets the card selection before the toast, so no card stays chosen.
        LocationCheckDialogFragment.show(getSupportFragmentManager(), rideRequest.geohash,
                new LocationCheckDialogFragment.Callback() {
                    @Override
                    public void onLocationConfirmed() {
                        applyServiceFilter(filter);
                    }

                    @Override
                    public void onLocationFailed(boolean byProviderError) {
                        serviceFilterFragment.resetSelection();
                        int resId = byProviderError ?
                                R.string.call_taxi_location_provider_error_info
                                : R.string.call_taxi_unable_to_get_location;
                        Toast.makeText(CallTaxiActivity.this, resId, Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void applyServiceFilter(ServiceFilter filter) {
        // Extras are copied and applied before setServiceFilter, MarkerManager is told the
        // selected service, and then the call flow starts.
        rideRequest.extras = filter.extras;
        rideRequest.applyExtras();
        rideRequest.setServiceFilter(filter);
        MarkerManager.getInstance().setSelectedService(filter.id);
        requestCallTaxi();
    }

    @Override
    public void onServiceFiltersLoaded(ArrayList<ServiceFilter> filters) {
    }

    private void animateCar(final AroundCar car, final Marker marker) {
        LatLng currentPosition = car.getStartPosition(marker.d());
        marker.setPosition(car.position);
        final LatLngAnimator animation = new LatLngAnimator(new LinearInterpolator(), currentPosition);
        animationHandler.post(new Runnable() {
            @Override
            public void run() {
                stepCarAnimation(this, animation, marker);
            }
        });
    }

    private void animateCarToTarget(final AroundCar car, final Marker marker) {
        final LatLngAnimator animation = new LatLngAnimator(new LinearInterpolator(),
                car.position);
        animationHandler.post(new Runnable() {
            @Override
            public void run() {
                stepCarAnimation(this, animation, marker);
            }
        });
    }

    private void stepCarAnimation(Runnable callback, LatLngAnimator animation, Marker marker) {
        // One frame per run. The same runnable posts itself again after 100 ms while isRunning
        // holds, and clearing animationHandler stops it partway.
        LatLng position = animation.next(marker.c());
        marker.setPosition(position);
        if (animation.isRunning(marker.c())) {
            animationHandler.postDelayed(callback, 100);
        }
    }

    private boolean isMarkerInView(Marker marker) {
        // The bounds are read with padding set to zero, and setMapPadding restores the 130 dp
        // insets right after.
        googleMap.setPadding(0, 0, 0, 0);

        LatLngBounds bounds = googleMap.d().a().e;
        boolean contains = bounds.a(marker.c());
        setMapPadding();
        return contains;
    }

    @Override
    public void onAroundCarsLoaded(List<AroundCar> options, String selectedCarId) {
        // Slides the service panel in, if not done yet, before updating car markers.
        showServiceFilterPanel();
        updateAroundCars(options, selectedCarId);
    }

    @Override
    public void onServiceFilterSelected(ServiceFilter filter) {
        // Changing the selected card re-highlights cars without fetching new ones.
        highlightSelectedCar(filter.id);
        trackFilterSelected(filter);
    }

    private void trackFilterSelected(ServiceFilter filter) {
        if (serviceFilterFragment == null) {
            serviceFilterFragment = (ServiceFilterViewPagerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.service_view_pager_fragment);
        }
        Area area = AreaManager.getInstance().getCurrentArea();
        Tracker.getInstance().trackServiceFilterSelect(filter.id, filter.name, serviceFilterFragment.getCurrentCardIndex(), serviceFilterFragment.getCardCount(), serviceFilterFragment.getAvailableServiceIds(), area != null ? area.code : "");
    }

    // *** AddressSelection helpers ********************************************************************

    private void setAddressFromResult(Address address) {
        // An address with a street is applied as it is, with proceed true. One without a street is
        // geocoded at its coordinates with forceUpdate. Neither path snaps.
        if (StringUtils.isNotEmpty(address.street)) {
            applyAddressAt(address, new LatLng(address.latitude, address.longitude), true);
        } else {
            resolveAddressAt(new LatLng(address.latitude, address.longitude), true);
        }
    }

    private void resolveAddressRoute(Address address) {
        // Coordinates come from the address's geohash. With a street, the address becomes the
        // destination directly. Otherwise the geohash point is geocoded and the place or address
        // found becomes the destination. Errors are ignored.
        LatLong hash = GeoHash.decodeHash(
                address.geohash);

        if (StringUtils.isNotEmpty(address.street)) {
            if (StringUtils.isNotEmpty(address.name)) {
                mSearchContainer.setDestinationAddressLines(address.name, address.getFormattedAddress());
            } else {
                mSearchContainer.setDestinationAddress(address.getFormattedAddress());
            }
            applyDestinationAddress(address);
        } else {
            addressEndpoint.reverseGeocode(hash.a(), hash.b(), new GeocodeEndpoint.Callback() {
                @Override
                public void onSuccess(GeocodeResponse result) {
                    if (result.isSuccessful()) {
                        if (result.hasPlaces()) {
                            setPickupPlace(result.places.get(0));
                        } else if (result.hasAddress()) {
                            applyDestinationAddress(result.address);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    private void applyAddressFromIntent(Intent data) {
        // One-tap result: the returned address becomes pickup and the camera jumps there.
        Address address = data.getParcelableExtra("br.com.bravono.extra.ADDRESS");
        applyAddress(address);
        moveCamera(address.latitude, address.longitude);
    }

    @Override
    public void onUserDataChanged() {
        // The drawer refresh is put off until the fragment is added; the session refresh always
        // runs.
        pendingDrawerOpen = false;
        if (navigationDrawer.isAdded()) {
            navigationDrawer.refresh();
        } else {
            pendingDrawerOpen = true;
        }
        SessionManager.getInstance().refresh(this);
    }

    @Override
    public void onServiceFilterReleased() {
        lowerServiceFilter();
    }

    @Override
    public void onOneTapAvailabilityChanged(boolean showBubble, ServiceFilter serviceFilter) {
        // Bubble visibility follows every call, and every shown offer is tracked. Only the first
        // non-null filter is stored, has its pickup and destination applied, and launches
        // OneTapActivity on its own; after that, the bubble launches it.
        mOneTapBubble.setVisibility(showBubble ? View.VISIBLE : View.GONE);
        if (showBubble && serviceFilter != null) {
            Tracker.getInstance().trackOneTapShown(serviceFilter,
                    AreaManager.getInstance().getCurrentAreaCode(),
                    AppConfigManager.getInstance().getSession().customerId);
            if (oneTapFilter == null) {
                oneTapFilter = serviceFilter;
                if (oneTapFilter.pickup != null) {
                    setAddressFromResult(oneTapFilter.pickup);
                }
                resolveAddressRoute(oneTapFilter.destination);
                launchOneTap();
            }
        }
    }

    @OnClick(R.id.one_tap)
    void oneTapBubbleClick() {
        // Uses the stored oneTapFilter and the current area's code for tracking before launching.
        Tracker.getInstance().trackOneTapClick(oneTapFilter,
                AreaManager.getInstance().getCurrentArea().code,
                AppConfigManager.getInstance().getSession().customerId);
        launchOneTap();
    }

    private void launchOneTap() {
        // From API 16 the bubble is the shared element, under the name from
        // R.string.one_tap_animation. The result comes back as REQUEST_ONE_TAP.
        Intent intent = new Intent(this, OneTapActivity.class);
        intent.putExtra("br.com.bravono.extra.ONE_TAP_FILTER", oneTapFilter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    mOneTapBubble,
                    getString(R.string.one_tap_animation));
            startActivityForResult(intent, REQUEST_ONE_TAP, options.toBundle());
        } else {
            startActivityForResult(intent, REQUEST_ONE_TAP);
        }
    }

    private void lowerServiceFilter() {
        // Clears the raise guard. A negative bottom margin puts the panel at -165 dp; otherwise it
        // returns to 0.
        if (serviceFilterFragment.isAdded()) {
            serviceFilterLowered = false;
            RelativeLayout.LayoutParams fragmentParams =
                    (RelativeLayout.LayoutParams)
                            serviceFilterFragment.getView().getLayoutParams();
            int translationY = fragmentParams.bottomMargin < 0
                    ? -DimensionUtils.dpToPx(this, 165) : 0;
            ViewCompat.animate(serviceFilterFragment.getView())
                    .translationY(translationY)
                    .setDuration(PANEL_ANIMATION_DURATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    private void raiseServiceFilter() {
        // Runs once per drag because of the guard. The offset is -50 dp for a negative bottom
        // margin and +100 dp otherwise.
        if (serviceFilterFragment.isAdded() && !serviceFilterLowered) {
            serviceFilterLowered = true;
            RelativeLayout.LayoutParams fragmentParams =
                    (RelativeLayout.LayoutParams)
                            serviceFilterFragment.getView().getLayoutParams();
            int translationY = fragmentParams.bottomMargin < 0
                    ? -DimensionUtils.dpToPx(this, 50)
                    : DimensionUtils.dpToPx(this, 100);
            ViewCompat.animate(serviceFilterFragment.getView())
                    .translationY(translationY)
                    .setDuration(PANEL_ANIMATION_DURATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    private void fadeInLogo() {
        // Runs only while both views are hidden. One Animation object with a 300 ms offset and a
        // 600 ms fade drives both, and both become visible when it ends.
        if (mLogo.getVisibility() != View.VISIBLE && mDriverConnect.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this,
                    android.R.anim.fade_in);
            animation.setStartOffset(300);
            animation.setDuration(600);
            animation.setAnimationListener(new Animation.AnimationListener() {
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
            mLogo.startAnimation(animation);
            mDriverConnect.startAnimation(animation);
        }
    }

    private void slideSearchContainer() {
        // Translates to an absolute 158 dp after a 300 ms delay, so repeated focus gains end in
        // the same place.
        ViewCompat.animate(mSearchContainer)
                .translationY(DimensionUtils.dpToPx(this, 158))
                .setStartDelay(300)
                .setDuration(SEARCH_SLIDE_DURATION_MS)
                .setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    private void showServiceFilterPanel() {
        // Waits until at least one service card exists. It is called on focus and on each cars
        // load, so the first call that finds cards does the slide.
        if (!serviceFilterRaised && serviceFilterFragment.getServiceFilters().size() != 0) {
            serviceFilterRaised = true;
            ViewCompat.animate(serviceFilterFragment.getView())
                    .translationY(-DimensionUtils.dpToPx(this, 165))
                    .setStartDelay(300)
                    .setDuration(PANEL_ANIMATION_DURATION_MS)
                    .setInterpolator(new AccelerateDecelerateInterpolator()).start();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only gaining focus runs the entrance animations, and each one guards or fixes its own
        // end state.
        if (hasFocus) {
            fadeInLogo();
            showServiceFilterPanel();
            slideSearchContainer();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Favorites load every row. Rides load rows with ride_date in the last 90 days, newest
        // first. 90 * 24 * 3600 * 1000L = 7,776,000,000 ms; the L makes the last multiply run in
        // long arithmetic, past the int range.
        CursorLoader loader = null;
        if (id == LOADER_FAVORITES) {
            Uri uri = FavoriteContract.Entry.CONTENT_URI;
            String[] projection = FavoriteContract.Columns.PROJECTION;
            loader = new CursorLoader(this, uri, projection, null, null,
                    null);
        } else if (id == LOADER_RIDES) {
            long ninetyDaysInMillis = 90 * 24 * 3600 * 1000L;
            long fromDate = System.currentTimeMillis() - ninetyDaysInMillis;
            Uri uri = RideContract.Entry.CONTENT_URI;
            String[] projection = RideContract.Columns.ALL;
            String sortOrder = String
                    .format(Locale.US, " %s desc",
                            "ride_date");
            String selection = "ride_date >= ?";
            String[] selectionArgs = {String.valueOf(fromDate)};
            loader = new CursorLoader(this, uri, projection,
                    selection, selectionArgs, sortOrder);
        }
        return loader;
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == LOADER_FAVORITES) {
            List<Favorite> favoritesList = new ArrayList<>();
            // The cursor is read from its first row to the end.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                Favorite favorite = new Favorite(data);
                favoritesList.add(favorite);
            }
            onFavoritesLoaded(favoritesList);
        } else if (loader.getId() == LOADER_RIDES) {
            // Rides are grouped by the first 7 characters of their geohash, so rides in the same
            // cell share one marker. Each later row overwrites its group's entry, so with
            // newest-first order the oldest ride in a group sets the marker's point, decoded from
            // its full geohash.
            Map<String, LatLng> addressesMap = new HashMap<>();
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                String address = data
                        .getString(data.getColumnIndex("ride_address_geohash"));
                LatLong hash = GeoHash.decodeHash(address);
                if (address.length() > 7) {
                    address = address.substring(0, 7);
                }
                addressesMap.put(address, new LatLng(hash.a(), hash.b()));
            }
            showAddressMarkers(new ArrayList<>(addressesMap.values()));
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    private void showRateDialog() {
        // Skipped while the rate warning is up or once the app counts as rated. If show throws
        // IllegalStateException, no dialog appears. Choosing LATER schedules a reminder through
        // RatingReminderReceiver.
        if (!PreferredServiceStore.isAppRated(this, true)
                && ratingWarningDialog == null) {
            RateDialogFragment dialog = new RateDialogFragment();
            dialog.setCancelable(false);
            dialog.setOnOptionSelectedListener(CallTaxiActivity::onRateOptionSelected);
            try {
                dialog.show(getSupportFragmentManager(),
                        dialog.getClass().getName());
            } catch (IllegalStateException e) {
            }
        }
    }

    private static void onRateOptionSelected(RateDialogFragment.Option option) {
        if (option == RateDialogFragment.Option.LATER) {
            RatingReminderReceiver.schedule();
        }
    }
}
