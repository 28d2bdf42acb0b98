/*
 * Turns the body of a nearby-drivers reply into a NearbyDriversBody stored in result, by handing
 * the whole JSON string to ParserUtil.fromJson.
 */
package br.com.bravono.endpoints.driverconnect;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.driverconnect.responses.NearbyDriversBody;
import br.com.bravono.utils.core.ParserUtil;

public class NearbyDriversResponse extends ApiResponse {

    public NearbyDriversBody result;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        result = ParserUtil.fromJson(body, NearbyDriversBody.class);
    }
}
