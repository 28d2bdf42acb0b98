/*
 * Runs the in-trip screen: a map with a car marker, a destination marker and a route line, plus a
 * data-bound view model showing driver, ETA, distance and fare. onCreate reads the intent extras,
 * builds the presenter, starts the map fragment and requests a first route. Map drawing waits
 * until the map's loaded callback sets mapReady. EventBus location events move the car marker and,
 * unless the user has panned, the camera. A Handler asks the presenter to refresh the route from
 * the last event location, and the presenter answers through the view methods here.
 */
package br.com.bravono.intrip;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import br.com.bravono.R;
import br.com.bravono.config.remote.AppConfigManager;
import br.com.bravono.databinding.ActivityInTripBinding;
import br.com.bravono.intrip.presenter.InTripPresenter;
import br.com.bravono.location.LocationEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.AreaManager;
import br.com.bravono.managers.MarkerManager;
import br.com.bravono.models.Area;
import br.com.bravono.models.Driver;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.models.Route;
import br.com.bravono.tracking.Tracker;
import br.com.bravono.ui.BaseActivity;
import br.com.bravono.ui.widgets.MapFragment;
import br.com.bravono.ui.widgets.TouchInterceptFrameLayout;
import br.com.bravono.utils.AppUtils;
import br.com.bravono.utils.core.CrashReporter;
import br.com.bravono.utils.core.DialogUtils;
import br.com.bravono.utils.core.StringUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class InTripActivity extends BaseActivity implements
        InTripContract.View,
        InTripTaskFragment.Callbacks,
        TouchInterceptFrameLayout.MapStateCallback,
        OnMapReadyCallback {

    public static final String EXTRA_DRIVER = "br.com.bravono.extra.DRIVER";
    public static final String EXTRA_DESTINATION = "br.com.bravono.extra.DESTINATION";
    public static final String EXTRA_DESTINATION_ADDRESS = "br.com.bravono.extra.DESTINATION_ADDRESS";
    public static final String EXTRA_SERVICE = "br.com.bravono.extra.EXTRA_SERVICE";
    public static final String EXTRA_PROMOTION_ID = "br.com.bravono.extra.EXTRA_PROMOTION_ID";
    public static final String EXTRA_RIDE_ID = "br.com.bravono.extra.RIDE_ID";
    /**
     * Passed to PolylineOptions.width, which takes screen pixels.
     */
    private static final float PATH_WIDTH = 8f;

    private InTripContract.Presenter presenter;
    private GoogleMap map;
    private Polyline routeLine;
    private InTripViewModel driverInfo;
    private Marker driverMarker;

    @Bind(R.id.intrip_location) FloatingActionButton mLocationView;

    private String rideId;
    private String service;
    private String promotionId;
    /**
     * Set only once the map has loaded; configureMap, onEvent and drawRoute do nothing to the map
     * while it is false.
     */
    private boolean mapReady;
    private Marker destinationMarker;
    /**
     * Set only by onEvent, and stays null until the first location event; the update handler waits
     * for it.
     */
    private LatLng lastLocation;
    /**
     * (0,0) means no destination; fitCameraToRoute checks for exactly this value.
     */
    private LatLng destination = new LatLng(0.0, 0.0);
    private LocationUpdateHandler locationHandler = new LocationUpdateHandler();
    /**
     * While true, location events no longer move the camera; onReleased sets it and
     * onLocationClick clears it.
     */
    private boolean userMovedMap;
    private MapFragment mapFragment;

    @Override
    public String getScreenName() {
        return "In Trip";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInTripBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_in_trip);
        // Keeps the display on for the whole trip while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        Driver driver = getIntent().getParcelableExtra(EXTRA_DRIVER);
        driverInfo = new InTripViewModel(driver);
        // Without this extra the destination stays at the (0,0) no-destination value.
        if(getIntent().hasExtra(EXTRA_DESTINATION)) {
            destination = getIntent().getParcelableExtra(EXTRA_DESTINATION);
        }

        if(getIntent().hasExtra(EXTRA_DESTINATION_ADDRESS)) {
            String destinationName = getIntent().getStringExtra(EXTRA_DESTINATION_ADDRESS);
            driverInfo.setDestinationAddress(destinationName);
        }

        service = getIntent().getStringExtra(EXTRA_SERVICE);
        promotionId = getIntent().getStringExtra(EXTRA_PROMOTION_ID);
        MarkerManager.getInstance().setService(service);
        driverInfo.setTripInfoText(AppConfigManager.getInstance().getConfig().tripInfoText);
        binding.setViewModel(driverInfo);
        rideId = getIntent().getStringExtra(EXTRA_RIDE_ID);

        presenter = new InTripPresenter(this, new InTripInteractor(), rideId);

        LatLng location = LocationTrackingService.getLastLatLng();
        // The map opens at the last known location, zoom 14, with no bearing or tilt.
        GoogleMapOptions options = new GoogleMapOptions().camera(new CameraPosition(location, 14f, 0f, 0f));
        mapFragment = MapFragment.newInstance(options);
        mapFragment.getMapAsync(this);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.map_container, mapFragment).commit();

        // A route that arrives before the map has loaded only updates the ETA and distance text;
        // see drawRoute.
        presenter.loadRoute(location, destination, service, promotionId);
        ensureTaskFragment();

        Tracker.getInstance().trackInTrip();
    }

    /**
     * Looks the fragment up by tag first, so that a recreated activity reuses the existing
     * fragment instead of adding a second one.
     */
    private void ensureTaskFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment taskFragment = manager.findFragmentByTag(InTripTaskFragment.TAG);
        if (taskFragment == null) {
            taskFragment = new InTripTaskFragment();
            manager.beginTransaction().add(taskFragment, InTripTaskFragment.TAG).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means onEvent only runs while the
        // screen is visible.
        EventBus.getDefault().register(this);
        presenter.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        presenter.stop();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        mapFragment.setTouchListener(this);
        // mapReady waits for the map to finish loading, not just for onMapReady, before anything
        // is drawn.
        map.setOnMapLoadedCallback(() -> enableTracking());
    }

    void enableTracking() {
        mapReady = true;
        configureMap();
    }

    @Override
    public void updateDriver(Driver driver) {
        driverInfo.setDriver(driver);
    }

    @OnClick(R.id.intrip_location) void onLocationClick() {
        // Turns camera following back on, hides the button and recenters on the latest location.
        userMovedMap = false;
        mLocationView.setVisibility(View.GONE);
        map.animateCamera(CameraUpdateFactory.newLatLng(LocationTrackingService.getLastLatLng()));
    }

    private void configureMap() {
        if(mapReady) {
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setTiltGesturesEnabled(false);
            map.getUiSettings().setZoomGesturesEnabled(true);
            map.getUiSettings().setScrollGesturesEnabled(true);

            // When there is bottom text, 145 dp are reserved at the bottom of the map. This shifts
            // both plain centering and bounds fitting upward.
            if(StringUtils.isNotEmpty(driverInfo.getBottomText())) {
                int paddingBottom = DialogUtils.dpToPx(this, 145);
                map.setPadding(0, 0, 0, paddingBottom);
            }
            fitCameraToRoute();
        }
    }

    private void fitCameraToRoute() {
        LatLng location = LocationTrackingService.getLastLatLng();
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder().include(location);

        updateDriverMarker();

        // With no destination the camera just zooms to 17 on the user; otherwise it fits the user
        // and the destination with 60 dp padding.
        if(destination.latitude == 0.0 && destination.longitude == 0.0) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17.0f));
        }
        else {
            boundsBuilder.include(destination);
            updateDestinationMarker();

            try {
                LatLngBounds routeBounds = boundsBuilder.build();
                int padding = DialogUtils.dpToPx(this, 60);
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(routeBounds, padding));
            } catch (IllegalStateException e) {
                CrashReporter.report(e.getMessage()).send();
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 17.0f));
            }
        }
    }

    private void updateDestinationMarker() {
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.point_inride_destination);
        // The marker is reused, so at most one destination marker exists; only the first call adds
        // it to the map.
        if(destinationMarker != null) {
            destinationMarker.setPosition(destination);
        }
        else {
            destinationMarker = map.addMarker(new MarkerOptions()
                    .icon(markerIcon)
                    .position(destination));
        }
    }

    private void updateDriverMarker() {
        Location location = LocationTrackingService.getLastLocation();
        LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
        if(driverMarker != null) {
            driverMarker.setPosition(loc);
            // A bearing of exactly 0 is skipped on updates, so the car keeps its previous heading
            // when a fix carries none; a new marker takes whatever bearing it gets.
            if(location.getBearing() != 0.0f) {
                driverMarker.setRotation(location.getBearing());
            }
        }
        else {
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(MarkerManager.getInstance().getCarIcon());
            driverMarker = map.addMarker(new MarkerOptions()
                    .icon(markerIcon)
                    .position(loc)
                    .rotation(location.getBearing()));
        }
    }

    @Override
    public void onBackPressed() {
        // Disable back button
    }

    /**
     * EventBus handler; events are ignored until the map exists and has loaded.
     */
    public void onEvent(LocationEvent locationEvent) {
        if(map != null && mapReady) {
            Location location = locationEvent.getLocation();
            // Stores the event's own position for the route refresh, while the camera below
            // follows LocationTrackingService instead.
            lastLocation = new LatLng(location.getLatitude(), location.getLongitude());

            if(!userMovedMap) {
                map.animateCamera(CameraUpdateFactory.newLatLng(LocationTrackingService.getLastLatLng()));
            }
            updateDriverMarker();
        }
    }

    @Override
    public void drawRoute(Route route) {
        ArrayList<LatLng> points = new ArrayList<>(route.points);
        // Duration is treated as seconds and integer division truncates: 150 gives "2 min", 59
        // gives "0 min".
        driverInfo.setEta(String.format(Locale.US, "%d min", route.duration / 60));
        driverInfo.setDistance(route.getDistanceText());

        // An empty route draws nothing and leaves the camera as it is. It also avoids building
        // bounds from no points, which would throw. A route that comes before the map is ready
        // draws nothing either.
        if(!points.isEmpty() && mapReady) {
            // Only the first drawn route moves the camera to fit its points; later routes replace
            // the old line and leave the camera where it is.
            if(routeLine == null) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng point : route.points) {
                    builder.include(point);
                }
                LatLngBounds bounds = builder.build();
                int padding = DialogUtils.dpToPx(this, 60);
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
            }
            else {
                routeLine.remove();
            }

            routeLine = map.addPolyline(new PolylineOptions()
                    .width(PATH_WIDTH)
                    .addAll(points)
                    .color(Color.parseColor("#b20fa8c1"))
                    .geodesic(true)
            );
        }


    }

    @Override
    public void showFareEstimate(FareEstimate fareEstimate) {
        // A null estimate clears the fare text; otherwise the price is formatted for the current
        // area.
        if(fareEstimate == null) {
            driverInfo.setFareEstimate(null);
        }
        else {
            Area area = AreaManager.getInstance().getArea();
            driverInfo.setFareEstimate(fareEstimate.getPriceText(area));
        }
    }

    @Override
    public void onSessionEnded() {
        // The session's end sends the user to the call-taxi screen and closes this one.
        AppUtils.startCallTaxiActivity(this);
        finish();
    }

    @Override
    public void onDestinationChanged(LatLng destination, String address) {
        driverInfo.setDestinationAddress(address);
        this.destination = destination;
        // The marker moves at once, and the line is replaced later when the new route comes back
        // through drawRoute.
        updateDestinationMarker();
        LatLng location = LocationTrackingService.getLastLatLng();
        presenter.loadRoute(location, this.destination, service, promotionId);
    }

    @Override
    public void resumeUpdates() {
        locationHandler.resume();
        // The first refresh comes 10 s after resuming. After that the handler repeats every 120 s,
        // or every 5 s while no location event has arrived yet.
        locationHandler.sendEmptyMessageDelayed(LocationUpdateHandler.MSG_UPDATE_LOCATION, 10000);
        presenter.resume();
    }

    @Override
    public void pauseUpdates() {
        // Pausing removes pending refreshes and stops any further ones until resumeUpdates runs
        // again.
        locationHandler.pause();
        presenter.pause();
    }

    @Override
    public void onTripStateUpdated() {
    }

    @Override
    public void onPressed() {
    }

    /** The user touched the map (TouchInterceptFrameLayout reports the touch's start as a release). */
    @Override
    public void onReleased() {
        // Stops onEvent from moving the camera and shows the button that brings it back.
        userMovedMap = true;
        mLocationView.setVisibility(View.VISIBLE);
    }

    // Periodically asks the presenter to refresh the route from the last known location
    private final class LocationUpdateHandler extends Handler {

        /**
         * The only message type this handler acts on; any other what value is ignored.
         */
        private static final int MSG_UPDATE_LOCATION = 1;
        private static final int UPDATE_INTERVAL_MS = 120000;
        private boolean paused = false;

        @Override
        public void handleMessage(Message msg) {
            // The paused flag also drops a message that was already being delivered when pause
            // ran.
            if(!paused && msg.what == MSG_UPDATE_LOCATION) {
                // Until a location event has arrived, the handler keeps retrying every 5 s without
                // calling the presenter.
                if(lastLocation == null) {
                    sendEmptyMessageDelayed(MSG_UPDATE_LOCATION, 5000);
                }
                else {
                    // Uses the last event location and the current destination, including any
                    // destination set by onDestinationChanged.
                    presenter.updateRoute(lastLocation, destination);
                    sendEmptyMessageDelayed(MSG_UPDATE_LOCATION, UPDATE_INTERVAL_MS);
                }
            }
        }

        private void pause() {
            paused = true;
            // Passing null removes every pending message and callback on this handler.
            removeCallbacksAndMessages(null);
        }

        private void resume() {
            paused = false;
        }
    }
}
