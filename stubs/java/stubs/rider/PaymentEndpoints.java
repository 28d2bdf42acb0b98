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
 * {@code currency}) add their amount once per user. Adding a method through an external gateway keeps the
 * code the gateway would hand back in its callback (collection {@value #GATEWAY_SESSIONS}; the stand-in
 * runs no gateway page); confirming that code adds a method of the gateway. Each code claimed is a
 * movement of the user's credit history (collection {@value #CREDIT_HISTORY}, under the user's id, newest
 * first).
 */
public final class PaymentEndpoints implements RiderEndpoints {

  static final String PAYMENT_METHODS = "payment_methods";
  static final String CREDIT = "credit";
  static final String CREDIT_CODES = "credit_codes";
  static final String GATEWAY_SESSIONS = "gateway_sessions";
  static final String CREDIT_HISTORY = "credit_history";

  private final java.security.SecureRandom random = new java.security.SecureRandom();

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
        .on("GET", "/rider/api/v1/payment_methods/new", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject session = new JsonObject();
          session.addProperty("code", store.newId() + "-" + Long.toHexString(random.nextLong()));
          session.add("user_id", user.get("id"));
          session.addProperty("gateway", request.query.get("gateway_type"));
          store.put(GATEWAY_SESSIONS, session.get("code").getAsString(), session);
          JsonObject page = new JsonObject();
          page.addProperty("url", server.baseUrl() + "gateway/" + request.query.get("gateway_type")
              + "?anchor=" + request.query.get("mobile_anchor"));
          return Response.json(200, page);
        })
        .on("PUT", "/rider/api/v1/payment_methods/confirm", PaymentEndpoints::confirm)
        .on("GET", "/rider/api/v1/credit", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          return Response.json(200, credit(store, user.get("id").getAsString()));
        })
        .on("POST", "/rider/api/v1/credit/code", PaymentEndpoints::claimCode)
        .on("GET", "/rider/credit/history", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject history = store.get(CREDIT_HISTORY, user.get("id").getAsString());
          StringBuilder page = new StringBuilder("<html><body><h1>Credit history</h1><p>")
              .append(credit(store, user.get("id").getAsString()).get("amount_formatted").getAsString()).append("</p><ul>");
          if (history != null) {
            for (com.google.gson.JsonElement movement : history.getAsJsonArray("movements")) {
              JsonObject item = movement.getAsJsonObject();
              page.append("<li>").append(item.get("description").getAsString()).append(' ')
                  .append(item.get("amount_formatted").getAsString()).append("</li>");
            }
          }
          return Response.text(200, page.append("</ul></body></html>").toString());
        })
        .on("GET", "/rider/api/v1/credit/history", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject history = store.get(CREDIT_HISTORY, user.get("id").getAsString());
          if (history == null) {
            history = new JsonObject();
            history.add("movements", new JsonArray());
          }
          return Response.json(200, history);
        });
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
    JsonObject history = store.get(CREDIT_HISTORY, userId);
    JsonArray movements = history == null ? new JsonArray() : history.getAsJsonArray("movements");
    JsonObject movement = new JsonObject();
    movement.addProperty("description", "Credit code " + code.get("code").getAsString());
    long cents = code.get("amount").getAsLong();
    movement.addProperty("amount_formatted", String.format(java.util.Locale.ROOT, "+%d.%02d %s", cents / 100, cents % 100, code.get("currency").getAsString()));
    movement.addProperty("date", java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString());
    JsonArray newestFirst = new JsonArray();
    newestFirst.add(movement);
    newestFirst.addAll(movements);
    JsonObject updated = new JsonObject();
    updated.add("movements", newestFirst);
    store.put(CREDIT_HISTORY, userId, updated);
    return Response.json(200, credit(store, userId));
  }

  /** The code the gateway handed back adds a method of that gateway for the user who opened it. */
  private static Response confirm(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonObject body = request.json().getAsJsonObject();
    JsonObject session = body.has("code") ? store.get(GATEWAY_SESSIONS, body.get("code").getAsString()) : null;
    if (session == null || !session.get("user_id").equals(user.get("id"))
        || !session.get("gateway").equals(body.get("gateway_type"))) {
      return Response.status(422, "unknown gateway code");
    }
    store.remove(GATEWAY_SESSIONS, body.get("code").getAsString());
    String gateway = session.get("gateway").getAsString();
    JsonObject method = new JsonObject();
    method.addProperty("id", store.newId());
    method.add("user_id", user.get("id"));
    method.addProperty("gateway", gateway);
    method.addProperty("formatted_text", gateway.substring(0, 1).toUpperCase(java.util.Locale.ROOT) + gateway.substring(1) + " account");
    method.addProperty("state", "AVAILABLE");
    store.put(PAYMENT_METHODS, method.get("id").getAsString(), method);
    return Response.empty(204);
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
