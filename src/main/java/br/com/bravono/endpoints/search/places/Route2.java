/*
 * Models a route from a search reply with capitalized JSON keys: its type, its overall travel time
 * and length, and the ordered coordinates, each carrying its own travel time and length as whole
 * numbers.
 */
package br.com.bravono.endpoints.search.places;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route2 {

    @SerializedName("Type")
    public String type;

    @SerializedName("TravelTime")
    public int travelTime;

    @SerializedName("TravelLength")
    public int travelLength;

    @SerializedName("Coordinates")
    public List<RouteCoordinate> coordinates;

    public static class RouteCoordinate {
        @SerializedName("Latitude")
        public double latitude;
        @SerializedName("Longitude")
        public double longitude;
        @SerializedName("TravelTime")
        public int travelTime;
        @SerializedName("TravelLength")
        public int travelLength;
    }
}
