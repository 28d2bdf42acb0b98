/*
 * Reports only whether a request returned 200, posting a null payload on success and ignoring the
 * body.
 */
package br.com.bravono.request;

import android.os.Handler;

import java.net.HttpURLConnection;

public class NullHttpHandler extends EasyHttpHandler {

    public NullHttpHandler(Handler responseHandler) {
        super(responseHandler);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        if (statusCode == HttpURLConnection.HTTP_OK) {
            sendOkMessage(mResponseHandler, null);
        } else {
            // Other statuses are forwarded as the code, while transport errors carry
            // INVALID_REQUEST_ERROR.
            sendFailedMessage(mResponseHandler, statusCode, null);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
    }

}
