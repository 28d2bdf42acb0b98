/*
 * Fetches the promotions for one area, with retries, and loads them into the app's shared
 * promotion store. One shared instance is reused. run() sends the request with this object as its
 * own response handler, so a transport failure re-posts run() on the inherited retry schedule.
 * Every outcome that reaches onSuccess ends with an "actionPromotionUpdated" broadcast, and that
 * broadcast is the only way success is announced.
 */
package br.com.bravono.request;

import android.content.Intent;
import android.util.Log;

import br.com.bravono.App;
import br.com.bravono.data.Customer;
import br.com.bravono.data.Promotion;

import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionRetryHandler extends RetryStrategyHandler {

    private static PromotionRetryHandler sInstance;

    private final App mApp;
    public String areaCode;

    private PromotionRetryHandler(App app, String areaCode) {
        mApp = app;
        this.areaCode = areaCode;
    }

    /**
     * The App is used only when the instance is first built; later calls keep the first App and
     * change just the area code.
     */
    public static PromotionRetryHandler getInstance(App app, String areaCode) {
        if (sInstance != null) {
            if (!sInstance.areaCode.equals(areaCode)) {
                sInstance.areaCode = areaCode;
            }
        } else {
            sInstance = new PromotionRetryHandler(app, areaCode);
        }

        return sInstance;
    }

    @Override
    public void run() {
        Log.d("bravono", "PromotionRetryHandler attempt");

        // The customer is read fresh on every attempt, so a retry uses the currently stored
        // customer.
        Customer c = Customer.getFromPreferences();
        // Drops any retry already queued for this instance, so a direct call does not leave a
        // second request waiting.
        mResponseHandler.removeCallbacks(sInstance);
        mApp.requestHandler.getPromotions(this, areaCode, c);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        Log.d("bravono", "PromotionRetryHandler onSuccess " + statusCode);

        Intent i;
        if (statusCode != HttpURLConnection.HTTP_OK) {
            sendFailedMessage(mResponseHandler, statusCode, null);
            i = new Intent("actionPromotionUpdated");
            mApp.sendBroadcast(i);
        } else {
            try {
                JSONArray promotionsJson = JSONArrayInstrumentation.init(response);

                for (int index = 0; index < promotionsJson.length(); index++) {
                    Promotion promotion = new Promotion();

                    promotion.id = promotionsJson.getJSONObject(index).getString("id");
                    String timeEnd = promotionsJson.getJSONObject(index).optString("time_end");
                    // Times are "HH:MM" strings, so "18:30" gives hour 18 and minute 30. A missing
                    // time yields "", whose parseInt throws and fails the whole parse.
                    promotion.hourEnd = Integer.parseInt(timeEnd.split(":")[0]);
                    promotion.minuteEnd = Integer.parseInt(timeEnd.split(":")[1]);

                    String timeStart = promotionsJson.getJSONObject(index).optString("time_start");
                    promotion.hourStart = Integer.parseInt(timeStart.split(":")[0]);
                    promotion.minuteStart = Integer.parseInt(timeStart.split(":")[1]);

                    promotion.description = promotionsJson.getJSONObject(index).optString("descr");
                    promotion.easyCode = promotionsJson.getJSONObject(index).optString("ecode");
                    promotion.displayAlways = promotionsJson.getJSONObject(index).optBoolean("display_always");
                    promotion.name = promotionsJson.getJSONObject(index).optString("name");

                    JSONObject charge = promotionsJson.getJSONObject(index).getJSONObject("charge");

                    promotion.value = charge.getDouble("value");
                    promotion.type = Promotion.getPromotionTypeFromString(charge.optString("type"));
                    // Tagged with the area code current when the response arrives, which
                    // getInstance may have changed since the request.
                    promotion.areaCode = areaCode;
                    promotion.bannerUrl = promotionsJson.getJSONObject(index).optString("banner_url");
                    promotion.detailUrl = promotionsJson.getJSONObject(index).optString("detail_url");

                    // 1-based position in the server's list
                    promotion.order = index + 1;

                    // server_date is in seconds; for example, 1000 s becomes 1,000,000 ms, and a
                    // local clock of 999,000 ms gives a delta of +1000 ms.
                    long serverTime = promotionsJson.getJSONObject(index).optLong("server_date") * 1000;
                    promotion.deltaToServerTime = serverTime - System.currentTimeMillis();

                    Log.d("bravono", "PromotionRetryHandler order " + promotion.order + " name=" + promotion.name);

                    mApp.allPromotions.put(promotion.id, promotion);
                }
            } catch (Exception e) {
                // Promotions stored before the failing element stay in the store, and the
                // broadcast below still fires.
                Log.e("bravono", "PromotionRetryHandler failed to parse promotions", e);
                sendFailedMessage(mResponseHandler, INVALID_REQUEST_ERROR, null);
            }

            i = new Intent("actionPromotionUpdated");
            mApp.sendBroadcast(i);
        }
    }
}
