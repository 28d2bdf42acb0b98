package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's profile with the airline
 * loyalty programmes it can link (collection {@value #LOYALTY_PROGRAMS}, each {@code id} and {@code name})
 * and the membership linked (collection {@value #LOYALTY_MEMBERSHIPS}, under the user's id:
 * {@code program_id}, {@code card_number}). A membership without a known programme or with an empty number
 * is refused (422).
 */
public final class ProfileEndpoints implements RiderEndpoints {

  static final String LOYALTY_PROGRAMS = "loyalty_programs";
  static final String LOYALTY_MEMBERSHIPS = "loyalty_memberships";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/user/profile", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject profile = new JsonObject();
          JsonArray programs = new JsonArray();
          store.list(LOYALTY_PROGRAMS).forEach(programs::add);
          profile.add("loyalty_programs", programs);
          JsonObject membership = store.get(LOYALTY_MEMBERSHIPS, user.get("id").getAsString());
          if (membership != null) {
            profile.add("loyalty_membership", membership);
          }
          return Response.data(profile);
        })
        .on("PUT", "/rider/api/user/profile/loyalty_membership", ProfileEndpoints::saveMembership);
  }

  private static Response saveMembership(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonObject body = request.json().getAsJsonObject();
    String programId = text(body.get("program_id"));
    String cardNumber = text(body.get("card_number"));
    if (programId.isEmpty() || store.get(LOYALTY_PROGRAMS, programId) == null) {
      return Response.status(422, "unknown programme");
    }
    if (cardNumber.isEmpty()) {
      return Response.status(422, "membership number required");
    }
    JsonObject membership = new JsonObject();
    membership.addProperty("program_id", programId);
    membership.addProperty("card_number", cardNumber);
    store.put(LOYALTY_MEMBERSHIPS, user.get("id").getAsString(), membership);
    return Response.empty(204);
  }

  private static String text(JsonElement element) {
    return element == null || element.isJsonNull() ? "" : element.getAsString().trim();
  }
}
