package stubs.rider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Locale;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's vouchers (collection
 * {@value #DISCOUNTS}, each under its id with the owner's {@code user_id}: {@code title}, {@code subtitle},
 * {@code details}, {@code source}). Voucher codes (collection {@value #DISCOUNT_CODES}, under the code, with
 * the voucher they give) are redeemed once per user; an unknown or used code is refused (422).
 */
public final class DiscountEndpoints implements RiderEndpoints {

  static final String DISCOUNTS = "discounts";
  static final String DISCOUNT_CODES = "discount_codes";

  @Override
  public void install(RiderServer server) {
    server
        .on("GET", "/rider/api/v1/discounts", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonArray discounts = new JsonArray();
          for (JsonObject discount : store.list(DISCOUNTS)) {
            if (discount.get("user_id").equals(user.get("id"))) {
              discount.remove("user_id");
              discounts.add(discount);
            }
          }
          return Response.data(discounts);
        })
        .on("POST", "/rider/api/v1/discounts", DiscountEndpoints::claim);
  }

  private static Response claim(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    JsonElement given = request.json().getAsJsonObject().get("code");
    String code = given == null || given.isJsonNull() ? "" : given.getAsString().trim().toUpperCase(Locale.ROOT);
    JsonObject voucher = code.isEmpty() ? null : store.get(DISCOUNT_CODES, code);
    String id = code + "-" + user.get("id").getAsString();
    if (voucher == null || store.get(DISCOUNTS, id) != null) {
      return Response.status(422, "invalid code");
    }
    JsonObject discount = voucher.deepCopy();
    discount.addProperty("id", id);
    discount.add("user_id", user.get("id"));
    store.put(DISCOUNTS, id, discount);
    return Response.empty(201);
  }
}
