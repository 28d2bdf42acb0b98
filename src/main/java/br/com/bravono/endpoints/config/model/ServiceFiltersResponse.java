/*
 * Converts a 200 body holding a JSON array of name/param objects into ServiceFilter objects: name
 * becomes description and param becomes code.
 */
package br.com.bravono.endpoints.config.model;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.utils.core.ParserUtil;

import java.util.ArrayList;
import java.util.List;

public class ServiceFiltersResponse  extends ApiResponse {

    /**
     * Starts as an empty list, so getFilters never returns null. A non-200 response or an empty
     * array leaves it empty, which makes isSuccess false.
     */
    List<ServiceFilter> filters = new ArrayList<>();

    @Override
    protected void parseBody(@Nullable String body) throws Exception {
        if (getStatusCode() == 200) {

            ServiceParam[] serviceParamList =
                    ParserUtil.fromJson(body, ServiceParam[].class);

            // Order is kept, so filters appear in the same order as the server array.
            for (ServiceParam sp : serviceParamList) {
                ServiceFilter sf = new ServiceFilter();
                sf.description = sp.name;
                sf.code = sp.param;
                filters.add(sf);
            }
        }
    }

    public List<ServiceFilter> getFilters() {
        return filters;
    }

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && !filters.isEmpty();
    }
}
