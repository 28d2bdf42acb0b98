/*
 * Sets the header's up arrow and right navigation from the activity's fragment stack depth, the
 * sign-in state and the screen in the foreground.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.widget.ExpandableHeader;

import java.util.ArrayList;

public final class NavigationHeaderHelper extends FragmentNavigator {

    private static NavigationHeaderHelper instance;
    private ArrayList<Object> items = new ArrayList<Object>();

    public static NavigationHeaderHelper getInstance() {
        if(instance == null) {
            instance = new NavigationHeaderHelper();
        }
        return instance;
    }

    public static void updateHeaderNavigation(final ExpandableHeader expandableHeader) {
        // At the root (one fragment or none) the up arrow is hidden and right navigation is shown;
        // deeper stacks get the reverse, and nothing changes when no activity instance exists.
        if(VisaActivity.getInstance() != null && VisaActivity.getInstance().getFragmentCount() <= 1){
            expandableHeader.setDisplayHomeAsUpEnabled(false);
            expandableHeader.showRightNavigation(true);

            // Some root screens still offer back navigation while not authenticated
            if(!AuthSession.getInstance().isAuthenticated()) {
                // Because && binds before ||, the isThreeDs check applies only to WebViewFragment;
                // the review and forgot-password screens always get the up arrow here.
                if(VisaActivity.getInstance().getForegroundFragment() instanceof ReviewAndContinueFragment || VisaActivity.getInstance().getForegroundFragment() instanceof ForgotPasswordEmailFragment || VisaActivity.getInstance().getForegroundFragment() instanceof WebViewFragment && WebViewFragment.isThreeDs()) {
                    expandableHeader.setDisplayHomeAsUpEnabled(true);
                    expandableHeader.showRightNavigation(false);
                }
            }

        }else{
            if(VisaActivity.getInstance() != null){
                expandableHeader.setDisplayHomeAsUpEnabled(true);
                expandableHeader.showRightNavigation(false);
            }
        }
    }
}
