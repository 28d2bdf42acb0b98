/*
 * Gives each recent ride row a listener bound to one RideHistory. A click calls the holder's
 * toggleFavorite with that history and the clicked view.
 */
package br.com.bravono.ui.adapters;

import android.view.View;

import br.com.bravono.models.RideHistory;

final class RecentClickListener implements View.OnClickListener {
    private final RecentFragmentAdapter.RecentHolder holder;
    private final RideHistory history;

    private RecentClickListener(RecentFragmentAdapter.RecentHolder holder, RideHistory history) {
        this.holder = holder;
        this.history = history;
    }

    /**
     * The constructor is private, so this factory is the only way to build one; each call returns
     * a new listener.
     */
    public static View.OnClickListener create(RecentFragmentAdapter.RecentHolder holder, RideHistory history) {
        return new RecentClickListener(holder, history);
    }

    @Override
    public void onClick(View v) {
        this.holder.toggleFavorite(history, v);
    }
}
