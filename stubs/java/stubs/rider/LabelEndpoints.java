package stubs.rider;

import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's journey label, the
 * document of collection {@value #JOURNEY_LABELS} under the user's id (a label of type "option" whose
 * options are the labels the rider picks from); a user without one gets 404.
 */
public final class LabelEndpoints implements RiderEndpoints {

  static final String JOURNEY_LABELS = "journey_labels";

  @Override
  public void install(RiderServer server) {
    server.on("GET", "/rider/api/user/journey_labels", (request, store) -> {
      JsonObject user = UserEndpoints.user(request, store);
      if (user == null) {
        return Response.status(401, "not authorized");
      }
      JsonObject label = store.get(JOURNEY_LABELS, user.get("id").getAsString());
      if (label == null) {
        return Response.status(404, "no journey label");
      }
      return Response.data(label);
    });
  }
}
