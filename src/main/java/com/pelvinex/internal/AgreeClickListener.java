/*
 * Handles the agree button on the updated-terms screen: it logs the click with the screen type,
 * clears any error already shown, sends the terms update request the fragment was created with,
 * and records an analytics click.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.request.arm.UpdateTermsAndConditionRequest;
import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.LogEvents;

final class AgreeClickListener implements View.OnClickListener {
    private UpdateTermsFragment fragment;

    AgreeClickListener(UpdateTermsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        CrashReporter.getInstance().reportInfo(LogEvents.buildLogParams(new LogEvents.LogBuilder().setEventType(
                LogEvents.EventType.BUTTON_CLICK).setAction(LogEvents.LogAction.CLICK).setFlow(LogEvents.FlowType
                .SCREEN).setPayload(fragment.screenType)));
        fragment.hideServerError();
        // The fragment must come from UpdateTermsFragment.newInstance, because only that puts the
        // request into its arguments under this key.
        LoadingManager.getInstance().updateTerms((UpdateTermsAndConditionRequest) fragment.getArguments().getSerializable(UpdateTermsFragment.UPDATE_TC_REQUEST_KEY));
        AnalyticsTracker.getInstance().trackButtonClick(AnalyticsValues.IntegrationSdkType
                .AGREE_AND_CONTINUE);
    }
}
