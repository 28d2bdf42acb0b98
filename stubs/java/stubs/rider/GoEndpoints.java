package stubs.rider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the subscription programme. Its offer is
 * stored in collection {@value #GO_OFFERS} under {@value #CURRENT} ({@code product_id}, {@code title},
 * {@code description}, {@code price}, {@code benefits}); none stored answers 404. Joining takes the
 * offer's {@code product_id} and the store's {@code purchase_token} for it, and keeps the signed-in
 * user's membership in {@value #GO_MEMBERSHIPS}; another product or no token is refused (422).
 */
public final class GoEndpoints implements RiderEndpoints {

  static final String GO_OFFERS = "go_offers";
  static final String GO_MEMBERSHIPS = "go_memberships";
  static final String CURRENT = "current";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/go/offer", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject offer = store.get(GO_OFFERS, CURRENT);
          return offer == null ? Response.status(404, "no offer") : Response.data(offer);
        })
        .on("POST", "/rider/api/v1/go/subscription", GoEndpoints::join);
  }

  private static Response join(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonObject offer = store.get(GO_OFFERS, CURRENT);
    JsonObject body = request.json().getAsJsonObject();
    String productId = text(body.get("product_id"));
    String token = text(body.get("purchase_token"));
    if (offer == null || !offer.get("product_id").getAsString().equals(productId) || !token.startsWith(productId + "-")) {
      return Response.status(422, "not joined");
    }
    JsonObject membership = new JsonObject();
    membership.addProperty("product_id", productId);
    membership.addProperty("purchase_token", token);
    membership.addProperty("active", true);
    store.put(GO_MEMBERSHIPS, user.get("id").getAsString(), membership);
    return Response.data(membership);
  }

  private static String text(JsonElement value) {
    return value == null || value.isJsonNull() ? "" : value.getAsString();
  }
}
