/*
 * Gson model of route totals: distance and travel time as plain ints, each zero when its key is
 * absent.
 */
package br.com.bravono.endpoints.directions;

import com.google.gson.annotations.SerializedName;

public class RouteSummary {

	@SerializedName("distance")
	public int distance;

	@SerializedName("travelTime")
	public int travelTime;
}
