/*
 * Settles a pending JavaScript confirm() as accepted: a click calls JsResult.confirm(), so the
 * page's confirm() call returns true.
 */
package br.com.bravono.ui.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener {
    private final JsResult result;

    private JsConfirmOkListener(JsResult result) {
        this.result = result;
    }

    public static DialogInterface.OnClickListener create(JsResult result) {
        return new JsConfirmOkListener(result);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
