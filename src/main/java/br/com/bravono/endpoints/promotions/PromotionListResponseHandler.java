/*
 * Turns a 200 reply whose body is a JSON array into a list of promotions through PromotionParser.
 */
package br.com.bravono.endpoints.promotions;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.Promotion;
import br.com.bravono.models.promotions.PromotionParser;
import br.com.bravono.utils.core.StringUtils;

import java.util.List;

import org.json.JSONArray;

public class PromotionListResponseHandler extends ApiResponse
{

    public List<Promotion> promotions;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        // On any other status or an empty body promotions stays null; a body that is not a JSON
        // array makes the JSONArray constructor throw out of parseBody.
        if (getStatusCode() == 200 && !StringUtils.isEmpty(body)) {
            JSONArray jsonData = new JSONArray(body);
            promotions = new PromotionParser().parsePromotions(jsonData);
        }
    }

}
