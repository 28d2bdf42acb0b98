/*
 * Wraps the view built by the superclass in a TouchInterceptFrameLayout so touch listeners can
 * watch gestures on the map, while getView still hands back the inner map view.
 */
package br.com.bravono.ui.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;

public class MapFragment extends SupportMapFragment {

  public View mapView;
  public TouchInterceptFrameLayout container;

  public static MapFragment newInstance(GoogleMapOptions options) {
    MapFragment mapFragment = new MapFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("MapOptions", options);
    mapFragment.setArguments(bundle);
    return mapFragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
    mapView = super.onCreateView(inflater, parent, bundle);
    container = new TouchInterceptFrameLayout(getActivity());
    container.addView(mapView);
    return container;
  }

  @Override
  public View getView() {
    return mapView;
  }

  /**
   * container exists only after onCreateView has run, so this must not be called before then.
   */
  public void setTouchListener(TouchInterceptFrameLayout.MapStateCallback touchListener) {
    container.setListener(touchListener);
  }
}
