/*
 * Forwards touch events to RideStatusFragment.onHeaderTouch and returns its result, so the
 * fragment decides whether each event is consumed and thus whether later events of the gesture
 * arrive here.
 */
package br.com.bravono.ride.request.status;

import android.view.MotionEvent;
import android.view.View;

final class RideStatusTouchListener implements View.OnTouchListener {
    private final RideStatusFragment fragment;

    private RideStatusTouchListener(RideStatusFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnTouchListener create(RideStatusFragment fragment) {
        return new RideStatusTouchListener(fragment);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return fragment.onHeaderTouch(view, motionEvent);
    }
}
