/*
 * Turns a 200 body into an Area. Success also needs the parsed area to be non-null, so other
 * status codes or an empty body count as failure.
 */
package br.com.bravono.endpoints.config;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.Area;
import br.com.bravono.utils.core.ParserUtil;

public class AreaResponse extends ApiResponse {
    public Area area;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {
            area = ParserUtil.fromJson(body, Area.class);
        }
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && area != null;
    }
}
