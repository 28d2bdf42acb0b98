/*
 * Turns a JSON array of promotion objects into Promotion models. Each element's index becomes its
 * position, and name and detail_url are read with optString, so a missing key gives an empty
 * string rather than an error.
 */
package br.com.bravono.models.promotions;

import br.com.bravono.models.Promotion;
import br.com.bravono.utils.core.CrashReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionParser {

    public List<Promotion> parsePromotions(JSONArray promotionJson) {

        List<Promotion> promotions = new ArrayList<>();
        int i = 0;
        // A JSONException, such as an element that is not an object, stops the loop and is
        // reported with the whole array; the promotions parsed before it are still returned.
        try {
            for (i = 0; i < promotionJson.length(); i++) {
                JSONObject object = promotionJson.getJSONObject(i);

                Promotion promotion = new Promotion();

                promotion.position = i;
                promotion.name = object.optString("name");
                promotion.detailUrl = object.optString("detail_url");

                promotions.add(promotion);
            }
        } catch (JSONException e) {
            CrashReporter.error(e).report("Failed to parse Promotion JSON: " + promotionJson.toString()).send();

        }

        return promotions;
    }

}
