/*
 * Gson model of a single maneuver, which holds its shape as a list of strings.
 */
package br.com.bravono.endpoints.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteManeuver {

	@SerializedName("shape")
	public List<String> shape;
}
