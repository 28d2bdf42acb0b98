/*
 * Shows a URL in a WebView, either as a plain page or, when a payload is supplied, as a 3DS step
 * that POSTs the TermUrl, PaReq and MD form fields to the URL. newInstance stores the inputs in
 * the fragment arguments and sets the shared threeDsMode flag, which the view setup,
 * FragmentWebViewClient and isThreeDs read. The view setup picks the layout, card branding, load
 * method and screen type from the arguments. Back handling leaves 3DS through the flow state
 * machine and then either clears the checkout intent or dismisses the web page manager; for plain
 * pages it pops the back stack.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.DensityUtils;
import com.pelvinex.checkout.utils.LegalUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewFragment extends CheckoutFragment {
    static final String TAG = WebViewFragment.class.getSimpleName();
    private static String URL_KEY = "webview-url";
    private static String PAYLOAD_KEY = "3ds-payload-to";
    private static String CARD_TYPE_KEY = "3ds-card-type";
    private static String IS_FROM_EXO_KEY = "3ds-is-from-exo";

    /**
     * This is static, so every instance shares it. Each fragment resets it from its own arguments
     * when its view is created and when it resumes; the back handling reads the arguments directly.
     */
    static boolean threeDsMode;

    WebView webView;
    boolean fromExo = false;

    public static WebViewFragment newInstance(String url, String payload, String cardType, boolean isFromExo) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(URL_KEY, url);
        // A non-empty payload marks 3DS. The exo flag and card type are stored only in that case,
        // and the card type only when it is non-empty too.
        if (!TextUtils.isEmpty(payload)) {
            threeDsMode = true;
            arguments.putBoolean(IS_FROM_EXO_KEY, isFromExo);
            arguments.putString(PAYLOAD_KEY, payload);
            if (!TextUtils.isEmpty(cardType)) {
                arguments.putString(CARD_TYPE_KEY, cardType);
            }
        } else {
            threeDsMode = false;
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        threeDsMode = getArguments().containsKey(PAYLOAD_KEY);
        // webView is set in onCreateView, which runs before onResume.
        getActivity().setTitle(webView.getTitle());
        getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        threeDsMode = getArguments().containsKey(PAYLOAD_KEY);
        // 3DS uses its own layout, with a card logo and a message.
        int contentLayoutId = threeDsMode ? R.layout.vco_3ds_webview_fragment : R.layout.vco_webview_fragment;
        rootView = inflater.inflate(contentLayoutId, container, false);
        webView = (WebView) rootView.findViewById(R.id.com_pelvinex_checkout_wv_webview_content);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        webView.setScrollbarFadingEnabled(false);

        if (threeDsMode) {
            // JavaScript is turned on only for 3DS pages; plain pages keep the WebView default,
            // which is off.
            webView.getSettings().setJavaScriptEnabled(threeDsMode);
            String cardTypeString = getArguments().getString(CARD_TYPE_KEY);
            CardBrand cardBrand = CardBrand.parseBrand(cardTypeString);
            // Only Mastercard swaps the logo and message; any other brand keeps the layout's own
            // logo and text.
            if (CardBrand.MASTERCARD.equals(cardBrand)) {
                ((ImageView) rootView.findViewById(R.id.com_pelvinex_checkout_iv_3ds_card_logo)).setImageResource(R.drawable.com_pelvinex_checkout_threeds_mc_securecode);
                ((TextView) rootView.findViewById(R.id.com_pelvinex_checkout_tv_3ds_text)).setText(R.string.vco_rnc_label_threeDSSecureMessageMc);
            }
        }
        bindErrorViews(rootView);

        Context context = inflater.getContext();

        webView.setWebViewClient(new FragmentWebViewClient(this, context));

        String url = getArguments().getString(URL_KEY);

        // When DensityUtils.isEmpty reports the URL as empty, the error is shown and nothing
        // loads.
        if (DensityUtils.isEmpty(url)) {
            showServerError(inflater.getContext().getString(R.string.vco_common_error_somethingWentWrong));
        } else if (threeDsMode) {
            fromExo = getArguments().getBoolean(IS_FROM_EXO_KEY);
            String payload = getArguments().getString(PAYLOAD_KEY);
            // 3DS sends the payload as a form POST rather than a GET.
            webView.postUrl(url, buildPostBody(payload));
        } else {
            webView.loadUrl(url);
        }

        // The screen type is chosen in order: 3DS first, then a URL containing "terms", then
        // "privacy". A URL containing both words gets TERMS_OF_SERVICE, and one containing neither
        // leaves screenType as it was.
        if (threeDsMode) {
            screenType = ScreenName._3DS;
        } else if (url != null && url.contains("terms")) {
            screenType = ScreenName.TERMS_OF_SERVICE;
        } else if (url != null && url.contains("privacy")) {
            screenType = ScreenName.PRIVACY_POLICY;
        }
        return rootView;
    }

    private static byte[] buildPostBody(String paReq) {
        String body = "";
        try {
            // Each value is URL-encoded as UTF-8, and the three pairs are joined with '&' in the
            // form-urlencoded layout.
            body = String.format("%s=%s&%s=%s&%s=%s", "TermUrl", URLEncoder.encode(AuthSession.getInstance().getProfile().getEnvironment() + LegalUrls.termUrlPath, "UTF-8"),
                    "PaReq", URLEncoder.encode(paReq, "UTF-8"),
                    "MD", URLEncoder.encode("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            //this should never happen, we are setting UTF-8 format
        }
        // URL-encoded text is ASCII, so the platform charset used by getBytes does not change it.
        return body.getBytes();
    }

    @Override
    public final String getScreenTag() {
        return TAG;
    }

    @Override
    public final void onBackRequested() {
        if (getArguments().containsKey(PAYLOAD_KEY)) {
            FlowStateMachine.INSTANCE.transition(new ThreeDsBackEvent());

            // fromExo is set from the arguments only in the 3DS branch of onCreateView, so it is
            // false otherwise.
            if(fromExo){
                CheckoutIntentManager.getInstance().clear();
            } else {
                WebPageManager.getInstance().dismiss();
            }
        } else {
            VisaActivity.getInstance().popBackOnce();
        }
    }

    /**
     * Returns the shared flag, which reflects whichever instance last set it.
     */
    public static boolean isThreeDs() {
        return threeDsMode;
    }
    public final boolean isFromExo() {
        return fromExo;
    }

    /**
     * ACTION_SENDTO with a mailto URI restricts the handlers to apps that accept mailto. CC is
     * passed as a one-element string array.
     */
    public static Intent buildEmailIntent(String recipientsAddresses, String subject, String body, String cc) {
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipientsAddresses, null));
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, body);
        // A null cc puts a null extra rather than an array.
        i.putExtra(Intent.EXTRA_CC, cc == null ? null : new String[]{cc});
        return i;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Loading is stopped and the client detached before destroy, so FragmentWebViewClient
        // callbacks no longer reach this fragment.
        webView.stopLoading();
        webView.setWebViewClient(null);
        webView.destroy();
        webView = null;
        rootView = null;
    }
}
