/*
 * Attaches PlacesAutocompleteAdapter.AutocompleteViewHolder to the three views of an autocomplete
 * row: the name text, the details text used as the address, and the favorite icon. The constructor
 * finds each one by id and type in the row and assigns it to the holder. unbind works once; it
 * releases the holder and nulls those fields, and a repeated call fails.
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

public class PlacesAutocompleteAdapter$AutocompleteViewHolder_ViewBinding implements Unbinder {
  private PlacesAutocompleteAdapter.AutocompleteViewHolder target;

  @UiThread
  public PlacesAutocompleteAdapter$AutocompleteViewHolder_ViewBinding(PlacesAutocompleteAdapter.AutocompleteViewHolder target,
      View source) {
    this.target = target;

    target.mViewAutocompleteName = Utils.findRequiredViewAsType(source, R.id.autocomplete_name, "field 'mViewAutocompleteName'", TextView.class);
    // The field named for the address is bound to the autocomplete_details view.
    target.mViewAutocompleteAddress = Utils.findRequiredViewAsType(source, R.id.autocomplete_details, "field 'mViewAutocompleteAddress'", TextView.class);
    target.mViewFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'mViewFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesAutocompleteAdapter.AutocompleteViewHolder target = this.target;
    // Since the target is nulled on the first call, unbinding twice ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewAutocompleteName = null;
    target.mViewAutocompleteAddress = null;
    target.mViewFavorite = null;
  }
}
