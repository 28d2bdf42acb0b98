/*
 * Settles a pending JavaScript confirm() as declined: a click calls JsResult.cancel(), so the
 * page's confirm() call returns false.
 */
package br.com.bravono.ui.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    private JsConfirmCancelListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        return new JsConfirmCancelListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
