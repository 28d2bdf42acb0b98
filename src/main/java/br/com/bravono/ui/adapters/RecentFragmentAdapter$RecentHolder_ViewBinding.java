/*
 * Binds the address, distance and name TextViews and the favorite ImageView of a
 * RecentFragmentAdapter.RecentHolder from a row view by ID, and unbind clears them. Each required
 * lookup fails with the field name in its message if the ID is missing or the view has another
 * type.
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

public class RecentFragmentAdapter$RecentHolder_ViewBinding implements Unbinder {
  private RecentFragmentAdapter.RecentHolder target;

  @UiThread
  public RecentFragmentAdapter$RecentHolder_ViewBinding(RecentFragmentAdapter.RecentHolder target,
      View source) {
    this.target = target;

    target.mViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mViewAddress'", TextView.class);
    target.mViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mViewDistance'", TextView.class);
    target.mViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mViewName'", TextView.class);
    target.mViewFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'mViewFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFragmentAdapter.RecentHolder target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAddress = null;
    target.mViewDistance = null;
    target.mViewName = null;
    target.mViewFavorite = null;
  }
}
