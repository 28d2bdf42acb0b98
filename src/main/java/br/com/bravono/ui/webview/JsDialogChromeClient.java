package br.com.bravono.ui.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import br.com.bravono.R;

/**
 * Shows JavaScript confirm() prompts as a native dialog titled with the app name.
 */
public class JsDialogChromeClient extends WebChromeClient {
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        Context context = view.getContext();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, JsConfirmOkListener.create(result))
                .setNegativeButton(R.string.cancel, JsConfirmCancelListener.create(result))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        result.cancel();
                    }
                })
                .create();
        dialog.show();
        // Returning true tells the WebView this dialog will settle the JsResult through one of its
        // two buttons, or cancel it when the dialog is dismissed.
        return true;
    }
}
