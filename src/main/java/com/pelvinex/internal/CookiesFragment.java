/*
 * Shows the cookie policy as a web page built in code rather than from a layout. Back goes one
 * step up the back stack, and the screen tag is the class's canonical name.
 */
package com.pelvinex.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvinex.checkout.utils.LegalDocument;
import com.pelvinex.checkout.utils.LocaleInfo;

/**
 * Shows the cookie policy page.
 */
public class CookiesFragment extends CheckoutFragment {

    public static CookiesFragment newInstance() {
        return new CookiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page always loads the US English version of the cookie policy, whatever the device
        // locale.
        WebView page = new WebView(getActivity());
        page.loadUrl(LegalDocument.COOKIE_POLICY.getLocalizedUrl(LocaleInfo.US_ENGLISH));
        rootView = page;
        return rootView;
    }

    @Override
    public void onBackRequested() {
        getVisaActivity().popBackOnce();
    }

    @Override
    public String getScreenTag() {
        return CookiesFragment.class.getCanonicalName();
    }
}
