/*
 * Map fragment that configures the Google map when its view is created and centers the camera at
 * zoom 15 on the location held by the app's location handler. It reports each camera move's target
 * to an optional callback. onCreateView calls initMap, which sets the UI options and listeners,
 * and then tries the centering again. When the map finishes loading and the handler has no
 * location, it falls back to the map's own my-location fix. Public helpers clear the map, zoom,
 * move the camera, add bitmap markers and toggle gestures.
 */
package br.com.bravono.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.bravono.App;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class LocationContainerMap extends SupportMapFragment {

	private CallTaxiActivity.MapCallBack mCallBack;

	/**
	 * A fragment recreated by the system through the no-argument constructor has no callback, and
	 * camera moves are then not reported.
	 */
	public LocationContainerMap(CallTaxiActivity.MapCallBack callBack) {
		mCallBack = callBack;
	}

	public LocationContainerMap() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The map view is created by the superclass first, and the setup that follows needs it.
		View v = super.onCreateView(inflater, container, savedInstanceState);

		initMap();
		setUpMapIfNeeded();

		return v;
	}

	/**
	 * The flag turns zoom controls, zoom gestures and all gestures on or off together. For
	 * example, setZoom(false) hides the zoom buttons and locks the map in place.
	 */
	public void setZoom(boolean alert) {
		UiSettings u = getMap().getUiSettings();
		u.setZoomControlsEnabled(alert);
		u.setZoomGesturesEnabled(alert);
		u.setAllGesturesEnabled(alert);
	}

	/**
	 * INITIALIZING THE MAP
	 */
	private void initMap() {
		UiSettings u = getMap().getUiSettings();
		u.setAllGesturesEnabled(true);
		u.setMyLocationButtonEnabled(true);
		// Zoom buttons start hidden; setZoom(true) shows them.
		u.setZoomControlsEnabled(false);

		setUpMapIfNeeded();
		configureListeners();
	}

	/**
	 * Both adapter methods return null, which makes the map fall back to its default info window.
	 * Clicks on the info window do nothing.
	 */
	public void configureListeners() {
		// Sets a custom adapter for the info window contents
		getMap().setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			@Override
			public View getInfoWindow(Marker marker) {
				return null;
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});

		// Touch listener for marker info window
		getMap().setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
			}
		});

		// If there is no location handler, nothing happens. If the handler has no location, the
		// map's own fix is used only when the my-location layer is on and has a fix. In every
		// other case setUpMapIfNeeded is called, which changes nothing when the location is
		// missing.
		getMap().setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {

			@Override
			public void onMapLoaded() {
				if (App.getInstance().locationHandler != null) {
					if (App.getInstance().locationHandler.location == null) {
						if (getMap().isMyLocationEnabled() && getMap().getMyLocation() != null) {
							setUpMap(new LatLng(getMap().getMyLocation().getLatitude(), getMap().getMyLocation().getLongitude()), 15f);
						} else {
							setUpMapIfNeeded();
						}

					} else {
						setUpMapIfNeeded();
					}
				}

			}

		});
		
		getMap().setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			
			@Override
			public void onCameraChange(CameraPosition arg0) {
				// The camera target is copied into a new LatLng for the callback.
				if(mCallBack != null)
					mCallBack.onUpdate(new LatLng(arg0.target.latitude, arg0.target.longitude));
			}
		});
	}

	public void clearMap() {
		getMap().clear();
	}

	public void zoomIn() {
		getMap().animateCamera(CameraUpdateFactory.zoomIn());
	}

	public void zoomOut() {
		getMap().animateCamera(CameraUpdateFactory.zoomOut());
	}

	public void move(CameraUpdate update) {
		getMap().moveCamera(update);
	}

	/**
	 * The marker icon is made from the bitmap. Any exception is printed and that marker is
	 * skipped.
	 */
	public void addMarker(LatLng pos, Bitmap bit) {

		try {
			getMap().addMarker(new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromBitmap(bit)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * SETUP THE MAP WITH THE CURRENT LOCALIZATION
	 */
	public void setUpMapIfNeeded() {
		// A missing handler or location throws here and is swallowed, leaving the camera where it
		// was.
		try{
			setUpMap(
					new LatLng(App.getInstance().locationHandler.location.getLatitude(),
							App.getInstance().locationHandler.location.getLongitude()), 15f);
		} catch (Exception e) {
			
		}
	}

	/**
	 * Enabling the my-location layer here is what makes isMyLocationEnabled true in onMapLoaded.
	 * Until setUpMap has run once, that fallback is not taken.
	 */
	public void setUpMap(LatLng pos, float zoom) {
		getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
		getMap().setMyLocationEnabled(true);
	}
}
