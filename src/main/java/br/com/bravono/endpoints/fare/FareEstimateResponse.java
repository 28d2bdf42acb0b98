/*
 * Parses a fare-estimate reply into FareEstimate models and counts it as successful only when at
 * least one estimate came back.
 */
package br.com.bravono.endpoints.fare;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.fare.response.FareEstimateItem;
import br.com.bravono.endpoints.fare.response.FareEstimateList;
import br.com.bravono.models.FareEstimate;
import br.com.bravono.utils.core.ParserUtil;

import java.util.ArrayList;
import java.util.List;

public class FareEstimateResponse extends ApiResponse {

    public List<FareEstimate> estimates = new ArrayList<>();

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        // Any status other than 200 skips parsing, leaving estimates empty, which makes isSuccess
        // false.
        if (getStatusCode() == 200) {
            FareEstimateList response = ParserUtil.fromJson(body, FareEstimateList.class);
            if (response.estimates != null) {
                for (FareEstimateItem estimate : response.estimates) {
                    estimates.add(new FareEstimate(estimate));
                }
            }
        }
    }

    @Override
    public boolean isSuccess() {
        // A 200 reply whose estimate array is empty or absent still fails here, e.g. {"estimate":
        // []} adds no items.
        return super.isSuccess() && !estimates.isEmpty();
    }
}
