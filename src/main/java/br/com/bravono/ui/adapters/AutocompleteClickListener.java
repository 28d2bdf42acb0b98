/*
 * Gives each autocomplete row's favorite control a listener bound to one place. A click on the
 * view calls the row holder's onFavoriteClick with that place and the clicked view.
 */
package br.com.bravono.ui.adapters;

import android.view.View;

import br.com.bravono.models.Place;

final class AutocompleteClickListener implements View.OnClickListener {
    private final PlacesAutocompleteAdapter.AutocompleteViewHolder holder;
    private final Place place;

    private AutocompleteClickListener(PlacesAutocompleteAdapter.AutocompleteViewHolder holder, Place place) {
        this.holder = holder;
        this.place = place;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given holder and place.
     */
    public static View.OnClickListener create(PlacesAutocompleteAdapter.AutocompleteViewHolder holder, Place place) {
        return new AutocompleteClickListener(holder, place);
    }

    @Override
    public void onClick(View v) {
        this.holder.onFavoriteClick(place, v);
    }
}
