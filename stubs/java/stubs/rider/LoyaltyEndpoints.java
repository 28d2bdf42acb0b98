package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's loyalty programme
 * status (collection {@value #LOYALTY}, under the user's id: {@code enabled}, {@code level} and its
 * {@code benefits}); a user with none is not enrolled. The programme's details (collection
 * {@value #DETAILS}, under the user's id, with its {@code partnershipsList}), its partners (collection
 * {@value #PARTNERS}, under the slug) and alliances (collection {@value #ALLIANCES}, under the slug): a
 * partner's offer is claimed once per user (collection {@value #CLAIMS}; a second claim gets 409). The
 * programme's discount (collection {@value #DISCOUNT}, under the user's id: {@code title},
 * {@code description}, {@code activated}) is activated once.
 */
public final class LoyaltyEndpoints implements RiderEndpoints {

  static final String LOYALTY = "loyalty";
  static final String DETAILS = "loyalty_details";
  static final String PARTNERS = "loyalty_partners";
  static final String ALLIANCES = "loyalty_alliances";
  static final String CLAIMS = "loyalty_claims";
  static final String DISCOUNT = "loyalty_discount";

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
    server
        .on("GET", "/rider/api/v3/program/details", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject details = store.get(DETAILS, user.get("id").getAsString());
          return details == null ? Response.status(404, "not enrolled") : Response.json(200, details);
        })
        .on("GET", "/rider/api/v1/program/partner/{slug}", (request, store) -> offer(request, store, PARTNERS))
        .on("GET", "/rider/api/v1/program/alliance/{slug}", (request, store) -> offer(request, store, ALLIANCES))
        .on("GET", "/rider/api/v1/program/alliances", (request, store) -> {
          if (UserEndpoints.user(request, store) == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject alliances = new JsonObject();
          JsonArray list = new JsonArray();
          for (JsonObject alliance : store.list(ALLIANCES)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("partnerSlug", alliance.get("slug").getAsString());
            entry.add("title", alliance.get("title"));
            entry.add("logoUrl", alliance.get("logoUrl"));
            list.add(entry);
          }
          alliances.add("list", list);
          return Response.json(200, alliances);
        })
        .on("GET", "/rider/api/v1/program/discount", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject discount = store.get(DISCOUNT, user.get("id").getAsString());
          return discount == null ? Response.status(404, "no discount") : Response.json(200, discount);
        })
        .on("PUT", "/rider/api/v1/program/discount", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject discount = store.get(DISCOUNT, user.get("id").getAsString());
          if (discount == null || (discount.has("activated") && discount.get("activated").getAsBoolean())) {
            return Response.status(409, "no discount to activate");
          }
          discount.addProperty("activated", true);
          store.put(DISCOUNT, user.get("id").getAsString(), discount);
          return Response.empty(204);
        })
        .on("POST", "/rider/api/v1/program/partner/{slug}/claim", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          String slug = request.params.get("slug");
          if (store.get(PARTNERS, slug) == null && store.get(ALLIANCES, slug) == null) {
            return Response.status(404, "no such partner");
          }
          String claim = slug + "-" + user.get("id").getAsString();
          if (store.get(CLAIMS, claim) != null) {
            return Response.status(409, "already claimed");
          }
          store.put(CLAIMS, claim, new JsonObject());
          return Response.empty(204);
        });
  }

  private static Response offer(RiderServer.Request request, Store store, String collection) {
    if (UserEndpoints.user(request, store) == null) {
      return Response.status(401, "not authorized");
    }
    JsonObject offer = store.get(collection, request.params.get("slug"));
    return offer == null ? Response.status(404, "no such partner") : Response.json(200, offer);
  }
}
