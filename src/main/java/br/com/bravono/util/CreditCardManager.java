/*
 * Builds one cached HTTP response handler that loads a customer's saved credit cards into local
 * CreditCardRecord rows. A successful reply clears the table and refills it from a JSON array. A
 * failed request is retried through app.requestHandler.loadCreditCards, using the app and customer
 * kept from the latest getter call.
 */
package br.com.bravono.util;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.data.Customer;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.request.EasyHttpHandler;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.net.HttpURLConnection;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditCardManager {
	
	private  EasyHttpHandler mLoadCreditCardsHandler = null;
	private int mRetryCount;
	private final Handler mHandler = new Handler();
	private App mApp;
	private Customer mCustomer;
	
	public EasyHttpHandler getLoadCreditCardHandler(Customer customer, App app) {
		// kept for the delayed retries in onFailure
		mApp = app;
		mCustomer = customer;

		// Resetting here gives each new load three fresh retries, even when the cached handler is
		// returned.
		mRetryCount = 0;
		if (mLoadCreditCardsHandler != null) {
			return mLoadCreditCardsHandler;
		}
		mLoadCreditCardsHandler = new EasyHttpHandler(mHandler) {
			@Override
			public void onSuccess(int statusCode, String content) {
				// The table is cleared before the status is checked, so a non-200 reply or an
				// unparseable body also leaves no cards stored.
				CreditCardRecord.deleteAll();

				if (statusCode != HttpURLConnection.HTTP_OK) {
					sendFailedMessage(mResponseHandler, statusCode, null);
					return;
				}

				if (content == null || content.length() == 0) {
					sendOkMessage(mResponseHandler, null);
					return;
				}

				try {
					JSONArray jArray = JSONArrayInstrumentation.init(content);
					for (int i = 0; i < jArray.length(); i++) {
						try {
							JSONObject jObject = jArray.getJSONObject(i);
							CreditCardRecord record = new CreditCardRecord();
							record.cardId = jObject.getString("_id");
							// cc_flag is upper-cased with Locale.ROOT and must name a Flag
							// constant; otherwise valueOf throws, and the inner catch skips just
							// that card.
							record.flag = CreditCardRecord.Flag.valueOf(jObject.getString("cc_flag")
									.toUpperCase(Locale.ROOT)).name();
							record.lastDigits = jObject.getString("cc_number");
							record.name = jObject.optString("cc_name");
							record.save();
						} catch (Exception e) {
							Log.e("bravono", "ERROR parsing creditcard");
						}
					}
					sendOkMessage(mResponseHandler, null);
				} catch (Exception e) {
					Log.e("bravono", "ERROR parsing creditcards");
					sendFailedMessage(mResponseHandler, statusCode, null);
				}
			}

			@Override
			public void onFailure(Throwable error, String failContent) {
				mRetryCount++;
				Log.d("bravono", "failed to get credit cards");
				// mRetryCount counts failures: on failures 1, 2 and 3 a retry runs 2000 ms later,
				// and the fourth schedules nothing; rows are cleared only on the first.
				if (mRetryCount == 1) {
					CreditCardRecord.deleteAll();
				}
				if (mRetryCount < 4) {
					mHandler.postDelayed(new Runnable() {
						public void run() {
							Log.d("bravono", "retrying to get credit cards");
							if (mApp != null && mCustomer != null) {
								mApp.requestHandler.loadCreditCards(mCustomer,
										mLoadCreditCardsHandler);
							}
						}
					}, 2000);
				}
			}
		};
		
		return mLoadCreditCardsHandler;
	}

	
}
