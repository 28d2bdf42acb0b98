package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's payment methods
 * (collection {@value #PAYMENT_METHODS}, each document under its id with the owner's {@code user_id})
 * and credit (collection {@value #CREDIT}, under the user's id; a user with none has zero credit).
 * Credit codes (collection {@value #CREDIT_CODES}, under the code, with its {@code amount} in cents and
 * {@code currency}) add their amount once per user.
 */
public final class PaymentEndpoints implements RiderEndpoints {

  static final String PAYMENT_METHODS = "payment_methods";
  static final String CREDIT = "credit";
  static final String CREDIT_CODES = "credit_codes";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v2/payment_methods", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray methods = new JsonArray();
          for (JsonObject method : store.list(PAYMENT_METHODS)) {
            if (method.get("user_id").equals(user.get("id"))) {
              method.remove("user_id");
              methods.add(method);
            }
          }
          JsonObject list = new JsonObject();
          list.add("payment_methods", methods);
          return Response.data(list);
        })
        .on("DELETE", "/rider/api/v1/payment_methods/{id}", PaymentEndpoints::delete)
        .on("GET", "/rider/api/v1/credit", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          return Response.json(200, credit(store, user.get("id").getAsString()));
        })
        .on("POST", "/rider/api/v1/credit/code", PaymentEndpoints::claimCode);
  }

  private static Response claimCode(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    String userId = user.get("id").getAsString();
    JsonObject body = request.json().getAsJsonObject();
    JsonObject code = body.has("code") ? store.get(CREDIT_CODES, body.get("code").getAsString().trim().toUpperCase(java.util.Locale.ROOT)) : null;
    if (code == null) {
      return Response.status(422, "This code is not valid.");
    }
    JsonArray claimedBy = code.has("claimed_by") ? code.getAsJsonArray("claimed_by") : new JsonArray();
    if (claimedBy.contains(user.get("id"))) {
      return Response.status(422, "You have already used this code.");
    }
    JsonObject stored = store.get(CREDIT, userId);
    JsonObject credit = new JsonObject();
    credit.addProperty("amount", (stored == null ? 0 : stored.get("amount").getAsLong()) + code.get("amount").getAsLong());
    credit.addProperty("currency", code.get("currency").getAsString());
    store.put(CREDIT, userId, credit);
    claimedBy.add(user.get("id"));
    code.add("claimed_by", claimedBy);
    store.put(CREDIT_CODES, code.get("code").getAsString(), code);
    return Response.json(200, credit(store, userId));
  }

  private static Response delete(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonObject method = store.get(PAYMENT_METHODS, request.param("id"));
    if (method == null || !method.get("user_id").equals(user.get("id"))) {
      return Response.status(404, "no such payment method");
    }
    store.remove(PAYMENT_METHODS, request.param("id"));
    method.remove("user_id");
    JsonObject removed = new JsonObject();
    removed.add("payment_method", method);
    return Response.data(removed);
  }

  /** The user's credit: its amount in cents, shown with two decimals and its currency. */
  static JsonObject credit(Store store, String userId) {
    JsonObject stored = store.get(CREDIT, userId);
    long cents = stored == null ? 0 : stored.get("amount").getAsLong();
    String currency = stored == null ? "EUR" : stored.get("currency").getAsString();
    JsonObject credit = new JsonObject();
    credit.addProperty("should_display", true);
    credit.addProperty("enabled", cents > 0);
    credit.addProperty("is_zero", cents == 0);
    credit.addProperty("amount_formatted", String.format(java.util.Locale.ROOT, "%d.%02d %s", cents / 100, cents % 100, currency));
    credit.addProperty("wallet_id", stored == null ? null : userId);
    credit.addProperty("currency", currency);
    return credit;
  }
}
