package com.pelvinex.internal;

import com.pelvinex.checkout.VisaActivity;

/**
 * Shows a web page over the flow (a legal page, or a 3-D Secure page posted with its request and
 * return URL) and takes it away again.
 */
public final class WebPageManager {
    private static WebPageManager instance;
    private WebViewFragment shown;

    public static synchronized WebPageManager getInstance() {
        if (instance == null) {
            instance = new WebPageManager();
        }
        return instance;
    }

    public void showWebPage(String url, String payload, String cardType, boolean fromExo) {
        shown = WebViewFragment.newInstance(url, payload, cardType, fromExo);
        if (VisaActivity.getInstance() != null) {
            VisaActivity.getInstance().addFragmentToView(shown, true, false);
        }
        FragmentNavigator.setCurrentFragment(shown);
    }

    public void dismiss() {
        if (shown != null && VisaActivity.getInstance() != null && shown.isAdded()) {
            VisaActivity.getInstance().popBackOnce();
        }
        shown = null;
    }
}
