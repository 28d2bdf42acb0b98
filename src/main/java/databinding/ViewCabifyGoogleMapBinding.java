/*
 * Inflates its map layout as its own root and binds the Google Maps MapView, a ComposeView, the
 * static layer, the movable marker and the loading container inside it. inflate creates the root,
 * optionally adds it to parent and calls bind, while bind alone wraps an existing root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.map.StaticLayer;
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap;
import com.google.android.gms.maps.MapView;

/** View binding of layout view_cabify_google_map.xml (written by hand: the build has no view binding generator). */
public final class ViewCabifyGoogleMapBinding {
  private final View rootView;
  public final MapView mapView;
  public final ComposeView composeView;
  public final StaticLayer staticLayer;
  public final SimpleMarkerOverMap movableMarker;
  public final View loadingContainerView;

  private ViewCabifyGoogleMapBinding(View rootView, MapView mapView, ComposeView composeView, StaticLayer staticLayer, SimpleMarkerOverMap movableMarker, View loadingContainerView) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.composeView = composeView;
    this.staticLayer = staticLayer;
    this.movableMarker = movableMarker;
    this.loadingContainerView = loadingContainerView;
  }

  public View getRoot() {
    return rootView;
  }

  public static ViewCabifyGoogleMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false applies parent's LayoutParams type to the root before the
    // optional addView below.
    View root = inflater.inflate(R.layout.view_cabify_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCabifyGoogleMapBinding bind(View rootView) {
    // The binding forwards no lifecycle calls, so the MapView exposed here still needs its own
    // onCreate, onResume and related calls from the host.
    return new ViewCabifyGoogleMapBinding(rootView, rootView.findViewById(R.id.mapView), rootView.findViewById(R.id.composeView), rootView.findViewById(R.id.staticLayer), rootView.findViewById(R.id.movableMarker), rootView.findViewById(R.id.loadingContainerView));
  }
}
