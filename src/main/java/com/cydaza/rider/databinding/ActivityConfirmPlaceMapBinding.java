/*
 * Binds the place confirmation screen: a map, a toolbar and a bottom sheet that has its own
 * binding class. Each child is found by id on the root once, in the constructor.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBinding;
import br.com.bravono.R;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.toolbar.Toolbar;

/** View binding of layout activity_confirm_place_map (written by hand: the build has no view binding generator). */
public final class ActivityConfirmPlaceMapBinding implements ViewBinding {
  private final View rootView;

  public final CydazaGoogleMapView map;

  public final Toolbar toolbar;

  public final ViewConfirmPlaceBottomSheetBinding loadingBottomSheet;

  private ActivityConfirmPlaceMapBinding(View rootView) {
    this.rootView = rootView;
    // Field names differ from the ids (map comes from confirm_place_map), so renaming an id means
    // editing this line.
    this.map = rootView.findViewById(R.id.confirm_place_map);
    this.toolbar = rootView.findViewById(R.id.confirm_place_toolbar);
    // The bottom sheet's views are reached through the nested ViewConfirmPlaceBottomSheetBinding,
    // built from the view with id confirm_place_bottom_sheet.
    this.loadingBottomSheet = ViewConfirmPlaceBottomSheetBinding.bind(rootView.findViewById(R.id.confirm_place_bottom_sheet));
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityConfirmPlaceMapBinding inflate(LayoutInflater inflater) {
    return new ActivityConfirmPlaceMapBinding(inflater.inflate(R.layout.activity_confirm_place_map, null, false));
  }
}
