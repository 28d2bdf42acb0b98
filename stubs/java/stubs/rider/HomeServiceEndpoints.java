package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the home services the journey screen's
 * category bar offers. They are the documents of the store's collection {@value #HOME_SERVICES}
 * (id, the app's service name such as {@code Standard} or {@code Taxi}; name, iconUrl, isSelected,
 * supportsQRReader, sectionHeader), answered in the order stored to a signed-in rider who sends where
 * he is ("loc": "latitude,longitude"). From its start it knows two: Ride (Standard, selected) and Taxi.
 */
public final class HomeServiceEndpoints implements RiderEndpoints {

  static final String HOME_SERVICES = "home_services";

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/rider/api/home/services", HomeServiceEndpoints::services);
    server.store().put(HOME_SERVICES, "Standard", service("Standard", "Ride", true));
    server.store().put(HOME_SERVICES, "Taxi", service("Taxi", "Taxi", false));
  }

  static JsonObject service(String id, String name, boolean selected) {
    JsonObject service = new JsonObject();
    service.addProperty("id", id);
    service.addProperty("name", name);
    service.addProperty("iconUrl", "");
    service.addProperty("supportsQRReader", false);
    service.addProperty("isSelected", selected);
    service.addProperty("sectionHeader", "");
    return service;
  }

  private static Response services(Request request, Store store) {
    if (UserEndpoints.user(request, store) == null) {
      return Response.status(401, "not authorized");
    }
    String[] loc = request.query.getOrDefault("loc", "").split(",");
    if (loc.length != 2) {
      return Response.status(400, "loc is required");
    }
    JsonArray services = new JsonArray();
    store.list(HOME_SERVICES).forEach(services::add);
    return Response.data(services);
  }
}
