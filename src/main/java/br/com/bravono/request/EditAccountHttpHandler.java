/*
 * Reports an account-edit response: 200 becomes OK with the status code, and any other status
 * becomes a failure with that code. If a context was supplied, a broadcast is also sent.
 */
package br.com.bravono.request;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.net.HttpURLConnection;

public class EditAccountHttpHandler extends EasyHttpHandler {
	
	/**
	 * Set only by the two-argument constructor; it stays null otherwise.
	 */
	private Context ctx;
	
	public EditAccountHttpHandler(Handler responseHandler) {
		super(responseHandler);
	}
	
	public EditAccountHttpHandler(Handler responseHandler, Context ctx) {
		super(responseHandler);
		this.ctx = ctx;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// The broadcast goes out on every onSuccess call, whatever the status, but not on
		// onFailure.
		if(ctx != null){
			Intent intent = new Intent("br.com.bravono.ACTION_RESPONDED_QUESTION_SUCESSFULL");
			ctx.sendBroadcast(intent);
		}
		if (statusCode == HttpURLConnection.HTTP_OK) {
			sendOkMessage(mResponseHandler, statusCode);
		}
		else {
			sendFailedMessage(mResponseHandler, statusCode, null);
		}
	}
	


	@Override
	public void onFailure(Throwable error, String content) {
		sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
	}
}
