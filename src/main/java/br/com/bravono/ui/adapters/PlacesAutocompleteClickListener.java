/*
 * Forwards clicks on the autocomplete list's footer view to the adapter's onFooterClick, passing
 * the clicked view. Instances come only from create, since the constructor is private.
 */
package br.com.bravono.ui.adapters;

import android.view.View;

final class PlacesAutocompleteClickListener implements View.OnClickListener {
    private final PlacesAutocompleteAdapter adapter;

    private PlacesAutocompleteClickListener(PlacesAutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    public static View.OnClickListener create(PlacesAutocompleteAdapter adapter) {
        return new PlacesAutocompleteClickListener(adapter);
    }

    @Override
    public void onClick(View v) {
        this.adapter.onFooterClick(v);
    }
}
