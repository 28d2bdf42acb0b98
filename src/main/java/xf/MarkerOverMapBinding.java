/*
 * Inflates or binds the marker over map layout and keeps the marker image with its base and shadow
 * views. inflate creates the root with the parent's layout params, adds it only when
 * attachToParent is true, and passes it to bind, which does the id lookups. bind alone serves a
 * root that already exists.
 */
package xf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import br.com.bravono.R;

/** View binding of layout marker_over_map.xml (written by hand: the build has no view binding generator). */
public final class MarkerOverMapBinding {
  private final View rootView;
  public final View markerBase;
  public final View markerShadow;
  public final ImageView marker;

  private MarkerOverMapBinding(View rootView, View markerBase, View markerShadow, ImageView marker) {
    this.rootView = rootView;
    this.markerBase = markerBase;
    this.markerShadow = markerShadow;
    this.marker = marker;
  }

  public View getRoot() {
    return rootView;
  }

  public static MarkerOverMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the parent's layout params on the root without adding it, so the
    // conditional addView is the single attach step.
    View root = inflater.inflate(R.layout.marker_over_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the inflated root, so getRoot returns the marker layout and not the
    // parent.
    return bind(root);
  }

  public static MarkerOverMapBinding bind(View rootView) {
    return new MarkerOverMapBinding(rootView, rootView.findViewById(R.id.markerBase), rootView.findViewById(R.id.markerShadow), rootView.findViewById(R.id.marker));
  }
}
