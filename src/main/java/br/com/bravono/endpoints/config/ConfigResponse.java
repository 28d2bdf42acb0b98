/*
 * On a 200 response, maps the global-configuration JSON to BookingData through RideMapper and
 * attaches a CorporateForm when the body has company_params. It then pushes the parsed A/B tests
 * into ExperimentManager. Parsing therefore changes shared experiment state as a side effect, and
 * success depends only on the mapped config being non-null.
 */
package br.com.bravono.endpoints.config;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.endpoints.config.model.ConfigData;
import br.com.bravono.experiments.ExperimentManager;
import br.com.bravono.mappers.RideMapper;
import br.com.bravono.models.BookingData;
import br.com.bravono.models.CorporateForm;
import br.com.bravono.models.Experiment;
import br.com.bravono.utils.core.ParserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigResponse extends ApiResponse {
    public BookingData config;

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {
            ConfigData raw = ParserUtil.fromJson(body, ConfigData.class);
            config = new RideMapper().toRide(raw);

            // The body is parsed again with org.json because company_params is not mapped by
            // ConfigData; optJSONArray yields null if the key holds a non-array value.
            if (new JSONObject(body).has("company_params")) {
                JSONArray niceArray = new JSONObject(body).optJSONArray("company_params");
                config.corporateForm = new CorporateForm(niceArray);
            }

            // When ab_tests is missing or empty, an empty list is still passed to the experiment
            // manager.
            List<Experiment> experiments = new ArrayList<>();
            if (raw.hasAbTests()) {
                for (ConfigData.ABTest abtest : raw.abTests)
                    experiments.add(new Experiment(abtest));
            }

            ExperimentManager.getInstance().updateExperiments(experiments);
        }
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && config != null;
    }
}
