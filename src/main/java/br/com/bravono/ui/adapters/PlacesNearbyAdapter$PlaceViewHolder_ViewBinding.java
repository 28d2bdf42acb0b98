/*
 * Binds the row views of a PlacesNearbyAdapter.PlaceViewHolder. The constructor looks up the name,
 * address and distance TextViews and the category and favorite ImageViews in the row by ID and
 * assigns them to the holder's fields, and unbind nulls those fields again. Each lookup goes
 * through ButterKnife's findRequiredViewAsType, which fails when the ID is absent or has another
 * type, naming the field in its message.
 */
package br.com.bravono.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlacesNearbyAdapter$PlaceViewHolder_ViewBinding implements Unbinder {
  private PlacesNearbyAdapter.PlaceViewHolder target;

  @UiThread
  public PlacesNearbyAdapter$PlaceViewHolder_ViewBinding(PlacesNearbyAdapter.PlaceViewHolder target,
      View source) {
    this.target = target;

    target.mViewPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mViewPlaceName'", TextView.class);
    target.mViewPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mViewPlaceAddress'", TextView.class);
    target.mViewPlaceDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mViewPlaceDistance'", TextView.class);
    target.mViewPlaceCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'mViewPlaceCategory'", ImageView.class);
    target.mViewFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'mViewFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesNearbyAdapter.PlaceViewHolder target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPlaceName = null;
    target.mViewPlaceAddress = null;
    target.mViewPlaceDistance = null;
    target.mViewPlaceCategory = null;
    target.mViewFavorite = null;
  }
}
