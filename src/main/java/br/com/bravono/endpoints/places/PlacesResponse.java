/*
 * Base class for place responses whose subclasses fill places; success needs a successful base
 * result and at least one place.
 */
package br.com.bravono.endpoints.places;

import br.com.bravono.endpoint.ApiResponse;
import br.com.bravono.models.Place;

import java.util.ArrayList;
import java.util.List;

public abstract class PlacesResponse extends ApiResponse {

	public List<Place> places = new ArrayList<>();

	@Override
	public boolean isSuccess() {
		return super.isSuccess() && places != null && !places.isEmpty();
	}
}
