/*
 * Gson holder for the routes array, which is read from the JSON key "route".
 */
package br.com.bravono.endpoints.directions;

import com.google.gson.annotations.SerializedName;

public class RouteData {

	@SerializedName("route")
	public Route[] routes;
}
