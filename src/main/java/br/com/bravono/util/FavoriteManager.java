/*
 * Provides two lazily created, cached HTTP response handlers for favorite addresses, both posting
 * to an Android Handler made when the manager is built. A successful save triggers a reload of the
 * customer's favorites through App's requestHandler, with the load handler as its callback. The
 * load handler replaces the local FavoriteRecord table with the server's list, turning each
 * address's coordinates into a geohash, and reports ok or failure through the handler's send
 * methods.
 */
package br.com.bravono.util;

import android.os.Handler;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.data.Customer;
import br.com.bravono.db.FavoriteRecord;
import br.com.bravono.request.EasyHttpHandler;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteManager {
	
	private EasyHttpHandler mSaveHandler = null;
	private EasyHttpHandler mLoadFavoritesHandler = null;
	/**
	 * new Handler() binds to the Looper of the thread that builds the manager, so construction
	 * needs a thread with a Looper.
	 */
	private final Handler mHandler = new Handler();

	
	public EasyHttpHandler getSaveHandler(){
		// The handler is built on first use and the same instance is returned to every later
		// caller.
		if(mSaveHandler != null){
			return mSaveHandler;
		}
		mSaveHandler =  new EasyHttpHandler(mHandler) {
			@Override
			public void onSuccess(int statusCode,String content) {
				// The save response body is ignored; any success leads to a full reload of
				// favorites for the customer read from preferences.
				App.getInstance().requestHandler.loadFavorite(Customer.getFromPreferences(), FavoriteManager.this.getLoadFavoritesHandler());
			}
			
			@Override
			public void onFailure(Throwable e, String content) {
			}
		};
		
		return mSaveHandler;
		
	}
	
	public EasyHttpHandler getLoadFavoritesHandler(){
		if(mLoadFavoritesHandler != null){
			return mLoadFavoritesHandler;
		}
		mLoadFavoritesHandler =  new EasyHttpHandler(mHandler) {
			@Override
			 public void onSuccess(int statusCode, String content) {
				// Any status other than 200 reports failure with that status and leaves stored
				// favorites untouched.
				if(statusCode != HttpURLConnection.HTTP_OK){
		            sendFailedMessage(mResponseHandler, statusCode, null);

		            return;
				}
				 // Remove Favorites
				FavoriteRecord.clearAll();
				
				
				// Favorites are already cleared at this point, so an empty body leaves none stored
				// and still reports ok.
				if (content == null || content.length() == 0) {
					
					sendOkMessage(mResponseHandler, null);
					return;
				}

				// A record without "address" or "location" throws and stops the loop. Records
				// already saved stay, and a failure message is sent instead of the ok message.
				try {
					JSONArray json = JSONArrayInstrumentation.init(content);
					for (int i = 0; i < json.length(); i++) {
						JSONObject record = json.getJSONObject(i);
						FavoriteRecord favorite = new FavoriteRecord();
						// optLong and optString return defaults instead of throwing when id or
						// name is absent.
						favorite.id = record.optLong("id");
						favorite.name = record.optString("name");
						JSONObject address = record.getJSONObject("address");
						if(address != null){
							favorite.street = address.optString("street");
							favorite.number = address.optString("number");
							favorite.reference = address.optString("reference");
							favorite.neighborhood = address.optString("neighborhood");
							favorite.city = address.optString("city");
							favorite.state = address.optString("state");
							favorite.country = address.optString("country");
							JSONObject location = address.getJSONObject("location");
							double lat = location.optDouble("lat");
							double lng = location.optDouble("lng");
							// Coordinates are stored only as the geohash built from lat and lng.
							favorite.geohash = Geohash.getInstance().encode(lat, lng);
						}
						
						// Each record is saved as soon as it is parsed, before later records are
						// read.
						favorite.save();
					}
					sendOkMessage(mResponseHandler, null);
				} catch (Exception e) {
					Log.e("bravono", "ERROR parsing favorites");
					sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
				}
			}

			@Override
			public void onFailure(Throwable e, String content) {
			}
		};
		
		return mLoadFavoritesHandler;
		
	}
	
}
