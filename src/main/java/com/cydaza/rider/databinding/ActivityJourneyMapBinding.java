/*
 * Binds the journey map screen's map view and toolbar, found by id in the constructor on the root
 * that inflate returns.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.toolbar.Toolbar;

/** View binding of layout activity_journey_map (written by hand: the build has no view binding generator). */
public final class ActivityJourneyMapBinding implements ViewBinding {
  private final View rootView;

  public final CydazaGoogleMapView mapView;

  public final Toolbar toolbar;

  private ActivityJourneyMapBinding(View rootView) {
    this.rootView = rootView;
    // Names differ from the ids (mapView comes from journey_map_view, toolbar from
    // journey_map_toolbar), so an id renamed in the layout must be changed here too.
    this.mapView = rootView.findViewById(R.id.journey_map_view);
    this.toolbar = rootView.findViewById(R.id.journey_map_toolbar);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityJourneyMapBinding inflate(LayoutInflater inflater) {
    return new ActivityJourneyMapBinding(inflater.inflate(R.layout.activity_journey_map, null, false));
  }
}
