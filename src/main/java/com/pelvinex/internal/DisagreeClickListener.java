/*
 * Handles the disagree button on the updated-terms screen: it logs the click with the screen type,
 * signs the user out through the login manager and records an analytics click.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.LogEvents;

final class DisagreeClickListener implements View.OnClickListener {
    private UpdateTermsFragment fragment;

    DisagreeClickListener(UpdateTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CrashReporter.getInstance().reportInfo(LogEvents.buildLogParams(new LogEvents.LogBuilder().setEventType(
                LogEvents.EventType.BUTTON_CLICK).setAction(LogEvents.LogAction.CLICK).setFlow(LogEvents.FlowType
                .SCREEN).setPayload(fragment.screenType)));
        // Unlike the agree path, no terms request is sent here.
        LoginManager.getInstance().signOut();
        AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType
                .DISAGREE_AND_SIGN_OUT);
    }
}
