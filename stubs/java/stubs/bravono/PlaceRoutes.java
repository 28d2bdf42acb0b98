package stubs.bravono;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the places and route part of the ride-era API server (br.com.bravono.endpoints.places
 * RouteApi), which can't be had. The server stand-in hands it the routes it doesn't answer itself; it
 * answers from what it was sent and what {@link #putPlace} stored: places whose name or address holds
 * every word of the typed text (GET /places/autocomplete, the nearest first for a pickup, "origin"),
 * the places within 2 km (GET /places/nearby, the nearest first), one place by its Link
 * (GET /places/{link}) and the driving route between two points (GET /route: along the origin's
 * latitude, then along the destination's longitude, at 30 km/h). The places at a point
 * (/places/search) stay with {@link RideRoutes}, which gets every place put here too.
 */
public final class PlaceRoutes {

    private static final double NEARBY_METRES = 2000;
    private static final double METRES_PER_SECOND = 30 / 3.6;

    private final RideRoutes rides;
    private final List<JsonObject> places = new ArrayList<>();

    public PlaceRoutes(RideRoutes rides) {
        this.rides = rides;
    }

    /** Stores a place (the search API's Name, Type, Link, Address {Street, Number, City ...}, Location {Latitude, Longitude}). */
    public synchronized void putPlace(JsonObject place) {
        places.add(place.deepCopy());
        rides.putPlace(place);
    }

    /** {status, body} for route ("METHOD /path") with params p, or null when it isn't one of these routes. */
    public synchronized Object[] answer(String route, Map<String, String> p) {
        if (route.equals("GET /route")) {
            return route(number(p, "origin_lat"), number(p, "origin_lng"), number(p, "destination_lat"), number(p, "destination_lng"));
        }
        if (route.equals("GET /places/autocomplete")) {
            String[] words = p.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
            return found(number(p, "lat"), number(p, "lng"), words, Double.MAX_VALUE, "origin".equals(p.get("type")));
        }
        if (route.equals("GET /places/nearby")) {
            return found(number(p, "lat"), number(p, "lng"), new String[0], NEARBY_METRES, true);
        }
        if (route.startsWith("GET /places/") && !route.equals("GET /places/search")) {
            String link = route.substring("GET /places/".length());
            for (JsonObject place : places) {
                if (place.has("Link") && place.get("Link").getAsString().equals(link)) {
                    return new Object[]{200, place.deepCopy()};
                }
            }
            return new Object[]{404, null};
        }
        return null;
    }

    /** The stored places within the distance whose text holds every word, each with its Distance in metres. */
    private Object[] found(double lat, double lng, String[] words, double maxMetres, boolean nearestFirst) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject place : places) {
            String text = (place.has("Name") ? place.get("Name").getAsString() : "") + " "
                    + (place.has("Address") ? joined(place.getAsJsonObject("Address")) : "");
            boolean matching = true;
            for (String word : words) {
                matching &= text.toLowerCase(Locale.ROOT).contains(word);
            }
            JsonObject location = place.getAsJsonObject("Location");
            double metres = metres(lat, lng, location.get("Latitude").getAsDouble(), location.get("Longitude").getAsDouble());
            if (matching && metres <= maxMetres) {
                JsonObject match = place.deepCopy();
                match.addProperty("Distance", Math.round(metres));
                matches.add(match);
            }
        }
        if (nearestFirst) {
            matches.sort((a, b) -> Long.compare(a.get("Distance").getAsLong(), b.get("Distance").getAsLong()));
        }
        JsonArray body = new JsonArray();
        matches.forEach(body::add);
        return new Object[]{200, body};
    }

    /** The directions payload: {response: {route: [{summary: {distance, travelTime}, leg: [{maneuver: [{shape}]}]}]}}. */
    private static Object[] route(double fromLat, double fromLng, double toLat, double toLng) {
        double metres = metres(fromLat, fromLng, fromLat, toLng) + metres(fromLat, toLng, toLat, toLng);
        JsonArray shape = new JsonArray();
        for (double[] point : new double[][]{{fromLat, fromLng}, {fromLat, toLng}, {toLat, toLng}}) {
            shape.add(String.format(Locale.US, "%.6f,%.6f", point[0], point[1]));
        }
        JsonObject maneuver = new JsonObject();
        maneuver.add("shape", shape);
        JsonObject leg = new JsonObject();
        leg.add("maneuver", array(maneuver));
        JsonObject summary = new JsonObject();
        summary.addProperty("distance", Math.round(metres));
        summary.addProperty("travelTime", Math.round(metres / METRES_PER_SECOND));
        JsonObject route = new JsonObject();
        route.add("summary", summary);
        route.add("leg", array(leg));
        JsonObject data = new JsonObject();
        data.add("route", array(route));
        JsonObject body = new JsonObject();
        body.add("response", data);
        return new Object[]{200, body};
    }

    private static String joined(JsonObject address) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> field : address.entrySet()) {
            text.append(field.getValue().getAsString()).append(' ');
        }
        return text.toString();
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static double number(Map<String, String> p, String key) {
        return Double.parseDouble(p.get(key));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
