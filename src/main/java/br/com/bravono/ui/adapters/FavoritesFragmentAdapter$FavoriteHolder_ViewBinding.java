/*
 * Binds FavoritesFragmentAdapter.FavoriteHolder to the four views of a favorite row: the address,
 * distance and name texts and the favorite icon. The constructor fetches each view from the row by
 * id and type and sets it on the holder. unbind may run once; it nulls the holder's fields and
 * releases the holder, and a second call throws.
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

public class FavoritesFragmentAdapter$FavoriteHolder_ViewBinding implements Unbinder {
  private FavoritesFragmentAdapter.FavoriteHolder target;

  @UiThread
  public FavoritesFragmentAdapter$FavoriteHolder_ViewBinding(FavoritesFragmentAdapter.FavoriteHolder target,
      View source) {
    this.target = target;

    target.mViewAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mViewAddress'", TextView.class);
    target.mViewDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mViewDistance'", TextView.class);
    target.mViewName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mViewName'", TextView.class);
    // img_favorite is looked up as an ImageView, the view the holder shows or hides and attaches
    // the click handler to.
    target.mViewFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'mViewFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragmentAdapter.FavoriteHolder target = this.target;
    // A repeated unbind is rejected here because the target reference was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAddress = null;
    target.mViewDistance = null;
    target.mViewName = null;
    target.mViewFavorite = null;
  }
}
