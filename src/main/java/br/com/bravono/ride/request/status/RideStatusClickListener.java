/*
 * Adapts a click on any view into a call to RideStatusFragment.onMessageButtonClicked with the
 * clicked view; instances come only from the static create factory.
 */
package br.com.bravono.ride.request.status;

import android.view.View;

final class RideStatusClickListener implements View.OnClickListener {
    private final RideStatusFragment fragment;

    private RideStatusClickListener(RideStatusFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RideStatusFragment fragment) {
        return new RideStatusClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.onMessageButtonClicked(view);
    }
}
