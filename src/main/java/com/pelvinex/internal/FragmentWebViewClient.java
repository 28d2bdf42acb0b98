/*
 * Drives the WebView of WebViewFragment in one of two modes, chosen by the shared threeDsMode
 * flag. In 3DS mode it watches each page start for the return URL, takes the PaRes value from it
 * and hands that to the checkout intent manager instead of showing the page. Otherwise each page
 * start arms a 30 second timeout task, which shows a server error if onPageFinished has not
 * cleared the loading flag by then. Mailto links open an email chooser, and load or SSL errors
 * show the generic error on the fragment.
 */
package com.pelvinex.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;
import com.pelvinex.checkout.utils.LegalUrls;

final class FragmentWebViewClient extends WebViewClient {

    final WebViewFragment fragment;
    final Context context;
    /**
     * Set true on each page start and cleared in onPageFinished.
     */
    boolean loading = true;
    /**
     * Created on the first non-3DS page start and then reused, so later starts can remove the task
     * posted earlier.
     */
    Handler timeoutHandler;

    FragmentWebViewClient(WebViewFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        // check if the url is a mailto link and call intent to the email client
        if (url.startsWith("mailto:")) {
            MailTo mailTo = MailTo.parse(url);
            Intent i = WebViewFragment.buildEmailIntent(mailTo.getTo(), mailTo.getSubject(),
                    mailTo.getBody(), mailTo.getCc());
            fragment.startActivity(Intent.createChooser(i,
                    fragment.getResources().getString(R.string.vco_common_label_sendEmailusing)));
            view.reload();
            // Returning true keeps the WebView from navigating to the mailto URL; any other URL
            // returns false and loads normally.
            result = true;
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The return URL is the profile's environment base followed by the return path, and any
        // URL starting with that prefix ends the 3DS step.
        if (WebViewFragment.threeDsMode && url.startsWith(AuthSession.getInstance().getProfile().getEnvironment()
                + LegalUrls.returnUrlPath)) {
            // 3DS return URL: take the PaRes result instead of loading the page
            Uri returnUrl = Uri.parse(url);
            String paResult = returnUrl.getQueryParameter("PaRes");
            if (!TextUtils.isEmpty(paResult)) {
                // getQueryParameter decodes '+' as a space, so this puts back the plus signs the
                // value carried in the query.
                paResult = paResult.replaceAll(" ", "+");
                CheckoutIntentManager.getInstance().submitPaRes(VisaActivity.getInstance(), SessionManager
                        .getInstance()
                        .getAppState()
                        .getPurchaseInfo()
                        .getIntentId(), SessionManager
                        .getInstance()
                        .getMerchantCode(), SessionManager
                        .getInstance()
                        .getCheckoutId(), paResult, fragment.fromExo);
            } else {
                CheckoutIntentManager.getInstance().onPaResMissing();
            }
            // Stops the return page itself from loading; no timeout task is posted on this branch.
            view.stopLoading();
        } else {
            fragment.hideServerError();
            // 30 * 1000 ms = 30 s. Every page start cancels the previous task and posts a new one.
            if (timeoutHandler == null) {
                timeoutHandler = new Handler();
            } else {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
            loading = true;
            timeoutHandler.postDelayed(new LoadTimeoutTask(this), 30 * 1000);
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        fragment.showServerError(VisaActivity.getInstance().getString(
                R.string.vco_common_error_somethingWentWrong));
        // After the error is shown, the default handler cancels the load.
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        view.stopLoading();
        fragment.showServerError(context.getString(R.string.vco_common_error_somethingWentWrong));
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Clearing the flag first turns any pending LoadTimeoutTask into a no-op when it runs.
        loading = false;
        super.onPageFinished(view, url);
        if (!WebViewFragment.threeDsMode) {
            // Only normal pages set the activity title from the page title and announce the window
            // change for accessibility.
            fragment.getActivity().setTitle(fragment.webView.getTitle());
            fragment.getActivity().getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent
                    .TYPE_WINDOW_STATE_CHANGED);
        }
    }
}
