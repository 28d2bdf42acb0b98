/*
 * Gives each nearby place row a listener bound to one place. A click calls the holder's
 * toggleFavorite with that place and the clicked view.
 */
package br.com.bravono.ui.adapters;

import android.view.View;

import br.com.bravono.models.Place;

final class PlaceClickListener implements View.OnClickListener {
    private final PlacesNearbyAdapter.PlaceViewHolder holder;
    private final Place place;

    private PlaceClickListener(PlacesNearbyAdapter.PlaceViewHolder holder, Place place) {
        this.holder = holder;
        this.place = place;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; each call returns
     * a new listener.
     */
    public static View.OnClickListener create(PlacesNearbyAdapter.PlaceViewHolder holder, Place place) {
        return new PlaceClickListener(holder, place);
    }

    @Override
    public void onClick(View v) {
        this.holder.toggleFavorite(place, v);
    }
}
