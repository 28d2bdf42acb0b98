/*
 * Fetches a customer's ride history for one month and year and hands the parsed list to the
 * ManagerCallback given at construction. A transport failure, a non-200 status or a parse
 * exception each end in sendFailure with INVALID_REQUEST_CODE and null content. An empty body ends
 * in sendSuccess with null.
 */
package br.com.bravono.manager;

import br.com.bravono.App;
import br.com.bravono.data.Customer;
import br.com.bravono.data.RideHistory;
import br.com.bravono.data.RideHistoryList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.HttpURLConnection;

public class RideHistoryManager {

	private Customer mCustomer;
	private ManagerCallback<RideHistoryList> mManagerCallback;
	
	public RideHistoryManager(Customer customer , ManagerCallback<RideHistoryList> managerCallback){
		mCustomer = customer;
		mManagerCallback = managerCallback;
	}
	
	public void getRideHistory(String month, String year){
		App.getInstance().
			requestHandler.
			getRideHistoryNew(mCustomer,
					month, 
					year,
					new AsyncHttpResponseHandler() {
						@Override
						public void onFailure(Throwable error,
								String content) {
							mManagerCallback.sendFailure(ManagerCallback.INVALID_REQUEST_CODE, null);
						}
						
						@Override
						public void onSuccess(int statusCode, String content) {
							if (statusCode != HttpURLConnection.HTTP_OK) {							
								mManagerCallback.sendFailure(ManagerCallback.INVALID_REQUEST_CODE, null);																																					
							} else {
								if (content == null || content.length() == 0) {
									// Callers receive null content on success when the body is
									// empty, so handleSuccess must accept a null list.
									mManagerCallback.sendSuccess(statusCode, null);
								} else {
									try {
										// A RideHistory instance is registered as the adapter for
										// its own type, so Gson hands each RideHistory element of
										// the list to it.
										Gson gson = new GsonBuilder().registerTypeAdapter(RideHistory.class, new RideHistory()).create();
										RideHistoryList rideList = gson.fromJson(content, RideHistoryList.class);
										mManagerCallback.sendSuccess(statusCode, rideList);
									} catch (Exception e){
										mManagerCallback.sendFailure(ManagerCallback.INVALID_REQUEST_CODE, null);
									}
								}
							}
						}
					});
	}
}
