/*
 * Top-level Gson wrapper: the route data sits under the JSON key "response".
 */
package br.com.bravono.endpoints.directions;

import com.google.gson.annotations.SerializedName;

public class RouteEnvelope {

	@SerializedName("response")
	public RouteData response;
}
