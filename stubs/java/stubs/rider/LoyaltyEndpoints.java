package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's loyalty programme
 * status (collection {@value #LOYALTY}, under the user's id: {@code enabled}, {@code level} and its
 * {@code benefits}); a user with none is not enrolled.
 */
public final class LoyaltyEndpoints implements RiderEndpoints {

  static final String LOYALTY = "loyalty";

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/rider/api/v3/program", (request, store) -> {
      JsonObject user = UserEndpoints.user(request, store);
      if (user == null) {
        return Response.status(401, "not authorized");
      }
      JsonObject status = store.get(LOYALTY, user.get("id").getAsString());
      if (status == null) {
        status = new JsonObject();
        status.addProperty("enabled", false);
        status.add("benefits", new JsonArray());
      }
      return Response.json(200, status);
    });
  }
}
