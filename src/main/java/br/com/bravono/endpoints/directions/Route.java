/*
 * Gson model of one route: its summary totals, plus the legs read from the JSON key "leg".
 */
package br.com.bravono.endpoints.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {

	@SerializedName("summary")
	public RouteSummary summary;

	@SerializedName("leg")
	public List<RouteLeg> legs;
}
