/*
 * Turns a view click into a call to the target DriverConnectInfoDialog's onContinueClicked,
 * passing the clicked view along. Each create call returns a new forwarder bound to one target.
 */
package br.com.bravono.ui.dialogs;

import android.view.View;

final class ViewClickForwarder implements View.OnClickListener {

    private final DriverConnectInfoDialog target;

    private ViewClickForwarder(DriverConnectInfoDialog target) {
        this.target = target;
    }

    public static View.OnClickListener create(DriverConnectInfoDialog target) {
        return new ViewClickForwarder(target);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onClick(View view) {
        target.onContinueClicked(view);
    }
}
