/*
 * On each location change, publishes an "area-" tag for the logged-in customer when the area
 * mapped to the location's geohash differs from the one last saved. A static flag lets only one
 * request be in flight. It is cleared on every early exit and in both HTTP callbacks. The
 * customer's saved area changes only after a successful response.
 */
package br.com.bravono.manager;

import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.data.Customer;
import br.com.bravono.db.GeohashMapRecord;
import br.com.bravono.util.Geohash;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.Set;

public class TagManager {
    /**
     * Set from the start of a run until an early exit or a callback; calls arriving in between are
     * dropped, not queued.
     */
    private static boolean mRunning = false;
    
    public static synchronized void onLocationChanged(double latitude, double longitude) {
        if (mRunning) {
            Log.w("bravono", "TagManager couldn't execute: another instance is already running");
        } else {
            mRunning = true;
            final Customer customer = Customer.getFromPreferences();
            if (customer == null || customer.token == null) {
                Log.w("bravono", "TagManager couldn't execute: no user logged in");
                mRunning = false;
            } else {
                final String geohash = Geohash.getInstance().encode(latitude, longitude);
                final GeohashMapRecord areaRecord = GeohashMapRecord.findAreaByGeohash(geohash);
                // Locations whose geohash has no stored mapping are ignored.
                if (areaRecord == null || areaRecord.areaCode == null) {
                    Log.w("bravono", "TagManager couldn't execute: unknown area at " + geohash);
                    mRunning = false;
                } else {
                    // With lastEnteredArea "12", a record for area "12" stops here, while area
                    // "13" goes on to send the tag "area-13".
                    if (areaRecord.areaCode.equals(customer.lastEnteredArea)) {
                        Log.w("bravono", "TagManager won't execute: area didn't change");
                        mRunning = false;
                    } else {
                        
                        Set<String> tags = Collections.singleton("area-" + areaRecord.areaCode);
                        
                        App.getInstance().requestHandler.sendCustomerTags(customer, tags, new AsyncHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, String content) {
                                // lastEnteredArea is saved only on success, so after a failure the
                                // next location change in the same area tries again.
                                mRunning = false;
                                Log.w("bravono", "TagManager successfuly published the customer's area change");
                                customer.lastEnteredArea = areaRecord.areaCode;
                                Customer.saveC(customer);
                            }
                            
                            @Override
                            public void onFailure(Throwable error, String content) {
                                mRunning = false;
                                Log.w("bravono", "TagManager problem: unable to communicate with the API");                            
                            }
                        });
                        
                    }
                }
            }
        }
    }
}
