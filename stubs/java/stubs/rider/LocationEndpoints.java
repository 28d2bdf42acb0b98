package stubs.rider;

import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.Optional;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the place at a point. It is the place of
 * collection {@value PlaceEndpoints#PLACES} nearest to the asked "lat" and "lng", when one lies within
 * {@value #NEAR} degrees (about a hundred metres); else there is no place there (404).
 */
public final class LocationEndpoints implements RiderEndpoints {

  static final double NEAR = 0.001;

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/rider/api/places/location/by-coordinates", LocationEndpoints::byCoordinates);
  }

  private static Response byCoordinates(Request request, Store store) {
    if (UserEndpoints.user(request, store) == null) {
      return Response.status(401, "not authorized");
    }
    double latitude = Double.parseDouble(request.query.getOrDefault("lat", "0"));
    double longitude = Double.parseDouble(request.query.getOrDefault("lng", "0"));
    Optional<JsonObject> nearest = store.list(PlaceEndpoints.PLACES).stream()
        .min(Comparator.comparingDouble(place -> distance(place, latitude, longitude)));
    if (nearest.isEmpty() || distance(nearest.get(), latitude, longitude) > NEAR) {
      return Response.status(404, "no place here");
    }
    return Response.json(200, nearest.get());
  }

  private static double distance(JsonObject place, double latitude, double longitude) {
    return Math.hypot(place.get("latitude").getAsDouble() - latitude, place.get("longitude").getAsDouble() - longitude);
  }
}
