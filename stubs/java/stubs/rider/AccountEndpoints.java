package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in rider's account settings.
 * Accessibility: the rider's options are kept per user; a read answers one entry per option the app
 * says it supports (off until the rider turns it on); a write stores the states sent.
 */
public final class AccountEndpoints implements RiderEndpoints {

  static final String ACCESSIBILITY = "accessibility";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/user/accessibility", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject saved = saved(store, user);
          JsonArray options = new JsonArray();
          String supported = request.query.get("supported_preferences");
          for (String id : supported == null || supported.isEmpty() ? new String[0] : supported.split(",")) {
            JsonObject option = new JsonObject();
            option.addProperty("id", id);
            option.addProperty("enabled", saved.has(id) && saved.get(id).getAsBoolean());
            options.add(option);
          }
          return Response.data(options);
        })
        .on("PUT", "/rider/api/v1/user/accessibility", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject saved = saved(store, user);
          for (JsonElement option : request.json().getAsJsonArray()) {
            JsonObject fields = option.getAsJsonObject();
            saved.add(fields.get("id").getAsString(), fields.get("enabled"));
          }
          store.put(ACCESSIBILITY, user.get("id").getAsString(), saved);
          return Response.empty(204);
        });
  }

  private static JsonObject saved(Store store, JsonObject user) {
    JsonObject saved = store.get(ACCESSIBILITY, user.get("id").getAsString());
    return saved == null ? new JsonObject() : saved;
  }
}
