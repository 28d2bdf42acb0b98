/*
 * Gives each favorite row a listener bound to one Favorite. A click calls the row holder's
 * onFavoriteClick with that favorite and the clicked view.
 */
package br.com.bravono.ui.adapters;

import android.view.View;

import br.com.bravono.models.Favorite;

final class FavoriteClickListener implements View.OnClickListener {
    private final FavoritesFragmentAdapter.FavoriteHolder holder;
    private final Favorite favorite;

    private FavoriteClickListener(FavoritesFragmentAdapter.FavoriteHolder holder, Favorite favorite) {
        this.holder = holder;
        this.favorite = favorite;
    }

    /**
     * The constructor is private, so this factory is the only way to build one. Each call returns
     * a new listener bound to the given holder and favorite.
     */
    public static View.OnClickListener create(FavoritesFragmentAdapter.FavoriteHolder holder, Favorite favorite) {
        return new FavoriteClickListener(holder, favorite);
    }

    @Override
    public void onClick(View v) {
        holder.onFavoriteClick(favorite, v);
    }
}
