/*
 * Binds RideActivity's view fields to views found under a source view, routes center-button clicks
 * to target.centerMap(), and undoes all of this in unbind(). Every lookup is required, so the
 * constructor must run after the activity's layout holds these ids. unbind() may run only once.
 */
package br.com.bravono.ride.request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import br.com.bravono.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RideActivity_ViewBinding implements Unbinder {
    private RideActivity target;
    private View centerMapButton;

    @UiThread
    public RideActivity_ViewBinding(RideActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RideActivity_ViewBinding(final RideActivity target, View source) {
        this.target = target;

        View view;
        //Methods
        view = Utils.findRequiredView(source, R.id.center_map_button, "field 'mCenterMapButton' and method 'centerMap'");
        target.mCenterMapButton = Utils.castView(view, R.id.center_map_button, "field 'mCenterMapButton'", FloatingActionButton.class);
        // Kept in its own field so unbind can still detach the click listener after the target's
        // field is cleared.
        centerMapButton = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession,
        // so a rapid burst of taps calls centerMap once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.centerMap();
            }
        });

        //Fields
        target.mEtaPin = Utils.findRequiredView(source, R.id.ll_eta_pin, "field 'mEtaPin'");
        target.mEtaPinText = Utils.findRequiredViewAsType(source, R.id.tv_eta_pin, "field 'mEtaPinText'", TextView.class);
        target.mEtaPinMinLabelText = Utils.findRequiredViewAsType(source, R.id.tv_eta_pin_min_label, "field 'mEtaPinMinLabelText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RideActivity target = this.target;
        // A second call throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so any later unbind call fails at the check above.
        this.target = null;

        //Fields
        target.mCenterMapButton = null;
        target.mEtaPin = null;
        target.mEtaPinText = null;
        target.mEtaPinMinLabelText = null;

        //Methods
        centerMapButton.setOnClickListener(null);
        // Detaching the listener above drops the anonymous class's hold on the activity.
        centerMapButton = null;

    }
}
