/*
 * Runnable that FragmentWebViewClient posts 30 seconds after a page starts; if the client's
 * loading flag is still set when it runs, it shows the generic error on the fragment from the UI
 * thread.
 */
package com.pelvinex.internal;

import com.pelvinex.checkout.R;
import com.pelvinex.checkout.VisaActivity;

final class LoadTimeoutTask implements Runnable {
    final FragmentWebViewClient client;

    LoadTimeoutTask(FragmentWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        if (client.loading) {
            VisaActivity.getInstance().runOnUiThread(new Runnable() {
                private LoadTimeoutTask task = LoadTimeoutTask.this;

                @Override
                public void run() {
                    task.client.fragment.showServerError(
                            task.client.context.getString(R.string.vco_common_error_somethingWentWrong));
                }
            });
        }
    }
}
