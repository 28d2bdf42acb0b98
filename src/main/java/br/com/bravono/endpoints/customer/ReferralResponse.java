package br.com.bravono.endpoints.customer;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.RideRequest;
import br.com.bravono.utils.core.StringUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import br.com.bravono.utils.core.ParserUtil;

/**
 * The answer of the session validation: on 200 the ride the customer still has running
 * ("ride_request"), if any, which the app opens next.
 */
public class ReferralResponse extends ApiResponse {

    public RideRequest nextResponse;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200 && StringUtils.isNotBlank(body)) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            JsonElement ride = json.get("ride_request");
            if (ride != null && ride.isJsonObject()) {
                nextResponse = ParserUtil.fromJson(ride.toString(), RideRequest.class);
            }
        }
    }
}
