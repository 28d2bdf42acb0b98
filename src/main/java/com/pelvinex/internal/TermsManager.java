/*
 * Builds an update-terms screen from the terms entry a TermsEvent carries and pushes it onto the
 * host activity, through one lazily created shared instance.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.request.arm.UpdateTermsAndConditionRequest;

/**
 * Shows the updated-terms screen a sign-in asked for.
 */
public final class TermsManager {
    private static TermsManager instance;

    public static synchronized TermsManager getInstance() {
        if (instance == null) {
            instance = new TermsManager();
        }
        return instance;
    }

    public void showTerms(TermsEvent event) {
        UpdateTermsFragment fragment = UpdateTermsFragment.newInstance(new UpdateTermsAndConditionRequest(event.getTncEntryInfo()));
        // Without a live activity nothing is added, yet the navigator still records the fragment
        // as current.
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(fragment, true, false);
        }
        FragmentNavigator.setCurrentFragment(fragment);
    }
}
