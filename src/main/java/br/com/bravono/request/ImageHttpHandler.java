/*
 * Downloads image bytes, decodes them into a Drawable and posts it to the caller's Handler as a
 * REQUEST_OK message. A transport failure is posted as REQUEST_FAILED with INVALID_REQUEST_ERROR
 * in arg1.
 */
package br.com.bravono.request;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import br.com.bravono.EasyHandler;

import com.loopj.android.http.BinaryHttpResponseHandler;

import java.io.ByteArrayInputStream;

public class ImageHttpHandler extends BinaryHttpResponseHandler {

    public static final int INVALID_REQUEST_ERROR = -1;

    protected Handler mResponseHandler;

    public ImageHttpHandler(Handler responseHandler) {
        mResponseHandler = responseHandler;
    }

    /**
     * The payload travels in obj; failure messages carry their code in arg1 instead and leave obj
     * empty.
     */
    protected void sendOkMessage(Handler responseHandler, Object object) {
        Message successMsg = new Message();
        successMsg.what = EasyHandler.REQUEST_OK;
        successMsg.obj = object;
        responseHandler.sendMessage(successMsg);
    }

    protected void sendFailedMessage(Handler responseHandler, int messageId) {
        Message failureMsg = new Message();
        failureMsg.what = EasyHandler.REQUEST_FAILED;
        failureMsg.arg1 = messageId;
        responseHandler.sendMessage(failureMsg);
    }

    @Override
    public void onSuccess(byte[] fileData) {
        // A null or zero-length body posts no message at all.
        if (fileData != null && fileData.length > 0) {
            Drawable img = Drawable.createFromStream(new ByteArrayInputStream(fileData), "src");
            sendOkMessage(mResponseHandler, img);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR);
    }

}
