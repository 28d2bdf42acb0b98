/*
 * Holds the Facebook profile parsed from a 200 Graph reply. Success needs that profile to be
 * non-null.
 */
package br.com.bravono.endpoints.customer;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.customer.model.FacebookProfile;
import br.com.bravono.utils.core.ParserUtil;

public class ProfileResponse extends ApiResponse {
    public FacebookProfile profile;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {
            profile = ParserUtil.fromJson(body, FacebookProfile.class);
        }
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && profile != null;
    }
}
