/*
 * Gives the body of a successful campaigns response, with the application context, to a new
 * UrisAnalytics. A failure is only logged, and nothing is sent to the response handler.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.data.UrisAnalytics;

public class CampaignsHttpHandler extends EasyHttpHandler {

	private final App mApp;

	/**
	 * 
	 * @param app The application
	 * @param responseHandler The caller
	 */
	public CampaignsHttpHandler(App app, Handler responseHandler) {
		super (responseHandler);

		mApp = app;
	}

	@Override
	public void onSuccess(String content) {
		new UrisAnalytics (content, mApp.getApplicationContext());
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Log.e("bravono", "onFailure in CampaignsHttpHandler");
	}	
}
