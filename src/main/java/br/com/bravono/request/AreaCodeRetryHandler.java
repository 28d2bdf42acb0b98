/*
 * Downloads the area list through the app's request handler and rewrites two local stores: the
 * geohash-to-area-code mapping and one info record per area. It then saves the server's
 * last_update value in default shared preferences. When a response handler and an address are both
 * available, it resolves the area for that address, sets it as the app's current area and posts a
 * promotion fetch for it. One shared instance is used, and each getInstance call overwrites the
 * static timestamp and context, so the latest caller's values drive the next request and its
 * retries. mRunning stops run from issuing a second request while one is pending, and failures are
 * retried after delays taken from RETRY_DELAYS.
 */
package br.com.bravono.request;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.data.Area;
import br.com.bravono.db.AreaInfoRecord;
import br.com.bravono.db.GeohashMapRecord;
import br.com.bravono.manager.AddressRulesManager;
import br.com.bravono.util.Geohash;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.Tracker;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class AreaCodeRetryHandler extends RetryStrategyHandler {

	/**
	 * Timestamp sent with the first request and with every retry. It is static and replaced on
	 * each getInstance call, not by a successful response.
	 */
	private static long mLastUpdateTs;
	/**
	 * Read only to open the default shared preferences once an update has been parsed.
	 */
	private static Context mContext;
	
	/**
	 * Stays true from run() until onSuccess finishes or the last retry fails. During a retry delay
	 * it stays true, so run() cannot start a parallel request.
	 */
	private boolean mRunning = false;
	
	private static AreaCodeRetryHandler mInstance;
	
	private AreaCodeRetryHandler () {
	}
	
	/**
	 * Creates the instance on first use. Call this before run() each time, so the timestamp and
	 * context hold the values wanted for this request.
	 */
	public static AreaCodeRetryHandler getInstance(long lastUpdateTs, Context ctx) {
		if (mInstance == null)
			mInstance = new AreaCodeRetryHandler();
		mLastUpdateTs = lastUpdateTs;
		mContext = ctx;
		
		return mInstance;
	}
	
	private boolean isRunning() {
		return mRunning;
	}
	
	@Override
	public void run() {
		if (!isRunning()) {
			mRunning = true;
			
			// Passes this object to the request handler together with the stored timestamp; the
			// retry in onFailure makes the same call.
			App.getInstance().requestHandler.getAreas(this, mLastUpdateTs);
		}
	}
	
	@Override
	public void onSuccess(int statusCode, String content) {
		
		// Only an HTTP 200 with a non-empty body is parsed. A 415 opens the app's store page, and
		// any other status only clears mRunning.
		if (statusCode == HttpURLConnection.HTTP_OK) {
			if (content != null && content.length() > 0) {
				try {
					final JSONObject response = JSONObjectInstrumentation.init(content);
					final JSONArray areas = response.optJSONArray("areas");		
					// A missing or empty areas array returns early, leaving the stored mapping,
					// the info records and the saved timestamp unchanged.
					if (areas == null || areas.length() == 0) {
						mRunning = false;
						return;
					}
					
					// endTransaction sits in finally, so this transaction is ended even if an
					// element lacks "code" or "geohashes" and the exception goes on to the outer
					// catch.
					GeohashMapRecord.beginTransaction();
					// Declared outside both loops so that the second pass can reuse it.
					int i;
					try {
					for (i=0; i<areas.length(); i++)
					{
						final JSONObject areaElement = areas.getJSONObject(i);
						final String areaCode  = areaElement.getString("code");

						// First, delete all records in table that is referent to the current Area Code
						GeohashMapRecord.cleanAllForAreaCode(areaCode);
						
						final JSONArray geohashes = areaElement.getJSONArray("geohashes");
						for (int j=0; j<geohashes.length(); j++)
						{
							final String current = geohashes.getString(j);
							
							// save the mapping of this geohash to the area code
							GeohashMapRecord.getGeohashMapRecord(areaCode, current).save();
						}
					}
					} finally {
						GeohashMapRecord.endTransaction();
					}
					
					// area info records
					AreaInfoRecord.beginTransaction();
					// Second pass over the same array: each area gets a new AreaInfoRecord built
					// from its element.
					for (i=0; i<areas.length(); i++)
					{
						final JSONObject areaElement = areas.getJSONObject(i);
						final String areaCode  = areaElement.getString("code");
						
						final AreaInfoRecord areaRecord = new AreaInfoRecord();
						areaRecord.areaCode = areaCode;
						// extra holds the whole area element as JSON text, so fields that are not
						// copied into their own columns can still be read later.
						areaRecord.extra = JSONObjectInstrumentation.toString(areaElement);
						
						final JSONArray payments = areaElement.optJSONArray("payments");
						// Each optional array or object is stored only when present and non-empty;
						// otherwise the field keeps its default value.
						if(payments != null && payments.length() > 0){
							areaRecord.paymentInfo = JSONArrayInstrumentation.toString(payments);
						}
					
						final JSONObject paymentRules = areaElement.optJSONObject("payment_rules");
						if(paymentRules != null && paymentRules.length() > 0){
							areaRecord.paymentRules = JSONObjectInstrumentation.toString(paymentRules);
						}
						
						final JSONArray filters = areaElement.optJSONArray("filters");
						if(filters != null && filters.length() > 0){
							areaRecord.filters = JSONArrayInstrumentation.toString(filters);
						}
						// optString yields "" for an absent key, and optBoolean yields false, so
						// decimal becomes 0.
						areaRecord.warning = areaElement.optString("warn");
						areaRecord.tariffInfo = areaElement.optString("is_tariff");
						areaRecord.decimal = areaElement.optBoolean("decimal") ? 1:0;
						areaRecord.conditionsUrl = areaElement.optString("conditions_url");
						final JSONArray fees = areaElement.optJSONArray("fee");
						if(fees != null && fees.length() > 0){
							areaRecord.fee = JSONArrayInstrumentation.toString(fees);							
						}
						
						areaRecord.save();
					}
					AreaInfoRecord.endTransaction();
					
					// The timestamp is saved only after both passes succeed. getLong throws if
					// last_update is missing, and in that case the current-area step below is
					// skipped.
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
					SharedPreferences.Editor editor = prefs.edit();
					editor.putLong("areaCodeLastUpdateTs", response.getLong("last_update"));
					App.getInstance().isAreaInfoUpdated = true;
					editor.commit();
					
					if (mResponseHandler != null && AddressRulesManager.getInstance().address != null)
					{
						final Geohash geohashHelper = Geohash.getInstance();
						// Looks up the mapping just written, using the geohash encoding of the
						// address's latitude and longitude.
						final GeohashMapRecord record = GeohashMapRecord.findAreaByGeohash(
								geohashHelper.encode(
										AddressRulesManager.getInstance().address.latitude, 
										
										AddressRulesManager.getInstance().address.longitude));
						// With no mapping for that geohash, the current area is left as it was and
						// no promotion fetch is posted.
						if (record != null)
						{
							Area currentArea = null;
							
							AreaInfoRecord areaInfoRecord = AreaInfoRecord.findAreaInfo(record.areaCode);
							// If the info record is missing, area stays null, yet
							// setCurrentArea(null) is still called and the promotion fetch is
							// still posted.
							if(areaInfoRecord != null){
								currentArea = new Area();
								
								currentArea.geohash = record.geohash;
								currentArea.code = record.areaCode;
								currentArea.paymentInfo = areaInfoRecord.paymentInfo;
								currentArea.setFilters(areaInfoRecord.filters);
								currentArea.warning = areaInfoRecord.warning;
								currentArea.tariffInfo = areaInfoRecord.tariffInfo;
								currentArea.extra = areaInfoRecord.extra;
								currentArea.decimal = areaInfoRecord.decimal;
								currentArea.conditionsUrl = areaInfoRecord.conditionsUrl;							
								currentArea.setFees(areaInfoRecord.fee);
								currentArea.paymentRules = areaInfoRecord.paymentRules;								
								
								// inform the zone to Google Analytics dimension
								Tracker tracker = EasyTracker.getInstance(App.getInstance());
								tracker.set(Fields.customDimension(1), record.areaCode);
							}
							
							final Area area = currentArea;
							// The promotion fetch runs on the response handler's thread with the
							// matched area code. setCurrentArea below runs at once on the calling
							// thread, so it can complete before that fetch starts.
							mResponseHandler.post(new Runnable() {

								@Override
								public void run() {
									PromotionRetryHandler promotionHandler = PromotionRetryHandler.getInstance(App.getInstance(), record.areaCode);
									promotionHandler.run();
									
								}
								
							});
							
							App.getInstance().setCurrentArea(area);
						}
					}
				}
				catch(Exception e) {
					// Any JSON or database exception ends up here. Only the log line and the
					// mRunning reset happen, and nothing is sent to the response handler.
					Log.e("bravono", "ERROR parsing areas");
					mRunning = false;
				}
				mRunning = false;
			}
		}
		else if (statusCode == HttpURLConnection.HTTP_UNSUPPORTED_TYPE) {
			// App.getInstance() serves as the Context here. Outside an Activity, Android requires
			// FLAG_ACTIVITY_NEW_TASK to start an activity.
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=br.com.bravono"));
			App.getInstance().startActivity(intent);
			mRunning = false;
		}
		mRunning = false;
	}

	@Override
	public void onFailure(Throwable error) {
		
		// After RETRY_DELAYS.length failures, reports code 1000. Otherwise the request is sent
		// again after RETRY_DELAYS[mRetryCount] seconds, e.g. a delay of 5 becomes 5000 ms.
		if (mRetryCount >= RETRY_DELAYS.length) {
			sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
			mRunning = false;
		}
		else {
			// The retry is posted through mResponseHandler and repeats the original request with
			// this same object as the callback.
			mResponseHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					App.getInstance().requestHandler.getAreas(AreaCodeRetryHandler.this, mLastUpdateTs);
				}
			}, RETRY_DELAYS[mRetryCount]*1000);
			// The increment happens after scheduling, so the first failure waits RETRY_DELAYS[0]
			// seconds, the second RETRY_DELAYS[1] seconds, and so on.
			mRetryCount++;
		}
	}	

}
