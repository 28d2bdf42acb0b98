/*
 * Shows a map with the pickup point and the called taxis, plus a spinning radar, while a ride
 * search runs, and holds the search state that its fragments read and write. onCreate restores
 * State and finishes at once when a cancel was requested or no cached ride exists; otherwise it
 * adds the map fragment. The map arrives in onMapReady, and only after it has loaded does
 * initMapMarkers draw markers, start the radar and add the search fragment. Taxi positions from
 * ride updates that come earlier are queued and drawn on load.
 */
package br.com.bravono.ui.searchtaxi;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import br.com.bravono.EasyApp;
import br.com.bravono.R;
import br.com.bravono.events.RideUpdatedEvent;
import br.com.bravono.location.LocationTrackingService;
import br.com.bravono.managers.MarkerManager;
import br.com.bravono.managers.RideManager;
import br.com.bravono.models.RideRequest;
import br.com.bravono.models.TaxiPosition;

import br.com.bravono.ui.widgets.MapFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchTaxiActivity extends EasyActivity
    implements CancellationFragment.CancellationListener, SearchFragment.SearchListener, OnMapReadyCallback {
  private GoogleMap googleMap;
  private RideManager rideManager;
  private BitmapDescriptor pickupMarkerIcon;
  private BitmapDescriptor taxiMarkerIcon;
  private MarkerOptions markerOptions = new MarkerOptions();
  /**
   * Taxi positions received before the map and taxi icon exist; initMapMarkers draws them.
   */
  private List<TaxiPosition> pendingTaxiPositions = new ArrayList<>();
  /**
   * Saved under the key "state" in onSaveInstanceState and read back by restoreState; it is
   * package-private so that StatusFragment can read and update it.
   */
  State state = new State();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyStatusBarColor();
    // Must run before shouldFinish, which reads mCancelRequested from the restored state.
    restoreState(savedInstanceState);
    if (shouldFinish()) {
      finish();
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      setContentView(R.layout.activity_search_taxi_radar);
      // Must be set before getInitialLocation runs in the camera position below.
      rideManager = EasyApp.getInstance().rideManager;

      FragmentManager fm = getSupportFragmentManager();
      // The camera starts at the initial location with zoom 14, tilt 0 and bearing 0.
      MapFragment mapFragment = MapFragment.newInstance(
          new GoogleMapOptions().camera(
              new CameraPosition(getInitialLocation(), 14, 0, 0)
          )
      );
      // onMapReady below receives the map, stores it and schedules initMapMarkers.
      mapFragment.getMapAsync(this);
      fm.beginTransaction().replace(R.id.map_container, mapFragment).commit();
    }
  }

  private LatLng getInitialLocation() {
    LatLng location;
    // Falls back to the last tracked location when there is no request, no address, or an address
    // at exactly 0,0, which is treated as unset.
    if (rideManager.getRideRequest() == null || rideManager.getRideRequest().address == null) {
      location = LocationTrackingService.getLastLatLng();
    } else {
      float latitude = (float) rideManager.getRideRequest().address.latitude;
      float longitude = (float) rideManager.getRideRequest().address.longitude;
      if (latitude == 0 && longitude == 0) {
        location = LocationTrackingService.getLastLatLng();
      } else {
        location = new LatLng(latitude, longitude);
      }
    }
    return location;
  }

  @Override public void onBackPressed() {
    // Back navigation is disabled on this screen
  }

  @Override protected void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    savedInstanceState.putSerializable("state", state);
  }

  @Override public String getScreenName() {
    return "Request/Searching";
  }

  private boolean shouldFinish() {
    // We should finish if the ride was canceled or if no ride is found.
    return state.mCancelRequested || app.rideManager.getCachedRideRequest(true) == null;
  }

  private void startRadarAnimation() {
    // One full turn every 1.5 s at constant speed; a repeat count of INFINITE (-1) repeats forever.
    ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(findViewById(R.id.imRadar), "rotation", 0f, 360f);
    rotationAnimator.setDuration(1500);
    rotationAnimator.setInterpolator(new LinearInterpolator());
    rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
    rotationAnimator.start();
  }

  private void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      state = new State();
    } else {
      state = (State) savedInstanceState.getSerializable("state");
    }
  }

  private void addAuctionFragment() {
    FragmentManager fm = getSupportFragmentManager();
    // Looking up the tag first avoids adding a second SearchFragment after recreation, when the
    // fragment manager has already restored the tagged one.
    Fragment fragment = fm.findFragmentByTag(SearchFragment.TAG);
    if (fragment == null) {
      fragment = new SearchFragment();
      fm.beginTransaction().add(fragment, SearchFragment.TAG).commit();
    }
  }

  @SuppressLint("NewApi")
  private void applyStatusBarColor() {
    // The status bar colour can only be set from Lollipop on, and older versions keep their
    // default.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(getResources().getColor(R.color.black));
    }
  }

  @Override public boolean isRideAuctionRunning() {
    return state.mRideAuctionRunning;
  }

  /**
   * Both lookups expect the layout to hold these fragments under the given ids, because the result
   * is used without a null check.
   */
  @Override public void setCancelEnabled(boolean enabled) {
    CancellationFragment fragment =
          (CancellationFragment) getSupportFragmentManager().findFragmentById(R.id.frCancel);
    fragment.setSlideEnabled(enabled);
  }

  @Override public void setCountdown(int countdownInSeconds) {
    StatusFragment fragment =
          (StatusFragment) getSupportFragmentManager().findFragmentById(R.id.frStatus);
    fragment.startCountdown(countdownInSeconds);
  }

  @Override
  public void setCancelInProgress(boolean progress) {
    // Kept in State, so an activity recreated with this flag set finishes right away in
    // shouldFinish.
    state.mCancelRequested = progress;
  }

  @Override public void onMapReady(GoogleMap map) {
    this.googleMap = map;
    // Markers wait until the map has finished loading, not just until the GoogleMap object exists.
    googleMap.setOnMapLoadedCallback(this::initMapMarkers);
  }

  final void initMapMarkers() {
    googleMap.getUiSettings().setTiltGesturesEnabled(false);
    googleMap.getUiSettings().setRotateGesturesEnabled(false);
    // Clearing first removes markers from any earlier run before the pickup and the taxis are
    // redrawn.
    googleMap.clear();

    // Obtain the markers that will be used in the map
    Bitmap taxiBmp = MarkerManager.getInstance().getTaxiBitmap();
    pickupMarkerIcon = BitmapDescriptorFactory.fromBitmap(MarkerManager.getInstance().getPickupBitmap());
    taxiMarkerIcon = BitmapDescriptorFactory.fromBitmap(taxiBmp);

    if (!pendingTaxiPositions.isEmpty()) {
      // Passes false so that positions drawn from the queue are not queued again.
      addTaxiMarkers(pendingTaxiPositions, false);
    }

    LatLng location = rideManager.getRideRequest().getLocation();
    if (location != null) {
      // markerOptions is one shared instance, so position, icon and rotation are set again before every add.
      markerOptions.position(location);
      markerOptions.icon(pickupMarkerIcon);
      markerOptions.rotation(0);
      googleMap.addMarker(markerOptions);
    }

    startRadarAnimation();
    addAuctionFragment();
  }

  public void onEventMainThread(RideUpdatedEvent event) {
    RideRequest ride = event.getRide();
    // Each update's called drivers are drawn, or queued while the map or taxi icon is not ready
    // yet; earlier taxi markers are not removed here.
    if (ride.driversCalled != null) {
      addTaxiMarkers(ride.driversCalled, true);
    }
  }

  private void addTaxiMarkers(List<TaxiPosition> taxis, boolean cachePending) {
    for (TaxiPosition position : taxis) {
      if (googleMap != null && taxiMarkerIcon != null) {
        LatLng location = new LatLng(position.latitude, position.longitude);
        markerOptions.position(location);
        markerOptions.icon(taxiMarkerIcon);
        markerOptions.rotation(position.bearing);
        googleMap.addMarker(markerOptions);
      } else if (cachePending) {
        pendingTaxiPositions.add(position);
      }
    }
  }

  /**
   * Carries across recreation whether the auction countdown runs, its remaining seconds, and
   * whether a cancel was requested.
   */
  static class State implements Serializable {
    boolean mRideAuctionRunning;
    int mRideAuctionCountdownInSeconds;
    boolean mCancelRequested;
  }
}
