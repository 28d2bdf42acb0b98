/*
 * Gson model of one route leg, whose maneuvers come from the "maneuver" key.
 */
package br.com.bravono.endpoints.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteLeg {
	@SerializedName("maneuver")
	public List<RouteManeuver> maneuvers;
}
