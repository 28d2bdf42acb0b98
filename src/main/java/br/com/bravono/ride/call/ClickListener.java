/*
 * Forwards each click on the view it is attached to into OneTapActivity.onConfirmClicked, passing
 * the clicked view along, so the activity holds the handling logic.
 */
package br.com.bravono.ride.call;

import android.view.View;

final class ClickListener implements View.OnClickListener {

    private final OneTapActivity activity;

    private ClickListener(OneTapActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OneTapActivity activity) {
        return new ClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onConfirmClicked(v);
    }
}
