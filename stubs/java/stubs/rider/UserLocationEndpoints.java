package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's saved places (collection
 * {@value #USER_LOCATIONS}, each under its id with the owner's {@code user_id}: {@code name},
 * {@code address}, {@code latitude}, {@code longitude}, {@code type}: home, work, favorite or other). A
 * place without an address, or a favourite or other place without a name, is refused (422); a user has one
 * home and one work place (adding another replaces it).
 */
public final class UserLocationEndpoints implements RiderEndpoints {

  static final String USER_LOCATIONS = "user_locations";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/user/locations", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray places = new JsonArray();
          for (JsonObject place : store.list(USER_LOCATIONS)) {
            if (place.get("user_id").equals(user.get("id"))) {
              place.remove("user_id");
              places.add(place);
            }
          }
          return Response.json(200, places);
        })
        .on("POST", "/rider/api/v1/user/locations", (request, store) -> save(request, store, null))
        .on("PATCH", "/rider/api/v1/user/locations/{id}", (request, store) -> save(request, store, request.params.get("id")))
        .on("DELETE", "/rider/api/v1/user/locations/{id}", (request, store) -> {
          JsonObject place = owned(request, store, request.params.get("id"));
          if (place == null) {
            return Response.status(404, "no such place");
          }
          store.remove(USER_LOCATIONS, request.params.get("id"));
          place.remove("user_id");
          return Response.json(200, place);
        });
  }

  /** The user's place of that id, or null. */
  private static JsonObject owned(Request request, Store store, String id) {
    JsonObject user = UserEndpoints.user(request, store);
    JsonObject place = store.get(USER_LOCATIONS, id);
    return user == null || place == null || !place.get("user_id").equals(user.get("id")) ? null : place;
  }

  private static Response save(Request request, Store store, String id) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    if (id != null && owned(request, store, id) == null) {
      return Response.status(404, "no such place");
    }
    JsonObject body = request.json().getAsJsonObject();
    String type = text(body.get("type"));
    boolean named = !type.equals("home") && !type.equals("work");
    if (text(body.get("address")).isEmpty() || (named && text(body.get("name")).isEmpty())) {
      return Response.status(422, "name and address required");
    }
    if (!named) {
      for (JsonObject other : store.list(USER_LOCATIONS)) {
        if (other.get("user_id").equals(user.get("id")) && text(other.get("type")).equals(type)
            && !other.get("id").getAsString().equals(id)) {
          store.remove(USER_LOCATIONS, other.get("id").getAsString());
        }
      }
    }
    String placeId = id != null ? id : store.newId();
    body.addProperty("id", placeId);
    body.add("user_id", user.get("id"));
    store.put(USER_LOCATIONS, placeId, body);
    JsonObject answer = body.deepCopy();
    answer.remove("user_id");
    return id == null ? Response.json(201, answer) : Response.empty(204);
  }

  private static String text(JsonElement element) {
    return element == null || element.isJsonNull() ? "" : element.getAsString().trim();
  }
}
