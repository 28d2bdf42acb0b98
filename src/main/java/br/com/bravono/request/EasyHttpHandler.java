/*
 * Base for the request callbacks. It keeps the Handler that receives results and wraps each
 * outcome in an android.os.Message: REQUEST_OK with the payload in obj, or REQUEST_FAILED with a
 * status or error code in arg1 and optional data in obj.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.os.Message;

import br.com.bravono.EasyHandler;

import com.loopj.android.http.AsyncHttpResponseHandler;

public class EasyHttpHandler extends AsyncHttpResponseHandler {
	
	protected Handler mResponseHandler;
	
	/**
	 * These app-defined codes start at 1000, above the HTTP status range, so receivers can tell
	 * them apart from real statuses carried in arg1.
	 */
	public static final int INVALID_REQUEST_ERROR = 1000;
	public static final int CONNECTION_ERROR = 1001;
	public static final int RIDE_REQUEST_BOARDED = 1002;
	public static final int CALL_TAXI_ERROR_MAX_ATTEMPT = 1003;
	public static final int NOT_RECEIVED_STREET = 1004;
	
	public EasyHttpHandler(Handler responseHandler) {
		mResponseHandler = responseHandler;
	}
	
	/**
	 * With a null handler nothing is sent, so a callback built without a handler finishes
	 * silently.
	 */
	public void sendOkMessage(Handler responseHandler, Object object) {
		if (responseHandler != null) {
			Message message = new Message();
			message.what = EasyHandler.REQUEST_OK;
			message.obj = object;
			responseHandler.sendMessage(message);
		}
	}
	
	/**
	 * Shortcut that sends a failure with no payload object.
	 */
	public void sendFailedMessage(Handler responseHandler, int statusCode) {
		sendFailedMessage(responseHandler, statusCode, null);
	}
	
	public void sendFailedMessage(Handler responseHandler, int statusCode, Object object) {
		if (responseHandler != null) {
			Message message = new Message();
			message.what = EasyHandler.REQUEST_FAILED;
			message.arg1 = statusCode;
			message.obj = object;
			responseHandler.sendMessage(message);
		}
	}	
}
