/*
 * Handles taps on the resend-code link of ForgotPasswordCodeFragment. It asks the fragment to post
 * its resend event, records an analytics link click, and sends the crash reporter an info entry
 * whose payload is the fragment's screen type.
 */
package com.pelvinex.internal;

import android.view.View;

import com.pelvinex.checkout.utils.AnalyticsValues;
import com.pelvinex.checkout.utils.LogEvents;

final class ResendCodeClickListener implements View.OnClickListener {
    private ForgotPasswordCodeFragment fragment;

    ResendCodeClickListener(ForgotPasswordCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.fragment.resendCode();
        AnalyticsTracker.getInstance().trackLinkClick(AnalyticsValues.ScreenAction.RESEND_CODE);
        // screenType was set in the fragment's onCreate from the forgot-password flag, so this log
        // separates the login and forgot-password variants.
        CrashReporter.getInstance().reportInfo(LogEvents.buildLogParams(new LogEvents.LogBuilder().setEventType(LogEvents.EventType.BUTTON_CLICK).setAction(LogEvents.LogAction.CLICK).setFlow(LogEvents.FlowType.SCREEN).setPayload(this.fragment.screenType)));
    }
}
