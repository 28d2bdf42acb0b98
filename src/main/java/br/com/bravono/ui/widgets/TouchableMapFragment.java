package br.com.bravono.ui.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMapOptions;

/**
 * A map fragment whose map sits in a TouchableWrapper, so the screen learns when the user moves the
 * map by hand. The options go in the argument "MapOptions", as for MapFragment.
 */
public class TouchableMapFragment extends SupportMapFragment {

    private TouchableWrapper wrapper;
    private TouchableWrapper.MapMoveListener pendingListener;

    public static TouchableMapFragment newInstance(GoogleMapOptions options) {
        TouchableMapFragment fragment = new TouchableMapFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, parent, savedInstanceState);
        wrapper = new TouchableWrapper(getActivity());
        wrapper.addView(mapView);
        wrapper.setMapMoveListener(pendingListener);
        return wrapper;
    }

    /** Before the view exists, the listener waits for it. */
    public void setMapMoveListener(TouchableWrapper.MapMoveListener listener) {
        pendingListener = listener;
        if (wrapper != null) {
            wrapper.setMapMoveListener(listener);
        }
    }
}
