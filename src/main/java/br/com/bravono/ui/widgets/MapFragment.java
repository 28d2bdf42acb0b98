package br.com.bravono.ui.widgets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The maps library's map fragment stands on androidx; this one stands on the support library the
 * screens use, with the library's MapView inside, which gets the fragment's lifecycle.
 */
public class MapFragment extends Fragment {

  public View mapView;
  public TouchInterceptFrameLayout container;
  private MapView map;
  // Callbacks asked for before the view exists wait for it.
  private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

  public static MapFragment newInstance(GoogleMapOptions options) {
    MapFragment mapFragment = new MapFragment();
    Bundle bundle = new Bundle();
    // The options are passed as a fragment argument under the key "MapOptions".
    bundle.putParcelable("MapOptions", options);
    mapFragment.setArguments(bundle);
    return mapFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
    // The map view from super is wrapped in a TouchInterceptFrameLayout, and the wrapper is what
    // gets attached.
    map = new MapView(getActivity(), (GoogleMapOptions) getArguments().getParcelable("MapOptions"));
    map.onCreate(bundle);
    for (OnMapReadyCallback callback : pendingCallbacks) {
      map.getMapAsync(callback);
    }
    pendingCallbacks.clear();
    mapView = map;
    container = new TouchInterceptFrameLayout(getActivity());
    container.addView(mapView);
    return container;
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    if (map != null) {
      map.getMapAsync(callback);
    } else {
      pendingCallbacks.add(callback);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    map.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    map.onResume();
  }

  @Override
  public void onPause() {
    map.onPause();
    super.onPause();
  }

  @Override
  public void onStop() {
    map.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    map.onDestroy();
    super.onDestroyView();
  }

  @Override
  public void onLowMemory() {
    map.onLowMemory();
    super.onLowMemory();
  }

  @Override
  public View getView() {
    return mapView;
  }

  /**
   * container exists only after onCreateView, so this must be called after that.
   */
  public void setTouchListener(TouchInterceptFrameLayout.MapStateCallback touchListener) {
    container.setListener(touchListener);
  }
}
