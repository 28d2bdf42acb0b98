/*
 * Handles the reply to an account-creation request. On HTTP 200 it wipes the locally stored
 * favorites and credit cards, then builds a new Customer from the submitted customer's details
 * plus the session token in the JSON body, and posts it to the response handler. Any other status,
 * a parse error or a transport failure posts a failure message instead.
 */
package br.com.bravono.request;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.data.Customer;
import br.com.bravono.db.CreditCardRecord;
import br.com.bravono.db.FavoriteRecord;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class AccountCreationHttpHandler extends EasyHttpHandler {

	private final Customer mOldCustomer;

	public AccountCreationHttpHandler(Handler responseHandler, Customer oldCustomer) {
		super(responseHandler);
		mOldCustomer = oldCustomer;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (statusCode != HttpURLConnection.HTTP_OK) {
			sendFailedMessage(mResponseHandler, statusCode, null);
		}else {
			// Local records are cleared before parsing, so they are already gone even when the
			// body then fails to parse and a failure is sent.
			FavoriteRecord.clearAll();
			CreditCardRecord.deleteAll();
			try {
				JSONObject jsonObject = JSONObjectInstrumentation.init(content);
				Customer customer = new Customer();
				customer.name = mOldCustomer.name;
				customer.email = mOldCustomer.email;
				customer.password = mOldCustomer.password;
				customer.phone = mOldCustomer.phone;
				// A missing "session_token" throws here and is reported as INVALID_REQUEST_ERROR.
				// A missing Google Now flag just yields false.
				customer.token = jsonObject.getString("session_token");
				customer.isGoogleNowAuthTokenValid = jsonObject.optBoolean("is_google_now_token_valid", false);
				sendOkMessage(mResponseHandler, customer);
			} catch (Exception e) {
				Log.e("bravono", "Error parsing response " + e.getMessage());
				sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
			}
		}
	}

	@Override
	public void onFailure(Throwable error) {
		sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
	}
}
