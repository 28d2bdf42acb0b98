/*
 * WebViewClient for the terms page inside UpdateTermsFragment. Mailto links open an email chooser,
 * and each page start posts a 30 second TermsLoadTimeoutTask. onPageFinished clears the loading
 * flag that this task checks, and load or SSL errors show the generic error on the fragment.
 */
package com.pelvinex.internal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;

final class TermsWebViewClient extends WebViewClient {

    final UpdateTermsFragment fragment;
    /**
     * Starts true and is only set false in onPageFinished; TermsLoadTimeoutTask reads it to decide
     * whether to show the error.
     */
    boolean loading = true;

    TermsWebViewClient(UpdateTermsFragment fragment) {
        this.fragment = fragment;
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
            // True keeps the WebView from navigating to the mailto URL, and the reload fetches the
            // current page again.
            result = true;
        }
        return result;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each start builds a new Handler and posts its own task, 30 * 1000 = 30000 ms later.
        new Handler().postDelayed(new TermsLoadTimeoutTask(this), 30 * 1000);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        loading = false;
        super.onPageFinished(view, url);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.showServerError(
                VisaActivity.getInstance().getString(R.string.vco_common_error_somethingWentWrong));
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        fragment.showServerError(VisaActivity.getInstance().getString(
                R.string.vco_common_error_somethingWentWrong));
        // After the error is shown, the default handler cancels the load.
        super.onReceivedSslError(view, handler, error);
    }
}
