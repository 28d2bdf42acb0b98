package stubs.rider;

import com.google.gson.JsonObject;
import stubs.outbox.Outbox;
import stubs.rider.RiderServer.Request;
import stubs.rider.RiderServer.Response;

/**
 * Part of the rider backend stand-in ({@link RiderServer}): the signed-in user's phone verification.
 * Validating a number keeps a new four-digit code for it (collection {@value #CODES}, under the user's
 * id) and sends it by SMS to the number (the {@link Outbox}); verifying it with that code puts the number
 * on the user.
 */
public final class PhoneVerificationEndpoints implements RiderEndpoints {

  static final String CODES = "sms_codes";

  @Override
  public void install(RiderServer server) {
    server
        .on("POST", "/rider/api/user/mobile_verification/validate", (request, store) -> {
          JsonObject user = UserEndpoints.user(request, store);
          if (user == null) {
            return Response.status(401, "not authorized");
          }
          JsonObject body = request.json().getAsJsonObject();
          if (!body.has("mobile_num") || !body.get("mobile_num").getAsString().matches("[0-9]{6,15}")) {
            return Response.status(422, "invalid phone number");
          }
          body.addProperty("code", Outbox.code(4));
          store.put(CODES, user.get("id").getAsString(), body);
          String cc = body.has("mobile_cc") ? body.get("mobile_cc").getAsString() : "";
          Outbox.send("SMS", "+" + cc.replace("+", "") + " " + body.get("mobile_num").getAsString(),
              "Your code is " + body.get("code").getAsString());
          return Response.empty(204);
        })
        .on("POST", "/rider/api/user/mobile_verification/verify", (request, store) -> verify(request, store));
  }

  private static Response verify(Request request, Store store) {
    JsonObject user = UserEndpoints.user(request, store);
    if (user == null) {
      return Response.status(401, "not authorized");
    }
    String userId = user.get("id").getAsString();
    JsonObject pending = store.get(CODES, userId);
    JsonObject body = request.json().getAsJsonObject();
    if (pending == null || !pending.get("mobile_num").equals(body.get("mobile_num"))
        || !pending.get("mobile_cc").equals(body.get("mobile_cc")) || !pending.get("code").equals(body.get("code"))) {
      return Response.status(422, "wrong code");
    }
    store.remove(CODES, userId);
    user.add("mobile_num", pending.get("mobile_num"));
    user.add("mobile_cc", pending.get("mobile_cc"));
    store.put(UserEndpoints.USERS, userId, user);
    return Response.empty(204);
  }
}
