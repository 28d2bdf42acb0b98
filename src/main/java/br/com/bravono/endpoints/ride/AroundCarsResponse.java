/*
 * Parses the around-me reply into ServiceFilters, which AvailabilityMapper builds and which holds
 * the nearby cars, the service filters and a default filter. result is set only on a 200 whose
 * payload has cars or filters, so callers must check isSuccess before using the getters.
 */
package br.com.bravono.endpoints.ride;

import android.support.annotation.Nullable;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.mappers.AvailabilityMapper;
import br.com.bravono.models.AroundCar;
import br.com.bravono.models.ServiceFilter;
import br.com.bravono.models.ServiceFilters;
import br.com.bravono.utils.core.ParserUtil;

import java.net.HttpURLConnection;
import java.util.List;

public class AroundCarsResponse extends ApiResponse {

	public ServiceFilters result;

	@Override
	protected void parseBody(@Nullable final String body) throws Exception {
		if (getStatusCode() != HttpURLConnection.HTTP_OK) {
			return;
		}

		final br.com.bravono.endpoints.ride.response.ServiceFiltersResponse payload =
				ParserUtil.fromJson(body, br.com.bravono.endpoints.ride.response.ServiceFiltersResponse.class);

		// When both parts are absent, result stays null, which makes isSuccess return false.
		if (payload.carsAround == null && payload.serviceFilters == null) {
			return;
		}

		result = new AvailabilityMapper().toAvailableServices(payload);
	}

	/**
	 * Each getter throws NullPointerException if result was never set.
	 */
	public List<AroundCar> getAroundCars() {
		return result.aroundCars;
	}

	public List<ServiceFilter> getServiceFilters() {
		return result.serviceFilters;
	}

	public boolean hasSelectedServiceFilter() {
		return result.defaultFilter != null;
	}

	public ServiceFilter getSelectedServiceFilter() {
		return result.defaultFilter;
	}

	@Override
	public boolean isSuccess() {
		return getStatusCode() == HttpURLConnection.HTTP_OK && result != null;
	}

}
