package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): place search. The places it knows are the
 * documents of the store's collection {@value #PLACES} (id, name, address, latitude, longitude);
 * autocomplete answers those whose name or address holds the typed text, nearest to the "loc" given
 * ("latitude,longitude") first. From its start it knows one place (Parque Ibirapuera).
 */
public final class PlaceEndpoints implements RiderEndpoints {

  static final String PLACES = "places";

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/rider/api/places/autocomplete", PlaceEndpoints::autocomplete);
    JsonObject place = new JsonObject();
    place.addProperty("id", "ibirapuera");
    place.addProperty("name", "Parque Ibirapuera");
    place.addProperty("address", "Av. Pedro Alvares Cabral, Sao Paulo");
    place.addProperty("latitude", -23.5874);
    place.addProperty("longitude", -46.6576);
    server.store().put(PLACES, "ibirapuera", place);
  }

  private static Response autocomplete(Request request, Store store) {
    if (UserEndpoints.user(request, store) == null) {
      return Response.status(401, "not authorized");
    }
    String query = request.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
    String[] loc = request.query.getOrDefault("loc", "").split(",");
    if (query.isEmpty() || loc.length != 2) {
      return Response.status(400, "q and loc are required");
    }
    double latitude = Double.parseDouble(loc[0]);
    double longitude = Double.parseDouble(loc[1]);
    List<JsonObject> found = store.list(PLACES).stream()
        .filter(place -> place.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)
            || place.get("address").getAsString().toLowerCase(Locale.ROOT).contains(query))
        .sorted(Comparator.comparingDouble(place -> Math.hypot(place.get("latitude").getAsDouble() - latitude,
            place.get("longitude").getAsDouble() - longitude)))
        .collect(Collectors.toList());
    JsonArray places = new JsonArray();
    found.forEach(places::add);
    JsonObject data = new JsonObject();
    data.add("places", places);
    return Response.data(data);
  }
}
