/*
 * Runnable that TermsWebViewClient posts 30 seconds after a page starts; it shows the generic
 * error on the terms fragment, from the UI thread, only if the client's loading flag is still true
 * when it runs.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;

final class TermsLoadTimeoutTask implements Runnable {
    final TermsWebViewClient client;

    TermsLoadTimeoutTask(TermsWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        if (client.loading) {
            VisaActivity.getInstance().runOnUiThread(new Runnable() {
                private TermsLoadTimeoutTask task = TermsLoadTimeoutTask.this;

                @Override
                public void run() {
                    task.client.fragment.showServerError(
                            VisaActivity.getInstance().getString(
                                    R.string.vco_common_error_somethingWentWrong));
                }
            });
        }
    }
}
