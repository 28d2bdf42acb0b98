/*
 * Connects FavoritesFragment's annotated fields and its item-click method to the inflated layout.
 * The constructor looks up each required view by id and casts it to the field's type. It also sets
 * an item-click listener on the list that forwards the tapped position to onFavoriteClick. unbind
 * reverses all of this, clearing the fields and the listener, and may be called only once per
 * binding.
 */
package br.com.bravono.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  /**
   * Kept here so unbind can remove the click listener after the fragment's own field has been
   * cleared.
   */
  private View viewListFavorites;

  @UiThread
  public FavoritesFragment_ViewBinding(final FavoritesFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id; the description text names the field and method in that
    // error message.
    view = Utils.findRequiredView(source, R.id.lv_favorites, "field 'mListViewFavorites' and method 'onFavoriteClick'");
    target.mListViewFavorites = Utils.castView(view, R.id.lv_favorites, "field 'mListViewFavorites'", ListView.class);
    viewListFavorites = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the row id from the list is dropped.
        target.onFavoriteClick(position);
      }
    });
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", FrameLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // A second call fails because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListViewFavorites = null;
    target.mProgressLayout = null;
    target.mEmptyView = null;

    ((AdapterView<?>) viewListFavorites).setOnItemClickListener(null);
    viewListFavorites = null;
  }
}
