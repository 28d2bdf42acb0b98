/*
 * Adapts CallTaxiActivity to View.OnClickListener: every click is forwarded, with the clicked
 * view, to the activity's onDriverConnectClicked, and instances come only from create.
 */
package br.com.bravono.ride.call;

import android.view.View;

/*package*/final class CallTaxiClickListener implements View.OnClickListener {
	private final CallTaxiActivity activity;

	private CallTaxiClickListener(CallTaxiActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(CallTaxiActivity activity) {
		return new CallTaxiClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		activity.onDriverConnectClicked(view);
	}
}
